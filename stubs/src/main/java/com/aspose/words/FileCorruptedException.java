/* Stand-in for com.aspose.words.FileCorruptedException (outside word-processing engine): thrown when the input cannot be read. */
package com.aspose.words;

public class FileCorruptedException extends RuntimeException {
    public FileCorruptedException(String message, Throwable cause) {
        super(message, cause);
    }
}
