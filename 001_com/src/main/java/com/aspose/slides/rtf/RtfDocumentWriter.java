/*
 * Collects drawing operations as RTF markup and assembles the finished document in toString. Each
 * add method formats one fragment from the constant templates and appends it to body. Text runs
 * register their font and colors as they are written, so the font and color tables grow alongside
 * the body. Rectangles are rasterised through a child RtfPictureWriter and embedded as pictures.
 * toString should run after all drawing calls, because it writes only the fonts and colors
 * collected so far ahead of the body.
 */
package com.aspose.slides.rtf;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Specialized.StringCollection;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.common.drawing.DataStream;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.SystemEnvironment;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.common.drawing.text.RtfBuilder;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.FontMetrics2;
import com.aspose.slides.drawing.io.PictureOptions;
import com.aspose.slides.internal.internal.drawing.drawing.drawing.util.internal.BitMath;
import com.aspose.slides.internal.internal.drawing.drawing.drawing.util.internal.CollectionIterators;
import com.aspose.slides.internal.internal.drawing.drawing.drawing.util.internal.DpiUtil;

import java.util.Iterator;

/**
 * Writes the drawing operations as an RTF document.
 */
public class RtfDocumentWriter extends RtfWriterBase {

	private static final String HEADER = "{\\rtf1\\ansi\\ansicpg1252\\deff0\\deflang3081";
	private static final String FONT_TABLE_START = "{\\fonttbl";
	/**
	 * Templates use composite formatting: {n} is replaced by the n-th argument and doubled braces
	 * become single literal braces, so BOOKMARK with name X yields {\bkmkstart X}{\bkmkend X}.
	 */
	private static final String FONT_ENTRY = "{{\\f{0}\\fnil\\fprq2\\ {1};}}";
	private static final String COLOR_TABLE_START = "{\\colortbl ";
	private static final String COLOR_ENTRY = "\\red{0}\\green{1}\\blue{2};";
	private static final String DOCUMENT_DEFAULTS = "\\viewkind0\\uc1\\plain\\f0";
	private static final String CHECKBOX_FIELD = "{{\\field{{\\*\\fldinst FORMCHECKBOX {{\\*\\formfield{{\\fftype1\\ffres25\\fftypetxt0\\ffsize1\\ffhps{0}\\ffdefres{1}}}}}}}}}{{\\fldrslt }}";
	private static final String PARAGRAPH_START = "\\pard ";
	/**
	 * Builds a frame at an absolute page position: posx, posy, absw and absh are in twips, chcbpat
	 * and cf are color-table indexes, f is a font-table index, and fs is the size in half-points.
	 */
	private static final String TEXT_POSITION = "\\pvpg\\phpg\\posx{0}\\posy{1}\\absw{2}\\absh{3}\\chshdng0\\chcbpat{4}\\cf{5}\\f{6}\\fs{7} {8} \\par";
	private static final String ITALIC = "\\i";
	private static final String BOLD = "\\b";
	private static final String EMPTY_TEXT = "";
	private static final String HYPERLINK_FIELD = "{{\\field{{\\*\\fldinst HYPERLINK \"{0}\"}}{{\\fldrslt ";
	private static final String BOOKMARK = "{{\\bkmkstart {0}}}{{\\bkmkend {1}}}";
	private static final String POLYLINE_START = "{{\\*\\do\\dppolyline\\dppolycount{0}";
	private static final String POLYLINE_POINT = "\\dpptx{0}\\dppty{1}";
	private static final String POLYLINE_END = "\\dpx0\\dpy0\\dpxsize{0}\\dpysize{1}}}";
	private static final String TEXT_FIELD = "{{\\field{{\\*\\fldinst FORMTEXT}}{{\\fldrslt {0}}}}}";
	/**
	 * {0} fills ffres, {1} the field name and {2} the already formatted list of DROPDOWN_ITEM
	 * groups.
	 */
	private static final String DROPDOWN_FIELD = "{{\\field\\fldpriv{{\\*\\fldinst {{FORMDROPDOWN }}\r\n                                                    {{\\*\\formfield{{\\fftype2\\ffres{0}\\fftypetxt0\\ffhaslistbox{{\\*\\ffname \r\n                                                    {1}}}\\ffdefres0{2}}}}}}}}}{{\\fldrslt }}";
	private static final String DROPDOWN_ITEM = "{{\\*\\ffl {0}}}";
	private static final String OUTLINE_ENTRY = "\\pvpg\\phpg\\posx{0}\\posy{1}\\chshdng0\\outlinelevel{2} {3} \\par";

