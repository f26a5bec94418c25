package aspose.pcl.imaging;

/**
 * Enumerates all finishing types.
 */
public enum FinishType
{
	MATTE,

	GLOSSY;

	/**
	 * @return all enum values.
	 */
  	public static aspose.pcl.imaging.FinishType[] all()
    {
        // Each call returns a new array, so callers can modify it freely.
        return values().clone();
    }
	
}
