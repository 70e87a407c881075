/*
 * Row click handler for the album list. It starts FullscreenImageActivity with the adapter's whole
 * name list under "imageList" and the clicked row's index under "position", so the pager can open
 * at that row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanmero.imagecut.background.eraser.FullscreenImageActivity;

/**
 * Opens the row's image in the full-screen pager, which pages through all the listed names.
 */
final class VideoClickerListener implements View.OnClickListener {

    final VideoViewHolder holder;
    final VideoListAdapter adapter;

    VideoClickerListener(VideoViewHolder holder, VideoListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, FullscreenImageActivity.class);
        intent.putStringArrayListExtra("imageList", this.adapter.items);
        // getAdapterPosition is read at click time, so it follows inserts and removals; it is -1
        // (NO_POSITION) if the row is being removed.
        intent.putExtra("position", this.holder.getAdapterPosition());
        this.adapter.activity.startActivity(intent);
    }
}
