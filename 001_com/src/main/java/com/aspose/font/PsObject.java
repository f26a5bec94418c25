/*
 * Reads one charstring token at the cursor's index, where byte values 0 to 31 are operators and 32
 * to 255 encode numbers. getNumber and getOperatorName decode the token and move the index past
 * any extra bytes they consume, leaving it on the token's last byte.
 */
package com.aspose.font;

/*internal*/ final class PsObject extends StreamCursor
{
    public PsObject(SegmentReader parent)
    {
        super(parent);
    }

    /**
     * Type 0 marks an operator byte and type 1 a number; no other value is returned.
     */
    public final int getType()
    {
        byte currentByte = this.source.getByte(this.index);
        if ((((int)currentByte) & 0xFF) <= 31)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    public final int getNumber()
    {
        byte currentByte = this.source.getByte(this.index);
        if ((((int)currentByte) & 0xFF) <= 31)
        {
            throw new FontParseException("Unexpected PS object type in PS program.");
        }
        else if ((((int)currentByte) & 0xFF) <= 246)
        {
            // One-byte form: 32 gives -107, 139 gives 0, 246 gives 107.
            return ((int)currentByte & 0xFF) - 139;
        }
        else if ((((int)currentByte) & 0xFF) <= 250)
        {
            if (this.index + 1 < this.source.currentLength())
            {
                // Two-byte positive form: 247 then 0 gives 108, 250 then 255 gives 3*256+255+108 =
                // 1131.
                return (((int)currentByte & 0xFF) - 247) * 256 + (this.source.getByte(++this.index) & 0xFF) + 108;
            }
        }
        else if ((((int)currentByte) & 0xFF) <= 254)
        {
            if (this.index + 1 < this.source.currentLength())
            {
                // Two-byte negative form mirrors the positive one: 251 then 0 gives -108, 254 then
                // 255 gives -1131.
                return -(((int)currentByte & 0xFF) - 251) * 256 - (this.source.getByte(++this.index) & 0xFF) - 108;
            }
        }
        else if (this.index + 4 < this.source.currentLength())
        {
            // Byte 255 is followed by a big-endian 32-bit integer, so 255, 0, 0, 1, 0 gives 256.
            return (this.source.getByte(++this.index) & 0xFF) << 24 | (this.source.getByte(++this.index) & 0xFF) << 16 | (this.source.getByte(++this.index) & 0xFF) << 8 | (this.source.getByte(++this.index) & 0xFF);
        }
        // Reached when the bytes a multi-byte form needs lie past the source length; the index
        // then stays on the lead byte.
        return 0;
    }

    public final String getOperatorName()
    {
        byte currentByte = this.source.getByte(this.index);
        if ((currentByte & 0xFF) <= 31) //means it's an operator
        {
            // Bytes here are at most 31, so the signed switch value matches the unsigned one.
            switch (currentByte)
            {
                case 0x1: return "hstem";
                case 0x3: return "vstem";
                case 0x4: return "vmoveto";
                case 0x5: return "rlineto";
                case 0x6: return "hlineto";
                case 0x7: return "vlineto";
                case 0x8: return "rrcurveto";
                case 0x9: return "closepath";
                case 0xa: return "callsubr";
                case 0xb: return "return";
                // Escape byte 12 selects a second table from the next byte, which is consumed only
                // when it exists.
                case 0xc:
                {
                    if (this.index + 1 < this.source.currentLength())
                    {
                        this.index++;
                        switch (this.source.getByte(this.index) & 0xFF)
                        {
                            case 0xc: return "div";
                            case 0x10: return "callothersubr";
                            case 0x11: return "pop";
                            case 0x2: return "hstem3";
                            case 0x1: return "vstem3";
                            case 0x6: return "seac";
                            case 0x0: return "dotsection";
                            case 0x7: return "sbw";
                            case 0x21: return "setcurrentpoint";
                        }
                    }
                    // Falls through to N/A when the escape has no following byte or an unknown
                    // one; in the latter case the index has already moved onto it.
                    break;
                }
                case 0xd: return "hsbw";
                case 0xe: return "endchar";
                case 0x15: return "rmoveto";
                case 0x16: return "hmoveto";
                case 0x1e: return "vhcurveto";
                case 0x1f: return "hvcurveto";
            }
        }
        else
        {
            throw new FontParseException("Unexpected PS object type in PS program.");
        }
        return "N/A";
    }
}
