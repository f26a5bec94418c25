/*
 * Plain mutable holder of a GUID, a count, a size and a delay; the two-argument constructor sets
 * count to 1 and size to 4, and dispose does nothing.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Disposable;

public final class FrameInfo implements Disposable
{
    public ImageGuid guid;
    public int count;
    public int size;
    public int delay;

    public FrameInfo()
    {
    }

    public FrameInfo(ImageGuid guid, int delay)
    {
        this.guid = guid;
        this.count = 1;
        this.size = 4;
        this.delay = delay;
    }

    @Override
    public final void dispose()
    {
    }
}
