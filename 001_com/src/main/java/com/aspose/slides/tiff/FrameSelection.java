/*
 * Defines the frame-selection values NONE, FIRST and ALL as int constants. The class has only a
 * private constructor, so callers pass plain ints rather than instances.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * Frames selection for writing.

 */
public final class FrameSelection extends EnumBase
{
	/**
	 * No selected frame(s).
	 */
	public static final int NONE = 0;

	/**
	 * Selects only the first frame.
	 */
	public static final int FIRST = 1;

	/**
	 * Selects all frames.
	 */
	public static final int ALL = 2;
	static Class frameSelectionClass;
	static Class integerClass;
	/**
	 * Gets each Class object from an empty array's component type, then hands a descriptor of this
	 * class and Integer to the inherited register.
	 */
	static
	{
		Class frameSelectionClass = FrameSelection.frameSelectionClass;
		if (frameSelectionClass == null)
			frameSelectionClass = FrameSelection.frameSelectionClass = new FrameSelection[0].getClass().getComponentType();
		Class integerClass = FrameSelection.integerClass;
		if (integerClass == null)
			integerClass = FrameSelection.integerClass = new Integer[0].getClass().getComponentType();
		register(new FrameSelectionDescriptor(frameSelectionClass, integerClass));
	}

	private FrameSelection()
	{
		// Do nothing.
	}
}
