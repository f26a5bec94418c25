/*
 * Loads a spreadsheet workbook from the stream with Aspose.Cells and saves it as PDF into an
 * in-memory buffer. If loading or saving throws, the exception is logged at SEVERE and the method
 * returns null.
 */
package com.belvovio.viewer.converter;

import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.Workbook;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CellsPdfConverter implements DocumentConverter {
    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {    	
    	try {		
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Workbook workbook = new Workbook(inputStream);
            PdfSaveOptions saveOptions = new PdfSaveOptions();
            // Aspose.Cells compliance code
            saveOptions.setCompliance(1);
            // Each sheet's columns are fitted onto one page width, so wide sheets are not split
            // across pages.
            saveOptions.setAllColumnsInOnePagePerSheet(true);                                    
            workbook.save(outputStream, saveOptions);
            return outputStream;
    	} catch (Exception ex) {		
        	Logger.getLogger(CellsPdfConverter.class.getName()).log(Level.SEVERE, null, ex);
		}
            	
    	return null;
    }
}
