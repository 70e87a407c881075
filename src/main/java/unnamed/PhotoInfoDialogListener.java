/*
 * Dialog button listener: whichever button it is set on, a click only dismisses that dialog, and
 * nothing else on screen or in storage changes.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
public final class PhotoInfoDialogListener implements DialogInterface.OnClickListener {

    final FullscreenInfoListener parent;

    public PhotoInfoDialogListener(FullscreenInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
