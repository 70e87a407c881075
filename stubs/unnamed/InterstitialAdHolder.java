package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which no registry here serves. No ad
 * ever loads: the listener hears that loading failed, isLoaded() stays false and show() has
 * nothing to show.
 */
public final class InterstitialAdHolder {
    /** The ad itself, which the callers ask whether it has loaded and tell to show. */
    public final InterstitialAd ad = new InterstitialAd();
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAdHolder(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.adListener != null) {
                this.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class InterstitialAd {
        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }
    }
}
