/*
 * Shows an info dialog for the image on the current fullscreen page, giving its pixel size, byte
 * size and absolute path. The file and fresh decode options are stored on the activity and read
 * back through its static accessors. The dialog's single button goes to PhotoInfoDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lanmero.imagecut.background.eraser.FullscreenImageActivity;
import com.qb.ad.sdk.R;

import java.io.File;

public final class FullscreenInfoListener implements View.OnClickListener {

    final FullscreenImageActivity activity;

    public FullscreenInfoListener(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The chosen file is kept in activity.imageFile rather than a local, so it stays set after
        // the dialog closes.
        activity.imageFile = new File(activity.storagePath + "/" + activity.imageList.get(activity.viewPager.getCurrentItem()));
        FullscreenImageActivity.setDecodeOptions(activity, new BitmapFactory.Options());
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels; if decoding fails, outWidth is -1.
        FullscreenImageActivity.getDecodeOptions(activity).inJustDecodeBounds = true;
        BitmapFactory.decodeFile(activity.imageFile.getAbsolutePath(), FullscreenImageActivity.getDecodeOptions(activity));
        // Example: a 1080x1920 image gives the resolution label, " : " and "1080x1920" on the
        // first line; the size line comes from FileSizeFormatter applied to the byte length.
        String info = activity.getString(R.string.resolution) + " : " + FullscreenImageActivity.getDecodeOptions(activity).outWidth + "x" + FullscreenImageActivity.getDecodeOptions(activity).outHeight + "\n" + activity.getString(R.string.size) + " : " + FileSizeFormatter.format(activity.imageFile.length()) + "\n" + activity.getString(R.string.path) + " : " + activity.imageFile.getAbsolutePath();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.photo_info);
        dialog.setMessage(info);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.confirm), new PhotoInfoDialogListener(this));
        dialog.show();
    }
}
