/*
 * Collects the request options in one mutable object whose getters hand out the stored objects
 * themselves, so a caller changes per-format settings in place, for example getPdfOptions() and
 * then its setters. Eleven per-format option objects are created with the instance. CAD and email
 * options stay null until first read or set, and their _Internal checks tell code whether a caller
 * touched them. Every boolean starts false and the default font starts null. No setter checks its
 * argument.
 */
package com.belvovio.viewer.options;

/**
 * Options shared by every view and view-info request: the output kind, what to render, the
 * default font and the per-format options. Per-format options start with their defaults.
 */
public abstract class BaseViewOptions {
    /**
     * The four output flags are independent fields; nothing in this class stops two of them being
     * true at once.
     */
    private boolean forSinglePage;
    private boolean forHtmlView;
    private boolean forJpgView;
    private boolean forPngView;
    private boolean renderComments;
    private boolean renderNotes;
    private boolean renderHiddenPages;
    private String defaultFontName;
    private ArchiveOptions archiveOptions = new ArchiveOptions();
    private OutlookOptions outlookOptions = new OutlookOptions();
    private MailStorageOptions mailStorageOptions = new MailStorageOptions();
    private PdfOptions pdfOptions = new PdfOptions();
    private PresentationOptions presentationOptions = new PresentationOptions();
    private ProjectManagementOptions projectManagementOptions = new ProjectManagementOptions();
    /**
     * Spreadsheets start from the forOnePagePerSheet preset instead of a plain constructor, unlike
     * every other per-format option here.
     */
    private SpreadsheetOptions spreadsheetOptions = SpreadsheetOptions.forOnePagePerSheet();
    private TextOptions textOptions = new TextOptions();
    private VisioRenderingOptions visioRenderingOptions = new VisioRenderingOptions();
    private WebDocumentOptions webDocumentOptions = new WebDocumentOptions();
    private WordProcessingOptions wordProcessingOptions = new WordProcessingOptions();
    /**
     * No initializer: null means no caller has read or set these options yet, which the matching
     * _Internal check reports without creating them.
     */
    private CadOptions cadOptions;
    private EmailOptions emailOptions;

    public boolean isForSinglePage() {
        return forSinglePage;
    }

    public void setForSinglePage(boolean value) {
        forSinglePage = value;
    }

    public boolean isForHtmlView() {
        return forHtmlView;
    }

    public void setForHtmlView(boolean value) {
        forHtmlView = value;
    }

    public boolean isForJpgView() {
        return forJpgView;
    }

    public void setForJpgView(boolean value) {
        forJpgView = value;
    }

    public boolean isForPngView() {
        return forPngView;
    }

    public void setForPngView(boolean value) {
        forPngView = value;
    }

    public boolean isRenderComments() {
        return renderComments;
    }

    public void setRenderComments(boolean value) {
        renderComments = value;
    }

    public boolean isRenderNotes() {
        return renderNotes;
    }

    public void setRenderNotes(boolean value) {
        renderNotes = value;
    }

    public boolean isRenderHiddenPages() {
        return renderHiddenPages;
    }

    public void setRenderHiddenPages(boolean value) {
        renderHiddenPages = value;
    }

    /**
     * @return the font used when a document's own font is not found; null or empty keeps the
     * engines' default
     */
    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String value) {
        defaultFontName = value;
    }

    public ArchiveOptions getArchiveOptions() {
        return archiveOptions;
    }

    /**
     * Keeps the caller's object, not a copy, and accepts null. After setArchiveOptions(null) the
     * getter returns null, because eager option fields are never recreated; the other eager
     * setters below behave the same way.
     */
    public void setArchiveOptions(ArchiveOptions value) {
        archiveOptions = value;
    }

    public OutlookOptions getOutlookOptions() {
        return outlookOptions;
    }

    public void setOutlookOptions(OutlookOptions value) {
        outlookOptions = value;
    }

    public MailStorageOptions getMailStorageOptions() {
        return mailStorageOptions;
    }

    public void setMailStorageOptions(MailStorageOptions value) {
        mailStorageOptions = value;
    }

    public PdfOptions getPdfOptions() {
        return pdfOptions;
    }

    public void setPdfOptions(PdfOptions value) {
        pdfOptions = value;
    }

    public PresentationOptions getPresentationOptions() {
        return presentationOptions;
    }

    public void setPresentationOptions(PresentationOptions value) {
        presentationOptions = value;
    }

    public ProjectManagementOptions getProjectManagementOptions() {
        return projectManagementOptions;
    }

    public void setProjectManagementOptions(ProjectManagementOptions value) {
        projectManagementOptions = value;
    }

    public SpreadsheetOptions getSpreadsheetOptions() {
        return spreadsheetOptions;
    }

    public void setSpreadsheetOptions(SpreadsheetOptions value) {
        spreadsheetOptions = value;
    }

    public TextOptions getTextOptions() {
        return textOptions;
    }

    public void setTextOptions(TextOptions value) {
        textOptions = value;
    }

    public VisioRenderingOptions getVisioRenderingOptions() {
        return visioRenderingOptions;
    }

    public void setVisioRenderingOptions(VisioRenderingOptions value) {
        visioRenderingOptions = value;
    }

    public WebDocumentOptions getWebDocumentOptions() {
        return webDocumentOptions;
    }

    public void setWebDocumentOptions(WebDocumentOptions value) {
        webDocumentOptions = value;
    }

    public WordProcessingOptions getWordProcessingOptions() {
        return wordProcessingOptions;
    }

    public void setWordProcessingOptions(WordProcessingOptions value) {
        wordProcessingOptions = value;
    }

    /**
     * Created on first access, so callers may change it in place.
     */
    public CadOptions getCadOptions() {
        // The first call stores a default instance, so later calls return that same object; for
        // example, getCadOptions().setWidth(800) followed by getCadOptions().getWidth() gives 800.
        if (cadOptions == null) {
            cadOptions = new CadOptions();
        }
        return cadOptions;
    }

    /**
     * Passing null returns the options to the uncreated state. isCadOptionsInitialized_Internal
     * then gives false again, and the next getCadOptions builds fresh defaults.
     */
    public void setCadOptions(CadOptions value) {
        cadOptions = value;
    }

    /**
     * Lets callers test for these options without creating them.
     */
    public boolean isCadOptionsInitialized_Internal() {
        // Reads the field rather than the getter, since calling getCadOptions here would create
        // the options and so always answer true.
        return cadOptions != null;
    }

    /**
     * Created on first access, so callers may change it in place.
     */
    public EmailOptions getEmailOptions() {
        // Same lazy creation as getCadOptions: an EmailOptions built here persists for later
        // calls.
        if (emailOptions == null) {
            emailOptions = new EmailOptions();
        }
        return emailOptions;
    }

    /**
     * Null resets these options to the uncreated state, as setCadOptions does.
     */
    public void setEmailOptions(EmailOptions value) {
        emailOptions = value;
    }

    /**
     * Lets callers test for these options without creating them.
     */
    public boolean isEmailOptionsInitialized_Internal() {
        // Reads the field directly for the same reason as isCadOptionsInitialized_Internal.
        return emailOptions != null;
    }
}
