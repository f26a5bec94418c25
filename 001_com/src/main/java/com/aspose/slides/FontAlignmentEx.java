/*
 * Names integer codes for font alignment and registers them with the shared enum registry, with
 * Integer as the value type, when the class first loads.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

public final class FontAlignmentEx extends EnumBase
{
    private FontAlignmentEx()
    {
    }

    static Class fontAlignmentClass;
    static Class intClass;
    /**
     * The cached class fields start null, so each is set once here before registering.
     */
    static
    {
        Class fontAlignmentClass = FontAlignmentEx.fontAlignmentClass;
        if (fontAlignmentClass == null) {
            fontAlignmentClass = (FontAlignmentEx.fontAlignmentClass = (new FontAlignmentEx[0]).getClass().getComponentType());
        }
        Class intClass = FontAlignmentEx.intClass;
        if (intClass == null) {
            intClass = (FontAlignmentEx.intClass = (new Integer[0]).getClass().getComponentType());
        }
        EnumBase.register(new FontAlignmentInfo(fontAlignmentClass, intClass));
    }

    /**
     * Default is -1, outside the 0 to 4 range of the explicit alignments.
     */
    public final static int Default = -1;
    public final static int Automatic = 0;
    public final static int Top = 1;
    public final static int Center = 2;
    public final static int Bottom = 3;
    public final static int Baseline = 4;
}
