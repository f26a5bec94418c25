/*
 * Four orientations that EnumRegistry identifies by ordinal, PORTRAIT 0 through REVERSE_LANDSCAPE
 * 3.
 */
package aspose.pcl.font;

/**
 * Font Orientation
 */
public enum Orientation
{
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE
}
