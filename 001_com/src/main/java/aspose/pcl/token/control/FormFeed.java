/*
 * Form-feed control token: applying it asks the composer to create a new page, and consume returns
 * 0 to mark completion.
 */
package aspose.pcl.token.control;

/**
 * Represents a FormFeed event.
 */
public class FormFeed extends ControlToken {
	public final static String code = new String(new char[]{0x0C}); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.createNewPage();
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
