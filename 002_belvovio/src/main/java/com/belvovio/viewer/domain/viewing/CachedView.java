/*
 * Wraps another IView so that output already in the cache is reused instead of being converted
 * again. createFor picks a branch from the runtime type of the options: PNG, JPG, HTML with
 * embedded or with external resources, or PDF. Each branch looks up one cache key per page, or a
 * single file key for PDF. A hit is written straight to the caller's stream factory. A miss calls
 * the wrapped view with options rebuilt around cache-aware stream factories. Misses are traced
 * only when the cache is not a NullCache.
 */
package com.belvovio.viewer.domain.viewing;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.Cache;
import com.belvovio.viewer.caching.CacheKeys;
import com.belvovio.viewer.caching.CacheUtils;
import com.belvovio.viewer.caching.NullCache;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.streamfactories.CachedFileStreamFactory;
import com.belvovio.viewer.domain.streamfactories.CachedPageStreamFactory;
import com.belvovio.viewer.domain.streamfactories.CachedResourceStreamFactory;
import com.belvovio.viewer.domain.streamfactories.MemoryPageStreamFactory;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.ArrayUtils;
import com.belvovio.viewer.utils.Function;
import com.belvovio.viewer.utils.OptionUtils;
import com.belvovio.viewer.utils.StreamFactoryUtils;

import java.io.IOException;
import java.io.InputStream;

public class CachedView implements com.belvovio.viewer.domain.viewing.IView
{

    /**
     * Template for the miss trace; StringExtensions.format fills {0} with the page number.
     */
    public static final String PAGE_0_NOT_FOUND_IN_CACHE_CONVERTING =
            "Page {0} not found in cache - converting.";
    /**
     * The wrapped view; every branch calls it only for pages or files that were not found in the
     * cache.
     */
    private final IView _view;

    /**
     * Every branch reads from this cache, and the Cached*StreamFactory wrappers built on a miss
     * are also given it.
     */
    private final Cache _cache;

    private final ILogger _logger;

    public CachedView(final IView view, final Cache cache, final ILogger logger)
    {
        _view = view;
        _cache = cache;
        _logger = logger;
    }

    @Override
    public final void createFor(Function.Func1P<BaseViewOptions, IDocument> documentFactory, final ViewOptions options)
    {
        // A nonzero page count in the cache lets all pages be rendered without loading the
        // document at all.
        int pageCount = CacheUtils.getPageCount(_cache);

        if (pageCount != 0)
        {
            int[] pageNumbers = ArrayUtils.createIntArray(1, pageCount);
            createFor(documentFactory, options, pageNumbers);
        }
        else
        {
            IDocument document = documentFactory.invoke(options);
            pageCount = document.getPageCount();
            int[] pageNumbers = ArrayUtils.createIntArray(1, pageCount);

            // The document has already been loaded, so the lambda ignores its options argument and
            // returns that same instance. The factory is therefore never invoked a second time by
            // the branches below.
            createFor(arg -> document, options, pageNumbers);
        }
    }

    @Override
    public final void createFor(Function.Func1P<BaseViewOptions, IDocument> documentFactory, final ViewOptions options, final int[] pageNumbers)
    {
        // Any options type not tested here leaves the method without writing anything.
        if (options instanceof PngViewOptions)
        {
            renderIntoPng(documentFactory, pageNumbers, (PngViewOptions) options);
        }
        else if ((options instanceof JpgViewOptions))
        {
            renderIntoJpg(documentFactory, pageNumbers, (JpgViewOptions) options);
        }
        else if ((options instanceof HtmlViewOptions))
        {
            // The embedded branch caches only the page HTML, while the external branch also
            // replays and caches each page's resources.
            if (((HtmlViewOptions) options).isEmbedResources())
            {
                renderIntoHtmlWithEmbeddedResources(documentFactory, pageNumbers, (HtmlViewOptions) options);
            }
            else
            {
                renderIntoHtmlWithExternalResources(documentFactory, pageNumbers, (HtmlViewOptions) options);
            }
        }
        else if (options instanceof PdfViewOptions)
        {
            renderIntoPdf(documentFactory, pageNumbers, (PdfViewOptions) options);
        }
    }

    /**
     * The PDF is cached as one file under a key built from its extension alone, so pageNumbers
     * plays no part in the key. A hit writes the whole cached file whatever pages were asked for,
     * and pageNumbers reaches only the wrapped view, on a miss.
     */
    private void renderIntoPdf(Function.Func1P<BaseViewOptions, IDocument> documentFactory, int[] pageNumbers, PdfViewOptions pdfViewOptions)
    {
        String cacheKey = CacheKeys.getFileKey(FileType.PDF.getExtension());
        InputStream inputStream = _cache.get(cacheKey, InputStream.class);
        if (inputStream != null)
        {
            StreamFactoryUtils.writeFileStream(pdfViewOptions
                    .getFileStreamFactory(), inputStream);
        }
        else
        {
            // With a NullCache no trace is written, so misses are logged only when some other
            // cache is in use.
            if (((!(_cache instanceof NullCache))))
            {
                _logger.trace("Document not found in cache - converting.");
            }
            FileStreamFactory fileStreamFactory = new CachedFileStreamFactory(
                    pdfViewOptions.getFileStreamFactory(), _cache, FileType.PDF.getExtension());
            // The options copy differs in its file stream factory, so the wrapped view writes
            // through CachedFileStreamFactory and not straight to the caller's factory.
            PdfViewOptions newPdfViewOptions = OptionUtils.createPdfViewOptions(pdfViewOptions, fileStreamFactory);
            _view.createFor(documentFactory, newPdfViewOptions, pageNumbers);
        }
    }

