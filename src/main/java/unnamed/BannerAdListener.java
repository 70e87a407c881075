package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.AlbumActivity;

/**
 * Shows the album's banner, hidden until an ad has loaded.
 */
public final class BannerAdListener extends AdListener {

    final AlbumActivity activity;

    public BannerAdListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
