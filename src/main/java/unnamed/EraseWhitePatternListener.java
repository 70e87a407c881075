/*
 * Gives the activity's backgroundLayout the white_pattern drawable when the attached view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;
import com.qb.ad.sdk.R;

//listerner for white background
public final class EraseWhitePatternListener implements View.OnClickListener{
    final EraseImageActivity activity;
    public EraseWhitePatternListener(final EraseImageActivity a){
        this.activity = a;
    }
    @Override
    public void onClick(View v) {
        // Like the other pattern listeners, it writes the same background, so the latest click
        // decides what shows.
        activity.backgroundLayout.setBackgroundResource(R.drawable.white_pattern);
    }

}
