/*
 * Holds the left, top, right and bottom bounds of an item and a dirty flag, all used by
 * subclasses; copyTo transfers all five fields onto another instance.
 */
package aspose.pcl.document;

/**
 * Base class for an item with bounds.
 */
public abstract class BoundedElement
{

	/**
	 * Each of the four bounds starts at -1 until a setter or subclass assigns it.
	 */
	protected float left = -1;

	protected float top = -1;

	protected float right = -1;

	protected float bottom = -1;

	private boolean dirty = false;

	/**
	 * Copies properties of this object to another BoundedElement.
	 *
	 * @param element Another BoundedElement instance.
	 */
	public final void copyTo(BoundedElement element)
	{
		// Writes straight into the target's fields, so a null element throws NullPointerException.
		element.left = this.left;
		element.top = this.top;
		element.right = this.right;
		element.bottom = this.bottom;
		element.dirty = this.dirty;
	}

	public final float getLeft()
	{
		return left;
	}

	public final void setLeft(float left)
	{
		this.left = left;
	}

	public final float getTop()
	{
		return top;
	}

	public final void setTop(float top)
	{
		this.top = top;
	}

	public final float getRight()
	{
		return right;
	}

	public final void setRight(float right)
	{
		this.right = right;
	}

	public final float getBottom()
	{
		return bottom;
	}

	public final void setBottom(float bottom)
	{
		this.bottom = bottom;
	}

	public final boolean isDirty()
	{
		return dirty;
	}

	public final void markDirty(boolean dirty)
	{
		this.dirty = true;
	}
}
