/*
 * Stand-in for com.aspose.imaging.IMultipageImage (outside imaging engine):
 * an image with pages.
 */
package com.aspose.imaging;

public interface IMultipageImage {
    Image[] getPages();
}
