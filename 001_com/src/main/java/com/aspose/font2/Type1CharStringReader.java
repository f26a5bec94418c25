/*
 * Decodes a byte-coded private dictionary program. peekOperandType classifies the byte at the
 * cursor; readInt or readReal then decodes a number, or readOperatorName maps an operator byte to
 * a dictionary key name. Each read leaves index on the last byte it consumed, not past it.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

/**
 * Reads operands and operators of a private dictionary program.
 */
class Type1CharStringReader extends SequenceCursor {
    public Type1CharStringReader(SegmentedBuffer stream) {
        super(stream);
    }

    /** 
     * Peeks next PS operand type and return it
    */
    public int peekOperandType() {
        byte nextByte = sequence.getByte(index);
        // Bytes 28, 29 and 32–254 start integers and 30 starts a real. Everything else (0–27, 31
        // and 255) is treated as an operator; 255 then makes readOperatorName throw, since it
        // exceeds 31.
        if (((nextByte & 255) >= 28 && (nextByte & 255) <= 29) || ((nextByte & 255) >= 32 && (nextByte & 255) <= 254)) {
            return 1;
        }
        if (nextByte == 30) {
            return 2;
        }
        return 0;
    }

    /**
     * Reads next encoded number in PS program.
     */
    public int readInt() {
        byte nextByte = sequence.getByte(index);
        // Byte 28 is followed by a big-endian signed 16-bit value, e.g. 0x01 0x2C gives 300 and
        // 0xFF 0xFF gives -1 through the short cast.
        if (nextByte == 28) {
            // If the buffer is too short, the branch falls through to return 0 without advancing.
            if (index + 2 < sequence.getCurrentLength()) {
                return (short)(((sequence.getByte(++index) & 255) << 8) | (sequence.getByte(++index) & 255));
            }
        } else if (nextByte == 29) {
            if (index + 4 < sequence.getCurrentLength()) {
                // Byte 29 is followed by a big-endian 32-bit value read from four bytes.
                return ((sequence.getByte(++index) & 255) << 24) | ((sequence.getByte(++index) & 255) << 16) | ((sequence.getByte(++index) & 255) << 8) | (sequence.getByte(++index) & 255);
            }
        } else {
            if ((nextByte & 255) <= 246) {
                // Bytes 32–246 encode one-byte values in the range -107..107, e.g. 139 gives 0 and
                // 239 gives 100.
                return (nextByte & 255) - 139;
            }
            if ((nextByte & 255) <= 250) {
                if (index + 1 < sequence.getCurrentLength()) {
                    // Bytes 247–250 plus one more byte encode 108..1131, e.g. 247,0 gives 108 and
                    // 250,255 gives 1131.
                    return ((nextByte & 255) - 247) * 256 + (sequence.getByte(++index) & 255) + 108;
                }
            } else if ((nextByte & 255) <= 254) {
                if (index + 1 < sequence.getCurrentLength()) {
                    // Bytes 251–254 plus one more byte encode -108..-1131, e.g. 251,0 gives -108.
                    return -((nextByte & 255) - 251) * 256 - (sequence.getByte(++index) & 255) - 108;
                }
            }
        }
        // Reached when a multi-byte number is cut off by the end of the buffer.
        return 0;
    }

    /**
     * Reads next real number in PS program.
     */
    public double readReal() {
        byte nibble;
        // The pre-increment skips the 30 marker byte; nibbles are then read high first.
        byte value = sequence.getByte(++index);
        StringBuffer numberBuffer = new StringBuffer();
        boolean middle = true;
        while (true) {
            if (middle) {
                nibble = (byte) ((value & 255) >> 4);
            } else {
                nibble = (byte) ((value & 255) & 15);
            }
            // The nibble is appended as an int, so digits appear as decimal characters.
            if ((nibble & 255) >= 0 && (nibble & 255) <= 9) {
                numberBuffer.append(nibble);
            } else {
                // Nibble 10 is a decimal point, 11 "E", 12 "E-", 14 a minus sign and 15 the
                // terminator; 13 adds nothing. For example, bytes 0xE2 0xA2 0x5F give the nibbles
                // e,2,a,2,5,f and the text "-2.25".
                switch (nibble) {
                case 11: {
                    numberBuffer.append("E");
                    break;
                }
                case 12: {
                    numberBuffer.append("E-");
                    break;
                }
                case 10: {
                    // Using the invariant separator makes the text match the invariant-culture
                    // parse at the end.
                    numberBuffer.append(CultureInfo.getInvariantCulture().getNumberFormat().getDecimalSeparator());
                    break;
                }
                case 14: {
                    numberBuffer.append("-");
                    break;
                }
                case 13: {
                    break;
                }
                case 15: {
                    break;
                }
                }
            }
            // A terminator in the high nibble ends the loop, so the low nibble of that byte is
            // never read.
            if (nibble == 15) {
                break;
            }

            //toggle nibble.
            middle = !middle;
            if (middle) {
                // A new byte is fetched only when switching back to the high nibble.
                value = sequence.getByte(++index);
            }
        }
        return DoubleUtil.parseDouble(numberBuffer.toString(), CultureInfo.getInvariantCulture());
    }

    /**
     * Reads a PS Operator from PS program and returns its name.
     */
    public String readOperatorName() {
        String result = null;
        byte nextByte = sequence.getByte(index);
        // Bytes above 31 are operands, so reaching here with one means the program is malformed.
        if ((nextByte & 255) > 31) {
            throw new FontProgramException("Unexpected PS object type in PS program.");
        }
        switch (nextByte) {
        case 6: {
            return "BlueValues";
        }
        case 7: {
            return "OtherBlues";
        }
        case 8: {
            return "FamilyBlues";
        }
        case 9: {
            return "FamilyOtherBlues";
        }
        case 10: {
            return "StdHW";
        }
        case 11: {
            return "StdVW";
        }
        case 12: {
            // Byte 12 is an escape whose next byte selects the name; without a next byte, "N/A" is
            // returned and index stays put.
            if (index + 1 < sequence.getCurrentLength()) {
                index++;
                switch (sequence.getByte(index) & 255) {
                case 9: {
                    return "BlueScale";
                }
                case 10: {
                    return "BlueShift";
                }
                case 11: {
                    return "BlueFuzz";
                }
                case 14: {
                    return "ForceBold";
                }
                case 12: {
                    return "StemSnapH";
                }
                case 13: {
                    return "StemSnapV";
                }
                case 17: {
                    return "LanguageGroup";
                }
                case 18: {
                    return "ExpansionFactor";
                }
                case 19: {
                    return "initialRandomSeed";
                }
                default: {
                    // "N/A" is not among the keys in Type1PrivateDictHandler, so executeOperator
                    // ignores it and leaves the stack untouched.
                    return "N/A";
                }
                }
            } else {
                result = "N/A";
            }
            break;
        }
        case 19: {
            // The operand of "Subrs" becomes Type1FontMetrics.subrsBias.
            return "Subrs";
        }
        case 20: {
            return "defaultWidthX";
        }
        case 21: {
            return "nominalWidthX";
        }
        default: {
            result = "N/A";
            break;
        }
        }
        return result;
    }
}
