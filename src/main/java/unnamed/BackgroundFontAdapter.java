/*
 * Supplies a RecyclerView with one row per font file name, drawing each row's label in its own
 * font from the app's assets. The public selectedIndex picks the row that shows a border; at 0 the
 * first font is bordered until it changes. Each bind attaches a new click listener tied to that
 * row's position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.qb.ad.sdk.R;

import java.util.List;

public final class BackgroundFontAdapter extends RecyclerView.Adapter {
    Context context;
    final BackgroundActivity activity;
    public int selectedIndex =0;
    List<String> fonts;
    LayoutInflater inflater;

    BackgroundFontAdapter(final BackgroundActivity c,final Context con, final List fetchedFonts) {
        activity = c;
        inflater = LayoutInflater.from(con);
        context = con;
        fonts = fetchedFonts;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        return new BackgroundFontViewHolder(this,LayoutInflater.from(context).inflate(R.layout.adapter_font,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,@SuppressLint("RecyclerView") final int position) {
        BackgroundFontViewHolder holder = (BackgroundFontViewHolder)viewHolder ;

        // Both branches set visibility because a recycled holder keeps the border state of its
        // previous row.
        if(selectedIndex == position){
            holder.border.setVisibility(View.VISIBLE);
        }else{
            holder.border.setVisibility(View.GONE);
        }

        AssetManager assetManager = activity.getAssets();
        String fontAsset = fonts.get(position);
        // A name such as a.ttf is read from fonts/a.ttf, and the typeface is rebuilt on every
        // bind.
        Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/" + fontAsset);
        holder.fontName.setTypeface(typeface);

        holder.fontName.setOnClickListener(new BackgroundFontItemClickListener(this,position));
    }

}
