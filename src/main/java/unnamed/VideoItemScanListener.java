package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Callback of the scan after a delete; the list was already refreshed, so nothing is left to do.
 */
final class VideoItemScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final VideoItemDeleteConfirmListener parent;

    VideoItemScanListener(VideoItemDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
