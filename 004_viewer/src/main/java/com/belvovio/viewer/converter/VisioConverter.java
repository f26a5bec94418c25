/*
 * Loads a Visio diagram with Aspose.Diagram and saves it into an in-memory buffer using save
 * format code 8. Any failure is logged and yields null.
 */
package com.belvovio.viewer.converter;

import com.aspose.diagram.Diagram;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VisioConverter implements DocumentConverter {
    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {    	
    	ByteArrayOutputStream outputStream = null;
		try {		
			outputStream = new ByteArrayOutputStream();
			Diagram diagram = new Diagram(inputStream);
			// Aspose.Diagram save format code
			diagram.save(outputStream, 8);
			return outputStream;
		} catch (Exception ex) {		
        	Logger.getLogger(VisioConverter.class.getName()).log(Level.SEVERE, null, ex);
        	return null;
		} finally {
			// The finally block closes the buffer even on success. ByteArrayOutputStream.close has
			// no effect, so the returned bytes stay readable.
			if(outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ex) {
		        	Logger.getLogger(VisioConverter.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
    }
}
