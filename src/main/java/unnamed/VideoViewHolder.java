/*
 * Holds the views of one saved-image row and wires its input. Taps and long presses on the
 * thumbnail and on the clicker area each get their own listener, built with this holder and its
 * adapter. The long-press listeners reach the studio activity through this holder's adapter, and
 * the delete confirm listeners use its adapter position to pick the file.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

final class VideoViewHolder extends RecyclerView.ViewHolder {

    final VideoListAdapter adapter;

    TextView titleView;
    TextView resolutionView;
    TextView sizeView;

    Toolbar toolbar;
    ImageView imageView;
    ImageView checkView;
    View clickerView;

    /**
     * The byte argument is ignored; it only separates this package-visible constructor from the
     * private one.
     */
    VideoViewHolder(VideoListAdapter videoListAdapter, View view, byte b) {
        this(videoListAdapter, view);
    }

    private VideoViewHolder(VideoListAdapter videoListAdapter, View view) {
        super(view);
        this.adapter = videoListAdapter;

        this.titleView = view.findViewById(R.id.tv_title);
        this.resolutionView = view.findViewById(R.id.tv_resolution);
        this.sizeView = view.findViewById(R.id.tv_size);
        this.toolbar = view.findViewById(R.id.list_item_video_toolbar);
        this.imageView = view.findViewById(R.id.imageView);
        this.checkView = view.findViewById(R.id.imageCheck);
        this.clickerView = view.findViewById(R.id.list_item_video_clicker);

        // The thumbnail and the clicker area get separate tap and long-press listeners, so a long
        // press on either one opens the album dialog through its own listener chain.
        this.imageView.setOnClickListener(new VideoImageClickListener(this, videoListAdapter));
        this.clickerView.setOnClickListener(new VideoClickerListener(this, videoListAdapter));
        this.imageView.setOnLongClickListener(new VideoLongClickListener(this, videoListAdapter));
        this.clickerView.setOnLongClickListener(new VideoItemLongClickListener(this, videoListAdapter));

    }
}
