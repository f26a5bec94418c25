/*
 * Lists output resolutions by DPI, 0 meaning the document's own, and buckets each into a
 * slide-picture index.
 */
package com.belvovio.viewer.options;

/**
 * Resolution options.
 */
public enum Resolution
{

    /**
     * DPI330 resolution.
     */
    DPI_330(330),

    /**
     * DPI220 resolution.
     */
    DPI_220(220), 

    /**
     * DPI150 resolution.
     */
    DPI_150(150),

    /**
     * DPI96 resolution.
     */
    DPI_96(96),

    /**
     * DPI72 resolution.
     */
    DPI_72(72),

    /**
     * Document resolution.
     */
    DOCUMENT_RESOLUTION(0);

    private final int _value;

    Resolution(int value) {
        this._value = value;
    }

    public int getValue() {
        return _value;
    }

    /**
     * Higher DPI yields a lower index: 330 and up gives 0, 220 to 329 gives 1, 150 to 219 gives 2,
     * 96 to 149 gives 3, 1 to 95 gives 4; DOCUMENT_RESOLUTION's 0 matches no band and gives 5.
     */
    public int getSlidesPicturesResolution() {

        int optionResolutionValue =  this.getValue();

        if (optionResolutionValue > 0 && optionResolutionValue < 96) {
            return 4;
        }

        if (optionResolutionValue >= 96 && optionResolutionValue < 150) {
            return 3;
        }

        if (optionResolutionValue >= 150 && optionResolutionValue < 220) {
            return 2;
        }

        if (optionResolutionValue >= 220 && optionResolutionValue < 330) {
            return 1;
        }

        if (optionResolutionValue >= 330) {
            return 0;
        }

        return 5;

    }
}
