/*
 * Contract for turning a document, its view options and the chosen page numbers into a
 * PdfDocument.
 */
package com.belvovio.viewer.domain.documents.factories;

import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.options.ViewOptions;

public interface IPdfDocumentFactory {

    PdfDocument create(IDocument document, ViewOptions options, int[] pageNumbers, ILogger logger);
}
