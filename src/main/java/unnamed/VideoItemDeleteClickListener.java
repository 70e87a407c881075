/*
 * Builds the confirm dialog for deleting the row whose clicker-area long press created the parent
 * listener. Confirm is handled by VideoItemDeleteConfirmListener and cancel by
 * VideoItemCancelListener. Both receive this listener as their way back to the holder, the adapter
 * and the studio activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.qb.ad.sdk.R;

final class VideoItemDeleteClickListener implements View.OnClickListener {

    final VideoItemLongClickListener parent;

    VideoItemDeleteClickListener(VideoItemLongClickListener myVideoItemLongClickListener) {
        this.parent = myVideoItemLongClickListener;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.holder.adapter.activity);
        builder.setMessage(parent.holder.adapter.activity.getResources().getString(R.string.delete_image));
        // Not cancelable, so only the confirm or the cancel button dismisses the dialog.
        builder.setCancelable(false);
        // Confirm is placed on the neutral button slot, with cancel on the negative one.
        builder.setNeutralButton(parent.holder.adapter.activity.getString(R.string.confirm), new VideoItemDeleteConfirmListener(this));
        builder.setNegativeButton(parent.holder.adapter.activity.getString(R.string.cancel), new VideoItemCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The parent of the positive button is the dialog's button bar; setting it to
                // vertical stacks the buttons one above the other.
                LinearLayout parent = (LinearLayout) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
                parent.setOrientation(LinearLayout.VERTICAL);
            } catch (Exception e) {
                // stacking the buttons is optional
            }
        }
    }
}
