package unnamed;

import com.bumptech.glide.RequestManager;

/**
 * Holds Glide's request manager and starts requests as ImageRequestBuilder.
 */
public final class ImageLoaderHolder {

    final RequestManager requestManager;

    ImageLoaderHolder(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public ImageRequestBuilder load(String path) {
        return (ImageRequestBuilder) new ImageRequestBuilder(this.requestManager.asDrawable()).load(path);
    }
}
