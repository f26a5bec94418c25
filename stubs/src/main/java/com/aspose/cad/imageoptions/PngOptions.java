/*
 * Stand-in for com.aspose.cad.imageoptions.PngOptions (outside cad engine):
 * the PNG save options of the CAD engine.
 */
package com.aspose.cad.imageoptions;

import com.aspose.cad.ImageOptionsBase;

public class PngOptions extends ImageOptionsBase {
}
