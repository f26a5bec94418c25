package com.aspose.email.ms.System.IO;

/**
 * Thrown when end of stream is reached before parsing is completed.
 */
public class EOFException extends IOException {
}
