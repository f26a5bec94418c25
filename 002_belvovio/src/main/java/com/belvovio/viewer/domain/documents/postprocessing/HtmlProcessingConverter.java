/*
 * Wraps another page converter so that each page's HTML passes through an IHtmlProcessor before it
 * reaches the caller's streams. convert wraps the caller's PageStreamFactory in a
 * CallbackPageStreamFactory whose callback is process, then hands that wrapper to the inner
 * converter in place of the original. process reads the source stream into a string, transforms it
 * with the processor and writes the result to the destination.
 */
package com.belvovio.viewer.domain.documents.postprocessing;

import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IHtmlProcessor;
import com.belvovio.viewer.domain.streamfactories.CallbackPageStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.utils.Action;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;

public class HtmlProcessingConverter implements IPageConverter {
    
    private final IPageConverter _converter;
    private final IHtmlProcessor _processor;
    
    public HtmlProcessingConverter(IPageConverter converter, IHtmlProcessor processor) {
        _converter = converter;
        _processor = processor;
    }
    
    @Override
    public final void convert(int pageNumber, PageStreamFactory pageStreamFactory) {
        PageStreamFactory customStreamFactory = new CallbackPageStreamFactory(pageStreamFactory, 
                new Action.P3<Integer, InputStream, OutputStream>(){
            // The callback's own pageNumber parameter shadows the outer one, so process receives
            // whatever page number the wrapping factory supplies.
            public void invoke(Integer pageNumber, InputStream src, OutputStream dst) {
            
            HtmlProcessingConverter.this.process(pageNumber, src, dst);
        }});
        
        _converter.convert(pageNumber, customStreamFactory);
    }
    
    private void process(int pageNumber, InputStream src, OutputStream dst) {
        // read HTML page
        String html = StreamUtils.safeReadAsString(src);
        // process HTML page
        String result = _processor.process(pageNumber, html);
        
        StringUtils.writeToStream(result, dst);
    }
}
