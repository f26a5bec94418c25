package com.aspose.font;

// Path element created with an x/y offset; the values are not stored.
final class OffsetInstruction implements PathElement
{
    /**
     * Instances built with different offsets cannot be told apart.
     */
    public OffsetInstruction(double dx, double dy)
    {
    }
}
