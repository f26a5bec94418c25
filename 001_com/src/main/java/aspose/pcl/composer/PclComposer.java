/*
 * Lays out a stream of parsed PCL instructions as positioned text runs and hands finished pages to
 * a blocking queue. run takes instructions one at a time from the parser's queue on its own
 * thread. Text tokens are split into lines, measured and either appended to the open GlyphRun or
 * placed as a new run on the current Page. Other instructions apply themselves back through the
 * Composer methods here, which move the cursor held by the shared PageCanvas, switch fonts, save
 * colour states and change page settings. Pages are queued when they have height, and a zero-sized
 * flagged page follows the last one; only the two-argument constructor assigns that queue.
 */
package aspose.pcl.composer;

import aspose.pcl.pagecommands.PageParameters;
import aspose.pcl.document.Color2;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.PclDocument;
import aspose.pcl.encoder.Margins;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.encoder.PageModel;
import aspose.pcl.encoder.PageModel2;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.encoder.RasterWriter;
import aspose.pcl.drawing.GraphicsTarget;
import aspose.pcl.font.PclFont;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.font2.SoftFontManager;
import aspose.pcl.font2.TextStyleSink;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.parser.Parser;
import aspose.pcl.token.Instruction;

import com.aspose.drawing.path.GlyphRun;

import java.awt.FontMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Converts tokens into an appropriate format for further consumption.
 */
public final class PclComposer implements Composer {

    /**
     * Constructs an object of {@link PclComposer} with default state.
     */
    public PclComposer()
    {
        // Field initializers run before this body, so pageModel already holds the size from
        // PaperSizes.findSize(2, 0) and the first page starts at that model's left and top
        // margins.
        currentPage = new com.aspose.drawing.path.Page(pageModel.leftMargin, pageModel.topMargin);
        fontHelper = new SoftFontManager(this);
        textMeasurer = new aspose.pcl.font2.TextMeasurer2();
        charset =  "ISO-8859-1";
        commandStack = new java.util.Stack<Instruction>();
        cursorStack = new java.util.ArrayList<Point2D.Float>();

        // Both fonts start from the same Courier New 12 settings but are separate FontInfo2
        // objects, so each gets its own metrics from the measurer.
        primaryFont.setMetrics(textMeasurer.fontMetrics(primaryFont.getGlyphFont().getFont()));
        secondaryFont.setMetrics(textMeasurer.fontMetrics(secondaryFont.getGlyphFont().getFont()));
        // The canvas is built from pageModel and the raster writer wraps that canvas, so this
        // order must be kept.
        logicalPage = new aspose.pcl.encoder.LogicalPage(pageModel);
        raster = new RasterWriter(logicalPage);
    }

    /**
     * Constructs an object of {@link PclComposer} with appropriate {@link Parser} and output {@link BlockingQueue} objects.
     * @param p_parser - {@link Parser} object to use.
     * @param p_outputQueue - {@link BlockingQueue} to use.
     */
    public PclComposer(Parser p_parser, BlockingQueue<com.aspose.drawing.path.Page> p_outputQueue)
    {
        currentPage = new com.aspose.drawing.path.Page(pageModel.leftMargin, pageModel.topMargin);
        fontHelper = new aspose.pcl.font2.SoftFontManager(this);
        textMeasurer = new aspose.pcl.font2.TextMeasurer2();
        charset =  "ISO-8859-1";
        commandStack = new java.util.Stack<Instruction>();
        cursorStack = new java.util.ArrayList<Point2D.Float>();
        // The parser supplies the input queue read by run and the output queue receives the
        // finished pages.
        parser = p_parser;
        outputQueue = p_outputQueue;
        primaryFont.setMetrics(textMeasurer.fontMetrics(primaryFont.getGlyphFont().getFont()));
        secondaryFont.setMetrics(textMeasurer.fontMetrics(secondaryFont.getGlyphFont().getFont()));
        logicalPage = new aspose.pcl.encoder.LogicalPage(pageModel);
        raster = new RasterWriter(logicalPage);
    }

