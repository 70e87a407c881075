package unnamed;

import android.app.Activity;

/**
 * The overlay strip: a thumbnail per drawable.
 */
public final class OverlayAdapter extends ThumbnailAdapter {

    public OverlayAdapter(Activity activity, Integer[] drawables) {
        super(activity, drawables);
    }
}
