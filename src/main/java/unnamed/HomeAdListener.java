package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * The home banner's listener: a banner with no ad takes no room.
 */
public final class HomeAdListener extends AdListener {
    final MainActivity activity;

    public HomeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.homeBannerAd.setVisibility(View.GONE);
    }
}
