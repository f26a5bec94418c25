/*
 * Adapts a PixelBlitter to BoundsVisitor: each visited rectangle is filled with the owner's
 * readColors and blitted, so an ArgumentOutOfRangeException from readColors reaches
 * RectProcessor's splitter.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class RowWriterAdapter implements BoundsVisitor {
	private final PixelBlitter rowWriter;
	private final RotatableImage owner;

	public RowWriterAdapter(RotatableImage owner, PixelBlitter rowWriter) {
		this.owner = owner;
		this.rowWriter = rowWriter;
	}

	@Override
	public void visit(Rectangle2 portion) {
		Color[] rowColors = owner.readColors(portion.copy());
		ShortPoint areaOffset = portion.getLocation().copy();
		ShortPoint rowOffset = new ShortPoint(portion.getRight(), portion.getBottom());
		rowWriter.blit(portion.copy(), rowColors, areaOffset, rowOffset);
	}
}
