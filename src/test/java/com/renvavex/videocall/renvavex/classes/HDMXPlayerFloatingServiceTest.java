/*
 * Runs HDMXPlayerFloatingService under Robolectric with a real ExoPlayer on a small MP4 copied to
 * app storage, starting it with the same extras the player screen sends. ExoPlayer loads on its
 * own threads, while its callbacks and the service's progress updates run on the main looper. So
 * fake time is advanced in 10 ms steps with short real sleeps in between. Touches are dispatched
 * to the popup's root view, so taps and drags pass through the window's own touch handling before
 * they reach a control. Each test ends with the player released, either by the service's destroy
 * or by tearDown.
 */
package com.renvavex.videocall.renvavex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;
import com.renvavex.videocall.renvavex.R;

import database.VideoItem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The popup player service, started the way HDMXPlayerPlayer.startFloatingService starts it. */
@RunWith(RobolectricTestRunner.class)
public class HDMXPlayerFloatingServiceTest {

    /**
     * Absolute path of the copied clip; it is both the video_url extra and the path expected in
     * the history rows.
     */
    private String videoPath;
    private ServiceController<HDMXPlayerFloatingService> controller;
    private HDMXPlayerFloatingService service;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(context.getFilesDir(), "clip.mp4");
        // ExoPlayer is given a file path, so the classpath resource is copied out first;
        // REPLACE_EXISTING keeps reruns from failing on a file that already exists.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("small.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        videoPath = video.getAbsolutePath();
    }

    @After
    public void tearDown() {
        // Most tests never destroy the service, so the player is released here; the null check
        // covers the test that does, since destroy clears exoPlayer.
        if (service != null && service.exoPlayer != null) {
            service.exoPlayer.release();
        }
    }

    /** Starts the service with the player's extras and waits until it plays. */
    private void start(long positionMs) throws InterruptedException {
        // video_duration carries the start position in milliseconds, and v_position is the list
        // index that the expand button later hands back as video_position_service.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDMXPlayerFloatingService.class)
                .putExtra("video_url", videoPath)
                .putExtra("video_duration", positionMs)
                .putExtra("v_position", 3);
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        controller = Robolectric.buildService(HDMXPlayerFloatingService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        idleUntil(() -> service.exoPlayer.isPlaying());
        assertTrue(service.exoPlayer.isPlaying());
    }

    /** Moves the fake clock in small steps; the player's loading threads run in real time. */
    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop stops after 3000 rounds, so a condition that never holds gives up after 30 s of
        // fake time instead of hanging; callers assert the condition afterwards.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
    }

    private void idleFor(long ms) throws InterruptedException {
        // The deadline is taken from the fake uptime clock, so 2000 ms here is about 200 rounds of
        // 10 ms each.
        long end = SystemClock.uptimeMillis() + ms;
        idleUntil(() -> SystemClock.uptimeMillis() >= end);
    }

    /** A finger on the popup's window: the event goes to the view added to the WindowManager. */
    private void touch(int action, float x, float y) {
        // Uses down time 0 and meta state 0; the coordinates are window coordinates because
        // rootView is the view the window holds.
        service.rootView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A tap on the window's drag handle, which shows the hidden controls. */
    private void showControls() throws InterruptedException {
        // A down and an up at (20, 20) with no movement in between count as a tap on the drag
        // handle.
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_UP, 20, 20);
        idleFor(50);
    }

    /** Taps a view of the popup at the given fraction of its width, through the window. */
    private void tap(View view, float fraction) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // x is the view's left edge plus the given fraction of its width, and y is its vertical
        // middle, both in window coordinates; on a seek bar, 0.6 aims at 60 % of the track.
        float x = at[0] + view.getWidth() * fraction;
        float y = at[1] + view.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idleFor(50);
    }

    private ArrayList<VideoItem> rows() {
        // Rows are read from the service's own history store, so they show what the service itself
        // saved.
        return service.historyStore.getVideos();
    }

    @Test
    public void startShowsOverlayAndPlaysFromGivenPosition() throws Exception {
        start(3000);

        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertTrue(windows.getViews().contains(service.rootView));
        // The popup must be an overlay window titled with the file name, with its controls hidden
        // and the seek bar's max equal to the clip's duration in milliseconds.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, service.layoutParams.type);
        assertEquals("clip.mp4", service.titleText.getText().toString());
        assertEquals(View.GONE, service.controlsPanel.getVisibility());
        long duration = service.exoPlayer.getDuration();
        assertEquals(duration, service.videoSeekBar.getMax());
        long position = service.exoPlayer.getCurrentPosition();
        // The upper bound of 3500 allows for the 10 ms steps that passed while waiting for
        // playback to begin.
        assertTrue("starts at the given position: " + position, position >= 3000 && position < 3500);

        // After two seconds of fake time the position, which started near 3000 ms, should pass
        // 4900, and a progress update should have saved a row at 4000 ms or later.
        idleFor(2000);
        // The progress updates move the seek bar and store the position while playing.
        assertTrue(service.exoPlayer.getCurrentPosition() >= 4900);
        assertTrue(service.videoSeekBar.getProgress() >= 4000);
        assertEquals(1, rows().size());
        assertEquals(videoPath, rows().get(0).path);
        assertTrue(rows().get(0).position >= 4000);
        assertTrue(service.viewWidth > 0);
    }

    @Test
    public void controlsDragAndButtonsDriveThePopup() throws Exception {
        start(3000);
        View root = service.rootView;
        int width = root.getWidth();
        int height = root.getHeight();
        // Before the controls are shown, the root has exactly the player container's size.
        assertEquals(service.playerContainer.getWidth(), width);
        assertEquals(service.playerContainer.getHeight(), height);

        // A tap on the window shows the controls at the same window size; a drag moves the window
        // and leaves them shown.
        showControls();
        assertTrue(service.isControlsVisible());
        assertEquals(width, root.getWidth());
        assertEquals(height, root.getHeight());
        // The drag moves the finger 50 px right and 80 px down, which must leave the window at x
        // 50 and y 180.
        touch(MotionEvent.ACTION_DOWN, 20, 20);
        touch(MotionEvent.ACTION_MOVE, 70, 100);
        touch(MotionEvent.ACTION_UP, 70, 100);
        assertEquals(50, service.layoutParams.x);
        assertEquals(180, service.layoutParams.y);
        assertTrue(service.isControlsVisible());

        tap(service.btnPlay, 0.5f);
        // Each tap toggles playWhenReady and swaps the button between the play and pause
        // drawables.
        assertFalse(service.exoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_popup, shadowOf(service.btnPlay.getDrawable()).getCreatedFromResId());
        tap(service.btnPlay, 0.5f);
        assertTrue(service.exoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause_popup, shadowOf(service.btnPlay.getDrawable()).getCreatedFromResId());
        // Pausing keeps the position fixed while the seek checks compare values.
        service.exoPlayer.setPlayWhenReady(false);

        // A touch on the seek bar seeks there; progress set by the updates does not.
        tap(service.videoSeekBar, 0.6f);
        long seeked = service.exoPlayer.getCurrentPosition();
        assertTrue("seeked to " + seeked, seeked > 4000 && seeked < 8000);
        // A setProgress call from code, not a touch, must leave the position where the seek put
        // it.
        service.videoSeekBar.setProgress(1000);
        assertEquals(seeked, service.exoPlayer.getCurrentPosition());

        // Rewind from the seeked position must go to 0, and forward must then move past 0.
        tap(service.btnRewind, 0.5f);
        assertEquals(0, service.exoPlayer.getCurrentPosition());
        tap(service.btnForward, 0.5f);
        assertTrue(service.exoPlayer.getCurrentPosition() > 0);

        // A touch at 60 % must set a positive volume, and the music stream's volume must equal the
        // bar's progress.
        tap(service.volumeSeekBar, 0.6f);
        assertTrue(service.volumeSeekBar.getProgress() > 0);
        assertEquals(service.volumeSeekBar.getProgress(), service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void expandOpensPlayerAtListIndexAndStopsService() throws Exception {
        start(3000);
        showControls();
        // Expand must launch the player activity and stop the service, and the history row must
        // already hold this clip's path.
        tap(service.btnExpand, 0.5f);

        Intent intent = shadowOf(service).getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("popUp", intent.getStringExtra("FROM"));
        assertEquals(3, intent.getIntExtra("video_position_service", -1));
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(videoPath, rows().get(0).path);
    }

    @Test
    public void closeStopsAndDestroyRemovesWindowAndReleasesPlayer() throws Exception {
        start(0);
        showControls();
        // The minimize button closes the popup by stopping the service, before any destroy.
        tap(service.btnMinimize, 0.5f);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // References are kept because destroy nulls the service's fields; the saved player shows
        // the release through STATE_IDLE, and the saved root shows its removal from the
        // WindowManager.
        SimpleExoPlayer player = service.exoPlayer;
        View root = service.rootView;
        controller.destroy();
        ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
        assertFalse(windows.getViews().contains(root));
        assertNull(service.exoPlayer);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void savePlaybackPositionUpdatesTheStoredRowOrAddsOne() throws Exception {
        start(0);
        service.exoPlayer.setPlayWhenReady(false);
        // Emptying duration_table makes the first save insert a row, so the second save must
        // update that row in place.
        service.historyStore.getWritableDatabase().delete("duration_table", null, null);

        // At 4500 ms the stored progress must be 40 and at 7900 ms it must be 70, with a single
        // row throughout.
        service.exoPlayer.seekTo(4500);
        service.savePlaybackPosition();
        assertEquals(1, rows().size());
        assertEquals(4500, rows().get(0).position);
        assertEquals(40, rows().get(0).progress);

        service.exoPlayer.seekTo(7900);
        service.savePlaybackPosition();
        assertEquals(1, rows().size());
        assertEquals(7900, rows().get(0).position);
        assertEquals(70, rows().get(0).progress);

        // Whole seconds are divided: 90 of 181 s is 49 %, not 50.
        assertEquals(49, service.computeProgressPercent(90500, 181000));
    }
}
