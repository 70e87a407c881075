/*
 * Runs the shrinking half of the save screen's zoom. The expanded image moves back to the stored
 * bounds and scale, the top bar and share container fade in, and the path text fades out. The
 * running set is kept in the activity's currentAnimator so that another tap can cancel it. hide
 * clears that field and hides the overlay views whether the set ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanmero.imagecut.background.eraser.SaveImageActivity;

/**
 * A tap on the expanded image zooms it back onto the thumbnail (the reverse of onBtnClick) and
 * brings back the top bar and the share container.
 */
public final class ExpandedImageClickListener implements View.OnClickListener {

    final SaveImageActivity activity;
    /**
     * Thumbnail bounds in the same coordinates as View.X and View.Y, and the scale that fits the
     * expanded image onto them, both given by whoever opens the zoom.
     */
    final Rect startBounds;
    final float startScale;

    public ExpandedImageClickListener(SaveImageActivity activity, Rect startBounds, float startScale) {
        this.activity = activity;
        this.startBounds = startBounds;
        this.startScale = startScale;
    }

    @Override
    public final void onClick(View view) {
        final SaveImageActivity a = this.activity;
        // Cancelling first stops an unfinished zoom from driving the same properties while this
        // one runs.
        if (a.currentAnimator != null) {
            a.currentAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        // X, Y and scale get only an end value, so each starts from its current value, and a tap
        // during a zoom shrinks from where the image is.
        set.play(ObjectAnimator.ofFloat(a.expandedImage, View.X, this.startBounds.left))
                .with(ObjectAnimator.ofFloat(a.expandedImage, View.Y, this.startBounds.top))
                .with(ObjectAnimator.ofFloat(a.expandedImage, View.SCALE_X, this.startScale))
                .with(ObjectAnimator.ofFloat(a.expandedImage, View.SCALE_Y, this.startScale))
                .with(ObjectAnimator.ofFloat(SaveImageActivity.getTopLayout(a), View.ALPHA, 0.0f, 1.0f))
                .with(ObjectAnimator.ofFloat(a.shareContainer, View.ALPHA, 0.0f, 1.0f))
                .with(ObjectAnimator.ofFloat(a.pathText, View.ALPHA, 1.0f, 0.0f));
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        // Cancel also calls hide, so an interrupted shrink still leaves the overlay hidden and the
        // field cleared.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hide();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hide();
            }
        });
        set.start();
        // Stored so the next tap can cancel this set; hide sets the field back to null once the
        // set ends.
        a.currentAnimator = set;
    }

    void hide() {
        this.activity.expandedImage.setVisibility(View.GONE);
        this.activity.pathText.setVisibility(View.GONE);
        this.activity.infoText.setVisibility(View.GONE);
        this.activity.currentAnimator = null;
    }
}
