/*
 * Dialog button listener: a click only dismisses the dialog it belongs to, leaving the list and
 * files untouched.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
final class VideoDeleteCancelListener implements DialogInterface.OnClickListener {

    final VideoDeleteClickListener parent;

    VideoDeleteCancelListener(VideoDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
