/*
 * Reads a txSp element into a TextLayoutBuilder. readTextShape checks the element name, then hands
 * the txBody, useSpRect and xfrm children to their handlers, which descend through paragraphs,
 * runs, fields and property elements. Each reading method looks a name up in tagTable and switches
 * on its index. Small mapping methods turn attribute values such as underline, strike or alignment
 * names into int codes. The reader and builder are held in fields set by readTextShape, so every
 * private method depends on that call and shares one read position. Fills, outlines, highlights
 * and transforms go to helper objects that are created on first use.
 */
package com.aspose.slides.dml.textshape.reader;

import com.aspose.slides.encoding.ElementReader;
import com.aspose.slides.textformat.EffectDag;
import com.aspose.slides.textformat.HighlightColor;
import com.aspose.slides.textformat.LineBreak;
import com.aspose.slides.textformat.LineBreaks;
import com.aspose.slides.textformat.LineList;
import com.aspose.slides.textformat.LineSpacingCalculator;
import com.aspose.slides.textformat.ParagraphFormat;
import com.aspose.slides.textformat.RenderContext2;
import com.aspose.slides.textformat.RunPropertiesBase;
import com.aspose.slides.textformat.ScaledMeasure;
import com.aspose.slides.textformat.TextEffect;
import com.aspose.slides.textformat.TextEffectList;
import com.aspose.slides.textformat.TextField;
import com.aspose.slides.textformat.TextFormatState;
import com.aspose.slides.textformat.TextLayoutBuilder;
import com.aspose.slides.textformat.TextLineSet;
import com.aspose.slides.textformat.TextPropertyCollection;
import com.aspose.slides.textformat.TextRun;
import com.aspose.slides.internal.shapes.internal.transform.ShapeFactory;
import com.aspose.slides.internal.shapes.internal.transform.XfrmParser;
import com.aspose.slides.engine.drawing.core.common.Angle;
import com.aspose.slides.engine.drawing.core.common.FixedPoint;
import com.aspose.slides.engine.drawing.core.common.Percentage;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.StringHelper;

