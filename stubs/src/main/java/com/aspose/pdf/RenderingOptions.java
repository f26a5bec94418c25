/* Stand-in for com.aspose.pdf.RenderingOptions (outside pdf engine; the value of
 * getRenderingOptions of the devices): rendering switches. PDFBox renders with its own settings, so they are kept only. */
package com.aspose.pdf;

public class RenderingOptions {

    private boolean useFontHinting;
    private String defaultFontName;
    private boolean interpolationHighQuality;
    private boolean useNewImagingEngine;
    private boolean barcodeOptimization;

    public void setUseFontHinting(boolean value) {
        useFontHinting = value;
    }

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }

    public void setInterpolationHighQuality(boolean value) {
        interpolationHighQuality = value;
    }

    public void setUseNewImagingEngine(boolean value) {
        useNewImagingEngine = value;
    }

    public void setBarcodeOptimization(boolean value) {
        barcodeOptimization = value;
    }
}
