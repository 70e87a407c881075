package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Puts the app's mark on a saved image.
 */
public final class BlendHelper {

    private BlendHelper() {
    }

    /** A new bitmap of the capture with the logo in its bottom-right corner. */
    public static Bitmap mergeBitmaps(Bitmap capture, Bitmap logo) {
        Bitmap merged = Bitmap.createBitmap(capture.getWidth(), capture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(capture, 0f, 0f, null);
        canvas.drawBitmap(logo, capture.getWidth() - logo.getWidth(), capture.getHeight() - logo.getHeight(), null);
        return merged;
    }
}
