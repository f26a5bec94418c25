/*
 * Declares a final RasterImage subtype that adds no members.
 */
package aspose.pcl.document;

public final class RasterImage2 extends RasterImage {
}
