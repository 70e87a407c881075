package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Callback of the scan after a delete; the list was already refreshed, so nothing is left to do.
 */
final class VideoScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    final FullscreenDeleteConfirmListener parent;

    VideoScanCompleteListener(FullscreenDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
