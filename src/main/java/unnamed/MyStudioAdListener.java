package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.lanmero.imagecut.background.eraser.MyStudioActivity;

/**
 * The banner starts hidden; it is shown once an ad has loaded.
 */
public final class MyStudioAdListener extends AdListener {

    final MyStudioActivity activity;

    public MyStudioAdListener(MyStudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
