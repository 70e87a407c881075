/*
 * Holds the label TextView and border layout of one font row, looked up once when the row is
 * inflated so binds can restyle and toggle them directly.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

final class BackgroundFontViewHolder extends RecyclerView.ViewHolder {
    final BackgroundFontAdapter adapter;
    TextView fontName;
    RelativeLayout border;

    BackgroundFontViewHolder(final BackgroundFontAdapter a,final View v) {
        super(v);
        adapter = a;

        fontName =  (TextView) v.findViewById(R.id.textView);
        border = (RelativeLayout) v.findViewById(R.id.border);
    }
}
