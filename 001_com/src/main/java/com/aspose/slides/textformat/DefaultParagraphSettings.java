/*
 * The constructor stores a fallback value in the inherited ChainedMap for each paragraph property
 * key, 0 to 9 and 11 to 13. ParagraphFormat wraps the single shared instance as the parent of
 * every new format's map. Key 10 gets no entry.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.engine.drawing.core.common.ChainedMap;
import com.aspose.slides.runtime.lang.system.base.util.internal.conversion.BitMath;

public class DefaultParagraphSettings extends ChainedMap
{
    /**
     * Created eagerly when the class initializes. The constructor is public, so separate copies
     * can also be built and passed to ParagraphFormat.applyDefaults.
     */
    private static DefaultParagraphSettings instance = new DefaultParagraphSettings();

    public DefaultParagraphSettings()
    {
        store(BitMath.wrap(0), BitMath.wrap(1));

        store(BitMath.wrap(1), BitMath.wrap(914400));

        store(BitMath.wrap(2), true);

        store(BitMath.wrap(3), BitMath.wrap(3));

        store(BitMath.wrap(4), false);

        store(BitMath.wrap(5), BitMath.wrap(0));

        store(BitMath.wrap(6), false);

        store(BitMath.wrap(7), BitMath.wrap(0));

        store(BitMath.wrap(8), BitMath.wrap(0));

        store(BitMath.wrap(9), false);

        // The keys follow ParagraphPropertyId. Keys 11 to 13 hold objects rather than boxed
        // numbers, and each is a fresh instance made once for this map.
        store(BitMath.wrap(11), new LineSpacingCalculator());

        store(BitMath.wrap(12), new ScaledMeasure());

        store(BitMath.wrap(13), new ScaledMeasure());
    }

    public static DefaultParagraphSettings getInstance()
    {
        return instance;
    }
}
