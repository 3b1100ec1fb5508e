/*
 * Plays one video in a draggable overlay window drawn above other apps, and records how far
 * playback got in a video history store. onCreate opens the history and preference stores,
 * inflates the overlay layout and adds it to the window manager; onStartCommand must come after
 * it, because it reads views from that rootView. onStartCommand takes the video path and start
 * position from the intent, builds an ExoPlayer with a progressive media source, and passes the
 * service itself to helper listener classes for dragging, seeking, volume and the buttons. All
 * state sits in public fields, and onDestroy removes the overlay and releases the player.
 */
package com.renvavex.videocall.renvavex.classes;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renvavex.videocall.renvavex.R;

import database.VideoDatabase;
import database.VideoItem;

import helper.DragTouchListener;
import helper.ExpandClickListener;
import helper.ForwardClickListener;
import helper.LayoutListener;
import helper.MinimizeClickListener;
import helper.PlayPauseClickListener;
import helper.PlayerListener;
import helpers.PreferencesStore;
import helper.ProgressUpdater;
import helper.RewindClickListener;
import helper.VideoSeekListener;
import helper.VolumeSeekListener;

import java.io.File;

import utils.MessageUtil;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public class HDMXPlayerFloatingService extends Service {

    public static boolean isRunning = false;

    public Runnable progressUpdater = new ProgressUpdater(this);

    public int viewWidth;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Whole-number percentage of the video played, set by savePlaybackPosition through
     * computeProgressPercent.
     */
    public int progressPercent;
    public long lastSavedTime;
    public VideoDatabase historyStore;
    /**
     * Start position in milliseconds, read from the "video_duration" extra and passed to seekTo.
     */
    public long resumePosition;
    public int playlistIndex;
    public String videoUrl;
    public View rootView;
    public FrameLayout playerContainer;
    public PlayerView playerView;
    public RelativeLayout controlsPanel;
    public RelativeLayout dragHandle;
    public ImageView btnPlay;
    public ImageView btnForward;
    public ImageView btnRewind;
    public ImageView btnExpand;
    public ImageView btnMinimize;
    public TextView titleText;
    public SeekBar videoSeekBar;
    public SeekBar volumeSeekBar;
    public LinearLayout controlsLayout;
    public PreferencesStore preferencesStore;
    public SimpleExoPlayer exoPlayer;
    public TrackSelector trackSelector;
    public DataSource.Factory dataSourceFactory;

    public AudioManager audioManager;
    /**
     * Music stream volume read when a start command arrives; it stays 0 if the audio service was
     * unavailable.
     */
    public int savedVolume;
    public boolean isPaused;

    /**
     * Writes the player's current position and percentage to the history: an entry whose path
     * equals videoUrl is overwritten, otherwise a new entry is added.
     */
    public void savePlaybackPosition() {
        try {
            // Example: at 90,500 ms of a 600,000 ms video this gives 15.
            progressPercent = computeProgressPercent(exoPlayer.getCurrentPosition(), exoPlayer.getDuration());

            // Left empty unless a matching entry is found below; only then is it passed to
            // updateVideo.
            VideoItem item = new VideoItem();
            boolean found = false;
            for (VideoItem savedItem : historyStore.getVideos()) {
                // Matching is by whole path: no stored URL that contains this one as part of a
                // longer path counts as the same video.
                if (savedItem.path != null && savedItem.path.equals(videoUrl)) {
                    item.path = videoUrl;
                    item.position = exoPlayer.getCurrentPosition();
                    // The stored duration is kept rather than the player's, so only position and
                    // progress change on update.
                    item.duration = savedItem.duration;
                    item.progress = progressPercent;
                    found = true;
                    break;
                }
            }

            if (found) {
                historyStore.updateVideo(item);
            } else {
                historyStore.addVideo(videoUrl, exoPlayer.getCurrentPosition(), progressPercent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            MessageUtil.show(getApplicationContext(), "Some error Occurs");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            historyStore = new VideoDatabase(getApplicationContext());
            preferencesStore = new PreferencesStore(getApplicationContext());
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                int widthPixels;
                int heightPixels;
            try {
                WindowManager displayWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();

                if (displayWindowManager != null) {
                    displayWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
                }


                widthPixels = displayMetrics.widthPixels;
                heightPixels = displayMetrics.heightPixels;


            } catch (Exception e) {
                e.printStackTrace();
                MessageUtil.show(getApplicationContext(), "Some Error Occurs");
            }

            // Marks the player as running in preferences; onDestroy sets it back to false.
            preferencesStore.setRunning(true);

            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent, so the window's size and position come only from
            // layoutParams.
            rootView = inflater.inflate(R.layout.floating_service_layout, null);

            // Overlay windows use TYPE_PHONE before Android O and TYPE_APPLICATION_OVERLAY from O
            // on. FLAG_NOT_FOCUSABLE lets key input reach the apps behind the overlay.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT);
            }

            // With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner, so the
            // window starts at the left edge, 100 px down.
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 0;
            layoutParams.y = 100;

            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if (windowManager != null) {
                // If adding the window throws, the catch below shows a message and rootView stays
                // detached, which onDestroy checks for.
                windowManager.addView(rootView, layoutParams);
            }

            View dragLayout = rootView.findViewById(R.id.drag_controller);
            // The drag_controller view is the only drag target; onStartCommand later stores the
            // same view as dragHandle.
            dragLayout.setOnTouchListener(new DragTouchListener(this));

        } catch (Exception e) {
            e.printStackTrace();
            MessageUtil.show(getApplicationContext(), "Some error occurs");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {

            preferencesStore.setRunning(false);

            if (rootView != null && rootView.isAttachedToWindow()) {
                // Only a view that addView attached is removed, so the player below is released
                // also when the window was never shown.
                windowManager.removeView(rootView);
            }

            if (exoPlayer != null) {
                // Releasing frees the player's decoders; nulling both fields keeps later code from
                // using a released player.
                exoPlayer.release();
                exoPlayer = null;
                trackSelector = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtil.show(getApplicationContext(), "Some error Occurs");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command registers one more LayoutListener on the same view tree.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        viewWidth = rootView.getMeasuredWidth();

        preferencesStore.setRunning(true);

        // Without extras, videoUrl keeps its earlier value. On a first start that is null, so new
        // File(null) below throws a NullPointerException, which is caught, and no player is built.
        if (intent != null && intent.getExtras() != null) {
            videoUrl = intent.getStringExtra("video_url");
            // Missing extras default to position 0 and index 0.
            resumePosition = intent.getLongExtra("video_duration", 0);
            playlistIndex = intent.getIntExtra("v_position", 0);
        }

        playerContainer = rootView.findViewById(R.id.video_player_container);
        playerView = rootView.findViewById(R.id.video_player);
        controlsPanel = rootView.findViewById(R.id.ll_control);
        dragHandle = rootView.findViewById(R.id.drag_controller);
        btnPlay = rootView.findViewById(R.id.btn_play);
        btnForward = rootView.findViewById(R.id.btn_next);
        btnRewind = rootView.findViewById(R.id.btn_back);
        btnExpand = rootView.findViewById(R.id.btn_expand);
        btnMinimize = rootView.findViewById(R.id.btn_minimize);
        titleText = rootView.findViewById(R.id.video_title);
        videoSeekBar = rootView.findViewById(R.id.seekbar);
        volumeSeekBar = rootView.findViewById(R.id.volume_seekbar);
        controlsLayout = rootView.findViewById(R.id.ll_controller);

        try {
            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

            if (audioManager != null) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

            // At volume 0 the seek bar keeps its layout default instead of being set to 0.
            if (savedVolume > 0) {
                volumeSeekBar.setProgress(savedVolume);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            File videoFile = new File(videoUrl);
            // Only the last path part is shown, e.g. "/sdcard/Movies/clip.mp4" shows "clip.mp4".
            titleText.setText(videoFile.getName());

            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                    Util.getUserAgent(getApplicationContext(), "SongShakes"), new DefaultBandwidthMeter());

            Uri videoUri = Uri.parse(videoUrl);
            exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(exoPlayer);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The default number of bytes loaded between checks whether to continue loading.
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                    extractorsFactory).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(videoUri));

            // The flags ask the player to reset its position but keep its state; the seekTo after
            // it then moves playback to resumePosition.
            exoPlayer.prepare(videoSource, true, false);
            // the "video_duration" extra is used as the start position
            exoPlayer.seekTo(resumePosition);
            // Playback begins as soon as enough data is buffered.
            exoPlayer.setPlayWhenReady(true);

            try {
                if (exoPlayer != null) {
                    exoPlayer.addListener(new PlayerListener(this));
                }

                videoSeekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));

            } catch (Exception e) {
                e.printStackTrace();
                MessageUtil.show(getApplicationContext(), "some error Occurs");
            }

        } catch (Exception e) {
            e.printStackTrace();
            MessageUtil.show(getApplicationContext(), "some error Occurs");
        }

        // Buttons are wired even when player setup above failed, so their listeners can run with
        // exoPlayer still null.
        btnRewind.setOnClickListener(new RewindClickListener(this));
        btnForward.setOnClickListener(new ForwardClickListener(this));
        btnPlay.setOnClickListener(new PlayPauseClickListener(this));
        btnExpand.setOnClickListener(new ExpandClickListener(this));
        btnMinimize.setOnClickListener(new MinimizeClickListener(this));

        // Controls start hidden; isControlsVisible reports this as false.
        controlsPanel.setVisibility(View.GONE);
        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // start command arrives.
        return START_NOT_STICKY;
    }

    /**
     * Both values are cut to whole seconds before dividing. Example: 59,999 ms of 120,000 ms
     * becomes 59 / 120 = 49.17, so 49. A duration under one second gives a zero divisor, which
     * yields 0 for a zero position and Integer.MAX_VALUE otherwise.
     */
    public int computeProgressPercent(long currentPosition, long totalDuration) {
        return Double.valueOf((((double) ((int) (currentPosition / 1000))) / ((double) ((int) (totalDuration / 1000)))) * 100.0d).intValue();
    }

    public boolean isControlsVisible() {
        // True only for VISIBLE; INVISIBLE and GONE both return false.
        return !(controlsPanel.getVisibility() == View.GONE) && controlsPanel.getVisibility() == View.VISIBLE;
    }
}
