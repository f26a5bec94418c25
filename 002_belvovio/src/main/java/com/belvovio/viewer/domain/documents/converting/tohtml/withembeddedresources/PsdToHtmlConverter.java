/*
 * Supplies the image for the HTML page built by the base class. The whole PSD document is saved as
 * PNG into memory and returned as a base64 img src, and the layout comes from the document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.psd.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PsdDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class PsdToHtmlConverter extends SingleImageToHtmlConverter {

    private final PsdDocument mDocument;

    public PsdDocument getDocument() {
        return mDocument;
    }

    public PsdToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        this.mDocument = documentAs(PsdDocument.class);
    }

    @Override
    protected String getEncodedImgSrc(int pageNumber) {
        // pageNumber is not used, so every page gets the same full image. The PNG options are
        // closed before the bytes are read, and the buffer is closed when the method returns.
        try (ByteArrayStream imgStream = new ByteArrayStream()) {
            try (PngOptions pngOptions = new PngOptions()) {
                mDocument.save(imgStream, pngOptions);
            }
            return ImageUtils.imageToBase64ImgSrc(imgStream.toByteArray(), FileType.PNG);
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return mDocument.getImageLayout();
    }
}
