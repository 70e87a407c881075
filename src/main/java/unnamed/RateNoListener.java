/*
 * Rate-prompt button that stores "RATE_PRE" as true in the main activity's shared preferences and
 * then closes the app.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * "No, thanks": the prompt never comes again and the app closes.
 */
public final class RateNoListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public RateNoListener(MainActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() queues the write asynchronously, so closeApp() right after it does not wait for
        // the disk; the byte constructor argument is ignored.
        this.activity.editor = MainActivity.getSharedPrefs(this.activity).edit();
        this.activity.editor.putBoolean("RATE_PRE", true);
        this.activity.editor.apply();
        this.activity.closeApp();
    }
}
