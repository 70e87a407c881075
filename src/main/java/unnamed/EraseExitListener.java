/*
 * On click, opens a warning dialog saying progress will be lost and lets the user back out or go
 * ahead.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;
import com.qb.ad.sdk.R;

//asks before discarding progress
public final class EraseExitListener implements View.OnClickListener{
    final EraseImageActivity activity;

    public EraseExitListener(final EraseImageActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getString(R.string.warning));
        builder.setMessage(activity.getString(R.string.progress_will_be_lost));
        // Cancel sits in the positive slot and Confirm in the negative slot, so each listener must
        // stay with its label.
        builder.setPositiveButton(activity.getString(R.string.cancel), new EraseExitCancelListener(activity));
        builder.setNegativeButton(activity.getString(R.string.confirm), new EraseExitConfirmListener(activity));
        builder.show();
    }
}
