/*
 * Declares the two kinds of named property, Numerical (0) and String (1), and registers them with
 * JavaEnums; MessageObjectProperty.setPropertyKind rejects any other value.
 */
package com.aspose.email;

import com.aspose.email.ms.java.JavaEnums;

/** 
 Specifies the values for Named Property kind
*/
public final class NamedPropertyKind extends JavaEnums
{
	  /** 
	 Numeric
	*/ 
	public static final int Numerical = 0;
	  /** 
	 String
	*/ 
	public static final int String = 1;

	static{
		register( new EnumDescriptor( NamedPropertyKind.class , Integer.class) {
	         {
	             addValue( "Numerical", 0L);
	             addValue("String", 1L);
	            
	         }
	     });
	}
}
