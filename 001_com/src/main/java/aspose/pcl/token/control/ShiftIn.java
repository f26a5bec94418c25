/*
 * Shift-in control token that makes the composer's primary font active when applied.
 */
package aspose.pcl.token.control;

/**
 * Represents a ShiftIn event.
 */
public class ShiftIn extends ControlToken {
	public final static String code = new String(new char[] { 15 }); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.setPrimaryFontAsActive();
	}

	@Override
	public final  int consume(String s)
	{
		return 0;
	}

	@Override
	public  String toString()
	{
		// Shows a readable label because the raw character would not print visibly.
		return "<SI>";
	}
}
