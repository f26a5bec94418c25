package aspose.pcl.composer;

import aspose.pcl.token.Instruction;
import aspose.pcl.pagecommands.PageParameters;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.commands.PassthroughCommand;
import aspose.pcl.attribute.MoveAbsolute;
import aspose.pcl.document.BoundedElement;
import aspose.pcl.document.Color2;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.document.DocumentUtils;
import aspose.pcl.document.FontInfo;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.PagePattern;
import aspose.pcl.document.PathGroup;
import aspose.pcl.document.PclDocument;
import aspose.pcl.document.PendingRaster;
import aspose.pcl.document.RasterImage;
import aspose.pcl.document.Shape2;
import aspose.pcl.document.TextBlock;
import aspose.pcl.font.BitmapGlyphCollection;
import aspose.pcl.font.PclFont;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.font.parser.SoftFontLoader;
import aspose.pcl.encoder.Device;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.encoder.ImageEncoder;
import aspose.pcl.encoder.Margins;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.encoder.PageModel;
import aspose.pcl.encoder.PaperSizes;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.encoder.Pcl6PageModel;
import aspose.pcl.encoder.RasterWriter;
import aspose.pcl.encoder.StorageScope;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.SoftFontManager;
import aspose.pcl.font2.TextMeasurer2;
import aspose.pcl.font2.TextStyleSink;
import aspose.pcl.drawing.CanvasRenderer;
import aspose.pcl.drawing.GraphicsTarget;
import aspose.pcl.drawing.PathBuilder;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.parser.Parser;
import aspose.pcl.raster.ImageStore;
import aspose.pcl.raster.Pcl6ImageStore;

import java.awt.FontMetrics;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * PDF Composer class. Implements all the drawing elements
 * of the PDF document.
 * </p>
 */
public final class Pcl6PdfComposer implements Composer {

	private static float unitScale = LayoutMath.screenDpiRatio();
	
	private Parser parser;
	private PDFComposer pdfComposer;

	private FontInfo2 fontInfo = new FontInfo2(PclFont.getInstance("Courier New", 12.0F, 0));
	private LinkedList<GraphicsState> colorStateEntries = new LinkedList<GraphicsState>();
	private GraphicsState colorState = new GraphicsState();
	private int colorStateIndex;

	private Pcl6PageModel logicalPageInfo = PaperSizes.getPaperSize(2, 0);
	private int orientationNum = 0;
	private int paperBinsLookupIndex = 0;
	private Device logicalPage;
	private ImageEncoder raster;
	private CanvasRenderer plot;

	private SoftFontLoader fontCache = new SoftFontLoader();

	private Pcl6ImageStore imageCache;

	private PclDocument document = new PclDocument();
	private PathGroup arduitFragment;
	private BoundedElement fragment;
	private FontInfo textSpan;

	private boolean pageBegin = true;

	private int pageCount = 0;

	private SoftFontManager fontHelper = new SoftFontManager(this);

	// Measures text and font metrics
	private TextMeasurer2 encoder = new TextMeasurer2();

	// Printable Symbols parameter
	private byte[] symSet;

	// The recorder of commands
	private LinkedList<Instruction> commandsRecorder = new LinkedList<Instruction>();
	
	public Pcl6PdfComposer() {
		fontInfo.setMetrics(encoder.fontMetrics(fontInfo.getGlyphFont().getFont()));

		logicalPage = new Device(logicalPageInfo);
		// The state starts out referring to the page's own cursor object rather than a copy.
		colorState.clipOffset = logicalPage.getScale();
		raster = new ImageEncoder(logicalPage);

		plot = new CanvasRenderer(this);

		imageCache = new Pcl6ImageStore(this);

		// Creates the first section, so emitCurrentElement always has a section to add to.
		initSection();
	}

	/**
	 * Run composition
	 */
	@Override
	public final void run() {
		try {
			Instruction token = (Instruction) parser.getCommandsQueue().take();
			while (!token.isEndOfFile()) {
				if (pdfComposer != null) {
					// In pass-through mode, non-command tokens go to the PDF composer. A
					// BaseCommand that is not a PassthroughCommand leaves the mode, restores the
					// saved state and is then recorded and applied below. PassthroughCommand tokens
					// seen in this mode are neither forwarded nor applied.
					if (token instanceof BaseCommand == false) {
						pdfComposer.processCommand(token);
					} else if (token instanceof PassthroughCommand == false) {
						pdfComposer = null;
						restoreState();
					}
				}
				if (pdfComposer == null) {
					// Save the command into the recorder
					commandsRecorder.push(token);

					// Every command except an absolute move ends the current text run
					if (!(token instanceof MoveAbsolute)) {
						// Closing the run before apply makes any text after this command start a
						// new run. MoveAbsolute keeps the run, so showText can still extend it.
						endTextRun(false);
					}

					token.apply(this);
				}

				// The end-of-file token ends the loop without being applied or recorded.
				if ((token = (Instruction) parser.getCommandsQueue().take()).isEndOfFile()) {
					break;
				}
			}
		} catch (InterruptedException exp) {
		} catch (IOException ex) {
			// run() cannot throw checked exceptions, so I/O failures are rethrown unchecked.
			throw new RuntimeException(ex);
		} finally {
			finishDocument();
		}
	}

