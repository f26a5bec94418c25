package com.aspose.email;

import com.aspose.email.private_.diagnostics.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;

/** 
 Represents a collection of MessageObjectProperty objects that can be individually accessed by long tag of the property. 
*/
public final class MessageObjectPropertiesCollection extends LinkedHashMap implements Iterable
{
	protected long keyOf(MessageObjectProperty item)
	{
		if (item == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("item");
		}

		return item.getPropertyTag();
	}

	public MessageObjectProperty tryGetValue(long tag)
	{		
		try
		{
			return (MessageObjectProperty)get(tag);
		}
		catch (RuntimeException ae)
		{
			Logger.log(ae.getMessage());
		}
		return null;
	}

	@Override
	public Iterator iterator() {		
		return values().iterator();
	}

	public void add(MessageObjectProperty property) {
		put(keyOf(property), property);	
	}
}
