package unnamed;

/**
 * One saved image in the album: name is its day's header text, path its file.
 */
public final class LibraryItem {

    final String name;
    final String path;

    public LibraryItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
