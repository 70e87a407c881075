package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Glide's request builder for drawables. Glide's methods return this same object, so callers may
 * cast their results back to this class.
 */
public final class ImageRequestBuilder extends RequestBuilder<Drawable> {

    /**
     * The listeners added through addListener(PhotoLoadListener). Glide keeps its own list
     * private: setting this to null makes the next add drop the earlier ones, as listener() does.
     */
    public List<RequestListener<Drawable>> requestListeners;

    ImageRequestBuilder(RequestBuilder<Drawable> request) {
        super(Drawable.class, request);
    }

    @Override
    public ImageRequestBuilder apply(BaseRequestOptions<?> options) {
        return (ImageRequestBuilder) super.apply(options);
    }

    public ImageRequestBuilder addListener(PhotoLoadListener listener) {
        if (this.requestListeners == null) {
            this.requestListeners = new ArrayList<>();
            listener(null);
        }
        this.requestListeners.add(listener);
        return (ImageRequestBuilder) super.addListener(listener);
    }
}
