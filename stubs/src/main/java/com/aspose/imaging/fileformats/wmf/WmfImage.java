/*
 * Stand-in for com.aspose.imaging.fileformats.wmf.WmfImage (outside imaging engine):
 * a WMF metafile. No served package draws WMF records, so it is one plain page of the size
 * its placeable header gives (bounding box at its units per inch, shown at 96 dpi), naming the
 * metafile.
 */
package com.aspose.imaging.fileformats.wmf;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageFormats;

public class WmfImage extends Image {
    public WmfImage(byte[] source) {
        this.source = source;
        this.fileFormat = FileFormat.Wmf;
        int width = 0;
        int height = 0;
        if (source.length >= 16 && (source[0] & 0xFF) == 0xD7 && (source[1] & 0xFF) == 0xCD) {
            int left = le16(source, 6);
            int top = le16(source, 8);
            int right = le16(source, 10);
            int bottom = le16(source, 12);
            int inch = (source[14] & 0xFF) | (source[15] & 0xFF) << 8;
            double scale = inch > 0 ? 96.0 / inch : 1;
            width = (int) Math.round(Math.abs(right - left) * scale);
            height = (int) Math.round(Math.abs(bottom - top) * scale);
        }
        this.pages = ImageFormats.plainPage(width, height, "WMF metafile", source.length + " bytes");
    }

    private static int le16(byte[] d, int at) {
        return (short) ((d[at] & 0xFF) | (d[at + 1] & 0xFF) << 8);
    }
}
