package aspose.pcl.binary;

import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.Convert;
import com.aspose.ms.System.Decimal;
import com.aspose.ms.System.FormatException;
import com.aspose.ms.System.FormatException2;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.System.Globalization.TextInfo;
import com.aspose.ms.System.OverflowException;
import com.aspose.ms.System.Xml.XPathItem;
import com.aspose.ms.System.Xml.XPathNavigator;
import com.aspose.ms.System.Xml.XPathNodeIterator;
import com.aspose.ms.System.Xml.XmlChar;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.IO.DirectoryNotFoundException;
import com.aspose.ms.System.io.FileNotFoundException2;
import com.aspose.ms.System.IO.FileStream;
import com.aspose.ms.System.io.IoException;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

public class PclUtils {
	public StringBuilder buffer = new StringBuilder();

	// Packs rows holding one 0/1 value per byte into rows of bits.
	public static byte[] packBits(byte[] src, int width, int height) {
		if(src.length != width * height)
			throw new IllegalArgumentException("Row data length isn't equal width*height.");
		
		// t is the number of output bytes per row, width rounded up to a multiple of 8. For
		// example, width 10 gives t = 1, then 1 << 3 = 8 < 10 raises t to 2, so each row takes 2
		// bytes.
		int t = width / 8;
		if(t << 3 < width)
			t++;
		byte[] res = new byte[t * height];

		// This branch runs only when width is an exact multiple of 8, so every group of 8 source
		// bytes lies inside one row and needs no padding.
		if(t == width / 8) {
			for(int i = 0; i < src.length; i += width) {
				for(int j = 0; j < width; j += 8) {
					StringBuilder sb = new StringBuilder();
					for(int k = 0; k < 8; k++)
						sb.append(src[i + j + k]);
					// The eight values are joined as text, for example "10110000", and read in
					// base 2, so the first value becomes the most significant bit. A value such as
					// 2 makes Integer.parseInt throw NumberFormatException. The result 255 becomes
					// (byte) -1 after the cast.
					res[(i / width) * t + (j / 8)] = (byte)Integer.parseInt(sb.toString(), 2);
				}
			}
		}
		else {
			for (int i = 0; i < src.length; i += width) {
				for (int j = 0; j < width; j += 8){
					StringBuilder sb = new StringBuilder();
					for (int k = j; k < width && k < j + 8; k++)
						sb.append(src[i + k]);
					// The last byte of a row is padded with zero bits on the low end. With width
					// 10, values b8 and b9 become b8 b9 000000.
					for (int k = sb.length(); k < 8; k++)
						sb.append(0);
					res[(i / width) * t + (j / 8)] = (byte)Integer.parseInt(sb.toString(), 2);
				}
			}
		}
		return res;
	}

