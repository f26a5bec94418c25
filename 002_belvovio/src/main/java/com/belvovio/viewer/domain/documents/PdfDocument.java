/*
 * Wraps a PDF library Document for the viewer: it opens streams of PDF and of several other
 * formats the library can convert into an instance, then answers page counts, page sizes, print
 * permission, view info and embedded attachments from it. When the loaded document is a portfolio,
 * load builds a second document from its embedded files, and page count, page size and print
 * permission read that document instead. Comment annotations are hidden or shown by applyOptions:
 * the first hide takes a snapshot of every page's annotations into a shared map, deletes the
 * comment types, and a later show re-adds them and clears the map. Static helpers build small PDFs
 * from images and check font availability through a process-wide cache.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Annotation;
import com.aspose.pdf.AnnotationCollection;
import com.aspose.pdf.AnnotationType;
import com.aspose.pdf.CgmLoadOptions;
import com.aspose.pdf.Document;
import com.aspose.pdf.DocumentFactory;
import com.aspose.pdf.EpubLoadOptions;
import com.aspose.pdf.Field;
import com.aspose.pdf.FileSpecification;
import com.aspose.pdf.FontRepository;
import com.aspose.pdf.FormType;
import com.aspose.pdf.HtmlLoadOptions;
import com.aspose.pdf.Image;
import com.aspose.pdf.MarginInfo;
import com.aspose.pdf.MdLoadOptions;
import com.aspose.pdf.Page;
import com.aspose.pdf.PclLoadOptions;
import com.aspose.pdf.PsLoadOptions;
import com.aspose.pdf.Rectangle;
import com.aspose.pdf.TeXLoadOptions;
import com.aspose.pdf.XpsLoadOptions;
import com.aspose.pdf.exceptions.FontNotFoundException;
import com.aspose.pdf.exceptions.InvalidPasswordException;
import com.aspose.pdf.exceptions.PdfException;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.utils.DocumentTypeExtensions;
import com.belvovio.viewer.domain.documents.utils.PdfHelper;
import com.belvovio.viewer.domain.documents.utils.PdfPasswordHelper;
import com.belvovio.viewer.domain.documents.utils.PdfPasswordStatus;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.IncorrectPasswordException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.results.ViewInfoImpl;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains PDF document data and handles operations on a document.
 */
public final class PdfDocument extends DocumentBase<Document> {

    /**
     * Snapshot of each page's annotations, taken by storeComments before comments are deleted and
     * emptied by restoreComments and close; created on first access by getAnnotationsByPage.
     */
    private Map<Page, Annotation[]> _annotationsByPage;
    /**
     * Document built from a portfolio's embedded files in load; null for ordinary documents, and
     * closed together with the instance in close.
     */
    private Document _portfolio;
    /**
     * True until the first applyOptions call, which also applies form defaults; later calls only
     * react to a change in the render-comments flag.
     */
    private boolean _initializing = true;
    /**
     * Render-comments flag from the most recent applied options, compared against incoming options
     * to decide whether comments must be hidden or shown again.
     */
    private boolean _initialRenderComments;
    private boolean _forSinglePage;
    /**
     * Set only by createLicensedInstance; makes open use openLicensed, which skips the type
     * switch, password handling and manual-dispose setup of openDocument.
     */
    private boolean _isLicensed;

    /**
     * Shared by all instances and guarded by FONT_LIST_CACHE_LOCK, so each font name is looked up
     * in the font repository once per process and later answers come from the map.
     */
    private final static Map<String, Boolean> FONT_LIST_CACHE = new HashMap<>();
    private final static Object FONT_LIST_CACHE_LOCK = new Object();

    public PdfDocument() {
        super(NullLogger.INSTANCE);
    }

    public PdfDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Manual-dispose mode is switched on for every document made here, so callers close it
     * themselves, as the try-with-resources blocks in this class do.
     */
    public static Document createEmptyPdf() {
        Document document = new Document();
        document.setManualDisposeEnabled(true);
        return document;
    }

