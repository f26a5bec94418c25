/* Stand-in for com.aspose.ms.internal.imaging.codecs.ResolutionReader (outside runtime helper): the
   resolution stored in an image stream, read from the standard javax.imageio metadata (pixel size in millimetres); an empty array
   when the stream names none. The stream position is kept. */
package com.aspose.ms.internal.imaging.codecs;

import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.NodeList;

public final class ResolutionReader {
    private ResolutionReader() {
    }

    /** {dpiX, dpiY}, or an empty array. */
    public static float[] resolutionFromInput(ImageInputStream stream) {
        if (stream == null) {
            return new float[0];
        }
        try {
            stream.mark();
            try {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
                if (!readers.hasNext()) {
                    return new float[0];
                }
                ImageReader reader = readers.next();
                try {
                    reader.setInput(stream, true, false);
                    IIOMetadata meta = reader.getImageMetadata(0);
                    if (meta == null || !meta.isStandardMetadataFormatSupported()) {
                        return new float[0];
                    }
                    IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree("javax_imageio_1.0");
                    float x = pixelSize(root, "HorizontalPixelSize");
                    float y = pixelSize(root, "VerticalPixelSize");
                    return x > 0 && y > 0 ? new float[]{25.4f / x, 25.4f / y} : new float[0];
                } finally {
                    reader.dispose();
                }
            } finally {
                stream.reset();
            }
        } catch (IOException | RuntimeException e) {
            return new float[0];
        }
    }

    private static float pixelSize(IIOMetadataNode root, String name) {
        NodeList nodes = root.getElementsByTagName(name);
        if (nodes.getLength() == 0) {
            return -1;
        }
        try {
            return Float.parseFloat(((IIOMetadataNode) nodes.item(0)).getAttribute("value"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
