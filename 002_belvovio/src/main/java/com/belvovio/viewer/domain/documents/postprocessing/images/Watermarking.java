/*
 * Draws the watermark's text onto each page image that passes through the pipeline. process wraps
 * the image in a Bitmap and measures the text at growing font sizes to find the largest that fits.
 * It then builds the target rectangle, rotating the graphics about the image center for the
 * diagonal position, and draws the text with a font and brushes held in a DrawingTools. The font
 * family comes from the watermark's font name: the default when the name is empty, the system font
 * when it is installed, otherwise a family loaded from folder font sources into a lazily created
 * private collection. The graphics and the tools are disposed in finally blocks, so they are
 * released even when measuring or drawing throws.
 */
package com.belvovio.viewer.domain.documents.postprocessing.images;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Color;
import com.aspose.ms.System.Drawing.Font;
import com.aspose.ms.System.Drawing.FontFamily;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.Drawing.SolidBrush;
import com.aspose.ms.System.Drawing.StringFormat;
import com.aspose.ms.System.Drawing.SystemFonts;
import com.aspose.ms.System.Drawing.Text.PrivateFontCollection;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.msMath;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.utils.ColorUtils;
import com.belvovio.viewer.domain.documents.postprocessing.Dimensions;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IImageProcessor;
import com.belvovio.viewer.fonts.FolderFontSource;
import com.belvovio.viewer.fonts.FontSource;
import com.belvovio.viewer.fonts.SearchOption;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.Position;
import com.belvovio.viewer.options.Watermark;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Function;
import com.belvovio.viewer.utils.MathUtils;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents text watermarking which can be wired up to image processing pipeline.
 */
public class Watermarking implements IImageProcessor
{
    /**
     * Used for every position except diagonal, so that text stays horizontal.
     */
    private static final float DEFAULT_ROTATION_ANGLE = 0;
    /**
     * Sizing starts at FONT_MIN_SIZE and grows by this step; a fit reached near size 20 therefore
     * takes about 200 measure calls.
     */
    private static final float FONT_SIZE_STEP = 0.1f;
    private static final float FONT_MIN_SIZE = 0.1f;

    private final Watermark _watermark;
    private final List<FontSource> _fontSources;
    /**
     * Filled by initPrivateFonts and consulted only when the requested font is not installed in
     * the system.
     */
    private PrivateFontCollection _privateFontCollection;

    /**
     * Initializes a new instance of the {@link Watermarking} class.
     *
     * @param watermark The document watermark.
     */
    public Watermarking(Watermark watermark)
    {
        // With no font sources, a font name that is not installed falls back to the default
        // family.
        _watermark = watermark;
        _fontSources = new ArrayList<>();
    }

    /**
     * Initializes a new instance of the {@link Watermarking} class.
     *
     * @param watermark The document watermark.
     * @param fontSources Collection of font sources that this drawing options will be used to find fonts
     * which are not registered in operating system.
     */
    public Watermarking(Watermark watermark, List<FontSource> fontSources)
    {
        _watermark = watermark;
        // The list is copied, so later changes to the caller's list do not affect font lookup.
        _fontSources = new ArrayList<>(fontSources);
    }

    public final BufferedImage process(int pageNumber, BufferedImage image)
    {
        // Width and height come from the incoming image and drive both text sizing and placement.
        int width = image.getWidth();
        int height = image.getHeight();

        Bitmap bitmap = Bitmap.fromJava(image);
        // createRectangle may put a translate and rotate transform on this graphics; drawString
        // relies on that transform, so the rectangle must be created before drawing.
        Graphics graphics = Graphics.fromImage(bitmap);

        try
        {
            // Measuring comes first because both the rectangle size and the final font size come
            // from these dimensions.
            Dimensions dimensions = getStringDimensions(graphics, width, height);
            RectangleF rectangle = createRectangle(graphics, width, height, dimensions).Clone();

            // The font is rebuilt at the size found during measuring, so the drawn text matches
            // the measured rectangle.
            DrawingTools tools = createTools(dimensions);

            try
            {
                drawString(graphics, rectangle.Clone(), tools);
            }
            finally
            {
                tools.dispose();
            }

            // The conversion happens inside the outer try, before the graphics is disposed.
            return Bitmap.toJava(bitmap);
        }
        finally
        {
            graphics.dispose();
        }
    }