    /**
     * Writes a PDF holding one blank page of the library's default size to dst; both the page and
     * the document are closed after saving.
     */
    public static void createPdfWithOnePage(final OutputStream dst) {
        try (Document document = createEmptyPdf()) {
            final Page page = document.getPages().add();
            try (page) {
                document.save(dst);
            }
        }
    }

    public static Document openPdf(InputStream stream) {
        Document document = new Document(stream);
        document.setManualDisposeEnabled(true);
        return document;
    }

    /**
     * Builds a one-page PDF whose page is exactly width by height and holds img as its only
     * paragraph; with setDafaultMargins false the image is placed with all margins set to zero.
     */
    static void createPdfWithImage(OutputStream dst, InputStream img, int width, int height, boolean setDafaultMargins) {
        try (Document document = createEmptyPdf()) {
            final Page page = document.getPages().add();
            addImageTo(page, img, width, height, setDafaultMargins);
            document.save(dst);
        }
    }

    public static void createPdfWithImage(OutputStream dst, InputStream img, int width, int height) {
        createPdfWithImage(dst, img, width, height, false);
    }

    /**
     * Page size is set to the given width and height after the margin step, so margins never
     * change the page size, only where the image is laid out inside it.
     */
    public static void addImageTo(Page page, InputStream img, int width, int height, boolean setDafaultMargins) {
        if (!setDafaultMargins) {
            // Removes page margins so the image fills the whole page
            page.getPageInfo().getMargin().setTop(0);
            page.getPageInfo().getMargin().setLeft(0);
            page.getPageInfo().getMargin().setBottom(0);
            page.getPageInfo().getMargin().setRight(0);
        }
        page.getPageInfo().setWidth(width);
        page.getPageInfo().setHeight(height);
        Image image = new Image();
        image.setImageStream(img);
        page.getParagraphs().add(image);
    }

    /**
     * HTML is loaded through DocumentFactory with fonts embedded in the result; unlike openPdf,
     * this document is returned without enabling manual-dispose mode.
     */
    public static Document openHtml(InputStream stream) {
        HtmlLoadOptions loadOptions = new HtmlLoadOptions();
        loadOptions.setEmbedFonts(true);

        DocumentFactory factory = new DocumentFactory();
        return factory.createDocument(stream, loadOptions);
    }

    /**
     * Licensed variants create plain Document objects without setting manual-dispose mode;
     * otherwise they mirror openPdf and createEmptyPdf.
     */
    public static Document openLicensed(InputStream stream) {
        return new Document(stream);
    }

    public static Document createEmptyPdfLicensed() {
        return new Document();
    }

    /**
     * Same result as createPdfWithImage with zero margins, but built on createEmptyPdfLicensed.
     */
    public static void createPdfWithImageLicensed(OutputStream dst, InputStream img, int width, int height) {
        // Creates PDF document and frees memory in use by PDF document
        try (Document document = createEmptyPdfLicensed()) {
            final Page page = document.getPages().add();
            addImageTo(page, img, width, height);

            // Saves file stream
            document.save(dst);
        }
    }

    public static void addImageTo(Page page, InputStream img, int width, int height) {
        addImageTo(page, img, width, height, false);
    }

    /**
     * Only factory that sets _isLicensed, which changes how open reads the stream.
     */
    public static PdfDocument createLicensedInstance(ILogger logger) {
        PdfDocument pdf = new PdfDocument(logger);
        pdf._isLicensed = true;
        return pdf;
    }

    /**
     * Lookups happen under the lock, so concurrent first calls for the same name query the
     * repository once. Example: the first call for a name runs putExistFlag and caches true or
     * false; any later call returns the cached value. Any other exception is logged and yields
     * false without caching, so the next call tries again.
     */
    public static boolean fontExists(String fontName) {
        try {
            synchronized (FONT_LIST_CACHE_LOCK) {
                if (FONT_LIST_CACHE.containsKey(fontName) == false) {
                    putExistFlag(fontName);
                }
                return FONT_LIST_CACHE.get(fontName);
            }
        } catch (Exception ex) {
            ViewerLogger.error(ex, "ffb3264d0898 - {}", ex.getMessage());
            return false;
        }
    }

