package unnamed;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;

/**
 * The editor's tool helper with its listener.
 */
public final class ToolHelper {
    final BackgroundActivity activity;
    public ToolHelperListener listener;

    public ToolHelper(BackgroundActivity activity) {
        this.activity = activity;
    }
}