	/**
	 * Maps Java's Character.getType codes onto a fixed index order used by the predicates below.
	 * Letters fall in 0 to 4, lowercase is 1, decimal digits are 8, and space, line and paragraph
	 * separators are 11 to 13. Unassigned characters (type 0), type 17 and any other code fall to
	 * 29. Some neighbouring codes swap places in this order, for example enclosing mark 7 maps to
	 * 7 and combining spacing mark 8 maps to 6.
	 */
	public static int unicodeCategoryIndex(char c) {
		switch (Character.getType(c)) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 4:
			return 3;
		case 5:
			return 4;
		case 6:
			return 5;
		case 7:
			return 7;
		case 8:
			return 6;
		case 9:
			return 8;
		case 10:
			return 9;
		case 11:
			return 10;
		case 12:
			return 11;
		case 13:
			return 12;
		case 14:
			return 13;
		case 15:
			return 14;
		case 16:
			return 15;
		case 18:
			return 17;
		case 19:
			return 16;
		case 20:
			return 19;
		case 21:
			return 20;
		case 22:
			return 21;
		case 23:
			return 18;
		case 24:
			return 24;
		case 25:
			return 25;
		case 26:
			return 26;
		case 27:
			return 27;
		case 28:
			return 28;
		case 29:
			return 22;
		case 30:
			return 23;
		default:
			return 29;
		}
	}

	public static boolean isDigit(char ch) {
		return unicodeCategoryIndex(ch) == 8;
	}

	/**
	 * Index values 0 to 4 cover the uppercase, lowercase, titlecase, modifier and other letter
	 * types, so a single comparison is enough.
	 */
	public static boolean isLetter(char ch) {
		return unicodeCategoryIndex(ch) <= 4;
	}

	public static boolean isLetterOrDigit(char ch) {
		int idx = unicodeCategoryIndex(ch);
		return ((idx <= 4) || (idx == 8));
	}

	public static boolean isLowerCase(char ch) {
		return unicodeCategoryIndex(ch) == 1;
	}

	public static boolean isSurrogate(char ch) {
		return ((ch >= 55296) && (ch <= 57343));
	}

	public static boolean isWhitespace(char ch) {
		// Fast path below U+1680: only space, tab through carriage return (9 to 13), U+0085 and
		// U+00A0 count. The category lookup is not used for these characters.
		if (ch < '\u1680') {
			return ((ch == ' ') || ((ch >= '\t') && (ch <= '\r'))
					|| (ch == '\u0085') || (ch == '\u00a0'));
		}
		int i = unicodeCategoryIndex(ch);

		// Indexes 11 to 13 are the space, line and paragraph separator types.
		if ((i > 10) && (i <= 13))
			return ch != 8203; // skip over 200B: it's space but not a whitespace
		return false;
	}

	public static char toLower(char c, CultureData culture) {
		if (culture == null) {
			throw new ArgumentNullException2("culture");
		}

		return toLower(c, culture.getTextInfo());
	}

	/**
	 * Returns c unchanged below 0x40 and for 0x61 to 0x7F, handles A to Z by adding 0x20, and then
	 * applies special mappings. A Turkish culture sends 'I' (0x49) past the ASCII shortcut, so it
	 * becomes dotless i (0x131) instead of 'i'. Characters that none of these branches handle fall
	 * back to Character.toLowerCase.
	 */
	private static char toLower(char c, TextInfo cultureInfo) {
		if (c < 0x40 || (0x60 < c && c < 0x80))
			return c;

		// Handle the common 7-bit ascii cases first
		if (c <= 0x5A && c >= 0x41) {
			// Turkish-I is an I without a dot and needs special-casing
			if (!cultureInfo.isTurkish || c != 0x49) {
				return (char) (c + 0x20);
			}
		}

		// The special cases apply only when the TextInfo has a culture whose LCID is not 0x7f.
		// Otherwise, and for characters not listed in the switch, the result comes from
		// Character.toLowerCase.
		if (null != cultureInfo.culture && cultureInfo.culture.getLcid() != 0x7f) {
			switch (c) {
			case 0x049:
				// Turkish-I: CAPITAL LETTER I -> LETTER DOTLESS I
				if (cultureInfo.isTurkish) {
					return (char) (0x131);
				}
				break;

			case 0x130:
				return (char) (0x069); // I WITH DOT -> I

			// title case characters to lower
			case 0x1c5:
				return (char) (0x1c6); // Dz with Caron -> dz with Caron
			case 0x1c8:
				return (char) (0x1c9); // Lj (title case) -> lj
			case 0x1cb:
				return (char) (0x1cc); // Nj (title case) -> nj
			case 0x1f2:
				return (char) (0x1f3); // Dz (title case) -> dz

			case 0x3d2:
				return (char) (0x003c5); // UPSILON WITH HOOK -> GREEK SMALL UPSILON
			case 0x3d3:
				return (char) (0x003cd); // UPSILON WITH ACUTE AND HOOK -> GREEK SMALL UPSILON WITH TONOS
			case 0x3d4:
				return (char) (0x003cb); // UPSILON WITH DIAERESIS AND HOOK -> GREEK SMALL UPSILON WITH DIALYTIKA
			default:
				break;
			}
			return Character.toLowerCase(c);
		}
		return Character.toLowerCase(c);
	}

	public static char toUpper(char ch, CultureData cultureData) {
		if (cultureData == null) {
			throw new ArgumentNullException2("culture");
		}

		return toUpper(ch, cultureData.getTextInfo());
	}

	private static char toUpper(char ch, TextInfo cultureInfo) {
		// Everything below 0x60 is returned as is, which includes the uppercase ASCII letters and
		// the digits. Lowercase a to z lose 0x20 unless the culture is Turkish and the character
		// is 'i', which then maps to 0x130.
		if (ch < 0x60)
			return ch;

		// Handle the short ascii cases first
		if ((0x61 <= ch && ch <= 0x7A)) {
			// Turkish-i is an i with a dot and needs special-casing
			if (!cultureInfo.isTurkish || ch != 0x0069) {
				return (char) ((int) ch - (0x61 - 0x41)); // lower -> upper
			}
		}

		// The same culture condition as in toLower applies. Letter-like Greek symbol forms map to
		// their plain capital letters before the fallback to Character.toUpperCase.
		if (null != cultureInfo.culture && cultureInfo.culture.getLcid() != 0x7f) {
			switch (ch) {
			// Simple linguistic cases
			case 0x0069:
				// Turkish-i: LATIN SMALL LETTER I -> LATIN CAPITAL LETTER I WITH DOT
				if (cultureInfo.isTurkish) {
					return (char) (0x130);
				}
				break;

			case 0x0131:
				return (char) (0x0049); // LATIN SMALL LETTER DOTLESS I -> LATIN CAPITAL LETTER I
			case 0x01c5:
				return (char) (0x01c4); // Dz with Caron -> DZ with Caron
			case 0x01c8:
				return (char) (0x01c7); // Lj -> LJ
			case 0x01cb:
				return (char) (0x01ca); // Nj -> NJ
			case 0x01f2:
				return (char) (0x01f1); // Dz -> DZ

			case 0x03b0:
				return (char) (0x003ab); // GREEK SMALL LETTER UPSILON WITH DIALYTIKA AND TONOS ->
											// GREEK CAPITAL LETTER UPSILON WITH DIALYTIKA
			case 0x0390:
				return (char) (0x003aa); // GREEK SMALL LETTER IOTA WITH DIALYTIKA AND TONOS ->
											// GREEK CAPITAL LETTER IOTA WITH DIALYTIKA

			case 0x03f0:
				return (char) (0x039a); // Greek kappa symbol -> GREEK CAP KAPPA
			case 0x03d0:
				return (char) (0x0392); // Greek beta symbol -> GREEK CAP BETA
			case 0x03d1:
				return (char) (0x0398); // Greek theta symbol -> GREEK CAP THETA
			case 0x03d5:
				return (char) (0x03a6); // Greek phi symbol -> GREEK CAP PHI
			case 0x03d6:
				return (char) (0x03a0); // Greek pi symbol -> GREEK CAP PI
			case 0x03f1:
				return (char) (0x03a1); // Greek rho symbol -> GREEK CAP RHO
			default:
				break;
			}

			return Character.toUpperCase(ch);
		}
		return Character.toUpperCase(ch);
	}

	public static void checkIndex(String s, int index) {
		if (s == null) {
			throw new ArgumentNullException2("s");
		}

		if ((index < 0) || (index >= s.length())) {
			throw new ArgumentOutOfRangeException(
					"The value of index is less than zero, or greater than or equal to the length of s.");
		}
	}

	public static FileStream createReadWrite(String path) {
		return new FileStream(path, 2, 3);
	}

	// Deletes the file at the given path; fails when nothing exists there.
	public static void checkFileExists(String path) {
		if (path == null) {
			throw new ArgumentNullException2("path");
		}

		if (StringHelper.trim(path).length() == 0) {
			throw new ArgumentException2("path");
		}

		File f = new File(path);
		// A missing path raises DirectoryNotFoundException. An existing directory matches neither
		// branch, so the method returns without deleting or throwing. Only a regular file is
		// deleted, and a failed delete raises IoException.
		if (!f.exists() && !f.isFile()) {
			throw new DirectoryNotFoundException(path);
		}

		if (f.isFile() && f.exists()) {
			if (!f.delete()) {
				throw new IoException("File was not deleted: " + path);
			}
		}
	}

	/**
	 * Returns false for null, empty and directory paths, and true only for an existing regular
	 * file.
	 */
	public static boolean isExistingFile(String path) {
		if (path == null) {
			return false;
		}

		if (path.length() == 0) {
			return false;
		}

		File f = new File(path);
		return f.isFile() && f.exists();
	}

	public static void moveFile(String sourceFileName, String destFileName) {
		if (sourceFileName == null) {
			throw new ArgumentNullException2("sourceFileName");
		}

		if (destFileName == null) {
			throw new ArgumentNullException2("destFileName");
		}

		if (sourceFileName.length() == 0) {
			throw new ArgumentException2("An empty file name is not valid.",
					"sourceFileName");
		}

		if (StringHelper.trim(sourceFileName).length() == 0) {
			throw new ArgumentException2("The file name is not valid.");
		}

		if (destFileName.length() == 0) {
			throw new ArgumentException2("An empty file name is not valid.",
					"destFileName");
		}

		if (StringHelper.trim(destFileName).length() == 0) {
			throw new ArgumentException2("The file name is not valid.");
		}

		File source = new File(sourceFileName);
		File dest = new File(destFileName);
		if (!source.exists()) {
			throw new FileNotFoundException2("No such source file: "
					+ sourceFileName, sourceFileName);
		}
		if (!source.isFile()) {
			throw new IoException("Can't move directory: " + sourceFileName);
		}
		// The move fails whenever anything already exists at the destination, so the method never
		// overwrites a file.
		if (dest.exists()) {
			throw new IoException("Such directory already exist: "
					+ dest.getAbsolutePath());
		}
		// File.renameTo reports failure as false instead of throwing, for example across file
		// systems on some platforms, so the result is turned into IoException here.
		if (!source.renameTo(dest)) {
			throw new IoException("File was not moved");
		}

	}

	public static FileStream openForReadAt(String path, int at,
			int mode, int access) {
		return new FileStream(path, 3, 1, (byte) 0);
	}

	public static FileStream openForRead(String path) {
		return new FileStream(path, 3, 1, (byte) 0);
	}

	public static FileStream openForWrite(String path) {
		return new FileStream(path, 4, 2, (byte) 0);
	}

	/**
	 * result must have at least one element, and result[0] is written only on success. Only
	 * FormatException and OverflowException become false. Any other exception from parseInteger,
	 * such as the null-argument exception for a null s, still propagates.
	 */
	public static boolean tryParse(String s, int flags, IFormatProvider provider,
			long[] result) {
		try {
			result[0] = parseInteger(s, flags, provider);
		} catch (FormatException e) {
			return false;
		} catch (OverflowException e) {
			return false;
		}

		return true;
	}

	/**
	 * Conversion follows XPath boolean rules: a number is true unless it is zero or NaN, and a
	 * string is true when it is not empty, so "false" gives true. Any other type raises
	 * ArgumentException2.
	 */
	public static boolean toBoolean(Object val) {
		if (val == null)
			throw new ArgumentNullException2();

		if (val instanceof Boolean)
			return ((Boolean) val).booleanValue();
		if (val instanceof Double) {
			double d = ((Double) val).doubleValue();
			return ((d != 0) && (!Double.isNaN(d)));
		}
		if (val instanceof String)
			return (((String) val).length() != 0);
		if (val instanceof XPathNodeIterator) {
			XPathNodeIterator node = (XPathNodeIterator) val;
			// moveNext advances the iterator as a side effect, so a second call on the same
			// iterator tests the next node.
			return node.moveNext();
		}
		if (val instanceof XPathNavigator)
			return toBoolean(((XPathNavigator) val).valueAs(9));
		throw new ArgumentException2();
	}

	/**
	 * Converts a value to a string the way XPath does. For an iterator, only the first node's
	 * value is used, and an empty node set gives "". An unsupported type raises
	 * ArgumentException2.
	 */
	public static String toStr(Object val) {
		if (val == null)
			throw new ArgumentNullException2();

		if (val instanceof String) {
			return (String) val;
		}

		if (val instanceof Boolean) {
			return (((Boolean) val).booleanValue() != false) ? "true"
					: "false";
		}

		if (val instanceof Double) {
			// Uses Java's formatting, so 1.0 becomes "1.0" and NaN becomes "NaN".
			return String.valueOf(val);
		}

		if (val instanceof XPathNodeIterator) {
			XPathNodeIterator traValue = (XPathNodeIterator) val;
			if (traValue.moveNext()) {
				return traValue.getCurrent().getValue();
			} else {
				return "";
			}
		} else if (val instanceof XPathNavigator) {
			return (((XPathNavigator) val).getValue());
		}

		throw new ArgumentException2();
	}

	public static double toDouble(Object val) {
		if (val == null)
			throw new ArgumentNullException2();

		// XPath items and navigators are first turned into strings and then parsed by the String
		// branch below.
		if ((val instanceof XPathItem)
				|| (val instanceof XPathNavigator)) {
			val = toStr(val);
		}

		if (val instanceof String) {
			return parseInvariantDouble((String) val);
		}
		if (val instanceof Double) {
			return ((Double) val).doubleValue();
		}
		if (val instanceof Boolean) {
			return Convert.booleanToDouble(((Boolean) val).booleanValue());
		}

		throw new ArgumentException2();
	}

	/**
	 * Never throws on malformed or overflowing text, only on null. An empty or all-whitespace
	 * string and any format or overflow failure give NaN, and the invariant number format is
	 * always used.
	 */
	public static double parseInvariantDouble(String tra) {
		if (tra == null) {
			throw new ArgumentNullException2();
		}

		tra = StringHelper.trimChars(tra, XmlChar.WhitespaceChars);
		if (tra.length() == 0) {
			return Double.NaN;
		}

		try {
			// A leading '.' gets a '0' in front, so ".5" is parsed as "0.5".
			if (tra.charAt(0) == '.') {
				tra = StringHelper.concatObjects(new Object[] { '0', tra });
			}

			NumberFormatInfo dnfi = NumberFormatInfo.getInvariantInfo();
			return NumberParser.parseDouble(tra, 39, dnfi);
		} catch (OverflowException ex) {
		} catch (FormatException2 ex) {
		}
		return Double.NaN;
	}

	/**
	 * Abs
	 * 
	 * @param value
	 *            double
	 * @return double
	 */
	public static double abs(double value) {
		// -0.0 is not less than 0.0, so negative zero is returned unchanged. NaN also passes
		// through unchanged.
		return (value < 0.0) ? -value : value;
	}

	/**
	 * Abs
	 * 
	 * @param value
	 *            float
	 * @return float
	 */
	public static float abs(float value) {
		return (value < 0.0f) ? -value : value;
	}

	/**
	 * Abs
	 * 
	 * @param value
	 *            int
	 * @return int
	 */
	public static int abs(int value) {
		// -Integer.MIN_VALUE overflows back to itself in two's complement, so that one input is
		// rejected instead of returning a negative result.
		if (value == Integer.MIN_VALUE) {
			throw new OverflowException("Value is too small.");
		}

		return (value < 0) ? -value : value;
	}

	/**
	 * Max
	 * 
	 * @param Item1
	 *            double
	 * @param Item2
	 *            double
	 * @return double
	 */
	public static double max(double Item1, double Item2) {
		// If either argument is NaN the result is NaN, whatever the order of the arguments.
		if (Double.isNaN(Item1) || Double.isNaN(Item2)) {
			return Double.NaN;
		}

		return ((Item1 > Item2) ? Item1 : Item2);
	}

	/**
	 * Max
	 * 
	 * @param Item1
	 *            float
	 * @param Item2
	 *            float
	 * @return float
	 */
	public static float max(float Item1, float Item2) {
		if (Double.isNaN(Item1) || Double.isNaN(Item2)) {
			return Float.NaN;
		}

		return ((Item1 > Item2) ? Item1 : Item2);
	}

	/**
	 * Max
	 * 
	 * @param Item1
	 *            int
	 * @param Item2
	 *            int
	 * @return int
	 */
	public static int max(int Item1, int Item2) {
		return ((Item1 > Item2) ? Item1 : Item2);
	}

	/**
	 * Max
	 * 
	 * @param Item1
	 *            long
	 * @param Item2
	 *            long
	 * @return long
	 */
	public static long max(long Item1, long Item2) {
		return ((Item1 > Item2) ? Item1 : Item2);
	}

	/**
	 * Min
	 * 
	 * @param Item1
	 *            double
	 * @param Item2
	 *            double
	 * @return double
	 */
	public static double min(double Item1, double Item2) {
		if (Double.isNaN(Item1) || Double.isNaN(Item2)) {
			return Double.NaN;
		}

		return ((Item1 < Item2) ? Item1 : Item2);
	}

	/**
	 * Min
	 * 
	 * @param Item1
	 *            float
	 * @param Item2
	 *            float
	 * @return float
	 */
	public static float min(float Item1, float Item2) {
		if (Double.isNaN(Item1) || Double.isNaN(Item2)) {
			return Float.NaN;
		}

		return ((Item1 < Item2) ? Item1 : Item2);
	}

	/**
	 * Min
	 * 
	 * @param Item1
	 *            int
	 * @param Item2
	 *            int
	 * @return int
	 */
	public static int min(int Item1, int Item2) {
		return ((Item1 < Item2) ? Item1 : Item2);
	}

	/**
	 * Min
	 * 
	 * @param Item1
	 *            long
	 * @param Item2
	 *            long
	 * @return long
	 */
	public static long min(long Item1, long Item2) {
		return ((Item1 < Item2) ? Item1 : Item2);
	}

	/**
	 * Rounds to the nearest integer, and exact halves go to the even neighbour. Zero is returned
	 * as given, which keeps -0.0.
	 */
	public static double roundToEven(double x) {
		if (x == 0.0) {
			return x;
		}

		double floor = Math.floor(x);
		// ceiling starts as the floor and is raised by one only when x is not already an integer.
		double ceiling = Math.floor(x);

		if (ceiling != x)
			ceiling++;

		// For a tie, an odd floor means the ceiling is even. 2.5 gives floor 2, which is even, so
		// the result is 2. 3.5 gives 4. -2.5 gives floor -3, and abs(-3 % 2.0) = 1, so the result
		// is -2.
		if (abs(ceiling - x) == abs(floor - x)) {
			return ((abs(floor % 2.0) == 1.0) ? ceiling : floor);
		}

		return ((abs(ceiling - x) > abs(floor - x)) ? floor : ceiling);
	}

	/**
	 * digits must be between 0 and 15, otherwise ArgumentOutOfRangeException is thrown. Zero
	 * digits use roundToEven. Other counts go through Decimal rounding and back to double.
	 */
	public static double roundDigits(double x, int digits) {
		if (digits >= 0 && digits <= 15) {
			if (digits == 0) {
				return roundToEven(x);
			}

			Decimal d = Decimal.fromDouble(x);
			d = Decimal.round(d, digits, (short) 0);
			return Decimal.toDouble(d);
		}

		throw new ArgumentOutOfRangeException(
				"Value is too small or too big.");
	}

	public static double pow(double item1, double item2) {
		// Math.pow(NaN, 0) returns 1.0, so checking NaN first makes a NaN base always give NaN.
		if (Double.isNaN(item1)) {
			return Double.NaN;
		}

		return Math.pow(item1, item2);
	}

	/**
	 * Compares inclusively, so a difference equal to epsilon counts as within. A NaN difference
	 * fails both comparisons and gives false.
	 */
	public static boolean isWithin(float val1, float val2, float epsilon) {
		float dt = val2 - val1;
		if (dt <= epsilon && dt >= -epsilon)
			return true;
		else
			return false;
	}

	/**
	 * Writes real roots into roots starting at offset and returns how many were written, from 0 to
	 * 2. When a and b are both zero, or the discriminant is negative, nothing is written. roots
	 * needs two free slots from offset.
	 */
	public static int solveQuadratic(float a, float b, float c, float[] roots,
			int offset) {
		int result = offset;
		// special case for a==0, ie./ the quadratic is a line
		if (a == 0) {
			if (b != 0) {
				roots[result++] = (-c / b);
			}
			return result - offset;
		}

		// Discriminant is positive greater than zero so we have real roots
		float q = b * b - 4 * a * c;
		// Example: a = 1, b = -3, c = 2 gives q = 9 - 8 = 1 and a square root of 1. Because b < 0,
		// the roots are (3 + 1) / 2 = 2 and 4 / (3 + 1) = 1.
		if (q > 0) {
			// there are two roots
			float double_sqrt_q = (float) Math.sqrt(q);

			// Each root uses whichever formula adds numbers of the same sign, which avoids
			// cancellation when b*b is much larger than 4ac.
			if (b >= 0) {
				// avoid subtraction if b and double_sqrt_q are the same sign
				roots[result++] = ((2 * c) / (-b - double_sqrt_q));
				roots[result++] = ((-b - double_sqrt_q) / (2 * a));
			} else {
				// avoid subtraction if b and double_sqrt_q are the same sign
				roots[result++] = ((-b + double_sqrt_q) / (2 * a));
				roots[result++] = ((2 * c) / (-b + double_sqrt_q));
			}
		} else if (q == 0) {
			// one double root
			roots[result++] = (-b / (2 * a));
		}
		return result - offset;
	}

	/**
	 * Returns how many roots lie in [lowBound, highBound), with those roots packed from offset.
	 * roots needs three free slots from offset. When a is zero, the quadratic solver runs and its
	 * roots are filtered the same way.
	 */
	public static int solveCubic(float a, float b, float c, float d,
			float[] roots, int offset, float lowBound, float highBound) {
		if (a == 0f) {
			return filterInRange(roots, offset, solveQuadratic(b, c, d, roots,
					offset), lowBound, highBound) - offset;
		}

		// Dividing by a gives x^3 + xn x^2 + yn x + zn. Q3 and R2 below are the Q and R of the
		// depressed cubic, found after substituting x = y - xn/3.
		float xn = b / a;
		float yn = c / a;
		float zn = d / a;

		double xnSq = xn * xn;
		double Q3 = 1.0 / 3.0 * (xnSq * -(1.0 / 3.0) + yn);
		double R2 = 0.5 * (2.0 / 27.0 * xn * xnSq - 1.0 / 3.0 * xn * yn + zn);
		double p = Q3 * Q3 * Q3;

		double Q3R2Sq = R2 * R2 + p;
		int nRoots = 1;
		// A negative discriminant R2^2 + Q3^3 means three real roots, found with the trigonometric
		// method. For x^3 - 6x^2 + 11x - 6: Q3 = -1/3, R2 = 0 and theta = pi/6, which give 1, 0
		// and -1. The shift by -2 then turns them into 3, 2 and 1.
		if (Q3R2Sq < 0) {
			// 3 real roots
			double myTheta = 1.0 / 3.0 * Math.acos(-R2 / Math.sqrt(-p));
			double twoSqrtnQ3 = 2 * Math.sqrt(-Q3);
			nRoots = 3;
			roots[offset + 0] = (float) (twoSqrtnQ3 * Math.cos(myTheta));
			roots[offset + 1] = (float) (-twoSqrtnQ3 * Math.cos(myTheta
					+ Math.PI / 3));
			roots[offset + 2] = (float) (-twoSqrtnQ3 * Math.cos(myTheta
					- Math.PI / 3));
		} else {
			// 1 real root (2 complex)
			double s1Sq = Math.sqrt(Q3R2Sq);
			double s1 = Math.cbrt(s1Sq - R2);
			double s2 = -Math.cbrt(s1Sq + R2);

			roots[offset + 0] = (float) (s1 + s2);
			double zero = 0;
			// When the discriminant is within 1e-8 of zero, a repeated root -s/2 is added to
			// Cardano's single real root.
			if (closeTo(Q3R2Sq, zero)) {
				roots[offset + 1] = -(roots[offset] / 2.0f);
				nRoots = 2;
			}
		}
		// Undoes the substitution, moving every root back by xn/3.
		float movement = 1.0f / 3.0f * xn;
		for (int i = 0; i < nRoots; i++) {
			roots[offset + i] -= movement;
		}

		return filterInRange(roots, offset, nRoots, lowBound, highBound) - offset;
	}

	/**
	 * Both ends are inclusive: values exactly 1e-8 apart still count as close.
	 */
	static boolean closeTo(double a, double b) {
		if (a <= (b + 1e-08d) && a >= (b - 1e-08d)) {
			return true;
		}

		return false;
	}

	/**
	 * Compacts the values in [pos, pos + len) that satisfy lower <= v < upper to the front of that
	 * range, in place and in their original order. NaN values fail both tests and are dropped. The
	 * return value is the end index, not a count, so callers subtract pos to get the count.
	 */
	public static int filterInRange(float[] array, int pos, int len, float lower,
			float upper) {
		int writePos = pos;
		int readPos = pos;
		int end = pos + len;
		while (readPos < end) {
			if (array[readPos] >= lower && array[readPos] < upper) {
				array[writePos++] = array[readPos];
			}
			readPos++;
		}
		return writePos;
	}

	/**
	 * Splits a quadratic (size 6) or cubic (size 8) Bézier curve at parameter t using de Casteljau
	 * interpolation. The left part goes into left and the right part into right, and either output
	 * may be null. Any other size writes nothing.
	 */
	public static void splitCurve(float t, float[] points, int pOff,
			float[] left, int lOff, float[] right, int rOff, int size) {
		switch (size) {
		case 6: {
			// All input coordinates are copied into locals before any write, so left or right may
			// share storage with points.
			float x0 = points[pOff], y0 = points[pOff + 1];
			float x1 = points[pOff + 2], y1 = points[pOff + 3];
			float x2 = points[pOff + 4], y2 = points[pOff + 5];
			if (left != null) {
				left[lOff] = x0;
				left[lOff + 1] = y0;
			}
			if (right != null) {
				right[rOff + 4] = x2;
				right[rOff + 5] = y2;
			}
			// Example at t = 0.5 for (0,0), (2,2), (4,0): a = (1,1), b = (3,1) and the split point
			// c = (2,1). left becomes (0,0), (1,1), (2,1) and right becomes (2,1), (3,1), (4,0).
			float axisx = x0 + t * (x1 - x0);
			float axisy = y0 + t * (y1 - y0);
			float bxisx = x1 + t * (x2 - x1);
			float bxisy = y1 + t * (y2 - y1);
			float cxisx = axisx + t * (bxisx - axisx);
			float cxisy = axisy + t * (bxisy - axisy);
			if (left != null) {
				left[lOff + 2] = axisx;
				left[lOff + 3] = axisy;
				left[lOff + 4] = cxisx;
				left[lOff + 5] = cxisy;
			}
			if (right != null) {
				right[rOff] = cxisx;
				right[rOff + 1] = cxisy;
				right[rOff + 2] = bxisx;
				right[rOff + 3] = bxisy;
			}
			return;
		}
		case 8: {
			float x0 = points[pOff], y0 = points[pOff + 1];
			float x1 = points[pOff + 2], y1 = points[pOff + 3];
			float x2 = points[pOff + 4], y2 = points[pOff + 5];
			float x3 = points[pOff + 6], y3 = points[pOff + 7];
			if (left != null) {
				left[lOff] = x0;
				left[lOff + 1] = y0;
			}
			if (right != null) {
				right[rOff + 6] = x3;
				right[rOff + 7] = y3;
			}
			float axisx = x0 + t * (x1 - x0);
			float axisy = y0 + t * (y1 - y0);
			float bxisx = x2 + t * (x3 - x2);
			float bxisy = y2 + t * (y3 - y2);
			float cxisx = x1 + t * (x2 - x1);
			float cxisy = y1 + t * (y2 - y1);

			float dxisx = axisx + t * (cxisx - axisx);
			float dxisy = axisy + t * (cxisy - axisy);
			float exisx = cxisx + t * (bxisx - cxisx);
			float exisy = cxisy + t * (bxisy - cxisy);

			float fxisx = dxisx + t * (exisx - dxisx);
			float fxisy = dxisy + t * (exisy - dxisy);

			if (left != null) {
				left[lOff + 2] = axisx;
				left[lOff + 3] = axisy;
				left[lOff + 4] = dxisx;
				left[lOff + 5] = dxisy;
				left[lOff + 6] = fxisx;
				left[lOff + 7] = fxisy;
			}
			if (right != null) {
				right[rOff] = fxisx;
				right[rOff + 1] = fxisy;
				right[rOff + 2] = exisx;
				right[rOff + 3] = exisy;
				right[rOff + 4] = bxisx;
				right[rOff + 5] = bxisy;
			}
		}
		}
	}

	/**
	 * Returns the gap between |d| and the next float away from zero, read from the IEEE 754
	 * single-precision bit layout. Infinity gives infinity, NaN gives NaN, and zero or subnormal
	 * inputs give Float.MIN_VALUE.
	 */
	public static float ulp(float d) {
		int bits = Float.floatToRawIntBits(d);
		int exponent = (bits & 0x7f800000) >> 23;

		// Infinity or NaN
		if (exponent == 0xff) {
			return Math.abs(d);
		}

		// After removing the bias of 127, an exponent field of 0 (zero or subnormal) shows up as
		// -127.
		exponent -= 127;

		// Denormal?
		if (exponent == -127) {
			return Float.MIN_VALUE;
		}

		// Regular number, mantissa bits all at zero
		exponent -= 23;

		// The ulp is 2^(e - 23), built as a float with an empty mantissa. For 1.0f, e = 0, so the
		// exponent field is -23 + 127 = 104 and the result is 2^-23.
		if (exponent >= -126) { // exponent is in range
			bits = exponent + 127;
			bits = bits << 23;
			bits = bits & 0x7f800000;
			return Float.intBitsToFloat(bits);
		}

		// result must be subnormal
		bits = 1 << (exponent - (-149));
		return Float.intBitsToFloat(bits);
	}

	/**
	 * ParseInteger: parses an unsigned 32-bit value honouring the number
	 * style flags.
	 * 
	 * @param s
	 *            String
	 * @param flags
	 *            int
	 * @param provider
	 *            IFormatProvider
	 * @return long
	 */
	public static long parseInteger(String s, int flags, IFormatProvider provider) {
		// The single-element arrays act as out parameters for the NumberParser helpers: ee
		// receives the pending exception, and pos is the shared read position that every step
		// moves forward.
		long[] result = { 0L };
		RuntimeException[] ee = { null };
		boolean parsed;
		// Every failure sets parsed to false and leaves the labelled block with ee[0] set. That
		// exception is thrown once, after the block.
		parse: {
			if (s == null) {
				ee[0] = new ArgumentNullException2("s");
				parsed = false;
			} else if (s.length() == 0) {
				ee[0] = NumberParser.formatException();
				parsed = false;
			} else {
				NumberFormatInfo nfi = null;
				if (provider != null) {
					nfi = NumberFormatInfo.getInstance(provider);
				}
				if (nfi == null) {
					nfi = CultureData.getCurrentCulture().getNumberFormat();
				}
				if (!NumberParser.checkStyle(flags, false, ee)) {
					parsed = false;
					break parse;
				}

				boolean useCurrency = (flags & 0x100) != 0;
				boolean isHex = (flags & 0x200) != 0;
				boolean useThousands = (flags & 0x40) != 0;
				boolean useDecimal = (flags & 0x20) != 0;
				boolean useParentheses = (flags & 0x10) != 0;
				boolean useTrailingSign = (flags & 8) != 0;
				boolean useLeadingSign = (flags & 4) != 0;
				boolean useTrailingWhite = (flags & 2) != 0;
				boolean useLeadingWhite = (flags & 1) != 0;
				boolean useExponent = (flags & 0x80) != 0;

				int[] pos = { 0 };
				if (useLeadingWhite && !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
					parsed = false;
					break parse;
				}

				boolean parentheses = false;
				boolean[] foundSign = { false };
				boolean[] negative = { false };
				boolean[] foundCurrency = { false };

				if (useParentheses && s.charAt(pos[0]) == '(') {
					parentheses = true;
					foundSign[0] = true;
					negative[0] = true;
					pos[0]++;
					if (useLeadingWhite && !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
						parsed = false;
						break parse;
					}
					// Inside parentheses a sign is not allowed, so "(-5)" and "(+5)" are format
					// errors. The parentheses alone already mark the value as negative.
					if (StringHelper.areEqual(StringHelper.substring(s, pos[0], nfi.getNegativeSign().length()),
							nfi.getNegativeSign())) {
						ee[0] = NumberParser.formatException();
						parsed = false;
						break parse;
					}
					if (StringHelper.areEqual(StringHelper.substring(s, pos[0], nfi.getPositiveSign().length()),
							nfi.getPositiveSign())) {
						ee[0] = NumberParser.formatException();
						parsed = false;
						break parse;
					}
				}

				if (useLeadingSign && !foundSign[0]) {
					NumberParser.findSign(pos, s, nfi, foundSign, negative);
					if (foundSign[0]) {
						if (useLeadingWhite && !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
							parsed = false;
							break parse;
						}
						if (useCurrency) {
							NumberParser.findCurrency(pos, s, nfi, foundCurrency);
							if (foundCurrency[0] && useLeadingWhite
									&& !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
								parsed = false;
								break parse;
							}
						}
					}
				}

				// Sign and currency are accepted in either order before the digits. Whichever
				// comes second is looked for only after the first one was found.
				if (useCurrency && !foundCurrency[0]) {
					NumberParser.findCurrency(pos, s, nfi, foundCurrency);
					if (foundCurrency[0]) {
						if (useLeadingWhite && !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
							parsed = false;
							break parse;
						}
						if (!foundSign[0] && useLeadingSign) {
							NumberParser.findSign(pos, s, nfi, foundSign, negative);
							if (foundSign[0] && useLeadingWhite
									&& !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
								parsed = false;
								break parse;
							}
						}
					}
				}

				long intValue = 0L;
				int digitNum = 0;
				boolean decimalFound = false;
				int exponent = 0;
				// Scans digits and stops at the first character that is not a digit, group
				// separator or first decimal separator. Group separators are skipped without any
				// check of where they sit, so "1,2,3" reads as 123 when thousands separators are
				// allowed.
				do {
					if (!NumberParser.isValidDigit(s.charAt(pos[0]), isHex)) {
						if (!(useThousands && (NumberParser.findOther(pos, s, nfi.getNumberGroupSeparator())
								|| NumberParser.findOther(pos, s, nfi.getCurrencyGroupSeparator())))) {
							if (!decimalFound && useDecimal
									&& (NumberParser.findOther(pos, s, nfi.getNumberDecimalSeparator())
											|| NumberParser.findOther(pos, s, nfi.getCurrencyDecimalSeparator()))) {
								decimalFound = true;
							} else {
								break;
							}
						}
					} else if (isHex) {
						digitNum++;
						char hexDigit = s.charAt(pos[0]++);
						long digitValue;
						if (isDigit(hexDigit)) {
							digitValue = hexDigit - 48;
						} else if (isLowerCase(hexDigit)) {
							digitValue = hexDigit - 97 + 10;
						} else {
							digitValue = hexDigit - 65 + 10;
						}
						// Hex digits build the value in base 16, so "1F" gives 1 * 16 + 15 = 31.
						// Going above 4294967295 throws OverflowException here directly instead of
						// through ee.
						BigInteger next = BigInteger.valueOf(((intValue & 0xffffffffL) << 4) + (digitValue & 0xffffffffL));
						if (next.compareTo(BigInteger.valueOf(4294967295L)) > 0
								|| next.compareTo(BigInteger.valueOf(0L)) < 0) {
							throw new OverflowException();
						}
						intValue = next.longValue();
					} else if (decimalFound) {
						digitNum++;
						// only zeros may follow the decimal separator
						if (s.charAt(pos[0]++) != '0') {
							ee[0] = new OverflowException("Value too large or too small.");
							parsed = false;
							break parse;
						}
					} else {
						digitNum++;
						// The BigInteger arithmetic catches values past the unsigned 32-bit limit
						// before they are stored. "4294967296" fails at its last digit.
						BigInteger next = BigInteger.valueOf(intValue).multiply(BigInteger.valueOf(10L))
								.add(BigInteger.valueOf(s.charAt(pos[0]++) - 48));
						if (next.compareTo(BigInteger.valueOf(4294967295L)) > 0
								|| next.compareTo(BigInteger.valueOf(0L)) < 0) {
							ee[0] = new OverflowException("Value too large or too small.");
							parsed = false;
							break parse;
						}
						intValue = next.longValue();
					}
				} while (pos[0] < s.length());

				if (digitNum == 0) {
					ee[0] = NumberParser.formatException();
					parsed = false;
					break parse;
				}

				if (useExponent) {
					int[] exponentHolder = { 0 };
					boolean failed = NumberParser.findExponent(pos, s, exponentHolder, false, ee) && ee[0] != null;
					exponent = exponentHolder[0];
					if (failed) {
						parsed = false;
						break parse;
					}
				}

				if (useTrailingSign && !foundSign[0]) {
					NumberParser.findSign(pos, s, nfi, foundSign, negative);
					if (foundSign[0] && pos[0] < s.length()) {
						if (useTrailingWhite && !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
							parsed = false;
							break parse;
						}
					}
				}

				if (useCurrency && !foundCurrency[0]) {
					if (useTrailingWhite && pos[0] < s.length()
							&& !NumberParser.consumeSymbol(pos, s, false, false, ee)) {
						parsed = false;
						break parse;
					}
					NumberParser.findCurrency(pos, s, nfi, foundCurrency);
					if (foundCurrency[0] && pos[0] < s.length()) {
						if (useTrailingWhite && !NumberParser.consumeSymbol(pos, s, true, false, ee)) {
							parsed = false;
							break parse;
						}
						if (!foundSign[0] && useTrailingSign) {
							NumberParser.findSign(pos, s, nfi, foundSign, negative);
						}
					}
				}

				if (useTrailingWhite && pos[0] < s.length()
						&& !NumberParser.consumeSymbol(pos, s, false, false, ee)) {
					parsed = false;
					break parse;
				}

				if (parentheses) {
					if (pos[0] >= s.length() || s.charAt(pos[0]++) != ')') {
						ee[0] = NumberParser.formatException();
						parsed = false;
						break parse;
					}
					if (useTrailingWhite && pos[0] < s.length()
							&& !NumberParser.consumeSymbol(pos, s, false, false, ee)) {
						parsed = false;
						break parse;
					}
				}

				// A NUL character counts as an end of input, so trailing text is rejected only
				// when it starts with something other than '\0'.
				if (pos[0] < s.length() && s.charAt(pos[0]) != '\0') {
					// the input still isn't consumed completely
					ee[0] = NumberParser.formatException();
					parsed = false;
				} else if (negative[0] && (intValue & 0xffffffffL) > 0L) {
					ee[0] = new OverflowException("Negative number");
					parsed = false;
				} else if (exponent > 0) {
					// A positive exponent scales the value and rechecks the range. With exponents
					// allowed, "5e3" gives 5000, and "5e10" overflows.
					double result1Dbl = Math.pow(10.0, exponent) * (intValue & 0xffffffffL);
					if (result1Dbl < 0.0 || result1Dbl > 4294967295.0) {
						ee[0] = new OverflowException("Value too large or too small.");
						parsed = false;
					} else {
						intValue = (long) result1Dbl;
						result[0] = intValue;
						parsed = true;
					}
				} else {
					result[0] = intValue;
					parsed = true;
				}
			}
		}

		if (!parsed) {
			throw ee[0];
		}
		return result[0];
	}

	/**
	 * Applies RC4: key scheduling fills a 256-byte state, then each data byte is XORed with the
	 * next keystream byte. The same call therefore encrypts and decrypts. The state is rebuilt on
	 * each call, so no keystream carries over between calls. An empty key makes k % key.length
	 * throw ArithmeticException.
	 */
	public static byte[] rc4Transform(byte[] data, byte[] key) {
		final int SBOX_SIZE = 256;

		// Null or empty data returns a new empty array before the key is ever read.
		if (data == null || data.length == 0) {
			return new byte[0];
		}

		byte[] sBox = new byte[SBOX_SIZE];
		for (int i = 0; i < SBOX_SIZE; i++) {
			sBox[i] = (byte) i;
		}

		int j = 0;
		for (int k = 0; k < SBOX_SIZE; k++) {
			j = ((j + (key[(k % key.length)] & 0xFF) + (sBox[k] & 0xFF)) & 0xFF);
			byte tmp = sBox[k];
			sBox[k] = sBox[j];
			sBox[j] = tmp;
		}

		byte[] result = new byte[data.length];
		int i = 0;
		j = 0;
		for (int n = 0; n < data.length; n++) {
			// In Java, + binds tighter than &, so this is (i + 1) & 0xFF. The index wraps from 255
			// back to 0.
			i = i + 1 & 0xFF;
			j = j + (sBox[i] & 0xFF) & 0xFF;
			byte tmp = sBox[j];
			sBox[j] = sBox[i];
			sBox[i] = tmp;

			byte rand = sBox[((sBox[i] & 0xFF) + (sBox[j] & 0xFF)) & 0xFF];
			// & binds tighter than ^, so this is (rand & 0xFF) ^ (data[n] & 0xFF). Its low byte is
			// the output byte.
			result[n] = (byte) (rand & 0xFF ^ data[n] & 0xFF);
		}
		return result;
	}
}
