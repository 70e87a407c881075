/*
 * Stand-in for the jazzy view pager's OutlineContainer, which no registry here serves: the frame a
 * pager page may be wrapped in, a plain FrameLayout.
 */
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
