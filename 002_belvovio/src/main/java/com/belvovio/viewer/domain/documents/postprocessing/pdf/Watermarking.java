/*
 * Stamps the configured watermark text onto every page of a PDF through one shared PdfFileStamp.
 * For each page, addWatermark takes the page size as displayed and asks getTextDimensions for the
 * largest font that fits, cached per page size. It then turns the chosen Position into a stamp
 * origin with getCoordinates and adds a Stamp bound to formatted text at that size. Font sizes are
 * searched upward in 0.1 steps from 0.1, building and measuring FormattedText each time. The
 * relative-size percentage scales the font for diagonal placement and the allowed text width for
 * all other positions.
 */
package com.belvovio.viewer.domain.documents.postprocessing.pdf;

import com.aspose.ms.System.ApplicationException;
import com.aspose.ms.System.Collections.Generic.Dictionary;
import com.aspose.ms.System.Int32Extensions;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.msMath;
import com.aspose.ms.lang.Operators;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.facades.FontStyle;
import com.aspose.pdf.facades.FormattedText;
import com.aspose.pdf.facades.PdfFileStamp;
import com.aspose.pdf.facades.Stamp;
import com.belvovio.viewer.domain.documents.postprocessing.Dimensions;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IPdfProcessor;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.Position;
import com.belvovio.viewer.options.Watermark;
import com.belvovio.viewer.utils.MathUtils;

import java.awt.Color;

/**
 * Represents pdf watermark processor.
 */
