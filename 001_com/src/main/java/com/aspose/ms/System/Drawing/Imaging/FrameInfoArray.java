/*
 * Wraps a FrameInfo array whose slots start null; the no-argument constructor makes room for one
 * entry, and dispose does nothing.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Disposable;

public final class FrameInfoArray implements Disposable
{
    public FrameInfo[] frames;

    public FrameInfoArray()
    {
        this.frames = new FrameInfo[1];
    }

    public FrameInfoArray(int count)
    {
        this.frames = new FrameInfo[count];
    }

    @Override
    public final void dispose()
    {
    }
}
