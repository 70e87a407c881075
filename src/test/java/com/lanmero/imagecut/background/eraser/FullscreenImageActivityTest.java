/*
 * Tests for FullscreenImageActivity, which pages through images in the app's save folder named by
 * the imageList extra, starting at the position extra. The start helper writes one valid file and
 * one undecodable file, then launches the activity. The tests cover each page's loading state and
 * delete with its three-button dialog, including the return to MyStudioActivity once the list is
 * empty. They also cover sharing through the file provider and the info dialog.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qb.ad.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {

    /**
     * The folder AppUtils.getSavePath gives; the list extra holds names relative to it.
     */
    private File folder;
    private FullscreenImageActivity activity;

    // a.png is a 30x20 image; b.png holds bytes no decoder reads.
    private void start(int position) throws Exception {
        MyStudioActivityTest.resetFileProvider();
        folder = new File(AppUtils.getSavePath(RuntimeEnvironment.getApplication()));
        SaveImageActivityTest.writePng(new File(folder, "a.png"));
        try (FileOutputStream out = new FileOutputStream(new File(folder, "b.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenImageActivity.class)
                .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList("a.png", "b.png")))
                .putExtra("position", position);
        // The position extra selects the first page shown.
        activity = Robolectric.buildActivity(FullscreenImageActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void pagesFromThePositionAndHidesEachProgressBarOnceLoadedOrFailed() throws Exception {
        start(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        ViewGroup pager = activity.viewPager;
        // Both pages are expected to exist as pager children at once.
        assertEquals(2, pager.getChildCount());
        // Glide decodes on its own threads and answers on the main looper.
        int hidden = 0, loaded = 0;
        // Loops until both progress bars are gone and one page holds a bitmap, or ten seconds
        // pass. The counts are redone each pass because loads finish at different times. The
        // broken b.png must still hide its bar, yet show no BitmapDrawable.
        for (long end = System.currentTimeMillis() + 10000; (hidden < 2 || loaded < 1) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
            hidden = loaded = 0;
            for (int i = 0; i < 2; i++) {
                View page = pager.getChildAt(i);
                hidden += page.findViewById(R.id.progressBar).getVisibility() == View.GONE ? 1 : 0;
                loaded += ((ImageView) page.findViewById(R.id.touchImageView)).getDrawable() instanceof BitmapDrawable ? 1 : 0;
            }
        }
        assertEquals(2, hidden);
        assertEquals(1, loaded);
    }

    /**
     * Opens the delete dialog, presses the given button and requires that any answer closes the
     * dialog.
     */
    private void answerDelete(int button) {
        click(R.id.imageDelete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deletesTheShownImageAndReturnsToStudioWhenNoneIsLeft() throws Exception {
        start(0);
        // Negative keeps the file. Neutral deletes the shown image from disk, the list and the
        // adapter, and toasts success. With b.png left the activity stays open; deleting that too
        // empties the list, so the activity opens MyStudioActivity and finishes.
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(folder, "a.png").exists());
        answerDelete(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(new File(folder, "a.png").exists());
        assertEquals(Arrays.asList("b.png"), activity.imageList);
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.image_deleted_susccessfully), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        answerDelete(DialogInterface.BUTTON_NEUTRAL);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyStudioActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesTheShownImage() throws Exception {
        start(1);
        click(R.id.imageShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser wrapping ACTION_SEND. Its stream Uri uses the app's
        // file provider authority and names the image on the current page, position 1.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getString(R.string.file_provider_authority), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/b.png"));
    }

    @Test
    public void infoShowsResolutionSizeAndPathAndOkCloses() throws Exception {
        start(0);
        click(R.id.imageInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        File file = new File(folder, "a.png");
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message lists the resolution from the decoded size, the size through
        // FileSizeFormatter and the absolute path, one per line. This dialog is the platform
        // AlertDialog class, unlike the androidx one used for delete.
        assertEquals("Resolution : 30x20\nSize : " + FileSizeFormatter.format(file.length())
                + "\nPath : " + file.getAbsolutePath(), message);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
