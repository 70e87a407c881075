/*
 * Bound to one row's position; a tap stores that position as the adapter's selectedIndex and calls
 * notifyDataSetChanged so that every row redraws against the new selection.
 */
package unnamed;

import android.view.View;

/**
 * Marks the tapped font in the text dialog's strip.
 */
public final class BackgroundFontItemClickListener implements View.OnClickListener {
    final BackgroundFontAdapter adapter;
    final int position;

    public BackgroundFontItemClickListener(BackgroundFontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
