/*
 * Builds the fake device the folders tests run on. A per-test temporary folder serves as external
 * storage and as the only scan root. A content provider registered under the media authority lists
 * the videos found below that root, and both storage permissions start granted. Helpers copy a
 * bundled small.mp4 into folders, start the main activity and drain the main looper, lay out a
 * RecyclerView to reach a row, and read or search text in views.
 */
package com.renvavex.videocall.renvavex.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The device as the folders screen finds it: video files on storage and the media store listing them. */
public abstract class FoldersTestSupport {
    /**
     * TemporaryFolder makes a fresh directory for every test and deletes it afterwards, so videos
     * never carry over between tests.
     */
    @Rule public TemporaryFolder storage = new TemporaryFolder();

    /**
     * Static because Robolectric, not the test, creates MediaStoreProvider, so the roots reach its
     * queries through this shared list.
     */
    static final List<File> ROOTS = new ArrayList<>();
    Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // Cleared first so a root left by an earlier test in the same JVM is not walked again.
        ROOTS.clear();
        ROOTS.add(storage.getRoot());
        // media is the authority of MediaStore content URIs, so the activity's media queries land
        // in this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Puts a real mp4 at root/folder/name. */
    File video(File root, String folder, String name) throws Exception {
        File file = new File(new File(root, folder), name);
        // mkdirs leaves an existing folder alone, so several videos can share one. Files.copy
        // refuses an existing target, so a name may be used once per folder in a test.
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/small.mp4")) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    HDMXPlayerMainActivity start() {
        // setup() drives create, start, resume and visible; idle() then runs what those steps
        // posted to the main looper.
        ActivityController<HDMXPlayerMainActivity> controller = Robolectric.buildActivity(HDMXPlayerMainActivity.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // RecyclerView binds rows only during layout, so the list is measured and laid out at 1080
        // by 1920 first. A position that does not fit on that screen has no holder, and reading
        // itemView then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether some TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // A matching TextView counts only when it and every ancestor are visible, as isShown
        // checks; otherwise the depth-first search goes on through the rest of the tree.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The media store: a row (_data, duration) for every visible .mp4 file, or file named with no dot, below the storage roots. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and order are ignored: every query returns the
            // whole listing, each row with duration fixed at the string 10000.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "duration"});
            for (File root : ROOTS) {
                add(root, cursor);
            }
            return cursor;
        }

        private void add(File dir, MatrixCursor cursor) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            // listFiles gives no set order, so files are sorted by path; Clips/c.mp4 therefore
            // comes before Movies/a.mp4, and row order stays stable.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    add(file, cursor);
                } else if ((file.getName().endsWith(".mp4") || !file.getName().contains(".")) && !file.getName().startsWith(".")) {
                    cursor.addRow(new Object[]{file.getPath(), "10000"});
                }
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
