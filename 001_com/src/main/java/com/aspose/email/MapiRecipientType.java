/*
 * Integer constants for recipient roles, which the static block registers by name with JavaEnums.
 * Unknown (-1) matches what MapiRecipient.getRecipientType returns when no signed type property
 * exists.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 Enumerates the recipient types. 
 
*/
public final class MapiRecipientType extends JavaEnums
{
	/**
	 Originator
	*/

	public final static int MAPI_ORIG = 0x0;

	/**
	 To
	
	*/
	public final static int MAPI_TO = 0x1;

	/**
	 Carbon Copy
	
	*/
	public final static int MAPI_CC = 0x2;

	/**
	 Blind Carbon Copy
	
	*/
	public final static int MAPI_BCC = 0x3;

	public final static int MAPI_P1 = 0x10000000;

	/**
	 * As a Java int, this literal is negative (Integer.MIN_VALUE).
	 */
	public final static int MAPI_SUBMITTED = 0x80000000;

	/**
	 Unknown
	
	*/
	public final static int Unknown = -1;
	

	static
	{
		register(new SimpleEnum(MapiRecipientType.class, Integer.class)
		{
			{
				addConstant("MAPI_BCC", 3);
				addConstant("MAPI_CC", 2);
				addConstant("MAPI_ORIG", 0);
				addConstant("MAPI_P1", 0x10000000);
				addConstant("MAPI_SUBMITTED", 0x80000000);
				addConstant("MAPI_TO", 0x1);
				addConstant("Unknown", -1);
			}
		});
	}

	private MapiRecipientType()
	{
	}
}
