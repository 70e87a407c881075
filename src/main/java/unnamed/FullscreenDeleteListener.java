/*
 * Handles a delete click on the fullscreen viewer: if there are images it asks for confirmation,
 * otherwise it shows a not-found toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanmero.imagecut.background.eraser.FullscreenImageActivity;
import com.qb.ad.sdk.R;

public final class FullscreenDeleteListener implements View.OnClickListener{
    final FullscreenImageActivity activity;

    public FullscreenDeleteListener(final FullscreenImageActivity a){
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // An empty imageList skips the dialog entirely.
        if (activity.imageList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setMessage(activity.getResources().getString(R.string.delete_image));
            // Non-cancelable, so the dialog closes only through one of its buttons.
            builder.setCancelable(false);
            // Confirm uses the neutral slot and Cancel the negative one; both listeners receive
            // this listener rather than the activity.
            builder.setNeutralButton(activity.getString(R.string.confirm), new FullscreenDeleteConfirmListener(this));
            builder.setNegativeButton(activity.getString(R.string.cancel), new FullscreenDeleteCancelListener(this));
            AlertDialog alert = builder.create();

            alert.show();

            // On Lollipop and later it tries to stack the button bar vertically; this runs after
            // show() so the dialog's views exist, and any exception from the lookup or cast is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    LinearLayout parent = (LinearLayout) alert.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
                    parent.setOrientation(LinearLayout.VERTICAL);
                } catch (Exception e) {
                    //ignored
                }
            }
        }
        else {
            Toast.makeText(activity, activity.getString(R.string.image_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
