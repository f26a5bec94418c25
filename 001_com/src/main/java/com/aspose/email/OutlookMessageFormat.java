package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/**
 * Represents an MSG file encoding for saving in OLE format.
*/
public final class OutlookMessageFormat extends JavaEnums {
	/**
	 * Non-Unicode Compatible.
	*/
	public static final int ASCII = 0;
	
	/**
	 * Unicode Compatible.
	*/
	public static final int Unicode = 1;
	
	static {
		// Registers the names against their values. The numbers here must stay in step with the
		// constants above.
		JavaEnums.register(new JavaEnums.EnumInfo(OutlookMessageFormat.class, Integer.class) {{
			addConstant("ASCII", 0L);
			addConstant("Unicode", 1L);
		}});
	}
}
