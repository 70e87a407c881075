/*
 * Shares the image on the current fullscreen page through the system chooser. It sends a
 * FileProvider content URI in an ACTION_SEND intent; with an empty imageList it only shows a
 * not-found toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lanmero.imagecut.background.eraser.FullscreenImageActivity;
import com.qb.ad.sdk.R;

import java.io.File;

public final class FullscreenShareListener implements View.OnClickListener {

    final FullscreenImageActivity activity;

    public FullscreenShareListener(FullscreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The size check keeps get(getCurrentItem()) from running on an empty list.
        if (activity.imageList.size() > 0) {
            String filePath = activity.storagePath + "/" + activity.imageList.get(activity.viewPager.getCurrentItem());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            // A content URI from the provider authority is sent instead of a raw path so the
            // receiving app can read it. The file must lie under a path the provider covers, or
            // getUriForFile throws IllegalArgumentException.
            Uri uriForFile = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), new File(filePath));
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image_using)));
        } else {
            Toast.makeText(activity, activity.getString(R.string.image_not_found), Toast.LENGTH_SHORT).show();
        }

    }
}
