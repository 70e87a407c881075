package unnamed;

import android.app.Activity;

/**
 * The background strip: a thumbnail per drawable.
 */
public final class BackgroundAdapter extends ThumbnailAdapter {

    public BackgroundAdapter(Activity activity, Integer[] drawables) {
        super(activity, drawables);
    }
}
