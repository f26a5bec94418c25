package aspose.pcl.document;

/**
 * This is abstract class provides basic properties of the graphic item with related families.
 */
public abstract class Graphic
{

	/**
	 * Defines the type of this graphic item.
	 */
	public GraphicKind kind = GraphicKind.Unknown;

	/**
	 * Specifies horizontal translation of this item.
	 */
	public float translateX = 0;

	/**
	 * Specifies vertical translation of this item.
	 */
	public float translateY = 0;

	/**
	 * Specifies horizontal scaling for this item.
	 */
	public float scaleX = 1;

	/**
	 * Specifies vertical scaling for this item.
	 */
	public float scaleY = 1;


	/**
	 * Sets angle of item rotation.
	 */
	public float rotation = 0;

	/**
	 * The horizontal skew of the element represented by this graphic.
	 */
	float skewX = 0;

	/**
	 * The vertical skew of the element represented by this graphic.
	 */
	float skewY = 0;


	/**
	 * Creates new element specifying its kind.
	 *
	 * @param kind Element kind.
	 */
	public Graphic(GraphicKind kind)
	{
		// All transforms start at identity: translation 0, scale 1, rotation 0, skew 0. The skew
		// fields are package-private.
		this.kind = kind;
	}

	/**
	 * Creates clone of this item.
	 *
	 * @return Clone of this item.
	 */
	@Override
	public abstract Object clone();
}
