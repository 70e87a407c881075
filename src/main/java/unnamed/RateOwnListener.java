package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanmero.imagecut.background.eraser.MainActivity;

/**
 * "Rate now": the prompt never comes again and the app's store page opens.
 */
public final class RateOwnListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public RateOwnListener(MainActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.editor = MainActivity.getSharedPrefs(this.activity).edit();
        this.activity.editor.putBoolean("RATE_PRE", true);
        this.activity.editor.apply();
        // Like More Apps: without an app for market: links the tap opens nothing.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (Exception e) {
        }
    }
}
