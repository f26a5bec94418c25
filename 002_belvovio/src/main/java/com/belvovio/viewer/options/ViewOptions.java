package com.belvovio.viewer.options;

import com.aspose.ms.System.StringExtensions;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides settings for view creation.
 */
public abstract class ViewOptions extends BaseViewOptions {

    private Map<Integer, Rotation> pageRotations;
    private Watermark watermark;

    /**
     * Returning watermark to be applied.
     */
    public final Watermark getWatermark() {
        return watermark;
    }

    /**
     * Sets watermark to be applied.
     *
     * @param value The watermark value.
     */
    public final void setWatermark(Watermark value) {
        watermark = value;
    }

    /**
     * Manually rotate a certain page.
     *
     * @param pageNumber Number of the page for rotation
     * @param rotation Rotation of the page on an angle.
     */
    public final void rotatePage(int pageNumber, Rotation rotation) {
        // Page numbers start at 1, so zero and negatives are rejected.
        if (pageNumber <= 0)
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "pageNumber"));

        // Each page can be rotated once per options instance. A second call for the same page
        // throws rather than replacing the rotation.
        if (getPageRotations().containsKey(pageNumber))
            throw new IllegalArgumentException(StringExtensions.format("Rotation for the page {0} already added.",
                    new Object[]{Integer.valueOf(pageNumber)}));

        getPageRotations().put(pageNumber, rotation);
    }

    /**
     * Gets the pages rotations dictionary.
     *
     * @return The pages rotations dictionary.
     */
    public Map<Integer, Rotation> getPageRotations(){
        // The map is created on first access, so callers of this getter can add entries to it
        // directly.
        if (pageRotations == null) {
            pageRotations = new HashMap<Integer, Rotation>();
        }
        return pageRotations;
    }

    /**
     * Check that the page rotations instance is initialized.
     * @return The page rotations instance is initialized.
     */
    public boolean isPageRotationsInitialized_Internal(){
        // Lets callers test for rotations without creating the map as a side effect.
        return pageRotations != null;
    }
    
}
