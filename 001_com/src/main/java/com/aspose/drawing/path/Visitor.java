/*
 * Visitor gives every callback an empty body, so subclasses override only the hooks they need.
 * Group nodes call the matching start and end callbacks around their children.
 */
package com.aspose.drawing.path;

/** 
 <p>Base class for tree visitors.</p>
*/
public class Visitor
{
	public void visitPageStart(Page node)
	{
	}

	public void visitPageEnd()
	{
	}

	public void visitCanvasStart(Canvas node)
	{
	}

	public void visitCanvasEnd(Canvas node)
	{
	}

	public void visitGlyphs(GlyphRun node)
	{
	}

	public void visitPathStart(Path node)
	{
	}

	public void visitPathEnd(Path node)
	{
	}

	public void visitPathFigureStart(PathFigure node)
	{
	}

	public void visitPathFigureEnd(PathFigure node)
	{
	}

	public void visitPolyLineSegment(PolyLineSegment segment)
	{
	}

	public void visitBezierSegment(BezierSegment segment)
	{
	}

	public void visitImage(ImageElement node)
	{
	}
}
