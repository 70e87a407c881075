/*
 * Strip tap handler: decodes the drawable at the tapped position into a bitmap and hands it to the
 * editor as a new sticker.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;

/**
 * Adds the tapped sticker to the editor's canvas.
 */
public final class StickerClickListener implements ImageSelectListener {
    final BackgroundActivity activity;

    public StickerClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
        // position indexes stickerDrawables directly, so the strip's adapter must list the same
        // array in the same order.
        this.activity.addStickerBitmap(BitmapFactory.decodeResource(this.activity.getResources(), this.activity.stickerDrawables[position]));
    }
}
