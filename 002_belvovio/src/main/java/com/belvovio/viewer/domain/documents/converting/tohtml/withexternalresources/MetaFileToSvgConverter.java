/*
 * Saves an imaging document as SVG and writes its raster images and fonts to separate page
 * resources. saveSvg stores the page number in a field and passes a new ResourceCounter and
 * ResourceHolder into SvgOptions. The library's callback sends image, font and document events to
 * this class's handlers. Images are copied into resource streams and referenced by URL. Fonts
 * reach their resource only when the library disposes a memory stream given to it. The SVG text is
 * decoded as UTF-8, and the counter and holder close as soon as the save returns.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.imaging.fileformats.svg.FontStoringArgs;
import com.aspose.imaging.fileformats.svg.ISvgResourceKeeperCallback;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.Text.Encoding;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.IOException;
import java.io.OutputStream;

public class MetaFileToSvgConverter extends ToSvgConverter
{
    private final ImagingDocument mDocument = documentAs(ImagingDocument.class);
    /**
     * Page being saved; the handlers read it because the library callbacks carry no page number.
     */
    private int _currentPageNumber;

    public MetaFileToSvgConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    public ImagingDocument getDocument()
    {
        return mDocument;
    }

    @Override
    protected void saveSvg(int pageNumber, OutputStream destination)
    {
        this._currentPageNumber = pageNumber;
        // The counter and holder last for exactly one save; the holder closes first and is given
        // releaseResourceStream as its callback.
        try (ResourceCounter resourceCounter = new ResourceCounter())
        {
            try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream))
            {
                SvgOptions saveOptions = getSaveOptions(resourceCounter, resourceHolder);
                getDocument().getInstance().save(destination, saveOptions);
            }
        }
    }

    private SvgOptions getSaveOptions(final ResourceCounter resourceCounter, final ResourceHolder resourceHolder)
    {
        SvgOptions saveOptions = new SvgOptions();
        // The rasterization options come from the document itself.
        saveOptions.setVectorRasterizationOptions(getDocument().createRasterizationOptions());
        saveOptions.setCallback(new ISvgResourceKeeperCallback()
        {
            public String onImageResourceReady(byte[] bytes, int index, String suggestedFileName, boolean[] useEmbeddedImage)
            {
                return MetaFileToSvgConverter.this.onImageResourceReady(bytes, suggestedFileName, useEmbeddedImage, resourceCounter, resourceHolder);
            }

            public void onFontResourceReady(FontStoringArgs fontStoringArgs)
            {
                MetaFileToSvgConverter.this.onFontResourceReady(fontStoringArgs, resourceCounter, resourceHolder);
            }

            public String onSvgDocumentReady(byte[] bytes, String suggestedFileName)
            {
                return MetaFileToSvgConverter.this.onSvgDocumentReady(bytes);
            }
        });

        return saveOptions;
    }

    public final String onImageResourceReady(byte[] imageData, String suggestedFileName, boolean[] useEmbeddedImage, ResourceCounter resourceCounter, ResourceHolder resourceHolder)
    {
        // Clears the library's useEmbeddedImage flag and returns a URL, so the library gets a URL
        // back for this image.
        useEmbeddedImage[0] = false;
        String extension = Path.getExtension(suggestedFileName);
        int index = resourceCounter.add(extension);
        Resource resource = createResource(extension, index, true);
        OutputStream stream = getResourceStream(_currentPageNumber, resource);
        String url = getResourceUrl(_currentPageNumber, resource);
        // The image bytes pass through an in-memory stream into the resource stream, which is then
        // registered with the holder.
        ByteArrayStream byteArrayStream = new ByteArrayStream();
        StreamUtils.write(byteArrayStream, imageData);
        byteArrayStream.copyContentTo(stream);
        byteArrayStream.closeIgnoringException();
        resourceHolder.add(_currentPageNumber, resource, stream);
        return url;
    }

    public final void onFontResourceReady(FontStoringArgs args, ResourceCounter resourceCounter, ResourceHolder resourceHolder)
    {
        // When fonts are excluded, store type 0 is set and no resource, stream or URL is created.
        if(_options.isExcludeFonts())
        {
            args.setFontStoreType(0);
            return;
        }

        String extension = Path.getExtension(args.getSourceFontFileName());
        int index = resourceCounter.add(extension);
        Resource resource = createResource(extension, index, true);
        OutputStream stream = getResourceStream(_currentPageNumber, resource);
        String url = getResourceUrl(_currentPageNumber, resource);
        resourceHolder.add(_currentPageNumber, resource, stream);
        // Store type 1 is set with a destination stream; setDisposeStream(true) matters because
        // the override below writes only when dispose runs.
        args.setFontStoreType(1);
        args.setDisposeStream(true);
        // The font data is written to the resource stream when the font stream gets disposed
        args.setDestFontStream(new MemoryStream()
        {
            private final OutputStream mOutputStream = stream;

            @Override
            protected void dispose(boolean disposing)
            {
                try
                {
                    // Copies just getLength() bytes, because the backing buffer can be longer than
                    // the data; a write failure is logged and rethrown as BelvoVioViewerException.
                    mOutputStream.write(getBuffer(), 0, (int) getLength());
                }
                catch (IOException exception)
                {
                    ViewerLogger.error(exception, "089ee9efc9fa - {}", exception.getMessage());
                    throw new BelvoVioViewerException(exception);
                }
                // Base disposal runs only after the buffer has been copied, because the data is
                // read from that buffer.
                super.dispose(disposing);
            }
        });
        // The SVG refers to the font by this URL.
        args.setFontFileUri(url);
    }

    public final String onSvgDocumentReady(byte[] htmlData)
    {
        // The SVG bytes are decoded as UTF-8; the suggested file name passed to the callback is
        // not used.
        return Encoding.getUTF8().getString(htmlData);
    }
}
