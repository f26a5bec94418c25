/*
 * Renders the listing of an archive document to HTML through the document's own saveAsHtml. It
 * sets paging and the file name from the view options.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.domain.documents.ArchiveDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveSaveOptions;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class ArchiveToHtmlConverter extends ToHtmlConverter
{
    private final ArchiveDocument mDocument = documentAs(ArchiveDocument.class);

    public ArchiveToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    private ArchiveDocument getDocument()
    {
        return mDocument;
    }

    /**
     * Render single page to stream
     *
     * @param pageNumber  page to render
     * @param destination destination stream
     */
    @Override
    public void convertPage(int pageNumber, OutputStream destination)
    {
        ArchiveSaveOptions saveOptions = new ArchiveSaveOptions();
        // The single-page flag is copied first, and that same flag decides whether paging values
        // are set at all.
        saveOptions.setRenderSinglePage(_options.isForSinglePage());
        if (!_options.isForSinglePage())
        {
            // The one-based page number becomes a zero-based index. For example, page 3 with 20
            // items per page gives index 2 and a page size of 20. In single-page mode neither
            // value is set.
            saveOptions.setPageIndex(pageNumber - 1);
            saveOptions.setItemsPerPage(_options.getArchiveOptions().getItemsPerPage());
        }
        
        // The file name is set in both modes, so getArchiveOptions must not be null even for
        // single-page output.
        saveOptions.setFileName(_options.getArchiveOptions().getFileName());
        getDocument().getInstance().saveAsHtml(destination, saveOptions);
    }
}
