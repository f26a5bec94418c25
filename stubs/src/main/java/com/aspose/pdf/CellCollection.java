/* Stand-in for com.aspose.pdf.CellCollection (outside pdf engine): the text cells of a row. */
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class CellCollection {

    final List<String> texts = new ArrayList<>();
    final List<Float> sizes = new ArrayList<>();

    public void add(String text, TextState state) {
        texts.add(text == null ? "" : text);
        sizes.add(state == null ? 10f : state.fontSize);
    }
}
