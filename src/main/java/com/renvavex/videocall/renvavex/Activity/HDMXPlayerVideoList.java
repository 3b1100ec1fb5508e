/*
 * Shows the videos of one folder picked on the main page and lets the user play, rename, delete,
 * share, hide or inspect them, with interstitial and native ads around the list. At startup,
 * onCreate calls initViews, which calls loadFolderFromIntent, buildVideoList and setupRecyclerView
 * in that order: the folder is scanned, merged with stored database entries and bound to the
 * adapter. The lists videoList, fullVideoList and selectedVideos, plus the selection flags, are
 * shared by every action. Files on the SD card are changed through a persisted document-tree URI.
 * When no such grant exists, requestSdCardAccess opens the tree picker with request code 99, and
 * the flags needsPermission, deleteAfterPermission and renameAfterPermission tell onActivityResult
 * which waiting operation to finish. The handler objects in app.ui.handlers are each built with
 * this activity.
 */
package com.renvavex.videocall.renvavex.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.documentfile.provider.DocumentFile;

import app.ui.handlers.CancelDialogListener;
import app.ui.handlers.DismissDialogClickListener;
import app.ui.handlers.DismissDialogListener;
import app.ui.handlers.NativeAdLoadedListener;
import app.ui.handlers.NoOpAdCallback;
import app.ui.handlers.NoOpAdListener;
import app.ui.handlers.PopupMenuClickListener;
import app.ui.handlers.RefreshListener;
import app.ui.handlers.RenameClickListener;
import app.ui.handlers.RenameVideoRunnable;
import app.ui.handlers.VideoGridSpanLookup;
import app.ui.handlers.VideoListAdListener;
import app.ui.handlers.VideoListBackClick;
import app.ui.handlers.VideoListCancelClick;
import app.ui.handlers.VideoListDeleteClick;
import app.ui.handlers.VideoListDeleteOkClick;
import app.ui.handlers.VideoListDialogOkClick;
import app.ui.handlers.VideoListLayoutToggleClick;
import app.ui.handlers.VideoListPopupClick;
import app.ui.handlers.VideoListSelectionClick;
import app.ui.handlers.VideoListSpanLookup;

import adapters.VideoAdapter;

import helpers.VideoScanner;
import helpers.PreferencesStore;

import database.VideoDatabase;
import database.VideoItem;

import fragments.VideoOptionsSheet;

import listeners.OnItemClickListener;

import models.FolderEntry;

import utils.FileNameUtil;
import utils.MessageUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.R;
import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

import android.widget.PopupMenu;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the adapter's click listener (setupRecyclerView assigns it to clickListener), as the
 * options sheet listener through onPopupAction, and as the listener for the popup menus built in
 * showPopUp.
 */
public class HDMXPlayerVideoList extends AppCompatActivity implements OnItemClickListener, VideoOptionsSheet.Listener, PopupMenu.OnMenuItemClickListener {
    public ImageView backButton;
    /**
     * Paths read from VideoDatabase by buildVideoList, where they serve only as a membership test
     * that decides whether a scanned file gets its stored id and position.
     */
    public ArrayList<String> storedVideoPaths;

    /**
     * Compares only the first persisted grant with the saved SD card URI string. The list must not
     * be empty, because get(0) throws on an empty list, so every caller checks the size first.
     * Example: if the first grant's URI string equals preferenceStore.getSdCardUri(), the result
     * is true.
     */
    public boolean hasPersistedPermission(List<UriPermission> uriPermissions) {
        return uriPermissions.get(0).getUri().toString().equals(this.preferenceStore.getSdCardUri());
    }

    public ImageView deleteButton;

    public TextView detailTitleText;

    public String folderDisplayName;

    public String volumeName;

    /**
     * Path of a file whose plain File.delete failed. deleteDocumentFile later removes it through
     * the tree URI, either at once when a grant exists or in onActivityResult once access is
     * granted.
     */
    public String pendingDeletePath;

    public RecyclerView recyclerView;

    public TextView singleDateText;
    public TextView singleNameText;
    public TextView singleSizeText;
    public TextView singleLocationText;

    /**
     * Number of checked rows, kept in step with selectedVideos by onCheckboxToggled, select-all
     * and clearSelection, and shown through updateSelectedCount.
     */
    public int selectedCount = 0;
    /**
     * Together with pendingNewName, set by onDialogAction before the tree picker opens, so
     * onActivityResult can finish the SD card rename afterwards.
     */
    public String pendingRenamePath;
    public TextView selectedCountText;

    public String pendingNewName;

    public Toolbar toolbar;
    public ImageView selectButton;

    public ImageView layoutToggleButton;

    public TextView toolbarTitle;

    /**
     * Rows that back the adapter; buildVideoList clears and refills it, and the row types are
     * rewritten in place when the layout changes.
     */
    public ArrayList<VideoItem> videoList;
    /**
     * Scan entries whose folder name matches folderDisplayName and whose files still exist;
     * loadFolderVideos fills it.
     */
    public ArrayList<FolderEntry> folderList;
    /**
     * Snapshot of videoList taken at the end of buildVideoList and holding the same VideoItem
     * objects; indexInFullList looks up player positions in it, and deletions remove items from
     * it.
     */
    public ArrayList<VideoItem> fullVideoList;

