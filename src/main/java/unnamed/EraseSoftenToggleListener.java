/*
 * Toggles the activity's softenEnabled flag on each click and swaps the soften button's icon to
 * match.
 */
package unnamed;

import android.view.View;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;
import com.qb.ad.sdk.R;

//listener for soften button
public final class EraseSoftenToggleListener implements View.OnClickListener{
    final EraseImageActivity activity;

    public EraseSoftenToggleListener(final EraseImageActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // Flag and icon change together in both branches, so after each click the icon reflects
        // the flag.
        if(!activity.softenEnabled){
            activity.softenEnabled = true;
            activity.softenButton.setImageResource(R.drawable.icon_softage_select);
        }
        else{
            activity.softenEnabled = false;
            activity.softenButton.setImageResource(R.drawable.icon_soften);
        }
    }
}
