/* Stand-in for com.aspose.pdf.exceptions.FontNotFoundException (outside pdf engine): thrown when a
 * font name is neither a standard PDF font nor found in the font sources or the system fonts. */
package com.aspose.pdf.exceptions;

public class FontNotFoundException extends PdfException {

    public FontNotFoundException(String message) {
        super(message);
    }
}
