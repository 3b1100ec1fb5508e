/*
 * Typed getters and setters over the default SharedPreferences, each key with its own default. The
 * three VideoItem lists (locked folders, locked videos, playlist) go through readList and
 * writeList, which store a list as a JSON array string of objects carrying all eight VideoItem
 * fields. Writes use apply, so later reads of the same preferences see them at once while the disk
 * write happens in the background. setRunning writes a static flag on the floating service rather
 * than a preference.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvavex.videocall.renvavex.classes.HDMXPlayerFloatingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import database.VideoItem;

/**
 * The app's settings and saved lists, kept in the default shared preferences that the screens
 * also read and write directly.
 */
public class PreferencesStore {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferencesStore(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getLastVideoPath() {
        return prefs.getString("last_video_path", "");
    }

    public void saveVideoPath(String path) {
        prefs.edit().putString("last_video_path", path).apply();
    }

    public String getSdCardUri() {
        return prefs.getString("sd_card_uri", "");
    }

    public void saveSdCardUri(String uri) {
        prefs.edit().putString("sd_card_uri", uri).apply();
    }

    public ArrayList<VideoItem> loadLockedFolders() {
        return readList("locked_folders");
    }

    public void saveLockedFolders(ArrayList<VideoItem> list) {
        writeList("locked_folders", list);
    }

    public ArrayList<VideoItem> getLockedVideos() {
        return readList("locked_videos");
    }

    public void setLockedVideos(ArrayList<VideoItem> list) {
        writeList("locked_videos", list);
    }

    public int getViewMode() {
        return prefs.getInt("view_mode", 0);
    }

    public void setViewMode(int mode) {
        prefs.edit().putInt("view_mode", mode).apply();
    }

    public ArrayList<VideoItem> getPlaylist() {
        return readList("playlist");
    }

    public void savePlaylist(ArrayList<VideoItem> list) {
        writeList("playlist", list);
    }

    public String getResumeMode() {
        // Falls back to "Ask" when no mode has been saved.
        return prefs.getString("resume_mode", "Ask");
    }

    public void setResumeMode(String mode) {
        prefs.edit().putString("resume_mode", mode).apply();
    }

    public void setRunning(boolean running) {
        HDMXPlayerFloatingService.isRunning = running;
    }

    /**
     * A missing key reads as "[]" and gives an empty list. On malformed JSON the items parsed
     * before the error are kept and the rest dropped. A missing name, path or duration comes back
     * as null, and a missing number as 0.
     */
    private ArrayList<VideoItem> readList(String key) {
        ArrayList<VideoItem> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                // A non-object element throws here, which ends the loop with the items read so
                // far.
                JSONObject json = array.getJSONObject(i);
                VideoItem item = new VideoItem();
                item.id = json.optInt("id");
                item.index = json.optInt("index");
                item.name = json.optString("name", null);
                item.path = json.optString("path", null);
                item.position = json.optLong("position");
                item.progress = json.optInt("progress");
                item.duration = json.optString("duration", null);
                item.viewType = json.optInt("viewType");
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void writeList(String key, ArrayList<VideoItem> list) {
        JSONArray array = new JSONArray();
        try {
            for (VideoItem item : list) {
                JSONObject json = new JSONObject();
                json.put("id", item.id);
                json.put("index", item.index);
                // put with a null value removes the key, so a null name, path or duration is
                // stored as absent and readList restores it as null.
                json.put("name", item.name);
                json.put("path", item.path);
                json.put("position", item.position);
                json.put("progress", item.progress);
                json.put("duration", item.duration);
                json.put("viewType", item.viewType);
                array.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole stored string is replaced; an empty list is stored as "[]".
        prefs.edit().putString(key, array.toString()).apply();
    }
}
