/*
 * Defines the read modes SEQUENTIAL (1) and RANDOM (2) as int constants on a class with only a
 * private constructor. Its static block runs at class initialization, caches this class's and
 * Integer's Class objects, and registers a descriptor pairing them.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * Reading mode.

 */
public final class ReadMode extends EnumBase
{
    /**
     * Sequential read mode.
     */
	public static final int SEQUENTIAL = 1;
    /**
     * Random access read mode.
     */
	public static final int RANDOM = 2;

	static Class readModeClass;
	static Class integerClass;
	static
	{
		Class readModeClass = ReadMode.readModeClass;
		if (readModeClass == null)
			readModeClass = ReadMode.readModeClass = new ReadMode[0].getClass().getComponentType();
		Class integerClass = ReadMode.integerClass;
		if (integerClass == null)
			integerClass = ReadMode.integerClass = new Integer[0].getClass().getComponentType();
		register(new ReadModeDescriptor(readModeClass, integerClass));
	}

	private ReadMode()
	{
		// Do nothing.
	}
}
