package com.aspose.ms.System.io;

import com.aspose.ms.System.Environment;
import com.aspose.ms.System.IFormatProvider;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.encoding.TextBuffer;

/**
 * The exception that is thrown when an attempt to access a file that does not exist on disk fails.
 */
@SuppressWarnings("serial")
public final class FileNotFoundException2 extends IoException {
    /**
     * Initializes a new instance of the {@link FileNotFoundException2} class with its message string set
     * to a system-supplied message.
     */
    public FileNotFoundException2() {
        super("Unable to find the specified file.");
    }

    /**
     * Initializes a new instance of the {@link FileNotFoundException2} class.
     *
     * @param message The error message that explains the reason for the exception.
     */
    public FileNotFoundException2(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link FileNotFoundException2} class with the specified error message
     * set to the specified value.
     *
     * @param message  The error message that explains the reason for the exception.
     * @param fileName Name of the file.
     */
    public FileNotFoundException2(String message, String fileName) {
        super(message);
        // The name is kept apart from the message so getMessage can build a fallback and toString
        // can print a "File name:" line.
        this.fileName = fileName;
    }

    /**
     * Initializes a new instance of the {@link FileNotFoundException2} class.
     *
     * @param message  The error message that explains the reason for the exception.
     * @param fileName Name of the file.
     * @param cause    The exception that is the cause of the current exception.
     */
    public FileNotFoundException2(String message, String fileName, Throwable cause) {
        super(message, cause);
        this.fileName = fileName;
    }

    /**
     * Gets the message that describes the current exception.
     *
     * @return The message that describes the current exception.
     */
    @Override
    public final String getMessage() {
        // The fallback applies only when the message is null and a name was given. The name
        // replaces "{0}", formatted with the culture's provider. A given message always wins.
        if (super.getMessage() == null && this.fileName != null) {
            String message = StringHelper.concatArray(new String[]
                    {
                            "Could not load file or assembly \'{0}\' or one of",
                            " its dependencies. The system cannot find the",
                            " file specified."
                    });
            String fileName = this.fileName;

            message = StringHelper.formatWithProvider(CultureData.getFormatProvider(), message,
                    new Object[]{fileName});

            return message;
        } else {
            return super.getMessage();
        }
    }

    /**
     * Creates and returns a string representation of the current exception.
     *
     * @return A string containing the name of this exception, the message, the file name, the message of the cause,
     * and the stack trace of the current exception.
     */
    @Override
    public final String toString() {
        // The type name is fixed text, not taken from getClass().
        TextBuffer result = new TextBuffer("com.aspose.ms.System.IO.FileNotFoundException");

        result.format((IFormatProvider) null, ": {0}", new Object[]{getMessage()});

        // An empty name prints no "File name:" line, the same as null.
        if (this.fileName != null && this.fileName.length() > 0) {
            result.append(Environment.newLine);
            result.format((IFormatProvider) null, "File name: \'{0}\'", new Object[]{fileName});
        }

        if (getCause() != null) {
            // The cause contributes only its message, on the same line as the text before it. Its
            // stack trace is not printed.
            result.format((IFormatProvider) null, " ---> {0}", new Object[]{getCause().getMessage()});
        }

        if (getStackTrace() != null) {
            // Each frame goes on its own line after the message, file name and cause text.
            for (StackTraceElement ste : getStackTrace()) {
                result.append(Environment.newLine);
                result.append(ste.toString());
            }
        }

        return result.toString();
    }

    private String fileName;

}
