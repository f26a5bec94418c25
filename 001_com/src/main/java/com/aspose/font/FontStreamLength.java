/*
 * Reports the number of names in the owner's page color state as its length.
 */
package com.aspose.font;

class FontStreamLength implements LengthSource
{
	protected FontProgram owner;

	FontStreamLength(FontProgram owner)
	{
		this.owner = owner;
	}

	@Override
	public long getLength()
	{
		return owner.getPageState().colorState.names.length;
	}

}
