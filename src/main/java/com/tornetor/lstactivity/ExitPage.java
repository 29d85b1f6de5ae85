/*
 * Exit confirmation screen, opened from StartActivity's back press. When the device is online it
 * shows a grid of promo apps, if adStatus is "1", and a banner ad. The yes button leads to
 * ThirdPage, after an interstitial when isInterFour is set and the device is online. The no button
 * returns to StartActivity, and the image and buttons slide in through view animations.
 */
package com.tornetor.lstactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetor.R;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.MoreAppsAdapter;
import unnamed.NetworkUtil;

public class ExitPage extends AppCompatActivity {

    public ImageView exitButtons, noButton, yesButton, exitImage;
    public Animation exitImageAnimation;
    public GridLayoutManager gridLayoutManager;
    public RecyclerView gridView;
    public MoreAppsAdapter adapter;
    public RelativeLayout bannerContainer;

    public ExitPage() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_page);


        exitButtons = findViewById(R.id.exit_btns);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        bannerContainer = findViewById(R.id.adaptivbanner);
        exitImage = findViewById(R.id.exit_image);


        // The grid needs both connectivity and adStatus "1"; otherwise gridView and adapter stay
        // null. The adapter receives AdConfig.moreApps, holding whatever parsePromoApps has added
        // by now.
        if (NetworkUtil.isOnline(getApplicationContext()) && AdConfig.adStatus.equals("1")) {
            gridLayoutManager = new GridLayoutManager(this, 3);
            gridView = findViewById(R.id.gridView1);
            gridView.setHasFixedSize(true);
            // Freezing stops the RecyclerView from scrolling or laying out again in response to
            // changes.
            gridView.setLayoutFrozen(true);
            gridView.setLayoutManager(gridLayoutManager);
            adapter = new MoreAppsAdapter(getApplicationContext(), AdConfig.moreApps);
            gridView.setAdapter(adapter);
        }

        // The banner depends only on connectivity, not on adStatus.
        if (NetworkUtil.isOnline(this)) {
            AdLoader.loadBanner(this,bannerContainer,AdConfig.bannerAdId);
        }
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches open ThirdPage. Only the flagged, online case waits for the
                // interstitial, navigating from onFinished.
                if (AdConfig.isInterFour) {
                    if (NetworkUtil.isOnline(ExitPage.this)) {
                        NetworkUtil.getInstance().showInterstitial(ExitPage.this, new NetworkUtil.InterstitialListener() {
                            @Override
                            public void onFinished() {
                                startActivity(new Intent(ExitPage.this, ThirdPage.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(ExitPage.this, ThirdPage.class));
                    }
                } else
                {
                    startActivity(new Intent(ExitPage.this, ThirdPage.class));
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new StartActivity instance rather than returning to an existing one.
                startActivity(new Intent(ExitPage.this, StartActivity.class));
            }
        });


        // The image slides in from the left while the buttons below use the right animation.
        exitImageAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        exitImage.setAnimation(exitImageAnimation);
        exitImageAnimation.setAnimationListener(new Animation.AnimationListener() {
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


        exitButtons.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));
        yesButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));
        noButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));

    }


}
