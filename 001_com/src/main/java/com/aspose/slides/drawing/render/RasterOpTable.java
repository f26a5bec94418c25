/*
 * Name-to-value table for the RasterOps constants, built on ColorEnumBase. RasterOps registers one
 * instance with EnumBase from its static initializer, passing its own class and Integer as the
 * owner and value types.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ColorEnumBase;

final class RasterOpTable extends ColorEnumBase
{
	RasterOpTable(Class ownerClass, Class integerClass)
	{
		// The base constructor runs first; each add then pairs a name with the RasterOps constant
		// of the same name, giving 17 entries.
		super(ownerClass, integerClass);
		add("Blackness", RasterOps.Blackness);
		add("CaptureBlt", RasterOps.CaptureBlt);
		add("DestinationInvert", RasterOps.DestinationInvert);
		add("MergeCopy", RasterOps.MergeCopy);
		add("MergePaint", RasterOps.MergePaint);
		add("NoMirrorBitmap", RasterOps.NoMirrorBitmap);
		add("NotSourceCopy", RasterOps.NotSourceCopy);
		add("NotSourceErase", RasterOps.NotSourceErase);
		add("PatCopy", RasterOps.PatCopy);
		add("PatInvert", RasterOps.PatInvert);
		add("PatPaint", RasterOps.PatPaint);
		add("SourceAnd", RasterOps.SourceAnd);
		add("SourceCopy", RasterOps.SourceCopy);
		add("SourceErase", RasterOps.SourceErase);
		add("SourceInvert", RasterOps.SourceInvert);
		add("SourcePaint", RasterOps.SourcePaint);
		add("Whiteness", RasterOps.Whiteness);
	}
}
