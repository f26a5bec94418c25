package aspose.pcl.imaging;

/**
 * Specifies pixel depth (bit depth) for uncompressed images.
 */
public enum BitDepth
{
	/**
	 * one-bit pixels
	 */
	e1BIT(1),

	/**
	 * 4-bit pixels
	 */
	e4BIT(4),

	/**
	 * 8-bit pixels
	 */
	e8BIT(8);
	
	/**
	 * @return all enum values.
	 */
  	public static aspose.pcl.imaging.BitDepth[] all()
    {
        // Each call returns a new array, so callers can modify it freely.
        return values().clone();
    }

	/**
	 * bits is the pixel width: 1, 4 or 8 bits.
	 */
	private BitDepth(int value) { bits = value; }
	
	private int bits;
	
	/**
	 * the value of the underlying bit depth.
	 * @return the bits value.
	 */
	public final int getBits() { return bits; }
}
