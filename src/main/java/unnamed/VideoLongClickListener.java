/*
 * Handles a long press on a row's thumbnail. It creates and stores a new untitled album dialog on
 * MyStudioActivity, flips the thumbnail and check image with two animators, and wires the dialog's
 * rows. Delete goes to VideoDeleteClickListener and share to VideoShareListener, each given this
 * listener so they reach the holder and activity. The activity's flag is raised on entry and
 * lowered on exit.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lanmero.imagecut.background.eraser.MyStudioActivity;
import com.qb.ad.sdk.R;

final class VideoLongClickListener implements View.OnLongClickListener {

    final VideoViewHolder holder;
    final VideoListAdapter adapter;

    VideoLongClickListener(VideoViewHolder myVideoViewHolder, VideoListAdapter myVideoListAdapter) {
        this.holder = myVideoViewHolder;
        this.adapter = myVideoListAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.adapter.activity.flag = true;
        // The previously stored dialog is replaced, so the confirm listeners' getDialog calls
        // later dismiss this instance.
        MyStudioActivity.setDialog(holder.adapter.activity, new Dialog(holder.adapter.activity));
        // Removing the title must happen before setContentView, since window features can't be
        // requested once content is set.
        MyStudioActivity.getDialog(holder.adapter.activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyStudioActivity.getDialog(holder.adapter.activity).setContentView(R.layout.dialog_album);
        holder.checkView.setBackgroundResource(R.drawable.ic_choose);
        // The animators are inflated anew for each long press, so no running animation is reused.
        AnimatorSet leftOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.holder.adapter.activity.getApplicationContext(), R.animator.flight_right_out);
        AnimatorSet rightInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.holder.adapter.activity.getApplicationContext(), R.animator.flight_left_in);

        // When initialized, the thumbnail flips out and the check in; otherwise the other way round.
        if (this.holder.adapter.activity.initialized) {
            leftOutSet.setTarget(this.holder.imageView);
            rightInSet.setTarget(this.holder.checkView);
            leftOutSet.start();
            rightInSet.start();
        } else {
            leftOutSet.setTarget(this.holder.checkView);
            rightInSet.setTarget(this.holder.imageView);
            leftOutSet.start();
            rightInSet.start();
        }

        ((LinearLayout) MyStudioActivity.getDialog(this.holder.adapter.activity).findViewById(R.id.li_delete)).setOnClickListener(new VideoDeleteClickListener(this));
        ((LinearLayout) MyStudioActivity.getDialog(this.holder.adapter.activity).findViewById(R.id.li_share)).setOnClickListener(new VideoShareListener(this));
        // Showing the dialog returns at once, so the lines after it run before the user can pick
        // delete or share.
        MyStudioActivity.getDialog(holder.adapter.activity).show();
        // The check drawable is applied again after the flip starts, the same resource as before
        // the animations.
        holder.checkView.setBackgroundResource(R.drawable.ic_choose);
        // flag was set at the top of this method and is cleared here, after the dialog is already
        // showing.
        this.holder.adapter.activity.flag = false;
        // Returning true consumes the long press, so no ordinary click follows on release.
        return true;
    }
}
