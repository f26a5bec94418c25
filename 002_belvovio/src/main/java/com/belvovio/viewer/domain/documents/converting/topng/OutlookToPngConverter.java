/*
 * Renders one page of an Outlook document to PNG by adjusting the document's own save options and
 * passing them to its document saver. convertPage builds the options through getSaveOptions and
 * then saves straight into the caller's stream.
 */
package com.belvovio.viewer.domain.documents.converting.topng;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.OutlookDocument;
import com.belvovio.viewer.domain.documents.utils.OutlookSaveOptions;
import com.belvovio.viewer.options.PngViewOptions;

import java.io.OutputStream;

public class OutlookToPngConverter extends ToPngConverter {

    private final OutlookDocument mDocument = documentAs(OutlookDocument.class);

    public OutlookToPngConverter(IDocument document, PngViewOptions options) {
        super(document, options);
    }

    public OutlookDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        OutlookSaveOptions saveOptions = getSaveOptions(pageNumber);
        getDocument().getDocumentSaver().saveAsImage(destination, saveOptions);
    }

    /**
     * The options object comes from the document and is changed in place: PNG becomes the image
     * format, and the page index is zero-based, so pageNumber 1 becomes index 0.
     */
    private OutlookSaveOptions getSaveOptions(int pageNumber) {
        OutlookSaveOptions saveOptions = getDocument().getSaveOptions();
        saveOptions.setImageSaveFormat(ImageFormat.getPng());
        saveOptions.setPageIndex(pageNumber - 1);
        return saveOptions;
    }

}
