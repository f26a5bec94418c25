/*
 * Recognizes a section that opens with "StartCharMetrics" and closes with "EndCharMetrics" plus a
 * CRLF, CR or LF terminator. Line content is delegated to a single TextSectionParser child. As
 * each child line completes, its text is written as a kind-0 token into the context held by
 * charMetrics.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.runtime.util.ClassUtil;

/**
 * Parses CharMetrics section of AFM font files
 */

class CharMetricsParser extends FontFileParser {
    /**
     * Class object for TextSectionParser, cached lazily by the first cast in handleElement.
     */
    static java.lang.Class ceClass;
    /**
     * Null until reset or setCharMetrics runs, so handleElement depends on one of them having been
     * called.
     */
    private ContextHolder charMetrics;

    /**
     * Gets/Sets CharMetrics field of class
     */
    public ContextHolder getCharMetrics() {
        return charMetrics;
    }

    public void setCharMetrics(ContextHolder value) {
        charMetrics = value;
    }

    /**
     * Initializes a new instance of <see cref="CharMetricsParser"/> class
     */
    public CharMetricsParser(StreamState stream, FontFileParser parent) {
        super(stream, parent);
        startMarkers = new byte[][] { RoundingMode.getEncoding().getBytes("StartCharMetrics") };
        // A separate marker for each line-ending style lets the section end match whichever
        // terminator follows "EndCharMetrics".
        endMarkers = new byte[][] { RoundingMode.getEncoding().getBytes("EndCharMetrics\r\n"), RoundingMode.getEncoding().getBytes("EndCharMetrics\r"), RoundingMode.getEncoding().getBytes("EndCharMetrics\n") };
        super.setChildren(new Node2[] { new TextSectionParser(stream, this) });
    }

    public void reset() {
        // A fresh holder per pass keeps tokens from an earlier parse out of this one.
        charMetrics = new ContextHolder();
        super.reset();
    }

    protected void onByte(int currentByte) {
        super.onByte(currentByte);
    }

    public void handleElement(Object element) {
        TextSectionParser textSect;
        // Elements that are not a TextSectionParser write no token but still reach the base
        // handler below.
        if ((textSect = (TextSectionParser)ClassUtil.cast(element, (ceClass != null) ? ceClass : (ceClass = new TextSectionParser[0].getClass().getComponentType())))!= null) {
            Token tok = new Token();
            tok.setValue(textSect.getSectionName());
            tok.setKind(0);
            getCharMetrics().getContext().write(tok);
        }
        super.handleElement(element);
    }
}
