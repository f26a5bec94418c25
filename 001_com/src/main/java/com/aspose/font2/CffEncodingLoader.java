/*
 * Fills the encodeTable and decodeTable of a CharCodeTable for the font's default encoding. A
 * format value above 1 is a stream offset, where a format byte is read. Its low seven bits choose
 * either a list of codes or a list of code ranges, and its high bit adds supplement entries.
 * Values 0 and 1 instead copy a built-in 256-entry table into decodeTable, then derive encodeTable
 * by searching the font's glyph indices. encodeTable receives a glyph position, and decodeTable
 * the glyph index value tied to the code.
 */
package com.aspose.font2;

class CffEncodingLoader
{

    public CffEncodingLoader(FontProgram font, BoundedStreamReader reader)
    {
        this.reader = reader;
        this.font = font;
    }

    public void readEncoding(CharCodeTable codeTable)
    {
	    // Glyph positions at or above this count are never assigned in the code-list and
	    // supplement paths.
	    int glyphCount = font.getGlyphMapping().getGlyphCounts().getCount();
        // values above 1 are a stream offset, 0 and 1 select a built-in table
        if(font.getDefaultEncoding().getInfo().format > 1L)
        {
            reader.seek(font.getDefaultEncoding().getInfo().format);
            byte format = reader.readByte();
            switch(format & 127)
            {
            case 0:
            {
                // Code list: the n-th code read maps to glyph position n, starting at 1. Codes are
                // still read past glyphCount, so the stream stays aligned for any supplements.
                byte nCodes = reader.readByte();
                for(int j = 1; j <= (nCodes & 255); j++)
                {
                    byte code = reader.readByte();
                    if(j < glyphCount)
                    {
                        codeTable.encodeTable[code & 255] = j;
                        codeTable.decodeTable[code & 255] = font.getGlyphMapping().getCharTable().getGlyphIndices()[j];
                    }
                }

                break;
            }

            case 1:
            {
                byte nRanges = reader.readByte();
                // Glyph position counter shared across all ranges, starting at 1. Example: ranges
                // (65, 2) and (97, 0) map codes 65, 66 and 67 to positions 1, 2 and 3, and code 97
                // to 4.
                int c = 1;
                for(int i = 0; i < (nRanges & 255); i++)
                {
                    byte first = reader.readByte();
                    byte nLeft = reader.readByte();
                    for(int n = 0; n < (nLeft & 255) + 1; n++)
                    {
                        int code = (first & 255) + n;
                        int[] glyphIndices = font.getGlyphMapping().getCharTable().getGlyphIndices();
                        // Codes or positions outside the arrays are skipped but still advance c.
                        if(code < codeTable.encodeTable.length && code < codeTable.decodeTable.length && (c & 65535) < glyphIndices.length)
                        {
                            codeTable.encodeTable[code] = c;
                            codeTable.decodeTable[code] = glyphIndices[c & 65535];
                        }
                        c++;
                    }

                }

                break;
            }

            default:
                break;
            }
            // High bit set: supplement entries follow, each a code byte and a 16-bit value.
            if((format & 128) != 0)
            {
                byte nSups = reader.readByte();
                for(int i = 0; i < (nSups & 255); i++)
                {
                    byte glyph = reader.readByte();
                    int gcode = reader.readUInt16();
                    // The raw value goes into decodeTable. encodeTable is set only when some
                    // position below glyphCount holds that glyph index, and the first match wins.
                    codeTable.decodeTable[glyph & 255] = gcode;
                    for(int g = 0; (g & 65535) < glyphCount; g++)
                    {
                        if(font.getGlyphMapping().getCharTable().getGlyphIndices()[g & 65535] == gcode)
                        {
                            codeTable.encodeTable[glyph & 255] = g;
                            break;
                        }
                    }

                }

            }
        } else
        {
            // Formats 0 and 1 take decodeTable from the two parser lookup tables. Any other value
            // here leaves decodeTable as it was.
            switch((int)font.getDefaultEncoding().getInfo().format)
            {
            default:
                break;

            case 0:
                for(int i = 0; i <= 255; i++)
                {
					codeTable.decodeTable[i] = ParserFactory.getInstance().getStringParser().lookup((byte) i);
                }

                break;

            case 1:
                for(int i = 0; i <= 255; i++)
                {
					codeTable.decodeTable[i] = ParserFactory.getInstance().getTopDictParser().lookup((byte) i);
                }

                break;
            }
            // Maps each non-zero decode entry to the first glyph position from 1 whose glyph index
            // equals it. Entries with no match are cleared in both tables, and position 0 is never
            // searched.
            for(int i = 0; i <= 255; i++)
            {
                if((codeTable.decodeTable[i] & 65535) == 0)
                    continue;
                boolean found = false;
                for(int n = 1; (n & 65535) < glyphCount; n++)
                {
                    if(font.getGlyphMapping().getCharTable().getGlyphIndices()[n & 65535] == codeTable.decodeTable[i])
                    {
                        codeTable.encodeTable[i] = n;
                        found = true;
                        break;
                    }
                }

                if(!found)
                {
                    codeTable.encodeTable[i] = 0;
                    codeTable.decodeTable[i] = 0;
                }
            }

        }
    }

    private FontProgram font;
    private BoundedStreamReader reader;
}
