/* Stand-in for com.aspose.words.SectionCollection (outside word-processing engine): the sections of a document. */
package com.aspose.words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SectionCollection implements Iterable<Section> {
    private final List<Section> sections;

    SectionCollection(List<Section> sections) {
        this.sections = sections;
    }

    public int getCount() {
        return sections.size();
    }

    /**
     * Negative indexes throw here; Aspose.Words counts them from the end.
     */
    public Section get(int index) {
        return sections.get(index);
    }

    public Section[] toArray() {
        return sections.toArray(new Section[0]);
    }

    @Override
    public Iterator<Section> iterator() {
        return new ArrayList<>(sections).iterator();
    }
}
