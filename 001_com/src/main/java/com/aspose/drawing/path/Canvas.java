/*
 * Canvas is a group node whose children are visited between visitCanvasStart and visitCanvasEnd,
 * so visitors can push and pop its transform around them. It also carries an optional clip path
 * and text block that visitors can read.
 */
package com.aspose.drawing.path;

import com.aspose.drawing.model.Matrix;

/** 
 <p>A canvas containing paths, glyph runs, and images, with optional transform and clipping.</p>
*/
public class Canvas extends GroupElement implements IPathNode, Cloneable
{
	/**
	 * A null transform means none; BoundsVisitor substitutes a fresh Matrix for it.
	 */
	private Matrix transform;
	private Path clipPath;
	private TextBlock textBlock;

	public Canvas()
	{
		this.transform = null;
		this.clipPath = null;
	}

	/**
	 * Children are visited only between the start and end callbacks, keeping visitor stacks
	 * balanced.
	 */
	@Override
	public final void accept(Visitor visitor)
	{
		visitor.visitCanvasStart(this);
		super.accept(visitor);
		visitor.visitCanvasEnd(this);
	}

	@Override
	public final Matrix getTransform()
	{
		return this.transform;
	}

	public final void setTransform(Matrix value)
	{
		this.transform = value;
	}

	@Override
	public final Path getClipPath()
	{
		return this.clipPath;
	}

	public final void setClipPath(Path value)
	{
		this.clipPath = value;
	}

	public final TextBlock getTextBlock()
	{
		return this.textBlock;
	}

	public final void setTextBlock(TextBlock value)
	{
		this.textBlock = value;
	}
}
