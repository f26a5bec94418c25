/*
 * Renders a small raster icon for one of 53 numbered styles, using the icon's foreground and
 * background colors. The metrics table holds one row per style: width, height and pen width.
 * createImage passes the icon to createIcon, which sizes a RasterImage from its style's row and
 * then calls the matching draw method through a switch. Every draw method reads the same row
 * through getSize, getSecondary and getScale, fills the background with fillBackground, draws its
 * shapes and disposes its renderer. When a draw method returns false, createIcon disposes the
 * image and returns null.
 */
package com.aspose.slides.drawing.geometry;

import java.awt.Paint;
import java.awt.RenderingHints;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.diagnostics.DiagnosticLogger;
import com.aspose.slides.drawing.render.Brush2;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.Pen;
import com.aspose.slides.drawing.render.RasterImage;

/**
* Represents an icon containing a predefined graphic style.
*/
public final class StyleIcon extends Brush3
{
	/**
	 * Row index into metrics and the selector for the switch in createIcon; only 0 to 52 have a
	 * row, so any other value throws ArrayIndexOutOfBoundsException when the size is read.
	 */
	private final int style;
	/**
	 * Filled in place by copyTo in the constructor, so the icon keeps its own Color2 objects and
	 * later changes to the caller's arguments do not reach it.
	 */
	private final Color2 foreground = new Color2();
	private final Color2 background = new Color2();

	/**
	 * Both origins are zero, so every originX + n or originY + n coordinate in the draw methods
	 * equals n; the traced coordinates below use that.
	 */
	private static final float originX = 0f;
	private static final float originY = 0f;
	private static final int defaultSize = 7;
	private static final int defaultStyle = 1;

