/*
 * Adds a text watermark to the HTML of one page. process inserts a CSS template into the head and
 * a markup template into the body, wraps the body content in a div with a page-specific class,
 * then fills the template placeholders in the whole document from the Watermark options.
 * getMessageBlock picks the positioning template, and the colour helpers turn the watermark colour
 * into a hex string and an opacity. The vertical offsets come from getDimensions, which measures
 * the text on an off-screen 1366x768 bitmap. The rotation map only decides the CSS position value.
 */
package com.belvovio.viewer.domain.documents.postprocessing.html;

import com.aspose.ms.System.ByteExtensions;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.Drawing.Font;
import com.aspose.ms.System.Drawing.FontFamily;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Image;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.StringFormat;
import com.aspose.ms.System.Drawing.SystemFonts;
import com.aspose.ms.System.Int32Extensions;
import com.aspose.ms.System.SingleExtensions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.RegularExpressions.Match;
import com.aspose.ms.System.Text.RegularExpressions.Regex;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.utils.ColorUtils;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.viewer.domain.documents.postprocessing.Dimensions;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IHtmlProcessor;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.options.Watermark;

import java.util.Map;

public class Watermarking implements IHtmlProcessor {

    /**
     * Each loader gets its template by key, with Watermarking.class as the context. The templates
     * hold placeholders such as {prefix} and {message} that process replaces after inserting them.
     */
    private static final FromResourceLoader WATERMARK_STYLE_BLOCK = new FromResourceLoader("WATERMARK_STYLE_BLOCK") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader WATERMARK_BLOCK = new FromResourceLoader("WATERMARK_BLOCK") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader DIAGONAL_MESSAGE = new FromResourceLoader("DIAGONAL_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader BOTTOM_CENTER_MESSAGE = new FromResourceLoader("BOTTOM_CENTER_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader TOP_CENTER_MESSAGE = new FromResourceLoader("TOP_CENTER_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader BOTTOM_LEFT_MESSAGE = new FromResourceLoader("BOTTOM_LEFT_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader TOP_LEFT_MESSAGE = new FromResourceLoader("TOP_LEFT_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader BOTTOM_RIGHT_MESSAGE = new FromResourceLoader("BOTTOM_RIGHT_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    private static final FromResourceLoader TOP_RIGHT_MESSAGE = new FromResourceLoader("TOP_RIGHT_MESSAGE") {
        @Override
        protected Class<?> getContext() {
            return Watermarking.class;
        }
    };

    /**
     * {prefix} becomes "p" plus the page number, so page 3 gets class="p3".
     */
    private static final String CONTAINER_OPEN_TAG = "<div class=\"{prefix}\">";
    private static final String CONTAINER_CLOSE_TAG = "</div>";

    /**
     * Only the keys are read: a page counts as rotated when its number is present, whatever
     * Rotation it maps to.
     */
    private final Map<Integer, com.belvovio.viewer.options.Rotation> _pageRotations;
    private final Watermark mWatermark;

    public Watermarking(Watermark watermark, Map<Integer, com.belvovio.viewer.options.Rotation> pageRotations) {
        this._pageRotations = pageRotations;
        this.mWatermark = watermark;
    }

    private Watermark getWatermark() {
        return mWatermark;
    }

    /**
     * Each insertion searches the string as changed by the previous one, so the steps must stay in
     * this order. Placeholders are filled only at the end. A null html throws
     * IllegalArgumentException.
     */
    @Override
    public final String process(int pageNumber, String html) {
        boolean isRotated = isPageRotated(pageNumber);
        boolean addCoverToStyles = true;

        if (html == null) {
            throw new IllegalArgumentException("html");
        }
        // Fixed reference canvas. These numbers size the measuring bitmap, scale the text height
        // into percentages and fill {width} and {height}.
        int width=1366;
        int height=768;
        String result = html;

        int pos = 0;

        String headCloseTag = "</head>";
        // A match at index 0 is treated like no match. When "</head>" is not found, pos stays 0
        // and the style block goes at the very start of the document.
        int i = StringExtensions.indexOf(result, headCloseTag, (short) 3);
        if (i > 0) {
            String styleCloseTag = "</style>";

            String headerSubstring = StringExtensions.substring(result, 0, i);
            // Only the head part is searched, so a style element in the body is never used. The
            // first "</style>" found is the insertion point.
            int j = StringExtensions.indexOf(headerSubstring, styleCloseTag, (short) 3);
            if (j > 0) {
                pos = j;
                addCoverToStyles = false;
            } else {
                pos = i;
            }
        }

        String watermarkStyleBlock = StringExtensions.replace(WATERMARK_STYLE_BLOCK.get(), "{page-position}", isRotated ? "inherit" : "absolute");
        // The CSS rules are merged into the existing style element, so the template's own tags are
        // removed to avoid nesting a style element.
        if (!addCoverToStyles) {
            watermarkStyleBlock = watermarkStyleBlock.replace("<style>", StringExtensions.Empty).replace("</style>", StringExtensions.Empty);
        }
        result = StringExtensions.insert(result, pos, watermarkStyleBlock);

        String bodyCloseTag = "</body>";
        int idx = -1;
        // The first "<div" is searched after the style block was inserted. The watermark block
        // goes right after that tag's closing ">".
        int pageCloseTagIndex = StringExtensions.indexOf(result, "<div", (short) 3);

        if (pageCloseTagIndex >= 0) {
            // If no ">" follows, indexOf gives -1 and the block is inserted at index 0.
            pageCloseTagIndex = StringExtensions.indexOf(result, ">", pageCloseTagIndex, (short) 3);
            result = StringExtensions.insert(result, pageCloseTagIndex + 1, WATERMARK_BLOCK.get());
        } else {
            idx = getIndexOfBodyTag(result);
            result = StringExtensions.insert(result, idx, WATERMARK_BLOCK.get());
        }

        // The container opens right after the body tag. If the watermark block was inserted there
        // too, the container is inserted in front of it, so the block ends up inside the
        // container.
        idx = getIndexOfBodyTag(result);
        result = StringExtensions.insert(result, idx, CONTAINER_OPEN_TAG);

        // Without "</body>" the container is closed at the end of the string.
        idx = StringExtensions.indexOf(result, bodyCloseTag, (short) 3);
        if (idx < 0) {
            idx = result.length();
        }
        result = StringExtensions.insert(result, idx, CONTAINER_CLOSE_TAG);


        Dimensions dimensions = getDimensions( width,height);
        // The text height becomes a percentage of the canvas height, halved. Example: a height of
        // 76.8 gives 76.8 / 7.68 / 2 = 5, so {height-top} is 5 and {height-bottom} is 95.
        int textHeightFromTop = Operators.castToInt32(dimensions.getHeight() / (height / 100.0) / 2.0, 14);
        int textHeightFromBottom = Operators.castToInt32(100.0 - (dimensions.getHeight() / (height / 100.0) / 2.0), 14);

        // With no font name the {font-family} placeholder becomes empty, so the template's CSS
        // keeps no font-family rule.
        String fontFamily = StringExtensions.isNullOrEmpty(getWatermark().getFontName()) ? StringExtensions.Empty : StringExtensions.format("font-family: {0};", new Object[]{getWatermark().getFontName()});
        // The relative size is scaled into viewport-height units: 50 gives 2.5, written as
        // "2.5vh".
        float fontSize = mWatermark.getSize().getRelativeSize() / 20.0F;
        // {message-block} is replaced first so the placeholders inside the chosen template are
        // filled by the later calls. Every call replaces all occurrences in the whole page, not
        // only in the inserted blocks.
        result = result.replace("{prefix}", "p" + pageNumber)
                .replace("{message-block}", getMessageBlock())
                .replace("{color}", getColorHexRepresentation())
                .replace("{opacity}", getOpacityOrDefault())
                .replace("{message}", getWatermark().getText())
                .replace("{width}", Int32Extensions.toString(width))
                .replace("{height}", Int32Extensions.toString(height))
                .replace("{font-size}", SingleExtensions.toString(fontSize, Constants.DotNumberFormatProvider) + "vh")
                .replace("{height-top}", Int32Extensions.toString(textHeightFromTop))
                .replace("{height-bottom}", Int32Extensions.toString(textHeightFromBottom))
                .replace("{font-family}", fontFamily);

        return result;
    }

    /**
     * Returns the index just past the opening body tag, or the string length when none is found,
     * so insertions there never fail.
     */
    private int getIndexOfBodyTag(String result) {
        String bodyTag = getBodyOpenTagOrDefault(result);
        int idx = StringExtensions.indexOf(result, bodyTag, (short) 3);
        idx = idx < 0 ? result.length() : idx + bodyTag.length();
        return idx;
    }

    private boolean isPageRotated(int pageNumber) {
        return _pageRotations.containsKey(pageNumber);
    }

    private String getBodyOpenTagOrDefault(String html) {
        String expression = "<body[^>]*>";
        // Matches the first body tag with any attributes, such as <body class="a">. The exact
        // matched text is then searched for by getIndexOfBodyTag.
        Regex r = new Regex(expression, 66);
        Match m = r.match(html);
        // When the pattern fails, the literal "<body>" is searched for. If that is also absent,
        // the caller falls back to the end of the string.
        return m.getSuccess() ? m.getValue() : "<body>";
    }


    private String getMessageBlock() {

        String messageBlock;
        // Every position not listed, including the diagonal one, uses the diagonal template. A
        // null position makes the enum switch throw NullPointerException.
        switch (getWatermark().getPosition()) {
            case TOP_LEFT:
                messageBlock = TOP_LEFT_MESSAGE.get();
                break;
            case TOP_CENTER:
                messageBlock = TOP_CENTER_MESSAGE.get();
                break;
            case TOP_RIGHT:
                messageBlock = TOP_RIGHT_MESSAGE.get();
                break;
            case BOTTOM_LEFT:
                messageBlock = BOTTOM_LEFT_MESSAGE.get();
                break;
            case BOTTOM_CENTER:
                messageBlock = BOTTOM_CENTER_MESSAGE.get();
                break;
            case BOTTOM_RIGHT:
                messageBlock = BOTTOM_RIGHT_MESSAGE.get();
                break;
            default:
                messageBlock = DIAGONAL_MESSAGE.get();
                break;
        }

        return messageBlock;
    }


    private String getColorHexRepresentation() {
        Color color = ColorUtils.create(getWatermark().getColor()).toMs();
        // Each channel is written as two uppercase hex digits, so R=255, G=0, B=128 gives
        // "#FF0080". Alpha is left out here because getOpacityOrDefault carries it.
        return StringExtensions.concat(new String[]{"#", ByteExtensions.toString(color.getR(), "X2"), ByteExtensions.toString(color.getG(), "X2"), ByteExtensions.toString(color.getB(), "X2")});
    }

    private String getOpacityOrDefault() {
        Color color = ColorUtils.create(getWatermark().getColor()).toMs();
        // The mask reads alpha as an unsigned byte in 0–255. Alpha 255 gives "1.0" and alpha 0
        // gives "0.0".
        return Double.toString((color.getA() & 0xff) / 255.0);
    }


    /**
     * Finds the largest font size, in steps of 0.1, at which the watermark text fits the allowed
     * width. It returns that size together with the measured text width and height. process uses
     * only the height.
     */
    private Dimensions getDimensions(int width, int height) {
        Dimensions dimensions = new Dimensions();
        Font newFont = null;
        // The mask limits the value to 0–255, so only the upper bound can trigger the clamp below.
        float percentWidth = ((int) getWatermark().getSize().getRelativeSize()) & 0xff;
        if (percentWidth < 0 || percentWidth > 100) {
            percentWidth = 100;
        }

        try {

            // An off-screen bitmap of the reference size gives the Graphics object used for
            // measuring.
            Image image = new Bitmap(width, height);
            try {

                Graphics g = Graphics.fromImage(image);
                try {

                    StringFormat sf = StringFormat.getGenericTypographic();
                    sf.setFormatFlags(sf.getFormatFlags() | 0x800);
                    sf.setAlignment(0);

                    // Default width
                    int maxTextWidth = image.getWidth() / 2;

                    if (percentWidth > 0 && percentWidth < 100) {
                        // Only values strictly between 0 and 100 shrink the limit. At 50, the
                        // default of 683 becomes about 341. At 0 or 100 the full 683 is kept.
                        maxTextWidth = Operators.castToInt32(maxTextWidth * percentWidth / 100.0F, 13);
                    }

                    // Define font size by growing it in small steps until the text no longer fits
                    final float SIZE_STEP = 0.1f;
                    final float MIN_SIZE = 0.1f;

                    FontFamily fontFamily = SystemFonts.getDefaultFont().getFontFamily();
                    float fontSize = MIN_SIZE;

                    // Increase size 1 step at each iteration
                    boolean finish = true;
                    // The loop stops at the first size whose width reaches the limit. Text that
                    // still measures zero at a size as large as the limit never widens, so the
                    // loop stops there too.
                    do {

                        // Measure width of message with current size
                        SizeF newStringSize = new SizeF();
                        // Each trial font is disposed right after measuring, so only the final
                        // font below outlives the loop.
                        newFont = new Font(fontFamily, fontSize, 1, 2);
                        Font tempFont = newFont;
                        try {
                            g.measureString(getWatermark().getText(), tempFont).CloneTo(newStringSize);
                        } finally {
                            tempFont.dispose();
                        }

                        // Check if message width is acceptable
                        finish = newStringSize.getWidth() < maxTextWidth && (newStringSize.getWidth() > 0 || fontSize < maxTextWidth);

                        // Increase assumed size
                        fontSize += 0.1f;
                    } while (finish);

                    // Correct size: the loop ends one step past the first size that does not
                    // fit, so two steps back give the last size that fitted.
                    fontSize -= 2 * SIZE_STEP;

                    // Check Min
                    if (fontSize < MIN_SIZE) {
                        fontSize = MIN_SIZE;
                    }

                    // Repeat message measure with acceptable size
                    newFont = new Font(fontFamily, fontSize, 1, 2);
                    // The final font stays in newFont, so the outermost finally disposes it.
                    SizeF textSize = g.measureString(getWatermark().getText(), newFont).Clone();

                    dimensions.setFontSize(fontSize);
                    dimensions.setHeight(textSize.getHeight());
                    dimensions.setWidth(textSize.getWidth());
                    // The return runs before the finally blocks, which dispose the graphics, then
                    // the bitmap, then the final font.
                    return dimensions;
                } finally {
                    g.dispose();
                }

            } finally {
                image.dispose();
            }
        } finally {
            if (newFont != null) {
                newFont.dispose();
            }
        }
    }
}
