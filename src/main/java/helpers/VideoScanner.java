/*
 * Fills a caller-owned list with one FolderEntry per external video row from the media store,
 * taking the path, parent folder name, file name and duration from each row.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import models.FolderEntry;

/**
 * Reads the device's videos from the media store.
 */
public class VideoScanner {

    /**
     * Appends one entry per video; the folder is the name of the file's parent directory.
     */
    public void scanVideos(Context context, ArrayList<FolderEntry> list) {
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // No selection or sort order is passed, so every external video row comes back in the
        // provider's default order; a null cursor means the query could not run and the list is
        // left unchanged.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            FolderEntry entry = new FolderEntry();
            entry.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            File file = new File(entry.filePath);
            entry.folderName = file.getParentFile().getName();
            entry.title = file.getName();
            entry.duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            // The number is the list size before the add: with 3 entries already present the new
            // one gets "3", so numbering continues after any existing entries.
            entry.number = String.valueOf(list.size());
            list.add(entry);
        }
        cursor.close();
    }
}
