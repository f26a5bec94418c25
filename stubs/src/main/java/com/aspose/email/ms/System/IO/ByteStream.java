/* Stand-in for com.aspose.email.ms.System.IO.ByteStream (email library internal): the abstract
   seekable byte stream the email code reads and writes (length, position, seek, read/write blocks and bytes, dispose),
   with bridges from and to java.io streams. */
package com.aspose.email.ms.System.IO;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class ByteStream implements java.io.Closeable
{
    // seek origins
    public static final int BEGIN = 0;
    public static final int CURRENT = 1;
    public static final int END = 2;

    private boolean endOfData;

    protected ByteStream()
    {
    }

    /** Marks that the source has no more data to give. */
    protected void setEndOfData(boolean value)
    {
        endOfData = value;
    }

    /** Called by a data pipeline when a step produced or used data; a plain stream notes nothing. */
    public void reportProgress()
    {
    }

    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long seek(long offset, int origin);

    public abstract void setLength(long value);

    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract void flush();

    /** The next byte as 0..255, or -1 at the end. */
    public int readByte()
    {
        byte[] one = new byte[1];
        return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
    }

    public void writeByte(byte value)
    {
        write(new byte[] { value }, 0, 1);
    }

    public long length()
    {
        return getLength();
    }

    public long position()
    {
        return getPosition();
    }

    public long seek(long offset)
    {
        return seek(offset, BEGIN);
    }

    /** A caller's java.io stream that receives the whole content of this stream when it is closed
        (PersonalStorage.create(OutputStream) builds the store in memory and attaches the caller's stream here). */
    public OutputStream outputStream;

    public void close()
    {
        publishToOutput();
        dispose(true);
    }

    /** Writes the whole content to the attached outputStream (once), if one is attached. */
    protected void publishToOutput()
    {
        if (outputStream != null)
        {
            OutputStream target = outputStream;
            outputStream = null;
            try
            {
                long length = getLength();
                seek(0, BEGIN);
                byte[] chunk = new byte[65536];
                long left = length;
                while (left > 0)
                {
                    int n = read(chunk, 0, (int) Math.min(chunk.length, left));
                    if (n <= 0)
                        break;
                    target.write(chunk, 0, n);
                    left -= n;
                }
                target.flush();
            }
            catch (java.io.IOException e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    /** Ends a content stream of a MIME writer (an empty body): the same as closing it. */
    public void finish()
    {
        close();
    }

    public void dispose()
    {
        close();
    }

    protected void dispose(boolean disposing)
    {
        disposeResources(disposing);
    }

    protected void disposeResources(boolean disposing)
    {
    }

    /** The bytes from the current position to the end. */
    public byte[] toByteArray()
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = read(buffer, 0, buffer.length)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Writes the whole stream (from its start) to a file; the position is kept. */
    public void saveToFile(String path)
    {
        long saved = getPosition();
        setPosition(0);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path))
        {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = read(buffer, 0, buffer.length)) > 0)
                out.write(buffer, 0, n);
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
        finally
        {
            setPosition(saved);
        }
    }

    /** A java.io view of this stream, reading from the current position. */
    public InputStream toInputStream()
    {
        final ByteStream self = this;
        return new InputStream()
        {
            @Override
            public int read()
            {
                return self.readByte();
            }

            @Override
            public int read(byte[] b, int off, int len)
            {
                if (len == 0)
                    return 0;
                int n = self.read(b, off, len);
                return n <= 0 ? -1 : n;
            }
        };
    }

    public OutputStream toOutputStream()
    {
        final ByteStream self = this;
        return new OutputStream()
        {
            @Override
            public void write(int b)
            {
                self.writeByte((byte) b);
            }

            @Override
            public void write(byte[] b, int off, int len)
            {
                self.write(b, off, len);
            }

            @Override
            public void flush()
            {
                self.flush();
            }
        };
    }

    /** Reads the whole java.io stream into a memory stream positioned at its start. */
    public static ByteStream fromInputStream(InputStream in)
    {
        if (in == null)
            return null;
        return Stream.wrap(in);
    }

    public static ByteStream fromJava(InputStream in)
    {
        return fromInputStream(in);
    }

    public static ByteStream fromStream(InputStream in)
    {
        return fromInputStream(in);
    }

    public static ByteStream wrap(InputStream in)
    {
        return fromInputStream(in);
    }

}
