/* Stand-in for com.aspose.email.ms.System.IO.FileStream (email library internal): a ByteStream over
   a file (java.io.RandomAccessFile). Modes: 1 create-new, 2 create, 3 open, 4 open-or-create, 5 truncate, 6 append;
   access: 1 read, 2 write, 3 read-write. It is a Stream, as the callers hand it where a Stream goes; every operation works on
   the file. */
package com.aspose.email.ms.System.IO;

import java.io.File;
import java.io.RandomAccessFile;

public class FileStream extends Stream
{
    private RandomAccessFile file;
    private final int access;

    public FileStream(String path, int mode)
    {
        this(path, mode, mode == 6 ? 2 : 3);
    }

    public FileStream(String path, int mode, int access)
    {
        this.access = access;
        File f = new File(path);
        // Unlike .NET FileStream, this stub does not reject read access with create (2), truncate
        // (5) or append (6), or read-write append, where .NET throws ArgumentException. Such a
        // combination fails later inside RandomAccessFile or not at all.
        if (mode == 1 && f.exists())
            throw new IOException("The file '" + path + "' already exists.");
        if ((mode == 3 || mode == 5) && !f.exists())
            throw new FileNotFoundException("Could not find file", path);
        try
        {
            file = new RandomAccessFile(f, (access & 2) != 0 ? "rw" : "r");
            if (mode == 2 || mode == 5)
                file.setLength(0);
            if (mode == 6)
                file.seek(file.length());
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    private RandomAccessFile open()
    {
        // A closed file gives IllegalStateException here, where .NET FileStream gives
        // ObjectDisposedException.
        if (file == null)
            throw new IllegalStateException("Cannot access a closed file.");
        return file;
    }

    public boolean canRead()
    {
        return file != null && (access & 1) != 0;
    }

    public boolean canSeek()
    {
        return file != null;
    }

    public boolean canWrite()
    {
        return file != null && (access & 2) != 0;
    }

    public long getLength()
    {
        try
        {
            return open().length();
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public long getPosition()
    {
        try
        {
            return open().getFilePointer();
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void setPosition(long value)
    {
        seek(value, BEGIN);
    }

    public long seek(long offset, int origin)
    {
        try
        {
            // Any origin other than CURRENT or END counts as BEGIN, and append mode allows seeking
            // before the old end. .NET FileStream throws in both cases.
            long target = origin == CURRENT ? open().getFilePointer() + offset
                    : origin == END ? open().length() + offset : offset;
            open().seek(target);
            return target;
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void setLength(long value)
    {
        try
        {
            open().setLength(value);
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public int read(byte[] buffer, int offset, int count)
    {
        try
        {
            int n = open().read(buffer, offset, count);
            return n < 0 ? 0 : n;
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void write(byte[] buffer, int offset, int count)
    {
        try
        {
            open().write(buffer, offset, count);
        }
        catch (java.io.IOException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void flush()
    {
    }

    @Override
    public int readByte()
    {
        byte[] one = new byte[1];
        return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
    }

    @Override
    public void writeByte(byte value)
    {
        write(new byte[] { value }, 0, 1);
    }

    /** The whole file content. */
    @Override
    public byte[] toArray()
    {
        long saved = getPosition();
        seek(0, BEGIN);
        byte[] all = new byte[(int) getLength()];
        int done = 0;
        while (done < all.length)
        {
            int n = read(all, done, all.length - done);
            if (n <= 0)
                break;
            done += n;
        }
        seek(saved, BEGIN);
        return all;
    }

    @Override
    public byte[] getBuffer()
    {
        return toArray();
    }

    @Override
    public byte[] toByteArray()
    {
        return toArray();
    }

    @Override
    public byte[] getBytes()
    {
        return toArray();
    }

    @Override
    public void close()
    {
        disposeResources(true);
    }

    @Override
    public void dispose()
    {
        close();
    }

    @Override
    protected void disposeResources(boolean disposing)
    {
        if (file != null)
        {
            try
            {
                file.close();
            }
            catch (java.io.IOException e)
            {
                throw new IOException(e.getMessage(), e);
            }
            file = null;
        }
    }
}
