/*
 * Stand-in for com.aspose.imaging.fileformats.svg.ISvgResourceKeeperCallback (outside imaging engine):
 * the callback an SVG save hands its images, fonts and finished document to.
 */
package com.aspose.imaging.fileformats.svg;

public interface ISvgResourceKeeperCallback {
    String onImageResourceReady(byte[] imageData, int imageType, String suggestedFileName, boolean[] useEmbeddedImage);

    void onFontResourceReady(FontStoringArgs args);

    String onSvgDocumentReady(byte[] htmlData, String suggestedFileName);
}
