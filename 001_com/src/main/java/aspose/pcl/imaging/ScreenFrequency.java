package aspose.pcl.imaging;

/**
 * This enum provides high, medium and low screen frequency values.
 */
public enum ScreenFrequency {
	/**
	 * High LPI
	 */
	HIGH_LPI, 
	
	/**
	 * Medium LPI
	 */
	MEDIUM_LPI, 
	
	/**
	 * Low LPI
	 */
	LOW_LPI;
	
	/**
	 * Returns clone of values.
	 * @return the array of values.
	 */
	public static ScreenFrequency[] copyValues(){
		// The returned array is a separate copy, so changing it does not affect other callers.
		return values().clone();
	}
}
