/*
 * Two-state switch enum whose all() returns a fresh copy of its constants.
 */
package aspose.pcl.imaging;

public enum ToggleState
{
	Disable, Enable;

	private ToggleState()
	{
	}

    public static ToggleState[] all()
    {
        return values().clone();
    }
}
