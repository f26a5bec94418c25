/*
 * Loads a word-processing document with Aspose.Words and saves it as PDF into an in-memory buffer.
 * Any exception is logged at SEVERE and null is returned, so callers must check for null.
 */
package com.belvovio.viewer.converter;

import com.aspose.words.Document;
import com.aspose.words.SaveFormat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WordConverter implements DocumentConverter {    
    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {	
    	try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Document doc = new Document(inputStream);
            
            doc.save(outputStream, SaveFormat.PDF);
            return outputStream;
    	} catch (Exception ex) {		
        	Logger.getLogger(WordConverter.class.getName()).log(Level.SEVERE, null, ex);
		}

    	return null;
    }
}
