/* Stand-in for com.aspose.slides.SlideCollection (outside presentation engine): the slides of a presentation. */
package com.aspose.slides;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlideCollection implements ISlideCollection {
    final List<ISlide> slides = new ArrayList<>();

    @Override
    public ISlide get_Item(int index) {
        return slides.get(index);
    }

    @Override
    public int size() {
        return slides.size();
    }

    @Override
    public Iterator<ISlide> iterator() {
        return new ArrayList<>(slides).iterator();
    }
}
