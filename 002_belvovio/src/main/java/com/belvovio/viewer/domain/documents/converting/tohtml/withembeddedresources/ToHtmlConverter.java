package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.BasePageConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.ICssClassPrefixFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.IResourceObjectFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.cssclassprefixfactories.StreamIDCssClassPrefixFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.resourceobjectfactories.DefaultResourceObjectFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StringUtils;

import java.io.OutputStream;

/**
 * Base for converters that write a page as HTML. Resource objects come from a shared singleton
 * factory. Resource streams and URLs go through mResourceStreamFactory, so that field must be
 * assigned before any resource method is called.
 */
public abstract class ToHtmlConverter extends BasePageConverter
{
    /**
     * HTML conversion options
     */
    protected final HtmlViewOptions _options;
    /**
     * Resource object factory
     */
    protected final IResourceObjectFactory mResourceObjectFactory = DefaultResourceObjectFactory.getInstance();
    /**
     * CSS class prefix factory
     */
    protected ICssClassPrefixFactory mCssClassPrefixFactory;
    /**
     * Resource stream factory
     */
    protected ResourceStreamFactory mResourceStreamFactory;

    /**
     * Creates new instance of {@link ToHtmlConverter}
     *
     * @param document Associated document
     * @param options  HTML conversion options
     */
    protected ToHtmlConverter ( IDocument document, HtmlViewOptions options )
    {
        super ( document );
        // Null options are rejected up front, because the SVG and web subclasses read them on
        // every page.
        if ( options == null ) throw new IllegalArgumentException ( "options" );
        _options = options;
        // Class prefixes are built from the document's stream id, so pages of different streams
        // can get different class names. The field is not final, so a subclass may replace this
        // factory.
        mCssClassPrefixFactory = new StreamIDCssClassPrefixFactory ( document.getStreamId ( ) );
    }

    /**
     * Gets CSS class prefix for specified page
     *
     * @param pageNumber Number of page
     * @return Unique CSS class prefix
     */
    protected final String getCssClassPrefix ( int pageNumber )
    {
        return mCssClassPrefixFactory.createCssClassPrefix ( pageNumber );
    }

    /**
     * Saves resource with specified content
     *
     * @param pageNumber Number of page
     * @param resource   Resource object
     * @param content    Resource content
     */
    protected void saveResource ( int pageNumber, Resource resource, String content )
    {
        // The stream is handed back through releaseResourceStream rather than closed here. The
        // factory that created it therefore decides how it is closed.
        OutputStream stream = getResourceStream ( pageNumber, resource );

        try
        {
            StringUtils.writeToStream ( content, stream );
        }
        finally
        {
            releaseResourceStream ( pageNumber, resource, stream );
        }
    }

    /**
     * Creates resource object with specified parameters
     *
     * @param extension Resource file extension
     * @param nested    Is it nested resource?
     * @return Resource object
     */
    protected Resource createResource ( String extension, boolean nested )
    {
        // All three overloads delegate to the same shared factory instance.
        return mResourceObjectFactory.createResource ( extension, nested );
    }

    /**
     * Creates resource object with specified parameters
     *
     * @param fileType Type of resource
     * @param nested   Is it nested resource?
     * @return Resource object
     */
    protected Resource createResource ( FileType fileType, boolean nested )
    {
        return mResourceObjectFactory.createResource ( fileType, nested );
    }

    /**
     * Creates resource object with specified parameters
     *
     * @param extension Resource file extension
     * @param index     Resource index
     * @param nested    Is it nested resource?
     * @return Resource object
     */
    protected Resource createResource ( String extension, int index, boolean nested )
    {
        return mResourceObjectFactory.createResource ( extension, index, nested );
    }

    /**
     * Gets resource stream connected to specified resource
     *
     * @param pageNumber The page number.
     * @param resource   The resource.
     * @return Resource content stream
     */
    protected OutputStream getResourceStream ( int pageNumber, Resource resource )
    {
        // Page number and resource are passed through unchanged. How they map to storage or a URL
        // is decided by the factory.
        return mResourceStreamFactory.createResourceStream ( pageNumber, resource );
    }

    /**
     * Gets resource URL connected or mapped to specified resource
     *
     * @param pageNumber The page number.
     * @param resource   The resource.
     * @return Resource URL
     */
    protected String getResourceUrl ( int pageNumber, Resource resource )
    {
        return mResourceStreamFactory.createResourceUrl ( pageNumber, resource );
    }

    /**
     * Releases resource stream
     *
     * @param pageNumber     The page number.
     * @param resource       The resource.
     * @param resourceStream The resource stream.
     */
    protected void releaseResourceStream ( int pageNumber, Resource resource, OutputStream resourceStream )
    {
        mResourceStreamFactory.closeResourceStream ( pageNumber, resource, resourceStream );
    }
}
