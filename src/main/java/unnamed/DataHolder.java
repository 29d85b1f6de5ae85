/*
 * Holds what a scan found in three collections and the main screen's cached copies in three
 * matching ones, plus a groups list that can be replaced. The getters hand out the live
 * collections rather than copies, so callers read and change the holder's state directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a scan found (videos, folder names, bucket name to videos) and the cached copies the main
 * screen works from.
 */
public class DataHolder {
    public final ArrayList<VideoItem> scannedVideos = new ArrayList<>();
    public final ArrayList<String> folders = new ArrayList<>();
    public final HashMap<String, List<VideoItem>> scannedFolderMap = new HashMap<>();
    public final ArrayList<VideoItem> videos = new ArrayList<>();
    public final ArrayList<String> cachedFolders = new ArrayList<>();
    public final HashMap<String, List<VideoItem>> folderMap = new HashMap<>();
    /**
     * Unlike the other collections this field is not final. setGroups replaces the reference
     * without copying, so later changes to the caller's list show up here.
     */
    public List<String> groups = new ArrayList<>();

    public ArrayList<VideoItem> getScannedVideos() {
        return scannedVideos;
    }

    public ArrayList<String> getFolders() {
        return folders;
    }

    public HashMap<String, List<VideoItem>> getScannedFolderMap() {
        return scannedFolderMap;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }

    public ArrayList<String> getCachedFolders() {
        return cachedFolders;
    }

    public HashMap<String, List<VideoItem>> getFolderMap() {
        return folderMap;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }
}
