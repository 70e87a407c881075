package unnamed;

/**
 * Hears a swatch tap in the text colour dialog; the colour applies only on OK.
 */
public final class BackgroundTextColorSelectedListener implements ColorDialogBuilder.OnColorSelectedListener {
    final BackgroundTextDialog dialog;

    public BackgroundTextColorSelectedListener(BackgroundTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
