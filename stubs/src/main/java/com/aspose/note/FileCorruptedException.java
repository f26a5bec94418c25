/*
 * Stand-in for com.aspose.note.FileCorruptedException (outside note engine):
 * the error the OneNote engine throws for a OneNote file that is damaged.
 */
package com.aspose.note;

public class FileCorruptedException extends RuntimeException {
    public FileCorruptedException(String message) {
        super(message);
    }
}
