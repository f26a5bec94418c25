/*
 * Wraps a whole-file converter so that the produced PDF is reopened, changed by an IPdfProcessor
 * and saved again before it reaches the caller. convert wraps the caller's FileStreamFactory in a
 * CallbackFileStreamFactory whose callback runs process with the same pageNumbers array given to
 * convert, then passes the wrapper to the inner converter.
 */
package com.belvovio.viewer.domain.documents.postprocessing;

import com.aspose.pdf.Document;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverter;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IPdfProcessor;
import com.belvovio.viewer.domain.streamfactories.CallbackFileStreamFactory;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.utils.Action;

import java.io.InputStream;
import java.io.OutputStream;

public class PdfProcessingConverter implements IFileConverter {
    
    private final IFileConverter _converter;
    private final IPdfProcessor _processor;
    
    public PdfProcessingConverter(IFileConverter converter, IPdfProcessor processor) {
        _converter = converter;
        _processor = processor; 
    }
    
    @Override
    public final void convert(int[] pageNumbers, FileStreamFactory fileStreamFactory) {
        FileStreamFactory customStreamFactory = new CallbackFileStreamFactory(fileStreamFactory, 
                new Action.P2<InputStream, OutputStream>(){
            public void invoke(InputStream src, OutputStream dst) {
                PdfProcessingConverter.this.process(pageNumbers, src, dst);
            }
        });
            
        
        _converter.convert(pageNumbers, customStreamFactory);
    }    

    private void process(int[] pageNumbers, InputStream src, OutputStream dst) {
        Document document = PdfDocument.openPdf(src);
        // The processor edits the Document in place; the finally block disposes it whether
        // processing or saving throws, while a failure inside openPdf leaves nothing to dispose.
        try {            
            _processor.process(pageNumbers, document);
            document.save(dst);
        } finally {
            document.dispose();
        }
    }
}
