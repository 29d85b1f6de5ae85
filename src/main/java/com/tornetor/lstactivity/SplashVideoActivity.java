/*
 * Launch screen. It starts Mobile Ads SDK initialisation, animates the icon and app name, and
 * after splashDelayMs opens StartActivity. When isInterOne is set and the device is online, it
 * shows an interstitial first and navigates from its onFinished callback.
 */
package com.tornetor.lstactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetor.R;

import unnamed.AdConfig;
import unnamed.NetworkUtil;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashVideoActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds (3000 is three seconds). It is static and public, so a change made
     * before onCreate applies to the next splash.
     */
    public static int splashDelayMs = 3000;
    public Animation slideAnimation;
    public ImageView icon;
    public TextView appName;

    public void openNextScreen() {
        // The runnable keeps a reference to this activity, which stays alive for the full delay
        // even if the user leaves; it then opens nothing.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Handler() binds to the looper of the thread that created it; onCreate runs on
                // the main thread, so this check and the navigation run there too.
                if (isFinishing()) return;
                // The flag is read when the delay ends, not at onCreate, so an ad config response
                // arriving within the three seconds decides whether the interstitial is shown.
                if (AdConfig.isInterOne) {
                    if (NetworkUtil.isOnline(SplashVideoActivity.this)) {
                        NetworkUtil.getInstance().showInterstitial(SplashVideoActivity.this, new NetworkUtil.InterstitialListener() {
                            @Override
                            public void onFinished() {
                                Intent intentfirst = new Intent(SplashVideoActivity.this, StartActivity.class);
                                startActivity(intentfirst);
                            }
                        });
                    } else {
                        Intent intentfirst = new Intent(SplashVideoActivity.this, StartActivity.class);
                        startActivity(intentfirst);
                    }
                } else {
                    Intent intentfirst = new Intent(SplashVideoActivity.this, StartActivity.class);
                    startActivity(intentfirst);
                }
            }
        }, splashDelayMs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_video);

        // Initialisation is asynchronous, and the empty listener means navigation does not wait
        // for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() { // Initializing the Mobile Ads SDK.
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        icon = findViewById(R.id.icon);
        appName = findViewById(R.id.appname);
        // The delay is counted from here, before the animations are set up, and does not wait for
        // them to end.
        openNextScreen();
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s_slide_bottom_to_top);
        icon.setAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The app name slides in with the same right animation the exit page uses for its buttons.
        appName.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));
    }
}
