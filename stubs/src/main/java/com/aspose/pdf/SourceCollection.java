/* Stand-in for com.aspose.pdf.SourceCollection (outside pdf engine): the font sources of
 * FontRepository; changing it makes the repository look again. */
package com.aspose.pdf;

import com.aspose.pdf.internal.l65f.l0t;

import java.util.ArrayList;
import java.util.List;

public class SourceCollection implements Iterable<FontSource> {

    private final List<FontSource> sources = new ArrayList<>();

    SourceCollection() {
        sources.add(new SystemFontSource());
    }

    public synchronized void add(FontSource source) {
        sources.add(source);
        FontRepository.forget();
    }

    public synchronized void clear() {
        sources.clear();
        FontRepository.forget();
    }

    synchronized List<FontSource> snapshot() {
        return new ArrayList<>(sources);
    }

    @Override
    public l0t iterator() {
        return new l0t(snapshot().iterator());
    }
}
