package unnamed;

import android.graphics.Typeface;

import java.util.List;

/**
 * Sets the tapped font (a file under assets/fonts) on the text dialog's text.
 */
public final class BackgroundFontSelectListener implements ImageSelectListener {
    final BackgroundTextDialog dialog;
    final List<String> fonts;

    public BackgroundFontSelectListener(BackgroundTextDialog dialog, List<String> fonts) {
        this.dialog = dialog;
        this.fonts = fonts;
    }

    @Override
    public void onImageSelected(int position) {
        // Kept on the dialog so the style buttons apply to this font.
        this.dialog.typeface = Typeface.createFromAsset(this.dialog.activity.getAssets(), "fonts/" + this.fonts.get(position));
        this.dialog.textInput.setTypeface(this.dialog.typeface);
    }
}
