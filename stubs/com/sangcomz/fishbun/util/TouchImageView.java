/*
 * Stand-in for FishBun's TouchImageView, which no registry here serves: the full-screen page's
 * image view. No member of its own is called, so it is a plain ImageView.
 */
package com.sangcomz.fishbun.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
