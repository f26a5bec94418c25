/*
 * Stand-in for com.aspose.imaging.fileformats.djvu.DjvuImage (outside imaging engine):
 * a DjVu document. No served package decodes DjVu, so its pages are plain pages: each
 * FORM:DJVU page chunk of the file is found and its INFO chunk gives the page size and resolution.
 */
package com.aspose.imaging.fileformats.djvu;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageFormats;
import com.aspose.imaging.coreexceptions.ImageLoadException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import standin.PlainPages;

public class DjvuImage extends Image implements IMultipageImage {
    public DjvuImage(byte[] source) {
        this.source = source;
        this.fileFormat = FileFormat.Djvu;
        this.pages = new ArrayList<>();
        byte[] info = "DJVUINFO".getBytes(StandardCharsets.US_ASCII);
        int at = ImageFormats.indexOf(source, info, 0, source.length);
        while (at >= 0 && at + 16 <= source.length) {
            int width = (source[at + 12] & 0xFF) << 8 | (source[at + 13] & 0xFF);
            int height = (source[at + 14] & 0xFF) << 8 | (source[at + 15] & 0xFF);
            int dpi = at + 20 <= source.length ? (source[at + 19] & 0xFF) << 8 | (source[at + 18] & 0xFF) : 0;
            int number = pages.size() + 1;
            pages.add(new PlainPages.Page(width, height, PlainPages.wrap("DjVu page " + number
                    + " (" + width + " x " + height + " pixels" + (dpi > 0 ? ", " + dpi + " dpi" : "") + ")", 90), null));
            at = ImageFormats.indexOf(source, info, at + 8, source.length);
        }
        if (pages.isEmpty()) {
            throw new ImageLoadException("Image loading failed: the DjVu file holds no page.");
        }
    }

    @Override
    public Image[] getPages() {
        return pageImages();
    }
}
