package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.FullscreenImageActivity;

/**
 * The banner starts hidden; it is shown once an ad has loaded.
 */
public final class FullscreenAdListener extends AdListener {

    final FullscreenImageActivity activity;

    public FullscreenAdListener(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
