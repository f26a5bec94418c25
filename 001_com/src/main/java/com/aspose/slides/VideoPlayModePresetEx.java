package com.aspose.slides;

/** 
 Determines the mode during the slideshow where this video is played.*/
public final class VideoPlayModePresetEx extends com.aspose.slides.arrays.EnumBase
{
    /**
     * Holds only int constants, so no instances are created.
     */
    private VideoPlayModePresetEx() {}
    
    /** 
     Mixed type.*/
    public static final int Mixed = -1;
    
    /** 
     Automatically start playing video in slide show.*/
    public static final int Auto = 0;
    
    /** 
     Require user to click on video to begin playback.*/
    public static final int OnClick = 1;
    
    /** 
     Continue playing the video throughout all slides of the presentation until it finishes.*/
    public static final int AllSlides = 2;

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
            // The component type of a zero-length array yields this class's Class object.
            Object value = new VideoPlayModePresetEx[0];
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

        com.aspose.slides.arrays.EnumBase.register(new VideoPlayModeRegistration(cls, cls0));
    }
}
