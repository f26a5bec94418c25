package aspose.pcl.composer;

import aspose.pcl.pagecommands.PageParameters;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.PclDocument;
import aspose.pcl.drawing.GraphicsTarget;
import aspose.pcl.encoder.Margins;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.encoder.PageModel;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.encoder.RasterWriter;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.font2.TextStyleSink;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.parser.Parser;
import aspose.pcl.raster.ImageStore;

import java.util.LinkedList;
import java.util.Map;

/**
 * A contract for classes that interpret stack of parsed infomation and make pages according to it.
 */
public interface Composer extends Runnable {
    /**
     * Default page model number
     */
    int DEFAULT_PAGE_MODEL_NUMBER = 2;
    /**
     * Default page orientation number
     */
    int DEFAULT_PAGE_ORIENTATION_NUMBER = 0;
    /**
     * Default font name
     */
    String DEFAULT_FONT_NAME = "Courier New";
    /**
     * Default font style
     */
    int DEFAULT_FONT_STYLE = 0;
    /**
     * Default font size
     */
    int DEFAULT_FONT_SIZE = 12;
    /**
     * Default horizontal tab size
     */
    int DEFAULT_HTAB_SIZE = 8;
    /**
     * Default encoding name
     */
    String DEFAULT_ENCODING = "ISO-8859-1";

    /**
     * Composes the page
     */
    @Override
    void run();

    /**
     * Moves x-position in the current pixel
     * @param x The x-coordinate
     * @param absolute The flag indicating that the x-coordinate of page cursor is absolute or relative
     */
    void moveXPosition(float x, boolean absolute);

    /**
     * Moves y-position in the current pixel
     * @param y The y-coordinate
     * @param absolute The flag indicating that the y-coordinate of page cursor is absolute or relative
     */
    void moveYPosition(float y, boolean absolute);

    /**
     * Moves y-position to the next line
     */
    void performLineFeed();

    /**
     * Moves y-position to the next half line
     */
    void performHalfLineFeed();

    /**
     * Moves x-position to the line begin
     */
    void performCarriageReturn();

    /**
     * Moves x-position to the next character cell
     */
    void performSpace();

    /**
     * Moves x-position to the previous character cell
     */
    void performBackspace();

    /**
     * Moves x-position to the next horizontal tab position
     */
    void performHorizontalTab();

    /**
     * Pushes current cursor position to the stack
     */
    void pushCursorPosition();

    /**
     * Pops cursor position from the stack and move cursor to it
     */
    void popCursorPosition();

    /**
     * Sets primary font as active
     */
    void setPrimaryFontAsActive();

    /**
     * Sets secondary font as active
     */
    void setSecondaryFontAsActive();

    /**
     * Creates new page
     */
    void createNewPage();

    /**
     * Changes active HMI
     * @param primaryFont The flag indicating that the primary font is used
     */
    void changeActiveHMI(boolean primaryFont);

    /**
     * Returns current font helper
     * @return Current font helper
     */
    TextStyleSink getFontHelper();

    /**
     * Returns primary or secondary font information
     * @param isPrimary Is primary font
     * @return Font information
     */
    FontInfo2 getCurrentFont(boolean isPrimary);

    /**
     * Sets current font
     * @param value Font information
     * @param isPrimaryFont Active font
     */
    void setCurrentFont(FontInfo2 value, boolean isPrimaryFont);

    /**
     * Returns current primary font information
     * @return Font information
     */
    FontInfo2 getCurrentPrimaryFont();

    /**
     * Sets current primary font
     * @param value Font information
     */
    void setCurrentPrimaryFont(FontInfo2 value);

    /**
     * Returns current secondary font information
     * @return Font information
     */
    FontInfo2 getCurrentSecondaryFont();

    /**
     * Sets current secondary font
     * @param value Font information
     */
    void setCurrentSecondaryFont(FontInfo2 value);

    /**
     * Returns whether primary font is active, otherwise secondary font
     * @return The flag indicating that primary font is active
     */
    boolean isPrimaryFontActive();

    /**
     * Returns current color state
     * @return Current color state
     */
    RenderSettings getCurrentColorState();

    /**
     * Sets current color state
     * @param value New color state
     */
    void setCurrentColorState(RenderSettings value);

    /**
     * Sets current color state by index
     * @param index Index of new color state
     */
    void setCurrentColorStateById(int index);

