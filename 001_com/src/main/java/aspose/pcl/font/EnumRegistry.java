/*
 * Builds, once at class load, lookup maps from numeric ids to the constants of fourteen font
 * enums, then answers id queries with plain map reads. Some maps key by ordinal, so their ids
 * follow declaration order; the rest key by a code the enum declares. A later put with a repeated
 * key replaces the earlier entry.
 */
package aspose.pcl.font;

import java.util.HashMap;
import java.util.Map;

/**
 * The class for describing all enums registry
 */
public final class EnumRegistry
{
    /**
     * Keyed by ordinal, like the orientation, text render mode, italic, print quality and serif
     * maps, so reordering or inserting constants in those enums changes which id maps to which
     * constant.
     */
    private static Map<Integer, SpacingType> spacingTypes = new HashMap();

    private static Map<Integer, GlyphType> glyphTypes = new HashMap();

    private static Map<Integer, Orientation> orientations = new HashMap();

    private static Map<Integer, ScriptPosition> scriptPositions = new HashMap();

    private static Map<Integer, TextRenderMode> textRenderModes = new HashMap();

    private static Map<Integer, CharacterBound> characterBounds = new HashMap();

    private static Map<Integer, FontVendor> fontVendors = new HashMap();

    private static Map<Integer, ItalicStyle> italicStyles = new HashMap();

    private static Map<Integer, PrintQuality> printQualities = new HashMap();

    private static Map<Integer, SerifStyle> serifStyles = new HashMap();

    private static Map<Integer, StrokeWeight> strokeWeights = new HashMap();

    private static Map<Integer, SymbolSet> symbolSets = new HashMap();

    private static Map<Integer, SpacingLevel> spacingLevels = new HashMap();

    private static Map<Integer, FontFormat> fontFormats = new HashMap();

    static
    {
        for (SpacingType item : SpacingType.values())
            spacingTypes.put(item.ordinal(), item);

        // TRUE_TYPE and the three TRUE_TYPE_CLASS constants all report type id 15; each put
        // overwrites the previous one, so getGlyphType(15) returns TRUE_TYPE_CLASS2, the last
        // declared.
        for (GlyphType item : GlyphType.values())
            glyphTypes.put(item.getTypeId(), item);

        for (Orientation item : Orientation.values())
            orientations.put(item.ordinal(), item);

        // Offsets are -1, 0 and 1, so negative ids are valid here: getScriptPosition(-1) returns
        // INFERIOR.
        for (ScriptPosition item : ScriptPosition.values())
            scriptPositions.put(item.getOffset(), item);

        for (TextRenderMode item : TextRenderMode.values())
            textRenderModes.put(item.ordinal(), item);

        for (CharacterBound item : CharacterBound.values())
            characterBounds.put(item.getCode(), item);

        for (FontVendor item : FontVendor.values())
            fontVendors.put(item.getVendorId(), item);

        for (ItalicStyle item : ItalicStyle.values())
            italicStyles.put(item.ordinal(), item);

        for (PrintQuality item : PrintQuality.values())
            printQualities.put(item.ordinal(), item);

        for (SerifStyle item : SerifStyle.values())
            serifStyles.put(item.ordinal(), item);

        // Keys run from -7 to 7, so getStrokeWeight(3) returns BOLD and getStrokeWeight(-7)
        // returns ULTRA_THIN.
        for (StrokeWeight item : StrokeWeight.values())
            strokeWeights.put(item.getValue(), item);

        for (SymbolSet item : SymbolSet.values())
            symbolSets.put(item.getCode(), item);

        // Spacing level values skip -1 and 1, so those ids, like any other unlisted value, return
        // null.
        for (SpacingLevel item : SpacingLevel.values())
            spacingLevels.put(item.getValue(), item);

        for (FontFormat item : FontFormat.values())
            fontFormats.put(item.getFormatId(), item);
    }

    /**
     * Each getter boxes the int id to an Integer and does one map read, returning null when
     * nothing was registered under it, so callers must check for null.
     */
    public static SpacingType getSpacingType(int id)
    {
        return spacingTypes.get(id);
    }

    public static GlyphType getGlyphType(int id)
    {
        return glyphTypes.get(id);
    }

    public static Orientation getOrientation(int id)
    {
        return orientations.get(id);
    }

    public static ScriptPosition getScriptPosition(int id)
    {
        return scriptPositions.get(id);
    }

    public static TextRenderMode getTextRenderMode(int id)
    {
        return textRenderModes.get(id);
    }

    public static CharacterBound getCharacterBound(int id)
    {
        return characterBounds.get(id);
    }

    public static FontVendor getFontVendor(int id)
    {
        return fontVendors.get(id);
    }

    public static ItalicStyle getItalicStyle(int id)
    {
        return italicStyles.get(id);
    }

    public static PrintQuality getPrintQuality(int id)
    {
        return printQualities.get(id);
    }

    public static SerifStyle getSerifStyle(int id)
    {
        return serifStyles.get(id);
    }

    public static StrokeWeight getStrokeWeight(int id)
    {
        return strokeWeights.get(id);
    }

    public static SymbolSet getSymbolSet(int id)
    {
        return symbolSets.get(id);
    }

    public static SpacingLevel getSpacingLevel(int id)
    {
        return spacingLevels.get(id);
    }
}
