/*
 * Viewer-level exception for a missing file or folder, built from a plain message, a path, a
 * format template with arguments, or a wrapped cause.
 */
package com.belvovio.viewer.exception;

import com.aspose.ms.System.StringExtensions;

import java.nio.file.Path;

public class FileNotFoundException extends BelvoVioViewerException {
    public FileNotFoundException(final String message) {
        super(message);
    }

    public FileNotFoundException(final Path path) {
        // Example: a path of docs/a.pdf gives the message "File 'docs/a.pdf' does not exist!".
        super(String.format("File '%s' does not exist!", path.toString()));
    }

    public FileNotFoundException(final String messageTemplate, Object... params) {
        // The template uses {0}-style placeholders through StringExtensions.format, not the %s
        // style of String.format.
        super(StringExtensions.format(messageTemplate, params));
    }

    public FileNotFoundException(final Throwable cause) {
        super(cause);
    }

    public FileNotFoundException(final String message, final Throwable throwable) {
        super(message, throwable);
    }
}
