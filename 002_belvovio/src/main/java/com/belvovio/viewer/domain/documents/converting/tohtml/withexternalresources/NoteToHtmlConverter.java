package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.note.CssSavingArgs;
import com.aspose.note.FontSavingArgs;
import com.aspose.note.HtmlSaveOptions;
import com.aspose.note.ICssSavingCallback;
import com.aspose.note.IFontSavingCallback;
import com.aspose.note.IImageSavingCallback;
import com.aspose.note.ImageSavingArgs;
import com.aspose.note.ResourceSavingArgs;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.NoteDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.utils.NoteHelper;
import com.belvovio.viewer.interfaces.ReleaseResourceStream;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Represents engine responsible to convert NOTE document to HTML.
 */
public class NoteToHtmlConverter extends ToHtmlConverter implements ICssSavingCallback, IFontSavingCallback, IImageSavingCallback {

    /**
     * The instance of Note document.
     */
    private final NoteDocument mDocument = documentAs(NoteDocument.class);

    /**
    Current page number for conversion
    */
    private int _currentPageNumber;

    /**
    Resource counter
    */
    private ResourceCounter _resourceCounter;

    /**
    Resource holder
    */
    private ResourceHolder _resourceHolder;

    /**
     * Initializes a new instance of the <see cref="NoteToHtmlConverter"/> class.
     *
     * @param document The document.
     * @param options All options for view.
     */
    public NoteToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    /**
     * Gets the instance of Note document.
     *
     * @return Instance of Note document.
     */
    public NoteDocument getDocument() {
        return mDocument;
    }

    /**
     * Converts document page by page number and writes result to destination stream.
     *
     * @param pageNumber  The page number.
     * @param destination The destination stream.
     */
    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Stored in a field because the saving callbacks receive no page number and read it while
        // save runs.
        _currentPageNumber = pageNumber;
        // A new counter and holder per page, so part numbers restart for each page and no streams
        // carry over from the previous page.
        _resourceCounter = new ResourceCounter();
        _resourceHolder = new ResourceHolder(new ReleaseResourceStream() {
            @Override
            public void invoke(int pageNumber, Resource resource, OutputStream resourceStream) {
                NoteToHtmlConverter.this.releaseResourceStream(pageNumber, resource, resourceStream);
            }
        });
        try {
            HtmlSaveOptions saveOptions = getSaveOptions(pageNumber);
            getDocument().getInstance().save(destination, saveOptions);
        } catch (IOException e) {
            ViewerLogger.error(e, "70bd17f8abc7 - {}", e.getMessage());
            throw new BelvoVioException(e);
        } finally {
            // In finally, so the holder is disposed even when saving throws.
            _resourceHolder.dispose();
        }
    }

    /**
     * Creates save options to render specified page.
     *
     * @param pageNumber The page number.
     * @return <see cref="HtmlSaveOptions" />.
     **/
    private HtmlSaveOptions getSaveOptions(int pageNumber) {
        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        // pageNumber is 1-based and PageIndex is 0-based: page 3 saves exactly one page at index
        // 2.
        saveOptions.setPageCount(1);
        saveOptions.setPageIndex(pageNumber - 1);
        saveOptions.setFontsSubsystem(NoteHelper.getFontsSubSystem(_options.getDefaultFontName()));
        saveOptions.setFontFaceTypes(1);
        saveOptions.setExportCss(1);
        saveOptions.setExportImages(1);
        saveOptions.setCssSavingCallback(this);
        saveOptions.setImageSavingCallback(this);
        // The font callback is registered only when fonts are exported, so fontSaving is never
        // called while fonts are excluded.
        if (_options.isExcludeFonts()) {
            saveOptions.setExportFonts(0);
        } else {
            saveOptions.setExportFonts(1);
            saveOptions.setFontSavingCallback(this);
        }
        return saveOptions;
    }

    /**
     * Saves css into the provided stream.
     *
     * @param args The <see cref="CssSavingArgs" /> instance containing the event data.
     */
    public final void cssSaving(CssSavingArgs args) {
        // CSS and images are saved as not nested; only fonts pass true.
        saveResource(args, false);
    }

    /**
     * Saves font into the provided stream.
     *
     * @param args The <see cref="FontSavingArgs" /> instance containing the event data.
     */
    public final void fontSaving(FontSavingArgs args) {
        saveResource(args, true);
    }

    /**
     * Saves image into the provided stream.
     *
     * @param args The <see cref="ImageSavingArgs" /> instance containing the event data.
     */
    public final void imageSaving(ImageSavingArgs args) {
        saveResource(args, false);
    }

    /**
     * Saves a resource from <see cref="ResourceSavingArgs" /> into an external stream through the content stream.
     *
     * @param args     Event args.
     * @param isNested Indicates is resource nested to HTML page or not.
     */
    private void saveResource(ResourceSavingArgs args, boolean isNested) {
        // Lowercasing lets the counter treat "Logo.PNG" and "logo.png" as the same extension,
        // ".png".
        String extension = Path.getExtension(StringExtensions.toLower(args.getFileName()));
        int partNumber = _resourceCounter.add(extension);

        Resource resource = createResource(extension, partNumber, isNested);
        OutputStream resourceStream = getResourceStream(_currentPageNumber, resource);
        String resourceUrl = getResourceUrl(_currentPageNumber, resource);

        _resourceHolder.add(_currentPageNumber, resource, resourceStream);

        // The stream is not kept open, so closing it is what triggers the copy. Until then the
        // content sits in memory.
        args.setKeepStreamOpen(false);
        args.setStream(new ByteArrayOutputStream() {
            private final OutputStream mOutputStream = resourceStream;

            @Override
            public void close() throws IOException {
                // Bytes reach the resource stream only here, all in one write.
                mOutputStream.write(toByteArray());
                super.close();
            }
        });
        args.setUri(resourceUrl);
    }
}
