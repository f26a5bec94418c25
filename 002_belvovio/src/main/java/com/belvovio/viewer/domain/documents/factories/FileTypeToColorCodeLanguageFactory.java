/*
 * Maps a file type to the language name used to colorize source text, and reports whether such a
 * name exists. Fifteen file types map to eleven names; every other type yields null.
 */
package com.belvovio.viewer.domain.documents.factories;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.logging.ViewerLogger;

public class FileTypeToColorCodeLanguageFactory {

    private FileTypeToColorCodeLanguageFactory() {
    }

    /**
     * Calls the lookup, so an unsupported type is logged twice: a warning inside the lookup and a
     * trace here. For example, TXT gives null, then both log lines, then false.
     */
    public static boolean fileTypeSupportColorize(final FileType fileType) {
        String language = getLanguageByFileType(fileType);
        if (language == null) {
            ViewerLogger.trace("cd3d6a7b45eb - File type {} is not supported to be colorized", fileType);
        }

        return language != null;
    }

    /**
     * There is no default branch; unmatched types drop out of the switch. JS and JSON share
     * "javascript", and a null fileType makes the switch throw NullPointerException.
     */
    public static String getLanguageByFileType(final FileType fileType) {
        switch (fileType) {
            case CPP:
                return "cpp";
            case VB:
                return "vb.net";
            case CS:
                return "c#";
            case HTM:
            case HTML:
                return "html";
            case CSS:
                return "css";
            case JAVA:
                return "java";
            case JS:
            case JSON:
                return "javascript";
            case PHP:
                return "php";
            case SQL:
                return "sql";
            case XML:
                return "xml";
            case PS1:
            case PSM1:
            case PSD1:
                return "powershell";
        }

        ViewerLogger.warning("7cf8628bb271 - Unknown file type: {}", fileType);
        return null;
    }
}
