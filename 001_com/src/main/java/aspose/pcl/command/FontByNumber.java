/*
 * Font selection command that reports non-indexed selection and serializes as FN plus the number.
 */
package aspose.pcl.command;

public class FontByNumber extends IndexedFontCommand
{
	@Override
	public final boolean isIndexed()
	{
		return false;
	}

	@Override
	public String toString()
	{
		return super.formatWithIndex("FN");
	}
}
