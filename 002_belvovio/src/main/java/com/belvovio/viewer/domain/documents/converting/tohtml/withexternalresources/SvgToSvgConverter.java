/*
 * Saves an SVG document as SVG while moving its images and fonts to external resource streams.
 * saveSvg opens a per-call ResourceCounter and ResourceHolder, builds SvgOptions whose callback
 * forwards image, font and document events to the public methods below, and then saves. Every
 * resource is filed under page 1 whatever page number is requested. Image bytes are copied at
 * once. Font bytes arrive later through a memory stream that writes them out when it is disposed,
 * unless fonts are excluded.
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
import com.belvovio.viewer.domain.documents.SvgDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Provide method to convert SVG document.
 */
public class SvgToSvgConverter extends ToSvgConverter {
    /**
     * SVG document we convert.
     */
    private final SvgDocument mDocument;

    public SvgToSvgConverter(final IDocument doc, final HtmlViewOptions options) {
        super(doc, options);
        mDocument = documentAs(SvgDocument.class);
    }

    /**
     * Returns SVG document we convert.
     *
     * @return SVG document we convert.
     */
    public SvgDocument getDocument() {
        return mDocument;
    }

    @Override
    protected void saveSvg(final int pageNumber, final OutputStream destination) {

        try (final ResourceCounter resourceCounter = new ResourceCounter();
             final ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream)) {

            final SvgOptions saveOptions = this.getSaveOptions(resourceHolder, resourceCounter);
            getDocument().getInstance().save(destination, saveOptions);
        }
    }

    private SvgOptions getSaveOptions(final ResourceHolder resourceHolder, final ResourceCounter resourceCounter) {
        final SvgOptions saveOptions = new SvgOptions();

        saveOptions.setCallback(new ISvgResourceKeeperCallback() {
            @Override
            public String onImageResourceReady(final byte[] imageData, int imageFormat, final String suggestedFileName, boolean[] isExternalResource) {
                // The image format and the external-resource flag from the library are not used;
                // the returned URL is what the library receives.
                return SvgToSvgConverter.this.onImageResourceReady(imageData, suggestedFileName, resourceHolder, resourceCounter);
            }

            @Override
            public void onFontResourceReady(final FontStoringArgs fontStoringArgs) {
                SvgToSvgConverter.this.onFontResourceReady(fontStoringArgs, resourceHolder, resourceCounter);
            }

            @Override
            public String onSvgDocumentReady(final byte[] htmlData, final String suggestedFileName) {
                return SvgToSvgConverter.this.onSvgDocumentReady(htmlData);
            }
        });

        return saveOptions;
    }

    /**
     * Saves an image resource and returns its URL.
     */
    public final String onImageResourceReady(final byte[] imageData, final String suggestedFileName,
                                             final ResourceHolder resourceHolder, final ResourceCounter resourceCounter) {
        // The extension comes from the suggested name, and the counter value for that extension
        // seeds the resource name; image resources are always marked nested.
        final String extension = Path.getExtension(suggestedFileName);
        final Resource resource = this.createResource(extension, resourceCounter.add(extension), true);
        final OutputStream stream = this.getResourceStream(1, resource);
        final String url = this.getResourceUrl(1, resource);
        final ByteArrayStream byteArrayStream = new ByteArrayStream(imageData);
        // The bytes are written in full before the stream is handed to the holder, which releases
        // it later instead of here.
        byteArrayStream.copyContentTo(stream);
        byteArrayStream.closeIgnoringException();
        resourceHolder.add(1, resource, stream);

        return url;
    }

    public final void onFontResourceReady(final FontStoringArgs args,
                                          final ResourceHolder resourceHolder, final ResourceCounter resourceCounter) {
        // With fonts excluded, only the store type is set and no resource, stream or URL is
        // created.
        if (_options.isExcludeFonts()) {
            args.setFontStoreType(0);
            return;
        }
        final String extension = Path.getExtension(args.getSourceFontFileName());
        final Resource resource = this.createResource(extension, resourceCounter.add(extension), this.isNestedResource(extension));
        final OutputStream stream = this.getResourceStream(1, resource);
        final String url = this.getResourceUrl(1, resource);
        // The stream is registered before any font data exists, because the data reaches it only
        // when the memory stream below is disposed.
        resourceHolder.add(1, resource, stream);

        args.setFontStoreType(1);
        args.setDisposeStream(true);
        args.setDestFontStream(new MemoryStream() {
            private final OutputStream mOutputStream = stream;

            @Override
            protected void dispose(final boolean disposing) {
                try {
                    // Only getLength() bytes are written, since the backing buffer can be longer
                    // than the data it holds.
                    mOutputStream.write(getBuffer(), 0, (int) getLength());

                } catch (IOException e) {
                    // A failed write is logged and rethrown as BelvoVioViewerException, so the
                    // save fails instead of producing a partial font file.
                    ViewerLogger.error(e, "089ee9efc9fa - {}", e.getMessage());
                    throw new BelvoVioViewerException(e);
                }
                // The base dispose runs after the write, so the buffer is still readable when it
                // is copied.
                super.dispose(disposing);
            }
        });
        // The resource URL is what the saved SVG will reference for this font.
        args.setFontFileUri(url);
    }

    public final String onSvgDocumentReady(final byte[] htmlData) {
        // The bytes are decoded as UTF-8 and returned as a string.
        return Encoding.getUTF8().getString(htmlData);
    }
}
