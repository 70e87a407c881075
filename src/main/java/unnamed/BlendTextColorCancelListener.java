package unnamed;

import android.content.DialogInterface;

/**
 * Cancel keeps the text colour; the colour dialog closes itself.
 */
public final class BlendTextColorCancelListener implements DialogInterface.OnClickListener {
    final BlendTextDialog dialog;

    public BlendTextColorCancelListener(final BlendTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
    }
}
