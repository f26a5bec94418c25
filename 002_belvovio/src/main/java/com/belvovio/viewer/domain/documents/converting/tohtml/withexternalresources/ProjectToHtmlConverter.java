package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.tasks.CssSavingArgs;
import com.aspose.tasks.FontSavingArgs;
import com.aspose.tasks.HtmlSaveOptions;
import com.aspose.tasks.ImageSavingArgs;
import com.aspose.tasks.ResourceSavingArgs;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.TasksDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceCounter;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.ResourceHolder;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;

import java.io.OutputStream;
import java.util.ArrayList;

/**
* Represents engine responsible to convert Microsoft Project document to HTML.
 */
public class ProjectToHtmlConverter extends ToHtmlConverter {
    /**
    The instance of document
     */
    private final TasksDocument mDocument = documentAs(TasksDocument.class);

    /**
    Current page number for conversion
     */
    private int _currentPageNumber;

    /**
    Current page css class prefix
     */
    private String _currentCssClassPrefix;

    /**
    Initializes a new instance of the <see cref="ProjectToHtmlConverter"/> class.

     @param document The document.
     @param options All options for view.
     */
    public ProjectToHtmlConverter(IDocument document, HtmlViewOptions options) {
        super(document, options);
    }

    /**
     * Gets the instance of document.
     *
     * @return Document instance.
     */
    public TasksDocument getDocument() {
        return mDocument;
    }

    /**
     * Converts document page by page number and writes result to destination stream.
     *
     * @param pageNumber The page number.
     * @param destination The destination stream.
     */
    @Override
    public void convertPage(int pageNumber, OutputStream destination) {
        // Both values are computed once per page and read by the callbacks during save.
        _currentPageNumber = pageNumber;
        _currentCssClassPrefix = getCssClassPrefix(pageNumber);
        // No exception translation here: save failures propagate after the holder and counter are
        // closed in reverse order.
        try (ResourceCounter resourceCounter = new ResourceCounter()) {
            try (ResourceHolder resourceHolder = new ResourceHolder(this::releaseResourceStream)) {
                HtmlSaveOptions saveOptions = getSaveOptions(pageNumber, resourceHolder, resourceCounter);
                getDocument().getInstance().save(destination, saveOptions);
            }
        }
    }

    /**
     * Creates save options to rendering specified page.
     *
     * @param pageNumber The page number.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     * @return The save options to rendering specified page.
     */
    private HtmlSaveOptions getSaveOptions(int pageNumber, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        HtmlSaveOptions saveOptions = new HtmlSaveOptions();
        // The list starts empty and is filled at the end with only the requested page.
        saveOptions.setPages(new ArrayList<>());
        saveOptions.setIncludeProjectNameInPageHeader(false);
        saveOptions.setIncludeProjectNameInTitle(false);
        saveOptions.setPageSize(getDocument().getPageSize());
        saveOptions.setTimescale(getDocument().getTimeScale());
        saveOptions.setReduceFooterGap(true);
        saveOptions.setStartDate(getDocument().getRenderFromDate());
        saveOptions.setEndDate(getDocument().getRenderToDate());
        saveOptions.setFontFaceTypes(1);
        saveOptions.setExportCss(1);
        saveOptions.setExportImages(1);

        // The font callback is registered only when fonts are exported.
        if (_options.isExcludeFonts()) {
            saveOptions.setExportFonts(0);
        } else {
            saveOptions.setFontSavingCallback(args -> fontSaving(args, resourceHolder, resourceCounter));
            saveOptions.setExportFonts(1);
        }

        saveOptions.setCssSavingCallback(args -> cssSaving(args, resourceHolder, resourceCounter));
        saveOptions.setImageSavingCallback(args -> imageSaving(args, resourceHolder, resourceCounter));

        // A named default font also turns off the project default font, so the named font is used.
        // With no name, the project settings stay unchanged.
        if (!StringExtensions.isNullOrEmpty(_options.getDefaultFontName())) {
            saveOptions.setDefaultFontName(_options.getDefaultFontName());
            saveOptions.setUseProjectDefaultFont(false);
        }
        // The same prefix computed in convertPage, so every resource of this page shares it.
        saveOptions.setCssStylePrefix(_currentCssClassPrefix);
        saveOptions.getPages().clear();
        // Unlike the Note converter, pageNumber is passed as is, with no shift to a 0-based index.
        saveOptions.getPages().add(pageNumber);
        return saveOptions;
    }

    /**
     * Saves css into the provided stream.
     * @param args The <see cref="CssSavingArgs" /> instance containing the event data.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     */
    public final void cssSaving(CssSavingArgs args, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        resourceSaving(args, false, resourceHolder, resourceCounter);
    }

    /**
     * Saves font into the provided stream.
     * @param args The <see cref="FontSavingArgs" /> instance containing the event data.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     */
    public final void fontSaving(FontSavingArgs args, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        resourceSaving(args, true, resourceHolder, resourceCounter);
    }

    /**
     * Saves image into the provided stream.
     * @param args The <see cref="ImageSavingArgs" /> instance containing the event data.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     */
    public final void imageSaving(ImageSavingArgs args, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        // Only names ending exactly in ".svg" are not nested. The check is case-sensitive, so
        // "a.SVG" is treated as nested.
        boolean isNested = !args.getFileName().endsWith(".svg");
        resourceSaving(args, isNested, resourceHolder, resourceCounter);
    }

    /**
     * Saves a resource from <see cref="ResourceSavingArgs" /> into an external stream.
     * @param args Event args.
     * @param isNested Identifies resource is embedded into html or not.
     * @param resourceHolder The resource holder.
     * @param resourceCounter The resource counter.
     */
    private void resourceSaving(ResourceSavingArgs args, boolean isNested, ResourceHolder resourceHolder, ResourceCounter resourceCounter) {
        // The extension keeps its original case; "A.PNG" and "a.png" are counted under different
        // keys.
        String extension = Path.getExtension(args.getFileName());
        int partNumber = resourceCounter.add(extension);
        Resource resource = createResource(extension, partNumber, isNested);
        OutputStream resourceStream = getResourceStream(_currentPageNumber, resource);
        String resourceUrl = getResourceUrl(_currentPageNumber, resource);
        resourceHolder.add(_currentPageNumber, resource, resourceStream);
        // The resource stream is handed over directly, with no buffer. Keeping it open leaves
        // closing to the holder it was registered with.
        args.setStream(resourceStream);
        args.setKeepStreamOpen(true);
        args.setUri(resourceUrl);
    }
}
