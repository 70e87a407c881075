package unnamed;

/**
 * Options of the colour dialog that ColorDialogBuilder makes.
 */
public final class DialogConstants {
    /** The one picker style: a row of colour swatches. */
    public static final int PICKER_STYLE = 0;

    private DialogConstants() {
    }
}
