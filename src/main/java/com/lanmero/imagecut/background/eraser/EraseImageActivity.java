/*
 * Decodes the intent's image toward the longer screen side, copies it into a mutable ARGB bitmap
 * and shows it over a background view whose pattern the buttons change. Each touch maps the finger
 * into bitmap coordinates and draws a round DST_OUT line from the previous point, which clears
 * alpha along the stroke. When softenEnabled is set, a blur is added to feather the stroke's edge.
 * Done publishes the bitmap in the static erasedBitmap and starts BackgroundActivity.
 */
package com.lanmero.imagecut.background.eraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qb.ad.sdk.R;

import unnamed.BitmapUtils;
import unnamed.EraseBlackPatternListener;
import unnamed.EraseDefaultPatternListener;
import unnamed.EraseExitListener;
import unnamed.EraseGrayPatternListener;
import unnamed.ErasePattern1Listener;
import unnamed.EraseSoftenToggleListener;
import unnamed.EraseWhitePatternListener;

/**
 * Erases the cropped image (the intent data) along the finger, over a pattern background; done hands
 * the result to BackgroundActivity through erasedBitmap.
 */
public class EraseImageActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Static, so it outlives this activity; it holds the very bitmap this screen edits, not a
     * copy.
     */
    public static Bitmap erasedBitmap;
    public View backgroundLayout;
    public ImageView softenButton;
    public boolean softenEnabled = false;
    private ImageView imageView;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point in bitmap coordinates; null until the first touch event.
     */
    private float[] last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap image = BitmapUtils.decodeScaledBitmap(getIntent().getData(), this, Math.max(dm.widthPixels, dm.heightPixels));
        // decodeScaledBitmap returns null when the URI cannot be read or has no size, and the
        // screen then closes after the toast.
        if (image == null) {
            Toast.makeText(this, getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // a mutable ARGB copy, so that erased pixels can turn transparent
        this.bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(this.bitmap);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        // DST_OUT removes destination alpha in proportion to the stroke's alpha, so the paint
        // colour does not matter and an opaque stroke clears the pixels completely.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.backgroundLayout = findViewById(R.id.erase_background);
        this.softenButton = findViewById(R.id.erase_soften);
        this.imageView = findViewById(R.id.erase_image);
        this.imageView.setImageBitmap(this.bitmap);
        this.imageView.setOnTouchListener(this);
        findViewById(R.id.erase_pattern).setOnClickListener(new EraseDefaultPatternListener(this));
        findViewById(R.id.erase_pattern1).setOnClickListener(new ErasePattern1Listener(this));
        findViewById(R.id.erase_gray).setOnClickListener(new EraseGrayPatternListener(this));
        findViewById(R.id.erase_white).setOnClickListener(new EraseWhitePatternListener(this));
        findViewById(R.id.erase_black).setOnClickListener(new EraseBlackPatternListener(this));
        this.softenButton.setOnClickListener(new EraseSoftenToggleListener(this));
        findViewById(R.id.erase_back).setOnClickListener(new EraseExitListener(this));
        findViewById(R.id.erase_done).setOnClickListener(this);
    }

    // done
    @Override
    public void onClick(View v) {
        // Hands over the live bitmap, so any erasing done here afterwards changes the published
        // image too.
        erasedBitmap = this.bitmap;
        startActivity(new Intent(this, BackgroundActivity.class));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // map the touch from view to bitmap coordinates
        Matrix inverse = new Matrix();
        this.imageView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // A new press starts the stroke at the finger instead of joining it to the last stroke's
        // end; the null check covers a first event that is not a DOWN.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || this.last == null) {
            this.last = point;
        }
        // a round brush 30dp wide on screen, whatever the image's scale
        float width = inverse.mapRadius(30 * getResources().getDisplayMetrics().density);
        this.paint.setStrokeWidth(width);
        // The blur radius is a quarter of the width, for example 45 for a width of 180; a new
        // filter is made on every event.
        this.paint.setMaskFilter(this.softenEnabled ? new BlurMaskFilter(width / 4, BlurMaskFilter.Blur.NORMAL) : null);
        this.canvas.drawLine(this.last[0], this.last[1], point[0], point[1], this.paint);
        this.last = point;
        // The view shows this same bitmap, so invalidating it is enough to make the erase visible.
        this.imageView.invalidate();
        // Returning true keeps the MOVE events of the gesture coming to this listener.
        return true;
    }
}
