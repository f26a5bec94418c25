/*
 * Carries a platform id and encoding id pair; CharacterMapper.mapVariationChar accepts it through
 * its ColorEx parameter and uses the pair to pick cmap subtables.
 */
package com.aspose.font2;

class SubtableKey implements ColorEx
{
	private int platformId;
	private int encodingId;

	public SubtableKey(int platformId, int encodingId)
	{
		setPlatformId(platformId);
		setEncodingId(encodingId);
	}

	public int getPlatformId()
	{
		return platformId;
	}

	public void setPlatformId(int value)
	{
		platformId = value;
	}

	public int getEncodingId()
	{
		return encodingId;
	}

	public void setEncodingId(int value)
	{
		encodingId = value;
	}
}
