/*
 * Robolectric tests for SaveImageActivity, the screen that shows a just-saved image, plus
 * writePng, the image maker the other activity tests share. Before each test saved.png is written
 * to the save folder. The activity is then opened with the file URI as "imageUri" and the path as
 * "path". Unlike the other tests, idle here also moves the clock forward one second, so the zoom
 * animation runs to its end before the checks.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qb.ad.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppUtils;
import unnamed.FileSizeFormatter;
import unnamed.InterstitialCallback;

@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {

    private File file;
    private SaveImageActivity activity;

    static void writePng(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 30x20 bitmap, so every test can expect the resolution 30x20. PNG is
            // lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Before
    public void start() throws Exception {
        file = new File(AppUtils.getSavePath(RuntimeEnvironment.getApplication()), "saved.png");
        writePng(file);
        Intent intent = new Intent().putExtra("imageUri", Uri.fromFile(file).toString()).putExtra("path", file.getPath());
        activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        // idleFor runs every task due within one second of virtual time, not only those already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePathAndSize() {
        assertEquals(file.getPath(), text(R.id.saved_message));
        assertEquals(file.getPath(), text(R.id.photo_path_tv));
        // Resolution and formatted size are joined by three spaces.
        assertEquals("30x20   " + FileSizeFormatter.format(file.length()), text(R.id.photo_info1_tv));
    }

    @Test
    public void zoomsInAndBack() {
        activity.findViewById(R.id.iv_Show_Image).performClick();
        // The thumbnail click starts the zoom animator at once; after the clock advances, the
        // animation has ended and the field is cleared.
        assertNotNull(activity.currentAnimator);
        idle();
        assertNull(activity.currentAnimator);
        assertEquals(View.VISIBLE, activity.expandedImage.getVisibility());
        assertEquals(0f, SaveImageActivity.getTopLayout(activity).getAlpha(), 0f);
        // Tapping the zoomed image zooms back out, hiding it along with the path and info texts
        // and restoring full opacity.
        click(R.id.expanded_image);
        assertNull(activity.currentAnimator);
        assertEquals(View.GONE, activity.expandedImage.getVisibility());
        assertEquals(View.GONE, activity.pathText.getVisibility());
        assertEquals(View.GONE, activity.infoText.getVisibility());
        assertEquals(1f, SaveImageActivity.getTopLayout(activity).getAlpha(), 0f);
        assertEquals(1f, activity.shareContainer.getAlpha(), 0f);
    }

    @Test
    public void homeClearsTheTask() {
        click(R.id.imageHome);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, so home starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWithoutALoadedAd() {
        // No interstitial has loaded here, so back finishes at once.
        click(R.id.imageBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuOpensTheAlbum() {
        click(R.id.imageMore);
        // The menu is a popup window whose content is a ListView; item 0 opens the album.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aClosedInterstitialFinishes() {
        // Calling onAdClosed by hand is how the test closes an interstitial.
        new InterstitialCallback(activity, (byte) 0).onAdClosed();
        assertTrue(activity.isFinishing());
    }
}
