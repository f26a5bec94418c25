/*
 * Generates a small bitmap tile for a hatch-style brush chosen by an integer style index and
 * painted in a foreground and a background color. render looks up the tile width, tile height and
 * line width for the style in a static table. It then allocates a bitmap of that size, truncated
 * to int, and switches on the style to a routine that floods the tile with one color and draws
 * lines, dots, arcs or filled paths in the other. Each routine draws through a context from
 * createGraphics and disposes it. Where a routine finds that context null, render disposes the
 * bitmap and returns null.
 */
package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.EnumNames;
import com.aspose.ms.System.Drawing.AwtGraphics;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Brush;
import com.aspose.ms.System.Drawing.Color2;
import com.aspose.ms.System.Drawing.ImageBase;
import com.aspose.ms.System.Drawing.Pen;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.PointI;
import com.aspose.ms.System.Drawing.SolidBrush;
import com.aspose.ms.System.diagnostics.Trace;

import java.awt.Paint;
import java.awt.RenderingHints;

public final class PatternBrush extends Brush
{
	/**
	 * The style indexes tileSizes in every render helper, so it must lie in 0..52; it is not
	 * checked here, and an out-of-range value surfaces later as an ArrayIndexOutOfBoundsException
	 * from getWidth. The colors go into this brush's own final Color2 fields through copyTo rather
	 * than being kept as the passed references.
	 */
	public PatternBrush(int style, Color2 foreground, Color2 background)
	{
		this.style = style;
		foreground.copyTo(this.foreground);
		background.copyTo(this.background);
	}

	/**
	 * Returns the brush's own field instance, not a new Color2.
	 */
	public Color2 getForeground()
	{
		return foreground;
	}
	/**
	 * Row index into tileSizes and the selector for render's switch, fixed for the life of the
	 * brush.
	 */
	private final int style;
	private final Color2 foreground = new Color2();
	private final Color2 background = new Color2();

	@Override
	public Object deepClone()
	{
		// The clone is built from copy() of both colors, and its constructor writes them into
		// fresh final fields, so it holds no Color2 instance of this brush.
		return new PatternBrush(style, foreground.copy(), background.copy());
	}

	@Override
	public Paint getPaint()
	{
		// The AWT paint is only the foreground as a solid color; the hatch pattern exists only in
		// the tile returned by render.
		return foreground.toAwtColor();
	}

