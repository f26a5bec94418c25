/*
 * Holds one encoded raster byte block together with its width and the compression method that
 * produced it.
 */
package aspose.pcl.raster;

public final class EncodedBlock {
    public CompressionMethod method;
    public int depth = 4;
    public byte[] data;
    public int width;

    public EncodedBlock(byte[] data, int width, CompressionMethod method, int depth) {
        this.data = data;
        this.width = width;
        this.method = method;
    }
}
