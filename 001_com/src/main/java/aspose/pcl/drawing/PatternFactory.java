/*
 * Turns a PCL shading level into a 16 × 16 pattern builder backed by one of seven fixed 32-byte
 * dot tables. create picks the table by level range and copies it, so changing the returned data
 * never alters the shared tables. Each builder gets no color of its own, and levels of zero or
 * below give a builder with no data that is marked empty.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.Color2;

/**
 * Creates the PCL shading patterns for a given shading level.
 */
public final class PatternFactory
{
    /**
     * The tables are each 32 bytes long and are only handed out as copies by create.
     */
    private static byte[] dotPattern1 = new byte[]
    {
        0, 0, 0, 0, 64, 64, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 4, 4, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0
    };

    private static byte[] dotPattern2 = new byte[]
    {
        0, 0, 0, 0, 64, 64, 0, 0,
        0, 0, 0, 0, 4, 4, 0, 0,
        0, 0, 0, 0, 64, 64, 0, 0,
        0, 0, 0, 0, 4, 4, 0, 0
    };

    private static byte[] dotPattern3 = new byte[]
    {
        0, 0, 96, 96, 96, 96, 0, 0,
        0, 0, 6, 6, 6, 6, 0, 0,
        0, 0, 96, 96, 96, 96, 0, 0,
        0, 0, 6, 6, 6, 6, 0, 0
    };

    private static byte[] dotPattern4 = new byte[]
    {
        -63, -63, -63, -63, -128, -128, 8, 8,
        28, 28, 28, 28, 8, 8, -128, -128,
        -63, -63, -63, -63, -128, -128, 8, 8,
        28, 28, 28, 28, 8, 8, -128, -128
    };

    private static byte[] dotPattern5 = new byte[]
    {
        -63, -63, -21, -21, -63, -63, -120, -120,
        28, 28, -66, -66, 28, 28, -120, -120,
        -63, -63, -21, -21, -63, -63, -120, -120,
        28, 28, -66, -66, 28, 28, -120, -120
    };

    private static byte[] dotPattern6 = new byte[]
    {
        -29, -29, -29, -29, -29, -29, -1, -1,
        -29, -29, -29, -29, -29, -29, -1, -1,
        -29, -29, -29, -29, -29, -29, -1, -1,
        -29, -29, -29, -29, -29, -29, -1, -1
    };

    private static byte[] dotPattern7 = new byte[]
    {
        -9, -9, -29, -29, -9, -9, -1, -1,
        127, 127, 62, 62, 127, 127, -1, -1,
        -9, -9, -29, -29, -9, -9, -1, -1,
        127, 127, 62, 62, 127, 127, -1, -1
    };

    private static byte[] patternEmpty = new byte[]
    {
        -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1, -1, -1,
        -1, -1, -1, -1, -1, -1, -1, -1
    };

    public static PatternBuilder create(int currentFillID)
    {
        byte[] pattern = null, table = null;
        boolean valid = false;
        // Ranges: 1–2 use table 1, 3–10 table 2, 11–20 table 3, 21–35 table 4, 36–55 table 5,
        // 56–80 table 6 and 81–99 table 7; for example level 25 selects dotPattern4.
        if (currentFillID <= 0)
            valid = true;
        else if (currentFillID > 0 && currentFillID < 3)
            table = PatternFactory.dotPattern1;
        else if (currentFillID > 2 && currentFillID < 11)
            table = PatternFactory.dotPattern2;
        else if (currentFillID > 10 && currentFillID < 21)
            table = PatternFactory.dotPattern3;
        else if (currentFillID > 20 && currentFillID < 36)
            table = PatternFactory.dotPattern4;
        else if (currentFillID > 35 && currentFillID < 56)
            table = PatternFactory.dotPattern5;
        else if (currentFillID > 55 && currentFillID < 81)
            table = PatternFactory.dotPattern6;
        else if (currentFillID > 80 && currentFillID < 100)
            table = PatternFactory.dotPattern7;

        // A level of 100 or more matches no range, so the builder gets null data and is not marked
        // empty.
        if (table != null)
        {
            pattern = new byte[table.length];
            System.arraycopy(table, 0, pattern, 0, table.length);
        }

        PatternBuilder fastPattern = new PatternBuilder(currentFillID);
        fastPattern.setWidth(16);
        fastPattern.setHeight(16);
        fastPattern.setData(pattern);
        fastPattern.setColor((Color2) null);
        fastPattern.setEmpty(valid);
        return fastPattern;
    }
}