    /**
     * Runs a thread, making this object a runnable.
     */
    @Override
    public final void run()
    {
        // Any exit from the loop, normal or by exception, goes through the finally block, so the
        // consumer always receives the terminating page.
        try
        {
            // Every instruction, the first one included, is tested before handling, so an
            // end-of-file token is never pushed or applied.
            Instruction i = (Instruction)parser.getCommandsQueue().take();
            while (!(i.isEndOfFile()))
            {
                PclComposer composer = this;
                // Every instruction, text or not, is recorded for the current page; createNewPage
                // replaces the stack so it only covers instructions since the last page break.
                composer.commandStack.push(i);
                if (i.isText())
                {
                    String text = ((aspose.pcl.token.TextToken)i).getText();
                    // Unless charset holds the ISO-8859-1 literal, the text's ISO-8859-1 bytes are
                    // decoded again in that charset; otherwise the text is used unchanged.
                    String convertedString = composer.charset != "ISO-8859-1" ? new String(text.getBytes("ISO-8859-1"), composer.charset) : text;
                    convertedString.equals("PCL");
                    convertedString.equals("Amt.");
                    // readLine splits on \n, \r or \r\n and drops the terminators, so "a\n\nb" is
                    // handled as three lines with the middle one empty, while an empty text yields
                    // no lines at all.
                    LineNumberReader reader = new LineNumberReader(new StringReader(convertedString));
                    Rectangle2D textBounds;
                    String line = null;
                    while ((line = reader.readLine()) != null)
                    {
                        // The page break happens before the line is measured or placed, whenever
                        // LayoutMath.isBeyondLimit returns false for the logical page.
                        if (!(aspose.pcl.font2.LayoutMath.isBeyondLimit(composer.logicalPage)))
                        {
                            composer.createNewPage();
                        }
                        System.out.println(line);
                        // Width and height come from whichever font primaryFontActive selects at
                        // this moment.
                        textBounds = composer.textMeasurer.measureText(line, composer.currentFont());
                        // With no open run the line always starts a new GlyphRun at the cursor.
                        if (composer.currentText == null)
                        {
                            composer.addText(line, textBounds);
                        }
                        else
                        {
                            // hitTestEnd compares the open run's bounds, location, line gap and
                            // font size with the logical page; when it accepts, the line extends
                            // that run by its measured width, otherwise a new run is started.
                            if (aspose.pcl.font2.LayoutMath.hitTestEnd(
                                composer.logicalPage,
                                new Rectangle2D.Float(composer.currentText.getBounds().getX(), composer.currentText.getBounds().getY(), composer.currentText.getBounds().getWidth(), composer.currentText.getBounds().getHeight()),
                                new Point2D.Float(composer.currentText.getLocation().getX(), composer.currentText.getLocation().getY()),
                                composer.currentText.getFont().getLineGap(), composer.currentText.getFont().getSize())
                                )
                            {
                                composer.currentText.appendText(line, (float)textBounds.getWidth());
                            }
                            else
                            {
                                composer.addText(line, textBounds);
                            }
                        }
                        // A non-empty line whose last character code is above 13 moves the cursor
                        // along the line by its measured width; an empty line, or one ending in a
                        // lower code, moves forward by the font's descent instead.
                        if (line.length() > 0 && ((int)line.charAt(line.length() - 1)) > 13)
                        {
                            aspose.pcl.font2.LayoutMath.nudgeForward(composer.logicalPage, (float)textBounds.getWidth());
                        }
                        else
                        {
                            aspose.pcl.font2.LayoutMath.moveForward(composer.logicalPage, composer.currentFont().getDescent());
                        }
                    }
                    reader.close();
                }
                else
                {
                    // The instruction calls back into the Composer methods of this object to carry
                    // out its effect.
                    i.apply(composer);

                    // Any instruction other than a position tag closes the open run, so the next
                    // text starts a new GlyphRun; after a position tag, hitTestEnd decides whether
                    // the run continues.
                    if (!(i instanceof aspose.pcl.token.commands.position.PositionTag))
                    {
                        composer.currentText = null;
                    }
                }
                // take blocks until the parser supplies another instruction.
                i = (Instruction)parser.getCommandsQueue().take();
            }
        }
        catch (InterruptedException ex)
        {
            // Checked failures are rethrown unchecked; the finally block still queues the last
            // page and the terminator.
            throw new RuntimeException(ex);
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }
        finally
        {
            try
            {
                // A page is only queued when its page size has positive height.
                if (this.currentPage.pageSize.getHeight() > 0)
                {
                    outputQueue.put(this.currentPage);
                }
                // an empty flagged page marks the end of the output
                com.aspose.drawing.path.Page terminator = new com.aspose.drawing.path.Page(0, 0);
                terminator.hasBorder = true;
                // put blocks while a bounded queue is full, so this thread waits for the consumer.
                outputQueue.put(terminator);
            }
            catch (InterruptedException ex)
            {
                throw new RuntimeException("Exception catched: ", ex);
            }
        }
    }