	/**
	 * Sets the X position of the cursor.
	 *
	 * @param value Position to set cursor to.
	 * @param isAbsolute Flag that indicates if the operation is absolute.
	 */
	@Override
	public final void moveXPosition(float value, boolean isAbsolute) {
		if (isAbsolute) {
			LayoutMath.setPositionAlongLine(logicalPage, value);
		} else {
			LayoutMath.nudgeForward(logicalPage, value);
		}
	}

	/**
	 * Sets the Y position of the cursor.
	 *
	 * @param value Position to set cursor to.
	 * @param isAbsolute Flag that indicates if the operation is absolute.
	 */
	@Override
	public final void moveYPosition(float value, boolean isAbsolute) {
		if (isAbsolute) {
			LayoutMath.setLineStart(logicalPage, value);
		} else {
			LayoutMath.shiftLine(logicalPage, value);
		}

		// The page offset is the cursor scaled by the unit scale and the transform scale, with y
		// negated. Cursor (100, 200), unit scale 2 and transform scales 1 give (200, -400).
		float x = logicalPage.getScale().x * logicalPage.getUnitScale() * colorState.transform.scaleX;
		float y = logicalPage.getScale().y * (-logicalPage.getUnitScale() * colorState.transform.scaleY);
		logicalPage.setOffset(new Point2D.Float(x, y));
		plot.setPosition(LayoutMath.offsetPointByRotation(logicalPage, colorState, 0.0F, 0.0F));
	}

	/**
	 * Performs line feed.
	 */
	@Override
	public final void performLineFeed() {
		// A line feed moves by the font descent; a half line feed moves by half of it.
		LayoutMath.shiftPosition(logicalPage, fontInfo.getDescent());
	}

	/**
	 * Performs half line feed.
	 */
	@Override
	public final void performHalfLineFeed() {
		LayoutMath.shiftPosition(logicalPage, fontInfo.getDescent() * 0.5F);
	}

	/**
	 * Performs carriage return.
	 */
	@Override
	public final void performCarriageReturn() {
		LayoutMath.resetToLineStart(logicalPage);
	}

	/**
	 * Performs move forward horizontal.
	 */
	@Override
	public final void performSpace() {
		// in case text run is empty
		if (textSpan == null) {
			LayoutMath.advanceByChars(logicalPage, 1);
		}
		else {
			// Right is stored scaled by unitScale, so it is divided back before the hit test.
			Rectangle2D.Float r = LayoutMath.makeRectangle(fragment.getLeft(),
					fragment.getTop(),
					fragment.getRight() / unitScale,
					fragment.getBottom());
			boolean onRectangle = LayoutMath
					.hitTestEndWithWidth(
							logicalPage,
							colorState.transform.rotation,
							r,
							new Point2D.Float(fragment.getLeft(), fragment.getTop()),
							textSpan.encoding.getDescent(),
							textSpan.encoding.getAscent(),
							fontInfo.getAdvanceWidth());

			// If the cursor is not at the end of the current run, a space is only a one-character
			// move.
			if (!onRectangle) {
				LayoutMath.advanceByChars(logicalPage, 1);
				return;
			}

			float d = LayoutMath.charWidthScale(logicalPage.scaleFactor());

			// Otherwise the space joins the run's text, so the next text can keep extending the
			// same block.
			textSpan.name += " ";
			fragment.setRight(fragment.getRight() + d * unitScale);

			LayoutMath.nudgeForward(logicalPage, d);
		}
	}

	/**
	 * Performs backspace.
	 */
	@Override
	public final void performBackspace() {
		LayoutMath.retreatByChar(logicalPage);
	}

	/**
	 * Performs horizontal tab.
	 */
	@Override
	public final void performHorizontalTab() {
		// A tab advances eight characters.
		LayoutMath.advanceByChars(logicalPage, 8);
	}

	/**
	 * Save position of cursor
	 */
	@Override
	public final void pushCursorPosition() {
		// TODO Implement it
	}

	/**
	 * Restore position of cursor
	 */
	@Override
	public final void popCursorPosition() {
		// TODO Implement it
	}

	/**
	 * Set primary font in active state.
	 */
	@Override
	public final void setPrimaryFontAsActive() {
		// Nothing to do here.
	}

