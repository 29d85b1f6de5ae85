/*
 * Supplies the Binder descriptor and start action for the HTTP assets cache service. It also turns
 * a connected binder into a HttpAssetsCacheService, which getService returns cast to that type.
 */
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class HttpAssetsCacheClient extends BaseGmsClient {

    public HttpAssetsCacheClient(Context context, Looper looper,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(ContextResolver.resolve(context), looper, 166, connectionCallbacks, connectionFailedListener, null);
    }

    /**
     * Narrows the base client's service to HttpAssetsCacheService.
     */
    public final HttpAssetsCacheService getService() throws DeadObjectException {
        return (HttpAssetsCacheService) super.getService();
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives no interface.
        if (binder == null) {
            return null;
        }
        // This descriptor must match the one returned by getServiceDescriptor().
        IInterface queryLocalInterface = binder.queryLocalInterface(
                "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService");
        // When the binder lives in this process, its local object is returned directly. Otherwise
        // a proxy carries calls across the Binder.
        if (queryLocalInterface instanceof HttpAssetsCacheService) {
            return (HttpAssetsCacheService) queryLocalInterface;
        }
        return new HttpAssetsCacheServiceProxy(binder);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.HTTP";
    }
}
