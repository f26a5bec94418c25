package com.belvovio.viewer.converter;

import com.belvovio.viewer.conversion.AnyToPdf;

import java.io.InputStream;

/**
 * Converts a document of any supported type to PDF (through AnyToPdf and the converters of this
 * package).
 */
public class PdfConverter {

    /**
     * @param guid encoded document path
     * @return the PDF data
     * @throws Exception if the type is not supported or the document cannot be read
     */
    public InputStream convert(String guid) throws Exception {
        return AnyToPdf.openAsPdfStream(guid);
    }
}
