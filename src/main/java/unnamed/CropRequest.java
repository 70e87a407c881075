package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanmero.imagecut.background.eraser.CropActivity;

/**
 * Starts CropActivity for request 69 on a source image; Done writes the crop to the destination
 * and returns its Uri as the result's data. An error result (code 96) carries its Throwable.
 */
public final class CropRequest {
    static final String EXTRA_ERROR = "crop_error";

    private final Uri source;
    private final Uri destination;

    private CropRequest(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static CropRequest of(Uri source, Uri destination) {
        return new CropRequest(source, destination);
    }

    // CropActivity reads no options (its crop window starts on the whole image), so these set nothing.
    public void keepSourceAspectRatio() {
    }

    public void useDefaultResultSize() {
    }

    public void setCallback(CropCallback callback) {
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(this.source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.destination);
        activity.startActivityForResult(intent, 69);
    }

    public static Uri getOutput(Intent data) {
        return data.getData();
    }

    public static Throwable getError(Intent data) {
        return (Throwable) data.getSerializableExtra(EXTRA_ERROR);
    }
}
