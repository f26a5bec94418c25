/*
 * Stand-in for com.aspose.cad.imageoptions.PngOptions (outside cad engine, not in the first commit):
 * the PNG save options of the CAD engine.
 */
package com.aspose.cad.imageoptions;

import com.aspose.cad.ImageOptionsBase;

public class PngOptions extends ImageOptionsBase {
}
