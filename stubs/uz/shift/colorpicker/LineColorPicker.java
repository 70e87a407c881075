/*
 * Stand-in for the uz.shift colour picker's LineColorPicker, which no registry here serves: its
 * colours side by side in one line; a tap selects the colour under the finger.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /** A colour that is not in the line marks none. */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return this.selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / Math.max(1, this.colors.length), inset = getHeight() / 5f;
        for (int i = 0; i < this.colors.length; i++) {
            // The selected colour is drawn at full height, the others inset.
            float top = this.colors[i] == this.selectedColor ? 0 : inset;
            this.paint.setColor(this.colors[i]);
            canvas.drawRect(i * w, top, (i + 1) * w, getHeight() - top, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.colors.length > 0) {
            int i = (int) (event.getX() * this.colors.length / getWidth());
            int color = this.colors[Math.max(0, Math.min(this.colors.length - 1, i))];
            if (color != this.selectedColor) {
                setSelectedColor(color);
                if (this.listener != null) {
                    this.listener.onColorChanged(color);
                }
            }
        }
        return true;
    }
}
