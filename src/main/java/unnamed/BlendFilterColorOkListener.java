/*
 * On OK, passes the colour picked in the colour dialog to applyColorFilter, the same path the line
 * picker takes.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The chosen colour tints the image.
 */
public final class BlendFilterColorOkListener implements ColorDialogBuilder.OnColorPickedListener {
    final BlendColorFilterDialog dialog;

    public BlendFilterColorOkListener(final BlendColorFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int selectedColor) {
        this.dialog.applyColorFilter(selectedColor);
    }
}