    /**
     * Only the diagonal position takes an angle derived from the image's height and width; every
     * other position is drawn unrotated.
     */
    private float getRotationAngle(int width, int height)
    {
        boolean isDiagonal = _watermark.getPosition() == Position.DIAGONAL;
        return isDiagonal ? (float) MathUtils.getHypotenuseAngleInDegrees(height, width) : DEFAULT_ROTATION_ANGLE;
    }

    private Dimensions getStringDimensions(Graphics graphics, int imageWidth, int imageHeight)
    {
        // Diagonal text is limited by the shorter side, e.g. 600 for an 800x600 image, while the
        // other positions use the full width of 800.
        int maxTextWidth = _watermark.getPosition() == Position.DIAGONAL ? msMath.min(imageWidth, imageHeight) : imageWidth;
        // The relative size is masked to 0..255; scaling is skipped for 0 and for 100, where it
        // would give zero width or change nothing. For example, 50 on a width of 800 gives 400,
        // and 33 on 600 gives 198 because of integer division.
        if (msMath.abs((short)(_watermark.getSize().getRelativeSize() & 0XFF)) > Float.MIN_VALUE &&
            msMath.abs(((_watermark.getSize().getRelativeSize() & 0XFF) - 100)) > Float.MIN_VALUE)
        {
            maxTextWidth = (maxTextWidth * ((_watermark.getSize().getRelativeSize() & 0XFF))) / 100;
        }

        // If the text does not fit even at FONT_MIN_SIZE, the loop breaks on its first pass and
        // the container is returned just as it was constructed.
        float fontSize = FONT_MIN_SIZE;
        Dimensions container = new Dimensions();
        while (true)
        {
            Font font = this.createFont(fontSize);
            try
            {
                SizeF stringMeasurement = graphics.measureString(_watermark.getText(), font).Clone();

                // Text that still measures zero at a size as large as the limit never widens,
                // so sizing stops there.
                boolean isStringFit = stringMeasurement.getWidth() < maxTextWidth
                        && (stringMeasurement.getWidth() > 0 || fontSize < maxTextWidth);
                if (isStringFit)
                {
                    // Each size that fits overwrites the previous values, so the container ends
                    // with the largest fitting size.
                    container.setWidth(stringMeasurement.getWidth());
                    container.setHeight(stringMeasurement.getHeight());
                    container.setFontSize(fontSize);
                }
                else
                    break;
            }
            finally
            {
                // A new font is created on every step, so each one is disposed before the size
                // grows.
                font.dispose();
            }

            fontSize += FONT_SIZE_STEP;
        }

        return container;
    }

    private void drawString(Graphics graphics, RectangleF rectangle, DrawingTools tools)
    {
        // The background is filled first so that the text is drawn over it; createTools supplies a
        // transparent brush for it.
        graphics.fillRectangle(tools.getBackgroundBrush(), rectangle.Clone());

        StringFormat stringFormat = StringFormat.getGenericTypographic();
        // The OR keeps the flags already set on the generic typographic format and adds one more.
        stringFormat.setFormatFlags(stringFormat.getFormatFlags() | 0x800);
        stringFormat.setAlignment(0);
        graphics.drawString(_watermark.getText(), tools.getFont(), tools.getForegroundBrush(), rectangle.Clone(), stringFormat);
    }

    private RectangleF createRectangle(Graphics graphics, int imageWidth, int imageHeight, Dimensions dimensions)
    {
        // The measured float size is truncated to whole pixels, and the rectangle is made one
        // pixel taller than the measured height.
        int stringWidth = Operators.castToInt32(dimensions.getWidth(), 13);
        int stringHeight = Operators.castToInt32(dimensions.getHeight(), 13) + 1;

        // For diagonal text the origin moves to the image center and is rotated by the negative
        // angle; the coordinates below are then relative to that center, and the transform stays
        // in effect for drawString.
        if (_watermark.getPosition() == Position.DIAGONAL)
        {
            float angle = getRotationAngle(imageWidth, imageHeight);
            graphics.translateTransform(imageWidth / 2f, imageHeight / 2f);
            graphics.rotateTransform(-angle);
        }

        Coordinates container = this.getRectangleCoordinates(imageWidth, imageHeight, stringWidth, stringHeight);
        return new RectangleF(container.getX(), container.getY(), stringWidth, stringHeight);
    }

