/*
 * Collects the title, the initial colour, the swatch count and the button settings through chained
 * setters, and build turns them into an AlertDialog. One builder field holds the selected colour;
 * swatch taps write it and the positive button reads it, so OK reports the last tap or else the
 * initial colour. setPickerStyle stores nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds a dialog that offers a row of colours, density of them around the colour wheel. A tap
 * selects one and tells the selection listener; the positive button hands the selected colour on.
 */
public final class ColorDialogBuilder {
    private final Context context;
    private String title;
    /**
     * Starts at 0, which is fully transparent, unless setInitialColor is called; each swatch tap
     * overwrites it.
     */
    private int selectedColor;
    /**
     * Number of swatches; zero or a negative value gives an empty row, because the build loop
     * never runs.
     */
    private int density;
    private OnColorSelectedListener selectedListener;
    private String positiveText;
    private OnColorPickedListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    public interface OnColorPickedListener {
        void onClick(DialogInterface dialog, int selectedColor);
    }

    private ColorDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorDialogBuilder setInitialColor(int color) {
        this.selectedColor = color;
        return this;
    }

    /** PICKER_STYLE is the only style, so there is nothing to choose. */
    public ColorDialogBuilder setPickerStyle(int style) {
        return this;
    }

    public ColorDialogBuilder setDensity(int density) {
        this.density = density;
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectedListener = listener;
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, OnColorPickedListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        LinearLayout row = new LinearLayout(this.context);
        // 48 dp in pixels, e.g. 144 px at density 3.0; the cast drops any fraction.
        int height = (int) (48 * this.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.density; i++) {
            // Hues step evenly from 0 toward 360 at full saturation and value: with density 6 they
            // are 0, 60, 120, 180, 240 and 300, so red is not repeated at the end.
            int color = Color.HSVToColor(new float[]{360f * i / this.density, 1f, 1f});
            View swatch = new View(this.context);
            swatch.setBackgroundColor(color);
            // The lambda captures this swatch and its colour, so select knows which child stays
            // opaque.
            swatch.setOnClickListener(v -> select(row, v, color));
            // Width 0 with weight 1 splits the row's width equally among all swatches.
            row.addView(swatch, new LinearLayout.LayoutParams(0, height, 1f));
        }
        return new AlertDialog.Builder(this.context)
                .setTitle(this.title)
                .setView(row)
                .setPositiveButton(this.positiveText, (dialog, which) -> {
                    if (this.positiveListener != null) {
                        this.positiveListener.onClick(dialog, this.selectedColor);
                    }
                })
                .setNegativeButton(this.negativeText, this.negativeListener)
                .create();
    }

    /** The selected swatch stands out at full strength, the others fade. */
    private void select(LinearLayout row, View swatch, int color) {
        this.selectedColor = color;
        // Every child is visited, so the previous choice fades back to 0.4 without being tracked;
        // until the first tap, all swatches stay at full alpha.
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setAlpha(row.getChildAt(i) == swatch ? 1f : 0.4f);
        }
        if (this.selectedListener != null) {
            this.selectedListener.onColorSelected(color);
        }
    }
}
