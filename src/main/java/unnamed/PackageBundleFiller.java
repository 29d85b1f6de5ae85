/*
 * Writes the app's package name into a Bundle, plus its version code and version name when known.
 * produce hands out this same object as an already completed future, so it can serve as a Bundle
 * filler.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class PackageBundleFiller implements Producer<Filler<Bundle>>, Filler {

    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;

    public PackageBundleFiller(ApplicationInfo applicationInfo, PackageInfo packageInfo) {
        this.appInfo = applicationInfo;
        this.packageInfo = packageInfo;
    }

    @Override
    public final void fill(Object target) {
        Bundle bundle = (Bundle) target;
        String packageName = this.appInfo.packageName;
        PackageInfo packageInfo = this.packageInfo;
        // A null packageInfo leaves out vc and vnm, but pn is still written.
        Integer num = packageInfo == null ? null : Integer.valueOf(packageInfo.versionCode);
        bundle.putString("pn", packageName);
        if (num != null) {
            bundle.putInt("vc", num.intValue());
        }
        // The version name is written only when the VERSION_NAME_ENABLED flag is on and the name
        // is not null.
        if (((Boolean) ConfigManager.get().getValue(Flags.VERSION_NAME_ENABLED)).booleanValue()) {
            PackageInfo packageInfo2 = this.packageInfo;
            String str = packageInfo2 == null ? null : packageInfo2.versionName;
            if (str != null) {
                bundle.putString("vnm", str);
            }
        }
    }

    @Override
    public final ListenableFuture<Filler<Bundle>> produce() {
        return Futures.immediateFuture(this);
    }
}
