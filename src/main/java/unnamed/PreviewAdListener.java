package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.PreviewActivity;

/**
 * Shows the preview's banner, hidden until an ad has loaded.
 */
public final class PreviewAdListener extends AdListener {

    final PreviewActivity activity;

    public PreviewAdListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
