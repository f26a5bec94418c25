/* Stand-in for com.aspose.pdf.devices.JpegDevice (outside pdf engine): a page as JPEG at a quality
 * of 1 to 100 (another value keeps the writer's default). */
package com.aspose.pdf.devices;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import standin.PlainPages;

public class JpegDevice extends ImageDevice {

    private final int quality;

    public JpegDevice(int quality) {
        this(0, 0, null, quality);
    }

    public JpegDevice(Resolution resolution, int quality) {
        this(0, 0, resolution, quality);
    }

    public JpegDevice(int width, int height) {
        this(width, height, null, -1);
    }

    public JpegDevice(int width, int height, Resolution resolution, int quality) {
        super(width, height, resolution);
        this.quality = quality;
    }

    @Override
    void write(BufferedImage image, OutputStream destination) {
        PlainPages.writeImage(image, "jpeg", quality, destination);
    }
}
