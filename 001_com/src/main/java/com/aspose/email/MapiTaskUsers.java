/*
 * Holds the people tied to a task (assigner, delegator, last user, last delegate and owner) plus
 * an ownership code, and moves them to and from a MapiMessage's named properties. The message
 * constructor reads each value by property id, and saveToMessage writes them back, sending the
 * strings through writeStringProperty. MapiTask builds one from a message in its message
 * constructor and calls saveToMessage when it builds a message, if its users field is not null.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.ms.java.JavaEnums;
import com.aspose.email.private_.encoding.CodePage;

public final class MapiTaskUsers 
{
	private String lastAssigner;

	public String getLastAssigner()
	{
		return this.lastAssigner;
	}
	public void setLastAssigner(String value)
	{
		this.lastAssigner = value;
	}

	private String delegator;

	public String getDelegator()
	{
		return this.delegator;
	}
	public void setDelegator(String value)
	{
		this.delegator = value;
	}

	private String lastUser;

	public String getLastUser()
	{
		return this.lastUser;
	}
	public void setLastUser(String value)
	{
		this.lastUser = value;
	}

	private String lastDelegate;

	public String getLastDelegate()
	{
		return this.lastDelegate;
	}
	public void setLastDelegate(String value)
	{
		this.lastDelegate = value;
	}

	private String owner;

	/// <summary>
	/// Specifies a text description of who owns the task. 
	/// </summary>
	public String getOwner()
	{
		return this.owner;
	}
	public void setOwner(String value)
	{
		this.owner = value;
	}

	/**
	 * Holds a MapiTaskOwnership code. setOwnership rejects unregistered ints (3 throws, while 0 to
	 * 2 pass), but the message constructor stores whatever it reads without that check.
	 */
	private int ownership;

	public int getOwnership()
	{
		return this.ownership;
	}
	public void setOwnership(int value)
	{
		if (JavaEnums.isDefined(MapiTaskOwnership.class,value))
		{
			this.ownership = value;
		}
		else
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
	}

	/**
	 * Leaves every string null and ownership at 0, which is NotAssigned.
	 */
	public MapiTaskUsers()
	{
		// not needed to do anything
	}

	MapiTaskUsers(MapiMessage msg)
	{
		// Delegator
		this.delegator = msg.tryGetPropertyString(msg.findTagByPropertyId(33057));
		// Last assigner
		this.lastAssigner = msg.tryGetPropertyString(msg.findTagByPropertyId(33057));
		// Last user
		this.lastUser = msg.tryGetPropertyString(msg.findTagByPropertyId(33058));
		// Last delegate
		this.lastDelegate = msg.tryGetPropertyString(msg.findTagByPropertyId(33061));
		// Owner
		this.owner = msg.tryGetPropertyString(msg.findTagByPropertyId(33055));
		// The array is seeded with the current field value, so ownership stays 0 if the read
		// leaves it untouched.
		int[] ref=new int[]{this.ownership};
		// Ownership
		msg.tryGetPropertyInt32(msg.findTagByPropertyId(33065),ref);
		this.ownership=ref[0];
	}

	/**
	 * Ownership is written even when it is 0, while the strings are written only when set.
	 */
	void saveToMessage(MapiMessage msg)
	{            
		// Delegator
		this.writeStringProperty(this.delegator, 33057, msg);
		// Last assigner
		this.writeStringProperty(this.lastAssigner, 33057, msg);
		// Last user
		this.writeStringProperty(this.lastUser, 33058, msg);
		// Last delegate
		this.writeStringProperty(this.lastDelegate, 33061, msg);
		// Owner
		this.writeStringProperty(this.owner, 33055, msg);

		// Ownership
		msg.addNamedPropertyById(MapiType.PT_LONG, 
			BitConverter.getBytesInt64((long)this.ownership),
			33065L, 
			new Guid("00062003-0000-0000-C000-000000000046"));
	}

	/**
	 * Null or empty strings add no property at all. Other values go out as UTF-16LE bytes typed
	 * PT_UNICODE, with a fresh copy of the property-set GUID.
	 */
	private void writeStringProperty(String property, int propertyId, MapiMessage msg)
	{
		Guid guid=new Guid("00062003-0000-0000-C000-000000000046");

		if (!(StringHelper.isNullOrEmpty( property)))
		{
			msg.addNamedPropertyById(MapiType.PT_UNICODE, 
				CodePage.UTF16LE.getBytes(property),
				propertyId, guid.copy());
		}
	}

}
