/*
 * Lists the device's videos grouped by folder and offers a search view, a bar for the last played
 * video, multi-selection of folders, and rename, delete, hide and properties actions on folders.
 * Setup runs from onCreate when read storage access is already held, or from
 * onRequestPermissionsResult after a grant: it binds views, creates the lists, scans, builds the
 * adapter, then loads ads. The scan fills videos and then the parallel lists folderNames,
 * folderPaths and videoCounts, which share one index, the adapter position, used by rename, delete
 * and properties. Changes to folders on the removable card go through a document tree the user
 * picks. Asking for that tree sets a pending flag, and onActivityResult reads the flag to finish
 * the deferred delete, rename or hide. Click, dialog and ad handlers are built with this activity
 * as their argument.
 */
package com.renvavex.videocall.renvavex.Activity;

import androidx.core.app.ActivityCompat;

import adapters.FolderAdapter;
import adapters.ImageAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.PermissionChecker;

import database.VideoDatabase;
import database.VideoItem;

import decorations.ItemSpacingDecoration;

import dialogs.BottomSheetMenu;

import androidx.documentfile.provider.DocumentFile;

import androidx.fragment.app.FragmentManager;

import app.ui.handlers.ClearSearchClickListener;
import app.ui.handlers.CloseSearchClickListener;
import app.ui.handlers.DeleteConfirmListener;
import app.ui.handlers.ExitDialogListener;
import app.ui.handlers.MainActionClick;
import app.ui.handlers.MainAdListener;
import app.ui.handlers.MainCancelDialogListener;
import app.ui.handlers.MainDialogDismissClick;
import app.ui.handlers.MainDismissAndHideClick;
import app.ui.handlers.MainFolderRenameTask;
import app.ui.handlers.MainEmptyAdListener;
import app.ui.handlers.MainNativeAdListener;
import app.ui.handlers.MainOverflowMenuClick;
import app.ui.handlers.MainPlayerLaunchClick;
import app.ui.handlers.MainPopMenuClick;
import app.ui.handlers.MainRefreshClick;
import app.ui.handlers.MainRefreshTask;
import app.ui.handlers.MainSwipeRefreshListener;
import app.ui.handlers.MainEmptyAdCallback;
import app.ui.handlers.MainVideoListClick;
import app.ui.handlers.RenameConfirmListener;
import handlers.SearchTextWatcher;

import helpers.PreferencesStore;
import helpers.VideoScanner;

import com.bumptech.glide.Glide;

import listeners.OnItemClickListener;

import models.FolderEntry;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import utils.FileNameUtil;
import utils.MessageUtil;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for folder and search list items, for the bottom-sheet options
 * passed to onPopupAction, and for the popup menu handled in onMenuItemClick.
 */