    /**
     * Each page is handled on its own. A cached HTML page is written and closed, and then every
     * cache key matching that page's resource filter is replayed. A missing page is converted by
     * itself, with its page and resource factories wrapped by the Cached versions over the same
     * cache.
     */
    private void renderIntoHtmlWithExternalResources(Function.Func1P<BaseViewOptions, IDocument> documentFactory, int[] pageNumbers,
                                                     HtmlViewOptions htmlViewOptions)
    {
        for (int pageNumber : pageNumbers)
        {
            String cacheKey = CacheKeys.getPageKey(pageNumber, FileType.HTML.getExtension());
            InputStream inputStream = _cache.get(cacheKey, InputStream.class);
            if (inputStream != null)
            {
                StreamFactoryUtils.writePageStream(htmlViewOptions.getPageStreamFactory(), pageNumber, inputStream);
                // The page stream is closed before the resource loop opens its own cache streams.
                Utils.closeStream(inputStream);
                // The same filter goes to writeResources, which needs it to turn each key back
                // into a Resource.
                String filter = CacheKeys.getResourceFilter(pageNumber);
                Iterable<String> resourceKeys = _cache.getKeys(filter);
                writeResources(htmlViewOptions, pageNumber, filter, resourceKeys);
            }
            else
            {
                if (!(_cache instanceof NullCache))
                {
                    _logger.trace(StringExtensions.format(PAGE_0_NOT_FOUND_IN_CACHE_CONVERTING, pageNumber));
                }
                PageStreamFactory pageStreamFactory = new CachedPageStreamFactory(
                        htmlViewOptions.getPageStreamFactory(), _cache, FileType.HTML.getExtension());
                ResourceStreamFactory resourceStreamFactory = new CachedResourceStreamFactory(
                        htmlViewOptions.getResourceStreamFactory(), _cache);

                HtmlViewOptions newHtmlViewOptions =
                        OptionUtils.createHtmlViewOptions(htmlViewOptions, pageStreamFactory, resourceStreamFactory);
                // A one-element array makes the wrapped view convert only this page, so pages that
                // are already cached never reach it.
                _view.createFor(documentFactory, newHtmlViewOptions, new int[]{ pageNumber });
            }
        }
    }

    /**
     * try-with-resources closes each stream and skips closing a null one, so a key whose value is
     * missing is simply passed over. An IOException is logged as a warning, and the loop goes on
     * with the next key.
     */
    private void writeResources(HtmlViewOptions htmlViewOptions, int pageNumber, String filter,
                                Iterable<String> resourceKeys)
    {
        for (String resourceKey : resourceKeys)
        {
            try (InputStream resourceStream = _cache.get(resourceKey, InputStream.class))
            {
                if (resourceStream != null)
                {
                    // CacheKeys.createResourceByKeyAndFilter rebuilds the Resource from the key,
                    // with the page's filter.
                    Resource resource = CacheKeys.createResourceByKeyAndFilter(resourceKey, filter);
                    StreamFactoryUtils.writeResourceStream(htmlViewOptions.getResourceStreamFactory(),
                            pageNumber,
                            resource,
                            resourceStream);
                }
            }
            catch (IOException e)
            {
                ViewerLogger.warning(e, "30e012a6ddd8 - {}", e.getMessage());
            }
        }
    }

    /**
     * Works like the external-resources variant but has no resource pass: only page HTML is read
     * from or stored in the cache, and on a miss only the page stream factory is wrapped.
     */
    private void renderIntoHtmlWithEmbeddedResources(Function.Func1P<BaseViewOptions, IDocument> documentFactory,
                                                     int[] pageNumbers,
                                                     HtmlViewOptions htmlViewOptions)
    {
        for (int pageNumber : pageNumbers)
        {
            String cacheKey = CacheKeys.getPageKey(pageNumber, FileType.HTML.getExtension());
            InputStream inputStream = _cache.get(cacheKey, InputStream.class);
            if (inputStream != null)
            {
                StreamFactoryUtils.writePageStream(htmlViewOptions.getPageStreamFactory(), pageNumber, inputStream);
                Utils.closeStream(inputStream);
            }
            else
            {
                if (!(_cache instanceof NullCache))
                {
                    _logger.trace(StringExtensions.format(PAGE_0_NOT_FOUND_IN_CACHE_CONVERTING, pageNumber));
                }
                PageStreamFactory pageStreamFactory = new CachedPageStreamFactory(
                        htmlViewOptions.getPageStreamFactory(), _cache, FileType.HTML.getExtension());
                HtmlViewOptions newHtmlViewOptions = OptionUtils.createHtmlViewOptions(htmlViewOptions, pageStreamFactory);
                _view.createFor(documentFactory, newHtmlViewOptions, new int[]{ pageNumber });
            }
        }
    }

