package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 Enumerates the sensitivity of a message.
 
*/
public final class MapiSensitivity extends JavaEnums
{
	/**
	 None of the below applies.
	
	*/
	public final static int None = 0;

	/**
	 Personal message.
	
	*/
	public final static int Personal = 1;

	/**
	 Private message.
	
	*/
	public final static int Private = 2;

	/**
	 Company confidential.
	
	*/
	public final static int CompanyConfidential = 3;

	static
	{
		// Each registered name must pair with the value of the constant of the same name, in the
		// range 0 to 3.
		register(new SimpleEnum(MapiSensitivity.class, Integer.class)
		{
			{
				addConstant("None", 0);
				addConstant("Personal", 1);
				addConstant("Private", 2);
				addConstant("CompanyConfidential", 3);
			}
		});
	}

	private MapiSensitivity()
	{
	}
}
