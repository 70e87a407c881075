package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Builds the banners and shows interstitials for the screens that own them.
 */
public final class AdManager {
    final Activity activity;
    private InterstitialAdHolder interstitialAd;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void setInterstitialAd(InterstitialAdHolder interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /** A banner for unitId that reports to listener, already asked to load. */
    public static AdView createBanner(Context context, String unitId, AdListener listener) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(unitId);
        adView.setAdListener(listener);
        adView.loadAd(new AdRequestBuilder().build());
        return adView;
    }

    /** Shows the ad only once it has loaded; otherwise the tap goes on without one. */
    public static void showInterstitial(InterstitialAdHolder holder) {
        if (holder.ad.isLoaded()) {
            holder.ad.show();
        }
    }
}
