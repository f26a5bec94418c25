package com.aspose.email;

/** 
 <p>Extracts presentation of OLE PowerPoint presentation.</p>
*/
class PowerPointOleReader extends OlePresentationExtractor
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
