package unnamed;

import android.content.DialogInterface;

/**
 * Cancel keeps the tint; the colour dialog closes itself.
 */
public final class BlendFilterColorCancelListener implements DialogInterface.OnClickListener {
    final BlendColorFilterDialog dialog;

    public BlendFilterColorCancelListener(final BlendColorFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
    }
}
