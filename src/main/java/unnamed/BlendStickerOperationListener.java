/*
 * Answers a sticker's own delete and edit callbacks by changing the activity's capture layout and
 * its currentSticker field, which this listener shares with the activity.
 */
package unnamed;

import com.lanmero.imagecut.background.eraser.BlendImageActivity;
import com.lanmero.imagecut.background.eraser.stickerview.StickerView;

/**
 * Delete takes the sticker off the photo; edit makes it the one sticker showing its handles.
 */
public final class BlendStickerOperationListener implements StickerView.OperationListener {
    final BlendImageActivity activity;
    final StickerView stickerView;

    public BlendStickerOperationListener(final BlendImageActivity activity, final StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        this.activity.captureLayout.removeView(this.stickerView);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // The previous sticker loses its handles before the field moves on, so this listener
        // leaves only the tapped one in edit; currentSticker must be set before any edit callback.
        this.activity.currentSticker.setInEdit(false);
        this.activity.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
