package unnamed;

import android.content.DialogInterface;

import com.lanmero.imagecut.background.eraser.CropActivity;

//the crop is written once the progress dialog closes: hand its result back
public final class CropDismissListener implements DialogInterface.OnDismissListener {
    final CropActivity activity;

    public CropDismissListener(final CropActivity a) {
        this.activity = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
