/*
 * Negative button of the eraser's exit prompt; it only dismisses the dialog, so the activity and
 * the erasing done so far stay.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;

//stays on the eraser
public final class EraseExitCancelListener implements DialogInterface.OnClickListener {
    final EraseImageActivity activity;

    public EraseExitCancelListener(final EraseImageActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
