/*
 * Decodes the image whose Uri arrives as the intent data and shows it in a free-aspect crop view
 * sized to fit the screen above a 50dp bottom bar. Any failure while loading, including an Error
 * such as running out of memory, closes the activity. When the decoded bitmap is null, a toast is
 * shown as well. The done button's handling is passed to CropClickListener, which receives this
 * activity and can use its public image and cropView fields.
 */
package com.lanmero.imagecut.background.eraser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.qb.ad.sdk.R;

import unnamed.BitmapUtils;
import unnamed.CropClickListener;

public class CropActivity extends Activity {
	public ProgressDialog progressDialog;
	/**
	 * Stays null when decoding fails; otherwise it holds the bitmap shown in cropView.
	 */
	public Bitmap image = null;
	public CropImageView cropView;

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
          setContentView(R.layout.activity_crop);
          Intent intent = getIntent();
          DisplayMetrics dm = new DisplayMetrics();
          getWindowManager().getDefaultDisplay().getMetrics(dm);
          // leave 50dp of the screen height for the bottom bar
          int maxHeight = dm.heightPixels - (int) (50.0F * Resources.getSystem().getDisplayMetrics().density);
          int maxWidth = dm.widthPixels;
          // The longer of the two available sides is the decode target. Example: a 1080 by 1920
          // screen at density 3 gives maxHeight 1920 - 150 = 1770 and maxWidth 1080, so size is
          // 1770.
          int size;
          if (maxWidth > maxHeight) {
               size = maxWidth;
          } else {
               size = maxHeight;
          }

          try {
               this.image = BitmapUtils.decodeScaledBitmap(intent.getData(), this, size);
               // A null bitmap means the Uri could not be decoded. The activity finishes and the
               // user gets the import error toast.
               if (this.image == null) {
                    finish();
                    Toast.makeText(this, getString(R.string.import_error), Toast.LENGTH_SHORT).show();
               } else {
                    // && binds tighter than ||, so the bitmap is rescaled when either side is
                    // larger than its bound, or when both sides are smaller than their bounds. A
                    // 1080 by 1000 bitmap on the screen above matches its width exactly, so it is
                    // left as decoded.
                    if (this.image.getWidth() > maxWidth
                          || this.image.getHeight() > maxHeight
                          || this.image.getWidth() < maxWidth
                          && this.image.getHeight() < maxHeight) {
                         this.image = BitmapUtils.scaleBitmap(this.image, maxWidth, maxHeight);
                    }

                    this.cropView = this.findViewById(R.id.cropimage);
                    this.cropView.setFixedAspectRatio(false);
                    this.cropView.setImageBitmap(this.image);
               }

               // The listener is attached in both branches of the check above.
               this.findViewById(R.id.btn_done).setOnClickListener(new CropClickListener(this));
          } catch (Error | Exception e) {
               // Catching Error as well as Exception means a failed allocation for a large image
               // ends this screen instead of the process.
               e.printStackTrace();
               this.finish();
          }

     }
}
