package aspose.pcl.token;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Represents an instruction token.
 */
public abstract class Token implements Instruction{


	public byte[] data;
	public boolean pending = false;
	/**
	 * Returns the is text.
	 * @return allways returns a value of false
	 */
	@Override
	public boolean isText() {
		// Defaults to a control token; TextToken overrides this to return true.
		return false;
	}
	/**
	 * Returns whether this token marks the end of file.
	 * @return always false
	 */
	@Override
	public boolean isEndOfFile() {
		return false;
	}

	/**
	 * Returns the data.
	 * @return the byte data.
	 */
	@Override
	public final byte[] getData()
	{
		return data;
	}

	/**
	 * Sets the value of the data.
	 * @param value The byte data for the method setData
	 */
	@Override
	public final void setData(byte[] value)
	{
		this.data = value;
	}



	/**
	 * The single ESC character (0x1B) that begins PCL escape sequences.
	 */
	public final static String escape = new String(new byte[] { 0x1B });



	/**
	 * Printable text shown in place of ESC. It is static, so setEscapeLabel changes it for every
	 * token.
	 */
	public static String escapeLabel = "<ESC>";

	public static void setEscapeLabel(String value)
	{
		escapeLabel = value;
	}

	/**
	 * The English locale keeps '.' as the decimal separator whatever the default locale is.
	 */
	public static NumberFormat coarseFormat = NumberFormat.getInstance(Locale.ENGLISH);
	public static NumberFormat fineFormat = NumberFormat.getInstance(Locale.ENGLISH);;

	static {
		// Coarse keeps up to 2 fraction digits and fine up to 4. Grouping is off, so 1234.5 prints
		// as "1234.5", not "1,234.5".
		coarseFormat.setMaximumFractionDigits(2);
		coarseFormat.setGroupingUsed(false);
		fineFormat.setMaximumFractionDigits(4);
		fineFormat.setGroupingUsed(false);
	}

	protected static String formatNumber(float value, NumberFormat format)
	{
		String str;
		// Whole values drop the fraction, so 12.0f gives "12". Otherwise fine format turns
		// 0.123456f into "0.1235", and a null format returns the plain float text.
		if ((str = String.valueOf(value)).endsWith(".0"))
			return String.valueOf((int)value);
		else
		{
			if (format != null)
				return format.format(value);
			else
				return str;
		}
	}
}
