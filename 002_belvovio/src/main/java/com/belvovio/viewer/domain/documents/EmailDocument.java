/*
 * Parses an email from the stored file data, turns it into a word-processing document that is used
 * for page counts and page sizes, and lists or copies the message's attachments. The base load
 * calls open, which parses the stream into a MailMessage and rewrites its date header, and then
 * applyOptions, which builds the words document from that message and the email options and then
 * sizes its pages. Later applyOptions calls rebuild the words document only when the default font
 * or the field labels differ from the ones stored at the last build. Attachments are read from the
 * MailMessage, not from the words document.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.email.AttachmentCollection;
import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlxLoadOptions;
import com.aspose.email.HtmlLoadOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MhtmlLoadOptions;
import com.aspose.email.MsgLoadOptions;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.aspose.words.Document;
import com.aspose.words.Node;
import com.aspose.words.PageInfo;
import com.aspose.words.PageSetup;
import com.aspose.words.Section;
import com.aspose.words.Shape;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.domain.documents.utils.DocumentTypeExtensions;
import com.belvovio.viewer.domain.documents.utils.PatientWordsResourceLoader;
import com.belvovio.viewer.domain.documents.utils.WordsDocumentFactory;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.EmailOptions;
import com.belvovio.viewer.options.Field;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PageSize;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.ViewerUtils;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Represents the email domainObject.
 */
public class EmailDocument extends DocumentBase<Document> {
    /**
     * One generator shared by all instances; it supplies the numbers in generated attachment
     * names, so the same unnamed attachment can get a different name on each readAttachments call.
     */
    private static final Random RANDOM = new Random();
    private MailMessage _mailDocument;
    private EmailOptions _emailOptions;
    /**
     * Stays true until the first applyOptions call, which always builds the words document; after
     * that a rebuild needs changed dynamic options.
     */
    private boolean _initializing = true;
    /**
     * Font name used for the last build; dynamicOptionsChanged compares the current view options
     * against it.
     */
    private String _initialDefaultFontName;
    /**
     * Copy of the field labels used for the last build; it stays null if the email options had no
     * field map when first stored.
     */
    private Map<Field, String> _initialFieldLabels;
    /**
     * Set in open from the load options and passed to the resource loader when the words document
     * is built, so open has to run before applyOptions.
     */
    private int _timeout;

    public EmailDocument() {
        // Passes NullLogger.INSTANCE as the logger, so _logger is set even when the caller
        // supplies none.
        super(NullLogger.INSTANCE);
    }

    public EmailDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Replaces the value of the 'Date' header with the message date formatted in local time.
     *
     * @param message The message to update.
     */
    private static void convertDateToLocalTime(MailMessage message) {
        // The date is read once before the loop; if no header key matches, the message is left
        // unchanged.
        Date local = message.getDate();

        for (String key : message.getHeaders().getAllKeys()) {
            // Keys are compared with "date" using the given comparison mode, and only the first
            // matching key is rewritten because of the break.
            if (StringExtensions.equals(key, "date", (short) 3)) {
                // The text depends on the JVM default locale, with a MEDIUM date style and a SHORT
                // time style.
                String formattedDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(local);
                message.getHeaders().set(key, formattedDate);
                break;
            }
        }
    }

    /**
     * Gets Email options to apply.
     *
     * @return The options.
     */
    private EmailOptions getEmailOptions() {
        return _emailOptions;
    }

    /**
     * Sets Email options to apply.
     *
     * @param value The value.
     */
    private void setEmailOptions(EmailOptions value) {
        _emailOptions = value;
    }

