package unnamed;

import android.view.View;

import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * A tap on the gift image shows the gift ad.
 */
public final class AdImageClickListener implements View.OnClickListener {
    final MainActivity activity;

    public AdImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.showInterstitial(MainActivity.getGiftAd(this.activity));
    }
}
