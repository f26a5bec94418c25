/*
 * Carries a decoded BufferedImage; the reader info and settings arguments are accepted but not
 * kept.
 */
package com.aspose.ms.imageio;

import java.awt.image.BufferedImage;

public final class ImageHolder {

    public final BufferedImage image;

    public ImageHolder(BufferedImage bufferedImage, ReaderInfo readerInfo, ReaderSettings readerSettings) {
        this.image = bufferedImage;
    }
}
