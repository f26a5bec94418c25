package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

/**
 * Values match AudioFrameEx play modes, where -1 is also the mode writeTiming leaves when the
 * timing fits no single mode.
 */
public final class AudioPlayModePresetEx extends EnumBase
{
	//  
	//  Indicates that mixed (two or more different types) audio play mode on audio frame present on the slide.
	//  
	public static final int Mixed = -1;
	//  
	//  Audio play mode'll be automatically choosen.
	//  
	public static final int Auto  = 0;
	//  
	//  Indicates that audio play mode "On Click" on audio frame present on the slide.
	//  
	public static final int OnClick = 1;
	//  
	//  Indicates that audio play mode 'Play Across Slides' on audio frame present on the slide.
	//  
	public static final int AllSlides = 2;
	
	static Class integerComponentClass;
	static Class presetComponentClass;
	
	/**
	 * Registers this enum with Integer as its value type. The Class fields cache the lookups once
	 * resolved.
	 */
	static
	{
		Class presetClass = presetComponentClass != null ? presetComponentClass : (presetComponentClass = new AudioPlayModePresetEx[0].getClass().getComponentType());
		Class valueClass = integerComponentClass != null ? integerComponentClass : (integerComponentClass = new Integer[0].getClass().getComponentType());
		register(new EnumDescriptor(presetClass, valueClass));
	}
	
	private AudioPlayModePresetEx()
	{
	}
}
