package unnamed;

/** A check run where a guarded object is built; none is installed, so it passes. */
public final class Guard {
  private Guard() {}

  public static void check() {}
}