	/**
	 * Font table in order of first use; a name's position here is the number written after f.
	 */
	private StringCollection fontNames;
	/**
	 * Color table in order of first use; a color's position is the index used by cf and chcbpat,
	 * and toString writes the entries in this same order.
	 */
	private ArrayList colors;
	/**
	 * Everything after the header tables; toString wraps it with the header and the final closing
	 * brace.
	 */
	private final RtfBuilder body = new RtfBuilder();

	public RtfDocumentWriter(RtfWriterBase parent) {
		super(parent);

		this.fontNames = new StringCollection();
		this.colors = new ArrayList();
	}

	/**
	 * A null or empty name maps to index 0 without registering anything; a new name is appended
	 * and the index returned by addItem is used.
	 */
	private int getFontIndex(String name) {
		if (name == null || name.length() == 0)
			return 0;

		int index = fontNames.indexOf(name);
		if (index < 0)
			return fontNames.addItem(name);

		return index;
	}

	/**
	 * Prefixes the three RTF control characters with a backslash, so a{b\c becomes a\{b\\c; null
	 * passes through as null.
	 */
	private static String escapeText(String value) {
		if (value == null)
			return null;

		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '{' || c == '}')
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * The same color requested twice shares one table entry, and indexes stay stable because
	 * entries are never removed.
	 */
	public int getColorIndex(DrawingColor value) {
		if (!colors.contains(value))
			colors.addItem(value);

		return colors.indexOf(value);
	}

	/**
	 * Text is appended unescaped because callers pass ready-made RTF. A non-empty link opens the
	 * field and fldrslt groups from HYPERLINK_FIELD, and the two GROUP_CLOSE tokens below close
	 * them. link must be non-null.
	 */
	public void addLinkedText(String text, String link) {
		if (link.length() != 0) {
			this.body.appendFormat(HYPERLINK_FIELD, new Object[] { escapeText(link) });
		}

		body.append(text);

		if (link.length() != 0)
			body.append(StringHelper.concatAll(new String[] { RtfUnits.GROUP_CLOSE, RtfUnits.GROUP_CLOSE }));
	}

	public void addOutlineEntry(PointF point, String name, int lvlNumber) {
		// At 96 dpi, a point at (10, 20) becomes posx150 posy300.
		PointF pt = RtfUnits.toTwips(point.copy()).copy();

		body.appendFormat(OUTLINE_ENTRY, new Object[] { DpiUtil.boxFloat(pt.getX()), DpiUtil.boxFloat(pt.getY()),
				BitMath.boxInt(lvlNumber), escapeText(name) });
	}

	public void addText(FontMetrics2 font, DrawingColor textColor, DrawingColor backgroundColor, PointF location,
			String text, SizeF size, float width, String link) {
		// The italic and bold control words follow \pard and come before the positioning words
		// from TEXT_POSITION.
		String info = PARAGRAPH_START;
		if (font.isItalic()) {
			info = StringHelper.concat2(info, ITALIC);
		}

		if (font.isBold()) {
			info = StringHelper.concat2(info, BOLD);
		}

		PointF pt = RtfUnits.toTwips(location.copy()).copy();
		SizeF sz = RtfUnits.toTwipsSize(size.copy()).copy();

		// Looking up the colors and font here registers them in the tables toString writes later.
		// The font size is doubled because fs counts half-points, so 12 pt becomes fs24.
		String supp = StringHelper.format(TEXT_POSITION, new Object[] { DpiUtil.boxFloat(pt.getX()),
				DpiUtil.boxFloat(pt.getY()), DpiUtil.boxFloat(sz.getWidth()), DpiUtil.boxFloat(sz.getHeight()),
				BitMath.boxInt(getColorIndex(backgroundColor)), BitMath.boxInt(getColorIndex(textColor)),
				BitMath.boxInt(getFontIndex(font.getFamilyName())), DpiUtil.boxFloat(font.getSize() * 2.0F),
				escapeText(text) });

		addLinkedText(StringHelper.concat2(info, supp), link);
	}

	public void drawRectangle(PointF topLeft, PointF topRight, PointF bottomLeft, PointF bottomRight) {
		// The child writer has this as parent; its bitmap is embedded at the origin with an empty
		// link, so no hyperlink field is added.
		RtfPictureWriter rec = new RtfPictureWriter(this);
		rec.drawRectangle(topLeft.copy(), topRight.copy(), bottomLeft.copy(), bottomRight.copy());
		addPicture(rec.getSize().copy(), new PointF(0.0F, 0.0F), rec.getImageBytes(), null, EMPTY_TEXT);
	}

	public void addBookmark(PointF location, String text) {
		String name = escapeText(text);
		// The same escaped text names both the start and end of the bookmark, marking an empty
		// span at this point in the body.
		body.appendFormat(BOOKMARK, new Object[] { name, name });
	}

