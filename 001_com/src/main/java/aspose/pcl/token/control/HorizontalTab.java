/*
 * Horizontal-tab control token that passes the event to the composer's performHorizontalTab.
 */
package aspose.pcl.token.control;

/**
 * Represents a HorizontalTab event.
 */
public class HorizontalTab extends ControlToken {
	public final static String code = new String(new char[]{0x09}); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.performHorizontalTab();
	}

	@Override
	public final  int consume(String s)
	{
		// Zero remaining characters means the token is already complete, since a tab carries no
		// parameters.
		return 0;
	}

	@Override
	public  String toString()
	{
		return code;
	}
}
