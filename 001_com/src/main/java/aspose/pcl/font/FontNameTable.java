/*
 * Static table from numeric typeface ids to family names, filled once at class load. Several names
 * appear under two ids: Courier New under 3 and 4099, Times New Roman under 5 and 16901, and
 * Univers under 52 and 4148. A name therefore does not identify a single id.
 */
package aspose.pcl.font;

import java.util.HashMap;
import java.util.Map;

/**
 * The internal class describing
 * a font name table
 */
public final class FontNameTable
{
    private static Map<Integer, String> fontNames = new HashMap();

    static
    {
        fontNames.put(0, "Lineprinter");
        fontNames.put(3, "Courier New");
        fontNames.put(4, "Helvetica");
        fontNames.put(5, "Times New Roman");
        fontNames.put(52, "Univers");
        fontNames.put(4362, "Albertus");
        fontNames.put(4168, "Antique Olive");
        fontNames.put(16602, "Arial");
        fontNames.put(4113, "CG Omega");
        fontNames.put(4101, "CG Times");
        fontNames.put(4140, "Clarendon");
        fontNames.put(4116, "Coronet");
        fontNames.put(4099, "Courier New");
        fontNames.put(4197, "Garamond Antiqua");
        fontNames.put(48, "HP-GL Stick font");
        fontNames.put(4102, "Letter Gothic");
        fontNames.put(4297, "Marigold");
        fontNames.put(16901, "Times New Roman");
        fontNames.put(16686, "Symbol");
        fontNames.put(4148, "Univers");
        fontNames.put(31402, "Wingdings");
    }

    /**
     * Returns null for any id not put into the table above.
     */
    public static String getFontName(int id)
    {
        return fontNames.get(id);
    }
}
