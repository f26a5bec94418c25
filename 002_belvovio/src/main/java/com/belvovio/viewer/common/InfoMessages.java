/*
 * Holds fixed informational message strings for cancelled loading, cancelled saving and CSV format
 * redetection; the private constructor stops this constant holder from being instantiated.
 */
package com.belvovio.viewer.common;

public class InfoMessages {
    public static final String DIAGRAM_DOCUMENT_LOADING_CANCELLED = "Document loading cancelled";
    public static final String FILE_FORMAT_REDETECTED_AS_CSV     = "File format type redetected as CSV.";
    public static final String DOCUMENT_SAVING_CANCELLED          = "Document saving cancelled.";

    private InfoMessages() {}
}
