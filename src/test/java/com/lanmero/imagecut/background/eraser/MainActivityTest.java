/*
 * Tests for MainActivity's home tiles, storage permission flow, exit and rate dialogs, ad
 * listeners and crop error handling. Picking runs as a chain of activity results: the picker's
 * result starts CropActivity, and the crop's result starts the editor, which the tests drive with
 * receiveResult. Helpers tap a view and return the next start-for-result, grant the write
 * permission, read the rate flag, and press back until the wanted dialog appears.
 */
package com.lanmero.imagecut.background.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qb.ad.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.GiftAdListener;
import unnamed.VideoAdListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The permission the eraser and My Studio tiles ask for before opening anything.
     */
    private static final String[] PERM = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowActivity.IntentForResult tap(int id) {
        activity.findViewById(id).performClick();
        // Returns the next activity started for result, or null when the click started none that
        // way.
        return shadow.getNextStartedActivityForResult();
    }

    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(PERM);
    }

    private boolean rated() {
        // RATE_PRE in the MY_PRE preferences records that the rate prompt was answered; once true,
        // back shows only the exit dialog.
        return activity.getSharedPreferences("MY_PRE", 0).getBoolean("RATE_PRE", false);
    }

    // back press until the wanted dialog shows (the rate dialog is the one with a neutral button)
    private AlertDialog back(boolean rate) {
        // Back may show either dialog, so the loop dismisses the unwanted one and retries up to 64
        // times. The rate dialog is told apart by its visible neutral button.
        for (int i = 0; i < 64; i++) {
            activity.onBackPressed();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if ((d.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE) == rate) {
                return d;
            }
            d.dismiss();
        }
        throw new AssertionError("dialog never showed");
    }

    private void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    private void assertPicker(ShadowActivity.IntentForResult r, int code) {
        // Picking goes through a chooser whose EXTRA_INTENT is an ACTION_PICK; only the request
        // code and that inner action are checked.
        assertEquals(code, r.requestCode);
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    @Test
    public void eraserTilePicksCropsThenErases() {
        // With the permission granted, the tap opens the picker at once. Its photo result starts
        // CropActivity for result with request code 5 and that Uri, and an OK crop result opens
        // EraseImageActivity on the cropped Uri.
        grant();
        ShadowActivity.IntentForResult pick = tap(R.id.linearEraser);
        assertPicker(pick, 907);
        Uri photo = Uri.parse("file:///photo.jpg");
        Uri crop = Uri.parse("file:///crop.jpg");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult cropping = shadow.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), cropping.intent.getComponent().getClassName());
        assertEquals(5, cropping.requestCode);
        assertEquals(photo, cropping.intent.getData());
        shadow.receiveResult(cropping.intent, Activity.RESULT_OK, new Intent().setData(crop));
        Intent erase = shadow.getNextStartedActivity();
        assertEquals(EraseImageActivity.class.getName(), erase.getComponent().getClassName());
        assertEquals(crop, erase.getData());
    }

    @Test
    public void blendTilePicksCropsToTheCacheThenBlends() {
        // The blend tile starts its picker without a granted permission. Its result carries Uris
        // in the intent_path list extra, and the first one is sent to CropActivity with request
        // code 69.
        ShadowActivity.IntentForResult pick = tap(R.id.linearBlend);
        assertEquals(27, pick.requestCode);
        Uri photo = Uri.parse("file:///photo.jpg");
        ArrayList<Uri> paths = new ArrayList<>();
        paths.add(photo);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", paths));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
        Uri dest = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop destination is a new file starting with image- in the cache dir, and that same
        // Uri is handed on to BlendImageActivity.
        assertTrue(dest.getPath().startsWith(activity.getCacheDir().getPath() + "/image-"));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(dest));
        Intent blend = shadow.getNextStartedActivity();
        assertEquals(BlendImageActivity.class.getName(), blend.getComponent().getClassName());
        assertEquals(dest, blend.getData());
    }

    @Test
    public void myStudioTileOpensMyStudio() {
        grant();
        tap(R.id.linearMyStudio);
        assertEquals(MyStudioActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAppTileSharesOrToastsWithoutATaker() {
        // With nothing able to handle a plain-text ACTION_SEND, the tile only toasts. Once a
        // handler is registered, it shares text ending in the app's package id.
        tap(R.id.linearShareApp);
        assertEquals(activity.getString(R.string.available_for_this), ShadowToast.getTextOfLatestToast());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "share";
        info.activityInfo.name = "Share";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, info);
        Intent shared = tap(R.id.linearShareApp).intent;
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
    }

    @Test
    public void rateUsTileOpensAMailChooser() {
        Intent mail = tap(R.id.linearRateUs).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void moreAppsTileOpensTheStoreSearch() {
        assertEquals("market://search?q=pub:Sample+Developer", tap(R.id.linearMoreApps).intent.getDataString());
    }

    @Test
    public void exitDialogConfirmClosesTheApp() {
        // Marking the app rated first makes back show the exit dialog straight away, where
        // positive finishes the activity.
        activity.getSharedPreferences("MY_PRE", 0).edit().putBoolean("RATE_PRE", true).commit();
        AlertDialog d = back(false);
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(d.isShowing());
    }

    @Test
    public void exitDialogCancelStays() {
        // Without the flag the rate dialog may come first, so back(false) skips past it.
        AlertDialog d = back(false);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateNowOpensTheStorePageAndStopsThePrompt() {
        // Positive on the rate dialog stores the flag and opens the app's store page. Negative
        // stores the flag and finishes. Neutral finishes without storing it, so the prompt comes
        // back.
        press(back(true), DialogInterface.BUTTON_POSITIVE);
        assertTrue(rated());
        assertEquals("market://details?id=" + activity.getPackageName(), shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void noThanksStopsThePromptAndCloses() {
        press(back(true), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rated());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterClosesAndPromptsAgain() {
        press(back(true), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rated());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionGrantOpensWhatWasTapped() {
        // the tap asks for the permission and opens nothing else
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(R.id.linearEraser).intent.getAction());
        // Request code 2 stands for the eraser tile and 1 for My Studio. A grant for either opens
        // its target, even without an earlier tap, as the code 1 call shows.
        assertNull(shadow.getNextStartedActivityForResult());
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(2, PERM, new int[]{PackageManager.PERMISSION_GRANTED});
        assertPicker(shadow.getNextStartedActivityForResult(), 907);
        activity.onRequestPermissionsResult(1, PERM, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyStudioActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionDenialOnlyToasts() {
        for (int code = 1; code <= 2; code++) {
            // A denial toasts for both codes, and an empty result for code 2 starts nothing.
            activity.onRequestPermissionsResult(code, PERM, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        }
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void adsWithoutAnAdTakeNoRoomAndTheirClosingActs() {
        // With no ad loaded, both banners and the gift icon are GONE. GiftAdListener shows the
        // icon on load and hides it on close, and closing the video ad finishes the activity.
        assertEquals(View.GONE, activity.homeBannerAd.getVisibility());
        assertEquals(View.GONE, activity.exitBannerAd.getVisibility());
        View gift = activity.findViewById(R.id.img_ads);
        assertEquals(View.GONE, gift.getVisibility());
        GiftAdListener giftListener = new GiftAdListener(activity);
        giftListener.onAdLoaded();
        assertEquals(View.VISIBLE, gift.getVisibility());
        giftListener.onAdClosed();
        assertEquals(View.GONE, gift.getVisibility());
        new VideoAdListener(activity, activity.giftAd).onAdClosed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropErrorToastsItsMessage() {
        // A request 69 result with code 96 and a crop_error Throwable extra toasts that
        // exception's message and opens nothing.
        activity.onActivityResult(69, 96, new Intent().putExtra("crop_error", new RuntimeException("bad crop")));
        assertEquals("bad crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }
}
