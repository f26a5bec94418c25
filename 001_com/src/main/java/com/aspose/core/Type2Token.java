/*
 * Decodes one Type 2 charstring token at the cursor. getKind classifies the current byte, then
 * getInt, getFixed or getOperatorName decodes it and moves index onto the token's last byte. Byte
 * 255 is read as a 16.16 fixed value when the charstring type passed in is 2, and as a 32-bit
 * integer otherwise.
 */
package com.aspose.core;

/**
 * Token implementation for CharString Type 2 operators.
 *
 * @see NumberConverter
 */
class Type2Token extends SequenceCursor {
	private int charstringType;

	public Type2Token(SegmentedBuffer segment, int charstringType) {
		super(segment);
		this.charstringType = charstringType;
	}

	/**
	 * Unlike in NumberConverter, byte 29 is not an operand here; it falls to kind 0 and names
	 * callgsubr.
	 */
	public int getKind() {
		byte b = sequence.getByte(index);
		if (b == 28 || (b & 0xff) >= 32 && (b & 0xff) < 255) {
			return 1;
		}

		if ((b & 0xff) == 255) {
			if (this.charstringType == 2) {
				return 2;
			}

			return 1;
		}

		return 0;
	}

	/**
	 * Returns the current byte as 0 to 255 without moving index.
	 */
	public int getUnsignedByte() {
		return sequence.getByte(index) & 0xff;
	}

	/**
	 * Returns 0 and leaves index unchanged when the end of the data cuts the operand off.
	 */
	public int getInt() {
		byte b = sequence.getByte(index);
		if (b == 28) {
			if (index + 2 < sequence.getCurrentLength()) {
				return (short) ((sequence.getByte((++index)) & 0xff) << 8
						| (sequence.getByte((++index)) & 0xff));
			}
		} else if ((b & 0xff) <= 246) {
			return (b & 0xff) - 139;
		} else if ((b & 0xff) <= 250) {
			if (index + 1 < sequence.getCurrentLength()) {
				return ((b & 0xff) - 247) * 256 + (sequence.getByte((++index)) & 0xff) + 108;
			}
		} else if ((b & 0xff) <= 254) {
			if (index + 1 < sequence.getCurrentLength()) {
				return -((b & 0xff) - 251) * 256 - (sequence.getByte((++index)) & 0xff) - 108;
			}
		} else if ((b & 0xff) == 255) {
			if (index + 4 < sequence.getCurrentLength()) {
				// The top bit of the first byte becomes the sign, so 0xFF 0xFF 0xFF 0xFE after the
				// prefix gives -2.
				return (sequence.getByte((++index)) & 0xff) << 24 | (sequence.getByte((++index))
						& 0xff) << 16 | (sequence.getByte((++index)) & 0xff) << 8 | (sequence
						.getByte((++index)) & 0xff);
			}
		}

		return 0;
	}

	/**
	 * Only byte 255 with four following bytes yields a value; anything else gives 0.
	 */
	public double getFixed() {
		byte b = sequence.getByte(index);
		if ((b & 0xff) == 255) {
			if (index + 4 < sequence.getCurrentLength()) {
				// The first two bytes form a signed integer part and the last two an unsigned
				// fraction over 65536. So 0x00 0x01 0x80 0x00 gives 1 + 32768 / 65536 = 1.5.
				return (short) ((sequence.getByte((++index)) & 0xff) << 8
						| (sequence.getByte((++index)) & 0xff))
						+ ((sequence.getByte((++index)) & 0xff) << 8
						| (sequence.getByte((++index)) & 0xff))
						/ 65536.0;
			}
		}

		return 0;
	}

	/**
	 * Escape code 12 reads the next byte as a second code and leaves index on it. Unlisted codes,
	 * and an escape in the last byte, give "N/A".
	 */
	public String getOperatorName() {
		byte code = sequence.getByte(index);

		if ((code & 0xff) > 31) {
			throw new FontProgramException("Unexpected PS object type in PS program.");
		}

		switch (code) {
			case 0x01:
				return "hstem";
			case 0x03:
				return "vstem";
			case 0x04:
				return "vmoveto";
			case 0x05:
				return "rlineto";
			case 0x06:
				return "hlineto";
			case 0x07:
				return "vlineto";
			case 0x08:
				return "rrcurveto";
			case 0x0a:
				return "callsubr";
			case 0x0b:
				return "return";
			case 0x0c:
				if (index + 1 < sequence.getCurrentLength()) {
					index++;
					code = sequence.getByte(index);
					switch (code & 0xff) {
						case 0x03:
							return "and";
						case 0x04:
							return "or";
						case 0x05:
							return "not";
						case 0x09:
							return "abs";
						case 0x0a:
							return "add";
						case 0x0b:
							return "sub";
						case 0x0c:
							return "div";
						case 0x0e:
							return "neg";
						case 0x0f:
							return "eq";
						case 0x12:
							return "drop";
						case 0x14:
							return "put";
						case 0x15:
							return "get";
						case 0x16:
							return "ifelse";
						case 0x17:
							return "random";
						case 0x18:
							return "mul";
						case 0x1a:
							return "sqrt";
						case 0x1b:
							return "dup";
						case 0x1c:
							return "exch";
						case 0x1d:
							return "index";
						case 0x1e:
							return "roll";
						case 0x22:
							return "hflex";
						case 0x23:
							return "flex";
						case 0x24:
							return "hflex1";
						case 0x25:
							return "flex1";
						default:
							return "N/A";
					}
				} else {
					return "N/A";
				}
			case 0x0e:
				return "endchar";
			case 0x12:
				return "hstemhm";
			case 0x13:
				return "hintmask";
			case 0x14:
				return "cntrmask";
			case 0x15:
				return "rmoveto";
			case 0x16:
				return "hmoveto";
			case 0x17:
				return "vstemhm";
			case 0x18:
				return "rcurveline";
			case 0x19:
				return "rlinecurve";
			case 0x1a:
				return "vvcurveto";
			case 0x1b:
				return "hhcurveto";
			case 0x1d:
				return "callgsubr";
			case 0x1e:
				return "vhcurveto";
			case 0x1f:
				return "hvcurveto";
			default:
				return "N/A";
		}
	}
}
