/*
 * Touch listener for a RecyclerView that sees every event before the list does. A GestureDetector
 * decides whether the event completes a single tap, and the item view under the touch point is
 * turned into its adapter position and passed to the ImageSelectListener. The listener never
 * intercepts, so the list keeps scrolling as usual.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a strip's item into its adapter position for the listener. Scrolls and drags
 * pass on to the strip.
 */
public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final ImageSelectListener listener;
    private final GestureDetector tapDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ImageSelectListener listener) {
        this.listener = listener;
        // onSingleTapUp returning true makes onTouchEvent report true only for the UP event that
        // completes a tap; DOWN and MOVE events report false.
        this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.tapDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // NO_POSITION comes back while the row is being removed or the adapter has pending
            // changes, so such taps are dropped instead of indexing with -1.
            if (position != RecyclerView.NO_POSITION) {
                this.listener.onImageSelected(position);
            }
        }
        // Returning false leaves the gesture with the list, so scrolls and drags still reach it
        // and this class's onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