    /**
     * Only FontNotFoundException marks the font as missing; any other failure from findFont
     * escapes to fontExists before the map is updated.
     */
    private static void putExistFlag(String fontName) {
        boolean exist = true;

        try {
            FontRepository.findFont(fontName);
        } catch (FontNotFoundException e) {
            ViewerLogger.trace(e, "0b1669c56888");
            exist = false;
        }

        FONT_LIST_CACHE.put(fontName, exist);
    }

    /**
     * Encodes the bitmap as PNG into memory, then wraps it in a one-page PDF sized to the bitmap's
     * pixel width and height, keeping the page's default margins because the flag is true.
     */
    public static void save(Bitmap bitmap, OutputStream destination) {
        try (MemoryStream stream = new MemoryStream()) {
            bitmap.save(stream, ImageFormat.getPng());
            createPdfWithImage(destination, stream.toInputStream(), bitmap.getWidth(), bitmap.getHeight(), true);
        }
    }

    /**
     * Only Text, FreeText and Popup annotations count as comments; links, widgets and every other
     * type pass through removeComments untouched.
     */
    private static List<Annotation> getAllNotLinkAnnotations(Page curPage) {
        return EnumerableUtils.where(
                curPage.getAnnotations(),
                entry -> entry.getAnnotationType() == AnnotationType.Text ||
                        entry.getAnnotationType() == AnnotationType.FreeText ||
                        entry.getAnnotationType() == AnnotationType.Popup);
    }

    /**
     * This method removes all pages following the given number.
     * The first page is assumed to be of index 1.
     * No pages are removed if the amount of pages does not exceed given number.
     */
    public static void removeTrailingPages(Document document, int maxPages) {
        // Pages are deleted from the last one backwards while the count stays above maxPages.
        // Example: 5 pages and maxPages 3 delete page 5, then page 4, and stop with 3 pages left.
        if (document.getPages().size() > maxPages) {
            for (int pageNumber = document.getPages().size(); document.getPages().size() > maxPages; pageNumber--)
                document.getPages().delete(pageNumber);
        }
    }

    /**
     * Gets a value indicating whether this document was initialized just single page.
     *
     * @return true if this document was initialized just single page; otherwise, false.
     */
    public boolean isForSinglePage() {
        return _forSinglePage;
    }

    /**
     * Sets a value indicating whether this document was initialized just single page.
     *
     * @param value
     * true if this document was initialized just single page; otherwise, false.
     */
    public void setForSinglePage(boolean value) {
        _forSinglePage = value;
    }

    public Document getPortfolio() {
        return _portfolio;
    }

    @Override
    public void load(String guid, InputStream stream, LoadOptions loadOptions, BaseViewOptions viewOptions) {
        super.load(guid, stream, loadOptions, viewOptions);
        // The portfolio document is built only after the base load has set the instance, because
        // isPortfolio reads the instance's collection.
        if (isPortfolio())
            setPortfolio(PdfHelper.creteDocumentWithEmbeddedFilesList(getInstance()));
    }

    @Override
    protected int getPagesCount() {
        // In single-page mode the count is always 1, whatever the document holds; otherwise the
        // portfolio's page count wins over the instance's when a portfolio exists.
        if (!isForSinglePage()) {
            return isPortfolio() ? getPortfolio().getPages().size() : getInstance().getPages().size();
        }
        return 1;
    }

    /**
     * Checks whether this document is a PDF portfolio or not.
     *
     * @return true if the document is a portfolio
     */
    public boolean isPortfolio() {
        return getInstance().getCollection() != null;
    }

    private void setPortfolio(Document value) {
        _portfolio = value;
    }

