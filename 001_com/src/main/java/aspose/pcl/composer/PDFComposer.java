/*
 * Turns a stream of parsed PCL instructions into a PclDocument made of PathGroup sections. run()
 * takes instructions from the parser's queue until end of file. Text tokens are split into lines
 * and laid out as TextBlock runs. Every other instruction is applied back onto this composer,
 * which moves the cursor, starts rasters and plots, fills rectangles, or changes fonts, colours
 * and page setup. The logical page cursor, the open section, the current element and text run, and
 * the startNewGroup flag are shared by all these paths. setParser must be called before run(), and
 * empty sections are pruned once the loop ends.
 */
package aspose.pcl.composer;

import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.token.TextToken;
import aspose.pcl.token.Instruction;
import aspose.pcl.token.commands.position.PositionTag;
import aspose.pcl.document.Rectangle2;
import aspose.pcl.document.PathGroup;
import aspose.pcl.document.FontInfo;
import aspose.pcl.document.Element2;
import aspose.pcl.document.TextBlock;
import aspose.pcl.document.PclDocument;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.RasterImage;
import aspose.pcl.document.BoundedElement;
import aspose.pcl.document.Color2;
import aspose.pcl.document.Shape2;
import aspose.pcl.document.DocumentUtils;
import aspose.pcl.font.parser.FontLoaderBase;
import aspose.pcl.font.PclFont;
import aspose.pcl.encoder.PaperSizes;
import aspose.pcl.encoder.PageModel;
import aspose.pcl.encoder.AnnotationFlags;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.encoder.PageModel2;
import aspose.pcl.encoder.RasterWriter;
import aspose.pcl.encoder.Margins;
import aspose.pcl.encoder.PageCanvas;
import aspose.pcl.encoder.Pcl5LogicalPage;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.font2.SoftFontManager;
import aspose.pcl.font2.TextMeasurer2;
import aspose.pcl.font2.TextStyleSink;
import aspose.pcl.drawing.PathBuilder;
import aspose.pcl.drawing.Pattern2;
import aspose.pcl.parser.Parser;
import aspose.pcl.raster.ImageStore;
import aspose.pcl.pagecommands.PageParameters;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Composes a {@link PclDocument} from the parsed PCL commands.
 */
public class PDFComposer implements Composer {
	/**
	 * Initial value of paperTray.
	 */
	public static final int DEFAULT_PAPER_SOURCE = 0;

	/**
	 * Element right edges are stored multiplied by this factor, and the hit-test rectangles divide
	 * them back into unscaled units.
	 */
	public static final float FONT_SCALE = LayoutMath.pointsPerPixel();

	/**
	 * Dereferenced by run(), so it must be set through setParser first.
	 */
	private Parser parser;
	/**
	 * Both fonts start as 12-point Courier New, and the constructor fills in their metrics.
	 */
	private FontInfo2 primaryFont = new FontInfo2(PclFont.getInstance("Courier New", 12F, 0));
	private FontInfo2 secondaryFont = new FontInfo2(PclFont.getInstance("Courier New", 12F, 0));
	/**
	 * Chooses which of the two fonts activeFont() returns.
	 */
	private boolean primaryFontActive = true;
	/**
	 * The setters below replace this reference rather than mutating it, after calling copyTo from
	 * the old state onto the new one.
	 */
	private RenderSettings colorState = new RenderSettings(1);
	/**
	 * Key under which controlColorStates command 6 saves a clone and command 2 removes an entry.
	 */
	private int paletteControlId = 0;
	private Map<Integer, RenderSettings> colorStateMap = new HashMap<Integer,RenderSettings>();
	private LinkedList<RenderSettings> colorStateStack = new LinkedList<RenderSettings>();
	/**
	 * When false, endCurrentRaster adds a second, hidden copy of a patterned image with white as
	 * its transparent colour.
	 */
	private boolean sourceTransparent = true;
	private PageModel2 pageModel = PaperSizes.findSize(2, 0);
	/**
	 * Any value above 1 gives sections created afterwards a strokeWidth of 180.
	 */
	private int pageOrientation = 0;
	private int paperTray = DEFAULT_PAPER_SOURCE;
	/**
	 * Holds the cursor and page state that the raster, the plot and all LayoutMath calls work on.
	 */
	private Pcl5LogicalPage logicalPage;
	private RasterWriter raster;
	private PathBuilder plot;
	/**
	 * right and bottom act as the fill's width and height, and left/top are overwritten from the
	 * cursor on each fill.
	 */
	private Margins rectArea = new Margins();
	private FontLoaderBase fontReader = new FontLoaderBase();
	private ImageStore patternReader = new ImageStore();
	private PclDocument document = new PclDocument();
	/**
	 * Section that receives committed elements; startNewSection replaces it.
	 */
	private PathGroup section;
	/**
	 * Last element committed; text and spaces that join a run widen it in place.
	 */
	private BoundedElement currentElement;
	/**
	 * Run inside the open TextBlock; null means the next text starts a new block.
	 */
	private FontInfo currentText;
	/**
	 * Counts the marker blocks added by commitCurrentElement and is only ever incremented.
	 */
	private int sectionCount = 0;
	/**
	 * When true, the next commit first inserts a marker TextBlock; resetLogicalPage sets it again.
	 */
	private boolean startNewGroup = true;
	private boolean underline = false;
	private SoftFontManager fontHelper = new SoftFontManager(this);
	private TextMeasurer2 textMeasurer = new TextMeasurer2();

