/*
 * Holds fixed warning strings for three events: correcting a suspiciously small CAD document size,
 * a stream type that disagrees with the extension, and an unknown format about to be tried as CSV.
 */
package com.belvovio.viewer.common;

public class WarningMessages {
    public static final String SIZE_OF_CAD_DOCUMENT_WILL_BE_CORRECTED_MESSAGE = "Suspiciously small document size detected - size will be corrected.";
    public static final String FILE_TYPE_SEEMS_DIFFRENT_FROM_EXTENSION = "File type seems different from the extension - try to detect file type by the stream.";
    public static final String UNKNOWN_FILE_FORMAT_TYPE = "Unknown file format type, trying to detect it as CSV.";

    private WarningMessages() {}
}
