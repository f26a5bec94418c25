/*
 * Receives the pixel count passed to each RunFiller.fillRun call, including non-positive counts.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt;

public interface PixelListener {
    void onProgress(int progress);
}
