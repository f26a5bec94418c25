/*
 * Gives a metric font's length as the entry count of its character map, which must be CffData;
 * with no map the length is 0.
 */
package com.aspose.font;

/*internal*/ final class MetricGlyphCollection extends FontStreamLength
{
    MetricGlyphCollection(Type1MetricFont font)
    {
        super(font);
    }

    @Override
    public long getLength()
    {
        long length = 0;
        if (this.owner.getCharacterMap() != null)
        {
            length = ((CffData)this.owner.getCharacterMap()).getEntries().size();
        }
        return length;
    }
}
