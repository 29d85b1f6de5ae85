package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Network state, and the interstitial that InterstitialLoader preloads.
 */
public class NetworkUtil {
    public static NetworkUtil instance;
    public InterstitialAd interstitialAd;

    public interface InterstitialListener {
        void onFinished();
    }

    public static NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the preloaded interstitial and calls onFinished when it is dismissed, or at once when
     * none is loaded. An ad is shown once.
     */
    public void showInterstitial(Activity activity, final InterstitialListener listener) {
        if (interstitialAd == null) {
            listener.onFinished();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onFinished();
            }
        });
        interstitialAd.show(activity);
        interstitialAd = null;
    }
}
