/*
 * Requests one interstitial ad for the configured unit id. On success it stores the ad in
 * NetworkUtil's shared instance so it can be shown later; a failed load leaves whatever ad was
 * stored before.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Preloads the interstitial that NetworkUtil.showInterstitial shows.
 */
public class InterstitialLoader {
    public final Context context;

    public InterstitialLoader(Context context) {
        this.context = context;
    }

    public void load() {
        InterstitialAd.load(context, AdConfig.interstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                NetworkUtil.getInstance().interstitialAd = ad;
            }

            // The failure is ignored: there is no retry, and the stored ad stays as it was.
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        });
    }
}
