package aspose.pcl.imaging;

/**
 * This enumeration represents compression method.
 */
public enum CompressionMethod {
	/**
	 * Indexed by plane
	 */
	INDEXED_BY_PLANE,
	
	/**
	 * Indexed by pixel
	 */
	INDEXED_BY_PIXEL,
	
	/**
	 * Direct by plane
	 */
	DIRECT_BY_PLANE,
	
	/**
	 * Direct by pixel
	 */
	DIRECT_BY_PIXEL;
	
	/**
	 * Returns clone of values.
	 * @return the clone of enum values
	 */
	public static CompressionMethod[] copyValues() {
		// The returned array is a separate copy, so changing it does not affect other callers.
		return values().clone();
	}
	
	/**
	 * Typecasts <code>value</code> to CompressionMethod.
	 * @param value Value to typecast.
	 * @return Compression method.
	 */
	public static CompressionMethod fromValue(int value) {
		// Only codes 0 and 1 are mapped, and not by declaration order: 0 gives DIRECT_BY_PIXEL
		// (ordinal 3) and 1 gives INDEXED_BY_PIXEL (ordinal 1). Any other value throws
		// IllegalArgumentException.
		switch (value) {
		case 0: return CompressionMethod.DIRECT_BY_PIXEL;
		case 1: return CompressionMethod.INDEXED_BY_PIXEL;
		default: throw new IllegalArgumentException("Only 0 - 1 compression method values are supported, but it is " + value);
		}
	}
}