	// encoding support
	private String charset = "ISO-8859-1";
	/**
	 * Only stored and returned by this class.
	 */
	private byte[] printableSymbols;
	// История команд
	private LinkedList<Instruction> commandStack = new LinkedList<Instruction>();

	/**
	 * Index 0 is the top of the stack for pushCursorPosition and popCursorPosition.
	 */
	private List<java.awt.geom.Point2D.Float> cursorStack = new ArrayList<>();

	/**
	 * Once true, page model, orientation, tray, page parameter and print direction changes are
	 * ignored.
	 */
	private boolean pcl6PassThrough;
	private boolean pcl6PageBegun;

	//
	// -- Construction support
	//
	public PDFComposer() {

		// Metrics are measured up front so line feeds and text anchoring can use descent and cap
		// height before any font command arrives.
		primaryFont.setMetrics(textMeasurer.fontMetrics(primaryFont.getGlyphFont().getFont()));
		secondaryFont.setMetrics(textMeasurer.fontMetrics(secondaryFont.getGlyphFont().getFont()));

		// The logical page is built from the initial page model, and the raster writer is bound to
		// it.
		logicalPage = new Pcl5LogicalPage(pageModel);
		raster = new RasterWriter(logicalPage);
		plot = new PathBuilder(this);
		// Creates the first section, so commitCurrentElement always has a non-null section to add
		// to.
		startNewSection();
	}

	//
	// -- Thread support
	//
	public void run() {
		// The end-of-file instruction, even as the first one, ends the loop and is never
		// processed. Pruning runs however the loop ends, including on interruption or a wrapped
		// IOException.
		try {
			Instruction instruction;
			// take() blocks while the queue is empty.
			while (!(instruction = parser.getCommandsQueue().take()).isEndOfFile()) {
				processCommand(instruction);
			}
		} catch (InterruptedException e) {
		} catch (IOException ex) {
			// IOException from processCommand is rethrown unchecked, while InterruptedException
			// just ends the loop.
			throw new RuntimeException(ex);
		} finally {
			// cleanup sections
			pruneEmptySections();
		}
	}

	//
	// -- Rendering support
	//
	/**
	 * <p>
	 * Sets a new horizontal cursor position, or moves cursor relative to its
	 * current position.
	 * </p>
	 *
	 * @param delta
	 *        Число, определяющее перемещение курсора
	 * @param relative
	 */
	public void moveXPosition(float delta, boolean relative) {
		// With underline on, a forward move is turned into spaces so the gap gets underlined;
		// otherwise the cursor just moves.
		if (underline && delta > 0) {
			// Underline it
			float curPos = logicalPage.getCurrentPoint().x;
			if (relative) {
				LayoutMath.setPositionAlongLine(logicalPage, delta);
			} else {
				LayoutMath.nudgeForward(logicalPage, delta);
			}
			float newPos = logicalPage.getCurrentPoint().x;
			// Cursor is restored before addTextLine lays out the spaces, which advance the cursor
			// themselves.
			logicalPage.restorePoint();
			// Absolute branch example: curPos 100 and newPos 40 give an end of 140, a 40-unit gap.
			float length = relative ? newPos : curPos + newPos;
			if (curPos < length) {
				// Spaces needed = ceil(gap / width of one space in the active font); a 25-unit gap
				// with 10-unit spaces gives 3.
				int n = (int) Math.ceil((length - curPos) / (float) textMeasurer.measureText(" ", activeFont()).getWidth());
				// Keeps at least one space whenever the gap is positive.
				if (n == 0) n = 1;
				char[] chars = new char[n];
				Arrays.fill(chars, ' ');
				addTextLine(new String(chars));
			}
		} else
			if (relative) {
				LayoutMath.setPositionAlongLine(logicalPage, delta);
			} else {
				LayoutMath.nudgeForward(logicalPage, delta);
			}
	}

