/*
 * Accepts files by name suffix only, for listing the album folder.
 */
package unnamed;

import com.lanmero.imagecut.background.eraser.AlbumActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets through the album's image files: png, jpg and jpeg.
 */
public final class ImageFileFilter implements FileFilter {

    final AlbumActivity activity;

    public ImageFileFilter(AlbumActivity activity, byte b) {
        this.activity = activity;
    }

    @Override
    public final boolean accept(File file) {
        // Lower-casing with Locale.ROOT lets IMG.JPG match too, without locale case rules such as
        // the Turkish dotless i.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
    }
}
