/*
 * Stand-in for com.aspose.imaging.imageoptions.OtgRasterizationOptions (outside imaging engine):
 * the rasterization options of a OTG drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class OtgRasterizationOptions extends VectorRasterizationOptions {
}
