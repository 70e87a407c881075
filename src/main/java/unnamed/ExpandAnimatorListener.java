package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lanmero.imagecut.background.eraser.SaveImageActivity;

/**
 * Forgets the zoom-in animation once it is over, so the next zoom has nothing to cancel.
 */
public final class ExpandAnimatorListener extends AnimatorListenerAdapter {

    final SaveImageActivity activity;

    public ExpandAnimatorListener(SaveImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.activity.currentAnimator = null;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.activity.currentAnimator = null;
    }
}
