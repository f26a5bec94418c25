/*
 * Stand-in for com.aspose.note.UnsupportedFileFormatException (outside note engine):
 * the error the OneNote engine throws for a file that is not a OneNote section.
 */
package com.aspose.note;

public class UnsupportedFileFormatException extends RuntimeException {
    public UnsupportedFileFormatException(String message) {
        super(message);
    }
}
