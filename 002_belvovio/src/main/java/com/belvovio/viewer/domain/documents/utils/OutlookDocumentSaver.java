/*
 * Renders an Outlook personal storage file as HTML, PNG/BMP/JPEG images or PDF by building HTML
 * strings from its folders and messages. The constructor collects the root folders and picks a
 * default folder. The folder list then drives two paths. The first is a single HTML view, with a
 * folder panel, one per-folder message list and one per-folder content section. The second is a
 * list of pages, each holding up to five messages from one folder, which is loaded once and
 * reused. Image and PDF output render one cached page through Aspose.Words, and for PDF each page
 * is merged into one Aspose.PDF document. mForTextExtraction and mMaxLevel are instance state
 * shared by these paths and change the HTML that later calls produce.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MailQuery;
import com.aspose.email.MailQueryBuilder;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiProperty;
import com.aspose.email.MapiRecipient;
import com.aspose.email.MapiRecipientCollection;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.PersonalStorageQueryBuilder;
import com.aspose.email.StandardIpmFolder;
import com.aspose.email.internal.hu.zb;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.msStringBuilder;
import com.aspose.ms.lang.Operators;
import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.LoadFormat;
import com.aspose.words.SaveFormat;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Function;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;

/**
 * Outlook document saver
 */
public class OutlookDocumentSaver {
    /**
     * Full-view template with four placeholders, as generateAllFoldersHtml fills them: {0} styles,
     * {1} script section, {2} trial banner and {3} folder panel. The anonymous subclass supplies
     * this class as the loader's context.
     */
    private static final FromResourceLoader TEMPLATE_WITH_PANEL = new FromResourceLoader("ODS_TEMPLATE_WITH_PANEL") {
        @Override
        protected Class<?> getContext() {
            return OutlookDocumentSaver.class;
        }
    };
    /**
     * Message-only template with three placeholders: {0} styles, {1} trial banner and {2} folder
     * content. The generateSpecificFolderOnlyHtml, getHtmlContent and getPdfPage methods fill it.
     */
    private static final FromResourceLoader TEMPLATE_MESSAGES_ONLY = new FromResourceLoader("ODS_TEMPLATE_MESSAGES_ONLY") {
        @Override
        protected Class<?> getContext() {
            return OutlookDocumentSaver.class;
        }
    };

    /**
     * Placeholders as getMessagesContent fills them: {0} sender, {1} subject, {2} body, {3}
     * message entry id (added as an extra CSS class on the message div) and {4} recipients.
     */
    private static final String MESSAGE_TEMPLATE = " <span class='gdv-message-subject'>Subject: {1} </span>\n" +
            "<div class='gdv-message {3}'> <span class='gdv-message-from'>From: {0} </span>\n <span class='gdv-message-to'>To: {4} </span>\n" +
            "<div class='gdv-message-content'> {2} </div></div>";
    /**
     * Placeholders as getMessagesListContent fills them: {0} sender, {1} subject, {2} message
     * entry id and {3} folder entry id. The message id forms the element id "info" + id, and both
     * ids are passed to the showMessage script handler.
     */
    private static final String MESSAGE_INFO_TEMPLATE = "<p class='gdv-message-info' id='info{2}' onclick=\"showMessage('{2}','{3}')\"> <span class='gdv-from'>From  : {0} </span> <span " +
            "class='gdv-message-subject'>Subject: {1} </span><br></p>";
    private static final String TRIAL_MESSAGE_TEMPLATE = "<div style=\"color:red;font-size:10pt;font-family:Arial;position:absolute;z-index:1;\">{0}</div>";

    /**
     * Page size used when no smaller per-folder cap is set (see getMessagesPerPage).
     */
    private static final int MESSAGES_PER_IMAGE_DEFAULT = 5;
    /**
     * Either a backslash or a forward slash separates nested folder names in getFolderInfoByName.
     */
    private final char[] OUTLOOK_FOLDER_SEPARATOR = new char[]{'\\', '/'};

    private final PersonalStorage _document;
    /**
     * Deepest panel nesting level reached while building the panel. Only generateAllFoldersHtml
     * uses it, to emit one .levelN padding rule per level. It is never reset, so it can only grow
     * across calls on the same instance.
     */
    private int mMaxLevel = 0;
    /**
     * When true, senders and recipients become plain escaped text instead of mailto links, and
     * bodies use the stored preview text instead of sanitized HTML. saveAsImage and saveAsJpg set
     * it to true and never reset it.
     */
    private boolean mForTextExtraction;
    /**
     * Folder whose radio button starts checked and whose ids seed the script section. It may stay
     * null if no root folder is found.
     */
    private FolderInfo _defaultFolderForViewAfterPageLoads;
    private List<FolderInfo> rootFolders;
    /**
     * Page list that loadPages builds once. It stays null until the first loadPages call, and
     * every page-based save needs it.
     */
    private List<OutlookDocumentPage> _pages;
    private final LoadOptions mLoadOptions;
    private final ILogger mLogger;

    /**
     * Initializes a new instance of the OutlookDocumentSaver class
     */
    public OutlookDocumentSaver(PersonalStorage document, LoadOptions loadOptions, ILogger logger) {
        // The root folders and the default folder are computed here, eagerly, so the storage must
        // already be readable when the saver is constructed.
        _document = document;
        this.mLoadOptions = loadOptions;
        this.mLogger = logger;

        fillRootFolders();
    }


