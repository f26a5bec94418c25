/* Stand-in for com.aspose.email.DecodingReader (email library internal): the first stage of the
   text converters: reads bytes from a stream, decodes them with the current code page (a byte-order mark picks a Unicode
   one when detection is on) and hands the characters out through fillBuffer, followed by a '\0' end mark; consume drops what the reader has used. */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.encoding.IncrementalDecoder;

class DecodingReader extends EncodedByteSource
{
    private ByteStream input;
    private final boolean leaveOpen;
    private final boolean detectEncoding;
    private IncrementalDecoder decoder;
    private final byte[] bytes;
    private char[] chars;
    private int start;
    private int end;
    private boolean firstRead = true;

    public DecodingReader(ByteStream input, boolean leaveOpen, CodePage encoding, boolean detectEncoding, int bufferSize,
            int reserved, int readBufferSize, Object factory, Object transformer)
    {
        super(encoding);
        this.input = input;
        this.leaveOpen = leaveOpen;
        this.detectEncoding = detectEncoding;
        this.bytes = new byte[Math.max(readBufferSize, 1024)];
        this.chars = new char[Math.max(bufferSize, 1024)];
        this.decoder = encoding.getDecoder();
    }

    @Override
    protected void onEncodingChanged()
    {
        decoder = getEncoding().getDecoder();
    }

    /**
     * Adds decoded characters after the ones still unread. buffer gets the character array, offset the index of the
     * first unread character, length the end of the characters; the reader position (status) moves with a compaction.
     */
    public boolean fillBuffer(final char[][] buffer, final int[] offset, final int[] length, final int[] status)
    {
        if (start > 0)
        {
            int shift = start;
            System.arraycopy(chars, start, chars, 0, end - start);
            end -= shift;
            start = 0;
            length[0] = Math.max(0, length[0] - shift);
            status[0] = Math.max(0, status[0] - shift);
        }
        if (!finished)
        {
            int n = input.read(bytes, 0, bytes.length);
            if (n <= 0)
            {
                finished = true;
            }
            else
            {
                int from = 0;
                if (firstRead && detectEncoding)
                    from = detectPreamble(n);
                firstRead = false;
                int need = end + getEncoding().getMaxCharCount(n - from) + 2;
                if (need > chars.length)
                {
                    char[] grown = new char[Math.max(need, chars.length * 2)];
                    System.arraycopy(chars, 0, grown, 0, end);
                    chars = grown;
                }
                end += decoder.decode(bytes, from, n - from, chars, end);
            }
        }
        // the scanners read one character past the end: '\0' marks it
        chars[end] = '\0';
        buffer[0] = chars;
        offset[0] = start;
        status[0] = end;
        position = 0;
        return true;
    }

    private int detectPreamble(int n)
    {
        if (n >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF)
        {
            switchTo(CodePage.UTF8);
            return 3;
        }
        if (n >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE)
        {
            switchTo(CodePage.UTF16LE);
            return 2;
        }
        if (n >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF)
        {
            switchTo(CodePage.UTF16BE);
            return 2;
        }
        return 0;
    }

    private void switchTo(CodePage codePage)
    {
        if (!codePage.equals(getEncoding()))
        {
            setEncoding(codePage);
            setEncodingChanged(false);
        }
    }

    /** Characters pass unchanged; the whole range counts as transformed. */
    public int transformChunk(int offset, int length)
    {
        return length;
    }

    public void consume(int consumedLength)
    {
        start = Math.min(end, start + consumedLength);
    }

    @Override
    public void dispose()
    {
        if (input != null && !leaveOpen)
            input.close();
        input = null;
        super.dispose();
    }
}
