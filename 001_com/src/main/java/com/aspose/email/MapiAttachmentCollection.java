/*
 * Holds a message's attachments in an ArrayList. When built with an owner MapiMessage, it links
 * each attachment to that owner and takes encoding and code page from it. add(String, byte[])
 * numbers the new attachment by the current list size and then refreshes the owner's attachment
 * flags.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringHelper;

import java.util.ArrayList;

public class MapiAttachmentCollection extends ArrayList<MapiAttachment>
{
	private MapiMessage owner;
	
	public MapiAttachmentCollection()
	{
	}
	
	public MapiAttachmentCollection(MapiMessage owner)
	{
		this.owner = owner;
	}
	
	public void add(String name, byte[] data)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("name", "The name of attachment can't be null or empty.");
		}
		if (data == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("data", "The data of attachment can't be null.");
		}
		
		// Without an owner the attachment uses Unicode format 1; with an owner it follows
		// isStoreUnicodeOk, and dates are always stamped.
		int isUnicode = 1;
		
		if (this.owner != null)
		{
			isUnicode = this.owner.isStoreUnicodeOk() ? 1 : 0;
		}
		
		this.addMapiAttachment(new MapiAttachment(name, data, this.size(), isUnicode, false, this.owner == null ? 0 : this.owner.codePage));
		
		if (this.owner != null)
		{
			this.owner.updateAttachmentFlags();
		}
	}
	
	/**
	 * The inherited add(MapiAttachment) is not overridden, so only this method and
	 * insertMapiAttachment link the parent.
	 */
	public void addMapiAttachment(MapiAttachment item)
	{
		// Set the parent message to the MapiAttachment
		if (this.owner != null)
		{
			item.setParentMessage(this.owner);
		}
		
		super.add(item);
	}
	
	public void insertMapiAttachment(int index, MapiAttachment item)
	{
		// Set the parent message to the MapiAttachment
		if (this.owner != null)
		{
			item.setParentMessage(this.owner);
		}
		
		super.add(index, item);
	}
}
