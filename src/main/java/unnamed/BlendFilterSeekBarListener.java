/*
 * On each bar change, builds a ColorMatrix that multiplies red, green and blue by value/50 and
 * leaves alpha as it is. It sets that matrix as the colour filter of the dialog's mainImage,
 * replacing the view's current filter.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Scales the image's colour channels: half the bar keeps them, 0 is black, the end doubles them.
 */
public final class BlendFilterSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final BlendColorFilterDialog dialog;

    public BlendFilterSeekBarListener(final BlendColorFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // A value of 25 gives 0.5, 50 gives 1, and 75 gives 1.5, so a channel of 200 becomes 300
        // and clips to 255.
        float scale = value / 50f;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1f);
        this.dialog.mainImage.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