    /**
     * Gets the pages count.
     */
    @Override
    protected int getPagesCount() {
        try {
            // In HTML view with an UNSPECIFIED page size the whole message counts as one page,
            // whatever the words layout is; in every other case the words document's page count is
            // used. Any exception is logged and wrapped in a BelvoVioException.
            return isForHtmlView() && getEmailOptions().getPageSize() == PageSize.UNSPECIFIED ? 1 : getInstance().getPageCount();
        } catch (Exception e) {ViewerLogger.error(e, "3bcc93ccf1f5 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void open(final LoadOptions loadOptions, final BaseViewOptions viewOptions) {
        try {
            // When the license check is enabled and the computed value does not equal the expected
            // constant, the instance becomes an empty words Document and loading stops with
            // _mailDocument left unset. If the debug variable is set it throws instead, and the
            // generic catch below replaces that exception with the corrupted-file error.
            if (AntiHackController.Default.performCheck()) {
                int temp = 150;
                temp <<= 18;
                temp |= 13;
                temp ^= 6;
                temp &= AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
                temp <<= 2;
                if (temp != 4194304) {
                    if (AntiHackController.Default.isDebugVariableSet()) {throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());}
                    setInstance(new Document());
                    return;
                }
            }
            // This is null when the extension's type code matches none of the cases in
            // getLoadOptions, and the message is then loaded without options.
            com.aspose.email.LoadOptions emailLoadOptions = getLoadOptions(loadOptions.getCharset());
            _timeout = loadOptions.getResourceLoadingTimeout();

            // createStream opens a fresh stream over the stored data, and try-with-resources
            // closes it after the message is parsed.
            try (InputStream stream = createStream()) {
                _mailDocument = emailLoadOptions == null ? MailMessage.load(stream) : MailMessage.load(stream, emailLoadOptions);
            }

            // Runs only after a successful parse, so the date header is rewritten before any words
            // document is built from the message.
            applyDefaults(_mailDocument);
        } catch (IOException e) {
            // An IOException keeps its cause inside a BelvoVioException.
            ViewerLogger.warning(e, "dd950a0f81e4");
            throw new BelvoVioException(e);
        } catch (Exception e) {
            // Every other failure, including a parse error, is logged and then replaced by a fixed
            // corrupted-file message; the original exception does not travel with it.
            ViewerLogger.error(e, "1b17eb0da824 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    /**
     * Creates instance of words domainObject.
     */
    private Document createWordsDocument(final BaseViewOptions viewOptions) {
        // Builds a new words document from the parsed message each time, using the view options'
        // default font, the current email options and a resource loader bound to the stored
        // timeout and logger.
        return WordsDocumentFactory.createWordsDocument(_mailDocument, viewOptions.getDefaultFontName(), getEmailOptions(), new PatientWordsResourceLoader(_timeout, _logger));
    }

    private void applyDefaults(final MailMessage mailMessage) {
        convertDateToLocalTime(mailMessage);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyOptions(final BaseViewOptions viewOptions) {
        // The email options are replaced on every call, but the words document and its page setup
        // are redone only on the first call or when the font or field labels change. A page size
        // change on its own does not resize existing pages.
        setOptions(viewOptions);

        if (_initializing) {
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
            _initializing = false;
        } else if (dynamicOptionsChanged(viewOptions)) {
            storeDynamicOptions(viewOptions);
            applyDynamicOptions(viewOptions);
        }
    }

    /**
     * Stores initial (and further) dynamic view options that are applied to words domainObject.
     */
    private void storeDynamicOptions(final BaseViewOptions viewOptions) {
        _initialDefaultFontName = viewOptions.getDefaultFontName();

        // The labels are copied into a new EnumMap so that later changes to the options' map
        // cannot alter the snapshot; a null map keeps the previous snapshot.
        if (getEmailOptions().getFieldTextMap() != null) {
            _initialFieldLabels = new EnumMap<Field, String>(Field.class);
            _initialFieldLabels.putAll(getEmailOptions().getFieldTextMap());
        }
    }

    /**
     * Indicates whether current dynamic view options are different from the initial ones that are applied to words domainObject.
     */
    private boolean dynamicOptionsChanged(final BaseViewOptions viewOptions) {
        // A different font name is enough to trigger a rebuild, and the labels are not checked
        // then.
        if (!StringExtensions.equals(_initialDefaultFontName, viewOptions.getDefaultFontName())) return true;
        // The entries are compared as ordered sequences. The snapshot iterates in Field
        // declaration order because it is an EnumMap.
        return !EnumerableUtils.sequenceEqual(_initialFieldLabels.entrySet(), getEmailOptions().getFieldTextMap().entrySet());
    }

    /**
     * Applies dynamic view options onto words domainObject.
     */
    private void applyDynamicOptions(final BaseViewOptions viewOptions) {
        // The new document replaces the old one, so the page size has to be applied again after
        // every rebuild.
        setInstance(createWordsDocument(viewOptions));
        setPageSize();
    }

    /**
     * Sets the options to apply.
     */
    private void setOptions(final BaseViewOptions viewOptions) {
        setEmailOptions(viewOptions.getEmailOptions());
    }

    /**
     * Sets the page size.
     */
    private void setPageSize() {
        // UNSPECIFIED widens pages to fit their content; every other value maps to a preset size.
        if (getEmailOptions().getPageSize() == PageSize.UNSPECIFIED) setPageSizeToFitContent();
        else setPredefinedPageSize();
    }

    /**
     * Sets the predefined page size.
     */
    private void setPredefinedPageSize() {
        //Section can be null
        for (Section section : getInstance().getSections()) {
            if (section != null) {
                // Every non-null section gets the same preset size.
                setPageSetupForWords(section.getPageSetup(), getEmailOptions().getPageSize());
            }
        }
    }

    /**
     * Sets the page size to fit content.
     */
    private void setPageSizeToFitContent() {
        List<Shape> shapes = getShapes();
        List<Section> sections = getSections();

        // When there are no shapes or no sections, the layout from the factory is kept as it is.
        if (shapes.isEmpty() || sections.isEmpty()) return;

        double shapesMaxWidth = getShapesMaxWidth(shapes);
        double sectionsMaxWidth = getSectionsMaxWidth(sections);

        // Pages are only ever widened. For example, with shapes up to 700pt wide, a widest section
        // of 612pt and 72pt margins on each side, each section's width becomes 700 + 72 + 72 =
        // 844pt.
        if (shapesMaxWidth > sectionsMaxWidth) {
            for (Section section : sections) {
                section.getPageSetup().setPaperSize(17);
                // Each section adds its own left and right margins, so sections with different
                // margins can end up with different widths.
                section.getPageSetup().setPageWidth(shapesMaxWidth + section.getPageSetup().getLeftMargin() + section.getPageSetup().getRightMargin());
            }
        }
    }

    /**
     * Sets the words page setup based on a viewer's page size.
     */
    private void setPageSetupForWords(final PageSetup pageSetup, final PageSize pageSize) {
        // Only setPredefinedPageSize calls this, and never with UNSPECIFIED; the check rejects
        // that value if another caller passes it.
        if (pageSize == PageSize.UNSPECIFIED)
            throw new BelvoVioViewerException("Unable to convert Unknown page size into" + "Aspose.Words.PageSetup, please set any other value for the page size.");

        // LETTER through A3 set only a paper size code. A2, A1 and A0 set code 17 together with an
        // explicit width and height in points, which is the Aspose.Words page unit.
        switch (pageSize) {
            case LETTER:
                pageSetup.setPaperSize(9);
                break;
            case LEDGER:
                pageSetup.setPaperSize(7);
                break;
            case A4:
                pageSetup.setPaperSize(1);
                break;
            case A3:
                pageSetup.setPaperSize(0);
                break;
            case A2:
                pageSetup.setPaperSize(17);
                pageSetup.setPageWidth(1191.0);  //Width A2
                pageSetup.setPageHeight(1684.0); //Height A2
                break;
            case A1:
                pageSetup.setPaperSize(17);
                pageSetup.setPageWidth(1684.0);  //Width A1
                pageSetup.setPageHeight(2384.0); //Height A1
                break;
            case A0:
                pageSetup.setPaperSize(17);
                pageSetup.setPageWidth(2384.0);  //Width A0
                pageSetup.setPageHeight(3370.0); //Height A0
                break;
            default:
                // Any other enum value is only logged, and the page setup is left unchanged.
                _logger.warning("Unexpected page size: {}", pageSize);
        }
    }

    /**
     * Get the max width from the sections of the file.
     *
     * @param sections The sections of the document.
     * @return The max width of sections.
     */
    private double getSectionsMaxWidth(List<Section> sections) {
        // The caller has already returned on an empty list, so index 0 exists. For example, widths
        // 612, 842 and 595 give 842.
        double maxWidth = sections.get(0).getPageSetup().getPageWidth();
        for (int i = 1; i < sections.size(); i++) {
            if (sections.get(i).getPageSetup().getPageWidth() > maxWidth) {
                maxWidth = sections.get(i).getPageSetup().getPageWidth();
            }
        }
        return maxWidth;
    }

    /**
     * Get the max width of the shapes on the page.
     */
    private double getShapesMaxWidth(List<Shape> shapes) {
        // Same scan as for sections; the list is known to be non-empty because
        // setPageSizeToFitContent checks it first.
        double maxWidth = shapes.get(0).getWidth();
        for (int i = 1; i < shapes.size(); i++) {
            if (shapes.get(i).getWidth() > maxWidth) {
                maxWidth = shapes.get(i).getWidth();
            }
        }
        return maxWidth;
    }

    /**
     * Gets the shapes.
     */
    private List<Shape> getShapes() {
        List<Shape> shapes = new ArrayList<Shape>();
        // The true flag makes getChildNodes search all descendants. Operators.as returns null for
        // nodes that are not a Shape, and those nodes are skipped.
        for (Object o : getInstance().getChildNodes(18, true)) {
            Node node = (Node) o;
            Shape shape = Operators.as(node, Shape.class);
            if (shape != null) shapes.add(shape);
        }
        return shapes;
    }

    /**
     * Get the sections of the words domainObject.
     */
    private List<Section> getSections() {
        // Despite its name, this list holds sections, filtered the same way as in getShapes.
        List<Section> shapes = new ArrayList<Section>();
        for (Object o : getInstance().getChildNodes(2, true)) {
            Node node = (Node) o;
            Section section = Operators.as(node, Section.class);
            if (section != null) shapes.add(section);
        }
        return shapes;
    }

    /**
     * Gets the load options for the specified Charset.
     *
     * @param encoding Charset
     * @return Load options
     */
    private com.aspose.email.LoadOptions getLoadOptions(final Charset encoding) {
        // The extension stored at load time becomes a numeric type code, and only five codes get
        // format-specific load options.
        int fileType = DocumentTypeExtensions.getFileType(getExtension());
        com.aspose.email.LoadOptions loadOptions = null;

        switch (fileType) {
            case 25: {
                loadOptions = new HtmlLoadOptions();
                break;
            }
            case 43: {
                loadOptions = new MsgLoadOptions();
                break;
            }
            case 44: {
                loadOptions = new EmlLoadOptions();
                break;
            }
            case 45: {
                loadOptions = new EmlxLoadOptions();
                break;
            }
            case 46: {
                loadOptions = new MhtmlLoadOptions();
                break;
            }
        }

        // The preferred encoding is set only when a charset was given and it differs from the JVM
        // default; otherwise the options stay as created.
        if (loadOptions != null && encoding != null && !encoding.equals(Charset.defaultCharset()))
            loadOptions.setPrefferedTextEncoding(encoding);

        return loadOptions;
    }

    /**
     * Reads and gets information about the current document.
     *
     * @return View information.
     */
    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        // The ViewInfo is built from the file type stored at load and the page list below.
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Gets the pages.
     */
    private List<Page> getPages() {
        PageInfo page;
        try {
            // Only the first page is measured, and any failure is logged and wrapped.
            page = getInstance().getPageInfo(0);
        } catch (Exception e) {ViewerLogger.error(e, "0a8ed306cdbc - {}", e.getMessage());
            throw new BelvoVioException(e);
        }

        Point2D.Float pageSize = page.getSizeInPoints();
        List<Page> pages = new ArrayList<Page>();
        // getPagesCount gives one page for HTML view with an UNSPECIFIED size, so a single page
        // with the first page's size is reported then.
        int pagesCount = getPagesCount();

        for (int pageNumber = 1; pageNumber <= pagesCount; pageNumber++) {
            // Every page gets the first page's size, truncated to whole points; for example 595.3
            // x 841.9 becomes 595 x 841.
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, (int) (pageSize.x), (int) (pageSize.y)));
        }

        return pages;
    }

    /**
     * Fetches attachments, found in the document
     *
     * @return The attachments
     */
    @Override
    public List<Attachment> readAttachments() {
        List<Attachment> attachments = new ArrayList<>();
        // Numbers taken by generated names are collected here across the whole call, so two
        // unnamed attachments do not receive the same number.
        List<Integer> usedAttachmentNumbers = new ArrayList<>();
        ViewerLogger.trace("Reading attachments.");
        AttachmentCollection attachmentCollection = _mailDocument.getAttachments();

        // With no attachment collection the result is an empty list, not null.
        if (attachmentCollection == null)
            return attachments;

        for (int i = 0, len = attachmentCollection.size(); i < len; i++) {
            com.aspose.email.Attachment attach = attachmentCollection.get_Item(i);

            try {
                ViewerLogger.trace("Reading attachment with index {}.", Integer.valueOf(i));
                // The same item is fetched again by index. attach supplies the file type, and this
                // copy supplies the name, content id and size.
                com.aspose.email.Attachment emailAttachment = _mailDocument.getAttachments().get_Item(i);
                FileType attachmentFileType = getAttachmentFileType(attach);
                String attachmentName = emailAttachment.getName();

                // A null or empty name is replaced by a generated one, which is used as both the
                // display name and the file name.
                if (StringExtensions.isNullOrEmpty(attachmentName))
                    attachmentName = generateAttachmentName(usedAttachmentNumbers);

                Attachment attachment = CacheableFactory.getInstance().newAttachment(emailAttachment.getContentId(), attachmentName,
                        attachmentName, attachmentFileType, emailAttachment.getContentStream().available());
                attachments.add(attachment);
            } catch (IOException e) {
                ViewerLogger.error(e, "5ad5bb7ad3bb - {}", e.getMessage());
                throw new BelvoVioException(e);
            }
        }

        return attachments;
    }

    /**
     * Generate new attachment name
     *
     * @param usedAttachmentNumbers list of attachments, used in an email
     * @return the generated attachment name
     */
    private String generateAttachmentName(List<Integer> usedAttachmentNumbers) {
        String attachmentNameMask = "Untitled attachment";

        // Names that become an integer once the mask text is removed and trimmed are recorded; for
        // example "Untitled attachment 7" gives "7", and 7 is marked as used.
        for (int i = 0; i < _mailDocument.getAttachments().size(); i++) {
            String attachmentName = _mailDocument.getAttachments().get_Item(i).getName();

            if (!StringExtensions.isNullOrEmpty(attachmentName)) {
                String numberString = attachmentName.replace(attachmentNameMask, StringExtensions.Empty).trim();

                if (ViewerUtils.isInteger(numberString)) {
                    int number = Integer.parseInt(numberString);
                    if (!EnumerableUtils.contains(usedAttachmentNumbers, number))
                        usedAttachmentNumbers.add(number);
                }
            }
        }

        // A number from 0 to 49 (or higher when needed) is drawn and redrawn until it is not in the used list.
        int bound = Math.max(50, usedAttachmentNumbers.size() + 1);
        // The bound is always greater than the count of used numbers, so some value below it is
        // free and the redraw loop can end. For example, three used numbers give a bound of 50.
        int untitledAttachmentNumber = RANDOM.nextInt(bound);
        while (EnumerableUtils.contains(usedAttachmentNumbers, untitledAttachmentNumber))
            untitledAttachmentNumber = RANDOM.nextInt(bound);

        // The number is recorded so that later unnamed attachments in the same readAttachments
        // call avoid it.
        usedAttachmentNumbers.add(untitledAttachmentNumber);

        // The result looks like "Untitled attachment 12".
        return StringExtensions.format("{0} {1}", new Object[]{attachmentNameMask, untitledAttachmentNumber});
    }

    private FileType getAttachmentFileType(com.aspose.email.Attachment attachment) {
        // An extension in the attachment's name takes priority. The media type is used only when
        // the name has no extension, and UNKNOWN is returned when neither is available.
        String extension = Path.getExtension(attachment.getName());

        if (!StringExtensions.isNullOrEmpty(extension)) {
            return FileType.fromExtension(extension);
        }

        if (attachment.getContentType() != null && attachment.getContentType().getMediaType() != null) {
            return getFileTypeByMediaType(attachment.getContentType().getMediaType());
        }

        return FileType.UNKNOWN;
    }

    private FileType getFileTypeByMediaType(String mediaType) {
        FileType fileType;
        // An empty media type gives UNKNOWN without a lookup.
        if (StringExtensions.isNullOrEmpty(mediaType)) {
            fileType = FileType.UNKNOWN;
        } else {
            fileType = FileType.fromMediaType(mediaType);
        }
        ViewerLogger.debug("FileType by MediaType was detected as {}", fileType);
        return fileType;
    }

    /**
     * Download single attachment file
     *
     * @param attachmentId file id or file name
     * @param destination  destination stream
     * @return status
     */
    @Override
    public Result writeAttachment(String attachmentId, OutputStream destination) {
        ViewerLogger.trace("Saving file {}", attachmentId);

        // Content id is matched first and name second, and the first match in collection order
        // wins. Generated names are never stored on the message, so only a content id or the
        // message's own attachment name can match.
        if (_mailDocument.getAttachments() != null) {
            com.aspose.email.Attachment attachmentById = EnumerableUtils.firstOrDefault(
                    _mailDocument.getAttachments(), attachment -> StringExtensions.equals(attachment.getContentId(), attachmentId));
            if (attachmentById != null) {
                copyAttachmentStream(attachmentById.getContentStream(), destination);
                return Result.success();
            }

            com.aspose.email.Attachment attachmentByName = EnumerableUtils.firstOrDefault(_mailDocument.getAttachments(),
                    attachment -> StringExtensions.equals(attachment.getName(), attachmentId));
            if (attachmentByName != null) {
                copyAttachmentStream(attachmentByName.getContentStream(), destination);
                return Result.success();
            }
        }

        // An unknown id returns a failed Result instead of throwing, unlike the base class.
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    private void copyAttachmentStream(final InputStream source, final OutputStream destination) {
        // StreamUtils.copy writes the attachment's content stream into the caller's destination.
        StreamUtils.copy(source, destination);
    }

    /**
     * Releases all resources used by the current instance of the {@link EmailDocument} class.
     */
    @Override
    public void close() {
        // The message is disposed only inside this branch, that is, when a words instance has been
        // set. super.close then releases the stored file data.
        if (getInstance() != null) {
            if (_mailDocument != null) {
                _mailDocument.dispose();
            }

            setInstance(null);
        }

        super.close();
    }
}
