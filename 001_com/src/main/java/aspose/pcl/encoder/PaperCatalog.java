/*
 * Keeps a fixed catalog of paper sizes in two maps keyed by paper id: one with portrait
 * dimensions, and one with the same ids and names but width and height swapped for landscape. A
 * third map gives a media id for some paper ids. The static initializer fills all three maps once,
 * when the class loads. Each lookup first picks the portrait or landscape map from the parity of
 * an orientation code, and lookups by id or by name fall back to the A4 entry (id 2).
 * createPaperSize builds a size outside the catalog and never stores it.
 */
package aspose.pcl.encoder;

import java.util.HashMap;
import java.util.Map;

public final class PaperCatalog {

    /**
     * Dictionary of paper sizes indexed by paper id.
     */
    private static Map<Integer, PaperSize> byIdPortrait = new HashMap<>();

    /**
     * Dictionary of landscape paper sizes indexed by paper id.
     */
    private static Map<Integer, PaperSize> byIdLandscape = new HashMap<>();

    /**
     * Media id for each paper id.
     */
    private static Map<Integer, Integer> mediaIdMap = new HashMap<>();

    /**
     * Get paper size from catalog.
     *
     * @param codeValue   Paper size index
     * @param orientationCode  The orientation to use; odd codes are landscape.
     * @return the paper size, or A4 if the index is unknown.
     */
    public static PaperSize getPaperSize(int codeValue, int orientationCode) {
        // For example, code 1 selects the landscape map, so id 2 gives A4 as 3507 by 2480, while
        // code 0 gives 2480 by 3507.
        Map<Integer, PaperSize> table = byIdPortrait;
        if (isLandscapeCode(orientationCode))
            table = byIdLandscape;

        // The object returned is the one stored in the map, so writes to its public width or
        // height fields change what every later lookup returns.
        PaperSize paperModel = table.get(codeValue);
        // Unknown ids such as 22 or 50 fall back to A4 in the chosen orientation; id 2 is put in
        // both maps, so the result is never null.
        if (paperModel == null) {
            paperModel = table.get(2); // A4
        }
        return paperModel;
    }

    /**
     * Lookup paper size by name, falling back to A4.
     */
    public static PaperSize findByName(String name, int orientationCode) {
        Map<Integer, PaperSize> catalog = byIdPortrait;
        if (isLandscapeCode(orientationCode))
            catalog = byIdLandscape;

        // Names are compared case-sensitively, so "letter" misses "LETTER" and yields A4. Names
        // are distinct within each map, so hash-map iteration order does not change the result. A
        // null name never matches and also yields A4.
        for (PaperSize paperModel : catalog.values())
            if (paperModel.name.equals(name))
                return paperModel;

        return catalog.get(2); // A4
    }

    /**
     * Create new PaperSize with index -1.
     *
     * @param width     Width of page.
     * @param height    Height of page.
     * @param  name     Symbolic name of paper size.
     * @param orientationCode  The orientation to use; odd codes are landscape.
     */
    public static PaperSize createPaperSize(float width, float height,
                                            String name, int orientationCode) {
        // Index -1 marks a size outside the catalog; the object is not added to any map, so the
        // lookups never return it.
        PaperSize sizeModel = new PaperSize(-1, name, width, height, isLandscapeCode(orientationCode));
        return sizeModel;
    }

    private static boolean isLandscapeCode(int orientationCode) {
        boolean landscape = false;
        // Java's remainder keeps the sign of the dividend, so an odd negative code such as -1
        // gives -1 here and counts as portrait, while 3 gives 1 and counts as landscape.
        if (orientationCode % 2 == 1)
            landscape = true;

        return landscape;
    }

    /**
     * Worked examples: id 3 gives 8, id 5 gives 13, id 25 gives 4 from the first branch, and id 10
     * gives -1.
     */
    public static int getMediaId(int id) {
        int mediaId;

        // Ids above 19 all give 4. Only ids 0 to 6 are in the map; for 7 to 19 or a negative id,
        // -1 (no media) is returned, as PaperSizes.getTrayCode does.
        if (id > 19)
            mediaId = 4;
        else
            mediaId = mediaIdMap.containsKey(id) ? mediaIdMap.get(id) : -1;

        return mediaId;
    }

