package com.aspose.email.ms.System;

/** 
 Indicates whether a URI is absolute or relative.

*/
public enum UriKind
{
	/** 
	 Indicates that the URI may be relative or absolute.
	*/
	RelativeOrAbsolute,

	/** 
	 Indicates that the URI is absolute.
	*/
	Absolute,

	/** 
	 Indicates that the URI is relative.
	*/
	Relative,
}
