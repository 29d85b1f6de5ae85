package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes the groups the data holder keeps out of its folder map.
 */
public class DataProcessor {

    /**
     * The folder names, in the map's order.
     */
    public static List<String> process(Map<String, List<VideoItem>> folderMap) {
        return new ArrayList<>(folderMap.keySet());
    }
}
