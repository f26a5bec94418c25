/*
 * Stand-in for com.aspose.imaging.imageoptions.SvgOptions (outside imaging engine):
 * the SVG save options: the resource callback is used.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.fileformats.svg.ISvgResourceKeeperCallback;

public class SvgOptions extends ImageOptionsBase {
    private ISvgResourceKeeperCallback callback;

    public ISvgResourceKeeperCallback getCallback() {
        return callback;
    }

    public void setCallback(ISvgResourceKeeperCallback value) {
        callback = value;
    }
}
