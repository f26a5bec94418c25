/* Stand-in for com.aspose.pdf.exceptions.PdfException (outside pdf engine): the error the engine
 * stand-in throws when a document cannot be read or written. */
package com.aspose.pdf.exceptions;

public class PdfException extends RuntimeException {

    public PdfException(String message) {
        super(message);
    }

    public PdfException(String message, Throwable cause) {
        super(message, cause);
    }
}
