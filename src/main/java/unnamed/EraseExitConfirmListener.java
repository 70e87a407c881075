/*
 * Positive button of the eraser's exit prompt.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanmero.imagecut.background.eraser.EraseImageActivity;

//leaves the eraser, dropping the erasing
public final class EraseExitConfirmListener implements DialogInterface.OnClickListener {
    final EraseImageActivity activity;

    public EraseExitConfirmListener(final EraseImageActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish, so it is not left showing on the window of a
        // closing activity.
        dialog.dismiss();
        this.activity.finish();
    }
}
