/*
 * Holds one shared pair of strings, both empty until set stores them; the fields are volatile, so
 * other threads see the latest write to each.
 */
package unnamed;

/** The ads SDK's current version and settings. */
public final class AdsContext {
  private static final AdsContext INSTANCE = new AdsContext();
  private volatile String version = "";
  private volatile String settings = "";

  public static AdsContext getInstance() {
    return INSTANCE;
  }

  public String getVersion() {
    return version;
  }

  public String getSettings() {
    return settings;
  }

  public void set(String version, String settings) {
    this.version = version;
    this.settings = settings;
  }
}
