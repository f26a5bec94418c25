/*
 * Contract for changing a PDF Document in place for a given set of page numbers.
 */
package com.belvovio.viewer.domain.documents.postprocessing.interfaces;

import com.aspose.pdf.Document;

public interface IPdfProcessor {
    void process(int[] pages, Document document);
}
