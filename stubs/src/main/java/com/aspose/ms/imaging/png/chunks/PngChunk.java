/* Stand-in for com.aspose.ms.imaging.png.chunks.PngChunk (outside runtime helper): one chunk of a PNG file,
   its four-letter id and data. */
package com.aspose.ms.imaging.png.chunks;

public class PngChunk {
    public final String id;
    protected final byte[] data;

    public PngChunk(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    /** Chunks that the PNG format allows more than once (text, palette suggestions, sPLT...). */
    public boolean allowsMultiple() {
        return id.equals("tEXt") || id.equals("zTXt") || id.equals("iTXt") || id.equals("sPLT") || id.equals("IDAT");
    }
}
