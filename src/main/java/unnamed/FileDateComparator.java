/*
 * Sorts the album's files by modification time, later times first.
 */
package unnamed;

import com.lanmero.imagecut.background.eraser.AlbumActivity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the album's files newest first.
 */
public final class FileDateComparator implements Comparator<File> {

    final AlbumActivity activity;

    public FileDateComparator(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(File first, File second) {
        // The arguments are swapped in Long.compare, so a file stamped 2000 ms comes before one
        // stamped 1000 ms; a missing file reports 0 and goes last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
