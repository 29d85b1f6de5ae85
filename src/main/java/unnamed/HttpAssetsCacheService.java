package unnamed;

import android.os.IInterface;

/** The HTTP assets cache service's interface. */
public interface HttpAssetsCacheService extends IInterface {}
