/*
 * Renders one page of a word-processing document as SVG and routes every resource the renderer
 * emits into per-page output streams. saveSvg records the page number and creates a fresh CSS
 * buffer, then builds save options whose resource callback, resourceSaving, fills that buffer with
 * CSS and sends all other resources to streams from the base class. After the document is saved,
 * the collected CSS is given a page-specific class prefix and written out as its own resource. The
 * two mutable fields hold the state of the call in progress and are read by the callback and the
 * style step, so these steps must run in this order within one saveSvg call.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.IO.Path;
import com.aspose.words.PageSet;
import com.aspose.words.ResourceSavingArgs;
import com.aspose.words.SvgSaveOptions;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.WordsStylesPrefixAppender;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.StringUtils;

import java.io.OutputStream;

/**
 * WordsToSvg
 */
public class WordsToSvgConverter extends ToSvgConverter {
    //region Fields

    private final WordsDocument mDocument;

    /**
     * The page being rendered, set at the start of saveSvg and read by the callback and the style
     * methods, which receive no page number of their own.
     */
    private int _currentPageNumber;
    /**
     * Collects the CSS the renderer emits for the current page; it is filled during save and read
     * and closed afterwards.
     */
    private ByteArrayStream _styleResourceStream;

    //endregion

    //region Properties

    /**
     * Gets the document.
     *
     * @return The document.
     */
    public WordsDocument getDocument() {
        return mDocument;
    }

    //endregion

    //region Constructors

    /**
     * Initializes a new instance of the {@link WordsToSvgConverter} class.
     * @param document The document.
     * @param options  The options.
     */
    public WordsToSvgConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
        mDocument = documentAs(WordsDocument.class);
    }

    //endregion

    //region Methods

    @Override
    public void saveSvg(int pageNumber, OutputStream destination) {
        _currentPageNumber = pageNumber;
        // A new buffer per call keeps CSS from an earlier page out of this page's styles.
        _styleResourceStream = new ByteArrayStream();

        // Any failure, including one thrown by the callback, is logged and rethrown wrapped in
        // BelvoVioException.
        try {
            try (ResourceCounter resourceCounter = new ResourceCounter()) {
                // The styles are written inside this block, so the CSS resource is added to the
                // holder before the holder is closed, and the holder closes before the counter.
                try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream)) {
                    SvgSaveOptions saveOptions = getSaveOptions(pageNumber, resourceHolder, resourceCounter);

                    // Saving triggers resourceSaving once for each resource the renderer writes,
                    // which fills the CSS buffer and the holder.
                    getDocument().getInstance().save(destination, saveOptions);

                    // This must follow the save, because the CSS buffer holds nothing until the
                    // renderer has written to it.
                    updateFontFamiliesAndSaveStyles(resourceHolder);
                }
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "2401f0c00266 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private SvgSaveOptions getSaveOptions(int pageNumber, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        SvgSaveOptions saveOptions = new SvgSaveOptions();

        saveOptions.setFitToViewPort(false);
        saveOptions.setOptimizeOutput(true);
        saveOptions.setExportEmbeddedImages(true);
        saveOptions.setShowPageBorder(false);
        saveOptions.setUseHighQualityRendering(true);
        saveOptions.setResourceSavingCallback(args -> resourceSaving(args, resourceHolder, resourceCounter));

        saveOptions.setExportEmbeddedImages(false);
        saveOptions.getMetafileRenderingOptions().setRenderingMode(2);

        // PageSet takes a zero-based page index while pageNumber is one-based, so page 3 selects
        // index 2 and only that page is rendered.
        saveOptions.setPageSet(new PageSet(pageNumber - 1));

        return saveOptions;
    }

    /**
     * Runs once per emitted resource: CSS goes into the shared buffer for later rewriting, while
     * any other resource gets its own stream, URL and file name built from its extension and an
     * index from the counter.
     */
    public final void resourceSaving(ResourceSavingArgs args, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        String extension = Path.getExtension(args.getResourceFileName());

        if (".css".equals(extension)) {
            args.setResourceStream(_styleResourceStream);
        } else {
            // Font extensions are marked nested when the resource is created; every other non-CSS
            // resource, such as an image, is not.
            int index = resourceCounter.add(extension);
            boolean nested = ".woff".equals(extension)
                    || ".eot".equals(extension)
                    || ".ttf".equals(extension);

            Resource resource = createResource(extension, index, nested);

            OutputStream stream = getResourceStream(_currentPageNumber, resource);
            String url = getResourceUrl(_currentPageNumber, resource);

            // Registering the stream with the holder keeps it for this page; the renderer is told
            // to leave it open below.
            resourceHolder.add(_currentPageNumber, resource, stream);

            args.setResourceStream(stream);
            args.setResourceFileUri(url);
            try {
                // setResourceFileName declares a checked exception, so any failure is logged and
                // rethrown unchecked from inside the callback.
                args.setResourceFileName(resource.getFileName());
            } catch (Exception e) {
                ViewerLogger.error(e, "0af449c2f66a - {}", e.getMessage());
                throw new BelvoVioException(e);
            }
        }

        // Applies to CSS and to every other resource alike, so the renderer never closes these
        // streams itself.
        args.setKeepResourceStreamOpen(true);
    }

    private void updateFontFamiliesAndSaveStyles(ResourceHolder resourceHolder) {
        // Reads all CSS the callback collected during save; it is empty if the renderer emitted
        // none.
        String styles = StreamUtils.safeReadAsString(_styleResourceStream.createAutoCloseableInputStream());

        String prefix = getCssClassPrefix(_currentPageNumber);

        // The prefix depends on the page number, so the class names of each page's CSS are
        // rewritten with a prefix that page alone gets.
        styles = new WordsStylesPrefixAppender().appendPrefix(styles, prefix);

        saveStyles(styles, resourceHolder);

        // The buffer is closed only after its content has been read and written out.
        _styleResourceStream.closeIgnoringException();
    }

    private void saveStyles(String styles, ResourceHolder resourceHolder) {
        String extension = ".css";
        // Index 0 is fixed here because CSS never passes through the counter in the callback.
        Resource resource = createResource(extension, 0, false);

        OutputStream stream = getResourceStream(_currentPageNumber, resource);

        StringUtils.writeToStream(styles, stream);

        resourceHolder.add(_currentPageNumber, resource, stream);
    }

    //endregion
}