public final class Watermarking
        implements
        IPdfProcessor {
    private static final double DEFAULT_ROTATION_ANGLE = 0;
    /**
     * Step and starting size of the font search. Reaching a font size of 40 costs about 400 text
     * measurements, which is why results are cached.
     */
    private static final double FONT_SIZE_STEP = 0.1;
    private static final double FONT_MIN_SIZE = 0.1;
    /**
     * Keyed by page width and height, for example "612x792", so pages of one size measure text
     * only once per instance. All other inputs come from mSettings, which is fixed.
     */
    private final Dictionary<String, Dimensions> _textDimensionCache = new Dictionary<String, Dimensions>();
    private final Watermark mSettings;

    public Watermarking(Watermark settings) {
        mSettings = settings;
    }

    private Watermark getSettings() {
        return mSettings;
    }

    @Override
    public final void process(int[] pages, Document document) {
        // One PdfFileStamp collects the stamps for all pages of this document.
        PdfFileStamp fileStamp = new PdfFileStamp(document);
        // Pages are 1-based and every page is stamped. Each page's memory is released once its
        // stamp has been added to fileStamp.
        for (int pageNumber = 1; pageNumber <= document.getPages().size(); pageNumber++) {
            Page page = document.getPages().get_Item(pageNumber);
            addWatermark(page, fileStamp);
            page.freeMemory();
        }
    }

    private void addWatermark(Page page, PdfFileStamp fileStamp) {
        // Get page size
        int width;
        int height;
        // Rotate codes 1 and 3 are the 90 and 270 degree values Rotating sets, so the text is
        // fitted with width and height swapped.
        if (page.getRotate() == 1 || page.getRotate() == 3) {
            width = Operators.castToInt32(page.getRect().getHeight(), 14);
            height = Operators.castToInt32(page.getRect().getWidth(), 14);
        } else {
            width = Operators.castToInt32(page.getRect().getWidth(), 14);
            height = Operators.castToInt32(page.getRect().getHeight(), 14);
        }

        // Get watermark dimensions based on page size
        Dimensions textDimensions = getTextDimensions(width, height);

        // Get watermark coordinates for the configured position
        Coordinates coordinates = getCoordinates(width, height, (float) textDimensions.getWidth(),
                (float) textDimensions.getHeight());

        Stamp textStamp = new Stamp();
        // Only diagonal stamps are turned, by the angle getRotationAngle derives from the page
        // height and width.
        if (getSettings().getPosition() == Position.DIAGONAL) {
            textStamp.setRotation(getRotationAngle(width, height));
        }

        textStamp.setOrigin((float) coordinates.getX(), (float) coordinates.getY());
        // Opacity comes from the color's alpha: alpha 128 gives 128/255, about 0.50, and an opaque
        // color gives 1.
        textStamp.setOpacity((float) ((getColorOrDefault().getAlpha() & 0xFF) / 255.0));
        textStamp.setBlendingSpace(2);
        // Ties the stamp to this page only, since fileStamp is shared by all pages.
        textStamp.setPageNumber(page.getNumber());
        textStamp.bindLogo(createFormattedText((float) textDimensions.getFontSize()));

        fileStamp.addStamp(textStamp);
    }

    private Dimensions getTextDimensions(int width, int height) {
        // CacheItem key
        String cacheKey = Int32Extensions.toString(width) + "x" + Int32Extensions.toString(height);
        // A cache hit returns the same Dimensions object for every page of that size.
        if (_textDimensionCache.containsKey(cacheKey)) {
            return _textDimensionCache.get_Item(cacheKey);
        }

        // Get string maximum width
        int maxStringWidth = getMaxStringWidth(width, height);
        int maxStringHeight = height;

        // Get text dimensions
        Dimensions textDimensions = mSettings.getPosition() == Position.DIAGONAL
                ? getDiagonalDimensions(width, height)
                : getHorizontalDimensions(maxStringWidth, maxStringHeight);

        // Save to cache
        _textDimensionCache.set_Item(cacheKey, textDimensions);
        return textDimensions;
    }

    /**
     * Finds the largest font whose text fits along the page diagonal. alpha is the cosine of the
     * diagonal's angle to the bottom edge, and the tangent and sine are derived from it. For a
     * 600x800 page the diagonal is 1000, alpha is 0.6, the tangent is about 1.33 and the sine is
     * 0.8.
     */
    private Dimensions getDiagonalDimensions(int width, int height) {
        // Font size to check
        float fontSize = (float) FONT_MIN_SIZE;

        // Get original page diagonal length
        double diagonal = MathUtils.getHypotenuse(width, height);

        // Get diagonal angle
        double alpha = width / diagonal;
        double diagonalAlphaRadians = msMath.acos(alpha);
        double diagonalAlphaTangent = msMath.tan(diagonalAlphaRadians);
        double sinAlpha = msMath.sin(diagonalAlphaRadians);

        // Font checking in cycle; the size is stepped up once more after the first size that does not fit
        FormattedText textHolder;
        boolean fits;
        do {
            textHolder = createFormattedText(fontSize);
            double textHolderHeight = textHolder.getTextHeight();

            // Get needed height for height / width comparison
            double a2 = alpha * textHolderHeight;
            double b2 = MathUtils.getCathetus(textHolderHeight, a2);
            double hToWidth = b2 * diagonalAlphaTangent;
            double neededHeight = (a2 + hToWidth);

            // Get allowed width for text height / total page height comparison
            double neededWidth = (height - textHolderHeight) / sinAlpha;

            // All four limits must hold: width below 90% of the diagonal, height below
            // neededHeight, width below neededWidth, and height below the page height. On the
            // 600x800 page, text 20 high allows (800 - 20) / 0.8 = 975 as neededWidth.
            fits = textHolder.getTextWidth() < diagonal * .9
                    && textHolder.getTextHeight() < neededHeight
                    && textHolder.getTextWidth() < neededWidth
                    && textHolder.getTextHeight() < height;

            fontSize += FONT_SIZE_STEP;
        } while (fits);

        // Example: 12.0 fits, so 12.1 is tried; it fails, fontSize ends at about 12.2, and
        // subtracting 0.2 gives back about 12.0. If even 0.1 fails the result is 0, which the
        // check below raises to 0.1.
        fontSize -= 2 * FONT_SIZE_STEP;
        if (fontSize < FONT_MIN_SIZE) {
            // Fallback to minimal font size
            fontSize = (float) FONT_MIN_SIZE;
        }

        // Recalculate text real size
        double widthToDiagonalRatio = getWidthInPercents();
        // A relative size of 50% scales a fitted size of 40 down to 20; a ratio of 0 or less keeps
        // the fitted size.
        if (widthToDiagonalRatio > 0) {
            fontSize *= widthToDiagonalRatio;
        }

        // Get formatted text with final size
        textHolder = createFormattedText(fontSize);
        Dimensions textDimensions = new Dimensions();
        textDimensions.setWidth(textHolder.getTextWidth());
        textDimensions.setHeight(textHolder.getTextHeight());
        textDimensions.setFontSize(fontSize);

        return textDimensions;
    }

    /**
     * Grows the font while the text stays strictly inside both limits and returns the last size
     * that fit. If the first size, 0.1, already fails, the Dimensions is returned without any
     * setter having been called.
     */
    private Dimensions getHorizontalDimensions(int maxStringWidth, int maxStringHeight) {
        // Font size to check
        float fontSize = (float) FONT_MIN_SIZE;

        // Loop over font sizes
        Dimensions textDimensions = new Dimensions();
        do {
            FormattedText textHolder = createFormattedText(fontSize);

            // Check that holder size is less then page size
            if (textHolder.getTextWidth() < maxStringWidth
                    && textHolder.getTextHeight() < maxStringHeight) {
                // Save current size as result
                textDimensions.setWidth(textHolder.getTextWidth());
                textDimensions.setHeight(textHolder.getTextHeight());
                textDimensions.setFontSize(fontSize);

                // Increment size to check
                fontSize += FONT_SIZE_STEP;
            } else {
                break;
            }
        } while (true);

        return textDimensions;
    }

    private Coordinates getCoordinates(int width, int height, float textWidth, float textHeight) {
        // Calculate positions
        double middleX = width / 2.0 - Operators.castToInt32(textWidth, 13) / 2.0;
        double rightX = width - textWidth;
        // PDF coordinates start at the bottom left, so top positions sit textHeight below the top
        // edge, plus 1. For example, text 30 high on an 800 high page gives 800 - 30 + 1 = 771.
        double topY = height - textHeight + 1.0F;

        // Get position
        Coordinates result;
        // A null position makes this switch throw NullPointerException; any value not listed
        // throws InvalidOperationException.
        switch (mSettings.getPosition()) {
            case TOP_LEFT:
                // Top left position
                result = new Coordinates(0, topY);
                break;
            case TOP_CENTER:
                // Top center position
                result = new Coordinates(middleX, topY);
                break;
            case TOP_RIGHT:
                // Top right position
                result = new Coordinates(rightX, topY);
                break;
            case BOTTOM_LEFT:
                // Bottom left position
                result = new Coordinates(0, 0);
                break;
            case BOTTOM_CENTER:
                // Bottom center position
                result = new Coordinates(middleX, 0);
                break;
            case BOTTOM_RIGHT:
                // Bottom right position
                result = new Coordinates(rightX, 0);
                break;
            case DIAGONAL:
                // Diagonal position
                result = getDiagonalCoordinates(width, height, textWidth, textHeight);
                break;
            default:
                // Unsupported position
                throw new InvalidOperationException();
        }

        return result;
    }

    /**
     * Places the text so the rotated stamp sits centered along the diagonal. Relative sizes
     * outside the range (0, 0.95] put the origin at (0, 0).
     */
    private Coordinates getDiagonalCoordinates(int width, int height, float textWidth, float textHeight) {
        // Get real text size
        double widthToDiagonalRatio = getWidthInPercents();
        if (!(widthToDiagonalRatio > 0 && widthToDiagonalRatio <= .95)) {
            return new Coordinates(0, 0);
        }

        double diagonal = MathUtils.getHypotenuse(width, height);
        double textHypotenyse = MathUtils.getHypotenuse(textWidth, textHeight);

        double alpha = width / diagonal;
        double beta = height / diagonal;

        // Get the needed distance between the start of coordinates and start of text, to place text in center of trapezium
        double a = alpha * textHeight;
        double b = beta * textHeight;
        // h reduces to alpha * beta * textHeight, and gamma is half the diagonal length left over
        // after the text and h.
        double h = (a * b) / textHeight;
        // Worked case: a 600x800 page (diagonal 1000, alpha 0.6, beta 0.8) and text 300x40 give a
        // hypotenuse near 302.65, a = 24, b = 32, h = 19.2 and gamma near 339.08. The origin is
        // therefore about (203.4, 271.3).
        double gamma = (diagonal - (textHypotenyse + h)) / 2;

        // The coordinates from the beginning of page to the start of text
        double coefficientXGamma = alpha * gamma;
        double coefficientYGamma = beta * gamma;

        return new Coordinates(coefficientXGamma, coefficientYGamma);
    }

    private float getRotationAngle(int width, int height) {
        return mSettings.getPosition() == Position.DIAGONAL
                ? (float) MathUtils.getHypotenuseAngleInDegrees(height, width)
                : (float) DEFAULT_ROTATION_ANGLE;
    }

    /**
     * Diagonal placement is limited by the shorter side and other positions by the page width. A
     * 50% relative size turns a limit of 600 into 300.
     */
    private int getMaxStringWidth(int width, int height) {
        // Get max string width
        int maxStringWidth = mSettings.getPosition() == Position.DIAGONAL
                ? msMath.min(width, height)
                : width;

        double widthToDiagonalRatio = getWidthInPercents();
        if (widthToDiagonalRatio > 0) {
            // Get max string width
            maxStringWidth = Operators.castToInt32(maxStringWidth * widthToDiagonalRatio, 14);
        }
        return maxStringWidth;
    }

    /**
     * Converts the relative-size percentage to a ratio, so 50 becomes 0.5.
     */
    private double getWidthInPercents() {
        return mSettings.getSize().getRelativeSize() / 100.0;
    }

    /**
     * The configured color sets both the text color and, through its alpha, the stamp opacity.
     */
    private Color getColorOrDefault() {
        return mSettings.getColor();
    }

    /**
     * A null or empty font name falls back to Times Roman. A named font that cannot be loaded is
     * logged and rethrown as BelvoVioViewerException on the first size tried.
     */
    private FormattedText createFormattedText(float fontSize) {
        if (StringExtensions.isNullOrEmpty(mSettings.getFontName())) {
            return new FormattedText(mSettings.getText(), getColorOrDefault(), FontStyle.TimesRoman, 2, true, fontSize);
        }

        try {
            return new FormattedText(mSettings.getText(), getColorOrDefault(), mSettings.getFontName(), 2, true, fontSize);
        } catch (ApplicationException e) {
            // The log entry keeps the library message. The thrown exception carries only the font
            // name, not the original exception.
            ViewerLogger.error(e, "8602b9d6d824 - {}", e.getMessage());

            throw new BelvoVioViewerException(StringExtensions.format(
                    StringExtensions.concat(new String[]{
                            "Specified watermark font '{0}' not found. ",
                            "Please add path to the directory which contains font file(s) ",
                            "to FontRepository."}),
                    new Object[]{mSettings.getFontName()}));
        }
    }

    /**
     * Holds a stamp origin in page units. Its setters are private, so the values are fixed once it
     * is built.
     */
    private static class Coordinates {
        private double x;
        private double y;

        public Coordinates(double x, double y) {
            setX(x);
            setY(y);
        }

        public final double getX() {
            return x;
        }

        private void setX(double value) {
            x = value;
        }

        public final double getY() {
            return y;
        }

        private void setY(double value) {
            y = value;
        }
    }
}
