package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;

/** 
 <p>Extracts presentation of OLE Acrobat document.</p>
*/
class AcrobatOleContentsReader extends OlePresentationExtractor
{
	/// <summary>
	/// Extracts presentation of the document.
	/// </summary>
	/// <param name="rootEntry">The root directory entry.</param>
	/// <param name="entries">The entries collection.</param>
	/// <param name="storage">The storage where file is located.</param>
	/// <returns>The presentation.</returns>
	@Override
	public byte[] serialize(EntryNode rootEntry, EntryList entries, SortedStorage storage)
	{
		super.setName(extractName(rootEntry, entries, storage));

		// Get the contents of the document
		for (EntryNode entry : (Iterable<EntryNode>) entries)
		{
			if (com.aspose.email.ms.System.StringHelper.compareIgnoreCase(entry.getName(), "contents", true) == 0)
			{
				byte[] extractedData = new byte[(int)entry.getSize()];
				ByteStream documentStream = storage.getStream(entry.getName());
				documentStream.seek(0L, 0);
				documentStream.read(extractedData, 0, (int)entry.getSize());
				return extractedData;
			}
		}

		return null;
	}

	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getAdobeAcrobatDocument();
	}
}
