package unnamed;

import android.app.Activity;

/**
 * The sticker strip: a thumbnail per drawable.
 */
public final class StickerAdapter extends ThumbnailAdapter {

    public StickerAdapter(Activity activity, Integer[] drawables) {
        super(activity, drawables);
    }
}
