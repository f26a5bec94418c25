/*
 * Turns an animated imaging document into HTML by giving its frames and its height and width to
 * AnimatedImageToHtmlSaver.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.imaging.IMultipageImage;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.utils.AnimatedImageToHtmlSaver;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

public class AnimatedImagingToHtmlConverter extends ToHtmlConverter
{
    /**
     * Set after the super constructor has run, using the document that the base holds.
     */
    private ImagingDocument mDocument = documentAs(ImagingDocument.class);

    public ImagingDocument getDocument()
    {
        return mDocument;
    }

    public AnimatedImagingToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    @Override
    protected void convertPage(int pageNumber, OutputStream destination)
    {
        // GIF files reach the saver as their original stream. Every other type is cast to
        // IMultipageImage and its pages are passed instead, so an instance that is not multipage
        // throws a ClassCastException. Height comes before width in both calls.
        if (mDocument.getFileType() == FileType.GIF)
            AnimatedImageToHtmlSaver.saveAsHtml(destination, mDocument.getInstance().getHeight(), mDocument.getInstance().getWidth(), mDocument.getStream());
        else
            AnimatedImageToHtmlSaver.saveAsHtml(destination, mDocument.getInstance().getHeight(), mDocument.getInstance().getWidth(), ((IMultipageImage)mDocument.getInstance()).getPages());
    }
}
