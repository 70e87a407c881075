package unnamed;

/**
 * What a thumbnail tap in LibraryAdapter calls: the day's name and the image's path.
 */
public interface LibraryItemClickCallback {
    void openPreview(String albumName, String imagePath);
}
