package com.aspose.slides;

/** 
 Represents the different types of warnings that can occur.*/
public final class WarningType extends com.aspose.slides.arrays.EnumBase
{
    /**
     * Holds only int constants, so no instances are created.
     */
    private WarningType() {}
    
    /** 
     There is some kind of corruption in a source file or its data, which may be only a portion of the source
     If that portion of the source data is lost.*/
    public static final int SourceFileCorruption = 0;
    
    /** 
     The original file data will be lost in some way.*/
    public static final int DataLoss = 1;
    
    /** 
     The original file may not be viewable in its entirety, or with certain content (text, shapes, etc.) visible.*/
    public static final int MajorFormattingLoss = 2;
    
    /** 
     The original file may have minor changes to its appearance.*/
    public static final int MinorFormattingLoss = 3;
    
    /** 
     Some content may not work properly due to a compatibility issue with some other version or implementation.*/
    public static final int CompatibilityIssue = 4;
    
    /** 
     Content that was unexpected is present.*/
    public static final int UnexpectedContent = 99;

    static java.lang.Class integerClass;
    static java.lang.Class ownClass;

    /**
     * Registers this type with Integer as its value type, so EnumBase can resolve these constants.
     */
    static
    {
        java.lang.Class cls = ownClass;
        if (cls == null)
        {
            Object value = new WarningType[0];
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

        com.aspose.slides.arrays.EnumBase.register(new WarningTypeRegistration(cls, cls0));
    }
}
