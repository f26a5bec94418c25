/*
 * Integer constants for picture formats, registered with JavaEnums so that isDefined and getName
 * can map between a value and its name. The values 0 to 15 follow the same order as the lookup
 * names in VCardPhoto, which lets that class turn a lookup index straight into one of these
 * constants.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * 指定VCardPhoto的类型
 *
*/
public final class VCardPhotoType extends JavaEnums
{
	/**
	 * Gif
	*/
	public static final int GIF = 0;
	/**
	 * Cgm
	*/
	public static final int CGM = 1;
	/**
	 * Wmf
	*/
	public static final int WMF = 2;
	/**
	 * Bmp
	*/
	public static final int BMP = 3;
	/**
	 * Met
	*/
	public static final int MET = 4;
	/**
	 * PMB
	*/
	public static final int PMB = 5;
	/**
	 * DIB
	*/
	public static final int DIB = 6;
	/**
	 * PICT
	*/
	public static final int PICT = 7;
	/**
	 * TIFF
	*/
	public static final int TIFF = 8;
	/**
	 * PS
	*/
	public static final int PS = 9;
	/**
	 * PDF
	*/
	public static final int PDF = 10;
	/**
	 * JPEG
	*/
	public static final int JPEG = 11;
	/**
	 * MPEG
	*/
	public static final int MPEG = 12;
	/**
	 * MPEG2
	*/
	public static final int MPEG2 = 13;
	/**
	 * Avi
	*/
	public static final int AVI = 14;
	/**
	 * QTime
	*/
	public static final int QTIME = 15;
	
	/**
	 * The registration runs when the class is initialised and supplies the names that
	 * VCardPhoto.toProperty writes in its TYPE parameter.
	 */
	static
	{
		// An anonymous SimpleEnum subclass adds each name and value in its instance initializer.
		// The values are given as longs but equal the int fields above.
		JavaEnums.register(new JavaEnums.SimpleEnum(VCardPhotoType.class, Integer.class)
		{
			{
				addConstant("GIF", 0L);
				addConstant("CGM", 1L);
				addConstant("WMF", 2L);
				addConstant("BMP", 3L);
				addConstant("MET", 4L);
				addConstant("PMB", 5L);
				addConstant("DIB", 6L);
				addConstant("PICT", 7L);
				addConstant("TIFF", 8L);
				addConstant("PS", 9L);
				addConstant("PDF", 10L);
				addConstant("JPEG", 11L);
				addConstant("MPEG", 12L);
				addConstant("MPEG2", 13L);
				addConstant("AVI", 14L);
				addConstant("QTIME", 15L);
			}
		});
	}
}
