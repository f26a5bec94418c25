/*
 * Turns a single DjVu page into a base64 PNG image source and reports that page's layout, for the
 * single-image HTML converter base class.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.DjvuDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class DjvuToHtmlConverter extends SingleImageToHtmlConverter {    
	private final DjvuDocument mDocument;
    
    public DjvuToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);        
        mDocument = documentAs(DjvuDocument.class);
    }
    
    private DjvuDocument getDocument() {
    	return mDocument;
    }

    @Override
    public String getEncodedImgSrc(int pageNumber) {
        ByteArrayStream imgStream = new ByteArrayStream();
        try {
            // pageNumber is 1-based, so page 1 reads element 0 of getPages(). A number outside 1
            // to page count throws ArrayIndexOutOfBoundsException.
            Image page = mDocument.getInstance().getPages()[pageNumber - 1];
            page.save(imgStream, new PngOptions());

            return ImageUtils.imageToBase64ImgSrc(imgStream.createAutoCloseableInputStream(), "png");
        } finally {
            // Closes the buffer on both success and failure. Errors from the close itself are
            // ignored, so they cannot replace the result or the save error.
            imgStream.closeIgnoringException();
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber) {
        // Layout is looked up per page here, matching the single page encoded above.
        return mDocument.getImageLayout(pageNumber);
    }
}