	/**
	 * Is primary font in active state.
	 * @return Returns true for the PDF backend.
	 */
	@Override
	public final boolean isPrimaryFontActive() {
		return true;
	}

	/**
	 * Set secondary font in active state.
	 */
	@Override
	public final void setSecondaryFontAsActive() {
	}

	/**
	 * Creates new page.
	 */
	@Override
	public final void createNewPage() {
		// resetPage clears the fragment and marks a page start, so the next element brings a new
		// page marker.
		resetPage();
		endTextRun(true);

		// Clear the recorded commands
		commandsRecorder = new LinkedList<Instruction>();
	}

	/**
	 * Ends current plot and releases pattern.
	 */
	public final void finishPlot() {
		endCurrentPlot(true);
		imageCache.releasePattern();
	}

	/**
	 * Changes active HMI.
	 * @param isSourceTransparent Flag that indicates if source is transparent.
	 */
	@Override
	public final void changeActiveHMI(boolean isSourceTransparent) {
	}

	/**
	 * Starts a new raster
	 * @param compression Compression mode.
	 */
	@Override
	public final void startCurrentRaster(int compression) {
		beginImage();
		emitCurrentElement();
	}

	/**
	 * Ends current raster.
	 * @param skipCurrentRow Flag that indicates if to skip current row.
	 */
	@Override
	public final void endCurrentRaster(boolean skipCurrentRow) {
		if (fragment != null && fragment instanceof RasterImage) {
			RasterImage pf = (RasterImage) fragment;

			pf.data = raster.takeData();
			pf.format = raster.getFormat();

			pf.setLeft(raster.getOrigin().x);
			pf.setTop(raster.getOrigin().y);

			// Size is the reciprocal of the raster scale: a scale of 0.5 gives a width of 2.
			pf.width = 1.0F / raster.getScale();
			pf.height = 1.0F / raster.getDefaultScale();

			pf.setRight(raster.getXScale());
			pf.setBottom(raster.getYScale());

			// With a transparent color and an opaque source, add a hidden copy with white as transparent color.
			if (pf.transparentColor != null && !colorState.clipped) {
				RasterImage cp = (RasterImage) pf.clone();
				cp.transparentColor = new Color2((short) 255, (short) 255, (short) 255);
				cp.visible = false;

				fragment = cp;
				emitCurrentElement();
			}
		}
	}

	/**
	 * Defines a new pattern.
	 * @param id Pattern id.
	 * @param storageScope Scope the pattern is stored in.
	 */
	public final void definePattern(int id, StorageScope storageScope) {
		beginImage();

		if (fragment == null || !(fragment instanceof RasterImage)) {
			return;
		}

		// Create new pattern
		PagePattern pattern = new PagePattern(id, raster.getWidth(), raster.getHeight());
		pattern.setAspectRatio(raster.getXScale());
		pattern.setMinVal(raster.getYScale());
		pattern.setMaxVal(colorState.smoothing);

		if (colorState.penOffset != null) {
			pattern.setEncoding(colorState.penOffset);
		}

		// Save new pattern to the map of its scope
		Map images;
		// TEMPORARY patterns go to the current graphics state's map, PAGE patterns to the
		// page-local map, and every other scope to the inherited map. A repeated id replaces the
		// earlier pattern in that map.
		switch (storageScope) {
			case TEMPORARY:
				images = imageCache.composer.colorState.objectMap;
				break;
			case PAGE:
				images = imageCache.localImages;
				break;
			default:
				images = imageCache.inheritedImages;
				break;
		}
		images.put(id, pattern);

		// finishRaster writes its data into this pattern, so definePattern must run before it.
		imageCache.pattern = pattern;
	}

	/**
	 * Finishes raster and stores it.
	 */
	public final void finishRaster() {
		endCurrentRaster(false);

		if (fragment == null || !(fragment instanceof RasterImage)) {
			return;
		}

		RasterImage pf = (RasterImage) fragment;

		if (pf.data == null) {
			return;
		}

		// The cast expects the pattern that definePattern set.
		PagePattern pattern = (PagePattern) imageCache.pattern;
		pattern.setData(pf.data);
		pattern.setFormat(pf.format);
	}

	/**
	 * Starts plot of the shape.
	 * @param fillMode Fill mode.
	 */
	@Override
	public final void startCurrentPlot(int fillMode) {
		plot.setMode(fillMode);
	}

	/**
	 * Ends current plot.
	 * 
	 * @param isRasterPlane Flag that indicates if this is a raster plane.
	 */
	@Override
	public final void endCurrentPlot(boolean isRasterPlane) {
		// Nothing was plotted, so there is nothing to emit.
		if (!plot.used) return;

		// For a raster plane, the text cursor follows the plot position.
		if (isRasterPlane) {
			logicalPage.getScale().x = plot.getPosition().x;
			logicalPage.getScale().y = plot.getPosition().y;
		}		

		List<Shape2> fragmentList = plot.getPointList();

		// Shapes are emitted in plot order; the current fragment ends up as the last shape.
		for (Shape2 fragment : fragmentList) {
			this.fragment = fragment;
			this.emitCurrentElement();
		}
	}

