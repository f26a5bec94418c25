package com.aspose.ms.codec;

import java.awt.Color;

/**
 * Callback receiving a rectangular region together with the colors loaded for it.
 */
public interface PixelConsumer {
    void accept(Rectangle2 region, Color[] pixels);
}
