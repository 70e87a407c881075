package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The back button of My Studio and the full-screen pager: it closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {

    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
