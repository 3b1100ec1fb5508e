/*
 * Drives HDMXPlayerMainActivity under Robolectric over video files the tests write below
 * storage.getRoot(). Each test opens a folder row's options sheet or the popup menus and presses
 * dialog buttons, then checks both the files on disk and the rows the activity shows. The helpers
 * find the sheet by its fragment tag, search a dialog's views for its text field and idle the main
 * looper after each click, so posted work has run before any assert. For deletion on the SD card,
 * a fake external storage documents provider maps tree document ids onto a directory and deletes
 * when it receives the deleteDocument call.
 */
package com.renvavex.videocall.renvavex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvavex.videocall.renvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;

import dialogs.BottomSheetMenu;

/** The folder sheet (rename, delete), selection mode and the SD card's tree grant. */
@RunWith(RobolectricTestRunner.class)
public class FolderActionsTest extends FoldersTestSupport {

    /** Taps the row's options, then the sheet's option; returns the dialog that opens. */
    static AlertDialog sheetOption(HDMXPlayerMainActivity activity, int row, int option) {
        // The row's thumbnail is what opens the options sheet; idling lets the fragment
        // transaction finish before the sheet is looked up.
        row(activity.recyclerView, row).findViewById(R.id.img_folder_thumbnail).performClick();
        idle();
        // The sheet is found by the tag it is shown with, so a change of that tag breaks every
        // test that uses this helper.
        BottomSheetMenu sheet = (BottomSheetMenu) activity.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
        sheet.getView().findViewById(option).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that returns the first EditText in the view tree, or null when there is
     * none.
     */
    static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition also tests for ViewGroup, so a plain view ends the loop at once and
        // the method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void renameThroughSheetDialog() throws Exception {
        video(storage.getRoot(), "Clips", "c.mp4");
        video(storage.getRoot(), "Movies", "a.mp4");
        HDMXPlayerMainActivity activity = start();

        // Blank or the same name (any case): nothing is renamed.
        for (String name : new String[]{"  ", "clips"}) {
            // Rows follow name order here: Clips comes before Movies, and after the rename Movies
            // comes before Trips.
            AlertDialog dialog = sheetOption(activity, 0, R.id.rename_main);
            EditText field = input(dialog.getWindow().getDecorView());
            // The field starts out holding the folder's current name.
            assertEquals("Clips", field.getText().toString());
            field.setText(name);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            assertTrue(new File(storage.getRoot(), "Clips/c.mp4").exists());
            assertEquals(View.GONE, activity.progressBar.getVisibility());
        }

        AlertDialog dialog = sheetOption(activity, 0, R.id.rename_main);
        input(dialog.getWindow().getDecorView()).setText("Trips");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(new File(storage.getRoot(), "Trips/c.mp4").exists());
        assertFalse(new File(storage.getRoot(), "Clips").exists());
        // Runs main-looper work scheduled up to one second ahead; only after this do the asserts
        // expect the progress bar hidden and the renamed row listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Movies", text(row(activity.recyclerView, 0), R.id.folder_title_txt));
        assertEquals("Trips", text(row(activity.recyclerView, 1), R.id.folder_title_txt));

        // Properties: the folder's name, location and number of videos.
        AlertDialog properties = sheetOption(activity, 1, R.id.properties_main);
        assertTrue(shows(properties.getWindow().getDecorView(), "Trips"));
        // The message gives the folder's absolute location and its video count on separate lines.
        assertEquals("Location: " + new File(storage.getRoot(), "Trips") + "\nVideos: 1",
                ((TextView) properties.findViewById(android.R.id.message)).getText().toString());
        press(properties, DialogInterface.BUTTON_POSITIVE);
        assertFalse(properties.isShowing());

        // A folder removed outside the app since the list was read: the rename shows the error.
        HDMXPlayerMainActivity again = start();
        assertTrue(new File(storage.getRoot(), "Trips/c.mp4").delete() && new File(storage.getRoot(), "Trips").delete());
        dialog = sheetOption(again, 1, R.id.rename_main);
        input(dialog.getWindow().getDecorView()).setText("Clips");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shows(again.getWindow().getDecorView(), "Some error occurs"));
    }

    @Test
    public void removedFolderTakesItsCountAlong() throws Exception {
        video(storage.getRoot(), "Clips", "c.mp4");
        video(storage.getRoot(), "Movies", "a.mp4");
        video(storage.getRoot(), "Movies", "b.mp4");
        HDMXPlayerMainActivity activity = start();
        activity.folderAdapter.removeItems(new ArrayList<>(Collections.singletonList("Clips")));
        activity.folderAdapter.notifyDataSetChanged();
        idle();
        assertEquals("Movies", text(row(activity.recyclerView, 0), R.id.folder_title_txt));
        assertEquals("2 videos", text(row(activity.recyclerView, 0), R.id.video_count));
    }

    @Test
    public void deleteThroughSheetAsksFirst() throws Exception {
        File kept = video(storage.getRoot(), "Clips", "c.mp4");
        File a = video(storage.getRoot(), "Movies", "a.mp4");
        File b = video(storage.getRoot(), "Movies", "b.mp4");
        HDMXPlayerMainActivity activity = start();

        // Row 1 is Movies, the folder with two videos; Clips in row 0 must survive the delete.
        AlertDialog confirm = sheetOption(activity, 1, R.id.delete_main);
        assertTrue(shows(confirm.getWindow().getDecorView(), activity.getString(R.string.attention_caps)));
        // The negative button cancels, so both files remain.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists());

        press(sheetOption(activity, 1, R.id.delete_main), DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists() || b.exists());
        assertTrue(kept.exists());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Clips", text(row(activity.recyclerView, 0), R.id.folder_title_txt));
    }

    @Test
    public void selectionCountsAndSelectAllDeletes() throws Exception {
        File c = video(storage.getRoot(), "Clips", "c.mp4");
        File a = video(storage.getRoot(), "Movies", "a.mp4");
        HDMXPlayerMainActivity activity = start();

        // The lockmenu item of the overflow popup enters selection mode, shown by lockFolderLayout
        // becoming visible.
        activity.moreOptionsBtn.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.lockmenu));
        assertEquals(View.VISIBLE, activity.lockFolderLayout.getVisibility());
        // The selection bar's "More" opens the same folder menu.
        activity.selectionMenuBtn.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(3, menu.getMenu().size());
        CheckBox box = row(activity.recyclerView, 0).findViewById(R.id.folder_select_checkbox);
        box.performClick();
        // The count text has two spaces before "items"; unchecking the last box brings back the
        // choose_media prompt instead of a zero count.
        assertEquals("1  items selected", activity.selectedCountText.getText().toString());
        box.performClick();
        assertEquals(activity.getString(R.string.choose_media), activity.selectedCountText.getText().toString());

        // all_select checks every row, including row 1, which was never touched before.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.all_select));
        assertEquals("2  items selected", activity.selectedCountText.getText().toString());
        assertTrue(((CheckBox) row(activity.recyclerView, 1).findViewById(R.id.folder_select_checkbox)).isChecked());
        // Deleting the selection asks for confirmation; once confirmed, both folders' files are
        // gone, selection mode closes and the empty-state text shows.
        activity.deleteSelectedBtn.performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists() || c.exists());
        assertEquals(View.GONE, activity.lockFolderLayout.getVisibility());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.emptyStateText.getVisibility());
    }

    @Test
    public void sdCardFolderIsDeletedThroughTreeGrant() throws Exception {
        File filesDir = app.getExternalFilesDir(null);
        // Makes the volume holding the app's external files directory report as removable.
        ShadowEnvironment.setExternalStorageRemovable(filesDir, true);
        // The volume root is the part of the files directory's path before "/Android".
        File sdRoot = new File(filesDir.getPath().split("/Android")[0]);
        ROOTS.add(sdRoot);
        File onCard = video(sdRoot, "Camera", "s.mp4");
        // The video's first two path segments name the root the fake provider maps ids onto; for
        // /a/b/Camera/s.mp4 that is /a/b.
        String[] parts = onCard.getPath().split("/");
        TreeProvider.volume = new File("/" + parts[1] + "/" + parts[2]);
        // Registers TreeProvider under the external storage documents authority, so tree URIs with
        // that authority reach it.
        Robolectric.setupContentProvider(TreeProvider.class, "com.android.externalstorage.documents");
        HDMXPlayerMainActivity activity = start();

        // Deleting a folder on the card leaves the file in place for now; the activity sets
        // pendingSdCardDelete and asks for a document tree with request code 99.
        press(sheetOption(activity, 0, R.id.delete_main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(onCard.exists());
        assertTrue(activity.pendingSdCardDelete);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        assertEquals(99, request.requestCode);

        // A tree of the primary volume is refused and the picker is opened again.
        Uri primary = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(primary));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The pending delete survives the refused pick.
        assertTrue(activity.pendingSdCardDelete);

        // A tree of a volume other than primary, the one TreeProvider serves.
        Uri card = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "1234-5678:");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(card));
        idle();
        // Accepting this tree clears the pending flag, stores the URI in preferences and persists
        // its permission, then removes the folder through the provider.
        assertFalse(activity.pendingSdCardDelete);
        assertEquals(card.toString(), activity.preferenceHelper.getSdCardUri());
        assertEquals(card, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertFalse(onCard.exists());
        assertEquals("0 Video Is Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }

    /** The external storage documents provider, for one SD volume "1234-5678" whose root is {@link #volume}. */
    public static class TreeProvider extends ContentProvider {
        /**
         * Directory standing in for the card's root; the test sets it before registering the
         * provider.
         */
        static File volume;

        /**
         * Drops everything up to and including the first ':' of a document id, so
         * "1234-5678:Camera" maps to volume/Camera and "1234-5678:" maps to volume itself.
         */
        static File file(String id) {
            return new File(volume, id.substring(id.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            // A children URI yields one row per entry of the directory; any other URI yields a
            // single row for the document itself, written as one null name.
            for (String name : uri.getPath().endsWith("/children") ? file(id).list() : new String[]{null}) {
                // Child ids join the parent id directly after a trailing ':' and with '/'
                // otherwise: "1234-5678:" plus "Camera" gives "1234-5678:Camera", and that plus
                // "s.mp4" gives "1234-5678:Camera/s.mp4".
                String rowId = name == null ? id : id.endsWith(":") ? id + name : id + "/" + name;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) {
                    // Only the display name column gets the file name; every other requested
                    // column holds the document id.
                    values[i] = projection[i].equals(DocumentsContract.Document.COLUMN_DISPLAY_NAME) ? file(rowId).getName() : rowId;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The target document arrives as a "uri" parcelable in the extras.
            File dir = file(DocumentsContract.getDocumentId((Uri) extras.getParcelable("uri")));
            if (method.equals("android:deleteDocument")) {
                // Removes only the directory's direct children, then the directory itself.
                for (File child : dir.listFiles()) {
                    child.delete();
                }
                dir.delete();
            }
            return null;
        }

        /**
         * The other provider operations do nothing here.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
