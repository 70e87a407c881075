/*
 * Holds one date-header row of the library list, keeping its owning adapter and the text view that
 * LibraryAdapter fills with the header text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qb.ad.sdk.R;

public final class DateHeaderViewHolder extends RecyclerView.ViewHolder {

    final LibraryAdapter adapter;
    public TextView dateText;

    public DateHeaderViewHolder(LibraryAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.dateText = (TextView) view.findViewById(R.id.tv_date_photo);
    }
}