	/**
	 * Routines pass false except styles 2, 3 and 5, which turn antialiasing on for their
	 * diagonals. Setting the hint in both branches keeps the result independent of whatever
	 * default the created context carries.
	 */
	private static AwtGraphics createGraphics(ImageBase img, boolean enableAA)
	{
		AwtGraphics g = AwtGraphics.create(img);
		{
			if (!enableAA)
				g.getGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			else
				g.getGraphics().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		return g;
	}

	private static void fillTile(AwtGraphics g, Color2 c, int width, int height)
	{
		// The rectangle starts one pixel outside the top-left corner and is one pixel larger, so
		// for width 8 it runs from -1 to 8 and covers pixel columns 0..7 with no gap at the edges.
		g.fillRectIntBrush(new SolidBrush(c), -1, -1, width + 1, height + 1);
	}

	// Tile width, tile height and line width for each hatch style.
	private static double[][] tileSizes =
	{
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 4, 1},
		{4, 4, 1},
		{4, 2, 1},
		{4, 4, 1},
		{8, 8, 1},
		{2, 2, 1},
		{4, 4, 1},
		{4, 2, 1},
		{4, 4, 1},
		{8, 4, 1},
		{8, 8, 1},
		{4, 4, 1},
		{4, 4, 1},
		{4, 4, 1},
		{4, 4, 1},
		{8, 8, 2},
		{8, 8, 2},
		{4.8999999999999995, 4.8999999999999995, 1},
		{4.8999999999999995, 4.8999999999999995, 1},
		{2, 2, 1},
		{2, 2, 1},
		{4.2, 4.2, 2},
		{4.2, 4.2, 2},
		{4, 8, 1},
		{4, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 4, 1},
		{8, 4.5, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
		{4, 4, 1},
		{9, 9, 1},
		{4.2, 4.2, 1},
		{4, 4, 1},
		{8, 8, 1},
		{8, 8, 1},
		{8, 8, 1},
	};

	private static float getWidth(PatternBrush b)
	{
		// The float keeps fractional entries such as 4.9 or 4.2, while callers truncate again with
		// (int) when sizing the bitmap and fill, so a 4.9 entry gives a 4-pixel tile whose lines
		// are still drawn out to 4.9.
		return (float)tileSizes[b.style][0];
	}

	private static float getHeight(PatternBrush b)
	{
		// Differs from the width only for rectangular tiles, such as 8 by 4 for styles 7, 16 and
		// 36; routines that read only getWidth treat their tile as width by width.
		return (float)tileSizes[b.style][1];
	}

	/**
	 * Returns line width for the brush.
	 */
	private static float getScale(PatternBrush b)
	{
		// Table values are 1 or 2; the 2-wide pen belongs to styles 22, 23, 28 and 29.
		return (float)tileSizes[b.style][2];
	}
	
	/**
	 * Shared by styles 10, 13, 44 and 51: draws both corner-to-corner diagonals as an X over a
	 * width by width tile, never reading the height. Returns false only when the context is null,
	 * which render turns into a null result.
	 */
	private static boolean paintStyle(ImageBase img, PatternBrush b)
	{
		float width = getWidth(b);
		float scale = getScale(b);
		
		AwtGraphics g = createGraphics(img, false);

		if (g == null)
			return false;

		Pen pen;
		// Style 13 inverts the colors: the foreground floods the tile and the X is drawn in the
		// background.
		if (b.style == 13)
		{
			fillTile(g, b.foreground, (int)width, (int)width);
			pen = new Pen(b.background, scale);
		}
		else
		{
			fillTile(g, b.background, (int)width, (int)width);
			pen = new Pen(b.foreground, scale);
		}
		g.drawLine(pen, 0, 0, width + 0, width + 0);
		g.drawLine(pen, width + 0, 0, 0, width + 0);
		// Style 44 overdraws background vertical lines at odd x; with its width of 8 they fall at
		// x = 1, 3, 5 and 7.
		if (b.style == 44)
		{
			Pen linePen = new Pen(b.background, scale);
			for (float x = 1; x <= width; x += 2)
				g.drawLine(linePen, x, 0, x, width);
		}
		g.dispose();
		return true;
	}

	/**
	 * Hands a new bitmap to the caller, or null when drawing failed. Its size is the table entry
	 * truncated to int, so style 37 (8 by 4.5) yields an 8 by 4 image.
	 */
	public ImageBase render()
	{
		if (this == null)
			throw new ArgumentException2();
		PatternBrush b = this;
		// A style outside the table throws from this lookup, before the switch is reached.
		int w = (int)getWidth(b);
		int h = (int)getHeight(b);
		
		ImageBase img = new Bitmap(w, h, 2498570);
		boolean r = false;

		switch (b.style)
		{
			// Horizontal lines at y = scale - 1, so a 1-wide pen sits on row 0 and the 2-wide pen
			// of style 29 is centred on y = 1.
			case 0:
			case 25:
			case 27:
			case 29:
				Trace.writeLine("style=" + b.style + ":" + EnumNames.getName(HatchStyleNames.class, b.style));
				{
					float width = getWidth (b);
					float scale = getScale (b);
					AwtGraphics g = createGraphics ((Bitmap) img, false);
					if (g == null)
						break;
					fillTile (g, b.background, (int) width, (int) width);
					g.drawLine (new Pen (b.foreground, scale), 0, scale - 1, width, scale - 1);
					g.dispose();
					r = true;
				}
				break;

			// Vertical counterpart of the horizontal group: one line at x = scale - 1 running the
			// full tile height.
			case 1:
			case 24:
			case 26:
			case 28:
				Trace.writeLine("style=" + b.style + ":" + EnumNames.getName(HatchStyleNames.class, b.style));
				{
					float width = getWidth (b);
					float scale = getScale (b);
					AwtGraphics g = createGraphics ((Bitmap) img, false);
					if (g == null)
						break;
					fillTile (g, b.background, (int)width, (int)width);
					g.drawLine (new Pen (b.foreground, scale), scale - 1, 0, scale - 1, width + 0);
					g.dispose();
					r = true;
				}
				break;

			// Two parallel down-right segments offset by half a tile; with width 8 they run from
			// (-1,3) to (4,8) and from (3,-1) to (8,4). The end (4,8) is (4,0) in the tile below,
			// which the second segment passes through, so the stripes continue across tiles.
			case 2:
			{
				float width = getWidth(b);
				float scale = getScale(b);
				AwtGraphics g = createGraphics((Bitmap)img, true);

				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);

				g.drawLine(new Pen(b.foreground, scale), -1, (int)(width/2) - 1, (int)(width/2), width);
				g.drawLine(new Pen(b.foreground, scale), (int)(width/2) - 1, -1, width, (int)(width/2));

				g.dispose();
				r = true;
			}
			break;

			// Mirror of style 2 running down-left; with width 8 the segments go from (5,-1) to
			// (-1,5) and from (9,3) to (3,9).
			case 3:
			{
				float width = getWidth(b);
				double scale = getScale(b);
				AwtGraphics g = createGraphics((Bitmap)img, true);

				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);

				g.drawLine(new Pen(b.foreground, (float)scale), (int)(width/2) + 1, -1, -1, (int)(width/2) + 1);
				g.drawLine(new Pen(b.foreground, (float)scale), width + 1, (int)(width/2) - 1, (int)(width/2) - 1, width + 1);

				g.dispose();
				r = true;
			}
			break;

			// A cross through the tile centre at width/2, which is 4 for width 8 and 2.1 for style
			// 48's 4.2. Only style 43 gets the dash pattern {1, 1}.
			case 4:
			case 43:
			case 48:
			{
				float width = getWidth(b);
				double scale = getScale(b);
				float[] pattern = new float[] {1, 1};
				int style = b.style;
				AwtGraphics g = createGraphics((Bitmap)img, false);
				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);

				Pen pen = new Pen(b.foreground, (float)scale);
				if (b.style == 43)
					pen.setCustomDashPattern(pattern);

				// horizontal
				g.drawLine(pen, 0, (float)(width/2.0 + 0), width + 0, (float)(width/2.0 + 0));

				// vertical
				g.drawLine(pen, (float)(width/2.0 + 0), 0, (float)(width/2.0 + 0), width + 0);

				g.dispose();
				r = true;
			}
			break;

