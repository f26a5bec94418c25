/*
 * Opens a slide presentation from the stream with Aspose.Slides and saves it into an in-memory
 * buffer using numeric save format code 1. If anything throws, the exception is logged and null is
 * returned.
 */
package com.belvovio.viewer.converter;

import com.aspose.slides.Presentation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PresentationConverter implements DocumentConverter {    
    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {    	
    	try {		
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Presentation presentation = new Presentation(inputStream);
            // Aspose.Slides save format code
            presentation.save(outputStream, 1);
            return outputStream;
    	} catch (Exception ex) {		
        	Logger.getLogger(PresentationConverter.class.getName()).log(Level.SEVERE, null, ex);
		}
            	
    	// Reached only after the catch block has logged an exception.
    	return null;
    }
}