	/**
	 * <p>
	 * Sets a new vertical cursor position, or moves cursor relative to its
	 * current position.
	 * </p>
	 *
	 * @param delta
	 *        Число, определяющее перемещение курсора
	 * @param relative
	 */
	public void moveYPosition(float delta, boolean relative) {
		// Relative moves use setLineStart and absolute ones use shiftLine.
		if (relative) {
			LayoutMath.setLineStart(logicalPage, delta);
		} else {
			LayoutMath.shiftLine(logicalPage, delta);
		}
	}

	/**
	 * <p>
	 * Performs a line feed.
	 * </p>
	 */
	public void performLineFeed() {
		// A line feed advances by the active font's descent value; a half line feed uses half of
		// it.
		LayoutMath.shiftPosition(logicalPage, activeFont().getDescent());
	}

	public void performHalfLineFeed() {
		LayoutMath.shiftPosition(logicalPage, activeFont().getDescent() * 0.5f);
	}

	/**
	 * <p>
	 * Performs a carriage return.
	 * </p>
	 */
	public void performCarriageReturn() {
		LayoutMath.resetToLineStart(logicalPage);
	}

	/**
	 * <p>
	 * Performs a space character (0x20).
	 * If it is contiguous to the current text run, it is appended to that run.
	 * </p>
	 */
	public void performSpace() {
		// With no open text run, a space only moves the cursor one character.
		if (currentText == null) {
			LayoutMath.advanceByChars(logicalPage, 1);
		} else {
			// Check, whether the character to be added is contiguous to current text run. If so, concatenate it,
			// otherwise start new one
			java.awt.geom.Rectangle2D.Float r =
					LayoutMath.makeRectangle(currentElement.getLeft(),
							currentElement.getTop(), currentElement.getRight() / FONT_SCALE,
							currentElement.getBottom());
			// The current element's rectangle is rebuilt in unscaled units, and the space joins
			// the run only if hitTestEnd finds the cursor at its end.
			if (!LayoutMath.hitTestEnd(logicalPage, r,
					new java.awt.geom.Point2D.Float(currentElement.getLeft(), currentElement.getTop()),
					currentText.font.getDescent(), currentText.font.getStyleFlags())) {
				LayoutMath.advanceByChars(logicalPage, 1);
				return;
			}
			// On joining, a space is appended to the run text and the element widens by the
			// spacing width times FONT_SCALE, while the cursor moves by the unscaled width. A
			// width of 6 grows right by 6·FONT_SCALE.
			float wordSeparator = LayoutMath.charWidthScale(logicalPage.getCharacterSpacing());
			currentText.name = currentText.name + " ";
			currentElement.setRight(currentElement.getRight() + wordSeparator * FONT_SCALE);
			LayoutMath.nudgeForward(logicalPage, wordSeparator);
		}
	}

	public void performBackspace() {
		LayoutMath.retreatByChar(logicalPage);
	}

	public void performHorizontalTab() {
		// Always advances eight characters, independent of any tab stops.
		LayoutMath.advanceByChars(logicalPage, 8);
	}

	public void pushCursorPosition() {
		// The point is cloned, so later cursor moves do not alter the saved position.
		cursorStack.add(0, ((java.awt.geom.Point2D.Float) logicalPage.getCurrentPoint().clone()));
	}

	public void popCursorPosition() {
		// Popping with no saved position throws IndexOutOfBoundsException from
		// ArrayList.remove(0).
		logicalPage.setOffset(cursorStack.remove(0));
	}

	//
	// -- Extra helpers
	//

	public void setPrimaryFontAsActive() {
		primaryFontActive = true;
		changeActiveHMI(primaryFontActive);
	}

	public boolean isPrimaryFontActive() {
		return primaryFontActive;
	}

	public void setSecondaryFontAsActive() {
		primaryFontActive = false;
		changeActiveHMI(primaryFontActive);
	}

	public void changeActiveHMI(boolean primaryFontActive) {
	}

	public void createNewPage() {
		// Clears the current element and sets startNewGroup, so the next commit starts with a
		// marker block. It then drops the text run and clears the instruction history.
		resetLogicalPage();
		resetTextRun(true);
		commandStack = new LinkedList<Instruction>();
	}

	//
	// -- Element rendering methods
	//
	public void startCurrentRaster(int transparentColor) {
		// The raster uses the current colour state as its colour model and is started before its
		// fit against the page is checked.
		raster.colorModel = colorState;
		raster.startPage(transparentColor);
		if (!LayoutMath.fitsInside(raster, logicalPage)) {
			createNewPage();
		}

		// Начинаем вывод растра
		RasterImage bmp = new RasterImage();
		// Rotation is copied only when it is positive.
		if (raster.getRotation() > 0)
			bmp.rotation = raster.getRotation();

		// Setup image pattern
		if (!patternReader.images.isEmpty()) {
			Color2 transparent = patternReader.applyTo(colorState.pattern);
			bmp.transparentColor = transparent;
			bmp.visible = true;
		}
		// The image is committed while still empty; endCurrentRaster later fills in its data and
		// bounds.
		currentElement = bmp;
		commitCurrentElement();
	}

