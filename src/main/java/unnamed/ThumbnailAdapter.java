/*
 * RecyclerView adapter over an array of drawable resource ids. Each row inflates editor_item_thumb
 * and shows the id at its position, and the item count is the array length. The shown subclasses
 * add only constructors.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

/**
 * A strip with one thumbnail per drawable; the sticker, background and overlay strips share it.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    final Activity activity;
    final Integer[] drawables;

    /**
     * The array reference is stored as given; changing its contents later without notifying the
     * adapter leaves the strip out of step.
     */
    ThumbnailAdapter(Activity activity, Integer[] drawables) {
        this.activity = activity;
        this.drawables = drawables;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the root's layout params are resolved.
        return new ThumbnailViewHolder(this.activity.getLayoutInflater().inflate(R.layout.editor_item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        holder.image.setImageResource(this.drawables[position]);
    }

    @Override
    public int getItemCount() {
        return this.drawables.length;
    }

    static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ThumbnailViewHolder(View view) {
            super(view);
            // The cast requires editor_item_thumb's root view to be an ImageView; any other root
            // type throws ClassCastException here.
            this.image = (ImageView) view;
        }
    }
}
