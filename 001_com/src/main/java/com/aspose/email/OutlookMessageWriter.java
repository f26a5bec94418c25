package com.aspose.email;

import com.aspose.email.ms.System.IO.Stream;

class OutlookMessageWriter extends OlePresentationExtractor
{
	private SortedStorage saveOptions;

	/** 
	 Gets OLE document format of this writer.
	*/
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	/** 
	 Serializes the provided storage to a byte array. 
	 
	 @param rootStorage The root storage node. 
	 @param rootStorageVisitor The storage visitor. 
	 @param presentation The presentation data.
	 @return The serialized bytes.
	*/
	@Override
	public byte[] serialize(EntryNode rootStorage, EntryList rootStorageVisitor, SortedStorage presentation)
	{
		// The storage is examined first, and the name found is kept before the presentation data
		// is written out.
		setName(extractName(rootStorage, rootStorageVisitor, presentation));
		BinaryReader binReader = new BinaryReader(presentation);
		Stream stream = new Stream();
		try
		{
			binReader.writeTo(stream);
			// The bytes are taken inside the try, before the finally block closes the stream; the
			// finally block also runs if writeTo throws.
			return stream.getBytes();
		}
		finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
	}

	void setSaveOptions(SortedStorage value)
	{
		saveOptions = value;
	}
}
