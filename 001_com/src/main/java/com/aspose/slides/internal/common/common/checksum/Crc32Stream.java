/*
 * A Stream wrapper that passes every byte read or written through a Crc32 and exposes that
 * object's running count and checksum. The count also serves as the stream position, and seeking
 * or setting the length throws. An optional length caps reads: once the count reaches it, read
 * returns 0. leaveOpen decides whether close also closes the inner stream.
 */
package com.aspose.slides.internal.common.common.checksum;

import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.streams.Stream;

public class Crc32Stream extends Stream implements Disposable
{
    /**
     * The sentinel -99 means no length cap; public constructors that take a length reject negative
     * values.
     */
    private static long UNSET_LENGTH = -99;
    Stream inner;

    private Crc32 crc;

    private long length = UNSET_LENGTH;
    private boolean leaveOpen;

    public Crc32Stream(Stream input)
    {
        // With this constructor, closing does not close the inner stream.
        this(true, UNSET_LENGTH, input, null);
    }

    public Crc32Stream(Stream input, boolean leaveOpen)
    {
        this(leaveOpen, UNSET_LENGTH, input, null);
    }

    public Crc32Stream(Stream input, long length)
    {
        this(true, length, input, null);
        // The check can only run after the this(...) call, because Java requires that call to come
        // first.
        if (length < 0)
        {
            throw new IllegalArgumentException("length");
        }
    }

    public Crc32Stream(Stream input, long length, boolean leaveOpen)
    {
        this(leaveOpen, length, input, null);
        if (length < 0)
        {
            throw new IllegalArgumentException("length");
        }
    }

    /**
     * A supplied Crc32 keeps its earlier count, and the length cap is measured against that total.
     */
    public Crc32Stream(Stream input, long length, boolean leaveOpen, Crc32 crc)
    {
        this(leaveOpen, length, input, crc);
        if (length < 0)
        {
            throw new IllegalArgumentException("length");
        }
    }

    private Crc32Stream(boolean leaveOpen, long length, Stream inner, Crc32 crc)
    {
        this.inner = inner;
        // With no Crc32 given, a new one uses the default polynomial without bit reflection.
        this.crc = crc != null ? crc : new Crc32();
        this.length = length;
        this.leaveOpen = leaveOpen;
    }

    /**
     * The count includes bytes both read and written through this stream.
     */
    public long getCount()
    {
        return this.crc.getCount();
    }

    public int getChecksum()
    {
        return this.crc.getValue();
    }

    public boolean isLeaveOpen()
    {
        return leaveOpen;
    }

    public void setLeaveOpen(boolean value)
    {
        leaveOpen = value;
    }

    public int read(byte[] buffer, int start, int byteCount)
    {
        int bytesRead = 0;
        int bytesRequested = byteCount;

        // For example, with length 100, count 90 and byteCount 50, only 10 bytes are requested.
        if (length != UNSET_LENGTH)
        {
            // how much is left?

            if (!(this.crc.getCount() < this.length))
            {
                return 0;
            }
            else
            {
                long leftToRead = this.length - this.crc.getCount();

                if (leftToRead < byteCount)
                    bytesRequested = (int)leftToRead;
            }
        }


        bytesRead = this.inner.read(buffer, start, bytesRequested);

        // Only a positive result is checksummed, so 0 or a negative end marker leaves the CRC
        // unchanged.
        if (bytesRead > 0)
            this.crc.updateBytes(buffer, start, bytesRead);

        return bytesRead;
    }

    public void write(byte[] buffer, int start, int byteCount)
    {
        // Writes update the CRC before forwarding the data, and the length cap does not apply to
        // them.
        if (byteCount > 0)
            this.crc.updateBytes(buffer, start, byteCount);

        this.inner.write(buffer, start, byteCount);
    }

    public boolean canRead()
    {
        return this.inner.canRead();
    }

    public boolean canWrite()
    {
        return false;
    }

    public boolean canSeek()
    {
        return this.inner.canSeek();
    }

    public void flush()
    {
        this.inner.flush();
    }

    public long getLength()
    {
        if (this.length == UNSET_LENGTH)
        {
            return this.inner.getLength();
        }
        else
        {
            return this.length;
        }
    }

    /**
     * Reports the number of checksummed bytes, not the position of the inner stream.
     */
    public long getPosition()
    {
        return this.crc.getCount();
    }

    public void setPosition(long value)
    {
        throw new UnsupportedOperationException();
    }

    public long seek(long offset, int origin)
    {
        throw new UnsupportedOperationException();
    }

    public void setLength(long value)
    {
        throw new UnsupportedOperationException();
    }

    public void dispose()
    {
        close();
    }

    @Override
    public void close()
    {
        // The base close runs first; the inner stream closes only when leaveOpen is false.
        super.close();
        if (!this.leaveOpen)
            this.inner.close();
    }

}
