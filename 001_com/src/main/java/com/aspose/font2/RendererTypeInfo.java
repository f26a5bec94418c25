/*
 * Enum metadata for RendererType that uses addConstant to bind each display name to one of the two
 * integer constants.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ColorEnumBase;

 final class RendererTypeInfo  extends ColorEnumBase
{
	RendererTypeInfo(Class type, Class baseType)
	{
		super(type, baseType);
		this.addConstant("OutlineRenderer", RendererType.OUTLINE_RENDERER);
		this.addConstant("Resterizer_V1", RendererType.RESTERIZER_V1);
	}
}