			// An X of two diagonals. For an even integer width the second one starts at width - 1,
			// so style 5's width 8 gives (7,0) to (0,7), mirroring the first line over pixel
			// columns 0..7.
			case 5:
			{
				float width = getWidth(b);
				float scale = getScale(b);
				AwtGraphics g = createGraphics((Bitmap)img, true);
				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);

				Pen pen = new Pen(b.foreground, scale);
				g.drawLine(pen, 0, 0, width, width);
				g.drawLine(pen, (int)width % 2 == 0 ? width - 1 : width, 0, 0, (int)width % 2 == 0 ? width - 1 : width);

				g.dispose();
				r = true;
			}
			break;

			// Four 1-pixel dots at the edge midpoints, foreground on background for styles 6 to 9
			// and inverted for 14 to 17. For an 8 by 8 tile they sit at (0,4), (4,0), (4,8) and
			// (8,4); those at x = width or y = height lie on the far edges.
			case 6:
			case 7:
			case 8:
			case 9:
			case 14:
			case 15:
			case 16:
			case 17:
			{
				float width = getWidth(b);
				float height = getHeight(b);
				AwtGraphics g = createGraphics((Bitmap)img, false);
				if (g == null)
					break;

				SolidBrush brush;
				switch (b.style)
				{
				case 6:
				case 7:
				case 8:
				case 9:
					fillTile (g, b.background, (int)width, (int)height);
					brush = new SolidBrush(b.foreground);
					break;

				default:
					fillTile (g, b.foreground, (int)width, (int)height);
					brush = new SolidBrush(b.background);
					break;
				}

				GraphicsPath path = new GraphicsPath();
				path.addRectangle(0, height/2, 1, 1);
				path.addRectangle(width/2, 0, 1, 1);
				path.addRectangle(width/2, height, 1, 1);
				path.addRectangle(width, height/2, 1, 1);
				g.fillPathBrush (brush, path);
				g.dispose();
				r = true;
			}
			break;

			case 10:
			case 13:
			case 44:
			case 51:
				r = paintStyle(img, b);
				break;

			// Because 628.3185... equals 200 times pi, radius = sqrt(10 w^2 / 628.3185...) makes
			// each full disc's area pi r^2 equal to w^2 / 20; with width 8 the radius is about
			// 1.01.
			case 11:
			{
				float width = getWidth(b);
				float radius = (float)Math.sqrt(10.0 * width * width / 628.3185307179587);
				new Bitmap(2, 2);
				AwtGraphics g = createGraphics((Bitmap)img, false);
				fillTile(g, b.background, (int)width, (int)width);
				// The tile is covered through a nested style-12 brush in the same colors before
				// the background half-discs are filled over it.
				g.fillRectFloatBrush(new PatternBrush(12, b.foreground, b.background), 0, 0, width, width);
				new GraphicsPath();

				final SolidBrush b1 = new SolidBrush(b.background);
				
				// left
				GraphicsPath path = new GraphicsPath();
				// Each 180-degree arc is centred on an edge midpoint. The left and right arcs
				// start 180 degrees apart, as do the top and bottom ones, so the halves at
				// opposite edges pair up where neighbouring tiles meet.
				path.addArc (0 - radius, (float)(width/2) - radius, radius * 2, radius * 2, (float)Math.toDegrees(-Math.PI/2), (float)Math.toDegrees(Math.PI)); 
				g.fillPathBrush(b1, path);

				// top
				path = new GraphicsPath();
				path.addArc ((float)(width/2) - radius, 0 - radius, radius * 2, radius * 2, (float)Math.toDegrees(0), (float)Math.toDegrees(Math.PI)); 
				g.fillPathBrush(b1, path);
				
				// bottom
				path = new GraphicsPath();
				path.addArc ((float)(width/2) - radius, width - radius, radius * 2, radius * 2, (float)Math.toDegrees(-Math.PI), (float)Math.toDegrees(Math.PI)); 
				g.fillPathBrush(b1, path);
				
				// right
				path = new GraphicsPath();
				path.addArc (width - radius, (float)(width/2) - radius, radius * 2, radius * 2, (float)Math.toDegrees(Math.PI/2), (float)Math.toDegrees(Math.PI)); 
				g.fillPathBrush(b1, path);

				g.dispose();
				r = true;
			}
			break;

			// On the 2 by 2 tile the two rectangles put the foreground at (0,0) and (1,1), a
			// one-pixel checkerboard that styles 11 and 41 reuse.
			case 12:
			{
				float width = getWidth(b);
				AwtGraphics g = createGraphics((Bitmap)img, false);
				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);
				final SolidBrush b1 = new SolidBrush(b.foreground);
				GraphicsPath path = new GraphicsPath();
				path.addRectangle( 0,  0,  width/2, width/2);
				path.addRectangle( width/2,  width/2,  width, width);
				g.fillPathBrush(b1, path);
				g.dispose();

				r = true;
			}
			break;

			// Same geometry as style 2 without antialiasing; with width 4 the segments run from
			// (-1,1) to (2,4) and from (1,-1) to (4,2), and style 22 draws it on 8 pixels with a
			// 2-wide pen.
			case 18:
			case 22:
			{
				float width = getWidth (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				Pen pen = new Pen (b.foreground, scale);
				g.drawLine (pen, -1, width/2 + 0 - 1, width/2 + 0, width + 0);
				g.drawLine (pen, width/2 + 0 - 1, -1, width + 0, width/2 + 0);
				g.dispose ();
				r = true;
			}
			break;

			// Down-left stripes; with width 4 the segments run from (3,-1) to (0,2) and from (5,1)
			// to (2,4).
			case 19:
			case 23:
			{
				float width = getWidth (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				Pen pen = new Pen (b.foreground, scale);

				// the first line
				g.drawLine (pen, width/2 + 0 + 1, -1, 0, width/2 + 0);
				// the second line
				g.drawLine (pen, width + 0 + 1, width/2 + 0 - 1, width/2 + 0, width + 0);

				// double
				if (scale == 2.0)
				{
					// Only style 23 has line width 2 in the table, so only it gets these 1-wide
					// companion lines, each offset by one pixel from the thick pair.
					Pen thinPen = new Pen (b.foreground, 1f);
					g.drawLine (thinPen, width/2 + 0 + 1 + 1, -1, 0, width/2 + 0 + 1);
					g.drawLine (thinPen, width + 0 + 1 + 1, width/2 + 0 - 1, width/2 + 0 + 1 - 1, width + 0 + 1);
				}

				g.dispose ();
				r = true;
			}
			break;

			// Absolute pixel runs that assume the 4 by 4 tile from the table. Style 20 steps
			// (0,0)-(1,0), (1,1)-(2,1), (2,2)-(3,2) down to the right, plus the corners (0,3) and
			// (3,3). Style 21 places (0,0)-(1,0), (0,1), (3,1), (2,2)-(3,2) and (1,3)-(2,3).
			case 20:
			case 21:
			{
				float width = getWidth(b);
				AwtGraphics g = createGraphics((Bitmap)img, false);
				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);
				final SolidBrush brush = new SolidBrush(b.foreground);

				GraphicsPath path = new GraphicsPath();
				if (b.style == 20)
				{
					path.addRectangle (0, 0, 2, 1);
					path.addRectangle (1, 1, 2, 1);
					path.addRectangle (2, 2, 2, 1);

					path.addRectangle (0, 3, 1, 1);
					path.addRectangle (3, 3, 1, 1);
				}
				else
				{
					path.addRectangle (1, 3, 2, 1);
					path.addRectangle (2, 2, 2, 1);
					path.addRectangle (3, 1, 1, 1);

					path.addRectangle (0, 1, 1, 1);
					path.addRectangle (0, 0, 2, 1);
				}
				g.fillPathBrush (brush, path);
				g.dispose();
				r = true;
			}
			break;

			// The tile is 4 by 8, but both line ends use the width: style 30 draws (0,0) to (4,4),
			// style 31 (4,0) to (0,4), and the lower half stays background.
			case 30:
			case 31:
			{
				float width = getWidth (b);
				float height = getHeight (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;

				fillTile (g, b.background, (int) width, (int) height);
				Pen pen = new Pen (b.foreground, scale);

				if (b.style == 31)
					g.drawLine (pen, (0 + width), (0 + 0), (0 + 0), (0 + width));
				else
					g.drawLine (pen, (0 + 0), (0 + 0), width, width);

				g.dispose ();
				r = true;
			}
			break;

			// Short horizontal dashes on the 8 by 8 tile: (0,2) to (3,2) and (4,6) to (8,6),
			// offset by half a tile both ways.
			case 32:
			{
				float width = getWidth (b);
				float height = getHeight (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;

				fillTile (g, b.background, (int) width, (int) height);
				Pen pen = new Pen (b.foreground, scale);
				g.drawLine (pen, 0, 2, 3, 2);
				g.drawLine (pen, width - 4 + 0, height - 2 + 0, width, height - 2 + 0);

				g.dispose ();
				r = true;
			}
			break;

			// Vertical counterpart of style 32: (2,0) to (2,3) and (6,4) to (6,8).
			case 33:
			{
				float width = getWidth (b);
				float height = getHeight (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;

				fillTile (g, b.background, (int) width, (int) height);
				Pen pen = new Pen (b.foreground, scale);
				g.drawLine (pen, 2, 0, 2, 3);
				g.drawLine (pen, width - 2 + 0, height - 4 + 0, width - 2 + 0, height);

				g.dispose ();
				r = true;
			}
			break;

			// For style 34 with width 8 the dots land at (0,0), (1,2), (3,4), (2,6), (4,1), (6,3),
			// (7,5) and (5,7), one in each row and column. Style 35 uses 1.5-pixel dots, puts the
			// first at (-1,5) and shifts several up by 1 or 2.
			case 34:
			case 35:
			{
				float width = getWidth (b);
				float size = b.style == 35 ? 1.5f : 1f;

				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int)width, (int)width);
				final SolidBrush b1 = new SolidBrush (b.foreground);
				GraphicsPath path = new GraphicsPath ();
				// first
				if (b.style != 35)
					path.addRectangle (0, 0, size, size);
				else
					path.addRectangle (-width/8, 5*width/8, size, size);
					
				path.addRectangle (width/8, width/4 - (b.style != 35 ? 0 : 1), size, size);
				path.addRectangle (3*width/8, width/2 - (b.style != 35 ? 0 : 1), size, size);
				path.addRectangle (width/4, 3*width/4, size, size);
				path.addRectangle (width/2 + (b.style != 35 ? 0 : 1), width/8 - (b.style != 35 ? 0 : 2), size, size);
				path.addRectangle (3*width/4, 3*width/8 - (b.style != 35 ? 0 : 1), size, size);
				path.addRectangle (7*width/8, 5*width/8, size, size);
				path.addRectangle (5*width/8, 7*width/8, size, size);
				
				g.fillPathBrush (b1, path);
				g.dispose ();
				r = true;
			}
			break;

			// On the 8 by 4 tile the two lines run (0,0) to (4,4) and (7,0) to (4,3), meeting near
			// the bottom middle.
			case 36:
			{
				float width = getWidth (b);
				float height = getHeight (b);
				float scale = getScale (b);

				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;

				fillTile (g, b.background, (int)width, (int)height);

				Pen pen = new Pen (b.foreground, scale);
				g.drawLine (pen, (0 + 0), (0 + 0), (0 + height), (0 + height));
				g.drawLine (pen, (0 + width) - 1, (0 + 0), height, (0 + height) - 1);
				
				g.dispose ();

				r = true;
			}
			break;

			// With width 8 and height 4.5 the truncated points are (1,1), (2,3), (4,2) and (4,2),
			// (6,1), (7,2); height - 1 gives 3 from 3.5. The two point runs share the centre
			// point.
			case 37:
			{
				float width = getWidth (b);
				float height = getHeight (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;

				fillTile (g, b.background, (int) width, (int) height);
				Pen pen = new Pen (b.foreground, scale);

				g.drawPoints (pen, new PointI[] { new PointI (1, 1), new PointI ((int)(width/4.0), (int)(height - 1)), new PointI ((int)(width/2.0), (int)(height/2.0)) });
				g.drawPoints (pen, new PointI[] { new PointI ((int)(width/2.0), (int)(height/2.0)), new PointI ((int)(3f * width/4.0), 1), new PointI ((int)(width - 1.0), (int)(height - 1.0 - 1.0)) });

				g.dispose ();
				r = true;
			}
			break;

			// For width 8 the lines run (0,7) to (7,0) and (4,4) to (8,8).
			case 38:
			{
				float width = getWidth (b);
				float scale = getScale (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				Pen pen = new Pen (b.foreground, scale);
				g.drawLine (pen, 0, width + 0 - 1, width + 0 - 1, 0);
				g.drawLine (pen, width/2 + 0, width/2 + 0, width + 0, width + 0);
				g.dispose ();
				r = true;
			}
			break;

			// Brick layout for width 8: the top edge, (0,0) to (0,4), (0,4) to (8,4) and (4,4) to
			// (4,8), so the vertical joints alternate between x = 0 and x = 4 from row to row.
			case 39:
			{
				float width = getWidth(b);
				float scale = getScale(b);
				AwtGraphics g = createGraphics((Bitmap)img, false);
				if (g == null)
					break;
				fillTile(g, b.background, (int)width, (int)width);
				Pen pen = new Pen(b.foreground, scale);

				// horizontal
				g.drawLine(pen, (float)(0 + width), (float)(0 + 0), (float)(0 + 0), (float)(0 + 0));

				// vertical
				g.drawLine(pen, (float)(0 + 0), (float)(0 + 0), (float)(0 + 0), (float)(width/2 + 0));

				// horizontal
				g.drawLine(pen, (float)(0 + 0), (float)(width/2 + 0), (float)(0 + width), (float)(width/2 + 0));

				// vertical
				g.drawLine(pen, (float)(width/2 + 0), (float)(width/2 + 0), (float)(width/2 + 0), (float)(0 + width));
				g.dispose();
				r = true;
			}
			break;

			// With width 8 and dash pattern {0.5} the six segments are (0,4)-(4,0), (4,0)-(8,4),
			// (6,2)-(0,8), (0,0)-(2,2), (2,6)-(4,8) and (8,8)-(4,4).
			case 40:
			{
				float width = getWidth (b);
				float scale = getScale (b);
				float[] pattern = new float[] {0.5f};
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				Pen pen = new Pen (b.foreground, scale);
				pen.setCustomDashPattern (pattern);
				g.drawLine (pen, 0, width/2 + 0, width/2 + 0, 0);
				g.drawLine (pen, width/2 + 0, 0, width + 0, width/2 + 0);
				g.drawLine (pen, 3 * width/4 + 0, width/4 + 0, 0, width + 0);
				g.drawLine (pen, 0, 0, width/4 + 0, width/4 + 0);
				g.drawLine (pen, width/4 + 0, 3 * width/4 + 0, width/2 + 0, width + 0);
				g.drawLine (pen, width + 0, width + 0, width/2 + 0, width/2 + 0);
				g.dispose ();
				r = true;
			}
			break;

			// The top half is filled through a nested style-12 brush, the bottom-left quarter with
			// the foreground and the bottom-right quarter with the background.
			case 41:
			{
				float width = getWidth (b);
				ImageBase bm = new Bitmap (2, 2);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
				{
					bm.dispose ();
					break;
				}

				fillTile (g, b.background, (int) width, (int) width);
				PatternBrush hatcher = new PatternBrush (12, b.foreground, b.background);
				GraphicsPath path = new GraphicsPath ();
				path.addRectangle (0, 0, width, width/2);
				g.fillPathBrush (hatcher, path);

				final SolidBrush b1 = new SolidBrush (b.foreground);
				path = new GraphicsPath ();
				path.addRectangle (0, width/2, width/2, width/2);
				g.fillPathBrush (b1, path);

				final SolidBrush b2 = new SolidBrush (b.background);
				path = new GraphicsPath ();
				path.addRectangle (width/2, width/2, width/2, width/2);
				g.fillPathBrush (b2, path);

				g.dispose ();
				r = true;
			}
			break;

			// With width 8, x starts at 1, giving pixels (1,1), (2,2) and (1,3). The second group
			// at x = 6, y = 7 gives (6,7), (5,6) and (6,5), pointing the other way. They are
			// filled with the color read back from the foreground pen.
			case 42:
			{
				float width = getWidth (b);
				float scale = getScale (b);

				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				Pen pen = new Pen (b.foreground, scale);
				float x = width/8 + 0;
				float y = x;
				GraphicsPath path = new GraphicsPath ();
				path.addRectangle (x, x, 1, 1);
				path.addRectangle (x + 1, x + 1, 1, 1);
				path.addRectangle (x, x + 2, 1, 1);
				// second
				x = x + 5;
				y = y + 6;
				path.addRectangle (x,  y,  1, 1);
				path.addRectangle (x - 1,  y - 1,  1, 1);
				path.addRectangle (x,  y - 2,  1, 1);
				
				g.fillPathBrush (new SolidBrush (pen.getColor()), path);
				g.dispose ();
				r = true;
			}
			break;

			// For width 8: a dashed segment (0,0) to (2,2), points (2,2), (3,3) and (5,2), and a
			// segment (6,1) to (7,0). dy = round(sqrt(2) * 4) = round(5.657) = 6, so the arc's
			// bounds are (-5, 2, 12, 12), starting at -45 with a 45-degree sweep.
			case 45:
			{
				float width = getWidth (b);
				float scale = getScale (b);
				float[] pattern = new float[] {1};
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				Pen pen = new Pen (b.foreground, scale);
				pen.setCustomDashPattern (pattern);

				g.drawLine (pen, 0, 0, width / 4 + 0, width / 4 + 0);
				g.drawPointsF (pen, new PointF[] { new PointF (width / 4 + 0, width / 4 + 0), new PointF (width / 2 + 0 - 1, width / 2 + 0 - 1), new PointF (3 * width / 4 + 0 - 1, width / 4 + 0) });
				g.drawLine (pen, 3 * width / 4 + 0, width / 4 + 0 - 1, width + 0 - 1, 0);
				float dy = Math.round ((float) Math.sqrt (2.0) * (width / 2));
				g.drawArc (pen, -dy + 1, (int) width - dy, dy * 2, dy * 2, -45, 45);	
				g.dispose ();
				r = true;
			}
			break;

			// On the 4 by 4 tile flooded with the foreground, background bars at (0,1, 2 by 1) and
			// (2,3, 2 by 1) stagger half-width gaps between rows 1 and 3.
			case 46:
			{
				float width = getWidth (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.foreground, (int) width, (int) (width));
				final SolidBrush b1 = new SolidBrush (b.background);
				GraphicsPath path = new GraphicsPath ();
				path.addRectangle (0, width/4, width/2, width/4);
				path.addRectangle (width/2, 3 * width/4, width/2, width/4);
				g.fillPathBrush (b1, path);
				g.dispose ();
				r = true;
			}
			break;

			// With width 9, spacing = 2.75 and dim = round(4.5) = 5; the dot is stamped at
			// (-2.75,1.75), (1.75,-2.75), (6.25,1.75) and (1.75,6.25). It is stamped again after
			// each rotateFlip call, so its reoriented copies overlay the first set.
			case 47:
			{
				float width = getWidth (b);
				float scale = getScale (b);
				float spacing = width/4 + 0.5f;
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int) width, (int) width);
				int dim = Math.round (width/2);

				// draw one dot into a small bitmap and stamp it around the tile
				Bitmap b2 = new Bitmap (dim, dim);
				GraphicsPath path = new GraphicsPath ();
				path.addEllipse (0, 0, dim, dim);
				final SolidBrush b3 = new SolidBrush (b.foreground);
				AwtGraphics g2 = AwtGraphics.create (b2);
				// g2 comes from AwtGraphics.create directly rather than createGraphics, so
				// antialiasing is switched off here by hand.
				g2.getGraphics().setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				g2.fillPathBrush (b3, path);
				
				g.drawImageAt (b2, -spacing, width/2 - spacing);
				g.drawImageAt (b2, width/2 - spacing, -spacing);
				g.drawImageAt (b2, width - spacing, width/2 - spacing);
				g.drawImageAt (b2, width/2 - spacing, width - spacing);
				b2.rotateFlip (6);

				g.drawImageAt (b2, -spacing, width/2 - spacing);
				g.drawImageAt (b2, width/2 - spacing, -spacing);
				g.drawImageAt (b2, width - spacing, width/2 - spacing);
				g.drawImageAt (b2, width/2 - spacing, width - spacing);

				b2.rotateFlip (4);
				g.drawImageAt (b2, -spacing, width/2 - spacing);
				g.drawImageAt (b2, width/2 - spacing, -spacing);
				g.drawImageAt (b2, width - spacing, width/2 - spacing);
				g.drawImageAt (b2, width/2 - spacing, width - spacing);

				// With width 9 and spacing 2.75 the first background line runs from (8,3.125) to
				// (7.625,3.125) and the second along y = 7.625 from x = 3.8125 to 4.1875.
				Pen pen = new Pen (b.background, scale);
				g.drawLine (pen, width - 1, width/2 - spacing/2 + 0, (width - spacing/2 + 0), width/2 - spacing/2 + 0);
				g.drawLine (pen, width/2 - spacing/4, width - spacing/2, width/2 + spacing/4 - 1, width - spacing/2);
				g.dispose ();
				r = true;
			}
			break;

			// Two foreground squares of half the width, at the origin and at the centre, give 2 by
			// 2 blocks for style 49's width 4 and 4 by 4 blocks for style 50's width 8.
			case 49:
			case 50:
			{
				float width = getWidth (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;

				fillTile (g, b.background, (int)width, (int)width);
				g.fillRectFloatBrush (new SolidBrush (b.foreground), 0, 0, width/2, width/2);
				g.fillRectFloatBrush (new SolidBrush (b.foreground), width/2, width/2, width, width);
				g.dispose ();
				r = true;
			}
			break;

			// For 8 by 8 the triangles are (-0.5,0.5), (3.5,4), (0,8) and (8,0.5), (4.5,4), (8,8).
			// Each has a vertical side on a tile edge and an apex near the centre, and the apexes
			// stay one pixel apart.
			case 52:
			{
				float width = getWidth (b);
				float height = getHeight (b);
				AwtGraphics g = createGraphics ((Bitmap) img, false);
				if (g == null)
					break;
				fillTile (g, b.background, (int)width, (int)height);
				final SolidBrush b1 = new SolidBrush (b.foreground);
				GraphicsPath path = new GraphicsPath ();
				// the first part
				path.addLine (-0.5f, 0.5f, width/2 - 0.5f, height/2 + 0);
				path.addLine (width/2 - 0.5f, height/2 + 0, 0, height);
				path.closeFigure ();
				g.fillPathBrush (b1, path);
				// the second part
				path = new GraphicsPath ();
				path.addLine (width, 0.5f, width/2 + 0.5f, height/2);
				path.addLine (width/2 + 0.5f, height/2, width, height);
				path.closeFigure ();
				g.fillPathBrush (b1, path);
				g.dispose ();
				r = true;
			}
			break;

			default:
				r = false;
				break;
		}

		// Reached only when a routine broke out on a null context or paintStyle returned false;
		// the unused bitmap is disposed so no partly drawn tile is returned.
		if (!r)
		{
			img.dispose();
			return null;
		}
		return img;
	}
}
