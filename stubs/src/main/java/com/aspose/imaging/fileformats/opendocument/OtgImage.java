/*
 * Stand-in for com.aspose.imaging.fileformats.opendocument.OtgImage (outside imaging engine):
 * an OpenDocument drawing template. The zip is read for real: the page size from
 * styles.xml (fo:page-width/height) and the text of content.xml go on one plain page; the shapes are
 * not drawn.
 */
package com.aspose.imaging.fileformats.opendocument;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageFormats;

public class OtgImage extends Image {
    public OtgImage(byte[] source) {
        this.source = source;
        this.fileFormat = FileFormat.Otg;
        this.pages = ImageFormats.openDocumentPages(source, "OpenDocument drawing template");
    }
}
