/*
 * Stand-in for com.aspose.imaging.fileformats.svg.SvgResourceKeeperCallback (outside imaging engine):
 * the default SVG resource callback: images stay embedded, fonts are not
 * stored, the document is written as it is.
 */
package com.aspose.imaging.fileformats.svg;

public class SvgResourceKeeperCallback implements ISvgResourceKeeperCallback {
    public SvgResourceKeeperCallback() {
    }

    @Override
    public String onImageResourceReady(byte[] imageData, int imageType, String suggestedFileName, boolean[] useEmbeddedImage) {
        useEmbeddedImage[0] = true;
        return suggestedFileName;
    }

    @Override
    public void onFontResourceReady(FontStoringArgs args) {
        args.setFontStoreType(0);
    }

    @Override
    public String onSvgDocumentReady(byte[] htmlData, String suggestedFileName) {
        return null;
    }
}
