/*
 * On click, shows a progress dialog, runs CropProcessRunnable on a new thread and registers
 * CropDismissListener for when that dialog is dismissed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.lanmero.imagecut.background.eraser.CropActivity;
import com.qb.ad.sdk.R;

//listener for crop
public final class CropClickListener implements View.OnClickListener {
    final CropActivity activity;

    public CropClickListener(final CropActivity a){
        this.activity = a;
    }
    @Override
    public void onClick(View v) {

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.processing_image));
        activity.progressDialog.setIndeterminate(false);
        // Not cancelable, so the back key cannot close it while the crop thread runs.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        new Thread(new CropProcessRunnable(activity)).start();
        activity.progressDialog.setOnDismissListener(new CropDismissListener(activity));
    }
}
