/*
 * Reacts to a tap on a library thumbnail by playing a click animation on it. It then asks the
 * adapter's clickListener to open a preview with the item's name and path.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.qb.ad.sdk.R;

final class LibraryItemClickListener implements View.OnClickListener {

    final LibraryAdapter adapter;
    final LibraryItemViewHolder holder;
    final LibraryItem item;

    LibraryItemClickListener(LibraryAdapter libraryAdapter, LibraryItemViewHolder libraryItemViewHolder, LibraryItem libraryItem) {
        this.adapter = libraryAdapter;
        this.holder = libraryItemViewHolder;
        this.item = libraryItem;
    }

    @Override
    public final void onClick(View view) {
        holder.thumbnail.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.click_img_animation));
        // The adapter's clickListener must already be set, because it is called here without a
        // check.
        adapter.clickListener.openPreview(item.name, item.path);
    }
}