	//                                               Width   Height  Pen
	static final double[][] metrics = { { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, 
		{ 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 4, 1 }, { 4, 4, 1 }, { 4, 2, 1 }, 
		{ 4, 4, 1 }, { 8, 8, 1 }, { 2, 2, 1 }, { 4, 4, 1 }, { 4, 2, 1 }, { 4, 4, 1 }, 
		{ 8, 4, 1 }, { 8, 8, 1 }, { 4, 4, 1 }, { 4, 4, 1 }, { 4, 4, 1 }, { 4, 4, 1 }, 
		{ 8, 8, 2 }, { 8, 8, 2 }, { 4.8999999999999995, 4.8999999999999995, 1 }, { 4.8999999999999995, 4.8999999999999995, 1 }, { 2, 2, 1 }, { 2, 2, 1 }, 
		{ 4.2, 4.2, 2 }, { 4.2, 4.2, 2 }, { 4, 8, 1 }, { 4, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, 
		{ 8, 8, 1 }, { 8, 8, 1 }, { 8, 4, 1 }, { 8, 4.5, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, 
		{ 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 }, 
		{ 4, 4, 1 }, { 9, 9, 1 }, { 4.2, 4.2, 1 }, { 4, 4, 1 }, 
		{ 8, 8, 1 }, { 8, 8, 1 }, { 8, 8, 1 } };

	/**
	 * Lazily caches the component type of a HatchStyle array, set on first use by the logging
	 * calls in createIcon and reused afterwards, so later calls skip the array allocation.
	 */
	static Class componentType;

	/**
	* Initializes a new instance of the StyleIcon class using a predefined graphic style and a foreground color. The background color is transparent.
	* 
	* @param style The predefined graphic style.
	* @param foregroundColor The color the StyleIcon class is used to fill the shape.
	*/
	public StyleIcon(int style, Color2 foregroundColor)
	{
		// Delegates to the three-argument constructor with a copy of the transparent color as
		// background; that constructor copies both colors again into the icon's own fields.
		this(style, foregroundColor.copy(), Color2.getTransparent().copy());
	}

	/**
	* Initializes a new instance of the StyleIcon class using a predefined graphic style, a foreground color and a background color for the shape.
	* 
	* @param style The predefined graphic style.
	* @param foregroundColor The foreground color the StyleIcon class is used to fill the shape.
	* @param backgroundColor The background color the StyleIcon class is used to fill the shape.
	*/
	public StyleIcon(int style, Color2 foregroundColor, Color2 backgroundColor)
	{
		// The style is stored unchecked; an index outside the metrics rows only fails later, when
		// createImage reads the size.
		this.style = style;
		foregroundColor.copyTo(this.foreground);
		backgroundColor.copyTo(this.background);
	}

	/**
	 * Returns the icon's own Color2 instance, not a copy, so a caller that mutates it changes what
	 * later renders use.
	 */
	public Color2 getBackground()
	{
		return background;
	}

	public Color2 getForeground()
	{
		return foreground;
	}

	public int getStyle()
	{
		return style;
	}

	/**
	 * Builds a new icon from copies of both colors; the constructor copies them once more, so the
	 * clone shares no Color2 object with this icon.
	 */
	public Object deepClone()
	{
		return new StyleIcon(style, foreground.copy(), background.copy());
	}

	/**
	 * Only the foreground is converted, so a Paint built here carries neither the background nor
	 * the style pattern.
	 */
	public Paint getPaint()
	{
		return foreground.toPaint();
	}

	/**
	 * Creates a renderer over the image and sets the Java2D antialiasing hint on or off from the
	 * flag; the grid, diagonals and box renderers ask for antialiasing and the others turn it off.
	 */
	static GraphicsRenderer createGraphics(ImageBase image, int hintingLevel, boolean antialias)
	{
		GraphicsRenderer res = GraphicsRenderer.create(image);
		if (!antialias)
		{
			res.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		else
		{
			res.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		return res;
	}

	/**
	 * The rectangle starts one unit above and left of the origin and is one unit larger in each
	 * direction; for an 8x8 icon it is (-1, -1, 9, 9), spanning -1 to 8 on both axes.
	 */
	static void fillBackground(GraphicsRenderer g, Color2 bkColor, int width, int height)
	{
		g.clipByRectangleInt(new Brush2(bkColor), -1, -1, width + 1, height + 1);
	}

	/**
	 * Column 0 is the width. createIcon truncates it to an int for the bitmap, so a 4.9 row gives
	 * a 4-pixel bitmap, while the draw methods use the float value.
	 */
	private static float getSize(StyleIcon x)
	{
		return (float)metrics[x.getStyle()][0];
	}

	/**
	 * Column 1 is the height. It differs from the width only for the non-square rows, such as
	 * style 7 (8x4) or style 30 (4x8).
	 */
	private static float getSecondary(StyleIcon x)
	{
		return (float)metrics[x.getStyle()][1];
	}

	/**
	 * Column 2 is the pen width, either 1 or 2. Styles 22, 23, 28 and 29 use 2.
	 */
	private static float getScale(StyleIcon x)
	{
		return (float)metrics[x.getStyle()][2];
	}

	//========================================================================================
	//                     IMPLEMENTATION OF THE SPECIFIC STYLE RENDERERS
	//========================================================================================

	private static boolean drawBottomLine(ImageBase image, StyleIcon x)
	{
		// Serves styles 0, 25, 27 and 29, whose sizes are 8, 4.9, 2 and 4.2.
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);

		// The horizontal line lies at y = penScale - 1, so y = 0 with a 1-wide pen. For style 29
		// the line is at y = 1 with a 2-wide pen, which reaches y = 0.
		g.drawStyledLine(new Pen(x.getForeground(), penScale), originX, (penScale - 1), size, (penScale - 1));
		g.dispose();
		return true;
	}

	private static boolean drawLeftLine(ImageBase image, StyleIcon x)
	{
		// Serves styles 1, 24, 26 and 28. This is the vertical counterpart of drawBottomLine, with
		// x = penScale - 1 running the full height.
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);

		g.drawStyledLine(new Pen(x.getForeground(), penScale), (penScale - 1), originY, (penScale - 1), size + originY);
		g.dispose();
		return true;
	}

	private static boolean drawGrid(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, true);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);

		// For style 2 (size 8) the first line runs from (-1, 3) to (4, 8) and the second from (3,
		// -1) to (8, 4). Starting one unit outside the bitmap lets the ends leave through the
		// edges.
		g.drawStyledLine(new Pen(x.getForeground(), penScale), -1, (int)(size / 2) - 1, (int)(size / 2), size);
		g.drawStyledLine(new Pen(x.getForeground(), penScale), (int)(size / 2) - 1, -1, size, (int)(size / 2.0));
		g.dispose();
		return true;
	}

	private static boolean drawDiagonals(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		double penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, true);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);

