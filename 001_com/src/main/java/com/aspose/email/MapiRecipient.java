/*
 * Models one recipient of a MAPI message as a property container that keeps its values in two
 * stores. Strings and binary data go into subStorages, fixed-size values go into a recipient
 * property stream, and values are also indexed in the inherited properties collection. The typed
 * setProperty routes each value by its data type. The display-name and email setters pick ASCII or
 * UTF-16LE tags from the parent message's Unicode support, or from whichever variant already
 * exists. buildStorage turns both stores into named streams of a SortedStorage, and the parent
 * link comes from setParentMessage, which the recipient collection calls when adding.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringExtensions;
import com.aspose.email.private_.encoding.CodePage;

/**
 * Represents a recipient in msg file. 
 *
 *
*/
public class MapiRecipient extends MapiPropertyContainer
{

	//elements correspond to Mapi substorages (access by property tag for strings or data)
	private MapiPropertyCollection subStorages = new MapiPropertyCollection();
	MapiRecipient()
	{
		super();
	}
	/**
	 * Builds a new recipient at position count in its collection, and a null or empty display name
	 * falls back to the address. The encoding starts from the message code page and is reduced to
	 * ASCII when that page is not Unicode. It is forced to UTF-16LE with guId 1 when guessUnicode
	 * is 1. For example, a non-Unicode page with guessUnicode 0 yields ASCII bytes and guId 0.
	 */
	MapiRecipient(String address, String displayName, int recipientType, int count, int guessUnicode, int msgCodePage)
	{
		this();
		if (StringExtensions.isNullOrEmpty(displayName))
			displayName = address;
		//recipient should have the same codepage as a message.
		codePage = msgCodePage;
		CodePage msoCd = CodePage.fromCodePage(msgCodePage);
		if (!msoCd.isUnicode())
			msoCd = CodePage.ASCII;
		int guId = 0; //0 means ascii
		if (guessUnicode == 1)
		{
			guId = 1;
			msoCd = CodePage.UTF16LE;
		}
		//3*count+2399141888 for pr_instance_key
		populateProperties(address, displayName, recipientType, count, guId, msoCd);
	}

