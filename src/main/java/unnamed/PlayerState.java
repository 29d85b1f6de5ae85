package unnamed;

/** The player's state number and the ad it is showing, if any. */
public final class PlayerState {
  /** An ad and its type. */
  public static final class Ad {
    public final int type;

    public Ad(int type) {
      this.type = type;
    }
  }

  public volatile int state;
  public volatile Ad currentAd;
}