    /**
     * Hidden videos. Before each append it is reloaded from preferenceStore and then saved back
     * whole.
     */
    public ArrayList<VideoItem> lockedVideos;
    public PreferencesStore preferenceStore;
    public RelativeLayout listLayout;
    public RelativeLayout selectionLayout;
    /**
     * Rows the user has checked. Delete, share, properties and the hide path in onActivityResult
     * all read it.
     */
    public ArrayList<VideoItem> selectedVideos;
    /**
     * True while the selection toolbar is shown; enterSelectionMode and select-all set it, and
     * clearSelection resets it.
     */
    public boolean selectionMode = false;
    public VideoDatabase videoDatabase;
    /**
     * Set by deleteSelectedVideos when a direct delete failed and no persisted grant exists. It
     * takes priority over the other two flags in onActivityResult.
     */
    public boolean needsPermission;
    /**
     * Target of the latest rename, both for plain files and for document files. Its absolute path
     * is handed to the media scan.
     */
    public File renamedFile;
    public ImageView overflowButton;
    public MessageUtil messageUtil;
    public ImageView popupButton;
    public VideoAdapter videoAdapter;
    /**
     * When true on return from the picker, onActivityResult hides every selected video by renaming
     * it with a leading dot through the tree.
     */
    public boolean deleteAfterPermission;
    /**
     * When true on return from the picker, onActivityResult completes the rename stored in
     * pendingRenamePath and pendingNewName.
     */
    public boolean renameAfterPermission;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * onActivityResult appends the whole selection to this list once for each file it finds in the
     * tree.
     */
    public ArrayList<VideoItem> pendingVideos;
    /**
     * Rebuilt from selectedVideos on each share and turned into content URIs.
     */
    public ArrayList<String> shareFilePaths;
    public FileNameUtil fileNameUtil;
    /**
     * Full path of the dot-prefixed name used when hiding a video; only its last segment is passed
     * to DocumentFile.renameTo.
     */
    public String newFilePath;
    public FrameLayout adContainer;

    public ProgressBar progressBar;

    /**
     * 0 selects the linear list and 1 the two-column grid in setupRecyclerView, which also writes
     * the value back to preferences.
     */
    public int viewMode;

    /**
     * Volume folder name of the SD card, compared with extractVolumeName results to choose the
     * document-tree path over plain File calls.
     */
    public String sdCardName;

    /**
     * Every folder entry from the last scan, before filtering by folder name.
     */
    public ArrayList<FolderEntry> scannedFolders;

    /**
     * Static, so its value is shared by all instances of this activity. It flips select-all
     * between selecting every row and clearing the selection; manual checkbox toggles reset it to
     * false.
     */
    public static boolean selectAll;
    public AlertDialog propertiesDialog;
    public AlertDialog multiSelectDialog;
    public LinearLayout multiSelectLayout;
    public LinearLayout singleInfoLayout;
    public TextView propertiesHeaderText;
    public TextView multiHeaderText;
    public TextView multiCountText;
    public TextView multiSizeText;
    /**
     * One inflated view reused by both properties dialogs. A view can have only one parent, so it
     * is detached from the previous dialog before each setView.
     */
    public View propertiesView;
    public InterstitialAd interstitialAd;
    /**
     * Kept only in list mode; grid mode builds a local GridLayoutManager instead.
     */
    public LinearLayoutManager layoutManager;


