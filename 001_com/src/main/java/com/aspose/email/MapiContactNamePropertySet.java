package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.PropertySetGuid;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.encoding.CodePage;

/**
 
 <p>Represents Contact's names properties.</p>
*/
public final class MapiContactNamePropertySet
{
	/**
	 * All fields start null. fileUnderId starts at 0 except where a constructor or exportVCard
	 * sets the fixed value 4294967293.
	 */
	private String nickname;
	/**
	 
	 <p>Initializes a new instance of the <see cref="MapiContactNamePropertySet">MapiContactNamePropertySet</see> class</p>
	*/
	public MapiContactNamePropertySet()
	{
	}

	/**
	 
	 <p>Initializes a new instance of the <see cref="MapiContactNamePropertySet">MapiContactNamePropertySet</see> class</p>
	      @param givenName The given name.
	      @param middleName The middle name.
	      @param surname The surname.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		setGivenName(givenName);
		setMiddleName(middleName);
		setSurname(surname);

		// File-under is "surname, given middle": ("John", "Q", "Smith") gives "Smith, John Q". An
		// empty given or middle name drops its separator too.
		setFileUnder(StringHelper.format("{0}{1}{2}", new Object[]{surname, (StringHelper.isNullOrEmpty(givenName) ? "" : StringHelper.format(", {0}", new Object[]{givenName})), (StringHelper.isNullOrEmpty(middleName) ? "" : StringHelper.format(" {0}", new Object[]{middleName}))}));

		// Display name is "given middle surname", and each later part adds its own leading space.
		// ("John", "Q", "Smith") gives "John Q Smith".
		setDisplayName(StringHelper.format("{0}{1}{2}", new Object[]{(StringHelper.isNullOrEmpty(givenName) ? "" : givenName), (StringHelper.isNullOrEmpty(middleName) ? "" : StringHelper.format(" {0}", new Object[]{middleName})), (StringHelper.isNullOrEmpty(surname) ? "" : StringHelper.format(" {0}", new Object[]{surname}))}));
	}

	/**
	 
	 <p>Initializes a new instance of MapiContactNamePropertySet
 class.</p>
	      @param msg The Mapi message.
	*/
	MapiContactNamePropertySet(MapiMessage msg)
	{
		setNickname(msg.tryGetPropertyString(MapiPropertyTag.PR_NICKNAME));
		setGeneration(msg.tryGetPropertyString(MapiPropertyTag.PR_GENERATION));

		setDisplayNamePrefix(msg.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX));

		setSurname(msg.tryGetPropertyString(MapiPropertyTag.PR_SURNAME));

		setMiddleName(msg.tryGetPropertyString(MapiPropertyTag.PR_MIDDLE_NAME));

		setGivenName(msg.tryGetPropertyString(MapiPropertyTag.PR_GIVEN_NAME));

		setInitials(msg.tryGetPropertyString(MapiPropertyTag.PR_INITIALS));

