/*
 * Stand-in for the image picker library's config, which no registry here serves: only the most
 * images one pick may return.
 */
package unnamed;

public final class PickerConfig {
    public int maxCount = 10;
}
