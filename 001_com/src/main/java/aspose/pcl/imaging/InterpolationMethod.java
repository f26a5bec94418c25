package aspose.pcl.imaging;

/**
 * This enumeration represents interpolation algorithms.
 */
public enum InterpolationMethod {
	/**
	 * Pixel replication
	 */
	PIXEL_REPLICATION,
	/**
	 * Bilinear interpolation
	 */
	BILINEAR_INTERPOLATION,
	/**
	 * Modified bilinear interpolation
	 */
	MODIFIED_BILINEAR_INTERPOLATION;
	
	/**
	 * Returns clone of values.
	 * @return the array of values
	 */
	public static InterpolationMethod[] copyValues(){
		// The returned array is a separate copy, so changing it does not affect other callers.
		return values().clone();
	}
}
