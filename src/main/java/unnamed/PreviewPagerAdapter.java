/*
 * Supplies the preview ViewPager with one image page per path from PreviewActivity.getImagePaths,
 * loading each page with Glide. The count and the paths are read from the activity on every call.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged re-creates every page.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanmero.imagecut.background.eraser.PreviewActivity;
import com.qb.ad.sdk.R;

public final class PreviewPagerAdapter extends PagerAdapter {

    final PreviewActivity activity;
    private LayoutInflater inflater;

    public PreviewPagerAdapter(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The inflater is fetched again for each page and kept in the field.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated with the pager as its parent but not attached, so the addView call
        // below is what adds it.
        View page = inflater.inflate(R.layout.image_fullscreen_preview, viewGroup, false);
        ImageView imageView = (ImageView) page.findViewById(R.id.image_preview);
        RequestManager imageloader = Glide.with(activity);
        // Each element of the path list is cast to String, so the list must hold strings.
        imageloader.load((String) PreviewActivity.getImagePaths(activity).get(i)).into(imageView);

        viewGroup.addView(page);
        return page;
    }

    @Override
    public final int getCount() {
        return PreviewActivity.getImagePaths(activity).size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The cast expects the preview layout's root to be a RelativeLayout; any other root type
        // would throw ClassCastException here.
        viewGroup.removeView((RelativeLayout) obj);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Every page is reported as gone, so a changed path list appears as soon as
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

}
