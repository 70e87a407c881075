package unnamed;

/**
 * A swatch tap only selects; the tint is applied on OK.
 */
public final class BlendFilterColorSelectedListener implements ColorDialogBuilder.OnColorSelectedListener {
    final BlendColorFilterDialog dialog;

    public BlendFilterColorSelectedListener(final BlendColorFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