    /**
     * Moves cursor position along X-axis.
     * @param p_x - Horizontal move value.
     * @param p_isAbsolute - <b>true</b> if the value should be just set; <b>false</b> if the position should be moved by the value.
     */
    @Override
    public final void moveXPosition(float p_x, boolean p_isAbsolute)
    {
        // An absolute move sets the position along the line; a relative one nudges it forward by
        // p_x, which may be negative.
        if (p_isAbsolute)
        {
            aspose.pcl.font2.LayoutMath.setPositionAlongLine(logicalPage, p_x);
        }
        else
        {
            aspose.pcl.font2.LayoutMath.nudgeForward(logicalPage, p_x);
        }
    }

    /**
     * Moves cursor position along Y-axis.
     * @param p_y - Vertical move value.
     * @param p_isAbsolute - <b>true</b> if the value should be just set; <b>false</b> if the position should be moved by the value.
     */
    @Override
    public final void moveYPosition(float p_y, boolean p_isAbsolute)
    {
        // An absolute value sets the line start; a relative one shifts the line by p_y.
        if (p_isAbsolute)
        {
            aspose.pcl.font2.LayoutMath.setLineStart(logicalPage, p_y);
        }
        else
        {
            aspose.pcl.font2.LayoutMath.shiftLine(logicalPage, p_y);
        }
    }

    /**
     * Performs a full line feed operation.
     */
    @Override
    public final void performLineFeed()
    {
        // The feed distance is the active font's descent; the half line feed below uses half of
        // it, so a descent of 4 gives a step of 2.
        aspose.pcl.font2.LayoutMath.shiftPosition(logicalPage, currentFont().getDescent());
    }

    /**
     * Performs a half line feed operation.
     */
    @Override
    public final void performHalfLineFeed()
    {
        aspose.pcl.font2.LayoutMath.shiftPosition(logicalPage, 0.5f * currentFont().getDescent());
    }

    /**
     * Performs a carriage return operation.
     */
    @Override
    public final void performCarriageReturn()
    {
        // Only the position along the line is reset; the line stays where it is.
        aspose.pcl.font2.LayoutMath.resetToLineStart(logicalPage);
    }

    /**
     * Performs a space operation.
     */
    @Override
    public final void performSpace()
    {
        // With no open run, a space just moves the cursor by one character cell and adds no glyph.
        if (currentText == null)
        {
            aspose.pcl.font2.LayoutMath.advanceByChars(logicalPage, 1);
        }
        else if (aspose.pcl.font2.LayoutMath.hitTestEnd(
            logicalPage,
            new Rectangle2D.Float(currentText.getBounds().getX(), currentText.getBounds().getY(), currentText.getBounds().getWidth(), currentText.getBounds().getHeight()),
            new Point2D.Float(currentText.getLocation().getX(), currentText.getLocation().getY()),
            currentText.getFont().getLineGap(), currentText.getFont().getSize())
            )
        {
            // the space is appended to the current text
            float dx = aspose.pcl.font2.LayoutMath.charWidthScale(logicalPage.getRotation());
            // The space becomes part of the run, and the cursor moves by the same dx so text and
            // cursor stay in step.
            currentText.appendText(" ", dx);
            aspose.pcl.font2.LayoutMath.nudgeForward(logicalPage, dx);
        }
        else
        {
            // When the cursor is not at the run's end, the space moves the cursor without touching
            // the run.
            aspose.pcl.font2.LayoutMath.advanceByChars(logicalPage, 1);
        }
    }

    /**
     * Performs a backspace operation.
     */
    @Override
    public final void performBackspace()
    {
        aspose.pcl.font2.LayoutMath.retreatByChar(logicalPage);
    }

    /**
     * Performs a horizontal tab operation.
     */
    @Override
    public final void performHorizontalTab()
    {
        // A fixed count of 8 is passed to advanceByChars, whatever the current column.
        aspose.pcl.font2.LayoutMath.advanceByChars(logicalPage, 8);
    }

