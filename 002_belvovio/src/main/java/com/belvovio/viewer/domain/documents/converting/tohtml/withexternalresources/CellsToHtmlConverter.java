/*
 * Converts one spreadsheet page to HTML whose resources are written as separate streams.
 * convertPage records the page number in a field, builds HtmlSaveOptions whose stream provider
 * calls initStream for each resource the library writes, and saves the WorkbookPage into the
 * result. initStream takes an index from the counter for the resource's extension and creates the
 * resource. It gets the resource's URL and output stream for the current page, registers the
 * stream in the holder, and passes both back to the library.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.cells.HtmlSaveOptions;
import com.aspose.cells.IStreamProvider;
import com.aspose.cells.SaveOptions;
import com.aspose.cells.StreamProviderOptions;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.lang.ReservedForInternalUse;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.utils.cellsutils.WorkbookPage;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

public class CellsToHtmlConverter extends ToHtmlConverter {

    private final CellsDocument mDocument;

    public CellsDocument getDocument() {
        return mDocument;
    }

    /**
     * Set at the start of convertPage and read by initStream during the save, because the
     * library's callback carries no page number; one converter therefore handles one page at a
     * time.
     */
    private int _currentPageNumber;

    public CellsToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = this.<CellsDocument>documentAs(CellsDocument.class);
    }

    @Override

    public void convertPage(int pageNumber, OutputStream result) {
        _currentPageNumber = pageNumber;

        // The holder closes before the counter, so streams registered while saving are released
        // through releaseResourceStream once the page is written. Any failure is logged and
        // wrapped in BelvoVioException with the cause kept.
        try (ResourceCounter resourceCounter = new ResourceCounter()) {

            try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream)) {
                SaveOptions saveOptions = getSaveOptions(pageNumber, resourceHolder, resourceCounter);
                WorkbookPage page = getDocument().getPage(pageNumber);
                page.save(result, saveOptions);
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "ca6069141233 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private SaveOptions getSaveOptions(int pageNumber, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        // Only the print area of the active worksheet is exported, with worksheet CSS exported
        // separately and extra headings always on; comments, headings, grid lines and text
        // overflow follow the view options.
        saveOptions.setExportPrintAreaOnly(true);
        saveOptions.setExportActiveWorksheetOnly(true);
        saveOptions.setExportWorksheetCSSSeparately(true);
        saveOptions.setExportDataOptions(255);
        saveOptions.setExportComments(_options.isRenderComments());
        saveOptions.setDefaultFontName(_options.getDefaultFontName());
        saveOptions.setExportHeadings(_options.getSpreadsheetOptions().isRenderHeadings());
        saveOptions.setExportExtraHeadings(true);
        saveOptions.setExportGridLines(_options.getSpreadsheetOptions().isRenderGridLines());
        saveOptions.setHtmlCrossStringType(CellsDocument.toHtmlCrossType(_options.getSpreadsheetOptions().getTextOverflowMode()));
        // closeStream is empty, so the library finishing a resource does not close its stream;
        // closing is left to the holder.
        saveOptions.setStreamProvider(new IStreamProvider() {
            @Override
            public void initStream(StreamProviderOptions options) {
                CellsToHtmlConverter.this.initStream(options, resourceHolder, resourceCounter);
            }

            @Override
            public void closeStream(StreamProviderOptions options) {
            }
        });
        // The cell CSS prefix is derived from the page number, so class names can differ between
        // pages.
        saveOptions.setCellCssPrefix(getCssClassPrefix(pageNumber));
        return saveOptions;
    }

    @ReservedForInternalUse
    public final void initStream(StreamProviderOptions options, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        // For a default path such as image001.png the extension is ".png", since Path.getExtension
        // keeps the leading dot.
        String resourceExtension = Path.getExtension(options.getDefaultPath());
        int resourceIndex = resourceCounter.add(resourceExtension);
        Resource resource = createResource(resourceExtension, resourceIndex, false);
        String url = getResourceUrl(_currentPageNumber, resource);
        OutputStream stream = getResourceStream(_currentPageNumber, resource);
        resourceHolder.add(_currentPageNumber, resource, stream);
        // The custom path makes the HTML refer to the resource URL, and the stream sends the
        // resource bytes to the converter's resource stream instead of a file.
        options.setCustomPath(url);
        options.setStream(stream);
    }
}
