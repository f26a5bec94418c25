package aspose.pcl.imaging;

/**
 * Enumerates shading modes.
 */
public enum ShadingMode
{
	Disable,
	
	Max,
	
	Normal,
	
	Light;
	
	/**
	 * @return all enum values.
	 */
    public static aspose.pcl.imaging.ShadingMode[] all()
    {
        // Each call returns a new array, so callers can modify it freely.
        return values().clone();
    }
}
