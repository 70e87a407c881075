/*
 * Button listener for the preview's info dialog: a click dismisses the dialog and changes nothing
 * else.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the preview's info dialog.
 */
public final class PreviewInfoDialogListener implements DialogInterface.OnClickListener {

    final PreviewInfoListener parent;

    public PreviewInfoDialogListener(PreviewInfoListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
