/*
 * Abstract base that holds the route paths a viewer implementation maps its handlers to, and
 * leaves all the IBelvoVioViewer methods to subclasses. Document handlers share the
 * "document-viewer" prefix with no leading slash. The static-resource, upload, view and getFileNet
 * routes start with a slash instead.
 */
package com.belvovio.viewer.resources;

public abstract class BelvoVioViewer implements IBelvoVioViewer
{
    /**
     * These are instance fields rather than static ones, so each is read from a subclass instance.
     */
    protected final String DOCUMENT_VIEWER = "document-viewer";
    protected final String GET_CSS_HANDLER = "/GetCssHandler";
    protected final String GET_DOCUMENT_PAGE_HTML_HANDLER = DOCUMENT_VIEWER + "/GetDocumentPageHtmlHandler";
    protected final String GET_DOCUMENT_PAGE_IMAGE_HANDLER = DOCUMENT_VIEWER + "/GetDocumentPageImageHandler";
    protected final String GET_FILE_HANDLER = DOCUMENT_VIEWER + "/GetFileHandler";
    /**
     * The {name:.+} placeholder matches any non-empty name, dots included, so a name keeps its
     * extension.
     */
    protected final String GET_FONT_HANDLER = "/fonts/{name:.+}";
    protected final String GET_GENERATE_PROGRESS = DOCUMENT_VIEWER + "/GetGenerateProgress";
    protected final String GET_HTML_RESOURCES_HANDLER = "/GetHtmlResources";
    /**
     * The same placeholder form as the font route, so an image name keeps its extension.
     */
    protected final String GET_IMAGE_HANDLER = "/images/{name:.+}";
    protected final String GET_IMAGE_URL_HANDLER = DOCUMENT_VIEWER + "/GetImageUrlsHandler";
    protected final String GET_JS_HANDLER = "/GetJsHandler";
    protected final String GET_PDF_2_JAVA_SCRIPT_HANDLER = DOCUMENT_VIEWER + "/GetPdf2JavaScriptHandler";
    protected final String GET_PDF_WITH_PRINT_DIALOG = DOCUMENT_VIEWER + "/GetPdfWithPrintDialog";
    protected final String GET_PRINTABLE_HTML_HANDLER = DOCUMENT_VIEWER + "/GetPrintableHtmlHandler";
    protected final String LOAD_FILE_BROWSER_TREE_DATA_HANLER = DOCUMENT_VIEWER + "/LoadFileBrowserTreeDataHandler";
    protected final String REORDER_PAGE_HANDLER = DOCUMENT_VIEWER + "/ReorderPageHandler";
    protected final String START_GENERATE_IMAGES = DOCUMENT_VIEWER + "/StartGenerateImages";
    protected final String UPLOAD_FILE = "/UploadFile";
    protected final String VIEW_DOCUMENT_HANDLER = DOCUMENT_VIEWER + "/ViewDocumentHandler";
    protected final String VIEW = "/view";
    protected final String GET_FILENET ="/getFileNet";
}