		setDisplayName(msg.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME));

		// File-under is read from named id 0x8005, the same id saveToMessage writes.
		setFileUnder(msg.tryGetPropertyString(msg.findTagByPropertyId(0x00008005)));
		setFileUnderID(4294967293L);
	}

	/**
	 
	 <p>Initializes a new instance of MapiContactNamePropertySet
 class.</p>
	      @param vCardProperties The vCard properties.
	*/
	MapiContactNamePropertySet(VCardProperties vCardProperties)
	{
		if (vCardProperties.contains("N"))
		{
			// N components map in order to surname, given, middle, prefix and generation.
			// Components past the end of the value leave their fields null. exportVCard writes the
			// same order, so the two round-trip.
			String[] splitName = VCardProperty.splitStructured(vCardProperties.get("N").getValue());
			if (splitName.length > 0)
			{
				setSurname(splitName[0]);
				if (splitName.length > 1)
				{
					setGivenName(splitName[1]);
					if (splitName.length > 2)
					{
						setMiddleName(splitName[2]);
						if (splitName.length > 3)
						{
							setDisplayNamePrefix(splitName[3]);
							if (splitName.length > 4)
							{
								setGeneration(splitName[4]);
							}
						}
					}
				}
			}
		}

		// The display name comes only from FN; it is not built from N here.
		if (vCardProperties.contains("FN"))
		{
			setDisplayName(vCardProperties.get("FN").getValue());
		}

		if (vCardProperties.contains("NICKNAME"))
		{
			setNickname(vCardProperties.get("NICKNAME").getValue());
		}

		VCardProperty fileAs;
		// Only X-EVOLUTION-FILE-AS supplies file-under from a vCard.
		if (vCardProperties.contains("X-EVOLUTION-FILE-AS"))
		{
			fileAs = vCardProperties.get("X-EVOLUTION-FILE-AS");

			setFileUnder(fileAs.getValue());
		}

		setFileUnderID(4294967293L);
	}

	/**
	 
	 <p>Gets or sets the Nickname property.</p> 
	 <code>String</code>The Nickname property.
	*/
	public String getNickname()
	{
		return this.nickname;
	}

	/**
	 
	 <p>Gets or sets the Nickname property.</p> 
	*/
	public void setNickname(String value)
	{
		this.nickname = value;
	}

	private String generation;
	/**
	 
	 <p>Gets or sets the Generation property.</p> 
	 <code>String</code>The Generation property.
	*/
	public String getGeneration()
	{
		return this.generation;
	}

	/**
	 
	 <p>Gets or sets the Generation property.</p> 
	*/
	public void setGeneration(String value)
	{
		this.generation = value;
	}

	private String displayNamePrefix;
	/**
	 
	 <p>Gets or sets the DisplayNamePrefix property.</p> 
	 <code>String</code>An MapiDisplayName Prefix.
	*/
	public String getDisplayNamePrefix()
	{
		return this.displayNamePrefix;
	}

	/**
	 
	 <p>Gets or sets the DisplayNamePrefix property.</p> 
	*/
	public void setDisplayNamePrefix(String value)
	{
		this.displayNamePrefix = value;
	}

	private String surname;
	/**
	 
	 <p>Gets or sets the Surname property.</p> 
	 <code>String</code>The user's Surname.
	*/
	public String getSurname()
	{
		return this.surname;
	}

	/**
	 
	 <p>Gets or sets the Surname property.</p> 
	*/
	public void setSurname(String value)
	{
		this.surname = value;
	}

	private String middleName;
	/**
	 
	 <p>Gets or sets the MiddleName property.</p> 
	 <code>String</code>The user's MiddleName.
	*/
	public String getMiddleName()
	{
		return this.middleName;
	}

	/**
	 
	 <p>Gets or sets the MiddleName property.</p> 
	*/
	public void setMiddleName(String value)
	{
		this.middleName = value;
	}

	private String givenName;
	/**
	 
	 <p>Gets or sets the GivenName property.</p> 
	 <code>String</code>The user's GivenName.
	*/
	public String getGivenName()
	{
		return this.givenName;
	}

	/**
	 
	 <p>Gets or sets the GivenName property.</p> 
	*/
	public void setGivenName(String value)
	{
		this.givenName = value;
	}

	private String initials;
	/**
	 
	 <p>Gets or sets the Initials property.</p> 
	 <code>String</code>The initials of the user.
	*/
	public String getInitials()
	{
		return this.initials;
	}

	/**
	 
	 <p>Gets or sets the Initials property.</p> 
	*/
	public void setInitials(String value)
	{
		this.initials = value;
	}

	private String displayName;
	/**
	 
	 <p>Gets or sets the DisplayName property.</p> 
	 <code>String</code>A DisplayName of the user that the address book uses in the display of recipients.
	*/
	public String getDisplayName()
	{
		return this.displayName;
	}

	/**
	 
	 <p>Gets or sets the DisplayName property.</p> 
	*/
	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	private String fileUnder;
	/**
	 
	 <p>Gets or sets the MapiContactFileAsId for the string of the property.</p> 
	 <code>String</code>A MapiContactFileAsId that can be used to sort a list of recipients.
	*/
	public String getFileUnder()
	{
		return this.fileUnder;
	}

	/**
	 
	 <p>Gets or sets the MapiContactFileAsId for the string of the property.</p> 
	*/
	public void setFileUnder(String value)
	{
		this.fileUnder = value;
	}

	private long fileUnderId;
	/**
	 
	 <p>Gets or sets the MapiContactFileAsId for the string of the property.</p> 
	 <code>long</code>A MapiContactFileAsId that can be used to sort a list of recipients.
	*/
	public long getFileUnderID()
	{
		return this.fileUnderId;
	}

	/**
	 
	 <p>Gets or sets the MapiContactFileAsId for the string of the property.</p> 
	*/
	public void setFileUnderID(long value)
	{
		this.fileUnderId = value;
	}

	void exportVCard(VCardProperties vCardProperties)
	{
		// N is always written, even when every part is null.
		String[] namePropertyParts = new String[] { getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration() };
		VCardProperty nameProperty = new VCardProperty();
		nameProperty.setName("N");
		nameProperty.setValue(VCardProperty.joinStructured(namePropertyParts));

		vCardProperties.add(nameProperty.getName(), nameProperty);

		if (!StringHelper.isNullOrEmpty(getDisplayName()))
		{
			VCardProperty tempVar = new VCardProperty();
			tempVar.setName("FN");
			tempVar.setValue(getDisplayName());
			VCardProperty displayNameProperty = tempVar;
			vCardProperties.add(displayNameProperty.getName(), displayNameProperty);
		}

		// Exporting also resets fileUnderId to the fixed value.
		setFileUnderID(4294967293L);
	}

	void saveToMessage(MapiMessage msg)
	{
		PropertySetGuid glid = new PropertySetGuid("00062004-0000-0000-C000-000000000046"); // PS_ADDRESS

		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_NICKNAME_W, nickname, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_GENERATION_W, generation, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX_W, displayNamePrefix, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_SURNAME_W, surname, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_MIDDLE_NAME_W, middleName, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_GIVEN_NAME_W, givenName, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_INITIALS_W, initials, msg);
		MapiPropertyHelper.setStringProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayName, msg);

		// The file-under pair is written only when the string is non-empty. The text goes to
		// 0x8005 and the fixed 4294967293 goes to 0x8006; fileUnderId is not used here.
		if (!StringHelper.isNullOrEmpty(fileUnder))
		{
			msg.addNamedPropertyById(0x1F, CodePage.UTF16LE.getBytes(fileUnder), 0x00008005L, glid.toNamedKey());
			msg.addNamedPropertyById(0x03, BitConverter.getBytesInt64(4294967293L), 0x00008006L, glid.toNamedKey());
		}
	}
}
