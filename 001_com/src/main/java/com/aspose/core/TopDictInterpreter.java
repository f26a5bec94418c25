/*
 * Applies named Top DICT operators to a FontOptions object. executeOperator turns a name into its
 * position in a fixed name list and calls the matching method. That method pops its operands from
 * the operand stack and stores them in an options field, mostly truncated to long. Operands must
 * be pushed before the name is executed, and the last pushed is popped first, so multi-operand
 * methods pop in reverse to rebuild DICT order.
 */
package com.aspose.core;

import com.aspose.slides.internal.internal.core.core.core.util.internal.DoubleBox;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.runtime.util.StringIndexMap;

/**
 * Interprets the Top DICT operators of a CFF font.
 */
class TopDictInterpreter extends DelegatingFontContext {
	/**
	 * The options filled in by the Top DICT operators.
	 */
	private FontOptions options;

	/**
	 * Each name's position is its case number in executeOperator, so the list and the switch must
	 * change together.
	 */
	private static final StringIndexMap operatorIndex = new StringIndexMap(new String[]{"version", "Notice", "FullName",
			"FamilyName", "Weight", "FontBBox", "UniqueID", "XUID", "charset", "Encoding",
			"CharStrings", "Private", "Copyright", "isFixedPitch", "ItalicAngle",
			"UnderlinePosition", "UnderlineThickness", "PaintType", "CharstringType", "FontMatrix",
			"StrokeWidth", "SyntheticBase", "PostScript", "BaseFontName", "BaseFontBlend", "ROS",
			"CIDFontVersion", "CIDFontRevision", "CIDFontType", "CIDCount", "UIDBase", "FDArray",
			"FDSelect", "FontName"});

	/**
	 * Initializes a new instance of the {@link TopDictInterpreter} class.
	 *
	 * @param fontContext The font context.
	 */
	public TopDictInterpreter(FontContext fontContext, FontOptions options) {
		super(fontContext);
		this.options = options;

		initialize();
	}

	private void initialize() {
	}

	public void executeOperator(String name) {
		// An index that matches no case, as for a name absent from the list, does nothing and pops
		// no operands.
		switch (operatorIndex.indexOf(name)) {
			case 0:
				version();
				break;
			case 1:
				notice();
				break;
			case 2:
				fullName();
				break;
			case 3:
				familyName();
				break;
			case 4:
				weight();
				break;
			case 5:
				fontBBox();
				break;
			case 6:
				uniqueId();
				break;
			case 7:
				xuid();
				break;
			case 8:
				charset();
				break;
			case 9:
				encoding();
				break;
			case 10:
				charStrings();
				break;
			case 11:
				privateDict();
				break;
			case 12:
				copyright();
				break;
			case 13:
				isFixedPitch();
				break;
			case 14:
				italicAngle();
				break;
			case 15:
				underlinePosition();
				break;
			case 16:
				underlineThickness();
				break;
			case 17:
				paintType();
				break;
			case 18:
				charstringType();
				break;
			case 19:
				fontMatrix();
				break;
			case 20:
				strokeWidth();
				break;
			case 21:
				syntheticBase();
				break;
			case 22:
				postScript();
				break;
			case 23:
				baseFontName();
				break;
			case 24:
				baseFontBlend();
				break;
			case 25:
				ros();
				break;
			case 26:
				cidFontVersion();
				break;
			case 27:
				cidFontRevision();
				break;
			case 28:
				cidFontType();
				break;
			case 29:
				cidCount();
				break;
			case 30:
				uidBase();
				break;
			case 31:
				fdArray();
				break;
			case 32:
				fdSelect();
				break;
			case 33:
				fontName();
				break;
		}
	}

	/**
	 * Executes version operator.
	 */
	public void version() {
		double number = getOperands().popNumber();
		// The long cast truncates toward zero, so 3.9 is stored as 3 and -3.9 as -3.
		options.startOffset = (long) number;
	}

	/**
	 * Executes notice operator.
	 */
	public void notice() {
		double number = getOperands().popNumber();
		options.endOffset = (long) number;
	}

	/**
	 * Executes fullName operator.
	 */
	public void fullName() {
		double number = getOperands().popNumber();
		options.markOffset = (long) number;
	}

	/**
	 * Executes familyName operator.
	 */
	public void familyName() {
		double number = getOperands().popNumber();
		options.tableOffset = (long) number;
	}

	/**
	 * Executes weight operator.
	 */
	public void weight() {
		double number = getOperands().popNumber();
		options.tableLength = (long) number;
	}

	/**
	 * Executes fontBBox operator.
	 */
	public void fontBBox() {
		// Operands are pushed as dyMin, dxMin, dyMax, dxMax, so dxMax is popped first. The
		// constructor gets them back in pushed order.
		double dxMax = getOperands().popNumber();
		double dyMax = getOperands().popNumber();
		double dxMin = getOperands().popNumber();
		double dyMin = getOperands().popNumber();
		options.boundingBox = new BoundingBox(dyMin, dxMin, dyMax, dxMax);
	}

	/**
	 * Executes uniqueId operator.
	 */
	public void uniqueId() {
		double number = getOperands().popNumber();
		options.minimumValue = (long) number;
	}

	/**
	 * Executes xuid operator.
	 */
	public void xuid() {
		// Every operand on the stack belongs to this operator: operands 1 2 3 give {1, 2, 3}, and
		// an empty stack gives an empty array.
		options.xuid = new double[getOperands().getCount()];
		// Operands are popped in reverse order.
		for (int i = options.xuid.length - 1; i >= 0; i--) {
			options.xuid[i] = getOperands().popNumber();
		}
	}

