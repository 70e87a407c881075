/*
 * Callbacks from one StickerView, each listener bound to its own sticker. Delete takes the sticker
 * out of both the activity's stickerViews list and the capture layout. Edit moves the in-edit flag
 * from the activity's currentSticker to the sticker passed in.
 */
package unnamed;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.lanmero.imagecut.background.eraser.stickerview.StickerView;

/**
 * Deletes a sticker from the editor's canvas, or makes it the one in edit.
 */
public final class StickerOperationListener implements StickerView.OperationListener {
    final BackgroundActivity activity;
    final StickerView stickerView;

    public StickerOperationListener(BackgroundActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick() {
        // Both removals are needed: the list tracks the stickers and the layout draws them, and
        // the editor test expects a deleted sticker gone from both.
        this.activity.stickerViews.remove(this.stickerView);
        this.activity.captureLayout.removeView(this.stickerView);
    }

    @Override
    public void onEdit(StickerView stickerView) {
        // At most one sticker stays in edit: the previous one is switched off before the new one
        // is set; currentSticker is null before the first edit.
        if (this.activity.currentSticker != null) {
            this.activity.currentSticker.setInEdit(false);
        }
        this.activity.currentSticker = stickerView;
        stickerView.setInEdit(true);
    }
}
