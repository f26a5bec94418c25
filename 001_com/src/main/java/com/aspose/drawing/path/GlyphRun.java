/*
 * GlyphRun is a leaf node holding a run of text with its font, fill and outline colours, position,
 * size and optional transform. Location and size are copied into objects the run owns, and the
 * setters copy values into them rather than keeping the caller's instances. The bounds and origin
 * place the top edge at location.y minus the font ascent. appendText grows the run as more words
 * arrive.
 */
package com.aspose.drawing.path;

import aspose.pdf.model.PdfNode;
import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.FontMetrics2;
import com.aspose.drawing.model.Matrix;
import com.aspose.drawing.model.ObjectReference;
import com.aspose.drawing.model.PathPaintSource;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;

/** 
 <p>A run of text glyphs with a font, color, position, and transform.</p>
*/
public class GlyphRun extends Node2 implements IPathNode
{
	private final FontMetrics2 font;
	private final Color2 color;
	private final Color2 outlineColor;
	private PointF location;
	private SizeF size;
	private String text;
	private Matrix transform;
	private final float fontSize;

	/**
	 * Rejects a null font, colour, outline colour or text with ArgumentNullException2. fontSize is
	 * stored as given.
	 */
	public GlyphRun(FontMetrics2 font, Color2 color, Color2 outlineColor, PointF location, String text, SizeF size, float fontSize)
	{
		this.location = PointF.EMPTY.copy();
		this.size = SizeF.Empty.copy();
		if (font == (FontMetrics2)null)
			throw new ArgumentNullException2("font");

		if (color == (Color2)null)
			throw new ArgumentNullException2("color");

		if (outlineColor == (Color2)null)
			throw new ArgumentNullException2("outlineColor");

		if (text == null)
			throw new ArgumentNullException2("text");

		this.font = font;
		this.color = color;
		new PathPaintSource(color);
		this.outlineColor = outlineColor;
		new ObjectReference(new PathPaintSource(outlineColor));
		// copyTo fills the run's own PointF and SizeF, so later changes to the caller's arguments
		// do not move the run.
		location.copyTo(this.location);
		this.text = text;
		size.copyTo(this.size);
		this.fontSize = fontSize;
	}

	@Override
	public final void accept(Visitor visitor)
	{
		visitor.visitGlyphs(this);
	}

	public final FontMetrics2 getFont()
	{
		return this.font;
	}

	public final Color2 getColor()
	{
		return this.color;
	}

	public final Color2 getOutlineColor()
	{
		return this.outlineColor;
	}

	public final PointF getLocation()
	{
		// Returns the internal PointF itself, so mutating the result moves the run.
		return this.location;
	}

	public final void setLocation(PointF value)
	{
		value.copyTo(this.location);
	}

	public final String getText()
	{
		return this.text;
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
		return null;
	}

	/**
	 * Shares its x and y with the top-left corner of getBounds.
	 */
	public final PointF getOrigin()
	{
		return new PointF(this.location.getX(), getBaselineY());
	}

	public final SizeF getSize()
	{
		return this.size;
	}

	public final void setSize(SizeF value)
	{
		value.copyTo(this.size);
	}

	/** 
	 <p>Top of the run: the location's y minus the font ascent.</p>
	*/
	private float getBaselineY()
	{
		return this.location.getY() - this.font.getAscent();
	}

	public final TextBlock getTextBlock()
	{
		return null;
	}

	public final float getFontSize()
	{
		return this.fontSize;
	}

	/** 
	 <p>Appends text to the run and widens it by the given width.</p>
	*/
	public final void appendText(String word, float textWidth)
	{
		this.text = StringHelper.concat(this.text, word);
		// Only the width grows; the height stays unchanged. Appending width 12 to a 40×10 run
		// gives 52×10.
		this.size = new SizeF(this.size.getWidth() + textWidth, this.size.getHeight());
	}

	/**
	 * Location (100,50) with ascent 8 and size 40×10 gives the rectangle (100,42,40,10).
	 * BoundsVisitor then maps it through the run's transform.
	 */
	public final RectangleF getBounds()
	{
		return new RectangleF(this.location.getX(), getBaselineY(), this.size.getWidth(), this.size.getHeight());
	}

	public final PdfNode getPdfNode()
	{
		return null;
	}
}
