/*
 * Stand-in for com.aspose.imaging.imageloadoptions.DngLoadOptions (outside imaging engine):
 * the DNG load options (none are read).
 */
package com.aspose.imaging.imageloadoptions;

public class DngLoadOptions {
}
