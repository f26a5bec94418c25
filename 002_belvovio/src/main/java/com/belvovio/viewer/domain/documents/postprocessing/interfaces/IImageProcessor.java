/*
 * Contract for turning one page's image, given its page number, into a result image.
 */
package com.belvovio.viewer.domain.documents.postprocessing.interfaces;

import java.awt.image.BufferedImage;

public interface IImageProcessor {
    BufferedImage process(int page, BufferedImage image);
}
