/*
 * Renders one or more slides of a presentation to HTML and sends images, fonts and other linked
 * files to external resource streams. convertPage stores the page number and CSS class prefix in
 * fields, opens a per-call ResourceCounter and ResourceHolder, and calls save. save builds
 * HtmlOptions and hands them to the presentation's save call. During that save, the resource
 * controller and the responsive formatter call back into this object and read those two fields.
 * Both fields must therefore be set before save runs, and they describe only the conversion in
 * progress.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.slides.HtmlFormatter;
import com.aspose.slides.HtmlOptions;
import com.aspose.slides.IHtmlFormatter;
import com.aspose.slides.IHtmlFormattingController;
import com.aspose.slides.ILinkEmbedController;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SlidesDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters.EmbedFontsFormatter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters.ExcludeFontsFormatter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters.FixedHtmlFormatter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slideshtmlformatters.ResponsiveHtmlFormatter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.utils.slidesresourcecontrollers.ExternalResourcesController;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;

public class SlidesToHtmlConverter extends ToHtmlConverter {
    /**
     * Converted document.
     */
    private final SlidesDocument mDocument;
    private int _currentPageNumber;
    private String _currentCssClassPrefix;

    public SlidesToHtmlConverter(final IDocument doc, final HtmlViewOptions options) {
        super(doc, options);
        mDocument = documentAs(SlidesDocument.class);
    }

    public SlidesDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convertPage(final int pageNumber, final OutputStream destination) {
        _currentPageNumber = pageNumber;
        _currentCssClassPrefix = getCssClassPrefix(pageNumber);
        // The document returns an index, and adding one turns it into the number passed to save;
        // for example, an index of 0 gives 1.
        final int visiblePageNumber = getDocument().getVisiblePageIndex(pageNumber) + 1;
        // Both objects live for one page: resource numbering restarts on each call. The holder is
        // given releaseResourceStream as its release callback, and both are closed when save
        // returns or throws.
        try (final ResourceCounter resourceCounter = new ResourceCounter();
             final ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream)) {
            this.save(destination, resourceCounter, resourceHolder, visiblePageNumber);
        }
    }

    private void save(final OutputStream stream, final ResourceCounter resourceCounter,
                      final ResourceHolder resourceHolder, final int pageNumber) {
        // By default only the requested page is saved; in single-page mode every page number of
        // the document goes into one output stream, and the visible page number is not used.
        int[] pageNumbers = new int[]{pageNumber};
        if (_options.isForSinglePage()) {
            pageNumbers = mDocument.getAllPageNumbers();
        }
        final HtmlOptions saveOptions = this.getSaveOptions(resourceCounter, resourceHolder);
        // 13 is the HTML save format
        getDocument().getInstance().save(stream, pageNumbers, 13, saveOptions);
    }

    private HtmlOptions getSaveOptions(final ResourceCounter resourceCounter, final ResourceHolder resourceHolder) {
        // The controller is built from the counter and holder of this call, so resources created
        // during the save are numbered and registered for this page only.
        final HtmlOptions saveOptions = new HtmlOptions(this.createResourceController(resourceCounter, resourceHolder));
        saveOptions.setHtmlFormatter(this.createCustomFormatter());
        saveOptions.setShowHiddenSlides(true);
        saveOptions.setDefaultRegularFont(_options.getDefaultFontName());
        saveOptions.setPicturesCompression(_options.getPresentationOptions().getResolution().getSlidesPicturesResolution());

        // Comment and note layout is changed only when the view options ask for it; otherwise the
        // library defaults remain.
        if (_options.isRenderComments()) {
            saveOptions.getNotesCommentsLayouting().setCommentsPosition(2);
            saveOptions.getNotesCommentsLayouting().setShowCommentsByNoAuthor(true);
        }
        if (_options.isRenderNotes()) {
            saveOptions.getNotesCommentsLayouting().setNotesPosition(1);
        }
        if (_options.isRenderResponsive()) {
            saveOptions.setSvgResponsiveLayout(true);
        }

        return saveOptions;
    }

    /**
     * Creates and returns resource controller which provides files, for example, images.
     *
     * @param resourceCounter index of a resource which we required. Also this variable generates its number.
     * @param resourceHolder  provide stream where you can store images
     * @return Interface of the component that provides the URI for linked objects (images, svg, fonts) into HTML.
     */
    private ILinkEmbedController createResourceController(final ResourceCounter resourceCounter,
                                                          final ResourceHolder resourceHolder) {
        // The controller gets three callbacks: one creates a Resource seeded by the counter, one
        // resolves its URL for the current page, and one opens its stream and registers it with
        // the holder.
        return new ExternalResourcesController(
                (resourceExt, nested) -> this.getResource(resourceExt, resourceCounter, nested),
                this::getResourcePath,
                resource -> this.getResourceStream(resource, resourceHolder));
    }

    /**
     * Creates the HTML formatter depending on the responsive and font options.
     *
     * @return Interface of the component that formats an HTML slide.
     */
    private IHtmlFormatter createCustomFormatter() {

        // The responsive formatter receives a supplier rather than a string, so it reads the
        // prefix when it formats, after convertPage has set it. Either layout formatter is then
        // wrapped by a font formatter that drops all fonts or embeds all but the excluded ones.
        IHtmlFormattingController htmlFormatter = _options.isRenderResponsive()
                ? new ResponsiveHtmlFormatter(() -> this.getCssClassPrefix())
                : new FixedHtmlFormatter();
        IHtmlFormattingController fontsFormatter = _options.isExcludeFonts()
                ? new ExcludeFontsFormatter(htmlFormatter)
                : new EmbedFontsFormatter(htmlFormatter, _options.getFontsToExclude());

        return HtmlFormatter.createCustomFormatter(fontsFormatter);
    }

    private Resource getResource(String extension, ResourceCounter resourceCounter, boolean nested) {
        // The counter's return value for this extension becomes the filename seed of the new
        // resource.
        return this.createResource(extension, resourceCounter.add(extension), nested);
    }

    private OutputStream getResourceStream(final Resource resource, final ResourceHolder resourceHolder) {
        // The stream is opened under the current page and stays open for the library to write
        // into. The holder keeps it so that it is released later through releaseResourceStream.
        final OutputStream stream = this.getResourceStream(_currentPageNumber, resource);
        resourceHolder.add(_currentPageNumber, resource, stream);

        return stream;
    }

    private String getCssClassPrefix() {
        return _currentCssClassPrefix;
    }

    private String getResourcePath(Resource resource) {
        return this.getResourceUrl(this._currentPageNumber, resource);
    }
}
