/*
 * Plays local videos with ExoPlayer and keeps each video's last position in a database so playback
 * can resume later. readIntent picks the source: a video URI that resolves to a file path, a
 * playlist or path passed in extras, or, with no extras, the playlist and position saved in
 * preferences. startPlayback builds a player for that source; prepareCurrentItem then uses the
 * saved progress and the resume-mode preference to start from the beginning, resume, or ask
 * through a dialog whose callbacks finish the job. onTouch turns swipes into brightness, volume
 * and seek changes, and taps show or hide the controls. The player is released in onPause and
 * onStop, with savePlaybackState writing position and progress first, and it is rebuilt in onStart
 * or onResume from the snapshot that releasePlayer leaves behind. The handler classes in
 * app.ui.handlers are given this activity and work through its public fields and methods.
 */
package com.renvavex.videocall.renvavex.Activity;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import androidx.fragment.app.FragmentManager;

import app.ui.handlers.AudioFocusListener;
import app.ui.handlers.BackPressClickListener;
import app.ui.handlers.ControlsShowClickListener;
import app.ui.handlers.FinishDialogClickListener;
import app.ui.handlers.HideControlsRunnable;
import app.ui.handlers.HidePlaceholderRunnable;
import app.ui.handlers.NextClickListener;
import app.ui.handlers.OrientationClickListener;
import app.ui.handlers.OrientationSensorListener;
import app.ui.handlers.PlayPauseClickListener;
import app.ui.handlers.PlayerControlsToggleClick;
import app.ui.handlers.PlayerCounterClick;
import app.ui.handlers.PlayerEventListener;
import app.ui.handlers.PlayerOrientationClick;
import app.ui.handlers.PlayerSeekBarListener;
import app.ui.handlers.PopupPlayerClickListener;
import app.ui.handlers.PreviousClickListener;
import app.ui.handlers.ProgressUpdater;
import app.ui.handlers.ScreenshotClickListener;
import app.ui.handlers.VideoSizeChangedListener;

import helpers.PreferencesStore;

import database.VideoDatabase;
import database.VideoItem;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import utils.MessageUtil;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import storage.PathResolver;

