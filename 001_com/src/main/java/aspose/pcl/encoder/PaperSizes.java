/*
 * Lookup tables of page models by size code, one for portrait and one for landscape, plus a map
 * from input tray numbers to tray codes, all built when the class loads. findSize picks a table by
 * the parity of the orientation and falls back to code 26. getTrayCode translates a tray number.
 * findClosestSize lazily builds a third index, keyed by the ratio of each model's leftMargin to
 * topMargin, and returns the entry at or above a given width/height ratio.
 */
package aspose.pcl.encoder;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class PaperSizes
{
    private static Map<Integer, PageModel2> portraitSizes;
    private static Map<Integer, PageModel2> landscapeSizes;
    private static Map<Integer, Integer> traySources;
    /**
     * Filled on the first findClosestSize call, not in the static block. Keys are float ratios, so
     * when models share a ratio only the last one put is kept.
     */
    private static TreeMap<Float, PageModel2> sizesByRatio;
    
    static {
        PaperSizes.portraitSizes = new HashMap<Integer, PageModel2>();
        PaperSizes.landscapeSizes = new HashMap<Integer, PageModel2>();
        PaperSizes.traySources = new HashMap<Integer, Integer>();
        PaperSizes.sizesByRatio = new TreeMap<Float, PageModel2>();
        // Each size code has a portrait model and a landscape model with the first two numeric
        // values swapped, e.g. LETTER is 2550 by 3300 in portrait and 3300 by 2550 in landscape.
        // Some of the other values differ between the two sets too.
        final PageModel2 executive = new PageModel2(1, "EXECUTIVE", 2175, 3150, 2025, 3150, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(1, executive);
        final PageModel2 letter = new PageModel2(2, "LETTER", 2550, 3300, 2400, 3300, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(2, letter);
        final PageModel2 legal = new PageModel2(3, "Legal", 2550, 4200, 2400, 4200, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(3, legal);
        final PageModel2 ledger = new PageModel2(6, "LEDGER", 3300, 5100, 3150, 5100, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(6, ledger);
        final PageModel2 jisB5 = new PageModel2(11, "JIS B5", 2149, 3035, 1999, 3035, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(11, jisB5);
        final PageModel2 a4 = new PageModel2(26, "A4", 2480, 3507, 2338, 3507, 71, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(26, a4);
        final PageModel2 a3 = new PageModel2(27, "A3", 3507, 4960, 3365, 4960, 71, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(27, a3);
        final PageModel2 monarch = new PageModel2(80, "MONARCH", 1162, 2250, 1012, 2250, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(80, monarch);
        final PageModel2 com10 = new PageModel2(81, "COM-10", 1237, 2850, 1087, 2850, 75, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(81, com10);
        final PageModel2 dl = new PageModel2(90, "DL", 1299, 2598, 1157, 2598, 71, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(90, dl);
        final PageModel2 c5 = new PageModel2(91, "C5", 1913, 2704, 1771, 2704, 71, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(91, c5);
        final PageModel2 b5 = new PageModel2(100, "B5", 2078, 2952, 1936, 2952, 71, 0, 50, 150, false);
        PaperSizes.portraitSizes.put(100, b5);
        final PageModel2 executiveLandscape = new PageModel2(1, "EXECUTIVE", 3150, 2175, 3030, 2175, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(1, executiveLandscape);
        final PageModel2 letterLandscape = new PageModel2(2, "LETTER", 3300, 2550, 3180, 2550, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(2, letterLandscape);
        final PageModel2 legalLandscape = new PageModel2(3, "Legal", 4200, 2550, 4080, 2550, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(3, legalLandscape);
        final PageModel2 ledgerLandscape = new PageModel2(6, "LEDGER", 5100, 3300, 4980, 3300, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(6, ledgerLandscape);
        final PageModel2 jisB5Landscape = new PageModel2(11, "JIS B5", 3035, 2149, 2915, 2149, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(11, jisB5Landscape);
        final PageModel2 a4Landscape = new PageModel2(26, "A4", 3507, 2480, 3389, 2480, 59, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(26, a4Landscape);
        final PageModel2 a3Landscape = new PageModel2(27, "A3", 4960, 3507, 4842, 3507, 59, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(27, a3Landscape);
        final PageModel2 monarchLandscape = new PageModel2(80, "MONARCH", 2250, 1162, 2130, 1162, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(80, monarchLandscape);
        final PageModel2 com10Landscape = new PageModel2(81, "COM-10", 2850, 1237, 2730, 1237, 60, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(81, com10Landscape);
        final PageModel2 dlLandscape = new PageModel2(90, "DL", 2598, 1299, 2480, 1299, 59, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(90, dlLandscape);
        final PageModel2 c5Landscape = new PageModel2(91, "C5", 2704, 1913, 2586, 1913, 59, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(91, c5Landscape);
        final PageModel2 b5Landscape = new PageModel2(100, "B5", 2952, 2078, 2834, 2078, 59, 0, 50, 150, true);
        PaperSizes.landscapeSizes.put(100, b5Landscape);
        // Tray inputs 0 to 6 are mapped, e.g. 2 gives 8 and 6 gives 2.
        PaperSizes.traySources.put(0, 0);
        PaperSizes.traySources.put(1, 1);
        PaperSizes.traySources.put(2, 8);
        PaperSizes.traySources.put(3, 7);
        PaperSizes.traySources.put(4, 6);
        PaperSizes.traySources.put(5, 5);
        PaperSizes.traySources.put(6, 2);
    }
    
    /**
     * Odd orientations use the landscape table and even ones the portrait table. A negative odd
     * value gives -1 from %, so it selects portrait. Example: findSize(99, 0) finds nothing, sets
     * sizeIndex to 26 and returns portrait A4 on the second pass. The loop runs at most twice
     * because 26 exists in both tables.
     */
    public static PageModel2 findSize(int sizeIndex, final int orientation) {
        PageModel2 size = null;
        // Unknown sizes fall back to A4
        while (size == null) {
            if (orientation % 2 == 1) {
                size = PaperSizes.landscapeSizes.get(sizeIndex);
            }
            else {
                size = PaperSizes.portraitSizes.get(sizeIndex);
            }
            sizeIndex = 26;
        }
        return size;
    }
    
    /**
     * Inputs above 19 all give 4, the listed inputs 0 to 6 give their mapped code, and everything
     * else, including negatives and 7 to 19, gives -1. Example: getTrayCode(3) is 7,
     * getTrayCode(20) is 4 and getTrayCode(10) is -1.
     */
    public static int getTrayCode(final int input) {
        int tray = -1;
        if (input > 19) {
            tray = 4;
        }
        else if (PaperSizes.traySources.containsKey(input)) {
            tray = PaperSizes.traySources.get(input);
        }
        return tray;
    }
    
    public static PageModel2 findClosestSize(final int width, final int height) {
        // The index is built once, the first time it is found empty. Portrait models are put
        // before landscape ones, so on an equal ratio the landscape model replaces the portrait
        // one. Within one table, HashMap order decides which model wins a tie.
        if (PaperSizes.sizesByRatio.isEmpty()) {
            for (final Integer indexKey : PaperSizes.portraitSizes.keySet()) {
                final PageModel2 portrait = PaperSizes.portraitSizes.get(indexKey);
                final float ratio = portrait.leftMargin / (float)portrait.topMargin;
                PaperSizes.sizesByRatio.put(ratio, portrait);
            }
            for (final Integer indexKey : PaperSizes.landscapeSizes.keySet()) {
                final PageModel2 landscape = PaperSizes.landscapeSizes.get(indexKey);
                final float ratio = landscape.leftMargin / (float)landscape.topMargin;
                PaperSizes.sizesByRatio.put(ratio, landscape);
            }
        }
        // ceilingEntry picks the smallest ratio at or above width/height. A larger ratio, or a
        // height of 0 (Infinity or NaN), finds no entry, and then the widest ratio is used.
        final Map.Entry<Float, PageModel2> closest = PaperSizes.sizesByRatio.ceilingEntry(width / (float)height);
        return (closest != null ? closest : PaperSizes.sizesByRatio.lastEntry()).getValue();
    }
}
