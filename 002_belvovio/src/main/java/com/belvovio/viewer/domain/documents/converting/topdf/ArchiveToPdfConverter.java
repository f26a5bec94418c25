/*
 * Hands PDF output to the archive instance's saveAsPdf, passing the requested page numbers and the
 * file name from the archive view options in an ArchiveSaveOptions.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.belvovio.viewer.domain.documents.ArchiveDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveSaveOptions;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public class ArchiveToPdfConverter extends ToPdfConverter
{
    private final ArchiveDocument mDocument = documentAs(ArchiveDocument.class);

    public ArchiveToPdfConverter(IDocument document, PdfViewOptions options)
    {
        super(document, options);
    }

    public ArchiveDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination)
    {
        // A new options object is created on each call, so page numbers from one conversion never
        // carry into the next.
        ArchiveSaveOptions saveOptions = new ArchiveSaveOptions();
        saveOptions.setFileName(_options.getArchiveOptions().getFileName());
        saveOptions.setPageNumbers(pageNumbers);
        getDocument().getInstance().saveAsPdf(destination, saveOptions);
    }
}
