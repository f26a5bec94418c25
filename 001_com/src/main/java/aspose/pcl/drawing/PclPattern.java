/*
 * Builds CrossHatch fill patterns from fixed 32-byte tables chosen by style number. createPattern
 * picks a table, copies it into a fresh array and returns a 16 by 16 CrossHatch carrying that
 * style and a null color.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.Color2;

/**
 * Creates the predefined cross-hatch fill patterns.
 */
public final class PclPattern
{
    private static byte[] patternSparse = new byte[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    private static byte[] patternCheck = new byte[] {
            1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1,
            -128, 1, -128, 1, -128, 1, -128 };

    private static byte[] patternLeftDiag = new byte[] {
            -128, 3, 0, 7, 0, 14, 0, 28, 0, 56, 0, 112, 0, -32, 1, -64, 3, -128, 7, 0, 14, 0, 28, 0, 56, 0, 112, 0, -32,
            0, -64, 1 };

    private static byte[] patternRightDiag = new byte[] {
            -64, 1, -32, 0, 112, 0, 56, 0, 28, 0, 14, 0, 7, 0, 3, -128, 1, -64, 0, -32, 0, 112, 0, 56, 0, 28, 0, 14, 0, 7,
            -128, 3 };

    private static byte[] patternVertical = new byte[] {
            1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, 1, -128, -1, -1, -1, -1, 1, -128, 1, -128, 1, -128, 1,
            -128, 1, -128, 1, -128, 1, -128 };

    /**
     * Dense pattern
     */
    public static final byte[] patternDense = new byte[] {
            -64, 3, -32, 7, 112, 14, 56, 28, 28, 56, 14, 112, 7, -32, 3, -64, 3, -64, 7, -32, 14, 112, 28, 56, 56, 28, 112,
            14, -32, 7, -64, 3 };

    /**
     * Style at or below 1 selects patternSparse and 6 or above selects patternDense, so any int
     * maps to a table; for example, style 4 selects patternRightDiag.
     */
    public static CrossHatch createPattern(int style){
        byte[] bytes = null;
        if (style <= 1) bytes = patternSparse;
        else
        if (style == 2) bytes = patternCheck;
        else
        if (style == 3) bytes = patternLeftDiag;
        else
        if (style == 4) bytes = patternRightDiag;
        else
        if (style == 5) bytes = patternVertical;
        else
        if (style >= 6) bytes = patternDense;

        // Copying gives each pattern its own array, so edits to its data leave the shared static
        // tables, including the public patternDense, unchanged.
        byte[] data = new byte[bytes.length];
        System.arraycopy(bytes, 0, data, 0, bytes.length);

        CrossHatch pattern = new CrossHatch(style);
        pattern.setWidth(16);
        pattern.setHeight(16);
        pattern.setData(data);

        // The cast on null selects the setColor overload that takes a Color2.
        pattern.setColor((Color2) null);

        return pattern;
    }
}
