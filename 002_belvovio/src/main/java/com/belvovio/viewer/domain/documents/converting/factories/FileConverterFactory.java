/*
 * Builds the whole-file converter for a document. Only PdfViewOptions produce a real converter;
 * any other options get the shared no-op NullFileConverter. The converter from
 * ToPdfConverterFactory is wrapped in a PdfProcessingConverter, driven by a PipelineProcessor,
 * only when the options ask for at least one post-processing step. Otherwise it is returned
 * unwrapped.
 */
package com.belvovio.viewer.domain.documents.converting.factories;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.NullFileConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverterFactory;
import com.belvovio.viewer.domain.documents.converting.topdf.factories.ToPdfConverterFactory;
import com.belvovio.viewer.domain.documents.postprocessing.PdfProcessingConverter;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IPdfProcessor;
import com.belvovio.viewer.domain.documents.postprocessing.pdf.PipelineProcessor;
import com.belvovio.viewer.domain.documents.postprocessing.pdf.Protecting;
import com.belvovio.viewer.domain.documents.postprocessing.pdf.Rotating;
import com.belvovio.viewer.domain.documents.postprocessing.pdf.Watermarking;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.ViewOptions;

import java.util.ArrayList;
import java.util.List;

public class FileConverterFactory implements IFileConverterFactory {

    @Override
    public final IFileConverter create(IDocument document, ViewOptions options) {
        if (options instanceof PdfViewOptions) {
            return createPdfConverter(document, (PdfViewOptions) options);
        }

        return NullFileConverter.Instance;
    }

    private IFileConverter createPdfConverter(IDocument document, PdfViewOptions options) {
        IFileConverter pdfConverter = ToPdfConverterFactory.create(document, options);
        // Identity comparison with the singleton: when ToPdfConverterFactory has no converter for
        // this document, the no-op is returned as is, without any processors.
        if (pdfConverter != NullFileConverter.Instance) {
            final List<IPdfProcessor> pdfProcessors = createPdfProcessors(options);
            if (pdfProcessors.size() > 0) {
                IPdfProcessor pipelinePdfProcessor = new PipelineProcessor(pdfProcessors);
                pdfConverter = new PdfProcessingConverter(pdfConverter, pipelinePdfProcessor);
            }
        }

        return pdfConverter;
    }

    /**
     * Processors are added in the order rotation, watermarking, protection. An empty list tells
     * the caller to skip wrapping.
     */
    private List<IPdfProcessor> createPdfProcessors(PdfViewOptions options) {
        final List<IPdfProcessor> processors = new ArrayList<>();

        // Both conditions are needed: rotations that are initialized but empty add no processor.
        if (options.isPageRotationsInitialized_Internal() && options.getPageRotations().size() > 0) {
            processors.add(new Rotating(options.getPageRotations()));
        }

        if (options.getWatermark() != null) {
            processors.add(new Watermarking(options.getWatermark()));
        }

        if (options.getSecurity() != null) {
            processors.add(new Protecting(options.getSecurity()));
        }

        return processors;
    }

}