    /**
     * Pushes current cursor position to cursor position stack.
     */
    @Override
    public final void pushCursorPosition()
    {
        //~ pushing current cursor position to stack
        cursorStack.add(0, (Point2D.Float)logicalPage.getScale().clone());
    }

    /**
     * Pops the cursor position from cursor position stack and applies it.
     */
    @Override
    public final void popCursorPosition()
    {
        //~ popping current cursor position from stack
        this.logicalPage.setOffset(this.cursorStack.remove(0));
    }

    /**
     * Sets the primary font as active.
     */
    @Override
    public final void setPrimaryFontAsActive()
    {
        // The flag only decides which font currentFont returns; neither font object changes.
        primaryFontActive = true;
    }

    /**
     * Sets the secondary font as active.
     */
    @Override
    public final void setSecondaryFontAsActive()
    {
        primaryFontActive = false;
    }

    /**
     * Tells whether the primary font is active or not.
     * @return <b>true</b> if the primary font is active; <b>false</b> if the secondary font is active.
     */
    @Override
    public final boolean isPrimaryFontActive()
    {
        return primaryFontActive;
    }

    /**
     * Sends the current page to the output queue and starts a new one.
     */
    @Override
    public final void createNewPage()
    {
        try
        {
            // A page without height is dropped rather than queued.
            if (currentPage.pageSize.getHeight() > 0)
            {
                outputQueue.put(currentPage);
            }
        }
        catch (InterruptedException ex)
        {
            throw new RuntimeException("Exception catched: ", ex);
        }
        // A fresh page at the margins and a new path on the canvas are started, the open run is
        // closed so text cannot be appended to a run on the old page, and the instruction record
        // starts empty.
        resetPage();
        currentText = null;
        commandStack = new java.util.Stack<Instruction>();
    }

    /**
     * Changes the source type from active HMI to one of the rasters.
     * @param p_isForeground - <b>true</b> for the foreground raster; <b>false</b> for the background raster.
     */
    @Override
    public final void changeActiveHMI(boolean p_isForeground)
    {
    }

    /**
     * Starts the raster by an appropriate id.
     * @param p_rasterId - Raster identifier.
     */
    @Override
    public final void startCurrentRaster(int p_rasterId)
    {
    }

    /**
     * Ends the raster.
     * @param p_isForeground - <b>true</b> for the foreground raster; <b>false</b> for the background raster.
     */
    @Override
    public final void endCurrentRaster(boolean p_isForeground)
    {
    }

    /**
     * Places one measured line as a new GlyphRun on the current page and makes it the open run
     * that later lines and spaces may extend.
     */
    private void addText(String p_text, Rectangle2D p_bounds)
    {

        // The anchor is derived from the canvas cursor, the font's cap height and strike offset
        // and the text width.
        Point2D.Float p = aspose.pcl.font2.LayoutMath.anchorPoint(logicalPage, this.currentFont().getCapHeight(), this.currentFont().getStrikeOffset(), (float)p_bounds.getWidth());

        // The drawing font is looked up by the active font's name, its ascent and its style flags.
        com.aspose.drawing.model.FontMetrics2 metrics2 = com.aspose.fonts.SystemFontFinder.getInstance().findFont(this.currentFont().getName(), this.currentFont().getAscent(), this.currentFont().getStyleFlags());
        // Both colour arguments come from the 0,0,0 Color2 fields, and the run's size is the
        // measured width and height.
        currentText = new com.aspose.drawing.path.GlyphRun(metrics2, toColor(zeroColor), toColor(zeroColorCopy), new com.aspose.ms.System.Drawing.PointF(
            p.x, p.y),
            p_text, new com.aspose.ms.System.Drawing.SizeF((float)p_bounds.getWidth(), (float)p_bounds.getHeight()), 0.0f);

        // A non-zero line cap, set through setPrintDirection, turns into a rotation of the run.
        if (this.logicalPage.getLineCap() != 0)
        {

            // getQuadrantRotateInstance rotates by whole quarter turns about the given point; the
            // integer division makes 90 give -1 quadrant and 270 give -3, and a value below 90
            // gives 0.
            AffineTransform transform = AffineTransform.getQuadrantRotateInstance(
                -this.logicalPage.getLineCap() / 90,
                this.logicalPage.getScale().x,
                this.logicalPage.getScale().y);
            double[] d = new double[6];
            // getMatrix fills the six values in the order m00, m10, m01, m11, m02, m12, and they
            // are passed on in that order.
            transform.getMatrix(d);
            com.aspose.drawing.model.Matrix m = new com.aspose.drawing.model.Matrix((float)d[0], (float)d[1], (float)d[2], (float)d[3], (float)d[4], (float)d[5]);

            currentText.setTransform(m);
        }
        // The run joins the page as soon as it is created, before any later appends.
        currentPage.accept(currentText);
    }

