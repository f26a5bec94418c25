/*
 * Two static lookup tables, filled once when the class loads, turn integer codes into font weights
 * and family names. getWeight and getFontName are direct map lookups that give null for any code
 * not listed. findFontCode goes the other way, scanning the names case-insensitively and falling
 * back to code 3 when nothing matches.
 */
package aspose.pcl.encoder;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * The font lookup tables for weight and font name.
 */
public final class FontTables
{
    private static Map<Integer, Float> weightMap;
    private static Map<Integer, String> nameMap;
    
    /**
     * Weight codes lie between -7 and 7, and several codes at each end collapse onto the
     * extra-light and ultrabold constants, so they return the same Float. Some names are stored
     * under two codes, e.g. Courier New under both 3 and 4099.
     */
    static
    {
        FontTables.weightMap = new HashMap<Integer, Float>();
        FontTables.nameMap = new HashMap<Integer, String>();
        Float extraLight = TextAttribute.WEIGHT_EXTRA_LIGHT;
        Float ultraBold = TextAttribute.WEIGHT_ULTRABOLD;
        FontTables.weightMap.put(-7, extraLight);
        FontTables.weightMap.put(-6, extraLight);
        FontTables.weightMap.put(-4, extraLight);
        FontTables.weightMap.put(-3, extraLight);
        FontTables.weightMap.put(-2, TextAttribute.WEIGHT_LIGHT);
        FontTables.weightMap.put(-1, TextAttribute.WEIGHT_DEMILIGHT);
        FontTables.weightMap.put(0, TextAttribute.WEIGHT_REGULAR);
        FontTables.weightMap.put(1, TextAttribute.WEIGHT_SEMIBOLD);
        FontTables.weightMap.put(2, TextAttribute.WEIGHT_BOLD);
        FontTables.weightMap.put(3, TextAttribute.WEIGHT_HEAVY);
        FontTables.weightMap.put(4, TextAttribute.WEIGHT_EXTRABOLD);
        FontTables.weightMap.put(5, ultraBold);
        FontTables.weightMap.put(6, ultraBold);
        FontTables.weightMap.put(7, ultraBold);
        
        FontTables.nameMap.put(0, "Lineprinter");
        FontTables.nameMap.put(3, "Courier New");
        FontTables.nameMap.put(4, "Helvetica");
        FontTables.nameMap.put(5, "Times New Roman");
        FontTables.nameMap.put(52, "Univers");
        FontTables.nameMap.put(4362, "Albertus");
        FontTables.nameMap.put(4168, "Antique Olive");
        FontTables.nameMap.put(16602, "Arial");
        FontTables.nameMap.put(4113, "CG Omega");
        FontTables.nameMap.put(4101, "CG Times");
        FontTables.nameMap.put(4140, "Clarendon");
        FontTables.nameMap.put(4116, "Coronet");
        FontTables.nameMap.put(4099, "Courier New");
        FontTables.nameMap.put(4197, "Garamond Antiqua");
        FontTables.nameMap.put(48, "HP-GL Stick font");
        FontTables.nameMap.put(4102, "Letter Gothic");
        FontTables.nameMap.put(4297, "Marigold");
        FontTables.nameMap.put(16901, "Times New Roman");
        FontTables.nameMap.put(16686, "Symbol");
        FontTables.nameMap.put(4148, "Univers");
        FontTables.nameMap.put(31402, "Wingdings");
    }
    /**
     * Gets the weight.
     *
     * @param weightCode the weight code
     * @return the weight
     */
    public static Float getWeight(final int weightCode)
    {
        // Returns null for an unlisted code, so a caller must check the result before unboxing it
        // to a float.
        return FontTables.weightMap.get(weightCode);
    }
    
    public static String getFontName(final int code)
    {
        return FontTables.nameMap.get(code);
    }
    
    public static int findFontCode(final String name)
    {
        // A name stored under two codes, such as Times New Roman under 5 and 16901, returns
        // whichever key the HashMap yields first, and that order is not fixed. name must not be
        // null, because equalsIgnoreCase is called on it.
        for (final Map.Entry<Integer, String> pair : FontTables.nameMap.entrySet()) {
            if (name.equalsIgnoreCase(pair.getValue())) {
                return pair.getKey();
            }
        }
        // With no match, e.g. findFontCode("Unknown"), the result is 3, the key that maps to
        // Courier New.
        return 3;
    }
}
