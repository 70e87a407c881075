/*
 * Robolectric tests for the album screen. Each test writes images into the app's save folder with
 * chosen modification times, starts AlbumActivity and drains the main looper. It then checks the
 * adapter's items, the grid's span sizes, or which activity was started next. The tests cover day
 * grouping, empty or missing folders, the banner and the back button.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BannerAdListener;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * One day in milliseconds, used to push an image into an earlier day group.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private File folder;
    private AlbumActivity activity;

    @Before
    public void makeFolder() {
        folder = new File(AppUtils.getSavePath(RuntimeEnvironment.getApplication()));
    }

    private File image(String name, long modified) throws Exception {
        File file = new File(folder, name);
        SaveImageActivityTest.writePng(file);
        // The time is set after writing because writing the file stamps it with the current time.
        file.setLastModified(modified);
        return file;
    }

    private void start() {
        activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Draining the main looper runs work the activity posted, such as filling the list, before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Class<?> target) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
    }

    @Test
    public void groupsTheSavedImagesByDayNewestFirstAndOpensAPreview() throws Exception {
        long now = System.currentTimeMillis();
        File a = image("a.png", now - 2000);
        File b = image("b.JPG", now - 1000);
        File old = image("c.jpeg", now - 2 * DAY);
        image("notes.txt", now);
        start();
        SimpleDateFormat day = new SimpleDateFormat("d MMM yyyy");
        List<Object> items = AlbumActivity.getAdapter(activity).items;
        // Worked count: a.png, b.JPG and c.jpeg are three images and notes.txt is left out, plus
        // one header for today and one for two days ago, giving five items.
        assertEquals(5, items.size());
        assertEquals(day.format(new Date(now)), items.get(0));
        assertEquals(day.format(new Date(old.lastModified())), items.get(3));
        RecyclerView list = activity.findViewById(R.id.rv_library);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Headers take the full row of columns, while each image takes a single cell.
        assertEquals(activity.getColumnCount(), spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));

        // items: header, b (newest), a, header, old
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> images = next.getStringArrayListExtra("images");
        assertEquals(2, images.size());
        assertTrue(images.containsAll(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath())));
        // Only today's two images are passed, and "pos" must index a within that list, not within
        // the adapter with its headers.
        assertEquals(a.getAbsolutePath(), images.get(next.getIntExtra("pos", -1)));
    }

    @Test
    public void anEmptyOrMissingAlbumGoesHome() {
        // With the folder present but holding no image, the screen finishes and returns to
        // MainActivity.
        start();
        assertTrue(activity.isFinishing());
        assertStarted(MainActivity.class);
        // Deleting the folder makes the second start face no folder at all, which must also go
        // home.
        assertTrue(folder.delete());
        start();
        assertTrue(activity.isFinishing());
        assertStarted(MainActivity.class);
    }

    @Test
    public void backGoesHomeAndTheBannerShowsOnceLoaded() throws Exception {
        image("a.png", System.currentTimeMillis());
        start();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.adView.getVisibility());
        // Calling onAdLoaded directly checks the GONE-to-VISIBLE switch without loading any ad.
        new BannerAdListener(activity).onAdLoaded();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        activity.findViewById(R.id.album_back).performClick();
        assertStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
