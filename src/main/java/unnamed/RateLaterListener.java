package unnamed;

import android.content.DialogInterface;

import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * "Later": the app closes and "RATE_PRE" stays unset, so the prompt comes again.
 */
public final class RateLaterListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public RateLaterListener(MainActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.closeApp();
    }
}
