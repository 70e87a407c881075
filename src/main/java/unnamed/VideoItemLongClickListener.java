/*
 * Handles a long press on a row's clicker area. It builds a fresh untitled album dialog, stores it
 * on MyStudioActivity, flips the row's thumbnail and check image with two loaded animators, and
 * wires the dialog's delete and share rows. Delete goes to VideoItemDeleteClickListener and share
 * to FullscreenShareItemListener, each given this listener. The activity's flag is set to true at
 * the start and back to false at the end.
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

final class VideoItemLongClickListener implements View.OnLongClickListener {

    final VideoViewHolder holder;
    final VideoListAdapter adapter;

    VideoItemLongClickListener(VideoViewHolder myVideoViewHolder, VideoListAdapter myVideoListAdapter) {
        this.holder = myVideoViewHolder;
        this.adapter = myVideoListAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.adapter.activity.flag = true;
        // A new dialog replaces whatever dialog was stored before, so later getDialog calls from
        // the confirm listeners close this one.
        MyStudioActivity.setDialog(holder.adapter.activity, new Dialog(holder.adapter.activity));
        // requestWindowFeature has to come before setContentView, because the platform refuses
        // window features once content has been added.
        MyStudioActivity.getDialog(holder.adapter.activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyStudioActivity.getDialog(holder.adapter.activity).setContentView(R.layout.dialog_album);
        holder.checkView.setBackgroundResource(R.drawable.ic_choose);

        // Fresh animator instances are loaded on every press, so repeated long presses never share
        // one animator.
        AnimatorSet leftOut = (AnimatorSet) AnimatorInflater.loadAnimator(this.holder.adapter.activity.getApplicationContext(), R.animator.flight_right_out);
        AnimatorSet rightIn = (AnimatorSet) AnimatorInflater.loadAnimator(this.holder.adapter.activity.getApplicationContext(), R.animator.flight_left_in);
        // When initialized, the thumbnail flips out and the check in; otherwise the other way round.
        if (this.holder.adapter.activity.initialized) {
            leftOut.setTarget(this.holder.imageView);
            rightIn.setTarget(this.holder.checkView);
            leftOut.start();
            rightIn.start();
        } else {
            leftOut.setTarget(this.holder.checkView);
            rightIn.setTarget(this.holder.imageView);
            leftOut.start();
            rightIn.start();
        }
        ((LinearLayout) MyStudioActivity.getDialog(this.holder.adapter.activity).findViewById(R.id.li_delete)).setOnClickListener(new VideoItemDeleteClickListener(this));
        ((LinearLayout) MyStudioActivity.getDialog(this.holder.adapter.activity).findViewById(R.id.li_share)).setOnClickListener(new FullscreenShareItemListener(this));
        // show does not wait for the user, so the check image reset and the clearing of flag both
        // happen before any dialog button can be tapped.
        MyStudioActivity.getDialog(this.holder.adapter.activity).show();
        // The check background is set again after the animations start, using the same drawable as
        // before them.
        this.holder.checkView.setBackgroundResource(R.drawable.ic_choose);
        this.holder.adapter.activity.flag = false;
        // true consumes the long press, so no normal click follows on release.
        return true;
    }
}
