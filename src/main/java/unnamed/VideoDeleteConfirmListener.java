/*
 * Deletes the file of the long-pressed thumbnail row once the user confirms. On success it
 * refreshes the studio list, shows a toast, asks the media scanner to rescan the path and closes
 * the album dialog. Everything is reached through parent.parent.holder.adapter, so this listener
 * depends on the long-press and delete-click listeners that built it.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.lanmero.imagecut.background.eraser.MyStudioActivity;
import com.qb.ad.sdk.R;

import java.io.File;

final class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {

    final VideoDeleteClickListener parent;

    VideoDeleteConfirmListener(VideoDeleteClickListener myVideoDeleteClickListener) {
        this.parent = myVideoDeleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        String imagePath = parent.parent.holder.adapter.activity.imagePath;
        // The row position is read when confirm is tapped, so it names the entry that holder shows
        // at that moment.
        String imageName = parent.parent.holder.adapter.items.get(parent.parent.holder.getAdapterPosition());
        File file = new File(imagePath + "/" + imageName);
        if (file.delete()) {
            // The activity's updateAdapter runs before this adapter is told its data changed.
            parent.parent.holder.adapter.activity.updateAdapter();
            parent.parent.holder.adapter.notifyDataSetChanged();
            Toast.makeText(parent.parent.holder.adapter.activity, parent.parent.holder.adapter.activity.getString(R.string.image_deleted_susccessfully), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(parent.parent.holder.adapter.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new VideoScanListener(this));
            // The album dialog opened by the long press closes only when the delete succeeded; if
            // the delete fails, it stays open.
            MyStudioActivity.getDialog(parent.parent.holder.adapter.activity).dismiss();
        }
    }
}
