/*
 * Plain data holder for one folder. Its public fields and setters store the name, the video list,
 * the thumbnail and folder paths, the count as text, the bucket name and id, and a flag.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A folder (MediaStore bucket) of the main screen with its videos.
 */
public class AlbumFolder {
    public String name;
    /**
     * Starts as an empty list, so getItems returns non-null unless setItems was given null;
     * setItems keeps the list it is given without copying it.
     */
    public ArrayList<VideoItem> items = new ArrayList<>();
    public String thumbPath;
    public String folderPath;
    public String count;
    public String bucketName;
    public String bucketId;
    public int flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<VideoItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
