/*
 * Puts the pattern1 drawable behind the activity's backgroundLayout on each click of the attached
 * view.
 */
package unnamed;

import android.view.View;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;
import com.qb.ad.sdk.R;

//listener for pattern1 background
public final class ErasePattern1Listener implements View.OnClickListener{
    final EraseImageActivity activity;

    public ErasePattern1Listener(final EraseImageActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Only the background changes; the views inside the layout are untouched.
        activity.backgroundLayout.setBackgroundResource(R.drawable.pattern1);
    }

}
