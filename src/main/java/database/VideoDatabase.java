/*
 * SQLite store of playback rows in one table of path, position and progress. addVideo inserts a
 * row and updateVideo later changes the rows matching a path; getVideos and getVideo read rows
 * back through readItem, which maps the columns onto a VideoItem. The schema is version 1, and an
 * upgrade drops the table, losing every saved position.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the playback position and the percentage watched of each played video in duration_table.
 */
public class VideoDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "duration_table";

    public VideoDatabase(Context context) {
        super(context, "video_database", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, position INTEGER, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Returns every row ordered by id, which is insertion order under AUTOINCREMENT; an empty
     * table gives an empty list.
     */
    public ArrayList<VideoItem> getVideos() {
        ArrayList<VideoItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            items.add(readItem(cursor));
        }
        cursor.close();
        return items;
    }

    /**
     * Returns an empty item when no row has this id.
     */
    public VideoItem getVideo(int id) {
        VideoItem item = new VideoItem();
        // The id is bound as a string argument; the column's INTEGER affinity makes SQLite compare
        // it as a number.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        if (cursor.moveToFirst()) {
            item = readItem(cursor);
        }
        cursor.close();
        return item;
    }

    public void addVideo(String path, long position, int progress) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("position", position);
        values.put("progress", progress);
        // Path is not unique, so a repeated call adds another row for the same path, and
        // updateVideo later changes all of them.
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Updates the position and progress of the rows stored under the item's path.
     */
    public void updateVideo(VideoItem item) {
        ContentValues values = new ContentValues();
        values.put("position", item.position);
        values.put("progress", item.progress);
        // A path with no stored row changes nothing, since update never inserts.
        getWritableDatabase().update(TABLE, values, "path = ?", new String[]{item.path});
    }

    /**
     * Expects a cursor with all four columns, as a query with null columns gives;
     * getColumnIndexOrThrow throws if one is missing.
     */
    private VideoItem readItem(Cursor cursor) {
        VideoItem item = new VideoItem();
        item.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        item.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        item.position = cursor.getLong(cursor.getColumnIndexOrThrow("position"));
        item.progress = cursor.getInt(cursor.getColumnIndexOrThrow("progress"));
        return item;
    }
}
