package unnamed;

import com.lanmero.imagecut.background.eraser.BackgroundActivity;
import com.qb.ad.sdk.R;

/**
 * Shows the tapped overlay over the cut-out.
 */
public final class OverlayClickListener implements ImageSelectListener {
    final BackgroundActivity activity;

    public OverlayClickListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSelected(int position) {
        // Position 0 shows o0 rather than its thumbnail ol0, as the blend screen does.
        if (position == 0) {
            try {
                this.activity.overlayImage.setImageResource(R.drawable.o0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.activity.overlayImage.setImageResource(this.activity.overlayDrawables[position]);
        }
    }
}
