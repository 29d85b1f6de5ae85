/*
 * Each call makes a new ad view of a fixed size and puts it in as the container's only child. Only
 * after that does it request an ad for the given unit.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad view for the given unit into a container.
 */
public class AdLoader {

    public static void loadBanner(Context context, ViewGroup container, String adUnitId) {
        load(context, container, adUnitId, AdSize.BANNER);
    }

    public static void loadNativeAd(Context context, ViewGroup container, String adUnitId) {
        load(context, container, adUnitId, AdSize.MEDIUM_RECTANGLE);
    }

    public static void load(Context context, ViewGroup container, String adUnitId, AdSize size) {
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        // Clearing the container first means repeated calls leave one ad view instead of a stack
        // of them.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
