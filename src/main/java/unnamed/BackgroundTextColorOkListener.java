/*
 * Receives the colour that the colour dialog ends on and sets it on the text dialog's input, which
 * keeps it until the next pick.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Sets the picked colour on the text dialog's text.
 */
public final class BackgroundTextColorOkListener implements ColorDialogBuilder.OnColorPickedListener {
    final BackgroundTextDialog dialog;

    public BackgroundTextColorOkListener(BackgroundTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface colorDialog, int selectedColor) {
        this.dialog.textInput.setTextColor(selectedColor);
    }
}
