/*
 * Stand-in for com.aspose.imaging.imageoptions.CdrRasterizationOptions (outside imaging engine):
 * the rasterization options of a CDR drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class CdrRasterizationOptions extends VectorRasterizationOptions {
}
