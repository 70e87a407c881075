/*
 * Tests for CropActivity, which loads the image named by the intent data and scales it to fit the
 * screen. On Done it writes the crop on a worker thread and finishes with RESULT_OK and the
 * written file's Uri. The png helper makes solid-colour source files and is also used by
 * EraseImageActivityTest. The crop helper presses Done and polls until the activity finishes.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;


import com.qb.ad.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * Writes a width x height PNG of one colour to a fresh temp file in the cache dir, so each
     * call gets its own source file.
     */
    static Uri png(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("src", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static CropActivity start(Intent intent) {
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    // clicks Done, waits for the worker thread and returns the result's image file
    private static File crop(CropActivity activity) throws Exception {
        activity.findViewById(R.id.btn_done).performClick();
        // Polls up to 500 times at 10 ms, about five seconds in all. Sleeping lets the worker run,
        // and idling the main looper lets its posted result finish the activity.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reads the result as a file Uri whose path names the written image.
        return new File(shadowOf(activity).getResultIntent().getData().getPath());
    }

    @Test
    public void doneReturnsTheCroppedImage() throws Exception {
        CropActivity activity = start(new Intent().setData(png(200, 100, Color.RED)));
        // Taken before Done so the written file can be checked against what the crop view reports
        // for the same selection.
        Bitmap expected = activity.cropView.getCroppedImage();

        File file = crop(activity);
        // When no EXTRA_OUTPUT is given, the output lands in the activity's cache directory.
        assertEquals(activity.getCacheDir(), file.getParentFile());
        Bitmap written = decode(file);
        assertEquals(expected.getWidth(), written.getWidth());
        assertEquals(expected.getHeight(), written.getHeight());
        assertEquals(Color.RED, written.getPixel(written.getWidth() / 2, written.getHeight() / 2));
    }

    @Test
    public void writesToTheDestinationTheRequestGave() throws Exception {
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dest.jpg");
        Intent intent = new Intent().setData(png(200, 100, Color.BLUE)).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dest));

        // When EXTRA_OUTPUT is set, that exact file is written even though its name ends in .jpg.
        // The pixel at (10,10) checks its contents.
        assertEquals(dest, crop(start(intent)));
        assertEquals(Color.BLUE, decode(dest).getPixel(10, 10));
    }

    @Test
    public void importFitsTheScreenOrFailsWithAToast() throws Exception {
        // 320x470 screen: the image must fit 320 x (470 - 50), keeping 2:1
        CropActivity activity = start(new Intent().setData(png(2000, 1000, Color.GREEN)));
        // A 2000x1000 image is scaled by min(320/2000, 420/1000) = 0.16, giving 320x160, so width
        // is the limiting side.
        assertEquals(320, activity.image.getWidth());
        assertEquals(160, activity.image.getHeight());

        // A missing file makes the import fail, so the activity toasts import_error and finishes
        // at once.
        CropActivity broken = start(new Intent().setData(Uri.fromFile(new File("/nonexistent.png"))));
        assertTrue(broken.isFinishing());
        assertEquals(broken.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }
}
