package com.belvovio.viewer.options;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.domain.streamfactories.LocalPageStreamFactory;
import com.belvovio.viewer.domain.streamfactories.LocalResourceStreamFactory;
import com.belvovio.viewer.domain.streamfactories.NullResourceStreamFactory;
import com.belvovio.viewer.domain.streamfactories.SimplePageStreamFactory;
import com.belvovio.viewer.domain.streamfactories.SimpleResourceStreamFactory;
import com.belvovio.viewer.interfaces.CreatePageStream;
import com.belvovio.viewer.interfaces.CreateResourceStream;
import com.belvovio.viewer.interfaces.CreateResourceUrl;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ReleasePageStream;
import com.belvovio.viewer.interfaces.ReleaseResourceStream;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** HTML conversion options. */
public class HtmlViewOptions extends ViewOptions
{
    /** The option name of a function which creates page output streams. */
    @SuppressWarnings("WeakerAccess")
    public static final String CREATE_PAGE_STREAM = "createPageStream";

    /** The option name of a file path format for pages. */
    public static final String FILE_PATH_FORMAT = "filePathFormat";

    /**
     * Every option defaults to false, 0 or null, except the fonts list and the two stream
     * factories, which the constructors set.
     */
    private boolean _renderResponsive;
    private boolean _minify;
    private boolean _excludeFonts;
    private List<String> _fontsToExclude;

    private boolean _embedResources;
    private PageStreamFactory _pageStreamFactory;
    private ResourceStreamFactory _resourceStreamFactory;

    private boolean _forPrinting;
    /**
     * The setters apply no range check, so zero and negative sizes are stored as given.
     */
    private int _imageMaxWidth;
    private int _imageMaxHeight;

    private int _imageWidth;
    private int _imageHeight;

    private IDocumentSavingCallback _documentSavingCallback;

    /**
     * Every constructor is private and chains here. Instances therefore come only from the static
     * factories, and each one has the HTML-view flag set and a non-null fonts-to-exclude list.
     */
    private HtmlViewOptions()
    {
        super.setForHtmlView(true);
        setFontsToExclude(new ArrayList<String>());
    }

    /**
     * Embedded mode. The resource factory is set to the shared NullResourceStreamFactory instance
     * instead of null, so getResourceStreamFactory never returns null.
     */
    private HtmlViewOptions(PageStreamFactory pageStreamFactory)
    {
        this();
        setEmbedResources(true);
        this._pageStreamFactory = pageStreamFactory;
        this._resourceStreamFactory = NullResourceStreamFactory.Instance;
    }

    /**
     * External mode. Both factories come from callers that have already checked them for null.
     */
    private HtmlViewOptions(PageStreamFactory pageStreamFactory, ResourceStreamFactory resourceStreamFactory)
    {
        this();
        this._embedResources = false;
        this._pageStreamFactory = pageStreamFactory;
        this._resourceStreamFactory = resourceStreamFactory;
    }

    /** Gets the maximum width of rendered image. */
    public int getImageMaxWidth()
    {
        return _imageMaxWidth;
    }

    /** Sets the maximum width of rendered image. */
    public void setImageMaxWidth(int imageMaxWidth)
    {
        this._imageMaxWidth = imageMaxWidth;
    }

    /** Gets the maximum height of rendered image. */
    public int getImageMaxHeight()
    {
        return _imageMaxHeight;
    }

    /** Sets the maximum height of rendered image. */
    public void setImageMaxHeight(int imageMaxHeight)
    {
        this._imageMaxHeight = imageMaxHeight;
    }

    /** Gets the image width. */
    public int getImageWidth()
    {
        return _imageWidth;
    }

    /** Sets the image width. */
    public void setImageWidth(int imageWidth)
    {
        this._imageWidth = imageWidth;
    }

    /** Gets the image height. */
    public int getImageHeight()
    {
        return _imageHeight;
    }

    /** Sets the image height. */
    public void setImageHeight(int imageHeight)
    {
        this._imageHeight = imageHeight;
    }

