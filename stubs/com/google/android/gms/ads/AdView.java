package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. It never
 * delivers an ad: every load ends in onAdFailedToLoad, so the banner stays empty and hidden.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad. The answer comes later on the main thread, as the SDK's does. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.adListener != null) {
                this.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Resumes the banner. */
    public void resume() {
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Destroys the banner. */
    public void destroy() {
    }
}
