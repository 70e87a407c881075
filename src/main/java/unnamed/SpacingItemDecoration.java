package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space, in pixels, on every side of each row.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.space, this.space, this.space, this.space);
    }
}