	/**
	 * Fills the current rectangular area using the specified pattern.
	 * @param patternId Id of the pattern to use.
	 */
	@Override
	public final void fillCurrentRectangularArea(PatternType patternId) {
		// Do nothing
	}

	/**
	 * Begin image composition
	 */
	private void beginImage() {
		// Signal start of image
		raster.beginFrame(colorState);

		// Image element setup
		RasterImage pf;
		fragment = pf = new PendingRaster();

		// Handle orientation
		if (raster.getOffset() > 0) {
			pf.rotation = raster.getOffset();
		}

		// Apply pattern color as transparent color.
		if (colorState.foregroundColor != null && colorState.foregroundColor.colorSpace == ColorSpace2.Pattern) {
			pf.transparentColor = colorState.foregroundColor;
			pf.visible = false;
		}
	}

	/**
	 * Shows text on page
	 * @param text Text string.
	 * @param bounds Bounds of text string.
	 * @param hmiValues HMI values
	 * @param isRasterPlane Flag that indicates if this is a raster plane.
	 */
	public final void showText(char[] text, int[] bounds, int[] hmiValues, boolean isRasterPlane) {
		// Only text in a bitmap soft font is composed here, everything else goes to the plot.
		boolean useTjOperation = !fontInfo.isFromSoftFont() || fontInfo.getSoftFont() == null ||
				!(fontInfo.getSoftFont() instanceof BitmapGlyphCollection);

		if (useTjOperation || isRasterPlane) {
			// Let the plot draw the text
			plot.drawText(text, bounds, hmiValues, isRasterPlane);
		} else {
			String str = new String(text);
			boolean newRun = true;

			Rectangle2D size = encoder.measureText(str, fontInfo);

			// Check whether the text is all on one line
			if (textSpan != null && fragment != null) {
				Rectangle2D.Float r = LayoutMath.makeRectangle(fragment.getLeft(),
						fragment.getTop(),
						fragment.getRight() / unitScale,
						fragment.getBottom());
				boolean onRectangle = LayoutMath
						.hitTestWithWidth(
								logicalPage,
								r,
								new Point2D.Float(fragment.getLeft(), fragment.getTop()),
								textSpan.encoding.getDescent(),
								textSpan.encoding.getAscent(),
								fontInfo.getAdvanceWidth());

				if (onRectangle) {
					// The text is all on one line, so extend the current run
					textSpan.name += str;
					// We also need to extend the size of the text spanning the string
					logicalPage.getScale().x = fragment.getLeft();

					// Update the rect
					float added = (float) size.getWidth() * unitScale;
					((Rectangle2D.Float) size).width = fragment.getRight() / unitScale + (float) size.getWidth();
					fragment.setRight(fragment.getRight() + added);

					newRun = false;
				}
			}
			if (newRun) {
				addText(str, size);
			}

			// Now let's update the cursor
			LayoutMath.nudgeForward(logicalPage, (float) size.getWidth());
		}
	}

	/**
	 * Begin PDF output
	 */
	public final void beginPdfOutput() {
		// run() drops the PDF composer when a regular command ends pass-through mode, so each
		// entry into the mode creates a new one. The section and offset are handed over on every
		// call.
		if (pdfComposer == null) {
			pdfComposer = new PDFComposer();
			pdfComposer.setParser(parser);
			pdfComposer.setPcl6PassThrough(true);
			pdfComposer.setDocument(document);
		}

		if (pageBegin) {
			pdfComposer.setPcl6PageBegun(true);
		}
		
		pdfComposer.setCurrentSection(arduitFragment);
		pdfComposer.getCurrentLogicalPage().setOffset(logicalPage.getScale());
	}

	/**
	 * Add text
	 * 
	 * @param str Text string
	 * @param size Bounds of the text string
	 */
	private void addText(String str, Rectangle2D size) {
		Point2D.Float p = LayoutMath
				.anchorPoint(
						logicalPage,
						-fontInfo.getCapHeight(),
						-fontInfo.getStrikeOffset(),
						(float) size.getWidth());
		fragment = new TextBlock();
		if (colorState.transform.rotation != 0) {
			((TextBlock)fragment).spacing = colorState.transform.rotation;
		}
		fragment.setLeft(p.x);
		fragment.setTop(p.y);
		// Right holds the scaled text width, not a coordinate; readers divide it by unitScale to
		// get the unscaled width back.
		fragment.setRight((float) size.getWidth() * unitScale);
		fragment.setBottom((float) size.getHeight());

		// The block is emitted before its run is attached. The run is added to the same object, so
		// it still shows in the section. A null str leaves a block without runs.
		emitCurrentElement();

		// Create a new text run
		if (str != null) {
			textSpan = new FontInfo(str);
			textSpan.encoding = fontInfo.copy();

			plot.restoreGraphicsState(textSpan.encoding);

			((TextBlock) fragment).runs.add(textSpan);
		}
	}

