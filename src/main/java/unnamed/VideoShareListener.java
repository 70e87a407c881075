package unnamed;

import android.view.View;

import com.lanmero.imagecut.background.eraser.MyStudioActivity;

/**
 * Share in the album dialog: sends the long-pressed row's file and closes the dialog.
 */
final class VideoShareListener implements View.OnClickListener {

    final VideoLongClickListener parent;

    VideoShareListener(VideoLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        VideoListAdapter adapter = this.parent.holder.adapter;
        adapter.shareImage(adapter.activity.imagePath + "/" + adapter.items.get(this.parent.holder.getAdapterPosition()));
        MyStudioActivity.getDialog(adapter.activity).dismiss();
    }
}
