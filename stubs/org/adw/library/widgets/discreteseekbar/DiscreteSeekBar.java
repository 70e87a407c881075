/*
 * Stand-in for the discrete-seekbar library's DiscreteSeekBar, which no registry here serves: a
 * plain track-and-thumb seek bar from 0 to android:max with the members the dialogs call.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max;
    private int progress;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ids must stay in ascending order: max (0x01010136) before progress (0x01010137).
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.max, android.R.attr.progress});
        // In this stub the range comes from the platform's android:max, falling back to 100 and
        // kept at least 1, with the floor fixed at 0. The library reads its own dsb_min, dsb_max
        // and dsb_value attributes and lets the range change later through setMin and setMax,
        // which this stub lacks.
        this.max = Math.max(1, a.getInt(0, 100));
        this.progress = Math.max(0, Math.min(this.max, a.getInt(1, 0)));
        a.recycle();
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int value) {
        change(value, false);
    }

    private void change(int value, boolean fromUser) {
        value = Math.max(0, Math.min(this.max, value));
        if (value == this.progress) {
            return;
        }
        this.progress = value;
        invalidate();
        if (this.listener != null) {
            this.listener.onProgressChanged(this, value, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f, y = getHeight() / 2f;
        float x = r + (getWidth() - 2 * r) * this.progress / this.max;
        this.paint.setStrokeWidth(r / 2);
        this.paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, y, getWidth() - r, y, this.paint);
        this.paint.setColor(0xFF3F51B5);
        canvas.drawLine(r, y, x, y, this.paint);
        canvas.drawCircle(x, y, r, this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (this.listener != null) {
                    this.listener.onStartTrackingTouch(this);
                }
                // A tap sets the progress as a move does.
            case MotionEvent.ACTION_MOVE:
                float r = getHeight() / 4f;
                change(Math.round((event.getX() - r) * this.max / (getWidth() - 2 * r)), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.listener != null) {
                    this.listener.onStopTrackingTouch(this);
                }
                break;
        }
        return true;
    }
}
