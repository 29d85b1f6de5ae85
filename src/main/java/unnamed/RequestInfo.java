package unnamed;

/** The version and settings a request is made with. */
public final class RequestInfo {
  public final String version;
  public final String settings;

  public RequestInfo(String version, String settings) {
    this.version = version;
    this.settings = settings;
  }
}
