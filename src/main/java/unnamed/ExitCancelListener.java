/*
 * Serves two exit prompts: the home screen's AlertDialog button goes through the DialogInterface
 * callback and MainActivity's stored exit dialog, while the editor's custom view goes through the
 * View callback and the dialog given to the constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * Cancel in an exit dialog (home or editor): the dialog closes and the screen stays.
 */
public final class ExitCancelListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    /**
     * Each constructor fills only the field its callback needs and leaves the other null, so
     * attach each instance only to its own screen's kind of click.
     */
    public ExitCancelListener(MainActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public ExitCancelListener(BackgroundActivity activity, Dialog dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.getExitDialog(this.activity).dismiss();
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