    /**
     * Renames a file on the SD card by walking the granted tree from its root. The new name keeps
     * the old extension; if any path segment is missing from the tree, nothing happens and no
     * message is shown.
     */
    public final void renameDocumentFile(Uri treeUri, String filePath, String newName) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
        // Example: "/storage/ABCD-1234/Movies/a.mp4" splits into "", "storage", "ABCD-1234",
        // "Movies", "a.mp4". The walk starts at index 3 because the tree root is taken to be the
        // volume itself, so it visits "Movies" and then "a.mp4".
        String[] folderStructure = new File(filePath).getPath().split("\\/");
        for (int j = 3; j < folderStructure.length; ++j) {
            // Once findFile returns null, the remaining segments are skipped and documentFile
            // stays null.
            if (documentFile != null)
                documentFile = documentFile.findFile(folderStructure[j]);
        }
        if (documentFile != null) {
            String[] dotParts = filePath.split("\\.");
            // The extension is the last dot-separated piece of the old path. Example: old
            // "/storage/X/Movies/a.mp4" with new name "clip" gives "/storage/X/Movies/clip.mp4".
            renamedFile = new File(new File(filePath).getParent(), newName.concat(".").concat(dotParts[dotParts.length - 1]));
            // DocumentFile.renameTo takes a display name, not a path, so only the file name is
            // passed; renamedFile keeps the full path for the media scan.
            if (documentFile.renameTo(renamedFile.getName())) {
                messageUtil.scanMedia(renamedFile.getAbsolutePath(), HDMXPlayerVideoList.this);
                progressBar.setVisibility(View.VISIBLE);
                // The list is rebuilt one second later by refreshAfterRename rather than at once.
                refreshAfterRename();
            }
        }
    }


    /**
     * Stores the volume segment of the first storage volume. Example: "/storage/ABCD-1234" splits
     * to ["", "storage", "ABCD-1234"], and index 2 is "ABCD-1234". extractVolumeName compares
     * against this value to decide whether a file lives on the SD card. It stays null when there
     * is no card.
     */
    public void detectSdCardName() {
        if (MessageUtil.hasSdCard(this))
            sdCardName = HDMXPlayerMainActivity.getStorageVolumes(this)[0].split(Pattern.quote("/"))[2];
    }


    /**
     * Binds one loaded native ad to its view. It shows either the video media view or the first
     * image, fills headline, body and call to action, and for the optional assets hides icon,
     * price and store with GONE (giving up their space) but star rating and advertiser with
     * INVISIBLE (keeping it). setNativeAd comes last so the SDK sees every asset view already
     * registered.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        // The lifecycle callback object is built with this activity.
        videoController.setVideoLifecycleCallbacks(new NoOpAdCallback(HDMXPlayerVideoList.this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // UnifiedNativeAd has a video asset.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Only the first image of the ad is shown.
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Called with the name typed in the rename dialog, without extension, and the row position.
     * Blank or whitespace-only names return with no message. The file's volume decides between the
     * document-tree path and a plain File.renameTo, and both keep the original extension.
     */
    public void onDialogAction(String newName, int position) {
        String oldPath = videoList.get(position).path;

        if (newName.trim().length() == 0 || newName.equalsIgnoreCase(oldPath)) {
            return;
        }
        // When there is no SD card, sdCardName is null and equalsIgnoreCase(null) is false, so the
        // plain file branch runs.
        if (extractVolumeName(oldPath).equalsIgnoreCase(sdCardName)) {
            // Path and name are kept so onActivityResult can finish the rename once the user
            // grants the tree, which requestSdCardAccess asks for.
            pendingRenamePath = oldPath;
            pendingNewName = newName;
            List<UriPermission> persistedPermissions = getContentResolver().getPersistedUriPermissions();
            boolean havePermission = false;
            // The size check is needed because hasPersistedPermission reads element 0
            // unconditionally.
            if (persistedPermissions.size() > 0) {
                havePermission = hasPersistedPermission(persistedPermissions);
            }
            if (havePermission)
                renameDocumentFile(Uri.parse(preferenceStore.getSdCardUri()), oldPath, newName);
            else {
                renameAfterPermission = true;
                // The rename is finished later in onActivityResult, where renameAfterPermission is
                // checked only if neither delete flag is set.
                requestSdCardAccess();
            }
        } else {
            String[] dotParts = oldPath.split("\\.");
            // Example: old path "/sdcard/Movies/trip.mp4" with name "beach" gives "beach.mp4" in
            // the same folder.
            String newFileName = newName.concat(".").concat(dotParts[dotParts.length - 1]);
            File oldFile = new File(oldPath);
            // renamedFile is set only for an existing file; the short-circuit on the next line
            // keeps renameTo from running when it is missing.
            if (oldFile.exists())
                renamedFile = new File(oldFile.getParent(), newFileName);
            boolean renamed = oldFile.exists() && oldFile.renameTo(renamedFile);
            if (renamed) {
                messageUtil.scanMedia(renamedFile.getAbsolutePath(), HDMXPlayerVideoList.this);
                progressBar.setVisibility(View.VISIBLE);
                refreshAfterRename();
            } else
                MessageUtil.showSnackbar(this, recyclerView, "Some error occurs");
        }
    }


    /**
     * The checkbox state after the click decides between adding and removing the row. Any manual
     * toggle clears selectAll, so the next select-all press selects everything again instead of
     * clearing.
     */
    public void onCheckboxToggled(View view, int position) {
        if (((CheckBox) view).isChecked()) {
            selectAll = false;
            selectedVideos.add(videoList.get(position));
            selectedCount++;
        } else {
            selectAll = false;
            // ArrayList.remove drops the first element that equals this row's item.
            selectedVideos.remove(videoList.get(position));
            selectedCount--;
        }

        updateSelectedCount(selectedCount);
    }


    @Override
    public void onBackPressed() {
        // Passes back presses through the dispatcher, so registered back callbacks run before the
        // default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews needs the content view, and it builds the whole list before
        // the ads are requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_videolist);

        // Keeps the display on while this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        initViews();
        interstitialAd = new InterstitialAd(HDMXPlayerVideoList.this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_intersitial));
        // The interstitial is requested once here and shown from onItemClick when loaded; the
        // static loadAd requests the next one.
        interstitialAd.setAdListener(new VideoListAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The native ad container is looked up before the native request is sent.
        adContainer = findViewById(R.id.placeholder_ad);

        String nativeAdUnitId = getString(R.string.admob_native);

        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdUnitId);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        // Default video options for native ads that carry video.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new NoOpAdListener(this));
        AdLoader nativeAdLoader = builder.build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Maps a row of videoList to the index of the entry with the same path, ignoring case, in
     * fullVideoList. It returns 0 when the position is out of range, either list is empty or null,
     * or no path matches. Example: if videoList row 2 holds "/a/c.mp4" and fullVideoList holds
     * "/a/b.mp4" and "/A/C.mp4", the result is 1.
     */
    public int indexInFullList(final int position) {
        // With no valid row, the empty string matches only an entry whose path is also empty.
        String videoPath = "";
        if (videoList != null && !videoList.isEmpty() && position < videoList.size())
            videoPath = videoList.get(position).path;
        int index;
        if (fullVideoList != null)
            for (index = 0; index < fullVideoList.size(); ++index) {
                if (videoPath.equalsIgnoreCase(fullVideoList.get(index).path)) {
                    return index;
                }
            }
        return 0;
    }


    /**
     * Switches to the selection toolbar and redraws every row; no row is checked by this call.
     */
    public final void enterSelectionMode() {
        selectionMode = true;
        listLayout.setVisibility(View.GONE);
        selectionLayout.setVisibility(View.VISIBLE);
        videoAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a new adapter over videoList and installs a layout manager for viewMode. The third
     * adapter argument is true for list mode. The second block then rewrites each row's viewType,
     * saves the mode and installs a fresh layout manager, which replaces the one from the first
     * block, so in grid mode the VideoListSpanLookup is the one in effect. Example: viewMode 1
     * turns type 1 rows into type 4, saves 1 and sets a two-column grid.
     */
    public void setupRecyclerView() {
        GridLayoutManager gridLayoutManager;
        if (viewMode == 1) {
            videoAdapter = new VideoAdapter(videoList, this, false);
            layoutToggleButton.setImageResource(R.drawable.ic_layout_linear);
            gridLayoutManager = new GridLayoutManager(HDMXPlayerVideoList.this, 2);
            gridLayoutManager.setSpanSizeLookup(new VideoGridSpanLookup(this));
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            videoAdapter = new VideoAdapter(videoList, this, true);
            layoutToggleButton.setImageResource(R.drawable.ic_layout_grid);
            layoutManager = new LinearLayoutManager(HDMXPlayerVideoList.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }
        // The cache holds as many views as there are rows, so rows scrolled off screen keep their
        // views.
        recyclerView.setItemViewCacheSize(videoList.size());
        recyclerView.setAdapter(videoAdapter);
        // Rows report clicks back to onItemClick and onItemLongClick through this field.
        videoAdapter.clickListener = this;

        if (viewMode == 0) {
            setListRowTypes();
            preferenceStore.setViewMode(0);
            layoutToggleButton.setImageResource(R.drawable.ic_layout_grid);
            layoutManager = new LinearLayoutManager(HDMXPlayerVideoList.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            setGridRowTypes();
            preferenceStore.setViewMode(1);
            layoutToggleButton.setImageResource(R.drawable.ic_layout_linear);
            gridLayoutManager = new GridLayoutManager(HDMXPlayerVideoList.this, 2);
            gridLayoutManager.setSpanSizeLookup(new VideoListSpanLookup(this));
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        videoAdapter.notifyDataSetChanged();
    }


    /**
     * Resets all selection state, including the static selectAll, and brings back the normal
     * toolbar. deleteSelectedVideos and a row tap both end by calling it.
     */
    public void clearSelection() {
        selectAll = false;
        selectedVideos.clear();
        selectedCount = 0;
        selectionMode = false;
        listLayout.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.GONE);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Converts grid rows (type 4) back to list rows (type 1); rows of any other type are left as
     * they are.
     */
    public void setListRowTypes() {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).viewType == 4)
                videoList.get(i).viewType = 1;
        }
    }

    /**
     * Reverse of setListRowTypes: type 1 rows become type 4 for the grid, and other types are left
     * as they are.
     */
    public void setGridRowTypes() {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).viewType == 1)
                videoList.get(i).viewType = 4;
        }
    }


    @Override
    public void onPopupAction(String popupAction, int position) {
        if (popupAction.equalsIgnoreCase("properties")) {
            // The array order name, absolute location, modification date, size is the order
            // showPropertiesDialog reads by index.
            showPropertiesDialog(new String[]{new File(videoList.get(position).path).getName(), absolutePath(videoList.get(position).path), formatDate(videoList.get(position).path), formatFileSize(videoList.get(position).path)});
        } else if (popupAction.equalsIgnoreCase("rename_video_list")) {
            // The input is prefilled with the current name without its extension, since
            // onDialogAction adds the old extension back.
            String currentName = FileNameUtil.removeExtension(new File(videoList.get(position).path).getName());
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View renameView = getLayoutInflater().inflate(R.layout.layout_rename_videolist, null);
            EditText nameInput = renameView.findViewById(R.id.name_input);
            TextView cancelButton = renameView.findViewById(R.id.tv_cancel_rename);
            TextView okButton = renameView.findViewById(R.id.tv_submit_rename);
            nameInput.setText(currentName);
            dialogBuilder.setView(renameView);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
            // The OK handler receives the input, position and dialog.
            okButton.setOnClickListener(new RenameClickListener(this, nameInput, position, dialog));


        } else if (popupAction.equalsIgnoreCase("share_video")) {
            try {
                // The selection is replaced by this one row only when a folder was loaded;
                // otherwise the earlier selection is what gets shared.
                if (selectedVideos != null && folderList != null && !folderList.isEmpty()) {
                    selectedVideos.clear();
                    selectedVideos.add(videoList.get(position));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                showError();
                return;
            }
            showShareDialog();
        }
    }

    /**
     * Finds the views, inflates the properties view once, creates the shared lists and helpers,
     * and then loads and binds the list. The lookups must come first, because loadFolderFromIntent
     * writes toolbarTitle and setupRecyclerView uses layoutToggleButton and recyclerView.
     */
    public void initViews() {
        toolbar = findViewById(R.id.toolbar_videolist);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.rv_videos);
        layoutToggleButton = findViewById(R.id.nav_toggle);
        toolbarTitle = findViewById(R.id.tv_videolist_title);
        popupButton = findViewById(R.id.nav_view_menu);
        listLayout = findViewById(R.id.rl_list);
        selectionLayout = findViewById(R.id.rl_selection);
        selectButton = findViewById(R.id.nav_select_close);
        deleteButton = findViewById(R.id.nav_delete);
        overflowButton = findViewById(R.id.nav_more);
        backButton = findViewById(R.id.nav_back);
        selectedCountText = findViewById(R.id.tv_videolist_count);
        progressBar = findViewById(R.id.progress_videolist);

        // Inflated with no parent; each properties dialog attaches it through setView.
        propertiesView = getLayoutInflater().inflate(R.layout.layout_videolist_properties, null);
        multiSelectLayout = propertiesView.findViewById(R.id.panel_multi);
        singleInfoLayout = propertiesView.findViewById(R.id.panel_single);
        singleNameText = propertiesView.findViewById(R.id.tv_single_name);
        singleLocationText = propertiesView.findViewById(R.id.tv_single_location);
        singleDateText = propertiesView.findViewById(R.id.tv_single_date);
        singleSizeText = propertiesView.findViewById(R.id.tv_single_size);
        detailTitleText = propertiesView.findViewById(R.id.tv_prop_title);
        propertiesHeaderText = propertiesView.findViewById(R.id.tv_prop_header);
        multiHeaderText = propertiesView.findViewById(R.id.tv_multi_title);
        multiCountText = propertiesView.findViewById(R.id.tv_multi_count);
        multiSizeText = propertiesView.findViewById(R.id.tv_multi_size);

        preferenceStore = new PreferencesStore(this);
        storedVideoPaths = new ArrayList<>();
        videoList = new ArrayList<>();
        folderList = new ArrayList<>();
        scannedFolders = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        messageUtil = new MessageUtil();
        lockedVideos = new ArrayList<>();
        fileNameUtil = new FileNameUtil();
        shareFilePaths = new ArrayList<>();
        pendingVideos = new ArrayList<>();
        // Read before setupRecyclerView, which applies it and writes it back.
        viewMode = preferenceStore.getViewMode();
        fullVideoList = new ArrayList<>();
        // Must run before any rename or delete so the volume test in onDialogAction has a value.
        detectSdCardName();

        popupButton.setOnClickListener(new PopupMenuClickListener(this));

        loadFolderFromIntent();
        buildVideoList();
        setupRecyclerView();

        layoutToggleButton.setOnClickListener(new VideoListLayoutToggleClick(this));

        backButton.setOnClickListener(new VideoListBackClick(this));

        overflowButton.setOnClickListener(new VideoListPopupClick(this));

        deleteButton.setOnClickListener(new VideoListDeleteClick(this));

        selectButton.setOnClickListener(new VideoListSelectionClick(this));
    }

    /**
     * Rebuilds videoList and fullVideoList from folderList. Files found in the database take the
     * stored id and position; all others get id 0 and position 0. Every row starts as type 1, the
     * list type, and setupRecyclerView converts the rows for grid mode. The database is opened
     * again on each call.
     */
    public void buildVideoList() {
        videoList.clear();
        fullVideoList.clear();
        videoDatabase = new VideoDatabase(this);
        // getVideos() is called again on every loop pass and once more for the iterator further
        // down.
        for (int i = 0; i < videoDatabase.getVideos().size(); i++) {
            storedVideoPaths.add(videoDatabase.getVideos().get(i).path);
        }
        if (storedVideoPaths.isEmpty()) {
            // With nothing stored, each row carries only path, duration and type 1.
            for (int i = 0; i < folderList.size(); i++) {
                VideoItem video = new VideoItem();
                video.path = folderList.get(i).filePath;
                video.duration = folderList.get(i).duration;
                video.viewType = 1;
                videoList.add(video);
            }
        } else {
            for (int i = 0; i < folderList.size(); i++) {
                if (storedVideoPaths.contains(folderList.get(i).filePath)) {
                    // only the first stored entry with the same path is used
                    Iterator<VideoItem> iterator = videoDatabase.getVideos().iterator();
                    while (iterator.hasNext()) {
                        VideoItem storedVideo = iterator.next();
                        if (storedVideo.path != null && storedVideo.path.equals(folderList.get(i).filePath)) {
                            VideoItem video = new VideoItem();
                            video.position = storedVideo.position;
                            video.path = folderList.get(i).filePath;
                            video.id = storedVideo.id;
                            video.duration = storedVideo.duration;
                            // duration ends up as the scanned value, because it is assigned after
                            // the stored one.
                            video.duration = folderList.get(i).duration;
                            video.viewType = 1;
                            videoList.add(video);
                            break;
                        }
                    }

                } else {
                    VideoItem video = new VideoItem();
                    video.path = folderList.get(i).filePath;
                    video.id = 0;
                    video.duration = folderList.get(i).duration;
                    video.position = 0;
                    video.viewType = 1;
                    videoList.add(video);
                }
            }
        }
        // The snapshot holds the same VideoItem objects as videoList, so removeAll and remove on
        // it match by those items.
        fullVideoList.addAll(videoList);
    }


    public final void bindPopupButton() {
        // Reattaches the toolbar menu button; initialize calls it when rebuilding without
        // initViews.
        popupButton.setOnClickListener(new PopupMenuClickListener(this));
    }

    public final void loadFolderFromIntent() {
        // Loads a folder only when the activity was started with FROM equal to "main_page" (any
        // case); the mName extra becomes both the title and the folder name used to filter the
        // scan.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("FROM").equalsIgnoreCase("main_page")) {
            folderDisplayName = getIntent().getStringExtra("mName");
            toolbarTitle.setText(folderDisplayName);
            loadFolderVideos();
        }
    }

    /**
     * Same tree walk as renameDocumentFile, with segments from index 3 below the volume root. On
     * success the selected videos with that path are removed from the adapter and the count is reported.
     */
    public void deleteDocumentFile(Context context, Uri treeUri, String deletePath) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(context, treeUri);
        String[] folderStructure = new File(deletePath).getPath().split("\\/");
        for (int j = 3; j < folderStructure.length; ++j) {
            if (documentFile != null) {
                documentFile = documentFile.findFile(folderStructure[j]);
            }
        }
        if (documentFile != null) {
            if (documentFile.delete()) {
                messageUtil.scanMedia(deletePath, this);
                ArrayList<VideoItem> deleted = new ArrayList<>();
                // Only selected items whose path equals the deleted one exactly are taken out of
                // the adapter and fullVideoList.
                for (VideoItem item : selectedVideos) if (item.path.equals(deletePath)) deleted.add(item);
                videoAdapter.removeItems(deleted);
                fullVideoList.removeAll(deleted);
                MessageUtil.showSnackbar(this, recyclerView, String.valueOf(selectedVideos.size()).concat(" video is Deleted"));
            }
        }

    }


    /**
     * Deletes each selected file with File.delete. When that fails, it deletes through the saved
     * tree if the first persisted grant matches the saved SD card URI, or marks that the picker is
     * needed. The picker opens at most once, after the loop. The selection is cleared in every
     * case, including an empty one.
     */
    public void deleteSelectedVideos() {
        if (selectedVideos.isEmpty()) {
            Toast.makeText(this, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < selectedVideos.size(); i++) {
                String videoPath = selectedVideos.get(i).path;
                try {
                    File videoFile = new File(videoPath);
                    // Missing files and directories are skipped with no message.
                    if (videoFile.exists() && !videoFile.isDirectory()) {
                        if (videoFile.delete()) {
                            messageUtil.scanMedia(videoPath, HDMXPlayerVideoList.this);
                            // subList copies just element i into a new list. selectedVideos itself
                            // is not changed in the loop, so index i stays valid.
                            videoAdapter.removeItems(new ArrayList<>(selectedVideos.subList(i, i + 1)));
                            fullVideoList.remove(selectedVideos.get(i));
                        } else {
                            // Only the last failed path is kept when several deletes fail; that is
                            // the one onActivityResult deletes after the grant.
                            pendingDeletePath = videoPath;
                            List<UriPermission> persistedPermissions = getContentResolver().getPersistedUriPermissions();
                            if (persistedPermissions.size() <= 0)
                                needsPermission = true;
                            else {
                                // With a grant for some other tree, nothing happens for this file.
                                if (hasPersistedPermission(persistedPermissions))
                                    deleteDocumentFile(HDMXPlayerVideoList.this, persistedPermissions.get(0).getUri(), pendingDeletePath);
                            }
                        }
                    }


                } catch (Exception e) {
                    // A failure on one file is logged and the loop moves on to the next.
                    e.printStackTrace();
                }
            }
            if (needsPermission)
                requestSdCardAccess();
        }
        clearSelection();
    }

    /**
     * Rescans all videos, keeps entries whose folderName equals folderDisplayName ignoring case,
     * and then drops entries whose file no longer exists. folderDisplayName must not be null,
     * because isEmpty is called on it.
     */
    public void loadFolderVideos() {
        scannedFolders.clear();
        folderList.clear();
        new VideoScanner().scanVideos(this, scannedFolders);
        if (scannedFolders != null && !scannedFolders.isEmpty() && !folderDisplayName.isEmpty()) {
            for (int i = 0; i < scannedFolders.size(); i++) {
                if (folderDisplayName.equalsIgnoreCase(scannedFolders.get(i).folderName)) {
                    folderList.add(scannedFolders.get(i));
                }
            }
            for (int i = 0; i < folderList.size(); i++) {
                String filePath = folderList.get(i).filePath;
                File videoFile = new File(filePath);
                if (!videoFile.exists()) {
                    // After a removal the next entry has shifted into index i, so i is stepped
                    // back to check it. Example: entries A, B, C with A missing: A is removed, i
                    // goes back to 0, and B is checked next.
                    folderList.remove(i);
                    i--;
                }
            }
        }
    }


    /**
     * A tap on the row container plays the video, and a tap on the badge opens the options sheet
     * for that row.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.ll_container) {
            clearSelection();
            // If the floating player service is running, it is stopped before the full player
            // opens.
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean serviceRunning = false;
            // Integer.MAX_VALUE places no limit on how many running services are returned.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (HDMXPlayerFloatingService.class.getName().equals(service.service.getClassName())) {
                    serviceRunning = true;
                    break;
                }
            }
            if (serviceRunning) {
                stopService(new Intent(this, HDMXPlayerFloatingService.class));
            }
            // The start index is looked up in fullVideoList, while the list sent to the player is
            // videoList.
            int videoPosition = indexInFullList(position);
            Intent playerIntent = new Intent(this, HDMXPlayerPlayer.class);
            playerIntent.putExtra("video_list", videoList);
            playerIntent.putExtra("video_position", videoPosition);
            playerIntent.putExtra("FROM", "videoList");
            startActivity(playerIntent);
            // The interstitial, if one has loaded, is shown right after the player is started.
            if (interstitialAd != null && interstitialAd.isLoaded())
                interstitialAd.show();
        } else if (view.getId() == R.id.img_badge) {
            Bundle sheetArgs = new Bundle();
            VideoOptionsSheet bottomSheetFragment = new VideoOptionsSheet();
            sheetArgs.putString("FROM", "video_list");
            // The sheet gets the full path under "name" and the row under "click_position";
            // onPopupAction later receives a position back.
            sheetArgs.putString("name", videoList.get(position).path);
            sheetArgs.putInt("click_position", position);
            bottomSheetFragment.setArguments(sheetArgs);
            bottomSheetFragment.show(getSupportFragmentManager(), "bottom_view_video_list");
        } else {
            view.getId();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            if (requestCode == 99) {
                if (data != null) {
                    Uri treeUri = data.getData();
                    if (treeUri != null)
                        if (fileNameUtil.isSdCardUri(data.getData())) {
                            treeUri = data.getData();
                            preferenceStore.saveSdCardUri(treeUri.toString());
                            // Without this persistable grant, access to the tree would not be
                            // available later through getPersistedUriPermissions.
                            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            if (needsPermission) {
                                needsPermission = false;
                                deleteDocumentFile(HDMXPlayerVideoList.this, treeUri, pendingDeletePath);
                            } else if (deleteAfterPermission) {
                                deleteAfterPermission = false;
                                // This is an alias of selectedVideos, not a copy.
                                ArrayList<VideoItem> selection = selectedVideos;
                                for (int k = 0; k < selection.size(); k++) {
                                    // A fresh root is taken for each video, because the walk below
                                    // replaces documentFile segment by segment.
                                    DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
                                    final File videoFile = new File(selection.get(k).path);
                                    int toSaveId = Integer.parseInt(String.valueOf(selection.get(k).id));
                                    String[] folderStructure = videoFile.getPath().split("\\/");
                                    for (int j = 3; j < folderStructure.length; ++j) {
                                        if (documentFile != null)
                                            documentFile = documentFile.findFile(folderStructure[j]);
                                    }
                                    if (documentFile != null) {
                                        pendingVideos.addAll(selection);
                                        String videoPath = new File(selection.get(k).path).getPath();
                                        final File sourceFile = new File(videoPath);
                                        String oldPath = selection.get(k).path;
                                        String pathDir = sourceFile.getParent();
                                        // a leading dot hides the video from the list
                                        File lockFile = new File(pathDir, ".".concat(sourceFile.getName()));
                                        newFilePath = lockFile.getPath();
                                        // Example: "/storage/X/Movies/a.mp4" becomes
                                        // "/storage/X/Movies/.a.mp4", and renameTo receives
                                        // ".a.mp4".
                                        if (documentFile.renameTo(newFilePath.substring(newFilePath.lastIndexOf("/") + 1))) {
                                            messageUtil.scanMedia(oldPath, HDMXPlayerVideoList.this);
                                            VideoItem lockedVideo = new VideoItem();
                                            lockedVideo.id = toSaveId;
                                            lockedVideo.path = newFilePath;
                                            lockedVideo.name = new File(newFilePath).getName();
                                            lockedVideos.clear();
                                            // The saved hidden list is read back and the new entry
                                            // appended, so entries from earlier runs are kept.
                                            lockedVideos = preferenceStore.getLockedVideos();
                                            lockedVideos.add(lockedVideo);
                                            preferenceStore.setLockedVideos(lockedVideos);
                                            // The scan, list and adapter are rebuilt after each
                                            // hidden video, not once at the end.
                                            loadFolderVideos();
                                            buildVideoList();
                                            setupRecyclerView();
                                            videoAdapter.notifyDataSetChanged();
                                            MessageUtil.showSnackbar(HDMXPlayerVideoList.this, selectedCountText, "Video is locked");
                                        }


                                    }
                                }
                            } else {
                                if (renameAfterPermission) {
                                    renameAfterPermission = false;
                                    // The rename uses the URI just saved to preferences, which is
                                    // the tree the user picked.
                                    renameDocumentFile(Uri.parse(preferenceStore.getSdCardUri()), pendingRenamePath, pendingNewName);

                                }
                            }

                        } else {
                            // Both the picker and a prompt to choose the SD card are shown again.
                            requestSdCardAccess();
                            MessageUtil.showSnackbar(HDMXPlayerVideoList.this, recyclerView, "please select SDCARD");
                        }
                }
            }

    }

    public boolean isNetworkAvailable() {
        // True only when there is an active network that is connected or connecting; false when
        // there is no active network.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void requestSdCardAccess() {
        // The code 99 must match the check in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(intent, 99);
    }

    public void showShareDialog() {
        // Asks before sharing; the positive button's handler is built with this activity, and the
        // negative button goes to the same cancel handler as the delete dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.videolist_share_heading);
        builder.setMessage(R.string.videolist_share_question);
        builder.setPositiveButton(R.string.videolist_share, new VideoListDialogOkClick(this));
        builder.setNegativeButton(R.string.cancel, new VideoListCancelClick(this));
        builder.create().show();
    }

    /** Sends the selected videos to another app (the toolbar's share item and the share dialog). */
    public void shareSelectedVideos() {
        shareFilePaths.clear();
        if (selectedVideos != null && !selectedVideos.isEmpty()) {
            for (int j = 0; j < selectedVideos.size(); j++) {
                shareFilePaths.add(selectedVideos.get(j).path);
            }
        }
        if (shareFilePaths != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("video/*");
            final ArrayList<Uri> files = new ArrayList<>();
            for (String path : shareFilePaths) {
                String applicationId = getPackageName();
                File file = new File(path);
                // The provider authority used is the package name. FileProvider.getUriForFile
                // throws IllegalArgumentException for a file outside the provider's configured
                // paths.
                Uri uri = FileProvider.getUriForFile(this, applicationId, file);
                files.add(uri);
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(shareIntent);
        }
    }

    public void onDialogConfirmed() {
        // Shares the current selection once the share dialog is confirmed.
        shareSelectedVideos();
    }

    /** Asks before deleting the selection; Delete deletes it, Cancel clears it. */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.videolist_delete_title);
        builder.setMessage(R.string.videolist_delete_warning);
        builder.setPositiveButton(R.string.videolist_delete, new VideoListDeleteOkClick(this));
        builder.setNegativeButton(R.string.cancel, new VideoListCancelClick(this));
        builder.create().show();
    }

    public void showError() {
        // The one generic error message, used when the share setup fails.
        MessageUtil.show(this, "Some error occurs");
    }


    public void refreshAfterRename() {
        // new Handler() binds to the looper of the calling thread, and RenameVideoRunnable runs
        // after 1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new RenameVideoRunnable(this), 1000);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_properties:
                if (selectedVideos == null || selectedVideos.isEmpty()) {
                    MessageUtil.showSnackbar(HDMXPlayerVideoList.this, recyclerView, "No Video Selected");
                    return true;
                } else if (selectedVideos.size() < 2) {
                    String videoName = new File(selectedVideos.get(0).path).getName();
                    String videoSize = formatFileSize(selectedVideos.get(0).path);
                    showPropertiesDialog(new String[]{videoName, absolutePath(selectedVideos.get(0).path), formatDate(selectedVideos.get(0).path), videoSize});
                } else {
                    long totalSize = 0;
                    for (int i = 0; i < selectedVideos.size(); i++) {
                        // File.length() gives 0 for a missing file, so such files add nothing.
                        // Example: files of 1,000,000 and 500,000 bytes sum to 1,500,000 bytes
                        // before Formatter turns that into a size string.
                        totalSize += new File(selectedVideos.get(i).path).length();
                    }
                    String[] countAndSize = new String[]{String.valueOf(selectedVideos.size()), String.valueOf(Formatter.formatFileSize(this, totalSize))};

                    multiSelectLayout.setVisibility(View.VISIBLE);
                    singleInfoLayout.setVisibility(View.GONE);
                    multiHeaderText.setText(R.string.videolist_properties_selected);
                    multiCountText.setText(countAndSize[0]);
                    multiSizeText.setText(countAndSize[1]);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    // The shared view still sits in any earlier dialog, so it is removed from that
                    // parent first.
                    if (propertiesView.getParent() != null)
                        ((ViewGroup) propertiesView.getParent()).removeView(propertiesView);
                    dialogBuilder.setView(propertiesView);
                    dialogBuilder.setPositiveButton(R.string.videolist_properties_close, new DismissDialogListener(HDMXPlayerVideoList.this));
                    multiSelectDialog = dialogBuilder.create();
                    multiSelectDialog.show();
                }
                return true;
            case R.id.action_share:
                shareSelectedVideos();
                return true;
            case R.id.action_select_all:
                // The first press selects every row; the next press, while selectAll is still
                // true, clears the selection and leaves the count at 0. Either way, selection mode
                // stays on.
                selectionMode = true;
                selectedCount = 0;
                if (!selectAll) {
                    selectAll = true;
                    selectedVideos.clear();
                    for (int i = 0; i < videoList.size(); ++i) {
                        selectedVideos.add(videoList.get(i));
                        selectedCount++;
                        // The count and the redraw run on every pass, and the final pass leaves
                        // the count equal to the number of rows.
                        updateSelectedCount(selectedCount);
                        videoAdapter.notifyDataSetChanged();
                    }
                } else {
                    selectAll = false;
                    selectedVideos.clear();
                    for (int i = 0; i < videoList.size(); ++i) {
                        selectedVideos.remove(videoList.get(i));
                        updateSelectedCount(selectedCount);
                        videoAdapter.notifyDataSetChanged();
                    }

                }
                return true;
            case R.id.action_start_select:
                enterSelectionMode();
                return true;
            default:
                // Returning false lets other handlers process the item.
                return false;
        }
    }


    /**
     * The anchor decides the menu: nav_view_menu gets the toolbar menu and nav_more the selection
     * menu. Any other anchor shows an empty popup. The theme wrapper applies MyPopupMenu styling
     * to the popup.
     */
    public void showPopUp(View v) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.MyPopupMenu), v);
        popupMenu.setOnMenuItemClickListener(this);
        MenuInflater inflater = popupMenu.getMenuInflater();
        if (v.getId() == R.id.nav_view_menu)
            inflater.inflate(R.menu.menu_videolist_toolbar, popupMenu.getMenu());
        else if (v.getId() == R.id.nav_more)
            inflater.inflate(R.menu.menu_videolist_selection, popupMenu.getMenu());
        popupMenu.show();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        enterSelectionMode();
    }


    /**
     * Expects four entries in the order name, location, date, size. The location entry goes to
     * singleLocationText and the date entry to singleDateText.
     */
    public final void showPropertiesDialog(String[] parts) {
        // The single-file panel is shown and the multi-file panel hidden, which is the reverse of
        // the several-files branch in onMenuItemClick.
        singleInfoLayout.setVisibility(View.VISIBLE);
        multiSelectLayout.setVisibility(View.GONE);
        propertiesHeaderText.setText(R.string.videolist_properties);
        detailTitleText.setText(parts[0]);
        singleNameText.setText(parts[0]);
        singleLocationText.setText(parts[1]);
        singleDateText.setText(parts[2]);
        singleSizeText.setText(parts[3]);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // The shared view is detached from its previous dialog before reuse, as in
        // onMenuItemClick.
        if (propertiesView.getParent() != null)
            ((ViewGroup) propertiesView.getParent()).removeView(propertiesView);
        dialogBuilder.setView(propertiesView);
        dialogBuilder.setPositiveButton(R.string.videolist_properties_close, new CancelDialogListener(HDMXPlayerVideoList.this));
        propertiesDialog = dialogBuilder.create();
        propertiesDialog.show();
    }


    public final String formatFileSize(String path) {
        // File.length() returns 0 for a missing file, which is then formatted as a zero size.
        return String.valueOf(Formatter.formatFileSize(this, new File(path).length()));
    }


    public final String formatDate(String path) {
        // File.lastModified() returns 0 for a missing file, which formats as the epoch date. The
        // date style is the default locale's medium date format.
        Date date = new Date(new File(path).lastModified());
        DateFormat dateFormat = DateFormat.getDateInstance();
        return dateFormat.format(date);
    }

    public final String absolutePath(String path) {
        // getAbsolutePath resolves a relative path against the working directory but does not
        // resolve symbolic links, unlike the canonical path used in extractVolumeName.
        File file = new File(path);
        return file.getAbsolutePath();
    }

    /**
     * Returns the third segment of the canonical parent folder: "/storage/ABCD-1234/Movies/a.mp4"
     * gives "ABCD-1234". When resolution throws, it returns the volumeName left from the previous
     * call, or null.
     */
    public String extractVolumeName(String path) {
        try {
            // The canonical form resolves links and ".." first, so the segment taken comes from
            // the real location.
            String parentPath = new File(path).getCanonicalFile().getParent();
            volumeName = parentPath.split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return volumeName;
    }

    public void updateSelectedCount(int count) {
        // Zero shows the choose-media prompt; otherwise MessageFormat inserts the number with
        // locale grouping, so 3 gives "3  items selected" and 1234 gives "1,234  items selected".
        if (count == 0) {
            selectedCountText.setText(R.string.choose_media);
        } else
            selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
    }

    /**
     * Repeats the data steps of initViews without finding views or creating lists: it rereads the
     * view mode and the SD card name, rebinds the menu button, rescans the folder, rebuilds the
     * rows and rebinds the adapter.
     */
    public static void initialize(HDMXPlayerVideoList activity) {
        activity.viewMode = activity.preferenceStore.getViewMode();
        activity.detectSdCardName();
        activity.bindPopupButton();
        activity.loadFolderFromIntent();
        activity.buildVideoList();
        activity.setupRecyclerView();
    }


    public static void loadAd(HDMXPlayerVideoList activity) {
        // Requests the next interstitial into the existing InterstitialAd object.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void populateNativeAdStatic(HDMXPlayerVideoList activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

    public static ArrayList<VideoItem> getSelectedVideos(HDMXPlayerVideoList activity) {
        return activity.selectedVideos;
    }

    public static ArrayList<VideoItem> getVideos(HDMXPlayerVideoList activity) {
        return activity.videoList;
    }

    public static FrameLayout getAdContainer(HDMXPlayerVideoList activity) {
        return activity.adContainer;
    }

    /**
     * Stores the mode and returns it unchanged; the layout changes only on the next
     * setupRecyclerView call, which also saves the value.
     */
    public static int setViewMode(HDMXPlayerVideoList activity, int mode) {
        activity.viewMode = mode;
        return mode;
    }



}
