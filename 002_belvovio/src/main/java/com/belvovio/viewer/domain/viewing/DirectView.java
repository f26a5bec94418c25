/*
 * Renders chosen pages of a document to PNG, JPG, HTML or PDF output, picking the path from the
 * runtime type of the view options. Each call gets the document from the supplied factory and
 * drops page numbers outside 1..page count. It then sends the remaining pages to one render
 * method. Image output with text extraction first builds an intermediate PDF of just those pages
 * and converts from it. Under a metered license, every stream factory is wrapped so bytes written
 * are added to one running total on the instance, which the creation callback receives after
 * rendering.
 */
package com.belvovio.viewer.domain.viewing;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.factories.FileConverterFactory;
import com.belvovio.viewer.domain.documents.converting.factories.PageConverterFactory;
import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IProducingResourcesConverter;
import com.belvovio.viewer.domain.documents.factories.IPdfDocumentFactory;
import com.belvovio.viewer.domain.fontloading.FontLoader;
import com.belvovio.viewer.domain.streamfactories.MeteredFileStreamFactory;
import com.belvovio.viewer.domain.streamfactories.MeteredPageStreamFactory;
import com.belvovio.viewer.domain.streamfactories.MeteredResourceStreamFactory;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewOptions;
import com.belvovio.viewer.utils.Action;
import com.belvovio.viewer.utils.ArrayUtils;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DirectView implements IView {
    /**
     * Templates whose {0} placeholder is filled by StringExtensions.format; two warnings in this
     * class pass the page as a logger argument with a {} placeholder instead of formatting a
     * template.
     */
    public static final String CONVERTING_PAGE_0 = "Converting page {0}.";
    public static final String PAGE_0_CONVERSION_COMPLETED = "Page {0} conversion completed.";
    public static final String PAGE_NUMBER_0_DOES_NOT_EXIST = "Page number {0} does not exist.";
    private final ILogger _logger;
    private final IPdfDocumentFactory _pdfDocumentFactory;
    /**
     * Receives the running byte total; it is invoked only when the license is metered.
     */
    private final Action.P1<Long> _onViewCreated;
    /**
     * Starts at zero and only grows through consumeBytes, so on a reused instance the value
     * reported to the callback includes bytes from earlier createFor calls.
     */
    private long _totalBytesConsumed;

    public DirectView(ILogger logger, IPdfDocumentFactory pdfDocumentFactory, Action.P1<Long> onViewCreated) {
        _logger = logger;
        _pdfDocumentFactory = pdfDocumentFactory;
        _onViewCreated = onViewCreated;
    }

    /**
     * One converter is built per call and reused for every page, all writing through the same
     * stream factory.
     */
    private void renderIntoPng(int[] pageNumbers, IDocument document, PngViewOptions pngViewOptions,
                               PageStreamFactory pageStreamFactory) {
        IPageConverter converter = new PageConverterFactory().create(document, pngViewOptions);
        for (int pageNumber : pageNumbers) {
            // A page beyond the page count is logged and skipped instead of stopping the rest of
            // the batch.
            if (pageNumber > document.getPageCount()) {
                _logger.warning("Page number {} does not exist.", pageNumber);
                continue;
            }

            _logger.trace(StringExtensions.format(CONVERTING_PAGE_0, pageNumber));
            converter.convert(pageNumber, pageStreamFactory);
            _logger.trace(StringExtensions.format(PAGE_0_CONVERSION_COMPLETED, pageNumber));
        }
    }

    /**
     * The factory is invoked once here; the lambda handed to the overload ignores its options
     * argument and returns this same document, so the overload's factory call does not build a
     * second one.
     */
    @Override
    public final void createFor(Function.Func1P<BaseViewOptions, IDocument> documentFactory, ViewOptions options) {
        IDocument document = documentFactory.invoke(options);
        int[] pageNumbers = ArrayUtils.createIntArray(1, document.getPageCount());
        createFor(viewOptions -> document, options, pageNumbers);
    }

    /**
     * Options of none of the four handled types render nothing, yet the metered callback below
     * still fires.
     */
    @Override
    public final void createFor(Function.Func1P<BaseViewOptions, IDocument> documentFactory, ViewOptions options,
                                int[] pageNumbers) {
        IDocument document = documentFactory.invoke(options);
        // For a three-page document, {0, 2, 5, 2} becomes {2, 2}: out-of-range pages are warned
        // about and dropped, while order and duplicates are kept.
        pageNumbers = filterPagesThatExist(pageNumbers, document.getPageCount());
        if (options instanceof PngViewOptions) {
            PageStreamFactory pageStreamFactory = getPageStreamFactory((PngViewOptions) options);
            if (((PngViewOptions) options).isExtractText()) {
                renderIntoImageWithExtractText(options, pageNumbers, document, pageStreamFactory);
            } else {
                renderIntoPng(pageNumbers, document, (PngViewOptions) options, pageStreamFactory);
            }
        } else if (options instanceof JpgViewOptions) {
            PageStreamFactory pageStreamFactory = getPageStreamFactory((JpgViewOptions) options);
            if (((JpgViewOptions) options).isExtractText()) {
                renderIntoImageWithExtractText(options, pageNumbers, document, pageStreamFactory);
            } else {
                renderIntoJpg(pageNumbers, document, (JpgViewOptions) options, pageStreamFactory);
            }
        } else if (options instanceof HtmlViewOptions) {
            renderIntoHtml(pageNumbers, document, (HtmlViewOptions) options);
        } else if (options instanceof PdfViewOptions) {
            renderIntoPdf(pageNumbers, (PdfViewOptions) options, document);
        }

        // Runs once per createFor, after all output streams for this call have been requested.
        if (ViewerLicense
                .isLicensedWithMetered()) {
            _onViewCreated.invoke(_totalBytesConsumed);
        }
    }

    /**
     * Unlike the page renderers, the PDF path hands the whole page selection to a single file
     * converter call, producing one output through one file stream factory.
     */
    private void renderIntoPdf(int[] pageNumbers, PdfViewOptions pdfViewOptions, IDocument document) {
        FontLoader.getInstance().loadFor(FileType.PDF);
        FileStreamFactory fileStreamFactory = getFileStreamFactory(pdfViewOptions);
        Integer[] objects = org.apache.commons.lang3.ArrayUtils.toObject(pageNumbers);
        // The test keeps pages up to and including the page count; with 4 pages, 4 passes (4 < 5)
        // and 5 is dropped.
        List<Integer> filteredPageNumbers = EnumerableUtils.where(objects, (
            Integer pageNumber) -> pageNumber < document.getPageCount() + 1);
        IFileConverter converter = new FileConverterFactory().create(document, pdfViewOptions);
        converter.convert(org.apache.commons.lang3.ArrayUtils.toPrimitive(filteredPageNumbers.toArray(new Integer[0])),
                fileStreamFactory);
    }

    /**
     * Pages are converted one at a time, each through the page stream factory taken from the HTML
     * options.
     */
    private void renderIntoHtml(int[] pageNumbers, IDocument document, HtmlViewOptions htmlViewOptions) {
        IPageConverter converter = new PageConverterFactory().create(document, htmlViewOptions);
        PageStreamFactory pageStreamFactory = getPageStreamFactory(htmlViewOptions);
        // The converter's own resource stream factory is swapped for the metered wrapper before
        // the loop, so resources written during page conversion are counted too.
        if (converter instanceof IProducingResourcesConverter) {
            ((IProducingResourcesConverter) converter).setResourceStreamFactory(getResourceStreamFactory(((IProducingResourcesConverter) converter)
                    .getResourceStreamFactory()));
        }

        for (int pageNumber : pageNumbers) {
            if (pageNumber > document.getPageCount()) {
                _logger.warning(StringExtensions.format(PAGE_NUMBER_0_DOES_NOT_EXIST, pageNumber));
                continue;
            }

            _logger.trace(StringExtensions.format(CONVERTING_PAGE_0, pageNumber));
            converter.convert(pageNumber, pageStreamFactory);
            _logger.trace(StringExtensions.format(PAGE_0_CONVERSION_COMPLETED, pageNumber));
        }
    }

    /**
     * Same per-page loop as the PNG path, with a converter built for the JPG options.
     */
    private void renderIntoJpg(int[] pageNumbers, IDocument document, JpgViewOptions jpgViewOptions,
                               PageStreamFactory pageStreamFactory) {
        IPageConverter converter = new PageConverterFactory().create(document, jpgViewOptions);
        for (int pageNumber : pageNumbers) {
            if (pageNumber > document.getPageCount()) {
                _logger.warning(StringExtensions.format(PAGE_NUMBER_0_DOES_NOT_EXIST, pageNumber));
                continue;
            }

            _logger.trace(StringExtensions.format(CONVERTING_PAGE_0, pageNumber));
            converter.convert(pageNumber, pageStreamFactory);
            _logger.trace(StringExtensions.format(PAGE_0_CONVERSION_COMPLETED, pageNumber));
        }
    }

    /**
     * Fonts are loaded for PDF because images are rendered from an intermediate PDF built from the
     * source document, and text is extracted from it.
     */
    private void renderIntoImageWithExtractText(ViewOptions options, int[] pageNumbers, IDocument document,
                                                PageStreamFactory pageStreamFactory) {
        FontLoader.getInstance().loadFor(FileType.PDF);
        _logger.trace("Rendering into image with text extraction.");
        // Maps requested page numbers to their positions in the intermediate PDF document
        Map<Integer, Integer> pageNumbersMap = ArrayUtils.createPageNumbersMap(pageNumbers);
        // The intermediate document holds only the requested pages and is closed by
        // try-with-resources once every page has been converted.
        try (IDocument pdfDocument = _pdfDocumentFactory.create(document, options, pageNumbers, _logger)) {
            // The converter is built for the intermediate PDF, not the source document, so page
            // positions must come from the map.
            IPageConverter converter = new PageConverterFactory().create(pdfDocument, options);

            for (int pageNumber : pageNumbers) {
                // The range check still uses the source document's page count, because the
                // requested numbers refer to the source.
                if (pageNumber > document.getPageCount()) {
                    _logger.warning(StringExtensions.format(PAGE_NUMBER_0_DOES_NOT_EXIST, pageNumber));
                    continue;
                }

                // Every page that reaches this line needs an entry in the map, since the Integer
                // it returns is unboxed into an int.
                int actualPageNumber = pageNumbersMap.get(pageNumber);
                _logger.trace(StringExtensions.format(CONVERTING_PAGE_0, pageNumber));
                converter.convert(actualPageNumber, pageStreamFactory);
                _logger
                        .trace(StringExtensions.format(PAGE_0_CONVERSION_COMPLETED, pageNumber));
            }
        }
    }

    /**
     * Keeps pages in the range 1..pagesCount in their given order, duplicates included; an empty
     * input or a zero count yields an empty array.
     */
    private int[] filterPagesThatExist(int[] pageNumbers, int pagesCount) {
        List<Integer> existingPages = new ArrayList<>();
        for (int pageNumber : pageNumbers) {
            if (pageNumber > 0 && pageNumber <= pagesCount) {
                existingPages.add(pageNumber);
                continue;
            }

            _logger.warning("Page number {} does not exist.", pageNumber);
        }
        return org.apache.commons.lang3.ArrayUtils.toPrimitive(existingPages.toArray(new Integer[0]));
    }

    /**
     * Each wrapper adds its bytes through consumeBytes; without a metered license the given
     * factory is returned as is.
     */
    private ResourceStreamFactory getResourceStreamFactory(ResourceStreamFactory resourceStreamFactory) {
        if (ViewerLicense
                .isLicensedWithMetered()) {
            return new MeteredResourceStreamFactory(resourceStreamFactory, this::consumeBytes);
        }
        return resourceStreamFactory;
    }

    private FileStreamFactory getFileStreamFactory(PdfViewOptions pdfViewOptions) {
        FileStreamFactory fileStreamFactory = pdfViewOptions.getFileStreamFactory();
        if (ViewerLicense
                .isLicensedWithMetered()) {
            return new MeteredFileStreamFactory(fileStreamFactory, this::consumeBytes);
        }
        return fileStreamFactory;
    }

    /**
     * The three overloads differ only in which options type supplies the page stream factory.
     */
    private PageStreamFactory getPageStreamFactory(HtmlViewOptions htmlViewOptions) {
        PageStreamFactory pageStreamFactory = htmlViewOptions.getPageStreamFactory();
        return getDefaultOrMeteredPageStreamFactory(pageStreamFactory);
    }

    private PageStreamFactory getPageStreamFactory(JpgViewOptions jpgViewOptions) {
        PageStreamFactory pageStreamFactory = jpgViewOptions.getPageStreamFactory();
        return getDefaultOrMeteredPageStreamFactory(pageStreamFactory);
    }

    private PageStreamFactory getPageStreamFactory(PngViewOptions pngViewOptions) {
        PageStreamFactory pageStreamFactory = pngViewOptions.getPageStreamFactory();
        return getDefaultOrMeteredPageStreamFactory(pageStreamFactory);
    }

    /**
     * The license is checked on every call rather than once per view, so each factory obtained
     * follows the license state at that moment.
     */
    private PageStreamFactory getDefaultOrMeteredPageStreamFactory(PageStreamFactory pageStreamFactory) {
        if (ViewerLicense
                .isLicensedWithMetered()) {
            return new MeteredPageStreamFactory(pageStreamFactory, this::consumeBytes);
        } else {
            return pageStreamFactory;
        }
    }

    /**
     * Called by every metered wrapper this class creates, all adding into the one instance field.
     */
    private void consumeBytes(long bytesCount) {
        _totalBytesConsumed += bytesCount;
    }
}