public class TextShapeReader implements ShapeReader {
	// Element, attribute and value names; the switch cases below use their indices.
	private static final StringIndexMap tagTable = new StringIndexMap(new String[]{
		"txBody",
		"useSpRect",
		"xfrm",
		"p",
		"lstStyle",
		"bodyPr",
		"anchor",
		"anchorCtr",
		"bIns",
		"lIns",
		"tIns",
		"rIns",
		"forceAA",
		"fromWordArt",
		"rot",
		"numCol",
		"rtlCol",
		"spcCol",
		"compatLnSpc",
		"spcFirstLastPara",
		"horzOverflow",
		"upright",
		"vert",
		"vertOverflow",
		"wrap",
		"extLst",
		"flatTx",
		"noAutofit",
		"normAutofit",
		"prstTxWarp",
		"scene3d",
		"sp3d",
		"spAutoFit",
		"none",
		"square",
		"overflow",
		"clip",
		"ellipsis",
		"horz",
		"vert270",
		"wordArtVert",
		"eaVert",
		"mongolianVert",
		"wordArtVertRtl",
		"t",
		"ctr",
		"b",
		"just",
		"dist",
		"defPPr",
		"lvl1pPr",
		"lvl2pPr",
		"lvl3pPr",
		"lvl4pPr",
		"lvl5pPr",
		"lvl6pPr",
		"lvl7pPr",
		"lvl8pPr",
		"lvl9pPr",
		"br",
		"fld",
		"r",
		"m",
		"pPr",
		"endParaRPr",
		"rPr",
		"altLang",
		"baseline",
		"bmk",
		"cap",
		"dirty",
		"err",
		"i",
		"kern",
		"kumimoji",
		"lang",
		"noProof",
		"normalizeH",
		"smtClean",
		"smtId",
		"spc",
		"strike",
		"sz",
		"u",
		"blipFill",
		"gradFill",
		"grpFill",
		"noFill",
		"pattFill",
		"solidFill",
		"ln",
		"highlight",
		"cs",
		"ea",
		"sym",
		"latin",
		"rtl",
		"uFill",
		"uFillTx",
		"uLn",
		"uLnTx",
		"effectDag",
		"effectLst",
		"hlinkClick",
		"hlinkMouseOver",
		"words",
		"sng",
		"dbl",
		"heavy",
		"dotted",
		"dottedHeavy",
		"dash",
		"dashHeavy",
		"dashLong",
		"dashLongHeavy",
		"dotDash",
		"dotDashHeavy",
		"dotDotDash",
		"dotDotDashHeavy",
		"wavy",
		"wavyHeavy",
		"wavyDbl",
		"charset",
		"panose",
		"pitchFamily",
		"typeface",
		"noStrike",
		"sngStrike",
		"dblStrike",
		"small",
		"all",
		"algn",
		"defTabSz",
		"eaLnBrk",
		"hangingPunct",
		"fontAlgn",
		"indent",
		"latinLnBrk",
		"lvl",
		"marL",
		"marR",
		"defRPr",
		"lnSpc",
		"spcAft",
		"spcBef",
		"buAutoNum",
		"buBlip",
		"buChar",
		"buClr",
		"buClrTx",
		"buFont",
		"buFontTx",
		"buNone",
		"buSzPct",
		"buSzPts",
		"buSzTx",
		"tabLst",
		"spcPct",
		"spcPts",
		"auto",
		"base",
		"l",
		"justLow",
		"thaiDist"
	});
	/**
	 * Helper used only for the highlight child of run properties; created on first use by
	 * getListStyles.
	 */
	private ListStyles listStyles;
	/**
	 * Helper that reads the six fill kinds, blipFill through solidFill, in run properties; created
	 * on first use by getParagraphStyles.
	 */
	private ParagraphStyles paragraphStyles;
	/**
	 * Helper that reads the ln outline of run properties; created on first use by getShapeStyles.
	 */
	private ShapeStyles shapeStyles;
	/**
	 * Current read position, set by readTextShape and used by every private reading method; since
	 * it is mutable instance state, one TextShapeReader should not read two shapes at the same
	 * time.
	 */
	private ElementReader reader;
	/**
	 * Builder being filled for the current txSp; replaced with a new one on each readTextShape
	 * call that finds txSp.
	 */
	private TextLayoutBuilder textShape;
	/**
	 * Parser for the xfrm child; stays null until getFactory or setFactory supplies one.
	 */
	private ShapeFactory factory;

	/**
	 * Returns null without reading when the current element is not txSp, but the reader field is
	 * still replaced. Otherwise it makes a fresh builder and loops over txSp's children until the
	 * element ends; unknown children are skipped so the loop moves on.
	 */
	public TextLayoutBuilder readTextShape(ElementReader elementReader) {
		this.reader = elementReader;
		if (!"txSp".equals(elementReader.getName())) {
			return null;
		}
		this.textShape = new TextLayoutBuilder();
		while (elementReader.isElement("txSp")) {
			switch (tagTable.indexOf(elementReader.getName())) {
				case 0: {
					this.readTextBody();
					break;
				}
				case 1: {
					// The mere presence of useSpRect turns the builder on; nothing inside it is
					// read.
					this.textShape.setEnabled(true);
					break;
				}
				case 2: {
					// The transform goes through getFactory, so a factory given to setFactory
					// replaces the default XfrmParser here.
					this.textShape.setShape(this.getFactory().readShape(this.reader));
					break;
				}
				default: {
					elementReader.skip();
					break;
				}
			}
		}
		return this.textShape;
	}

