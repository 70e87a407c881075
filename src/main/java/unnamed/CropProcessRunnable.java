package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanmero.imagecut.background.eraser.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

//writes the crop off the UI thread, then closes the progress dialog
public final class CropProcessRunnable implements Runnable {
    final CropActivity activity;

    public CropProcessRunnable(final CropActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        Uri output = this.activity.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            output = Uri.fromFile(new File(this.activity.getCacheDir(), "crop-" + System.currentTimeMillis() + ".png"));
        }
        // the destinations are file Uris: the one a CropRequest names, else a new cache file
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            this.activity.cropView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            output = null;
        }
        if (output != null) {
            // CropDismissListener finishes the activity with this result
            this.activity.setResult(Activity.RESULT_OK, new Intent().setData(output));
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CropProcessRunnable.this.activity.progressDialog.dismiss();
            }
        });
    }
}
