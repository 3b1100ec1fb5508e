package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class PathResolver {

    /**
     * Returns the "_data" column (the file path) of the first row the query finds, or null when
     * there is no row or no such column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        // Try-with-resources closes the cursor on every return and skips the close when the query
        // gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex gives -1 for a missing column instead of throwing.
                int index = cursor.getColumnIndex("_data");
                return index < 0 ? null : cursor.getString(index);
            }
        }
        return null;
    }
}
