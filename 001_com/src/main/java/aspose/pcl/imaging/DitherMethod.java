package aspose.pcl.imaging;

/**
 * This enum provides various type of supported dither methods.
 * 
 */
public enum DitherMethod {

	/**
	 * Continuous tone
	 */
	CONTINUOUS_TONE("Continuous tone"),

	/**
	 * Snap to primaries
	 */
	SNAP_TO_PRIMARIES("Snap to primaries"),
	
	/**
	 * Snap black to white, color to black
	 */
	SNAP_BLACK_TO_WHITE_COLOR_TO_BLACK("Snap black to white, color to black"),
	
	/**
	 * Device best dither
	 */
	DEVICE_BEST_DITHER("Device best dither"),
	
	/**
	 * Error diffusion
	 */
	ERROR_DIFFUSION("Error diffusion"),
	
	/**
	 * Monochrome device best dither
	 */
	MONOCHROME_DEVICE_BEST_DITHER("Monochrome device best dither"),
	
	/**
	 * Monochrome error diffusion
	 */
	MONOCHROME_ERROR_DIFFUSION("Monochrome error diffusion"),
	
	/**
	 * Cluster ordered dither
	 */
	CLUSTER_ORDERED_DITHER("Cluster ordered dither"),
	
	/**
	 * Monochrome cluster ordered dither
	 */
	MONOCHROME_CLUSTER_ORDERED_DITHER("Monochrome cluster ordered dither"),
	
	/**
	 * User-defined dither
	 */
	USER_DEFINED_DITHER("User-defined dither"),
	
	/**
	 * Monochrome user-defined dither
	 */
	MONOCHROME_USER_DEFINED_DITHER("Monochrome user-defined dither"),
	
	/**
	 * Ordered dither
	 */
	ORDERED_DITHER("Ordered dither"),
	
	/**
	 * Monochrome ordered dither
	 */
	MONOCHROME_ORDERED_DITHER("Monochrome ordered dither"),
	
	/**
	 * Noise ordered dither
	 */
	NOISE_ORDERED_DITHER("Noise ordered dither"),
	
	/**
	 * Monochrome noise ordered dither
	 */
	MONOCHROME_NOISE_ORDERED_DITHER("Monochrome noise ordered dither"),
	
	/**
	 * Continuous tone smooth 150 lpi
	 */
	CONTINUOUS_TONE_SMOOTH_150("Continuous tone smooth 150 lpi"),
	
	/**
	 * Monochrome continuous tone detail 300 lpi
	 */
	MONOCHROME_CONTINUOUS_TONE_DETAIL_300("Monochrome continuous tone detail 300 lpi"),
	
	/**
	 * Monochrome continuous tone smooth 150 lpi
	 */
	MONOCHROME_CONTINUOUS_TONE_SMOOTH_150("Monochrome continuous tone smooth 150 lpi"),
	
	/**
	 * Continuous tone basic 100 lpi
	 */
	CONTINUOUS_TONE_BASIC_100("Continuous tone basic 100 lpi"),
	
	/**
	 * Monochrome continuous tone basic 100 lpi
	 */
	MONOCHROME_CONTINUOUS_TONE_BASIC_100("Monochrome continuous tone basic 100 lpi");
	
	/**
	 * Returns clone of values.
	 * @return the array of the values.
	 */
	public static DitherMethod[] copyValues(){
		// Constants come back in declaration order. Inserting or reordering constants changes each
		// one's position in this array and its ordinal().
		return values().clone();
	}

	// The description is accepted but not stored.
	DitherMethod(String description) {
	}
}
