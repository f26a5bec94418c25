/*
 * Models a slide table as a grid of RowEx and ColumnEx lists that share the same CellEx objects. A
 * merged region is its top-left cell, which carries rowSpan and colSpan, plus the covered cells,
 * which point back to it through mergeParent. The grid is built either from a binary group record
 * (loadTable) or from table markup (readTableProperties), and writeTable serializes it back.
 * Editing operations (insert, split, merge, remove) keep both cell lists and the span links
 * consistent and drop the cached style grid. Rendering runs computeCellStyles to layer style parts
 * and explicit cell formatting into fill and border arrays; layoutText then sets row offsets from
 * text height, and drawTable paints fills, joined border segments and text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.internal.util.text.CharDecoder;
import com.aspose.slides.ms.ms.util.util.util.lang.ms.BitMath;
import com.aspose.slides.ms.ms.util.util.util.lang.ms.CollectionIterators;
import com.aspose.slides.ms.ms.util.util.util.lang.ms.DoubleBox;
import com.aspose.slides.drawing.core.Matrix;

import java.util.Iterator;

/*
 * Represents a table shape. A table is a two-dimensional grid of cells. Cells
 * can be combined into larger cells or split into smaller cells.
 */
public final class TableEx extends GraphicalObjectEx {
	/**
	 * Bit set shared by the flag accessors: 0x01 right-to-left, 0x02 first row, 0x04 first column,
	 * 0x08 last row, 0x10 last column, 0x20 banded rows, 0x40 banded columns, 0x80 inline table
	 * style.
	 */
	private byte styleFlags = 0;

	/**
	 * Row lists and column lists hold the same CellEx instances, so a cell reached as row i, cell
	 * j is the same object as column j, cell i; every structural edit below updates both sides.
	 */
	private RowExCollection rows = new RowExCollection();

	private ColumnExCollection columns = new ColumnExCollection();

	/**
	 * Resolved style used by computeCellStyles and drawTable; it comes from an inline style
	 * element, from the presentation's style list by tableStyleId, or stays null when no style
	 * applies.
	 */
	TableStyle tableStyleRef = null;

	/**
	 * Guid.Empty means no referenced style; a non-empty id is what writeTable emits and what
	 * resolveTableStyle and getStylePreset look up.
	 */
	Guid tableStyleId = Guid.Empty.copy();

	/**
	 * Filled lazily by getCellStyles and set back to null by invalidateCache, so any change that
	 * affects styling must go through invalidateCache to be seen.
	 */
	private CellPart[][] cellStyleCache;

	DefaultContext gridHelper = new DefaultContext();

	/**
	 * Becomes true once fitToContent has resized the frame, and blocks further fits until
	 * invalidateCache or setShapeFrame clears it.
	 */
	private boolean shapeDirty = false;

	/**
	 * Reentry guard for fitToContent: layout work started by a fit cannot begin a nested fit.
	 */
	private boolean layoutInProgress = false;

	/**
	 * While true, the next getX or getY call re-reads both coordinates from the base class into
	 * cachedX and cachedY.
	 */
	private boolean boundsDirty = true;

	private float cachedX;

	private float cachedY;

	private static final String mergeErrorMessage = "Can't break merged cells";

	/**
	 * Tolerance used by splitColumn and splitRow when deciding whether a requested offset already
	 * coincides with an existing grid line.
	 */
	static final double EPSILON = 3.937007874015748e-05;

	/**
	 * Floor applied when heights are summed into row offsets, so a row whose stored height is 0
	 * still advances the next offset by 1.0.
	 */
	private static final double MIN_ROW_HEIGHT = 1.0;

	/*
	 * Creates a table from the slide XML markup.
	 */
	TableEx(BaseSlideEx parent, SlideContext slideContext, PptxReadContext readContext) {
		super(parent, slideContext, readContext);
		fillFormat = new FillFormatEx(this);
		effectFormat = new EffectFormatEx(this);

		// The fill and effect formats are created first because readTableProperties reads the
		// table property element straight into them.
		readTableProperties(slideContext);
	}

	TableEx(ShapeExCollection parent, GroupShapeRecord shape, ShapeContext context) {
		super(parent, shape, context);
		fillFormat = new FillFormatEx(this);
		effectFormat = new EffectFormatEx(this);

		// transformRect must exist before loadTable writes the table position and size into it.
		transformRect = new TransformRect();
		loadTable(shape, context);
	}

