package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of vCard telephone numbers.
 * 
 */
public final class VCardTelephoneNumberCollection extends ArrayList<VCardTelephoneNumber>
{
	/**
	 * Initializes a new instance of the VCardTelephoneNumberCollection class.
	 * 
	 */
	public VCardTelephoneNumberCollection()
	{
	}
}
