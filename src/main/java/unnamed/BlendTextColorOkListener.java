/*
 * Called by the colour dialog's positive button with the builder's last selected colour, which is
 * the initial colour when no swatch was tapped.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The chosen colour becomes the text colour.
 */
public final class BlendTextColorOkListener implements ColorDialogBuilder.OnColorPickedListener {
    final BlendTextDialog dialog;

    public BlendTextColorOkListener(final BlendTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int selectedColor) {
        this.dialog.textInput.setTextColor(selectedColor);
    }
}
