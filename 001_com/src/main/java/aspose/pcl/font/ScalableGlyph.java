/*
 * Glyph for scalable fonts that tracks a total size, a code count, a compression flag and data
 * blocks keyed by block type. isComplete holds once the inherited position equals size exactly,
 * not size minus one as in the bitmap glyph.
 */
package aspose.pcl.font;

import java.util.HashMap;
import java.util.Map;

/**
 * The glyph for scalable font
 */
public final class ScalableGlyph extends Glyph
{
    public ScalableGlyph(FontFormat format)
    {
        super(format);
    }

    public short size;
    public short codeCount;
    public Map<Short, byte[]> dataBlocks;
    public boolean compressed;

    public final boolean isComplete()
    {
        if (position == size)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Add the data block
     * to the dictionary
     */
    public final void putDataBlock(short blockType, byte[] block)
    {
        // The block map is created on the first put; a repeated block type replaces the block
        // stored before.
        if (dataBlocks == null)
        {
            dataBlocks = new HashMap<>();
        }
        dataBlocks.put(blockType, block);
    }
}