    /**
     * Produces new HTML conversion options with specified page output stream
     * creation function. The conversion engine will embed page resources
     * (images, fonts etc.) into page files. The created page stream will be
     * closed right after the page saving.
     */
    public static HtmlViewOptions forEmbeddedResources(CreatePageStream createPageStream)
    {
        // Null is rejected here, so the error surfaces when the options are built instead of
        // during conversion.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        final PageStreamFactory pageStreamFactory = new SimplePageStreamFactory(
            createPageStream,
            (pageNumber, pageStream) ->
            {
                // The default release closes the stream and only logs an IOException. A failed
                // close is not passed back to the caller.
                try
                {
                    pageStream.close();
                }
                catch (IOException e)
                {
                    ViewerLogger.warning("16107fe016de - {}", e);
                }
            });
        return new HtmlViewOptions(pageStreamFactory);
    }

    /**
     * Produces new HTML conversion options with specified page output stream
     * creation and disposition functions. The conversion engine will embed page
     * resources (images, fonts etc.) into page files. The page stream
     * disposition function will be called to dispose page stream after the page
     * saving.
     */
    public static HtmlViewOptions forEmbeddedResources(
        CreatePageStream createPageStream,
        ReleasePageStream releasePageStream
    )
    {
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (releasePageStream == null)
        {
            throw new IllegalArgumentException("releasePageStream");
        }
        // The caller's release function replaces the default close, so closing or keeping the page
        // stream is up to the caller.
        final PageStreamFactory pageStreamFactory = new SimplePageStreamFactory(createPageStream, releasePageStream);
        return new HtmlViewOptions(pageStreamFactory);
    }

    /**
     * Produces new HTML conversion options with specified page stream factory
     * object. The conversion engine will embed page resources (images, fonts
     * etc.) into page files.
     */
    public static HtmlViewOptions forEmbeddedResources(PageStreamFactory pageStreamFactory)
    {
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }
        return new HtmlViewOptions(pageStreamFactory);
    }

    /**
     * Produces new HTML conversion options with the default page file path format
     * for converting documents with embedded resources (images, fonts etc.)
     * into page files.
     */
    @SuppressWarnings("WeakerAccess")
    public static HtmlViewOptions forEmbeddedResources()
    {
        // This uses the documented {0} page placeholder. For example, page 3 is written to
        // "p_3.html".
        return forEmbeddedResources("p_{0}.html");
    }

    /**
     * Produces new HTML conversion options with specified page file path format
     * for converting documents with embedded resources (images, fonts etc.)
     * into page files. Argument specifies a path with {0} that will be replaced
     * with a page number.
     */
    @SuppressWarnings("WeakerAccess")
    public static HtmlViewOptions forEmbeddedResources(String filePathFormat)
    {
        // Null and empty strings are both rejected. The message names the FILE_PATH_FORMAT option.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.",
                FILE_PATH_FORMAT
            ));
        }
        final LocalPageStreamFactory pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
        return new HtmlViewOptions(pageStreamFactory);
    }

    /**
     * Produces new HTML conversion options with specified page file path format
     * for converting documents with embedded resources (images, fonts etc.)
     * into page files. Argument specifies a path with {0} that will be replaced
     * with a page number.
     */
    public static HtmlViewOptions forEmbeddedResources(Path filePathFormat)
    {
        // Only null is checked for a Path; an empty path is passed on unchanged.
        if (filePathFormat == null)
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.",
                FILE_PATH_FORMAT
            ));
        }
        final LocalPageStreamFactory pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
        return new HtmlViewOptions(pageStreamFactory);
    }

    /**
     * Produces new HTML conversion options with specified page output stream
     * creation function and external resource output stream creation function.
     * The conversion engine will add external URLs for referencing resources
     * (images, fonts etc.) in page files. The created page and resource streams
     * will be closed right after saving.
     */
    public static HtmlViewOptions forExternalResources(
        CreatePageStream createPageStream,
        CreateResourceStream createResourceStream,
        CreateResourceUrl createResourceUrl
    )
    {
        // The checks run in parameter order, so only the first null argument is reported.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (createResourceStream == null)
        {
            throw new IllegalArgumentException("createResourceStream");
        }
        if (createResourceUrl == null)
        {
            throw new IllegalArgumentException("createResourceUrl");
        }
        // Both default release functions close their stream and log an IOException instead of
        // rethrowing it.
        final PageStreamFactory pageStreamFactory = new SimplePageStreamFactory(
            createPageStream,
            (pageNumber, pageStream) ->
            {
                try
                {
                    pageStream.close();
                }
                catch (IOException e)
                {
                    ViewerLogger.warning("395ad735a490 - {}", e);
                }
            }
        );
        final ResourceStreamFactory resourceStreamFactory = new SimpleResourceStreamFactory(
            createResourceStream,
            (pageNumber, resource, resourceStream) ->
            {
                try
                {
                    resourceStream.close();
                }
                catch (IOException e)
                {
                    ViewerLogger.warning("f97163e7b6be - {}", e);
                }
            },
            createResourceUrl
        );
        return new HtmlViewOptions(pageStreamFactory, resourceStreamFactory);
    }

    /**
     * Produces new HTML conversion options with specified page output stream
     * creation and disposition functions and external resource output stream
     * creation and disposition functions. The conversion engine will add
     * external URLs for referencing resources (images, fonts etc.) in page
     * files. The page and resource stream disposition functions will be called
     * to dispose page and resource stream after preparation.
     */
    public static HtmlViewOptions forExternalResources(
        CreatePageStream createPageStream,
        CreateResourceStream createResourceStream,
        CreateResourceUrl createResourceUrl,
        ReleasePageStream releasePageStream,
        ReleaseResourceStream releaseResourceStream
    )
    {
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (createResourceStream == null)
        {
            throw new IllegalArgumentException("createResourceStream");
        }
        if (createResourceUrl == null)
        {
            throw new IllegalArgumentException("createResourceUrl");
        }
        if (releasePageStream == null)
        {
            throw new IllegalArgumentException("releasePageStream");
        }
        if (releaseResourceStream == null)
        {
            throw new IllegalArgumentException("releaseResourceStream");
        }
        // Both caller-supplied release functions replace the default close, so the caller owns
        // closing every page and resource stream.
        final PageStreamFactory pageStreamFactory = new SimplePageStreamFactory(createPageStream, releasePageStream);
        final ResourceStreamFactory resourceStreamFactory = new SimpleResourceStreamFactory(
            createResourceStream,
            releaseResourceStream,
            createResourceUrl
        );
        return new HtmlViewOptions(pageStreamFactory, resourceStreamFactory);
    }

    /**
     * Produces new HTML conversion options with specified page stream factory
     * object and resource stream factory object. The conversion engine will
     * add external URLs for referencing resources (images, fonts etc.) in
     * page files.
     */
    public static HtmlViewOptions forExternalResources(
        PageStreamFactory pageStreamFactory,
        ResourceStreamFactory resourceStreamFactory
    )
    {
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }
        if (resourceStreamFactory == null)
        {
            throw new IllegalArgumentException("resourceStreamFactory");
        }
        return new HtmlViewOptions(pageStreamFactory, resourceStreamFactory);
    }

    /**
     * Produces new HTML conversion options with the default file path formats for
     * page, resources file and URLs for resources acceptable for HTML page.
     */
    public static HtmlViewOptions forExternalResources()
    {
        // The resource file path and the resource URL use the same "p_{0}_{1}" format, so a page
        // references each resource by its file name. With {0} as page 2 and {1} as resource 5,
        // that gives "p_2_5".
        return forExternalResources(
            "p_{0}.html",
            "p_{0}_{1}",
            "p_{0}_{1}"
        );
    }

    /**
     * Produces new HTML conversion options with specified file path format for
     * page, resources file and URLs for resources acceptable for HTML page.
     *
     * The document page will be saved to a file specified by {@code
     * filePathFormat} argument, which specifies a path with {0} that will be
     * replaced with a page number. The URL for external resources will be
     * formed from {@code resourceUrlFormat} argument with {0} that will be
     * replaced with a page number, {1} that will be replaced with resource
     * number.
     */
    @SuppressWarnings("SameParameterValue")
    public static HtmlViewOptions forExternalResources(
        String filePathFormat,
        String resourceFilePathFormat,
        String resourceUrlFormat
    )
    {
        // Each format is checked for null or empty in turn, and the message names the first one
        // that fails.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.",
                "filePathFormat"
            ));
        }
        if (StringExtensions.isNullOrEmpty(resourceFilePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.",
                "resourceFilePathFormat"
            ));
        }
        if (StringExtensions.isNullOrEmpty(resourceUrlFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.",
                "resourceUrlFormat"
            ));
        }

        final PageStreamFactory pageStreamFactory = new LocalPageStreamFactory(filePathFormat);
        final ResourceStreamFactory resourceStreamFactory = new LocalResourceStreamFactory(
            resourceFilePathFormat,
            resourceUrlFormat
        );
        return new HtmlViewOptions(pageStreamFactory, resourceStreamFactory);
    }

    /**
     * Gets a value indicating whether the conversion result will be rendered in
     * responsive by width manner. {@code false} by default.
     */
    public final boolean isRenderResponsive()
    {
        return _renderResponsive;
    }

    public final void setRenderResponsive(boolean value)
    {
        _renderResponsive = value;
    }

    /**
     * Gets a value indicating whether the conversion result will be minified.
     * {@code false} by default.
     */
    @SuppressWarnings("WeakerAccess")
    public final boolean isMinify()
    {
        return _minify;
    }

    @SuppressWarnings("unused")
    public final void setMinify(boolean value)
    {
        _minify = value;
    }

    /**
     * Gets a value indicating whether options will be applied to entire
     * document with single page or to separate pages.
     */
    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public boolean isRenderSinglePage()
    {
        // isRenderSinglePage, setRenderSinglePage, isRenderToSinglePage and setRenderToSinglePage
        // all read or write the same single-page flag in the base class.
        return isForSinglePage();
    }

    /**
     * Sets a value indicating whether options will be applied to entire
     * document with single page or to separate pages.
     */
    @SuppressWarnings("unused")
    @Deprecated
    public void setRenderSinglePage(boolean renderSinglePage)
    {
        setForSinglePage(renderSinglePage);
    }

    /**
     * Sets a value indicating whether options will be applied to entire
     * document with single page or to separate pages.
     */
    @SuppressWarnings("WeakerAccess")
    public void setRenderToSinglePage(boolean renderSinglePage)
    {
        setForSinglePage(renderSinglePage);
    }

    /**
     * Gets a value indicating whether options will be applied to entire
     * document with single page or to separate pages.
     */
    @SuppressWarnings("unused")
    public boolean isRenderToSinglePage()
    {
        return isForSinglePage();
    }

    /** Gets a value indicating whether to exclude some fonts. */
    @SuppressWarnings("WeakerAccess")
    public final boolean isExcludeFonts()
    {
        return _excludeFonts;
    }

    /** Sets a value indicating whether to exclude some fonts. */
    @SuppressWarnings("unused")
    public final void setExcludeFonts(boolean value)
    {
        _excludeFonts = value;
    }

    /** Gets names of fonts to exclude. */
    @SuppressWarnings("WeakerAccess")
    public final List<String> getFontsToExclude()
    {
        // A null value stored through setFontsToExclude is replaced here by a new empty list, so
        // this getter never returns null.
        if (_fontsToExclude == null) _fontsToExclude = new ArrayList<>();
        return _fontsToExclude;
    }

    /** Sets names of fonts to exclude. */
    @SuppressWarnings("WeakerAccess")
    public final void setFontsToExclude(List<String> value)
    {
        // The list reference is stored as given, and null is allowed because the getter replaces
        // it.
        _fontsToExclude = value;
    }

    @SuppressWarnings("WeakerAccess")
    public final boolean isEmbedResources()
    {
        return _embedResources;
    }

    /**
     * This is private and only the embedded-mode constructor calls it, so the resource mode is
     * fixed when the instance is created.
     */
    @SuppressWarnings("SameParameterValue")
    private void setEmbedResources(boolean value)
    {
        _embedResources = value;
    }

    @SuppressWarnings("unused")
    public final boolean isExternalResources()
    {
        // This is always the opposite of isEmbedResources.
        return !_embedResources;
    }

    @SuppressWarnings("WeakerAccess")
    public final PageStreamFactory getPageStreamFactory()
    {
        // This is set only by the constructors and has no setter. Every factory method rejects
        // null, so this is never null.
        return _pageStreamFactory;
    }

    /** Gets resource stream factory object. */
    @SuppressWarnings("WeakerAccess")
    public final ResourceStreamFactory getResourceStreamFactory()
    {
        return _resourceStreamFactory;
    }

    /**
     * Gets a value indicating whether this conversion is intended for printing
     * only; {@code false} by default
     */
    @SuppressWarnings("WeakerAccess")
    public final boolean isForPrinting()
    {
        return _forPrinting;
    }

    /**
     * Sets a value indicating whether this conversion is intended for printing
     * only
     */
    @SuppressWarnings("unused")
    public final void setForPrinting(boolean value)
    {
        _forPrinting = value;
    }    

    /**
     * This is null unless it has been set.
     */
    public IDocumentSavingCallback getDocumentSavingCallback()
    {
        return _documentSavingCallback;
    }

    public void setDocumentSavingCallback(IDocumentSavingCallback documentSavingCallback)
    {
        this._documentSavingCallback = documentSavingCallback;
    }

}
