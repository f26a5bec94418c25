/*
 * Decodes one DICT token at the cursor position. getKind classifies the current byte, then getInt,
 * getReal or getOperatorName decodes it. Each decoder reads any further bytes through index and
 * leaves it on the last byte of the token.
 */
package com.aspose.core;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

/**
 * Token implementation for DICT operators and operands.
 *
 * @see SegmentedBuffer
 */
class NumberConverter extends SequenceCursor {
	public NumberConverter(SegmentedBuffer segment) {
		super(segment);
	}

	/**
	 * Kind 1 covers integer operands: prefix bytes 28 and 29 and the forms starting 32 to 254.
	 * Kind 2 is the real-number prefix 30, and kind 0 is everything else, which is handled as an
	 * operator.
	 */
	public int getKind() {
		byte b = sequence.getByte(index);
		if ((b & 0xff) >= 28 && (b & 0xff) <= 29 || (b & 0xff) >= 32 && (b & 0xff) <= 254) {
			return 1;
		}

		if (b == 30) {
			return 2;
		}

		return 0;
	}

	/**
	 * Returns 0 without moving index when the bytes an operand needs lie past the current length.
	 * For example 0xF8 0x10 gives (248 - 247) * 256 + 16 + 108 = 380.
	 */
	public int getInt() {
		byte b = sequence.getByte(index);
		if (b == 28) {
			if (index + 2 < sequence.getCurrentLength()) {
				// The short cast makes the 16-bit value signed, so 0xFF 0xFF gives -1.
				return (short) ((sequence.getByte((++index)) & 0xff) << 8
						| (sequence.getByte((++index)) & 0xff));
			}
		} else if (b == 29) {
			if (index + 4 < sequence.getCurrentLength()) {
				return (sequence.getByte((++index)) & 0xff) << 24 | (sequence.getByte((++index))
						& 0xff) << 16 | (sequence.getByte((++index)) & 0xff) << 8 | (sequence
						.getByte((++index)) & 0xff);
			}
		} else if ((b & 0xff) <= 246) {
			// One-byte form: bytes 32 to 246 give -107 to 107.
			return (b & 0xff) - 139;
		} else if ((b & 0xff) <= 250) {
			if (index + 1 < sequence.getCurrentLength()) {
				return ((b & 0xff) - 247) * 256 + (sequence.getByte((++index)) & 0xff) + 108;
			}
		} else if ((b & 0xff) <= 254) {
			if (index + 1 < sequence.getCurrentLength()) {
				return -((b & 0xff) - 251) * 256 - (sequence.getByte((++index)) & 0xff) - 108;
			}
		}

		return 0;
	}

	/**
	 * Starts one byte after the prefix 30 and reads two nibbles per byte, high first, building the
	 * number as text; nibble 0xd adds nothing. For example 0x2A 0x5F gives the nibbles 2, a, 5, f,
	 * so "2.5" parses to 2.5.
	 */
	public double getReal() {
		byte b = sequence.getByte((++index));

		StringBuffer sb = new StringBuffer();
		boolean highNibble = true;

		// Reads nibbles until the 0xf terminator.
		while (true) {
			byte nibble;
			if (highNibble) {
				nibble = (byte) ((b & 0xff) >> 4);
			} else {
				nibble = (byte) (b & 0xff & 0xf);
			}

			if ((nibble & 0xff) >= 0 && (nibble & 0xff) <= 9) {
				sb.append(nibble);
			} else {
				switch (nibble) {
					case 0x0a:
						// The invariant separator is used so that the parse below, which uses the
						// same culture, reads it back.
						sb.append(CultureInfo.getInvariantCulture().getNumberFormat()
								.getDecimalSeparator());
						break;
					case 0x0b:
						sb.append("E");
						break;
					case 0x0c:
						sb.append("E-");
						break;
					case 0x0e:
						sb.append("-");
						break;
					case 0x0f:
						return DoubleUtil.parse(sb.toString(),
								CultureInfo.getInvariantCulture());
					default:
						break;
				}
			}

			highNibble = !highNibble;
			// A new byte is fetched only after its low nibble has been used.
			if (highNibble) {
				b = sequence.getByte((++index));
			}
		}
	}

	/**
	 * Codes above 31 are operands, not operators, so they throw. Escape code 12 takes the next
	 * byte as a second code and leaves index on it. An escape in the last byte, or any unlisted
	 * code, gives "N/A".
	 */
	public String getOperatorName() {
		byte code = sequence.getByte(index);
		if ((code & 0xff) > 31) {
			throw new FontProgramException("Unexpected PS object type in PS program.");
		}

		switch (code) {
			case 0x00:
				return "version";
			case 0x01:
				return "Notice";
			case 0x02:
				return "FullName";
			case 0x03:
				return "FamilyName";
			case 0x04:
				return "Weight";
			case 0x05:
				return "FontBBox";
			case 0x0c:
				if (index + 1 < sequence.getCurrentLength()) {
					index++;
					code = sequence.getByte(index);
					switch (code & 0xff) {
						case 0x00:
							return "Copyright";
						case 0x01:
							return "isFixedPitch";
						case 0x02:
							return "ItalicAngle";
						case 0x03:
							return "UnderlinePosition";
						case 0x04:
							return "UnderlineThickness";
						case 0x05:
							return "PaintType";
						case 0x06:
							return "CharstringType";
						case 0x07:
							return "FontMatrix";
						case 0x08:
							return "StrokeWidth";
						case 0x14:
							return "SyntheticBase";
						case 0x15:
							return "PostScript";
						case 0x16:
							return "BaseFontName";
						case 0x17:
							return "BaseFontBlend";
						case 0x1e:
							return "ROS";
						case 0x1f:
							return "CIDFontVersion";
						case 0x20:
							return "CIDFontRevision";
						case 0x21:
							return "CIDFontType";
						case 0x22:
							return "CIDCount";
						case 0x23:
							return "UIDBase";
						case 0x24:
							return "FDArray";
						case 0x25:
							return "FDSelect";
						case 0x26:
							return "FontName";
						default:
							return "N/A";
					}
				} else {
					return "N/A";
				}
			case 0x0d:
				return "UniqueID";
			case 0x0e:
				return "XUID";
			case 0x0f:
				return "charset";
			case 0x10:
				return "Encoding";
			case 0x11:
				return "CharStrings";
			case 0x12:
				return "Private";
			default:
				return "N/A";
		}
	}
}