public class HDMXPlayerMainActivity extends AppCompatActivity implements
        OnItemClickListener, BottomSheetMenu.OnMenuOptionListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so every instance of the activity shares it and it outlives any one instance. It is
     * set by the menu's select-all, cleared again by that same item, by any checkbox toggle and by
     * resetSelection.
     */
    public static boolean selectAll;
    public FolderAdapter folderAdapter;
    public FrameLayout nativeAdContainer;
    /**
     * Every scanned video, minus the entries whose file no longer exists. filterVideos searches
     * it, refreshPlaybackInfo looks up the last path in it, and removeMissingDurations compares
     * stored rows against it.
     */
    public ArrayList<FolderEntry> videos;
    public FrameLayout bannerAdContainer;
    public VideoDatabase databaseHelper;
    public AdView adView;
    public ItemSpacingDecoration itemDecoration;
    public InterstitialAd mInterstitialAd;
    public EditText searchEditText;
    public FileNameUtil uriPermissionHelper;
    /**
     * Holds the result of the last extractVolumeName call, which is returned again when the
     * canonical path cannot be resolved.
     */
    public String selectedVolumeName;
    /**
     * Rebuilt on each filterVideos call, and indexed by position when a search result is tapped in
     * onItemClick.
     */
    public ArrayList<FolderEntry> searchedVideos;
    public FragmentManager fragmentManager;
    public String newFilePath;
    public ImageView lastVideoThumbnail;
    public ImageView cancelSelectionBtn;
    public ImageView deleteSelectedBtn;
    public ImageView selectionMenuBtn;
    public ImageView closeSearchBtn;
    public ImageView clearSearchBtn;
    public ImageView moreOptionsBtn;
    /**
     * This flag, pendingRename and pendingDocumentRename are each set before openFolderPicker and
     * cleared in onActivityResult. They are checked in the order rename, delete, document rename,
     * so one picked tree finishes at most one deferred action.
     */
    public boolean pendingSdCardDelete;
    public boolean pendingRename;
    public RecyclerView.LayoutManager linearLayoutManager;
    /**
     * Forwarded as "ad_data" to the folder's video list screen only when it holds at least one
     * item.
     */
    public ArrayList<Object> adData;
    /**
     * Video counts as text, one per folder, at the same index as folderNames and folderPaths.
     */
    public ArrayList<String> videoCounts;
    /**
     * Entries to hide once tree access is granted. Each entry's number field is parsed as an int
     * and stored as the locked record's index.
     */
    public ArrayList<FolderEntry> pendingVideos;
    public ArrayList<VideoItem> lockedFolders;
    /**
     * Folder paths the user has checked. The delete action walks it, and the adapter has these
     * paths removed after a delete.
     */
    public ArrayList<String> selectedPaths;
    public String pendingNewName;
    public String pendingDeletePath;
    public String pendingFolderPath;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Target of the latest rename. It is built before the rename runs, so the media scan
     * afterwards can use its absolute path.
     */
    public File renamedFile;
    /**
     * Remembered so that closeSearch can show the last played bar again after search hid it.
     */
    public boolean lastPlayerShown;
    public RelativeLayout rootLayout;
    public RelativeLayout layoutLastPlayer;
    public RelativeLayout lockFolderLayout;
    public RelativeLayout rlEmptyList;
    public RelativeLayout rlNormalLayout;
    public RecyclerView rcSearchedView;
    /**
     * Stays null when no card is detected. extractVolumeName results are compared to it with
     * equalsIgnoreCase, which is false for a null argument, so every path then takes the plain
     * File route.
     */
    public String sdCardName;
    public ImageAdapter imgAdapter;
    public PreferencesStore preferenceHelper;
    public Toolbar toolbar;
    public TextView emptyStateText;
    public int selectedCount;
    public TextView selectedCountText;
    /**
     * Stays false until the first onResume after setup. That way the first resume does not rescan
     * the list onCreate just built, and later resumes do.
     */
    public boolean resumed;
    public TextView durationTxt;
    public boolean pendingDocumentRename;
    public TextView vidNameText;
    public MessageUtil mediaScanner;
    /**
     * Gates the reload in onResume, so an activity that never got storage access does not touch
     * the unbound views.
     */
    public boolean permissionsGranted;
    public ArrayList<String> folderNames;
    /**
     * While true, onResume skips the reload so the search results stay on screen. closeSearch
     * clears it.
     */
    public boolean mSearchMode;
    public ArrayList<String> folderPaths;
    /**
     * Request code for requestStoragePermission. onRequestPermissionsResult also compares it with
     * the literal 100, so the two must stay equal.
     */
    public int permissionRequestCode = 100;
    public boolean allSelectMode = false;
    /**
     * Counts permission results with any other request code. Only the first of them shows the
     * rationale snackbar.
     */
    public int permissionCheck = 0;

    // Requests a fresh interstitial ad for the given activity.
    public static void loadInterstitialAd(HDMXPlayerMainActivity activity) {
        // mInterstitialAd is only created in onCreate's granted branch, so calling this before
        // that branch has run dereferences null.
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.mInterstitialAd.loadAd(adRequest);
    }

    // Shows the last played video bar when that video is still present in the scanned list.
    public final void refreshPlaybackInfo() {
        // An empty stored path means nothing has been played, and the bar is left in whatever
        // state it had.
        if (!preferenceHelper.getLastVideoPath().equalsIgnoreCase("")) {
            lastPlayerShown = true;
            String lastVideoPath = preferenceHelper.getLastVideoPath();
            // The stored path is matched by substring against each entry's path. The first match
            // fills the bar and returns at once.
            for (FolderEntry entry : videos) {
                if (entry.filePath != null && entry.filePath.contains(lastVideoPath)) {
                    layoutLastPlayer.setVisibility(View.VISIBLE);
                    String lastVideoName = new File(preferenceHelper.getLastVideoPath()).getName();
                    // The shown name is cut at the first dot, so "clip.part1.mp4" shows "clip"; a
                    // name with no dot is shown whole.
                    vidNameText.setText(lastVideoName.indexOf(".") < 0 ? lastVideoName : lastVideoName.substring(0, lastVideoName.indexOf(".")));
                    Glide.with(this).load(preferenceHelper.getLastVideoPath()).into(lastVideoThumbnail);
                    // Both durations come from the default shared preferences under
                    // "video_duration" and "video_total", each "00:00" when unset, and are joined
                    // as played/total, for example "03:10/12:45".
                    PreferencesStore durationStore = preferenceHelper;
                    durationStore.prefs = PreferenceManager.getDefaultSharedPreferences(durationStore.context);
                    String playedDuration = durationStore.prefs.getString("video_duration", "00:00");
                    PreferencesStore totalStore = preferenceHelper;
                    totalStore.prefs = PreferenceManager.getDefaultSharedPreferences(totalStore.context);
                    String totalDuration = totalStore.prefs.getString("video_total", "00:00");
                    durationTxt.setText(String.format("%s/%s", playedDuration, totalDuration));
                    return;
                }
                // Each entry checked before a match hides the bar. So with no match at all the bar
                // ends hidden, and with an empty list it keeps its old state.
                lastPlayerShown = false;
                layoutLastPlayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new adapter and layout manager on every call and hands clicks back to this
     * activity. With no folders it hides the spinner and shows the empty text instead.
     */
    public final void populateVideoList() {
        try {
            if (folderNames != null && !folderNames.isEmpty()) {
                emptyStateText.setVisibility(View.GONE);
                folderAdapter = new FolderAdapter(folderNames, videoCounts, this);
                linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(folderAdapter);
                folderAdapter.clickListener = this;
                progressBar.setVisibility(View.GONE);
                return;
            }
            progressBar.setVisibility(View.GONE);
            emptyStateText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its two buttons. Each button's
     * handler is given this activity, and the dialog is kept in the dialog field.
     */
    public final void showSetupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View introLayout = getLayoutInflater().inflate(R.layout.layout_permission_welcome, null);
        builder.setView(introLayout);
        builder.setCancelable(false);

        String title = getString(R.string.intro_title);
        TextView header = introLayout.findViewById(R.id.welcome_text);
        // The header is the intro title, a space, then the enjoy text.
        header.setText(title.concat(new StringBuilder(" ").append(getString(R.string.enjoy_text)).toString()));

        Button no_thanks = introLayout.findViewById(R.id.no_thanks_button);
        no_thanks.setOnClickListener(new MainDismissAndHideClick(this));

        Button allow = introLayout.findViewById(R.id.allow_button);
        allow.setOnClickListener(new MainDialogDismissClick(this));

        dialog = builder.create();
        dialog.show();
    }

    // Scans the device videos and groups them by folder, counting the videos of each folder.
    public void scanVideoFiles() {
        // All four lists are cleared first, so a rescan replaces the earlier results instead of
        // adding to them.
        videos.clear();
        folderNames.clear();
        folderPaths.clear();
        videoCounts.clear();
        progressBar.setVisibility(View.VISIBLE);
        new VideoScanner().scanVideos(this, videos);
        // Entries whose file is gone are removed. i is stepped back after each removal, so the
        // entry that slides into slot i is checked as well.
        for (int i = 0; i < videos.size(); i++) {
            if (!new File(videos.get(i).filePath).exists()) {
                videos.remove(i);
                i--;
            }
        }
        for (int i = 0; i < videos.size(); i++) {
            int j;
            // Linear search ignoring case. j reaching the list size means the folder is new. The
            // first video seen for a folder gives its path, so videos in folders "A", "B", "a"
            // yield the names [A, B] and the parent paths of the first A file and the first B
            // file.
            for (j = 0; j < folderNames.size() && !folderNames.get(j).equalsIgnoreCase(videos.get(i).folderName); j++) {
            }
            if (j == folderNames.size()) {
                folderNames.add(videos.get(i).folderName);
                folderPaths.add(String.valueOf(new File(videos.get(i).filePath).getParentFile()));
            }
        }
        // count ends as the number of matching videos, written as text. Three videos in a folder
        // step number through 1, 2, 3 and leave count as "3". Every folder name came from some
        // video, so count is never left empty.
        for (String folderName : folderNames) {
            String count = "";
            int number = 1;
            for (int i = 0; i < videos.size(); i++) {
                if (folderName.equalsIgnoreCase(videos.get(i).folderName)) {
                    count = String.valueOf(number);
                    number++;
                }
            }
            videoCounts.add(count);
        }
    }

    /**
     * Rescans and rebuilds the list and the last played bar. The spacing decoration is removed
     * before rebuilding.
     */
    public void reloadVideos() {
        recyclerView.removeItemDecoration(itemDecoration);
        scanVideoFiles();
        populateVideoList();
        refreshPlaybackInfo();

        try {
            // notifyDataSetChanged only runs when folders exist, since populateVideoList only
            // makes an adapter in that case.
            if (folderNames != null && !folderNames.isEmpty()) {
                folderAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListeners() {
        clearSearchBtn.setOnClickListener(new ClearSearchClickListener(this));
        closeSearchBtn.setOnClickListener(new CloseSearchClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Enters selection mode: it shows the selection bar in place of the normal bar and redraws the
     * list with allSelectMode set. Empty videoCounts means there are no folders, so it only shows
     * a message.
     */
    public final void showLockedFolders() {
        try {
            if (this.videoCounts.isEmpty()) {
                MessageUtil.show(this, "No Folder Available");
                return;
            }
            this.allSelectMode = true;
            this.lockFolderLayout.setVisibility(View.VISIBLE);
            this.rlNormalLayout.setVisibility(View.GONE);
            this.folderAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtil.show(this, "Some error occur");
        }
    }

    public final void showPermissionSnackbar() {
        try {
            // An indefinite snackbar stays until its OK action is tapped, and the action's handler
            // gets this activity.
            Snackbar snackbar =
                    Snackbar.make(rootLayout, R.string.permission_rationale, Snackbar.LENGTH_INDEFINITE);

            MainRefreshClick listener = new MainRefreshClick(this);
            snackbar.setAction("OK", listener);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the videos whose name contains the query in the search list.
    public void filterVideos(String query) {
        // Case-insensitive substring match on the title. An empty query matches every video. A new
        // adapter is made per call, and taps come back to onItemClick with the ll_container id.
        searchedVideos = new ArrayList<>();
        for (FolderEntry entry : videos) {
            if (entry.title.toLowerCase().contains(query.toLowerCase())) {
                searchedVideos.add(entry);
            }
        }
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        imgAdapter = new ImageAdapter(searchedVideos, this);
        rcSearchedView.setVisibility(View.VISIBLE);
        layoutLastPlayer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        rcSearchedView.setAdapter(imgAdapter);
        rcSearchedView.setLayoutManager(linearLayoutManager);
        imgAdapter.clickListener = this;
    }

    // Deletes a folder, through the document tree when it lies on the SD card.
    public final void handleFolderPick(String folderPath) {
        // The volume name of the path is compared with the card's name. Paths on the card never
        // reach the File deletion below.
        if (extractVolumeName(folderPath).equalsIgnoreCase(sdCardName)) {
            pendingDeletePath = folderPath;
            List<UriPermission> permissionList = getContentResolver().getPersistedUriPermissions();
            // With no persisted grant the delete is marked pending; it runs after the user
            // picks the tree in onActivityResult.
            if (permissionList.size() <= 0) {
                pendingSdCardDelete = true;
                openFolderPicker();
            } else if (hasPersistedPermission(permissionList)) {
                deleteDocumentFile(this, permissionList.get(0).getUri(), pendingDeletePath);
            }
            return;
        }
        // Internal storage path: files are deleted directly, then a list refresh is posted.
        try {
            File fileOrDirectory = new File(folderPath);
            deleteRecursively(fileOrDirectory);
            refreshListDelayed();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 99 is the tree picker started by openFolderPicker. A cancelled pick gives
        // no RESULT_OK and leaves every pending flag set.
        if (resultCode == RESULT_OK && requestCode == 99 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // The picked tree is saved and a persistable read and write grant is taken. Later
                // calls then find it in getPersistedUriPermissions, where hasPersistedPermission
                // matches it against the saved URI.
                if (uriPermissionHelper.isSdCardUri(treeUri)) {
                    Uri uri = data.getData();
                    preferenceHelper.saveSdCardUri(uri.toString());
                    getContentResolver().takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    if (pendingRename) {
                        this.pendingRename = false;
                        // Hide each pending folder by prefixing its name with a dot.
                        ArrayList<FolderEntry> selected = pendingVideos;
                        for (int i = 0; i < selected.size(); i++) {
                            // The tree root is resolved anew for each entry because the walk below
                            // replaces documentFile as it descends.
                            DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
                            File item = new File(selected.get(i).filePath);
                            int position = Integer.parseInt(selected.get(i).number);
                            // For "/storage/ABCD-1234/Movies/Clips" the split gives "", "storage",
                            // "ABCD-1234", "Movies", "Clips", so the walk from index 3 starts at
                            // "Movies" directly under the tree root.
                            String[] segments = item.getPath().split("\\/");

                            // Each step moves one directory deeper by display name; once a name is
                            // missing, documentFile stays null and the item is skipped.
                            for (int j = 3; j < segments.length; j++) {
                                if (documentFile != null) {
                                    documentFile = documentFile.findFile(segments[j]);
                                }
                            }
                            if (documentFile != null) {
                                File originalFile = new File(selected.get(i).filePath);
                                String currentFile = selected.get(i).filePath;
                                String destDir = originalFile.getParent();
                                // The hidden path keeps the parent and prefixes the name with a
                                // dot, so "/storage/ABCD-1234/Movies" becomes
                                // "/storage/ABCD-1234/.Movies".
                                newFilePath = new File(destDir, new StringBuilder(".").append(originalFile.getName()).toString()).getPath();
                                String hiddenPath = newFilePath;
                                // DocumentFile.renameTo takes a display name, not a path, hence
                                // only the text after the last slash is passed.
                                if (documentFile.renameTo(hiddenPath.substring(hiddenPath.lastIndexOf("/") + 1))) {
                                    mediaScanner.scanMedia(currentFile, this);
                                    VideoItem lockedFolder = new VideoItem();
                                    lockedFolder.index = position;
                                    lockedFolder.path = newFilePath;
                                    lockedFolder.name = new File(lockedFolder.path).getName();
                                    // The list is replaced by the stored one, the new record is
                                    // appended and the result saved, so each successful hide adds
                                    // exactly one stored record.
                                    lockedFolders.clear();
                                    lockedFolders = preferenceHelper.loadLockedFolders();
                                    lockedFolders.add(lockedFolder);
                                    preferenceHelper.saveLockedFolders(lockedFolders);

                                    MessageUtil.showSnackbar(this, recyclerView, "Folder is locked");
                                    refreshListDelayed();
                                }
                            }
                        }
                    } else if (pendingSdCardDelete) {
                        pendingSdCardDelete = false;
                        deleteDocumentFile(this, treeUri, pendingDeletePath);
                    } else if (pendingDocumentRename) {
                        pendingDocumentRename = false;
                        renameDocumentFile(Uri.parse(preferenceHelper.getSdCardUri()),
                                pendingFolderPath,
                                pendingNewName);
                    }
                } else {
                    // A tree that is not the card shows a message and reopens the picker, and the
                    // pending flag stays set for the next pick.
                    MessageUtil.showSnackbar(this, recyclerView, "Please select SDCARD");
                    openFolderPicker();
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 100) {
            Settings.System.canWrite(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack before the default handling. A failing pop is logged so
        // that back handling still continues.
        try {
            this.fragmentManager.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        InterstitialAd interstitialAd = this.mInterstitialAd;
        // mInterstitialAd is null whenever the onCreate ad setup did not run, hence the null check
        // before isLoaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hdmx_activity_main);

        // On API 23 and later, asks with code 1 for whichever storage permissions are missing. The
        // write permission is listed first when it is missing, and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission =
                    PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission =
                    PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> permissions = new ArrayList<>();

            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[permissions.size()]), 1);
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootLayout = findViewById(R.id.main_layout);

        // With read access already held, setup runs now. Otherwise permissionsGranted stays false
        // and requestStoragePermission is called.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showSetupDialog();
            ensureAppFolder();
            permissionsGranted = true;
            progressBar = findViewById(R.id.p_bar);
            progressBar.setVisibility(View.VISIBLE);
            databaseHelper = new VideoDatabase(this);
            resumed = false;
            toolbar = findViewById(R.id.app_toolbar);
            setSupportActionBar(toolbar);

            // bindViews and initFields must come before the listeners and the scan, which use the
            // views and lists they create.
            bindViews();
            initFields();
            moreOptionsBtn.setOnClickListener(new MainPopMenuClick(this));
            setClickListeners();
            scanVideoFiles();
            populateVideoList();
            refreshPlaybackInfo();
            // Needs the videos list the scan just filled, since stored rows are compared against
            // it.
            removeMissingDurations();
            swipeRefreshLayout.setOnRefreshListener(new MainSwipeRefreshListener(this));
            // Runs before any delete or rename, so sdCardName is set when volume names are
            // compared.
            detectSdCardName();
            setListeners();

            // Banner ad sized to the screen width.
            bannerAdContainer = findViewById(R.id.rl_adContainer);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.Admob_banner));
            bannerAdContainer.addView(adView);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = adRequestBuilder.build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The adaptive banner takes the width in dp, widthPixels divided by density: 1080 px
            // at density 2.75 gives 392.7, cast to 392.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            // The interstitial is loaded once here. loadInterstitialAd issues a new request on the
            // same object.
            InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.Admob_intersitial));
            interstitialAd.setAdListener(new MainEmptyAdListener(this));
            mInterstitialAd = interstitialAd;
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
            // Returning here skips the permission request below, which only runs when read access
            // was missing.
            return;
        }
        permissionsGranted = false;
        requestStoragePermission();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Toggles between two branches. The first tap adds every folder path and counts up, so
            // 4 folders end at "4  items selected". The next tap removes those paths and, with the
            // count already reset to 0 above, shows the choose-media text.
            case R.id.all_select:
                allSelectMode = true;
                selectedCount = 0;
                if (!selectAll) {
                    selectAll = true;
                    for (int i = 0; i < folderPaths.size(); i++) {
                        selectedPaths.add(folderPaths.get(i));
                        selectedCount++;
                        updateSelectedCount(selectedCount);
                        folderAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                selectAll = false;
                for (int i = 0; i < folderPaths.size(); i++) {
                    selectedPaths.remove(folderPaths.get(i));
                    updateSelectedCount(selectedCount);
                    folderAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.select_all:
                break;
            case R.id.lockmenu:
                showLockedFolders();
                break;
            default:
                // Items not handled here return false, so the menu is not marked as consumed.
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request sent with code 1 from onCreate is the one the user answers, since a second
        // request is refused while it is pending, so it is handled as permissionRequestCode.
        if (requestCode == 1) requestCode = permissionRequestCode;
        if (requestCode == permissionRequestCode) {
            // Shows the rationale snackbar for each requested permission that the system says
            // needs an explanation.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showPermissionSnackbar();
                }
            }

            // A first granted result is enough to create the app folder. Full setup waits for a
            // second granted result.
            if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ensureAppFolder();
            }

            // Needs at least two results. If onCreate asked for only one permission, the array
            // holds one entry and setup does not run from here.
            if (requestCode == 100 && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showSetupDialog();
                permissionsGranted = true;
                ensureAppFolder();
                permissionsGranted = true;
                progressBar = findViewById(R.id.p_bar);
                progressBar.setVisibility(View.VISIBLE);
                databaseHelper = new VideoDatabase(this);
                resumed = false;
                toolbar = findViewById(R.id.app_toolbar);
                setSupportActionBar(toolbar);

                bindViews();
                initFields();
                moreOptionsBtn.setOnClickListener(new MainPopMenuClick(this));
                setClickListeners();
                scanVideoFiles();
                populateVideoList();
                refreshPlaybackInfo();
                removeMissingDurations();
                swipeRefreshLayout.setOnRefreshListener(new MainSwipeRefreshListener(this));
                detectSdCardName();
                setListeners();

                // Native ad loaded into the small container.
                nativeAdContainer = findViewById(R.id.small_native_ad_container);
                String adUnitId = getString(R.string.id_banner_ad_unit_id_test);
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
                MainNativeAdListener nativeAdListener = new MainNativeAdListener(this);
                adLoaderBuilder.forUnifiedNativeAd(nativeAdListener);

                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                optionsBuilder.setVideoOptions(videoOptions);
                NativeAdOptions adOptions = optionsBuilder.build();
                adLoaderBuilder.withNativeAdOptions(adOptions);

                MainAdListener adListener = new MainAdListener(this);
                adLoaderBuilder.withAdListener(adListener);

                AdLoader adLoader = adLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
            return;
        }
        // Results with other codes are counted, and only the first of them shows the snackbar.
        permissionCheck++;
        if (permissionCheck == 1) {
            showPermissionSnackbar();
        }
    }

    /**
     * Leaves selection mode: it clears the flags, count and selected paths, restores the normal
     * bar and redraws the list.
     */
    public void resetSelection() {
        selectAll = false;
        selectedCount = 0;
        allSelectMode = false;
        selectedCountText.setText(R.string.choose_media);
        rlNormalLayout.setVisibility(View.VISIBLE);
        lockFolderLayout.setVisibility(View.GONE);
        selectedPaths.clear();
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Returns from search to the folder list and re-enables pull-to-refresh, which works only
     * while search is closed.
     */
    public void closeSearch() {
        mSearchMode = false;
        swipeRefreshLayout.setEnabled(true);
        searchEditText.setText("");
        ArrayList<FolderEntry> searchResults = searchedVideos;
        if (searchResults != null) {
            searchResults.clear();
        }
        recyclerView.setVisibility(View.VISIBLE);
        rlNormalLayout.setVisibility(View.VISIBLE);
        rlEmptyList.setVisibility(View.GONE);
        rcSearchedView.setVisibility(View.GONE);

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            // getCurrentFocus can return null, so a new View stands in to avoid dereferencing null
            // when asking for a window token.
            if (view == null) {
                view = new View(this);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (lastPlayerShown) {
            layoutLastPlayer.setVisibility(View.VISIBLE);
        }

        // Only after the first resume. Before that the bar was filled during setup.
        if (resumed) {
            refreshPlaybackInfo();
        }
    }

    // Removes duration entries of videos that are no longer available.
    public final void removeMissingDurations() {
        ArrayList<VideoItem> dbItems = databaseHelper.getVideos();
        List<String> dbItemsPath = new ArrayList<>();
        List<String> currentPaths = new ArrayList<>();

        for (FolderEntry fileItem : videos) {
            currentPaths.add(fileItem.filePath);
        }

        for (VideoItem item : dbItems) {
            dbItemsPath.add(item.path);
        }
        // One VideoItem is reused, and only its id is set before each delete.
        VideoItem itemToRemove = new VideoItem();
        for (int i = 0; i < dbItemsPath.size(); i++) {
            // A stored path missing from the current scan is deleted by the row id found for that
            // path, or by id 0 when no row matches. A writable handle is opened and closed for
            // each deletion.
            if (!currentPaths.contains(dbItemsPath.get(i))) {
                itemToRemove.id = findDurationById(dbItems, dbItemsPath.get(i));
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                db.delete("duration_table", "id = ?", new String[]{String.valueOf(itemToRemove.id)});
                db.close();
            }
        }
    }

    /**
     * The type and position go to the Delete button's listener. onDialogAction handles "action",
     * which covers all selected paths, and "Bottom", which covers one position.
     */
    public void confirmDelete(String type, int position) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.attention_caps);
            builder.setMessage(R.string.warning);
            DeleteConfirmListener deleteListener = new DeleteConfirmListener(this, type, position);
            builder.setPositiveButton("Delete", deleteListener);
            ExitDialogListener cancelListener = new ExitDialogListener(this);
            builder.setNegativeButton("Cancel", cancelListener);
            builder.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Deletes the files below a folder; folders themselves are only walked through.
    public final void deleteRecursively(File fileOrDirectory) throws IOException {
        try {
            if (fileOrDirectory.isDirectory()) {
                // Recurses into each child. Only plain files are deleted, and the directories
                // themselves remain.
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                }
            } else if (fileOrDirectory.delete()) {
                mediaScanner.scanMedia(fileOrDirectory.getAbsolutePath(), this);
                FolderAdapter adapter = folderAdapter;
                adapter.removeItems(selectedPaths);
                adapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * pos indexes folderPaths. A blank name, or one equal to the current name ignoring case, does
     * nothing, so renaming "Movies" to "movies" is skipped without a message.
     */
    public void renameVideo(String newName, int pos) {
        String folderPath = folderPaths.get(pos);
        String oldName = new File(folderPaths.get(pos)).getName();
        if (newName.trim().length() != 0 && !newName.equalsIgnoreCase(oldName)) {
            String volumeName = extractVolumeName(folderPath);
            if (volumeName.equalsIgnoreCase(sdCardName)) {
                // Keep the values until SD card access is granted.
                pendingFolderPath = folderPath;
                pendingNewName = newName;

                List<UriPermission> permissionList = getContentResolver().getPersistedUriPermissions();
                boolean sdCardAccess = (permissionList.size() > 0 && hasPersistedPermission(permissionList));
                if (sdCardAccess) {
                    renameDocumentFile(Uri.parse(preferenceHelper.getSdCardUri()), folderPath, newName);
                } else {
                    pendingDocumentRename = true;
                    openFolderPicker();
                }
            } else {
                File currentFile = new File(folderPath);
                if (currentFile.exists()) {
                    renamedFile = new File(currentFile.getParent(), newName);
                }
                // renamedFile is only assigned when the current file exists; otherwise the rename
                // is not tried and the error is shown.
                if (currentFile.exists() && currentFile.renameTo(renamedFile)) {
                    mediaScanner.scanMedia(renamedFile.getAbsolutePath(), this);
                    progressBar.setVisibility(View.VISIBLE);
                    refreshAfterDelay();
                } else {
                    MessageUtil.showSnackbar(this, recyclerView, "Some error occurs");
                }
            }
        }
    }

    /**
     * Walks the tree from the same index 3 as onActivityResult. A segment that is not found leaves
     * documentFile null, and then nothing is deleted or removed.
     */
    public void deleteDocumentFile(Context context, Uri uri, String selectedFolderPath) {
        try {
            DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
            String[] segments = new File(selectedFolderPath).getPath().split("\\/");
            for (int i = 3; i < segments.length; i++) {
                if (documentFile != null) {
                    documentFile = documentFile.findFile(segments[i]);
                }
            }
            if (documentFile != null) {
                boolean deleted = false;
                // An exception from deleteDocument leaves deleted false, so no toast and no
                // refresh follow.
                try {
                    deleted = DocumentsContract.deleteDocument(context.getContentResolver(), documentFile.getUri());
                } catch (Exception ignored) {
                }
                if (deleted) {
                    Toast.makeText(this, selectedPaths.size() + " Video Is Deleted", Toast.LENGTH_SHORT).show();
                    refreshListDelayed();
                }
                // Once the document was found, the adapter drops the selected paths whether or not
                // the delete succeeded.
                FolderAdapter adapter = folderAdapter;
                adapter.removeItems(selectedPaths);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the first row whose path equals the given one exactly, case included, or 0
     * when none does.
     */
    public int findDurationById(ArrayList<VideoItem> dbItems, String path) {
        for (VideoItem item : dbItems) {
            if (item.path.equals(path)) {
                return item.id;
            }
        }
        return 0;
    }

    @Override
    public void onPopupAction(String action, int pos) {
        // Actions come from the bottom sheet. pos indexes the three parallel lists, so the
        // properties dialog shows the folder's path and video count together.
        if (action.equalsIgnoreCase("properties_main")) {
            new AlertDialog.Builder(this).setTitle(folderNames.get(pos))
                    .setMessage("Location: " + folderPaths.get(pos) + "\nVideos: " + videoCounts.get(pos))
                    .setPositiveButton(R.string.ok, null).show();
        } else if (action.equalsIgnoreCase("rename_main")) {
            // The rename dialog starts with the current name filled in, and its confirm listener
            // gets the input and the position.
            final String folderName = folderNames.get(pos);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final EditText input = new EditText(this);
            input.setText(folderName);

            builder.setView(input);
            builder.setTitle("Rename to");
            builder.setPositiveButton("Rename", new RenameConfirmListener(this, input, pos));
            builder.setNegativeButton(R.string.cancel, new MainCancelDialogListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (action.equalsIgnoreCase("delete_main")) {
            // Delete goes through the confirm dialog with type "Bottom", so only the folder at pos
            // is deleted.
            confirmDelete("Bottom", pos);
        }
    }

    // Fills the native ad view with the assets of the loaded ad.
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        // Lifecycle callbacks are set on the video controller before the views are wired.
        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new MainEmptyAdCallback(this));
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        ImageView mainImageView = nativeAdView.findViewById(R.id.ad_image);
        // With video content the media view is used. Otherwise the first image's drawable fills
        // the image view, so the ad needs at least one image.
        if (videoController.hasVideoContent()) {
            nativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            nativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Missing optional assets are hidden. Stars and advertiser use INVISIBLE and keep their
        // layout space, while icon, price and store use GONE and collapse.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registers the ad last, after every asset view has been assigned and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The thumbnail opens the bottom sheet with the position and folder name. The folder row
        // opens its video list. A search row plays that video.
        if (view.getId() == R.id.img_folder_thumbnail) {
            BottomSheetMenu bottomSheetMenu = new BottomSheetMenu();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", position);
            bundle.putString("name_file", folderNames.get(position));

            bottomSheetMenu.setArguments(bundle);
            bottomSheetMenu.show(getSupportFragmentManager(), "exampleBottomSheet");
        } else if (view.getId() == R.id.ll_folder_container) {
            // Selection is cleared before leaving, so the list is back in normal mode on return.
            resetSelection();
            try {
                Intent launchIntent = new Intent(this, HDMXPlayerVideoList.class);
                launchIntent.putExtra("FROM", "main_page");
                launchIntent.putExtra("mName", this.folderNames.get(position));
                if (adData != null && !adData.isEmpty()) {
                    launchIntent.putParcelableArrayListExtra("ad_data", (ArrayList) adData);
                }
                startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.ll_container) {
            Intent intent = new Intent(this, HDMXPlayerPlayer.class);
            intent.putExtra("FROM", "main_search");
            // position indexes searchedVideos, the list the search adapter was built from.
            intent.putExtra("video_url_search", this.searchedVideos.get(position).filePath);
            startActivity(intent);
        }
    }

    /**
     * Finds the folder in the tree by walking its path segments. A missing segment does nothing,
     * without a message.
     */
    public final void renameDocumentFile(Uri originFolderUri, String selectedFolderPath, String newFileName) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(this, originFolderUri);
        String[] segments = new File(selectedFolderPath).getPath().split("\\/");
        for (int i = 3; i < segments.length; i++) {
            if (documentFile != null) {
                documentFile = documentFile.findFile(segments[i]);
            }
        }
        if (documentFile != null) {
            // renamedFile is built on the local parent path, so the media scan gets a path in the
            // File form and not a document URI.
            renamedFile = new File(new File(selectedFolderPath).getParent(), newFileName);
            if (documentFile.renameTo(renamedFile.getName())) {
                mediaScanner.scanMedia(renamedFile.getAbsolutePath(), this);
                progressBar.setVisibility(View.VISIBLE);
                refreshAfterDelay();
            } else {
                MessageUtil.showSnackbar(this, recyclerView, "some Error occurs");
            }
        }
    }

    /**
     * Static bridge that forwards to the instance method of the same name.
     */
    public static void populateNativeAdView(HDMXPlayerMainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
        activity.populateNativeAdView(nativeAd, nativeAdView);
    }

    // Returns the roots of removable storage volumes.
    public static String[] getStorageVolumes(Context context) {
        // Paths listed in the SECONDARY_STORAGE environment variable count as removable too, in
        // addition to volumes the system reports as removable.
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        List<String> volumeRoots = new ArrayList<>();
        for (File file : context.getExternalFilesDirs(null)) {
            // Cuts each app files directory at "/Android", so
            // "/storage/ABCD-1234/Android/data/…/files" yields the volume root
            // "/storage/ABCD-1234".
            String path = file.getPath().split("/Android")[0];
            if (Environment.isExternalStorageRemovable(file) || secondaryStorage != null && secondaryStorage.contains(path)) {
                volumeRoots.add(path);
            }
        }
        return volumeRoots.toArray(new String[0]);
    }

    public static FrameLayout getAdContainer(HDMXPlayerMainActivity activity) {
        return activity.nativeAdContainer;
    }

    /**
     * Each handler receives this activity. Field names and view ids differ, so bindViews is the
     * place to see which view gets which handler.
     */
    public final void setClickListeners() {
        layoutLastPlayer.setOnClickListener(new MainPlayerLaunchClick(this));
        deleteSelectedBtn.setOnClickListener(new MainActionClick(this));
        cancelSelectionBtn.setOnClickListener(new MainVideoListClick(this));
        selectionMenuBtn.setOnClickListener(new MainOverflowMenuClick(this));
    }

    /**
     * Creates the lists and helpers the scan and the actions use. It must run before
     * scanVideoFiles, which clears and fills these lists.
     */
    public final void initFields() {
        mediaScanner = new MessageUtil();
        videos = new ArrayList<>();
        folderNames = new ArrayList<>();
        folderPaths = new ArrayList<>();
        preferenceHelper = new PreferencesStore(this);
        selectedPaths = new ArrayList<>();
        lockedFolders = new ArrayList<>();
        pendingVideos = new ArrayList<>();
        itemDecoration = new ItemSpacingDecoration(this, 1);
        uriPermissionHelper = new FileNameUtil();
        videoCounts = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
    }

    public final void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.pull_to_refresh);
        moreOptionsBtn = findViewById(R.id.options_icon);
        layoutLastPlayer = findViewById(R.id.main_player_view);
        vidNameText = findViewById(R.id.main_video_name);
        durationTxt = findViewById(R.id.duration_main);
        lastVideoThumbnail = findViewById(R.id.thumbnail);
        emptyStateText = findViewById(R.id.empty_list);
        lockFolderLayout = findViewById(R.id.lock_layout);
        rlNormalLayout = findViewById(R.id.normal_layout);
        // showPopMenu inflates the action menu for delete_id, the view held in selectionMenuBtn,
        // as well as for options_icon.
        selectionMenuBtn = findViewById(R.id.delete_id);
        cancelSelectionBtn = findViewById(R.id.share_id);
        deleteSelectedBtn = findViewById(R.id.rename_id);
        selectedCountText = findViewById(R.id.select_counts);
        closeSearchBtn = findViewById(R.id.options_id);
        clearSearchBtn = findViewById(R.id.search_id);
        rlEmptyList = findViewById(R.id.empty_layout);
        searchEditText = findViewById(R.id.edittext);
        rcSearchedView = findViewById(R.id.searched_list);
    }

    /**
     * A network that is still connecting also counts as available. With no active network it
     * returns false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void openNotificationSettings() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /**
     * Posts the refresh task to the refresh layout's queue, so it runs after the current work.
     * refreshAfterDelay instead waits one second.
     */
    public void refreshListDelayed() {
        swipeRefreshLayout.post(new MainRefreshTask(this));
    }

    /**
     * Asks only when write access is missing and no rationale is due. Otherwise it does nothing,
     * and onCreate leaves the screen unset.
     */
    public void requestStoragePermission() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, permissionRequestCode);
        }
    }

    public void openFolderPicker() {
        // Request code 99 must match the check in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
    }

    public void refreshAfterDelay() {
        // The Handler is bound to the calling thread's looper, so the task runs on that thread
        // after 1000 ms.
        new Handler().postDelayed(new MainFolderRenameTask(this), 1000L);
    }

    /**
     * Checks only the first persisted grant and needs a non-empty list. Both callers check the
     * size before calling.
     */
    public boolean hasPersistedPermission(List<UriPermission> permissionList) {
        return permissionList.get(0).getUri().toString().equals(preferenceHelper.getSdCardUri());
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press on any item enters selection mode, whatever the position.
        showLockedFolders();
    }

    public void onDialogAction(String type, int pos) {
        // "action" deletes every selected path in turn, and "Bottom" deletes the folder at pos.
        // Selection is reset afterwards in both cases and for any other type.
        if (type.equalsIgnoreCase("action")) {
            if (selectedPaths.isEmpty()) {
                Toast.makeText(this, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    handleFolderPick(selectedPaths.get(i));
                }
            }
        } else if (type.equalsIgnoreCase("Bottom")) {
            handleFolderPick(folderPaths.get(pos));
        }
        resetSelection();
    }

    public boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running services for one whose class name equals the floating service class
        // name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (HDMXPlayerFloatingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void onCheckboxToggled(View view, int pos) {
        // Any toggle clears selectAll. The path is added or removed and the count moves by one to
        // match the checkbox.
        if (((CheckBox) view).isChecked()) {
            selectAll = false;
            this.selectedPaths.add(this.folderPaths.get(pos));
            this.selectedCount++;
        } else {
            selectAll = false;
            this.selectedPaths.remove(this.folderPaths.get(pos));
            this.selectedCount--;
        }
        updateSelectedCount(this.selectedCount);
    }

    public void updateSelectedCount(int selectedCount) {
        // Zero shows the choose-media text. Otherwise the count is written with two spaces before
        // "items", for example 3 gives "3  items selected".
        if (selectedCount == 0) {
            try {
                this.selectedCountText.setText(R.string.choose_media);
            } catch (Exception e) {
                e.printStackTrace();
                MessageUtil.show(this, "Some Error Occurs");
            }
        } else {
            this.selectedCountText.setText(MessageFormat.format("{0}  items selected", Integer.valueOf(selectedCount)));
        }
    }

    // Returns the third segment of the canonical path, which names the storage volume.
    public String extractVolumeName(String path) {
        // Canonical path split on "/" gives "", "storage", then the volume name at index 2; for
        // "/storage/ABCD-1234/Movies/a.mp4" and for the volume root "/storage/ABCD-1234" it yields
        // "ABCD-1234". If getCanonicalFile fails, the value from the previous call is returned
        // unchanged.
        try {
            selectedVolumeName = new File(path).getCanonicalFile().getPath()
                    .split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return selectedVolumeName;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Later resumes reload the list unless search is open or storage access was never
            // granted.
            if (!this.resumed) {
                this.resumed = true;
            } else if (!this.mSearchMode && this.permissionsGranted) {
                refreshPlaybackInfo();
                reloadVideos();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPopMenu(View view) {
        // The popup is themed through a wrapper, and its item taps come to onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.MyPopupMenu), view);
        popupMenu.setOnMenuItemClickListener(this);
        MenuInflater inflater = popupMenu.getMenuInflater();

        // Only these two views get the action menu. Any other view shows a popup with no items.
        if (view.getId() == R.id.options_icon || view.getId() == R.id.delete_id) {
            inflater.inflate(R.menu.main_action, popupMenu.getMenu());
        }

        popupMenu.show();
    }

    /**
     * Creates a dot-prefixed folder at the external storage root. mkdir creates only that one
     * level, under a root that already exists.
     */
    public final void ensureAppFolder() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/.MyVideoPlayer");

        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    public void detectSdCardName() {
        // Without a card, sdCardName keeps its previous value, which is null until a card is
        // found.
        if (MessageUtil.hasSdCard(this)) {
            // Takes the first removable root and keeps its third "/" segment, the same index
            // extractVolumeName reads, so the two names can be compared directly.
            sdCardName = getStorageVolumes(this)[0].split(Pattern.quote("/"))[2];
        }
    }
}
