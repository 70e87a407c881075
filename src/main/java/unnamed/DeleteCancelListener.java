/*
 * Dismisses the preview's delete prompt and does nothing else, so the current file, the path list
 * and the pager keep their state.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanmero.imagecut.background.eraser.PreviewActivity;

/**
 * Cancels the preview's delete.
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    public DeleteCancelListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
