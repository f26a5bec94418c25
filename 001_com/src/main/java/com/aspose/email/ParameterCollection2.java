package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.dictionary.StringDictionary;

/**
 * String dictionary of header parameters. Every mutator throws IllegalStateException while
 * readOnly is set, and otherwise marks the collection as modified.
 */
class ParameterCollection2 extends StringDictionary
{

	public String getParameter(String name)
	{
		return super.getValue(name);
	}

	public void putParameter(String name, String value)
	{
		if (this.readOnly)
		{
			throw new IllegalStateException("The collection is read-only.");
		}
		// Calls the base replace directly, so the flag is set once, here, rather than again
		// through the override below.
		super.replaceParameter(name, value);
		modified = true;
	}

	/** Determines if the collection has been modified.
	 * 
	 * @return <code>true</code> if this collection has been modified; otherwise <code>false</code>.
	 */
	boolean isModified()
	{
		return modified;
	}

	/** Sets if this collection has been modified.
	 * 
	 * @param value <code>true</code> if this collection has been modified; otherwise <code>false</code>.
	 */
	void setModified(boolean value)
	{
		modified = value;
	}

	
	@Override
	public String replaceParameter(String name, String value)
	{
		if (this.readOnly)
		{
			throw new IllegalStateException("The collection is read-only.");
		}
		modified = true;
		return super.replaceParameter(name, value);
	}


	@Override
	public void clear()
	{
		if (this.readOnly)
		{
			throw new IllegalStateException("The collection is read-only.");
		}
		super.clear();
		modified = true;
	}

	
	@Override
	public String removeParameter(Object key)
	{
		if (this.readOnly)
		{
			throw new IllegalStateException("The collection is read-only.");
		}		 
		modified = true;
		return super.removeParameter(key);
	}

	// Parses parameters in form ';NAME=VALUE;NAME2=VALUE2;...'
	void parseParameters(String str, int index)
	{
		while (true)
		{
			int[] index_ref = new int[] { index };
			boolean hasMore = AddressParser.skipWhitespace(str, index_ref, false);
			index = index_ref[0];
			if (!hasMore)
			{
				return;
			}
			int ind = str.indexOf(';', index);

			// skip any further separators and spaces
			if (ind >= 0)
			{
				// Moves ind to the last ';' in a run of spaces and semicolons. For example, in ";;
				// ;x" starting at 0, ind ends at 3 and the name is read from 4.
				for (int i = ind; i < str.length(); i++)
				{
					if (str.charAt(i) != ' ')
					{
						if (str.charAt(i) != ';')
						{
							break;
						}
						ind = i;
					}
				}
			}

			if (ind < 0)
			{
				return;
			}
			index = ind + 1;
			if (index >= str.length())
			{
				return;
			}

			// parsing param name
			String name = null;
			int[] index_ref2 = new int[] { index };
			name = AddressParser.readToken(str, index_ref2, null);
			index = index_ref2[0];
			if (StringHelper.isNullOrEmpty(name))
			{
				throw new FormatException("An invalid character was found in header value.");
			}
			ind = str.indexOf('=', index);
			int semi = str.indexOf(';', index);
			if (semi >= 0 && (ind < 0 || semi < ind))
			{
				// The name has no value; skip it and go on with the next parameter.
				index = semi;
				continue;
			}
			if (ind < 0)
			{
				return;
			}
			index = ind + 1;
			if (index >= str.length())
			{
				// An '=' at the very end leaves that name without a value and ends parsing.
				break;
			}

			// parsing name value
			String value = null;
			int[] index_ref3 = new int[] { index };
			hasMore = AddressParser.skipWhitespace(str, index_ref3, false);
			index = index_ref3[0];
			if (!hasMore)
			{
				throw new FormatException("An invalid character was found in header value.");
			}
			// A quoted value runs to the next '"', with no escapes, so a ';' inside quotes is
			// kept. Both quoted and unquoted values are trimmed of spaces, tabs, CR and LF.
			if (str.charAt(index) == '"')
			{
				index++;
				ind = str.indexOf('"', index);
				if (ind < 0)
				{
					throw new FormatException("An invalid character was found in header value.");
				}
				value = StringHelper.trim(str.substring(index, index + (ind - index)), ' ', '\t', '\r', '\n');
				index = ind + 1;
			}
			else
			{
				ind = str.indexOf(';', index);
				if (ind < 0)
				{
					ind = str.length();
				}
				value = StringHelper.trim(str.substring(index, index + (ind - index)), ' ', '\t', '\r', '\n');
				index = ind;
			}
			if (value == null)
			{
				throw new FormatException("An invalid character was found in header value.");
			}

			// Goes through putParameter, so parsing into a read-only collection throws, and any
			// stored pair marks the collection modified.
			this.putParameter(name, value);
		}
	}

	/**
	 * Flag indicating if the collection has been modified.
	 */
	private boolean modified;

	private boolean readOnly;
}
