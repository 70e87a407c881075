/*
 * Copies the bar's value to the text dialog's input as its text size on every change, whether the
 * change comes from the user or from code; drag start and stop need nothing.
 */
package unnamed;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Sets the text dialog's text size from the bar.
 */
public final class BackgroundTextSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final BackgroundTextDialog dialog;

    public BackgroundTextSeekBarListener(BackgroundTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // With one argument, setTextSize reads the value as sp, so a bar value of 24 gives 24sp
        // text.
        this.dialog.textInput.setTextSize(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
