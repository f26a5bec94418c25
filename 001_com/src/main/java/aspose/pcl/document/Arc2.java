package aspose.pcl.document;

/**
 * Defines an arc by its radius and approximation tolerance, precised by the
 * associated style.
 */
public final class Arc2 extends PatternBase
{
	/**
	 * Sets the arc radius.
	 */
	private float radius = 50f;

	/**
	 * The difference between real arc and its path approximation.
	 */
	private float tolerance = 0.1f;

	/**
	 * Creates initially empty object.
	 */
	public Arc2()
	{
		// Keeps the defaults: radius 50 and tolerance 0.1.
		return;
	}

	/**
	 * Creates a new curve of elliptic path.
	 *
	 * @param radius      Arc radius.
	 * @param orientation Arc orientation.
	 * @param accuracy    Calculation accuracy.
	 */
	public Arc2(float radius, float orientation, float accuracy)
	{
		this.radius = radius;
		this.tolerance = accuracy;
		// orientation is a field of the base class.
		this.orientation = orientation;
	}

	@Override
	public final Object clone()
	{
		Arc2 other = new Arc2();
		// Base fields are copied first. rotation2 is copied here in addition.
		super.copyTo(other);
		other.radius = this.radius;
		other.tolerance = this.tolerance;
		other.rotation2 = this.rotation2;
		return other;
	}

	// Getters.

	public final float getRadius()
	{
		return this.radius;
	}

	public final float getTolerance()
	{
		return this.tolerance;
	}
}
