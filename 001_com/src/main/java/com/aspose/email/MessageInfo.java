package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.HexHelper;
import com.aspose.email.private_.encoding.CodePage;

/**
 * Represent the metadata of single message in PersonalStorage file.
 *
 **/
public final class MessageInfo
{
	private byte[] entryId;
	private PropertyTag nid;

	private MapiPropertyCollection properties = new MapiPropertyCollection();

	public MessageInfo()
	{

	}

	MessageInfo(BlockChanges table, byte[] row, byte[] recordKey)
	{
		nid = new PropertyTag(BitConverter.readUInt32(row, 0));
		entryId = SubstitutionCipher.wrapWithHeader(nid, recordKey);

		for (DirectoryEntry entry : table.getDirectory().getEntries())
		{
			byte[] data;
			if ((entry.getKey() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT_W)
			{
				data = SubstitutionCipher.stripVersionPrefix(table.readValue(entry, row), 0);
			}
			else if ((entry.getKey() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT)
			{
				data = SubstitutionCipher.stripVersionPrefix(table.readValue(entry, row), 1);
			}
			else
			{
				data = table.readValue(entry, row);
			}

			if (data != null)
			{
				properties.add(entry.getKey() & 0xFFFFFFFFL, new MapiProperty(entry.getKey() & 0xFFFFFFFFL, data));
			}
		}
	}
	
	MessageInfo(PropertyStream stream, PropertyTag nid, byte[] recordKey)
	{
		entryId = SubstitutionCipher.wrapWithHeader(nid, recordKey);

		for (MapiProperty property : (Iterable<MapiProperty>) stream.getProperties())
		{
			if (property.getTag() == MapiPropertyTag.PR_SUBJECT_W)
			{
				property.setData(SubstitutionCipher.stripVersionPrefix(property.getData(), 0));
			}
			else if (property.getTag() == MapiPropertyTag.PR_SUBJECT)
			{
				property.setData(SubstitutionCipher.stripVersionPrefix(property.getData(), 1));
			}

			properties.add(property.getTag(), property);
		}
	}

	/**
	* Return the importance of user mail message. 
	* @return Value of MapiPropertyTag.PR_IMPORTANCE. If value is not exists will return 1(normal).
	*/
	public final int getImportance()
	{
		if (properties.contains(MapiPropertyTag.PR_IMPORTANCE))
		{
			return properties.findProperty(MapiPropertyTag.PR_IMPORTANCE).getInt32();
		}
		else
		{
			return 1;
		}
	}
	/**
	* Return the message class name of user mail message. 
	* @return Value of MapiPropertyTag.PR_MESSAGE_CLASS or empty string if property doesn`t exist.
	*/
	public final String getMessageClass()
	{
		return (getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS_W))
				? CodePage.UTF16LE.getString(getProperties().findProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W).getData())
				: ((getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS))
						? CodePage.ASCII.getString(getProperties().findProperty(MapiPropertyTag.PR_MESSAGE_CLASS_A).getData())
						: "");
	}
	/**
	* Return the value of sensitivity. 
	* @return Value of MapiPropertyTag.PR_SENSITIVITY.
	*/
	public final int getSensitivity()
	{
		if (properties.contains(MapiPropertyTag.PR_SENSITIVITY))
		{
			return properties.findProperty(MapiPropertyTag.PR_SENSITIVITY).getInt32();
		}
		else
		{
			return 0;
		}
	}
	/**
	* Return entry id of user mail message. 
	* @return Value of the entry id.
	*/
	public final byte[] getEntryId()
	{
		return entryId;
	}

	public final String getEntryIdString()
	{
		if (entryId == null)
		{
			return "";
		}

		return HexHelper.toHexString(entryId);
	}

	/**
	* Return the subject of user mail message. 
	* @return  Value of Subject.
	*/
	public final String getSubject()
	{
		return (getProperties().contains(MapiPropertyTag.PR_SUBJECT_W))
				? CodePage.UTF16LE.getString(getProperties().findProperty(MapiPropertyTag.PR_SUBJECT_W).getData())
				: ((getProperties().contains(MapiPropertyTag.PR_SUBJECT))
						? CodePage.ASCII.getString(getProperties().findProperty(MapiPropertyTag.PR_SUBJECT).getData())
						: "");
	}
	/**
	* Return the representative name of sender of user mail message. 
	* @return Value of MapiPropertyTag.PR_SENT_REPRESENTING_NAME.
	*/
	public final String getSenderRepresentativeName()
	{
		return (getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W))
				? CodePage.UTF16LE.getString(getProperties().findProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W).getData())
				: ((getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME))
						? CodePage.ASCII.getString(getProperties().findProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME).getData())
						: "");
	} 
	/**
	* Return the mails in CC of user mail message. 
	* @return Value of MapiPropertyTag.PR_DISPLAY_CC.
	*/
	public final String getDisplayCC()
	{
		return (getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC_W))
				? CodePage.UTF16LE.getString(getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_CC_W).getData())
				: ((getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC))
						? CodePage.ASCII.getString(getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_CC).getData())
						: "");
	}
	/**
	* Return the mails in TO of user mail message. 
	* @return Value of MapiPropertyTag.PR_DISPLAY_TO.
	*/
	public final String getDisplayTo()
	{
		return (getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO_W))
				? CodePage.UTF16LE.getString(getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_TO_W).getData())
				: ((getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO))
						? CodePage.ASCII.getString(getProperties().findProperty(MapiPropertyTag.PR_DISPLAY_TO).getData())
						: "");
	}

	/**
	* Gets the properties of message. 
	* @return Collection of Mapi properties. 
	*/
	public final MapiPropertyCollection getProperties()
	{
		return properties;
	}
}
