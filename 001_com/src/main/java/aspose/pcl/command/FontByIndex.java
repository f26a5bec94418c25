/*
 * Font selection command that reports indexed selection and serializes as FI plus the index.
 */
package aspose.pcl.command;

public class FontByIndex extends IndexedFontCommand
{
	@Override
	public final boolean isIndexed()
	{
		return true;
	}

	@Override
	public String toString()
	{
		return super.formatWithIndex("FI");
	}
}
