/*
 * Turns a document into a loaded PdfDocument in two steps: it first converts the requested pages
 * to PDF in memory, then loads that PDF back. The LoadOptions come from the supplier given at
 * construction, which is invoked once per create call.
 */
package com.belvovio.viewer.domain.documents.factories;

import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.converting.topdf.factories.ToPdfConverterFactory;
import com.belvovio.viewer.domain.streamfactories.MemoryFileStreamFactory;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.ViewOptions;
import com.belvovio.viewer.utils.Function;
import com.belvovio.viewer.utils.OptionUtils;

public class PdfDocumentFactory implements IPdfDocumentFactory {

    private final Function.Func0P<LoadOptions> _loadOptionsFactory;

    public PdfDocumentFactory(final Function.Func0P<LoadOptions> loadOptionsFactory) {
        _loadOptionsFactory = loadOptionsFactory;
    }

    @Override
    public final PdfDocument create(IDocument document, ViewOptions options, int[] pageNumbers, ILogger logger) {

        // Holds the converted PDF bytes. Convert must fill it before getStream is read below.
        MemoryFileStreamFactory streamFactory = new MemoryFileStreamFactory();

        logger.trace("Preconverting document.");
        // The converter gets PDF options derived from the caller's options and wired to this
        // in-memory stream factory.
        ToPdfConverterFactory.create(document, OptionUtils.createPdfViewOptions(options, streamFactory))
                .convert(pageNumbers, streamFactory);

        LoadOptions loadOptions = _loadOptionsFactory.invoke();
        // The file type is forced to PDF whatever the supplier set, because the stream now holds
        // PDF output.
        loadOptions.setFileType(FileType.PDF);

        PdfDocument pdfDocument = PdfDocument.createLicensedInstance(logger);

        // Load receives the caller's original view options, not the derived PDF options used for
        // conversion.
        pdfDocument.load(
                FileType.PDF.getExtension(),
                streamFactory.getStream(),
                loadOptions,
                options);

        return pdfDocument;
    }
}
