/*
 * Registers the two TNEF attribute levels as named integers, which TnefAttribute2 checks through
 * JavaEnums.isDefined.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

final class TnefAttributeLevel extends JavaEnums 
{	
	private static TnefAttributeLevel INSTANCE = new TnefAttributeLevel();

	static 
	{
		register(new EnumDefinition(TnefAttributeLevel.class, Integer.class)
			{{
				add("Message", 0x01);
				add("Attachment", 0x02);
			}});
	}
	public TnefAttributeLevel() {}
}
