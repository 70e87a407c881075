package unnamed;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * The exit ad's listener: the back press that showed the ad leaves the app once it closes.
 */
public final class VideoAdListener extends AdListener {
    final MainActivity activity;

    // The ad itself is the caller's; only its closing matters here.
    public VideoAdListener(MainActivity activity, InterstitialAdHolder ad) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        this.activity.closeApp();
    }
}
