package com.aspose.ms.codec;

/**
 * Base that supplies no palette; subclasses override getPalette to return one.
 */
public abstract class PaletteProvider {
    public Palette getPalette() {
        return null;
    }

}
