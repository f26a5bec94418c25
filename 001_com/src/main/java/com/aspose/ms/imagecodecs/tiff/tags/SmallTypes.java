package com.aspose.ms.imagecodecs.tiff.tags;

/**
 * Constants 1 to 3; the static initializer registers them through a DitheringValues descriptor
 * with Integer as the underlying type.
 */
public final class SmallTypes extends com.aspose.slides.arrays.EnumBase
{
	private SmallTypes()
	{
	}
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;


	// Registers the value descriptor for this enum type with Integer as its underlying type.
	static Class integerComponentType; static Class arrayComponentType; static { SmallTypes.register(new DitheringValues((arrayComponentType != null) ? arrayComponentType : (arrayComponentType = new SmallTypes[0].getClass().getComponentType()),(integerComponentType != null) ? integerComponentType : (integerComponentType = new Integer[0].getClass().getComponentType()))); }
}
