// Stand-in for the Play services client base (BaseGmsClient, obfuscated nb0) of
// HttpAssetsCacheClient: the served play-services-basement's BaseGmsClient has a final
// getService() that clashes with the subclass's. This one binds the service by the action that
// s() names and hands the binder to d().
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class nb0 {
  public static final String GMS_PACKAGE = "com.google.android.gms";
  /** ConnectionResult.SERVICE_MISSING. */
  public static final int SERVICE_MISSING = 1;

  public final Context context;
  public final Looper looper;
  public final int serviceId;
  public final qe0.a connectionCallbacks;
  public final qe0.b connectionFailedListener;
  public final String realClientName;
  private volatile IInterface service;

  private final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      service = d(binder);
      if (connectionCallbacks != null) {
        connectionCallbacks.onConnected(null);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      service = null;
      if (connectionCallbacks != null) {
        connectionCallbacks.onConnectionSuspended(1);
      }
    }
  };

  protected nb0(Context context, Looper looper, int serviceId, qe0.a connectionCallbacks,
      qe0.b connectionFailedListener, String realClientName) {
    this.context = context;
    this.looper = looper;
    this.serviceId = serviceId;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    this.realClientName = realClientName;
  }

  /** The service interface for a binder (createServiceInterface). */
  public abstract IInterface d(IBinder binder);

  /** The service's interface descriptor. */
  public abstract String r();

  /** The action that starts the service. */
  public abstract String s();

  /** Binds the service; a failure to bind is reported to the failure listener. */
  public void connect() {
    Intent intent = new Intent(s()).setPackage(GMS_PACKAGE);
    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        && connectionFailedListener != null) {
      connectionFailedListener.onConnectionFailed(SERVICE_MISSING);
    }
  }

  /** The connected service (getService); DeadObjectException when not connected. */
  public IInterface q() throws DeadObjectException {
    IInterface current = service;
    if (current == null) {
      throw new DeadObjectException("Not connected. Call connect() and wait for onConnected().");
    }
    return current;
  }
}
