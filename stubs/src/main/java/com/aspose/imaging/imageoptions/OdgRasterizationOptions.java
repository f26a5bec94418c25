/*
 * Stand-in for com.aspose.imaging.imageoptions.OdgRasterizationOptions (outside imaging engine):
 * the rasterization options of a ODG drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class OdgRasterizationOptions extends VectorRasterizationOptions {
}
