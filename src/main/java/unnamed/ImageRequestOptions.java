package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options; placeholder() and centerCrop() return this same object.
 */
public final class ImageRequestOptions extends RequestOptions {
}
