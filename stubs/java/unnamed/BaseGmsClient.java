// Stand-in for the Play services client base (BaseGmsClient) of HttpAssetsCacheClient: the served
// play-services-basement's BaseGmsClient has a final getService() that clashes with the
// subclass's. This one binds the service by the action that getStartServiceAction() names and
// hands the binder to createServiceInterface().
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class BaseGmsClient {
  public static final String GMS_PACKAGE = "com.google.android.gms";
  /** ConnectionResult.SERVICE_MISSING. */
  public static final int SERVICE_MISSING = 1;

  public final Context context;
  public final Looper looper;
  public final int serviceId;
  public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
  public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
  public final String realClientName;
  private volatile IInterface service;

  private final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      service = createServiceInterface(binder);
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

  protected BaseGmsClient(Context context, Looper looper, int serviceId,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener, String realClientName) {
    this.context = context;
    this.looper = looper;
    this.serviceId = serviceId;
    this.connectionCallbacks = connectionCallbacks;
    this.connectionFailedListener = connectionFailedListener;
    this.realClientName = realClientName;
  }

  /** The service interface for a binder. */
  public abstract IInterface createServiceInterface(IBinder binder);

  /** The service's interface descriptor. */
  public abstract String getServiceDescriptor();

  /** The action that starts the service. */
  public abstract String getStartServiceAction();

  /** Binds the service; a failure to bind is reported to the failure listener. */
  public void connect() {
    Intent intent = new Intent(getStartServiceAction()).setPackage(GMS_PACKAGE);
    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        && connectionFailedListener != null) {
      connectionFailedListener.onConnectionFailed(SERVICE_MISSING);
    }
  }

  /** The connected service; DeadObjectException when not connected. */
  public IInterface getService() throws DeadObjectException {
    IInterface current = service;
    if (current == null) {
      throw new DeadObjectException("Not connected. Call connect() and wait for onConnected().");
    }
    return current;
  }
}