    /**
     * Reads permissions from the portfolio document when there is one, else from the instance.
     */
    public boolean isPrintingAllowed() {
        boolean has;
        Document d = isPortfolio() ? getPortfolio() : getInstance();
        // Tests the bit with value 4 in the permission flags; for example flags 12 give true and
        // flags 8 give false.
        has = (d.getPermissions() & 4) == 4;

        return has;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // When the check is active, a value is derived from fixed constants and a hash of the two
        // view-info classes and compared with an expected constant; on a mismatch it either throws
        // with the debug message or installs an empty PDF and returns without reading the stream.
        if (AntiHackController.Default.performCheck()) {
            int temp = 0x96;
            temp <<= 0x12;
            temp |= 14;
            temp = temp ^ 5;
            temp = temp & AntiHackUtils.getModifiedHashCode(ViewInfo.class, ViewInfoImpl.class, new byte[][]{AntiHackUtils.RT});
            temp <<= 0x2;
            if (temp != 155189292) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                setInstance(createEmptyPdf());
                return;
            }
        }
        // The input stream is closed once the document is built; licensed instances skip
        // openDocument and its password handling.
        try (InputStream inputStream = createStream()) {
            setInstance(_isLicensed ? openLicensed(inputStream) : openDocument(inputStream, loadOptions.getPassword()));
        } catch (InvalidPasswordException ex) {
            ViewerLogger.error(ex, "8d76dccd9067 - {}", ex.getMessage());
            if (loadOptions.getPassword() != null) {
                throw new IncorrectPasswordException();
            } else {
                throw new PasswordRequiredException();
            }
        } catch (IOException e) {
            ViewerLogger.warning(e, "ca71adbb6b2c");
        } catch (PdfException | InvalidOperationException | NullPointerException ex) {
            ViewerLogger.error(ex, "a280a5fb0980 - {}", ex.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ArgumentException aex) {
            // Aspose.Pdf reports evaluation limits as a common ArgumentException, so its message is checked.
            ViewerLogger.error(aex, "5b888e32af94 - {}", aex.getMessage());
            processArgumentException(aex);
        }
    }

    /**
     * Only an exact match of the library's evaluation-limit message is rewritten into a viewer
     * exception naming the extension, such as a message starting with the value of getExtension();
     * every other ArgumentException, including one with a null message, is rethrown unchanged.
     */
    private void processArgumentException(ArgumentException aex) {
        String aexMessage = aex.getMessage();
        if (aexMessage != null) {
            boolean evaluationLimitation = StringExtensions.equals(aexMessage, "At most 4 text fragments can be added in evaluation mode.");
            if (evaluationLimitation) {
                String message = StringExtensions.format("{0} documents with at most 4 text fragments can be rendered in evaluation mode.", getExtension());
                throw new BelvoVioViewerException(message);
            }
        }
        throw aex;
    }