    /**
     * Create a document from string.
     */
    private Document createDocument(final String outputHtml, ByteArrayStream memoryStream, LoadOptions loadOptions, ILogger logger) {
        // Writes the HTML into the caller's stream in Constants.ENCODING. The caller keeps
        // ownership of that stream and closes it, as saveAsImage does with try-with-resources.
        byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
        memoryStream.write(resultBytes, 0, resultBytes.length);

        com.aspose.words.LoadOptions wordsLoadOptions = new com.aspose.words.LoadOptions();
        wordsLoadOptions.setLoadFormat(LoadFormat.HTML);
        // Remote resources referenced by the HTML are fetched through a loader bounded by the
        // timeout from the viewer load options.
        wordsLoadOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(loadOptions.getResourceLoadingTimeout(), logger));
        try {
            return WordsDocument.open(memoryStream.createAutoCloseableInputStream(), wordsLoadOptions);
        } catch (Exception e) {
            // Any failure while parsing the HTML is logged and rethrown wrapped in
            // BelvoVioException, so callers see one exception type.
            ViewerLogger.error(e, "3338f5fd6914 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }


    /**
     * Returns the string form of one MAPI property read from the message info, used as fallback
     * body text. It returns an empty string when the property is absent or reading it throws, and
     * logs the throw instead of propagating it.
     */
    private static String tryToGetDefaultMessageTextFromInfo(MessageInfo message) {
        String result = StringExtensions.Empty;
        try {
            MapiProperty mapiProperty = message.getProperties().get_Item(1712914463L);
            if (mapiProperty != null) {
                result = mapiProperty.toString();
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "35b5ab3bed03");
        }
        return result;
    }

    /**
     * Replaces the five HTML-special characters with entities and returns null for null input. For
     * example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. Every display name, subject and address
     * inserted into the templates passes through here.
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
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

    /**
     * Entry id of the folder's first stored message, or an empty string for an empty folder. Used
     * as the second argument of the panel's onFolderClick handler.
     */
    private static String getFolderFirstMessageId(FolderInfo folderInfo) {
        String firstMessageId = StringExtensions.Empty;
        if (folderInfo.getContentCount() > 0) {
            firstMessageId = folderInfo.getContents().get(0).getEntryIdString();
        }

        return firstMessageId;
    }

    /**
     * Trims the storage-internal prefix from a folder path for display as a heading. When
     * "IPM_SUBTREE\" occurs and more than one character follows it, everything up to and including
     * it is dropped. Then the two literal top-folder prefixes are removed. For example,
     * X\IPM_SUBTREE\Inbox\Work becomes Inbox\Work.
     */
    private static String getFolderFullPath(FolderInfo folderInfo) {
        String folderFullPath = folderInfo.retrieveFullPath();

        if (!StringExtensions.isNullOrEmpty(folderFullPath)) {
            String subTreePrefix = "IPM_SUBTREE\\";
            int subTreePrefixIndex = folderFullPath.indexOf(subTreePrefix);
            int subTreePartBeginIndex = subTreePrefixIndex + subTreePrefix.length();

            if (subTreePrefixIndex != -1 && subTreePartBeginIndex < folderFullPath.length() - 1) {
                folderFullPath = folderFullPath.substring(subTreePartBeginIndex);
            }

            folderFullPath = folderFullPath.replace("Top of Personal Folders\\", StringExtensions.Empty);
            folderFullPath = folderFullPath.replace("Top of Outlook data file\\", StringExtensions.Empty);
        }

        return folderFullPath;
    }


    public boolean isForTextExtraction() {
        return mForTextExtraction;
    }

    public void setForTextExtraction(boolean value) {
        mForTextExtraction = value;
    }

    /**
     * Uses the cap itself only when it is non-zero and below the default. Examples: 0 gives 5, 3
     * gives 3 and 8 gives 5.
     */
    private int getMessagesPerPage(int maxItemsInFolder) {
        return (maxItemsInFolder != 0) && (maxItemsInFolder < MESSAGES_PER_IMAGE_DEFAULT) ? maxItemsInFolder : MESSAGES_PER_IMAGE_DEFAULT;
    }

    public final List<FolderInfo> getRootFolders() {
        return this.rootFolders;
    }

    public final void setRootFolders(List<FolderInfo> value) {
        this.rootFolders = value;
    }


    /**
     * Gets the count of pages that will be generating for particular saving options.
     *
     * @param saveOptions Save options for particular document format.
     * @return A count of pages that will be generating for particular saving options.
     */
    public final int getPagesCount(OutlookSaveOptions saveOptions) {

        // loadPages caches its result, so the count reflects the options of the first call on this
        // instance. Later options do not change it.
        loadPages(saveOptions);

        return _pages.size();
    }

    private void fillRootFolders() {
        // Collects candidate top-level folders in three passes. First come the predefined standard
        // folders, then top-level subfolders holding messages, then user-created folders under the
        // second root subfolder's IPM_SUBTREE.
        setRootFolders(new ArrayList<FolderInfo>());
        IEnumerator enumerator = com.aspose.email.system.Enum.getValues(zb.a(StandardIpmFolder.class)).iterator();
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            // Each StandardIpmFolder enum value is converted to its int code and looked up.
            // Folders the storage does not contain come back null and are skipped.
            int standardFolder = Operators.castToInt32(item, 11);

            FolderInfo folderInfo = _document.getPredefinedFolder(standardFolder);
            if (folderInfo != null) {
                getRootFolders().add(folderInfo);
            }

            // The enum value 0 claims the default slot even when its lookup returned null. A null
            // here leaves processSubFolders and the final fallback free to fill it.
            if (standardFolder == 0) {
                _defaultFolderForViewAfterPageLoads = folderInfo;
            }
        }

        // Adds top-level folders whose container class is "IPF.Note", skipping any already
        // collected with the same entry id.
        processSubFolders("IPF.Note");

        final PersonalStorageQueryBuilder queryBuilder = new PersonalStorageQueryBuilder();
        FolderInfoCollection subCollection = _document.getRootFolder().getSubFolders();

        // The user-folder pass runs only when the root has at least two subfolders, because it
        // reads the one at index 1.
        if (subCollection.size() > 1) {
            queryBuilder.getOnlyFoldersCreatedByUser().equals(true);
            final FolderInfo customFolder = subCollection.get_Item(1).getSubFolder("IPM_SUBTREE");
            if (customFolder != null) {
                FolderInfoCollection subfolders = customFolder.getSubFolders(queryBuilder.getQuery());

                for (FolderInfo subfolder : subfolders) {
                    getRootFolders().add(subfolder);
                }
            }
        }

        // Last-resort default: the first collected folder, if any exists.
        if (_defaultFolderForViewAfterPageLoads == null && getRootFolders().size() > 0) {
            _defaultFolderForViewAfterPageLoads = getRootFolders().get(0);
        }
    }

    /**
     * Scans only the direct subfolders of the storage root. Duplicates are detected by entry id
     * rather than by object identity. Among the folders added here, the first one displayed as
     * "Inbox" becomes the default, but only if none was set earlier.
     */
    private void processSubFolders(final String folderWithMessages) {
        for (final FolderInfo folderInfo : _document.getRootFolder().getSubFolders()) {
            if (Objects.equals(folderInfo.getContainerClass(), folderWithMessages)) {
                if (!EnumerableUtils.any(getRootFolders(), new Function.Func1P<FolderInfo, Boolean>() {
                    @Override
                    public Boolean invoke(FolderInfo rootFolderInfo) {
                        return Objects.equals(rootFolderInfo.getEntryIdString(), folderInfo.getEntryIdString());
                    }
                })) {
                    getRootFolders().add(folderInfo);

                    if (_defaultFolderForViewAfterPageLoads == null && Objects.equals(folderInfo.getDisplayName(), "Inbox")) {
                        _defaultFolderForViewAfterPageLoads = folderInfo;
                    }
                }
            }
        }
    }

    /**
     * Returns folder info by specified folder name with folders delimiter.
     */
    public final FolderInfo getFolderInfoByName(String folderName) {
        // Resolves a path such as Inbox/Work or Inbox\Work one level at a time. The first name
        // must match a root folder's display name exactly. Each further name is looked up with
        // getSubFolder on the folder found so far. An empty path throws InvalidOperationException,
        // and any name that is not found throws BelvoVioViewerException naming both that folder
        // and its parent, with "Root" as the parent at the first level.
        if (StringExtensions.isNullOrEmpty(folderName)) {
            String msgFormat = "OutlookOptions.FolderName property is empty. Please ensure that the value provided for the option.";
            throw new InvalidOperationException(StringExtensions.format(msgFormat, new Object[0]));
        }

        String[] nestedFolders = StringExtensions.split(folderName, OUTLOOK_FOLDER_SEPARATOR);

        FolderInfo currentFolderInfo = null;
        // Consecutive separators or a trailing separator yield whatever pieces the split returns,
        // and each piece must resolve to a folder.
        for (int folderLevel = 0; folderLevel < nestedFolders.length; folderLevel++) {
            FolderInfo tempFolderInfo = null;
            String parentFolderName;
            //get first level folder name
            if (folderLevel == 0) {
                parentFolderName = "Root";
                for (FolderInfo folderInfo : getRootFolders()) {
                    if (StringExtensions.equals(folderInfo.getDisplayName(), nestedFolders[folderLevel])) {
                        tempFolderInfo = folderInfo;
                        break;
                    }
                }
            } else {
                parentFolderName = currentFolderInfo.getDisplayName();
                tempFolderInfo = currentFolderInfo.getSubFolder(nestedFolders[folderLevel]);
            }

            if (tempFolderInfo == null) {
                String msgFormat = "The folder with the name '{0}' does not exist in '{1}'.";
                String exceptionMessage = StringExtensions.format(msgFormat, new Object[]{nestedFolders[folderLevel], parentFolderName});
                throw new BelvoVioViewerException(exceptionMessage);
            }

            currentFolderInfo = tempFolderInfo;
        }

        return currentFolderInfo;
    }

    /**
     * Loads the pages.
     *
     * @param saveOptions Save options for particular document format.
     */
    public final void loadPages(OutlookSaveOptions saveOptions) {
        // Builds the page list only once, so later calls ignore their options and keep the first
        // result. In specific-folder mode only the named folder is paged, without subfolders.
        // Otherwise every root folder and its whole subtree is paged depth-first, parents before
        // children.
        if (_pages == null) {
            _pages = new ArrayList<OutlookDocumentPage>();

            if (saveOptions.isSpecificFolderOnly()) {
                FolderInfo folderInfo = getFolderInfoByName(saveOptions.getFolderName());
                _pages.addAll(getFolderPages(folderInfo, saveOptions, false));
            } else {
                for (FolderInfo folderInfo : getRootFolders()) {
                    _pages.addAll(getFolderPages(folderInfo, saveOptions, true));
                }
            }
        }
    }


    /**
     * Saves to HTML.
     *
     * @param stream      The stream.
     * @param saveOptions Save options for particular document format.
     */
    public final void saveAsHtml(OutputStream stream, OutlookSaveOptions saveOptions) {
        // Builds the whole HTML in memory and writes it as Constants.ENCODING bytes. An
        // IOException from the stream is logged and wrapped in BelvoVioException.
        String outputHtml = saveAsHtml(saveOptions);
        byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
        try {
            stream.write(resultBytes, 0, resultBytes.length);
        } catch (IOException e) {
            ViewerLogger.error(e, "11d170656d84 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    /**
     * Chooses the single-folder message view or the full view with the folder panel, depending on
     * isSpecificFolderOnly.
     */
    private String saveAsHtml(OutlookSaveOptions saveOptions) {
        String outputHtml;
        if (saveOptions.isSpecificFolderOnly()) {
            outputHtml = generateSpecificFolderOnlyHtml(saveOptions);
        } else {
            outputHtml = generateAllFoldersHtml(saveOptions);
        }
        return outputHtml;
    }

    /**
     * Assembles the full view. The script section replaces ID_STRING with "r" plus the default
     * folder's entry id, which matches the id of that folder's radio input in the panel.
     * FIRST_MESSAGE_ID and FIRST_FOLDER_ID tell the script what to open first. With no default
     * folder, the script section stays empty.
     */
    private String generateAllFoldersHtml(OutlookSaveOptions saveOptions) {
        String firstMessageId = StringExtensions.Empty;
        String firstFolderId = StringExtensions.Empty;
        String trialMessageHtml = getTrialMessageOrEmptyString();
        if (_defaultFolderForViewAfterPageLoads != null) {
            firstFolderId = _defaultFolderForViewAfterPageLoads.getEntryIdString();
            firstMessageId = getFirstMessageId(saveOptions);
        }

        String jsScriptsContent = _defaultFolderForViewAfterPageLoads == null ?
                StringExtensions.Empty : OutlookDocumentSaverResources.ScriptSectionTemplate
                .toString()
                .replace("ID_STRING", "r" + _defaultFolderForViewAfterPageLoads.getEntryIdString())
                .replace("FIRST_MESSAGE_ID", firstMessageId)
                .replace("FIRST_FOLDER_ID", firstFolderId);

        StringBuilder panelContent = new StringBuilder();
        // The panel must be built before the styles, because each recursive call raises mMaxLevel
        // to the deepest level it reaches.
        for (FolderInfo folderInfo : getRootFolders()) {
            panelContent.append(getFolderMessagesAndPanelContent(folderInfo, saveOptions, 0, folderInfo.equals(_defaultFolderForViewAfterPageLoads)));
        }

        StringBuilder styles = new StringBuilder(getStyles(saveOptions, false));
        // Emits one indent rule per level, 10 pixels per level. With mMaxLevel 2 the output is
        // .level0 0px, .level1 10px and .level2 20px. The doubled braces produce literal braces in
        // the format string.
        for (int index = 0; index <= this.mMaxLevel; index++) {
            styles.append(StringExtensions.format(".level{0} {{padding-left: {1}px;}} ", new Object[]{index, index * 10}));
        }
        return StringExtensions.format(TEMPLATE_WITH_PANEL.get(),
                new Object[]{styles, jsScriptsContent, trialMessageHtml, panelContent});
    }

    /**
     * Entry id of the default folder's first message, using the text and address filter when
     * filtered mode is on. It returns an empty string when no message matches. Callers must ensure
     * the default folder is not null.
     */
    private String getFirstMessageId(OutlookSaveOptions saveOptions) {
        String firstMessageId = StringExtensions.Empty;
        MessageInfoCollection messages;
        if (saveOptions.isFilteredContentOnly()) {
            MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            messages = _defaultFolderForViewAfterPageLoads.getContents(query);
        } else {
            messages = _defaultFolderForViewAfterPageLoads.getContents();
        }

        if (messages.size() > 0) {
            firstMessageId = messages.get(0).getEntryIdString();
        }
        return firstMessageId;
    }

    /**
     * Renders the named folder from index 0 without paging. A non-zero MaxMessagesInFolder is used
     * as the item count, and otherwise the count of messages, after filtering when filtering is
     * on. An unknown folder name throws from getFolderInfoByName before the null check is reached.
     */
    private String generateSpecificFolderOnlyHtml(OutlookSaveOptions saveOptions) {
        String trialMessageHtml = getTrialMessageOrEmptyString();
        FolderInfo folderInfo = getFolderInfoByName(saveOptions.getFolderName());

        if (folderInfo == null) {
            ViewerLogger.error("folderInfo is null");
            throw new IllegalStateException("26c24e2df824");
        }

        int folderInfoContentCount = folderInfo.getContentCount();
        if (saveOptions.isFilteredContentOnly()) {
            MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            folderInfoContentCount = folderInfo.getContents(query).size();
        }
        int numberOfItems = saveOptions.getMaxMessagesInFolder() == 0 ? folderInfoContentCount : saveOptions.getMaxMessagesInFolder();

        String folderContent = getFolderMessagesContentOnly(folderInfo, saveOptions, 0, numberOfItems);
        String outputHtml = StringExtensions.format(TEMPLATE_MESSAGES_ONLY
                .get(), new Object[]{getStyles(saveOptions, false), trialMessageHtml, folderContent});
        return outputHtml;
    }

    /**
     * Saves to image.
     *
     * @param stream      The stream.
     * @param saveOptions Save options for particular document format.
     */
    public final void saveAsImage(OutputStream stream, OutlookSaveOptions saveOptions) {
        // Switches to plain-text output for this and every later call. loadPages must run before
        // getHtmlContent, which reads the cached page list.
        this.mForTextExtraction = true;

        loadPages(saveOptions);

        String outputHtml = getHtmlContent(saveOptions);

        try (ByteArrayStream tempStream = new ByteArrayStream()) {
            Document document = createDocument(outputHtml, tempStream, this.mLoadOptions, this.mLogger);

            // Only BMP and JPEG are mapped. Any other image format is saved as PNG.
            int saveFormat = getSaveFormat(saveOptions.getImageFormat());
            try {
                document.save(stream, saveFormat);
            } catch (Exception ex) {
                ViewerLogger.error(ex, "3d3e5e1ea40c - {}", ex.getMessage());
                throw new BelvoVioException(ex);
            }
        }
    }

    /**
     * Saves to JPG.
     *
     * @param stream      The stream.
     * @param saveOptions Save options for particular document format.
     */
    public final void saveAsJpg(OutputStream stream, OutlookSaveOptions saveOptions) {
        // Same flow as saveAsImage, except the output is always JPEG with the quality taken from
        // the options.
        this.mForTextExtraction = true;

        loadPages(saveOptions);

        String outputHtml = getHtmlContent(saveOptions);

        try (ByteArrayStream tempStream = new ByteArrayStream()) {
            Document document = createDocument(outputHtml, tempStream, this.mLoadOptions, this.mLogger);
            ImageSaveOptions jpgSaveOptions = new ImageSaveOptions(SaveFormat.JPEG);
            // The mask keeps the low eight bits, so the quality passed on is always in the range 0
            // to 255.
            jpgSaveOptions.setJpegQuality(saveOptions.getJpegQuality() & 0xFF);
            try {
                document.save(stream, jpgSaveOptions);
            } catch (Exception ex) {
                ViewerLogger.error(ex, "3d3e5e1ea40c - {}", ex.getMessage());
                throw new BelvoVioException(ex);
            }
        }
    }

    /**
     * Renders one cached page. The page index from the options is zero-based and must be below the
     * page count, or List.get throws. The folder is looked up again by the entry id stored in the
     * page, and only that page's range of messages is rendered.
     */
    private String getHtmlContent(OutlookSaveOptions saveOptions) {
        String foldersContent = StringExtensions.Empty;
        String trialMessageHtml = getTrialMessageOrEmptyString();
        OutlookDocumentPage page = _pages.get(saveOptions.getPageIndex());

        FolderInfo folderInfo = _document.getFolderById(page.getEntryId());
        foldersContent += getFolderMessagesContentOnly(folderInfo, saveOptions, page.getStartIndex(), page.getNumberOfItems());

        return StringExtensions.format(TEMPLATE_MESSAGES_ONLY
                .get(), new Object[]{getStyles(saveOptions, false), trialMessageHtml, foldersContent});
    }

    /**
     * Saves to PDF.
     *
     * @param stream      The stream.
     * @param saveOptions Save options for particular document format.
     */
    public final void saveAsPdf(OutputStream stream, OutlookSaveOptions saveOptions) {
        // Page numbers in the options are one-based. Each one is rendered to its own PDF through
        // getPdfPage, its pages are appended to the licensed result document, and the per-page
        // document is disposed even if the append fails.
        loadPages(saveOptions);

        try (com.aspose.pdf.Document document = PdfDocument.createEmptyPdfLicensed()) {
            for (Integer pageNumber : saveOptions.getPageNumbers()) {
                int pageIndex = pageNumber - 1;
                com.aspose.pdf.Document pageAsDocument = getPdfPage(saveOptions, pageIndex);
                try {
                    document.getPages().add(pageAsDocument.getPages());
                } finally {
                    pageAsDocument.dispose();
                }
            }
            document.save(stream);
        }
    }

    /**
     * Builds a folder's hidden content section, whose id is "content" plus the entry id and whose
     * description is the escaped folder name. With filtering on, the query is run once to count
     * matches and once more to fetch them. An empty result leaves the section empty.
     */
    private String getMessagesContent(FolderInfo folderInfo, OutlookSaveOptions saveOptions) {
        msStringBuilder folderDiv = new msStringBuilder();
        folderDiv.append(StringExtensions.format("<section description='{1}' class='gdv-messages-content' id='content{0}'>", new Object[]{folderInfo.getEntryIdString(), escapeHtml(folderInfo.getDisplayName())}));

        int folderContentCount;
        if (saveOptions.isFilteredContentOnly()) {
            MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            folderContentCount = folderInfo.getContents(query).size();
        } else {
            folderContentCount = folderInfo.getContentCount();
        }

        if (folderContentCount > 0) {
            MessageInfoCollection messages;
            if (saveOptions.isFilteredContentOnly()) {
                MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
                messages = folderInfo.getContents(query);
            } else {
                messages = folderInfo.getContents();
            }
            // Trims the list to the cap. For example, with 12 messages and a cap of 5, leftCount
            // is 7 and removeRange drops the seven items from index 5 onward.
            if (saveOptions.getMaxMessagesInFolder() != 0 && messages.size() > saveOptions.getMaxMessagesInFolder()) {
                int leftCount = messages.size() - saveOptions.getMaxMessagesInFolder();
                messages.removeRange(saveOptions.getMaxMessagesInFolder(), leftCount);
            }

            folderDiv.append(getMessagesContent(messages));
        }

        folderDiv.append("</section>");

        return folderDiv.toString();
    }

    /**
     * Renders each message with MESSAGE_TEMPLATE. Defaults come from the message info: the preview
     * text and the display-to string. If extracting the full message succeeds, these are replaced
     * by the sanitized body HTML (or kept as preview text in text-extraction mode) and by
     * formatted recipient and sender strings. On failure the defaults stay and the sender is
     * empty.
     */
    private String getMessagesContent(MessageInfoCollection messages) {
        msStringBuilder messagesContent = new msStringBuilder();

        for (com.aspose.email.MessageInfo message : messages) {
            String messageText = escapeHtml(tryToGetDefaultMessageTextFromInfo(message));
            String from = StringExtensions.Empty;
            String to = escapeHtml(message.getDisplayTo());

            try {
                MapiMessage mapiMessage = _document.extractMessage(message);
                // Jsoup.clean keeps only the tags and attributes allowed by the shared body
                // safelist before the body is embedded in the page.
                messageText = this.mForTextExtraction ? messageText : Jsoup.clean(mapiMessage.getBodyHtml(), MailStorageDocumentSaver.BODY_SAFELIST);
                to = displayTo(mapiMessage);
                from = displayFrom(mapiMessage);
            } catch (Exception e) {
                ViewerLogger.error(e, "491336099757");
            }
            messagesContent.append(StringExtensions.format(MESSAGE_TEMPLATE, new Object[]{from, escapeHtml(message.getSubject()), messageText, message.getEntryIdString(), to}));
        }

        return messagesContent.toString();
    }

    /**
     * Recursively renders one folder's panel entry, followed by its message list and its content
     * section. Folders with subfolders get an arrow marker and their children are rendered one
     * level deeper. Only leaf folders can render with the checked attribute, and child calls
     * always pass false. The {0} entry id links the radio input, its label and the onFolderClick
     * handler.
     */
    private String getFolderMessagesAndPanelContent(FolderInfo folderInfo, OutlookSaveOptions saveOptions, int level, boolean radioButtonChecked) {
        StringBuilder pannelText = new StringBuilder();
        String messagesSection = getMessagesListContent(folderInfo, saveOptions);
        if (folderInfo.hasSubFolders()) {
            String firstMessageId = getFolderFirstMessageId(folderInfo);
            pannelText.append(StringExtensions.format("<div class='gdv-folder level{1}'><input class='gdv-input' onclick='onFolderClick(\"{0}\", \"{4}\")' " +
                            "type=radio id='r{0}' name='folders'>{3}<label class='gdv-label' for='r{0}'><div class='gdv-arrow'></div>" +
                            "&nbsp;&nbsp;&nbsp;{2}</label></div>",
                    new Object[]{folderInfo.getEntryIdString(), level, escapeHtml(folderInfo.getDisplayName()), messagesSection, firstMessageId}));
            pannelText.append(getMessagesContent(folderInfo, saveOptions));
            // Children are rendered at level + 1, and mMaxLevel records the deepest level so that
            // matching .levelN rules are emitted.
            level++;

            if (this.mMaxLevel < level) {
                this.mMaxLevel = level;
            }
            FolderInfoCollection folderInfoCollection = folderInfo.getSubFolders();
            for (FolderInfo innerFolderInfo : folderInfoCollection) {
                pannelText.append(getFolderMessagesAndPanelContent(innerFolderInfo, saveOptions, level, false));
            }
        } else {
            String firstMessageId = getFolderFirstMessageId(folderInfo);
            pannelText.append(StringExtensions.format("<div class='gdv-folder level{1}'><input class='gdv-input' type=radio id='r{0}' onclick='onFolderClick(\"{0}\",\"{5}\")' " +
                            "name='folders' {4}>{3}<label class='gdv-label' for='r{0}'>&nbsp;&nbsp;&nbsp;{2}</label></div>",
                    new Object[]{folderInfo.getEntryIdString(), level, escapeHtml(folderInfo.getDisplayName()), messagesSection,
                            radioButtonChecked ? "checked" : StringExtensions.Empty, firstMessageId}));
            pannelText.append(getMessagesContent(folderInfo, saveOptions));
        }
        return pannelText.toString();
    }

    /**
     * Builds a folder's message-list section, whose class and id are both the folder's entry id.
     * It uses the same filtering and cap rules as the content section. An empty or fully
     * filtered-out folder gets the empty-folder placeholder instead.
     */
    private String getMessagesListContent(FolderInfo folderInfo, OutlookSaveOptions saveOptions) {
        StringBuilder folderDiv = new StringBuilder();
        folderDiv.append(StringExtensions.format("<section class='gdv-messages-list {0}' id='{0}'>", new Object[]{folderInfo.getEntryIdString()}));

        int folderContentCount;
        if (saveOptions.isFilteredContentOnly()) {
            MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            folderContentCount = folderInfo.getContents(query).size();
        } else {
            folderContentCount = folderInfo.getContentCount();
        }

        if (folderContentCount > 0) {
            MessageInfoCollection messages;
            if (saveOptions.isFilteredContentOnly()) {
                MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
                messages = folderInfo.getContents(query);
            } else {
                messages = folderInfo.getContents();
            }
            if (saveOptions.getMaxMessagesInFolder() != 0 && messages.size() > saveOptions.getMaxMessagesInFolder()) {
                int leftCount = messages.size() - saveOptions.getMaxMessagesInFolder();
                messages.removeRange(saveOptions.getMaxMessagesInFolder(), leftCount);
            }
            folderDiv.append(getMessagesListContent(messages, folderInfo.getEntryIdString()));
        } else {
            folderDiv.append(OutlookDocumentSaverResources.EmptyFolderTemplate);
        }

        folderDiv.append("</section>");

        return folderDiv.toString();
    }

    /**
     * Renders one clickable summary per message. Unlike getMessagesContent, a failure while
     * extracting a message is not caught here, so it propagates out of the whole HTML build.
     */
    private String getMessagesListContent(MessageInfoCollection messages, String folderIdString) {
        StringBuilder messagesContent = new StringBuilder();
        for (com.aspose.email.MessageInfo messageEntry : messages) {
            MapiMessage message = _document.extractMessage(messageEntry);
            messagesContent.append(StringExtensions.format(MESSAGE_INFO_TEMPLATE,
                    new Object[]{displayFrom(message),
                            escapeHtml(messageEntry.getSubject()), messageEntry.getEntryIdString(), folderIdString}));

        }
        return messagesContent.toString();
    }

    /**
     * The sender is shown by name, falling back to the address, and wrapped in a mailto link
     * unless text extraction is on.
     */
    private String displayFrom(MapiMessage message) {
        return formatMailToLink(message.getSenderEmailAddress(), message.getSenderName());
    }

    /**
     * Formats every recipient the same way as the sender and joins them with ";" with no spaces. A
     * message without recipients yields an empty string.
     */
    private String displayTo(MapiMessage message) {
        MapiRecipientCollection addresses = message.getRecipients();
        List<String> result = new ArrayList<String>();
        for (MapiRecipient address : addresses) {
            String addressString = formatMailToLink(address.getEmailAddress(), address.getDisplayName());
            result.add(addressString);
        }
        return StringExtensions.join(";", result.toArray(new String[0]));
    }

    private String formatMailToLink(String emailAddress, String displayName) {
        String displayPartOfLink = escapeHtml(StringExtensions.isNullOrEmpty(displayName) ? emailAddress : displayName);
        return isForTextExtraction() ? displayPartOfLink : StringExtensions.format("<a href='mailto:{0}'>{1}</a>", new Object[]{escapeHtml(emailAddress), displayPartOfLink});
    }

    /**
     * Renders a heading with the trimmed full path, then one paragraph per message for the range
     * from startIndex. The range check uses the unfiltered message count even when filtering is
     * on. A count of 0 becomes getMessagesPerPage(0), which is 5.
     */
    private String getFolderMessagesContentOnly(FolderInfo folderInfo, OutlookSaveOptions saveOptions, int startIndex, int numberOfItems) {
        StringBuilder folderDiv = new StringBuilder();

        String folderFullPath = getFolderFullPath(folderInfo);

        folderDiv.append(StringExtensions.format("<div><h1>{0}</h1></div>", new Object[]{escapeHtml(folderFullPath)}));

        if (folderInfo.getContentCount() > startIndex) {
            if (numberOfItems == 0) {
                numberOfItems = getMessagesPerPage(numberOfItems);
            }

            MessageInfoCollection messages = getFolderMessages(folderInfo, saveOptions, startIndex, numberOfItems);

            for (com.aspose.email.MessageInfo message : messages) {
                String messageText = escapeHtml(tryToGetDefaultMessageTextFromInfo(message));
                String from = StringExtensions.Empty;
                String to = escapeHtml(message.getDisplayTo());

                try {
                    MapiMessage mapiMessage = _document.extractMessage(message);
                    messageText = isForTextExtraction() ? messageText : Jsoup.clean(mapiMessage.getBodyHtml(), MailStorageDocumentSaver.BODY_SAFELIST);
                    to = displayTo(mapiMessage);
                    from = displayFrom(mapiMessage);
                } catch (Exception e) {
                    ViewerLogger.error(e, "61cb2b500925");
                }

                // The 100-character limit applies to the formatted recipient string, markup
                // included, and "..." is appended after the cut.
                if (to.length() > 100) {
                    to = StringExtensions.substring(to, 0, 100) + "...";
                }
                folderDiv.append(StringExtensions.format("<p class='gdv-message'><span class='gdv-message-from'>From: {0} </span><br><span " +
                                "class='gdv-message-to'>To: {1} </span><br> <span class='gdv-message-subject'>Subject: {2} " +
                                "</span><br><span class='gdv-message-content'>Message: {3}</span> </p>",
                        new Object[]{from, to, escapeHtml(message.getSubject()), messageText}));
            }
        }

        return folderDiv.toString();
    }

    /**
     * Fetches one page of messages. When filtering is on, the filtered list is sliced and the
     * count is clamped to what remains: with 12 matches, start 10 and count 5, it takes
     * getRange(10, 2). Otherwise the start and count go straight to the folder's ranged
     * getContents.
     */
    private MessageInfoCollection getFolderMessages(FolderInfo folderInfo, OutlookSaveOptions saveOptions, int startIndex, int numberOfItems) {
        MessageInfoCollection messages;
        if (saveOptions.isFilteredContentOnly()) {
            MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            MessageInfoCollection filteredMessages = folderInfo.getContents(query);
            com.aspose.email.system.collections.generic.List<MessageInfo> range = filteredMessages.getRange(startIndex, Math.min(numberOfItems, filteredMessages.size() - startIndex));
            messages = new MessageInfoCollection();
            messages.addAll(range);
        } else {
            messages = folderInfo.getContents(startIndex, numberOfItems);
        }
        return messages;
    }

    private int getSaveFormat(ImageFormat imageFormat) {
        int saveFormat;
        // The formats are compared by reference against the library's shared instances, so only
        // those exact instances select BMP or JPEG.
        if (imageFormat == ImageFormat.getBmp()) {
            saveFormat = SaveFormat.BMP;
        } else if (imageFormat == ImageFormat.getJpeg()) {
            saveFormat = SaveFormat.JPEG;
        } else {
            saveFormat = SaveFormat.PNG;
        }

        return saveFormat;
    }

    /**
     * Renders one cached page as HTML, converts it to PDF through Aspose.Words with 50-point left
     * and right margins, and reopens the result as a licensed Aspose.PDF document. The caller owns
     * and disposes the returned document. The PDF flag passed to getStyles suppresses the
     * panel-only style rules.
     */
    private com.aspose.pdf.Document getPdfPage(OutlookSaveOptions saveOptions, int pageIndex) {
        String outputHtml = StringExtensions.Empty;

        if (_pages.size() > 0) {
            String foldersContent = StringExtensions.Empty;
            String trialMessageHtml = getTrialMessageOrEmptyString();
            OutlookDocumentPage page = _pages.get(pageIndex);

            FolderInfo folderInfo = _document.getFolderById(page.getEntryId());
            foldersContent += getFolderMessagesContentOnly(folderInfo, saveOptions, page.getStartIndex(), page.getNumberOfItems());

            outputHtml = StringExtensions.format(TEMPLATE_MESSAGES_ONLY
                            .get(),
                    new Object[]{getStyles(saveOptions, true), trialMessageHtml, foldersContent});
        }

        try (ByteArrayStream memoryStream = new ByteArrayStream()) {
            byte[] resultBytes = outputHtml.getBytes(Constants.ENCODING);
            memoryStream.write(resultBytes, 0, resultBytes.length);

            com.aspose.words.LoadOptions loadOptions = new com.aspose.words.LoadOptions();
            loadOptions.setLoadFormat(LoadFormat.HTML);
            loadOptions.setResourceLoadingCallback(new PatientWordsResourceLoader(this.mLoadOptions.getResourceLoadingTimeout(), this.mLogger));
            try {
                Document document;
                // The HTML stream is closed before saving, because the loaded Words document no
                // longer needs it.
                try (InputStream inputStream = memoryStream.createAutoCloseableInputStream()) {
                    document = WordsDocument.openLicensed(inputStream, loadOptions);
                }
                document.getFirstSection().getPageSetup().setLeftMargin(50);
                document.getFirstSection().getPageSetup().setRightMargin(50);

                try (ByteArrayStream tempStream = new ByteArrayStream()) {
                    document.save(tempStream, SaveFormat.PDF);
                    try (InputStream pdfInputStream = tempStream.createAutoCloseableInputStream()) {
                        com.aspose.pdf.Document pdfDocument = PdfDocument.openLicensed(pdfInputStream);
                        return pdfDocument;
                    }
                }
            } catch (Exception ex) {
                ViewerLogger.error(ex, "a90287b240fd - {}", ex.getMessage());
                throw new BelvoVioException(ex);
            } finally {
                memoryStream.closeIgnoringException();
            }
        }
    }

    /**
     * Pages a folder and, when loadSubFolders is true, its subtree depth-first. A folder with no
     * matching messages gets a single page at start index 0 only in specific-folder mode. In the
     * all-folders walk it contributes no page, though its subfolders are still visited.
     */
    private List<OutlookDocumentPage> getFolderPages(FolderInfo folderInfo, OutlookSaveOptions saveOptions, boolean loadSubFolders) {
        List<OutlookDocumentPage> folderPages = new ArrayList<OutlookDocumentPage>();

        int folderContentCount = getFolderContentCount(folderInfo, saveOptions);

        if (folderContentCount > 0) {
            fillFolderPages(folderPages, folderInfo, saveOptions);
        } else if (!loadSubFolders) {
            OutlookDocumentPage documentPage = new OutlookDocumentPage(folderInfo.getEntryIdString(), 0);
            folderPages.add(documentPage);
        }

        if (folderInfo.hasSubFolders() && loadSubFolders) {
            FolderInfoCollection subFolderCollection = folderInfo.getSubFolders();

            for (FolderInfo subFolder : subFolderCollection) {
                folderPages.addAll(getFolderPages(subFolder, saveOptions, loadSubFolders));
            }
        }

        return folderPages;
    }

    /**
     * Splits a folder's messages into consecutive pages, with the last page holding the remainder.
     * With 12 messages and no cap, the pages are (0,5), (5,5) and (10,2). With 12 messages and a
     * cap of 3, the page size and the total are both 3, so there is one page (0,3).
     */
    private void fillFolderPages(List<OutlookDocumentPage> folderPages, FolderInfo folderInfo, OutlookSaveOptions saveOptions) {
        if (folderPages == null) {
            throw new IllegalArgumentException("folderPages");
        }

        int messagesPerPage = getMessagesPerPage(saveOptions.getMaxMessagesInFolder());
        int folderContentCount = getFolderContentCount(folderInfo, saveOptions);
        // A positive cap below the message count limits the total. A zero cap or a cap at or above
        // the count keeps every message.
        int totalMessagesToRetrieve = saveOptions.getMaxMessagesInFolder() > 0 && saveOptions.getMaxMessagesInFolder() < folderContentCount
                ? saveOptions.getMaxMessagesInFolder() : folderContentCount;

        for (int startIndex = 0; startIndex < totalMessagesToRetrieve; startIndex += messagesPerPage) {
            if (startIndex + messagesPerPage > totalMessagesToRetrieve) {
                int numberOfItems = totalMessagesToRetrieve - startIndex;
                folderPages.add(new OutlookDocumentPage(folderInfo.getEntryIdString(), startIndex, numberOfItems));
            } else {
                folderPages.add(new OutlookDocumentPage(folderInfo.getEntryIdString(), startIndex, messagesPerPage));
            }
        }
    }

    /**
     * Counts messages matching the text and address filter when filtering is on, or the folder's
     * stored count otherwise. Filtering therefore runs the query once per call.
     */
    private int getFolderContentCount(FolderInfo folderInfo, OutlookSaveOptions saveOptions) {
        if (saveOptions.isFilteredContentOnly()) {
            MailQuery query = getMailQuery(saveOptions.getTextFilter(), saveOptions.getAddressFilter());
            return folderInfo.getContents(query).size();
        }

        return folderInfo.getContentCount();
    }

    /**
     * The text filter matches the subject or the body, and the address filter matches To or From.
     * A null or empty filter adds no condition, so with neither set the query comes from an empty
     * builder.
     */
    private MailQuery getMailQuery(String contentOrSubjectFilter, String addressFilter) {
        MailQueryBuilder builder = new MailQueryBuilder();
        if (!StringExtensions.isNullOrEmpty(contentOrSubjectFilter)) {
            builder.or(builder.getSubject().contains(contentOrSubjectFilter), builder.getBody().contains(contentOrSubjectFilter));
        }
        if (!StringExtensions.isNullOrEmpty(addressFilter)) {
            builder.or(builder.getTo().contains(addressFilter), builder.getFrom().contains(addressFilter));
        }
        return builder.getQuery();
    }

    /**
     * Returns an empty string when licensed. Otherwise it returns the trial message in a red,
     * absolutely positioned banner that each template places above the content.
     */
    private String getTrialMessageOrEmptyString() {
        return ViewerLicense.isLicensed() ? StringExtensions.Empty
                : StringExtensions.format(TRIAL_MESSAGE_TEMPLATE, new Object[]{ViewerLicense.getTrialMessage()});
    }

    /**
     * Starts from the shared stylesheet. The extra rules hide the body scrollbar and change the
     * layout of the subject, sender and recipient lines. They are added only for the panel view:
     * all folders, no text extraction and not for PDF.
     */
    private String getStyles(OutlookSaveOptions outlookSaveOptions, boolean isForPdf) {
        StringBuilder sb = new StringBuilder(OutlookDocumentSaverResources.Styles.toString());
        // Disable scrollbar for html
        if (!outlookSaveOptions.isSpecificFolderOnly() && !this.mForTextExtraction && !isForPdf) {
            sb.append(".gdv-body::-webkit-scrollbar{display:none;}.gdv-body { overflow: hidden; } ");
            sb.append(".gdv-message-subject { display:inline-block; }");
            sb.append(".gdv-message-to, .gdv-message-from { display:block; }");
        }

        return sb.toString();
    }
}
