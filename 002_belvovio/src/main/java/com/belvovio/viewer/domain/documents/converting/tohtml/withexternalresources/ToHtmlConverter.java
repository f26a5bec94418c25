package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.BasePageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IProducingResourcesConverter;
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
 * Base for HTML converters that write resources as separate files. A ResourceStreamFactory must be
 * set before any resource method runs, because each of them calls it without a null check.
 */
public abstract class ToHtmlConverter extends BasePageConverter implements IProducingResourcesConverter {
    protected final HtmlViewOptions _options;
    /**
     * Object used to create resource objects (its URL and paths to the files).
     */
    protected final IResourceObjectFactory mResourceObjectFactory = DefaultResourceObjectFactory.getInstance();
    /**
     * Object used to generate CSS class name prefix.
     */
    protected final ICssClassPrefixFactory mCssClassPrefixFactory;
    /**
     * Factory that creates streams used to save external resources,
     * and return the paths for the resources.
     */
    private ResourceStreamFactory resourceStreamFactory;

    /**
     * Create object that converts a page of the document to HTML.
     *
     * @param doc     Document instance.
     * @param options The settings for the HTML rendering.
     */
    protected ToHtmlConverter(final IDocument doc, final HtmlViewOptions options) {
        super(doc);

        // Null options are rejected here. The message is the parameter name.
        if (options == null) {
            throw new IllegalArgumentException("options");
        }

        _options = options;

        // CSS class prefixes are built from the document's stream id together with the page
        // number.
        this.mCssClassPrefixFactory = new StreamIDCssClassPrefixFactory(doc.getStreamId());
    }

    @Override
    public final ResourceStreamFactory getResourceStreamFactory() {
        return resourceStreamFactory;
    }

    /**
     * No null check is made. A new value takes effect for all later resource calls.
     */
    @Override
    public final void setResourceStreamFactory(final ResourceStreamFactory value) {
        resourceStreamFactory = value;
    }

    /**
     * Returns the CSS class name prefix related to the page.
     *
     * @param pageNumber Page number.
     * @return CSS class name prefix.
     */
    protected final String getCssClassPrefix(final int pageNumber) {
        return this.mCssClassPrefixFactory.createCssClassPrefix(pageNumber);
    }

    /**
     * Save the content of the resource.
     *
     * @param pageNumber Page number.
     * @param resource   The object containing information about the resource.
     * @param content    Resource content as a string.
     */
    protected final void saveResource(final int pageNumber, final Resource resource, final String content) {
        // The stream is opened, written and released in one step, unlike converters that defer
        // release through a ResourceHolder.
        final OutputStream stream = this.getResourceStream(pageNumber, resource);
        try {
            StringUtils.writeToStream(content, stream);
        } finally {
            this.releaseResourceStream(pageNumber, resource, stream);
        }
    }

    /**
     * @param extension The file extension of the resource.
     * @param nested    Whether the resource is nested.
     * @return the resource object for a specific file.
     */
    protected final Resource createResource(final String extension, final boolean nested) {
        return this.mResourceObjectFactory.createResource(extension, nested);
    }

    /**
     * @param fileType The file type of the resource.
     * @param nested   Whether the resource is nested.
     * @return the resource object for a specific file.
     */
    protected final Resource createResource(final FileType fileType, final boolean nested) {
        return this.mResourceObjectFactory.createResource(fileType, nested);
    }

    /***
     * @param extension    The file extension of the resource.
     * @param filenameSeed The number that will be added for the new file.
     * @param nested       Whether the resource is nested.
     * @return the resource object for a specific file.
     */
    protected final Resource createResource(final String extension, final int filenameSeed, final boolean nested) {
        // filenameSeed usually comes from a ResourceCounter, so resources of one conversion get
        // different seeds.
        return this.mResourceObjectFactory.createResource(extension, filenameSeed, nested);
    }

    /***
     * Open the stream to store the resource.
     *
     * @param pageNumber The page number referenced to the resource.
     * @param resource   The object containing information about the resource.
     */
    protected final OutputStream getResourceStream(final int pageNumber, final Resource resource) {
        // This throws NullPointerException if no ResourceStreamFactory has been set.
        return this.getResourceStreamFactory().createResourceStream(pageNumber, resource);
    }

    /***
     * Return the path to the resource.
     *
     * @param pageNumber The page number referenced to the resource.
     * @param resource   The object containing information about the resource.
     */
    protected final String getResourceUrl(final int pageNumber, final Resource resource) {
        // The URL is built from the same page number and resource used to open the stream, so both
        // refer to the same file.
        return this.getResourceStreamFactory().createResourceUrl(pageNumber, resource);
    }

    /***
     * Close the resource's stream.
     *
     * @param pageNumber The number of the page corresponding to the resource.
     * @param resource   The object containing information about the resource.
     * @param stream     Stream.
     */
    protected final void releaseResourceStream(final int pageNumber, final Resource resource, final OutputStream stream) {
        // The stream must have come from getResourceStream with the same page number and resource.
        this.getResourceStreamFactory().closeResourceStream(pageNumber, resource, stream);
    }
}
