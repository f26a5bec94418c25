/*
 * Integer ids from 0 to 30, several of them aliases that share a value. The static block registers
 * these ids with EnumBase through a SystemColorTable that gives each value its names.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

final public class SystemColorIds
{
	/**
	 * The KIND constants run from 0 to 30 with 25 absent, the same values that SystemColorTable
	 * registers.
	 */
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	public static final int KIND_5 = 5;
	public static final int KIND_6 = 6;
	public static final int KIND_7 = 7;
	public static final int KIND_8 = 8;
	public static final int KIND_9 = 9;
	public static final int KIND_10 = 10;
	public static final int KIND_11 = 11;
	public static final int KIND_12 = 12;
	public static final int KIND_13 = 13;
	public static final int KIND_14 = 14;
	public static final int KIND_15 = 15;
	public static final int KIND_16 = 16;
	public static final int KIND_17 = 17;
	public static final int KIND_18 = 18;
	public static final int KIND_19 = 19;
	public static final int KIND_20 = 20;
	public static final int KIND_21 = 21;
	public static final int KIND_22 = 22;
	public static final int KIND_23 = 23;
	public static final int KIND_24 = 24;
	public static final int KIND_26 = 26;
	public static final int KIND_27 = 27;
	public static final int KIND_28 = 28;
	public static final int KIND_29 = 29;
	public static final int KIND_30 = 30;
	/**
	 * Aliases reuse existing values: DESKTOP is 1, 3DFACE 15, 3DSHADOW 16, the three highlight
	 * spellings 20 and MAXVALUE 30, so these ids cannot be told apart by value.
	 */
	public static final int KIND_DESKTOP = KIND_1;
	public static final int KIND_3DFACE = KIND_15;
	public static final int KIND_3DSHADOW = KIND_16;
	public static final int KIND_3DHIGHLIGHT = KIND_20;
	public static final int KIND_3DHILIGHT = KIND_20;
	public static final int KIND_BTNHILIGHT = KIND_20;
	public static final int KIND_MAXVALUE = KIND_30;
	static Class systemColorIdsClass;
	static Class integerClass;

	static
	{
		// Both class objects are looked up once, cached in the static fields, and passed as the
		// key and value classes of the table registered with EnumBase.
		Class <?> local_systemColorIdsClass = systemColorIdsClass;
		if (local_systemColorIdsClass == null)
		{
			local_systemColorIdsClass = new SystemColorIds[0].getClass().getComponentType();
			systemColorIdsClass = local_systemColorIdsClass;
		}
		Class <?> local_Integer = integerClass;
		if (local_Integer == null)
		{
			local_Integer = new Integer[0].getClass().getComponentType();
			integerClass = local_Integer;
		}
		EnumBase.register(new SystemColorTable(local_systemColorIdsClass, local_Integer));
	}
}
