package com.aspose.font;

/**
 * The Class DictionaryHolder.
 */
final class DictionaryHolder
{
	/** The dictionary. */
	EntryList dictionary;
	
	/**
	 * Instantiates a new dictionary holder.
	 *
	 */
	public DictionaryHolder()
	{
		// Starts empty; DictBlockParser appends one entry per finished DictParser.
		this.dictionary = new EntryList();
	}


}
