package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows the save screen's banner, hidden until an ad has loaded.
 */
public final class SaveAdListener extends AdListener {

    final AdManager adManager;
    final AdView adView;

    public SaveAdListener(AdManager adManager, AdView adView) {
        this.adManager = adManager;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        this.adView.setVisibility(View.VISIBLE);
    }
}
