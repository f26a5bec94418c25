/* Stand-in for com.aspose.pdf.internal.l65f.l0t (outside pdf engine): the iterator that
 * SourceCollection.iterator() gives; the viewer names this type. */
package com.aspose.pdf.internal.l65f;

import com.aspose.pdf.FontSource;

import java.util.Iterator;

public class l0t implements Iterator<FontSource> {

    private final Iterator<FontSource> inner;

    public l0t(Iterator<FontSource> inner) {
        this.inner = inner;
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public FontSource next() {
        return inner.next();
    }
}