    /**
     * Converts a document colour to a drawing colour for a text run.
     */
    private static com.aspose.drawing.model.Color2 toColor(Color2 color)
    {
        java.awt.color.ColorSpace s = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB);
        if (color.colorSpace.equals(ColorSpace2.CMY))
        {
            s = java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB);
        }

        // Only the red, green and blue components, cast to int, reach the result, whatever the
        // colour space.
        return com.aspose.drawing.model.Color2.fromRgb((int)color.red, (int)color.green, (int)color.blue);
    }

    /**
     * Returns the font selected by primaryFontActive; every measurement and anchor calculation
     * goes through here.
     */
    private FontInfo2 currentFont()
    {
        if (primaryFontActive)
        {
            return primaryFont;
        }
        else
        {
            return secondaryFont;
        }
    }

    /**
     * Only the page and the canvas path are reset; callers that also need to drop the open run or
     * the instruction record do it themselves, as createNewPage does.
     */
    private void resetPage()
    {
        currentPage = new com.aspose.drawing.path.Page(pageModel.leftMargin, pageModel.topMargin);
        logicalPage.beginPath();
    }

    private Parser parser;

    private BlockingQueue<com.aspose.drawing.path.Page> outputQueue;

    private com.aspose.drawing.path.Page currentPage;

    private FontInfo2 primaryFont = new aspose.pcl.document.FontInfo2(PclFont.getInstance("Courier New", 12.0f, 0));

    private FontInfo2 secondaryFont = new aspose.pcl.document.FontInfo2(PclFont.getInstance("Courier New", 12.0f, 0));

    private boolean primaryFontActive = true;

    private RenderSettings colorState = new aspose.pcl.imaging.RenderSettings(1);

    private int paletteControlId = 0;

    /**
     * Saved colour states keyed by palette control id; putCurrentColorStateById and
     * controlColorStates write to it.
     */
    private java.util.Map<Integer, RenderSettings> colorStateMap = new java.util.HashMap<Integer, RenderSettings>();

    /**
     * Used as a stack through push and pop, which both work at the list head.
     */
    private java.util.LinkedList<RenderSettings> colorStateStack = new java.util.LinkedList<RenderSettings>();

    private Color2 zeroColor = new aspose.pcl.document.Color2((short)0, (short)0, (short)0);

    /**
     * A clone, so the two colours passed to each GlyphRun are distinct objects.
     */
    private aspose.pcl.document.Color2 zeroColorCopy = (aspose.pcl.document.Color2)this.zeroColor.clone();

    private boolean sourceTransparent = false;

    private aspose.pcl.font2.TextStyleSink fontHelper;

    /**
     * pageModel.index and pageOrientation are fed back into PaperSizes.findSize when orientation
     * or size changes.
     */
    private PageModel2 pageModel = aspose.pcl.encoder.PaperSizes.findSize(2, 0);

    private int pageOrientation = 0;

    private int paperTray = 0;

    private PageCanvas logicalPage;

    private RasterWriter raster;

    private Margins rectArea = new aspose.pcl.encoder.Margins();

    private String charset;

    private aspose.pcl.font2.TextMeasurer2 textMeasurer;

    private GlyphRun currentText;

    private aspose.pcl.raster.ImageStore patternReader = new aspose.pcl.raster.ImageStore();

    private byte[] printableSymbols;

    private boolean underline;

    /**
     * Holds every instruction taken since the last createNewPage.
     */
    private java.util.Stack<Instruction> commandStack;

    /**
     * Cursor positions saved by pushCursorPosition, top at index 0.
     */
    private java.util.List<Point2D.Float> cursorStack;

    /**
     * {@inheritDoc}
     */
    @Override
    public final TextStyleSink getFontHelper()
    {
        return this.fontHelper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontInfo2 getCurrentFont(boolean p_isPrimary)
    {
        // Returns the primary slot for true and the secondary slot for false, whichever font is
        // active.
        return p_isPrimary ? this.primaryFont : this.secondaryFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentFont(FontInfo2 p_value, boolean p_isPrimary)
    {
        p_value.isFromSoftFont();
        // Only the chosen slot changes; which font is active stays as it was.
        if (p_isPrimary)
        {
            this.primaryFont = p_value;
        }
        else
        {
            this.secondaryFont = p_value;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontInfo2 getCurrentPrimaryFont()
    {
        return this.primaryFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentPrimaryFont(FontInfo2 p_value)
    {
        this.primaryFont = p_value;
        p_value.isFromSoftFont();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontInfo2 getCurrentSecondaryFont()
    {
        return this.secondaryFont;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentSecondaryFont(FontInfo2 p_value)
    {
        this.secondaryFont = p_value;
        p_value.isFromSoftFont();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RenderSettings getCurrentColorState()
    {
        return this.colorState;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentColorState(RenderSettings p_value)
    {
        this.colorState = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentColorStateById(int p_colorControlId)
    {
        RenderSettings cs;
        // An unknown id leaves the current state as it is; a known id has copyTo called on the
        // current state with the stored one as argument, and the stored object then becomes
        // current.
        if ((cs = this.colorStateMap.get(p_colorControlId)) != null)
        {
            this.colorState.copyTo(cs);
            this.colorState = cs;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void putCurrentColorStateById(int p_colorControlId)
    {
        // The current object itself is stored, not a copy, so later changes to it also show under
        // this id until a new state object replaces the current one.
        this.colorStateMap.put(p_colorControlId, this.colorState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void pushCurrentColorState()
    {
        this.colorStateStack.push(this.colorState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void popCurrentColorState()
    {
        RenderSettings cs;
        // pop takes the most recently pushed state; on an empty list LinkedList.pop throws
        // NoSuchElementException.
        if ((cs = this.colorStateStack.pop()) != null)
        {
            this.colorState.copyTo(cs);
            this.colorState = cs;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Map<Integer, RenderSettings> getColorStateMap()
    {
        return this.colorStateMap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LinkedList<RenderSettings> getColorStateStack()
    {
        return this.colorStateStack;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void controlColorStates(int p_mode)
    {
        // Mode 0 clears all saved states, resets the current one and sets the palette id to 0;
        // mode 1 clears only the stack; mode 2 drops the entry for the active palette id, unless
        // it is 0, and resets the current state; mode 6 saves a clone under the active id; other
        // modes do nothing.
        switch (p_mode)
        {
            case 2:
                if (this.paletteControlId != 0)
                {
                    if (this.colorStateMap.containsKey(this.paletteControlId))
                    {
                        this.colorStateMap.remove(this.paletteControlId);
                    }
                }
                this.colorState = new aspose.pcl.imaging.RenderSettings(1);
                break;
            case 0:
                this.colorStateMap.clear();
                this.colorState = new aspose.pcl.imaging.RenderSettings(1);
                this.paletteControlId = 0;
                break;
            case 1:
                this.colorStateStack.clear();
                break;
            case 6:
                // A clone is stored, unlike putCurrentColorStateById, so later edits to the
                // current state do not change the saved entry.
                RenderSettings state = (RenderSettings)this.colorState.clone();
                this.colorStateMap.put(this.paletteControlId, state);
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getPaletteControlId()
    {
        return this.paletteControlId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPaletteControlId(int p_value)
    {
        this.paletteControlId = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSourceTransparent()
    {
        return this.sourceTransparent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setSourceTransparent(boolean p_value)
    {
        this.sourceTransparent = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final PageModel getCurrentPageModel()
    {
        return this.pageModel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentPageModel(PageModel p_value)
    {
        // Only PageModel2 is accepted; any other model throws IllegalArgumentException.
        if (p_value instanceof aspose.pcl.encoder.PageModel2)
        {
            this.pageModel = (aspose.pcl.encoder.PageModel2)p_value;
            this.logicalPage.applyState(p_value);
            // The old page is replaced without being queued.
            resetPage();
        }
        else
        {
            throw new IllegalArgumentException("Must be Pcl5PageModel");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCurrentPageOrientation()
    {
        return this.pageOrientation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentPageOrientation(int p_value)
    {
        // An unchanged orientation returns early, so the page is not reset.
        if (this.pageOrientation == p_value)
        {
            return;
        }
        this.pageOrientation = p_value;
        // The paper size index stays the same while the orientation changes, so the size table
        // supplies the matching rotated model.
        this.pageModel = aspose.pcl.encoder.PaperSizes.findSize(this.pageModel.index, this.pageOrientation);
        this.logicalPage.applyState(this.pageModel);

        resetPage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCurrentPaperTray()
    {
        return this.paperTray;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentPaperTray(int p_value)
    {
        this.paperTray = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final PageCanvas getCurrentLogicalPage()
    {
        return this.logicalPage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentLogicalPage(PageCanvas p_value)
    {
        this.logicalPage = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] getCurrentPrintableSymbols()
    {
        return this.printableSymbols;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCurrentPrintableSymbols(byte[] p_value)
    {
        this.printableSymbols = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPageParameters(PageParameters p_params)
    {
        boolean markForRecreation = false;
        // A negative value leaves a setting unchanged; the vertical pitch value is taken as the
        // orientation and, for example, 1 while the orientation is 0 sets orientation 1 and marks
        // the page for recreation.
        if ((p_params.getVerticalPitch() >= 0) && p_params.getVerticalPitch() != this.pageOrientation)
        {
            this.pageOrientation = p_params.getVerticalPitch();
            markForRecreation = true;
        }
        if ((p_params.getColumnCount() >= 0) && p_params.getColumnCount() != this.pageModel.index)
        {
            // The orientation just set is used in this lookup, and the result is copied before it
            // is kept and applied to the canvas.
            PageModel2 temp = aspose.pcl.encoder.PaperSizes.findSize(p_params.getColumnCount(), this.pageOrientation);
            this.logicalPage.getLineWidth();
            this.pageModel = temp.copy();
            this.logicalPage.applyState(this.pageModel);
            markForRecreation = true;
        }
        int paperTrayIndex;
        if
            ((p_params.getHorizontalPitch() >= 0)
            &&
            ((paperTrayIndex = aspose.pcl.encoder.PaperSizes.getTrayCode(p_params.getHorizontalPitch())) != -1)
            &&
            this.paperTray != paperTrayIndex
            )
        {
            this.paperTray = paperTrayIndex;
        }
        // When tryRender reports a change, the canvas path is closed and reopened and a fresh page
        // replaces the current one without queuing it.
        if (this.logicalPage.tryRender(p_params, markForRecreation))
        {
            this.logicalPage.endPath();
            this.logicalPage.beginPath();
            resetPage();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setPrintDirection(int p_value)
    {
        FontMetrics fm = this.currentFont().getMetrics();
        fm.getHeight();
        fm.getAscent();
        fm.getDescent();
        this.currentFont().getDescent();
        // The only lasting effect is the line cap on the canvas, which addText turns into a
        // quarter-turn rotation of each new run.
        this.logicalPage.setLineCap(p_value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RasterWriter getRaster()
    {
        return this.raster;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setRaster(RasterWriter p_value)
    {
        this.raster = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final GraphicsTarget getPlot()
    {
        // Always null, so callers must handle a missing plot.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void startCurrentPlot(int p_plotId)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void endCurrentPlot(boolean p_undoFromSoftfont)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Margins getRectArea()
    {
        return this.rectArea;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setRectArea(Margins p_value)
    {
        this.rectArea = p_value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void fillCurrentRectangularArea(PatternType p_patternType)
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final FontLoaderBase getFontReader()
    {
        // Always null, so callers must handle a missing font reader.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final aspose.pcl.raster.ImageStore getPatternReader()
    {
        return this.patternReader;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setUnderline(boolean p_value)
    {
        this.underline = p_value;
        // The flag is kept here and also passed to the font helper's setEnabled.
        this.fontHelper.setEnabled(p_value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean getUnderline()
    {
        return this.underline;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final PclDocument getDocument()
    {
        // Always null, so callers must handle a missing document.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setParser(Parser p_parser)
    {
        // run fetches the parser's queue before every take, so a parser set while running is used
        // from the next instruction on.
        this.parser = p_parser;
    }


}
