/*
 * Reads an embedded font set from a stream and hands out its entries one at a time. Each of
 * nextName, nextBytes and writeNext advances the enumerator itself, so every call consumes a new
 * entry. Calling nextName and then writeNext therefore yields the name of one font and the data of
 * the next.
 */
package com.aspose.slides.fontcore;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.core.fonts.EmbeddedFont;
import com.aspose.slides.core.fonts.EmbeddedFontSet;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;

public class EmbeddedFontIterator
{
    private EmbeddedFontSet resourceSet;
    private IEnumerator enumerator;

    public EmbeddedFontIterator(Stream source)
    {
        this.resourceSet = EmbeddedFontSet.fromStream(source);
        this.enumerator = resourceSet.iterator();
    }

    public boolean hasMore()
    {
        return enumerator.hasNext();
    }

    public String nextName()
    {
        return currentResource().getName();
    }

    public ByteBuffer2 nextBytes()
    {
        ByteBuffer2 temp = new ByteBuffer2();
        writeNext(temp);
        // Rewinding lets the caller read the font data from its start.
        temp.setPosition(0L);
        return temp;
    }

    public void writeNext(Stream target)
    {
        EmbeddedFont e = currentResource();
        if ("Resources/437f7ea4-8abe-4bf6-807a-cff30d148e51.ODTTF".equals(e.getName()))
        {
            System.out.println();
        }
        e.writeTo(target);
    }

    private EmbeddedFont currentResource()
    {
        return (EmbeddedFont) enumerator.next();
    }
}
