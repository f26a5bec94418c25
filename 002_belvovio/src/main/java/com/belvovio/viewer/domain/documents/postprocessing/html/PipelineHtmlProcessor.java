/*
 * Chains HTML processors: process feeds the page HTML through each one in the order the Iterable
 * yields them, passing every output to the next, and returns the input unchanged when the Iterable
 * is empty.
 */
package com.belvovio.viewer.domain.documents.postprocessing.html;

import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IHtmlProcessor;

public class PipelineHtmlProcessor implements IHtmlProcessor {
    
    private final Iterable<IHtmlProcessor> _processors;
    
    public PipelineHtmlProcessor(Iterable<IHtmlProcessor> processors) {
        _processors = processors;
    }

    @Override
    public final String process(int pageNumber, String html) {
        String result = html;
        for (IHtmlProcessor htmlProcessor : _processors) {
            result = htmlProcessor.process(pageNumber, result);
        }
        return result;
    }
}
