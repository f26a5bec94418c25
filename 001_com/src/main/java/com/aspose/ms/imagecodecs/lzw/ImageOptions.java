/*
 * Holds options shared by image operations: an enabled flag, a palette and a StreamProvider
 * quantizer, each freely settable.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentNullException2;

public abstract class ImageOptions {
    private boolean enabled;
    private Palette2 palette;
    private StreamProvider quantizer;

    protected ImageOptions() {
    }

    /**
     * The copy takes enabled and the same palette reference but leaves quantizer null; a null
     * source throws.
     */
    protected ImageOptions(ImageOptions isp) {
        if (isp == null) {
            throw new ArgumentNullException2("imageOptions");
        }
        this.enabled = isp.enabled;
        this.palette = isp.palette;
    }

    public StreamProvider getQuantizer() {
        return quantizer;
    }

    public void setQuantizer(StreamProvider value) {
        quantizer = value;
    }

    public Palette2 getPalette() {
        return palette;
    }

    public void setPalette(Palette2 value) {
        palette = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}
