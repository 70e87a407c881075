/*
 * Stand-in for the image picker library's screen, which no registry here serves: it opens the
 * system's image chooser and returns the chosen Uris in the extra "intent_path".
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

public final class PickerActivity extends Activity {
    static final String EXTRA_MAX = "max_count";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_LIMIT = "limit_message";
    static final String EXTRA_NOTHING = "nothing_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the chooser is already open and its result still comes here.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // Without setResult the caller gets RESULT_CANCELED.
        if (uris.isEmpty()) {
            toast(getIntent().getStringExtra(EXTRA_NOTHING));
        } else if (uris.size() > getIntent().getIntExtra(EXTRA_MAX, new PickerConfig().maxCount)) {
            toast(getIntent().getStringExtra(EXTRA_LIMIT));
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", uris));
        }
        finish();
    }

    private void toast(String message) {
        if (message != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
