package aspose.pcl.document;

import java.util.ArrayList;
import java.util.List;

/**
 * Corresponds to a shape drawn on canvas.
 */
public final class Shape2 extends BoundedElement
{

	/**
	 * The visual segments objects list.
	 */
	public List<Segment> segments = new ArrayList<Segment>();

	/**
	 * A shape width.
	 */
	public float width;

	/**
	 * A shape height.
	 */
	public float height;

	/**
	 * The texts enclosed into this shape.
	 */
	public List<TextItem2> texts = new ArrayList<TextItem2>();

	/**
	 * A style used to paint this shape.
	 */
	public LineStyle style = new LineStyle();

	/**
	 * A brush to fill any inner area of this shape.
	 */
	public GraphicsPath brush;

	/**
	 * Creates immature instance of the class instance.
	 */
	public Shape2()
	{
		// Bounds stay at -1, and brush stays null.
		return;
	}

	/**
	 * Creates object setting its right and bottom bounds.
	 *
	 * @param width  Right bound.
	 * @param height Bottom bound.
	 */
	public Shape2(float width, float height)
	{
		// The arguments become the right and bottom bounds; the width and height fields are left
		// at 0.
		this.right = width;
		this.bottom = height;
	}

	@Override
	public final Object clone()
	{
		// Style and text items are cloned deeply, and so are brush and segments.
		Shape2 other = new Shape2(this.right, this.bottom);
		if (this.style != null)
		{
			other.style = (LineStyle)this.style.clone();
		}

		if (this.texts != null)
		{
			for (TextItem2 item : this.texts)
			{
				other.texts.add((TextItem2)item.clone());
			}
		}

		other.left = this.left;
		other.top = this.top;
		other.width = this.width;
		other.height = this.height;

		// The brush is cloned only when one is set.
		if (this.brush != null)
		{
			other.brush = (GraphicsPath)this.brush.clone();
		}
		if (this.segments != null)
		{
			for (Segment seg : this.segments)
			{
				other.segments.add((Segment)seg.clone());
			}
		}

		return other;
	}
}
