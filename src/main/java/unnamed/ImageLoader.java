package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point of the image loading: Glide's request manager for an activity or a context.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static ImageLoaderHolder with(Activity activity) {
        return new ImageLoaderHolder(Glide.with(activity));
    }

    public static ImageLoaderHolder withContext(Context context) {
        return new ImageLoaderHolder(Glide.with(context));
    }
}
