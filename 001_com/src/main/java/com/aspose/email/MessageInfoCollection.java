package com.aspose.email;

import java.util.ArrayList;

/**
 * This class represent a collection of messages of PersonalStorage file.
 *
 **/

public final class MessageInfoCollection extends ArrayList<MessageInfo>
{
	/** Removes count messages from index on (index and count, as the .NET collections take them). */
	@Override
	public void removeRange(int index, int count)
	{
		super.removeRange(index, index + count);
	}

	/** The count messages from index, as a list. */
	public com.aspose.email.system.collections.generic.List<MessageInfo> getRange(int index, int count)
	{
		return new com.aspose.email.system.collections.generic.List<MessageInfo>(subList(index, index + count));
	}
}
