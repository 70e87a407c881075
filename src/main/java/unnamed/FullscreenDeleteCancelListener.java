/*
 * Negative button of the fullscreen delete prompt; the file, the image list and the pager are left
 * exactly as they were.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
public final class FullscreenDeleteCancelListener implements DialogInterface.OnClickListener {

    final FullscreenDeleteListener parent;

    public FullscreenDeleteCancelListener(FullscreenDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
