package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lanmero.imagecut.background.eraser.PreviewActivity;
import com.qb.ad.sdk.R;

import java.io.File;

/**
 * Confirms the preview's delete: the current image's file goes, and so does its page.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final PreviewActivity activity;

    public DeleteConfirmListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new File(PreviewActivity.getCurrentPath(this.activity)).delete();
        PreviewActivity.getImagePaths(this.activity).remove(PreviewActivity.getCurrentPosition(this.activity));
        PreviewActivity.getPagerAdapter(this.activity).notifyDataSetChanged();
        Toast.makeText(this.activity, R.string.image_deleted_susccessfully, Toast.LENGTH_SHORT).show();
        if (PreviewActivity.getImagePaths(this.activity).isEmpty()) {
            // Nothing left to page through: back to the album, as the back key does.
            this.activity.onBackPressed();
        }
    }
}
