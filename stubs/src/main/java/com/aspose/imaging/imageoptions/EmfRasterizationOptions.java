/*
 * Stand-in for com.aspose.imaging.imageoptions.EmfRasterizationOptions (outside imaging engine):
 * the rasterization options of a EMF drawing (its page size).
 */
package com.aspose.imaging.imageoptions;

public class EmfRasterizationOptions extends VectorRasterizationOptions {
}
