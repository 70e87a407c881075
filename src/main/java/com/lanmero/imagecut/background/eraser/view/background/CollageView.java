/*
 * An AppCompatImageView with only the inflation constructor, so it can be declared in XML but not
 * built from a context alone.
 */
package com.lanmero.imagecut.background.eraser.view.background;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the erased cut-out in the editor.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
