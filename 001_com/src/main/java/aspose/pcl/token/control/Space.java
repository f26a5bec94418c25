/*
 * Space token derived from PositionTag rather than ControlToken; applying it calls performSpace on
 * the composer.
 */
package aspose.pcl.token.control;

/**
 * Represents a Space event.
 */
public class Space extends aspose.pcl.token.commands.position.PositionTag {
	public final static String code = new String(new char[]{0x20}); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.performSpace();
	}

	@Override
	public  final int consume(String s)
	{
		return 0;
	}

	@Override
	public  String toString()
	{
		// Returns the plain space character as its text form.
		return code;
	}
}
