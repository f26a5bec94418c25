/*
 * Produces the image for the HTML view from the loaded WEBP: it encodes the image to PNG in
 * memory, turns those bytes into a base64 img source, and takes the layout straight from the
 * document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.WebpDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

/**
 * Renders the WEBP image as a single base64 PNG img source. pageNumber is ignored, so every page
 * gives the same image and layout.
 */
public class WebpToHtmlConverter extends SingleImageToHtmlConverter {
    private final WebpDocument _document;

    public WebpToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        // Typed view of the document, used for getInstance and getImageLayout.
        _document = documentAs(WebpDocument.class);
    }

    @Override
    protected String getEncodedImgSrc(int pageNumber) {
        // Try-with-resources closes the stream only after the base64 text has been built from it.
        try (ByteArrayStream imgStream = new ByteArrayStream()) {
            _document.getInstance().save(imgStream, new PngOptions());

            return ImageUtils.imageToBase64ImgSrc(imgStream.createAutoCloseableInputStream(), "png");
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        return _document.getImageLayout();
    }
}
