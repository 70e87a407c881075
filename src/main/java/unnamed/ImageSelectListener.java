package unnamed;

/**
 * Hears which item of a strip was tapped.
 */
public interface ImageSelectListener {
    void onImageSelected(int position);
}
