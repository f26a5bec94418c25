/* Stand-in for com.aspose.words.UnsupportedFileFormatException (outside word-processing engine): thrown when the input is no format the stand-in reads. */
package com.aspose.words;

public class UnsupportedFileFormatException extends RuntimeException {
    public UnsupportedFileFormatException(String message) {
        super(message);
    }
}