	/**
	 * Adds page primitive
	 */
	private void emitCurrentElement() {
		// The first element of each page is preceded by a dirty TextBlock with one empty run as a
		// page marker. pageCount counts only pages that received an element.
		if (pageBegin) {
			FontInfo fi = new FontInfo();

			TextBlock lp = new TextBlock();
			lp.runs.add(fi);
			lp.markDirty(true);

			arduitFragment.segments.add(lp);

			pageCount++;
			pageBegin = false;
		}

		arduitFragment.segments.add(fragment);
	}

	/**
	 * Initialization of arduit fragment
	 */
	private void initSection() {
		arduitFragment = new PathGroup();
		document.getSections().add(arduitFragment);

		// Orientations above 1 set 180 on the section.
		if (orientationNum > 1) {
			arduitFragment.strokeWidth = 180.0F;
		}
		
		DocumentUtils util = new DocumentUtils();
		util.top = logicalPageInfo.height;
		util.left = logicalPageInfo.width;

		arduitFragment.transform = util;
	}

	/**
	 * Resets page state
	 */
	private void resetPage() {
		fragment = null;
		pageBegin = true;
		logicalPage.beginPath();
	}

	/**
	 * Stops current text run
	 * 
	 * @param forNewPage Flag that indicates if the run is stopped for a new page.
	 */
	private void endTextRun(boolean forNewPage) {
		if (textSpan != null) {
			BoundedElement fragment = this.fragment;
		}
		textSpan = null;

		if (forNewPage) {
			fragment = null;
		}
	}

	/**
	 * Removes elements without content and sections left empty from the document.
	 */
	private void finishDocument() {
		List<PathGroup> toRemove = new ArrayList<PathGroup>();
		
		for (int i = 0; i < document.getSections().size(); i++ )
		{
			boolean mainContainer = false;

			// A section with no content elements, or no elements at all, is removed from the
			// document.
			PathGroup pg = (PathGroup) document.getSections().get(i);
			PathGroup secondContainer = pg;

			if (secondContainer.segments.size() != 0)
			{
				// Elements are collected first and removed afterwards, so the list is not changed
				// while it is being indexed.
				List<BoundedElement> objectsToRemove = new ArrayList<BoundedElement>();

				for (int idx = 0; idx < secondContainer.segments.size(); idx++ )
				{
					if (!hasContent(secondContainer.segments.get(idx)))
					{
						objectsToRemove.add(secondContainer.segments.get(idx));
					}
					else
					{
						mainContainer = true;
					}
				}

				for (BoundedElement oObject : objectsToRemove)
				{
					secondContainer.segments.remove(oObject);
				}

				// If this section has no elements with content, then mark it for removal
				if (!mainContainer)
				{
					toRemove.add(pg);
				}

				// Drop a trailing dirty text block whose first run has no text
				if (secondContainer.segments.size() > 0)
				{
					BoundedElement oLastObject = secondContainer.segments.get(secondContainer.segments.size() - 1);

					if (oLastObject instanceof TextBlock)
					{
						TextBlock textBlock = (TextBlock) oLastObject;

						if (textBlock.isDirty())
						{
							// A page marker that ended up last has nothing after it, so it is
							// dropped. Dirty blocks always pass hasContent, so only this step can
							// remove them.
							FontInfo firstRun = textBlock.runs.get(0);
							if (firstRun.name == null)
							{
								secondContainer.segments.remove(oLastObject);
							}
						}
					}
				}
			}
			else
			{
				toRemove.add(pg);
			}
		}

		// Remove any sections selected as being blank
		for (PathGroup container : toRemove)
		{
			document.getSections().remove(container);
		}
	}

