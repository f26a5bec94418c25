package com.belvovio.viewer.options;

/** Image quality */
public enum ImageQuality
{
    /** Low quality image */
    LOW(96),

    /** Medium quality image */
    MEDIUM(198),

    /** High quality image */
    HIGH(300);

    /**
     * The values rise with the level: LOW is 96, MEDIUM is 198 and HIGH is 300.
     */
    private final int mImageQuality;

    /**
     * Gets the image quality as integer.
     */
    public int getImageQuality()
    {
        return mImageQuality;
    }

    ImageQuality(int imageQuality)
    {
        this.mImageQuality = imageQuality;
    }
}
