/*
 * Defines the presentation save formats as public int constants and, when the class first loads,
 * registers an enum-info object built from this class and Integer with EnumBase so the constants
 * can be handled through EnumBase.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.EnumBase;

//---------------------------------------------------------------------------------------------------
/**
 Enumerate presentation save formats
 
*/
public final class SaveFormat extends EnumBase
{
/**
 Ppt
*/
	public final static int Ppt =  0;
/**
 Pps
*/
	public final static int Pps =  0; 
/**
 Pdf
*/ 
	public final static int Pdf =  1; 
/**
 Xps
*/ 
	public final static int Xps =  2; 
/**
 Pptx
*/ 
	public final static int Pptx =  3; 
/**
 Ppsx
*/ 
	public final static int Ppsx =  4; 
/**
 Tiff
*/ 
	public final static int Tiff =  5; 
/**
 Odp
*/ 
	public final static int Odp =  6; 
/**
 Pptm
*/ 
	public final static int Pptm =  7; 
/**
 Ppsm
*/ 
	public final static int Ppsm =  9; 
/**
 Potx
*/ 
	public final static int Potx =  10; 
/**
 Potm
*/ 
	public final static int Potm =  11; 
/**
 PdfNotes
*/ 
	public final static int PdfNotes =  12; 
/**
 Html
*/ 
	public final static int Html =  13; 
/**
 TiffNotes
*/ 
	public final static int TiffNotes =  14; 

	/**
	 * Caches the SaveFormat class itself once the static initializer has run; integerClass below
	 * caches Integer.
	 */
	static Class enumClass;
	static Class integerClass;

	static 
	{
		Object o;
		// Each ternary reuses the cached static field when it is set, otherwise stores the
		// component type of an empty array, which is SaveFormat here and Integer on the next line.
		Class enumClass =  null != (o = SaveFormat.enumClass) ? ((Class) o) : ((SaveFormat.enumClass = new SaveFormat[0].getClass().getComponentType()));
		Class integerClass =  null != (o = SaveFormat.integerClass) ? ((Class) o) : ((SaveFormat.integerClass = new Integer[0].getClass().getComponentType()));
		EnumBase.register(new SaveFormatEnumInfo(enumClass, integerClass) );
	}

	private SaveFormat() {}
}
