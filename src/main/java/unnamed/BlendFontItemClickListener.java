package unnamed;

import android.view.View;

/**
 * Marks the tapped font in the strip.
 */
public final class BlendFontItemClickListener implements View.OnClickListener {
    final BlendFontAdapter adapter;
    final int position;

    public BlendFontItemClickListener(final BlendFontAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedIndex = this.position;
        // Rebinds every row, so the old border goes and the new one shows.
        this.adapter.notifyDataSetChanged();
    }
}
