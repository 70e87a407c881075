package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves touches on the cut-out unhandled, so they fall through to the canvas behind it.
 */
public final class IgnoreTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
