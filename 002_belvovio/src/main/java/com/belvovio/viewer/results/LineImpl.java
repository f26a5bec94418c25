/*
 * Represents one line of text on a page. Its string, position and size go to TextElementImpl, and
 * the words that make up the line are kept in a list.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class LineImpl extends TextElementImpl<String> implements Line,
		Serializable
{
	private final List<Word> mWords;

	public LineImpl(String line, double x, double y, double width,
			double height, List<Word> words)
	{
		super(line, x, y, width, height);
		// An empty or whitespace-only line is rejected; this check runs after the base constructor
		// has already received the value.
		if (line.trim().isEmpty())
		{
			throw new IllegalArgumentException("line");
		}
		if (words == null)
		{
			throw new IllegalArgumentException("words");
		}
		
		// The word list is kept by reference, and toString reports its size as the word count.
		mWords = words;
	}

	@Override
	public final List<Word> getWords()
	{
		return mWords;
	}
	
	@Override
	public String toString()
	{
		return StringExtensions.format("Line '{0}' X={1} Y={2} {3}x{4}px with {5} word(s).", getValue(), getX(), getY(), getWidth(), getHeight(), getWords().size());
	}
}
