/* Stand-in for com.aspose.email.CharStringEntry (email library internal): a buffering layer over
   another tag source; it hands on the wrapped source's state, so readers see the same tokens. */
package com.aspose.email;

class CharStringEntry extends AbstractTagNode
{
    private final AbstractTagNode source;
    private final int bufferSize;

    public CharStringEntry(AbstractTagNode source, Object settings, boolean leaveOpen, int bufferSize)
    {
        this.source = source;
        this.bufferSize = bufferSize;
    }

    @Override
    RangeTokenState getDefinition()
    {
        return source.getDefinition();
    }

    @Override
    byte getTagFlags()
    {
        return source.getTagFlags();
    }

    @Override
    public void bindTo(ResettableBuffer buffer)
    {
        source.bindTo(buffer);
    }
}
