/*
 * Tests for EraseImageActivity on a 200x100 red PNG. Strokes clear the pixels they touch, the
 * soften toggle feathers the edge, and the background buttons swap the pattern. Back asks before
 * leaving, and Done hands the bitmap over through the static erasedBitmap field before opening
 * BackgroundActivity. The stroke helper maps bitmap points through the view's image matrix so
 * touches land on known pixels, and partlyErased measures edge softness.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.qb.ad.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EraseImageActivityTest {
    private EraseImageActivity activity;
    private ImageView image;

    @Before
    public void setUp() throws Exception {
        // erasedBitmap is static and outlives activities, so it is cleared first; otherwise the
        // Done test could pass on a value left by an earlier test.
        EraseImageActivity.erasedBitmap = null;
        Intent intent = new Intent().setData(CropActivityTest.png(200, 100, Color.RED));
        this.activity = Robolectric.buildActivity(EraseImageActivity.class, intent).setup().get();
        this.image = this.activity.findViewById(R.id.erase_image);
    }

    // a horizontal stroke at y = 50 of the image, given in bitmap coordinates
    private Bitmap stroke(float fromX, float toX) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            float[] p = {action == MotionEvent.ACTION_DOWN ? fromX : toX, 50};
            // Turns bitmap coordinates into view coordinates through the ImageView's matrix, so
            // the stroke hits the intended pixels at any display scale.
            this.image.getImageMatrix().mapPoints(p);
            // DOWN is sent at fromX, and MOVE and UP at toX, all on the same row with zero times
            // and meta state.
            this.image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
        }
        // Returns the drawable's bitmap, which the activity edits in place and which Done later
        // hands on.
        return ((BitmapDrawable) this.image.getDrawable()).getBitmap();
    }

    /**
     * Counts pixels in column x whose alpha lies strictly between 0 and 255. Fully cleared and
     * untouched pixels do not count.
     */
    private static int partlyErased(Bitmap bitmap, int x) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            int alpha = Color.alpha(bitmap.getPixel(x, y));
            count += alpha > 0 && alpha < 255 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void strokeErasesOnlyTheTouchedPixels() {
        Bitmap bitmap = stroke(50, 150);
        // Both the middle and the start of the stroke are cleared, while pixels 30 above it and 30
        // left of the start stay red. At most 2 partly erased pixels in column 100 means the
        // default brush edge is hard.
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 50)));
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)));
        assertEquals(Color.RED, bitmap.getPixel(100, 20));
        assertEquals(Color.RED, bitmap.getPixel(20, 50));
        assertTrue(partlyErased(bitmap, 100) <= 2);
    }

    @Test
    public void softenGivesASoftEdge() {
        // After one soften click the same stroke still clears its centre but leaves at least 6
        // partly transparent pixels in column 100.
        this.activity.softenButton.performClick();
        Bitmap bitmap = stroke(50, 150);
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 50)));
        assertTrue(partlyErased(bitmap, 100) >= 6);
    }

    @Test
    public void eachPatternBecomesTheBackground() {
        // Each row pairs a button id with the drawable expected afterwards; id 0 means no click
        // and checks the starting background. The last row clicks back to the first pattern,
        // showing it can be restored.
        int[][] buttons = {{0, R.drawable.pattern}, {R.id.erase_pattern1, R.drawable.pattern1},
                {R.id.erase_gray, R.drawable.gray_pattern}, {R.id.erase_white, R.drawable.white_pattern},
                {R.id.erase_black, R.drawable.black_pattern}, {R.id.erase_pattern, R.drawable.pattern}};
        for (int[] button : buttons) {
            if (button[0] != 0) {
                this.activity.findViewById(button[0]).performClick();
            }
            Bitmap shown = ((BitmapDrawable) this.activity.backgroundLayout.getBackground()).getBitmap();
            // sameAs compares pixels, so the background must be decoded from the same resource at
            // the same density.
            assertTrue(shown.sameAs(BitmapFactory.decodeResource(this.activity.getResources(), button[1])));
        }
    }

    @Test
    public void exitWarningCancelStaysAndConfirmLeaves() {
        this.activity.findViewById(R.id.erase_back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the positive button cancels, so the dialog closes and the activity keeps
        // running. The negative button, labelled confirm, is the one that finishes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(this.activity.isFinishing());

        this.activity.findViewById(R.id.erase_back).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(this.activity.getString(R.string.confirm), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void doneHandsTheErasedImageToTheEditor() {
        Bitmap bitmap = stroke(50, 150);
        this.activity.findViewById(R.id.erase_done).performClick();
        // The very bitmap that was shown is stored, with the stroke's cleared pixel still intact.
        assertSame(bitmap, EraseImageActivity.erasedBitmap);
        assertEquals(0, Color.alpha(EraseImageActivity.erasedBitmap.getPixel(100, 50)));
        Intent next = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), next.getComponent().getClassName());
    }
}
