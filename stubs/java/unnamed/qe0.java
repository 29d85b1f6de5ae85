// Stand-in for the Play services client callbacks (GoogleApiClient.ConnectionCallbacks and
// OnConnectionFailedListener, obfuscated qe0.a and qe0.b), which HttpAssetsCacheClient names.
package unnamed;

import android.os.Bundle;

public final class qe0 {
  private qe0() {}

  /** Connection callbacks. */
  public interface a {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  /** Connection failure listener; the code says why. */
  public interface b {
    void onConnectionFailed(int errorCode);
  }
}
