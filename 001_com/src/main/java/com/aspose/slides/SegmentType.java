package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

//---------------------------------------------------------------------------------------------
/**
 This enum contains available types of custom geometry path segments
 
*/
public final class SegmentType extends EnumBase
{
/**
 An edge of the curve will be drawn as a straight line.
*/
	public final static int Line =  0;
/**
 An edge of the curve will be drawn as a quadratic Bezier curve.
*/
	public final static int Curve =  1; 
/**
 Segments should not be drawn between "NewPolygon" and "ClosePolygon" path points.
*/
	public final static int NewPolygon =  2; 
/**
 Join last and first edges of curve in segment.
*/
	public final static int ClosePolygon =  3; 

	/**
	 * Cached class objects used when the static block registers SegmentType with EnumBase.
	 */
	static Class integerClass;
	static Class enumClass;

	static 
	{
		Object o;
		Class enumClass =  null != (o = SegmentType.enumClass) ? ((Class) o) : ((SegmentType.enumClass = new SegmentType[0].getClass().getComponentType()));
		Class integerClass =  null != (o = SegmentType.integerClass) ? ((Class) o) : ((SegmentType.integerClass = new Integer[0].getClass().getComponentType()));
		EnumBase.register(new SegmentTypeEnumInfo(enumClass, integerClass) );
	}

	/**
	 * Holds constants only; it is never instantiated.
	 */
	private SegmentType() {}
}
