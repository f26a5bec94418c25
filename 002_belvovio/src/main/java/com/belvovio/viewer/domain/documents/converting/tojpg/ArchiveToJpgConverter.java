/*
 * Renders one page of an archive document to JPEG. It builds ArchiveSaveOptions with JPEG format,
 * masked quality, the archive file name from the view options and a 0-based page index, then
 * passes them to the archive instance's saveAsImage.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.ArchiveDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.archivesavers.ArchiveSaveOptions;
import com.belvovio.viewer.options.JpgViewOptions;

import java.io.OutputStream;

public class ArchiveToJpgConverter extends ToJpgConverter {
    private final ArchiveDocument mDocument = documentAs(ArchiveDocument.class);

    public ArchiveToJpgConverter(IDocument document, JpgViewOptions options) {
        super(document, options);
    }

    public ArchiveDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        ArchiveSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument()
                .getInstance()
                .saveAsImage(destination, saveOptions);
    }

    private ArchiveSaveOptions getSaveOptions(int pageNumber) {
        ArchiveSaveOptions saveOptions = new ArchiveSaveOptions();
        saveOptions.setImageSaveFormat(ImageFormat.getJpeg());
        // Masking keeps only the low eight bits of the quality, so 90 stays 90 and the result
        // always lies in 0–255.
        saveOptions.setJpegQuality(_options.getQuality() & 0xFF);
        saveOptions.setFileName(_options.getArchiveOptions().getFileName());
        // The save options use a 0-based index, so page 1 maps to 0.
        saveOptions.setPageIndex(pageNumber - 1);
        return saveOptions;
    }
}
