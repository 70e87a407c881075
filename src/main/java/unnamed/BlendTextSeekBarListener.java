/*
 * Resizes the dialog's text input as the discrete bar moves; only the value matters, so the touch
 * start and stop callbacks stay empty.
 */
package unnamed;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The bar's value is the text size in sp.
 */
public final class BlendTextSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final BlendTextDialog dialog;

    public BlendTextSeekBarListener(final BlendTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The one-argument setTextSize uses sp units, and it runs whether or not the user moved
        // the bar.
        this.dialog.textInput.setTextSize(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
