package unnamed;

import android.os.IBinder;

/** HttpAssetsCacheService through a binder of another process. */
public final class HttpAssetsCacheServiceProxy implements HttpAssetsCacheService {
  private final IBinder remote;

  public HttpAssetsCacheServiceProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }
}
