/*
 * Robolectric tests that drive BlendImageActivity on a 40x30 grey PNG. They tap overlay
 * thumbnails, add tinted-image and text stickers through their dialogs, select and delete stickers
 * by touch, and save the composed layout. Shared helpers from BackgroundActivityTest carry the
 * input and pixel checks. Here, open clicks a toolbar button and returns the dialog it shows,
 * pickSwatch answers the nested colour chooser, and lastChild fetches the newest StickerView on
 * the capture layout.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lanmero.imagecut.background.eraser.BackgroundActivityTest.centre;
import static com.lanmero.imagecut.background.eraser.BackgroundActivityTest.idle;
import static com.lanmero.imagecut.background.eraser.BackgroundActivityTest.render;
import static com.lanmero.imagecut.background.eraser.BackgroundActivityTest.shows;
import static com.lanmero.imagecut.background.eraser.BackgroundActivityTest.tap;
import static com.lanmero.imagecut.background.eraser.BackgroundActivityTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lanmero.imagecut.background.eraser.stickerview.StickerView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class BlendImageActivityTest {
    /**
     * Rebuilt by setUp before each test, so no test sees stickers or dialogs left by another.
     */
    private BlendImageActivity activity;

    @Before
    public void setUp() throws Exception {
        // The photo is written to the app cache and passed as a file Uri in the intent data, which
        // is how the activity gets its base image. The solid grey fill gives the brightness test a
        // known colour to return to.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlendImageActivity.class).setData(Uri.fromFile(photo));
        // setup() runs create, start and resume; idle then drains posted work so that views such
        // as the overlay strip have their children.
        activity = Robolectric.buildActivity(BlendImageActivity.class, intent).setup().get();
        idle();
    }

    @Test
    public void tappedOverlayShowsAndPositionZeroShowsO0() {
        ViewGroup strip = activity.findViewById(R.id.recyclerOverlay);
        // Tapping child 2 and then child 0 checks that position zero is handled like any other and
        // shows o0.
        tap(strip, strip.getChildAt(2));
        assertTrue(shows(activity.overlayImage, R.drawable.o2));
        tap(strip, strip.getChildAt(0));
        assertTrue(shows(activity.overlayImage, R.drawable.o0));
    }

    @Test
    public void pickedTintIsAddedAsSticker() {
        Dialog dialog = open(R.id.buttonColor);
        View picker = dialog.findViewById(R.id.picker);
        // A single ACTION_UP at (1,1) on the picker chooses a tint, and the preview's centre must
        // then hold the colour that spot gives in this setup.
        touch(picker, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(0xFF284A4A, centre(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.mainimage)).getDrawable()).getBitmap()));
        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        // OK closes the dialog, adds the sticker as the last child of the capture layout and makes
        // it the current sticker.
        assertSame(activity.currentSticker, lastChild());
    }

    @Test
    public void brightnessDarkensAndColourDialogChoiceTints() {
        Dialog dialog = open(R.id.buttonColor);
        View layout = dialog.findViewById(R.id.imglayout);
        ((DiscreteSeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(0);
        // Brightness progress zero turns the preview fully black. The colour button then opens a
        // chooser whose swatch 3 tints the preview, and remove brings back the plain grey.
        assertEquals(Color.BLACK, centre(render(layout)));
        dialog.findViewById(R.id.imgtextcolor).performClick();
        assertEquals(pickSwatch(3), centre(render(layout)));
        dialog.findViewById(R.id.imgremove).performClick();
        assertEquals(Color.GRAY, centre(render(layout)));
    }

    @Test
    public void textIsAddedAsStickerButEmptyTextIsRefused() {
        Dialog dialog = open(R.id.buttonText);
        // With the text field still empty, OK refuses: a toast asks for text and the dialog stays
        // open.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals(activity.getString(R.string.please_write_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.tatootext)).setText("Hi");
        // Runs any work posted after setText before OK is pressed.
        idle();
        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        assertSame(activity.currentSticker, lastChild());
    }

    @Test
    public void fontSizeAndColourApplyToTheText() {
        Dialog dialog = open(R.id.buttonText);
        EditText text = dialog.findViewById(R.id.tatootext);
        Typeface before = text.getTypeface();
        ViewGroup fonts = dialog.findViewById(R.id.recyclerFont);
        // Tapping font 1 changes the typeface and moves the border highlight from item 0 to item
        // 1, so only one font shows as selected.
        tap(fonts, fonts.getChildAt(1));
        assertNotEquals(before, text.getTypeface());
        assertEquals(View.VISIBLE, fonts.getChildAt(1).findViewById(R.id.border).getVisibility());
        assertEquals(View.GONE, fonts.getChildAt(0).findViewById(R.id.border).getVisibility());
        ((DiscreteSeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // In the text dialog the same seekbar id drives text size, so progress 40 must give a text
        // size of 40.
        assertEquals(40f, text.getTextSize(), 0.01f);
        dialog.findViewById(R.id.imgtextcolor).performClick();
        assertEquals(pickSwatch(5), text.getCurrentTextColor());
    }

    @Test
    public void stickerEditSwitchesAndDeleteRemoves() {
        // The 200x200 sticker is added first and so lies under the 10x10 one, which covers only
        // the middle.
        activity.addStickerBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        View first = lastChild();
        activity.addStickerBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        idle();
        ViewGroup capture = activity.captureLayout;
        // s is the expected on-screen side of the big sticker, capped at half the layout width.
        // For example, with w = 300 we get s = 150, so the first touch lands 37 px left of centre,
        // on the big sticker but clear of the small one.
        int w = capture.getWidth(), h = capture.getHeight(), s = Math.min(200, w / 2);
        touch(capture, MotionEvent.ACTION_DOWN, w / 2 - s / 4, h / 2);
        touch(capture, MotionEvent.ACTION_UP, w / 2 - s / 4, h / 2);
        assertSame(first, activity.currentSticker);
        // An ACTION_DOWN at the big sticker's top-left corner, ((w-s)/2, (h-s)/2), must take it
        // out of the layout entirely.
        touch(capture, MotionEvent.ACTION_DOWN, (w - s) / 2, (h - s) / 2);
        assertEquals(-1, capture.indexOfChild(first));
    }

    @Test
    public void saveWritesPngAndOpensSavedImage() throws Exception {
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        activity.addStickerBitmap(red);
        idle();
        // Save is expected to write a PNG named Image plus digits in the save directory, then
        // start SaveImageActivity with both the path and its file Uri.
        activity.findViewById(R.id.buttonSave).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), next.getComponent().getClassName());
        File file = new File(next.getStringExtra("path"));
        assertTrue(file.getName().matches("Image\\d+\\.png"));
        assertEquals(AppSettings.getSaveDirectory(activity), file.getParentFile());
        assertEquals(Uri.fromFile(file).toString(), next.getStringExtra("imageUri"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
        // The saved width equals the capture layout's width, so the image is taken at view size.
        // The red sticker must end up at the centre.
        assertEquals(activity.captureLayout.getWidth(), saved.getWidth());
        assertEquals(Color.RED, centre(saved));
    }

    /**
     * Returns the most recent dialog, so it relies on the button showing exactly one new dialog.
     */
    private Dialog open(int button) {
        activity.findViewById(button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Selects swatch i of the colour dialog just opened and presses OK; returns its colour. */
    private int pickSwatch(int i) {
        idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatches are the children of the first child of the AlertDialog's custom view. The
        // returned colour is read from the clicked swatch's background, which must therefore be a
        // ColorDrawable.
        ViewGroup custom = alert.findViewById(androidx.appcompat.R.id.custom);
        View swatch = ((ViewGroup) custom.getChildAt(0)).getChildAt(i);
        swatch.performClick();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    /**
     * Fails the test unless the newest child is a StickerView, so callers can compare it with
     * currentSticker.
     */
    private View lastChild() {
        View child = activity.captureLayout.getChildAt(activity.captureLayout.getChildCount() - 1);
        assertTrue(child instanceof StickerView);
        return child;
    }
}
