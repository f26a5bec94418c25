/*
 * Disposable contract: quantize takes a Color buffer, a Rectangle2 and two ShortPoint bounds;
 * reset takes nothing.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.Disposable;

import java.awt.Color;

interface PaletteQuantizer extends Disposable{
	
	public void quantize(
			Color[] paletteBuffer,
			Rectangle2 colorCounts,
			ShortPoint minColorEntry,
			ShortPoint maxColorEntry);
	
	public void reset();
}
