package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.BackgroundActivity;

/**
 * The editor's exit banner listener: a banner with no ad takes no room in the exit dialog.
 */
public final class BannerCallback extends AdListener {
    final BackgroundActivity activity;

    public BannerCallback(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.bannerAd.setVisibility(View.GONE);
    }
}
