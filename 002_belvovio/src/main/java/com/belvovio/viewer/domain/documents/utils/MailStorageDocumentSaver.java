/*
 * Renders the messages that the mail storage reader returns as HTML, as single-page images or
 * JPEGs, or as a multi-page PDF. Messages can be narrowed by a text filter and an address filter,
 * and a message passes if either filter matches. They are capped by a maximum count and split into
 * pages of five messages, or fewer when the maximum is smaller. The page list is cached in _pages
 * and rebuilt only when the save options change. The HTML view shows every selected message in one
 * panel. Image and PDF output render a single page's HTML and convert it through a Words document.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.msStringBuilder;
import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.viewer.common.HttpUtility;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.LoadOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class MailStorageDocumentSaver {
    // Message body HTML keeps its markup, inline styles and embedded pictures, without scripts or event handlers
    static final Safelist BODY_SAFELIST = Safelist.relaxed().addAttributes(":all", "style").addProtocols("img", "src", "cid", "data");
    /**
     * Named resource loaders that report this class as their context. TEMPLATE_WITH_PANEL backs
     * the full HTML view, and saveAsHtml fills it with the styles, an empty value, the trial
     * banner and the folder panel, in that order.
     */
    private static final FromResourceLoader TEMPLATE_WITH_PANEL = new FromResourceLoader("LNS_TEMPLATE_WITH_PANEL") {
        @Override
        protected Class<?> getContext() {
            return MailStorageDocumentSaver.class;
        }
    };

    /**
     * Single-page template shared by getHtmlContent and getPdfPage, filled with styles, the trial
     * banner and one page of messages.
     */
    private static final FromResourceLoader TEMPLATE_MESSAGES_ONLY = new FromResourceLoader("LNS_TEMPLATE_MESSAGES_ONLY") {
        @Override
        protected Class<?> getContext() {
            return MailStorageDocumentSaver.class;
        }
    };
    /**
     * Only getPdfPage reads these styles; the image paths and the HTML view take theirs from
     * LotusNotesDocumentSaverResources.Styles.
     */
    private static final FromResourceLoader STYLES = new FromResourceLoader("LNS_STYLES") {
        @Override
        protected Class<?> getContext() {
            return MailStorageDocumentSaver.class;
        }
    };
    /**
     * Used for the panel in the HTML view. Paged output uses an inline copy of this markup whose
     * paragraph class is 'gdv-message' instead of 'message'.
     */
    private static final String MESSAGE_TEMPLATE = "<p class='message'> <span class='gdv-mail-storage-message-to'>To: {0} </span><br> <span class='gdv-mail-storage-subject'>Subject: {1} </span><br><span class='gdv-mail-storage-message-content'>"
            + " Message: {2}</span> </p>";
    private static final FromResourceLoader EMPTY_FOLDER_TEMPLATE = new FromResourceLoader("LNS_EMPTY_FOLDER_TEMPLATE") {
        @Override
        protected Class<?> getContext() {
            return MailStorageDocumentSaver.class;
        }
    };
    /**
     * Absolutely positioned red banner. It is filled only when ViewerLicense reports no license.
     */
    private static final String TRIAL_MESSAGE_TEMPLATE
            = "<div style=\"color:red;font-size:10pt;font-family:Arial;position:absolute;z-index:1;\">{0}</div>";
    /**
     * Upper bound on messages per page; it also applies when no maximum is set.
     */
    private static final int MESSAGES_PER_IMAGE_DEFAULT = 5;

    /**
     * Each counting or loading method calls enumerateMessages again, so counting and then loading
     * scans the storage twice.
     */
    private final IMailStorageReader mReader;
    private final LoadOptions mLoadOptions;
    private final ILogger mLogger;

    /**
     * Sets how many '.levelN' padding rules the HTML view emits. Nothing shown assigns it, so it
     * keeps its default of 0.
     */
    private int _maxLevel;
    /**
     * The options that _pages was built from; loadPages compares new options against them to
     * decide whether to rebuild.
     */
    private MailStorageSaveOptions _initialOptions = null;
    /**
     * Start index and item count for each page. It stays null until loadPages first runs.
     */
    private List<MailStorageDocumentPage> _pages;

    public MailStorageDocumentSaver(IMailStorageReader document, LoadOptions loadOptions, ILogger logger) {
        mReader = document;
        mLoadOptions = loadOptions;
        mLogger = logger;
    }

    /**
     * Each address becomes a mailto link whose href and text are the HTML-encoded address. When a
     * display name exists, it is encoded and placed before the link, which is then wrapped in
     * parentheses, giving 'Name (link)'. Entries are joined with ';' and no space, and an empty
     * collection yields an empty string.
     */
    private static String displayTo(final MailAddressCollection addresses) {

        List<String> result = new ArrayList<>();
        for (MailAddress address : addresses) {
            final String mailToLink = StringExtensions.format("<a href='mailto:{0}'>{0}</a>", HttpUtility.htmlEncode(address.getAddress()));
            result.add(StringExtensions.format("{0}{1}",
                    StringExtensions.isNullOrEmpty(address.getDisplayName()) ? StringExtensions.Empty : HttpUtility.htmlEncode(address.getDisplayName()) + " ",
                    StringExtensions.isNullOrEmpty(address.getDisplayName()) ? mailToLink : "(" + mailToLink + ")"));
        }
        return StringExtensions.join(";", result.toArray(new String[0]));
    }

    private static void setPageMargins(final Document document) {
        document.getFirstSection().getPageSetup().setLeftMargin(50);
        document.getFirstSection().getPageSetup().setRightMargin(50);
    }

    /**
     * A limit of 0 means no limit and gives 5, so does any limit of 5 or more, and smaller limits
     * pass through. Examples: 0→5, 12→5, 3→3.
     */
    private int getMessagesPerPage(int maxItems) {
        return maxItems == 0 || maxItems >= MESSAGES_PER_IMAGE_DEFAULT ? MESSAGES_PER_IMAGE_DEFAULT : maxItems;
    }

    public int getPagesCount(MailStorageSaveOptions saveOptions) {
        loadPages(saveOptions);
        return _pages.size();
    }

    public void loadPages(MailStorageSaveOptions saveOptions) {
        // Short-circuit evaluation keeps optionsAreChanged from being called on the null
        // _initialOptions during the first load.
        if (_pages == null || _initialOptions.optionsAreChanged(saveOptions)) {
            _initialOptions = saveOptions;
            _pages = getMessagesPages(saveOptions);
        }
    }

    public void saveAsHtml(final OutputStream stream, MailStorageSaveOptions saveOptions) {

        String outputHtml = saveAsHtml(saveOptions);
        // The whole document is encoded in one go with Constants.ENCODING before anything is
        // written, so a write failure leaves nothing partial from this method except what the
        // stream already accepted.
        final byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
        try {

            stream.write(resultBytes, 0, resultBytes.length);

        } catch (IOException e) {
            ViewerLogger.error(e, "36dbec5e295d");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Unlike the paged paths, this does not consult _pages. It renders every message that passes
     * the filters and the maximum, inside one 'All messages' panel.
     */
    private String saveAsHtml(final MailStorageSaveOptions saveOptions) {
        final String trialMessageHtml = getTrialMessageOrEmptyString();
        final StringBuilder panelContent = new StringBuilder();
        panelContent.append(getStorageMessagesAndPanel(saveOptions, true));
        final msStringBuilder styles = new msStringBuilder(LotusNotesDocumentSaverResources.Styles.toString());
        // Emits one rule per level from 0 to _maxLevel inclusive, with 10px of padding per level;
        // level 2 gets 'padding-left: 20px'. The doubled braces produce literal braces in the
        // formatted CSS.
        for (int index = 0; index <= _maxLevel; index++) {
            styles.appendFormat(".level{0} {{padding-left: {1}px;}} ", index, index * 10);
        }
        final String outputHtml = StringExtensions.format(
                TEMPLATE_WITH_PANEL.get(),
                styles,
                StringExtensions.Empty,
                trialMessageHtml,
                panelContent);
        return outputHtml;
    }

    public void saveAsImage(OutputStream stream, MailStorageSaveOptions saveOptions) {
        // Must run before getHtmlContent, which reads the page at saveOptions.getPageIndex() from
        // _pages.
        loadPages(saveOptions);
        String outputHtml = getHtmlContent(saveOptions);
        try {
            try (final ByteArrayStream tempStream = new ByteArrayStream()) {
                Document document = createDocument(outputHtml, tempStream);
                setPageMargins(document);
                // BMP and JPEG get their own codes; any other ImageFormat falls back to the
                // default code that getSaveFormat returns.
                final int saveFormat = getSaveFormat(saveOptions.getImageFormat());
                document.save(stream, saveFormat);
            }

        } catch (Exception exception) {
            ViewerLogger.error(exception, "b2b9b1d8197f");
            throw new BelvoVioViewerException(exception);
        }
    }

    public void saveAsJpg(OutputStream stream, MailStorageSaveOptions saveOptions) {
        loadPages(saveOptions);
        String outputHtml = getHtmlContent(saveOptions);
        try {
            try (final ByteArrayStream tempStream = new ByteArrayStream()) {
                final Document document = createDocument(outputHtml, tempStream);
                // Uses the same code that getSaveFormat returns for JPEG, and adds the caller's
                // JPEG quality setting.
                final ImageSaveOptions jpgSaveOptions = new ImageSaveOptions(104);
                jpgSaveOptions.setJpegQuality(saveOptions.getJpegQuality());
                setPageMargins(document);
                document.save(stream, jpgSaveOptions);
            }

        } catch (Exception exception) {
            ViewerLogger.error(exception, "9bb495175a38");
            throw new BelvoVioViewerException(exception);
        }
    }

    /**
     * Writes the HTML into the caller's stream and loads it as a Words document. The caller's
     * try-with-resources closes that stream once the document has been saved.
     */
    private Document createDocument(final String outputHtml, final ByteArrayStream memoryStream) {
        final byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
        memoryStream.write(resultBytes, 0, resultBytes.length);
        com.aspose.words.LoadOptions loadOptions = new com.aspose.words.LoadOptions();
        loadOptions.setLoadFormat(50);
        // Resources that the HTML refers to are fetched through this callback, which gets the
        // configured timeout and the logger.
        loadOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(mLoadOptions.getResourceLoadingTimeout(), mLogger));
        return WordsDocument.openLicensed(memoryStream.createAutoCloseableInputStream(), loadOptions);
    }

    private String getStorageMessagesAndPanel(MailStorageSaveOptions saveOptions, boolean radioButtonChecked) {
        StringBuilder pannelText = new StringBuilder();
        String messagesSection = getMessagesContent(saveOptions);
        // Placeholders: {0} is the radio id suffix, {1} is the level for the 'levelN' class, {2}
        // is the label text, {3} is the messages section placed between the input and its label,
        // and {4} adds 'checked' when requested.
        pannelText.append(StringExtensions.format(
                "<div class='gdv-mail-storage-folder level{1}'><input type=radio class='gdv-mail-storage-input' id='r{0}' name='folders' {4}>{3}<label class='gdv-mail-storage-label' for='r{0}'>&nbsp;&nbsp;&nbsp;{2}</label></div>",
                "0",
                0,
                "All messages",
                messagesSection,
                radioButtonChecked ? "checked" : StringExtensions.Empty
        ));
        return pannelText.toString();
    }

    private String getHtmlContent(MailStorageSaveOptions saveOptions) {
        String messagesContent = StringExtensions.Empty;
        final String trialMessageHtml = getTrialMessageOrEmptyString();
        // The page index is zero-based and must lie within _pages, otherwise List.get throws.
        final MailStorageDocumentPage page = _pages.get(saveOptions.getPageIndex());
        messagesContent += getMessages(saveOptions, page.getStartIndex(), page.getNumberOfItems());

        return StringExtensions.format(
                TEMPLATE_MESSAGES_ONLY.get(),
                LotusNotesDocumentSaverResources.Styles,
                trialMessageHtml,
                messagesContent
        );
    }

    public void saveAsPdf(OutputStream stream, MailStorageSaveOptions saveOptions) {
        loadPages(saveOptions);

        final com.aspose.pdf.Document document = PdfDocument.createEmptyPdfLicensed();
        try {
            // Page numbers are one-based, so page 1 maps to index 0 in _pages.
            for (int pageNumber : saveOptions.getPageNumbers2()) {
                final int pageIndex = pageNumber - 1;
                final com.aspose.pdf.Document pageAsDocument = getPdfPage(saveOptions, pageIndex);
                try {
                    document.getPages().add(pageAsDocument.getPages());
                } finally {
                    pageAsDocument.dispose();
                }
            }
            document.save(stream);
        } finally {
            document.dispose();
        }
    }

    private String getMessagesContent(final MailStorageSaveOptions saveOptions) {
        final StringBuilder rootDiv = new StringBuilder();
        rootDiv.append("<section id='0'> <h1> All messages </h1>");
        int messagesContentCount;
        // Filters are applied only when filtered-only output is requested. Otherwise both filters
        // are empty strings, which checkConditions treats as match-all.
        if (saveOptions.isFilteredContentOnly()) {
            messagesContentCount
                    = getMessagesFromStorageCount(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
        } else {
            messagesContentCount = getMessagesFromStorageCount(StringExtensions.Empty, StringExtensions.Empty);
        }
        if (messagesContentCount > 0) {
            List<MailMessage> messages;
            if (saveOptions.isFilteredContentOnly()) {
                messages = getMessagesFromStorage(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            } else {
                messages = getMessagesFromStorage(StringExtensions.Empty, StringExtensions.Empty);
            }
            // Keeps the first getMaxMessages() messages. With 8 messages and a maximum of 5,
            // LeftCount is 3 and indexes 5 to 7 are removed.
            if ((saveOptions.getMaxMessages() != 0) && (messages.size() > saveOptions.getMaxMessages())) {
                int LeftCount = messages.size() - saveOptions.getMaxMessages();
                messages.removeAll(messages.subList(saveOptions.getMaxMessages(), saveOptions.getMaxMessages() + LeftCount));
            }

            rootDiv.append(getMessagesContent(messages));
        } else {
            // When no message passes the filters, the section holds the empty-folder template in
            // place of messages.
            rootDiv.append(LotusNotesDocumentSaverResources.EmptyFolderTemplate);
        }
        rootDiv.append("</section>");
        return rootDiv.toString();
    }

    /**
     * Panel version: the To list is shown in full with no truncation, unlike in getMessages.
     */
    private String getMessagesContent(List<MailMessage> messages) {
        StringBuilder messagesContent = new StringBuilder();
        for (final MailMessage message : messages) {
            String messageText = getHtmlBody(message);
            messagesContent.append(
                    StringExtensions.format(
                            MESSAGE_TEMPLATE,
                            displayTo(message.getTo()),
                            HttpUtility.htmlEncode(message.getSubject()),
                            messageText
                    ));
        }
        return messagesContent.toString();
    }

    private String getHtmlBody(MailMessage message) {
        if (message.isBodyHtml()) {
            // HTML bodies are reduced to BODY_SAFELIST before they are embedded in the page.
            return Jsoup.clean(message.getHtmlBody(), BODY_SAFELIST);
        } else {
            // Plain-text bodies are HTML-encoded, so markup characters show as text.
            return HttpUtility.htmlEncode(message.getBody());
        }
    }

    /**
     * Scans the whole storage and keeps the messages that pass checkConditions, in reader order.
     */
    private List<MailMessage> getMessagesFromStorage(final String contentOrSubjectFilter, final String addressFilter) {

        final IGenericEnumerator enumerator = mReader.enumerateMessages().iterator();
        List<MailMessage> result = new ArrayList();
        while (enumerator.hasNext()) {
            final MailMessage next = (MailMessage) enumerator.next();
            if (checkConditions(next, contentOrSubjectFilter, addressFilter)) {
                result.add(next);
            }
        }
        return result;
    }

    private int getMessagesFromStorageCount(final String contentOrSubjectFilter, final String addressFilter) {
        int result = 0;
        IGenericEnumerator enumerator = mReader.enumerateMessages().iterator();
        while (enumerator.hasNext()) {
            final MailMessage next = (MailMessage) enumerator.next();
            if (checkConditions(next, contentOrSubjectFilter, addressFilter)) {
                result++;
            }
        }
        return result;
    }

    public Iterable<MailMessage> getMessages() {
        return mReader.enumerateMessages();
    }

    /**
     * Positional slice with no filtering: it skips the first startIndex messages and stops once
     * numberOfItems have been collected. With start 5 and count 5, it returns messages 5 to 9, or
     * fewer if the storage ends first.
     */
    private List<MailMessage> getMessagesFromStorage(int startIndex, int numberOfItems) {
        final IGenericEnumerator enumerator = mReader.enumerateMessages().iterator();
        final List<MailMessage> result = new ArrayList();

        int currentIndex = 0;
        while (enumerator.hasNext() && result.size() < numberOfItems) {
            final MailMessage next = (MailMessage) enumerator.next();
            if (currentIndex >= startIndex) {
                result.add(next);
            }
            currentIndex++;
        }
        return result;
    }

    private String getMessages(MailStorageSaveOptions saveOptions, final int startIndex, int numberOfItems) {
        final StringBuilder messageContentDiv = new StringBuilder();
        // A page of zero items is widened to the default of five.
        if (numberOfItems == 0) {
            numberOfItems = getMessagesPerPage(numberOfItems);
        }
        List<MailMessage> messages;
        // The filtered path loads every matching message and then takes the page window. The
        // window must fit inside that list or subList throws, and pages built from the same
        // filtered count meet this.
        if (saveOptions.isFilteredContentOnly()) {
            final List<MailMessage> filteredMessages
                    = getMessagesFromStorage(
                            saveOptions.getTextFilter(),
                            saveOptions.getAddressFilter()
                    ).subList(
                            startIndex,
                            startIndex + numberOfItems
                    );
            messages = new ArrayList<>(filteredMessages);
        } else {
            messages = getMessagesFromStorage(startIndex, numberOfItems);
        }
        for (final MailMessage message : messages) {
            String messageText = getHtmlBody(message);
            String displayTo = displayTo(message.getTo());
            // Long recipient lists are cut to 100 characters of markup, and '...' is appended
            // after truncateHtml repairs any broken tag.
            if (displayTo.length() > 100) {
                displayTo = truncateHtml(displayTo, 100) + "...";
            }

            messageContentDiv.append(
                    StringExtensions.format(
                            "<p class='gdv-message'> <span class='gdv-mail-storage-message-to'>To: {0} </span><br> <span class='gdv-mail-storage-subject'>Subject: {1} </span><br><span class='gdv-mail-storage-message-content'> Message: {2}</span> </p>",
                            displayTo,
                            HttpUtility.htmlEncode(message.getSubject()),
                            messageText
                    ));
        }
        return messageContentDiv.toString();
    }

    /**
     * Cuts at maxLength and then repairs the cut. If the last '<' comes after the last '>', a tag
     * was split and is dropped. If an '<a ' is still open after the last '</a>', a closing '</a>'
     * is added. For example, a cut that ends in '...x</a' drops '</a', and because the anchor is
     * then open, '</a>' is appended. The input must hold at least maxLength characters.
     */
    private static String truncateHtml(final String html, final int maxLength) {
        String result = html.substring(0, maxLength);
        final int tagStart = result.lastIndexOf('<');
        if (tagStart > result.lastIndexOf('>')) {
            result = result.substring(0, tagStart);
        }
        if (result.lastIndexOf("<a ") > result.lastIndexOf("</a>")) {
            result += "</a>";
        }
        return result;
    }

    /**
     * Substring match on each address's original string. Returns on the first hit, and an empty
     * collection gives false.
     */
    private static boolean containsAddress(final MailAddressCollection addresses, final String addressFilter) {
        for (MailAddress address : addresses) {
            if (address.getOriginalAddressString().contains(addressFilter)) {
                return true;
            }
        }
        return false;
    }

    private int getSaveFormat(ImageFormat imageFormat) {
        if (imageFormat.equals(ImageFormat.getBmp())) {
            return 102;
        } else if (imageFormat.equals(ImageFormat.getJpeg())) {
            return 104;
        }
        return 101;
    }

    /**
     * Two-stage conversion: the page HTML is loaded and saved through a Words document into
     * resultStream, and those bytes are reopened by PdfDocument.openLicensed. Failures at either
     * stage are logged and wrapped in BelvoVioViewerException.
     */
    private com.aspose.pdf.Document getPdfPage(MailStorageSaveOptions saveOptions, int pageIndex) {

        String outputHtml = StringExtensions.Empty;
        // With no pages, the HTML stays an empty string and is still converted.
        if (!_pages.isEmpty()) {
            String messagesContent = StringExtensions.Empty;
            final String _trialMessageHtml = getTrialMessageOrEmptyString();

            final MailStorageDocumentPage page = _pages.get(pageIndex);
            messagesContent += getMessages(saveOptions, page.getStartIndex(), page.getNumberOfItems());

            outputHtml = TEMPLATE_MESSAGES_ONLY.formatMs(STYLES.get(), _trialMessageHtml, messagesContent);

        }
        ByteArrayStream resultStream;
        resultStream = new ByteArrayStream();

        try (final ByteArrayStream memoryStream = new ByteArrayStream()) {
            final byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
            memoryStream.write(resultBytes, 0, resultBytes.length);

            com.aspose.words.LoadOptions loadOptions = new com.aspose.words.LoadOptions();
            loadOptions.setLoadFormat(50);
            loadOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(mLoadOptions.getResourceLoadingTimeout(),
            mLogger));
            try (final InputStream inputStream = memoryStream.createAutoCloseableInputStream()) {
                Document document = WordsDocument.openLicensed(inputStream, loadOptions);
                setPageMargins(document);
                document.save(resultStream, 40);
            } catch (Exception exception) {
                ViewerLogger.error(exception, "4b45da7c5a8d");
                throw new BelvoVioViewerException(exception);
            }

        }

        try (final InputStream inputStream = resultStream.createAutoCloseableInputStream()) {
            return PdfDocument.openLicensed(inputStream);
        } catch (Exception exception) {
            ViewerLogger.error(exception, "433e192cdda9");
            throw new BelvoVioViewerException(exception);
        }
    }

    private List<MailStorageDocumentPage> getMessagesPages(MailStorageSaveOptions saveOptions) {
        List<MailStorageDocumentPage> folderPages = new ArrayList<>();
        int folderContentCount = getStorageContentCount(saveOptions);
        if (folderContentCount > 0) {
            fillStoragePages(folderPages, saveOptions);
        }
        return folderPages;
    }

    private void fillStoragePages(List<MailStorageDocumentPage> storagePages, MailStorageSaveOptions saveOptions) {
        if (storagePages == null) {
            throw new IllegalArgumentException("storagePages");
        }
        // The per-page size comes from the maximum, but the total comes from the maximum only when
        // it is positive and below the filtered count.
        final int messagesPerPage = getMessagesPerPage(saveOptions.getMaxMessages());
        final int folderContentCount = getStorageContentCount(saveOptions);

        final int totalMessagesToRetrieve
                = saveOptions.getMaxMessages() > 0 && saveOptions.getMaxMessages() < folderContentCount
                        ? saveOptions.getMaxMessages() : folderContentCount;

        // Steps through the messages in page-size strides and gives the last stride the remainder.
        // With 12 messages and no maximum, the pages are (0,5), (5,5) and (10,2). With a maximum
        // of 3, there is one page, (0,3).
        for (int startIndex = 0; startIndex < totalMessagesToRetrieve; startIndex += messagesPerPage) {
            if (startIndex + messagesPerPage > totalMessagesToRetrieve) {
                final int numberOfItems = totalMessagesToRetrieve - startIndex;
                storagePages.add(new MailStorageDocumentPage(startIndex, numberOfItems));
            } else {
                storagePages.add(new MailStorageDocumentPage(startIndex, messagesPerPage));
            }
        }

    }

    /**
     * Counts with the active filters, or with none when filtered-only output is off. The maximum
     * is not applied, so this can exceed the number of messages that are rendered.
     */
    private int getStorageContentCount(MailStorageSaveOptions saveOptions) {
        if (saveOptions.isFilteredContentOnly()) {
            return getMessagesFromStorageCount(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
        } else {
            return getMessagesFromStorageCount(StringExtensions.Empty, StringExtensions.Empty);
        }
    }

    /**
     * Each non-empty filter adds one condition, and the message passes if any condition holds.
     * With a text filter and an address filter both set, a subject match alone is enough. The text
     * filter checks the subject and the plain body with case-sensitive contains, and the address
     * filter checks every To address and the From address.
     */
    private boolean checkConditions(final MailMessage message, final String contentOrSubjectFilter, final String addressFilter) {
        boolean result = false;
        List<Boolean> orConditionsList = new ArrayList<>();
        if (!StringExtensions.isNullOrEmpty(contentOrSubjectFilter)) {
            boolean checkResult = message.getSubject().contains(contentOrSubjectFilter)
                    || message.getBody().contains(contentOrSubjectFilter);
            orConditionsList.add(checkResult);
        }
        if (!StringExtensions.isNullOrEmpty(addressFilter)) {
            boolean checkResult = containsAddress(message.getTo(), addressFilter) || message.getFrom().getOriginalAddressString().contains(addressFilter);
            orConditionsList.add(checkResult);
        }
        // With no filters set, every message passes.
        if (orConditionsList.isEmpty()) {
            return true;
        }
        for (boolean condition : orConditionsList) {
            result |= condition;
        }
        return result;
    }

    private String getTrialMessageOrEmptyString() {
        if (ViewerLicense.isLicensed()) {
            return StringExtensions.Empty;
        } else {
            return StringExtensions.format(TRIAL_MESSAGE_TEMPLATE, ViewerLicense.getTrialMessage());
        }
    }

    /**
     * Shares its count with paging, so it reflects the filters but not getMaxMessages().
     */
    public int getMessagesCount(MailStorageSaveOptions mailStorageSaveOptions) {
        return getStorageContentCount(mailStorageSaveOptions);
    }
}
