package aspose.pcl.imaging;

/// <summary>
/// Enumerates all available color adjustment types.
/// </summary>
public enum ColorAdjustment
{
	NO_ADJUSTMENT,
	
	PROCESS_BLUE,
	
	VIVID_GRAPHICS,
	
	TRANSPARENCY,
	
	OUT_OF_GAMMUT,
	
	CIE_LAB_MATCH,
	
	SCREEN_MATCH;
	
	/// <summary>
	/// ALL.
	/// </summary>
	/// <returns>All available color adjustment types.</returns>
	public static aspose.pcl.imaging.ColorAdjustment[] all()
    {
        return values().clone();
    }
	
	/// <summary>
	/// Returns a ColorAdjustment by its id.
	/// </summary>
	/// <param name="id">The color adjustment id.</param>
	/// <returns>The found ColorAdjustment type defined by the passed id.</returns>
	public static ColorAdjustment fromCode(int id)
	{
		// Only codes 0, 1 and 2 are mapped. Any other id falls back to NO_ADJUSTMENT.
		switch (id)
		{
		    case 0: return NO_ADJUSTMENT;
    		case 1: return SCREEN_MATCH;
    		case 2: return VIVID_GRAPHICS;
		}
		
		return NO_ADJUSTMENT;
	}
}
