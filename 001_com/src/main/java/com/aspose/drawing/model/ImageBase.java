package com.aspose.drawing.model;

/**
 * Base class for images.
 */
public abstract class ImageBase extends Tagged {

    Matrix settings;

    /**
     * Base image settings.
     * <p>&nbsp;</p>
     */
    public final Matrix getSettings() {
        // Created lazily on first read, so this never returns null, even after setSettings(null).
        return settings == null ? (settings = new Matrix()) : settings;
    }

    public final void setSettings(Matrix value) {
        settings = value;
    }

    int frameIndex;

    /**
     * Frame of animated image
     * <p>&nbsp;</p>
     */
    public final int getFrameIndex() {
        return frameIndex;
    }

    protected ImageBase(int platformId)

    {
        super(2);
        frameIndex = 0;
    }

}
