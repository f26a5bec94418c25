package aspose.pcl.imaging;

/**
 * Represents the type of black ink.
 */
public enum InkType {
	/**
	 * Toner black.
	 */
	TonerBlack,
	/**
	 * Process black.
	 */
	ProcessBlack;
	
	/**
	 * Returns clone of values.
	 * @return the array of values.
	 */
	public static InkType[] copyValues(){
		// The returned array is a separate copy, so changing it does not affect other callers.
		return values().clone();
	}
}