	/**
	 * Executes charset operator.
	 */
	public void charset() {
		double number = getOperands().popNumber();
		// CharsetReader treats cursorOffset as a predefined charset id when it is 0 to 2 and as a
		// stream offset when it is larger.
		options.cursorOffset = (long) number;
	}

	/**
	 * Executes encoding operator.
	 */
	public void encoding() {
		double number = getOperands().popNumber();
		options.ascent = (long) number;
	}

	/**
	 * Executes charStrings operator.
	 */
	public void charStrings() {
		double number = getOperands().popNumber();
		options.descent = (long) number;
	}

	/**
	 * Executes private operator.
	 */
	public void privateDict() {
		// The stack holds the offset and then the size, so the size is on top and is popped first.
		double size = getOperands().popNumber();
		double offset = getOperands().popNumber();
		options.maxX = (long) offset;
		// The cast runs before the mask, keeping the low 32 bits, so a size of -1 becomes
		// 4294967295.
		options.minY = (long) size & 0xffffffffL;
	}

	/**
	 * Executes copyright operator.
	 */
	public void copyright() {
		double index = getOperands().popNumber();
		// syntheticBase also writes spanLength, so whichever of the two operators comes later in
		// the DICT sets the final value.
		options.spanLength = (long) index;
	}

	/**
	 * Executes isFixedPitch operator.
	 */
	public void isFixedPitch() {
		double number = getOperands().popNumber();
		// The number is boxed so that TypeConverter can turn it into a boolean.
		options.isFixedPitch = TypeConverter.toBoolean(DoubleBox.of(number));
	}

	/**
	 * Executes italicAngle operator.
	 */
	public void italicAngle() {
		double number = getOperands().popNumber();
		// A fractional angle such as -12.5 is stored as -12.
		options.italicAngle = (long) number;
	}

	/**
	 * Executes underlinePosition operator.
	 */
	public void underlinePosition() {
		double value = getOperands().popNumber();
		options.underlinePosition = (long) value;
	}

	/**
	 * Executes underlineThickness operator.
	 */
	public void underlineThickness() {
		double number = getOperands().popNumber();
		options.underlineThickness = (long) number;
	}

	/**
	 * Executes paintType operator.
	 */
	public void paintType() {
		double number = getOperands().popNumber();
		// Among the single-number operators, only paintType and charstringType store an int.
		options.paintType = (int) number;
	}

	/**
	 * Executes charstringType operator.
	 */
	public void charstringType() {
		double number = getOperands().popNumber();
		options.charstringType = (int) number;
	}

	/**
	 * Executes fontMatrix operator.
	 */
	public void fontMatrix() {
		// The six matrix entries are popped f first and passed as a to f in DICT order.
		double f = getOperands().popNumber();
		double e = getOperands().popNumber();
		double d = getOperands().popNumber();
		double c = getOperands().popNumber();
		double b = getOperands().popNumber();
		double a = getOperands().popNumber();
		options.fontMatrix = new AffineMatrix2(new double[]{a, b, c, d, e, f});
	}

	/**
	 * Executes strokeWidth operator.
	 */
	public void strokeWidth() {
		double number = getOperands().popNumber();
		options.strokeWidth = (long) number;
	}

	/**
	 * Executes syntheticBase operator.
	 */
	public void syntheticBase() {
		double number = getOperands().popNumber();
		options.spanLength = (long) number;
	}

	/**
	 * Executes postscript operator.
	 */
	public void postScript() {
		double number = getOperands().popNumber();
		options.postScript = (long) number;
	}

	/**
	 * Executes baseFontName operator.
	 */
	public void baseFontName() {
		double number = getOperands().popNumber();
		options.baseFontName = (long) number;
	}

	/**
	 * Executes baseFontBlend operator.
	 */
	public void baseFontBlend() {
	}

	/**
	 * Executes ros operator.
	 */
	public void ros() {
		// Operands arrive as registry, complement, supplement, so supplement is popped first. Only
		// supplement is masked to its low 32 bits.
		double supplement = getOperands().popNumber();
		double complement = getOperands().popNumber();
		double registry = getOperands().popNumber();
		options.fixedPitch = (long) registry;
		options.rowCount = (long) complement;
		options.defaultWidth = (long) supplement & 0xffffffffL;

		// Remember that the ros operator was seen.
		options.enabled = true;
	}

	/**
	 * Executes cidFontVersion operator.
	 */
	public void cidFontVersion() {
		double number = getOperands().popNumber();
		options.nominalWidth = (long) number;
	}

	/**
	 * Executes cidFontRevision operator.
	 */
	public void cidFontRevision() {
		double number = getOperands().popNumber();
		options.xMin = (long) number;
	}

	/**
	 * Executes cidFontType operator.
	 */
	public void cidFontType() {
		double number = getOperands().popNumber();
		options.yMin = (long) number;
	}

	/**
	 * Executes cidCount operator.
	 */
	public void cidCount() {
		double number = getOperands().popNumber();
		options.defaultValue = (long) number;
	}

	/**
	 * Executes uidBase operator.
	 */
	public void uidBase() {
		double number = getOperands().popNumber();
		options.leftBearing = (long) number;
	}

	/**
	 * Executes fdArray operator.
	 */
	public void fdArray() {
		double number = getOperands().popNumber();
		options.rightBearing = (long) number;
	}

	/**
	 * Executes fdSelect operator.
	 */
	public void fdSelect() {
		double number = getOperands().popNumber();
		options.advance = (long) number;
	}

	/**
	 * Executes fontName operator.
	 */
	public void fontName() {
		double number = getOperands().popNumber();
		options.kerning = (long) number;
	}
}
