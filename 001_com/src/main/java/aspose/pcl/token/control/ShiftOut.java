/*
 * Shift-out control token, the counterpart of ShiftIn, that makes the composer's secondary font
 * active when applied.
 */
package aspose.pcl.token.control;

/**
 * Represents a ShiftOut event.
 */
public class ShiftOut extends ControlToken {
	public final static String code = new String(new char[] { 0x0E }); 

	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.setSecondaryFontAsActive();
	}

	@Override
	public final  int consume(String s)
	{
		return 0;
	}

	@Override
	public  String toString()
	{
		// Readable label, matching the "<SI>" form.
		return "<SO>";
	}
}