import dialogs.ResumeDialogFragment;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class HDMXPlayerPlayer extends AppCompatActivity implements View.OnTouchListener, ResumeDialogFragment.OnResumeChoiceListener, ResumeDialogFragment.OnDialogDismissListener {
    /**
     * Hidden while prepareCurrentItem decides where to start, and shown again by seekAndPlay,
     * onDialogDismiss or once playback begins.
     */
    public RelativeLayout controlsLayout;
    public ProgressBar loadingIndicator;
    /**
     * Set on ACTION_DOWN from which half of screenWidth the finger landed on. A vertical drag on
     * the left changes brightness, and one on the right changes volume.
     */
    public boolean leftSideTouch;
    /**
     * Wall-clock millis at ACTION_DOWN. ACTION_UP subtracts it to tell a tap (under 150 ms) from a
     * drag.
     */
    public long touchDownTime;
    public boolean rightSideTouch;
    /**
     * At most one of these two flags turns on per gesture. Both are cleared on ACTION_DOWN, and
     * once one is set, every MOVE event keeps adjusting that value until the finger lifts.
     */
    public boolean adjustingVolume;
    public boolean adjustingBrightness;
    /**
     * elapsedRealtime of the previous tap, compared against a 2000 ms window in onTouch.
     */
    public long lastTapTime = 0L;
    /**
     * applyResizeMode puts this back to 0 after mode 4 and after the fit mode.
     */
    public int resizeMode = 0;
    public boolean autoRotate;
    /**
     * -1 until a portrait or landscape ActivityInfo value is stored. applyOrientationSetting pins
     * the screen only for those two constants.
     */
    public int videoOrientation = -1;
    /**
     * Rounded-up distance from the ACTION_DOWN point during a MOVE. The two values are compared
     * only with each other, to see whether the drag is mainly vertical.
     */
    public long dragDeltaX;
    public long dragDeltaY;
    public TextView timeLabelStart;
    public TextView timeLabelEnd;
    public SeekBar seekBar;
    public LinearLayout volumeLayout;
    public ProgressBar volumeBar;
    public ImageView volumeIcon;
    public AudioManager audioManager;
    /**
     * Music-stream volume captured when a volume gesture starts. Each MOVE works from it rather
     * than from the last value set, so the result depends only on the total drag.
     */
    public int initialVolume;
    public float touchY;
    public float touchX;
    public float touchEndX;
    public float touchEndY;
    public int systemBrightness;
    /**
     * wasPlaying, startPosition and resumeWindowIndex form the snapshot that releasePlayer writes
     * and startPlayback reads back. resetPlaybackState clears it to -1 and TIME_UNSET, so the
     * first build goes through prepareCurrentItem.
     */
    public boolean wasPlaying;
    public long startPosition;
    public int resumeWindowIndex;
    public SimpleExoPlayer player;
    public boolean playWhenReady;
    public DefaultTrackSelector trackSelector;
    public String logTag = "zzz";
    public PreferencesStore videoPreferences;
    public String screenOrientationSetting;
    /**
     * Stored as the row's progress on each database save. prepareCurrentItem treats a stored
     * progress strictly between 0 and 100 as resumable.
     */
    public int progressPercent;
    public ArrayList<VideoItem> playlist;
    /**
     * Index into playlist, which is also the window index in the concatenated media source,
     * because each item gets exactly one source in list order.
     */
    public int playlistIndex;
    public DataSource.Factory dataSourceFactory;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);
    public SensorEventListener orientationSensorListener = new OrientationSensorListener(this);
    public int orientationConfig;
    /**
     * Set by playNext and playPrevious and consumed once by restoreSavedPosition, so that the
     * position comes from currentVideoId's database row.
     */
    public boolean seekingNext;
    /**
     * Set when the user picks start-over in the resume dialog, so that onDialogDismiss leaves the
     * chosen position alone.
     */
    public boolean skipping;
    /**
     * True only for a launch without extras. The start position then comes from the
     * "video_current" preference instead of the database, and the flag is cleared on first use.
     */
    public boolean resumeFromPrefs = false;
    public long resumeTimestamp;
    public boolean fromPrivateList = false;
    public TextView titleLabel;
    public boolean fromPopUp;
    public ArrayList<VideoItem> savedVideos;
    /**
     * Percent progress read from the current item's database row, or 0 when the item has no row.
     */
    public long savedProgress;
    public VideoDatabase videoDatabase;
    /**
     * Database id of the item prepared last. 0 means findVideoId found no row.
     */
    public int currentVideoId;
    public int currentIndex;
    public ImageButton nextButton;
    public boolean fromUrl;
    public String videoUrl;
    /**
     * Checked and cleared on the next onResume, which then starts the floating service if overlays
     * are allowed.
     */
    public boolean floatingPermissionPending;
    public ArrayList<VideoItem> databaseItems;
    public ImageButton previousButton;
    /**
     * Mirrors the checkbox in the resume dialog. While it is true, the option the user picks is
     * saved as the resume mode.
     */
    public boolean rememberChoice;
    /**
     * Set by restoreSavedPosition so that the dialog's dismiss callback does not seek a second
     * time.
     */
    public boolean restoring;
    public String localPath;
    public ImageButton playButton;
    public int lastOrientation = -1;
    public ImageButton pauseButton;
    public PlayerView playerView;
    public Handler hideHandler;
    public TextView resizeLabel;
    public ImageButton resizeButton;
    public ImageButton screenshotButton;
    public LinearLayout topControls;
    public Runnable progressUpdater = new ProgressUpdater(this);
    public Handler controlsHandler;
    public Bitmap screenshot;
    public ImageButton unlockButton;
    public ImageView backButton;
    /**
     * While true, a tap cannot bring the controls back.
     */
    public boolean controlsLocked;
    public boolean manualRotation;
    public TextView volumeLabel;
    public TextView brightnessText;
    public ImageButton rotateButton;
    public int screenWidth;
    public LinearLayout brightnessInfoLayout;
    public LinearLayout volumePanel;
    public ProgressBar brightnessBar;
    public LinearLayout brightnessPanel;
    public LinearLayout bottomControls;
    public AlertDialog errorDialog;
    public Display defaultDisplay;
    public Point displaySize;
    public ImageButton lockButton;
    public float touchStartX;
    public float touchStartY;
    /**
     * Swipe distances are divided by this height. A swipe over one third of it spans the full
     * 0–255 brightness range or the whole volume range.
     */
    public float screenHeight;
    /**
     * Kept on the 0–255 scale that the swipe math and the "last_bright" preference use.
     */
    public float initialBrightness;

    /**
     * "automatic" only turns on auto-rotate. With "landscape", the activity is pinned only when
     * videoOrientation already holds portrait or landscape, and the initial -1 changes
     * nothing.
     */
    public void applyOrientationSetting() {
        videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
        // "landscape" is the default when the "screen" preference has never been written.
        screenOrientationSetting = videoPreferences.prefs.getString("screen", "landscape");

        if (screenOrientationSetting.equalsIgnoreCase("automatic")) {
            autoRotate = true;
        }
        if (screenOrientationSetting.equalsIgnoreCase("landscape")) {
            if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Log.d(logTag, "getOrientationFromShared: por" + videoOrientation);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                Log.d(logTag, "getOrientationFromShared: " + videoOrientation);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * screenWidth splits touches into left and right halves, and screenHeight scales swipe
     * distances.
     */
    public final void initDisplaySize() {
        defaultDisplay = getWindowManager().getDefaultDisplay();
        displaySize = new Point();
        defaultDisplay.getSize(displaySize);
        screenWidth = displaySize.x;

        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Must run after initHelpers, which creates videoPreferences and the empty playlist that the
     * branches below may replace. A path resolved from a VIEW intent sets fromUrl and videoUrl. A
     * FROM extra selects a list or a single path. With no extras at all, the last playlist, index
     * and timestamp come from preferences.
     */
    public final void readIntent() {

        Intent appIntent = getIntent();
        String action = appIntent.getAction();
        String type = appIntent.getType();
        Uri data = appIntent.getData();

        // A VIEW intent with no MIME type falls through to the extras branch.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {

            if (Intent.ACTION_VIEW.equals(action)) {
                if (type.startsWith("video/")) {
                    localPath = null;
                    // A document URI carries its location in the document id, so each known
                    // provider's id is turned either into a file path or into a MediaStore query
                    // whose data column holds the path.
                    if (DocumentsContract.isDocumentUri(this, data)) {
                        // ExternalStorageProvider
                        if ("com.android.externalstorage.documents".equals(data.getAuthority())) {

                            String docId = DocumentsContract.getDocumentId(data);
                            // An id such as "primary:Movies/clip.mp4" splits into volume "primary"
                            // and "Movies/clip.mp4", which gives the external storage directory
                            // plus "/Movies/clip.mp4". Any other volume id becomes
                            // "/storage/<volume id>/" plus the relative part.
                            String[] split = docId.split(":");
                            String volumeId = split[0];

                            if ("primary".equalsIgnoreCase(volumeId)) {
                                localPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else {
                                localPath = "/storage/" + volumeId + "/" + split[1];
                            }
                        }
                        // DownloadsProvider
                        else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {

                            String id = DocumentsContract.getDocumentId(data);
                            // Newer ids are "raw:" and a path, or "msf:" and a media store row id.
                            if (id.startsWith("raw:")) {
                                localPath = id.substring(4);
                            } else if (id.startsWith("msf:")) {
                                localPath = PathResolver.getDataColumn(this, MediaStore.Files.getContentUri("external"),
                                        MediaStore.Files.FileColumns._ID + "=?", new String[]{id.substring(4)});
                            } else {
                                // A plain numeric id is appended to the public downloads content
                                // URI, and the path is read from that row. Long.valueOf throws
                                // NumberFormatException for an id that is not a number.
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                                localPath = PathResolver.getDataColumn(this, contentUri, null, null);
                            }
                        }
                        // MediaProvider
                        else if ("com.android.providers.media.documents".equals(data.getAuthority())) {

                            String mediaDocId = DocumentsContract.getDocumentId(data);
                            // The part before the colon picks the MediaStore table (image, video
                            // or audio), and the part after it is matched against _ID in the
                            // query.
                            String kind = mediaDocId.split(":")[0];
                            // where id is equal to
                            String selection = MediaStore.Video.Media._ID + "=?";

                            Uri uri = null;
                            if ("image".equals(kind)) {
                                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(kind)) {
                                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(kind)) {
                                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }

                            String[] selectionArgs = new String[]{mediaDocId.split(":")[1]};
                            localPath = PathResolver.getDataColumn(this, uri, selection, selectionArgs);
                        }
                    }
                    // MediaStore (and general)
                    else if ("content".equalsIgnoreCase(data.getScheme())) {

                        // For the Photos provider the last path segment is taken as the path. Any
                        // other content URI is queried for its data column.
                        if ("com.google.android.apps.photos.content".equals(data.getAuthority()))
                            localPath = data.getLastPathSegment();
                        else
                            localPath = PathResolver.getDataColumn(this, data, null, null);
                    }
                    // File
                    else if ("file".equalsIgnoreCase(data.getScheme())) {
                        localPath = data.getPath();
                    }

                    // Only a resolved path marks the source as a URL. Otherwise fromUrl stays
                    // false, and startPlayback finds the playlist still empty and returns without
                    // building a player.
                    if (localPath != null) {
                        fromUrl = true;
                        videoUrl = localPath;
                    }

                }
            }
            // Returning here skips the extras and preferences branches, even when the MIME type
            // was not a video type.
            return;
        } else if (getIntent().getExtras() != null) {

            // An unknown FROM value only shows an error message, which leaves the playlist empty.
            String from = getIntent().getStringExtra("FROM");
            if (from != null && from.equalsIgnoreCase("videoList")) {
                fromPrivateList = false;
                playlistIndex = getIntent().getIntExtra("video_position", 0);
                playlist = getIntent().getParcelableArrayListExtra("video_list");
                currentIndex = playlistIndex;

            } else if (from != null && from.equalsIgnoreCase("popUp")) {
                fromPopUp = true;
                fromPrivateList = false;
                // The popup path plays the playlist that startPlayback last saved to preferences,
                // starting at the index the floating service passed.
                playlist = videoPreferences.getPlaylist();
                playlistIndex = getIntent().getIntExtra("video_position_service", 0);

            } else if (from != null && from.equalsIgnoreCase("main_search")) {
                fromUrl = true;
                fromPrivateList = false;
                // A single path from search. startPlayback appends it to the playlist as one item.
                videoUrl = getIntent().getStringExtra("video_url_search");

            } else if (from != null && from.equalsIgnoreCase("private_list")) {
                fromPrivateList = true;
                playlistIndex = getIntent().getIntExtra("video_position_private", 0);
                playlist = getIntent().getParcelableArrayListExtra("video_list_private");
                currentIndex = playlistIndex;

            } else {
                MessageUtil.show(HDMXPlayerPlayer.this, getString(R.string.unexpected_error));
            }
        } else {
            // No extras: this restores the saved playlist and index. resumeTimestamp is read by
            // onDialogDismiss, and restoreSavedPosition reads "video_current" again on its own.
            resumeFromPrefs = true;
            videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
            playlistIndex = videoPreferences.prefs.getInt("video_position", 0);
            playlist = videoPreferences.getPlaylist();
            videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
            resumeTimestamp = videoPreferences.prefs.getLong("video_current", 0L);
        }
    }

    /**
     * Runs from onStart or onResume, so every return from the background builds a new player. A
     * URL source becomes one item that is appended to the playlist and saved. A playlist gets one
     * progressive source per item, concatenated. If releasePlayer left a snapshot, its window,
     * position and play state are restored and the resume logic is skipped. Otherwise
     * prepareCurrentItem decides where to start.
     */
    public final void startPlayback() {
        MediaSource mediaSource;

        if (fromUrl) {
            initMediaSources();
            String url = videoUrl;
            // A null path returns before any player exists, so player stays null.
            if (url == null) {
                return;
            }

            // The probe runs on its own MediaPlayer, alongside the ExoPlayer built next.
            probeVideoSize(url);

            mediaSource = buildMediaSource(Uri.parse(videoUrl));

            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);

            final VideoItem item = new VideoItem();
            item.path = videoUrl;
            playlist.add(item);
            videoPreferences.savePlaylist(playlist);
            // resetPosition is true, so the single window starts at its default position.
            // prepareCurrentItem then seeks as needed.
            player.prepare(mediaSource, true, false);

        } else if (playlist == null || playlist.isEmpty()) {
            return;
        } else {
            try {
                // Items of type 2 or 3 are dropped only when the list holds more than one entry.
                // Each removal steps i back to check the item moved into slot i; otherwise two such
                // items in a row leave the second in place.
                // playlistIndex steps back with each removal before it, so it still names the
                // chosen item.
                if (playlist != null && playlist.size() > 1) {
                    for (int i = 0; i < playlist.size(); i++) {
                        if (playlist.get(i).viewType == 2 || playlist.get(i).viewType == 3) {
                            playlist.remove(i);
                            if (i < playlistIndex) {
                                playlistIndex--;
                            }
                            i--;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(HDMXPlayerPlayer.this, "Some error occurs remove", Toast.LENGTH_SHORT).show();
            }


            initMediaSources();

            // The array is sized after filtering, so each remaining item gets one source at its
            // own index and window indices match playlist indices.
            MediaSource[] mediaSources = new MediaSource[playlist.size()];

            // Saving the filtered list means the popup and no-extras launches read the same list
            // the player uses.
            videoPreferences.savePlaylist(playlist);

            probeVideoSize(playlist.get(playlistIndex).path);


            for (int i = 0; i < playlist.size(); i++) {
                mediaSources[i] = buildMediaSource(Uri.parse(playlist.get(i).path));
            }

            // One item is played directly. Several are joined into one timeline whose windows are
            // the items in order.
            mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);

            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

            playerView.setPlayer(player);

            // resumeWindowIndex is -1 only after resetPlaybackState, and releasePlayer always sets
            // a real window. The seek issued before prepare is kept because prepare is told not to
            // reset the position.
            boolean haveResumePosition = resumeWindowIndex != -1;
            if (haveResumePosition) {
                player.seekTo(resumeWindowIndex, startPosition);
                player.prepare(mediaSource, false, false);
                player.setPlayWhenReady(wasPlaying);
                updateTitleAndListener();
                return;
            }
            player.prepare(mediaSource, false, false);
        }

        // Reached by a URL source and by a playlist with no snapshot.
        prepareCurrentItem();
        updateTitleAndListener();
    }

    /**
     * The title is the file name cut at its first dot, for example "trip.final.mp4" becomes
     * "trip". Private-list names also lose their first character, so ".clip.mp4" becomes "clip". A
     * PlayerEventListener is then registered, and any exception, such as an index outside the
     * playlist, shows the unexpected-error message.
     */
    public final void updateTitleAndListener() {

        try {
            if (player != null) {
                String name;
                if (fromUrl) {
                    name = new File(videoUrl).getName();
                    titleLabel.setText(name.contains(".") ? name.substring(0, name.indexOf(".")) : name);
                } else if (fromPrivateList) {
                    // Cleared here, so later calls take the plain file name.
                    fromPrivateList = false;
                    name = new File(playlist.get(player.getCurrentWindowIndex()).path).getName().substring(1);
                    titleLabel.setText(name.contains(".") ? name.substring(0, name.indexOf(".")) : name);

                } else {
                    name = new File(playlist.get(player.getCurrentWindowIndex()).path).getName();
                    titleLabel.setText(name.contains(".") ? name.substring(0, name.indexOf(".")) : name);
                }
                player.addListener(new PlayerEventListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtil.show(HDMXPlayerPlayer.this, getString(R.string.unexpected_error));
        }

    }

    /**
     * Passes the current path, position in ms and window index to the floating service. Finishing
     * the activity then runs onPause, which saves progress and releases this player. Needs a
     * non-null player and a playlist entry at the current window.
     */
    public final void startFloatingService() {
        Intent intent = new Intent(this, HDMXPlayerFloatingService.class);
        intent.putExtra("video_url", playlist.get(player.getCurrentWindowIndex()).path);
        intent.putExtra("video_duration", player.getCurrentPosition());
        intent.putExtra("v_position", player.getCurrentWindowIndex());
        startService(intent);
        finish();
    }

    /**
     * The buttons are swapped even when there is no player. controlsHandler callbacks are removed
     * only when playback was actually running.
     */
    public void pausePlayback() {
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            if (controlsHandler != null) {
                controlsHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Saves progress while playlistIndex still names the item being left, then seeks to the next
     * window's default position, paused. prepareCurrentItem, with seekingNext set, decides the
     * final position. At the last index, for example index 2 of 3 items, nothing happens.
     */
    public void playNext() {
        if (playlist != null && player != null && playlistIndex < playlist.size() - 1) {
            savePlaybackState();
            seekingNext = true;
            player.seekTo(playlistIndex + 1, C.TIME_UNSET);
            player.setPlayWhenReady(false);
            playlistIndex++;
            prepareCurrentItem();
        }
    }

    /**
     * Same flow as playNext, backwards. At index 0 nothing happens.
     */
    public void playPrevious() {
        if (player != null && playlistIndex > 0) {
            savePlaybackState();
            seekingNext = true;
            player.seekTo(playlistIndex - 1, C.TIME_UNSET);
            player.setPlayWhenReady(false);
            playlistIndex--;
            prepareCurrentItem();
        }
    }

    /**
     * Pauses while playing and plays while paused; pausePlayback and resumePlayback swap the two
     * buttons.
     */
    public void togglePlayPause() {
        if (player != null && player.getPlayWhenReady()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Turns a portrait screen to landscape and any other to portrait.
     */
    public void toggleOrientation() {
        // orientationConfig must be fresh, because it is read right after this call.
        readOrientation();
        setRequestedOrientation(orientationConfig == Configuration.ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The buttons are swapped first. setPlayWhenReady is called only when the player is paused.
     */
    public void resumePlayback() {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Snapshots the window, position and play state for the next startPlayback. A window that
     * cannot be seeked stores TIME_UNSET, so the later seek uses the default position. Later calls
     * find player null and do nothing, so onPause, onStop and onDestroy can each call it.
     */
    public final void releasePlayer() {
        if (player != null) {
            wasPlaying = player.getPlayWhenReady();
            resumeWindowIndex = player.getCurrentWindowIndex();
            startPosition = player.isCurrentWindowSeekable() ? Math.max(0L, player.getCurrentPosition()) : C.TIME_UNSET;
            player.release();
            player = null;
        }
    }

    /**
     * Starts the current item at its stored position. A no-extras launch reads the "video_current"
     * preference. After next or previous, a popup launch or a URL source, the position comes from
     * currentVideoId's row. Otherwise the row is looked up by the item's path, and a
     * RuntimeException there returns without seeking or playing.
     */
    public final void restoreSavedPosition() {
        restoring = true;
        // The index is captured before the branches, so seekAndPlay at the end uses the item that
        // was prepared.
        int index = playlistIndex;
        long startFrom;
        if (resumeFromPrefs) {
            resumeFromPrefs = false;
            videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
            startFrom = videoPreferences.prefs.getLong("video_current", 0L);
        } else {
            if (seekingNext) {
                seekingNext = false;
                startFrom = getStoredPosition();
            } else if (fromPopUp) {
                fromPopUp = false;
                startFrom = getStoredPosition();
            } else if (fromUrl) {
                startFrom = getStoredPosition();
            } else {
                // An empty playlist returns without starting playback.
                if (playlist == null || playlist.isEmpty()) {
                    return;
                }
                try {
                    seekAndPlay(playlistIndex, videoDatabase.getVideo(findVideoId(savedVideos, playlist.get(playlistIndex).path)).position);
                    return;
                } catch (RuntimeException e) {
                    // failures while restoring the position are ignored
                    return;
                }
            }
        }
        seekAndPlay(index, startFrom);
    }

    /**
     * Runs only when "remember_bright" is on. "last_bright" holds "<dif>//<initial>" as onTouch
     * writes it, for example "119//100.0" gives (119+100)/255 ≈ 0.86. A sum at or above 255 gives
     * full brightness, and one at or below 0 gives 0.01. A string that does not split into two
     * parts is ignored, and a non-numeric part throws NumberFormatException.
     */
    public final void applySavedBrightness() {

        videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
        if (videoPreferences.prefs.getBoolean("remember_bright", false)) {
            videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
            String[] parts = videoPreferences.prefs.getString("last_bright", "").split(Pattern.quote("//"));
            if (parts.length == 2) {
                float savedBrightness = Float.valueOf(parts[1]);
                int brightnessDif = Integer.valueOf(parts[0]);
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                if ((brightnessDif + savedBrightness) / 255 >= 1.0f) {
                    layoutParams.screenBrightness = 1;
                } else if ((brightnessDif + savedBrightness) / 255 <= 0) {
                    layoutParams.screenBrightness = 0.01f;
                } else {
                    layoutParams.screenBrightness = (brightnessDif + savedBrightness) / 255;
                }

                // Apply attribute changes to this window
                getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * setCancelable(false) means only the OK button, with its FinishDialogClickListener, can close
     * the dialog.
     */
    public void showPlaybackError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HDMXPlayerPlayer.this);
        builder.setMessage("Can't play this video");
        builder.setPositiveButton(R.string.ok, new FinishDialogClickListener(this));
        errorDialog = builder.create();
        errorDialog.setCancelable(false);
        errorDialog.show();
    }

    /**
     * dataSourceFactory must already be set by initMediaSources, otherwise the data source
     * factory is null.
     */
    public final MediaSource buildMediaSource(Uri uri) {
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // 1048576 is the number of bytes loaded between checks whether to continue loading.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(uri);
    }

    /**
     * Runs when the resume dialog closes. If a button already chose the position (restoring or
     * skipping is set), nothing more is done. Otherwise a no-extras launch seeks to
     * resumeTimestamp, any other launch starts the item from its default position, and playback
     * begins with the controls shown.
     */
    @Override
    public void onDialogDismiss(String dialogTag) {
        if (restoring || skipping) {
            return;
        }
        if (resumeFromPrefs) {
            resumeFromPrefs = false;
            if (player == null) {
                return;
            }
            player.seekTo(playlistIndex, resumeTimestamp);
        } else {
            if (player == null) {
                return;
            }
            player.seekTo(playlistIndex, C.TIME_UNSET);
        }
        player.setPlayWhenReady(true);
        controlsLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Modes 1 to 4 are fill, fixed height, zoom with scale-to-fit video scaling, and fixed width.
     * Any other value means fit. Each mode shows resizeLabel and hides it about a second later.
     * Mode 3 needs a non-null player.
     */
    public void applyResizeMode(int mode) {

        switch (mode) {
            case 1:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                resizeLabel.setVisibility(View.VISIBLE);
                resizeLabel.setText(R.string.zoom_to_fill_2);
                hideResizeLabelLater();

                break;
            case 2:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                resizeLabel.setVisibility(View.VISIBLE);
                resizeLabel.setText(R.string.crop_screen);
                hideResizeLabelLater();

                break;
            case 3:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

                // switch every video renderer to scale-to-fit scaling
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

                resizeLabel.setVisibility(View.VISIBLE);
                resizeLabel.setText(R.string.stretch_screen);
                hideResizeLabelLater();

                break;
            case 4:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                resizeLabel.setVisibility(View.VISIBLE);
                resizeLabel.setText(R.string.screen_size_fit);
                hideResizeLabelLater();

                resizeMode = 0;
                break;
            default:

                try {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    resizeLabel.setVisibility(View.VISIBLE);
                    resizeLabel.setText(R.string.screen_size_fit);
                    hideResizeLabelLater();

                    resizeMode = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageUtil.show(HDMXPlayerPlayer.this, "Some Error Occurs");
                }
                break;

        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so HidePlaceholderRunnable runs on that
     * thread after 1000 ms.
     */
    public final void hideResizeLabelLater() {
        new Handler().postDelayed(new HidePlaceholderRunnable(this), 1000);
    }

    /**
     * Progress is saved before the dispatcher handles the back press. When the floating service
     * flag is set, progress is saved again, the main activity is opened and the flag is cleared.
     */
    @Override
    public void onBackPressed() {
        savePlaybackState();
        getOnBackPressedDispatcher().onBackPressed();
        if (HDMXPlayerFloatingService.isRunning) {
            savePlaybackState();
            startActivity(new Intent(HDMXPlayerPlayer.this, HDMXPlayerMainActivity.class));
            finish();
            HDMXPlayerFloatingService.isRunning = false;
        }
    }

    /**
     * Order matters here. Views are bound before anything touches them. initHelpers creates the
     * preferences, playlist and database before applySavedBrightness and readIntent use them.
     * setListeners follows bindViews. resetPlaybackState runs last, so the first startPlayback
     * goes through prepareCurrentItem. Any exception shows a message and leaves the rest of the
     * setup undone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        try {
            // Falls back to 0 when the system brightness setting has no value.
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
            AudioManager audioManager;

            try {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Focus changes go to AudioFocusListener, and onDestroy abandons the same
                // listener.
                audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            initDisplaySize();
            bindViews();
            initHelpers();
            applySavedBrightness();


            // The tap handler also keeps the rotate button hidden while autoRotate is set.
            if (autoRotate) {
                rotateButton.setVisibility(View.GONE);
            }

            brightnessBar.setProgress(systemBrightness);

            readIntent();

            setListeners();

            SensorManager sensorManager = (SensorManager) (getSystemService(Context.SENSOR_SERVICE));
            if (sensorManager != null) {
                // Accelerometer updates at game rate feed OrientationSensorListener until
                // onDestroy unregisters it.
                sensorManager.registerListener(orientationSensorListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }
            resetPlaybackState();
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageUtil.show(HDMXPlayerPlayer.this, "Some Error Occurs");
        }


    }


    /**
     * ACTION_DOWN records the start point, time and screen half. ACTION_MOVE picks a brightness or
     * volume gesture once and then adjusts it. ACTION_UP hides the overlays and treats a short,
     * mainly vertical touch as a tap or a long horizontal swipe as a seek. It always returns true,
     * so the view receives the whole gesture. Any exception shows a generic message.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        try {
            float eventX = event.getX();
            float eventY = event.getY();

            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {

                // Wall-clock time is read here and on ACTION_UP, and only the difference between
                // them is used.
                Calendar now = Calendar.getInstance();
                touchDownTime = now.getTimeInMillis();
                touchX = event.getX();
                touchY = event.getY();


                touchStartX = eventX;
                touchStartY = eventY;

                adjustingVolume = false;
                adjustingBrightness = false;

                // A touch at or left of screenWidth / 2 counts as the left side. The division is
                // integer, so a 1080-pixel width splits at 540.
                if ((event.getX() < screenWidth / 2) || (event.getX() <= screenWidth / 2)) {
                    leftSideTouch = true;
                    rightSideTouch = false;
                } else {
                    leftSideTouch = false;
                    rightSideTouch = true;
                }
            } else if (action == MotionEvent.ACTION_UP) {

                touchEndX = event.getX();
                touchEndY = event.getY();

                float deltaX = touchX - touchEndX;
                float deltaY = touchY - touchEndY;

                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                long touchDuration = currentTime - touchDownTime;

                // All brightness and volume overlays are hidden each time the finger lifts.
                brightnessInfoLayout.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                volumePanel.setVisibility(View.GONE);
                volumeLayout.setVisibility(View.GONE);

                // A touch counts as a tap only if vertical movement is at least as large as
                // horizontal and it lasted under 150 ms, so a slow brightness or volume drag does
                // not toggle the controls.
                if (Math.abs(deltaX) <= Math.abs(deltaY)) {
                    if (touchDuration < 150) {
                        //handle on the screen tap
                        int REQUIRED_TIME_FOR_DOUBLE_TAP_IN_MILLIS = 2000;
                        // Within 2000 ms of the previous tap, any pending auto-hide is removed
                        // before the controls are toggled. Both branches toggle the controls the
                        // same way.
                        if ((SystemClock.elapsedRealtime() - lastTapTime) < REQUIRED_TIME_FOR_DOUBLE_TAP_IN_MILLIS) {
                            if (hideHandler != null) {
                                hideHandler.removeCallbacksAndMessages(null);
                            }
                            if (areControlsVisible()) {
                                topControls.setVisibility(View.GONE);
                                bottomControls.setVisibility(View.GONE);
                                rotateButton.setVisibility(View.GONE);

                            } else if (!controlsLocked) {
                                topControls.setVisibility(View.VISIBLE);
                                bottomControls.setVisibility(View.VISIBLE);
                                if (!autoRotate) {
                                    rotateButton.setVisibility(View.VISIBLE);
                                }
                                // Controls that were just shown hide themselves after 4000 ms.
                                hideHandler.postDelayed(new HideControlsRunnable(this), 4000);
                            }
                        } else {
                            if (areControlsVisible()) {
                                topControls.setVisibility(View.GONE);
                                bottomControls.setVisibility(View.GONE);
                                rotateButton.setVisibility(View.GONE);

                            } else if (!controlsLocked) {
                                topControls.setVisibility(View.VISIBLE);
                                bottomControls.setVisibility(View.VISIBLE);
                                if (!autoRotate) {
                                    rotateButton.setVisibility(View.VISIBLE);
                                }
                                hideHandler.postDelayed(new HideControlsRunnable(this), 4000);
                            }
                        }
                        lastTapTime = SystemClock.elapsedRealtime();
                    }
                } else if (Math.abs(deltaX) > 160) {
                    // horizontal swipe seeks by 7 seconds
                    int directionXAxis;
                    // deltaX is the start x minus the end x, so a leftward swipe is positive and
                    // seeks back, and a rightward one seeks forward. For example, at 20 s a left
                    // swipe of 200 px seeks to 13 s, while at 5 s no backward seek happens because
                    // 5000 - 7000 < 0. A forward seek happens only if the target is within the
                    // duration.
                    if (deltaX > 0f) {
                        directionXAxis = 1;
                    } else if (deltaX == 0f) {
                        directionXAxis = 0;
                    } else {
                        directionXAxis = -1;
                    }

                    if (directionXAxis >= 0) {
                        if (directionXAxis > 0) {
                            int target = (int) player.getCurrentPosition() - 7000;
                            if ((int) player.getCurrentPosition() - 7000 >= 0) {
                                player.seekTo(target);
                            }
                        }
                    } else if (player != null) {
                        long target = (int) player.getCurrentPosition() + 7000;
                        if (target <= player.getDuration()) {
                            player.seekTo(target);
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {

                int brightnessDif;
                int volumeDif;

                // These deltas only decide whether the drag is mainly vertical when a gesture is
                // chosen.
                dragDeltaX = (long) Math.ceil(event.getX() - touchX);
                dragDeltaY = (long) Math.ceil(event.getY() - touchY);

                float swipeY = eventY - touchStartY;
                float absX = Math.abs(eventX - touchStartX);
                float absY = Math.abs(swipeY);
                // A gesture is chosen only while neither is active and the finger is still within
                // 80 px of the start on both axes. If the first MOVE events already land beyond
                // that, this touch adjusts nothing.
                if (!adjustingVolume && !adjustingBrightness && absX <= 80 && absY <= 80) {
                    if (Math.abs(dragDeltaY) > Math.abs(dragDeltaX)) {
                        if (leftSideTouch) {
                            adjustingBrightness = true;
                            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                            // A negative window brightness means the window follows the system
                            // setting, which is on the 0–255 scale. Otherwise the window's 0–1
                            // value is scaled to 0–255.
                            if (layoutParams.screenBrightness < 0) {
                                try {
                                    initialBrightness = Settings.System.getInt(
                                            getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                } catch (Settings.SettingNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                initialBrightness = layoutParams.screenBrightness * 255;
                            }
                        } else if (rightSideTouch) {
                            adjustingVolume = true;
                            initialVolume = audioManager.getStreamVolume(
                                    AudioManager.STREAM_MUSIC);
                        }
                    }
                }


                if (adjustingBrightness) {
                    // Screen y grows downward, so the value is negated and an upward drag raises
                    // brightness. For example, with screenHeight 1920 and an upward drag of 300
                    // px, brightnessDif = 300*255*3/1920 = 119. From an initial 100 that gives
                    // 219/255 ≈ 0.86.
                    swipeY = -swipeY;
                    brightnessDif = (int) (swipeY * 255 * 3 / screenHeight);

                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

                    if ((initialBrightness + brightnessDif) / 255 >= 1) {
                        layoutParams.screenBrightness = 1;
                    } else if ((initialBrightness + brightnessDif) / 255 <= 0) {
                        layoutParams.screenBrightness = 0.01f;
                    } else {
                        layoutParams.screenBrightness = (initialBrightness + brightnessDif) / 255;
                    }

                    // Save the changed value.
                    String lastBright = String.valueOf(brightnessDif) + "//" + initialBrightness;
                    // Written on every MOVE event as "<dif>//<initial>", for example "119//100.0",
                    // which applySavedBrightness parses on a later launch.
                    videoPreferences.prefs = PreferenceManager.getDefaultSharedPreferences(videoPreferences.context);
                    videoPreferences.editor = videoPreferences.prefs.edit();
                    videoPreferences.editor.putString("last_bright", lastBright);
                    videoPreferences.editor.apply();

                    brightnessInfoLayout.setVisibility(View.VISIBLE);
                    brightnessPanel.setVisibility(View.VISIBLE);
                    // Apply attribute changes to this window
                    getWindow().setAttributes(layoutParams);
                    // The shown percent uses the same 3× scale. Starting at 100 gives 39.2%, and a
                    // 300 px upward drag on 1920 adds 46.875, so the bar shows 86. The value is
                    // clamped to 1–100.
                    float startPercent = initialBrightness * 100 / 255;
                    int percent = (int) (swipeY * 3 * 100 / screenHeight + startPercent);
                    if (percent > 100) {
                        percent = 100;
                    } else if (percent < 1) {
                        percent = 1;
                    }
                    brightnessBar.setProgress(percent);
                    brightnessText.setText(MessageFormat.format(" {0}", percent));


                }
                if (adjustingVolume) {
                    volumePanel.setVisibility(View.VISIBLE);
                    // For example, with a maximum of 15, initialVolume 5 and an upward drag of 640
                    // px on 1920, 15 steps are added, so 20 is passed to setStreamVolume.
                    // startPercent is 5*100/15 computed in integers, which is 33. Adding 100 gives
                    // 133, which is clamped to 100.
                    float volumeDelta = -swipeY;

                    int maxVolume = audioManager.getStreamMaxVolume(
                            AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            initialVolume + (int) (maxVolume * volumeDelta * 3 / screenHeight),
                            0);


                    float startPercent = initialVolume * 100 / maxVolume;
                    volumeDif = (int) (volumeDelta * 3 * 100 / screenHeight + startPercent);
                    volumeLayout.setVisibility(View.VISIBLE);
                    if (volumeDif > 100) {
                        volumeDif = 100;
                    } else if (volumeDif < 0) {
                        volumeDif = 0;
                    }
                    // Below 1 percent the muted icon is shown and the number is hidden.
                    if (volumeDif < 1) {
                        volumeIcon.setImageResource(R.drawable.ic_action_volume_muted);
                        volumeLabel.setVisibility(View.GONE);
                    } else if (volumeDif >= 1) {
                        volumeIcon.setImageResource(R.drawable.ic_volume_up_white);
                        volumeLabel.setVisibility(View.VISIBLE);
                    }
                    player.setVolume(volumeDif);
                    volumeLabel.setText(MessageFormat.format(" {0}", volumeDif));
                    volumeBar.setProgress(volumeDif);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageUtil.show(HDMXPlayerPlayer.this, "Some Error Occurs");

        }
        return true;
    }


    /**
     * Decides where the item at playlistIndex, or the URL source, starts. The controls stay hidden
     * until that is settled. Stored progress strictly between 0 and 100, for example 45, leads to
     * resuming: a popup launch always restores, mode "start" starts over, mode "resume" restores,
     * and mode "Ask" shows ResumeDialogFragment and returns paused until a dialog callback
     * continues. Progress 0 or 100, or no row, starts from the beginning and plays.
     */
    public final void prepareCurrentItem() {
        controlsLayout.setVisibility(View.INVISIBLE);
        // savedVideos is refreshed here, so findVideoId and later restoreSavedPosition see the
        // current rows.
        savedVideos = videoDatabase.getVideos();
        String currentUrl = null;
        if (fromUrl) {
            currentVideoId = findVideoId(savedVideos, videoUrl);
            currentUrl = videoUrl;
        } else {
            if (playlist == null || playlist.isEmpty()) {
                currentUrl = null;
            } else {
                currentUrl = playlist.get(playlistIndex).path;
                currentVideoId = findVideoId(savedVideos, currentUrl);
            }
        }
        // findVideoId returns 0 when no row matches, so 0 is treated as "not in the database" and
        // no progress is read.
        if (currentVideoId != 0) {
            savedProgress = videoDatabase.getVideo(currentVideoId).progress;
        } else {
            savedProgress = 0;
        }
        if (savedProgress > 0 && savedProgress < 100) {
            if (getIntent().getExtras() != null) {
                String from = getIntent().getStringExtra("FROM");
                if (from != null && from.equalsIgnoreCase("popUp")) {
                    restoreSavedPosition();
                    return;
                }
            }
            // "start" seeks to the default position and falls through to play below.
            if (videoPreferences.getResumeMode().equalsIgnoreCase("start")) {
                if (player == null) {
                    return;
                }
                player.seekTo(playlistIndex, C.TIME_UNSET);
            } else {
                if (videoPreferences.getResumeMode().equalsIgnoreCase("resume")) {
                    restoreSavedPosition();
                    return;
                }
                if (videoPreferences.getResumeMode().equalsIgnoreCase("Ask")) {
                    // Seeking to the start before the dialog leaves the item at its beginning if
                    // the dialog is dismissed without a choice.
                    player.seekTo(playlistIndex, C.TIME_UNSET);
                    Bundle bundle = new Bundle();
                    String name;
                    if (fromPrivateList) {
                        name = new File(currentUrl).getName().substring(1);
                    } else {
                        name = new File(playlist.get(player.getCurrentWindowIndex()).path).getName();
                    }
                    // The title is the file name cut at its first dot. A name with no dot makes
                    // the whole name the title.
                    bundle.putString("video_title", name.contains(".") ? name.substring(0, name.indexOf(".")) : name);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ResumeDialogFragment dialog = new ResumeDialogFragment();
                    dialog.setArguments(bundle);
                    dialog.show(fragmentManager, "dialog_resume");
                }
                // A mode that matches none of the three also returns here, with the player paused
                // and the controls hidden.
                return;
            }
        } else {
            // No resumable progress, so the item starts from its default position.
            player.seekTo(playlistIndex, C.TIME_UNSET);
        }
        player.setPlayWhenReady(true);
        controlsLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Writes the current position in ms and progressPercent for the current item: an existing row,
     * found by path, is updated, and otherwise a row is added. Returns early without a player, and
     * in the playlist branch also without a playlist. Must run before releasePlayer, because the
     * position is read from the live player.
     */
    public final void savePlaybackState() {
        databaseItems = videoDatabase.getVideos();
        // Rows added since the item was prepared must be found too.
        savedVideos = databaseItems;
        VideoItem item = new VideoItem();
        Integer aspectRatio = 1;
        String videoPath;
        if (!fromUrl) {
            if (player == null || playlist == null || playlist.isEmpty()) {
                return;
            }
            for (VideoItem dbItem : databaseItems) {

                // currentIndex follows only the player's state changes, while playlistIndex tracks
                // next, previous and each move on, so the lookups below use playlistIndex.
                if (dbItem.path != null && dbItem.path.equals(playlist.get(playlistIndex).path)) {
                    item.path = playlist.get(playlistIndex).path;
                    item.position = player.getCurrentPosition();
                    item.id = dbItem.id;
                    item.progress = progressPercent;
                    break;
                }
            }
            // An existing row is updated and the method returns. Otherwise a new row is added with
            // the current position and progressPercent.
            if (savedVideos.size() > 0) {

                if (findVideoId(savedVideos, playlist.get(playlistIndex).path) != 0) {
                    item.path = playlist.get(playlistIndex).path;
                    item.position = player.getCurrentPosition();
                    item.id = findVideoId(savedVideos, playlist.get(playlistIndex).path);
                    item.progress = progressPercent;

                    videoDatabase.updateVideo(item);
                    return;
                } else {
                    videoPath = playlist.get(playlistIndex).path;
                    // New row for a path the database has not seen, holding the current position
                    // and progress.
                    videoDatabase.addVideo(videoPath, player.getCurrentPosition(), progressPercent);
                }
            } else {
                videoPath = playlist.get(playlistIndex).path;
                videoDatabase.addVideo(videoPath, player.getCurrentPosition(), progressPercent);
            }
        } else {
            // After a playback error the player is already released and there is nothing to save.
            if (player == null) {
                return;
            }
            // Clearing fromUrl here sends later saves and prepareCurrentItem calls through the
            // playlist branch, which holds the URL item that startPlayback appended.
            fromUrl = false;
            for (VideoItem dbItem : databaseItems) {
                if (dbItem.path != null && dbItem.path.equals(videoUrl)) {
                    item.path = videoUrl;
                    item.position = player.getCurrentPosition();
                    item.id = dbItem.id;
                    item.progress = progressPercent;
                    break;
                }
            }

            if (savedVideos.size() > 0 && findVideoId(savedVideos, playlist.get(playlistIndex).path) != 0) {
                item.path = playlist.get(currentIndex).path;
                item.position = player.getCurrentPosition();
                item.id = findVideoId(savedVideos, playlist.get(playlistIndex).path);
                item.progress = progressPercent;
                videoDatabase.updateVideo(item);
                return;
            }
            videoPath = videoUrl;
            // The URL path gets its own new row when no update branch returned.
            videoDatabase.addVideo(videoPath, player.getCurrentPosition(), progressPercent);
        }
    }

    /**
     * Reads the row chosen by the last prepareCurrentItem, not by the current window.
     */
    public final long getStoredPosition() {
        return videoDatabase.getVideo(currentVideoId).position;
    }

    /**
     * Returns the database id of the first item whose path equals videoPath, or 0 when none does.
     * Callers treat 0 as "absent", which assumes real ids are never 0. Every item's path must be
     * non-null.
     */
    public int findVideoId(ArrayList<VideoItem> list, String videoPath) {
        for (VideoItem item : list) {
            if (item.path.equals(videoPath)) {
                return item.id;
            }
        }
        return 0;
    }

    /**
     * Passing TIME_UNSET as time seeks to the window's default position. Shows the controls that
     * prepareCurrentItem hid.
     */
    public final void seekAndPlay(int index, long time) {
        player.seekTo(index, time);
        player.setPlayWhenReady(true);
        controlsLayout.setVisibility(View.VISIBLE);
    }

    public void readOrientation() {

        // Holds a Configuration.ORIENTATION_* value, not an ActivityInfo constant, and
        // toggleOrientation compares it as such.
        orientationConfig = this.getResources().getConfiguration().orientation;

    }

    /**
     * Must follow bindViews. The play and pause buttons share PlayPauseClickListener, and touches
     * on playerView go to onTouch in this class.
     */
    public final void setListeners() {

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        pauseButton.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        screenshotButton.setOnClickListener(new ScreenshotClickListener(this));
        resizeButton.setOnClickListener(new PlayerCounterClick(this));
        rotateButton.setOnClickListener(new PlayerOrientationClick(this));
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

        playerView.setOnTouchListener(this);

        lockButton.setOnClickListener(new PlayerControlsToggleClick(this));

        unlockButton.setOnClickListener(new ControlsShowClickListener(this));

        backButton.setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.popup_player).setOnClickListener(new PopupPlayerClickListener(this));
    }

    public final void initHelpers() {

        // Created first, because the database, playlist and brightness code all read from or write
        // to these preferences.
        videoPreferences = new PreferencesStore(this);

        // Starts empty, so startPlayback returns without a player when readIntent loads nothing.
        playlist = new ArrayList<>();
        videoDatabase = new VideoDatabase(this);
        databaseItems = new ArrayList<>();

        // Both handlers are bound to the UI thread's looper, so their callbacks can change views.
        controlsHandler = new Handler();
        hideHandler = new Handler();
    }

    /**
     * A new track selector and data source factory are made on each startPlayback. Both must exist
     * before buildMediaSource runs and before the player builder uses trackSelector.
     */
    public final void initMediaSources() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        // The data sources are given a bandwidth meter of their own.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "SongShakes"), new DefaultBandwidthMeter());

    }

    @SuppressLint("WrongConstant")
    public final void bindViews() {

        playerView = findViewById(R.id.main_list);
        nextButton = findViewById(R.id.id_message);

        pauseButton = findViewById(R.id.account_overview_quick_pay_button);

        playButton = findViewById(R.id.quick_pay);

        previousButton = findViewById(R.id.id_play_pause);

        resizeButton = findViewById(R.id.id_from);
        screenshotButton = findViewById(R.id.image_thumb);
        timeLabelStart = findViewById(R.id.start_ad);
        timeLabelEnd = findViewById(R.id.tv_msg);
        seekBar = findViewById(R.id.position);

        rotateButton = findViewById(R.id.id_play_pause_unified);

        topControls = findViewById(R.id.toolbar);
        brightnessInfoLayout = findViewById(R.id.player_overlay_brightness);
        brightnessBar = findViewById(R.id.player_overlay_brightness_progress_bar);
        brightnessPanel = findViewById(R.id.player_overlay_brightness_wrapper);
        brightnessText = findViewById(R.id.brightness_text);
        lockButton = findViewById(R.id.number_disabled);
        unlockButton = findViewById(R.id.id_doc_type_and_number);


        bottomControls = findViewById(R.id.toolbar_bottom);

        titleLabel = findViewById(R.id.book_desc_holder);


        volumeLayout = findViewById(R.id.player_overlay_volume);

        volumeBar = findViewById(R.id.player_overlay_volume_progress_bar);
        volumeIcon = findViewById(R.id.player_overlay_volume_icon);
        // The audio manager kept here is the one used by the volume gesture and by onDestroy.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        volumePanel = findViewById(R.id.player_overlay_volume_wrapper);
        volumeLabel = findViewById(R.id.volume_text);

        backButton = findViewById(R.id.id_logo);

        loadingIndicator = findViewById(R.id.account_overview_account_loading);

        resizeLabel = findViewById(R.id.start_ad_progress);
        controlsLayout = findViewById(R.id.appababy);

    }

    /**
     * A separate MediaPlayer is prepared in the background only to probe the file. Failures are
     * logged, and playback continues either way.
     */
    public void probeVideoSize(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (SecurityException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * The player will play when ready, there is no saved window, and the position is the default,
     * so the next startPlayback treats the start as fresh.
     */
    public void resetPlaybackState() {
        wasPlaying = true;
        resumeWindowIndex = -1;
        startPosition = C.TIME_UNSET;
    }

    /**
     * On API levels above 23 the player is built here and released in onStop. On 23 and below,
     * onResume builds it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            startPlayback();
        }
    }

    @Override
    public void onResume() {
        // Also rebuilds when player is null, for example when onPause released it and the activity
        // comes back without passing through onStop and onStart.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null)) {
            startPlayback();
        }

        if (floatingPermissionPending) {
            floatingPermissionPending = false;
            // Overlay permission is checked only on API 23 and above. Any other case shows a
            // toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                startFloatingService();
            } else {
                Toast.makeText(this, "not granted", Toast.LENGTH_SHORT).show();
            }
        }
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled here, and only RESULT_OK starts the floating service.
        // Every other code goes to the superclass.
        if (requestCode == 2084) {
            if (resultCode == RESULT_OK) {
                // Started here, so onResume does not start it a second time.
                floatingPermissionPending = false;
                startFloatingService();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved before release, while the player still holds the current position.
        savePlaybackState();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registrations: the accelerometer listener and the audio focus request.
        super.onDestroy();
        releasePlayer();
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(orientationSensorListener);
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    /**
     * True only when the top bar, bottom bar and rotate button are all VISIBLE. INVISIBLE fails
     * the inner test. While autoRotate keeps the rotate button GONE, this returns false.
     */
    public final boolean areControlsVisible() {

        if (topControls.getVisibility() != View.GONE && bottomControls.getVisibility() != View.GONE && rotateButton.getVisibility() != View.GONE) {
            return (topControls.getVisibility() == View.VISIBLE && bottomControls.getVisibility() == View.VISIBLE && rotateButton.getVisibility() == View.VISIBLE);
        }
        return false;
    }

    /**
     * Both times are cut to whole seconds first. For example, 90500 ms of 181000 gives 90/181 ≈
     * 0.497, which returns 49.
     */
    public int computeProgressPercent(long current, long total) {

        current = (int) (current / 1000);
        total = (int) (total / 1000);

        Double percent = Double.valueOf(0);

        percent = (double) current / (double) total;
        percent = percent * 100;
        return percent.intValue();
    }

    public Bitmap captureView(View view) {
        // The bitmap has the view's current size. A view not yet laid out has width or height 0,
        // and createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and writes it into a folder under external
     * storage, named by the current millis. The return value is the folder. An IOException while
     * writing is logged and rethrown.
     */
    public File saveScreenshot(Bitmap screenshot) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        screenshot.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        File screenshotDirectory = new File(Environment.getExternalStorageDirectory() + "/Foldername");
        // have the object build the directory structure, if needed.
        if (!screenshotDirectory.exists()) {
            screenshotDirectory.mkdirs();
        }

        try {

            File file = new File(screenshotDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            out.write(bytes.toByteArray());
            out.close();
            Log.d("Fabsolute", "File Saved::--->" + file.getAbsolutePath());
            Log.d("Sabsolute", "File Saved::--->" + screenshotDirectory.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return screenshotDirectory;

    }

    /**
     * For example, 3725000 ms is 1 h, 2 min, 5 s, which gives "1:2:05", and 65000 ms gives "1:05".
     * Hours appear only when above 0, seconds are padded to two digits, and minutes are not
     * padded.
     */
    public String formatTime(long timeMs) {
        String timeText = "";
        int hours = (int) (timeMs / (1000 * 60 * 60));
        int minutes = (int) (timeMs % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) (timeMs % (1000 * 60 * 60)) % (1000 * 60) / 1000;
        if (hours > 0) {
            timeText += hours + ":";
        }
        timeText += +minutes + ":";
        timeText += seconds < 10 ? "0" + seconds : seconds;
        return timeText;
    }

    /**
     * Click callback from the resume dialog. One button restores the saved position, the other
     * starts over and sets skipping, and the checkbox sets rememberChoice. When rememberChoice is
     * set, the chosen button also stores "resume" or "start" as the resume mode.
     */
    @Override
    public void onClicked(View view) {
        if (view.getId() == R.id.id_icon) {
            if (rememberChoice) {
                videoPreferences.setResumeMode("resume");
            }
            restoreSavedPosition();
        } else if (view.getId() == R.id.folder_setting) {
            if (rememberChoice) {
                videoPreferences.setResumeMode("start");
            }
            skipping = true;
            seekAndPlay(playlistIndex, C.TIME_UNSET);
        } else if (view.getId() == R.id.window) {
            if (((CheckBox) view).isChecked()) {
                rememberChoice = true;
            } else {
                rememberChoice = false;
            }
        }
    }

}