	public void endCurrentRaster(boolean useAggregate) {
		// Does nothing unless the last committed element is a RasterImage, so callers such as
		// setPrintDirection may call it unconditionally.
		if (currentElement != null && currentElement instanceof RasterImage)
		{
			RasterImage rmp = (RasterImage)currentElement;
			// Завершаем вывод растра
			if (useAggregate)
				rmp.data = raster.takeData();
			else
				rmp.data = raster.dump();

			// Bounds come from the raster offset and its pixel size times scale; 100 pixels at
			// scale 2 give a right value of 200.
			rmp.setLeft(raster.getOffset().x);
			rmp.setTop(raster.getOffset().y);
			rmp.width = raster.getScale();
			currentElement.setRight(raster.getWidth() * raster.getScale());
			currentElement.setBottom(raster.getHeight() * raster.getScale());

			// currentElement ends up pointing at the hidden copy, not the original image.
			if (rmp.transparentColor != null && !sourceTransparent) {
				// Add a copy of the image with white as its transparent color
				rmp = (RasterImage)rmp.clone();
				rmp.transparentColor = new Color2((short)255,(short)255,(short)255);
				rmp.visible = false;
				currentElement = rmp;
				commitCurrentElement();
			}
		}
	}

	public void startCurrentPlot(int lineType) {
		// Старт графического объекта
		if (lineType < 0)
			setCurrentPageOrientation(AnnotationFlags.REVERSE_LANDSCAPE.ordinal());
		plot.selectFontById(colorState);
		plot.setLineCap(lineType);
		// Line type -1 never forces a new page, even when the plot does not fit.
		if (!LayoutMath.fitsInside(plot, logicalPage) && lineType != -1) {
			createNewPage();
		}
	}

	public void endCurrentPlot(boolean relativeCursor) {
		// Конец графического объекта
		setCurrentColorState(plot.getStrokeColor());
		// For relative cursor mode, the page cursor takes the plot's end point.
		if (relativeCursor) {
			logicalPage.getCurrentPoint().x = plot.getCurrentPoint().x;
			logicalPage.getCurrentPoint().y = plot.getCurrentPoint().y;
		}
		// Each shape is committed as its own element.
		for (Shape2 shape : plot.getPointList()) {
			appendElement(shape);
		}
		// A negative right margin position switches back to portrait orientation.
		if (plot.getRightMarginPos() < 0)
			setCurrentPageOrientation(AnnotationFlags.PORTRAIT.ordinal());
	}

	public void fillCurrentRectangularArea(PatternType patternStatus) {
		Pattern2 patternPrepared = patternReader.createPattern(patternStatus);
		patternPrepared.setFontId(colorState.pattern);
		Color2 back = patternPrepared.getFillColor();
		// The fill starts at the cursor, and its size comes from right/bottom as set through
		// setRectArea or getRectArea.
		rectArea.left = logicalPage.getCurrentPoint().x;
		rectArea.top = logicalPage.getCurrentPoint().y;
		// Nothing is added when both dimensions are zero or negative.
		if (rectArea.right > 0 || rectArea.bottom > 0) {
			// Заносим в примитив заливки с параметрами
			// Контейнер-фигура
			int lineCap = logicalPage.getLineCap();
			float x = rectArea.left;
			float y = rectArea.top + rectArea.bottom;
			// The print direction shifts the position. With left 50, top 100 and height 20, the
			// results are: 0 gives (50,120); 90 gives (90,80); 180 gives (50,40); 270 gives
			// (10,80).
			switch (lineCap) {
				case 90:
					x += 2* rectArea.bottom;
					y = rectArea.top - rectArea.bottom;
					break;
				case 180:
					y = rectArea.top - 3 * rectArea.bottom;
					break;
				case 270:
					x -=  2* rectArea.bottom;
					y = rectArea.top - rectArea.bottom;
					break;
			}
			// The shape's width and height fields are then overwritten with the computed x and y
			// position.
			Shape2 shape = new Shape2(rectArea.right, rectArea.bottom);
			shape.width = x;
			shape.height = y;

			// Внутренний прямоугольник
			Element2 rect = new Rectangle2(0,
					rectArea.bottom,
					rectArea.right,
					rectArea.bottom);
			((Rectangle2)rect).style.fillColor = back;
			((Rectangle2)rect).style.closed = true;
			// The filled, closed rectangle is the shape's only child.
			shape.texts.add(rect);
			// opacity receives the print direction value.
			shape.style.opacity = logicalPage.getLineCap();
			appendElement(shape);
		}
	}

