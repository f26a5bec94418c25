/* Stand-in for com.aspose.email.StringInput (email library internal; a ByteSource,
   as HtmlTokenizer/TextScanner take it): a character source over text
   held in memory - the markup a converter re-reads (a style attribute, a CSS block) is written into it and the tokenizer
   reads it back. The text is handed out in one piece; text written later is handed out on the next read. */
package com.aspose.email;

public class StringInput extends ByteSource implements CharSink
{
    private char[] data;
    private int count;
    private final int maxLength;

    public StringInput(String text)
    {
        this.maxLength = Integer.MAX_VALUE;
        setText(text);
    }

    /** An empty input that keeps at most maxLength characters (longer writes are cut). */
    public StringInput(int maxLength)
    {
        this.maxLength = maxLength;
        this.data = new char[Math.min(Math.max(maxLength, 16), 4096)];
    }

    public void setText(String text)
    {
        clear();
        write(text);
    }

    public void write(String text)
    {
        if (text == null)
            return;
        int n = Math.min(text.length(), maxLength - count);
        if (n <= 0)
            return;
        ensure(count + n);
        text.getChars(0, n, data, count);
        count += n;
        finished = false;
    }

    public void write(char[] chars, int offset, int length)
    {
        int n = Math.min(length, maxLength - count);
        if (n <= 0)
            return;
        ensure(count + n);
        System.arraycopy(chars, offset, data, count, n);
        count += n;
        finished = false;
    }

    private void ensure(int size)
    {
        if (data == null)
            data = new char[Math.max(size, 16)];
        else if (data.length < size)
            data = java.util.Arrays.copyOf(data, Math.max(size, data.length * 2));
    }

    public void clear()
    {
        count = 0;
        position = 0;
        finished = false;
        if (data == null)
            data = new char[16];
    }

    public boolean isEmpty()
    {
        return count == 0;
    }

    public int length()
    {
        return count;
    }

    @Override
    public String toString()
    {
        return new String(data, 0, count);
    }

    /** buffer/offset/length/status: the buffer, the token start, the read position and the end of the data. */
    @Override
    public boolean fillBuffer(final char[][] buffer, final int[] offset, final int[] length, final int[] status)
    {
        if (buffer[0] != data)
        {
            buffer[0] = data;
            offset[0] = 0;
            length[0] = 0;
            status[0] = count;
            return count != 0 || !finished ? markRead(count != 0) : false;
        }
        if (status[0] < count)
        {
            status[0] = count;
            return true;
        }
        finished = true;
        return false;
    }

    private boolean markRead(boolean any)
    {
        if (!any)
            finished = true;
        return any;
    }

    @Override
    public int transformChunk(int offset, int length)
    {
        return length;
    }

    @Override
    public void consume(int consumedLength)
    {
        position += consumedLength;
    }

    // CharSink: markup text written into the input (an attribute value copied for re-reading).
    @Override
    public void writeChar(int codePoint)
    {
        write(new String(Character.toChars(codePoint)));
    }

    @Override
    public void writeChars(char[] data, int index, int count)
    {
        write(data, index, count);
    }

    @Override
    public boolean isComplete()
    {
        return count >= maxLength;
    }
}