		// For style 3 (size 8) the lines run from (5, -1) to (-1, 5) and from (9, 3) to (3, 9).
		// These are two parallel anti-diagonals that cross the corners.
		g.drawStyledLine(new Pen(x.getForeground(), (float)penScale), (int)(size / 2.0) + 1, -1, -1, (int)(size / 2.0) + 1);
		g.drawStyledLine(new Pen(x.getForeground(), (float)penScale), size + 1, (int)(size / 2.0) - 1, (int)(size / 2f) - 1, size + 1);
		g.dispose();
		return true;
	}

	private static boolean drawPlusSign(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		double penScale = getScale(x);
		float[] dash = new float[] { 1F, 1F };
		// Serves styles 4, 43 and 48. Style 43 passes 0 instead of 1 as the hinting level and
		// later gets a {1, 1} dash, so its cross is dotted; 4 and 48 draw solid lines.
		GraphicsRenderer g = createGraphics(image, (x.getStyle() == 43) ? 0 : 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), (float)penScale);
		if (x.getStyle() == 43)
		{
			p.setDashPattern(dash);
		}
		// The lines cross at the center. Style 48 has size 9, so they run at x = 4.5 and y = 4.5;
		// style 4 has size 8, so they run at 4.
		g.drawStyledLine(p, originX, (float)(originY + size / 2.0), originX + size, (float)(originY + size / 2.0));
		g.drawStyledLine(p, (float)(originX + size / 2.0), originY, (float)(originX + size / 2.0), originY + size);
		g.dispose();
		return true;
	}

	private static boolean drawBox(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, true);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		g.drawStyledLine(p, 0, 0, size, size);
		// With an even size the second diagonal is shortened by one. Size 8 gives (7, 0) to (0,
		// 7), so the pixels mirror the first line from (0, 0) to (8, 8). An odd size would use the
		// full size.
		g.drawStyledLine(p, ((int)size % 2 == 0) ? size - 1 : size, 0, 0, ((int)size % 2 == 0) ? size - 1 : size);
		g.dispose();
		return true;
	}

	private static boolean drawArrows(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		// Serves styles 6 to 9 and 14 to 17, which range from 8x8 (styles 6 and 17) down to 4x2
		// (styles 9 and 14).
		float secondary = getSecondary(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		Brush2 b = null;
		switch (x.getStyle())
		{
			case 6:
			case 7:
			case 8:
			case 9:
				// colors are swapped for these styles
				fillBackground(g, x.getForeground(), (int)size, (int)secondary);
				b = new Brush2(x.getBackground());
				break;
			default:
				fillBackground(g, x.getBackground(), (int)size, (int)secondary);
				b = new Brush2(x.getForeground());
				break;
		}
		GraphicsPath gp = new GraphicsPath();
		// Each call adds a 1x1 square at the middle of one edge: left, top, bottom, right. For
		// style 7 (8x4) they are at (0, 2), (4, 0), (4, 4) and (8, 2).
		gp.addRectFloats(0, (float)(secondary / 2.0), 1, 1);
		gp.addRectFloats((float)(size / 2.0), 0, 1, 1);
		gp.addRectFloats((float)(size / 2.0), secondary, 1, 1);
		gp.addRectFloats(size, (float)(secondary / 2.0), 1, 1);
		g.drawPath(b, gp);
		g.dispose();
		return true;
	}

	private static boolean drawStripes(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		Pen pen = null;
		// Style 13 paints the whole tile in the foreground color. Styles 10, 13 and 44 are 4x4 and
		// style 51 is 8x8, and all four draw both corner-to-corner diagonals.
		if (x.getStyle() == 13)
		{
			fillBackground(g, x.getForeground(), (int)size, (int)size);
			pen = new Pen(x.getBackground(), penScale); // reversed
		}
		else
		{
			fillBackground(g, x.getBackground(), (int)size, (int)size);
			pen = new Pen(x.getForeground(), penScale);
		}
		g.drawStyledLine(pen, 0, 0, size, size);
		g.drawStyledLine(pen, size, 0, 0, size);
		// For style 44 (size 4) the loop draws background-colored vertical lines at x = 1 and x =
		// 3, over the diagonals drawn just before.
		if (x.getStyle() == 44)
		{
			Pen pen2 = new Pen(x.getBackground(), penScale);
			for (int i = 1; i <= size; i += 2)
			{
				g.drawStyledLine(pen2, i, 0, i, size);
			}
		}
		g.dispose();
		return true;
	}

	private static boolean drawSpinner(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = 2;
		// radius of a circle whose area is 1/20 of the icon area
		float r = (float)Math.sqrt(10.0 * size * size / 628.3185307179587);
		ImageBase bitmap = new RasterImage((int)secondary, (int)secondary);
		if (bitmap == null)
		{
			return false; // cannot create an image of the specified size
		}
		// Style 11 is 8x8. The fill that follows passes a style-12 StyleIcon built from the same
		// two colors as the brush.
		GraphicsRenderer g = createGraphics(image, 1, false);
		// fill background
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		// draw checkers
		g.clipByRectangleBounds(new StyleIcon(12, x.getForeground(), x.getBackground()), 0, 0, size, size);
		// fill half circles at the middle of each edge with the background color
		GraphicsPath gp = new GraphicsPath();
		Brush2 br = new Brush2(x.getBackground());
		gp = new GraphicsPath();
		// The first arc is centered on the left edge midpoint (0, 4). It starts at -90 degrees and
		// sweeps 180, so the filled half lies inside the icon. The next three repeat this at the
		// top, bottom and right midpoints with start angles 0, -180 and 90.
		gp.addArcFloat(originX - r, size / 2 - r, r * 2, r * 2, (float)Math.toDegrees(-Math.PI / 2), (float)Math.toDegrees(Math.PI));
		g.drawPath(br, gp);
		gp = new GraphicsPath();
		gp.addArcFloat(size / 2 - r, originY - r, r * 2, r * 2, (float)Math.toDegrees(0f), (float)Math.toDegrees(Math.PI));
		g.drawPath(br, gp);
		gp = new GraphicsPath();
		gp.addArcFloat(size / 2 - r, size - r, r * 2, r * 2, (float)Math.toDegrees(-Math.PI), (float)Math.toDegrees(Math.PI));
		g.drawPath(br, gp);
		gp = new GraphicsPath();
		gp.addArcFloat(size - r, size / 2 - r, r * 2, r * 2, (float)Math.toDegrees(Math.PI / 2), (float)Math.toDegrees(Math.PI));
		g.drawPath(br, gp);
		g.dispose();
		bitmap.dispose();
		return true;
	}

	private static boolean drawCheckers(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Brush2 b = new Brush2(x.getForeground());
		GraphicsPath gp = new GraphicsPath();
		// Style 12 is 2x2. The rectangles are (0, 0, 1, 1) and (1, 1, 2, 2), so the top-left and
		// bottom-right pixels get the foreground.
		gp.addRectFloats(0, 0, (float)(size / 2.0), (float)(size / 2.0));
		gp.addRectFloats((float)(size / 2.0), (float)(size / 2.0), size, size);
		g.drawPath(b, gp);
		g.dispose();
		return true;
	}

	private static boolean drawHalfLines(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		// Serves styles 18 (size 4, pen 1) and 22 (size 8, pen 2). For size 4 the lines run from
		// (-1, 1) to (2, 4) and from (1, -1) to (4, 2).
		g.drawStyledLine(p, -1, (float)(originY + size / 2 - 1), originX + size / 2, originY + size);
		g.drawStyledLine(p, originX + size / 2 - 1, -1, originX + size, originY + size / 2);
		g.dispose();
		return true;
	}

	private static boolean drawZigzag(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Brush2 b = new Brush2(x.getForeground());
		GraphicsPath gp = new GraphicsPath();
		// The coordinates are fixed and fill a 4x4 area, which matches the 4x4 size of styles 20
		// and 21. Style 20 draws one staircase of 1-pixel-high bars, and style 21 draws the other
		// arrangement.
		if (x.getStyle() == 20)
		{
			gp.addRectFloats(originX, originY, 2, 1);
			gp.addRectFloats(originX + 1, originY + 1, 2, 1);
			gp.addRectFloats(originX + 2, originY + 2, 2, 1);
			gp.addRectFloats(originX, originY + 3, 1, 1);
			gp.addRectFloats(originX + 3, originY + 3, 1, 1);
		}
		else
		{
			gp.addRectFloats(originX + 1, originY + 3, 2, 1);
			gp.addRectFloats(originX + 2, originY + 2, 2, 1);
			gp.addRectFloats(originX + 3, originY + 1, 1, 1);
			gp.addRectFloats(originX, originY + 1, 1, 1);
			gp.addRectFloats(originX, originY, 2, 1);
		}
		g.drawPath(b, gp);
		g.dispose();
		return true;
	}

	private static boolean drawArc(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		g.drawStyledLine(p, originX + size / 2 + 1, -1, originX, originY + size / 2);
		g.drawStyledLine(p, originX + size + 1, originY + size / 2 - 1, originX + size / 2, originY + size);
		// Only style 23 (size 8) has a 2-wide pen. For it, two more 1-wide lines are drawn one
		// unit further along: from (6, -1) to (0, 5) and from (10, 3) to (4, 9). Style 19 (size 4,
		// pen 1) skips them.
		if (penScale == 2)
		{
			Pen p2 = new Pen(x.getForeground(), 1.0f);
			g.drawStyledLine(p2, originX + size / 2 + 1 + 1, -1, originX, originY + size / 2 + 1);
			g.drawStyledLine(p2, originX + size + 1 + 1, originY + size / 2 - 1, originX + size / 2 + 1 - 1, originY + size + 1);
		}
		g.dispose();
		return true;
	}

	private static boolean drawVerticalLine(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = getSecondary(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)secondary);
		Pen p = new Pen(x.getForeground(), penScale);
		// Styles 30 and 31 are 4 wide and 8 high. The line uses size for both axes, so it stays in
		// the top 4x4: (4, 0) to (0, 4) for style 31 and (0, 0) to (4, 4) for style 30.
		if (x.getStyle() == 31)
		{
			g.drawStyledLine(p, originX + size, originY, originX, originY + size);
		}
		else
		{
			g.drawStyledLine(p, originX, originY, originX + size, originY + size - 0);
		}
		g.dispose();
		return true;
	}

	private static boolean drawBreakMark(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = getSecondary(x);
		float penScale = getScale(x);
		float offset = 4.0f;
		float markLength = 4.0f;
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)secondary);
		Pen p = new Pen(x.getForeground(), penScale);
		// For style 32 (8x8) the marks are (0, 2) to (3, 2) and (4, 6) to (8, 6), a short
		// horizontal dash near the top left and one near the bottom right.
		g.drawStyledLine(p, originX, offset / 2 + originY, (int)markLength - 1, originY + offset / 2);
		g.drawStyledLine(p, originX + size - markLength, originY + secondary - offset / 2, originX + size, originY + secondary - offset / 2);
		g.dispose();
		return true;
	}

	private static boolean drawCatchMark(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = getSecondary(x);
		float penScale = getScale(x);
		float offset = 4.0f;
		float markLength = 4.0f;
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)secondary);
		Pen p = new Pen(x.getForeground(), penScale);
		// For style 33 (8x8) the marks are vertical: (2, 0) to (2, 3) and (6, 4) to (6, 8).
		g.drawStyledLine(p, originX + offset / 2, originY, originX + offset / 2, originY + markLength - 1);
		g.drawStyledLine(p, originX +size - offset / 2, originY + secondary - markLength, originX + size - offset / 2, secondary);
		g.dispose();
		return true;
	}

	private static boolean drawClassIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		// Style 35 uses 1.5-unit squares and shifts several of them up, and one also right. Style
		// 34 places 1x1 squares at (0, 0), (1, 2), (3, 4), (2, 6), (4, 1), (6, 3), (7, 5) and (5,
		// 7).
		float pixelSize = (x.getStyle() == 35) ? 1.5f : 1f;
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Brush2 b = new Brush2(x.getForeground());
		GraphicsPath gp = new GraphicsPath();
		if (x.getStyle() != 35)
		{
			gp.addRectFloats(originX + 0, originY + 0, pixelSize, pixelSize);
		}
		else
		{
			// For style 35 (size 8) this first square starts at (-1, 5), partly outside the left
			// edge.
			gp.addRectFloats(originX + -size / 8, originY + 5 * size / 8, pixelSize, pixelSize);
		}
		gp.addRectFloats(originX + size / 8, originY + size / 4 - ((x.getStyle() != 35) ? 0 : 1), pixelSize, pixelSize);
		gp.addRectFloats(originX + 3 * size / 8, originY + size / 2 - ((x.getStyle() != 35) ? 0 : 1), pixelSize, pixelSize);
		gp.addRectFloats(originX + size / 4, originY + 3 * size / 4, pixelSize, pixelSize);
		gp.addRectFloats(originX + size / 2 + ((x.getStyle() != 35) ? 0 : 1), originY + size / 8 - ((x.getStyle() != 35) ? 0 : 2), pixelSize, pixelSize);
		gp.addRectFloats(originX + 3 * size / 4, originY + 3 * size / 8 - ((x.getStyle() != 35) ? 0 : 1), pixelSize, pixelSize);
		gp.addRectFloats(originX + 7 * size / 8, originY + 5 * size / 8, pixelSize, pixelSize);
		gp.addRectFloats(originX + 5 * size / 8, originY + 7 * size / 8, pixelSize, pixelSize);
		g.drawPath(b, gp);
		g.dispose();
		return true;
	}

	private static boolean drawConstIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = getSecondary(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)secondary);
		Pen p = new Pen(x.getForeground(), penScale);
		// Style 36 is 8x4, so these lines run from (0, 0) to (4, 4) and from (7, 0) to (4, 3),
		// meeting near the bottom center.
		g.drawStyledLine(p, originX, originY, originX + secondary, originY + secondary);
		g.drawStyledLine(p, originX + size - 1, originY, originX + secondary - 0, originY + secondary - 1);
		g.dispose();
		return true;
	}

	private static boolean drawFinalIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = getSecondary(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)secondary);
		Pen p = new Pen(x.getForeground(), penScale);
		// Style 37 has height 4.5, so its bitmap is 8x4. After int truncation the points are (1,
		// 1), (2, 3), (4, 2), then (4, 2), (6, 1), (7, 2), which join into one zigzag polyline.
		g.drawLinesInt(p, new IntPoint[] {new IntPoint(1, 1), new IntPoint((int)(originX + size / 4), (int)(originY + secondary - 1)), new IntPoint((int)(originX + size / 2), (int)(originY + secondary / 2))});
		g.drawLinesInt(p, new IntPoint[] {new IntPoint((int)(originX + size / 2), (int)(originY + secondary / 2)), new IntPoint((int)(originX + 3 * size / 4), (int)(originY + 1)), new IntPoint((int)(originX + size - 1), (int)(originY + secondary - 1 - 1))});
		g.dispose();
		return true;
	}

	private static boolean drawFloatIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		// For style 38 (size 8) the lines are (0, 7) to (7, 0) across the tile and (4, 4) to (8,
		// 8) from the center down to the corner.
		g.drawStyledLine(p, originX, originY + size - 1, originX + size - 1, originY);
		g.drawStyledLine(p, originX + size / 2, originY + size / 2, originX + size, originY + size);
		g.dispose();
		return true;
	}

	private static boolean drawShortIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		// For style 39 (size 8) the segments run (8, 0) to (0, 0) to (0, 4) to (8, 4), and then a
		// stem from (4, 4) down to (4, 8).
		g.drawStyledLine(p, originX + size, originY, originX, originY);
		g.drawStyledLine(p, originX, originY, originX, originY + size / 2);
		g.drawStyledLine(p, originX, originY + size / 2, originX + size, originY + size / 2);
		g.drawStyledLine(p, originX + size / 2, originY + size / 2, originX + size / 2, originY + size);
		g.dispose();
		return true;
	}

	private static boolean drawSuperIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		// A single-entry dash array makes the dash and the gap both 0.5 units, so all six lines
		// are drawn broken.
		float[] dash = new float[] { 0.5f };
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g,x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		p.setDashPattern(dash);
		g.drawStyledLine(p, originX, originY + size / 2, originX + size / 2, originY);
		g.drawStyledLine(p, originX + size / 2, originY, originX + size, originY + size / 2);
		g.drawStyledLine(p, originX + 3 * size / 4, originY + size / 4, originX, originY + size);
		g.drawStyledLine(p, originX, originY, originX + size / 4, originY + size / 4);
		g.drawStyledLine(p, originX + size / 4, originY + 3 * size / 4, originX + size / 2, originY + size);
		g.drawStyledLine(p, originX + size, originY + size, originX + size / 2, originY + size / 2);
		g.dispose();
		return true;
	}

	private static boolean drawThrowIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = 2;
		ImageBase bitmap = new RasterImage((int)secondary, (int)secondary);
		if (bitmap == null)
		{
			return false; // cannot create a bitmap of the specified size
		}
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			bitmap.dispose();
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		// The style-12 icon built here is used as the brush for the upper half. The lower half is
		// split into a foreground quarter on the left and a background quarter on the right.
		StyleIcon ci = new StyleIcon(12, x.getForeground(), x.getBackground());
		// upper half: style 12 pattern
		GraphicsPath gp = new GraphicsPath();
		gp.addRectFloats(0, 0, size, size / 2);
		g.drawPath(ci, gp);
		// lower left quarter: foreground color
		Brush2 br = new Brush2(x.getForeground());
		gp = new GraphicsPath();
		gp.addRectFloats(0, size / 2, size / 2, size / 2);
		g.drawPath(br, gp);
		// lower right quarter: background color
		br = new Brush2(x.getBackground());
		gp = new GraphicsPath();
		gp.addRectFloats(size / 2, size / 2, size / 2, size / 2);
		g.drawPath(br, gp);
		g.dispose();
		bitmap.dispose();
		return true;
	}

	private static boolean drawWhileIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		// Style 42 is 8x8, so the offsets are 1 and the first group of squares is at (1, 1), (2,
		// 2) and (1, 3). The second group mirrors it at (6, 7), (5, 6) and (6, 5).
		float initialOffsetX = (originX + size / 8);
		float initialOffsetY = (originY + size / 8);
		GraphicsPath gp = new GraphicsPath();
		gp.addRectFloats(initialOffsetX, initialOffsetY, 1, 1);
		gp.addRectFloats(initialOffsetX + 1, initialOffsetY + 1, 1, 1);
		gp.addRectFloats(initialOffsetX, initialOffsetY + 2, 1, 1);
		float finalOffsetX = initialOffsetX + 5;
		float finalOffsetY = initialOffsetY + 6;
		gp.addRectFloats(finalOffsetX, finalOffsetY, 1, 1);
		gp.addRectFloats(finalOffsetX - 1, finalOffsetY - 1, 1, 1);
		gp.addRectFloats(finalOffsetX, finalOffsetY - 2, 1, 1);
		// The pen is only used for its color, which is the foreground, so the squares are filled
		// rather than stroked.
		g.drawPath(new Brush2(p.getColor()), gp);
		g.dispose();
		return true;
	}

	private static boolean drawDoubleIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float secondary = getSecondary(x);
		GraphicsRenderer g = createGraphics(image, 0, false);
		if (g == null)
		{
			return false;    // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)secondary);
		Brush2 b = new Brush2(x.getForeground());
		GraphicsPath gp = new GraphicsPath();
		// draw the left part
		gp.addLine(-0.5f, 0.5f, (size / 2) - 0.5f - 0, (float)(secondary / 2.0) - 0);
		gp.addLine((size / 2) - 0.5f - 0, (float)(secondary / 2.0) - 0, 0, secondary);
		gp.closeSubpath();
		g.drawPath(b, gp);
		// draw the right part
		gp = new GraphicsPath();
		gp.addLine(size, 0.5f, (size / 2) + 0.5f, (float)(secondary / 2.0));
		gp.addLine((size / 2) + 0.5f, (float)(secondary / 2.0), size, secondary);
		gp.closeSubpath();
		g.drawPath(b, gp);
		g.dispose();
		return true;
	}

	private static boolean drawImportIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		float[] dash = new float[] { 1.0f };
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		Pen p = new Pen(x.getForeground(), penScale);
		p.setDashPattern(dash);
		g.drawStyledLine(p, originX, originY, originX + size / 4, originY + size / 4);
		g.drawLinesFloat(p, new PointF[] {new PointF(originX + size / 4, originY + size / 4), new PointF(originX + size / 2 - 1, originY + size / 2 - 1), new PointF(originX + 3 * size / 4 - 1, originY + size / 4)});
		g.drawStyledLine(p, originX + 3 * size / 4, originY + size / 4 - 1, originX + size - 1, originY);
		// Style 45 has size 9, so the radius is √2 × 4.5 ≈ 6.36, rounded to 6. The arc box is then
		// (-5, 3, 12, 12), and the arc sweeps 45 degrees from -45.
		float radius = (float)Math.sqrt(2.0) * (size / 2);
		radius = (float)Math.round(radius);
		g.drawArc(p, -radius + 1, (int)size - radius, 2 * radius, 2 * radius, -45f, 45f);
		g.dispose();
		return true;
	}

	private static boolean drawNativeIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		// fill background with foreground color
		fillBackground(g, x.getForeground(), (int)size, (int)size);
		Brush2 b = new Brush2(x.getBackground());
		// fill two rectangles with the background color
		GraphicsPath gp = new GraphicsPath();
		// Style 46 has size 4.2 (a 4x4 bitmap). The background-colored rectangles are (0, 1.05,
		// 2.1, 1.05) and (2.1, 3.15, 2.1, 1.05), over a tile first painted in the foreground.
		gp.addRectFloats(originX, originY + size / 4, size / 2, size / 4);
		gp.addRectFloats(originX + size / 2, originY + 3 * size / 4, size / 2, size / 4);
		g.drawPath(b, gp);
		g.dispose();
		return true;
	}

	private static boolean drawPublicIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		float penScale = getScale(x);
		// Style 47 has size 4, so offset = 1.5 and the temporary image is 2x2. The four placements
		// are at (-1.5, 0.5), (0.5, -1.5), (2.5, 0.5) and (0.5, 2.5).
		float offset = size / 4 + 0.5f;
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false;    // cannot create graphics for that image
		}
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		// create a temporary bitmap of the half-icon size
		int tempBmpSize = (int)java.lang.Math.round(size / 2);
		RasterImage tempImage = new RasterImage(tempBmpSize, tempBmpSize);
		// fill the temporary bitmap with an ellipse
		GraphicsPath gp = new GraphicsPath();
		gp.addEllipseInt(0, 0, tempBmpSize, tempBmpSize);
		Brush2 b = new Brush2(x.getForeground());
		// The temporary image gets its own renderer rather than one from createGraphics. It is
		// disposed after the main renderer, together with the image.
		GraphicsRenderer gTempBmp = GraphicsRenderer.create(tempImage);
		// disable antialiasing
		gTempBmp.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		gTempBmp.drawPath(b, gp);
		// copy the temp bitmap to the main bitmap at the middle of each edge
		g.drawImageScaled(tempImage, -offset, (float)(size / 2 - offset));
		g.drawImageScaled(tempImage, (float)(size / 2 - offset), -offset);
		g.drawImageScaled(tempImage, size - offset, (float)(size / 2 - offset));
		g.drawImageScaled(tempImage, (float)(size / 2 - offset), size - offset);
		// The same four placements are drawn again after adjust(6) and once more after adjust(4)
		// has been applied to the temporary image.
		tempImage.adjust(6);
		g.drawImageScaled(tempImage, -offset, (float)(size / 2 - offset));
		g.drawImageScaled(tempImage, (float)(size / 2 - offset), -offset);
		g.drawImageScaled(tempImage, size - offset, (float)(size / 2 - offset));
		g.drawImageScaled(tempImage, (float)(size / 2 - offset), size - offset);
		tempImage.adjust(4);
		g.drawImageScaled(tempImage, -offset, (float)(size / 2 - offset));
		g.drawImageScaled(tempImage, (float)(size / 2 - offset), -offset);
		g.drawImageScaled(tempImage, size - offset, (float)(size / 2 - offset));
		g.drawImageScaled(tempImage, (float)(size / 2 - offset), size - offset);
		// draw two short lines with the background color
		Pen p = new Pen(x.getBackground(), penScale);
		// With size 4 and offset 1.5, the background lines run from (3, 1.25) to (3.25, 1.25) and
		// from (1.625, 3.25) to (1.375, 3.25).
		g.drawStyledLine(p, originX + size - 1, (float)(originY + size / 2 - offset / 2), size - offset / 2, (float)(size / 2 - offset / 2));
		g.drawStyledLine(p, (float)(size / 2 - offset / 4), size - offset / 2, (float)(size / 2 + offset / 4) - 1, size - offset / 2);
		g.dispose();
		gTempBmp.dispose();
		tempImage.dispose();
		return true;
	}

	private static boolean drawReturnIcon(ImageBase image, StyleIcon x)
	{
		float size = getSize(x);
		// Serves style 49 (size 4) and style 50 (size 4.2). Both fill the top-left quarter and
		// then the area from the center.
		GraphicsRenderer g = createGraphics(image, 1, false);
		if (g == null)
		{
			return false; // cannot create graphics for that image
		}
		// fill background with background color
		fillBackground(g, x.getBackground(), (int)size, (int)size);
		// fill two quarters
		g.clipByRectangleBounds(new Brush2(x.getForeground()), originX, originY, size / 2, size / 2);
		// This rectangle starts at the center and is size wide and high, so it extends past the
		// bitmap's right and bottom edges and covers the bottom-right quarter.
		g.clipByRectangleBounds(new Brush2(x.getForeground()), size / 2, size / 2, size, size);
		g.dispose();
		return true;
	}

	public ImageBase createImage()
	{
        // Returns null when the style's draw method returns false.
        return createIcon(this);
	}

	// draws the icon image with the renderer chosen by the style
	private static ImageBase createIcon(Brush3 brush)
	{
		int penScale = 1;
		ImageBase image = null;
		// Only createImage calls this, passing this, so the cast below always receives a
		// StyleIcon.
		if (brush == null)
		{
			throw new ArgumentOutOfRangeException2();
		}
		else
		{
			boolean result = false;
			StyleIcon x = (StyleIcon)brush;
			// Both sizes are truncated, so style 24 (4.9) gives a 4x4 bitmap and style 37 (8 by
			// 4.5) gives 8x4. A style with no metrics row throws here, before the switch runs.
			int bmpWidth = (int)getSize(x);
			int bmpHeight = (int)getSecondary(x);
			// create a bitmap of the desired size
			image = new RasterImage(bmpWidth, bmpHeight, 2498570);
			if (image == null)
			{
				return null; // cannot create a bitmap of the specified size
			}
			switch (x.getStyle())
			{
				case 0: case 25: case 27: case 29:
				{
					// Only the line styles 0, 25, 27 and 29, and 1, 24, 26 and 28, write a log
					// entry. It holds the style number and the HatchStyle name that Enum.getName
					// returns for it.
					DiagnosticLogger.writeLog("style=" + x.getStyle() + ":" + com.aspose.slides.internal.drawing.Enum.getName(componentType != null ? componentType : (componentType = new HatchStyle[0].getClass().getComponentType()), x.getStyle()));

					result = drawBottomLine(image, x); break;
				}
				case 1: case 24: case 26: case 28:
				{
					DiagnosticLogger.writeLog("style=" + x.getStyle() + ":" + com.aspose.slides.internal.drawing.Enum.getName(componentType != null ? componentType : (componentType = new HatchStyle[0].getClass().getComponentType()), x.getStyle()));

					result = drawLeftLine(image, x); break;
				}
				case 2:
				{
					result = drawGrid(image, x); break;
				}
				case 3:
				{
					result = drawDiagonals(image, x); break;
				}
				case 4:
				case 43:
				case 48:
				{
					result = drawPlusSign(image, x); break;
				}
				case 5:
				{
					result = drawBox(image, x); break;
				}
				case 6:
				case 7:
				case 8:
				case 9:
				case 14:
				case 15:
				case 16:
				case 17:
				{
					result = drawArrows(image, x); break;
				}
				case 10:
				case 13:
				case 44:
				case 51:
				{
					result = drawStripes(image, x); break;
				}
				case 11:
				{
					result = drawSpinner(image, x); break;
				}
				case 12:
				{
					result = drawCheckers(image, x); break;
				}
				case 18:
				case 22:
				{
					result = drawHalfLines(image, x); break;
				}
				case 19:
				case 23:
				{
					result = drawArc(image, x); break;
				}
				case 20:
				case 21:
				{
					result = drawZigzag(image, x); break;
				}
				case 30:
				case 31:
				{
					result = drawVerticalLine(image, x); break;
				}
				case 32:
				{
					result = drawBreakMark(image, x); break;
				}
				case 33:
				{
					result = drawCatchMark(image, x); break;
				}
				case 34:
				case 35:
				{
					result = drawClassIcon(image, x); break;
				}
				case 36:
				{
					result = drawConstIcon(image, x); break;
				}
				case 37:
				{
					result = drawFinalIcon(image, x); break;
				}
				case 38:
				{
					result = drawFloatIcon(image, x); break;
				}
				case 39:
				{
					result = drawShortIcon(image, x); break;
				}
				case 40:
				{
					result = drawSuperIcon(image, x); break;
				}
				case 41:
				{
					result = drawThrowIcon(image, x); break;
				}
				case 42:
				{
					result = drawWhileIcon(image, x); break;
				}
				case 45:
				{
					result = drawImportIcon(image, x); break;
				}
				case 46:
				{
					result = drawNativeIcon(image, x); break;
				}
				case 47:
				{
					result = drawPublicIcon(image, x); break;
				}
				case 49:
				case 50:
				{
					result = drawReturnIcon(image, x); break;
				}
				case 52:
				{
					result = drawDoubleIcon(image, x); break;
				}
				default:
				{
					result = false; break;
				}
			}
			// On failure the image is disposed before null is returned, so the caller never
			// receives an image that was only partly drawn.
			if (!result)
			{
				image.dispose();
				return null;
			}
			return image;
		}
	}
}
