/*
 * Removes the file of the clicker-area row after the user confirms. A successful delete refreshes
 * the activity's list and this adapter, shows a toast, rescans the path and closes the album
 * dialog stored on the activity. The holder, the adapter and the activity are all reached through
 * the parent listener chain.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.lanmero.imagecut.background.eraser.MyStudioActivity;
import com.qb.ad.sdk.R;

import java.io.File;

final class VideoItemDeleteConfirmListener implements DialogInterface.OnClickListener {

    final VideoItemDeleteClickListener parent;

    VideoItemDeleteConfirmListener(VideoItemDeleteClickListener myVideoItemDeleteClickListener) {
        this.parent = myVideoItemDeleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        String imagePath = parent.parent.holder.adapter.activity.imagePath;
        // The adapter position is taken at confirm time, and the file name at that index is joined
        // to imagePath.
        String imageName = parent.parent.holder.adapter.items.get(parent.parent.holder.getAdapterPosition());
        File file = new File(imagePath + "/" + imageName);

        // Each follow-up step runs only when File.delete returned true; otherwise nothing changes
        // and no message is shown.
        if (file.delete()) {
            parent.parent.holder.adapter.activity.updateAdapter();
            parent.parent.holder.adapter.notifyDataSetChanged();
            Toast.makeText(parent.parent.holder.adapter.activity, parent.parent.holder.adapter.activity.getString(R.string.image_deleted_susccessfully), Toast.LENGTH_SHORT).show();
            // The media scanner is asked to rescan the deleted path so it drops the entry;
            // VideoItemScanListener receives the result.
            MediaScannerConnection.scanFile(parent.parent.holder.adapter.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new VideoItemScanListener(this));
            // This closes the dialog that the long press stored on MyStudioActivity.
            MyStudioActivity.getDialog(parent.parent.holder.adapter.activity).dismiss();
        }
    }
}
