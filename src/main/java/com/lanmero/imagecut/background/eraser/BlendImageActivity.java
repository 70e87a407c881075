/*
 * Loads the photo from the intent's URI, downscaled toward the longer screen side, and shows it
 * under an overlay picked from a horizontal strip; the text and colour buttons open dialogs built
 * on this activity, and the colour dialog also gets the photo. addStickerBitmap stacks each new
 * sticker inside captureLayout and keeps currentSticker as the one in edit mode, so only it shows
 * handles. Saving first clears that edit mode. It then draws captureLayout at its laid-out size
 * into an ARGB bitmap and writes it as a timestamped PNG in the save folder. Finally it asks the
 * media scanner to index the file and opens SaveImageActivity with the file's URI and path.
 */
package com.lanmero.imagecut.background.eraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmero.imagecut.background.eraser.stickerview.StickerView;
import com.qb.ad.sdk.R;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppSettings;
import unnamed.BitmapUtils;
import unnamed.BlendColorFilterDialog;
import unnamed.BlendImageSelectListener;
import unnamed.BlendStickerOperationListener;
import unnamed.BlendTextDialog;
import unnamed.OverlayAdapter;
import unnamed.RecyclerItemClickListener;

/**
 * Blends the cropped photo (the intent's data) with an overlay, tinted copies and text stickers,
 * and saves captureLayout as a PNG.
 */
public class BlendImageActivity extends AppCompatActivity implements View.OnClickListener {
    // Position 0 is ol0; positions 1..24 use o1..o24, as the editor's overlayDrawables.
    public Integer[] overlayResources = {R.drawable.ol0, R.drawable.o1, R.drawable.o2, R.drawable.o3,
            R.drawable.o4, R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9,
            R.drawable.o10, R.drawable.o11, R.drawable.o12, R.drawable.o13, R.drawable.o14,
            R.drawable.o15, R.drawable.o16, R.drawable.o17, R.drawable.o18, R.drawable.o19,
            R.drawable.o20, R.drawable.o21, R.drawable.o22, R.drawable.o23, R.drawable.o24};
    public ImageView overlayImage;
    public RelativeLayout captureLayout;
    /**
     * The sticker now in edit mode; null until the first sticker is added, then replaced by every
     * later one.
     */
    public StickerView currentSticker;
    /**
     * Null when the URI cannot be read or reports no size, since decodeScaledBitmap returns null
     * in those cases.
     */
    Bitmap photoBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend_image);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Bounded by the longer screen side, as the editor's import is.
        this.photoBitmap = BitmapUtils.decodeScaledBitmap(getIntent().getData(), this,
                Math.max(metrics.widthPixels, metrics.heightPixels));
        ((ImageView) findViewById(R.id.imagePhoto)).setImageBitmap(this.photoBitmap);
        this.overlayImage = (ImageView) findViewById(R.id.imageOverlay);
        this.captureLayout = (RelativeLayout) findViewById(R.id.captureLayout);
        // A tap on an overlay thumbnail goes to BlendImageSelectListener with this activity and
        // the tapped position.
        RecyclerView overlayRecycler = (RecyclerView) findViewById(R.id.recyclerOverlay);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayRecycler.setAdapter(new OverlayAdapter(this, this.overlayResources));
        overlayRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, overlayRecycler, new BlendImageSelectListener(this)));
        findViewById(R.id.buttonText).setOnClickListener(this);
        findViewById(R.id.buttonColor).setOnClickListener(this);
        findViewById(R.id.buttonSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons registered in onCreate reach here; any other id falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.buttonText:
                new BlendTextDialog(this, this, (byte) 0).show();
                return;
            case R.id.buttonColor:
                new BlendColorFilterDialog(this, this, this.photoBitmap, (byte) 0).show();
                return;
            case R.id.buttonSave:
                saveImage();
                return;
            default:
        }
    }

    /**
     * The new StickerView centres itself at no more than half the layout's width once it gets a
     * size; its listener gets both this activity and the view.
     */
    public final void addStickerBitmap(Bitmap bitmap) {
        StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new BlendStickerOperationListener(this, stickerView));
        // Inside captureLayout, so the sticker is part of the saved image.
        this.captureLayout.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Only the newest sticker shows its edit handles.
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        this.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    private void saveImage() {
        // The edit handles must not end up in the picture.
        if (this.currentSticker != null) {
            this.currentSticker.setInEdit(false);
        }
        // The size comes from the laid-out view, so the PNG matches what is on screen rather than
        // the photo's pixel size: a 1080x1400 layout gives a 1080x1400 file. createBitmap throws
        // on a zero width or height, so this needs the layout already measured.
        Bitmap bitmap = Bitmap.createBitmap(this.captureLayout.getWidth(), this.captureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        this.captureLayout.draw(new Canvas(bitmap));
        // A millisecond timestamp keeps file names apart across saves; AppUtils.getSavePath
        // creates the folder when it is missing.
        File file = new File(AppSettings.getSaveDirectory(this), "Image" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Makes the image visible to other apps through the media store.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
            // Reached only after the write succeeds; an exception from opening, compressing,
            // scanning or starting the activity goes to the catch, and the user stays on this
            // screen.
            startActivity(new Intent(this, SaveImageActivity.class)
                    .putExtra("imageUri", Uri.fromFile(file).toString())
                    .putExtra("path", file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
