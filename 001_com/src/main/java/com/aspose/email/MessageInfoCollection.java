package com.aspose.email;

import java.util.ArrayList;

/**
 * This class represent a collection of messages of PersonalStorage file.
 *
 **/

public final class MessageInfoCollection extends ArrayList<MessageInfo>
{
	/** The count messages from index, as a list. */
	public com.aspose.email.system.collections.generic.List<MessageInfo> getRange(int index, int count)
	{
		return new com.aspose.email.system.collections.generic.List<MessageInfo>(subList(index, index + count));
	}
}
