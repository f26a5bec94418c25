package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.GC;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.msStringBuilder;
import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.PngDevice;
import com.belvovio.foundation.domain.DocumentType;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.documents.utils.ArchiveDocumentPage;
import com.belvovio.viewer.domain.documents.utils.ArchiveDocumentSaverContext;
import com.belvovio.viewer.domain.documents.utils.ArchivePathUtil;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.domain.documents.utils.FileFormat;
import com.belvovio.viewer.domain.documents.utils.PatientWordsResourceLoader;
import com.belvovio.viewer.domain.documents.utils.sorting.NaturalArchiveEntrySorter;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.ArchiveOptions;
import com.belvovio.viewer.options.FileName;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StringUtils;

import java.awt.Dimension;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Base class for viewing all types of archived documents
 */
public abstract class ArchiveDocumentSaver implements Closeable {
    protected static final char PATH_DELIMITER = '/';
    // template html for a licensed viewer
    private static final FromResourceLoader HTML_TEMPLATE_LICENSED = new FromResourceLoader("ADS_HTML_TEMPLATE") {
        @Override
        protected Class<?> getContext() {
            return ArchiveDocumentSaver.class;
        }

        @Override
        protected String postProcess(String value) {
            return value.replace("!!!REPLACE!!!", "");
        }
    };
    // template html for a trial viewer
    private static final FromResourceLoader HTML_TEMPLATE_TRIAL = new FromResourceLoader("ADS_HTML_TEMPLATE") {
        @Override
        protected Class<?> getContext() {
            return ArchiveDocumentSaver.class;
        }

        @Override
        protected String postProcess(String value) {
            return value.replace("!!!REPLACE!!!", "<div style=\"color:red;font-size:10pt;font-family:Arial\">{trial-message}</div>");
        }
    };
    private static final String SINGLE_PAGE_STYLES = " .gdv-attach-item[visible]{display:block;} .gdv-attach-item{ display:none; } .gdv-inline-div{ display:inline-block;} .gdv-pointer { cursor: pointer;} ";
    // items per page when rendering into images
    private final int ITEMS_PER_IMAGE_DEFAULT = 16;
    // current items count on page
    private int _currentItemsOnPage = ITEMS_PER_IMAGE_DEFAULT;
    protected final String _sourceFileName;
    protected final LoadOptions _loadOptions;
    protected final ILogger _logger;
    // current path in archive
    private String _folderName;
    // all pages
    private List<ArchiveDocumentPage> _pages;
    // previous path in archive
    private String _lastFolderName;
    private ArchiveDocumentSaverContext _archiveDocumentSaverContext;
    private Path _archivePath;

