package com.aspose.email;

import com.aspose.email.ms.System.ArrayCopy;
import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.GcHelper;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.ms.System.IO.HostStream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;

/**
 * Parses MIME from a ByteStream through a fixed buffer. Bytes of a token that span a buffer refill
 * are collected in the accumulator.
 */
class MimeReader implements IDisposable
{
    private boolean disposed;
    private ByteStream stream;

    // Buffer used for reading stream
    private int bufferLength = 100 * 1024;
    private byte[] buffer;
    /**
     * Starts at -1 so that the first advance() lands on index 0.
     */
    private int position = -1;
    private HostStream accumulator;
    private int tokenStart;
    private boolean endReached;
    private String lineBreak;
    private byte current;

    /**
     * Initializes a new instance of the MimeReader class with provided data stream.
     * 
     * @param stream The stream of data to be parsed.
     */
    public MimeReader(ByteStream stream)
    {
        // Runs before the stream is validated or stored, so an override cannot use the stream.
        initialize();

        if (stream == null)
        {
            throw new IllegalArgumentException("stream");
        }
        if (!stream.canRead())
        {
            throw new UnsupportedOperationException("Stream does not support reading");
        }

        // A stream that has already been fully read is rewound and parsed from the start.
        if (stream.getPosition() == stream.getLength())
        {
            stream.seek(0L, 0);
        }

        this.stream = stream;
        // The buffer is never larger than the stream. After the read, bufferLength is the byte
        // count actually read, so an empty stream gives 0 and isAtEnd() is true.
        bufferLength = (int)Math.min(this.stream.getLength(), bufferLength);
        buffer = new byte[bufferLength];
        bufferLength = this.stream.read(buffer, 0, bufferLength);

        advance();

        // Must follow the first advance(), because skipBom inspects current.
        skipBom();

        while (current == ' ' || current == 9 || current == 13 || current == 10)
        {
            advance();
        }
    }

    /**
     * Custom initialization hook, executed in the beginning of the main constructor.
     */
    protected void initialize()
    {
    }