	private void appendElement(Shape2 element) {
		currentElement = element;
		commitCurrentElement();
	}

	//
	// -- Command processing
	//
	final void processCommand(Instruction instruction) throws UnsupportedEncodingException, IOException {
		// Every instruction enters the history before it is handled.
		commandStack.push(instruction);
		if (instruction.isText()) {

			// The text is re-encoded as ISO-8859-1 bytes and decoded with the configured charset.
			// It is used unchanged when the charset already is ISO-8859-1.
			String text = ((TextToken) instruction).getText();
			// re-decode the text bytes with the configured charset
			String input = !"ISO-8859-1".equals(charset)
					? new String(text.getBytes("ISO-8859-1"), charset)
					: text;

			LineNumberReader reader = new LineNumberReader(new StringReader(input));
			String line = null;
			// Each line is laid out separately; the line terminators are dropped and do not move
			// the cursor.
			while ((line = reader.readLine()) != null) {
				// A new page is started before the line whenever isBeyondLimit reports false for
				// the logical page.
				if (!LayoutMath.isBeyondLimit(logicalPage)) {
					createNewPage();
				}
				addTextLine(line);
			}
			reader.close();
		} else {
			// Position tags leave the text run open, so text after a cursor move can still join
			// it. Every other instruction closes the run but keeps the element, then applies
			// itself to this composer.
			if (!(instruction instanceof PositionTag))
				resetTextRun(false);
			instruction.apply(this);
		}
	}

	public void addTextLine(String line) {
		// The width is measured unscaled with the active font.
		java.awt.geom.Rectangle2D r = textMeasurer.measureText(line, activeFont());
		float length;
		if (currentText == null || currentElement == null){
			addTextRun(line, r);
		} else {
			// Check, whether the line to be added is contiguous to current text run. If so, concatenate it,
			// otherwise start new one
			java.awt.geom.Rectangle2D.Float rr =
				LayoutMath.makeRectangle(currentElement.getLeft(),
					currentElement.getTop(), currentElement.getRight() / FONT_SCALE,
					currentElement.getBottom());
			// Text joins the current element only when hitTestStart accepts the cursor against the
			// element's unscaled rectangle.
			if (!LayoutMath.hitTestStart(logicalPage, rr,
					new java.awt.geom.Point2D.Float(currentElement.getLeft(), currentElement.getTop()),
					currentText.font.getDescent(), currentText.font.getStyleFlags())) {
				addTextRun(line, r);
			} else {
				// The cursor is set back to the element's left and r's width becomes the total run
				// width, so the final nudge lands at the run's end.
				currentText.name = currentText.name + line;
				logicalPage.getCurrentPoint().x = currentElement.getLeft();
				length = (float) r.getWidth() * FONT_SCALE;
				((java.awt.geom.Rectangle2D.Float) r).width =  currentElement.getRight() / FONT_SCALE +  (float) r.getWidth();
				// Example: an unscaled right of 30 plus a 12-wide line gives r width 42 and right
				// 42·FONT_SCALE, and the cursor ends at left + 42.
				currentElement.setRight(currentElement.getRight() + length);
			}
		}
		// Перемещаем курсор
		LayoutMath.nudgeForward(logicalPage, (float)r.getWidth());
	}

	private void addTextRun(String line, java.awt.geom.Rectangle2D r) {
		// Необходимо начать новый элемент с текущими параметрами
		java.awt.geom.Point2D.Float start =
				LayoutMath.anchorPoint(logicalPage, -activeFont().getCapHeight(), -activeFont().getStrikeOffset(), (float)r.getWidth());
		// The anchor is computed from the negated cap height and strike offset of the active font
		// plus the measured width.
		currentElement = new TextBlock();
		// A non-zero print direction is stored as the block's spacing.
		if (logicalPage.getLineCap() != 0) {
			((TextBlock)currentElement).spacing = logicalPage.getLineCap();
		}
		currentElement.setLeft(start.x);
		currentElement.setTop(start.y);
		// right holds the scaled width, not an absolute coordinate.
		currentElement.setRight((float)r.getWidth() * FONT_SCALE);
		currentElement.setBottom((float)r.getHeight());
		// The block is committed before its run is added; a null line leaves it without a run and
		// keeps currentText unchanged.
		commitCurrentElement();

		// Добавляем к новому элементу строку
		if (line != null) {
			currentText = new FontInfo(line);
			currentText.font = activeFont().copy();
			// The run's font gets the pattern result from the image store as its soft font.
			currentText.font.setSoftFont(patternReader.applyTo(colorState.pattern));

			((TextBlock)currentElement).runs.add(currentText);
		}
	}

