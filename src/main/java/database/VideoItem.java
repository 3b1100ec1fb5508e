/*
 * Plain data holder passed between screens as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so adding or reordering a field must
 * change both, or values land in the wrong fields.
 */
package database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video: a stored playback row, a row of the video list, a playlist entry or a locked entry.
 */
public class VideoItem implements Parcelable {
    /**
     * Each use fills only the fields it needs; the others keep their defaults, such as 0 and null.
     */
    public int id;
    public int index;
    public String name;
    public String path;
    public long position;
    public int progress;
    public String duration;
    public int viewType;

    public VideoItem() {
    }

    protected VideoItem(Parcel in) {
        id = in.readInt();
        index = in.readInt();
        name = in.readString();
        path = in.readString();
        position = in.readLong();
        progress = in.readInt();
        duration = in.readString();
        viewType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(position);
        dest.writeInt(progress);
        dest.writeString(duration);
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
