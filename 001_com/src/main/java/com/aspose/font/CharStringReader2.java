package com.aspose.font;

/**
 * Cursor for reading charstring programs.
 */
final class CharStringReader2 extends StreamCursor
{
	private int format;
	
	public CharStringReader2(SegmentReader source, int format)
	{
		super(source);
		this.format = format;
	}
	
	/**
	 * Gets the type of the next item.
	 * 
	 * @return type of the next item
	 */
	public final int getType()
	{
		byte b;

		// Byte 28 and bytes 32..254 start a number (type 1). Bytes 0..31 other than 28 are
		// operators (type 0).
		if ((b = source.getByte(index)) == 28 || (b & 0xFF) >= 32 &&
				(b & 0xFF) < 255)
			return 1;

		// Byte 255 is its own item type (2) only in format 2. In other formats it counts as a
		// number.
		if ((b & 0xFF) == 255)
		{
			if (format == 2)
				return 2;
			else
				return 1;
		}

		return 0;
	}

	/**
	 * Reads the unsigned byte at the current position.
	 * 
	 * @return unsigned byte
	 */
	public final int readUnsignedByte()
	{
		return source.getByte(index)  & 0xFF;  
	}

	/**
	 * Reads the number at the current position; the cursor is left on its last byte.
	 * 
	 * @return a number
	 */
	public final int readNumber()
	{
		byte b;

		// Byte 28 is followed by a big-endian signed 16-bit value. Lead bytes 32..246 are
		// single-byte values b - 139, so 32 gives -107, 139 gives 0 and 246 gives 107.
		if ((b = source.getByte(index)) == 28)
		{
			//signed short
			if (index + 2 < source.currentLength())
				return (short)((source.getByte(++index) & 0xFF)  << 8 |
						source.getByte(++index) & 0xFF);
		}
		else if ((b & 0xFF) <= 246)
		{
			//signed char value
			return (b & 0xFF) - 139;
		}
		else if ((b& 0xFF) <= 250)
		{
			// Lead bytes 247..250 with one more byte give 108..1131. For example 247, 0 gives 108
			// and 250, 255 gives (3 << 8) + 255 + 108 = 1131.
			if (index + 1 < source.currentLength())
				return ((b & 0xFF) - 247 << 8) + (source.getByte(++index) & 0xFF) + 108;
		}
		else if ((b & 0xFF) <= 254)
		{
			// Lead bytes 251..254 mirror the positive form: 251, 0 gives -108 and 254, 255 gives
			// -1131.
			if (index + 1 < source.currentLength())
				return -((b & 0xFF) - 251 << 8) - (source.getByte(++index) & 0xFF) - 108;
		}
		else if ((b & 0xFF) == 255)
		{
			// Byte 255 is followed by four big-endian bytes taken as a raw 32-bit integer.
			if (index + 4 < source.currentLength())
				return (source.getByte(++index) & 0xFF) << 24 |
						(source.getByte(++index) & 0xFF)  << 16 |
						(source.getByte(++index) & 0xFF)  << 8 |
						(source.getByte(++index) & 0xFF);
		}

		// Reached only when the operand runs past the end of the data. The cursor then stays on
		// the lead byte.
		return 0;
	}

	/**
	 * Reads the 32-bit fixed-point number.
	 * 
	 * @return a fixed point number
	 */
	public final double readFixed()
	{
		byte b;

		// Only the 255 form is fixed-point: a signed 16-bit integer part, then an unsigned 16-bit
		// fraction over 65536. For example 00 01 80 00 gives 1.5.
		if (((b = source.getByte(index)) & 0xFF) == 255)
		{
			if (index + 4 < source.currentLength())
				return (short)((source.getByte(++index) & 0xFF) << 8 |
						source.getByte(++index) & 0xFF) +
						((source.getByte(++index) & 0xFF) << 8 |
								source.getByte(++index) & 0xFF) / 65536.0;
		}

		// Any other lead byte, or too few bytes left, yields 0 without moving the cursor.
		return 0;
	}

	/**
	 * Gets the name of the operator at the current position or "N/A" if
	 * there is no operator at the current position.
	 * 
	 * @return operator name as a String
	 */
	public final String getOperatorName()
	{
		byte b;
		// Bytes above 31 are operands, not operators.
		if (((b = source.getByte(index)) & 0xFF) > 31)
			throw new FontParseException("Unexpected PS object type in PS program.");

		switch (b)
		{
		case 1: return "hstem";
		case 3: return "vstem";
		case 4: return "vmoveto";
		case 5: return "rlineto";
		case 6: return "hlineto";
		case 7: return "vlineto";
		case 8: return "rrcurveto";
		case 10: return "callsubr";
		case 11: return "return";
		// Byte 12 is an escape. The cursor moves onto the second byte, which stays the current
		// position.
		case 12:
			if (index + 1 < source.currentLength())
			{
				//two-byte operator, the second byte selects it
				switch (source.getByte(++index) & 0xFF)
				{
				case 3: return "and";
				case 4: return "or";
				case 5: return "not";
				case 9: return "abs";
				case 10: return "add";
				case 11: return "sub";
				case 12: return "div";
				case 14: return "neg";
				case 15: return "eq";
				case 18: return "drop";
				case 20: return "put";
				case 21: return "get";
				case 22: return "ifelse";
				case 23: return "random";
				case 24: return "mul";
				case 26: return "sqrt";
				case 27: return "dup";
				case 28: return "exch";
				case 29: return "index";
				case 30: return "roll";
				case 34: return "hflex";
				case 35: return "flex";
				case 36: return "hflex1";
				case 37: return "flex1";

				default: return "N/A";
				}
			}
			else return "N/A";

		case 14: return "endchar";
		case 18: return "hstemhm";
		case 19: return "hintmask";
		case 20: return "cntrmask";
		case 21: return "rmoveto";
		case 22: return "hmoveto";
		case 23: return "vstemhm";
		case 24: return "rcurveline";
		case 25: return "rlinecurve";
		case 26: return "vvcurveto";
		case 27: return "hhcurveto";
		case 29: return "callgsubr";
		case 30: return "vhcurveto";
		case 31: return "hvcurveto";
		default: return "N/A";
		}
	}
}
