package unnamed;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.SaveImageActivity;

/**
 * The save screen's interstitial is shown on back: once it closes, the next one is requested and
 * the screen closes.
 */
public final class InterstitialCallback extends AdListener {

    final SaveImageActivity activity;

    public InterstitialCallback(SaveImageActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        SaveImageActivity.loadInterstitialAd(this.activity);
        this.activity.finish();
    }
}
