package utils;

import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * File name and document-tree checks.
 */
public class FileNameUtil {

    /**
     * True for a document tree of the external storage provider on a volume other than the
     * primary one, e.g. content://com.android.externalstorage.documents/tree/1234-5678%3A.
     */
    public boolean isSdCardUri(Uri treeUri) {
        if (!"com.android.externalstorage.documents".equals(treeUri.getAuthority())) {
            return false;
        }
        // "1234-5678:" splits to "1234-5678" and "primary:" to "primary", because split drops the
        // trailing empty part.
        String volume = DocumentsContract.getTreeDocumentId(treeUri).split(":")[0];
        return !volume.equals("primary");
    }

    /**
     * "clip.mp4" gives "clip"; a name without a dot is returned as it is.
     */
    public static String removeExtension(String name) {
        // The last dot counts: "a.b.mp4" gives "a.b" and ".nomedia" gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
