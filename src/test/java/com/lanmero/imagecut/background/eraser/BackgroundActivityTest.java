/*
 * Robolectric tests for the editor screen. setUp seeds EraseImageActivity.erasedBitmap with a
 * 40x40 solid colour and then starts BackgroundActivity. Each test drives the screen through
 * clicks and synthetic touch events, then checks rendered pixels, shown drawables, started
 * intents, dialogs and the sticker list. The static helpers at the end render a view, tap a strip
 * item at its centre and drain the main looper after every event, so posted work has run before
 * each check.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.qb.ad.sdk.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    private BackgroundActivity activity;

    @Before
    public void setUp() {
        // The field is seeded before the activity is built; a single colour means the centre pixel
        // alone shows whether a filter changed the cut-out.
        EraseImageActivity.erasedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        EraseImageActivity.erasedBitmap.eraseColor(Color.rgb(100, 150, 200));
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        idle();
    }

    @Test
    public void eachSliderChangesTheCutOutAndItsResetRestoresIt() {
        // Each row holds a slider id, its reset button id and a progress value far enough from the
        // start to move the centre pixel.
        int[][] cases = {{R.id.brightnessSeekbar, R.id.imageResetBrightness, 255},
                {R.id.contrastSeekbar, R.id.imageResetContrast, 192},
                {R.id.saturationSeekbar, R.id.imageResetSaturation, 0},
                {R.id.opacitySeekbar, R.id.imageResetOpacity, 255}};
        View cutOut = activity.findViewById(R.id.collageView);
        int before = centre(render(cutOut));
        for (int[] c : cases) {
            ((SeekBar) activity.findViewById(c[0])).setProgress(c[2]);
            // distance is the largest single-channel difference, so above 40 means the slider
            // visibly changed the cut-out, and the reset must bring it back to within 2.
            assertTrue(distance(before, centre(render(cutOut))) > 40);
            activity.findViewById(c[1]).performClick();
            assertTrue(distance(before, centre(render(cutOut))) <= 2);
        }
    }

    @Test
    public void backgroundStripShowsBackgroundAndPositionZeroImportsPhoto() throws Exception {
        ViewGroup strip = open(R.id.buttonBG, R.id.recyclerBG);
        // Child 2 of the strip must put bg2 into the frame image.
        tap(strip, strip.getChildAt(2));
        assertTrue(shows(activity.frameImage, R.drawable.bg2));
        tap(strip, strip.getChildAt(0));
        // Position 0 asks for a photo instead, with request code 6.
        assertEquals(6, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered by hand with a file URI to a 30x20 red PNG in the cache folder.
        activity.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap shown = ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, centre(shown));
        // relSave's width must follow the imported bitmap's width, here 30.
        assertEquals(shown.getWidth(), activity.findViewById(R.id.relSave).getLayoutParams().width);
    }

    @Test
    public void unreadablePhotoShowsImportError() {
        // A file URI that points nowhere must end in the import_error toast.
        activity.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png")));
        assertEquals(activity.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overlayStripShowsOverlayAndPositionZeroShowsO0() {
        ViewGroup strip = open(R.id.buttonOverlay, R.id.recyclerOverlay);
        // Child 3 shows o3; position 0 is the special case that shows o0.
        tap(strip, strip.getChildAt(3));
        assertTrue(shows(activity.overlayImage, R.drawable.o3));
        tap(strip, strip.getChildAt(0));
        assertTrue(shows(activity.overlayImage, R.drawable.o0));
    }

    @Test
    public void stickerIsAddedMovedTakenIntoEditAndDeleted() {
        ViewGroup strip = open(R.id.buttonSticker, R.id.recyclerSticker);
        tap(strip, strip.getChildAt(3));
        View first = activity.currentSticker;
        ViewGroup capture = activity.captureLayout;
        // A new sticker is added as the topmost child of the capture layout and becomes
        // currentSticker.
        assertSame(first, capture.getChildAt(capture.getChildCount() - 1));
        int x = capture.getWidth() / 2, y = capture.getHeight() / 2;
        touch(capture, MotionEvent.ACTION_DOWN, x, y);
        // Dragging 60 px to the right moves the first sticker off the centre, away from where the
        // next sticker appears.
        touch(capture, MotionEvent.ACTION_MOVE, x + 60, y);
        touch(capture, MotionEvent.ACTION_UP, x + 60, y);
        tap(strip, strip.getChildAt(4));
        assertNotEquals(first, activity.currentSticker);
        // Only the moved sticker is under this point.
        touch(capture, MotionEvent.ACTION_DOWN, x + 60, y);
        touch(capture, MotionEvent.ACTION_UP, x + 60, y);
        // Tapping the moved sticker makes it currentSticker again, taking it back from the second
        // sticker.
        assertSame(first, activity.currentSticker);
        // A DOWN at 24 px up and left of the moved sticker's centre must delete it, leaving one
        // sticker.
        touch(capture, MotionEvent.ACTION_DOWN, x + 60 - 24, y - 24);
        assertEquals(-1, capture.indexOfChild(first));
        assertEquals(1, activity.stickerViews.size());
    }

    @Test
    public void textIsAddedAsStickerButEmptyTextIsRefused() {
        Dialog dialog = openDialog(R.id.buttonText);
        // OK with no text must only toast please_write_text and add no sticker.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(activity.getString(R.string.please_write_text), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.tatootext)).setText("Hi");
        // Draining the looper lets the text change take effect before OK is pressed.
        idle();
        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, activity.stickerViews.size());
        assertSame(activity.currentSticker, activity.stickerViews.get(0));
    }

    @Test
    public void fontStyleSizeAndColourApplyToTheText() {
        Dialog dialog = openDialog(R.id.buttonText);
        EditText text = dialog.findViewById(R.id.tatootext);
        Typeface before = text.getTypeface();
        ViewGroup fonts = dialog.findViewById(R.id.recyclerFont);
        // Font item 1 must change the typeface and move the border to itself, away from item 0.
        tap(fonts, fonts.getChildAt(1));
        assertNotEquals(before, text.getTypeface());
        assertEquals(View.VISIBLE, fonts.getChildAt(1).findViewById(R.id.border).getVisibility());
        assertEquals(View.GONE, fonts.getChildAt(0).findViewById(R.id.border).getVisibility());
        dialog.findViewById(R.id.textstypebold).performClick();
        assertTrue(text.getTypeface().isBold());
        ((DiscreteSeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // Text size follows the seekbar one to one: progress 40 gives a size of 40.
        assertEquals(40f, text.getTextSize(), 0.01f);
        dialog.findViewById(R.id.imgtextcolor).performClick();
        idle();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing positive on the colour picker with no colour chosen must leave the text white.
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, text.getCurrentTextColor());
    }

    @Test
    public void flipMirrorsAndRestoresTheCutOut() {
        View cutOut = activity.findViewById(R.id.collageView);
        activity.findViewById(R.id.buttonFlip).performClick();
        // Each flip adds 180 to rotationY rather than toggling it, so two flips give 360, which
        // looks the same as 0.
        assertEquals(180f, cutOut.getRotationY(), 0f);
        activity.findViewById(R.id.buttonFlip).performClick();
        assertEquals(360f, cutOut.getRotationY(), 0f);
    }

    @Test
    public void panelsAreExclusiveAndBackClosesThemBeforeExitDialog() {
        View bg = activity.findViewById(R.id.linearBG), overlay = activity.findViewById(R.id.linearOverlay);
        activity.findViewById(R.id.buttonBG).performClick();
        assertEquals(View.VISIBLE, bg.getVisibility());
        activity.findViewById(R.id.buttonOverlay).performClick();
        // Opening one panel closes the other: after the overlay button, the background panel is
        // GONE.
        assertEquals(View.GONE, bg.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(activity.findViewById(R.id.buttonOverlay).isSelected());
        activity.onBackPressed();
        // The first back only closes the open panel and clears its button's selection, with no
        // dialog shown.
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.findViewById(R.id.buttonOverlay).isSelected());
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        // With no panel left open, back shows the exit dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogCancelStaysAndExitFinishes() {
        Dialog dialog = openDialog(R.id.imageBack);
        // The exit dialog hosts the activity's banner as the first child of its ads container.
        assertSame(activity.bannerAd, ((ViewGroup) dialog.findViewById(R.id.ll_ads_container_exit)).getChildAt(0));
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog = openDialog(R.id.imageBack);
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesPngWithMarkAndOpensSavedImage() throws Exception {
        activity.findViewById(R.id.imageSave).performClick();
        Intent next = null;
        // Saving runs off the main thread, so the test polls up to 100 times 50 ms apart (5 s in
        // all), draining the looper each time so the posted UI step can start the next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(SaveImageActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("path"));
        // The file must sit in the save directory, and both extras must name the same file.
        assertEquals(AppSettings.getSaveDirectory(activity), file.getParentFile());
        assertEquals(Uri.fromFile(file).toString(), next.getStringExtra("imageUri"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        Bitmap capture = MyApplication.capturedBitmap;
        assertEquals(activity.captureLayout.getWidth(), saved.getWidth());
        // The saved image matches the capture at the top-left pixel but must differ at the
        // bottom-right one, so the corner is changed before writing.
        assertEquals(capture.getPixel(0, 0), saved.getPixel(0, 0));
        int w = saved.getWidth() - 1, h = saved.getHeight() - 1;
        assertNotEquals(capture.getPixel(w, h), saved.getPixel(w, h));
    }

    private ViewGroup open(int button, int strip) {
        activity.findViewById(button).performClick();
        idle();
        return activity.findViewById(strip);
    }

    private Dialog openDialog(int button) {
        activity.findViewById(button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * sameAs compares pixels, so a freshly decoded resource matches the shown one; a drawable that
     * is not a BitmapDrawable throws ClassCastException.
     */
    static boolean shows(ImageView view, int drawable) {
        Bitmap expected = BitmapFactory.decodeResource(view.getResources(), drawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    /**
     * DOWN then UP at the child's centre in the parent's coordinates, which
     * RecyclerItemClickListener reads as a single tap.
     */
    static void tap(ViewGroup parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        touch(parent, MotionEvent.ACTION_DOWN, x, y);
        touch(parent, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        // Both times are 0, so the UP follows the DOWN with no delay and GestureDetector sees a
        // tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    static Bitmap render(View view) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // The largest difference of one channel: contrast 63 scales by 127/128, so a reset is close, not exact.
    private static int distance(int a, int b) {
        int d = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // Each shift picks one byte: 0, 8, 16 and 24 give blue, green, red and alpha; for
            // example rgb(100,150,200) against rgb(100,150,202) gives 2.
            d = Math.max(d, Math.abs((a >>> shift & 0xFF) - (b >>> shift & 0xFF)));
        }
        return d;
    }

    static void idle() {
        // Runs every message already queued on the main looper, so posted UI work has finished
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
