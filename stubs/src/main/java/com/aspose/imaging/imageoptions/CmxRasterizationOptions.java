/*
 * Stand-in for com.aspose.imaging.imageoptions.CmxRasterizationOptions (outside imaging engine):
 * the rasterization options of a CMX drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class CmxRasterizationOptions extends VectorRasterizationOptions {
}
