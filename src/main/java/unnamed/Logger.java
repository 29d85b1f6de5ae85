/*
 * Sends warnings to the Android log under one fixed tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
  private static final String TAG = "Ads";

  private Logger() {}

  public static void warn(String message) {
    Log.w(TAG, message);
  }
}
