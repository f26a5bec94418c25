/*
 * Stand-in for com.aspose.psd.ImageOptionsBase (outside psd engine): the base
 * of the PSD save options.
 */
package com.aspose.psd;

public class ImageOptionsBase implements AutoCloseable {
    private String defaultReplacementFont;

    public void setDefaultReplacementFont(String value) {
        defaultReplacementFont = value;
    }

    public void dispose() {
    }

    @Override
    public void close() {
        dispose();
    }
}
