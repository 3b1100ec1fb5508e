package models;

/**
 * One video found on the device, with the folder it lies in.
 */
public class FolderEntry {
    public String filePath;
    public String folderName;
    public String title;
    /**
     * The row's index in the scanned list, kept as text.
     */
    public String number;
    public String duration;

    public String getName() {
        return title;
    }
}
