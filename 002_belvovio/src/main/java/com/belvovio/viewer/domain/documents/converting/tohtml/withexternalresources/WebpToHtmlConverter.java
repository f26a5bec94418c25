/*
 * Renders a WebP document as one PNG image for the single-image HTML base converter. Unlike the
 * vector converter, saveImage and getImageLayout ignore the page number: the whole image instance
 * is saved with default PNG options, and the layout comes from the document as a whole.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.imageoptions.PngOptions;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebpDocument;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.options.HtmlViewOptions;

import java.io.OutputStream;

/**
 * Represents a converter that converts documents supported by the {@link WebpDocument} to the HTML format.
 */
public class WebpToHtmlConverter extends SingleImageToHtmlConverter
{
    private final WebpDocument mDocument;

    public WebpToHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);

        mDocument = documentAs(WebpDocument.class);
    }

    public WebpDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public FileType getOutputFileType()
    {
        return FileType.PNG;
    }

    @Override
    public void saveImage(int pageNumber, OutputStream destination)
    {
        // Every requested page produces the same PNG, because the page number is not passed on.
        getDocument().getInstance().save(destination, new PngOptions());
    }

    @Override
    protected ImageLayout getImageLayout(int pageNumber)
    {
        return getDocument().getImageLayout();
    }
}