	//
	// -- Internal helpers
	//
	private void commitCurrentElement() {
		// The first element after a reset is preceded by a marker TextBlock holding one empty
		// FontInfo with its flags set.
		if (startNewGroup) {
			// Закомитить секцию
			FontInfo fi = new FontInfo();

			TextBlock txt = new TextBlock();

			txt.runs.add(fi);
			txt.setFlags(true);
			section.segments.add(txt);

			sectionCount++;
			startNewGroup = false;
		}
		// Relies on section being non-null, which the constructor guarantees.
		section.segments.add(currentElement);
	}

	private void startNewSection() {
		// The section is added to the document at once, so empty sections remain there until
		// pruned.
		section = new PathGroup();
		document.getSections().add(section);
		if (pageOrientation > 1)
			section.strokeWidth = 180f;

		DocumentUtils transform =
				new DocumentUtils();
		// The transform gets the page height as top and the page width as left.
		transform.top = pageModel.height;
		transform.left = pageModel.width;
		section.transform = transform;
	}

	private FontInfo2 activeFont() {
		return primaryFontActive ? primaryFont : secondaryFont;
	}

	/**
	 * The open text run is left as is; callers decide whether to clear it.
	 */
	private void resetLogicalPage() {
		currentElement = null;
		startNewGroup = true;
		logicalPage.beginPath();
	}

	private void resetTextRun(boolean resetElement) {
		if (currentText != null) {
			if (currentElement != null) {

			}
		}
		// currentText is always cleared, and currentElement only when resetElement is true.
		currentText = null;
		if (resetElement)
			currentElement = null;
	}

	/**
	 * Перед генерацией кода удаляем пустые секции
	 */
	private void pruneEmptySections() {
		// Sections are collected first and removed after the loop, so the list is not changed
		// while indexed.
		List<PathGroup> toRemove = new ArrayList<>();
		for (int i = 0; i < document.getSections().size(); i++) {
			PathGroup section = (PathGroup) document.getSections().get(i);
			// Sections with no segments are dropped.
			if (section.segments.size() == 0) {
				// Нет элементов
				toRemove.add(section);
				continue;
			}
			else {
				boolean found = false;
				List<BoundedElement> toRemove2 = new ArrayList<>();
				// Нет элементов с набором символов
				for (int j = 0; j < section.segments.size(); j++) {
					BoundedElement element = section.segments.get(j);
					if (isEmptyElement(element)) {
						found = true;
						continue;
					}
					else {
						toRemove2.add(element);
					}
				}
				// Удаляем ссылки на ненужные объекты
				for (BoundedElement be: toRemove2) {
					section.segments.remove(be);
				}
				if (!found)
					toRemove.add(section);
				// Последний элемент - пустой текст
				if (section.segments.size() > 0) {
					BoundedElement b = section.segments.get(section.segments.size() - 1);
					if (b instanceof TextBlock && b.isDirty()) {
						TextBlock tb = (TextBlock) b;
						FontInfo fi = tb.runs.get(0);
						if (fi.name == null) {
							section.segments.remove(b);
						}
					}
				}
			}
		}
		for (PathGroup section : toRemove) {
			document.getSections().remove(section);
		}
	}

	private static boolean isEmptyElement(BoundedElement b) {
		// Ищем текст и растр с непустыми строками
		boolean hasContents = false;
		// A dirty TextBlock counts as kept before its runs are examined.
		if (b instanceof TextBlock) {
			TextBlock tb = (TextBlock) b;
			if (tb.isDirty())
				return true;
			if (tb.runs.size() == 0)
				return false;

			for (int k = 0; k < tb.runs.size(); k++) {
				FontInfo fi = tb.runs.get(k);
				// A run counts when its trimmed text is non-empty or its font is stroked.
				if (fi.name.trim().length() > 0 || fi.font.isStroked()) {
					hasContents = true;
					break;
				}
			}
		}
		else if (b instanceof RasterImage) {
			// Raster images are always kept.
			hasContents = true;
		}
		// Или группы (станиц/линий)
		else if (b instanceof Shape2) {
			Shape2 g = (Shape2) b;
			hasContents = g.texts.size() > 0 || g.segments.size() > 0;
		}
		else {
			// skip all other empty elements
			return false;
		}
		return hasContents;
	}

	//
	// -- Public properties
	//
	/**
	 * @return сформированный документ
	 */
	public PclDocument getDocument() {
		return document;
	}

	public TextStyleSink getFontHelper() {
		return fontHelper;
	}

	public FontInfo2 getCurrentFont(boolean primary) {
		return primary ? primaryFont : secondaryFont;
	}

