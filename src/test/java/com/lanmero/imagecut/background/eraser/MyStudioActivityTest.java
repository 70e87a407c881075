/*
 * Robolectric tests for MyStudioActivity, which lists the images in the app's save folder. setUp
 * clears FileProvider's cached roots and empties that folder. start then writes a blank 30x20 PNG
 * for each name it is given and only after that builds the activity, so the list is read from
 * those files. The helpers use the shared folder, activity and controller fields, so row,
 * longPress and answerDelete work only after start.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.FileSizeFormatter;
import unnamed.MyStudioAdListener;

@RunWith(RobolectricTestRunner.class)
public class MyStudioActivityTest {

    private File folder;
    private MyStudioActivity activity;
    private ActivityController<MyStudioActivity> controller;

    @Before
    public void setUp() throws Exception {
        resetFileProvider();
        folder = new File(AppUtils.getSavePath(RuntimeEnvironment.getApplication()));
        for (File f : folder.listFiles()) {
            f.delete();
        }
    }

    // FileProvider keeps its roots in a static cache, but each test gets a new storage folder.
    static void resetFileProvider() throws Exception {
        // The field is private, so it is opened by reflection; get(null) works because it is
        // static. Clearing the map makes FileProvider parse its paths again on the next lookup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private void start(String... names) throws Exception {
        for (String name : names) {
            SaveImageActivityTest.writePng(new File(folder, name));
        }
        // setup runs create through resume, so the files must exist before this call for the first
        // listing to show them.
        controller = Robolectric.buildActivity(MyStudioActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task due on the main looper, so posted layout passes and dialog actions are
        // done before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        // Idles first so the RecyclerView has laid out its rows; i is a child index among the
        // attached rows, not an adapter position.
        idle();
        return ((RecyclerView) activity.findViewById(R.id.recycleImages)).getChildAt(i);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNameResolutionAndSize() throws Exception {
        start("a.png");
        View row = row(0);
        assertEquals("a.png", text(row, R.id.tv_title));
        assertEquals("30x20", text(row, R.id.tv_resolution));
        // The expected size is the real file length run through the same formatter, so the test
        // does not depend on how large the encoded PNG is.
        assertEquals(FileSizeFormatter.format(new File(folder, "a.png").length()), text(row, R.id.tv_size));
        // The first row is expected one spacing dimension in from the list's left and top edges.
        int space = activity.getResources().getDimensionPixelSize(R.dimen.spacing);
        assertEquals(space, row.getLeft());
        assertEquals(space, row.getTop());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        // The stand-in's load fails, so the banner stays hidden until an ad loads.
        assertEquals(View.GONE, activity.adView.getVisibility());
        // Calling the listener by hand is how the test makes a load succeed.
        new MyStudioAdListener(activity).onAdLoaded();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void emptyFolderShowsNoDataUntilAnImageIsSavedAndBackFinishes() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        SaveImageActivityTest.writePng(new File(folder, "a.png"));
        // A file written after creation shows only once the activity is paused and resumed, so the
        // folder is expected to be read again on resume.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        activity.findViewById(R.id.imageBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thumbnailAndTextOpenTheRowFullScreen() throws Exception {
        start("a.png", "b.png");
        // The expected list is the folder's own listing order, so the extra must follow the order
        // File.list returns.
        String[] names = folder.list();
        row(1).findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(names), intent.getStringArrayListExtra("imageList"));
        assertEquals(1, intent.getIntExtra("position", -1));
        // getNextStartedActivity removes each intent it returns, so this reads the intent from the
        // second click, on row 0's text area.
        row(0).findViewById(R.id.list_item_video_clicker).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
    }

    private Dialog longPress(int id) {
        assertTrue(row(0).findViewById(id).performLongClick());
        return ShadowDialog.getLatestDialog();
    }

    private void answerDelete(Dialog album, int button) {
        // Delete in the options dialog opens a confirmation AlertDialog. Whichever button is
        // pressed, that confirmation must have closed after idling.
        album.findViewById(R.id.li_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(button).performClick();
        idle();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void longPressDeleteAsksThenDeletes() throws Exception {
        start("a.png", "b.png");
        // Each pass long-presses row 0 through a different view. Cancelling keeps the count and
        // the options dialog, and the neutral button deletes, so left goes from 2 to 1, then to 0.
        int left = 2;
        for (int id : new int[]{R.id.imageView, R.id.list_item_video_clicker}) {
            Dialog album = longPress(id);
            answerDelete(album, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(left, folder.list().length);
            assertTrue(album.isShowing());
            answerDelete(album, DialogInterface.BUTTON_NEUTRAL);
            assertEquals(--left, folder.list().length);
            assertFalse(album.isShowing());
            assertEquals(activity.getString(R.string.image_deleted_susccessfully), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void longPressShareSendsTheFile() throws Exception {
        start("a.png");
        // Both long-pressable views of the one row are tried. Each share closes the options dialog
        // and starts a chooser around ACTION_SEND whose stream is a content URI from the app's
        // FileProvider authority.
        for (int id : new int[]{R.id.imageView, R.id.list_item_video_clicker}) {
            Dialog album = longPress(id);
            album.findViewById(R.id.li_share).performClick();
            assertFalse(album.isShowing());
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(activity.getString(R.string.file_provider_authority), uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/a.png"));
        }
    }
}
