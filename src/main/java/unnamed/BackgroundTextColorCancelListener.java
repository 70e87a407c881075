package unnamed;

import android.content.DialogInterface;

/**
 * Leaves the text colour as it was; the colour dialog closes itself.
 */
public final class BackgroundTextColorCancelListener implements DialogInterface.OnClickListener {
    final BackgroundTextDialog dialog;

    public BackgroundTextColorCancelListener(BackgroundTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface colorDialog, int which) {
    }
}
