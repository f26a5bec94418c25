/*
 * Stand-in for com.aspose.imaging.imageoptions.OtgRasterizationOptions (outside imaging engine, not in
 * the first commit): the rasterization options of a OTG drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class OtgRasterizationOptions extends VectorRasterizationOptions {
}
