/*
 * Embeds a GIF document's stream as a base64 GIF image source and reports its document-wide
 * layout, for the single-image converter base class.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.GifDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class GifToHtmlConverter extends SingleImageWithTrialMessageToHtmlConverter {
    private final GifDocument mDocument;

    public GifToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);

        mDocument = documentAs(GifDocument.class);
    }

    @Override
    public String getEncodedImgSrc(int pageNumber) {
        // No library save or re-encoding happens here. The stream from createStream is encoded
        // directly under the GIF extension, and pageNumber is ignored.
        return ImageUtils.imageToBase64ImgSrc(mDocument.createStream(), FileType.GIF.getExtension());
    }

    @Override
    public ImageLayout getImageLayout(int pageNumber) {
        return mDocument.getImageLayout();
    }
}
