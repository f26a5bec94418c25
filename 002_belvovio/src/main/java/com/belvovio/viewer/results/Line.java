package com.belvovio.viewer.results;

import java.io.Serializable;
import java.util.List;

/**
 * Defines an information about the line on the page.
 */
public interface Line
extends TextElement<String>, Serializable
{
	/**
     * Gets a list of words of the line.
     * @return A list of words of the line.
     */
	List<Word> getWords();
}
