/* Stand-in for com.aspose.slides.ShapeCollection (outside presentation engine): the shapes of a slide; removing one removes it from the drawn slide. */
package com.aspose.slides;

import java.util.ArrayList;
import java.util.List;

public class ShapeCollection {
    final List<IShape> shapes = new ArrayList<>();
    private final org.apache.poi.sl.usermodel.Sheet<?, ?> poiSheet;

    ShapeCollection(org.apache.poi.sl.usermodel.Sheet<?, ?> poiSheet) {
        this.poiSheet = poiSheet;
    }

    public IShape get_Item(int index) {
        return shapes.get(index);
    }

    public int size() {
        return shapes.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void remove(IShape shape) {
        if (shapes.remove(shape) && poiSheet != null && shape instanceof AutoShape && ((AutoShape) shape).poiShape != null) {
            ((org.apache.poi.sl.usermodel.Sheet) poiSheet).removeShape(((AutoShape) shape).poiShape);
        }
    }
}
