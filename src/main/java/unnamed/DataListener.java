package unnamed;

/**
 * Receives the scanned videos.
 */
public interface DataListener {
    void onDataLoaded(DataHolder dataHolder);
}