    private Coordinates getRectangleCoordinates(int imageWidth, int imageHeight, int stringWidth, int stringHeight)
    {
        // The indent grows with the relative size and shrinks with text length; e.g. size 50 and
        // "DRAFT" give (55 + 20) / 5 = 15.
        int rightIndentWidth = (Operators.castToInt32((_watermark.getSize().getRelativeSize() & 0XFF) * 1.1, 14) + 20) / _watermark.getText().length();

        // For example, an 800 wide image with 200 wide text gives a left edge of 300.
        int centerX = imageWidth / 2 - stringWidth / 2;
        // The right positions start stringWidth plus the indent in from the right edge, e.g. 800 -
        // 200 + 15 = 615.
        int rightX = imageWidth - stringWidth + rightIndentWidth;
        int bottomY = imageHeight - stringHeight;

        Coordinates coordinates;
        switch (_watermark.getPosition())
        {
            case TOP_LEFT:
                coordinates = new Coordinates(0, 0);
                break;

            case TOP_CENTER:
                coordinates = new Coordinates(centerX, 0);
                break;

            case TOP_RIGHT:
                coordinates = new Coordinates(rightX, 0);
                break;

            case BOTTOM_LEFT:
                coordinates = new Coordinates(0, bottomY);
                break;

            case BOTTOM_CENTER:
                coordinates = new Coordinates(centerX, bottomY);
                break;

            case BOTTOM_RIGHT:
                coordinates = new Coordinates(rightX, bottomY);
                break;

            case DIAGONAL:
                // The rectangle is centered on the translated origin, which is the image center,
                // so the rotated text crosses the middle of the page.
                coordinates = new Coordinates(-stringWidth / 2, -stringHeight / 2);
                break;

            default:
                // Any position value not listed here throws.
                throw new InvalidOperationException();
        }

        return coordinates;
    }

    private DrawingTools createTools(Dimensions dimensions)
    {
        DrawingTools tools = new DrawingTools();
        tools.setFont(this.createFont(dimensions.getFontSize()));
        tools.setBackgroundBrush(new SolidBrush(Color.getTransparent().Clone()));
        // The foreground color comes from the watermark, converted through ColorUtils into the
        // drawing library's color.
        tools.setForegroundBrush(new SolidBrush(ColorUtils.create(_watermark.getColor()).toMs()));

        return tools;
    }

    private Font createFont(double fontSize)
    {
        int fontStyle = 1;
        // Starting from the default family means a name that is neither installed nor found in the
        // font sources still yields a usable font.
        FontFamily fontFamily = SystemFonts.getDefaultFont().getFontFamily();

        if (StringExtensions.isNullOrEmpty(_watermark.getFontName()))
            fontFamily = SystemFonts.getDefaultFont().getFontFamily();
        else if (this.isFontInstalled(_watermark.getFontName(), fontStyle))
            fontFamily = new FontFamily(_watermark.getFontName());
        else
        {
            // The one-element array serves as an out parameter for tryGetFontFamily.
            FontFamily[] referenceToFromFontSources = new FontFamily[] { null };
            boolean foundInFontSources = this.tryGetFontFamily(_watermark.getFontName(), referenceToFromFontSources);
            FontFamily fromFontSources = referenceToFromFontSources[0];
            if (foundInFontSources)
                fontFamily = fromFontSources;
        }

        return new Font(fontFamily, (float)fontSize, fontStyle, 2);
    }

