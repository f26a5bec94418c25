/*
 * Stand-in for com.aspose.imaging.fileformats.pdf.PdfDocumentInfo (outside imaging engine):
 * the document information of a saved PDF (empty: the plain PDF writes none).
 */
package com.aspose.imaging.fileformats.pdf;

public class PdfDocumentInfo {
}
