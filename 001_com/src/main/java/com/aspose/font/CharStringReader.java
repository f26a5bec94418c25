/*
 * Decodes one token of a compact font byte stream at the current index. readOperatorType
 * classifies the byte under the cursor, and the caller then picks readNumber, readReal or
 * readOperatorName to decode it. Each reader moves index only past the extra bytes it consumes, so
 * index ends on the last byte of the token. Operator codes map to the same key names that
 * Type1DictionaryParser switches on.
 */
package com.aspose.font;

import com.aspose.ms.System.Globalization.CultureData;

final class CharStringReader extends StreamCursor {
    // Reads numbers, reals and operator names from the byte source

    public CharStringReader(SegmentReader reader) {
        super(reader);
    }

    /**
     * Returns 1 for integer bytes (28, 29 and 32 to 254), 2 for the real prefix 30, and 0 for the
     * rest (0 to 27, 31 and 255); index does not move.
     */
    public final int readOperatorType() {
        byte b = this.source.getByte(this.index);
        int type;
        if ((b & 0xFF) >= 28 && (b & 0xFF) <= 29 || (b & 0xFF) >= 32 && (b & 0xFF) <= 254) {
            type = 1;
        } else if (b == 30) {
            type = 2;
        } else {
            type = 0;
        }

        return type;
    }

    // number
    public final int readNumber() {
        // b0 is masked with 0xFF because Java bytes are signed, so byte 247 would otherwise
        // compare as -9.
        byte b0 = this.source.getByte(this.index);
        int result;
        if (b0 == 28) {
            // Prefix 28 is followed by a big-endian 16-bit value. The two ++index reads run left
            // to right, so the high byte comes first, and the short cast sign-extends: 28 0xFF
            // 0xFE gives -2. If fewer bytes follow, the result is 0 and index stays on the prefix.
            if (this.index + 2 < this.source.currentLength()) {
                // short int number - 2 bytes
                short symbol = (short) (((this.source.getByte(++this.index) & 0xFF) << 8) | (this.source.getByte(++this.index) & 0xFF));
                result = symbol;
            } else {
                result = 0;
            }
        } else if (b0 == 29) {
            // Prefix 29 takes four more bytes the same way, e.g. 29 0 0 1 0 gives 256.
            if (this.index + 4 < this.source.currentLength()) {
                // [long] int number - 4 byte length
                int symbol = ((this.source.getByte(++this.index) & 0xFF) << 24)
                        | ((this.source.getByte(++this.index) & 0xFF) << 16)
                        | ((this.source.getByte(++this.index) & 0xFF) << 8)
                        | (this.source.getByte(++this.index) & 0xFF);
                result = symbol;
            } else {
                result = 0;
            }
        } else if ((b0 & 0xFF) <= 246) {
            // Bytes 32 to 246 map to -107..107: 139 gives 0 and 32 gives -107.
            result = (b0 & 0xFF) - 139;
        } else {
            if ((b0 & 0xFF) <= 250) {
                if (this.index + 1 < this.source.currentLength()) {
                    // (b0 - 247) * 256 + b1 + 108 gives 108..1131, e.g. 248 then 10 gives 256 + 10
                    // + 108 = 374.
                    result = ((b0 & 0xFF) - 247 << 8) + (this.source.getByte(++this.index) & 0xFF) + 108;
                } else {
                    result = 0;
                }
            } else if ((b0 & 0xFF) <= 254) {
                if (this.index + 1 < this.source.currentLength()) {
                    // This mirrors the range into the negatives: 251 then 0 gives -108, and 254
                    // then 255 gives -768 - 255 - 108 = -1131.
                    result = -((b0 & 0xFF) - 251 << 8) - (this.source.getByte(++this.index) & 0xFF) - 108;
                } else {
                    result = 0;
                }
            } else {
                result = 0;
            }
        }

        return result;
    }

    // real
    public final double readReal() {
        // reading 30 code
        byte b = this.source.getByte(++this.index);
        // read 2 code numbers each of size 4 bit
        StringBuilder sb = new StringBuilder();
        // low is true while the high nibble of b is next, so each byte yields its high code first.
        boolean low = true;
        boolean complete = false;
        while (!complete) {
            // getting current bcd code
            byte bcd;
            if (low) {
                bcd = (byte) ((b & 0xFF) >> 4);
            } else {
                bcd = (byte) ((b & 0xFF) & 0x0F);
            }

            // decoding it
            if ((bcd & 0xFF) >= 0 && (bcd & 0xFF) <= 9) {
                // simply a digit
                sb.append(bcd);
            } else {
                switch (bcd) {
                    // The separator comes from the current culture so that it matches the culture
                    // passed to parseDouble. Code 13 has no case and is skipped.
                    case 10:
                        // decimal separator
                        sb.append(CultureData.getCurrentCulture().getNumberFormat().getNumberDecimalSeparator());
                        break;
                    case 11:
                        // E
                        sb.append("E");
                        break;
                    case 12:
                        // E-
                        sb.append("E-");
                        break;
                    case 14:
                        // negative sign
                        sb.append("-");
                        break;
                    case 15:
                        // end of number
                        complete = true;
                        break;
                }
            }

            if (complete) {
                break;
            }

            // moving to next code
            low = !low;
            // The next byte is fetched only after both nibbles are used, so index ends on the byte
            // that holds the terminating nibble.
            if (low) {
                b = this.source.getByte(++this.index);
            }
        }

        // For example, bytes 30 0xE2 0xA2 0x5F give nibbles E, 2, A, 2, 5, F, which build -2.25
        // when the separator is a dot.
        String nr = sb.toString();
        double value = aspose.pcl.render.NumberParser.parseDouble(nr, CultureData.getCurrentCulture());
        return value;
    }

    // operator
    public final String readOperatorName() {
        // Bytes above 31 throw. Codes 6 to 11 and 19 to 21 name a key directly, code 12 is an
        // escape, and any unknown code gives N/A rather than null.
        byte b = this.source.getByte(this.index);
        if ((b & 0xFF) > 31) {
            throw new FontParseException("Unexpected PS object type in PS program.");
        }

        switch (b) {
            case 6:
                return "BlueValues";

            case 7:
                return "OtherBlues";

            case 8:
                return "FamilyBlues";

            case 9:
                return "FamilyOtherBlues";

            case 10:
                return "StdHW";

            case 11:
                return "StdVW";

            case 12:
                // The escape moves index onto its second byte. With no byte left, index stays put
                // and N/A is returned.
                if (this.index + 1 < this.source.currentLength()) {
                    ++this.index;
                    switch (this.source.getByte(this.index) & 0xFF) {
                        case 9:
                            return "BlueScale";

                        case 10:
                            return "BlueShift";

                        case 11:
                            return "BlueFuzz";

                        case 12:
                            return "StemSnapH";

                        case 13:
                            return "StemSnapV";

                        case 14:
                            return "ForceBold";

                        case 17:
                            return "LanguageGroup";

                        case 18:
                            return "ExpansionFactor";

                        case 19:
                            return "initialRandomSeed";

                        default:
                            return "N/A";
                    }
                } else {
                    return "N/A";
                }

            case 19:
                return "Subrs";

            case 20:
                return "defaultWidthX";

            case 21:
                return "nominalWidthX";

            default:
                return "N/A";
        }
    }
}
