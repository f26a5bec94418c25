package com.aspose.email;

import com.aspose.email.private_.encoding.CodePage;

/**
 * Describes an encoded text.
 */
class EncodedText
{
	private byte[] data;
	private String text;
	private CodePage encoding;
	
	/**
	 * {@link EncodedText} constructor.
	 */
	public EncodedText()
	{
    }
    
    /**
     * {@link EncodedText} constructor.
     * @param text The text.
     */
    EncodedText(String text)
    {
    	// encoding stays null, so the bytes come from the default encoding and setData decodes
    	// them with it as well.
    	setData(MimeReader2.getDefaultEncoding().getBytes(text));
    }
    
    /**
     * {@link EncodedText} constructor.
     * @param data The bytes.
     * @param encoding The encoding.
	 */
	EncodedText(byte[] data, CodePage encoding)
	{
        // encoding must be set before setData, because setData decodes with it.
        this.encoding = encoding;        
        this.setData(data);
    }

	/**
	 * Sets the data.
	 * @param value The value to set.
	 */
	public void setData(byte[] value)
	{
		this.data = value;
		
		// Null or empty bytes give empty text, not null; data keeps the given array reference.
		if (value == null || value.length == 0)
		{
			this.text = "";
			return;
		}

		this.text = com.aspose.email.MimeHeaderCodec.decodeBytes(value, this.encoding != null ? this.encoding : MimeReader2.getDefaultEncoding());
	}
	
	/**
	 * Gets the text.
	 * @return The text.
	 */
	public String getText()
	{
		return this.text;
	}
	
	/**
	 * Sets the text.
	 * @param value The value to set.
	 */
	public void setText(String value)
	{
		this.text = value;
		
		// Null or empty text sets data to null, and text stays exactly as given, so it may be
		// null.
		if (com.aspose.email.ms.System.StringHelper.isNullOrEmpty(value))
		{
			this.data = null;
			return;
		}
		
		// data holds default-encoding bytes of the possibly encoded string, not bytes in
		// getEncoding.
		String encoded = MimeHeaderCodec.encodeIfNonAscii(value, this.getEncoding(), MimeHeaderCodec.isWideEncoding(this.getEncoding()));
		
		this.data = MimeReader2.getDefaultEncoding().getBytes(encoded);
	}
	
	/**
	 * Gets the encoding.
	 * @return The encoding.
	 */
	public CodePage getEncoding()
	{
		return this.encoding;
	}
	
	/**
	 * Sets the encoding.
	 * @param value The encoding to set.
	 */
	public void setEncoding(CodePage value)
	{
		// Reference comparison: passing the same instance skips re-encoding.
		if (this.encoding == value)
		{
			return;
		}

		this.encoding = value;

		// data is rebuilt only from non-empty text; otherwise it keeps its previous bytes.
		if (!com.aspose.email.ms.System.StringHelper.isNullOrEmpty(this.text))
		{
			this.data = MimeReader2.getDefaultEncoding().getBytes(MimeHeaderCodec.encodeIfNonAscii(this.text, this.getEncoding(), MimeHeaderCodec.isWideEncoding(this.getEncoding())));
		}
	}

	/**
	 * Returns a string that represents the current object.
	 * @return A string that represents the current object.
	 */
	@Override
	public String toString()
	{
		// Returns text if data is null, or if an encoding is set and decoding data with it
		// reproduces text; otherwise data is decoded with the default encoding.
		if (this.data == null)
		{
			return this.text;
		}
		return this.encoding != null && this.encoding.getString(this.data).equals(this.text) ? this.text : MimeReader2.getDefaultEncoding().getString(this.data);
	}
	
	/**
	 * Creates a copy of the text.
	 * @return Returns a copy of the text.
	 */
	EncodedText copy()
	{
		EncodedText clone = new EncodedText();
		clone.text = this.text;
		clone.encoding = this.encoding;
		
		if (this.data == null)
		{
			return clone;
		}
		
		// The byte array is copied, so the clone's data is independent; text and encoding are
		// shared references.
		clone.data = new byte[this.data.length];
		com.aspose.email.ms.System.ArrayCopy.copy(this.data, 0, clone.data, 0, clone.data.length);
		
		return clone;
	}
}
