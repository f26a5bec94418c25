package com.aspose.slides.pdf;

import com.aspose.slides.pdf.shading.ContentStreamWriter;
import com.aspose.slides.internal.output.pdf.security.Encryption;
import com.aspose.slides.internal.output.pdf.forms.AcroForm;
import com.aspose.slides.encoding.DocumentProperties;

/**
 * Provides the writer context.
 *
 */
public class WriterContext
{
    /**
     * Holds the last assigned object ID.
     */
    private int counter;
    /**
     * Every accessor that returns pages, outlines, resources or forms passes through to this
     * writer. Replacing the writer's ID source is therefore seen by getBuffer.
     */
    private final PdfWriter writer;
    private final ContentStreamWriter resourceNames;
    /**
     * Specifies the writer options.
     */
    private final PdfOptions options;

    public WriterContext(PdfWriter writer, PdfOptions options)
    {

        this.writer = writer;
        // The ContentStreamWriter receives this context before options is assigned. Its
        // constructor must not read options or call isCompressed.
        this.resourceNames = new ContentStreamWriter(this);
        this.options = options;
    }

    /**
     * Increments and returns the next counter value.
     */
    public int nextId()
    {
        // Pre-increment, so the first ID is 1 and 0 is never issued. In PDF, object 0 is the head
        // of the free list.
        return ++counter;
    }


    /**
     * Gets the current writer options.
     *
     * @return the writer options.
     */
    public PdfOptions getOptions()
    {
        return options;
    }

    public ResourceNames getPageRoot()
    {
        return writer.getRootNode();
    }

    public PageTree getPageTree()
    {
        return writer.getPageTree();
    }

    public PdfResources getResources()
    {
        return writer.getResources();
    }

    public ByteSource getOutlines()
    {
        return writer.getOutlines();
    }

    public boolean isCompressed()
    {
        return options.isCompressed();
    }

    public AcroForm getAcroForm()
    {
        return writer.getAcroForm();
    }

    public Encryption getEncryption()
    {
        return writer.getEncryption();
    }

    public DocumentProperties getBuffer()
    {
        return writer.getIdSource();
    }

    /**
     * Gets the content stream writer created for this context.
     *
     * @return Content stream writer.
     */
    public ContentStreamWriter getNameRegistry()
    {
        return resourceNames;
    }

    public PdfWriter getWriter()
    {
        return writer;
    }
}