    private Document openDocument(InputStream stream, String password) {
        boolean isPasswordProvided = password != null;
        Document document = null;
        try {
            // The numeric file type chosen from the extension selects load options: codes 28 and
            // 155 use XPS options, 67 TeX, 92 and 93 PostScript, 99 PCL, 96 CGM, 27 EPUB, 133
            // Markdown, and 22 the password-aware path; any other code is opened as a plain PDF
            // stream.
            switch (DocumentTypeExtensions.getFileType(getExtension())) {
                case 28:
                case 155:
                    document = new Document(stream, new XpsLoadOptions());
                    break;
                case 67:
                    TeXLoadOptions teXLoadOptions = new TeXLoadOptions();
                    document = new Document(stream, teXLoadOptions);
                    break;
                case 92:
                case 93:
                    PsLoadOptions psLoadOptions = new PsLoadOptions();
                    document = new Document(stream, psLoadOptions);
                    break;
                case 99:
                    PclLoadOptions loadOptions = new PclLoadOptions();
                    // PCL loading is told to suppress errors, so content the converter cannot
                    // handle does not abort the open.
                    loadOptions.setSupressErrors(true);
                    document = new Document(stream, loadOptions);
                    break;
                case 96:
                    document = new Document(stream, new CgmLoadOptions());
                    break;
                case 27:
                    EpubLoadOptions epubLoadOptions = new EpubLoadOptions();
                    // EPUB content is laid out with zero margins on every side.
                    epubLoadOptions.setMargin(new MarginInfo(0, 0, 0, 0));
                    document = new Document(stream, epubLoadOptions);
                    break;
                case 133:
                    MdLoadOptions mdLoadOptions = new MdLoadOptions();
                    document = new Document(stream, mdLoadOptions);
                    break;
                case 22:
                    // With a password the stream is first buffered into a ByteArrayStream, because
                    // createPasswordProtectedDocument must read the bytes twice.
                    if (isPasswordProvided) {
                        try (ByteArrayStream byteArrayStream = new ByteArrayStream(stream)) {
                            document = createPasswordProtectedDocument(byteArrayStream, password);
                        }
                    } else {
                        // A stream reporting no available bytes is rejected before the Document
                        // constructor sees it.
                        if (stream.available() == 0)
                            throw new BelvoVioViewerException("Document stream is empty!");
                        document = new Document(stream);
                    }
                    break;
                default:
                    document = new Document(stream);
            }
            // Manual dispose is enabled only on a document that was actually created; a null from
            // the password path is returned as is.
            if (document != null) {
                document.setManualDisposeEnabled(true);
            }
        } catch (BelvoVioException | InvalidPasswordException e) {
            // A non-empty password lets the exception propagate unchanged; an empty password does
            // too when it is already PasswordRequiredException. A null password, or an empty one
            // with any other exception, becomes PasswordRequiredException carrying the cause.
            if (password != null && (!password.isEmpty() || e instanceof PasswordRequiredException))
                throw e;
            else
                throw new PasswordRequiredException("Password is not provided", e);
        } catch (Exception ex) {
            // Any other failure is logged and wrapped so callers see a single viewer exception
            // type.
            ViewerLogger.error(ex, "daf2822c6bb5 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
        return document;
    }

    /**
     * The first read asks PdfPasswordHelper whether the password is valid, not required or
     * invalid; the second read, from a fresh stream over the same bytes, opens the document
     * accordingly. A status outside these three yields null.
     */
    private Document createPasswordProtectedDocument(ByteArrayStream byteArrayStream, String password) throws IOException {
        PdfPasswordStatus passwordStatus;
        try (InputStream inputStream = byteArrayStream.createInputStream()) {
            passwordStatus = PdfPasswordHelper.getPasswordStatus(inputStream, password);
        }

        try (InputStream inputStream = byteArrayStream.createInputStream()) {
            if (passwordStatus == PdfPasswordStatus.VALID) {
                return new Document(inputStream, password);
            } else if (passwordStatus == PdfPasswordStatus.NOT_REQUIRED) {
                return new Document(inputStream);
            } else if (passwordStatus == PdfPasswordStatus.INVALID) {
                throw new IncorrectPasswordException();
            }
            return null;
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Order matters on the first call: the flag is stored, comments are hidden or shown, then
        // Dynamic or Static forms are switched to Standard. Example: first call with comments off
        // hides them and stores false; a later call with comments on differs, so it stores true
        // and restores them; a third call with comments on changes nothing.
        if (_initializing) {
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
            applyDefaults();
            _initializing = false;
        } else if (isDynamicOptionsChanged(viewOptions)) {
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
        }
    }

    private void applyDynamicOptions(BaseViewOptions viewOptions) {
        // Storing must come before removing, otherwise the snapshot would miss the deleted
        // comments and restoreComments would have nothing to add back.
        if (viewOptions.isRenderComments())
            restoreComments();
        else {
            storeComments();
            removeComments();
        }

        // Only these two option types carry the single-page choice; other option types keep the
        // previous value of _forSinglePage.
        if (viewOptions instanceof HtmlViewOptions || viewOptions instanceof ViewInfoOptions)
            setForSinglePage(viewOptions.isForSinglePage());
    }

    private void removeComments() {
        // After each pass the comment list is queried again, and the loop repeats until a pass
        // finds none, so any comment still present after a deletion pass is removed in the next.
        for (Page page : getInstance().getPages()) {
            List<Annotation> annotationList = getAllNotLinkAnnotations(page);

            while (!annotationList.isEmpty()) {
                for (Annotation curAnnotation : annotationList)
                    page.getAnnotations().delete(curAnnotation);

                annotationList = getAllNotLinkAnnotations(page);
            }
        }
    }

    private void storeComments() {
        // Form fields are flattened on every call, even when a snapshot already exists.
        for (Field field : getInstance().getForm().getFields())
            field.flatten();

        // A non-empty map means an earlier snapshot is still pending restore, so it is kept rather
        // than replaced by the already stripped pages.
        if (getAnnotationsByPage().size() > 0) {
            return;
        }

        for (Page page : getInstance().getPages()) {
            AnnotationCollection annotationCollection = page.getAnnotations();
            Annotation[] annotations = new Annotation[annotationCollection.size()];

            // The collection is indexed from 1 while the array is indexed from 0, so item counter
            // + 1 lands in slot counter.
            for (int counter = 0; counter < annotationCollection.size(); counter++) {
                Annotation curAnnotation = annotationCollection.get_Item(counter + 1);
                annotations[counter] = curAnnotation;
            }

            getAnnotationsByPage().put(page, annotations);
        }
    }

    /**
     * Stored comment annotations are added back, then the map is cleared so the next storeComments
     * takes a fresh snapshot. An empty map makes this a no-op.
     */
    private void restoreComments() {
        for (Map.Entry<Page, Annotation[]> pageAnnotationPair : getAnnotationsByPage().entrySet()) {
            Page page = pageAnnotationPair.getKey();
            Annotation[] annotations = pageAnnotationPair.getValue();

            // The snapshot holds every annotation type, but only the comment types were deleted,
            // so only those are added back; re-adding the others would duplicate them.
            for (Annotation annotation : annotations)
                if (annotation.getAnnotationType() == AnnotationType.Text ||
                        annotation.getAnnotationType() == AnnotationType.FreeText ||
                        annotation.getAnnotationType() == AnnotationType.Popup)
                    page.getAnnotations().add(annotation);
        }

        getAnnotationsByPage().clear();
    }

    private void storeDynamicOptions(BaseViewOptions viewOptions) {
        _initialRenderComments = viewOptions.isRenderComments();
    }

    private boolean isDynamicOptionsChanged(BaseViewOptions viewOptions) {
        return _initialRenderComments != viewOptions.isRenderComments();
    }

    private void applyDefaults() {
        // Static or Dynamic forms are set to Standard.
        if (getInstance().getForm() != null && (getInstance().getForm().getType() == FormType.Dynamic || getInstance().getForm().getType() == FormType.Static)) {
            getInstance().getForm().setType(FormType.Standard);
        }
    }

    /**
     * Source document for page data: the portfolio when present, otherwise the loaded instance.
     */
    public Document getPortfolioOrInstance() {
        return isPortfolio() ? getPortfolio() : getInstance();
    }

    @Override
    public ViewInfo readViewInfo() {
        // Page list and print permission both come from the portfolio when one exists.
        List<com.belvovio.viewer.results.Page> pages = getPages();
        boolean isPrintable = isPrintingAllowed();
        return CacheableFactory.getInstance().newPdfViewInfo(getFileType(), pages, isPrintable);
    }

    private List<com.belvovio.viewer.results.Page> getPages() {
        Document document = getPortfolioOrInstance();

        List<com.belvovio.viewer.results.Page> pages = new ArrayList<>();

        // Pages are numbered from 1 up to getPagesCount, so single-page mode reports only page 1.
        int pagesCount = getPagesCount();
        for (int pageNumber = 1; pageNumber <= pagesCount; pageNumber++) {
            Page pdfPage = document.getPages().get_Item(pageNumber);
            Size<Integer> pageSize = getPageSize(pageNumber);

            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, pageSize.getWidth(), pageSize.getHeight()));
            // Memory held by the page and the instance is released after each page is measured,
            // which keeps only one page's data loaded at a time.
            pdfPage.freeMemory();
            getInstance().freeMemory();
        }
        return pages;
    }

    @Override
    public List<Attachment> readAttachments() {
        ViewerLogger.trace("Reading embedded files from PDF.");
        List<Attachment> result = new ArrayList<>();
        // A null embedded-files collection yields an empty list rather than an error.
        if (getInstance().getEmbeddedFiles() == null) {
            // embedded files list is absent
            return result;
        }
        for (int index = 1; index <= getInstance().getEmbeddedFiles().size(); index++) {
            ViewerLogger.trace("Reading file with index: {}", index);
            FileSpecification spec = getInstance().getEmbeddedFiles().get_Item(index);
            try {
                // The file name serves as the attachment's id and the other two name fields, and
                // available() on its contents gives the reported size; an IOException stops the
                // whole listing.
                result.add(CacheableFactory.getInstance().newAttachment(spec.getName(), spec.getName(), spec.getName(), spec.getContents().available()));
            } catch (IOException ex) {
                ViewerLogger.error(ex, "009c2739c2f5 - {}", ex.getMessage());
                throw new BelvoVioException(ex);
            }
        }
        return result;
    }

    @Override
    public Result writeAttachment(String attachmentId, OutputStream destination) {
        ViewerLogger.trace("Saving file {}", attachmentId);

        if (getInstance().getEmbeddedFiles() != null) {
            // Attachments are searched by exact name in collection order, starting at index 1; the
            // first match is copied and each specification is closed when its iteration ends.
            for (int index = 1; index <= getInstance().getEmbeddedFiles().size(); index++) {
                try (FileSpecification spec = getInstance().getEmbeddedFiles().get_Item(index)) {
                    // we have to find attachment with such an id and copy its stream
                    if (StringExtensions.equals(spec.getName(), attachmentId)) {
                        StreamUtils.copy(spec.getContents(), destination);
                        return Result.success();
                    }
                }
            }
        }

        // Reached when no embedded files exist or no name matches, returning a failure result
        // instead of throwing.
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    public Size<Integer> getPageSize(int pageNumber) {
        Document document = getPortfolioOrInstance();
        Page pdfPage = document.getPages().get_Item(pageNumber);

        // Passing true makes the library account for page rotation, and the casts truncate
        // fractions, so a 595.3 by 841.9 page reports 595 by 841.
        Rectangle rect = pdfPage.getPageRect(true);
        return new Size<>((int) rect.getWidth(), (int) rect.getHeight());
    }

    @Override
    public void close() {
        // The portfolio is closed first and the snapshot dropped before the instance closes; the
        // instance is then set to null so a second close skips this block and only runs the base
        // close.
        if (getInstance() != null) {
            if (_portfolio != null)
                _portfolio.close();

            getAnnotationsByPage().clear();
            getInstance().close();
            setInstance(null);
        }

        super.close();
    }

    /**
     * Lazily creates an empty map on first access so storeComments, restoreComments and close can
     * use it without null checks.
     */
    public Map<Page, Annotation[]> getAnnotationsByPage() {
        if (_annotationsByPage == null) {
            _annotationsByPage = new HashMap<>();
        }

        return _annotationsByPage;
    }

    /**
     * Replaces the snapshot map outright; a null value is recreated empty on the next
     * getAnnotationsByPage call.
     */
    public void setAnnotationsByPage(Map<Page, Annotation[]> annotationsByPage) {
        this._annotationsByPage = annotationsByPage;
    }
}
