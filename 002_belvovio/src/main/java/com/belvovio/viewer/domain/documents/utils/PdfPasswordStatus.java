/*
 * Three outcomes of a PDF password check, each carrying a string label returned by
 * getPdfPasswordStatus.
 */
package com.belvovio.viewer.domain.documents.utils;

public enum PdfPasswordStatus {
    NOT_REQUIRED("NotRequired"),
    INVALID("Invalid"),
    VALID("Valid");

    private final String _pdfPasswordStatus;

    public String getPdfPasswordStatus() {
        return _pdfPasswordStatus;
    }

    PdfPasswordStatus(String pdfPasswordStatus) {
        _pdfPasswordStatus = pdfPasswordStatus;
    }
}