    static {
        // Some sizes are written as inches times 300, e.g. LETTER is 8.5 × 300 = 2550 wide and 11
        // × 300 = 3300 high. Entries written as 0 × 300 have zero width and height, and
        // getPaperSize returns them as stored, because the A4 fallback applies only to missing
        // ids.
        PaperSize model = new PaperSize(0, "LETTER", 8.5F * 300.0F, 11.0F* 300.0F, false);
        byIdPortrait.put(0, model);
        model = new PaperSize(1, "Legal", 8.5F * 300.0F, 14.0F* 300.0F, false);
        byIdPortrait.put(1, model);
        model = new PaperSize(2, "A4", 2480.0F, 3507.0F, false);
        byIdPortrait.put(2, model);
        model = new PaperSize(3, "EXECUTIVE", 7.25F * 300.0F, 10.5F* 300.0F, false);
        byIdPortrait.put(3, model);
        model = new PaperSize(4, "LEDGER", 11.0F * 300.0F, 17.0F* 300.0F, false);
        byIdPortrait.put(4, model);
        model = new PaperSize(5, "A3", 3507.0F, 4960.0F, false);
        byIdPortrait.put(5, model);
        model = new PaperSize(6, "COM-10", 1237.0F, 9.5F* 300.0F, false);
        byIdPortrait.put(6, model);
        model = new PaperSize(7, "MONARCH", 1162.0F, 7.5F* 300.0F, false);
        byIdPortrait.put(7, model);
        model = new PaperSize(8, "C5", 1913.0F, 2704.0F, false);
        byIdPortrait.put(8, model);
        model = new PaperSize(9, "DL", 1299.0F, 2598.0F, false);
        byIdPortrait.put(9, model);
        model = new PaperSize(10, "JB4", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(10, model);
        model = new PaperSize(11, "JB5", 2149.0F, 3035.0F, false);
        byIdPortrait.put(11, model);
        model = new PaperSize(12, "B5Envelope", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(12, model);
        model = new PaperSize(13, "B5", 2078.0F, 2952.0F, false);
        byIdPortrait.put(13, model);
        model = new PaperSize(14, "JPostcard", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(14, model);
        model = new PaperSize(15, "JDoublePostcard", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(15, model);
        model = new PaperSize(16, "A5", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(16, model);
        model = new PaperSize(17, "A6", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(17, model);
        model = new PaperSize(18, "JB6", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(18, model);
        model = new PaperSize(19, "JIS8K", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(19, model);
        model = new PaperSize(20, "JIS16K", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(20, model);
        model = new PaperSize(21, "JISExec", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(21, model);
        // Id 96 is the only id above 21, so ids 22 to 95 fall back to A4.
        model = new PaperSize(96, "DefaultPaperSize", 0.0F * 300.0F, 0.0F * 300.0F, false);
        byIdPortrait.put(96, model);

        // Each landscape entry reuses a portrait id and name with width and height swapped, e.g.
        // LETTER becomes 3300 by 2550, and has its landscape flag set to true.
        model = new PaperSize(0, "LETTER", 11f * 300f, 8.5f* 300f, true);
        byIdLandscape.put(0, model);
        model = new PaperSize(1, "Legal", 14f * 300f, 8.5f* 300f, true);
        byIdLandscape.put(1, model);
        model = new PaperSize(2, "A4", 3507f, 2480f, true);
        byIdLandscape.put(2, model);
        model = new PaperSize(3, "EXECUTIVE", 10.5f * 300f, 7.25f* 300f, true);
        byIdLandscape.put(3, model);
        model = new PaperSize(4, "LEDGER", 17f * 300f, 11f* 300f, true);
        byIdLandscape.put(4, model);
        model = new PaperSize(5, "A3", 4960f, 3507f, true);
        byIdLandscape.put(5, model);
        model = new PaperSize(6, "COM-10", 9.5f * 300f, 1237f, true);
        byIdLandscape.put(6, model);
        model = new PaperSize(7, "MONARCH", 7.5f * 300f, 1162f, true);
        byIdLandscape.put(7, model);
        model = new PaperSize(8, "C5", 2704f, 1913f, true);
        byIdLandscape.put(8, model);
        model = new PaperSize(9, "DL", 2598f, 1299f, true);
        byIdLandscape.put(9, model);
        model = new PaperSize(10, "JB4", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(10, model);
        model = new PaperSize(11, "JB5", 3035f, 2149f, true);
        byIdLandscape.put(11, model);
        model = new PaperSize(12, "B5Envelope", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(12, model);
        model = new PaperSize(13, "B5", 2952f, 2078f, true);
        byIdLandscape.put(13, model);
        model = new PaperSize(14, "JPostcard", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(14, model);
        model = new PaperSize(15, "JDoublePostcard", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(15, model);
        model = new PaperSize(16, "A5", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(16, model);
        model = new PaperSize(17, "A6", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(17, model);
        model = new PaperSize(18, "JB6", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(18, model);
        model = new PaperSize(19, "JIS8K", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(19, model);
        model = new PaperSize(20, "JIS16K", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(20, model);
        model = new PaperSize(21, "JISExec", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(21, model);
        model = new PaperSize(96, "DefaultPaperSize", 0f * 300f, 0f* 300f, true);
        byIdLandscape.put(96, model);

        // The media id differs from the paper id for ids 3, 4 and 5, which map to 8, 9 and 13.
        mediaIdMap.put(0, 0);
        mediaIdMap.put(1, 1);
        mediaIdMap.put(2, 2);
        mediaIdMap.put(3, 8);
        mediaIdMap.put(4, 9);
        mediaIdMap.put(5, 13);
        mediaIdMap.put(6, 6);
    }

}
