package com.aspose.ms.codec;

/**
 * Callback taking a rectangle to process; ColorBuffer's RegionLoader implements it to read pixels.
 */
public interface RegionHandler {
    void handle(Rectangle2 region);
}
