package unnamed;

/**
 * A swatch tap only selects; the colour is applied on OK.
 */
public final class BlendTextColorSelectedListener implements ColorDialogBuilder.OnColorSelectedListener {
    final BlendTextDialog dialog;

    public BlendTextColorSelectedListener(final BlendTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
