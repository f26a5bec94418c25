/*
 * Lists four text rendering modes; `getValues` returns a fresh copy of them.
 */
package aspose.pcl.document;

public enum TextRenderMode {
    FILL,
    STROKE,
    FILL_STROKE,
    INVISIBLE;

    public static TextRenderMode[] getValues() {
        return TextRenderMode.values().clone();
    }
}
