/* Stand-in for com.aspose.ms.imageio.jpeg.JpegImageWriter (outside runtime helper): the JPEG writer, handed on
   to the javax.imageio plug-in for "jpeg"; JPEG has no alpha, so an image with alpha is written with its colour values only. */
package com.aspose.ms.imageio.jpeg;

import com.aspose.ms.imageio.PluginImageWriter;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;

public final class JpegImageWriter extends PluginImageWriter {

    public JpegImageWriter(Object originatingProvider) {
        super("jpeg");
    }

    private static IIOImage withoutAlpha(IIOImage image) {
        RenderedImage r = image.getRenderedImage();
        if (!(r instanceof BufferedImage) || !((BufferedImage) r).getColorModel().hasAlpha()) {
            return image;
        }
        BufferedImage src = (BufferedImage) r;
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        int[] row = new int[src.getWidth()];
        for (int y = 0; y < src.getHeight(); y++) {
            src.getRGB(0, y, src.getWidth(), 1, row, 0, src.getWidth());
            rgb.setRGB(0, y, src.getWidth(), 1, row, 0, src.getWidth());
        }
        return new IIOImage(rgb, image.getThumbnails(), null);
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        super.write(streamMetadata, withoutAlpha(image), param);
    }

    @Override
    public void writeToSequence(IIOImage image, ImageWriteParam param) throws IOException {
        super.writeToSequence(withoutAlpha(image), param);
    }
}
