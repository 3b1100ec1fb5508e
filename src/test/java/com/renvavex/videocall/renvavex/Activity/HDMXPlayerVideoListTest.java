/*
 * Drives the video list screen in Robolectric against a small storage layout built before each
 * test. Two copies of the bundled clip go into Movies and one into Camera, and both folders are
 * registered with FoldersTestSupport, whose media provider answers the screen's queries. Each test
 * opens the Movies list the way the folders screen does, then works through helpers that tap rows,
 * toolbar popups, the row options sheet and dialog buttons, idling the main looper after each tap
 * so posted work runs. Results are read from the activity's fields, from files on disk and from
 * the activity starts and service stops that Robolectric records.
 */
package com.renvavex.videocall.renvavex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import database.VideoDatabase;
import database.VideoItem;
import helpers.PreferencesStore;

/**
 * The 900dp screen height gives the recycler view room to lay out every row of these short lists,
 * so row() can find a view holder for each position a test uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class HDMXPlayerVideoListTest {
    /**
     * The Robolectric application serves as the context for intents, the database and preferences,
     * and shadowOf(app) holds the activity starts and service stops that the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Movies is the folder each launch lists; a and b are its two clips, which tests rename,
     * delete or replace with a folder.
     */
    private File movies;
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        // selectAll is static, so its value carries from one test into the next unless it is reset
        // here.
        HDMXPlayerVideoList.selectAll = false;
        // Each test has its own storage folder, and FileProvider keeps the paths it read first.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        File camera = new File(Environment.getExternalStorageDirectory(), "Camera");
        a = video(movies, "a.mp4");
        b = video(movies, "b.mp4");
        // The Camera clip is never listed: only Movies is opened, so a launch shows exactly two
        // rows.
        video(camera, "c.mp4");
        // ROOTS is static; clearing it drops any folder an earlier test added, such as the Card
        // folder of the SD card test.
        FoldersTestSupport.ROOTS.clear();
        FoldersTestSupport.ROOTS.addAll(Arrays.asList(movies, camera));
        // "media" is the MediaStore authority, so the screen's media queries reach the
        // FoldersTestSupport provider and not the platform.
        Robolectric.setupContentProvider(FoldersTestSupport.MediaStoreProvider.class, "media");
    }

    /**
     * Creates the folder if needed and copies the bundled small.mp4 into it; Files.copy without
     * options throws if the target exists, so each name can be created once per test.
     */
    private static File video(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (InputStream in = HDMXPlayerVideoListTest.class.getClassLoader().getResourceAsStream("small.mp4")) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /**
     * Runs main-looper tasks that fall due within the given span of simulated time, moving the
     * clock forward by that much.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Opened from the folders screen as HDMXPlayerMainActivity opens it. */
    private HDMXPlayerVideoList launch() {
        // mName matches the folder's name and becomes the toolbar title.
        Intent intent = new Intent(app, HDMXPlayerVideoList.class).putExtra("FROM", "main_page").putExtra("mName", "Movies");
        // setup() takes the activity through create, start and resume; the 100 ms idle then lets
        // the posted loading work fill the list.
        HDMXPlayerVideoList list = Robolectric.buildActivity(HDMXPlayerVideoList.class, intent).setup().get();
        idle(100);
        return list;
    }

    private static View row(HDMXPlayerVideoList list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would end in a NullPointerException here.
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the popup of a toolbar button and picks the item; the item must be in that button's menu. */
    private static void menu(View button, int itemId) {
        button.performClick();
        // The assertion catches a test that asks one button for an item belonging to the other
        // button's menu; the listener is then called directly with that item.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup.getMenu().findItem(itemId));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(100);
    }

    /** Opens the options sheet of a row and taps one of its options. */
    private static View sheet(HDMXPlayerVideoList list, int position, int option) {
        // The badge opens the bottom sheet fragment; the idle lets the fragment transaction commit
        // before the lookup by tag.
        row(list, position).findViewById(R.id.img_badge).performClick();
        idle(100);
        // The sheet's view is returned so callers can still read its labels after an option was
        // tapped.
        View sheet = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("bottom_view_video_list")).getView();
        sheet.findViewById(option).performClick();
        idle(100);
        return sheet;
    }

    private static void click(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    @Test
    public void listsTheFolderWithItsResumeDataAndTapPlaysTheListFromThatVideo() throws Exception {
        // Stores resume data for b only, so b's row shows position 4000 and a stays at 0.
        new VideoDatabase(app).addVideo(b.getAbsolutePath(), 4000, 40);
        // Reports the floating popup service as running; tapping a row must then stop it, as the
        // stopped-service check below shows.
        ActivityManager.RunningServiceInfo popup = new ActivityManager.RunningServiceInfo();
        popup.service = new ComponentName(app, HDMXPlayerFloatingService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(popup));
        HDMXPlayerVideoList list = launch();

        assertEquals("Movies", list.toolbarTitle.getText().toString());
        // Rows are a then b; every clip is a copy of small.mp4, so each one shows the same
        // duration.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals("b", ((TextView) row(list, 1).findViewById(R.id.title_txt)).getText().toString());
        assertEquals("00:10", ((TextView) row(list, 1).findViewById(R.id.duration)).getText().toString());
        assertEquals(4000, list.videoList.get(1).position);
        assertEquals(0, list.videoList.get(0).position);
        // The native ad fills the ad layout's views; the assets the test ad lacks are hidden.
        assertEquals(View.VISIBLE, list.adContainer.getVisibility());
        assertEquals("Test ad", ((TextView) list.adContainer.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Open", ((TextView) list.adContainer.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.GONE, list.adContainer.findViewById(R.id.ad_icon).getVisibility());
        assertEquals(View.INVISIBLE, list.adContainer.findViewById(R.id.ad_stars).getVisibility());

        assertTrue(list.interstitialAd.isLoaded());
        // The tap opens the player on the whole folder list, with video_position set to the tapped
        // row's index, 1 for b.
        row(list, 1).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("videoList", play.getStringExtra("FROM"));
        assertEquals(1, play.getIntExtra("video_position", -1));
        ArrayList<VideoItem> sent = play.getParcelableArrayListExtra("video_list");
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), Arrays.asList(sent.get(0).path, sent.get(1).path));
        assertEquals(HDMXPlayerFloatingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The interstitial was shown and closed; its listener loads the next one.
        assertFalse(list.interstitialAd.isLoaded());
        idle(100);
        assertTrue(list.interstitialAd.isLoaded());
    }

    /**
     * The view mode goes through PreferencesStore, so the second launch in this test starts in
     * whatever mode the first left, 1 for grid and 0 for list.
     */
    @Test
    public void layoutToggleSwitchesListAndGridAndTheNextLaunchKeepsIt() {
        HDMXPlayerVideoList list = launch();
        assertFalse(list.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        list.layoutToggleButton.performClick();
        assertTrue(list.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_layout_linear, shadowOf(list.layoutToggleButton.getDrawable()).getCreatedFromResId());
        // Switching to the grid also retags each item with view type 4.
        assertEquals(4, list.videoList.get(0).viewType);
        assertEquals(1, new PreferencesStore(app).getViewMode());

        HDMXPlayerVideoList again = launch();
        assertTrue(again.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        again.layoutToggleButton.performClick();
        assertFalse(again.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_layout_grid, shadowOf(again.layoutToggleButton.getDrawable()).getCreatedFromResId());
        assertEquals(0, new PreferencesStore(app).getViewMode());
    }

    @Test
    public void optionsSheetShowsPropertiesAndRenameKeepsTheExtension() {
        HDMXPlayerVideoList list = launch();
        // Row 0 is a.mp4; the properties option fills the single-file part of the properties
        // dialog.
        View sheet = sheet(list, 0, R.id.sheet_properties);
        assertEquals("a.mp4", ((TextView) sheet.findViewById(R.id.tv_sheet_video_name)).getText().toString());
        assertTrue(list.propertiesDialog.isShowing());
        assertEquals(View.VISIBLE, list.singleInfoLayout.getVisibility());
        assertEquals("a.mp4", list.singleNameText.getText().toString());
        assertEquals(a.getAbsolutePath(), list.singleLocationText.getText().toString());
        // Date and size are formatted here exactly as the screen formats them, so the texts must
        // match character for character.
        assertEquals(DateFormat.getDateInstance().format(new Date(a.lastModified())), list.singleDateText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, a.length()), list.singleSizeText.getText().toString());
        click(list.propertiesDialog);
        assertFalse(list.propertiesDialog.isShowing());

        // A blank name and the current name close the dialog and leave the file alone.
        for (String name : new String[]{"  ", "a", "holiday"}) {
            sheet(list, 0, R.id.sheet_rename);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText edit = dialog.findViewById(R.id.name_input);
            // The input starts with the name minus its extension; a still exists on each pass,
            // since only the last name renames it.
            assertEquals("a", edit.getText().toString());
            edit.setText(name);
            dialog.findViewById(R.id.tv_submit_rename).performClick();
            assertFalse(dialog.isShowing());
            // For "  " and "a" the file stays; after "holiday" a.mp4 is gone and holiday.mp4 takes
            // its place.
            assertEquals(!name.equals("holiday"), a.exists());
        }
        File renamed = new File(movies, "holiday.mp4");
        assertTrue(renamed.exists());
        // After the refresh the rows are sorted again: b.mp4 at 0 and holiday.mp4 at 1.
        idle(1000);
        assertEquals(renamed.getAbsolutePath(), list.videoList.get(1).path);
        assertEquals(View.GONE, list.progressBar.getVisibility());
        // After the rename's refresh a tap still plays the tapped video.
        assertEquals(renamed.getAbsolutePath(), played(list, 1));

        // Share sends the sheet's video and deletes nothing.
        sheet(list, 0, R.id.sheet_share);
        click((AlertDialog) ShadowDialog.getLatestDialog());
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        // The stream is a FileProvider uri whose path ends with the file's folder and name.
        assertTrue(uris.get(0).getPath().endsWith("/Movies/b.mp4"));
        assertTrue(b.exists());
        // A second share sends only its own video.
        sheet(list, 1, R.id.sheet_share);
        click((AlertDialog) ShadowDialog.getLatestDialog());
        uris = shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).getPath().endsWith("/Movies/holiday.mp4"));
    }

    @Test
    public void selectionModeSelectsAllSharesShowsTotalsAndDeletes() {
        HDMXPlayerVideoList list = launch();
        // Selection mode is started from the popup button's menu; the select-all, properties and
        // share actions are in the overflow button's menu.
        menu(list.popupButton, R.id.action_start_select);
        assertEquals(View.VISIBLE, list.selectionLayout.getVisibility());

        // A tick, then select all: each video is selected once.
        row(list, 0).findViewById(R.id.video_select_checkbox).performClick();
        menu(list.overflowButton, R.id.action_select_all);
        assertEquals(2, list.selectedVideos.size());
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.video_select_checkbox)).isChecked());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.video_select_checkbox)).isChecked());
        // The count text has two spaces between the number and "items", and the assertion keeps
        // them.
        assertEquals("2  items selected", list.selectedCountText.getText().toString());
        // A second select all acts as a toggle: it clears the selection and restores the prompt
        // text.
        menu(list.overflowButton, R.id.action_select_all);
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.video_select_checkbox)).isChecked());
        assertEquals(app.getString(R.string.choose_media), list.selectedCountText.getText().toString());
        assertTrue(list.selectedVideos.isEmpty());

        // With both clips selected, properties switches to the multi-file layout, showing the
        // count 2 and the two sizes added together.
        menu(list.overflowButton, R.id.action_select_all);
        menu(list.overflowButton, R.id.action_properties);
        assertEquals(View.VISIBLE, list.multiSelectLayout.getVisibility());
        assertEquals("2", list.multiCountText.getText().toString());
        assertEquals(Formatter.formatFileSize(app, a.length() + b.length()), list.multiSizeText.getText().toString());
        click(list.multiSelectDialog);
        assertFalse(list.multiSelectDialog.isShowing());

        menu(list.overflowButton, R.id.action_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // The uri's authority is the package name, which is the FileProvider authority these
        // shares use.
        assertEquals(app.getPackageName(), uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("/Movies/a.mp4"));

        // Unselect all, tick a and delete it; a tap on the row left plays b.
        menu(list.overflowButton, R.id.action_select_all);
        row(list, 0).findViewById(R.id.video_select_checkbox).performClick();
        list.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete asks first; the confirm dialog's positive button carries the delete label.
        assertEquals(app.getString(R.string.videolist_delete), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(confirm);
        assertFalse(a.exists());
        assertTrue(b.exists());
        // Only b remains, selection mode closes, and row 0 now plays b.
        assertEquals(1, list.videoList.size());
        assertEquals(View.GONE, list.selectionLayout.getVisibility());
        assertEquals(b.getAbsolutePath(), played(list, 0));
    }

    @Test
    public void deletingSeveralKeepsTheRowOfAVideoLeftOnDisk() throws Exception {
        HDMXPlayerVideoList list = launch();
        // b.mp4 turns into a folder, which the delete leaves.
        assertTrue(b.delete() && b.mkdir());
        menu(list.popupButton, R.id.action_start_select);
        menu(list.overflowButton, R.id.action_select_all);
        list.deleteButton.performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog());
        assertFalse(a.exists());
        // Only a's row goes; b's row stays because b.mp4 still exists on disk.
        assertEquals(1, list.videoList.size());
        assertEquals(b.getAbsolutePath(), list.videoList.get(0).path);
    }

    @Test
    public void nameWithoutDotIsShownWholeAndRenamingAVideoGoneFromDiskShowsTheError() throws Exception {
        // A file named without an extension is still listed, as a third row in Movies.
        File clip = video(movies, "clip");
        HDMXPlayerVideoList list = launch();
        // Positions are looked up by path because the test does not depend on where "clip" sorts
        // among a and b.
        ArrayList<String> paths = new ArrayList<>();
        for (VideoItem item : list.videoList) {
            paths.add(item.path);
        }
        assertEquals("clip", ((TextView) row(list, paths.indexOf(clip.getAbsolutePath())).findViewById(R.id.title_txt)).getText().toString());

        // b is deleted after the list was loaded, so the rename acts on a row whose file is
        // already gone.
        assertTrue(b.delete());
        sheet(list, paths.indexOf(b.getAbsolutePath()), R.id.sheet_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_input)).setText("trip");
        dialog.findViewById(R.id.tv_submit_rename).performClick();
        idle(100);
        // The message is searched for across the whole window, wherever the screen shows it.
        assertTrue(FoldersTestSupport.shows(list.getWindow().getDecorView(), "Some error occurs"));
    }

    @Test
    public void sdCardRenameWithoutGrantOpensTheTreePicker() throws Exception {
        File filesDir = app.getExternalFilesDir(null);
        // Marks the app's external files volume as removable; the Card folder is made at that
        // volume's root, the part of the path before "/Android".
        ShadowEnvironment.setExternalStorageRemovable(filesDir, true);
        File card = new File(new File(filesDir.getPath().split("/Android")[0]), "Card");
        video(card, "s.mp4");
        // Card is added to the roots so the media provider reports s.mp4 and the Card list shows
        // it.
        FoldersTestSupport.ROOTS.add(card);
        // This launch uses mName "Card" instead of the launch() helper, which always opens Movies.
        Intent intent = new Intent(app, HDMXPlayerVideoList.class).putExtra("FROM", "main_page").putExtra("mName", "Card");
        HDMXPlayerVideoList list = Robolectric.buildActivity(HDMXPlayerVideoList.class, intent).setup().get();
        idle(100);

        sheet(list, 0, R.id.sheet_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_input)).setText("trip");
        dialog.findViewById(R.id.tv_submit_rename).performClick();
        // With no access granted, submitting the rename starts the document tree picker for a
        // result, with request code 99, and sets renameAfterPermission.
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(99, picker.requestCode);
        assertTrue(list.renameAfterPermission);
    }

    /** Taps a row and returns the path of the video that the player is started on. */
    private String played(HDMXPlayerVideoList list, int position) {
        row(list, position).performClick();
        idle(100);
        Intent play = shadowOf(app).getNextStartedActivity();
        ArrayList<VideoItem> sent = play.getParcelableArrayListExtra("video_list");
        return sent.get(play.getIntExtra("video_position", -1)).path;
    }
}
