/* Stand-in for com.aspose.pdf.devices.ImageDevice (outside pdf engine): renders a page with PDFBox
 * at the device's resolution (150 dpi unless given), or scaled to its pixel size when one is given (drawn first at the
 * resolution when one is given too, for a finer picture), and writes the picture in the device's format. */
package com.aspose.pdf.devices;

import com.aspose.pdf.Page;
import com.aspose.pdf.RenderingOptions;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public abstract class ImageDevice {

    private final Resolution resolution;
    private final int width;
    private final int height;
    private final RenderingOptions renderingOptions = new RenderingOptions();

    ImageDevice(int width, int height, Resolution resolution) {
        this.width = width;
        this.height = height;
        this.resolution = resolution;
    }

    public RenderingOptions getRenderingOptions() {
        return renderingOptions;
    }

    public void process(Page page, OutputStream destination) {
        Resolution dpi = resolution != null ? resolution : new Resolution(width > 0 && height > 0 ? 0 : 150);
        write(page.render(dpi.x, dpi.y, width, height), destination);
    }

    abstract void write(BufferedImage image, OutputStream destination);
}