    /**
     * Initializes a new instance of the {@link ArchiveDocumentSaver} class.
     *
     * @param inputStream Archive content.
     */
    protected ArchiveDocumentSaver(InputStream inputStream, String sourceFileName, String folderName, LoadOptions loadOptions,
                                   ILogger logger) {
        if (folderName == null)
            throw new IllegalArgumentException("folderName");
        try {
            Path tempDirectory = Files.createTempDirectory("gv_");
            Path tempFilePath = tempDirectory.resolve(sourceFileName);
            _archivePath = tempFilePath;
            Files.copy(inputStream, tempFilePath, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            ViewerLogger.error(e, "2183ce6b1a7e - Can't create temp file of archive in system temp directory");
            // A copy that fails part way, e.g. on a truncated compressed stream, leaves no temp file.
            close();
            throw new BelvoVioViewerException(e);
        }
        _sourceFileName = sourceFileName;
        setFolderName(folderName);
        _loadOptions = loadOptions;
        _logger = logger;
        setArchiveDocumentSaverContext(new ArchiveDocumentSaverContext());
    }

    protected static long getStreamSizeReadingIt(InputStream inputStream) throws IOException {
        long size = 0;
        byte[] data = new byte[512];
        int count;
        while ((count = inputStream.read(data)) != -1) {
            size += count;
        }
        return size;
    }

    private String getHtmlTemplate() {
        return ViewerLicense.isLicensed()
                ? HTML_TEMPLATE_LICENSED.get()
                : HTML_TEMPLATE_TRIAL.get().replace("{trial-message}", ViewerLicense.getTrialMessage());
    }

    protected List<ArchiveDocumentPage> getPages() {
        return _pages;
    }

    protected void setPages(List<ArchiveDocumentPage> pages) {
        _pages = pages;
    }

    private int getCurrentItemsOnPage() {
        return _currentItemsOnPage;
    }

    private String getLastFolderName() {
        return _lastFolderName;
    }

    private void setLastFolderName(String value) {
        _lastFolderName = value;
    }

    private ArchiveDocumentSaverContext getArchiveDocumentSaverContext() {
        return _archiveDocumentSaverContext;
    }

    private void setArchiveDocumentSaverContext(ArchiveDocumentSaverContext value) {
        _archiveDocumentSaverContext = value;
    }

    protected Path getArchivePath() {
        return _archivePath;
    }

    /**
     * Gets the current folder path in the archive.
     */
    public final String getFolderName() {
        return _folderName;
    }

    public final void setFolderName(String value) {
        _folderName = value;
    }

    /**
     * Get all entries matching current folder.
     *
     * @return List of archive entries.
     */
    public List<ArchiveEntry> getEntriesToRender() {
        List<ArchiveEntry> entries = getAllEntries();

        // All archive
        if (StringExtensions.isNullOrEmpty(getFolderName())) {
            return entries;
        }

        // Given folder
        ArchiveEntry folder = ArchiveEntry.createFolder(getFolderName());
        if (!entries.contains(folder)) {
            throw new IllegalArgumentException(ErrorMessages.createFolderNotFoundError(getFolderName()));
        }
        return filterEntries(entries, folder);
    }

    /**
     * Get all entries of the archive.
     *
     * @return List of archive entries.
     */
    protected abstract List<ArchiveEntry> getAllEntries();

    /**
     * Get sorted entries to render.
     *
     * @return List of sorted archive entries.
     */
    protected List<ArchiveEntry> getSortedEntriesToRender() {
        List<ArchiveEntry> entriesToRender = getEntriesToRender();

        // sort them..
        List<ArchiveEntry> sortedEntriesToRender = new ArrayList<ArchiveEntry>();

        // we'll create a current source folder..
        ArchiveEntry currentBaseFolder = StringExtensions.isNullOrEmpty(getFolderName())
                ? ArchiveEntry.ROOT
                : ArchiveEntry.createFolder(getFolderName());

        // now we'll take this folder item by item and sort folders
        // first, then files
        processFoldersRecursive(currentBaseFolder, entriesToRender, sortedEntriesToRender);

        return sortedEntriesToRender;
    }

    /**
     * Recursively processes folders and sorts entries.
     *
     * @param currentBaseFolder   Current base folder.
     * @param entriesToRender     List of entries to render.
     * @param sortedEntries Sorted entries.
     */
    private void processFoldersRecursive(
            ArchiveEntry currentBaseFolder,
            List<ArchiveEntry> entriesToRender,
            List<ArchiveEntry> sortedEntries) {
        // Get the folders and files in the current folder
        List<ArchiveEntry> currentFolderEntries = EnumerableUtils.toList(EnumerableUtils.where(entriesToRender, x -> Objects.equals(x.getBaseFolder(), currentBaseFolder)));
        currentFolderEntries = new NaturalArchiveEntrySorter().sort(currentFolderEntries);

        sortedEntries.addAll(currentFolderEntries);

        // Process the current folders subfolders
        for (ArchiveEntry entry : currentFolderEntries) {
            if (entry.isFolder()) {
                processFoldersRecursive(entry, entriesToRender, sortedEntries);
            }
        }

    }

    /**
     * Gets the list of files.
     *
     * @return Returns document file paths.
     */
    public abstract List<ArchiveEntry> getFiles();

    /**
     * Saves archive entry with specified file name to stream.
     *
     * @param fileName     File name.
     * @param outputStream Output stream to save the file.
     */
    public abstract Result saveFile(String fileName, OutputStream outputStream);

    /**
     * Get page count for specified items per page count.
     *
     * @param itemsPerPage  The number of items per page.
     * @param folderToRender The folder to render.
     * @return Pages count.
     */
    public int getPagesCount(int itemsPerPage, String folderToRender, boolean isForHtmlView) {
        int resultItemsPerPage = isForHtmlView ? itemsPerPage : ITEMS_PER_IMAGE_DEFAULT;
        // load pages items
        loadPagesIfArchiveSaveOptionsChanged(resultItemsPerPage, folderToRender);

        return getPages().size();
    }

    /**
     * Load pages if ArchiveSaveOptions changed.
     *
     * @param itemsPerPage The number of items per page.
     * @param folderName   Rendered folder name.
     */
    private void loadPagesIfArchiveSaveOptionsChanged(int itemsPerPage, String folderName) {
        if (getCurrentItemsOnPage() != itemsPerPage
                || getPages() == null
                || getPages().isEmpty()
                || !Objects.equals(folderName, getLastFolderName())) {
            loadPages(itemsPerPage);
        }
    }

    private void setCurrentFolderInContext() {
        // we'll create a current source folder..
        getArchiveDocumentSaverContext().setCurrentBaseFolderEntry(
                StringExtensions.isNullOrEmpty(getFolderName()) ? ArchiveEntry.ROOT : ArchiveEntry.createFolder(getFolderName()));
    }

    /**
     * Load pages items.
     *
     * @param itemsPerPage The number of items per page.
     */
    private void loadPages(int itemsPerPage) {
        initializePages();
        List<ArchiveEntry> sortedEntriesToRender = getSortedEntriesToRender();
        int entriesAdded = 0;

        setCurrentFolderInContext();

        for (ArchiveEntry entry : sortedEntriesToRender) {
            if (!getArchiveDocumentSaverContext().getCurrentBaseFolderEntry().equals(entry.getBaseFolder())) {
                addArchivePageAndUpdateContext(entry);
            }

            getArchiveDocumentSaverContext().getCurrentArchiveDocumentPage().getEntries().add(entry);
            entriesAdded++;

            if (getArchiveDocumentSaverContext().getCurrentArchiveDocumentPage().getEntries().size() >= itemsPerPage
                    && entriesAdded < sortedEntriesToRender.size()) {
                addPage(getArchiveDocumentSaverContext().getCurrentArchiveDocumentPage(),
                        getArchiveDocumentSaverContext().getCurrentBaseFolderEntry());
                getArchiveDocumentSaverContext().setCurrentArchiveDocumentPage(new ArchiveDocumentPage());
            }

            if (getArchiveDocumentSaverContext().getCurrentArchiveDocumentPage().getEntries().size() > itemsPerPage
                    || entriesAdded == sortedEntriesToRender.size()) {
                addArchivePageAndUpdateContext(entry);
            }

            boolean any = EnumerableUtils.any(sortedEntriesToRender, x -> Objects.equals(x.getBaseFolder(), entry));
            if (entry.isFolder() && !any) {
                ArchiveDocumentPage emptyFolderPage = new ArchiveDocumentPage();
                emptyFolderPage.setFolderPath(entry.getPath());
                getArchiveDocumentSaverContext().getEmptyFoldersPages().add(emptyFolderPage);
                // add page for single empty folder
                if (entriesAdded == sortedEntriesToRender.size()) {
                    getPages().add(emptyFolderPage);
                }
            }
        }

        // add page for root empty folder
        if (getPages().isEmpty()) {
            ArchiveEntry rootArchiveEntry = ArchiveEntry.ROOT;
            ArchiveDocumentPage emptyFolderPage = new ArchiveDocumentPage();
            emptyFolderPage.setFolderPath(rootArchiveEntry.getPath());
            getPages().add(emptyFolderPage);
        }

        // Set last folder name after load pages to check what folder to render
        setLastFolderName(getFolderName());
        _currentItemsOnPage = itemsPerPage;
    }

    private void addArchivePageAndUpdateContext(ArchiveEntry entry) {
        addPage(getArchiveDocumentSaverContext().getCurrentArchiveDocumentPage(),
                getArchiveDocumentSaverContext().getCurrentBaseFolderEntry());
        getArchiveDocumentSaverContext().setCurrentArchiveDocumentPage(new ArchiveDocumentPage());
        getArchiveDocumentSaverContext().setCurrentBaseFolderEntry(entry.getBaseFolder());
        addEmptyFoldersPages();
        getArchiveDocumentSaverContext().getEmptyFoldersPages().clear();
    }

    private void addEmptyFoldersPages() {
        for (ArchiveDocumentPage item : getArchiveDocumentSaverContext().getEmptyFoldersPages()) {
            getPages().add(item);
        }
    }

    private void initializePages() {
        if (getPages() == null) {
            setPages(new ArrayList<>());
        } else {
            getPages().clear();
        }
    }

    /**
     * Add page to pages list.
     *
     * @param archiveDocumentPage Archive document page.
     * @param currentBaseFolder   Base folder.
     */
    private void addPage(ArchiveDocumentPage archiveDocumentPage, ArchiveEntry currentBaseFolder) {
        archiveDocumentPage.setFolderPath(PATH_DELIMITER + (currentBaseFolder == null ? "/" : currentBaseFolder.getPath()));
        getPages().add(archiveDocumentPage);
    }

    /**
     * Get all archive folder list.
     *
     * @return Folders array.
     */
    public final List<String> getFolders() {
        List<String> folders = new ArrayList<>();
        for (ArchiveEntry entry : getSortedEntriesToRender()) {
            if (entry.isFolder()) {
                folders.add(ArchivePathUtil.trimEndDelimiter(entry.getPath()));
            }
        }
        return folders;
    }

    /**
     * Generate single page html content for items on page.
     *
     * @param itemsContent    The items content to store html.
     * @param entriesToRender Entries to render.
     */
    private void generateSinglePageContent(StringBuilder itemsContent, List<ArchiveEntry> entriesToRender) {
        for (ArchiveEntry entry : entriesToRender) {
            String entryHtml = getEntryAsForSingleHtml(entry);
            itemsContent.append(entryHtml);
        }
    }

    /**
     * Generate multiple page html content for items on page.
     *
     * @param itemsContent The items content to store html.
     * @param saveOptions  The save options.
     */
    private void generateMultiplePagesContent(ArchiveSaveOptions saveOptions, StringBuilder itemsContent,
                                              boolean forImage) {
        if (saveOptions.getPageIndex() >= getPagesCount(saveOptions.getItemsPerPage(), getFolderName(), !forImage)) {
            throw new IllegalArgumentException("The page index is higher than the number of pages.");
        }

        List<ArchiveEntry> entries = getPages().get(saveOptions.getPageIndex()).getEntries();

        for (ArchiveEntry entry : entries) {
            String entryAsHtml = getEntryAsHtml(entry);
            itemsContent.append(entryAsHtml);
        }
    }

    /**
     * Retrieves the size of the specified page. The page coordinates are calculated in pixels.
     *
     * @param pageNumber     Page number
     * @param archiveOptions The archive options.
     */
    public Dimension getPageSize(int pageNumber, ArchiveOptions archiveOptions) {
        try (MemoryStream stream = new MemoryStream()) {
            ArchiveSaveOptions saveOptions = new ArchiveSaveOptions();
            saveOptions.setFileName(archiveOptions.getFileName());
            saveOptions.setImageSaveFormat(ImageFormat.getPng());
            saveOptions.setPageIndex(pageNumber - 1);

            saveAsImage(stream.toOutputStream(), saveOptions);
            stream.setPosition(0);
            Dimension size = ImageUtils.getSize(stream.toInputStream());
            return new Dimension((int) size.getWidth(), (int) size.getHeight());
        }
    }

    /**
     * Saves archive pages as HTML content.
     *
     * @param stream      The HTML stream.
     * @param saveOptions The archive viewer options.
     */
    public final void saveAsHtml(OutputStream stream, ArchiveSaveOptions saveOptions) {
        String html = getHtmlContent(saveOptions, false);
        StringUtils.writeToStream(html, stream);
    }

    /**
     * Saves the archive page as an image.
     *
     * @param outputStream Output stream.
     * @param saveOptions  Save options.
     */
    public final void saveAsImage(OutputStream outputStream, ArchiveSaveOptions saveOptions) {
        // check if page index is within bounds
        if (saveOptions.getPageIndex() >= this.getPagesCount(saveOptions.getItemsPerPage(), getFolderName(), false)) {
            throw new IllegalArgumentException("The page index is higher than the number of pages: saveOptions");
        }
        String htmlContent = getHtmlContent(saveOptions, true);
        try {
            try (ByteArrayStream memoryStream = new ByteArrayStream()) {
                final byte[] resultBytes = htmlContent.getBytes(Constants.ENCODING);
                memoryStream.write(resultBytes, 0, resultBytes.length);
                try (InputStream inputStream = memoryStream.createInputStream()) {
                    try (Document document = PdfDocument.openHtml(inputStream)) {
                        // set zero margins to reduce white border around image
                        setZeroMargins(document.getPages().get_Item(1));
                        document.getPageInfo().getMargin().setBottom(0);
                        document.getPageInfo().getMargin().setTop(0);
                        document.getPageInfo().getMargin().setLeft(0);
                        document.getPageInfo().getMargin().setRight(0);

                        // prefer jpeg..
                        if (saveOptions.getImageSaveFormat() == ImageFormat.getJpeg()) {
                            JpegDevice jpgDevice = new JpegDevice(saveOptions.getJpegQuality());
                            jpgDevice.process(document.getPages().get_Item(1), outputStream);
                        } else {
                            // otherwise render as Png.
                            PngDevice pngDevice = new PngDevice();
                            pngDevice.process(document.getPages().get_Item(1), outputStream);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "07c7cfda016f - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private void setZeroMargins(Page firstPage) {
        firstPage.getPageInfo().getMargin().setTop(0);
        firstPage.getPageInfo().getMargin().setLeft(0);
        firstPage.getPageInfo().getMargin().setBottom(0);
        firstPage.getPageInfo().getMargin().setRight(0);
    }

    /**
     * Generate html content.
     *
     * @param saveOptions The save options.
     * @param isForImage  Is for file render into image.
     * @return Html content.
     */
    private String getHtmlContent(ArchiveSaveOptions saveOptions, boolean isForImage) {
        // Check archive load options for current rendering
        int resultItemsPerPage = isForImage ? ITEMS_PER_IMAGE_DEFAULT : saveOptions.getItemsPerPage();
        loadPagesIfArchiveSaveOptionsChanged(resultItemsPerPage, getFolderName());

        StringBuilder itemsContent = new StringBuilder();
        List<ArchiveEntry> entriesToRender = getSortedEntriesToRender();
        String currentPageFolderPath = getPages().get(saveOptions.getPageIndex()).getFolderPath();
        String title = getTitle(saveOptions.getFileName(), saveOptions.isRenderSinglePage(), currentPageFolderPath);
        String styles = ArchiveSaversResources.Styles.toString();
        String scripts = StringExtensions.Empty;

        // are there any items to render..
        if (!entriesToRender.isEmpty()) {
            // we'll add a custom scripts and styles for "render-single-page" scenario.
            if (saveOptions.isRenderSinglePage()) {
                // generate single page content
                entriesToRender = getSortedEntriesToRender();
                generateSinglePageContent(itemsContent, entriesToRender);

                styles += SINGLE_PAGE_STYLES;
                scripts = ArchiveSaversResources.SinglePageScripts.toString();
            } else {
                // generate multiple pages content
                generateMultiplePagesContent(saveOptions, itemsContent, isForImage);
            }
            // generate no items message if empty.
            if (itemsContent.length() == 0) {
                String emptyArchiveDiv = StringExtensions.format("<div class='gdv-empty-archive'>{0} no items .. </div>",
                        ArchiveSaversResources.IconEmpty);
                itemsContent.append(emptyArchiveDiv);
            }
            return StringExtensions.format(getHtmlTemplate(), styles, title, itemsContent, scripts);

        } else // no items in that archive..
        {
            String emptyArchiveDiv = StringExtensions.format("<div class='gdv-empty-archive'>{0} no items .. </div>", ArchiveSaversResources.IconEmpty);
            itemsContent.append(emptyArchiveDiv);
            return StringExtensions.format(getHtmlTemplate(), ArchiveSaversResources.Styles, title, itemsContent, scripts);
        }
    }

    /**
     * Saves the archive pages as a PDF document into the provided output stream.
     *
     * @param outputStream Stream of the PDF file.
     * @param saveOptions  Save options.
     */
    public final void saveAsPdf(OutputStream outputStream, ArchiveSaveOptions saveOptions) {
        try (Document document = PdfDocument.createEmptyPdfLicensed()) {
            for (Integer pageNumber : saveOptions.getPageNumbers()) {
                assert pageNumber != null : "32256f61450e";

                int pageIndex = pageNumber - 1;

                try (Document pageAsDocument = getPdfPage(pageIndex, saveOptions)) {
                    document.getPages().add(pageAsDocument.getPages());
                }
            }

            document.save(outputStream);
        }
    }

    /**
     * Create PDF page with content.
     *
     * @param pageIndex   The page index.
     * @param saveOptions The save options.
     * @return The PDF document page.
     */
    private Document getPdfPage(int pageIndex, ArchiveSaveOptions saveOptions) {
        StringBuilder itemsContent = new StringBuilder();
        int startIndex = pageIndex * ITEMS_PER_IMAGE_DEFAULT;
        List<ArchiveEntry> entries = getSortedEntriesToRender();
        for (int i = startIndex; i < entries.size() && (i - startIndex) < ITEMS_PER_IMAGE_DEFAULT; i++) {
            String entryAsHtml = getEntryAsHtml(entries.get(i));
            itemsContent.append(entryAsHtml);
        }

        String title = getTitle(saveOptions.getFileName(), false, null);
        String htmlContent = StringExtensions.format(getHtmlTemplate(), ArchiveSaversResources.Styles, title, itemsContent, StringExtensions.Empty);

        com.aspose.words.LoadOptions loadOptions = new com.aspose.words.LoadOptions();
        loadOptions.setLoadFormat(com.aspose.words.LoadFormat.HTML);
        loadOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(_loadOptions.getResourceLoadingTimeout(), _logger));

        com.aspose.words.Document wordsDocument;
        try (ByteArrayStream memoryStream = new ByteArrayStream(htmlContent.getBytes(Constants.ENCODING))) {
            wordsDocument = WordsDocument.openLicensed(memoryStream.createAutoCloseableInputStream(), loadOptions);
        } catch (Exception e) {
            ViewerLogger.error(e, "b93011f27fed - {}", e.getMessage());
            throw new BelvoVioException(e);
        }

        try (ByteArrayStream memoryStream = new ByteArrayStream()) {
            wordsDocument.getFirstSection().getPageSetup().setBottomMargin(0);
            wordsDocument.save(memoryStream, com.aspose.words.SaveFormat.PDF);
            return PdfDocument.openLicensed(memoryStream.createAutoCloseableInputStream());
        } catch (Exception e) {
            ViewerLogger.error(e, "dc7fb45ae3d8 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    private String getEntryAsHtml(ArchiveEntry entry) {
        String itemIcon = getIcon(entry);
        String itemName = escapeHtml(getName(entry));

        return StringExtensions.format("<div class='gdv-attach-item'>{0} {1}</div>",
                itemIcon,
                itemName);
    }

    /**
     * Gets the entry as for single html.
     *
     * @param entry The entry to build html
     * @return A string with the html
     */
    private String getEntryAsForSingleHtml(ArchiveEntry entry) {
        String itemIcon = getIcon(entry);
        String itemName = escapeHtml(getName(entry));
        String fullName = escapeHtml(entry.getName());

        return StringExtensions.format(
                "<div class='gdv-attach-item " +
                        (entry.isFolder() ? " gdv-pointer " : StringExtensions.Empty) +
                        "' data-attachment-name='{4}' data-attachment-id='{2}' data-attachment-path='{2}'" +
                        (entry.isFolder() ? "onclick=\"selectItem('/{5}')\"" : StringExtensions.Empty) +
                        " baseFolder='/{3}'>{0} {1}</div>",
                itemIcon,
                itemName,
                escapeHtml(entry.getPath()),
                escapeHtml(entry.getBaseFolder().getPath()),
                fullName,
                escapeHtml(escapeJsString(entry.getPath())));
    }

    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private String getName(ArchiveEntry item) {
        String name = StringExtensions.contains(item.getName(), getFolderName())
                ? ArchivePathUtil.trimStartEndDelimiter(
                StringExtensions.substring(item.getName(), getFolderName().length()))
                : item.getName();
        return name;
    }

    private String getIcon(ArchiveEntry item) {
        return (item.isFolder() ? ArchiveSaversResources.IconFolder : getIcon(item.getName())).toString();
    }

    /**
     * Gets the icon.
     *
     * @param entryName The entry name.
     * @return Icon resource.
     */
    private ArchiveSaversResources.Resource getIcon(String entryName) {
        // recognize a particular file type by file extension and return icon for that
        String extension = com.aspose.ms.System.IO.Path.getExtension(entryName);

        FileFormat fileFormat = FileFormat.getFileFormat(extension);
        switch (fileFormat) {
            case CONTACTS:
                return ArchiveSaversResources.IconContacts;
            case APPLE_MAIL:
            case OUTLOOK_MAIL_MESSAGE:
                return ArchiveSaversResources.IconEmail;
            case ARCHIVE_FILE_FORMAT:
                return ArchiveSaversResources.IconArchive;
            case COMPUTER_GRAPHICS_METAFILE:
            case DICOM_DRAWING_FILE_FORMAT:
            case IMAGE_FILES:
            case WINDOWS_ICON:
            case WINDOWS_METAFILE:
                return ArchiveSaversResources.IconImage;
            case MICROSOFT_EXCEL:
            case COMMA_SEPARATED_VALUES:
                return ArchiveSaversResources.IconSpreadSheet;
            case ELECTRONIC_PUBLICATION:
                return ArchiveSaversResources.IconEpub;
            case EXTENSIBLE_MARKUP_LANGUAGE:
                return ArchiveSaversResources.IconXml;
            case HYPERTEXT_MARKUP_LANGUAGE:
                return ArchiveSaversResources.IconHtml;
            case MOBIPOCKET:
                return ArchiveSaversResources.IconMobi;
            case PLAIN_TEXT_FILE:
            case LATEX:
            case RICH_TEXT_FORMAT:
                return ArchiveSaversResources.IconText;
            case MICROSOFT_PROJECT:
                return ArchiveSaversResources.IconProject;
            case OPENDOCUMENT_FORMATS:
                return getIconForOpenDocuments(extension);
            case OUTLOOK_DATA_FILES:
                return ArchiveSaversResources.IconOutlook;
            case MICROSOFT_ONENOTE:
                return ArchiveSaversResources.IconOneNote;
            case MICROSOFT_POWERPOINT:
                return ArchiveSaversResources.IconPowerPoint;
            case MICROSOFT_WORD:
                return ArchiveSaversResources.IconWord;
            case PHOTOSHOP:
                return ArchiveSaversResources.IconPhotoShop;
            case PORTABLE_DOCUMENT_FORMAT:
                return ArchiveSaversResources.IconPdf;
            case CAD_DRAWING_FILE_FORMAT:
                return ArchiveSaversResources.IconCad;
            case MICROSOFT_VISIO:
                return ArchiveSaversResources.IconVisio;
            case POSTSCRIPT:
            case PRINTER_COMMAND_LANGUAGE:
            case XML_PAPER_SPECIFICATION:
                return ArchiveSaversResources.IconPrinter;
            default:
                break;
        }
        // file icon default
        return ArchiveSaversResources.IconFile;
    }

    private ArchiveSaversResources.Resource getIconForOpenDocuments(String extension) {
        // removing the '.' from file extension.
        extension = StringExtensions.trimStart(extension, new char[]{'.'});

        DocumentType docType = new DocumentType();
        switch (docType.getDocumentType(extension)) {
            case 1:
                return ArchiveSaversResources.IconWord;
            case 3:
                return ArchiveSaversResources.IconPowerPoint;
            case 4:
                return ArchiveSaversResources.IconSpreadSheet;
            default:
                return ArchiveSaversResources.IconFile;
        }
    }

    /**
     * Gets the title.
     *
     * @param fileName          File name rendered.
     * @param forSinglePage     If set to <code>true</code>, the title is built for single page rendering.
     * @param currentFolderPath The current folder path.
     * @return A string for title.
     */
    private String getTitle(FileName fileName, boolean forSinglePage, String currentFolderPath) {
        msStringBuilder title = new msStringBuilder();

        String fileNameStr = escapeHtml(getFileName(fileName));
        String folderName = escapeHtml(getFolderNameOrRoot(currentFolderPath));
        if (forSinglePage) {
            title.appendFormat(
                    "<div class='gdv-inline-div gdv-pointer' onclick='selectItem(\"/\");'>{0}&nbsp;</div>" +
                            "<span class='gdv-folder-name gdv-pointer'>/</span>",
                    fileNameStr);
        } else {
            if (!StringExtensions.isNullOrEmpty(fileNameStr)) {
                title.appendFormat("<div class='gdv-archive-filename'>{0}</div>", fileNameStr);
                title.append("&nbsp;");
            }
            title.appendFormat("<span class='gdv-folder-name'>{0}</span>", folderName);
        }

        return title.toString();
    }

    /**
     * Gets the current folder path.
     *
     * @param currentFolderPath The current folder path.
     * @return A string for current folder or root slash sign.
     */
    private String getFolderNameOrRoot(String currentFolderPath) {
        String root = Character.toString(PATH_DELIMITER);

        if (StringExtensions.isNullOrEmpty(getFolderName())
                && StringExtensions.isNullOrEmpty(currentFolderPath)) {
            return root;
        } else {
            String folderPath = StringExtensions.isNullOrEmpty(getFolderName()) ? currentFolderPath : getFolderName();
            return folderPath.startsWith(root)
                    ? folderPath
                    : root + folderPath;
        }
    }

    private String getFileName(FileName fileName) {
        if (fileName == FileName.EMPTY) {
            return StringExtensions.Empty;
        }
        if (fileName == FileName.SOURCE) {
            return _sourceFileName;
        }
        return fileName.getText();
    }

    /**
     * Filter entries.
     *
     * @param entries Entries to filter.
     * @param folder  Folder to filter.
     * @return Filtered entries.
     */
    protected List<ArchiveEntry> filterEntries(List<ArchiveEntry> entries, ArchiveEntry folder) {
        List<ArchiveEntry> filteredEntries = new ArrayList<>();
        filterEntriesRecursive(entries, folder, filteredEntries);
        return filteredEntries;
    }

    /**
     * Recursively filters entries.
     *
     * @param entries            Entries to filter.
     * @param currentBaseFolder  Current base folder.
     * @param filteredEntries    Filtered entries.
     */
    protected void filterEntriesRecursive(
            List<ArchiveEntry> entries,
            ArchiveEntry currentBaseFolder,
            List<ArchiveEntry> filteredEntries) {
        List<ArchiveEntry> currentFolderEntries = EnumerableUtils.where(entries, x -> Objects.equals(x.getBaseFolder(), currentBaseFolder));
        for (ArchiveEntry entry : currentFolderEntries) {
            filteredEntries.add(entry);

            // If the entry is a folder, process its subfolders recursively
            if (entry.isFolder()) {
                filterEntriesRecursive(entries, entry, filteredEntries);
            }
        }
    }

    /**
     * Deletes the temporary copy of the archive and its temporary directory.
     */
    @Override
    public void close() {
        if (_archivePath != null) {
            try {
                Files.deleteIfExists(_archivePath);
                Files.deleteIfExists(_archivePath.getParent());
                _archivePath = null;
            } catch (IOException e) {
                ViewerLogger.warning(e, "096aec830162 - {}", e.getMessage());
            }
        }
        GC.suppressFinalize(this);
    }
}
