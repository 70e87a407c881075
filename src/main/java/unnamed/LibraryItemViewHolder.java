/*
 * Holds the thumbnail view of a LibraryAdapter cell, looked up once when the holder is made so
 * that binding does not search the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

/**
 * Thumbnail cell in LibraryAdapter.
 */
public final class LibraryItemViewHolder extends RecyclerView.ViewHolder {

    final LibraryAdapter adapter;
    public ImageView thumbnail;

    public LibraryItemViewHolder(LibraryAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        // The cast requires iv_library in the cell layout to be an ImageView.
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_library);
    }
}