    /**
     * Puts new color state into the map by index
     * @param index Index of new color state
     */
    void putCurrentColorStateById(int index);

    /**
     * Puts current color state into the color state stack
     */
    void pushCurrentColorState();

    /**
     * Pops color state from the color state stack and sets it as active
     */
    void popCurrentColorState();

    /**
     * Returns the map of color states
     * @return The map of color states
     */
    Map<Integer, RenderSettings> getColorStateMap();

    /**
     * Returns the stack of color states
     * @return The stack of color states
     */
    LinkedList<RenderSettings> getColorStateStack();

    /**
     * Handles a color state control command
     * @param value Control value
     */
    void controlColorStates(int value);

    /**
     * Returns current palette control Id
     * @return Current palette control Id
     */
    int getPaletteControlId();

    /**
     * Sets current palette control Id
     * @param value Palette control Id
     */
    void setPaletteControlId(int value);

    /**
     * Returns whether the rendered source is transparent
     * @return Whether the rendered source is transparent
     */
    boolean isSourceTransparent();

    /**
     * Sets whether the rendered source is transparent
     * @param value Whether the rendered source is transparent
     */
    void setSourceTransparent(boolean value);

    /**
     * Returns the current page model
     * @return Current page model
     */
    PageModel getCurrentPageModel();

    /**
     * Sets current page model
     * @param value New page model
     */
    void setCurrentPageModel(PageModel value);

    /**
     * Sets the page parameters
     * @param value The page parameters
     */
    void setPageParameters(PageParameters value);

    /**
     * Returns current page orientation
     * @return Current page orientation
     */
    int getCurrentPageOrientation();

    /**
     * Sets current page orientation
     * @param value New page orientation
     */
    void setCurrentPageOrientation(int value);

    /**
     * Returns current paper tray
     * @return Current paper tray
     */
    int getCurrentPaperTray();

    /**
     * Sets current paper tray
     * @param value New paper tray
     */
    void setCurrentPaperTray(int value);

    /**
     * Returns current page
     * @return Current page
     */
    PageCanvas getCurrentLogicalPage();

    /**
     * Sets current page
     * @param value New current page
     */
    void setCurrentLogicalPage(PageCanvas value);

    /**
     * Returns the current raster
     * @return Current raster
     */
    RasterWriter getRaster();

    /**
     * Sets the current raster
     * @param value New current raster
     */
    void setRaster(RasterWriter value);

    /**
     * Starts the current raster
     * @param contrastLevel The level of drawing contrast
     */
    void startCurrentRaster(int contrastLevel);

    /**
     * Ends the current raster
     * @param colorPage The color page flag
     */
    void endCurrentRaster(boolean colorPage);

    /**
     * Returns the current plot
     * @return Current plot
     */
    GraphicsTarget getPlot();

    /**
     * Starts the current plot
     * @param value Pen index
     */
    void startCurrentPlot(int value);

    /**
     * Ends the current plot
     * @param eoRule Even or odd filling rule is active
     */
    void endCurrentPlot(boolean eoRule);

    /**
     * Fills the current rectangular area
     * @param pattern Pattern type
     */
    void fillCurrentRectangularArea(PatternType pattern);

    /**
     * Returns the current rectangular area to make plot
     * @return Current rectangular area
     */
    Margins getRectArea();

    /**
     * Sets the current rectangular area to make plot
     * @param value New current rectangular area
     */
    void setRectArea(Margins value);

    /**
     * Returns font reader
     * @return Font reader
     */
    FontLoaderBase getFontReader();

    /**
     * Returns pattern reader
     * @return Pattern reader
     */
    ImageStore getPatternReader();

    /**
     * Returns printable symbols
     * @return Printable symbols
     */
    byte[] getCurrentPrintableSymbols();

    /**
     * Sets printable symbols
     * @param value New printable symbols
     */
    void setCurrentPrintableSymbols(byte[] value);

    /**
     * Sets one of the document printing directions
     * @param value Printing direction
     */
    void setPrintDirection(int value);

    /**
     * Sets whether active font will be underlined
     * @param value Whether font is underlined
     */
    void setUnderline(boolean value);

    /**
     * Returns whether active font will be underlined
     * @return Whether font is underlined
     */
    boolean getUnderline();

    /**
     * Returns the source document
     * @return Source document
     */
    PclDocument getDocument();

    /**
     * Sets the source parser
     * @param value Source parser
     */
    void setParser(Parser value);
}
