/*
 * Defines the message formats as four shared instances, each identified by a GUID; callers get
 * them through the static getters rather than constructing their own. Equality and hashing compare
 * GUID values, while toString and toSaveType pick their result by reference identity. For each of
 * the four instances, toSaveType maps it to the matching MailMessageSaveType.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GUID;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.conversion.ObjectConverter;

/** 
 Represents the message format. 
*/
public final class MessageFormat
{
	/**
	 * Starts as a new GUID so the constructor has a target to copy into.
	 */
	private GUID guid = new GUID();

	private static MessageFormat emlFormat = new MessageFormat(new GUID("{7829393E-1DDF-4894-A904-D15EC1290AE0}"));
	private static MessageFormat mhtFormat = new MessageFormat(new GUID("{7829393E-1DDF-4894-A904-D15EC1290AE1}"));
	private static MessageFormat msgFormat = new MessageFormat(new GUID("{7829393E-1DDF-4894-A904-D15EC1290AE2}"));
	/**
	 * Unlike the other three, this GUID is not a literal; it is produced by the GUID factory when
	 * the class loads.
	 */
	private static MessageFormat emlxFormat = new MessageFormat(GUID.FACTORY.create());

	private MessageFormat( GUID guid)
	{
		// Copies the value into this instance's own field instead of keeping the caller's GUID
		// object.
		guid.copyTo(this.guid);
	}

	/** 
	Gets an *.eml format. 
	*/
	public static MessageFormat getEml()
	{
		return emlFormat;
	}

	/** 
	Gets an *.emlx format.
	*/
	public static MessageFormat getEmlx()
	{
		return emlxFormat;
	}

	/** 
	Gets an *. mht format.
	*/
	public static MessageFormat getMht()
	{
		return mhtFormat;
	}

	/** 
	Gets an *. msg format.
	*/
	public static MessageFormat getMsg()
	{
		return msgFormat;
	}

	@Override
	public boolean equals(Object obj)
	{
		MessageFormat other = ObjectConverter.<MessageFormat>convert(obj, MessageFormat.class);
		if (other == null)
		{
			return false;
		}
		else
		{
			// Matching by GUID value keeps equals consistent with hashCode, which hashes the same
			// GUID.
			return GUID.areEqual(this.guid, other.guid);
		}
	}

	@Override
	public int hashCode()
	{
		return this.guid.hashCode();
	}

	@Override
	public String toString()
	{
		// Reference checks suffice here because the constructor is private and the class creates
		// only these four static instances.
		if (this == msgFormat)
		{
			return "Msg";
		}
		if (this == emlFormat)
		{
			return "Eml";
		}
		if (this == mhtFormat)
		{
			return "Mht";
		}
		if (this == emlxFormat)
		{
			return "Emlx";
		}
		return StringHelper.concat(new Object[] { "[MessageFormat: ", this.guid, "]" });
	}

	MailMessageSaveType toSaveType()
	{
		if (this == msgFormat)
		{
			return MailMessageSaveType.getOutlookMessageFormat();
		}
		if (this == emlFormat)
		{
			return MailMessageSaveType.getEmlFormat();
		}
		if (this == mhtFormat)
		{
			return MailMessageSaveType.getMHtmlFormat();
		}
		if (this == emlxFormat)
		{
			return MailMessageSaveType.getEmlxFormat();
		}
		// Reached only by an instance that is none of the four shared formats.
		throw new com.aspose.email.ms.System.IllegalArgumentException("Can not convert this MessageFormat into MailMessageSaveType");
	}

}
