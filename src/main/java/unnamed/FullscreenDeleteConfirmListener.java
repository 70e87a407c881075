/*
 * Handles the confirm button of the fullscreen delete dialog. It deletes the file on the current
 * pager page, then updates the image list, the media index and the pager. All state is reached
 * through the host listener's activity: storagePath, imageList, viewPager and pagerAdapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.lanmero.imagecut.background.eraser.MyStudioActivity;
import com.qb.ad.sdk.R;

import java.io.File;

final class FullscreenDeleteConfirmListener implements DialogInterface.OnClickListener {

    final FullscreenDeleteListener host;

    FullscreenDeleteConfirmListener(FullscreenDeleteListener fullscreenDeleteListener) {
        this.host = fullscreenDeleteListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();
        // The path is storagePath plus the list entry at the current page, so imageList must hold
        // file names relative to storagePath.
        String storagePath = host.activity.storagePath + "/" + host.activity.imageList.get(host.activity.viewPager.getCurrentItem());

        File file = new File(storagePath);
        // The list removal, toast, rescan and pager refresh run only when the file was actually
        // removed; a failed delete leaves the list and pager as they were.
        if (file.delete()) {
            host.activity.imageList.remove(host.activity.viewPager.getCurrentItem());
            Toast.makeText(host
                    .activity, host.activity.getString(R.string.image_deleted_susccessfully), Toast.LENGTH_SHORT).show();
            // The media scanner is told about the now-missing path so its index drops the entry;
            // VideoScanCompleteListener receives the scan result.
            MediaScannerConnection.scanFile(host.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new VideoScanCompleteListener(this));
            // Runs after the removal so the pager reads the shortened list when it asks the
            // adapter for its count and pages.
            host.activity.pagerAdapter.notifyDataSetChanged();
        }

        // no images left: go back to the studio
        if (host.activity.imageList.size() <= 0) {
            // This check runs whether or not the delete succeeded. CLEAR_TOP returns to an
            // existing studio activity in the task instead of stacking a new one on top.
            Intent intent = new Intent(host.activity, MyStudioActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
            host.activity.finish();
        }
    }
}
