package com.lanmero.imagecut.background.eraser.stickerview;

import android.content.Context;

/**
 * A text bubble: a sticker that the editor takes out of edit mode alongside the others.
 */
public class BubbleTextView extends StickerView {

    public BubbleTextView(Context context) {
        super(context);
    }
}
