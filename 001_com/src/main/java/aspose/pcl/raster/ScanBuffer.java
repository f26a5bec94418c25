/*
 * Holds one scan line with a scratch buffer twice its width, plus a copy helper that can reverse
 * the byte order within each three-byte group.
 */
package aspose.pcl.raster;

public final class ScanBuffer {
    public byte[] buffer;
    public byte[] data;
    public int width;

    public ScanBuffer(int width, byte[] data) {
        this.width = width;
        this.data = data;
        this.buffer = new byte[(width << 1)];
    }

    /**
     * When swapping, count must be a multiple of 3; bytes A B C become C B A.
     */
    public static byte[] copyWithChannelSwap(byte[] data, int offset, int count, boolean swap) {
        byte[] result = new byte[count];
        if (swap) {
            for (int i = 0; i < count; i += 3) {
                result[i] = data[(offset + i) + 2];
                result[i + 1] = data[(offset + i) + 1];
                result[i + 2] = data[offset + i];
            }
        } else {
            System.arraycopy(data, offset, result, 0, count);
        }
        return result;
    }
}
