/*
 * Runnable that asks BackgroundActivity for the saved image file, then posts to the UI thread to
 * close the progress dialog and start SaveImageActivity with that file's URI and path.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.lanmero.imagecut.background.eraser.SaveImageActivity;

import java.io.File;

/**
 * Writes the edited image off the UI thread, then closes the progress dialog and shows the saved
 * image.
 */
public final class SaveRunnable implements Runnable {
    final BackgroundActivity activity;

    public SaveRunnable(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getSavedImageFile is run on whatever thread runs this Runnable; only the steps below are
        // moved to the main thread.
        final File file = BackgroundActivity.getSavedImageFile(this.activity);
        // Dismissing the dialog and starting an activity must happen on the main thread; both
        // extras describe the same file, as a URI string and an absolute path.
        this.activity.runOnUiThread(() -> {
            this.activity.progressDialog.dismiss();
            Intent intent = new Intent(this.activity, SaveImageActivity.class);
            intent.putExtra("imageUri", Uri.fromFile(file).toString());
            intent.putExtra("path", file.getAbsolutePath());
            this.activity.startActivity(intent);
        });
    }
}
