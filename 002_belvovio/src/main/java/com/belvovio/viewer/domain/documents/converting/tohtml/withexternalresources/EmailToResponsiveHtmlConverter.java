/*
 * Renders one email page at a time to responsive HTML whose images, fonts and CSS are written as
 * external resources. convertPage resets per-page state held in fields, then builds
 * HtmlSaveOptions whose callbacks run during the save. The image and font callbacks create
 * numbered resources, hand their streams to the library and record each generated file name with
 * its URL. The CSS callback captures the stylesheet into an in-memory stream. After the save, the
 * HTML is read back and each recorded name is replaced by its URL; the captured CSS gets the
 * page's class prefix and the same replacement before it is written to the styles resource. The
 * callbacks read the fields set at the start of convertPage, so they are only meaningful during
 * that call.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.Text.msStringBuilder;
import com.aspose.words.CssSavingArgs;
import com.aspose.words.FontSavingArgs;
import com.aspose.words.HtmlSaveOptions;
import com.aspose.words.ImageSavingArgs;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.WordsStylesPrefixAppender;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class EmailToResponsiveHtmlConverter extends ToHtmlConverter
{
    private final EmailDocument                mDocument = documentAs(EmailDocument.class);
    /**
     * Page being converted; the saving callbacks read it because the library passes them no page
     * number.
     */
    private       int                          _currentPageNumber;
    private       Resource                     _stylesResource;
    /**
     * Receives the stylesheet the library writes through cssSaving; updateAndSaveStyles reads it
     * back after the save.
     */
    private       ByteArrayStream              _styleResourceStream;
    private       String                       _currentCssClassPrefix;
    /**
     * Maps each generated resource file name to its URL; the image and font callbacks fill it, and
     * it is applied to both the HTML and the CSS.
     */
    private       Map<String, String>          _resourceNameToResourceUrlMap;

    public EmailToResponsiveHtmlConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    public EmailDocument getDocument()
    {
        return mDocument;
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination)
    {
        // Every page-scoped field is replaced before the save, so names, URLs and styles from an
        // earlier page do not carry into this one.
        _currentPageNumber = pageNumber;
        _styleResourceStream = new ByteArrayStream();
        _stylesResource = createResource(".css", false);
        _currentCssClassPrefix = getCssClassPrefix(pageNumber);
        this._resourceNameToResourceUrlMap = new HashMap<>();
        try
        {
            // The resources close in reverse order: page stream, then holder, then counter; the
            // holder is given releaseResourceStream as its callback.
            try (ResourceCounter resourceCounter = new ResourceCounter())
            {
                try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream))
                {
                    try (ByteArrayStream pageStream = new ByteArrayStream())
                    {
                        HtmlSaveOptions saveOptions = getSaveOptions(pageNumber, resourceHolder, resourceCounter);
                        // The library invokes imageSaving, fontSaving and cssSaving while this
                        // save runs, so the URL map and the style stream are complete once it
                        // returns.
                        getDocument().getInstance().save(pageStream, saveOptions);

                        // The HTML and the styles are rewritten with the same map; both steps must
                        // come after the save that fills it.
                        updateAndWriteHtml(pageStream.createAutoCloseableInputStream(), destination, this._resourceNameToResourceUrlMap);

                        updateAndSaveStyles(_resourceNameToResourceUrlMap, resourceHolder);
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Any failure on the page is logged and rethrown as a BelvoVioException.
            ViewerLogger.error(exception, "57693d366c50 - {}", exception.getMessage());
            throw new BelvoVioException(exception);
        }
    }

    private void updateAndWriteHtml(InputStream pageStream, OutputStream destination, Map<String, String> resourceNameToResourceUrlMap)
    {
        String html = StreamUtils.safeReadAsString(pageStream);
        html = updateResourceUrls(html, resourceNameToResourceUrlMap);
        StringUtils.writeToStream(html, destination);
    }

    /**
     * Ties every saved resource to this page: the class prefix, font export unless fonts are
     * excluded, the three callbacks, and a stylesheet file name equal to the CSS resource's URL,
     * so the HTML refers to the stylesheet by that URL.
     */
    private HtmlSaveOptions getSaveOptions(int pageNumber, ResourceHolder resourceHolder, ResourceCounter resourceCounter)
    {
        final String cssUrl = getResourceUrl(pageNumber, _stylesResource);
        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        saveOptions.setCssClassNamePrefix(_currentCssClassPrefix);
        saveOptions.setExportFontResources(!_options.isExcludeFonts());
        saveOptions.setImageSavingCallback(imageSavingArgs -> imageSaving(imageSavingArgs, resourceHolder, resourceCounter));
        saveOptions.setFontSavingCallback(fontSavingArgs -> fontSaving(fontSavingArgs, resourceHolder, resourceCounter));
        saveOptions.setCssSavingCallback(cssSavingArgs -> cssSaving(cssSavingArgs, resourceHolder));
        saveOptions.setCssStyleSheetType(2);
        saveOptions.setCssStyleSheetFileName(cssUrl);

        return saveOptions;
    }

    public final void imageSaving(ImageSavingArgs args, ResourceHolder resourceHolder, ResourceCounter resourceCounter)
    {
        // The extension comes from the library's suggested name, for example ".png", and the
        // counter's index for it makes the resource name distinct.
        final String extension = Path.getExtension(args.getImageFileName());
        int index = resourceCounter.add(extension);
        Resource resource = createResource(extension, index, false);
        OutputStream stream = getResourceStream(_currentPageNumber, resource);
        String url = getResourceUrl(_currentPageNumber, resource);

        resourceHolder.add(_currentPageNumber, resource, stream);

        // The generated file name is what the library writes into the HTML; updateResourceUrls
        // later swaps it for this URL.
        _resourceNameToResourceUrlMap.put(resource.getFileName(), url);
        // The image bytes go straight into the resource stream; keeping it open stops the library
        // from closing a stream the holder still tracks.
        args.setImageStream(stream);

        try
        {
            // A failure while setting the file name is logged and rethrown as a BelvoVioException,
            // which ends the page conversion.
            args.setImageFileName(resource.getFileName());
        }
        catch (Exception exception)
        {
            ViewerLogger.error(exception, "a56ad9e09a3a - {}", exception.getMessage());
            throw new BelvoVioException(exception);
        }

        args.setKeepImageStreamOpen(true);
    }

    public final void cssSaving(CssSavingArgs args, ResourceHolder resourceHolder)
    {
        // The CSS goes to the in-memory style stream rather than the final resource, so it can be
        // prefixed and rewritten before saveStyles writes it.
        resourceHolder.add(_currentPageNumber, _stylesResource, _styleResourceStream);

        args.setCssStream(_styleResourceStream);
        args.setKeepCssStreamOpen(true);
    }

    public final void fontSaving(FontSavingArgs args, ResourceHolder resourceHolder, ResourceCounter resourceCounter)
    {
        String extension = Path.getExtension(args.getFontFileName());
        int index = resourceCounter.add(extension);
        // Uses the same naming, stream and URL mapping as imageSaving, except that createResource
        // gets true as its third argument where images pass false.
        Resource resource = createResource(extension, index, true);
        OutputStream stream = getResourceStream(_currentPageNumber, resource);
        String url = getResourceUrl(_currentPageNumber, resource);

        resourceHolder.add(_currentPageNumber, resource, stream);
        _resourceNameToResourceUrlMap.put(resource.getFileName(), url);

        args.setFontStream(stream);
        try
        {
            args.setFontFileName(resource.getFileName());
        }
        catch (Exception exception)
        {
            ViewerLogger.error(exception, "f4a2a66d4d91 - {}", exception.getMessage());
            throw new BelvoVioException(exception);
        }
        args.setKeepFontStreamOpen(true);
    }

    private void saveStyles(String styles, ResourceHolder resourceHolder)
    {
        // Opens a new resource stream for the styles resource, writes the finished CSS into it and
        // registers it with the holder.
        OutputStream stream = getResourceStream(_currentPageNumber, _stylesResource);
        StringUtils.writeToStream(styles, stream);
        resourceHolder.add(_currentPageNumber, _stylesResource, stream);
    }

    private String updateResourceUrls(String html, Map<String, String> resourceNameToResourceUrlMap)
    {
        // Replaces every occurrence of each generated file name with its URL; HashMap iteration
        // gives no fixed order between entries.
        msStringBuilder builder = new msStringBuilder(html);

        for (Map.Entry<String, String> entry : resourceNameToResourceUrlMap.entrySet())
        {
            builder.replace(entry.getKey(), entry.getValue());
        }

        return builder.toString();
    }

    private void updateAndSaveStyles(Map<String, String> resourceNameToResourceUrlMap, ResourceHolder resourceHolder)
    {
        // Reads what cssSaving captured, so this has to run after the save has finished.
        String styles = _styleResourceStream.toString();
        String prefix = _currentCssClassPrefix;
        // Applies the page's CSS class prefix through WordsStylesPrefixAppender, then swaps
        // resource names for URLs, as is done for the HTML.
        styles = new WordsStylesPrefixAppender().appendPrefix(styles, prefix);
        styles = updateResourceUrls(styles, resourceNameToResourceUrlMap);
        saveStyles(styles, resourceHolder);
    }
}