	/**
	 Gets or sets the display name. 
	 
	*@return The display name.
	 
	*/
	public String getDisplayName()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}
	
	/**
	 * A null or empty value is replaced by the current email address. With a parent message, the
	 * tag follows the message's Unicode support, and the message then refreshes its display names
	 * for this recipient's type. Without one, only an existing Unicode or ASCII variant in
	 * subStorages is rewritten; if neither exists, nothing is stored.
	 */
	public void setDisplayName(String value)
	{
		if (value == null)
			value = "";
		if (StringExtensions.equalsNullSafe(value, ""))
			value = this.getEmailAddress();
		if (parentMessage != null)
		{
			//use displayname unicode when available
			MapiProperty dispP;
			dispP = parentMessage.isStoreUnicodeOk() ? new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, CodePage.UTF16LE.getBytes(value)) : new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME, CodePage.ASCII.getBytes(value));
			setProperty(dispP);
			parentMessage.updateDisplayNames(getRecipientType());
		}
		else
		{
			if (subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME_W))
			{
				setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, CodePage.UTF16LE.getBytes(value)));
			}
			else if (subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME))
			{
				setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME, CodePage.ASCII.getBytes(value)));
			}
		}
	}

	/**
	 Gets the address type. For example SMTP, EX, etc.
	 
	*@return The address type.
	 
	*/
	public String getAddressType()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE);
	}

	/**
	 Gets or sets the email address. 
	 
	*@return The email address.
	 
	*/
	public String getEmailAddress()
	{
		// For an EX address, the value under the extra tag wins when it is non-empty; otherwise,
		// and for every other address type, PR_EMAIL_ADDRESS is returned.
		if ("EX".equals(this.tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE)))
		{
			//get smtp_address
			String str = this.tryGetPropertyString(0x39FE001EL);
			if (!StringExtensions.isNullOrEmpty(str))
				return str;
		}
		return this.tryGetPropertyString(MapiPropertyTag.PR_EMAIL_ADDRESS);
	}
	
	/**
	 * Rejects null, empty and unrecognised addresses before changing anything. It then rewrites
	 * the search key, entry id and email property together so they stay consistent, and leaves
	 * PR_ADDRTYPE as it is.
	 */
	public void setEmailAddress(String value)
	{
		if (StringExtensions.isNullOrEmpty(value))
		{
			throw new IllegalArgumentException("value", "The recipient address can't be null or empty.");
		}
		if (!BinaryHelper.isEmail(value))
		{
			throw new IllegalArgumentException("The recipient address is not in a recognized format.\r\nParameter name: value");
		}
		//update corresponding search key
		byte[] arrSearchKey = CodePage.ASCII.getBytes(StringExtensions.format("SMTP:{0}\0", value.toUpperCase()));
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY, arrSearchKey));
		//update corresponding pr_entryid
		byte[] entryId = BinaryHelper.buildAuthBlob(value, "SMTP");
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_ENTRYID, entryId));
		//update corresponding email property
		MapiProperty emailP;
		// Same tag choice as setDisplayName: the parent's Unicode support decides, and without a
		// parent only an existing variant is updated.
		if (parentMessage != null)
		{
			emailP = parentMessage.isStoreUnicodeOk() ? new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W, CodePage.UTF16LE.getBytes(value)) : new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, CodePage.ASCII.getBytes(value));
			this.setProperty(emailP);
		}
		else
		{
			if (subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS_W))
			{
				setProperty(new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W, CodePage.UTF16LE.getBytes(value)));
			}
			else if (subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS))
			{
				setProperty(new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, CodePage.ASCII.getBytes(value)));

			}
		}
	}

	public String getOrganizationEmailAddress()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ORG_EMAIL_ADDR);
	}

	/**
	 Gets or sets the type of the recipient.
	 
	*@return The type of the recipient.
	 
	*/
	public int getRecipientType()
	{
		MapiProperty recipType  = (properties.findProperty(MapiPropertyTag.PR_RECIPIENT_TYPE) instanceof MapiProperty) ? properties.findProperty(MapiPropertyTag.PR_RECIPIENT_TYPE) : null;
		// Returns -1, the MapiRecipientType.Unknown value, when the property is missing or not
		// marked signed.
		if (recipType != null && recipType.isSigned())
		{
			return (int)recipType.getLong();
		}
		else
		{
			return -1;
		}
	}
	
	/**
	Gets the type of the recipient.
	*@return The type of the recipient.
	*/
	public int getRecipientClass()
	{
		MapiProperty recipType = (properties.findProperty(MapiPropertyTag.PR_OBJECT_TYPE) instanceof MapiProperty) ? properties.findProperty(MapiPropertyTag.PR_OBJECT_TYPE) : null;
		// A missing object-type property reads as 0.
		if (recipType == null)
		{
			return 0x0;
		}
		else
		{
			return (int)recipType.getLong();
		}
		
	}
	/**
	 * Holds the fixed-size values; buildStorage writes it as one stream beside the substorages,
	 * and setProperty(MapiPropertyStream, ...) can replace it wholesale.
	 */
	private MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream();
	public MapiPropertyStream getPropertyStream()
	{
		return propertyStream;
	}
	/**
	 * Null until setParentMessage is called; while null, the string setters only update variants
	 * already present.
	 */
	private MapiMessage parentMessage;
	/**
	 Gets the sub storages.
	 
	*@return 
	 
	*/
	public MapiPropertyCollection getSubStorages()
	{
		return subStorages;
	}
	/**
	Returns the content object.
	@return content object.
	*/
	public Object getContent()
	{
		// A new storage is built on every call, so it reflects the properties at that moment.
		return this.buildStorage();
	}

	/**
	 Sets the property.
	 
	*@param value The property.
	 
	*/
	@Override
	public void setProperty(MapiProperty value)
	{
		if (value == null)
			throw new IllegalArgumentException("property", "The MapiProperty could not be null.");
		if (value.getData() == null)
			throw new IllegalArgumentException("The property data could not be null.\r\nParameter name: property");

		// Routes by data type. The listed fixed-size types go only into the property stream, and
		// types 30 and 31 are decoded to strings and passed to setPropertyString. Types 13 and 258
		// go to substorages as bytes, and any other type throws IllegalStateException.
		switch (value.getDataType())
		{
			case 2:
			case 3:
			case 10:
			case 11:
			case 20:
			case 64:
			case 72:
			case 253:
			case 254:
				//these data types are not present in substorages - they are always set in corresponding propertySets.
				propertyStream.properties.add(value.getTag(), value);
				// An already indexed property keeps its object and only receives the new data.
				if (properties.contains(value.getTag()))
				{
					properties.findProperty(value.getTag()).setData(value.getData());
				}
				break;
			case 30:

				CodePage msCd;
				// If the recipient code page cannot be resolved, the parent's PR_MESSAGE_CODEPAGE,
				// or ASCII when the parent lacks it, is stored in codePage so later strings use
				// the same page. Without a parent, ASCII is used but codePage stays unchanged.
				try
				{
					msCd = CodePage.fromCodePage(codePage);
				}
				catch (RuntimeException e)
				{
					// finally use codePage taken from parent message if available
					if (parentMessage != null)
					{
						codePage = parentMessage.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CODEPAGE) ? parentMessage.getProperties().findProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getInt32() : CodePage.ASCII.getCodePage();
						msCd = CodePage.fromCodePage(codePage);
					}
					else
						msCd = CodePage.ASCII;
				}
				setPropertyString(subStorages, propertyStream, value.getTag(), msCd.getString(value.getData()), msCd);
				break;
			case 31:

				CodePage cps;
				// Type 31 data is always read as UTF-16LE, whatever codePage holds.
				cps = CodePage.UTF16LE;
				setPropertyString(subStorages, propertyStream, value.getTag(), cps.getString(value.getData()), cps);
				break;
			case 13:
			case 258:
				//binary and object data are kept in substorages
				setPropertyBytes(subStorages, propertyStream, value.getTag(), value.getData(), 50391559L);
				break;
			default:
				throw new IllegalStateException("Non supported data type is specified in property tag.");
		}
		// New tags are indexed after routing; an existing tag keeps its entry in properties.
		if (!properties.contains(value.getTag()))
			properties.add(value.getTag(), value);
	}
	//called to calculate propertyStream size, excluding the 8 header bytes
	int computeDataSize()
	{
		// Sums the data lengths of all indexed properties and skips null data, but counts type 3
		// as 4 bytes whatever its stored length; e.g. a type 3 value plus a 16-byte binary gives
		// 20.
		int size = 0;
		for (Object obj:this.getProperties().getValues())
		{
			MapiProperty prop = (MapiProperty)obj;
			if (prop.getData() == null)
				continue;
			if (prop.getDataType() == 3)
				size += 4;
			else
				size += prop.getData().length;
		}
		return size;
	}

	void setParentMessage(MapiMessage value)
	{
		this.parentMessage = value;
	}

	/**
	 * Attachment and recipient children cannot be set on a recipient.
	 */
	@Override
	public void setProperty(MapiAttachment value, long dataType, long tag)
	{
		throw new UnsupportedOperationException();
	}
	@Override
	public void setProperty(MapiRecipient value, long dataType, long tag)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setProperty(MapiProperty value, long dataType, long tag)
	{
		// Stores the value under tag in both subStorages and properties; dataType is not used.
		subStorages.add(tag, value);
		properties.add(tag, value);
	}
	@Override
	public MapiNode createMapiNode(String name)
	{
		return MapiPropertyFactory.getInstance2().createMapiNode(name);
	}

	@Override
	public void setPropertySet(MapiProperty value, long dataType, long tag)
	{
		// Adds to the property stream, and indexes the tag only if it is new.
		propertyStream.properties.add(tag, value);
		if (!properties.contains(tag))
			properties.add(tag, value);
	}
	@Override
	public void setProperty(MapiPropertyStream value, long dataType, long tag)
	{
		// The cast throws ClassCastException for any other stream type.
		propertyStream = (MapiRecipientPropertyStream)value;
	}
	/**
	 Builds a calendar address property for this recipient.
	 *@param forResent whether the recipient flags are checked.
	 
	*/
	CalendarProperty createAddressEntry(boolean forResent)
	{
		String uriValue;
		// Uses mailto: plus the email address, or invalid:nomail when there is none.
		uriValue = StringExtensions.isNullOrEmpty(this.getEmailAddress()) ? "invalid:nomail" : StringExtensions.format("mailto:{0}", this.getEmailAddress());
		ParameterCollection parameters = new ParameterCollection();
		if (!StringExtensions.isNullOrEmpty(this.getDisplayName()))
			parameters.add(new CalAddressValue(this.getDisplayName()));
		int senderflags = 0;
		int[] flagsval = {0};
		// The organizer check runs only for resent entries whose flags property can be read.
		boolean exFlag = forResent && this.tryGetPropertyInt32(1610416131L, flagsval);
		if (exFlag)
		{
			int[] ob = {senderflags};
			// && binds tighter than ||, so this is an organizer when bit 0x20 is clear and bit 2
			// is set, or when the second property reads as 0. For example, flags 0x02 give an
			// organizer, while 0x22 falls through to the second test.
			boolean isOrganizer = ((flagsval[0] & 0x20) == 0) && ((flagsval[0] & 2) != 0) || this.tryGetPropertyInt32(202702851L, ob) && ob[0] == 0;
			// senderflags only comes from that second property, so outside resent entries it stays
			// 0 and no resource type is added.
			senderflags = ob[0];
			if (isOrganizer)
				return new OrganizerProperty(parameters, uriValue);
		}
		//check for RESOURCE
		if (senderflags == 3)
			parameters.add(new CalendarUserType("resource"));
		int[] partcipflags = {0};
		this.tryGetPropertyInt32(1610547203L, partcipflags);
		// Participation values 2, 3 and 4 map to tentative, accepted and declined; a missing
		// property leaves 0 and adds no status.
		switch (partcipflags[0])
		{
			case 2:
				parameters.add(ParticipationStatus.tentative);
				break;
			case 3:
				parameters.add(ParticipationStatus.accepted);
				break;
			case 4:
				parameters.add(ParticipationStatus.declined);
				break;
			default:
				break;
		}

		// CC becomes an optional participant and BCC a non-participant; TO and other types add no
		// role.
		switch (this.getRecipientType())
		{
			case MapiRecipientType.MAPI_CC:
				parameters.add(CalendarRole.optParticipant);
				break;
			case MapiRecipientType.MAPI_BCC:
				parameters.add(CalendarRole.nonParticipant);
				break;
			default:
				break;
		}
		// Every recipient not returned as organizer above comes back as an attendee.
		return new CalendarAttendee(parameters, uriValue);
	}

	private SortedStorage buildStorage()
	{
		//add all substrorages, plus recipient property stream
		SortedStorage storage = new SortedStorage();
		// Each substorage key becomes a stream named by the key in eight upper-case hex digits,
		// e.g. key 0xFF9 gives __substg1.0_00000FF9.
		for (Object t:subStorages.getKeys())
		{
			long key = (long)t;
			storage.putStream(StringExtensions.format("__substg1.0_{0:X8}", key), new Stream(subStorages.findProperty(key).getData()));
		}
		
		// The property stream is added last, under its own name.
		storage.putStream(propertyStream.getName(), (Stream) propertyStream.getContent());
		
		return storage;
	}
	/**
	 Private method. Builds the properties. 
	 *@param email email of recipient.
	 *@param dispName name of the recipient.
	 *@param recipient_type recipient type
	 *@param count number of recipient
	 *@param enc_type Encoding type = guessUnicode(0 ascii 1 unicode)
	 
	*/
	private void populateProperties(String email, String dispName, int recipient_type, int count, int enc_type, CodePage msCd)
	{
		//populate properties
		//PR_INSTANCE_KEY
		byte[] value = BinaryHelper.toBytes(3 * count + 2399141888L);
		// The instance key is 3 * count + 2399141888, so the recipient at index 2 gets 2399141894.
		MapiProperty entryIdPI = MapiProperty.createBinaryProperty(MapiPropertyTag.PR_INSTANCE_KEY, value);
		setProperty(entryIdPI);
		//PR_ENTRYID
		value = BinaryHelper.buildAuthBlob(email, "SMTP");
		entryIdPI = MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ENTRYID, value);
		setProperty(entryIdPI);
		//PR_DISPLAY_NAME_W
		value = msCd.getBytes(dispName);
		// Adding enc_type (0 or 1) to the base tag picks the tag matching the bytes from msCd; the
		// address type and email address below use the same offset.
		entryIdPI = MapiProperty.createBinaryProperty(MapiPropertyTag.PR_DISPLAY_NAME + enc_type, value);
		setProperty(entryIdPI);
		//PR_ADDRTYPE_W
		value = msCd.getBytes("SMTP");
		entryIdPI = MapiProperty.createBinaryProperty(MapiPropertyTag.PR_ADDRTYPE + enc_type, value);
		setProperty(entryIdPI);
		//PR_EMAIL_ADDRESS_W
		value = msCd.getBytes(email);
		entryIdPI = MapiProperty.createBinaryProperty(MapiPropertyTag.PR_EMAIL_ADDRESS + enc_type, value);
		setProperty(entryIdPI);
		//PR_SEARCH_KEY
		value = CodePage.ASCII.getBytes(StringExtensions.format("SMTP:{0}\0", email.toUpperCase()));
		entryIdPI = MapiProperty.createBinaryProperty(MapiPropertyTag.PR_SEARCH_KEY, value);
		setProperty(entryIdPI);
		//PR_RECIPIENT_TYPE
		entryIdPI = MapiProperty.createInt32Property(MapiPropertyTag.PR_RECIPIENT_TYPE, recipient_type);
		// The type and row id are fixed-size values, so setProperty routes them into the property
		// stream.
		setProperty(entryIdPI);
		//PR_ROWID
		entryIdPI = MapiProperty.createInt64Property(MapiPropertyTag.PR_ROWID, count, 0L);
		setProperty(entryIdPI);
	}
}