    /**
     * Value indicating end of stream reached.
     * 
     * @return True if no more data to read.
     */
    public final boolean isAtEnd()
    {
        // advance() sets bufferLength to 0 once the stream is exhausted.
        if (bufferLength == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * True if the final multipart boundary was already read.
     * 
     * @return The end reached.
     */
    public final boolean getEndReached()
    {
        return endReached;
    }

    public final void setEndReached(boolean value)
    {
        endReached = value;
    }

    public final String getLineBreak()
    {
        return lineBreak;
    }

    protected final byte getCurrent()
    {
        return current;
    }

    protected final int getPosition()
    {
        return position;
    }

    protected final int getTokenStart()
    {
        return tokenStart;
    }

    protected final void setTokenStart(int value)
    {
        tokenStart = value;
    }

    protected final HostStream getAccumulator()
    {
        return accumulator;
    }

    protected final void setAccumulator(HostStream value)
    {
        accumulator = value;
    }

    protected final byte[] getBuffer()
    {
        return buffer;
    }

    /**
     * Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
     */
    @Override
    public final void dispose()
    {
        release(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * Returns the bytes up to the next "--boundary" line, without that line or the break before
     * it, and sets endReached if it was "--boundary--". Returns null at end of data.
     */
    public final ByteStream readPart(byte[] boundary)
    {
        if (isAtEnd())
        {
            return null;
        }

        // Look for the boundary:
        // --example_boundary
        // ....line1....
        // ....line2....
        // --example_boundary
        // .........
        // --example_boundary--
        if (boundary == null || boundary.length == 0)
        {
            // With no boundary, the rest of the data forms a single part.
            return readRemaining();
        }

        endReached = false;
        accumulator = new HostStream();
        tokenStart = position;
        // Counts the line break and boundary bytes read after the part data, which are cut off at
        // the end. For example, "\r\n--abc--\r\n" counts 2+2+3+2+2 = 11.
        int crLfLen = 0;
        boolean loneBoundaryFound = true;

        while (true)
        {
            if (current != '\r' && current != '\n')
            {
                advance();
            }
            else
            {
                crLfLen = skipLineBreak();

                if (current == '-')
                {
                    // Check if this is the boundary
                    advance();
                    if (current == '-')
                    {
                        crLfLen += 2;
                        // Check to terminate the search loop
                        advance();
                        // Check if the boundary match
                        boolean match = true;
                        for (byte symbol : boundary)
                        {
                            if (current != symbol)
                            {
                                match = false;
                                break;
                            }
                            else
                            {
                                advance();
                            }
                        }
                        if (match)
                        {
                            crLfLen += boundary.length;

                            if (current == '-')
                            {
                                crLfLen++;
                                advance();
                                if (current == '-')
                                {
                                    crLfLen++;
                                    // Terminating boundary
                                    advance();
                                    endReached = true;
                                }
                            }

                            // Trailing CR-LF at the end can belong to the boundary. If CR-LF was not found, then
                            // the boundary is corrupted, end must not be set here!
                            int tail = skipLineBreak();
                            // A matched boundary counts only when a line break or the end of data
                            // follows it; otherwise scanning continues and the bytes stay in the
                            // part.
                            if (tail > 0 || isAtEnd())
                            {
                                crLfLen += tail;
                                break;
                            }
                        }
                        // else: Boundary is corrupted, end must not be set here!
                    }
                }
                else if (loneBoundaryFound)
                {
                    long accumulated = accumulator.getLength();
                    // Once per part: if a line break is the only thing collected so far, the part
                    // restarts after it so it does not begin with that break.
                    if (accumulated + position - tokenStart == crLfLen)
                    {
                        // Only the line break was collected so far, start the part anew
                        tokenStart = position;
                        accumulator = new HostStream();
                        loneBoundaryFound = false;
                    }
                }

                // That line was not a boundary, so its bytes remain part data.
                crLfLen = 0;
                endReached = false;
            }

            // Check if there is no more data
            if (this.bufferLength <= 0)
            {
                break;
            }
        }

        // Copy the collected data
        if (tokenStart < position)
        {
            // The bytes still in the buffer are appended after anything advance() has already
            // moved into the accumulator.
            accumulator.write(buffer, tokenStart, position - tokenStart);
        }
        // Strip CR-LF if any.
        if (crLfLen > 0 && accumulator.getLength() >= crLfLen)
        {
            // The length guard keeps the cut from going past the collected data.
            accumulator.setLength(accumulator.getLength() - crLfLen);
        }

        // Final bytes of the body, return the prepared buffer
        HostStream result = accumulator;
        // Cleared so that the next refill in advance() starts a new accumulator.
        accumulator = null;
        result.seek(0L, 0);
        return result;
    }

    /**
     * Attempts to directly parse header field.
     */
    public final NamedData readHeaderField()
    {
        // Returns null when no header name starts here, such as at the blank line that ends the
        // header block.
        endReached = false;
        String key = readHeaderName();
        if (StringHelper.isNullOrEmpty(key))
        {
            return null;
        }
        byte[] data = readHeaderValue();
        return new NamedData(key, data);
    }

    /**
     * Peeks into the input stream to check whether boundary is at the current position.
     * 
     * @param boundary The boundary to check.
     */
    public final boolean checkBoundary(byte[] boundary)
    {
        // Returns true only for an opening boundary, and never for the terminating form. The
        // position is restored in every case.
        int svpos = position;

        skipLineBreak();
        if (isAtEnd())
        {
            return false;
        }

        if (current == '-')
        {
            // Check if this is the boundary
            advance();
            if (current == '-')
            {
                // Check if the boundary match
                advance();
                boolean match = true;
                for (byte symbol : boundary)
                {
                    if (current != symbol)
                    {
                        match = false;
                        break;
                    }
                    else
                    {
                        advance();
                    }
                }

                if (match)
                {
                    if (current == '-')
                    {
                        advance();
                        if (current == '-')
                        {
                            // Terminating boundary
                            advance();
                            position = svpos;
                            return false;
                        }
                    }
                    else
                    {
                        // Original boundary
                        position = svpos;
                        return true;
                    }
                }
            }
        }

        // Stepping back one and calling advance() reloads current for the restored position.
        position = svpos - 1;
        advance();
        return false;
    }

    /**
     * Final step of detecting the boundary.
     * 
     * @param boundary
     */
    public final void readEndBoundary(byte[] boundary)
    {
        // Consumes the closing boundary line and sets endReached only for the "--boundary--" form.
        // A mismatch throws only when DefaultFlags.enabled.
        skipLineBreak();

        if (current == '-')
        {
            // Check if this is the boundary
            advance();
            if (current == '-')
            {
                boolean match = true;

                // Check if the boundary match
                advance();
                for (byte symbol : boundary)
                {
                    if (current != symbol)
                    {
                        match = false;
                        break;
                    }
                    else
                    {
                        advance();
                    }
                }

                if (match && current == '-')
                {
                    advance();
                    if (current == '-')
                    {
                        // Terminating boundary
                        advance();
                        endReached = true;
                    }
                }

                // Trailing CR-LF at the end can belong to the boundary. If CR-LF was not found, then
                // the boundary is corrupted, end must not be set here!
                skipLineBreak();

                if (!match && DefaultFlags.enabled)
                {
                    throw new FormatException("Multipart mime document has incorrect structure");
                }
            }
        }
    }

    /**
     * Only the first call disposes the stream; later calls do nothing.
     */
    protected void release(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
            {
                // Dispose managed codes
                stream.dispose();
            } // Dispose unmanaged code
            stream = null;
        }
        disposed = true;
    }

    /**
     * Consumes CR, LF or CRLF and returns the number of bytes consumed (0 to 2). lineBreak records
     * the sequence; for example, a lone LF gives "\n".
     */
    protected int skipLineBreak()
    {
        int len = 0;
        if (current == '\r' || current == '\n')
        {
            if (current == 13)
            {
                advance();
                len = 1;
                lineBreak = "\r";
            }
            else
            {
                lineBreak = "";
            }
            if (current == 10)
            {
                advance();
                len++;
                lineBreak = StringHelper.concat(lineBreak, "\n");
            }
        }
        return len;
    }

    protected void advance()
    {
        position++;
        // Before refilling, bytes from tokenStart to the buffer end go to the accumulator so the
        // current token survives; then position and tokenStart restart at 0.
        if (position >= bufferLength) // advance and end of buffer received, we need more data
        {
            // Copy the part of the current buffer which contains the data for this accumulation, the case
            // when there is no trailing boundary at the end of the body part
            HostStream acc;
            if (this.accumulator != null)
            {
                acc = this.accumulator;
            }
            else
            {
                this.accumulator = acc = new HostStream();
            }

            acc.write(buffer, tokenStart, bufferLength - tokenStart);
            position = 0;
            tokenStart = 0;

            // Read additional data only in case we are not at the end of stream
            if (this.stream.getPosition() < this.stream.getLength())
            {
                // bufferLength becomes the byte count actually read.
                this.bufferLength = this.stream.read(buffer, 0, bufferLength);
                current = buffer[0];
            }
            else
            {
                // A null buffer together with bufferLength 0 marks end of data, and current
                // becomes 0.
                this.bufferLength = 0;
                buffer = null;
                current = 0;
            }
        }
        else
        {
            current = buffer[position];
        }
    }

    /**
     * Reads all the bytes remaining in this entity and returns them as a stream.
     * 
     * @return The remaining bytes.
     */
    private ByteStream readRemaining()
    {
        skipLineBreak();

        if (isAtEnd())
        {
            return null;
        }

        HostStream stream = new HostStream();
        if (position < bufferLength)
        {
            // The unread tail of the current buffer comes first, then the rest of the stream.
            stream.write(buffer, position, bufferLength - position);
        }

        while (true)
        {
            bufferLength = this.stream.read(buffer, 0, bufferLength);

            if (bufferLength < 1)
            {
                break;
            }

            stream.write(buffer, 0, bufferLength);
        }

        stream.seek(0L, 0);
        return stream;
    }

    /**
     * Reads a header field name.
     */
    protected String readHeaderName()
    {
        // Is started here new header line?
        if ((isAtEnd() || (current & 0xFF) < 0x21 || (current & 0xFF) > 0x7E || current == ':') && (getCurrent() & 0xFF) != 0xFF)
        {
            if (DefaultFlags.enabled && (getCurrent() & 0xFF) > 0x7E)
            {
                throw new FormatException("The header name has an unexpected characters");
            }
            else if (isAtEnd() || (current & 0xFF) < 0x80)
            {
                return null;
            }
        }

        tokenStart = position;
        accumulator = null;
        int len = 0;
        while (!isAtEnd())
        {
            // A control byte, DEL or space restarts the name after it, so "X Subject:" yields
            // "Subject".
            if ((current & 0xFF) <= 0x1F || current == 0x7F || current == 0x20)
            {
                accumulator = null;
                tokenStart = position + 1;
            }

            advance();
            len++;

            // Stops on ':', which readHeaderValue then skips.
            if (current == ':')
            {
                break;
            }
        }

        // If we already have some data then use the accumulator, otherwise use simple append to buffer
        if (accumulator != null)
        {
            // A non-null accumulator means a refill happened inside the name.
            if (position > tokenStart)
            {
                accumulator.write(buffer, tokenStart, position - tokenStart);
            }

            byte[] bytes = accumulator.toArray();
            accumulator.close();

            return CodePage.UTF8.getString(bytes);
        }
        else
        {
            if (position == tokenStart)
            {
                return null;
            }
            else
            {
                return CodePage.UTF8.getString(buffer, tokenStart, position - tokenStart);
            }
        }
    }

    /**
     * Reads a header field value, including folded continuation lines.
     */
    private byte[] readHeaderValue()
    {
        // Skips the ':', any spaces and one tab. Folded lines (a break followed by space or tab)
        // stay in the value with their break bytes; only the final break, counted in handleBreak,
        // is excluded.
        if (isAtEnd())
        {
            return null;
        }

        // Jump through header name
        if (current == ':')
        {
            advance();
        }

        // Jump through whitespace
        while (current == 32)
        {
            advance();
        }

        // Jump through tab
        if (current == 9)
        {
            advance();
        }

        tokenStart = position;
        accumulator = null;
        int handleBreak = 0;

        while (true)
        {
            if (current == '\r' || current == '\n')
            {
                handleBreak = skipLineBreak();
                if (isAtEnd())
                {
                    break;
                }
                // A leading space or tab continues the same header value.
                if (current == ' ' || current == 9)
                {
                    // Not start of a new line
                    handleBreak = 0;
                }
                else
                {
                    break;
                }
            }
            if (isAtEnd())
            {
                break;
            }
            advance();
        }

        if (accumulator != null)
        {
            if (position - handleBreak > tokenStart)
            {
                accumulator.write(buffer, tokenStart, position - tokenStart - handleBreak);
            }
            else
            {
                // The refill came after part of the final break, so those break bytes are already
                // in the accumulator and are cut here.
                int remainingBreak = handleBreak - (position - tokenStart);
                if (remainingBreak > 0 && accumulator.getLength() >= remainingBreak)
                {
                    accumulator.setLength(accumulator.getLength() - remainingBreak);
                }
            }

            byte[] bytes = accumulator.toArray();
            accumulator.close();

            return bytes;
        }
        else if (position - handleBreak < tokenStart)
        {
            // Nothing but the line break was read
            return new byte[0];
        }

        // The value is the bytes from tokenStart up to the final line break.
        byte[] buffer = new byte[position - handleBreak - tokenStart];
        ArrayCopy.copy(this.buffer, tokenStart, buffer, 0, buffer.length);
        return buffer;
    }

    private void skipBom()
    {
        // Skips a UTF-8 byte order mark EF BB BF. A partial match consumes only the bytes that
        // matched.
        if ((current & 0xFF) == 0xEF)
        {
            advance();
            if ((current & 0xFF) == 0xBB)
            {
                advance();
                if ((current & 0xFF) == 0xBF)
                {
                    advance();
                }
            }
        }
    }
}
