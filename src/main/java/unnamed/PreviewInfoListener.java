/*
 * Shows an info dialog with the pixel size, byte size and absolute path of the image the preview
 * screen currently points at. The file and fresh decode options are stored on PreviewActivity, and
 * the path and options are read back through its static accessors. The dialog's button goes to
 * PreviewInfoDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lanmero.imagecut.background.eraser.PreviewActivity;
import com.qb.ad.sdk.R;

import java.io.File;

public final class PreviewInfoListener implements View.OnClickListener {

    final PreviewActivity activity;

    public PreviewInfoListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.file = new File(PreviewActivity.getCurrentPath(activity));
        PreviewActivity.setDecodeOptions(activity, new BitmapFactory.Options());
        PreviewActivity.getDecodeOptions(activity).inJustDecodeBounds = true;
        // Only the bounds are decoded, which fills outWidth and outHeight without loading pixels
        // into memory.
        BitmapFactory.decodeFile(activity.file.getAbsolutePath(), PreviewActivity.getDecodeOptions(activity));
        // For an 800x600 file, the message starts with the resolution label followed by " :
        // 800x600", then the size and path lines, each separated by a newline.
        String info = activity.getString(R.string.resolution) + " : " + PreviewActivity.getDecodeOptions(activity).outWidth + "x" + PreviewActivity.getDecodeOptions(activity).outHeight + "\n" + activity.getString(R.string.size) + " : " + FileSizeFormatter.format(activity.file.length()) + "\n" + activity.getString(R.string.path) + " : " + activity.file.getAbsolutePath();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.photo_info);
        dialog.setMessage(info);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.confirm), new PreviewInfoDialogListener(this));
        dialog.show();
    }
}
