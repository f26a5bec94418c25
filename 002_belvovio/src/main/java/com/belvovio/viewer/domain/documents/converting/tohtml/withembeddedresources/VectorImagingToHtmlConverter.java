/*
 * Renders one page of a vector image as PNG and hands it to the single-image HTML base class as a
 * base64 data source. The page layout is taken from the document.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.VectorImagingDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

public class VectorImagingToHtmlConverter extends SingleImageToHtmlConverter
{
    private final VectorImagingDocument mDocument;

    /**
     * Initializes a new instance of the {@link VectorImagingToHtmlConverter}
     *
     * @param document Associated document
     * @param options  HTML conversion options
     */
    public VectorImagingToHtmlConverter ( IDocument document, HtmlViewOptions options )
    {
        super ( document, options );
        mDocument = this.documentAs ( VectorImagingDocument.class );
    }

    /**
     * The PNG bytes stay in memory and are embedded directly in the img src, so no separate
     * resource file is produced.
     */
    @Override
    protected String getEncodedImgSrc ( int pageNumber )
    {
        try ( ByteArrayStream imgStream = new ByteArrayStream ( ) )
        {
            mDocument.save ( pageNumber, imgStream, new PngOptions ( ) );

            return ImageUtils.imageToBase64ImgSrc ( imgStream.toByteArray ( ), FileType.PNG );
        }
    }

    @Override
    protected ImageLayout getImageLayout ( int pageNumber )
    {
        return mDocument.getImageLayout ( pageNumber );
    }
}
