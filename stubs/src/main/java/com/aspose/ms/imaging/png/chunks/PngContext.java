/* Stand-in for com.aspose.ms.imaging.png.chunks.PngContext (outside runtime helper): what was read of a PNG file: its chunks. */
package com.aspose.ms.imaging.png.chunks;

public class PngContext {
    public final ChunkList chunks = new ChunkList();
}