	/**
	 * The group's children from index 1 on are cell shapes; the first child is used at the end as
	 * a record container holding minimal row heights. A first pass collects every distinct x and y
	 * edge in sorted order, and these edges become column and row offsets relative to the top-left
	 * corner. A second pass rejects unknown shape types before any cell is created. The last pass
	 * applies each child to the cell under its top-left corner, either as a border line or as a
	 * fill/text cell with spans.
	 */
	void loadTable(GroupShapeRecord shape, ShapeContext context) {
		// Only records that carry table info flagged as a table are accepted; anything else fails
		// before the grid is touched.
		if (shape.getTableInfo() == null || !shape.getTableInfo().isTable()) {
			throw new PptxException("Can't be a table.");
		}
		// Turns true only when at least one cell receives a text frame; a group whose cells carry
		// no text is rejected at the end.
		boolean isTable = false;
		ArrayList shapes = shape.getChildren();
		// Collect column and row boundaries from the cell shapes
		int count = shapes.size();

		// The lists are used as sorted sets: keys are edge coordinates, values stay null, and
		// storing an existing key leaves a single entry.
		SortedList columnWidths = new SortedList();
		SortedList rowHeights = new SortedList();
		// Index 0 is skipped because the first child is the container read for row heights, not a
		// cell shape.
		for (int i = 1; i < count; i++) {
			Object item = shapes.get_Item(i);
			if (item instanceof ShapeHost) {
				ShapeHost cellShape = (ShapeHost) item;
				// The child anchor wins when present, otherwise the client anchor is used; every
				// coordinate is divided by 8.0 before use.
				double x = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getLeft() : cellShape.getClientAnchor().getLeft()) / 8.0;
				double y = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getTop() : cellShape.getClientAnchor().getTop()) / 8.0;
				double width = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getWidth() : cellShape.getClientAnchor().getWidth()) / 8.0;
				double height = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getHeight() : cellShape.getClientAnchor().getHeight()) / 8.0;

				// Both edges of each cell are recorded. For example, cells spanning x 10..110 and
				// 110..260 give column keys 10, 110 and 260, that is, two cell columns plus the
				// right edge.
				columnWidths.set_Item(DoubleBox.box(x), null);
				rowHeights.set_Item(DoubleBox.box(y), null);
				columnWidths.set_Item(DoubleBox.box(x + width), null);
				rowHeights.set_Item(DoubleBox.box(y + height), null);
			}
		}

		// The smallest keys are the table's top-left corner, and all later offsets are measured
		// from them.
		double startX = (Double) columnWidths.getKey(0);
		double startY = (Double) rowHeights.getKey(0);

		// With x keys 10, 110 and 260 the frame gets X = 10 and width = 260 - 10 = 250; the height
		// follows the same rule on the y keys.
		transformRect.setX((float) startX);
		transformRect.setY((float) startY);
		transformRect.setWidth((float) ((Double) columnWidths.getKey(columnWidths.size() - 1) - startX));
		transformRect.setHeight((float) ((Double) rowHeights.getKey(rowHeights.size() - 1) - startY));

		int rowsCount = rowHeights.size();
		int colsCount = columnWidths.size();

		// Any previous rows and columns are discarded; the edge lists alone decide the new grid
		// size.
		rows = new RowExCollection();
		rows.list.setCapacity(rowsCount);
		columns = new ColumnExCollection();
		columns.list.setCapacity(colsCount);

		for (int i = 0; i < columnWidths.size(); i++) {
			// Offsets are relative to the first edge, so keys 10, 110 and 260 become columns at 0,
			// 100 and 250.
			columns.list.addItem(new ColumnEx(this, ((Double) columnWidths.getKey(i)) - startX));
		}
		for (int i = 0; i < rowHeights.size(); i++) {
			rows.list.addItem(new RowEx(this, ((Double) rowHeights.getKey(i)) - startY, 0.1));
		}

		// Validation runs before createCells, so a child with a type other than 20, 1 or 202
		// throws before any cell exists.
		for (int i = 1; i < count; i++) {
			Object item = shapes.get_Item(i);
			ShapeHost cellShape = item instanceof ShapeHost ? (ShapeHost) item : null;
			if (cellShape != null) {
				int cellShapeType = cellShape.getShapeHeader().getShapeType();
				if (cellShapeType != 20 && cellShapeType != 1 && cellShapeType != 202) {
					throw new PptxException("Wrong shape inside a table.");
				}
			}
		}

		// createCells needs the row and column objects already added above.
		createCells(rowsCount, colsCount);

		for (int i = 1; i < count; i++) {
			Object item = shapes.get_Item(i);
			if (item instanceof ShapeHost) {
				ShapeHost cellShape = (ShapeHost) item;

				int cellShapeType = cellShape.getShapeHeader().getShapeType();
				// Coordinates are now relative to the table origin, so they can be compared
				// directly with the row and column offsets built above.
				double x = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getLeft() : cellShape.getClientAnchor().getLeft()) /
					8.0 - startX;
				double y = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getTop() : cellShape.getClientAnchor().getTop()) /
					8.0 - startY;
				double width = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getWidth() : cellShape.getClientAnchor().getWidth()) /
					8.0;
				double height = (cellShape.getChildAnchor() != null ? cellShape.getChildAnchor().getHeight() : cellShape.getClientAnchor().getHeight()) /
					8.0;

				// startColIndex is looked up from y through a column, so it holds a row index;
				// startRowIndex is looked up from x through a row, so it holds a column index.
				int startColIndex = columns.get_Item(0).findRowIndex(y);
				int startRowIndex = rows.get_Item(0).findColumnIndex(x);
				// The target cell is at row startColIndex, column startRowIndex.
				CellEx cell = rows.rowAt(startColIndex).cellAt(startRowIndex);

				// Type 20 children are treated as border lines: zero width selects the left
				// border, zero height the top border, and anything else a diagonal.
				if (cellShapeType == 20) {
					LineFormatEx border = null;
					boolean verticalLine = false;
					boolean horizontalLine = false;
					if (width == 0) {
						border = cell.getBorderLeft();
						verticalLine = true;
					} else if (height == 0) {
						border = cell.getBorderTop();
						horizontalLine = true;
					} else if (cellShape.getShapeHeader().getFlipH() == cellShape.getShapeHeader().getFlipV()) {
						border = cell.getBorderDiagonalDown();
					} else {
						border = cell.getBorderDiagonalUp();
					}
					border.loadFromRecord(cellShape, context, true, (byte) (2), false);

					// A vertical line may cover several rows. endColIndex advances while the next
					// row's offset still lies above the line's bottom, and the loaded left border
					// is copied into each further cell. With row offsets 0, 100 and 200 and a line
					// from y 0 with height 200, the end index stops at 2, so row 1 gets a copy.
					if (verticalLine) {
						int endColIndex = startColIndex + 1;
						while (cell.getColumn().getCellOffsetY(endColIndex) < y + height) {
							endColIndex++;
						}
						for (int k = startColIndex + 1; k < endColIndex; k++) {
							cell.getColumn().cellAt(k).getBorderLeft().copyFrom(cell.getBorderLeft());
						}
					}

					// Same walk along the row for a horizontal line, copying the top border into
					// each further column the line crosses.
					if (horizontalLine) {
						int endRowIndex = startRowIndex + 1;
						while (cell.getRow().getCellOffsetX(endRowIndex) < x + width) {
							endRowIndex++;
						}
						for (int k = startRowIndex + 1; k < endRowIndex; k++) {
							cell.getRow().cellAt(k).getBorderTop().copyFrom(cell.getBorderTop());
						}
					}
				} else if (cellShapeType == 1 || cellShapeType == 202) {
					// shape
					cell.getFillFormat().loadFromRecord(cellShape, context);

					// A text frame is only built when the shape references text and its text atom
					// actually holds text.
					if (cellShape.getTextReference() != 0) {
						CharacterPropertiesContainer propertiesContainer = cellShape.getTextContainer();
						if (propertiesContainer != null && propertiesContainer.getTextAtom().hasText()) {
							cell.textFrame = new TextFrameEx(cell, cellShape, context);

							if (propertiesContainer.getTextHeader().getTextType() != 7) {
							}

							// The text style inherits the master's body style; the master is found
							// according to whether the parent is a slide, a layout or a master
							// itself.
							BaseSlideEx parent = getParent();
							MasterSlideEx master = null;

							if (parent instanceof SlideEx) {
								master = ((SlideEx) parent).getMaster();
							} else if (parent instanceof LayoutSlideEx) {
								master = ((LayoutSlideEx) parent).getMasterSlide();
							} else if (parent instanceof MasterSlideEx) {
								master = (MasterSlideEx) parent;
							}
							if (master != null) {
								cell.textFrame.getTextStyle().inheritFrom(master.getBodyStyle());
							}

							isTable = true;

							// NaN margins are skipped so the cell keeps its own defaults; only
							// margins present on the text frame override them.
							if (!DoubleUtil.isNaN(cell.textFrame.getMarginLeft())) {
								cell.setMarginLeft(cell.textFrame.getMarginLeft());
							}
							if (!DoubleUtil.isNaN(cell.textFrame.getMarginTop())) {
								cell.setMarginTop(cell.textFrame.getMarginTop());
							}
							if (!DoubleUtil.isNaN(cell.textFrame.getMarginRight())) {
								cell.setMarginRight(cell.textFrame.getMarginRight());
							}
							if (!DoubleUtil.isNaN(cell.textFrame.getMarginBottom())) {
								cell.setMarginBottom(cell.textFrame.getMarginBottom());
							}

							cell.setTextAnchorType(cell.textFrame.getAnchoringType());
							cell.setTextVerticalType(cell.getTextVerticalType());
						}
					}
					// Spans come from counting the grid edges inside the shape's extent. With
					// column offsets 0, 100 and 250 and a shape from x 0 with width 250,
					// endRowIndex moves from 1 to 2 (100 < 250) and stops (250 is not below 250),
					// so colSpan = 2.
					int endRowIndex = startRowIndex + 1;
					while (cell.getRow().getCellOffsetX(endRowIndex) < x + width) {
						endRowIndex++;
					}
					int endColIndex = startColIndex + 1;
					while (cell.getColumn().getCellOffsetY(endColIndex) < y + height) {
						endColIndex++;
					}

					cell.colSpan = endRowIndex - startRowIndex;
					cell.rowSpan = endColIndex - startColIndex;
					// Every cell in the spanned rectangle, including the top-left one, is pointed
					// at the anchor; the next assignment must come after this loop to make the
					// anchor itself unmerged again.
					for (int r = startColIndex; r < endColIndex; r++) {
						RowEx row = rows.rowAt(r);
						for (int j = startRowIndex; j < endRowIndex; j++) {
							row.cellAt(j).mergeParent = cell;
						}
					}
					cell.mergeParent = null;
				} else {
					throw new PptxException("Wrong shape inside a table.");
				}
			}
		}
		// Tables without any text cell are rejected here, after the whole grid has been built.
		if (!isTable) {
			throw new PptxException("Can't be a table.");
		}

		// Alternative text is reset first, so it ends up empty unless the property below supplies
		// one.
		setAlternativeText("");
		setShapeId(shape.getShapeRecord().getShapeId());

		if (shape.getProperties() != null) {
			// The binary property under key 897 is decoded as characters into the alternative
			// text; a missing or empty value leaves the reset text.
			Object altTextValue = shape.getProperties().getPropertyMap().get_Item(BitMath.toKey(897));
			BinaryPropertyValue altText = altTextValue instanceof BinaryPropertyValue ? (BinaryPropertyValue) altTextValue : null;
			if (altText != null) {
				char[] chars = new CharDecoder().decode(altText.getData());
				if (chars != null && chars.length > 0) {
					// Drop a trailing terminator character
					if (chars[chars.length - 1] == '\0') {
						// A trailing '\0' is dropped so the stored string ends at the last real
						// character.
						setAlternativeText(StringHelper.fromChars(chars, 0, chars.length - 1));
					} else {
						setAlternativeText(StringHelper.fromCharArray(chars));
					}
				}
			}

			// The binary property under key 896 is decoded the same way into the shape name.
			Object nameValue = shape.getProperties().getPropertyMap().get_Item(BitMath.toKey(896));
			BinaryPropertyValue name = nameValue instanceof BinaryPropertyValue ? (BinaryPropertyValue) nameValue : null;
			if (name != null) {
				char[] chars = new CharDecoder().decode(name.getData());
				if (chars != null && chars.length > 0) {
					// Drop a trailing terminator character
					if (chars[chars.length - 1] == '\0') {
						setName(StringHelper.fromChars(chars, 0, chars.length - 1));
					} else {
						setName(StringHelper.fromCharArray(chars));
					}
				}
			}

			Object hiddenValue = shape.getProperties().getPropertyMap().get_Item(BitMath.toKey(959));
			EscherSimpleProperty ysp = hiddenValue instanceof EscherSimpleProperty ? (EscherSimpleProperty) hiddenValue : null;
			if (ysp != null) {
				// The value is treated as unsigned 32-bit, and the shape is hidden when its 0x2
				// bit is set.
				setHidden((ysp.getValue() & 0xffffffffL & 2L) != 0L);
			}

			// A placeholder is only created when the record has placeholder client data and the
			// context holds placeholder info for this exact shape.
			if (shape.getClientData() != null && shape.getClientData().getPlaceholderData() != null) {
				PlaceholderInfo addtionalInfo = (PlaceholderInfo) context.placeholderInfos.get_Item(shape);
				if (addtionalInfo != null) {
					placeholder = PlaceholderEx.create(addtionalInfo.type,
						getParent(), addtionalInfo.index,
						addtionalInfo.size, context);
				}
			}
		}

		// Record 61730 in the first child supplies minimal row heights divided by 8.0; only the
		// first min(row count, value count) rows get one, and any extra values are ignored.
		Object firstChild = shape.getChildren().get_Item(0);
		RecordContainer childElementCollection = firstChild instanceof RecordContainer ? (RecordContainer) firstChild : null;
		if (childElementCollection != null) {
			FillElement fillElement = (FillElement) childElementCollection.findRecord(61730);
			if (fillElement != null) {
				int[] highes = fillElement.getValues();
				int len = MathUtil2.minInt(rows.getCount(), highes.length);
				for (int i = 0; i < len; i++) {
					rows.get_Item(i).setMinimalHeight(highes[i] / 8.0);
				}
			}
		}
	}

	/**
	 * Cells are created row by row and appended to both their row and their column, so column j's
	 * list receives rows in ascending order and both indexings agree.
	 */
	private void createCells(int rowsCount, int colsCount) {
		for (int i = 0; i < rowsCount; i++) {
			for (int j = 0; j < colsCount; j++) {
				RowEx row = rows.rowAt(i);
				ColumnEx col = columns.columnAt(j);

				CellEx cell = new CellEx(row, col);
				row.cells.addItem(cell);
				col.cells.addItem(cell);
			}
		}
	}

	/*
	 * Reads table properties and creates a set of cells.
	 */
	void readTableProperties(SlideContext slideContext) {
		// The element lookups below all use this one namespace; the table element itself is
		// required, while its property element is optional.
		final String uri = "http://schemas.openxmlformats.org/drawingml/2006/main";
		XmlElement tblEl = slideContext.getGraphicData().selectElement("tbl", uri);
		XmlElement tblPr = tblEl.selectElement("tblPr", uri);
		if (tblPr != null) {
			fillFormat.read(tblPr);
			effectFormat.read(tblPr);

			// Each flag defaults to false when its attribute is absent, and each setter writes its
			// bit in styleFlags.
			setRightToLeft(tblPr.getBoolAttribute("rtl", "", false));

			setFirstRow(tblPr.getBoolAttribute("firstRow", "", false));
			setFirstCol(tblPr.getBoolAttribute("firstCol", "", false));
			setLastRow(tblPr.getBoolAttribute("lastRow", "", false));
			setLastCol(tblPr.getBoolAttribute("lastCol", "", false));
			setHorizontalBanding(tblPr.getBoolAttribute("bandRow", "", false));
			setVerticalBanding(tblPr.getBoolAttribute("bandCol", "", false));

			// Only the first of the two names in styleAttributeNames is used: an inline style
			// element turns on the inline-style bit and builds the style, while an id element is
			// parsed from its text into tableStyleId.
			XmlElement styleNode = tblPr.selectFirstElement(styleAttributeNames, uri);
			if (styleNode != null) {
				if ("tableStyle".equals(styleNode.getLocalName())) {
					setUsesTableStyle(true);
					tableStyleRef = new TableStyle(this, styleNode);
				} else {
					tableStyleId = new Guid(styleNode.getInnerText());
				}
			}
		}

		XmlElement tblGr = tblEl.selectElement("tblGrid", uri);
		XmlElement[] gridColNodes = tblGr.selectElements("gridCol", uri);

		// Capacity covers one column per gridCol plus the trailing edge column added after the
		// loop.
		if (columns.list.getCapacity() < gridColNodes.length + 1) {
			columns.list.setCapacity(gridColNodes.length + 1);
		}

		int colsCount = gridColNodes.length + 1;

		double colLeftOffset = 0;
		// Each column starts at the running offset, and its width is added afterwards. Widths 100
		// and 150 give columns at 0 and 100 and an edge column at 250; a missing width adds NaN to
		// every later offset.
		for (XmlElement gridCol : gridColNodes) {
			ColumnEx newCol = new ColumnEx(this);
			columns.list.addItem(newCol);
			newCol.offset = colLeftOffset;
			colLeftOffset += gridCol.getDoubleAttribute("w", "", Double.NaN);

			// Read table column extension list
			XmlElement columnExtensionList = gridCol.selectElement("extLst", uri);
			if (columnExtensionList != null) {
				newCol.extensionList = new ExtensionList(columnExtensionList);
			}
		}

		// The edge column has no gridCol of its own; its offset is the total width, and later code
		// uses it as the right boundary.
		ColumnEx newColEx = new ColumnEx(this);
		newColEx.offset = colLeftOffset;
		columns.list.addItem(newColEx);

		XmlElement[] trElements = tblEl.selectElements("tr", uri);
		double topOffset = 0.0;

		if (rows.list.getCapacity() < trElements.length + 1) {
			rows.list.setCapacity(trElements.length + 1);
		}

		// The stored minimal height is the raw attribute, but the offset only advances by at least
		// MIN_ROW_HEIGHT. With heights 0 and 30, the rows sit at 0 and 1.0.
		for (int i = 0; i < trElements.length; i++) {
			RowEx row = new RowEx(this);
			rows.list.addItem(row);
			double height = trElements[i].getDoubleAttribute("h", "", Double.NaN);
			row.setMinimalHeight(height);
			row.offset = topOffset;
			topOffset += MathUtil2.maxDouble(height, MIN_ROW_HEIGHT);

			// Read table row extension list
			XmlElement rowExtensionList = trElements[i].selectElement("extLst", uri);
			if (rowExtensionList != null) {
				row.extensionList = new ExtensionList(rowExtensionList);
			}

			// colsCount includes the edge column, so every row also gets a cell in that column;
			// this keeps the grid rectangular for the edge borders.
			for (int k = 0; k < colsCount; k++) {
				CellEx cellEx = new CellEx(row, columns.get_Item(k));
				row.cells.addItem(cellEx);
				columns.get_Item(k).cells.addItem(cellEx);
			}
		}

		// A trailing edge row with a cell in every column marks the bottom of the table; its
		// offset is the total height.
		RowEx nullRow = new RowEx(this);
		rows.list.addItem(nullRow);
		nullRow.offset = topOffset;

		for (int k = 0; k < colsCount; k++) {
			CellEx nullCell = new CellEx(nullRow, columns.get_Item(k));
			nullRow.cells.addItem(nullCell);
			columns.get_Item(k).cells.addItem(nullCell);
		}

		for (int i = 0; i < trElements.length; i++) {
			rows.get_Item(i);
			XmlElement[] tcNodes = trElements[i].selectElements("tc", uri);
			// The number of tc elements must equal columns.getCount(); a mismatch aborts reading
			// with PptxReadException.
			if (tcNodes.length != columns.getCount()) {
				throw new PptxReadException("Error reading table: number of cells in a row isn't equal to number of columns.");
			}

			for (int k = 0; k < tcNodes.length; k++) {
				// Each cell reads its own element, given its position and the grid counts.
				rows.get_Item(i).cellAt(k).read(tcNodes[k], i, rows.getCount(), k, columns.getCount());
			}
		}
		// Runs after every cell has read its spans, turning them into mergeParent links for the
		// covered cells.
		linkSpannedCells();
	}

	/*
	 * Writes the table into its XML element.
	 */
	void writeTable(ExportSettings exportSettings) {
		// On first save a graphicFrame element is created with non-visual properties and a
		// graphicData element holding an empty table element.
		if (xmlElement == null) {
			getParent().prepareSave();
			xmlElement = owner.context.xmlDocument.createElement("graphicFrame", "http://schemas.openxmlformats.org/presentationml/2006/main");
			createNonVisualProperties("nvGraphicFramePr", null);

			XmlNode graphicData = ((SlideContext) xmlElement).getGraphicData();

			graphicData.setUri("http://schemas.openxmlformats.org/drawingml/2006/table");
			graphicData.appendElement("tbl", graphicData.getNamespaceURI());
		}

		SlideContext slideContext = (SlideContext) xmlElement;
		final String uri = "http://schemas.openxmlformats.org/drawingml/2006/main";
		XmlElement tblEl = slideContext.getGraphicData().selectElement("tbl", uri);

		// The property element is kept, all other children of the table element are removed, and
		// the property element is re-added first so the grid and rows written below follow it.
		XmlElement tblPr = tblEl.ensureElement("tblPr", uri);
		tblEl.removeAll();
		tblEl.appendChild(tblPr);

		// An existing extension list is kept aside before the property element is cleared, then
		// re-appended after the fill, effect and style children.
		XmlElement tblExtLst = tblPr.selectElement("extLst", uri);
		tblPr.removeAll();

		fillFormat.write(tblPr);
		effectFormat.write(tblPr);

		// With the inline bit set, the inline style is written; otherwise a non-empty id is
		// written in braces and recorded in the export mappings.
		if (usesTableStyle()) {
			if (tableStyleRef != null) {
				tableStyleRef.write(tblPr);
			}
		} else {
			if (!Guid.areEqual(tableStyleId, Guid.Empty)) {
				tblPr.appendElement("tableStyleId", uri).setInnerText(StringHelper.concat(new String[]{"{", StringHelper.normalize(tableStyleId.toString()), "}"}));
				exportSettings.mappings.set_Item(tableStyleId.copy(), tableStyleId.copy());
			}
		}

		if (tblExtLst != null) {
			tblPr.appendChild(tblExtLst);
		}

		tblPr.setBoolAttribute("rtl", "", getRightToLeft(), false);

		tblPr.setBoolAttribute("firstRow", "", getFirstRow(), false);
		tblPr.setBoolAttribute("firstCol", "", getFirstCol(), false);
		tblPr.setBoolAttribute("lastRow", "", getLastRow(), false);
		tblPr.setBoolAttribute("lastCol", "", getLastCol(), false);
		tblPr.setBoolAttribute("bandRow", "", getHorizontalBanding(), false);
		tblPr.setBoolAttribute("bandCol", "", getVerticalBanding(), false);

		XmlElement gridNode = tblEl.appendElement("tblGrid", uri);

		// Column widths are taken from the first row
		RowEx firstRow = (RowEx) rows.list.get_Item(0);

		// Widths come from the first row's cell offsets, widened when a cell's margins need more
		// room.
		for (int i = 0; i < columns.getCount(); i++) {

			XmlElement colNode = gridNode.appendElement("gridCol", uri);
			// The column must leave room for the cell margins plus a separator
			final double horizontalSeparator = 2.0D;
			firstRow.cellAt(i);
			// The width is the difference between two consecutive offsets of the first row.
			double columnWidth = firstRow.getCellOffsetX(i + 1) - firstRow.getCellOffsetX(i);
			// minimalWidth is the largest margin requirement of any cell in the column, and the
			// written width is the larger of the two. For example, margins 7.2 and 7.2 give 16.4;
			// a measured width of 10 is then written as 16.4.
			double minimalWidth = 0.0D;

			for (int j = 0; j < columns.get_Item(i).size(); j++) {
				CellEx cell = columns.get_Item(i).cellAt(j);
				// An unmerged single-column cell needs both margins plus the separator inside this
				// one column.
				if (cell.getMergeParent() == null && cell.getColSpan() == 1) {
					// ordinary cell: both margins
					double currentWidth = cell.getMarginLeft() + cell.getMarginRight() + horizontalSeparator;

					if (minimalWidth < currentWidth) {
						minimalWidth = currentWidth;
					}
				} else if (cell.getMergeParent() == null) {
					// cell spanning several columns: left margin only
					double currentWidth = cell.getMarginLeft() + horizontalSeparator;
					// An anchor spanning several columns only needs its left margin in its own
					// first column.
					if (minimalWidth < currentWidth) {
						minimalWidth = currentWidth;
					}
				} else {
					// cell merged into another one: right margin of the merged cell
					CellEx mergedCell = cell.getMergeParent();

					// A covered cell counts only in the last column of its anchor's span, where
					// the anchor's right margin must fit. An anchor at column 2 with colSpan 3 is
					// matched at i = 4, since 4 - 3 + 1 = 2; the first test keeps that index from
					// going negative.
					if (mergedCell.getColSpan() <= (i + 1) && mergedCell.getColumn() == columns.get_Item(i - mergedCell.getColSpan() + 1)) {
						double currentWidth = mergedCell.getMarginRight() + horizontalSeparator;
						if (minimalWidth < currentWidth) {
							minimalWidth = currentWidth;
						}
					}
				}
			}

			double itemColumnWidth = MathUtil2.maxDouble(columnWidth, minimalWidth);

			// The result is the larger of the measured width and the margin minimum, so writing
			// can widen a column but never narrows it below its measured width.
			colNode.setDoubleAttribute("w", "", itemColumnWidth);

			// Column extension lists read on load are written back unchanged.
			if (columns.get_Item(i).extensionList != null) {
				columns.get_Item(i).extensionList.write(colNode);
			}
		}

		// Each row writes its minimal height, not its laid-out height, followed by one tc element
		// per cell.
		for (int i = 0; i < rows.getCount(); i++) {
			RowEx row = rows.get_Item(i);
			XmlElement trNode = tblEl.appendElement("tr", uri);

			trNode.setDoubleAttribute("h", "", row.getMinimalHeight());

			for (int k = 0; k < row.size(); k++) {
				row.cellAt(k).write(trNode, "tc", uri);
			}

			if (row.extensionList != null) {
				row.extensionList.write(trNode);
			}
		}

		super.writeTable(exportSettings);
	}

	/**
	 * Element names searched for in the table properties: an inline style element or a style id
	 * element.
	 */
	static final String[] styleAttributeNames = new String[]{"tableStyle", "tableStyleId"};

	/**
	 * Only the referenced-id case is resolved here; an inline style keeps the object built while
	 * reading.
	 */
	void resolveTableStyle(IDictionary exportMappings) {
		if (!usesTableStyle()) {
			if (!Guid.areEqual(tableStyleId, Guid.Empty)) {
				tableStyleRef = getPresentation().tableStyles.getStyle(tableStyleId.copy());
			}
		}

		super.resolveTableStyle(exportMappings);
	}

	/**
	 * Each column's cell at rowIndex is inspected before removal. When it is covered by an anchor
	 * sitting in the same column, that anchor's rowSpan drops by one; limiting this to one column
	 * means a multi-column anchor shrinks once, not once per column. A removed anchor that spans
	 * rows is reset to a span of 1.
	 */
	private void removeRow(int rowIndex) {
		Iterator columnEnumerator = CollectionIterators.iterator(columns.list);
		while (columnEnumerator.hasNext()) {
			ColumnEx col = (ColumnEx) columnEnumerator.next();

			CellEx cell = col.cellAt(rowIndex);

			if (cell.getMergeParent() != null) {
				if (cell.getMergeParent().getColumn() == col) {
					cell.getMergeParent().rowSpan--;
				}
			}
			if (cell.getRowSpan() > 1) {
				cell.setRowSpanValue(1);
			}

			col.cells.removeAt(rowIndex);
		}
		// The row object is dropped only after every column has lost its cell, so both indexings
		// stay the same length.
		rows.list.removeAt(rowIndex);

		invalidateCache();
	}

	/**
	 * Mirror of removeRow. An anchor in the same row as the removed cell loses one column of span,
	 * and a removed anchor spanning columns is reset to 1.
	 */
	private void removeColumn(int colIndex) {
		Iterator rowEnumerator = CollectionIterators.iterator(rows.list);
		while (rowEnumerator.hasNext()) {
			RowEx row = (RowEx) rowEnumerator.next();

			CellEx cell = row.cellAt(colIndex);

			if (cell.getMergeParent() != null) {
				if (cell.getMergeParent().getRow() == row) {
					cell.getMergeParent().colSpan--;
				}
			}
			if (cell.getColSpan() > 1) {
				cell.setColSpanValue(1);
			}

			row.cells.removeAt(colIndex);
		}
		columns.list.removeAt(colIndex);

		invalidateCache();
	}

	/*
	 * Inserts a new row into the table.
	 * @param rowIndex The row insertion position.
	 * @param height The desired height of the new row.
	 */
	void insertRow(int rowIndex, double height) {
		// The new row takes the offset of the row currently at rowIndex. A positive height shifts
		// that row and every later one. With offsets 0, 50 and 120, inserting at 1 with height 30
		// puts the new row at 50 and moves the others to 80 and 150.
		RowEx row = new RowEx(this);
		row.setMinimalHeight(height);
		row.offset = rows.rowAt(rowIndex).offset;
		rows.list.insertItem(rowIndex, row);

		if (height > 0) {
			for (int i = rowIndex + 1; i < rows.list.size(); i++) {
				rows.rowAt(i).offset = rows.rowAt(i).offset + height;
			}
		}

		// One unlinked cell is inserted at rowIndex in each column and appended to the new row;
		// callers such as splitRow link these cells into spans afterwards.
		for (int j = 0; j < columns.list.size(); j++) {
			ColumnEx col = columns.columnAt(j);
			CellEx cell = new CellEx(row, col);
			col.cells.insertItem(rowIndex, cell);
			row.cells.addItem(cell);
		}

		invalidateCache();
	}

	/**
	 * The default style is the presentation's, replaced by the master's other-style when the
	 * slide, layout or master chain provides one.
	 */
	@Override
	void applyTextStyles(ShapeContext context, IDictionary exportMappings) {
		super.applyTextStyles(context, exportMappings);

		TextStyleEx defaultTitleStyle = getPresentation().defaultTextStyle;
		MasterSlideEx master = null;

		if (parentSlide instanceof SlideEx) {
			master = ((SlideEx) parentSlide).getMaster();

			if (master != null && master.getOtherStyle() != null) {
				defaultTitleStyle = master.getOtherStyle();
			}
		} else if (parentSlide instanceof LayoutSlideEx) {
			master = ((LayoutSlideEx) parentSlide).getMasterSlide();
			if (master != null && master.getOtherStyle() != null) {
				defaultTitleStyle = master.getOtherStyle();
			}
		} else if (parentSlide instanceof MasterSlideEx) {
			master = (MasterSlideEx) parentSlide;
			if (master != null && master.getOtherStyle() != null) {
				defaultTitleStyle = master.getOtherStyle();
			}
		}
		// The table-level master text style is looked up under key 7 in the master's shape
		// context; without a master context it stays null.
		TextStyleEx masterLevelTable = null;
		ShapeContext masterContext = master != null ? context.slideContexts.getBySlideId(master.getSlideId()) : null;
		if (masterContext != null) {
			masterLevelTable = (TextStyleEx) masterContext.masterTextStyles.get_Item(BitMath.toKey(7));
		}

		// An empty array is set when there is no master table style, so text frames never keep a
		// stale master list.
		TextStyleEx[] masterLevelTexts = masterLevelTable == null ? TextStyleEx.EMPTY : new TextStyleEx[]{masterLevelTable};

		for (int i = 0; i < rows.getCount(); i++) {
			RowEx row = rows.get_Item(i);
			for (int j = 0; j < row.size(); j++) {
				CellEx cell = row.cellAt(j);

				// Covered cells are skipped because their text was moved into the anchor when they
				// were merged.
				if (cell.getMergeParent() == null) {
					cell.getTextFrame().textStyle.setMasterStyles(masterLevelTexts);
					if (masterLevelTable != null) {
						cell.getTextFrame().textStyle.applyMasterStyle(masterLevelTable, defaultTitleStyle);
					}
				}
			}
		}
	}

	/**
	 * Column counterpart of insertRow. The new column takes the offset at columnIndex, later
	 * columns shift by a positive width, and each row gets a new cell inserted at that index.
	 */
	private void insertColumn(int columnIndex, double width) {
		ColumnEx col = new ColumnEx(this);
		col.offset = columns.columnAt(columnIndex).offset;
		columns.list.insertItem(columnIndex, col);

		if (width > 0) {
			for (int i = columnIndex + 1; i < columns.list.size(); i++) {
				columns.columnAt(i).offset = columns.columnAt(i).offset + width;
			}
		}

		for (int i = 0; i < rows.list.size(); i++) {
			RowEx row = rows.rowAt(i);
			CellEx cell = new CellEx(row, col);
			row.cells.insertItem(columnIndex, cell);
			col.cells.addItem(cell);
		}

		invalidateCache();
	}

	/**
	 * Computes the rectangle covering both cells, including their spans. Cells crossing the
	 * rectangle's edges are trimmed when allowSplitCells is set; otherwise the method throws
	 * before anything changes. All other cells' text then moves into the top-left cell, which
	 * receives the rectangle's spans, and rows and columns left with no anchor are removed.
	 * Passing the same cell twice does nothing.
	 */
	public void mergeCells(CellEx cell1, CellEx cell2, boolean allowSplitCells) {
		if (cell1 == cell2) {
			return;
		}

		// rowIndex1 and rowIndex2 hold column bounds (from getFirstColumnIndex), and colIndex1 and
		// colIndex2 hold row bounds; both ends are exclusive, as the loops below show.
		int rowIndex1 = MathUtil2.minInt(cell1.getFirstColumnIndex(), cell2.getFirstColumnIndex());
		int colIndex1 = MathUtil2.minInt(cell1.getFirstRowIndex(), cell2.getFirstRowIndex());
		int rowIndex2 = MathUtil2.maxInt(cell1.getNextColumnCell().getFirstColumnIndex(), cell2.getNextColumnCell().getFirstColumnIndex());
		int colIndex2 = MathUtil2.maxInt(cell1.getNextRowCell().getFirstRowIndex(), cell2.getNextRowCell().getFirstRowIndex());

		CellEx lastColumnCell;
		// Steps through the rectangle's columns by the colSpan of the last cell checked. A cell at
		// the top row that starts above the rectangle is cut to end at colIndex1, and a cell at
		// the bottom row that reaches past it is cut to end at colIndex2.
		for (int i = rowIndex1; i < rowIndex2; i += lastColumnCell.getColSpan()) {
			ColumnEx col = columns.get_Item(i);
			CellEx cell = col.get_Item(colIndex1);
			int startRowIndex = cell.getFirstRowIndex();
			if (startRowIndex < colIndex1) {
				if (allowSplitCells) {
					cell.setRowSpanValue(colIndex1 - startRowIndex);
				} else {
					throw new PptxEditException(mergeErrorMessage);
				}
			}
			lastColumnCell = col.get_Item(colIndex2 - 1);
			int endRowIndex = lastColumnCell.getFirstRowIndex();
			if (endRowIndex + lastColumnCell.getRowSpan() > colIndex2) {
				if (allowSplitCells) {
					lastColumnCell.setRowSpanValue(colIndex2 - endRowIndex);
				} else {
					throw new PptxEditException(mergeErrorMessage);
				}
			}
		}

		CellEx lastRowCell;
		// Same check along the rows: cells at the left edge that start before the rectangle, or
		// cells at the right edge that reach past it, are cut to the rectangle or cause a throw.
		for (int j = colIndex1; j < colIndex2; j += lastRowCell.getRowSpan()) {
			RowEx row = rows.get_Item(j);
			CellEx cell = row.get_Item(rowIndex1);
			int startColIndex = cell.getFirstColumnIndex();
			if (startColIndex < rowIndex1) {
				if (allowSplitCells) {
					cell.setColSpanValue(rowIndex1 - startColIndex);
				} else {
					throw new PptxEditException(mergeErrorMessage);
				}
			}
			lastRowCell = row.get_Item(rowIndex2 - 1);
			int endColIndex = lastRowCell.getFirstColumnIndex();
			if (endColIndex + lastRowCell.getColSpan() > rowIndex2) {
				if (allowSplitCells) {
					lastRowCell.setColSpanValue(rowIndex2 - endColIndex);
				} else {
					throw new PptxEditException(mergeErrorMessage);
				}
			}
		}

		// getCell takes (column, row), so this is the top-left cell of the rectangle.
		CellEx mergedCell = getCell(rowIndex1, colIndex1);

		// The first loop covers the rest of the top row; the second covers every column of the
		// remaining rows, so each cell except the anchor is merged exactly once.
		for (int i = rowIndex1 + 1; i < rowIndex2; i++) {
			mergeCellContent(rows.get_Item(colIndex1).cellAt(i), mergedCell);
		}

		for (int i = colIndex1 + 1; i < colIndex2; i++) {
			RowEx row = rows.get_Item(i);
			for (int j = rowIndex1; j < rowIndex2; j++) {
				CellEx cell = row.cellAt(j);
				mergeCellContent(cell, mergedCell);
			}
		}

		// The anchor is made unmerged and given the full rectangle size; for example, columns 0..2
		// and rows 1..3 give colSpan 2 and rowSpan 2.
		mergedCell.mergeParent = null;
		mergedCell.colSpan = rowIndex2 - rowIndex1;
		mergedCell.rowSpan = colIndex2 - colIndex1;

		// Columns are cleaned before rows; both checks only look inside the merged range.
		removeEmptyColumns(rowIndex1, rowIndex2);
		removeEmptyRowsRange(colIndex1, colIndex2);

		invalidateCache();
	}

	/**
	 * Paragraphs are appended to the target before the source is cleared, and the source is then
	 * linked to the target as its merge parent.
	 */
	private void mergeCellContent(CellEx cellFrom, CellEx cellTo) {
		cellTo.getTextFrame().getParagraphs().add(cellFrom.getTextFrame().getParagraphs());
		cellFrom.getTextFrame().setRawText("");
		cellFrom.mergeParent = cellTo;

		invalidateCache();
	}

	/**
	 * Consecutive entries of colIndexes[colStart..colStart+colCount) are column boundaries and
	 * consecutive entries of rowIndexes are row boundaries; each rectangle between neighbouring
	 * boundaries becomes one merged cell. With colIndexes {0, 2, 3} and rowIndexes {0, 1}, columns
	 * 0..1 form a cell with colSpan 2 and column 2 a cell with colSpan 1.
	 */
	void mergeRange(int[] colIndexes, int colStart, int colCount, int[] rowIndexes, int rowStart, int rowCount) {
		int lastRow = colStart + colCount;
		int lastCol = rowStart + rowCount;
		int startRow = colIndexes[colStart];

		for (int row = colStart + 1; row < lastRow; row++) {
			int endRow = colIndexes[row];

			int startCol = rowIndexes[rowStart];
			for (int col = rowStart + 1; col < lastCol; col++) {
				int endCol = rowIndexes[col];

				CellEx resultCell = getCell(startRow, startCol);
				resultCell.colSpan = endRow - startRow;
				resultCell.rowSpan = endCol - startCol;

				// The first loop merges the rest of the rectangle's first row; the nested loop
				// merges every column of its remaining rows.
				for (int i = startRow + 1; i < endRow; i++) {
					mergeCellContent(getCell(i, startCol), resultCell);
				}

				for (int i = startCol + 1; i < endCol; i++) {
					for (int j = startRow; j < endRow; j++) {
						mergeCellContent(getCell(j, i), resultCell);
					}

				}
				// The end boundary of this rectangle becomes the start of the next, so
				// neighbouring rectangles share edges without gaps.
				startCol = endCol;
			}

			startRow = endRow;
		}

		// Empty columns and rows are only searched between the first and last boundary entries.
		removeEmptyColumns(colIndexes[colStart], colIndexes[lastRow - 1]);
		removeEmptyRowsRange(rowIndexes[rowStart], rowIndexes[lastCol - 1]);
	}

	/**
	 * Rebuilds the grid from plain widths and heights; the parameter named rows shadows the field,
	 * so the field is reached through this.rows. Formatting is copied from the old cell (0,0),
	 * captured before the lists are cleared.
	 */
	void setGridSizes(double[] cols, double[] rows) {
		CellEx fillCell = get_Item(0, 0);

		columns.list.clear();
		this.rows.list.clear();

		double columnOffset = 0.0;
		// Widths 100 and 50 give columns at 0 and 100 plus an edge column at 150; heights
		// accumulate into row offsets the same way.
		for (int i = 0; i < cols.length; i++) {
			columns.list.addItem(new ColumnEx(this, columnOffset));
			columnOffset += cols[i];
		}
		columns.list.addItem(new ColumnEx(this, columnOffset));

		double rowOffset = 0.0;
		for (int i = 0; i < rows.length; i++) {
			this.rows.list.addItem(new RowEx(this, rowOffset, rows[i]));
			rowOffset += rows[i];
		}
		this.rows.list.addItem(new RowEx(this, rowOffset, 0.0));

		// The inclusive bounds create cells for the edge column and edge row too, so the grid
		// stays rectangular.
		for (int i = 0; i <= cols.length; i++) {
			ColumnEx col = columns.columnAt(i);
			for (int j = 0; j <= rows.length; j++) {
				RowEx row = this.rows.rowAt(j);
				CellEx cell = new CellEx(row, col);
				cell.copyFormatFrom(fillCell);
				row.cells.addItem(cell);
				col.cells.addItem(cell);
			}
		}

		invalidateCache();
	}

	/**
	 * A column can be removed when none of its cells is an anchor. After a removal the index is
	 * re-checked and the end bound shrinks, because later columns have shifted down by one.
	 */
	private void removeEmptyColumns(int colIndex1, int colIndex2) {
		for (int i = colIndex1; i < colIndex2; i++) {
			ColumnEx col = columns.get_Item(i);
			boolean canBeRemoved = true;
			for (int j = 0; j < col.size(); j++) {
				CellEx cell = col.cellAt(j);
				if (cell.getMergeParent() == null) {
					canBeRemoved = false;
					break;
				}
			}
			if (canBeRemoved) {
				removeColumn(i);
				colIndex2--;
				i--;
			}
		}

		invalidateCache();
	}

	/**
	 * Applies the empty-row cleanup to the whole table.
	 */
	void removeEmptyRows() {
		removeEmptyRowsRange(0, rows.getCount());
	}

	/**
	 * A row can be removed when none of its cells is an anchor; the index and end bound are
	 * adjusted after each removal as in removeEmptyColumns.
	 */
	private void removeEmptyRowsRange(int colIndex1, int colIndex2) {
		for (int i = colIndex1; i < colIndex2; i++) {
			RowEx row = rows.get_Item(i);
			boolean canBeRemoved = true;
			for (int j = 0; j < row.size(); j++) {
				CellEx cell = row.cellAt(j);
				if (cell.getMergeParent() == null) {
					canBeRemoved = false;
					break;
				}
			}
			if (canBeRemoved) {
				removeRow(i);
				colIndex2--;
				i--;
			}
		}

		invalidateCache();
	}

	/**
	 * Returns the index of a column starting at offsetX, creating one when needed. The offset is
	 * first rounded to the nearest multiple of 1/12700; for example, 10.00001 becomes 127000.127,
	 * which rounds to 127000, giving 10.0. A negative lookup result throws.
	 */
	int splitColumn(double offsetX) {
		offsetX = MathUtil2.round(offsetX * 12700.0) / 12700.0;
		RowEx firstRow = rows.get_Item(0);
		int offsetIndex = firstRow.findColumnIndex(offsetX);
		if (offsetIndex < 0) {
			throw new PptxEditException("Invalid offset");
		}

		// An existing column edge within EPSILON is reused and nothing changes.
		if (MathUtil2.abs(firstRow.getCellOffsetX(offsetIndex) - offsetX) < EPSILON) {
			return offsetIndex;
		}

		// When the found edge lies right of the offset, the split column is the one before it.
		if (firstRow.getCellOffsetX(offsetIndex) > offsetX) {
			offsetIndex--;
		}

		// A zero-width column is inserted after the split column and then moved to offsetX, so
		// offsets of later columns are unchanged.
		ColumnEx toInsert = columns.get_Item(offsetIndex);
		insertColumn(offsetIndex + 1, 0);
		ColumnEx newColumn = columns.get_Item(offsetIndex + 1);
		newColumn.offset = offsetX;

		// Every cell of the new column joins the span on its left. An unmerged cell grows by one
		// column; a covered cell grows its anchor only when the anchor sits in the same row, so an
		// anchor spanning several rows grows once.
		for (int i = 0; i < toInsert.size(); i++) {
			CellEx cell = toInsert.cellAt(i);
			CellEx fillWith = null;

			if (cell.getMergeParent() == null) {
				fillWith = cell;
				fillWith.colSpan++;
			} else {
				fillWith = cell.getMergeParent();
				if (fillWith.getRow() == cell.getRow()) {
					fillWith.colSpan++;
				}
			}

			newColumn.cellAt(i).mergeParent = fillWith;
		}

		invalidateCache();
		return offsetIndex + 1;
	}

	/**
	 * Row counterpart of splitColumn: it rounds the offset the same way, reuses a row within
	 * EPSILON, and otherwise inserts a row at offsetY that joins the spans above it.
	 */
	int splitRow(double offsetY) {
		offsetY = MathUtil2.round(offsetY * 12700.0) / 12700.0;
		ColumnEx firstColumn = columns.get_Item(0);
		int offsetIndex = firstColumn.findRowIndex(offsetY);
		if (offsetIndex < 0) {
			throw new PptxEditException("Invalid offset");
		}

		if (MathUtil2.abs(firstColumn.getCellOffsetY(offsetIndex) - offsetY) < EPSILON) {
			return offsetIndex;
		}

		if (firstColumn.getCellOffsetY(offsetIndex) > offsetY) {
			offsetIndex--;
		}

		RowEx toInsert = rows.get_Item(offsetIndex);
		insertRow(offsetIndex + 1, 0);
		RowEx newRow = rows.get_Item(offsetIndex + 1);
		// The new row copies the split row's minimal height.
		newRow.setMinimalHeight(toInsert.getMinimalHeight());
		newRow.offset = offsetY;

		for (int i = 0; i < toInsert.size(); i++) {
			CellEx cell = toInsert.cellAt(i);
			CellEx fillWith = null;

			// Anchors grow one row when the cell itself is the anchor, or when the anchor is in
			// the same column as this covered cell, so each anchor grows once.
			if (cell.getMergeParent() == null) {
				fillWith = cell;
				fillWith.rowSpan++;
			} else {
				fillWith = cell.getMergeParent();
				if (fillWith.getColumn() == cell.getColumn()) {
					fillWith.rowSpan++;
				}
			}

			newRow.cellAt(i).mergeParent = fillWith;
		}

		invalidateCache();
		return offsetIndex + 1;
	}

	/**
	 * Visits cells in row-major order. Each cell's span marks cells below it in its own column and
	 * all cells to its right in the spanned rows as covered, resetting their spans to 1. Covered
	 * cells come after their anchor in this order, so their own spans are already 1 when visited
	 * and mark nothing further.
	 */
	void linkSpannedCells() {
		for (int i = 0; i < rows.getCount(); i++) {
			for (int j = 0; j < columns.getCount(); j++) {
				RowEx row = rows.get_Item(i);
				CellEx cell = row.cellAt(j);

				int rightColIndex = j + cell.colSpan;
				int lowerRowIndex = i + cell.rowSpan;

				for (int k = i + 1; k < lowerRowIndex; k++) {
					CellEx spannedCell = rows.get_Item(k).cellAt(j);
					spannedCell.mergeParent = cell;
					spannedCell.colSpan = 1;
					spannedCell.rowSpan = 1;
				}

				for (int k = i; k < lowerRowIndex; k++) {

					for (int l = j + 1; l < rightColIndex; l++) {
						CellEx spannedCell = rows.get_Item(k).cellAt(l);
						spannedCell.mergeParent = cell;
						spannedCell.colSpan = 1;
						spannedCell.rowSpan = 1;
					}

				}
			}
		}
	}

	/**
	 * Returns 0 with no id and no style object, and -1 when a style object exists without an id
	 * (the inline case); otherwise the preset is mapped from the id.
	 */
	public int getStylePreset() {
		if (Guid.areEqual(tableStyleId, Guid.Empty)) {
			if (tableStyleRef == null) {
				return 0;
			} else {
				return -1;
			}
		} else {
			return StyleSource.toPreset(tableStyleId.copy());
		}
	}

	/**
	 * 0 clears both the style and the id. A preset that maps to Guid.Empty is ignored and returns
	 * without touching the cache; any other value stores the id and resolves the style from the
	 * presentation.
	 */
	public void setStylePreset(int value) {
		if (value == 0) {
			tableStyleRef = null;
			Guid.Empty.copyTo(tableStyleId);
		} else {
			Guid newGuid = StyleSource.toGuid(value).copy();

			if (Guid.areEqual(newGuid, Guid.Empty)) {
				return;
			}
			newGuid.copyTo(tableStyleId);

			tableStyleRef = getPresentation().tableStyles.getStyle(newGuid.copy());
		}
		invalidateCache();
	}

	/**
	 * Arguments are (column, row); the lookup goes through the column's list.
	 */
	public CellEx get_Item(int col, int row) {
		return columns.get_Item(col).get_Item(row);
	}

	/*
	 * Gets a table cell by its column and row indices.
	 * @param colIndex The zero-based index of a column which the cell is located in.
	 * @param rowIndex The zero-based index of a row which the cell is located in.
	 * @return The resulting cell.
	 */
	CellEx getCell(int colIndex, int rowIndex) {
		return columns.columnAt(colIndex).cellAt(rowIndex);
	}

	/*
	 * Gets a collection of table rows.
	 */
	public RowExCollection getRows() {
		return rows;
	}

	/*
	 * Gets a collection of table columns.
	 */
	public ColumnExCollection getColumns() {
		return columns;
	}

	/*
	 * Gets right to left flag
	 */
	public boolean getRightToLeft() {
		// Each getter masks styleFlags with its bit; masking with 0xff first treats the byte as
		// unsigned.
		return (styleFlags & 0xff & 0x01) != 0;
	}

	/**
	 * Unlike the other flag setters, this one leaves the style cache in place.
	 */
	public void setRightToLeft(boolean value) {
		if (value) {
			styleFlags |= 0x01;
		} else {
			styleFlags &= ~0x01;
		}
	}

	public boolean getFirstRow() {
		return (styleFlags & 0xff & 0x02) != 0;
	}

	/*
	 * Sets a value indicating if the first row of the table should be treated differently.
	 */
	public void setFirstRow(boolean value) {
		if (value) {
			styleFlags |= 0x02;
		} else {
			styleFlags &= ~0x02;
		}
		invalidateCache();
	}

	public boolean getFirstCol() {
		return (styleFlags & 0xff & 0x04) != 0;
	}

	/*
	 * Sets a value indicating if the first column of the table should be treated differently.
	 */
	public void setFirstCol(boolean value) {
		if (value) {
			styleFlags |= 0x04;
		} else {
			styleFlags &= ~0x04;
		}
		invalidateCache();
	}

	public boolean getLastRow() {
		return (styleFlags & 0xff & 0x08) != 0;
	}

	/*
	 * Sets a value indicating if the last row of the table should be treated differently.
	 */
	public void setLastRow(boolean value) {
		if (value) {
			styleFlags |= 0x08;
		} else {
			styleFlags &= ~0x08;
		}
		invalidateCache();
	}

	public boolean getLastCol() {
		return (styleFlags & 0xff & 0x10) != 0;
	}

	/*
	 * Sets a value indicating if the last column of the table should be treated differently.
	 */
	public void setLastCol(boolean value) {
		if (value) {
			styleFlags |= 0x10;
		} else {
			styleFlags &= ~0x10;
		}
		invalidateCache();
	}

	/*
	 * Gets "banded rows" flag. Banded rows appear as striped rows for visual reading aid.
	 */
	public boolean getHorizontalBanding() {
		return (styleFlags & 0xff & 0x20) != 0;
	}

	public void setHorizontalBanding(boolean value) {
		if (value) {
			styleFlags |= 0x20;
		} else {
			styleFlags &= ~0x20;
		}
		invalidateCache();
	}

	/*
	 * Gets "banded columns" flag. Banded columns appear as striped columns for visual
	 * reading aid.
	 */
	public boolean getVerticalBanding() {
		return (styleFlags & 0xff & 0x40) != 0;
	}

	public void setVerticalBanding(boolean value) {
		if (value) {
			styleFlags |= 0x40;
		} else {
			styleFlags &= ~0x40;
		}
		invalidateCache();
	}

	/**
	 * Both coordinates are refreshed together, so a getY right after getX reuses the cached value.
	 */
	public float getX() {
		if (boundsDirty) {
			cachedX = super.getX();
			cachedY = super.getY();
			boundsDirty = false;
		}
		return cachedX;
	}

	/**
	 * Marks the cache stale before delegating, so the next getX or getY reads the new position.
	 */
	public void setX(float value) {
		boundsDirty = true;
		super.setX(value);
	}

	public float getY() {
		if (boundsDirty) {
			cachedX = super.getX();
			cachedY = super.getY();
			boundsDirty = false;
		}
		return cachedY;
	}

	public void setY(float value) {
		boundsDirty = true;
		super.setY(value);
	}

	boolean usesTableStyle() {
		return (styleFlags & 0xff & 0x80) != 0;
	}

	/**
	 * Clearing masks with 0x7F, which drops the inline-style bit and keeps the seven lower flags.
	 */
	void setUsesTableStyle(boolean value) {
		if (value) {
			styleFlags |= 0x80;
		} else {
			styleFlags &= 0x7F;
		}
	}

	ShapeFrameEx getShapeFrame() {
		return super.getShapeFrame();
	}

	/**
	 * Stores a clone, clears shapeDirty so fitToContent may resize again, and marks the cached
	 * position stale.
	 */
	void setShapeFrame(ShapeFrameEx value) {
		super.setShapeFrame(value.Clone());
		shapeDirty = false;
		boundsDirty = true;
	}

	/**
	 * Computes the styles with an identity matrix and no render options, keeping only the parts
	 * grid; the border and fill grids computed alongside are discarded.
	 */
	CellPart[][] getCellStyles() {
		CellPart[][] styles = cellStyleCache;
		if (styles == null) {
			LineFormatState[][][][] bordersOut = new LineFormatState[1][][][];
			FillRenderer[][][] fillsOut = new FillRenderer[1][][];
			CellPart[][][] partsOut = new CellPart[1][][];

			computeCellStyles(new Matrix(), null, bordersOut, fillsOut, partsOut);

			styles = partsOut[0];
			cellStyleCache = styles;
		}
		return styles;
	}

	/**
	 * Besides dropping the cached parts, it clears shapeDirty so the next fitToContent re-fits the
	 * frame.
	 */
	void invalidateCache() {
		cellStyleCache = null;
		shapeDirty = false;
	}

	/**
	 * Results come back through one-element holder arrays. Borders are indexed [row][col][side]:
	 * side 0 is the line on the cell's left, 1 the line above it, 2 the down diagonal and 3 the up
	 * diagonal. The extra row and column hold the bottom and right table edges. Later writes win,
	 * so precedence runs: whole table, row banding, column banding, last column, first column,
	 * last row, first row, corners, then explicit cell formatting.
	 */
	void computeCellStyles(Matrix transform, RenderOptions additionalInfo, LineFormatState[][][][] outBorders, FillRenderer[][][] outFillBackgrounds, CellPart[][][] outPartsUsed) {
		int rows = this.rows.getCount();
		int cols = columns.getCount();

		// 0 - left, 1 - top, 2 - down-right, 3 - down-left
		outBorders[0] = new LineFormatState[rows + 1][cols + 1][4];

		// Fill and part grids have one entry per cell position; only anchor positions are read
		// when drawing.
		outFillBackgrounds[0] = new FillRenderer[rows][cols];
		outPartsUsed[0] = new CellPart[rows][cols];

		BaseSlideEx slide = getSlide();
		ThemeEx theme = slide.getTheme();

		// Fixed frame used only to build render contexts for style parts; drawTable re-frames
		// fills per cell.
		ShapeFrameEx frame = new ShapeFrameEx(0.0F, 0.0F, 72.0F, 72.0F, false, false, 0.0F);

		if (tableStyleRef != null) {
			FillRenderer[] fillOut = new FillRenderer[]{null};
			CellPart[] partOut = new CellPart[]{null};
			LineFormatState[] leftOut = new LineFormatState[]{null};
			LineFormatState[] topOut = new LineFormatState[]{null};
			LineFormatState[] rightOut = new LineFormatState[]{null};
			LineFormatState[] bottomOut = new LineFormatState[]{null};
			LineFormatState[] insideHorizontalOut = new LineFormatState[]{null};
			LineFormatState[] insideVerticalOut = new LineFormatState[]{null};
			LineFormatState[] diagonalDownOut = new LineFormatState[]{null};
			LineFormatState[] diagonalUpOut = new LineFormatState[]{null};

			// The whole-table part only fills the grids when at least one of its elements is set;
			// otherwise every entry stays null.
			boolean anyUsedForWhole = collectStyleParts(tableStyleRef.wholeTableProps, tableStyleRef.wholeTablePart,
				slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
			FillRenderer fillBackground = fillOut[0];
			CellPart cellPart = partOut[0];
			LineFormatState borderLeft = leftOut[0];
			LineFormatState borderTop = topOut[0];
			LineFormatState borderRight = rightOut[0];
			LineFormatState borderBottom = bottomOut[0];
			LineFormatState insideHorizontal = insideHorizontalOut[0];
			LineFormatState insideVertical = insideVerticalOut[0];
			LineFormatState diagonalDown = diagonalDownOut[0];
			LineFormatState diagonalUp = diagonalUpOut[0];

			if (anyUsedForWhole) {
				// noneBorder is represented by the null border
				LineFormatState rowTop = borderTop;
				// The first column gets the left border and later columns the inside vertical; the
				// first row gets the top border and later rows the inside horizontal; the edge
				// column gets the right border and the edge row the bottom border.
				for (int y = 0; y < rows; y++) {
					LineFormatState leftBorder = borderLeft;
					for (int x = 0; x < cols; x++) {
						outFillBackgrounds[0][y][x] = fillBackground;
						outPartsUsed[0][y][x] = cellPart;

						outBorders[0][y][x][2] = diagonalDown;
						outBorders[0][y][x][3] = diagonalUp;

						outBorders[0][y][x][0] = leftBorder;
						outBorders[0][y][x][1] = rowTop;
						leftBorder = insideVertical;
					}
					outBorders[0][y][cols][0] = borderRight;
					rowTop = insideHorizontal;
				}

				for (int x = 0; x < cols; x++) {
					outBorders[0][rows][x][1] = borderBottom;
				}
			}

			boolean firstRow = getFirstRow();
			boolean lastRow = getLastRow();
			boolean firstCol = getFirstCol();
			boolean lastCol = getLastCol();

			// Banding skips the header and total rows or columns when those flags are set. With 5
			// rows and both row flags on, banding covers rows 1 through 3, since lastBandedRow = 4
			// is exclusive.
			int firstBandedRow = firstRow ? 1 : 0;
			int lastBandedRow = lastRow ? rows - 1 : rows;
			int firstBandedCol = firstCol ? 1 : 0;
			int lastBandedCol = lastCol ? cols - 1 : cols;

			if (getHorizontalBanding()) {
				fillOut[0] = fillBackground;
				partOut[0] = cellPart;
				leftOut[0] = borderLeft;
				topOut[0] = borderTop;
				rightOut[0] = borderRight;
				bottomOut[0] = borderBottom;
				insideHorizontalOut[0] = insideHorizontal;
				insideVerticalOut[0] = insideVertical;
				diagonalDownOut[0] = diagonalDown;
				diagonalUpOut[0] = diagonalUp;

				// Band 1 starts at the first banded row and steps by 2; band 2 starts one row
				// later, so the two alternate.
				boolean anyUsedForHBand1 = collectStyleParts(tableStyleRef.band1HProps, tableStyleRef.band1HPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				FillRenderer band1Fill = fillOut[0];
				CellPart band1Part = partOut[0];
				LineFormatState band1Left = leftOut[0];
				LineFormatState band1Top = topOut[0];
				LineFormatState band1Right = rightOut[0];
				LineFormatState band1Bottom = bottomOut[0];
				LineFormatState band1InsideHorizontal = insideHorizontalOut[0];
				LineFormatState band1InsideVertical = insideVerticalOut[0];
				LineFormatState band1DiagonalDown = diagonalDownOut[0];
				LineFormatState band1DiagonalUp = diagonalUpOut[0];

				if (anyUsedForHBand1) {
					applyRowBanding(firstBandedRow, lastBandedRow, outFillBackgrounds[0],
						outPartsUsed[0], outBorders[0], band1Fill, band1Part,
						band1Left, band1Top, band1Right, band1Bottom,
						band1InsideHorizontal, band1InsideVertical, band1DiagonalDown, band1DiagonalUp);
				}

				fillOut[0] = band1Fill;
				partOut[0] = band1Part;
				leftOut[0] = band1Left;
				topOut[0] = band1Top;
				rightOut[0] = band1Right;
				bottomOut[0] = band1Bottom;
				insideHorizontalOut[0] = band1InsideHorizontal;
				insideVerticalOut[0] = band1InsideVertical;
				diagonalDownOut[0] = band1DiagonalDown;
				diagonalUpOut[0] = band1DiagonalUp;

				// Band 2's values are left in the running variables, which later sections
				// overwrite with their own collected values.
				boolean anyUsedForHBand2 = collectStyleParts(tableStyleRef.band2HProps, tableStyleRef.band2HPart,
					slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				fillBackground = fillOut[0];
				cellPart = partOut[0];
				borderLeft = leftOut[0];
				borderTop = topOut[0];
				borderRight = rightOut[0];
				borderBottom = bottomOut[0];
				insideHorizontal = insideHorizontalOut[0];
				insideVertical = insideVerticalOut[0];
				diagonalDown = diagonalDownOut[0];
				diagonalUp = diagonalUpOut[0];

				if (anyUsedForHBand2) {
					applyRowBanding(firstBandedRow + 1, lastBandedRow, outFillBackgrounds[0],
						outPartsUsed[0], outBorders[0], fillBackground, cellPart,
						borderLeft, borderTop, borderRight, borderBottom,
						insideHorizontal, insideVertical, diagonalDown, diagonalUp);
				}
			}

			if (getVerticalBanding()) {
				fillOut[0] = fillBackground;
				partOut[0] = cellPart;
				leftOut[0] = borderLeft;
				topOut[0] = borderTop;
				rightOut[0] = borderRight;
				bottomOut[0] = borderBottom;
				insideHorizontalOut[0] = insideHorizontal;
				insideVerticalOut[0] = insideVertical;
				diagonalDownOut[0] = diagonalDown;
				diagonalUpOut[0] = diagonalUp;

				// Column banding follows the same alternation over columns and is applied after
				// row banding, so it wins where both set an entry.
				boolean anyUsedForVBand1 = collectStyleParts(tableStyleRef.band1VProps, tableStyleRef.band1VPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				FillRenderer band1Fill = fillOut[0];
				CellPart band1Part = partOut[0];
				LineFormatState band1Left = leftOut[0];
				LineFormatState band1Top = topOut[0];
				LineFormatState band1Right = rightOut[0];
				LineFormatState band1Bottom = bottomOut[0];
				LineFormatState band1InsideHorizontal = insideHorizontalOut[0];
				LineFormatState band1InsideVertical = insideVerticalOut[0];
				LineFormatState band1DiagonalDown = diagonalDownOut[0];
				LineFormatState band1DiagonalUp = diagonalUpOut[0];

				if (anyUsedForVBand1) {
					applyColumnBanding(firstBandedCol, lastBandedCol, outFillBackgrounds[0], outPartsUsed[0],
						outBorders[0], band1Fill, band1Part, band1Left,
						band1Top, band1Right, band1Bottom,
						band1InsideHorizontal, band1InsideVertical, band1DiagonalDown,
						band1DiagonalUp);
				}

				fillOut[0] = band1Fill;
				partOut[0] = band1Part;
				leftOut[0] = band1Left;
				topOut[0] = band1Top;
				rightOut[0] = band1Right;
				bottomOut[0] = band1Bottom;
				insideHorizontalOut[0] = band1InsideHorizontal;
				insideVerticalOut[0] = band1InsideVertical;
				diagonalDownOut[0] = band1DiagonalDown;
				diagonalUpOut[0] = band1DiagonalUp;

				boolean anyUsedForVBand2 = collectStyleParts(tableStyleRef.band2VProps, tableStyleRef.band2VPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				fillBackground = fillOut[0];
				cellPart = partOut[0];
				borderLeft = leftOut[0];
				borderTop = topOut[0];
				borderRight = rightOut[0];
				borderBottom = bottomOut[0];
				insideHorizontal = insideHorizontalOut[0];
				insideVertical = insideVerticalOut[0];
				diagonalDown = diagonalDownOut[0];
				diagonalUp = diagonalUpOut[0];

				if (anyUsedForVBand2) {
					applyColumnBanding(firstBandedCol + 1, lastBandedCol, outFillBackgrounds[0],
						outPartsUsed[0], outBorders[0], fillBackground, cellPart,
						borderLeft, borderTop, borderRight, borderBottom,
						insideHorizontal, insideVertical, diagonalDown, diagonalUp);
				}
			}

			if (getLastCol()) {
				fillOut[0] = fillBackground;
				partOut[0] = cellPart;
				leftOut[0] = borderLeft;
				topOut[0] = borderTop;
				rightOut[0] = borderRight;
				bottomOut[0] = borderBottom;
				insideHorizontalOut[0] = insideHorizontal;
				insideVerticalOut[0] = insideVertical;
				diagonalDownOut[0] = diagonalDown;
				diagonalUpOut[0] = diagonalUp;

				// The last-column part is applied down the last column, stepping by each cell's
				// rowSpan.
				boolean anyUsedForLastCol = collectStyleParts(tableStyleRef.lastColProps, tableStyleRef.lastColPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				fillBackground = fillOut[0];
				cellPart = partOut[0];
				borderLeft = leftOut[0];
				borderTop = topOut[0];
				borderRight = rightOut[0];
				borderBottom = bottomOut[0];
				insideHorizontal = insideHorizontalOut[0];
				insideVertical = insideVerticalOut[0];
				diagonalDown = diagonalDownOut[0];
				diagonalUp = diagonalUpOut[0];

				// For each cell in the last column, the cell gets the left border and the table
				// edge gets the right border; its fill, part and diagonals go to the anchor's
				// first column.
				if (anyUsedForLastCol) {
					ColumnEx col = columns.columnAt(cols - 1);
					int leftLimit = col.get_Item(0).getColSpan();
					LineFormatState rowTop = borderTop;
					int nextRow;
					for (int yPos = 0; yPos < rows; yPos = nextRow) {
						CellEx cell = col.get_Item(yPos);
						int colSpan = cell.getColSpan();
						int firstColumnIndex = cell.getFirstColumnIndex();

						for (int y = 0; y < cell.getRowSpan(); y++) {
							if (borderLeft != null) {
								outBorders[0][yPos + y][firstColumnIndex][0] = borderLeft;
							}
							if (borderRight != null) {
								outBorders[0][yPos + y][cols][0] = borderRight;
							}
						}

						if (fillBackground != null) {
							outFillBackgrounds[0][yPos][firstColumnIndex] = fillBackground;
						}
						if (cellPart != null) {
							outPartsUsed[0][yPos][firstColumnIndex] = cellPart;
						}

						if (diagonalDown != null) {
							outBorders[0][yPos][firstColumnIndex][2] = diagonalDown;
						}
						if (diagonalUp != null) {
							outBorders[0][yPos][firstColumnIndex][3] = diagonalUp;
						}

						nextRow = yPos + cell.getRowSpan();

						// The top edge is split where the span width changes from the previous
						// cell. With 5 columns, a previous colSpan of 1 and a current colSpan of
						// 2, common = 1 and lower = 2: column 3's top gets the left-border style
						// and column 4's gets rowTop.
						int common = MathUtil2.minInt(leftLimit, colSpan);
						int lower = MathUtil2.maxInt(leftLimit, colSpan);

						if (borderLeft != null) {
							for (int x = cols - lower; x < cols - common; x++) {
								outBorders[0][yPos][x][1] = borderLeft;
							}
						}

						if (rowTop != null) {
							for (int x = cols - common; x < cols; x++) {
								outBorders[0][yPos][x][1] = rowTop;
							}
						}
						// Only the first cell uses the part's top border; later cells use its
						// inside horizontal.
						rowTop = insideHorizontal;

						leftLimit = colSpan;
					}

					// The bottom border is applied under the last row's span inside the last
					// column.
					if (borderBottom != null) {
						for (int px = cols - col.get_Item(rows - 1).getColSpan(); px < cols; px++) {
							outBorders[0][rows][px][1] = borderBottom;
						}
					}
				}
			}

			if (getFirstCol()) {
				fillOut[0] = fillBackground;
				partOut[0] = cellPart;
				leftOut[0] = borderLeft;
				topOut[0] = borderTop;
				rightOut[0] = borderRight;
				bottomOut[0] = borderBottom;
				insideHorizontalOut[0] = insideHorizontal;
				insideVerticalOut[0] = insideVertical;
				diagonalDownOut[0] = diagonalDown;
				diagonalUpOut[0] = diagonalUp;

				boolean anyUsedForFirstCol = collectStyleParts(tableStyleRef.firstColProps, tableStyleRef.firstColPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				fillBackground = fillOut[0];
				cellPart = partOut[0];
				borderLeft = leftOut[0];
				borderTop = topOut[0];
				borderRight = rightOut[0];
				borderBottom = bottomOut[0];
				insideHorizontal = insideHorizontalOut[0];
				insideVertical = insideVerticalOut[0];
				diagonalDown = diagonalDownOut[0];
				diagonalUp = diagonalUpOut[0];

				// Mirror of the last-column pass on column 0: columns 0..common of each top edge
				// get rowTop, and columns common..lower get the right border where the span width
				// changes.
				if (anyUsedForFirstCol) {
					ColumnEx col = columns.columnAt(0);
					int leftLimit = col.cellAt(0).getColSpan();
					LineFormatState rowTop = borderTop;
					int nextRow;
					for (int yPos = 0; yPos < rows; yPos = nextRow) {
						CellEx cell = col.cellAt(yPos);
						int colSpan = cell.getColSpan();

						for (int y = 0; y < cell.getRowSpan(); y++) {
							if (borderLeft != null) {
								outBorders[0][yPos + y][0][0] = borderLeft;
							}
							if (borderRight != null) {
								// The right border goes at index colSpan, the right edge of a
								// first-column cell that spans colSpan columns.
								outBorders[0][yPos + y][colSpan][0] = borderRight;
							}
						}

						if (fillBackground != null) {
							outFillBackgrounds[0][yPos][0] = fillBackground;
						}
						if (cellPart != null) {
							outPartsUsed[0][yPos][0] = cellPart;
						}

						if (diagonalDown != null) {
							outBorders[0][yPos][0][2] = diagonalDown;
						}
						if (diagonalUp != null) {
							outBorders[0][yPos][0][3] = diagonalUp;
						}

						nextRow = yPos + cell.getRowSpan();

						int common = MathUtil2.minInt(leftLimit, colSpan);
						int lower = MathUtil2.maxInt(leftLimit, colSpan);

						if (rowTop != null) {
							for (int x = 0; x < common; x++) {
								outBorders[0][yPos][x][1] = rowTop;
							}
						}

						if (borderRight != null) {
							for (int x = common; x < lower; x++) {
								outBorders[0][yPos][x][1] = borderRight;
							}
						}
						rowTop = insideHorizontal;

						leftLimit = colSpan;
					}

					if (borderBottom != null) {
						CellEx cell = col.get_Item(rows - 1);
						for (int px = 0; px < cell.getColSpan(); px++) {
							outBorders[0][rows][px][1] = borderBottom;
						}
					}
				}
			}

			if (getLastRow()) {
				fillOut[0] = fillBackground;
				partOut[0] = cellPart;
				leftOut[0] = borderLeft;
				topOut[0] = borderTop;
				rightOut[0] = borderRight;
				bottomOut[0] = borderBottom;
				insideHorizontalOut[0] = insideHorizontal;
				insideVerticalOut[0] = insideVertical;
				diagonalDownOut[0] = diagonalDown;
				diagonalUpOut[0] = diagonalUp;

				boolean anyUsedForLastRow = collectStyleParts(tableStyleRef.lastRowProps, tableStyleRef.lastRowPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				fillBackground = fillOut[0];
				cellPart = partOut[0];
				borderLeft = leftOut[0];
				borderTop = topOut[0];
				borderRight = rightOut[0];
				borderBottom = bottomOut[0];
				insideHorizontal = insideHorizontalOut[0];
				insideVertical = insideVerticalOut[0];
				diagonalDown = diagonalDownOut[0];
				diagonalUp = diagonalUpOut[0];

				// Transposed version of the last-column pass on the last row, stepping across by
				// colSpan and splitting left edges where the row span changes.
				if (anyUsedForLastRow) {
					RowEx row = this.rows.rowAt(rows - 1);
					int topLimit = row.get_Item(0).getRowSpan();
					LineFormatState columnLeft = borderLeft;
					int nextColumn;
					for (int xPos = 0; xPos < cols; xPos = nextColumn) {
						CellEx cell = row.get_Item(xPos);
						int rowSpan = cell.getRowSpan();
						int firstRowIndex = cell.getFirstRowIndex();

						for (int x = 0; x < cell.getColSpan(); x++) {
							if (borderTop != null) {
								outBorders[0][firstRowIndex][xPos + x][1] = borderTop;
							}
							if (borderBottom != null) {
								// The bottom border of the last row is stored in the top slot of
								// the edge row.
								outBorders[0][rows][xPos + x][1] = borderBottom;
							}
						}

						if (fillBackground != null) {
							outFillBackgrounds[0][firstRowIndex][xPos] = fillBackground;
						}
						if (cellPart != null) {
							outPartsUsed[0][firstRowIndex][xPos] = cellPart;
						}

						if (diagonalDown != null) {
							outBorders[0][firstRowIndex][xPos][2] = diagonalDown;
						}
						if (diagonalUp != null) {
							outBorders[0][firstRowIndex][xPos][3] = diagonalUp;
						}

						nextColumn = xPos + cell.getColSpan();

						int common = MathUtil2.minInt(topLimit, rowSpan);
						int lower = MathUtil2.maxInt(topLimit, rowSpan);

						if (borderTop != null) {
							for (int y = rows - lower; y < rows - common; y++) {
								outBorders[0][y][xPos][0] = borderTop;
							}
						}

						if (columnLeft != null) {
							for (int y = rows - common; y < rows; y++) {
								outBorders[0][y][xPos][0] = columnLeft;
							}
						}
						columnLeft = insideVertical;

						topLimit = rowSpan;
					}

					if (borderRight != null) {
						for (int py = rows - row.get_Item(cols - 1).getRowSpan(); py < rows; py++) {
							outBorders[0][py][cols][0] = borderRight;
						}
					}
				}
			}

			if (getFirstRow()) {
				fillOut[0] = fillBackground;
				partOut[0] = cellPart;
				leftOut[0] = borderLeft;
				topOut[0] = borderTop;
				rightOut[0] = borderRight;
				bottomOut[0] = borderBottom;
				insideHorizontalOut[0] = insideHorizontal;
				insideVerticalOut[0] = insideVertical;
				diagonalDownOut[0] = diagonalDown;
				diagonalUpOut[0] = diagonalUp;

				boolean anyUsedForFirstRow = collectStyleParts(tableStyleRef.firstRowProps, tableStyleRef.firstRowPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
				FillRenderer firstRowFill = fillOut[0];
				CellPart firstRowPart = partOut[0];
				LineFormatState firstRowLeft = leftOut[0];
				LineFormatState firstRowTop = topOut[0];
				LineFormatState firstRowRight = rightOut[0];
				LineFormatState firstRowBottom = bottomOut[0];
				LineFormatState firstRowInsideHorizontal = insideHorizontalOut[0];
				LineFormatState firstRowInsideVertical = insideVerticalOut[0];
				LineFormatState firstRowDiagonalDown = diagonalDownOut[0];
				LineFormatState firstRowDiagonalUp = diagonalUpOut[0];

				// The first-row part is kept in its own variables, so the corner and explicit
				// steps below work from the outputs only.
				if (anyUsedForFirstRow) {
					RowEx row = this.rows.rowAt(0);
					int topLimit = row.cellAt(0).getRowSpan();
					LineFormatState columnLeft = firstRowLeft;
					int nextColumn;
					for (int xPos = 0; xPos < cols; xPos = nextColumn) {
						CellEx cell = row.cellAt(xPos);
						int rowSpan = cell.getRowSpan();

						for (int x = 0; x < cell.getColSpan(); x++) {
							if (firstRowTop != null) {
								outBorders[0][0][xPos + x][1] = firstRowTop;
							}
							if (firstRowBottom != null) {
								// Index rowSpan is the bottom line of a first-row cell spanning
								// rowSpan rows.
								outBorders[0][rowSpan][xPos + x][1] = firstRowBottom;
							}
						}

						if (firstRowFill != null) {
							outFillBackgrounds[0][0][xPos] = firstRowFill;
						}
						if (firstRowPart != null) {
							outPartsUsed[0][0][xPos] = firstRowPart;
						}

						if (firstRowDiagonalDown != null) {
							outBorders[0][0][xPos][2] = firstRowDiagonalDown;
						}
						if (firstRowDiagonalUp != null) {
							outBorders[0][0][xPos][3] = firstRowDiagonalUp;
						}

						nextColumn = xPos + cell.getColSpan();

						int common = MathUtil2.minInt(topLimit, rowSpan);
						int lower = MathUtil2.maxInt(topLimit, rowSpan);

						if (columnLeft != null) {
							for (int y = 0; y < common; y++) {
								outBorders[0][y][xPos][0] = columnLeft;
							}
						}

						// Where a first-row cell spans more rows than its left neighbour, the
						// extra left edge gets the part's bottom border.
						if (firstRowBottom != null) {
							for (int y = common; y < lower; y++) {
								outBorders[0][y][xPos][0] = firstRowBottom;
							}
						}
						columnLeft = firstRowInsideVertical;

						topLimit = rowSpan;
					}

					if (firstRowRight != null) {
						CellEx cell = row.get_Item(cols - 1);
						for (int py = 0; py < cell.getRowSpan(); py++) {
							outBorders[0][py][cols][0] = firstRowRight;
						}
					}
				}
			}

			// Corners run last among the style steps, so they override the row and column parts at
			// their four cells.
			if (getFirstRow() && getFirstCol()) {
				applyCornerStyle(0, 0, outFillBackgrounds[0], outPartsUsed[0], outBorders[0],
					tableStyleRef.nwCellProps, tableStyleRef.nwCellPart, slide, additionalInfo, theme, frame.Clone());
			}
			if (getFirstRow() && getLastCol()) {
				applyCornerStyle(0, cols - 1, outFillBackgrounds[0], outPartsUsed[0], outBorders[0],
					tableStyleRef.neCellProps, tableStyleRef.neCellPart, slide, additionalInfo, theme, frame.Clone());
			}
			if (getLastRow() && getFirstCol()) {
				applyCornerStyle(rows - 1, 0, outFillBackgrounds[0], outPartsUsed[0], outBorders[0],
					tableStyleRef.swCellProps, tableStyleRef.swCellPart, slide, additionalInfo, theme, frame.Clone());
			}
			if (getLastRow() && getLastCol()) {
				applyCornerStyle(rows - 1, cols - 1, outFillBackgrounds[0], outPartsUsed[0], outBorders[0],
					tableStyleRef.seCellProps, tableStyleRef.seCellPart, slide, additionalInfo, theme, frame.Clone());
			}

		}

		// Explicit cell formatting overrides the table style
		RowEx tablePrevRow = null;
		// Walks anchors row by row. Covered cells jump to the end of their anchor's span, and
		// tablePrevCol remembers the column of the previous anchor for the left-border walk. A
		// fill or line whose fill type is other than -1 counts as explicit and replaces the style
		// entry.
		for (int row = 0; row < rows; row++) {
			RowEx tableRow = this.rows.rowAt(row);

			ColumnEx tablePrevCol = null;
			int j = 0;
			while (j < cols) {
				CellEx tableCell = tableRow.cellAt(j);
				if (tableCell.getMergeParent() != null) {
					j = tableCell.getMergeParent().getFirstColumnIndex() + tableCell.getMergeParent().getColSpan();
					tablePrevCol = tableCell.getMergeParent().getColumn();
					continue;
				}

				if (tableCell.getFillFormat().fillType != -1) {
					outFillBackgrounds[0][row][j] = new FillRenderer(new RenderContext2(frame.Clone(),
						transform, null, slide, additionalInfo), new FillFormat2[]{tableCell.getFillFormat()});
				}
				if (tableCell.getBorderDiagonalDown().getFillFormat().getFillType() != -1) {
					outBorders[0][row][j][2] = new LineFormatState(new RenderContext2(frame.Clone(), transform,
						null, slide, additionalInfo), new LineFormatSource[]{tableCell.getBorderDiagonalDown()});
				}
				if (tableCell.getBorderDiagonalUp().getFillFormat().getFillType() != -1) {
					outBorders[0][row][j][3] = new LineFormatState(new RenderContext2(frame.Clone(), transform,
						null, slide, additionalInfo), new LineFormatSource[]{tableCell.getBorderDiagonalUp()});
				}

				if (tableCell.getBorderLeft().getFillFormat().getFillType() != -1) {
					outBorders[0][row][j][0] = new LineFormatState(new RenderContext2(frame.Clone(), transform,
						null, slide, additionalInfo), new LineFormatSource[]{tableCell.getBorderLeft()});
				}
				if (tableCell.getBorderTop().getFillFormat().getFillType() != -1) {
					outBorders[0][row][j][1] = new LineFormatState(new RenderContext2(frame.Clone(), transform,
						null, slide, additionalInfo), new LineFormatSource[]{tableCell.getBorderTop()});
				}

				// A multi-column cell's top edge is split to match the anchors of the previous
				// row. Each segment ends at the end of the cell above or of this span; the next
				// segment uses the top border of this row's cell at that column. With a span of 3
				// at column 0 and cells above spanning 1 and 2, the segments are [0,1) and [1,3).
				if (tablePrevRow != null && tableCell.getColSpan() > 1) {
					CellEx borderCell = tableCell;
					int k = 0;
					while (k < tableCell.getColSpan()) {
						CellEx prevCell = tablePrevRow.get_Item(j + k);
						int prevOffy = prevCell.getFirstColumnIndex() + prevCell.getColSpan();
						int nextOffy = MathUtil2.minInt(j + tableCell.getColSpan(), prevOffy);

						if (tableCell.getBorderTop().getFillFormat().getFillType() != -1) {
							LineFormatState topBorder = new LineFormatState(new RenderContext2(frame.Clone(),
								transform, null, slide, additionalInfo), new LineFormatSource[]{borderCell.getBorderTop()});
							for (int m = j + k; m < nextOffy; m++) {
								outBorders[0][row][m][1] = topBorder;
							}
						}

						k = nextOffy - j;
						borderCell = tableRow.cellAt(nextOffy);
					}
				} else if (tableCell.getBorderTop().getFillFormat().getFillType() != -1) {
					LineFormatState topBorder = new LineFormatState(new RenderContext2(frame.Clone(), transform,
						null, slide, additionalInfo), new LineFormatSource[]{tableCell.getBorderTop()});
					for (int k = 0; k < tableCell.getColSpan(); k++) {
						outBorders[0][row][j + k][1] = topBorder;
					}
				}

				// Same splitting for the left edge of a multi-row cell, following the anchors of
				// the previous column.
				if (tablePrevCol != null && tableCell.getRowSpan() > 1) {
					CellEx borderCell = tableCell;
					int k = 0;
					while (k < tableCell.getRowSpan()) {
						CellEx prevCell = tablePrevCol.get_Item(row + k);
						int prevOffx = prevCell.getFirstRowIndex() + prevCell.getRowSpan();
						int nextOffx = MathUtil2.minInt(row + tableCell.getRowSpan(), prevOffx);

						if (tableCell.getBorderLeft().getFillFormat().getFillType() != -1) {
							LineFormatState leftBord = new LineFormatState(new RenderContext2(frame.Clone(),
								transform, null, slide, additionalInfo), new LineFormatSource[]{borderCell.getBorderLeft()});
							for (int m = row + k; m < nextOffx; m++) {
								outBorders[0][m][j][0] = leftBord;
							}
						}
						k = nextOffx - row;
						borderCell = tableCell.getColumn().cellAt(nextOffx);
					}
				} else if (tableCell.getBorderLeft().getFillFormat().getFillType() != -1) {
					LineFormatState leftBord = new LineFormatState(new RenderContext2(frame.Clone(), transform,
						null, slide, additionalInfo), new LineFormatSource[]{tableCell.getBorderLeft()});
					for (int k = 0; k < tableCell.getRowSpan(); k++) {
						outBorders[0][row + k][j][0] = leftBord;
					}
				}

				// Advancing by colSpan skips the columns the anchor covers.
				j += tableCell.getColSpan();
				tablePrevCol = tableCell.getColumn();
			}
			// The edge-column cell supplies explicit lines for the table's right edge and for the
			// top of that edge position.
			CellEx edgeCell = tableRow.cellAt(cols);
			if (edgeCell.getBorderLeft().getFillFormat().getFillType() != -1) {
				outBorders[0][row][cols][0] = new LineFormatState(new RenderContext2(frame.Clone(), transform,
					null, slide, additionalInfo), new LineFormatSource[]{edgeCell.getBorderLeft()});
			}
			if (edgeCell.getBorderTop().getFillFormat().getFillType() != -1) {
				outBorders[0][row][cols][1] = new LineFormatState(new RenderContext2(frame.Clone(), transform,
					null, slide, additionalInfo), new LineFormatSource[]{edgeCell.getBorderTop()});
			}

			tablePrevRow = tableRow;
		}

		RowEx lastTableRow = getRows().rowAt(rows - 1);
		CellEx bottomCell;
		// Bottom borders of the last row's cells are stored in the top slot of the edge row,
		// stepping by each cell's colSpan.
		for (int i = 0; i < cols; i += bottomCell.getColSpan()) {
			bottomCell = lastTableRow.get_Item(i);
			if (bottomCell.getBorderBottom().getFillFormat().getFillType() != -1) {
				outBorders[0][rows][i][1] = new LineFormatState(new RenderContext2(frame.Clone(), transform, null,
					slide, additionalInfo), new LineFormatSource[]{bottomCell.getBorderBottom()});
			}
		}
	}

	/**
	 * Styles rows firstRow, firstRow + 2, and so on, up to lastRow exclusive; only anchors whose
	 * rowSpan ends within lastRow are styled. A span of 2 from the previous banded row ends
	 * exactly at this row, so an even span there means the bands touch and the inside horizontal
	 * is used; an odd span leaves an unbanded row between them, so the top border is used. A
	 * bottom border is only written under odd-span cells.
	 */
	private void applyRowBanding(int firstRow, int lastRow, FillRenderer[][] fillBackgrounds, CellPart[][] partsUsed, LineFormatState[][][] borders, FillRenderer fillBackground, CellPart cellPart, LineFormatState borderLeft, LineFormatState borderTop, LineFormatState borderRight, LineFormatState borderBottom, LineFormatState insideHorizontal, LineFormatState insideVertical, LineFormatState diagonalDown, LineFormatState diagonalUp) {
		int cols = getColumns().getCount();
		getRows().getCount();

		int firstParity = firstRow & 0x01;
		RowEx tablePrevRow = null;
		for (int row = firstRow; row < lastRow; row += 2) {
			RowEx tableRow = this.rows.rowAt(row);

			int j = 0;
			while (j < cols) {
				CellEx tableCell = tableRow.cellAt(j);
				if (tableCell.getMergeParent() == null && row + tableCell.getRowSpan() <= lastRow) {
					int currRows = tableCell.getRowSpan();
					int currCols = tableCell.getColSpan();

					for (int k = 0; k < currCols; k++) {
						if (tablePrevRow != null && (tablePrevRow.get_Item(j + k).getRowSpan() & 0x01) != 1) {
							if (insideHorizontal != null) {
								borders[row][j + k][1] = insideHorizontal;
							}
						} else if (borderTop != null) {
							borders[row][j + k][1] = borderTop;
						}

						if (borderBottom != null && (currRows & 0x01) == 1) {
							borders[row + currRows][j + k][1] = borderBottom;
						}
					}

					ColumnEx tablePrevCol = j > 0 ? this.columns.columnAt(j - 1) : null;
					ColumnEx tableNextCol = (j + currCols) < cols ? this.columns.columnAt(j + currCols) : null;

					for (int k = 0; k < currRows; k++) {
						// The left side uses the inside vertical when the neighbouring cell starts
						// on a row of the same parity as firstRow, that is, it belongs to the same
						// band set; otherwise the left border is used.
						if (tablePrevCol != null && (tablePrevCol.get_Item(row + k).getFirstRowIndex() & 0x01) == firstParity) {
							if (insideVertical != null) {
								borders[row + k][j][0] = insideVertical;
							}
						} else if (borderLeft != null) {
							borders[row + k][j][0] = borderLeft;
						}

						// A right border is drawn at the table edge or where the next column's
						// cell belongs to the other band set.
						if (borderRight != null && (tableNextCol == null || (tableNextCol.get_Item(row + k).getFirstRowIndex() & 0x01) != firstParity)) {
							borders[row + k][j + currCols][0] = borderRight;
						}
					}

					if (fillBackground != null) {
						fillBackgrounds[row][j] = fillBackground;
					}
					if (cellPart != null) {
						partsUsed[row][j] = cellPart;
					}

					if (diagonalDown != null) {
						borders[row][j][2] = diagonalDown;
					}
					if (diagonalUp != null) {
						borders[row][j][3] = diagonalUp;
					}

					j += currCols;
					continue;
				}
				// Cells not styled here are skipped by their own or their anchor's colSpan.
				j += tableCell.getMergeParent() == null ? tableCell.getColSpan() : tableCell.getMergeParent().getColSpan();
			}

			tablePrevRow = tableRow;
		}
	}

	/**
	 * Transposed version of applyRowBanding: it styles columns firstCol, firstCol + 2, and so on,
	 * uses colSpan parity for left and right edges, and uses the first-column parity of cells
	 * above and below for top and bottom edges.
	 */
	private void applyColumnBanding(int firstCol, int lastCol, FillRenderer[][] fillBackgrounds, CellPart[][] partsUsed, LineFormatState[][][] borders, FillRenderer fillBackground, CellPart cellPart, LineFormatState borderLeft, LineFormatState borderTop, LineFormatState borderRight, LineFormatState borderBottom, LineFormatState insideHorizontal, LineFormatState insideVertical, LineFormatState diagonalDown, LineFormatState diagonalUp) {
		int rows = getRows().getCount();
		getColumns().getCount();

		int firstParity = firstCol & 0x01;
		ColumnEx tablePrevCol = null;
		for (int col = firstCol; col < lastCol; col += 2) {
			ColumnEx tableCol = this.columns.columnAt(col);

			int i = 0;
			while (i < rows) {
				CellEx tableCell = tableCol.cellAt(i);
				if (tableCell.getMergeParent() == null && col + tableCell.getColSpan() <= lastCol) {
					int currCols = tableCell.getColSpan();
					int currRows = tableCell.getRowSpan();

					for (int k = 0; k < currRows; k++) {
						if (tablePrevCol != null && (tablePrevCol.get_Item(i + k).getColSpan() & 0x01) != 1) {
							if (insideVertical != null) {
								borders[i + k][col][0] = insideVertical;
							}
						} else if (borderLeft != null) {
							borders[i + k][col][0] = borderLeft;
						}

						if (borderRight != null && (currCols & 0x01) == 1) {
							borders[i + k][col + currCols][0] = borderRight;
						}
					}

					RowEx tablePrevRow = i > 0 ? this.rows.rowAt(i - 1) : null;
					RowEx tableNextRow = (i + currRows) < rows ? this.rows.rowAt(i + currRows) : null;

					for (int k = 0; k < currCols; k++) {
						if (tablePrevRow != null && (tablePrevRow.get_Item(col + k).getFirstColumnIndex() & 0x01) == firstParity) {
							if (insideHorizontal != null) {
								borders[i][col + k][1] = insideHorizontal;
							}
						} else if (borderTop != null) {
							borders[i][col + k][1] = borderTop;
						}

						if (borderBottom != null && (tableNextRow == null || (tableNextRow.get_Item(col + k).getFirstColumnIndex() & 0x01) != firstParity)) {
							borders[i + currRows][col + k][1] = borderBottom;
						}
					}

					if (fillBackground != null) {
						fillBackgrounds[i][col] = fillBackground;
					}
					if (cellPart != null) {
						partsUsed[i][col] = cellPart;
					}

					if (diagonalDown != null) {
						borders[i][col][2] = diagonalDown;
					}
					if (diagonalUp != null) {
						borders[i][col][3] = diagonalUp;
					}

					i += currRows;
					continue;
				}
				i += tableCell.getMergeParent() == null ? tableCell.getRowSpan() : tableCell.getMergeParent().getRowSpan();
			}

			tablePrevCol = tableCol;
		}
	}

	/**
	 * Applies one corner part around the corner cell's full span: top and bottom borders across
	 * its width, and left and right borders down its height. Fill, part and diagonals go to its
	 * anchor position, and inside lines are ignored. Nothing changes when the part sets no
	 * element.
	 */
	private void applyCornerStyle(int rowIdx, int colIdx, FillRenderer[][] fillBackgrounds, CellPart[][] partsUsed, LineFormatState[][][] borders, CellProperties cornerProps, CellPart cornerPart, BaseSlideEx slide, RenderOptions additionalInfo, ThemeEx theme, ShapeFrameEx frame) {
		FillRenderer[] fillOut = new FillRenderer[]{null};
		CellPart[] partOut = new CellPart[]{null};
		LineFormatState[] leftOut = new LineFormatState[]{null};
		LineFormatState[] topOut = new LineFormatState[]{null};
		LineFormatState[] rightOut = new LineFormatState[]{null};
		LineFormatState[] bottomOut = new LineFormatState[]{null};
		LineFormatState[] insideHorizontalOut = new LineFormatState[]{null};
		LineFormatState[] insideVerticalOut = new LineFormatState[]{null};
		LineFormatState[] diagonalDownOut = new LineFormatState[]{null};
		LineFormatState[] diagonalUpOut = new LineFormatState[]{null};

		boolean anyPattern = collectStyleParts(cornerProps, cornerPart, slide, additionalInfo, theme, frame.Clone(), fillOut, partOut, leftOut, topOut, rightOut, bottomOut, insideHorizontalOut, insideVerticalOut, diagonalDownOut, diagonalUpOut);
		FillRenderer fillBackground = fillOut[0];
		CellPart cellPart = partOut[0];
		LineFormatState borderLeft = leftOut[0];
		LineFormatState borderTop = topOut[0];
		LineFormatState borderRight = rightOut[0];
		LineFormatState borderBottom = bottomOut[0];
		LineFormatState diagonalDown = diagonalDownOut[0];
		LineFormatState diagonalUp = diagonalUpOut[0];

		if (!anyPattern) {
			return;
		}

		// get_Item takes (column, row), and the anchor's first indexes give the grid position to
		// write.
		CellEx cornerCell = get_Item(colIdx, rowIdx);
		int x = cornerCell.getFirstColumnIndex();
		int y = cornerCell.getFirstRowIndex();

		for (int i = 0; i < cornerCell.getColSpan(); i++) {
			if (borderTop != null) {
				borders[y][x + i][1] = borderTop;
			}
			if (borderBottom != null) {
				borders[y + cornerCell.getRowSpan()][x + i][1] = borderBottom;
			}
		}
		for (int i = 0; i < cornerCell.getRowSpan(); i++) {
			if (borderLeft != null) {
				borders[y + i][x][0] = borderLeft;
			}
			if (borderRight != null) {
				borders[y + i][x + cornerCell.getColSpan()][0] = borderRight;
			}
		}

		if (fillBackground != null) {
			fillBackgrounds[y][x] = fillBackground;
		}
		if (cellPart != null) {
			partsUsed[y][x] = cellPart;
		}

		if (diagonalDown != null) {
			borders[y][x][2] = diagonalDown;
		}
		if (diagonalUp != null) {
			borders[y][x][3] = diagonalUp;
		}
	}

	/**
	 * Writes every holder on each call: null when an element's style type is 0, otherwise a
	 * renderer resolved against the slide and theme. A previous value therefore never survives a
	 * call. Returns true when any element, or a part with non-zero usedFlags, is set.
	 */
	static boolean collectStyleParts(CellProperties cellProperties, CellPart cellPart, BaseSlideEx slide, RenderOptions additionalInfo, ThemeEx theme, ShapeFrameEx frame, FillRenderer[] outFillBackground, CellPart[] outPartUsed, LineFormatState[] outBorderLeft, LineFormatState[] outBorderTop, LineFormatState[] outBorderRight, LineFormatState[] outBorderBottom, LineFormatState[] outInsideHorizontal, LineFormatState[] outInsideVertical, LineFormatState[] outBorderDown, LineFormatState[] outBorderUp) {
		boolean anyPartUsed = false;

		// Background fill
		if (cellProperties.fill.styleType == 0) {
			outFillBackground[0] = null;
		} else {
			outFillBackground[0] = new FillRenderer(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new FillFormat2[]{cellProperties.fill.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.left.styleType == 0) {
			outBorderLeft[0] = null;
		} else {
			outBorderLeft[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null,
				slide, additionalInfo), new LineFormatSource[]{cellProperties.left.resolve(slide,
				theme)});
			anyPartUsed = true;
		}

		if (cellProperties.top.styleType == 0) {
			outBorderTop[0] = null;
		} else {
			outBorderTop[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.top.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.right.styleType == 0) {
			outBorderRight[0] = null;
		} else {
			outBorderRight[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.right.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.bottom.styleType == 0) {
			outBorderBottom[0] = null;
		} else {
			outBorderBottom[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.bottom.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.insideHorizontal.styleType == 0) {
			outInsideHorizontal[0] = null;
		} else {
			outInsideHorizontal[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.insideHorizontal.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.insideVertical.styleType == 0) {
			outInsideVertical[0] = null;
		} else {
			outInsideVertical[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.insideVertical.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.diagonalDown.styleType == 0) {
			outBorderDown[0] = null;
		} else {
			outBorderDown[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.diagonalDown.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellProperties.diagonalUp.styleType == 0) {
			outBorderUp[0] = null;
		} else {
			outBorderUp[0] = new LineFormatState(new RenderContext2(frame.Clone(), null, null, slide,
				additionalInfo), new LineFormatSource[]{cellProperties.diagonalUp.resolve(slide, theme)});
			anyPartUsed = true;
		}

		if (cellPart.usedFlags != 0) {
			outPartUsed[0] = cellPart;
			anyPartUsed = true;
		} else {
			outPartUsed[0] = null;
		}

		return anyPartUsed;
	}

	/*
	 * Draws the table using the specified graphics object.
	 */
	void drawTable(Graphics2 ge, RenderOptions additionalInfo) {
		// Hidden tables and frames with any NaN coordinate or size draw nothing. Drawing happens
		// in table-local coordinates: the shape transform is translated to the frame's origin and
		// installed on the graphics.
		if (getHidden()) {
			return;
		}

		ShapeFrameEx frame = getActualFrame().Clone();
		float x = frame.getX();
		float y = frame.getY();
		float w = frame.getWidth();
		float h = frame.getHeight();
		if (FloatUtil.isNaN(x) || FloatUtil.isNaN(y) || FloatUtil.isNaN(w) || FloatUtil.isNaN(h)) {
			return;
		}

		Matrix transform = getTransform(frame.Clone());
		transform.translate(x, y);
		ge.setAttributes(transform);

		int rows = this.rows.getCount();
		int cols = columns.getCount();

		BaseSlideEx slide = getSlide();
		ThemeEx theme = slide.getTheme();

		new ColorHsl(1.0F, 1.0F, 1.0F);
		new ColorHsl(0.0F, 0.0F, 0.0F);

		TableStyle tableStyle = tableStyleRef;
		FillRenderer tableFill = null;
		// The table background is filled once over the whole frame and reused for cells with no
		// fill of their own.
		if (tableStyle != null && tableStyle.tableBackground.fill.styleType != 0) {
			tableFill = new FillRenderer(new RenderContext2(
				new ShapeFrameEx(0.0F, 0.0F, frame.getWidth(), frame.getHeight(), frame.getFlipH(), frame.getFlipV(),
					frame.getRotation()), null, null, slide, additionalInfo), new FillFormat2[]{tableStyle.tableBackground.fill.resolve(slide, theme)});
		}

		ge.fillRectangle(new RectangleF(0.0F, 0.0F, frame.getWidth(), frame.getHeight()), null, tableFill);

		LineFormatState[][][][] bordersOut = new LineFormatState[1][][][];
		FillRenderer[][][] fillsOut = new FillRenderer[1][][];
		CellPart[][][] partsOut = new CellPart[1][][];

		// Styles are computed with the current graphics transform, and layoutText then recomputes
		// the row offsets that the border segments below read.
		computeCellStyles(ge.getAttributes(), additionalInfo, bordersOut, fillsOut, partsOut);
		LineFormatState[][][] borders = bordersOut[0];
		FillRenderer[][] fillBackgrounds = fillsOut[0];

		layoutText(partsOut[0], additionalInfo);
		for (int row = 0; row < rows; row++) {
			RowEx rowEx = this.rows.rowAt(row);

			for (int col = 0; col < cols; col++) {
				CellEx cell = rowEx.cellAt(col);
				if (cell.getMergeParent() == null) {
					ShapeFrameEx cellFrame = new ShapeFrameEx(cell.getOffsetX(), cell.getOffsetY(), cell.getWidth(),
						cell.getHeight(), false, false, 0.0F);
					RectangleF bounds = cellFrame.getRectangle().copy();
					FillRenderer fillRenderer = fillBackgrounds[row][col];
					// A cell fill is re-framed to the cell's own rectangle; without one, the table
					// background renderer is used.
					if (fillRenderer != null) {
						fillRenderer = fillRenderer.withShapeFrame(cellFrame.Clone());
					} else {
						fillRenderer = tableFill;
					}

					ge.fillRectangle(bounds.copy(), null, fillRenderer);

					// The down diagonal runs from top-left to bottom-right, and the up diagonal
					// from top-right to bottom-left.
					LineFormatState line = borders[row][col][2];
					if (line != null) {
						ge.drawLines(line, new PointF[]{new PointF(bounds.getLeft(), bounds.getTop()), new PointF(
							bounds.getRight(), bounds.getBottom())});
					}

					line = borders[row][col][3];
					if (line != null) {
						ge.drawLines(line, new PointF[]{new PointF(bounds.getRight(), bounds.getTop()), new PointF(
							bounds.getLeft(), bounds.getBottom())});
					}
				}
			}
		}

		// vertical borders, joined into segments where neighbouring borders are equal
		int[] spans = new int[MathUtil2.maxInt(rows, cols) + 1];
		// spans is shared scratch space: spans[i] records how far to step from row i, as seen in
		// the previous column. Inside a tall cell the loop therefore still stops at its left
		// neighbours' row boundaries, where the stored border may change. For the first column,
		// spans[0] = rows means a single step.
		spans[0] = rows;
		for (int j = 0; j < cols; j++) {
			ColumnEx currCol = this.columns.columnAt(j);
			int i = 0;
			int lastI = spans[0];
			int lastPrevI = 0;
			LineFormatState prevBorder = currCol.cellAt(i).getMergeParent() == null ? borders[0][j][0] : null;

			// Segments grow while the border object stays the same reference. When it changes, the
			// pending line is drawn from the segment's start row offset to the current one.
			// Entries from one style part share an object and join into a single line; explicit
			// borders are separate objects per cell.
			while (i < rows) {
				CellEx currCell = currCol.cellAt(i);
				int cellStart = i;
				// Inside a covered cell the pending border is dropped and the walk jumps past the
				// span.
				if (currCell.getMergeParent() != null) {
					spans[i] = currCol.get_Item(i).getRowSpan();
					i += spans[i];
					prevBorder = null;
					lastI = i;
					continue;
				}

				int lastIntermediate = i + currCell.getRowSpan();
				for (; lastI < lastIntermediate; lastI += spans[lastI]) {
					LineFormatState adjBorder = borders[lastI][j][0];
					if (adjBorder != prevBorder) {
						if (prevBorder != null) {
							float startY = (float) this.rows.rowAt(lastPrevI).offset;
							float cellY = (float) this.rows.rowAt(lastI).offset;
							ge.drawLines(prevBorder, new PointF[]{new PointF((float) currCol.offset, startY), new PointF(
								(float) currCol.offset, cellY)});
						}

						lastPrevI = lastI;
						prevBorder = adjBorder;
					}
				}
				i = lastIntermediate;
				spans[cellStart] = currCell.getRowSpan();

				LineFormatState adjBorder = borders[i][j][0];
				if (adjBorder != prevBorder) {
					if (prevBorder != null) {
						float startY = (float) this.rows.rowAt(lastPrevI).offset;
						float cellY = (float) this.rows.rowAt(i).offset;

						ge.drawLines(prevBorder, new PointF[]{new PointF((float) currCol.offset, startY), new PointF((float) currCol.offset, cellY)});
					}

					lastPrevI = i;
					prevBorder = adjBorder;
				}
			}
		}

		// spans[rows] = 1 lets the edge loop step onto the bottom row index and stop.
		spans[rows] = 1;

		// The right edge is walked with the last column's spans. The entry borders[rows][cols][0]
		// is never written, so it stays null and the final comparison draws any pending segment.
		int rightEdge = cols;
		ColumnEx rightColumn = this.columns.columnAt(rightEdge);
		int rightSegmentStart = 0;
		LineFormatState rightBorder = borders[0][rightEdge][0];
		for (int i = 0; i <= rows; i += spans[i]) {
			LineFormatState borderi = borders[i][rightEdge][0];
			if (borderi != rightBorder) {
				if (rightBorder != null) {
					float startY = (float) this.rows.rowAt(rightSegmentStart).offset;
					float cellY = (float) this.rows.rowAt(i).offset;

					ge.drawLines(rightBorder, new PointF[]{new PointF((float) rightColumn.offset, startY), new PointF((float) rightColumn.offset, cellY)});
				}
				rightSegmentStart = i;
				rightBorder = borderi;
			}
		}

		// horizontal borders
		spans[0] = cols;
		// Horizontal counterpart: spans now records column steps from the previous row, and
		// segments run along each row's top offset.
		for (int i = 0; i < rows; i++) {
			RowEx row = this.rows.rowAt(i);
			int j = 0;
			int lastJ = spans[0];
			int lastPrevJ = 0;
			LineFormatState prevBorder = row.cellAt(j).getMergeParent() == null ? borders[i][0][1] : null;

			while (j < cols) {
				CellEx currCell = row.cellAt(j);
				int cellStart = j;
				if (currCell.getMergeParent() != null) {
					spans[j] = row.get_Item(j).getColSpan();
					j += spans[j];
					prevBorder = null;
					lastJ = j;
					continue;
				}

				int lastIntermediate = j + currCell.getColSpan();
				for (; lastJ < lastIntermediate; lastJ += spans[lastJ]) {
					LineFormatState adjBorder = borders[i][lastJ][1];
					if (adjBorder != prevBorder) {
						if (prevBorder != null) {
							float startX = (float) columns.columnAt(lastPrevJ).offset;
							float cellX = (float) columns.columnAt(lastJ).offset;

							ge.drawLines(prevBorder, new PointF[]{new PointF(startX, (float) row.offset), new PointF(cellX, (float) row.offset)});
						}
						lastPrevJ = lastJ;
						prevBorder = adjBorder;
					}
				}

				j = lastIntermediate;
				spans[cellStart] = currCell.getColSpan();

				LineFormatState adjBorder = borders[i][j][1];
				if (adjBorder != prevBorder) {
					if (prevBorder != null) {
						float startX = (float) columns.columnAt(lastPrevJ).offset;
						float cellX = (float) columns.columnAt(j).offset;

						ge.drawLines(prevBorder, new PointF[]{new PointF(startX, (float) row.offset), new PointF(cellX, (float) row.offset)});
					}
					lastPrevJ = j;
					prevBorder = adjBorder;
				}
			}
		}

		spans[cols] = 1;

		// The bottom edge is walked the same way; borders[rows][cols][1] is never written either,
		// so the last pending segment is drawn at j = cols.
		int bottomEdge = rows;
		RowEx bottomRow = this.rows.rowAt(bottomEdge);
		int bottomSegmentStart = 0;
		LineFormatState bottomBorder = borders[bottomEdge][0][1];
		for (int j = 0; j <= cols; j += spans[j]) {
			LineFormatState borderj = borders[bottomEdge][j][1];
			if (borderj != bottomBorder) {
				if (bottomBorder != null) {
					float startX = (float) columns.columnAt(bottomSegmentStart).offset;
					float cellX = (float) columns.columnAt(j).offset;

					ge.drawLines(bottomBorder, new PointF[]{new PointF(startX, (float) bottomRow.offset), new PointF(cellX, (float) bottomRow.offset)});
				}
				bottomSegmentStart = j;
				bottomBorder = borderj;
			}
		}

		// render cells
		for (int i = 0; i < rows; i++) {
			// Text is drawn after all fills and borders, so it appears above them.
			RowEx row = this.rows.rowAt(i);
			for (int j = 0; j < cols; j++) {
				CellEx cell = row.cellAt(j);

				if (cell.getMergeParent() == null) {
					RectangleF cellRect = new ShapeFrameEx(cell.getOffsetX(), cell.getOffsetY(), cell.getWidth(),
						cell.getHeight(), false, false, 0.0F).getRectangle().copy();

					Matrix attr = ge.getAttributes();

					// Vertical types 1, 4 and 5 rotate 90 degrees about the inner top-right
					// corner, type 2 rotates 270 degrees about the inner bottom-left corner, and
					// other types start at the inner top-left corner.
					switch (cell.getTextVerticalType()) {
						case 1:
						case 4:
						case 5:
							attr.translate(cellRect.getX() + cellRect.getWidth() - (float) cell.getMarginRight(),
								cellRect.getY() + (float) cell.getMarginTop());
							attr.rotate(90.0F);
							break;
						case 2:
							attr.translate(cellRect.getX() + (float) cell.getMarginLeft(),
								cellRect.getY() + cellRect.getHeight() - (float) cell.getMarginBottom());
							attr.rotate(270.0F);
							break;
						default:
							attr.translate(cellRect.getX() + (float) cell.getMarginLeft(), cellRect.getY() + (float) cell.getMarginTop());
							break;
					}

					ge.setAttributes(attr);
					cell.getTextFrame().renderTo(ge, additionalInfo);
					// The table transform is restored after each cell so per-cell translations and
					// rotations don't accumulate.
					ge.setAttributes(transform);
				}
			}
		}
	}

	/**
	 * The first pass assigns row offsets from minimal heights floored at 1.0, lays out horizontal
	 * text at the cell's inner width, and pushes later offsets down when text needs more room. The
	 * second pass sizes each anchor's text to the final height of its span.
	 */
	void layoutText(CellPart[][] partsUsed, RenderOptions additionalInfo) {
		int rows = this.rows.getCount();
		int cols = columns.getCount();

		double y = 0;

		for (int i = 0; i < rows; i++) {
			RowEx row = this.rows.rowAt(i);
			row.offset = y;
			y += MathUtil2.maxDouble(row.getMinimalHeight(), MIN_ROW_HEIGHT);

			for (int j = 0; j < cols; j++) {
				CellEx cell = row.cellAt(j);
				if (cell.getMergeParent() == null) {
					// Rotated text types clear their layout here, so they don't stretch rows; they
					// are laid out in the second pass.
					switch (cell.getTextVerticalType()) {
						case 1:
						case 2:
						case 4:
						case 5:
							cell.getTextFrame().layout = null;
							break;
						default:
							cell.getTextFrame().updateCellLayout((float) (cell.getWidth() - cell.getMarginLeft() -
								cell.getMarginRight()), 0.0F, partsUsed[i][j], additionalInfo);
							break;
					}
				} else {
					cell = cell.getMergeParent();
				}

				// checkRowIdx equals the anchor's row only on the last row of its span, so a
				// spanning cell is measured once, after all its rows have offsets. For a row at
				// offset 20 with minimal height 20, y is 40; text height 30 plus margins 3.6 and
				// 3.6 gives 57.2, so the next row starts at 57.2.
				int checkRowIdx = i - cell.getRowSpan() + 1;
				if (cell.getTextFrame().layout != null && checkRowIdx >= 0 &&
					cell.getRow() == this.rows.rowAt(checkRowIdx)) {
					double totalHeight = cell.getRow().offset + cell.getTextFrame().layout.getTextHeight() +
						cell.getMarginTop() + cell.getMarginBottom();

					if (totalHeight > y) {
						y = totalHeight;
					}
				}
			}
		}

		// The edge row's offset becomes the total table height.
		this.rows.rowAt(rows).offset = y;

		// calc paragraph heights
		for (int i = 0; i < rows; i++) {
			RowEx row = this.rows.rowAt(i);

			for (int j = 0; j < cols; ) {
				CellEx cell = row.cellAt(j);
				if (cell.getMergeParent() == null) {
					int idx = i + cell.getRowSpan();

					// The available height is the distance from the anchor's row to the row after
					// its span, minus the top and bottom margins.
					float h = (float) (this.rows.rowAt(idx).offset - row.offset - cell.getMarginTop() -
						cell.getMarginBottom());

					// Rotated text takes the available height as its first layout argument, where
					// horizontal text takes its width; horizontal layouts built in the first pass
					// are only resized to the height.
					switch (cell.getTextVerticalType()) {
						case 1:
						case 2:
						case 4:
						case 5:
							cell.getTextFrame().updateCellLayout(h,
								(float) (cell.getWidth() - cell.getMarginLeft() - cell.getMarginRight()), partsUsed[i][j], additionalInfo);
							break;
						default:
							cell.getTextFrame().layout.resize(h, 0.0F);
							break;
					}

					j += cell.getColSpan();
				} else {
					j += cell.getMergeParent().getColSpan();
				}
			}
		}
	}

	void fitToContent() {
		// Runs only when the frame isn't already fitted and no fit is in progress. It lays out
		// text with the cached style parts, then sets the frame size to the edge column and edge
		// row offsets, keeping position, flips and rotation.
		if (!shapeDirty && !layoutInProgress) {
			layoutInProgress = true;
			layoutText(getCellStyles(), null);
			ShapeFrameEx frame = getActualFrame().Clone();

			setActualFrame(new ShapeFrameEx(frame.getX(), frame.getY(), columns.columnAt(columns.getCount()).offset,
				rows.rowAt(rows.getCount()).offset, frame.getFlipH(), frame.getFlipV(),
				frame.getRotation()));
			// The frame stays fitted until invalidateCache or setShapeFrame clears this flag,
			// which allows the next call to fit again.
			shapeDirty = true;
			layoutInProgress = false;
		}
	}
}