	/**
	 * Return true if the PagePrimitive has actual content
	 *
	 * @param fragment Element to check.
	 * @return Returns true if the element has content.
	 */
	private static boolean hasContent(BoundedElement fragment) {
		boolean result = false;
		boolean mainContainer = false;

		if (fragment instanceof TextBlock) {
			TextBlock textBlock = (TextBlock) fragment;

			// A dirty block counts as content whatever its runs hold.
			if (textBlock.isDirty()) return true;

			if (textBlock.runs.size() != 0) {
				for (int idx = 0; idx < textBlock.runs.size(); idx++) {
					FontInfo run = textBlock.runs.get(idx);

					// A run counts as content if it has non-whitespace text or a stroked encoding.
					if (run.name.trim().length() > 0
							|| run.encoding.isStroked()) {
						mainContainer = true;
						break;
					}
				}
			}

			result = mainContainer;
		}
		else if (fragment instanceof RasterImage)
		{
			// Raster images always count as content. Shapes count only with segments or texts;
			// other element types never do.
			result = true;
		}
		else if (fragment instanceof Shape2)
		{
			Shape2 pp = (Shape2) fragment;
			if (pp.segments.size() > 0 || pp.texts.size() > 0) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Gets PclDocument.
	 * @return Returns PclDocument.
	 */
	@Override
	public final PclDocument getDocument() {
		return document;
	}

	/**
	 * Gets font helper object
	 * @return Returns TextStyleSink.
	 */
	@Override
	public final TextStyleSink getFontHelper() {
		return fontHelper;
	}

	/**
	 * Gets current font.
	 * @param isSecondary Flag that indicates if the font is secondary.
	 * @return Returns FontInfo2.
	 */
	@Override
	public final FontInfo2 getCurrentFont(boolean isSecondary) {
		return fontInfo;
	}

	/**
	 * Sets current font.
	 * @param value Font to set as current.
	 * @param isSecondary Flag that indicates if the font is secondary.
	 */
	@Override
	public final void setCurrentFont(FontInfo2 value, boolean isSecondary) {
		// Only non-soft fonts get metrics from the measurer; soft fonts keep their own.
		if (!value.isFromSoftFont()) {
			value.setMetrics(encoder.fontMetrics(value.getGlyphFont().getFont()));
		}

		fontInfo = value;
	}

	/**
	 * Gets current primary font.
	 * @return Returns FontInfo2.
	 */
	@Override
	public final FontInfo2 getCurrentPrimaryFont() {
		return fontInfo;
	}

	/**
	 * Sets current primary font.
	 * @param value Font to set as current.
	 */
	@Override
	public final void setCurrentPrimaryFont(FontInfo2 value) {
		fontInfo = value;
		if (!value.isFromSoftFont()) {
			fontInfo.setMetrics(encoder.fontMetrics(fontInfo.getGlyphFont().getFont()));
		}
	}

	/**
	 * Gets current secondary font.
	 * @return Returns FontInfo2.
	 */
	@Override
	public final FontInfo2 getCurrentSecondaryFont() {
		return null;
	}

	/**
	 * Sets current secondary font.
	 * @param value Font to set as current.
	 */
	@Override
	public final void setCurrentSecondaryFont(FontInfo2 value) {
	}

	/**
	 * @return the colorState
	 */
	public final GraphicsState getGraphicsState() {
		return colorState;
	}

	/**
	 * Gets a graphics state by its depth.
	 * @param index Depth of the state.
	 * @return Returns the current state for the current depth, else the saved one.
	 */
	public final GraphicsState getSavedState(int index) {
		// Top entry
		if (index == colorStateIndex) return colorState;

		// Stored values
		return colorStateEntries.get(colorStateEntries.size() - 1 - index);
	}

	/**
	 * @return Returns the number of saved graphics states.
	 */
	public final int getStateDepth() {
		return colorStateIndex;
	}

	/**
	 * Saves graphics state.
	 */
	public final void saveState() {
		// The cursor is captured before cloning, so restoreState can put it back.
		colorState.clipOffset = (Point2D.Float) logicalPage.getScale().clone();
		colorStateEntries.push((GraphicsState) colorState.clone());

		// Remove all expired patterns
		imageCache.removeExpired();

		colorStateIndex++;
	}

	/**
	 * Restores graphics state.
	 */
	public final void restoreState() {
		// Remove all expired patterns
		imageCache.removeExpired();

		//  Restore color state
		colorState = colorStateEntries.pop();

		// Restore logical page
		logicalPage.setOffset((Point2D.Float) colorState.clipOffset.clone());

		colorStateIndex--;
	}

	/**
	 * Resets graphics state.
	 */
	public final void resetGraphicsState() {
		colorState = new GraphicsState();
	}

	/**
	 * Gets color state of the selected color.
	 * @return Returns RenderSettings.
	 */
	@Override
	public final RenderSettings getCurrentColorState() {
		return null;
	}

	/**
	 * Sets color state
	 * @param value Color state to set.
	 */
	@Override
	public final void setCurrentColorState(RenderSettings value) {
		
	}

	/**
	 * Sets current color state by Id
	 * @param id Color state Id
	 */
	@Override
	public final void setCurrentColorStateById(int id) {
		
	}

	/**
	 * Puts current color state Id
	 * @param id Color state Id
	 */
	@Override
	public final void putCurrentColorStateById(int id) {
		
	}

	/**
	 * Pushes current color state
	 */
	@Override
	public final void pushCurrentColorState() {
		
	}

	/**
	 * Pops current color state.
	 */
	@Override
	public final void popCurrentColorState() {
		
	}

	/**
	 * Gets color state map.
	 * @return Returns color state map.
	 */
	@Override
	public final Map<Integer, RenderSettings> getColorStateMap() {
		return null;
	}

	/**
	 * Gets color state stack.
	 * @return Returns color state stack.
	 */
	@Override
	public final LinkedList<RenderSettings> getColorStateStack() {
		return null;
	}

	/**
	 * Sets color control Id.
	 * @param id Control palette Id.
	 */
	@Override
	public final void controlColorStates(int id) {
		
	}

	/**
	 * Gets current Id of the control palette.
	 * @return Returns Id of the control palette.
	 */
	@Override
	public final int getPaletteControlId() {
		return 0;
	}

	/**
	 * Sets current Id of the control palette.
	 * @param value ID of the control palette.
	 */
	@Override
	public final void setPaletteControlId(int value) {
		
	}

	/**
	 * Gets flag indicating if source is transparent.
	 */
	@Override
	public final boolean isSourceTransparent() {
		return colorState.clipped;
	}

	/**
	 * Sets flag indicating if source is transparent.
	 */
	@Override
	public final void setSourceTransparent(boolean value) {
		colorState.clipped = value;
	}

	/**
	 * Gets current page model.
	 * @return Returns PageModel.
	 */
	@Override
	public final PageModel getCurrentPageModel() {
		return logicalPageInfo;
	}

	/**
	 * Sets current page model.
	 * @param model PageModel to set.
	 */
	@Override
	public final void setCurrentPageModel(PageModel model)
			throws IllegalArgumentException {
		// Only Pcl6PageModel is accepted. A new model starts a fresh section.
		if (!(model instanceof Pcl6PageModel)) {
			throw new IllegalArgumentException("Must be Pcl6PageModel.");
		}

		logicalPageInfo = (Pcl6PageModel) model;
		logicalPage.applyState(model);

		resetPage();
		initSection();
	}

	/**
	 * Gets current page orientation.
	 * @return Orientation number.
	 */
	@Override
	public final int getCurrentPageOrientation() {
		return orientationNum;
	}

	/**
	 * Sets current page orientation.
	 * @param value Page orientation number.
	 */
	@Override
	public final void setCurrentPageOrientation(int value) {
		// Setting the same orientation does nothing. Otherwise the paper index is kept and only
		// the orientation changes.
		if (orientationNum == value) {
			return;
		}

		// Set the orientation
		orientationNum = value;

		// Update the page info
		logicalPageInfo = PaperSizes.getPaperSize(logicalPageInfo.index, orientationNum);
		logicalPage.applyState(logicalPageInfo);

		resetPage();
		initSection();
	}

	/**
	 * Gets current paper tray.
	 * @return Returns tray number.
	 */
	@Override
	public final int getCurrentPaperTray() {
		return paperBinsLookupIndex;
	}

	/**
	 * Sets current paper tray.
	 * @param value Paper tray number.
	 */
	@Override
	public final void setCurrentPaperTray(int value) {
		paperBinsLookupIndex = value;
	}

	/**
	 * Gets current logical page.
	 * @return Returns PageCanvas.
	 */
	@Override
	public final PageCanvas getCurrentLogicalPage() {
		return logicalPage;
	}

	/**
	 * Sets current logical page.
	 * @param page The page canvas to set.
	 */
	@Override
	public final void setCurrentLogicalPage(PageCanvas page)
			throws IllegalArgumentException {
		if (!(page instanceof Device)) {
			throw new IllegalArgumentException("Must be Pcl6LogicalPage.");
		}

		logicalPage = (Device) page;
	}

	/**
	 * Gets Array of printable symbols.
	 * @return Returns byte array.
	 */
	@Override
	public final byte[] getCurrentPrintableSymbols() {
		return symSet;
	}

	/**
	 * Sets Array of printable symbols
	 * @param value Array to set.
	 */
	@Override
	public final void setCurrentPrintableSymbols(byte[] value) {
		symSet = value;
	}

	/**
	 * Sets page parameters.
	 * @param parameters Page parameters to set.
	 */
	@Override
	public final void setPageParameters(PageParameters parameters) {
		boolean pageChanged = false;
		boolean fragmentChanged = false;

		// Handle orientation first
		if (parameters.getVerticalPitch() >= 0 && parameters.getVerticalPitch() != orientationNum) {
			orientationNum = parameters.getVerticalPitch();
			logicalPageInfo = PaperSizes.getPaperSize(logicalPageInfo.index, orientationNum).scaled();
			logicalPage.applyState(logicalPageInfo);
			fragmentChanged = true;
			pageChanged = true;
		}

		// Next size
		if (parameters.getColumnCount() >= 0 && parameters.getColumnCount() != logicalPageInfo.index) {
			Pcl6PageModel currentPaperDef = PaperSizes.getPaperSize(parameters.getColumnCount(), orientationNum);

			logicalPage.closePage();
			logicalPageInfo = currentPaperDef.scaled();
			logicalPage.applyState(logicalPageInfo);

			fragmentChanged = true;
			pageChanged = true;
		}

		// Track whether we just changed the paper size by name.
		Pcl6PageModel paperDef = null;

		// Next size
		if (parameters.getColumnCount() < 0 && parameters.getFontName() != null
				&& (paperDef = PaperSizes.findByName(parameters.getFontName(), orientationNum)) != null) {
			logicalPage.closePage();
			logicalPageInfo = paperDef.scaled();
			logicalPage.applyState(logicalPageInfo);

			// Turn on page changed and fragment changed
			fragmentChanged = true;
			pageChanged = true;
		}

		// A custom size is built from the two margin values only when neither the index nor the
		// name gave a size. It does not reset the page or start a new section.
		if (parameters.getColumnCount() < 0 && paperDef == null && parameters.getLeftMarginPos() > 0 && parameters.getRightMarginPos() > 0)
		{
			logicalPageInfo = PaperSizes.createPaperSize(parameters.getLeftMarginPos(), parameters.getRightMarginPos(), parameters.getFontName(), orientationNum);
		}

		// Finally source
		if (parameters.getHorizontalPitch() >= 0) {
			// Attempt to select the bin
			int selectedBin = PaperSizes.getMediaId(parameters.getHorizontalPitch());
			// -1 means no matching media; the tray stays as it was.
			if (selectedBin != -1) {
				// See if we're changing the bin
				if (paperBinsLookupIndex != selectedBin) {
					paperBinsLookupIndex = selectedBin;
				}
			}
		}

		// Now update any objects
		if (fragmentChanged) {
			// The section is replaced before the page is reset, so the next element goes into the
			// new section.
			initSection();
		}
		
		if (pageChanged) {
			logicalPage.endPath();
			logicalPage.beginPath();
			resetPage();
		}
	}

	/**
	 * Sets print direction.
	 * @param direction Print direction.
	 */
	@Override
	public final void setPrintDirection(int direction) {
		endCurrentRaster(false);
		FontMetrics fm = fontInfo.getMetrics();
		fm.getHeight();
		fm.getAscent();
		fm.getDescent();
		fontInfo.getDescent();
		logicalPage.setLineCap(direction);
	}

	/**
	 * Sets underline feature to on or off.
	 * @param value Underline feature on or off.
	 */
	@Override
	public final void setUnderline(boolean value) {
		
	}

	/**
	 * Gets underline feature state.
	 * @return Returns underline feature state.
	 */
	@Override
	public final boolean getUnderline() {
		return false;
	}

	/**
	 * Gets current raster.
	 * @return Returns IRaster.
	 */
	@Override
	public final RasterWriter getRaster() {
		return raster;
	}

	/**
	 * Sets raster.
	 * @param raster RasterWriter to set.
	 */
	@Override
	public final void setRaster(RasterWriter raster)
			throws IllegalArgumentException {
		if (!(raster instanceof ImageEncoder)) {
			throw new IllegalArgumentException(
					"Only instance of Pcl6Raster can be set in Pcl6PdfComposer");
		}

		this.raster = (ImageEncoder) raster;
	}

	/**
	 * Gets canvas component.
	 * @return Returns IPlotHandler.
	 */
	public final PathBuilder getPlotHandler() {
		return plot;
	}

	/**
	 * Gets rectangular area.
	 * @return Returns Margins.
	 */
	@Override
	public final Margins getRectArea() {
		return null;
	}

	/**
	 * Sets rectangular area.
	 * @param rectArea Margins to set.
	 */
	@Override
	public final void setRectArea(Margins rectArea) {
		
	}

	/**
	 * Gets font reader object.
	 * @return Returns FontLoaderBase.
	 */
	@Override
	public final FontLoaderBase getFontReader() {
		return fontCache;
	}

	/**
	 * Gets image cache.
	 * @return Returns ImageStore object.
	 */
	@Override
	public final ImageStore getPatternReader() {
		return imageCache;
	}

	/**
	 * Sets parser.
	 * @param value Parser to set.
	 */
	@Override
	public final void setParser(Parser value) {
		parser = value;
	}

	/**
	 * Resets logical page.
	 */
	public final void resetLogicalPage() {
		logicalPage.setUnit(Device.defaultUnit);
		// Restores the fixed default line width of 300 and drops all cached patterns.
		logicalPage.setLineWidth(300.0F);

		imageCache.clear();
	}

	/**
	 * Plot
	 */
	@Override
	public final GraphicsTarget getPlot() {
		return plot;
	}

}
