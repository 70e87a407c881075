/*
 * Passes each colour the line picker reports straight to the dialog's applyColorFilter, so the
 * tint follows the picker as it moves.
 */
package unnamed;

import uz.shift.colorpicker.LineColorPicker;

/**
 * The line picker's colour tints the image.
 */
public final class BlendFilterColorChangedListener implements LineColorPicker.OnColorChangedListener {
    final BlendColorFilterDialog dialog;

    public BlendFilterColorChangedListener(final BlendColorFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        this.dialog.applyColorFilter(color);
    }
}
