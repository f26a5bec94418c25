/*
 * Keeps MultiImage objects in an ObjectList and offers add, indexed get, clear, size and iteration
 * over them. getActiveFrame always returns the first stored image.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.Collections.ObjectList;

import java.util.Iterator;

public final class ImageCollection implements Iterable<MultiImage>
{
    private final ObjectList list = new ObjectList();

    public final int size()
    {
        return list.size();
    }

    @Override
    public final Iterator<MultiImage> iterator()
    {
        return list.iterator_2();
    }

    public final void add(MultiImage multiImage)
    {
        list.addItem(multiImage);
    }

    public final void clear()
    {
        list.clear();
    }

    public final MultiImage get(int index)
    {
        // The cast holds because add is the only way items enter the private list, and it accepts
        // only MultiImage.
        return (MultiImage)list.get_Item(index);
    }

    private int position = 0;

    /** The frame in use: the first one. */
    public final MultiImage getActiveFrame()
    {
        return first();
    }

    public final MultiImage first()
    {
        // Throws ArgumentException2 on an empty collection rather than returning null.
        int i = 0;
        if (i < list.size())
        {
            return (MultiImage)list.get_Item(i);
        }
        throw new ArgumentException2("Position is out of range!");
    }
}
