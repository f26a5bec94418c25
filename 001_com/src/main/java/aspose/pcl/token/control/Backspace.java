/*
 * Backspace control token: applying it calls performBackspace on the composer, and consume returns
 * 0 because the token takes no further characters.
 */
package aspose.pcl.token.control;

/**
 * Represents a Backspace event.
 */
public class Backspace extends ControlToken {
	public final static String code = new String(new char[]{0x08}); 

	@Override
	public final void apply(aspose.pcl.composer.Composer composer)
	{
		composer.performBackspace();
	}

	@Override
	public final int consume(String s)
	{
		return 0;
	}

	@Override
	public  String toString()
	{
		return "<BS>";
	}
}
