/*
 * Tests the video player activity under Robolectric with real ExoPlayer playback of a small mp4
 * copied into external storage. Tests build the launching intent the way a caller would: from a
 * video list, a search result, a VIEW or document URI, or with no extras. launch() runs the
 * lifecycle, then ready() steps the paused main looper until the player is ready or gone. Checks
 * then read playback state, rows saved in VideoDatabase, values in PreferencesStore and default
 * shared preferences, the resume dialog, touch gestures, control buttons, the popup service and
 * what is released on close.
 */
package com.renvavex.videocall.renvavex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import database.VideoDatabase;
import database.VideoItem;
import helpers.PreferencesStore;

@RunWith(RobolectricTestRunner.class)
public class HDMXPlayerPlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Advances the fake clock in 10 ms steps so that ExoPlayer's loading and playback move on. */
    private static void idle(long ms) {
        // Steps in 10 ms slices, rounding up: idle(2500) runs 250 steps, and idle(15) runs two, so
        // 20 ms.
        for (long t = 0; t < ms; t += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    private static String video(String name) throws Exception {
        // Files go straight into the external storage root, and Files.copy refuses an existing
        // target, so a name can be used once per test. The class loader takes the resource name
        // without a leading slash.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (InputStream in = HDMXPlayerPlayerTest.class.getClassLoader().getResourceAsStream("small.mp4")) {
            Files.copy(in, file.toPath());
        }
        return file.getAbsolutePath();
    }

    private static ArrayList<VideoItem> items(String... paths) {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (String path : paths) {
            VideoItem item = new VideoItem();
            item.path = path;
            item.name = new File(path).getName();
            // viewType 1 marks a playable row; the ad-row test adds rows of types 2 and 3 that the
            // player must leave out.
            item.viewType = 1;
            list.add(item);
        }
        return list;
    }

    /** The intent HDMXPlayerVideoList sends when a row is tapped. */
    private Intent fromList(ArrayList<VideoItem> list, int position) {
        // The ArrayList binds to the Serializable overload of putExtra, and video_position indexes
        // that same list, ad rows included.
        return new Intent(app, HDMXPlayerPlayer.class).putExtra("FROM", "videoList")
                .putExtra("video_list", list).putExtra("video_position", position);
    }

    /**
     * Idles until the player is ready, or gone after an error; at most 5 s of fake time, with a
     * little real time each step for the player's loading threads.
     */
    private static void ready(HDMXPlayerPlayer activity) throws InterruptedException {
        // The loop ends when the player is ready, when it is null (which the unplayable-file test
        // shows follows an error), or after 500 steps. Thread.sleep gives ExoPlayer's loading
        // threads real time that the fake clock alone does not. It returns quietly on timeout, so
        // callers assert the state themselves.
        for (int i = 0; i < 500 && activity.player != null && activity.player.getPlaybackState() != Player.STATE_READY; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
    }

    private static ActivityController<HDMXPlayerPlayer> launch(Intent intent) throws InterruptedException {
        // setup() runs create through resume, so the player exists before ready() waits on it.
        ActivityController<HDMXPlayerPlayer> controller = Robolectric.buildActivity(HDMXPlayerPlayer.class, intent).setup();
        ready(controller.get());
        return controller;
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when no click listener is set, so this also fails on a button
        // that was never wired.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with metaState 0; the event comes from a pool, so
        // it is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playsTheListFromTheVideoListAndSavesOnPause() throws Exception {
        // alpha.part1.mp4 must be titled alpha, the name cut at its first dot.
        String alpha = video("alpha.part1.mp4");
        String beta = video("beta.mp4");
        ActivityController<HDMXPlayerPlayer> controller = launch(fromList(items(alpha, beta), 0));
        HDMXPlayerPlayer player = controller.get();

        assertEquals(Player.STATE_READY, player.player.getPlaybackState());
        assertEquals(2, player.player.getCurrentTimeline().getWindowCount());
        assertEquals("alpha", text(player, R.id.book_desc_holder));
        assertEquals(View.GONE, player.loadingIndicator.getVisibility());
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        int before = player.seekBar.getProgress();
        // 2.5 s of fake time must move the seek bar, whose maximum is the duration in ms. tv_msg
        // holds the total 0:10, and start_ad an elapsed time from 0:01 to 0:09.
        idle(2500);
        assertTrue(player.seekBar.getProgress() > before);
        assertEquals(player.player.getDuration(), player.seekBar.getMax());
        assertEquals("0:10", text(player, R.id.tv_msg));
        assertTrue(text(player, R.id.start_ad).matches("0:0[1-9]"));

        // "Next" saves the item it leaves and plays the following one.
        click(player, R.id.id_message);
        ready(player);
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertEquals(1, player.playlistIndex);
        // Row 0 is alpha, saved on leaving it after about 2.5 s, so its position is at least 2000
        // ms and its progress strictly between 0 and 100.
        VideoItem left = new VideoDatabase(app).getVideos().get(0);
        assertEquals(alpha, left.path);
        assertTrue(left.position >= 2000 && left.progress > 0 && left.progress < 100);
        idle(2500);

        // Read just before pause so the saved position can be compared within 100 ms. The second
        // row belongs to beta, and its progress must equal progressPercent.
        long position = player.player.getCurrentPosition();
        controller.pause();
        VideoItem saved = new VideoDatabase(app).getVideos().get(1);
        assertEquals(beta, saved.path);
        assertEquals(position, saved.position, 100);
        assertTrue(saved.progress > 0 && saved.progress == player.progressPercent);
        PreferencesStore prefs = new PreferencesStore(app);
        assertEquals(beta, prefs.getLastVideoPath());
        // Pause also stores the last path and the two time texts, the same keys the folders
        // screen's last-played bar reads.
        assertEquals("0:10", prefs.prefs.getString("video_total", ""));
        assertEquals(text(player, R.id.start_ad), prefs.prefs.getString("video_duration", ""));
    }

    /**
     * NATIVE graphics lays out text for real, which the one-line checks on the two dialog options
     * rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void partlyWatchedItemAsksWhereToStart() throws Exception {
        String alpha = video("alpha.mp4");
        // Stored before launch at 4000 ms, so alpha counts as partly watched when it is opened.
        new VideoDatabase(app).addVideo(alpha, 4000, 40);

        // The second video of the list is opened: the dialog and the title name it.
        ActivityController<HDMXPlayerPlayer> first = launch(fromList(items(video("owl.mp4"), alpha), 1));
        DialogFragment dialog = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("dialog_resume");
        assertNotNull(dialog);
        assertEquals("alpha", ((TextView) dialog.requireView().findViewById(R.id.resume_title_player)).getText().toString());
        // A short idle lets the dialog lay out before its line counts are read.
        idle(20);
        for (int id : new int[]{R.id.id_icon, R.id.folder_setting}) {
            assertEquals(1, ((TextView) dialog.requireView().findViewById(id)).getLineCount());
        }
        // Playback waits while the dialog is open; id_icon must start it at the saved 4000 ms.
        assertFalse(first.get().player.getPlayWhenReady());
        dialog.requireView().findViewById(R.id.id_icon).performClick();
        assertTrue(first.get().player.getPlayWhenReady());
        assertEquals(4000, first.get().player.getCurrentPosition());
        assertEquals("alpha", text(first.get(), R.id.book_desc_holder));
        idle(1100);
        // The first activity is torn down fully so its player and its saves end before the second
        // launch.
        first.pause().stop().destroy();

        // From the start, remembering the choice: later items skip the dialog.
        ActivityController<HDMXPlayerPlayer> second = launch(fromList(items(alpha), 0));
        dialog = (DialogFragment) second.get().getSupportFragmentManager().findFragmentByTag("dialog_resume");
        dialog.requireView().findViewById(R.id.window).performClick();
        dialog.requireView().findViewById(R.id.folder_setting).performClick();
        idle(100);
        assertTrue(second.get().player.getPlayWhenReady());
        // Below 300 ms allows for the 100 ms just idled plus some slack.
        assertTrue(second.get().player.getCurrentPosition() < 300);
        assertEquals("start", new PreferencesStore(app).getResumeMode());
    }

    @Test
    public void searchResultAndViewIntentPlayThatFile() throws Exception {
        String gamma = video("gamma.mp4");
        String delta = video("delta.mp4");
        Intent search = new Intent(app, HDMXPlayerPlayer.class).putExtra("FROM", "main_search").putExtra("video_url_search", gamma);
        Intent view = new Intent(Intent.ACTION_VIEW).setClass(app, HDMXPlayerPlayer.class)
                .setDataAndType(Uri.fromFile(new File(delta)), "video/mp4");
        // The same checks run for a search result and for an ACTION_VIEW file URI: ready, playing,
        // titled with the name minus .mp4, and stored as the last path.
        for (Intent intent : new Intent[]{search, view}) {
            ActivityController<HDMXPlayerPlayer> controller = launch(intent);
            HDMXPlayerPlayer player = controller.get();
            // Comparing by identity works because the loop walks the very Intent objects built
            // above.
            String path = intent == search ? gamma : delta;
            assertEquals(Player.STATE_READY, player.player.getPlaybackState());
            assertTrue(player.player.getPlayWhenReady());
            assertEquals(new File(path).getName().replace(".mp4", ""), text(player, R.id.book_desc_holder));
            assertEquals(path, new PreferencesStore(app).getLastVideoPath());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void noExtrasResumesTheSavedListAndPosition() throws Exception {
        String alpha = video("alpha.mp4");
        String beta = video("beta.mp4");
        PreferencesStore prefs = new PreferencesStore(app);
        // With no extras, the player must fall back to the stored playlist, the index under
        // video_position and the position under video_current. With resume mode set to resume, it
        // must play at once from 3000 ms or later.
        prefs.savePlaylist(items(alpha, beta));
        prefs.setResumeMode("resume");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("video_position", 1).putLong("video_current", 3000L).commit();
        new VideoDatabase(app).addVideo(beta, 3000, 30);

        HDMXPlayerPlayer player = launch(new Intent(app, HDMXPlayerPlayer.class)).get();
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertTrue(player.player.getCurrentPosition() >= 3000);
        assertTrue(player.player.getPlayWhenReady());
    }

    @Test
    public void backWhileThePopupRunsOpensTheFoldersScreen() throws Exception {
        // The service is only created, never started; with it alive, back must open the folders
        // screen and finish the player.
        Robolectric.buildService(HDMXPlayerFloatingService.class).create();
        HDMXPlayerPlayer player = launch(fromList(items(video("alpha.mp4")), 0)).get();
        player.onBackPressed();
        assertEquals(HDMXPlayerMainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void unplayableFileShowsTheErrorDialogAndCloses() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "broken.mp4");
        // Text bytes are no video, so loading fails: the player ends up null, and the dialog's
        // positive button must finish the activity.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a video".getBytes());
        }
        ActivityController<HDMXPlayerPlayer> controller = launch(new Intent(app, HDMXPlayerPlayer.class)
                .putExtra("FROM", "main_search").putExtra("video_url_search", broken.getAbsolutePath()));
        HDMXPlayerPlayer player = controller.get();
        assertEquals(null, player.player);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Can't play this video", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void swipesChangeBrightnessVolumeAndPosition() throws Exception {
        // Brightness starts at 100 of 0 to 255 and music volume at 5, so each swipe has a known
        // base.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        HDMXPlayerPlayer player = launch(fromList(items(video("alpha.mp4")), 0)).get();
        View screen = player.playerView;
        float mid = player.screenHeight / 2;
        float left = player.screenWidth / 4f;
        float right = player.screenWidth * 3 / 4f;

        // Up by 50 px on the left half: 50 * 255 * 3 / height is added to the 0-255 brightness.
        touch(screen, MotionEvent.ACTION_DOWN, left, mid);
        touch(screen, MotionEvent.ACTION_MOVE, left, mid - 10);
        touch(screen, MotionEvent.ACTION_MOVE, left, mid - 50);
        // The amount uses the full 50 px from the down point, not the last 40 px step. If
        // screenHeight were 1920, 38250 / 1920 gives 19, and the expected brightness is 119 / 255,
        // about 0.467.
        int dif = (int) (50 * 255 * 3 / player.screenHeight);
        assertEquals((100 + dif) / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, player.brightnessPanel.getVisibility());
        touch(screen, MotionEvent.ACTION_UP, left, mid - 50);
        // Lifting the finger hides the panel, and a brightness swipe must leave the volume at 5.
        assertEquals(View.GONE, player.brightnessPanel.getVisibility());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The same on the right half changes the music volume instead.
        touch(screen, MotionEvent.ACTION_DOWN, right, mid);
        touch(screen, MotionEvent.ACTION_MOVE, right, mid - 10);
        touch(screen, MotionEvent.ACTION_MOVE, right, mid - 50);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Same formula with the stream maximum in place of 255: with a maximum of 15 and height
        // 1920, 2250 / 1920 gives 1, so 5 becomes 6.
        assertEquals(5 + (int) (max * 50 * 3 / player.screenHeight), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, player.volumePanel.getVisibility());
        touch(screen, MotionEvent.ACTION_UP, right, mid - 50);

        // A horizontal swipe of more than 160 px: rightwards 7 s on, leftwards 7 s back.
        long start = player.player.getCurrentPosition();
        touch(screen, MotionEvent.ACTION_DOWN, 20, mid);
        touch(screen, MotionEvent.ACTION_UP, 200, mid);
        assertEquals(start + 7000, player.player.getCurrentPosition(), 50);
        touch(screen, MotionEvent.ACTION_DOWN, 200, mid);
        touch(screen, MotionEvent.ACTION_UP, 20, mid);
        assertEquals(start, player.player.getCurrentPosition(), 50);
    }

    @Test
    public void resizeButtonCyclesModesWithTheirLabels() throws Exception {
        HDMXPlayerPlayer player = launch(fromList(items(video("alpha.mp4")), 0)).get();
        // Five clicks walk the four modes and come back to FILL, so the cycle has length four;
        // each label is what start_ad_progress must show after that click.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
                AspectRatioFrameLayout.RESIZE_MODE_FILL};
        String[] labels = {"Zoom", "Crop", "Stretch", "Fit to screen", "Zoom"};
        for (int i = 0; i < modes.length; i++) {
            click(player, R.id.id_from);
            assertEquals(modes[i], player.playerView.getResizeMode());
            assertEquals(labels[i], text(player, R.id.start_ad_progress));
            assertEquals(View.VISIBLE, player.resizeLabel.getVisibility());
        }
        // The label must hide itself within 1 s of the last click.
        idle(1000);
        assertEquals(View.GONE, player.resizeLabel.getVisibility());
    }

    @Test
    public void controlButtonsPreviousPauseRotateLockAndScreenshot() throws Exception {
        // Opened on the second of two videos, so id_play_pause has an earlier item to move to.
        HDMXPlayerPlayer player = launch(fromList(items(video("alpha.mp4"), video("beta.mp4")), 1)).get();
        assertEquals(1, player.player.getCurrentWindowIndex());
        click(player, R.id.id_play_pause);
        assertEquals(0, player.player.getCurrentWindowIndex());
        idle(1000);
        assertTrue(player.player.getPlayWhenReady());
        // account_overview_quick_pay_button must pause and show playButton; quick_pay must play
        // and hide it.
        click(player, R.id.account_overview_quick_pay_button);
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        click(player, R.id.quick_pay);
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.GONE, player.playButton.getVisibility());

        click(player, R.id.id_play_pause_unified);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // number_disabled must hide both control bars and leave only unlockButton;
        // id_doc_type_and_number must undo it.
        click(player, R.id.number_disabled);
        assertEquals(View.GONE, player.topControls.getVisibility());
        assertEquals(View.GONE, player.bottomControls.getVisibility());
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        click(player, R.id.id_doc_type_and_number);
        assertEquals(View.VISIBLE, player.topControls.getVisibility());
        assertEquals(View.VISIBLE, player.bottomControls.getVisibility());
        assertEquals(View.GONE, player.unlockButton.getVisibility());

        click(player, R.id.image_thumb);
        // image_thumb must write one non-empty jpg into Foldername under external storage;
        // listFiles gives null if that folder was never made.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Foldername").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);
    }

    @Test
    public void popupButtonAsksForOverlayPermissionThenStartsThePopup() throws Exception {
        String alpha = video("alpha.mp4");
        ActivityController<HDMXPlayerPlayer> controller = launch(fromList(items(alpha), 0));
        HDMXPlayerPlayer player = controller.get();
        ShadowActivity shadow = shadowOf(player);
        // With overlays not allowed, the popup button must open the permission screen for a result
        // with code 2084 and keep the player open.
        ShadowSettings.setCanDrawOverlays(false);
        click(player, R.id.popup_player);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(2084, request.requestCode);
        assertFalse(player.isFinishing());

        // The permission screen covers the player; on return the result comes before onResume.
        ShadowSettings.setCanDrawOverlays(true);
        // Mirrors the permission screen covering the player and then closing. The position is read
        // now because the service extra must carry it.
        controller.pause().stop().restart();
        long position = player.player.getCurrentPosition();
        // The result arrives before onResume. It must start the popup service with the path, that
        // position and item index 0, then finish the player.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(HDMXPlayerFloatingService.class.getName(), service.getComponent().getClassName());
        assertEquals(alpha, service.getStringExtra("video_url"));
        assertEquals(position, service.getLongExtra("video_duration", -1));
        assertEquals(0, service.getIntExtra("v_position", -1));
        assertTrue(player.isFinishing());
        // Resuming afterwards must not start the service a second time.
        controller.resume();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aVideoSavedAgainKeepsItsOneRow() throws Exception {
        String alpha = video("alpha.mp4");
        ActivityController<HDMXPlayerPlayer> controller = launch(fromList(items(alpha), 0));
        // Pause, back and pause again each save the same video.
        controller.pause().resume();
        ready(controller.get());
        controller.get().onBackPressed();
        controller.pause();
        ArrayList<VideoItem> rows = new VideoDatabase(app).getVideos();
        // Saving must update the existing row for a path rather than add another, so a single row
        // remains.
        assertEquals(1, rows.size());
        assertEquals(alpha, rows.get(0).path);
    }

    @Test
    public void adRowsLeaveTheListAndTheChosenVideoPlays() throws Exception {
        // Two rows of types 2 and 3 (no file) come before the two videos; the second video is chosen.
        ArrayList<VideoItem> list = items(video("alpha.mp4"), video("beta.mp4"));
        // Each ad goes to index 0, type 3 first, so the list is type 2, type 3, alpha, beta.
        // Position 3 is beta, which after the ad rows leave is window 1 of 2.
        for (int type : new int[]{3, 2}) {
            VideoItem ad = new VideoItem();
            ad.viewType = type;
            list.add(0, ad);
        }
        HDMXPlayerPlayer player = launch(fromList(list, 3)).get();
        assertEquals(2, player.player.getCurrentTimeline().getWindowCount());
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertEquals("beta", text(player, R.id.book_desc_holder));
    }

    /** The media store: row 7 is the file in path. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static because Robolectric creates the provider; the test sets it before registering.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // Only a lookup by _id=? with argument 7 yields the row; anything else gets an empty
            // cursor with the _data column.
            if ("_id=?".equals(selection) && "7".equals(args[0])) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void documentPickerUrisOpenTheirFile() throws Exception {
        MediaRows.path = video("picked.mp4");
        Robolectric.setupContentProvider(MediaRows.class, "media");
        String media = "com.android.providers.media.documents";
        String downloads = "com.android.providers.downloads.documents";
        String storage = "com.android.externalstorage.documents";
        // DocumentsContract.isDocumentUri accepts an authority only when a provider for
        // PROVIDER_INTERFACE resolves to it, so one ResolveInfo is added per authority.
        for (String authority : new String[]{media, downloads, storage}) {
            ResolveInfo info = new ResolveInfo();
            info.providerInfo = new ProviderInfo();
            info.providerInfo.authority = authority;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        }
        // media video:7 and downloads msf:7 can reach the file only through row 7 of MediaRows,
        // while raw: carries the path in the id itself.
        String[][] documents = {{media, "video:7"}, {downloads, "raw:" + MediaRows.path}, {downloads, "msf:7"}};
        for (String[] document : documents) {
            ActivityController<HDMXPlayerPlayer> controller = launch(new Intent(Intent.ACTION_VIEW).setClass(app, HDMXPlayerPlayer.class)
                    .setDataAndType(DocumentsContract.buildDocumentUri(document[0], document[1]), "video/mp4"));
            // The document id serves as the assertion message, naming the case that failed.
            assertNotNull(document[1], controller.get().player);
            assertEquals(document[1], Player.STATE_READY, controller.get().player.getPlaybackState());
            assertEquals("picked", text(controller.get(), R.id.book_desc_holder));
            controller.pause().stop().destroy();
        }

        // A file on a removable card is looked for under the card's mount point.
        HDMXPlayerPlayer card = Robolectric.buildActivity(HDMXPlayerPlayer.class, new Intent(Intent.ACTION_VIEW).setClass(app, HDMXPlayerPlayer.class)
                .setDataAndType(DocumentsContract.buildDocumentUri(storage, "0123-4567:Movies/a.mp4"), "video/mp4")).create().get();
        // Only create() runs, since no such file exists to play; the check is that the volume id
        // and relative path map to /storage/ plus volume plus path.
        assertEquals("/storage/0123-4567/Movies/a.mp4", card.videoUrl);
    }

    @Test
    public void closingThePlayerReleasesTheProbeAndTheSensor() throws Exception {
        ArrayList<MediaPlayer> probes = new ArrayList<>();
        // Records every MediaPlayer the activity creates, the probes in the test name.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> probes.add(mediaPlayer));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the activity has a sensor to register with; one listener is
        // expected while playing.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<HDMXPlayerPlayer> controller = launch(fromList(items(video("alpha.mp4")), 0));
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().resume();
        controller.pause().stop().destroy();
        // One pause and resume cycle gives two MediaPlayers, and after destroy each must be
        // released, in END state, with no sensor listener left.
        assertEquals(2, probes.size());
        for (MediaPlayer probe : probes) {
            assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(probe)).getState());
        }
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void partlyWatchedVideoWithoutExtensionAsksWhereToStart() throws Exception {
        // A name with no dot must still get the dialog and the title clip.
        String clip = video("clip");
        new VideoDatabase(app).addVideo(clip, 4000, 40);
        HDMXPlayerPlayer player = launch(fromList(items(clip), 0)).get();
        DialogFragment dialog = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("dialog_resume");
        assertEquals("clip", ((TextView) dialog.requireView().findViewById(R.id.resume_title_player)).getText().toString());
    }
}
