/*
 * Runs PDF processors one after another, giving each the same page numbers and the same Document,
 * so each step sees the changes made by the steps before it.
 */
package com.belvovio.viewer.domain.documents.postprocessing.pdf;

import com.aspose.pdf.Document;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IPdfProcessor;

public class PipelineProcessor implements IPdfProcessor {
    private final Iterable<IPdfProcessor> _processors;

    public PipelineProcessor(Iterable<IPdfProcessor> processors) {
        _processors = processors;
    }

    @Override
    public final void process(int[] pages, Document document) {
        for (IPdfProcessor processor : _processors) {
            processor.process(pages, document);
        }
    }
}
