/* Stand-in for com.aspose.pdf.exceptions.InvalidPasswordException (outside pdf engine): thrown when
 * an encrypted PDF is opened without its password or with a wrong one (PDFBox refused to decrypt it). */
package com.aspose.pdf.exceptions;

public class InvalidPasswordException extends PdfException {

    public InvalidPasswordException(String message, Throwable cause) {
        super(message, cause);
    }
}
