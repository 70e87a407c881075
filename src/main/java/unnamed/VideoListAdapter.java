/*
 * Shows the activity's saved image files as rows with a thumbnail, the file name, the pixel size
 * and the byte size. Each name in items is joined to activity.imagePath. Binding writes the file
 * into activity.storageDir and reads its bounds through decode options stored on MyStudioActivity,
 * so after a bind these shared fields hold the last bound row. Each row holder attaches its own
 * listeners, and shareImage sends a given path through a FileProvider URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lanmero.imagecut.background.eraser.MyStudioActivity;
import com.qb.ad.sdk.R;

import java.io.File;
import java.util.ArrayList;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final MyStudioActivity activity;
    /**
     * Holds file names relative to activity.imagePath; the delete confirm listeners index it by
     * adapter position.
     */
    ArrayList<String> items;

    /**
     * The byte argument is unused; this constructor forwards to the private one, which takes a raw
     * ArrayList.
     */
    public VideoListAdapter(MyStudioActivity activity, ArrayList items, byte b) {
        this(activity, items);
    }

    private VideoListAdapter(MyStudioActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.vide_item_pub_list, parent, false);

        return new VideoViewHolder(this, view, (byte) 0);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = ((VideoViewHolder) holder);

        RequestManager loader = Glide.with(activity);
        RequestBuilder<Drawable> imageRequestBuilder;

        StringBuilder sb = new StringBuilder();
        sb.append(activity.imagePath);
        sb.append("/");
        sb.append(items.get(position));

        // The bound file is stored in the activity's storageDir field rather than a local,
        // replacing whatever the previous bind left there.
        activity.storageDir = new File(sb.toString());

        MyStudioActivity.setDecodeOptions(activity, new BitmapFactory.Options());
        // Bounds-only decoding fills outWidth and outHeight without loading the bitmap; a file
        // that can't be decoded shows a width of -1.
        MyStudioActivity.getDecodeOptions(activity).inJustDecodeBounds = true;
        BitmapFactory.decodeFile(activity.storageDir.getAbsolutePath(), MyStudioActivity.getDecodeOptions(activity));

        // The size text comes from the file's byte length; File.length returns 0 for a missing
        // file.
        String size = FileSizeFormatter.format(activity.storageDir.length());
        videoViewHolder.sizeView.setText(size);

        String resolution = MyStudioActivity.getDecodeOptions(activity).outWidth + "x" + MyStudioActivity.getDecodeOptions(activity).outHeight;
        videoViewHolder.resolutionView.setText(resolution);

        String title = activity.storageDir.getAbsolutePath();
        // The title is the text after the last slash, so "/a/b/photo.png" shows as "photo.png".
        title = title.substring(title.lastIndexOf("/") + 1);
        videoViewHolder.titleView.setText(title);

        imageRequestBuilder = loader.load(sb.toString());
        imageRequestBuilder.into(videoViewHolder.imageView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * path must be absolute and lie inside a location that the file provider authority covers, or
     * getUriForFile throws IllegalArgumentException.
     */
    public final void shareImage(String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        Uri imageUri = FileProvider.getUriForFile(this.activity,
                this.activity.getString(R.string.file_provider_authority), new File(path));

        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // The chooser title here is a literal string, not a string resource.
        this.activity.startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }
}
