package com.aspose.slides.font.names;

import com.aspose.slides.arrays.EnumBase;

/**
 * Composite flag values.
 */
final class CompositeFlags extends EnumBase
{

    /**
     The arguments are words
     */
    public static final int argsAreWords = 0x0001;

    public static final int argsAreXy = 0x0002;

    public static final int roundXy = 0x0004;

    /**
     There is a simple scale
     */
    public static final int haveScale = 0x0008;

    public static final int scaledComponentOffset = 0x0010;

    /**
     More components follow
     */
    public static final int moreComponents = 0x0020;

    /**
     The x direction will use a different scale from the y direction
     */
    public static final int haveXyScale = 0x0040;

    /**
     There is a 2 by 2 transformation that will be used to scale the component
     */
    public static final int haveTwoByTwo = 0x0080;

    /**
     Following the last component are instructions for the composite character
     */
    public static final int haveInstructions = 0x0100;

    public static final int useMyMetrics = 0x0200;

    static Class flagsClass;
    static Class integerClass;

    static
    {

        if (flagsClass == null)
        {
            flagsClass = new CompositeFlags[0].getClass().getComponentType();
        }


        if (integerClass == null)
        {
            integerClass = new Integer[0].getClass().getComponentType();
        }

        register(new CompositeFlagsRegistration(flagsClass, integerClass));
    }

    private CompositeFlags()
    {
    }
}
