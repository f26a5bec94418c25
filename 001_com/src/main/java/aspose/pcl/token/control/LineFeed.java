/*
 * Line-feed control token: applying it calls performLineFeed on the composer, and consume returns
 * 0 so it completes immediately.
 */
package aspose.pcl.token.control;

/** 
 * Represents a LineFeed event.
 */
public class LineFeed extends ControlToken {
	public final static String code = new String(new char[]{0x0A}); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.performLineFeed();
	}

	@Override
	public final  int consume(String s)
	{
		return 0;
	}

	@Override
	public  String toString()
	{
		return code;
	}
}
