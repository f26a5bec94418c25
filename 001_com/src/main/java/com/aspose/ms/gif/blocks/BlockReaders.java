/*
 * Chooses the parser for the next GIF block by probing a fixed, statically built list of readers
 * against the stream.
 */
package com.aspose.ms.gif.blocks;

import com.aspose.ms.System.collections.ObjectList;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.codec.OffsetStream;

public final class BlockReaders
{
    /**
     * Filled once in the static initializer; the shown code never changes it afterwards.
     */
    private static final ObjectList<BlockReader> blockReaders;
    
    public static BlockReader findReader(final BaseStream stream) {
        BlockReader blockReader = null;
        final OffsetStream offsetStream = new OffsetStream(stream);
        try {
            // Readers registered last are tried first.
            for (int i = BlockReaders.blockReaders.size() - 1; i >= 0; --i) {
                final BlockReader blockReader2 = BlockReaders.blockReaders.get(i);
                // Each probe consumes bytes, so the stream is rewound before every canRead to let
                // each reader see the block from its first byte.
                offsetStream.rewind();
                if (blockReader2.canRead(offsetStream)) {
                    blockReader = blockReader2;
                    break;
                }
            }
            // Undoes the last probe's reads before returning. The result is null when no reader
            // matched.
            offsetStream.rewind();
            return blockReader;
        }
        finally {
            offsetStream.dispose();
        }
    }
    
    static {
        blockReaders = new ObjectList<BlockReader>();
        BlockReaders.blockReaders.add(new ImageDescriptorParser());
        BlockReaders.blockReaders.add(new ApplicationExtensionReader());
        BlockReaders.blockReaders.add(new CommentExtensionReader());
        BlockReaders.blockReaders.add(new GraphicsControlParser());
        BlockReaders.blockReaders.add(new PlainTextParser());
    }
}
