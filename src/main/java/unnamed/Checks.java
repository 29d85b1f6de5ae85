package unnamed;

import java.util.Arrays;

/** Checks and hashes for the map fields. */
public final class Checks {
  private Checks() {}

  public static <T> T checkNotNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  /** A hash of the array's content, never 0, so equal contents hash alike. */
  public static int hashBytes(byte[] bytes) {
    int h = Arrays.hashCode(bytes);
    return h == 0 ? 1 : h;
  }
}
