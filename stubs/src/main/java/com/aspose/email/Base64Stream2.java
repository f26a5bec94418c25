/* Stand-in for com.aspose.email.Base64Stream2 (email library internal): the writer for the "7bit"
   transfer encoding: data passes to the target stream unchanged (7bit content needs no coding). */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

class Base64Stream2 extends ByteStream
{
    private ByteStream target;

    public Base64Stream2(ByteStream target)
    {
        this.target = target;
    }

    public boolean canRead()
    {
        return false;
    }

    public boolean canSeek()
    {
        return false;
    }

    public boolean canWrite()
    {
        return target != null && target.canWrite();
    }

    public long getLength()
    {
        throw new UnsupportedOperationException();
    }

    public long getPosition()
    {
        throw new UnsupportedOperationException();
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

    public int read(byte[] buffer, int offset, int count)
    {
        throw new UnsupportedOperationException();
    }

    public void write(byte[] buffer, int offset, int count)
    {
        target.write(buffer, offset, count);
    }

    public void flush()
    {
        target.flush();
    }

    @Override
    protected void disposeResources(boolean disposing)
    {
        if (target != null)
        {
            target.flush();
            target = null;
        }
    }
}
