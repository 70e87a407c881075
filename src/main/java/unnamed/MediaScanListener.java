package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Hears that the media scanner has indexed a saved image; nothing waits on it.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final Activity activity;

    public MediaScanListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
