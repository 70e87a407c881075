package unnamed;

import android.graphics.Typeface;

import java.util.List;

/**
 * Sets the tapped font from assets/fonts on the dialog's text.
 */
public final class BlendFontSelectListener implements ImageSelectListener {
    final BlendTextDialog dialog;
    final List<String> fonts;

    public BlendFontSelectListener(final BlendTextDialog dialog, final List<String> fonts) {
        this.dialog = dialog;
        this.fonts = fonts;
    }

    @Override
    public void onImageSelected(int position) {
        // Kept on the dialog, so the style buttons apply to this font.
        this.dialog.typeface = Typeface.createFromAsset(this.dialog.activity.getAssets(), "fonts/" + this.fonts.get(position));
        this.dialog.textInput.setTypeface(this.dialog.typeface);
    }
}
