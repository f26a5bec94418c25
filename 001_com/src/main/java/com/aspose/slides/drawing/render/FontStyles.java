/*
 * Bit flags for font styles, combined with OR and tested with AND in FontDescriptor.applyStyle and
 * getStyle. The static block registers a FontStyleMapping with EnumBase, which lets the
 * FontDescriptor constructor turn a style value into a name for its error message.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.EnumBase;

final public class FontStyles
{
	public static final int BOLD = 1;
	public static final int ITALIC = 2;
	public static final int PLAIN = 0;
	public static final int STRIKETHROUGH = 8;
	public static final int UNDERLINE = 4;
	static Class integerClass;
	static Class fontStylesClass;

	static
	{
		Class <?> local_fontStylesClass = fontStylesClass;
		if (local_fontStylesClass == null)
		{
			local_fontStylesClass = new FontStyles[0].getClass().getComponentType();
			fontStylesClass = local_fontStylesClass;
		}
		Class <?> local_Integer = integerClass;
		if (local_Integer == null)
		{
			local_Integer = new Integer[0].getClass().getComponentType();
			integerClass = local_Integer;
		}
		EnumBase.register(new FontStyleMapping(local_fontStylesClass, local_Integer));
	}
}
