/*
 * Stand-in for com.aspose.imaging.fileformats.emf.EmfImage (outside imaging engine):
 * an EMF metafile. No served package draws EMF records, so it is one plain page of the size
 * its header gives (the bounds rectangle in device pixels), naming the metafile and its record count.
 */
package com.aspose.imaging.fileformats.emf;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageFormats;

public class EmfImage extends Image {
    public EmfImage(byte[] source) {
        this.source = source;
        this.fileFormat = FileFormat.Emf;
        int width = le32(source, 16) - le32(source, 8) + 1;
        int height = le32(source, 20) - le32(source, 12) + 1;
        int records = source.length >= 56 ? le32(source, 52) : 0;
        this.pages = ImageFormats.plainPage(width, height, "EMF metafile",
                width + " x " + height + " pixels, " + records + " records");
    }

    static int le32(byte[] d, int at) {
        return (d[at] & 0xFF) | (d[at + 1] & 0xFF) << 8 | (d[at + 2] & 0xFF) << 16 | (d[at + 3] & 0xFF) << 24;
    }
}
