/*
 * Base class holding one integer tag that is fixed at construction.
 */
package com.aspose.drawing.model;

public class Tagged
{
    private final int tag;

    protected Tagged(int tag)
    {
        this.tag = tag;
    }

    public final int getTag()
    {
        return this.tag;
    }
}
