package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * Confirm in an exit dialog: the home dialog's button closes the app, the editor's view dismisses
 * its dialog and leaves the editor.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener, View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public ExitConfirmListener(BackgroundActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ((MainActivity) this.activity).closeApp();
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
