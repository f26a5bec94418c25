package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringExtensions;

import java.util.ArrayList;

/**
 Represents a recipient collection of the mapi message.
 
*/
public class MapiRecipientCollection extends ArrayList<MapiRecipient>
{
	public MapiRecipientCollection()
	{
		super();
	}
	MapiRecipientCollection(MapiMessage message)
	{
		super();
		this.message = message;
	}

	//this recipient should have the same codepage as a message
	private MapiMessage message;
	/**
	 Adds the specified recipients. 
	 
	*@param address email address of the recipient.
	*@param displayName name of the recipient.
	*@param recipientType recipient type
	 
	*/
	public void add(String address, String displayName, int recipientType)
	{
		// Throws on null, empty or unrecognized addresses before anything is added.
		if (StringExtensions.isNullOrEmpty(address))
		{
			throw new IllegalArgumentException("address", "The address of recipient can't be null or empty.");
		}
		if (!BinaryHelper.isEmail(address))
		{
			throw new IllegalArgumentException("The address is not in a recognized format.");
		}
		// Without a message, recipients get codepage 1252 and unicode strings.
		int msgCodePage = 1252;
		if (message != null)
			msgCodePage = message.getCodePage();
		//determines unicode or not using parentmessage
		int guessUnicode = 1;
		if (message != null)
			guessUnicode = (message.isStoreUnicodeOk()) ? 1 : 0;
		// size() is taken before the add, so the first recipient gets number 0 for its instance
		// key and row ID.
		MapiRecipient recipient = new MapiRecipient(address, displayName, recipientType, this.size(), guessUnicode, msgCodePage);
		this.addMapiRecipient(recipient);
		// Refreshes the message's display recipients for the new recipient's type.
		if (message != null)
			message.updateDisplayNames(recipient.getRecipientType());
	}

	/**
	 Adds the mapi message recipient.
	 
	*@param item Item to be added.
	 
	*/
	public void addMapiRecipient(MapiRecipient item)
	{
		// Without a message, the item's parent is left unchanged.
		if (this.message != null)
			item.setParentMessage(message);
		super.add(item);
	}
	/**
	 * 
	*@param index index at which property to be inserted
	*@param item property 
	*/
	public void insertMapiRecipient(int index, MapiRecipient item)
	{
		// Inserting does not renumber the row IDs of recipients already in the list.
		if (this.message != null)
			item.setParentMessage(message);
		super.add(index, item);
	}
}