	public void setCurrentFont(FontInfo2 font, boolean primary) {
		if (primary)
			primaryFont = font;
		else
			secondaryFont = font;
	}

	public FontInfo2 getCurrentPrimaryFont() {
		return primaryFont;
	}

	public void setCurrentPrimaryFont(FontInfo2 font) {
		primaryFont = font;
		font.isFromSoftFont();
	}

	public FontInfo2 getCurrentSecondaryFont() {
		return secondaryFont;
	}

	public void setCurrentSecondaryFont(FontInfo2 font) {
		secondaryFont = font;
		font.isFromSoftFont();
	}

	public RenderSettings getCurrentColorState() {
		return colorState;
	}

	public void setCurrentColorState(RenderSettings colorState) {
		// Ignored for null or for a state equal to the current one.
		if (colorState != null && !this.colorState.equals(colorState)) {
			this.colorState.copyTo(colorState);
			this.colorState = colorState;
		}
	}

	public void setCurrentColorStateById(int colorStateId) {
		// An unknown id leaves the colour state unchanged.
		RenderSettings colorState = this.colorStateMap.get(colorStateId);
		if (colorState != null) {
			this.colorState.copyTo(colorState);
			this.colorState = colorState;
		}
	}

	public void putCurrentColorStateById(int colorStateId) {
		// Stores the live reference, so later changes to it show in the map; command 6 stores a
		// clone instead.
		colorStateMap.put(colorStateId, this.colorState);
	}

	public void pushCurrentColorState() {
		colorStateStack.push(this.colorState);
	}

	public void popCurrentColorState() {
		// pop() on an empty LinkedList throws NoSuchElementException, so the null check only
		// covers null entries.
		RenderSettings colorState = colorStateStack.pop();
		if (colorState != null) {
			this.colorState.copyTo(colorState);
			this.colorState = colorState;
		}
	}

	public Map<Integer, RenderSettings> getColorStateMap() {
		return colorStateMap;
	}

	public LinkedList<RenderSettings> getColorStateStack() {
		return colorStateStack;
	}

	public void controlColorStates(int command) {
		// Only commands 0, 1, 2 and 6 have an effect; any other value is ignored.
		switch (command) {
		case 0:
			// Все сбросить
			colorStateMap.clear();
			colorState = new RenderSettings(1);
			paletteControlId = 0;
			break;
		case 1:
			// Сбросить стек
			colorStateStack.clear();
			break;
		case 2:
			// Сбросить текущую
			if (paletteControlId != 0) {
				if (colorStateMap.containsKey(paletteControlId))
					colorStateMap.remove(paletteControlId);
			}
			colorState = new RenderSettings(1);
			break;
		case 6:
			// Сохранить текущую
			RenderSettings colorState = (RenderSettings)this.colorState.clone();
			colorStateMap.put(paletteControlId, colorState);
			break;
		}
	}

	public int getPaletteControlId() {
		return paletteControlId;
	}

	public void setPaletteControlId(int paletteControlId) {
		this.paletteControlId = paletteControlId;
	}

	public boolean isSourceTransparent() {
		return sourceTransparent;
	}

	public void setSourceTransparent(boolean sourceTransparentIsWhite) {
		this.sourceTransparent = sourceTransparentIsWhite;
	}

	public PageModel getCurrentPageModel() {
		return pageModel;
	}

	public void setCurrentPageModel(PageModel pageModel) {
		// Only PageModel2 is accepted, even though the message names another type.
		if (!(pageModel instanceof PageModel2))
			throw new IllegalArgumentException("Must be Pcl5PageModel");
		if (pcl6PageBegun) {

		} else {
			// Applies the model to the logical page, resets the element and group state, and opens
			// a new section.
			this.pageModel = (PageModel2)pageModel;
			logicalPage.applyState(pageModel);
			resetLogicalPage();
			startNewSection();
		}
	}

	public int getCurrentPageOrientation() {
		return pageOrientation;
	}

	public void setCurrentPageOrientation(int orientation) {
		// Same orientation returns early, so no new section is created.
		if (this.pageOrientation == orientation)
			return;
		if (pcl6PageBegun) {
		} else {
			this.pageOrientation = orientation;
			// The size is looked up again by paper index with the new orientation.
			pageModel = PaperSizes.findSize(pageModel.index, pageOrientation);
			logicalPage.applyState(pageModel);
			resetLogicalPage();
			startNewSection();
		}
	}
	
	public int getCurrentPaperTray() {
		return paperTray;
	}
	
	public void setCurrentPaperTray(int paperTray) {
		if (pcl6PageBegun) {
		} else {
			this.paperTray = paperTray;
		}
	}

