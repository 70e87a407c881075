package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanmero.imagecut.background.eraser.AlbumActivity;

/**
 * A date header (view type 1) fills the whole grid row, a thumbnail one cell.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final AlbumActivity activity;

    public GridSpanSizeLookup(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return AlbumActivity.getAdapter(this.activity).getItemViewType(position) == 1 ? this.activity.getColumnCount() : 1;
    }
}
