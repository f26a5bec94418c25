/*
 * Defines the write modes APPEND (1) and OVERWRITE (2) as int constants on a class that cannot be
 * instantiated from outside. Its static block caches this class's and Integer's Class objects and
 * registers a descriptor built from them.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * Writing mode.

 */
public final class WriteMode extends EnumBase
{
	/**
	 * Append mode.
	 */
	public static final int APPEND = 1;
	/**
	 * Overwrite mode.
	 */
	public static final int OVERWRITE = 2;
	static Class writeModeClass;
	static Class integerClass;
	static
	{
		Class writeModeClass = WriteMode.writeModeClass;
		if (writeModeClass == null)
			writeModeClass = WriteMode.writeModeClass = new WriteMode[0].getClass().getComponentType();
		Class integerClass = WriteMode.integerClass;
		if (integerClass == null)
			integerClass = WriteMode.integerClass = new Integer[0].getClass().getComponentType();
		register(new WriteModeDescriptor(writeModeClass, integerClass));
	}

	private WriteMode()
	{
		// Do nothing.
	}
}
