/*
 * Full-screen swipe viewer for a list of image paths passed in the starting intent, with back,
 * delete, share and info buttons. onCreate reads the "imageList" and "position" extras, then
 * builds a ViewPager whose adapter and button listeners all receive this activity. Those helpers
 * can work on its public fields, such as imageList, viewPager, pagerAdapter and imageFile, and on
 * the decode options through the static accessors. A banner ad is set up first, starts hidden, and
 * follows the activity's pause, resume and destroy.
 */
package com.lanmero.imagecut.background.eraser;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.qb.ad.sdk.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.FullscreenAdListener;
import unnamed.FullscreenDeleteListener;
import unnamed.FullscreenInfoListener;
import unnamed.FullscreenPagerAdapter;
import unnamed.FullscreenShareListener;

public class FullscreenImageActivity extends AppCompatActivity {
    public ArrayList<String> imageList;
    public ViewPager viewPager;
    public FullscreenPagerAdapter pagerAdapter;
    public File imageFile;
    /**
     * Private decode settings that only the static accessors below read or replace, so helpers
     * outside this class can share one BitmapFactory.Options instance.
     */
    private BitmapFactory.Options decodeOptions;
    ImageView backButton;
    ImageView deleteButton;
    ImageView shareButton;
    int startPosition;
    public AdView adView;
    private ImageView infoButton;
    public String storagePath;

    public static BitmapFactory.Options getDecodeOptions(FullscreenImageActivity activity) {
        return activity.decodeOptions;
    }

    /**
     * Returns the options it stores, so a caller can assign and use them in one expression.
     */
    public static BitmapFactory.Options setDecodeOptions(FullscreenImageActivity activity, BitmapFactory.Options options) {
        activity.decodeOptions = options;
        return options;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_image);
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new FullscreenAdListener(this));
        AdRequest adRequest = new AdRequestBuilder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("6489BB14E6EA3E3D0D99C13C9DCD574E")
                .build();
        adView.loadAd(adRequest);

        storagePath = AppUtils.getStoragePath(getApplicationContext());
        Intent intent = this.getIntent();
        // If the extras are absent, imageList stays null and startPosition is 0.
        if (intent != null) {
            imageList = intent.getStringArrayListExtra("imageList");
            startPosition = intent.getIntExtra("position", 0);
        }

        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(new BackClickListener(this));
        deleteButton = findViewById(R.id.imageDelete);
        shareButton = findViewById(R.id.imageShare);
        viewPager = findViewById(R.id.viewpager);
        // The adapter gets this activity, and the current item is set only after the adapter is
        // attached, so the pager can open on the requested page.
        pagerAdapter = new FullscreenPagerAdapter(this, (byte) 0);
        viewPager.setAdapter(pagerAdapter);
        // Gap between neighbouring pages while swiping, in pixels.
        viewPager.setPageMargin(30);
        viewPager.setCurrentItem(startPosition);
        deleteButton.setOnClickListener(new FullscreenDeleteListener(this));
        shareButton.setOnClickListener(new FullscreenShareListener(this));
        infoButton = findViewById(R.id.imageInfo);
        infoButton.setOnClickListener(new FullscreenInfoListener(this));
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null){
            adView.resume();
        }

    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown, matching the
        // pause-before-super order in onPause.
        if (adView != null) {
            adView.destroy();

        }
        super.onDestroy();
    }
}
