/* Stand-in for com.aspose.slides.AutoShape (outside presentation engine): one shape of a slide as POI read it: its text and where it sits. */
package com.aspose.slides;

import java.awt.geom.Rectangle2D;

public class AutoShape implements IShape {
    final org.apache.poi.sl.usermodel.Shape<?, ?> poiShape;
    final String text;
    final Rectangle2D anchor;

    AutoShape(org.apache.poi.sl.usermodel.Shape<?, ?> poiShape, String text, Rectangle2D anchor) {
        this.poiShape = poiShape;
        this.text = text == null ? "" : text;
        this.anchor = anchor;
    }

    @Override
    public boolean getHidden() {
        return false;
    }

    /** The plain stand-in keeps every placeholder it reads. */
    @Override
    public IPlaceholder getPlaceholder() {
        return null;
    }
}
