package unnamed;

import java.util.ArrayList;

/**
 * The folders of the main screen, shared with the video list and the player.
 */
public class GroupRegistry {
    public static ArrayList<AlbumFolder> groups = new ArrayList<>();
    public static boolean playbackStarted = false;
}