    private boolean isFontInstalled(String fontName, int style)
    {
        // Any RuntimeException raised while creating the font is logged and treated as the font
        // not being installed.
        boolean isFontInstalled = false;

        try
        {
            Font font = new Font(fontName, 1.0f, style, 3);
            try
            {
                // The font counts as installed when the created font carries the requested name
                isFontInstalled = !(StringExtensions.compare(fontName, font.getName(), (short) 3) != 0);
            }
            finally
            {
                font.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            ViewerLogger.trace(ex, "958b31c6e76a - Font is not installed");
        }

        return isFontInstalled;
    }

    private boolean tryGetFontFamily(String fontName, FontFamily[] fontFamily)
    {
        // createFont calls this for each trial size when the font is not installed, and each call
        // adds the folder files to the collection again.
        this.initPrivateFonts();
        return this.isFontFamilyByNameOrDefault(fontName, this.getPrivateFontCollection(), fontFamily);
    }

    private void initPrivateFonts()
    {
        for (FontSource fontSource : _fontSources)
        {
            // Only folder font sources are read; any other kind of source is skipped by the null
            // check.
            FolderFontSource folderFontSource = Operators.as(fontSource, FolderFontSource.class);
            if (folderFontSource != null)
            {
                // ALL_FOLDERS maps to 1 and every other search option to 0 for Directory.getFiles.
                int searchOption = folderFontSource.getSearchOption() == SearchOption.ALL_FOLDERS ? 1 : 0;
                // The "*" pattern returns every file in the folder, and each one is added to the
                // collection.
                String[] fontPaths = Directory.getFiles(folderFontSource.getFolderPath(), "*", searchOption);
                for (String fontPath : fontPaths)
                    getPrivateFontCollection().addFontFile(fontPath);
            }
        }
    }

    private boolean isFontFamilyByNameOrDefault(String fontName, PrivateFontCollection privateFontCollection, FontFamily[] fontFamily)
    {
        // The first family whose name equals fontName is chosen.
        ArrayList<FontFamily> families = new ArrayList<>(Arrays.asList(privateFontCollection.getFamilies()));
        FontFamily fontFamilyByName = EnumerableUtils.firstOrDefault(families, new Function.Func1P<FontFamily, Boolean>()
        {
            public Boolean invoke(FontFamily family)
            {
                return StringExtensions.equals(family.getName(), fontName);
            }
        });

        if (fontFamilyByName != null)
        {
            fontFamily[0] = fontFamilyByName;
            return true;
        }

        // On a miss the out slot receives the default family, and false tells the caller not to
        // use it.
        fontFamily[0] = SystemFonts.getDefaultFont().getFontFamily();
        return false;
    }

    /**
     * Groups the font and both brushes so that process can release all three in a single finally
     * block.
     */
    private static final class DrawingTools implements IDisposable
    {
        private SolidBrush backgroundBrush;

        public final SolidBrush getBackgroundBrush()
        {
            return backgroundBrush;
        }

        public final void setBackgroundBrush(SolidBrush value)
        {
            backgroundBrush = value;
        }

        private SolidBrush foregroundBrush;

        public final SolidBrush getForegroundBrush()
        {
            return foregroundBrush;
        }

        public final void setForegroundBrush(SolidBrush value)
        {
            foregroundBrush = value;
        }

        private Font font;

        public final Font getFont()
        {
            return font;
        }

        public final void setFont(Font value)
        {
            font = value;
        }

        /**
         * Releases all resources used by this object.
         */
        public final void dispose()
        {
            // Each resource is checked for null, so dispose also works when one of the setters was
            // never called.
            if (this.getBackgroundBrush() != null)
                this.getBackgroundBrush().dispose();

            if (this.getForegroundBrush() != null)
                this.getForegroundBrush().dispose();

            if (this.getFont() != null)
                this.getFont().dispose();
        }
    }

    /**
     * Holds the rectangle's top-left corner in the graphics' current coordinate space, which is
     * centered for diagonal text.
     */
    private static class Coordinates
    {
        public Coordinates(int x, int y)
        {
            this.setX(x);
            this.setY(y);
        }

        private int x;

        public final int getX()
        {
            return x;
        }

        public final void setX(int value)
        {
            x = value;
        }

        private int y;

        public final int getY()
        {
            return y;
        }

        public final void setY(int value)
        {
            y = value;
        }
    }

    /**
     * The collection is created on first access, so tryGetFontFamily always has one to fill and
     * search.
     */
    public PrivateFontCollection getPrivateFontCollection()
    {
        if (_privateFontCollection == null)
            _privateFontCollection = new PrivateFontCollection();
        return _privateFontCollection;
    }
	
	/**
	 * Replacing the collection changes which fonts later lookups see, because initPrivateFonts
	 * adds files to whatever collection is current.
	 */
	public void setPrivateFontCollection(PrivateFontCollection _privateFontCollection)
	{
		this._privateFontCollection = _privateFontCollection;
	}
}
