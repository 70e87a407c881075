/*
 * Opens a confirm dialog for deleting the row whose thumbnail long press created the parent
 * listener. Confirm goes to VideoDeleteConfirmListener and cancel to VideoDeleteCancelListener.
 * Each is given this listener so it can reach the holder, the adapter and the activity through the
 * parent chain.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.qb.ad.sdk.R;

final class VideoDeleteClickListener implements View.OnClickListener {

    final VideoLongClickListener parent;

    VideoDeleteClickListener(VideoLongClickListener myVideoLongClickListener) {
        this.parent = myVideoLongClickListener;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.holder.adapter.activity);
        builder.setMessage(parent.holder.adapter.activity.getResources().getString(R.string.delete_image));
        // The user has to pick a button; back presses and taps outside the dialog do not close it.
        builder.setCancelable(false);
        // Confirm is set as the neutral button, so it sits apart from the cancel button in the
        // dialog's button bar.
        builder.setNeutralButton(parent.holder.adapter.activity.getString(R.string.confirm), new VideoDeleteConfirmListener(this));
        builder.setNegativeButton(parent.holder.adapter.activity.getString(R.string.cancel), new VideoDeleteCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The button bar is reached as the positive button's parent, and switching it to
                // vertical stacks the dialog's buttons.
                LinearLayout parent = (LinearLayout) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
                parent.setOrientation(LinearLayout.VERTICAL);
            } catch (Exception e) {
                // stacking the buttons is optional
            }
        }
    }
}
