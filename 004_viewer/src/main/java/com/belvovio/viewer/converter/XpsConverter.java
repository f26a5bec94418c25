/*
 * Reads an XPS stream into an Aspose.Pdf document through XpsLoadOptions and saves it into a
 * memory buffer with the document's default save. No exception is caught, so failures propagate
 * and null is never returned.
 */
package com.belvovio.viewer.converter;

import com.aspose.pdf.Document;
import com.aspose.pdf.LoadOptions;
import com.aspose.pdf.XpsLoadOptions;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class XpsConverter implements DocumentConverter {    
    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {    	
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        
        LoadOptions options = new XpsLoadOptions();
        Document doc = new Document(inputStream, options);
        doc.save(outputStream);
            
        return outputStream;
    }
}
