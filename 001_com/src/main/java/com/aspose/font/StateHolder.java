/*
 * Owns one drawing state, built with its defaults when the holder is created.
 */
package com.aspose.font;

public final class StateHolder
{
    public StateHolder()
    {
        this.state = new GraphicsState();
    }

    public GraphicsState state;
}
