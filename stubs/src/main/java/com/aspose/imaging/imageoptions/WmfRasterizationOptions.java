/*
 * Stand-in for com.aspose.imaging.imageoptions.WmfRasterizationOptions (outside imaging engine):
 * the rasterization options of a WMF drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class WmfRasterizationOptions extends VectorRasterizationOptions {
}
