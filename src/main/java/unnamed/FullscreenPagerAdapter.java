/*
 * Feeds the fullscreen ViewPager one zoomable page per entry of the activity's imageList, loading
 * each file from storagePath through Glide while a progress bar is visible. PhotoLoadListener
 * receives that progress bar along with the adapter. Page count and file names are read from the
 * activity on every call. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged
 * rebuilds all pages, so the pages stay in step after deletions.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.hisham.jazzyviewpagerlib.OutlineContainer;
import com.lanmero.imagecut.background.eraser.FullscreenImageActivity;
import com.qb.ad.sdk.R;
import com.sangcomz.fishbun.util.TouchImageView;

public final class FullscreenPagerAdapter extends PagerAdapter {

    private FullscreenPagerAdapter(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    public FullscreenPagerAdapter(FullscreenImageActivity activity, byte b) {
        this(activity);
    }

    final FullscreenImageActivity activity;

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        // The page is inflated without a parent, so it takes its size from the MATCH_PARENT
        // parameters passed to addView below.
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_fullscreen_image, null);
        TouchImageView imageview = layout.findViewById(R.id.touchImageView);
        final ProgressBar progressBar = layout.findViewById(R.id.progressBar);
        // The bar is shown before the request starts so it is visible for the whole load.
        progressBar.setVisibility(View.VISIBLE);

        RequestManager imageloader = Glide.with(activity);
        RequestBuilder<Drawable> imageRequest = imageloader.
                load("file://" + activity.storagePath + "/" + activity.imageList.get(i))
                .apply(new RequestOptions().placeholder(R.color.black).centerCrop());

        PhotoLoadListener loadListener = new PhotoLoadListener(this, progressBar);
        imageRequest.listener(loadListener).into(imageview);
        // The page must be added to the container here, because a PagerAdapter's instantiateItem
        // is responsible for attaching its own view.
        viewGroup.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layout;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return activity.imageList.size();
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page can be wrapped in an OutlineContainer; in that case the page object is the
        // container's first child, not the container itself.
        if (view instanceof OutlineContainer) {
            return ((OutlineContainer) view).getChildAt(0) == object;
        } else {
            return view == object;
        }
    }

    @Override
    public final int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and re-create all pages on
        // notifyDataSetChanged, so a removed file does not stay on screen.
        return POSITION_NONE;
    }

}
