package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/** 
 Represents message format. 
*/
public final class MessageObjectLoadFormat extends JavaEnums
{
	/**
	 Specifies that the email message is in the Outlook MSG format.
	*/
	public final static int Msg = 0;
	
    static {
    	register(new EnumDescriptor(MessageObjectLoadFormat.class, Integer.class){{
				addValue("Msg", Msg);}});
	}

	private MessageObjectLoadFormat() {}
};
