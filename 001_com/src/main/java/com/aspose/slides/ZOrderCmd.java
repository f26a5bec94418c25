package com.aspose.slides;

/** 
 Specifies the z-order move command.*/
public final class ZOrderCmd extends com.aspose.slides.arrays.EnumBase
{
    /**
     * Holds only int constants, so no instances are created.
     */
    private ZOrderCmd() {}
    
    /** 
     Move shape up one z-order position.*/
    public static final int BringForward = 0;
    
    /** 
     Move shape to front of z-order.*/
    public static final int BringToFront = 1;
    
    /** 
     Move shape down one z-order position.*/
    public static final int SendBackward = 2;
    
    /** 
     Move shape to back of z-order.*/
    public static final int SendToBack = 3;

    static java.lang.Class ownClass;
    static java.lang.Class integerClass;

    /**
     * Registers this type with Integer as its value type, so EnumBase can resolve these constants.
     */
    static
    {
        java.lang.Class cls = ownClass;
        if (cls == null)
        {
            Object value = new ZOrderCmd[0];
            cls = value.getClass().getComponentType();
            ownClass = cls;
        }

        java.lang.Class cls0 = integerClass;
        if (cls0 == null)
        {
            Object value0 = new Integer[0];
            cls0 = value0.getClass().getComponentType();
            integerClass = cls0;
        }

        com.aspose.slides.arrays.EnumBase.register(new ZOrderCmdRegistration(cls, cls0));
    }
}
