package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * The gift ad's listener: the gift image shows only while an ad is ready behind it.
 */
public final class GiftAdListener extends AdListener {
    final MainActivity activity;

    public GiftAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        MainActivity.getAdImage(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        // The shown ad is spent: hide the image until the next one loads.
        MainActivity.getAdImage(this.activity).setVisibility(View.GONE);
        MainActivity.getGiftAd(this.activity).loadAd(new AdRequestBuilder().build());
    }
}
