package unnamed;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;

/**
 * The listener the editor hands its tool helper.
 */
public final class ToolHelperListener {
    final BackgroundActivity activity;

    public ToolHelperListener(BackgroundActivity activity) {
        this.activity = activity;
    }
}
