/* Stand-in for com.aspose.slides.ISlide (outside presentation engine): one slide. */
package com.aspose.slides;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public interface ISlide {
    boolean getHidden();

    int getSlideNumber();

    Presentation getPresentation();

    ShapeCollection getShapes();

    BufferedImage getThumbnail(Dimension size);

    void renderToGraphics(IRenderingOptions options, Graphics2D graphics, Dimension size);
}
