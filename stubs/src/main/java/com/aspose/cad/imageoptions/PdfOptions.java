/*
 * Stand-in for com.aspose.cad.imageoptions.PdfOptions (outside cad engine):
 * the PDF save options of the CAD engine.
 */
package com.aspose.cad.imageoptions;

import com.aspose.cad.ImageOptionsBase;

public class PdfOptions extends ImageOptionsBase {
}
