/*
 * Carriage-return control token that calls performCarriageReturn on the composer when applied and
 * is complete at once.
 */
package aspose.pcl.token.control;

/** 
 * Represents a CarriageReturn event.
 */
public class CarriageReturn extends ControlToken {
	public static final String code = new String(new char[]{0x0D});
	@Override
	public final  void apply(aspose.pcl.composer.Composer composer)
	{
		composer.performCarriageReturn();
	}

	@Override
	public final  int consume(String s)
	{
		return 0;
	}

	@Override
	public String toString()
	{
		// Returns the raw character itself, not a readable label like "<BS>".
		return code;
	}

}
