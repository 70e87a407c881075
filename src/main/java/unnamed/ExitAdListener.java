package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * The exit dialog banner's listener: a banner with no ad takes no room in the dialog.
 */
public final class ExitAdListener extends AdListener {
    final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.exitBannerAd.setVisibility(View.GONE);
    }
}
