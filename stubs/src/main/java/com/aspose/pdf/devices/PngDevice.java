/* Stand-in for com.aspose.pdf.devices.PngDevice (outside pdf engine): a page as PNG. */
package com.aspose.pdf.devices;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import standin.PlainPages;

public class PngDevice extends ImageDevice {

    public PngDevice() {
        super(0, 0, null);
    }

    public PngDevice(Resolution resolution) {
        super(0, 0, resolution);
    }

    public PngDevice(int width, int height) {
        super(width, height, null);
    }

    public PngDevice(int width, int height, Resolution resolution) {
        super(width, height, resolution);
    }

    @Override
    void write(BufferedImage image, OutputStream destination) {
        PlainPages.writeImage(image, "png", -1, destination);
    }
}
