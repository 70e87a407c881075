/*
 * Lists the contents of the app's save folder in a one-column grid and shows a banner ad above it.
 * onCreate wires the views and resolves the folder path once, and onResume then calls
 * updateAdapter each time the screen comes forward, which reads the folder again and sets a new
 * adapter. The banner is paused, resumed and destroyed along with the activity. Static getters and
 * setters let other classes read and replace the dialog and bitmap decode options held here.
 */
package com.lanmero.imagecut.background.eraser;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.qb.ad.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdRequest;
import unnamed.AdRequestBuilder;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.InterstitialAdHolder;
import unnamed.MyStudioAdListener;
import unnamed.SpacingItemDecoration;
import unnamed.VideoListAdapter;

public class MyStudioActivity extends AppCompatActivity {

    public boolean initialized = false;
    RecyclerView imageList;
    public String imagePath = "";
    ImageView backImage;
    TextView noDataText;
    public File storageDir;
    public AdView adView;
    public InterstitialAdHolder interstitialAd;
    public boolean flag;
    private Dialog dialog;
    private BitmapFactory.Options decodeOptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystudio);

        adView = (AdView)findViewById(R.id.adView);
        // The banner starts hidden, and nothing in this class makes it visible again.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new MyStudioAdListener(this));
        AdRequest adRequest = new AdRequestBuilder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("6489BB14E6EA3E3D0D99C13C9DCD574E")
                .build();
        adView.loadAd(adRequest);

        imageList = (RecyclerView)findViewById(R.id.recycleImages);
        backImage = (ImageView)findViewById(R.id.imageBack);
        noDataText = (TextView)findViewById(R.id.no_data);

        imageList.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 1));
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        // The folder path is set here, before the first onResume, because updateAdapter reads it
        // there.
        imagePath = AppUtils.getSavePath(this.getApplicationContext());

        backImage.setOnClickListener(new BackClickListener(this));

    }


    @Override
    public void onPause() {
        // The null check keeps the lifecycle calls from failing if onCreate did not get as far as
        // assigning the banner.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
}

    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so images saved or deleted while this screen was in
        // the background show up on return.
        updateAdapter();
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
     * The empty-state text is shown only when the folder exists and has no entries, and hidden
     * once it has some. A missing folder leaves the text as it was.
     */
    public final void updateAdapter(){
        if (this.listImageFiles() != null && this.listImageFiles().size() == 0) {
            this.noDataText.setVisibility(View.VISIBLE);
        } else if (this.listImageFiles() != null) {
            this.noDataText.setVisibility(View.GONE);
        }
        // A new adapter is built every time. When the folder does not exist, it is given null
        // rather than an empty list.
        imageList.setAdapter(new VideoListAdapter(this, this.listImageFiles(), (byte) 0));
    }

    /**
     * Returns the bare entry names from the save folder, not full paths, with no filtering by file
     * type, or null when the folder does not exist.
     */
    private ArrayList<String> listImageFiles(){
        File file = new File(this.imagePath);
        if (file.exists()) {
            return new ArrayList<>(Arrays.asList(file.list()));
        }
        return null;
    }

    /**
     * Static accessors expose the private dialog and decode options to code outside the activity,
     * and each setter returns the value it stored.
     */
    public static Dialog getDialog(MyStudioActivity studioActivity) {
        return studioActivity.dialog;
    }

    public static Dialog setDialog(MyStudioActivity studioActivity, Dialog dialog) {
        return studioActivity.dialog = dialog;
    }

    public static BitmapFactory.Options setDecodeOptions(MyStudioActivity studioActivity, BitmapFactory.Options options) {
        return studioActivity.decodeOptions = options;
    }

    public static BitmapFactory.Options getDecodeOptions(MyStudioActivity studioActivity) {
        return studioActivity.decodeOptions;
    }


}
