/* Stand-in for com.aspose.ms.imaging.png.chunks.PhysChunk (outside runtime helper): the pHYs chunk of a PNG file
   (pixels per unit in x and y, unit 1 = metre). */
package com.aspose.ms.imaging.png.chunks;

public class PhysChunk extends PngChunk {

    public PhysChunk(byte[] data) {
        super("pHYs", data);
    }

    private long u32(int at) {
        return ((long) (data[at] & 0xFF) << 24) | (data[at + 1] & 0xFF) << 16 | (data[at + 2] & 0xFF) << 8 | (data[at + 3] & 0xFF);
    }

    /** {dpiX, dpiY}; -1 each when the unit is not the metre. */
    public double[] getDpi() {
        if (data.length < 9 || data[8] != 1) {
            return new double[]{-1, -1};
        }
        return new double[]{u32(0) * 0.0254, u32(4) * 0.0254};
    }
}
