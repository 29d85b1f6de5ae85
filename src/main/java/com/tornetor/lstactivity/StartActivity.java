/*
 * Home screen reached from the splash and exit pages. When online it fills a promo-app grid and an
 * auto-advancing ad slider from AdConfig, if adStatus is "1", and loads a native ad. The start
 * button opens lstMainActivity, after an interstitial when isInterTwo is set and the device is
 * online. A share button sends a store link, and a pulsing gift button opens a dialog promoting a
 * randomly chosen promo app. sliderTimer is created in onCreate and cancelled in onDestroy, and
 * the back button opens ExitPage.
 */
package com.tornetor.lstactivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tornetor.R;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.MoreAppsAdapter;
import unnamed.NetworkUtil;
import unnamed.SliderPagerAdapter;

public class StartActivity extends AppCompatActivity {

    public RecyclerView gridView;
    public ViewPager sliderPager;
    /**
     * Index of the next slider page; the runnable wraps it back to 0.
     */
    public int currentSlide = 0;
    public Timer sliderTimer ;
    public ImageView startButton, giftButton, shareButton;
    public FrameLayout scrollContainer;


    /**
     * super is not called, so back opens ExitPage instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(StartActivity.this, ExitPage.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

       sliderPager = findViewById(R.id.view_pager);
        scrollContainer = findViewById(R.id.hscrollContainer);


        // Uses the same condition as the slider block below, so the grid and slider appear or stay
        // hidden together.
        if (NetworkUtil.isOnline(getApplicationContext()) && AdConfig.adStatus.equals("1")) {
            gridView = findViewById(R.id.gridView1);
            gridView.setHasFixedSize(true);
            gridView.setLayoutFrozen(true);
            gridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));

            MoreAppsAdapter adapter = new MoreAppsAdapter(getApplicationContext(), AdConfig.moreApps);
            gridView.setAdapter(adapter);
        }

        if (NetworkUtil.isOnline(this)) {
            // The native ad needs only connectivity; it is placed in scrollContainer even when
            // adStatus is not "1".
            AdLoader.loadNativeAd(getApplicationContext(),scrollContainer,AdConfig.nativeAdId);
        }

        if (NetworkUtil.isOnline(getApplicationContext()) && AdConfig.adStatus.equals("1")) {
            // The slider pages through the sliderAds that have arrived by now; later ones show on
            // the next start.
            SliderPagerAdapter adapter = new SliderPagerAdapter(StartActivity.this, AdConfig.sliderAds);
            sliderPager.setAdapter(adapter);
            sliderPager.setClipToPadding(false);
            sliderPager.setPadding(40, 0, 40, 0);
            sliderPager.setPageMargin(20);

            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The size is read on every tick. With three ads the pages go 0, 1, 2, then
                    // currentSlide reaches 3, resets to 0, and the cycle repeats.
                    if (currentSlide == AdConfig.sliderAds.size()) {
                        currentSlide = 0;
                    }
                    sliderPager.setCurrentItem(currentSlide++, true);
                }
            };

             // The Timer runs on its own thread until onDestroy cancels it. The handler makes the
             // page change on the main thread.
             sliderTimer = new Timer();
            // First tick after 500 ms, then every 3000 ms.
            sliderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 500, 3000);

        }

        startButton = findViewById(R.id.start);
        shareButton = findViewById(R.id.share);

        startButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdConfig.isInterTwo) {
                    if (NetworkUtil.isOnline(StartActivity.this)) {
                        NetworkUtil.getInstance().showInterstitial(StartActivity.this, new NetworkUtil.InterstitialListener() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(StartActivity.this, lstMainActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(StartActivity.this, lstMainActivity.class));
                    }
                } else
                {
                    startActivity(new Intent(StartActivity.this, lstMainActivity.class));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link is built from this app's package name, so it points to this app's store
                // page.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        giftButton = findViewById(R.id.gift);

        // Alpha pulses between 0.3 and 1 every 500 ms, reversing direction each time and repeating
        // forever, to draw attention to the gift button.
        AlphaAnimation start = new AlphaAnimation(0.3f, 1f);
        start.setDuration(500);
        start.setStartOffset(20);
        start.setRepeatMode(AlphaAnimation.REVERSE);
        start.setRepeatCount(AlphaAnimation.INFINITE);
        giftButton.startAnimation(start);


        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no promo apps there is nothing to offer, so no dialog opens.
                if (NetworkUtil.isOnline(getApplicationContext()) && AdConfig.adStatus.equals("1") && !AdConfig.moreApps.isEmpty()) {
                    try {
                        final Dialog dialog = new Dialog(StartActivity.this, android.R.style.Theme_Translucent);
                        // Not cancelable, so back and outside taps do nothing; only the close icon
                        // dismisses the dialog.
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.s_dialog_more_app);

                        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                        ((RatingBar) dialog.findViewById(R.id.rt_stars)).setRating(5);
                        // Shuffles the shared AdConfig.moreApps list in place, so index 0 is a
                        // random app and the list order seen by other users of it changes too.
                        Collections.shuffle(AdConfig.moreApps);

                        CardView download_button = dialog.findViewById(R.id.btn_dialog_download);
                        ImageView app_icon = dialog.findViewById(R.id.iv_dialog_app_icon);
                        TextView app_name = dialog.findViewById(R.id.tv_dialog_app_name);
                        Glide.with(StartActivity.this).load(AdConfig.moreApps.get(0).getIcon()).into(app_icon);
                        app_name.setText(AdConfig.moreApps.get(0).getName());

                        download_button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The package is read at click time from index 0, so it matches
                                // the app shown unless the list has been reordered since. NEW_TASK
                                // lets the store open in its own task.
                                Uri uri = Uri.parse("market://details?id=" + AdConfig.moreApps.get(0).getPackageName());
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(myAppLinkToMarket);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(StartActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sliderTimer stays null when the slider block was skipped, so it is cancelled only when
        // one was started.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
    }
}