	/**
	 * Each p becomes a LineList appended in document order, while lstStyle and bodyPr fill objects
	 * the builder's style already owns rather than new ones.
	 */
	private void readTextBody() {
		while (this.reader.isElement("txBody")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 3: {
					this.textShape.getStyle().addParagraph(this.readParagraph());
					break;
				}
				case 4: {
					this.readListStyle(this.textShape.getStyle().getListStyle());
					break;
				}
				case 5: {
					this.readBodyProperties(this.textShape.getStyle().getBodyProperties());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
	}

	/**
	 * Reads bodyPr in two passes: first its attributes, each name routed to one setter, with
	 * unrecognised names ignored; then its child elements, which are all skipped, so noAutofit,
	 * prstTxWarp, extLst and the rest leave no trace.
	 */
	private void readBodyProperties(TextFormatState bodyPr) {
		while (this.reader.hasNextChild()) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 6: {
					// The anchor value goes through readTextCaps, so t, ctr, b, just and dist
					// become 0 to 4 and anything else 0.
					bodyPr.setColumnCount(this.readTextCaps());
					break;
				}
				case 7: {
					bodyPr.setWrapText(this.reader.getBool());
					break;
				}
				case 8: {
					bodyPr.getInsets().setBottom(this.reader.getInt());
					break;
				}
				case 9: {
					bodyPr.getInsets().setLeft(this.reader.getInt());
					break;
				}
				case 10: {
					bodyPr.getInsets().setTop(this.reader.getInt());
					break;
				}
				case 11: {
					bodyPr.getInsets().setRight(this.reader.getInt());
					break;
				}
				case 12: {
					bodyPr.setVerticalText(this.reader.getBool());
					break;
				}
				case 13: {
					bodyPr.setRightToLeft(this.reader.getBool());
					break;
				}
				case 14: {
					bodyPr.setEffectFormat(new Angle(this.reader.getDouble()));
					break;
				}
				case 15: {
					bodyPr.setRowCount(this.reader.getInt());
					break;
				}
				case 16: {
					// The boolean is stored as an int: 1 for true, 0 for false.
					bodyPr.setLeftOffset((this.reader.getBool() ? 1 : 0));
					break;
				}
				case 17: {
					bodyPr.setMarginTop(this.reader.getInt());
					break;
				}
				case 18: {
					bodyPr.setKerning(this.reader.getBool());
					break;
				}
				case 19: {
					bodyPr.setAutoFit(this.reader.getBool());
					break;
				}
				case 20: {
					bodyPr.setIndentLevel(this.readFlag());
					break;
				}
				case 21: {
					bodyPr.setKerningEnabled(this.reader.getBool());
					break;
				}
				case 22: {
					// vert values map through readAlignment; for example eaVert gives 4 and an
					// unknown value gives 0.
					bodyPr.setSpaceBefore(this.readAlignment());
					break;
				}
				case 23: {
					bodyPr.setSpaceAfter(this.readAnchor());
					break;
				}
				case 24: {
					// wrap gives 0 only for none; square and any other value give 1.
					bodyPr.setMaxLines(this.readWrapType());
					break;
				}
			}
		}
		// The switch has only a default branch, so every child of bodyPr is skipped.
		while (this.reader.isElement("bodyPr")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				default: {
					this.reader.skip();
					break;
				}
			}
		}
	}

	/**
	 * none gives 0 and square gives 1; any other value also gives 1, so an unmatched value is
	 * treated like square.
	 */
	private int readWrapType() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 33: {
				return 0;
			}
			case 34: {
				return 1;
			}
		}
		return 1;
	}

	/**
	 * overflow gives 0, clip 2 and ellipsis 1; other values fall back to 0, the same as overflow.
	 */
	private int readAnchor() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 35: {
				return 0;
			}
			case 36: {
				return 2;
			}
			case 37: {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Maps the vertical text kinds to 0 through 6; vert is matched through tag index 22, which
	 * also serves as the bodyPr attribute name. Unknown values give 0, the same as horz.
	 */
	private int readAlignment() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 22: {
				return 1;
			}
			case 38: {
				return 0;
			}
			case 39: {
				return 2;
			}
			case 40: {
				return 3;
			}
			case 41: {
				return 4;
			}
			case 42: {
				return 5;
			}
			case 43: {
				return 6;
			}
		}
		return 0;
	}

	/**
	 * Accepts overflow as 0 and clip as 1; any other value, ellipsis included, gives 0.
	 */
	private int readFlag() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 35: {
				return 0;
			}
			case 36: {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * t, ctr, b, just and dist map to 0 through 4 in that order; unknown values give 0, the same
	 * as t.
	 */
	private int readTextCaps() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 44: {
				return 0;
			}
			case 45: {
				return 1;
			}
			case 46: {
				return 2;
			}
			case 47: {
				return 3;
			}
			case 48: {
				return 4;
			}
		}
		return 0;
	}

	/**
	 * Fills the ten format slots of the list style: defPPr goes to getLastLine, and lvl1pPr to
	 * lvl9pPr go to getFirst through getNinth. A level that appears twice is read twice into the
	 * same slot, so later attributes overwrite earlier ones.
	 */
	private void readListStyle(TextLineSet lst) {
		while (this.reader.isElement("lstStyle")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 49: {
					this.readParagraphProperties(lst.getLastLine());
					break;
				}
				case 50: {
					this.readParagraphProperties(lst.getFirst());
					break;
				}
				case 51: {
					this.readParagraphProperties(lst.getSecond());
					break;
				}
				case 52: {
					this.readParagraphProperties(lst.getThird());
					break;
				}
				case 53: {
					this.readParagraphProperties(lst.getFourth());
					break;
				}
				case 54: {
					this.readParagraphProperties(lst.getFifth());
					break;
				}
				case 55: {
					this.readParagraphProperties(lst.getSixth());
					break;
				}
				case 56: {
					this.readParagraphProperties(lst.getSeventh());
					break;
				}
				case 57: {
					this.readParagraphProperties(lst.getEighth());
					break;
				}
				case 58: {
					this.readParagraphProperties(lst.getNinth());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
	}

	/**
	 * Builds one paragraph: br, fld, r and m each add one item to the LineList in document order,
	 * and pPr fills the list's own paragraph format. endParaRPr and other children are skipped.
	 */
	private LineList readParagraph() {
		LineList area = new LineList();
		while (this.reader.isElement("p")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 59: {
					area.add(this.readLineBreaks());
					break;
				}
				case 60: {
					area.add(this.readField());
					break;
				}
				case 61: {
					area.add(this.readRun());
					break;
				}
				case 62: {
					// The m element is consumed whole and recorded as an empty LineBreak.
					area.add(this.readLineBreak());
					break;
				}
				case 63: {
					this.readParagraphProperties(area.getParagraphFormat());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
		return area;
	}

	/**
	 * The element is skipped whole, so any content it holds is dropped; only the fact that it
	 * occurred survives, as a new LineBreak.
	 */
	private LineBreak readLineBreak() {
		LineBreak br = new LineBreak();
		this.reader.skip();
		return br;
	}

	/**
	 * Each t child's text is appended to what the run already holds, so two t children holding Hel
	 * and lo yield Hello. rPr fills the run's existing property collection.
	 */
	private TextRun readRun() {
		TextRun run = new TextRun();
		while (this.reader.isElement("r")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 44: {
					run.setText(run.getText() + this.reader.getText());
					break;
				}
				case 65: {
					this.readRunProperties(run.getRunProperties());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
		return run;
	}

	/**
	 * Shared by rPr, defRPr and the rPr of fields and breaks. The tag name is captured first so
	 * the child loop ends at the matching close, whichever element started it. Attributes are read
	 * before children.
	 */
	private void readRunProperties(TextPropertyCollection rPr) {
		String tagName = this.reader.getName();
		while (this.reader.hasNextChild()) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 46: {
					rPr.setBold(this.reader.getBool());
					break;
				}
				case 66: {
					rPr.setAlternativeLanguage(this.reader.getValue());
					break;
				}
				case 67: {
					rPr.setBaseline(new FixedPoint(this.reader.getDouble()));
					break;
				}
				case 68: {
					rPr.setBookmarkLinkTarget(this.reader.getValue());
					break;
				}
				case 69: {
					rPr.setCapitalization(this.readCaps());
					break;
				}
				case 70: {
					rPr.setIsDirty(this.reader.getBool());
					break;
				}
				case 71: {
					rPr.setHasSpellingError(this.reader.getBool());
					break;
				}
				case 72: {
					rPr.setItalics(this.reader.getBool());
					break;
				}
				case 73: {
					// kern, spc and sz all pass the raw attribute integer to Percentage; for
					// example sz 1800 gives Percentage(1800).
					rPr.setKerning(new Percentage(this.reader.getInt()));
					break;
				}
				case 74: {
					rPr.setKumimoji(this.reader.getBool());
					break;
				}
				case 75: {
					rPr.setLanguage(this.reader.getValue());
					break;
				}
				case 76: {
					rPr.setNoProofing(this.reader.getBool());
					break;
				}
				case 77: {
					rPr.setNormalizeHeights(this.reader.getBool());
					break;
				}
				case 78: {
					rPr.setSmartTagsClean(this.reader.getBool());
					break;
				}
				case 79: {
					rPr.setSmartTagID(this.reader.getInt());
					break;
				}
				case 80: {
					rPr.setSpacing(new Percentage(this.reader.getInt()));
					break;
				}
				case 81: {
					rPr.setStrikethrough(this.readStrikeType());
					break;
				}
				case 82: {
					rPr.setFontSize(new Percentage(this.reader.getInt()));
					break;
				}
				case 83: {
					rPr.setUnderline(this.readUnderlineType());
					break;
				}
			}
		}
		while (this.reader.isElement(tagName)) {
			switch (tagTable.indexOf(this.reader.getName())) {
				// The six fill kinds share one handler, and each one replaces the previous fill,
				// so only the last fill child counts.
				case 84:
				case 85:
				case 86:
				case 87:
				case 88:
				case 89: {
					rPr.setFill(this.getParagraphStyles().readFill(this.reader));
					break;
				}
				case 90: {
					rPr.setOutline(this.getShapeStyles().readOutline(this.reader));
					break;
				}
				case 91: {
					// readHighlight is called until the highlight element ends, and each call
					// overwrites the colour, so the last value wins; the loop ends only if
					// readHighlight advances the reader.
					while (this.reader.isElement("highlight")) {
						rPr.setHighlightColor(this.getListStyles().readHighlight(this.reader));
					}
					break;
				}
				case 92: {
					// The four font children share readRunPropertiesBase: each passes a fresh
					// object of the type its setter expects and casts the same object back.
					rPr.setComplexScriptFont((HighlightColor) this.readRunPropertiesBase(new HighlightColor()));
					break;
				}
				case 93: {
					rPr.setEastAsianFont((EffectDag) this.readRunPropertiesBase(new EffectDag()));
					break;
				}
				case 94: {
					rPr.setSymbolFont((TextEffectList) this.readRunPropertiesBase(new TextEffectList()));
					break;
				}
				case 95: {
					rPr.setLatinFont((TextEffect) this.readRunPropertiesBase(new TextEffect()));
					break;
				}
				// uFill, uLn, effectLst, hlinkClick and other children are skipped.
				default: {
					this.reader.skip();
					break;
				}
			}
		}
	}

	/**
	 * none gives 0, and words through wavyDbl give 1 through 17 in tagTable order, so the code is
	 * the tag index minus 104; for example dashHeavy at index 112 gives 8. Unknown values give 0,
	 * like none.
	 */
	private int readUnderlineType() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 33: {
				return 0;
			}
			case 105: {
				return 1;
			}
			case 106: {
				return 2;
			}
			case 107: {
				return 3;
			}
			case 108: {
				return 4;
			}
			case 109: {
				return 5;
			}
			case 110: {
				return 6;
			}
			case 111: {
				return 7;
			}
			case 112: {
				return 8;
			}
			case 113: {
				return 9;
			}
			case 114: {
				return 10;
			}
			case 115: {
				return 11;
			}
			case 116: {
				return 12;
			}
			case 117: {
				return 13;
			}
			case 118: {
				return 14;
			}
			case 119: {
				return 15;
			}
			case 120: {
				return 16;
			}
			case 121: {
				return 17;
			}
		}
		return 0;
	}

	/**
	 * Reads only attributes into the given object and returns that same object, so callers can
	 * create the concrete type and cast back. charset goes to setBaseline, panose to setLanguage,
	 * pitchFamily to setKerning and typeface to setAlternativeLanguage; other names are ignored.
	 */
	private RunPropertiesBase readRunPropertiesBase(RunPropertiesBase properties) {
		while (this.reader.hasNextChild()) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 122: {
					properties.setBaseline(this.reader.getInt());
					break;
				}
				case 123: {
					properties.setLanguage(this.reader.getValue());
					break;
				}
				case 124: {
					properties.setKerning(this.reader.getInt());
					break;
				}
				case 125: {
					properties.setAlternativeLanguage(this.reader.getValue());
					break;
				}
			}
		}
		return properties;
	}

	/**
	 * noStrike, sngStrike and dblStrike map to 0, 1 and 2; unknown values give 0.
	 */
	private int readStrikeType() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 126: {
				return 0;
			}
			case 127: {
				return 1;
			}
			case 128: {
				return 2;
			}
		}
		return 0;
	}

	/**
	 * none, small and all map to 0, 1 and 2; unknown values give 0.
	 */
	private int readCaps() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 33: {
				return 0;
			}
			case 129: {
				return 1;
			}
			case 130: {
				return 2;
			}
		}
		return 0;
	}

	/**
	 * The id and type attributes are read before the child loop, while the reader still sits on
	 * fld. A missing id falls back to the empty Guid's string and a missing type to an empty
	 * string. The t, pPr and rPr children then fill the field much like a run.
	 */
	private TextField readField() {
		TextField field = new TextField();
		field.setId(this.reader.getGuid("id", Guid.EMPTY.asString()).asString());
		field.setType(this.reader.getString("type", StringHelper.EMPTY));
		while (this.reader.isElement("fld")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 44: {
					field.setText(field.getText() + this.reader.getText());
					break;
				}
				case 63: {
					this.readParagraphProperties(field.getParagraphFormat());
					break;
				}
				case 65: {
					this.readRunProperties(field.getRunProperties());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
		return field;
	}

	/**
	 * Shared by pPr, defPPr and lvl1pPr to lvl9pPr; the element name is captured so the child loop
	 * stops at the right close. Attributes go to the given format. Of the children, only defRPr
	 * and the three spacing elements are read; bullets and tabLst are skipped.
	 */
	private void readParagraphProperties(ParagraphFormat format) {
		String key = this.reader.getName();
		while (this.reader.hasNextChild()) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 96: {
					format.setRightToLeftFlowDirection(this.reader.getBool());
					break;
				}
				case 131: {
					format.setAlignment(this.readBaseline());
					break;
				}
				case 132: {
					format.setDefaultTabSize(this.reader.getInt());
					break;
				}
				case 133: {
					format.setEastAsianLineBreakAllowed(this.reader.getBool());
					break;
				}
				case 134: {
					format.setHangingPunctuationAllowed(this.reader.getBool());
					break;
				}
				case 135: {
					format.setFontAlignment(this.readStrokeDash());
					break;
				}
				case 136: {
					format.setTextIndentation(this.reader.getInt());
					break;
				}
				case 137: {
					format.setLatinLineBreakAllowed(this.reader.getBool());
					break;
				}
				case 138: {
					format.setIndentLevel(this.reader.getInt());
					break;
				}
				case 139: {
					format.setLeftMargin(this.reader.getInt());
					break;
				}
				case 140: {
					format.setRightMargin(this.reader.getInt());
					break;
				}
			}
		}
		while (this.reader.isElement(key)) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 141: {
					// defRPr is read as run properties into the collection returned by
					// getTabStops.
					this.readRunProperties(format.getTabStops());
					break;
				}
				case 142: {
					format.setLineSpacing(this.readSpacing());
					break;
				}
				case 143: {
					format.setSpaceAfter(this.readSpacing());
					break;
				}
				case 144: {
					format.setSpaceBefore(this.readSpacing());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
	}

	/**
	 * Returns the result of the last recognised child. spcPct gives a LineSpacingCalculator whose
	 * scale defaults to 100000.0 when val is missing. spcPts gives a ScaledMeasure only when val
	 * is above zero. With neither child, or only an spcPts whose val is zero, missing or negative,
	 * the result is null and the setter receives null.
	 */
	private RenderContext2 readSpacing() {
		RenderContext2 spaceStyle = null;
		String key = this.reader.getName();
		while (this.reader.isElement(key)) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 157: {
					double scale = this.reader.getDoubleAttribute("val", 100000.0);
					LineSpacingCalculator state = new LineSpacingCalculator();
					state.setScale(new FixedPoint(scale));
					spaceStyle = state;
					break;
				}
				case 158: {
					int size = this.reader.getIntAttribute("val", -1);
					// A missing val yields -1, so it fails this test. For example val 1200 gives
					// Percentage(1200), while val 0 leaves the previous result in place.
					if (size > 0) {
						ScaledMeasure state2 = new ScaledMeasure();
						state2.setState(new Percentage(size));
						spaceStyle = state2;
					}
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
		return spaceStyle;
	}

	/**
	 * fontAlgn values map as auto 0, t 1, ctr 2, base 3 and b 4; unknown values give 3, the same
	 * as base.
	 */
	private int readStrokeDash() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 44: {
				return 1;
			}
			case 45: {
				return 2;
			}
			case 46: {
				return 4;
			}
			case 159: {
				return 0;
			}
			case 160: {
				return 3;
			}
		}
		return 3;
	}

	/**
	 * algn values map as l 0, ctr 1, r 2, just 3, justLow 4, dist 5 and thaiDist 6; unknown values
	 * give 0, like l.
	 */
	private int readBaseline() {
		switch (tagTable.indexOf(this.reader.getValue())) {
			case 45: {
				return 1;
			}
			case 47: {
				return 3;
			}
			case 48: {
				return 5;
			}
			case 61: {
				return 2;
			}
			case 161: {
				return 0;
			}
			case 162: {
				return 4;
			}
			case 163: {
				return 6;
			}
		}
		return 0;
	}

	/**
	 * Only the rPr child of br is kept, in the break's own run properties; other children are
	 * skipped.
	 */
	private LineBreaks readLineBreaks() {
		LineBreaks breaks = new LineBreaks();
		while (this.reader.isElement("br")) {
			switch (tagTable.indexOf(this.reader.getName())) {
				case 65: {
					this.readRunProperties(breaks.getRunProperties());
					break;
				}
				default: {
					this.reader.skip();
					break;
				}
			}
		}
		return breaks;
	}

	/**
	 * Creates an XfrmParser on first use; after setFactory(null) the next call creates a new one.
	 */
	public ShapeFactory getFactory() {
		if (this.factory == null) {
			this.factory = new XfrmParser();
		}
		return this.factory;
	}

	/**
	 * Lets the caller supply the xfrm parser; it takes effect on the next xfrm child read.
	 */
	public void setFactory(ShapeFactory value) {
		this.factory = value;
	}

	/**
	 * Creates a ParagraphStylesImpl on first use; there is no setter, so this default is always
	 * used.
	 */
	public ParagraphStyles getParagraphStyles() {
		if (this.paragraphStyles == null) {
			this.paragraphStyles = new ParagraphStylesImpl();
		}
		return this.paragraphStyles;
	}

	/**
	 * Creates a LineReader on first use; it reads the ln outline of runs.
	 */
	public ShapeStyles getShapeStyles() {
		if (this.shapeStyles == null) {
			this.shapeStyles = new LineReader();
		}
		return this.shapeStyles;
	}

	/**
	 * Creates a ListStylesImpl on first use; it reads the highlight colour of runs.
	 */
	public ListStyles getListStyles() {
		if (this.listStyles == null) {
			this.listStyles = new ListStylesImpl();
		}
		return this.listStyles;
	}
}
