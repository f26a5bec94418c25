package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of vCard URLs.
 * 
 */
public final class VCardUrlCollection extends ArrayList<VCardUrl>
{
	/**
	 * Initializes a new instance of the VCardUrlCollection class.
	 * 
	 */
	public VCardUrlCollection()
	{
	}
}
