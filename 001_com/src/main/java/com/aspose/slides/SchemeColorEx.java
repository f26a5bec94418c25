/*
 * Lists a presentation's predefined scheme colors as int constants from -1 (NotDefined) to 16, and
 * registers a SchemeColorExEnumInfo built from this class and Integer with EnumBase when the class
 * loads.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

//--------------------------------------------------------------------------------------------------------
/**
 This enum represents predefined colors of a presentation 
*/
public final class SchemeColorEx extends EnumBase
{
/**
 Not defined color
*/
	public final static int NotDefined =  -1;
/**
 Background1
*/
	public final static int Background1 =  0;
/**
 Text1
*/
	public final static int Text1 =  1; 
/**
 Background2
*/
	public final static int Background2 =  2; 
/**
 Text2
*/
	public final static int Text2 =  3; 
/**
 Accent1
*/
	public final static int Accent1 =  4; 
/**
 Accent2
*/
	public final static int Accent2 =  5; 
/**
 Accent3
*/
	public final static int Accent3 =  6; 
/**
 Accent4
*/
	public final static int Accent4 =  7; 
/**
 Accent5
*/
	public final static int Accent5 =  8; 
/**
 Accent6
*/
	public final static int Accent6 =  9; 
/**
 Hyperlink
*/
	public final static int Hyperlink =  10; 
/**
 FollowedHyperlink
*/
	public final static int FollowedHyperlink =  11; 
/**
 StyleColor
*/
	public final static int StyleColor =  12; 
/**
 Dark1
*/
	public final static int Dark1 =  13; 
/**
 Light1
*/
	public final static int Light1 =  14; 
/**
 Dark2
*/
	public final static int Dark2 =  15; 
/**
 Light2
*/
	public final static int Light2 =  16; 

	/**
	 * Holds the SchemeColorEx class once the static initializer has run; integerClass below holds
	 * Integer.
	 */
	static Class enumClass;
	static Class integerClass;

	static 
	{
		Object o;
		// The locals shadow the static fields: each field is read first and only assigned while
		// still null, so the lookup happens once and the field and the local end up holding the
		// same class.
		Class enumClass =  null != (o = SchemeColorEx.enumClass) ? ((Class) o) : ((SchemeColorEx.enumClass = new SchemeColorEx[0].getClass().getComponentType()));
		Class integerClass =  null != (o = SchemeColorEx.integerClass) ? ((Class) o) : ((SchemeColorEx.integerClass = new Integer[0].getClass().getComponentType()));
		EnumBase.register(new SchemeColorExEnumInfo(enumClass, integerClass) );
	}

	/**
	 * The private constructor leaves the class with no instances.
	 */
	private SchemeColorEx() {}
}
