/*
 * Vertical-tab control token that completes without consuming characters and prints as the label
 * "<VT>".
 */
package aspose.pcl.token.control;

/** 
 * Represents a VerticalTab event.
 */
public class VerticalTab extends ControlToken {
	public final static String code = new String(new char[]{0x0B}); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
	}

	@Override
	public final  int consume(String s)
	{
		return 0;
	}

	@Override
	public  String toString()
	{
		return "<VT>";
	}

}
