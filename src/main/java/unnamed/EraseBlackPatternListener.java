/*
 * Switches the activity's backgroundLayout to the black_pattern drawable whenever the attached
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;
import com.qb.ad.sdk.R;

//listerner for Black background
public final class EraseBlackPatternListener implements View.OnClickListener{
    final EraseImageActivity activity;

    public EraseBlackPatternListener(final EraseImageActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // A repeated click just sets the same drawable again.
        activity.backgroundLayout.setBackgroundResource(R.drawable.black_pattern);
    }

}
