/*
 * Renders one page of an archive document as PNG. For each call, convertPage builds fresh
 * ArchiveSaveOptions from the view options and the page number, then passes them to the document
 * instance's saveAsImage. Because the options are rebuilt every time, no page state carries over
 * from one call to the next.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.ArchiveDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveSaveOptions;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

/**
 * Converter of archive documents to PNG format.
 */
public class ArchiveToPngConverter extends ToPngConverter {
    private final ArchiveDocument mDocument;

    public ArchiveToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
        mDocument = documentAs(ArchiveDocument.class);
    }

    public ArchiveDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        final ArchiveSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getInstance().saveAsImage(destination, saveOptions);
    }

    private ArchiveSaveOptions getSaveOptions(int pageNumber) {
        ArchiveSaveOptions saveOptions = new ArchiveSaveOptions();
        // The file name is read from the archive options in the view options. If
        // getArchiveOptions() returns null, this line throws a NullPointerException.
        saveOptions.setFileName(mOptions.getArchiveOptions().getFileName());
        saveOptions.setImageSaveFormat(ImageFormat.getPng());
        // For example, page number 1 becomes index 0 and page 4 becomes index 3.
        saveOptions.setPageIndex(pageNumber - 1); // Zero-based page index

        return saveOptions;
    }
}
