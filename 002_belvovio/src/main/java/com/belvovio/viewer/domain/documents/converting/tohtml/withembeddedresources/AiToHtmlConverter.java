/*
 * Renders an AI document as a single embedded PNG image. The document is saved as PNG into a
 * memory stream, and the bytes become a Base64 img source. The layout comes from the document
 * itself.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.psd.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.AiDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class AiToHtmlConverter extends SingleImageToHtmlConverter
{
    /**
     * Field initializers run after the super constructor returns, so documentAs is called once the
     * base has received the document.
     */
    private final AiDocument mDocument = documentAs(AiDocument.class);

    public AiDocument getDocument()
    {
        return mDocument;
    }

    /**
     * Creates instance of AiToHtmlConverter
     */
    public AiToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    @Override
    public String getEncodedImgSrc(int pageNumber)
    {
        try (ByteArrayStream byteArrayStream = new ByteArrayStream())
        {
            try (PngOptions pngOptions = new PngOptions())
            {
                // The whole document is saved into memory, and its bytes are read before the inner
                // and outer try blocks close the options and the stream.
                mDocument.save(byteArrayStream, pngOptions);
                return ImageUtils.imageToBase64ImgSrc(byteArrayStream.toByteArray(), FileType.PNG);
            }
        }
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber)
    {
        // The same layout object from the document is returned for every page number.
        return mDocument.getImageLayout();
    }
}
