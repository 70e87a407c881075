package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;

/**
 * Position 0 picks a photo from the gallery (onActivityResult, request 6, shows it); the others
 * show their background behind the cut-out.
 */
public final class BackgroundClickListener implements ImageSelectListener {
    final BackgroundActivity activity;

    public BackgroundClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
        if (position == 0) {
            this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
        } else {
            this.activity.frameImage.setImageResource(this.activity.bgDrawables[position]);
        }
    }
}
