/*
 * Stand-in for com.aspose.psd.imageoptions.PngOptions (outside psd engine):
 * the PNG options of the PSD engine.
 */
package com.aspose.psd.imageoptions;

import com.aspose.psd.ImageOptionsBase;

public class PngOptions extends ImageOptionsBase {
}
