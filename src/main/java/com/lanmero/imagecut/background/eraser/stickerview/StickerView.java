/*
 * Draws one bitmap through a Matrix that holds its whole placement and edits that matrix from
 * touches. setBitmap and onSizeChanged both call place, which does the first placement only once
 * the view has a width; placed then stops later size changes from resetting it. A touch down
 * chooses a mode. On the top-left handle it reports a delete, and on the bottom-right handle it
 * resizes and rotates about the sticker's centre. Inside the bitmap it drags and, when the sticker
 * is not in edit, asks the listener to edit. Moves apply the chosen mode and any other action ends
 * it, with lastX and lastY carrying the previous touch between events.
 */
package com.lanmero.imagecut.background.eraser.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap that can be moved, scaled and rotated over the image. In edit mode it shows a frame
 * with a delete handle (top-left) and a resize/rotate handle (bottom-right).
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int RESIZE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 12dp in pixels; a touch within 1.5 times this counts as on a handle, which is 54px at
     * density 3.
     */
    private final float handleRadius;
    /**
     * Cleared by setBitmap so that a new bitmap is placed afresh.
     */
    private boolean placed;
    private boolean inEdit;
    /**
     * Set on ACTION_DOWN and read on ACTION_MOVE.
     */
    private int mode = NONE;
    private float lastX;
    private float lastY;
    private OperationListener operationListener;

    /**
     * onDeleteClick fires on a tap on the top-left handle in edit mode; onEdit fires when a
     * sticker that is not in edit is touched inside its bitmap.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        this.handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        this.paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.placed = false;
        place();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // Centres the bitmap at no more than half the view's width once the view has a size.
    private void place() {
        if (this.placed || this.bitmap == null || getWidth() == 0) {
            return;
        }
        // Only shrinks and never enlarges: a 2000px-wide bitmap in a 1080px view gets 540/2000 =
        // 0.27, while a 300px one stays at 1. Only the width limits the scale.
        float scale = Math.min(1f, getWidth() / 2f / this.bitmap.getWidth());
        this.matrix.setScale(scale, scale);
        // Centres the scaled size in both directions.
        this.matrix.postTranslate((getWidth() - this.bitmap.getWidth() * scale) / 2f,
                (getHeight() - this.bitmap.getHeight() * scale) / 2f);
        this.placed = true;
        invalidate();
    }

    // The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        float w = this.bitmap.getWidth();
        float h = this.bitmap.getHeight();
        // x,y pairs in the order in which the frame loop in onDraw walks them.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        this.matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        if (this.inEdit) {
            float[] p = corners();
            this.paint.setColor(Color.WHITE);
            // Joins each corner to the next and wraps 6..7 back to 0..1 with % 8, so four lines
            // close the frame even when it is rotated.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], this.paint);
            }
            this.paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], this.handleRadius, this.paint);
            this.paint.setColor(Color.BLUE);
            canvas.drawCircle(p[4], p[5], this.handleRadius, this.paint);
            // Leaves the shared paint at its default colour for the next frame's drawBitmap.
            this.paint.setColor(Color.BLACK);
        }
    }

    private boolean near(float px, float py, float x, float y) {
        return Math.hypot(px - x, py - y) <= this.handleRadius * 1.5f;
    }

    private boolean contains(float x, float y) {
        // Tests the point in bitmap space, so a rotated or scaled sticker is hit-tested by its
        // true outline rather than a bounding box.
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= this.bitmap.getWidth() && point[1] <= this.bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // Delete is checked before resize, so on a sticker small enough for the handles to
                // overlap, delete wins.
                if (this.inEdit && near(p[0], p[1], x, y)) {
                    if (this.operationListener != null) {
                        this.operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (this.inEdit && near(p[4], p[5], x, y)) {
                    this.mode = RESIZE;
                } else if (contains(x, y)) {
                    this.mode = DRAG;
                    if (!this.inEdit && this.operationListener != null) {
                        this.operationListener.onEdit(this);
                    }
                } else {
                    // Outside the sticker: the views below get the touch.
                    return false;
                }
                // The break leads to storing lastX and lastY, which become the start point for the
                // first move.
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == DRAG) {
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                } else if (this.mode == RESIZE) {
                    float[] c = corners();
                    // The midpoint of the top-left to bottom-right diagonal stays the centre under
                    // any scale or rotation.
                    float cx = (c[0] + c[4]) / 2f;
                    float cy = (c[1] + c[5]) / 2f;
                    // The ratio of the finger's distance from the centre now to before: moving
                    // from 100px away to 150px away scales by 1.5.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(this.lastX - cx, this.lastY - cy));
                    // The change in the finger's angle around the centre, in degrees; crossing the
                    // ±180° line gives a jump near 360°, which amounts to the same turn.
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(this.lastY - cy, this.lastX - cx));
                    this.matrix.postScale(scale, scale, cx, cy);
                    this.matrix.postRotate(degrees, cx, cy);
                }
                invalidate();
                break;
            default:
                this.mode = NONE;
                // Ends the gesture without updating lastX and lastY; the next DOWN sets them
                // again.
                return true;
        }
        this.lastX = x;
        this.lastY = y;
        return true;
    }
}
