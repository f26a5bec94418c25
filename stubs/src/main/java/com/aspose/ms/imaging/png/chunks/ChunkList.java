/* Stand-in for com.aspose.ms.imaging.png.chunks.ChunkList (outside runtime helper): the chunks read from a PNG file, in file order. */
package com.aspose.ms.imaging.png.chunks;

import java.util.ArrayList;
import java.util.List;

public class ChunkList {
    private final List<PngChunk> chunks = new ArrayList<PngChunk>();

    public void add(PngChunk chunk) {
        chunks.add(chunk);
    }

    /** The chunks with that id (innerId, when given, is matched against nothing more here). */
    public List<PngChunk> getById(String id, String innerId) {
        List<PngChunk> r = new ArrayList<PngChunk>();
        for (PngChunk c : chunks) {
            if (c.id.equals(id)) {
                r.add(c);
            }
        }
        return r;
    }
}
