/*
 * Saves one page of a web document as SVG through the Words library and sends its images, fonts
 * and styles to external resources. saveSvg sets up per-page state: the page number, an in-memory
 * style stream, a resource counter and a resource holder. The library's resourceSaving callback
 * reads that state while save runs, so saves on one instance must not overlap. CSS is captured in
 * memory, then given the page's class prefix and written as a page resource after save returns.
 * Other resources stream straight to page resource streams and are referenced by URL.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.IO.Path;
import com.aspose.words.IResourceSavingCallback;
import com.aspose.words.PageSet;
import com.aspose.words.ResourceSavingArgs;
import com.aspose.words.SvgSaveOptions;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.WordsStylesPrefixAppender;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.StringUtils;

import java.io.OutputStream;
import java.util.Objects;

/**
 * Represents a converter that converts documents supported by the {@link WebDocument} to the SVG format.
 */
public class WebToSvgConverter extends ToSvgConverter implements IResourceSavingCallback
{
    private int _currentPageNumber;
    private MemoryStream _styleResourceStream;
    private ResourceCounter _resourceCounter;
    private ResourceHolder _resourceHolder;
    private WebDocument _document;

    public WebToSvgConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
        _document = documentAs(WebDocument.class);
    }


    /**
     * Gets a wrapped document instance.
     *
     * @return The document.
     */
    public WebDocument getDocument()
    {
        return _document;
    }

    /**
     * Sets a wrapped document instance.
     *
     * @param document The document.
     */
    public void setDocument(WebDocument document)
    {
        _document = document;
    }

    /**
     * Saves one page through the Words library. The library calls resourceSaving for each resource
     * while it saves. Any failure is logged and wrapped in a BelvoVioViewerException.
     */
    @Override
    protected void saveSvg(int pageNumber, OutputStream destination)
    {
        try
        {

            // These fields must be set before save starts, because resourceSaving reads them
            // during the save.
            _currentPageNumber = pageNumber;
            _styleResourceStream = new MemoryStream();
            _resourceCounter = new ResourceCounter();
            try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream))
            {
                // The field points to the try-scoped holder so the callback can register streams
                // with it while the library saves.
                _resourceHolder = resourceHolder;
                SvgSaveOptions saveOptions = getSaveOptions(pageNumber);
                _document.getInstance().save(destination, saveOptions);
                // Runs only after save returns, when the library has written all of the page's CSS
                // into the style stream.
                updateFontFamiliesAndSaveStyles();
            }
            finally {
                // The counter is closed even when saving fails.
                Utils.closeStream(_resourceCounter);
            }
        }
        catch (Exception e)
        {
            ViewerLogger.error(e, "afe07d874a1c - can't save web document");
            throw new BelvoVioViewerException(e);
        }
    }

    private SvgSaveOptions getSaveOptions(int pageNumber)
    {
        SvgSaveOptions saveOptions = new SvgSaveOptions();
        saveOptions.setFitToViewPort(false);
        saveOptions.setOptimizeOutput(true);
        saveOptions.setExportEmbeddedImages(true);
        saveOptions.setShowPageBorder(false);
        saveOptions.setUseHighQualityRendering(true);
        saveOptions.setResourceSavingCallback(this);
        saveOptions.setExportEmbeddedImages(false);

        saveOptions.getMetafileRenderingOptions().setRenderingMode(2);

        // PageSet is zero-based while page numbers here start at 1; for example, page 1 selects
        // index 0.
        saveOptions.setPageSet(new PageSet(pageNumber - 1));
        return saveOptions;
    }

    @Override
    public void resourceSaving(ResourceSavingArgs args)
    {
        String extension = Path.getExtension(args.getResourceFileName());

        if (Objects.equals(extension, ".css"))
        {
            // CSS is captured in memory and kept open so updateFontFamiliesAndSaveStyles can read
            // it back after the save.
            args.setResourceStream(_styleResourceStream.toOutputStream());
            args.setKeepResourceStreamOpen(true);
        }
        else
        {
            // The counter gives an index for this extension, which createResource uses with the
            // extension to make the resource.
            int index = _resourceCounter.add(extension);

            // Only the font extensions .woff, .eot and .ttf are marked nested.
            boolean nested = Objects.equals(extension, ".woff") || Objects.equals(extension, ".eot") || Objects.equals(extension, ".ttf");
            Resource resource = createResource(extension, index, nested);
            OutputStream stream = getResourceStream(_currentPageNumber, resource);
            String url = getResourceUrl(_currentPageNumber, resource);

            // The stream is registered with this page's holder and kept open for the library, so
            // the holder owns it once the save ends.
            _resourceHolder.add(_currentPageNumber, resource, stream);

            args.setResourceStream(stream);
            // Setting the URI makes the library reference the resource by its URL rather than by
            // the local file name.
            args.setResourceFileUri(url);
            try
            {
                args.setResourceFileName(resource.getFileName());
            }
            catch (Exception e)
            {
                // A rejected file name only logs a warning, because the stream and URI are already
                // set and the save can go on.
                ViewerLogger.warning(e, "ffd9bcbb7d55 - Can't set resource file name");
            }

            args.setKeepResourceStreamOpen(true);
        }
    }

    private void updateFontFamiliesAndSaveStyles()
    {
        // The library leaves the position at the end of what it wrote, so reading starts again
        // from the beginning.
        _styleResourceStream.setPosition(0);
        String styles = StreamUtils.safeReadAsString(_styleResourceStream.toInputStream());

        String prefix = getCssClassPrefix(_currentPageNumber);
        // Prefixing the styles with the page's CSS class prefix keeps one page's class names apart
        // from another's.
        styles = new WordsStylesPrefixAppender().appendPrefix(styles, prefix);

        saveStyles(styles);

        _styleResourceStream.close();
    }

    private void saveStyles(String styles)
    {
        String extension = ".css";
        // Index 0 is used because each page gets a single CSS resource.
        Resource resource = createResource(extension, 0, false);

        OutputStream stream = getResourceStream(_currentPageNumber, resource);
        StringUtils.writeToStream(styles, stream);

        _resourceHolder.add(_currentPageNumber, resource, stream);
    }
}
