package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;

/**
 * Contains a telephone number and its type.
 * 
 */
public final class VCardTelephoneNumber
{
	private String telephoneNumber;
	private int telephoneType;
	/**
	 * The position of each name is the case index in the constructor's switch, so reordering this
	 * list changes which bit a name sets. MSG sits at index 5 but maps to 8192.
	 */
	private static final EnumLookup typeNames =
		new EnumLookup("VOICE", "PREF", "WORK", "HOME", "FAX", "MSG", "CELL",
			"PAGER", "BBS", "MODEM", "CAR", "ISDN", "VIDEO", "PCS");

	/**
	 * Default constructor.
	 * 
	 */
	public VCardTelephoneNumber()
	{
	}
	// The internal constructor used for convert TEL records to instances of this class.

	VCardTelephoneNumber(VCardProperty telProperty)
	{
		if (telProperty == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("telProperty");

		setTelephoneNumber(telProperty.getValue());

		ArrayList paramsList = new ArrayList();
		for(String param : telProperty.getParams())
		{
			if (!StringHelper.isNullOrEmpty(param))
			{
				// Only the text after the first '=' is split on commas, so "TYPE=WORK,FAX" adds
				// WORK and FAX. Any other parameter is kept whole as a bare type name, such as
				// "WORK".
				if (StringHelper.startsWith(param, "TYPE", StringComparison.OrdinalIgnoreCase))
					CollectionUtils.addStrings(paramsList, StringHelper.split(param.substring(param.indexOf("=") + 1), ','));
				else
					CollectionUtils.addReturningIndex(paramsList, param);
			}
		}

		for(Object paramItem : paramsList)
		{
			String paramName = (String) paramItem;
			// Names are upper-cased before the lookup, so matching ignores case. A name whose
			// index matches no case leaves the type unchanged. Bits are OR'd in, so a repeated
			// name changes nothing.
			switch (typeNames.indexOf(paramName.toUpperCase()))
			{
				// Each bit must equal the VCardTelephoneType constant of the same name.
				case 0:
					telephoneType |= 1;
					break;
				case 1:
					telephoneType |= 2;
					break;
				case 2:
					telephoneType |= 4;
					break;
				case 3:
					telephoneType |= 8;
					break;
				case 4:
					telephoneType |= 16;
					break;
				case 5:
					telephoneType |= 8192;
					break;
				case 6:
					telephoneType |= 32;
					break;
				case 7:
					telephoneType |= 64;
					break;
				case 8:
					telephoneType |= 128;
					break;
				case 9:
					telephoneType |= 256;
					break;
				case 10:
					telephoneType |= 512;
					break;
				case 11:
					telephoneType |= 1024;
					break;
				case 12:
					telephoneType |= 2048;
					break;
				case 13:
					telephoneType |= 4096;
					break;
			}
		}
	}

	/**
	 * Gets the telephone number.
	 * 
	 * @return The telephone number.
	 */
	public String getTelephoneNumber()
	{
		return telephoneNumber;
	}

	/**
	 * Sets the telephone number.
	 * 
	 * @param value The telephone number.
	 */
	public void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	/**
	 * Gets the type of telephone number, i.e. work/home etc.
	 * 
	 * @return The type of telephone number.
	 */
	public int getTelephoneType()
	{
		return telephoneType;
	}

	/**
	 * Sets the type of telephone number, i.e. work/home etc.
	 * 
	 * @param value The type of telephone number.
	 */
	public void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	// Converts VCardTelephoneNumber to VCardProperty.

	VCardProperty toProperty()
	{
		VCardProperty telProperty = new VCardProperty();
		telProperty.setName("TEL");
		telProperty.setValue(telephoneNumber);

		// Only values from 1 to 16383 (all type bits combined) get a TYPE parameter. Zero,
		// negatives and values above 16383 write the number alone.
		if ((telephoneType > 0) && (telephoneType <= 16383))
		{
			// Spaces are removed from the name returned by getName, so the parameter value
			// contains none.
			telProperty.setParams(new String[] { StringHelper.format("TYPE={0}", 
				JavaEnums.getName(VCardTelephoneType.class, telephoneType).replace(" ", "")) });
		}
		return telProperty;
	}
}
