package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

/*
 * Specifies how a shape is filled.
 */
public final class FillType extends EnumBase
{
    private FillType()
    {
    }

    static Class fillTypeClass;
    static Class intClass;
    /**
     * Registers FillType with EnumBase, with Integer as its value type, once when the class loads.
     * An empty array's component type is just FillType or Integer.
     */
    static
    {
        Class fillTypeClass = FillType.fillTypeClass;
        if (fillTypeClass == null) {
            fillTypeClass = (FillType.fillTypeClass = (new FillType[0]).getClass().getComponentType());
        }
        Class intClass = FillType.intClass;
        if (intClass == null) {
            intClass = (FillType.intClass = (new Integer[0]).getClass().getComponentType());
        }
        EnumBase.register(new FillTypeInfo(fillTypeClass, intClass));
    }

    /**
     * NotSupported (-1) sits outside the 0..6 range of real fill kinds.
     */
    public final static int NotSupported = -1;
    /**
     * The shape is not filled.
     */
    public final static int NoFill = 0;
    /**
     * The shape is filled with a solid color.
     */
    public final static int Solid = 1;
    /**
     * The shape is filled with a gradient.
     */
    public final static int Gradient = 2;
    /**
     * The shape is filled with a texture.
     */
    public final static int Texture = 3;
    /**
     * The shape is filled with a pattern.
     */
    public final static int Pattern = 4;
    /**
     * The shape is filled with a picture.
     */
    public final static int Picture = 5;
    /**
     * Numbering differs from FillTypeEx, where Pattern is 3 and Picture is 4, so values can't pass
     * between the two without mapping.
     */
    public final static int BackgroundFill = 6;
}
