/*
 * Holds one presentation resolution, defaulting to DOCUMENT_RESOLUTION; the setter stores any
 * value unchecked.
 */
package com.belvovio.viewer.options;

public class PresentationOptions {
    private Resolution resolution = Resolution.DOCUMENT_RESOLUTION;

    public Resolution getResolution() {
        return this.resolution;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

}
