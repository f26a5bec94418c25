/*
 * Writes a subset copy of a Type 1 font to the progress stream, keeping only the CharStrings
 * entries whose names match the wrapped font's excludedNames set. The original file bytes are
 * copied up to the currentfile eexec keyword; the base font's glyph data, treated as plain text,
 * is then rewritten with unmatched entries dropped, stored back as the font's glyph data,
 * eexec-encrypted and emitted as one binary segment, and the original bytes from the trailing
 * zeros onward follow it. Fonts that are not a Type1FontCache produce no output, and a file
 * without the keyword is copied unchanged.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.io.BinaryReader;
import com.aspose.ms.System.io.BinaryWriter;
import com.aspose.ms.System.io.MemoryStream;
import com.aspose.ms.System.io.Stream;
import java.util.Iterator;

public final class Type1Subsetter extends FontSubsetWriter
{
    public Type1Subsetter()
    {
    }

    @Override
    public final void write()
    {
        if (!(this.font instanceof Type1FontCache))
        {
            return;
        }

        Type1FontCache realFont = (Type1FontCache)this.font;
        if (!realFont.handlers.contains(GlyphName.NOTDEF))
        {
            realFont.handlers.add(GlyphName.NOTDEF);
        }

        // Only the first part's source stream is read, in full, into fontData.
        Stream originalStreamRaw = this.font.getDefinition().getParts()[0].getSource().getStream();
        BinaryReader originalStream = new BinaryReader(originalStreamRaw);
        byte[] fontData;
        try
        {
            fontData = originalStream.readBytes((int)originalStreamRaw.getLength());
        }
        finally
        {
            originalStream.close();
        }

        MemoryStream charStringLinesStream = new MemoryStream();
        // Output goes to the progress stream, which is closed in the finally below.
        BinaryWriter resultStreamBase = new BinaryWriter(this.progress);
        try
        {
            byte[] EexecWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("currentfile eexec");
            byte[] CharStringsWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("/CharStrings");
            byte[] CarriageReturnWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("\r");
            byte[] NewLineWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("\n");
            byte[] EndWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("end");
            byte[] AlternativeEndWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("end");
            byte[] NameWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("/");
            byte[] BlockDefinitionWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("-|");
            byte[] AlternativeBlockDefinitionWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("RD");
            byte[] BlockEndWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("|-\r");
            byte[] AlternativeBlockEndWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("|-\n");
            byte[] ArraySeparateEndCRWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("ND\r");
            byte[] ArraySeparateEndLFWord = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("ND\n");
            // Marks where copying of the original resumes after the encrypted section.
            byte[] FirstEexecZeroes = com.aspose.ms.System.encoding.CodePageEncoding.getASCII().getBytes("0000000000000000000000000000000000000000000000000000000000000000");
            // Header of an ASCII segment in the PFB layout: marker 128 then type 1.
            byte[] BlockDefinitionCode = { (byte) 128, (byte)1 };
            int CurrentBlockBufferPosition;
            // Buffer for one CharStrings entry; ensureCapacity grows it when an entry is longer.
            byte[] CurrentBlock = new byte[(int)65535];
            int i;
            boolean NameFound = false;
            byte[] FontPrivateParts = ((FontProgram)realFont.getBaseFont2()).getGlyphData().data;
            for (i = 0; i < fontData.length; ++i)
            {
                // Each byte is written before the keyword test, so on a match the keyword's first
                // byte is already in the output and only the remaining bytes are written from i +
                // 1.
                resultStreamBase.writeByte(fontData[i]);
                if (i == fontData.length - 1)
                {
                    break;
                }
                if (NumberParser.matchesAt(fontData, i, EexecWord))
                {
                    resultStreamBase.write(fontData, i + 1, EexecWord.length - 1);
                    i += EexecWord.length;
                    // At most two line-break bytes follow the keyword into the output, which keeps
                    // a CR LF pair intact.
                    for (int j = 0; j < 2; j++)
                    {
                        if (NumberParser.matchesAt(fontData, i, CarriageReturnWord) || NumberParser.matchesAt(fontData, i, NewLineWord))
                        {
                            resultStreamBase.writeByte(fontData[i]); //поиск переносов строк
                            ++i;
                        }
                    }
                    // Saved because i is reused for the private data and needed again to find the
                    // trailer.
                    int eexecDataStart = i;
                    BinaryWriter result1 = new BinaryWriter(charStringLinesStream);
                    try
                    {
                        // Bytes before /CharStrings are copied unchanged; the /CharStrings line
                        // and up to two line breaks after it are copied too.
                        for (i = 0; i < FontPrivateParts.length; ++i)
                        {
                            if (NumberParser.matchesAt(FontPrivateParts, i, CharStringsWord))
                            {
                                while(i < FontPrivateParts.length && !NumberParser.matchesAt(FontPrivateParts, i, CarriageReturnWord) && !NumberParser.matchesAt(FontPrivateParts, i, NewLineWord))
                                {
                                    result1.writeByte(FontPrivateParts[i]);
                                    ++i;
                                }
                                for (int j = 0; j < 2; j++)
                                {
                                    if (NumberParser.matchesAt(FontPrivateParts, i, CarriageReturnWord) || NumberParser.matchesAt(FontPrivateParts, i, NewLineWord))
                                    {
                                        result1.writeByte(FontPrivateParts[i]); //поиск переносов строк
                                        ++i;
                                    }
                                }
                                // Each pass handles one entry or one stray byte until the end
                                // keyword is met or the data runs out.
                                while (i < FontPrivateParts.length)
                                {
                                    StringBuilder currentName = new StringBuilder();
                                    if (NumberParser.matchesAt(FontPrivateParts, i, EndWord) || NumberParser.matchesAt(FontPrivateParts, i, AlternativeEndWord))
                                    {
                                        // From the end keyword on, the rest of the private data is
                                        // copied unchanged, and setting i to the length also ends
                                        // the outer for loop.
                                        result1.write(FontPrivateParts, i, FontPrivateParts.length - i);
                                        i += FontPrivateParts.length - i;
                                        break;
                                    }
                                    if (NumberParser.matchesAt(FontPrivateParts, i, NameWord))
                                    {
                                        // The entry header, from the slash up to the -| or RD
                                        // token, is always buffered and also collected as the name
                                        // string, so for a header such as /A 52 RD the collected
                                        // name is /A 52 with its trailing space.
                                        CurrentBlockBufferPosition = 0;
                                        while (!NumberParser.matchesAt(FontPrivateParts, i, BlockDefinitionWord) && !NumberParser.matchesAt(FontPrivateParts, i, AlternativeBlockDefinitionWord))
                                        {
                                            if (i >= FontPrivateParts.length)
                                            {
                                                throw new Type1Exception("Unexpected end of CharStrings data.");
                                            }
                                            CurrentBlock = ensureCapacity(CurrentBlock, CurrentBlockBufferPosition + 1);
                                            CurrentBlock[CurrentBlockBufferPosition++] = FontPrivateParts[i];
                                            currentName.append((char)(FontPrivateParts[i] & 0xFF));
                                            ++i;
                                        }
                                        String CurrentName = currentName.toString();
                                        // Matching is by substring, so a set entry A keeps /A, /AE
                                        // and any other header containing it.
                                        if (matchesAnyName(CurrentName, realFont.excludedNames))
                                        {
                                            NameFound = true;
                                        }
                                        else
                                        {
                                            NameFound = false;
                                        }

                                        // The charstring bytes up to the entry terminator are
                                        // buffered only for a kept entry and skipped otherwise.
                                        while (!NumberParser.matchesAt(FontPrivateParts, i, BlockEndWord) && !NumberParser.matchesAt(FontPrivateParts, i, AlternativeBlockEndWord) && !NumberParser.matchesAt(FontPrivateParts, i, ArraySeparateEndCRWord) && !NumberParser.matchesAt(FontPrivateParts, i, ArraySeparateEndLFWord))
                                        {
                                            if (i >= FontPrivateParts.length)
                                            {
                                                throw new Type1Exception("Unexpected end of CharStrings data.");
                                            }
                                            if (NameFound)
                                            {
                                                CurrentBlock = ensureCapacity(CurrentBlock, CurrentBlockBufferPosition + 1);
                                                CurrentBlock[CurrentBlockBufferPosition++] = FontPrivateParts[i];
                                            }
                                            ++i;
                                        }
                                        if (NameFound)
                                        {
                                            // All four terminators are three bytes long, so the
                                            // same three-byte copy and the advance by
                                            // AlternativeBlockEndWord.length fit each of them.
                                            CurrentBlock = ensureCapacity(CurrentBlock, CurrentBlockBufferPosition + 3);
                                            CurrentBlock[CurrentBlockBufferPosition++] = FontPrivateParts[i];
                                            CurrentBlock[CurrentBlockBufferPosition++] = FontPrivateParts[i + 1];
                                            CurrentBlock[CurrentBlockBufferPosition++] = FontPrivateParts[i + 2];
                                        }

                                        i += AlternativeBlockEndWord.length;

                                        for (int j = 0; j < 2; j++)
                                        {
                                            if (NumberParser.matchesAt(FontPrivateParts, i, CarriageReturnWord) || NumberParser.matchesAt(FontPrivateParts, i, NewLineWord))
                                            {
                                                if (NameFound)
                                                {
                                                    CurrentBlock = ensureCapacity(CurrentBlock, CurrentBlockBufferPosition + 1);
                                                    CurrentBlock[CurrentBlockBufferPosition++] = FontPrivateParts[i];
                                                }
                                                ++i;
                                            }
                                        }
                                        // A dropped entry writes nothing, its header included.
                                        if (NameFound)
                                            result1.write(CurrentBlock, 0, CurrentBlockBufferPosition);
                                    }
                                    else
                                    {
                                        // Any byte outside an entry that does not start with a
                                        // slash, such as stray whitespace, is skipped and not
                                        // copied.
                                        ++i;
                                    }
                                }
                            }
                            else
                            {
                                result1.writeByte(FontPrivateParts[i]);
                            }
                        }
                    }
                    finally
                    {
                        result1.close();
                    }
                    // The subset replaces realFont's glyph data, and the encryption below reads it
                    // from there.
                    realFont.getGlyphData().data = charStringLinesStream.toArray();
                    // eexec encryption of the subset private data
                    EexecDecryptor cryptor = new EexecDecryptor(0);
                    byte[] result = new byte[realFont.getGlyphData().data.length];
                    // Type 1 eexec cipher: each cipher byte is the plain byte XOR the key's high
                    // byte, and the next key is (cipher + key) * 52845 + 22719 kept to 16 bits.
                    // For example plain 0x41 with high key byte 0x12 gives 0x53.
                    for (int j = 0; j < realFont.getGlyphData().data.length; j++)
                    {
                        char plainByte = (char)(realFont.getGlyphData().data[j] & 0xFF);
                        char cipher = (char)(plainByte ^ ((cryptor.key >> 8) & 0xFF));
                        cryptor.key = ((cipher & 0xFF) + cryptor.key) * 52845 + 22719 & 0xFFFF;
                        result[j] = (byte)cipher;
                    }

                    // Binary segment header in the PFB layout: marker 128, type 2, then the length
                    // as four little-endian bytes, so 1000 bytes give E8 03 00 00.
                    resultStreamBase.writeByte((byte)128);
                    resultStreamBase.writeByte((byte)2);
                    resultStreamBase.writeByte((byte)(result.length));
                    resultStreamBase.writeByte((byte)(result.length >> 8));
                    resultStreamBase.writeByte((byte)(result.length >> 16));
                    resultStreamBase.writeByte((byte)(result.length >> 24));
                    resultStreamBase.writeBytes(result);

                    // Copying of the original resumes at the first run of 64 zeros after the eexec
                    // start, or at the last byte when none is found.
                    i = eexecDataStart;
                    while (i < fontData.length - 1 && !NumberParser.matchesAt(fontData, i, FirstEexecZeroes))
                    {
                        i++;
                    }
                    // step back over a segment header that directly precedes the zeroes
                    if (NumberParser.matchesAt(fontData, i - 6, BlockDefinitionCode))
                    {
                        // The six bytes are the 128, 1 marker and a four-byte length, so stepping
                        // back keeps that header with the trailer.
                        i -= 6;
                    }
                    resultStreamBase.write(fontData, i, fontData.length - i);
                    // The break ends the outer copy loop so nothing after the trailer is written
                    // twice.
                    break;
                }
            }
        }
        finally
        {
            resultStreamBase.close();
        }
    }

    /**
     * Returns the same array when it already holds required bytes; otherwise a copy at least twice
     * as long, so 65535 bytes needing 65536 grow to 131070.
     */
    private static byte[] ensureCapacity(byte[] buffer, int required)
    {
        if (required <= buffer.length)
        {
            return buffer;
        }
        return java.util.Arrays.copyOf(buffer, Math.max(required, buffer.length * 2));
    }

    /**
     * True when any set entry occurs inside name as a substring; an empty set gives false.
     */
    private static boolean matchesAnyName(String name, StringSet names)
    {
        Iterator iterator = names.iterator();

        while(iterator.hasNext()) {
            String currentTerm = (String)iterator.next();
            if (name.indexOf(currentTerm) != -1) {
                return true;
            }
        }

        return false;
    }
}