    /**
     * On a miss the page is rendered into memory through MemoryPageStreamFactory. It is stored in
     * the cache from one input stream over that buffer and then handed to the caller from a second
     * input stream over the same bytes, so it is converted once and both cache and caller get it.
     * The finally block closes whichever stream inputStream holds, cached or freshly created.
     */
    private void renderIntoJpg(Function.Func1P<BaseViewOptions, IDocument> documentFactory,
                               int[] pageNumbers,
                               JpgViewOptions jpgViewOptions)
    {
        for (int pageNumber : pageNumbers)
        {
            String cacheKey = CacheKeys.getPageKey(pageNumber, FileType.JPG.getExtension());
            InputStream inputStream = _cache.get(cacheKey, InputStream.class);
            try
            {
                if (inputStream == null)
                {
                    if (!(_cache instanceof NullCache))
                    {
                        _logger.trace(StringExtensions.format(PAGE_0_NOT_FOUND_IN_CACHE_CONVERTING, pageNumber));
                    }
                    try (ByteArrayStream arrayStream = new ByteArrayStream())
                    {
                        PageStreamFactory pageStreamFactory = new MemoryPageStreamFactory(arrayStream);
                        // The overload that takes the page number is used only when text
                        // extraction is on.
                        JpgViewOptions newJpgViewOptions = jpgViewOptions.isExtractText()
                                ? OptionUtils.createJpgViewOptions(jpgViewOptions, pageStreamFactory, pageNumber)
                                : OptionUtils.createJpgViewOptions(jpgViewOptions, pageStreamFactory);

                        _view.createFor(documentFactory, newJpgViewOptions, new int[]{ pageNumber });
                        // streamToCache is closed as soon as set returns, and a separate stream
                        // over the same buffer is then opened for the caller.
                        try (InputStream streamToCache = arrayStream.createAutoCloseableInputStream())
                        {
                            _cache.set(cacheKey, streamToCache);
                            inputStream = arrayStream.createAutoCloseableInputStream();
                        }
                    }
                    catch (IOException e)
                    {
                        // Conversion or caching errors for a page are logged and do not stop the
                        // loop over the remaining pages.
                        ViewerLogger.error(e, "04af05b1");
                    }
                }
                PageStreamFactory pageStreamFactory = jpgViewOptions.getPageStreamFactory();
                // The caller may supply no page stream factory; in that case the page is cached
                // but not written anywhere.
                if (pageStreamFactory != null)
                {
                    StreamFactoryUtils.writePageStream(pageStreamFactory, pageNumber, inputStream);
                }
            }
            finally
            {
                Utils.closeStream(inputStream);
            }
        }
    }

    /**
     * Follows the same flow as renderIntoJpg, with the PNG extension in the cache key and
     * PngViewOptions copies. A cached page skips conversion and goes straight to the caller's
     * factory.
     */
    private void renderIntoPng(Function.Func1P<BaseViewOptions, IDocument> documentFactory, int[] pageNumbers, PngViewOptions pngViewOptions)
    {
        for (int pageNumber : pageNumbers)
        {
            String cacheKey = CacheKeys.getPageKey(pageNumber, FileType.PNG.getExtension());
            InputStream inputStream = _cache.get(cacheKey, InputStream.class);
            try
            {
                if (inputStream == null)
                {
                    if (!(_cache instanceof NullCache))
                    {
                        _logger.trace(StringExtensions.format(PAGE_0_NOT_FOUND_IN_CACHE_CONVERTING, pageNumber));
                    }
                    try (ByteArrayStream arrayStream = new ByteArrayStream())
                    {
                        PageStreamFactory pageStreamFactory = new MemoryPageStreamFactory(arrayStream);
                        PngViewOptions newPngViewOptions = pngViewOptions.isExtractText()
                                ? OptionUtils.createPngViewOptions(pngViewOptions, pageStreamFactory, pageNumber)
                                : OptionUtils.createPngViewOptions(pngViewOptions, pageStreamFactory);

                        _view.createFor(documentFactory, newPngViewOptions, new int[]{ pageNumber });
                        // As in the JPG branch, one stream feeds the cache and is closed at once,
                        // and a second stream over the same buffer becomes inputStream for the
                        // caller.
                        try (InputStream streamToCache = arrayStream.createAutoCloseableInputStream())
                        {
                            _cache.set(cacheKey, streamToCache);
                            inputStream = arrayStream.createAutoCloseableInputStream();
                        }
                    }
                    catch (IOException e)
                    {
                        ViewerLogger.error(e, "04af05b1");
                    }
                }
                // With no page stream factory the PNG is only cached, not written.
                PageStreamFactory pageStreamFactory = pngViewOptions.getPageStreamFactory();
                if (pageStreamFactory != null)
                {
                    StreamFactoryUtils.writePageStream(pageStreamFactory, pageNumber, inputStream);
                }
            }
            finally
            {
                Utils.closeStream(inputStream);
            }
        }
    }
}
