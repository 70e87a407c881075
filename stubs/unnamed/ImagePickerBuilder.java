/*
 * Stand-in for the image picker library's builder, which no registry here serves: it starts
 * PickerActivity (the system's image chooser) for request 27 with the options as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ImagePickerBuilder {
    private final Activity activity;
    private final Intent intent;

    private ImagePickerBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PickerActivity.class);
    }

    public static ImagePickerBuilder with(Activity activity) {
        return new ImagePickerBuilder(activity);
    }

    public ImagePickerBuilder setConfig(PickerConfig config) {
        this.intent.putExtra(PickerActivity.EXTRA_MAX, config.maxCount);
        return this;
    }

    // The system chooser has its own colours, camera, folders and preview: these change nothing.
    public ImagePickerBuilder setColors(int toolbarColor, int statusBarColor) {
        return this;
    }

    public ImagePickerBuilder enableCamera() {
        return this;
    }

    public ImagePickerBuilder enableFolderMode() {
        return this;
    }

    public ImagePickerBuilder enablePreview() {
        return this;
    }

    public ImagePickerBuilder setMultipleMode(boolean multiple) {
        this.intent.putExtra(PickerActivity.EXTRA_MULTIPLE, multiple);
        return this;
    }

    public ImagePickerBuilder setLimitMessage(String message) {
        this.intent.putExtra(PickerActivity.EXTRA_LIMIT, message);
        return this;
    }

    public ImagePickerBuilder setNothingSelectedMessage(String message) {
        this.intent.putExtra(PickerActivity.EXTRA_NOTHING, message);
        return this;
    }

    public ImagePickerBuilder build() {
        return this;
    }

    public void start() {
        this.activity.startActivityForResult(this.intent, 27);
    }
}
