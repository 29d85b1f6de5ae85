package unnamed;

import java.io.Serializable;

/**
 * A video of the MediaStore, as the lists, the search and the player pass it on.
 */
public class VideoItem implements Serializable {
    public String id;
    public String path;
    public String filePath;
    public String thumbPath;
    public String title;
    public String name;
    public String fileName;
    public String folderName;
    public String bucketName;
    /**
     * Decimal string of the size in bytes.
     */
    public String sizeBytes;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return sizeBytes;
    }

    /**
     * Every video is shown as a video row.
     */
    public int getViewType() {
        return 1;
    }
}
