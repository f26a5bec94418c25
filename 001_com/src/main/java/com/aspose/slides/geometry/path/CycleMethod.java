/*
 * Defines a closed set of three constants for how a sequence is continued past its ends (no cycle,
 * reflect, repeat), built on EnumBase with lookup by name.
 */
package com.aspose.slides.geometry.path;

import com.aspose.slides.runtime.EnumBase;

public final class CycleMethod extends EnumBase<CycleMethod>
{


	/** 
	 No cycle strategy. Use Clamp Color.
	 
	*/
	public static final CycleMethod NO_CYCLE = new CycleMethod("NO_CYCLE", 0);
	/** 
	 Reflect strategy. 
	 
	*/
	public static final CycleMethod REFLECT = new CycleMethod("REFLECT", 1);
	/** 
	 Repeat strategy.
	 
	*/
	public static final CycleMethod REPEAT = new CycleMethod("REPEAT", 2);
	/**
	 * Holds the constants in ordinal order 0, 1, 2; values() returns a clone so callers cannot
	 * alter this shared array.
	 */
	private static final CycleMethod[] VALUES = new CycleMethod[] { CycleMethod.NO_CYCLE, CycleMethod.REFLECT, CycleMethod.REPEAT };

	public static CycleMethod[] values() throws CloneNotSupportedException
	{
	return VALUES.clone();
	}

	public static CycleMethod fromName(String name)
	{
	// Resolves the class once, as the component type of an empty CycleMethod array, and keeps it
	// in componentTypeCache for later calls.
	return (CycleMethod) EnumBase.valueOf(componentTypeCache == null ? (componentTypeCache = new CycleMethod[0].getClass().getComponentType()) : componentTypeCache, name);
	}

	static Class componentTypeCache;


	/**
	 * Private, so the three constants above are the only instances.
	 */
	private CycleMethod(String name, int ordinal)
	{
		super(name, ordinal);
	}
}
