/*
 * Pages through a list of image files, starting at the position passed in the intent, and acts on
 * the image currently shown. Swiping keeps currentPath and currentPosition up to date, and the
 * share, delete and set-as buttons all use them. Delete only opens a confirmation dialog; its
 * buttons are handled by separate listeners that reach this activity's state through the static
 * accessors at the end. The album button and the back key both restart AlbumActivity as the only
 * screen in a fresh task.
 */
package com.lanmero.imagecut.background.eraser;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.qb.ad.sdk.R;

import java.io.File;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.PreviewAdListener;
import unnamed.PreviewInfoListener;
import unnamed.PreviewPagerAdapter;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private FrameLayout albumBackLayout;
    private int currentPosition;
    ViewPager viewPager;
    private List<String> imagePaths;
    private String currentPath;
    public File file;
    private TextView shareText;
    private TextView deleteText;
    private TextView wallpaperText;
    public AdView adView;
    private PreviewPagerAdapter pagerAdapter;
    private ImageView infoImage;
    private BitmapFactory.Options decodeOptions;
    private String appPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_slider);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        shareText = (TextView) findViewById(R.id.txtShare);
        deleteText = (TextView) findViewById(R.id.txtDelete);
        wallpaperText = (TextView) findViewById(R.id.txtSetWallPaper);
        albumBackLayout = (FrameLayout) findViewById(R.id.fl_back_album);

        shareText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        wallpaperText.setOnClickListener(this);
        albumBackLayout.setOnClickListener(this);

        // Preconditions: the "images" extra must be present and "pos" must be a valid index into
        // it, otherwise the lookup below throws before the screen is shown.
        imagePaths = getIntent().getStringArrayListExtra("images");
        currentPosition = getIntent().getIntExtra("pos", 0);
        // currentPath is set before any page event, so share and set-as work on the first image
        // without a swipe.
        currentPath = imagePaths.get(currentPosition);
        pagerAdapter = new PreviewPagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the starting page with no scroll animation.
        this.viewPager.setCurrentItem(this.currentPosition, false);
        // The page listener is registered after the initial jump, so that jump is not reported;
        // the fields were already set above.
        this.viewPager.addOnPageChangeListener(this);

        adView = (AdView) findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new PreviewAdListener(this));
        AdRequest adRequest = new AdRequestBuilder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("6489BB14E6EA3E3D0D99C13C9DCD574E")
                .build();
        adView.loadAd(adRequest);

        appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.app_name);

        infoImage = (ImageView) findViewById(R.id.img_inf);
        infoImage.setOnClickListener(new PreviewInfoListener(this));

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs many times during a drag, and position is the leftmost visible page. Dragging
        // from page 2 toward page 3 reports 2 until page 3 settles with offset 0. Dragging from 3
        // back to 2 reports 2 as soon as the scroll begins.
        this.currentPath = this.imagePaths.get(position);
    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition changes only on selection, while currentPath follows scrolling, so the
        // two can briefly refer to different pages mid-swipe.
        this.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_album:
                Intent i = new Intent(this, AlbumActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // the album becomes the only screen, and finish closes this one too.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                break;
            case R.id.txtShare:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    // The chooser is sent a file URI for the current image. Any exception while
                    // building or starting it is only logged, and the user sees nothing.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.currentPath)));
                    startActivity(Intent.createChooser(share, this.getResources().getString(R.string.share_with)));
                } catch (Exception e) {
                    Log.v("FreeCollageFragment", "Error sharing photo");
                }
                break;
            case R.id.txtDelete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.text_delete_image));
                // The dialog cannot be dismissed by back or by tapping outside it, so it closes
                // only through one of its two buttons.
                builder.setCancelable(false);
                // The deletion is left to DeleteConfirmListener, which receives this activity.
                builder.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this));
                builder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.txtSetWallPaper:
                // ACTION_ATTACH_DATA asks the user which app should take the image, for example as
                // a wallpaper. The type is always given as JPEG, whatever the file actually is.
                Intent intent2 = new Intent(Intent.ACTION_ATTACH_DATA);
                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                intent2.setDataAndType(Uri.fromFile(new File(this.currentPath)), "image/jpeg");
                intent2.putExtra("mimeType", "image/jpeg");
                startActivity(Intent.createChooser(intent2, getString(R.string.set_wallpaper_as)));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the album button, so leaving this screen always lands on a fresh
        // album task and never on the previous screen.
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Static accessors give the pager adapter and dialog listeners access to private state.
     * getImagePaths returns the list field itself, so changes made through it are seen here.
     */
    public static BitmapFactory.Options setDecodeOptions(PreviewActivity previewActivity, BitmapFactory.Options options) {
        return previewActivity.decodeOptions = options;
    }

    public static String getCurrentPath(PreviewActivity previewActivity) {
        return previewActivity.currentPath;
    }

    public static BitmapFactory.Options getDecodeOptions(PreviewActivity previewActivity) {
        return previewActivity.decodeOptions;
    }

    public static int getCurrentPosition(PreviewActivity previewActivity) {
        return previewActivity.currentPosition;
    }

    public static List getImagePaths(PreviewActivity previewActivity) {
        return previewActivity.imagePaths;
    }

    public static PreviewPagerAdapter getPagerAdapter(PreviewActivity previewActivity) {
        return previewActivity.pagerAdapter;
    }
}
