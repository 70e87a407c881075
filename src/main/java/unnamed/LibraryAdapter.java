/*
 * Lays out a mixed library list in which each LibraryItem becomes a thumbnail row and every other
 * entry becomes a date header. getItemViewType picks the row type, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder either loads the thumbnail through Glide or sets the
 * header text. Thumbnail taps go through LibraryItemClickListener to clickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.qb.ad.sdk.R;

import java.util.List;

public final class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    public List<Object> items;
    /**
     * This must be set before any thumbnail is tapped, since LibraryItemClickListener calls it
     * without a null check.
     */
    public LibraryItemClickCallback clickListener;

    public LibraryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 2 marks a LibraryItem and type 1 anything else. Non-item entries are later cast to
        // CharSequence, so header entries must be strings or other character sequences.
        if (this.items.get(position) instanceof LibraryItem) {
            return 2;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Any type other than 1 gets a thumbnail holder, which matches the two values
        // getItemViewType returns.
        return viewType == 1 ? new DateHeaderViewHolder(this, layoutInflater.inflate(R.layout.item_create_date_photo, viewGroup, false)) : new LibraryItemViewHolder(this, layoutInflater.inflate(R.layout.item_library, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof LibraryItemViewHolder) {
            LibraryItem item = (LibraryItem) this.items.get(position);
            LibraryItemViewHolder holder = (LibraryItemViewHolder) viewHolder;

            RequestManager imageloader = Glide.with(context);
            // The placeholder drawable shows until Glide finishes loading item.path.
            RequestBuilder<Drawable> imageRequest = imageloader.load(item.path).placeholder(R.drawable.effect_0_thumb);
            imageRequest.into(holder.thumbnail);
            // A new listener is made on each bind so it captures this position's holder and item,
            // because recycled holders are rebound to other items.
            holder.thumbnail.setOnClickListener(new LibraryItemClickListener(this, holder, item));
            return;

        }
        ((DateHeaderViewHolder) viewHolder).dateText.setText((CharSequence) this.items.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

}