	public PageCanvas getCurrentLogicalPage() {
		return logicalPage;
	}

	public void setCurrentLogicalPage(PageCanvas pageModel) {
		if (!(pageModel instanceof Pcl5LogicalPage))
			throw new IllegalArgumentException("Must be Pcl5LogicalPage");
		logicalPage = (Pcl5LogicalPage)pageModel;
	}

	public byte[] getCurrentPrintableSymbols() {
		return printableSymbols;
	}

	public void setCurrentPrintableSymbols(byte[] printableSymbols) {
		this.printableSymbols = printableSymbols;
	}

	//
	// -- PCL 5
	//
	public void setPageParameters(PageParameters pg) {
		// Negative fields mean unset: vertical pitch carries orientation, horizontal pitch the
		// paper index, and column count the tray code.
		if (pcl6PageBegun)
			return;
		boolean rebind = false;
		boolean removeUnclosed = false;
		// Example: vertical pitch 1 while orientation is 0 switches to 1 and opens a new section
		// after tryRender.
		if (pg.getVerticalPitch() >= 0 && pg.getVerticalPitch() != pageOrientation) {
			pageOrientation = pg.getVerticalPitch();
			rebind = true;
			removeUnclosed = true;
		}
		if (pg.getHorizontalPitch() >= 0 && pg.getHorizontalPitch() != pageModel.index) {
			PageModel2 newModel = PaperSizes.findSize(pg.getHorizontalPitch(), pageOrientation);
			logicalPage.getLineWidth();
			this.pageModel = newModel.copy();
			logicalPage.applyState(pageModel);
			rebind = true;
			removeUnclosed = true;
		}
		if (pg.getColumnCount() >= 0) {
			int tray = PaperSizes.getTrayCode(pg.getColumnCount());
			// Tray code -1 leaves the tray unchanged.
			if (tray != -1 && this.paperTray != tray) {
				this.paperTray = tray;
			}
		}
		// tryRender is told whether the page changed, and its result requests a path reset.
		boolean needReset = logicalPage.tryRender(pg, rebind);
		if (removeUnclosed) {
			startNewSection();
		}
		if (needReset) {
			// Надо сбросить путь & переоткрыть
			logicalPage.endPath();
			logicalPage.beginPath();
			resetLogicalPage();
		}
	}

	public void setPrintDirection(int degrees) {
		if (pcl6PageBegun) {
		} else {
			// Any open raster is closed with dump() before the direction changes.
			endCurrentRaster(false);
			FontInfo2 f = activeFont();

			f.getStyleFlags();
			f.getCapHeight();
			f.getStrikeOffset();
			f.getDescent();
			// Direction is stored as the line cap, which addTextRun and fillCurrentRectangularArea
			// read back.
			logicalPage.setLineCap(degrees);
		}
	}

	//
	// -- Helpers
	//
	public boolean getUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
		// The font helper is enabled together with underline.
		this.fontHelper.setEnabled(underline);
	}

	//
	// -- Complex data structures
	//
	/**
	 * @return the raster
	 */
	public RasterWriter getRaster() {
		return raster;
	}

	public void setRaster(RasterWriter raster) {
		this.raster = raster;
	}

	/**
	 * @return the plot
	 */
	public PathBuilder getPlot() {
		return plot;
	}

	/**
	 * @return the rectArea
	 */
	public Margins getRectArea() {
		return rectArea;
	}

	/**
	 * @param rectArea the rectArea to set
	 */
	public void setRectArea(Margins rectArea) {
		this.rectArea = rectArea;
	}

	/**
	 * @return the fontReader
	 */
	public FontLoaderBase getFontReader() {
		return fontReader;
	}

	public ImageStore getPatternReader() {
		return patternReader;
	}

	public void setParser(Parser parser) {
		// Must be called before run().
		this.parser = parser;

	}

	//
	// -- Internal setters
	//
	final void setCurrentSection(PathGroup section) {
		// The section is not added to the document here.
		this.section = section;
	}

	final void setDocument(PclDocument document) {
		this.document = document;
	}

	public void setPlot(PathBuilder plot) {
		this.plot = plot;
	}

	//
	// -- PCL 6 support
	//
	public boolean isPcl6PassThrough() {
		return pcl6PassThrough;
	}

	public void setPcl6PassThrough(boolean pcl6PassThrough) {
		this.pcl6PassThrough = pcl6PassThrough;
	}
	//
	// -- PCL 6 support - internal
	//
	public boolean isPcl6PageBegun() {
		return pcl6PageBegun;
	}

	public void setPcl6PageBegun(boolean pcl6PageBegun) {
		// Setting this true makes page setup setters ignore their input until it is cleared.
		this.pcl6PageBegun = pcl6PageBegun;
	}
}
