/*
 * Robolectric tests for PreviewActivity, a pager over the image paths given in the "images" extra,
 * opened at the page in "pos". Before each test three blank 30x20 PNGs, 0.png to 2.png, are
 * written to the save folder, and the activity opens at position 1, so 1.png is the current image.
 * The helpers click a view and then idle the main looper so posted work has run before the checks.
 * chosen and assertBackInTheAlbum read the next started intent, which also removes it from the
 * queue.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.qb.ad.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.FileSizeFormatter;
import unnamed.PreviewAdListener;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * Index i holds i.png, which is also its starting page in the pager.
     */
    private final File[] files = new File[3];
    private PreviewActivity activity;

    @Before
    public void start() throws Exception {
        File folder = new File(AppUtils.getSavePath(RuntimeEnvironment.getApplication()));
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            files[i] = new File(folder, i + ".png");
            SaveImageActivityTest.writePng(files[i]);
            paths.add(files[i].getAbsolutePath());
        }
        Intent intent = new Intent().putStringArrayListExtra("images", paths).putExtra("pos", 1);
        activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Intent chosen(String action) {
        // Each share-like action is expected to be wrapped in a chooser; the inner intent is
        // returned for its data checks.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, inner.getAction());
        return inner;
    }

    private AlertDialog answerDelete(int button) {
        click(R.id.txtDelete);
        // The framework AlertDialog is used here, which is what the Robolectric AlertDialog shadow
        // finds.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    private void assertBackInTheAlbum() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesTheCurrentImage() {
        click(R.id.txtShare);
        // A plain file URI of 1.png is expected here, not a FileProvider content URI.
        assertEquals(Uri.fromFile(files[1]), chosen(Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletesEachImageOnConfirmThenGoesBackToTheAlbum() {
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        // Deleting the current page leaves two pages and keeps the activity open.
        assertEquals(2, PreviewActivity.getPagerAdapter(activity).getCount());
        assertEquals(activity.getString(R.string.image_deleted_susccessfully), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The page that takes the deleted one's place is the next one deleted.
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists() || files[2].exists());
        // With no page left, the activity is expected to open the album and finish.
        assertBackInTheAlbum();
    }

    @Test
    public void cancelKeepsTheImage() {
        assertFalse(answerDelete(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertTrue(files[1].exists());
        // Cancelling leaves all three pages.
        assertEquals(3, PreviewActivity.getPagerAdapter(activity).getCount());
    }

    @Test
    public void offersTheImageAsWallpaper() {
        click(R.id.txtSetWallPaper);
        Intent attach = chosen(Intent.ACTION_ATTACH_DATA);
        // The wallpaper request carries 1.png's file URI with the image/jpeg type.
        assertEquals(Uri.fromFile(files[1]), attach.getData());
        assertEquals("image/jpeg", attach.getType());
    }

    @Test
    public void showsTheInfoAndDismissesIt() {
        click(R.id.img_inf);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // Only the start is compared, so further lines may follow, and the message also serves as
        // the failure text. 30x20 comes from writePng.
        assertTrue(message, message.startsWith("Resolution : 30x20\nSize : " + FileSizeFormatter.format(files[1].length())));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backGoesToTheAlbumAndTheBannerShowsOnceLoaded() {
        assertEquals(View.GONE, activity.adView.getVisibility());
        // Calling the listener by hand is how the test makes the banner's load succeed.
        new PreviewAdListener(activity).onAdLoaded();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        click(R.id.fl_back_album);
        assertBackInTheAlbum();
    }
}
