/*
 * Represents a single character on a page as a text element whose value is a java.lang.Character,
 * with its position and size held by TextElementImpl.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;

@Deprecated
@SerializableAttribute
public class CharacterImpl
	extends TextElementImpl<java.lang.Character>
	implements Cacheable, Character, Serializable
{
	private static final long serialVersionUID = 1L;
	
	public CharacterImpl(char character, double x, double y, double width,
			double height)
	{
		super(character, x, y, width, height);
	}

	/**
	 * Builds the text from the getters of TextElementImpl: the character in quotes, then its X and
	 * Y position and its width by height in px.
	 */
	@Override
	public String toString()
	{
		return StringExtensions.format("Character '{0}' X={1} Y={2} {3}x{4}px.", getValue(), getX(), getY(), getWidth(), getHeight());
	}
}
