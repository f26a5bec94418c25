/*
 * Holds a contact's three e-mail slots and three fax slots, each a MapiContactElectronicAddress,
 * and converts them between a MAPI property collection, a MapiMessage, and vCard EMAIL and TEL
 * properties. Each non-default constructor reads from one source, and exportVCard and
 * saveToMessage write the same slots back out. In saveToMessage, e-mail details and fax details
 * other than the number are written as named properties in the PS_ADDRESS set through
 * setNamedStringProperty, which skips empty values. getEmail1 can hand out defaultEmailAddress
 * instead of email1 when every slot is empty and both useAutocomplete and useDefaultAddress are
 * true.
 */
package com.aspose.email;

import com.aspose.email.ms.System.PropertySetGuid;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.collections.CollectionUtils;
import com.aspose.email.private_.lookup.EnumLookup;

import java.util.ArrayList;

/**
 
 <p>Represents Electronic address properties.</p>
*/
public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Read only through isUseDefaultAddress; while it stays false, getEmail1 always returns email1
	 * and never the default address.
	 */
	private boolean useDefaultAddress = false;
	/**
	 
	 <p>Initializes a new instance of the <see cref="MapiContactElectronicAddressPropertySet">MapiContactElectronicAddressPropertySet</see> class</p>
	*/
	public MapiContactElectronicAddressPropertySet()
	{
		// All six slots are created here, so getters on a default-constructed set return objects
		// rather than null.
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}

	/**
	 * Field initializers such as this one and defaultEmailAddress run before every constructor
	 * body, even though they appear after the first constructor in the source.
	 */
	private boolean useAutocomplete = true;
	/**
	 
	 <p>Initializes a new instance of MapiContactElectronicAddressPropertySet
 class.</p>
	      @param propertyCollection Collection of the properties.
	*/
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection propertyCollection)
	{
		// Each slot is created before its property is looked up, so a missing property leaves an
		// empty address object rather than null; only the address string or fax number is copied
		// from the collection.
		setEmail1(new MapiContactElectronicAddress());
		// getEmail1 is safe to call here because useDefaultAddress is false, so it returns the
		// email1 just set.
		if (propertyCollection.contains(2156068894L))
		{
			getEmail1().setEmailAddress(propertyCollection.findProperty(2156068894L).toString());
		}

		setEmail2(new MapiContactElectronicAddress());
		if (propertyCollection.contains(2157117470L))
		{
			getEmail2().setEmailAddress(propertyCollection.findProperty(2157117470L).toString());
		}

		setEmail3(new MapiContactElectronicAddress());
		if (propertyCollection.contains(2158166046L))
		{
			getEmail3().setEmailAddress(propertyCollection.findProperty(2158166046L).toString());
		}

		primaryFax = new MapiContactElectronicAddress();
		if (propertyCollection.contains(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER))
		{
			primaryFax.setFaxNumber(propertyCollection.findProperty(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER).toString());
		}

		businessFax = new MapiContactElectronicAddress();
		if (propertyCollection.contains(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER))
		{
			businessFax.setFaxNumber(propertyCollection.findProperty(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER).toString());
		}

		homeFax = new MapiContactElectronicAddress();
		if (propertyCollection.contains(MapiPropertyTag.PR_HOME_FAX_NUMBER))
		{
			homeFax.setFaxNumber(propertyCollection.findProperty(MapiPropertyTag.PR_HOME_FAX_NUMBER).toString());
		}
	}

	/**
	 * Returned by getEmail1 only in the fallback case; exportVCard and saveToMessage read the
	 * fields directly and never output it.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = MapiContactElectronicAddress.toMapiContactElectronicAddress("N/A");
	private MapiContactElectronicAddress email1;
	private MapiContactElectronicAddress email2;
	private MapiContactElectronicAddress email3;
	private MapiContactElectronicAddress primaryFax;
	private MapiContactElectronicAddress businessFax;
	private MapiContactElectronicAddress homeFax;

	// Indexes: 0 - business fax, 1 - home fax, 2 - primary fax
	private static final EnumLookup faxTypes = new EnumLookup("WORK", "HOME", "PREF");

	/**
	 
	 <p>Initializes a new instance of MapiContactElectronicAddressPropertySet
 class.</p>
	      @param msg The Mapi message.
	*/
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		// For each e-mail slot, four named properties are read by property id: address type,
		// address, display name and original display name. These are the same ids saveToMessage
		// writes, so a save-then-load cycle lands each value in its original field.
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.findTagByPropertyId(32898)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32899)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32896)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32900)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.findTagByPropertyId(32914)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32915)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32912)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32916)));

		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.findTagByPropertyId(32930)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32931)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32928)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32932)));

		primaryFax = new MapiContactElectronicAddress();
		// Fax slots take the number from a standard tag and three named values by id; no display
		// name is read, matching saveToMessage, which writes none for faxes.
		primaryFax.setFaxNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.findTagByPropertyId(32946)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32947)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32948)));

		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.findTagByPropertyId(32962)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32963)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32964)));

		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_FAX_NUMBER));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.findTagByPropertyId(32978)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(32979)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByPropertyId(32980)));
	}

	/**
	 
	 <p>Initializes a new instance of MapiContactElectronicAddressPropertySet
 class.</p>
	      @param vCardProperties The vCard properties.
	*/
	MapiContactElectronicAddressPropertySet(VCardProperties vCardProperties)
	{
		// EMAIL values fill email1, email2 and email3 in order, and any beyond the third are
		// ignored. Unlike the other constructors, slots with no matching vCard value stay null;
		// with two EMAIL entries, email3 and every fax slot not matched below remain null.
		VCardProperty[] emails = vCardProperties.getAll("EMAIL");
		if (emails.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(emails[0].getValue());
			if (emails.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(emails[1].getValue());
				if (emails.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(emails[2].getValue());
				}
			}
		}

		// A null TEL array ends construction here; the fax slots keep whatever the EMAIL step
		// left, which is null.
		VCardProperty[] phones = vCardProperties.getAll("TEL");
		if (phones == null)
		{
			return;
		}

		for (VCardProperty phone : phones)
		{
			// types collects every type token of this TEL line, and isFax becomes true if any
			// token equals FAX, ignoring case, whether it appears inside a TYPE list or as a bare
			// parameter.
			ArrayList<String> types = new ArrayList<String>();
			boolean isFax = false;
			for (String parameter : phone.getParameters())
			{
				if (StringHelper.isNullOrEmpty(parameter))
				{
					continue;
				}

				if (StringHelper.startsWith(parameter, "TYPE", StringComparison.OrdinalIgnoreCase))
				{
					// The text after the first '=' is split on commas; with no '=', indexOf
					// returns -1 and the whole parameter is used. Example: "TYPE=work,FAX" yields
					// ["work", "FAX"], sets isFax and adds both tokens.
					String[] typeValues = StringHelper.split(parameter.substring(parameter.indexOf("=") + 1), ',');
					for (String typeValue : typeValues)
					{
						if (StringHelper.areEqual(typeValue, "FAX", StringComparison.OrdinalIgnoreCase))
						{
							isFax = true;
							// The break only stops the FAX scan; all values of this parameter are
							// still added to types on the next step.
							break;
						}
					}
					CollectionUtils.addAll(types, typeValues);
					continue;
				}

				if (StringHelper.areEqual(parameter, "FAX", StringComparison.OrdinalIgnoreCase))
				{
					isFax = true;
				}
				// Bare parameters such as HOME or PREF are kept as types, so vCard lines without
				// TYPE= still map to a fax slot.
				CollectionUtils.add(types, parameter);
			}

			if (isFax)
			{
				// Each collected type of a fax line is matched, and a separate address object is
				// created for each match. "TEL;TYPE=WORK,HOME,FAX:123" therefore fills both the
				// business and home fax with 123. Tokens such as FAX or VOICE match nothing, and a
				// later TEL line of the same type replaces an earlier one.
				for (String type : types)
				{
					MapiContactElectronicAddress address = new MapiContactElectronicAddress();
					address.setFaxNumber(phone.getValue());
					switch (faxTypes.indexOf(type.toUpperCase()))
					{
						case 0:
							setBusinessFax(address);
							break;
						case 1:
							setHomeFax(address);
							break;
						case 2:
							setPrimaryFax(address);
							break;
						default:
							break;
					}
				}
			}
		}
	}

	/**
	 
	 <p>Gets a value indicating whether none of the addresses contains data.</p>
	*/
	public boolean isEmpty()
	{
		// Returns false as soon as any non-null slot reports data; null slots count as empty, so a
		// vCard set with no EMAIL or fax TEL lines is empty.
		if (email1 != null && !email1.isEmpty() || email2 != null && !email2.isEmpty() || email3 != null && !email3.isEmpty()
				|| primaryFax != null && !primaryFax.isEmpty() || businessFax != null && !businessFax.isEmpty() || homeFax != null && !homeFax.isEmpty())
		{
			return false;
		}
		return true;
	}

	/**
	 
	 <p>Gets the default e-mail address.</p>
	*/
	public MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return this.defaultEmailAddress;
	}

	/**
	 
	 <p>Sets the default e-mail address.</p>
	*/
	public void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		this.defaultEmailAddress = value;
	}

	/**
	 
	 <p>Gets or Sets the Use of Autocomplete feature.</p>
	*/
	public boolean getUseAutocomplete()
	{
		return this.useAutocomplete;
	}

	/**
	 
	 <p>Gets or Sets the Use of Autocomplete feature.</p>
	*/
	public void setUseAutocomplete(boolean value)
	{
		this.useAutocomplete = value;
	}

	/**
	 
	 <p>Gets a value indicating whether the default e-mail address may stand in for Email1 when the set is empty.</p>
	*/
	boolean isUseDefaultAddress()
	{
		return this.useDefaultAddress;
	}

	/**
	 
	 <p>Gets the first e-mail address.</p>
	*/
	public MapiContactElectronicAddress getEmail1()
	{
		// isEmpty reads the fields directly rather than through this getter, so there is no
		// recursion. Storing data in any of the six slots turns the substitution off.
		if (isEmpty() && getUseAutocomplete() && isUseDefaultAddress())
		{
			return getDefaultEmailAddress();
		}
		return this.email1;
	}

	/**
	 
	 <p>Sets the first e-mail address.</p>
	*/
	public void setEmail1(MapiContactElectronicAddress value)
	{
		this.email1 = value;
	}

	/**
	 
	 <p>Gets the second e-mail address.</p>
	*/
	public MapiContactElectronicAddress getEmail2()
	{
		return this.email2;
	}

	/**
	 
	 <p>Sets the second e-mail address.</p>
	*/
	public void setEmail2(MapiContactElectronicAddress value)
	{
		this.email2 = value;
	}

	/**
	 
	 <p>Gets the third e-mail address.</p>
	*/
	public MapiContactElectronicAddress getEmail3()
	{
		return this.email3;
	}

	/**
	 
	 <p>Sets the third e-mail address.</p>
	*/
	public void setEmail3(MapiContactElectronicAddress value)
	{
		this.email3 = value;
	}

	/**
	 
	 <p>Gets the primary fax.</p>
	*/
	public MapiContactElectronicAddress getPrimaryFax()
	{
		return this.primaryFax;
	}

	/**
	 
	 <p>Sets the primary fax.</p>
	*/
	public void setPrimaryFax(MapiContactElectronicAddress value)
	{
		this.primaryFax = value;
	}

	/**
	 
	 <p>Gets the business fax.</p>
	*/
	public MapiContactElectronicAddress getBusinessFax()
	{
		return this.businessFax;
	}

	/**
	 
	 <p>Sets the business fax.</p>
	*/
	public void setBusinessFax(MapiContactElectronicAddress value)
	{
		this.businessFax = value;
	}

	/**
	 
	 <p>Gets the home fax.</p>
	*/
	public MapiContactElectronicAddress getHomeFax()
	{
		return this.homeFax;
	}

	/**
	 
	 <p>Sets the home fax.</p>
	*/
	public void setHomeFax(MapiContactElectronicAddress value)
	{
		this.homeFax = value;
	}

	/**
	 
	 <p>Exports the MapiContactElectronicAddressPropertySet to VCardProperties</p> 
	 @param vCardProperties vCardProperties
	*/
	void exportVCard(VCardProperties vCardProperties)
	{
		// Writes faxes first, in business, home and primary order, as TEL properties, then e-mails
		// as EMAIL properties with TYPE=INTERNET. Slots that are null or have an empty number or
		// address are skipped. Each TYPE string is passed as a single parameter element.
		if (businessFax != null && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("TEL");
			vCardProperty.setParameters(new String[] { "TYPE=WORK;FAX" });
			vCardProperty.setValue(businessFax.getFaxNumber());
			vCardProperties.add(vCardProperty);
		}

		if (homeFax != null && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("TEL");
			vCardProperty.setParameters(new String[] { "TYPE=HOME;FAX" });
			vCardProperty.setValue(homeFax.getFaxNumber());
			vCardProperties.add(vCardProperty);
		}

		if (primaryFax != null && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("TEL");
			vCardProperty.setParameters(new String[] { "TYPE=PREF;FAX" });
			vCardProperty.setValue(primaryFax.getFaxNumber());
			vCardProperties.add(vCardProperty);
		}

		if (email1 != null && !StringHelper.isNullOrEmpty(email1.getEmailAddress()))
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("EMAIL");
			vCardProperty.setParameters(new String[] { "TYPE=INTERNET" });
			vCardProperty.setValue(email1.getEmailAddress());
			vCardProperties.add(vCardProperty);
		}

		if (email2 != null && !StringHelper.isNullOrEmpty(email2.getEmailAddress()))
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("EMAIL");
			vCardProperty.setParameters(new String[] { "TYPE=INTERNET" });
			vCardProperty.setValue(email2.getEmailAddress());
			vCardProperties.add(vCardProperty);
		}

		if (email3 != null && !StringHelper.isNullOrEmpty(email3.getEmailAddress()))
		{
			VCardProperty vCardProperty = new VCardProperty();
			vCardProperty.setName("EMAIL");
			vCardProperty.setParameters(new String[] { "TYPE=INTERNET" });
			vCardProperty.setValue(email3.getEmailAddress());
			vCardProperties.add(vCardProperty);
		}
	}

	void saveToMessage(MapiMessage msg)
	{
		// For each non-null e-mail slot, a null address type is written as SMTP and a null
		// original display name falls back to the e-mail address. For example, a slot holding only
		// an address writes SMTP under the type id and the address under both the address id and
		// the original-display-name id. The display name is written only when non-empty.
		if (email1 != null)
		{
			if (email1.getAddressType() == null)
			{
				setNamedStringProperty("SMTP", 32898, msg);
			}
			else
			{
				setNamedStringProperty(email1.getAddressType(), 32898, msg);
			}
			setNamedStringProperty(email1.getEmailAddress(), 32899, msg);
			setNamedStringProperty(email1.getDisplayName(), 32896, msg);
			if (email1.getOriginalDisplayName() == null)
			{
				setNamedStringProperty(email1.getEmailAddress(), 32900, msg);
			}
			else
			{
				setNamedStringProperty(email1.getOriginalDisplayName(), 32900, msg);
			}
		}

		if (email2 != null)
		{
			if (email2.getAddressType() == null)
			{
				setNamedStringProperty("SMTP", 32914, msg);
			}
			else
			{
				setNamedStringProperty(email2.getAddressType(), 32914, msg);
			}
			setNamedStringProperty(email2.getEmailAddress(), 32915, msg);
			setNamedStringProperty(email2.getDisplayName(), 32912, msg);
			if (email2.getOriginalDisplayName() == null)
			{
				setNamedStringProperty(email2.getEmailAddress(), 32916, msg);
			}
			else
			{
				setNamedStringProperty(email2.getOriginalDisplayName(), 32916, msg);
			}
		}

		if (email3 != null)
		{
			if (email3.getAddressType() == null)
			{
				setNamedStringProperty("SMTP", 32930, msg);
			}
			else
			{
				setNamedStringProperty(email3.getAddressType(), 32930, msg);
			}
			setNamedStringProperty(email3.getEmailAddress(), 32931, msg);
			setNamedStringProperty(email3.getDisplayName(), 32928, msg);
			if (email3.getOriginalDisplayName() == null)
			{
				setNamedStringProperty(email3.getEmailAddress(), 32932, msg);
			}
			else
			{
				setNamedStringProperty(email3.getOriginalDisplayName(), 32932, msg);
			}
		}

		if (primaryFax != null)
		{
			// Fax numbers go to the standard Unicode tags through MapiPropertyHelper; the named
			// values are written without the SMTP or address fallbacks used for e-mails.
			MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER_W, primaryFax.getFaxNumber(), msg);
			setNamedStringProperty(primaryFax.getAddressType(), 32946, msg);
			setNamedStringProperty(primaryFax.getEmailAddress(), 32947, msg);
			setNamedStringProperty(primaryFax.getOriginalDisplayName(), 32948, msg);
		}

		if (businessFax != null)
		{
			MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER_W, businessFax.getFaxNumber(), msg);
			setNamedStringProperty(businessFax.getAddressType(), 32962, msg);
			setNamedStringProperty(businessFax.getEmailAddress(), 32963, msg);
			setNamedStringProperty(businessFax.getOriginalDisplayName(), 32964, msg);
		}

		if (homeFax != null)
		{
			MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_HOME_FAX_NUMBER_W, homeFax.getFaxNumber(), msg);
			setNamedStringProperty(homeFax.getAddressType(), 32978, msg);
			setNamedStringProperty(homeFax.getEmailAddress(), 32979, msg);
			setNamedStringProperty(homeFax.getOriginalDisplayName(), 32980, msg);
		}
	}

	private void setNamedStringProperty(String value, int propertyId, MapiMessage msg)
	{
		// The GUID is the PS_ADDRESS property set named in the trailing note, and named properties
		// are keyed by it plus propertyId.
		PropertySetGuid glid = new PropertySetGuid("00062004-0000-0000-C000-000000000046"); // PS_ADDRESS
		// A null or empty value calls nothing, so any property msg already holds for that id is
		// left unchanged rather than cleared.
		if (!StringHelper.isNullOrEmpty(value))
		{
			// 0x1F is the MAPI Unicode string property type, which is why the value is encoded as
			// UTF-16LE bytes.
			msg.addNamedPropertyById(0x1F, CodePage.UTF16LE.getBytes(value), propertyId, glid.toNamedKey());
		}
	}
}
