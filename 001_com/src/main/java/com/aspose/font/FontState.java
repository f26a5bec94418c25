/*
 * Shared singleton with a settable integer state that starts at 0, a fixed version number 3, and
 * one static CharacterMapCache returned to every caller of getRegistry.
 */
package com.aspose.font;

public final class FontState
{
    private static FontState instance = new FontState();

    public static FontState getInstance()
    {
        return instance;
    }

    private static CharacterMapCache registry = new CharacterMapCache();
    private int state = 0;

    public static int getVersion()
    {
        return 3;
    }

    public final int getState()
    {
        return this.state;
    }

    public final void setState(int value)
    {
        this.state = value;
    }

    public static CharacterMapCache getRegistry()
    {
        return registry;
    }
}
