// Stand-in for the Play services client callbacks (GoogleApiClient.ConnectionCallbacks and
// OnConnectionFailedListener), which HttpAssetsCacheClient names.
package unnamed;

import android.os.Bundle;

public final class GoogleApiClient {
  private GoogleApiClient() {}

  /** Connection callbacks. */
  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  /** Connection failure listener; the code says why. */
  public interface OnConnectionFailedListener {
    void onConnectionFailed(int errorCode);
  }
}