	public void addPicture(SizeF size, PointF location, byte[] data, PictureOptions options, String link) {
		// The encoder's string form goes through addLinkedText, so a non-empty link wraps the
		// picture in a hyperlink field.
		addLinkedText(new PictureEncoder(location.copy(), size.copy(), data, options).toString(), link);
	}

	public void addPolyline(ArrayList points) {
		// The box is the largest x and y among the points, measured from the origin. Both the box
		// and the points are written in the units they arrive in.
		SizeF box = RtfUnits.sizeOfPoints(points).copy();

		// dppolycount has to precede the individual dpptx/dppty pairs.
		body.appendFormat(POLYLINE_START, new Object[] { BitMath.boxInt(points.size()) });

		Iterator iterator = CollectionIterators.toIterator(points);
		while (iterator.hasNext()) {
			PointF p = (PointF) iterator.next();
			body.appendFormat(POLYLINE_POINT, new Object[] { DpiUtil.boxFloat(p.getX()), DpiUtil.boxFloat(p.getY()) });
		}

		body.appendFormat(POLYLINE_END,
				new Object[] { DpiUtil.boxFloat(box.getWidth()), DpiUtil.boxFloat(box.getHeight()) });
	}

	public void addTextField(PointF location, String text, SizeF size1, boolean multiline) {
		body.appendFormat(TEXT_FIELD, new Object[] { escapeText(text) });
	}

	public void addDropDown(PointF location, String text, ArrayList options, int horizontalAlignment,
			RectangleF region) {
		// The items are formatted into a separate builder first because the whole list fills the
		// single {2} slot of DROPDOWN_FIELD.
		RtfBuilder options2 = new RtfBuilder();
		Iterator iterator = CollectionIterators.toIterator(options);
		while (iterator.hasNext()) {
			String s = (String) iterator.next();
			options2.appendFormat(DROPDOWN_ITEM, new Object[] { escapeText(s) });
		}

		body.appendFormat(DROPDOWN_FIELD,
				new Object[] { BitMath.boxInt(horizontalAlignment), escapeText(text), options2.toString() });
	}

	public void addCheckBox(PointF location, String text, boolean isChecked, RectangleF region) {
		// The region height becomes ffhps, and isChecked is converted to a number for ffdefres.
		body.appendFormat(CHECKBOX_FIELD, new Object[] { DpiUtil.boxFloat(region.getHeight()),
				BitMath.boxInt(TypeConverter.toUInt(isChecked)) });
	}

	public void addDrawing(RtfPictureWriter other) {
		// A bookmark recorded by the picture writer is written before the picture. The writer's
		// alt text is passed in the link parameter.
		if (other.getEmbedded() != null)
			addBookmark(other.getEmbedded().position.copy(), other.getEmbedded().name);

		addPicture(other.getSize().copy(), new PointF(0.0F, 0.0F), other.getImageBytes(), null, other.getAltText());
	}

	/**
	 * Output order: HEADER, font table, color table, defaults, body, and a closing brace for the
	 * group HEADER opens. The text is rebuilt on every call, so a later call reflects anything
	 * drawn since.
	 */
	public String toString() {
		RtfBuilder header = new RtfBuilder();

		header.append(HEADER);

		header.append(FONT_TABLE_START);
		for (int i1 = 0; i1 < fontNames.size(); i1++)
			try {
				header.appendFormat(FONT_ENTRY,
						new Object[] { BitMath.boxInt(i1), escapeText(fontNames.get_Item(i1)) });
			} catch (ComparerException ex) {
				DataStream.reportError(ex.getMessage());
			}
		// Closes the font table group opened by FONT_TABLE_START.
		header.append(StringHelper.concatAll(new String[] { RtfUnits.GROUP_CLOSE, SystemEnvironment.emptyValue }));

		header.append(COLOR_TABLE_START);
		Iterator iterator = CollectionIterators.toIterator(colors);
		while (iterator.hasNext()) {
			DrawingColor color = (DrawingColor) iterator.next();
			header.appendFormat(COLOR_ENTRY, new Object[] { BitMath.boxInt(color.getRed()),
					BitMath.boxInt(color.getGreen()), BitMath.boxInt(color.getBlue()) });
		}
		header.append(StringHelper.concatAll(new String[] { RtfUnits.GROUP_CLOSE, SystemEnvironment.emptyValue }));

		header.append(DOCUMENT_DEFAULTS);
		header.append(SystemEnvironment.emptyValue);

		header.append(body.toString());

		header.append(RtfUnits.GROUP_CLOSE);

		return header.toString();
	}
}
