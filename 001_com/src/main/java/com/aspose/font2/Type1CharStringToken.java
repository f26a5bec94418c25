/*
 * Reads Type 1 charstring bytes at the cursor's index: getTokenKind tells operators from operands,
 * readIntOperand decodes an integer operand, and getOperatorName maps an operator byte, or a pair
 * that starts with 12, to its name. Both readers move index onto the last byte they consume.
 */
package com.aspose.font2;

class Type1CharStringToken extends SequenceCursor {
	public Type1CharStringToken(SegmentedBuffer data) {
		super(data);
	}

	// 0 = operator, 1 = integer operand
	@Override
	public int getTokenKind() {
		byte b = sequence.getByte(index);

		// Bytes 0 to 31 are operators, and 32 to 255 start an operand.
		return (b & 0xFF) <= 31 ? 0 : 1;
	}

	public int readIntOperand() {
		int value = 0;

		byte b0 = sequence.getByte(index);

		if ((b0 & 0xFF) <= 31)
			throw new FontProgramException("Unexpected PS object type in PS program.");

		// One-byte form: 32 to 246 give -107 to 107, e.g. 139 gives 0.
		if ((b0 & 0xFF) <= 246) {
			value = (b0 & 0xFF) - 139;
		} else if ((b0 & 0xFF) <= 250) {
			if (index + 1 < sequence.getCurrentLength()) {
				byte b1 = sequence.getByte(++index);

				// Two-byte positive form: e.g. 247,0 gives 108, and 250,255 gives 3*256+255+108 =
				// 1131.
				value = ((b0 & 0xFF) - 247) * 256 + (b1 & 0xFF) + 108;
			}
		} else if ((b0 & 0xFF) <= 254) {
			if (index + 1 < sequence.getCurrentLength()) {
				byte b1 = sequence.getByte(++index);

				// Two-byte negative form: e.g. 251,0 gives -108, and 254,255 gives -1131.
				value = -((b0 & 0xFF) - 251) * 256 - (b1 & 0xFF) - 108;
			}
		} else {
			// Byte 255 is followed by a four-byte big-endian value; if fewer bytes remain, 0 is
			// returned and index is not moved, as in the two-byte forms.
			if (index + 4 < sequence.getCurrentLength()) {
				value = (sequence.getByte(++index) & 0xFF) << 24 | (sequence.getByte(++index) & 0xFF) << 16
						| (sequence.getByte(++index) & 0xFF) << 8 | sequence.getByte(++index) & 0xFF;
			}
		}

		return value;
	}

	@Override
	public double getRealValue() {
		// real values are always read as zero
		return 0.0;
	}

	public String getOperatorName() {
		byte b0 = sequence.getByte(index);

		if ((b0 & 0xFF) > 31)
			throw new FontProgramException("Unexpected PS object type in PS program.");

		// Switching on the signed byte is fine here because b0 is already known to be 0 to 31.
		switch (b0) {
		case 1:
			return "hstem";
		case 3:
			return "vstem";
		case 4:
			return "vmoveto";
		case 5:
			return "rlineto";
		case 6:
			return "hlineto";
		case 7:
			return "vlineto";
		case 8:
			return "rrcurveto";
		case 9:
			return "closepath";
		case 10:
			return "callsubr";
		case 11:
			return "return";
		case 13:
			return "hsbw";
		case 14:
			return "endchar";
		case 21:
			return "rmoveto";
		case 22:
			return "hmoveto";
		case 30:
			return "vhcurveto";
		case 31:
			return "hvcurveto";
		case 12:
			// two-byte operator
			if (index + 1 < sequence.getCurrentLength()) {
				++index;

				byte b1 = sequence.getByte(index);

				switch (b1 & 0xFF) {
				case 0:
					return "dotsection";
				case 1:
					return "vstem3";
				case 2:
					return "hstem3";
				case 6:
					return "seac";
				case 7:
					return "sbw";
				case 12:
					return "div";
				case 16:
					return "callothersubr";
				case 17:
					return "pop";
				case 33:
					return "setcurrentpoint";
				default:
					return "N/A";
				}
			}

			break;
		}

		return "N/A";
	}
}
