/* Stand-in for com.aspose.words.FieldCollection (outside word-processing engine): the fields of a range. */
package com.aspose.words;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FieldCollection implements Iterable<Field> {
    private final List<Field> fields;

    FieldCollection(List<Field> fields) {
        this.fields = fields;
    }

    @Override
    public Iterator<Field> iterator() {
        return new ArrayList<>(fields).iterator();
    }
}
