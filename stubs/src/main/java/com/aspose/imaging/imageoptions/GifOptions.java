/*
 * Stand-in for com.aspose.imaging.imageoptions.GifOptions (outside imaging engine):
 * the GIF save options.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;

public class GifOptions extends ImageOptionsBase {
}
