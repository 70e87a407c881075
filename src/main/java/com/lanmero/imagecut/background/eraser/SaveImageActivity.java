/*
 * Shows an image that has just been saved, along with its path, pixel dimensions and file size,
 * under a banner ad, and keeps an interstitial ad loaded. Back, from the key or the toolbar
 * button, shows the interstitial if one is ready and otherwise closes the screen. onBtnClick zooms
 * an overlay copy of the image from the thumbnail to the full share area while fading out the top
 * bar and share row. The overlay's click listener gets the starting bounds and scale so it can
 * reverse the zoom. Home restarts MainActivity in a fresh task, and the more button opens a popup
 * menu.
 */
package com.lanmero.imagecut.background.eraser;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.ads.AdView;
import com.qb.ad.sdk.R;

import java.io.File;

import unnamed.AdManager;
import unnamed.AdRequestBuilder;
import unnamed.ExpandAnimatorListener;
import unnamed.ExpandedImageClickListener;
import unnamed.FileSizeFormatter;
import unnamed.InterstitialAdHolder;
import unnamed.InterstitialCallback;
import unnamed.PopupMenuItemListener;
import unnamed.SaveAdListener;

public class SaveImageActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    private AdManager adTracker;
    public TextView pathText;
    public ImageView expandedImage;
    public Context context;
    ImageView showImage;
    public String imageUri;
    public LinearLayout shareContainer;
    ImageView moreButton;
    private InterstitialAdHolder interstitialAd;
    protected File imageFile;
    public boolean saved;
    ImageView homeButton;
    private AdView adView;
    boolean visible = true;
    String path;
    public TextView infoText;
    private BitmapFactory.Options decodeOptions;
    private RelativeLayout topLayout;
    public Animator currentAnimator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        this.context = this;
        this.adView = (AdView) findViewById(R.id.adView);
        // The tracker is passed to the banner's listener together with the banner itself.
        this.adTracker = new AdManager(this);
        this.adView.setVisibility(View.GONE);
        this.adView.loadAd(new AdRequestBuilder()
                .build());
        this.adView.setAdListener(new SaveAdListener(this.adTracker,
                this.adView));
        this.interstitialAd = new InterstitialAdHolder(this);
        // The ad unit id is set before loadAd, because the request needs to know which unit it is
        // for.
        this.interstitialAd.setAdUnitId(getString(R.string.full_save_id));
        this.interstitialAd.loadAd(new AdRequestBuilder()
                .build());
        this.interstitialAd.setAdListener(new InterstitialCallback(this, (byte) 0));
        this.expandedImage = (ImageView) findViewById(R.id.expanded_image);
        this.showImage = (ImageView) findViewById(R.id.iv_Show_Image);
        this.imageUri = getIntent().getStringExtra("imageUri");
        this.path = getIntent().getStringExtra("path");
        // With a null or empty "imageUri", both image views are left without an image, but the
        // path and size text are still filled in.
        if (!TextUtils.isEmpty(this.imageUri)) {
            this.showImage.setImageURI(Uri.parse(this.imageUri));
            this.expandedImage.setImageURI(Uri.parse(this.imageUri));
        }
        this.backButton = (ImageView) findViewById(R.id.imageBack);
        this.backButton.setOnClickListener(this);
        this.homeButton = (ImageView) findViewById(R.id.imageHome);
        this.homeButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.imageMore);
        this.moreButton.setOnClickListener(this);
        this.shareContainer = (LinearLayout) findViewById(R.id.share_container);
        this.topLayout = (RelativeLayout) findViewById(R.id.relativeTop);
        // The "path" extra is required, because new File rejects null with a NullPointerException.
        this.imageFile = new File(this.path);
        this.pathText = (TextView) findViewById(R.id.photo_path_tv);
        this.pathText.setText(this.path);
        this.infoText = (TextView) findViewById(R.id.photo_info1_tv);
        this.decodeOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only reads the image header: it allocates no
        // bitmap and fills outWidth and outHeight, which are -1 if the file cannot be decoded. A
        // 1080 by 1920 image therefore shows as "1080x1920" followed by three spaces and the
        // formatted byte size.
        this.decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.imageFile.getAbsolutePath(), this.decodeOptions);
        this.infoText.setText(this.decodeOptions.outWidth + "x" + this.decodeOptions.outHeight + "   " + FileSizeFormatter.format(this.imageFile.length()));
        ((TextView) findViewById(R.id.saved_message)).setText(this.path);
    }

    @Override
    public void onBackPressed() {
        // If no interstitial is ready, the screen closes at once. If one is ready, it is shown and
        // this method does not finish the activity.
        if (this.interstitialAd == null || !this.interstitialAd.ad.isLoaded()) {
            finish();
            return;
        }
        this.interstitialAd.ad.show();
    }

    public void onBtnClick(View v) {
        View thumbView = this.showImage;
        // Any running zoom is cancelled first, so two animators never drive the same properties at
        // once.
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
        Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        thumbView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.rl_share_image).getGlobalVisibleRect(finalBounds, globalOffset);
        // Both rectangles come back in screen coordinates. Subtracting the container's own screen
        // offset puts them in the container's coordinate space, where the X and Y animations below
        // are applied.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        // When the target is wider in proportion than the thumbnail, the scale comes from the
        // heights and the start rectangle is widened. For a 200x100 thumbnail and a 1000x400
        // target, startScale is 100/400 = 0.25 and 1000*0.25 - 200 = 50, so left moves out by 25
        // and right by 25, giving 250x100 at the target's 2.5 ratio.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startOffset = finalBounds.width() * startScale - startBounds.width();
            startBounds.left = (int) (startBounds.left - startOffset / 2.0f);
            startBounds.right = (int) (startBounds.right + startOffset / 2.0f);
        } else {
            // Otherwise the scale comes from the widths and the start rectangle is made taller.
            // For 100x200 into 400x1000, startScale is 0.25 and 1000*0.25 - 200 = 50, so top and
            // bottom each move out by 25, giving 100x250.
            startScale = (float) startBounds.width() / finalBounds.width();
            startBounds.top = (int) (startBounds.top - (finalBounds.height() * startScale - startBounds.height()) / 2.0f);
            startBounds.bottom = (int) (startBounds.bottom + (finalBounds.height() * startScale - startBounds.height()) / 2.0f);
        }
        this.expandedImage.setVisibility(View.VISIBLE);
        this.pathText.setVisibility(View.VISIBLE);
        this.infoText.setVisibility(View.VISIBLE);
        // Scaling from the top-left corner matches X and Y, which also mark the top-left corner,
        // so the overlay grows out of the adjusted start rectangle.
        this.expandedImage.setPivotX(0.0f);
        this.expandedImage.setPivotY(0.0f);
        AnimatorSet set = new AnimatorSet();
        // All seven animations run together over the same 500 ms with deceleration. The path text
        // fades in while the top bar and share row fade out.
        set.play(ObjectAnimator.ofFloat(this.expandedImage, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(this.expandedImage, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(this.expandedImage, View.SCALE_X, startScale, 1.0f))
                .with(ObjectAnimator.ofFloat(this.expandedImage, View.SCALE_Y, startScale, 1.0f))
                .with(ObjectAnimator.ofFloat(this.topLayout, View.ALPHA, 1.0f, 0.0f))
                .with(ObjectAnimator.ofFloat(this.shareContainer, View.ALPHA, 1.0f, 0.0f))
                .with(ObjectAnimator.ofFloat(this.pathText, View.ALPHA, 0.0f, 1.0f));
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new ExpandAnimatorListener(this));
        set.start();
        // The running set is stored so that a later tap can cancel it.
        this.currentAnimator = set;
        // The adjusted start bounds and scale are passed on so the overlay's click can animate
        // back into the same rectangle it grew from.
        this.expandedImage.setOnClickListener(new ExpandedImageClickListener(this, startBounds, startScale));
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                // Same rule as onBackPressed: show a loaded interstitial, or close the screen if
                // there is none.
                if (interstitialAd == null || !interstitialAd.ad.isLoaded()) {
                    finish();
                    return;
                }
                interstitialAd.ad.show();
                return;
            case R.id.imageHome:
                Intent intentHome = new Intent(getApplicationContext(), MainActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentHome);
                finish();
                return;
            case R.id.imageMore:
                // The popup is anchored to the more button and styled with the theme's action
                // overflow menu style.
                PopupMenu popupMenu = new PopupMenu(SaveImageActivity.this, moreButton, 0, R.attr.actionOverflowMenuStyle, 0);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(SaveImageActivity.this));
                popupMenu.show();
                return;
            default:
                return;
        }
    }

    /**
     * Loads another interstitial into the same holder, using a plain default request.
     */
    public static void loadInterstitialAd(SaveImageActivity saveImageActivity) {
        saveImageActivity.interstitialAd.loadAd(new AdRequestBuilder().build());
    }

    public static RelativeLayout getTopLayout(SaveImageActivity saveImageActivity) {
        return saveImageActivity.topLayout;
    }
}
