/*
 * Extractor whose reported OLE format is always the Word document format.
 */
package com.aspose.email;

class WordFormatProvider extends OlePresentationExtractor {
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }

}
