package com.belvovio.viewer.resources;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base for the viewer's request handlers. The fields below hold route paths. Most operations come
 * as two overloads: one reads its input from the HttpServletRequest, and the other takes
 * Base64-encoded data and a document path as arguments. Every handler returns Object and also
 * receives the HttpServletResponse.
 */
public abstract class BelvoVioViewer
{
    /**
     * Prefix for the viewer routes. It has no leading or trailing slash, so a prefixed route comes
     * out relative, for example "document-viewer/GetFileHandler", while the unprefixed routes
     * start with "/". Changing it moves every prefixed route at once. Like every route field here
     * it is an instance field, not static, so it cannot be read as
     * BelvoVioViewer.DOCUMENT_VIEWER.
     */
    protected final String DOCUMENT_VIEWER = "document-viewer";
    
    /**
     * Rooted at "/" with no viewer prefix, as are the JS, HTML resource, upload, view and
     * getFileNet routes. Changing DOCUMENT_VIEWER does not affect them.
     */
    protected final String GET_CSS_HANDLER = "/GetCssHandler";
    /**
     * Prefix and suffix are joined by plain concatenation, and the suffix supplies the only
     * separating slash, giving "document-viewer/GetDocumentPageHtmlHandler".
     */
    protected final String GET_DOCUMENT_PAGE_HTML_HANDLER = DOCUMENT_VIEWER + "/GetDocumentPageHtmlHandler";
    protected final String GET_DOCUMENT_PAGE_IMAGE_HANDLER = DOCUMENT_VIEWER + "/GetDocumentPageImageHandler";
    protected final String GET_FILE_HANDLER = DOCUMENT_VIEWER + "/GetFileHandler";
    /**
     * The braces hold a URI template variable called name with the pattern ".+". That pattern
     * matches any non-empty text, dots included, so a font file such as "arial.woff" is matched
     * together with its extension.
     */
    protected final String GET_FONT_HANDLER = "/fonts/{name:.+}";
    protected final String GET_GENERATE_PROGRESS = DOCUMENT_VIEWER + "/GetGenerateProgress";
    protected final String GET_HTML_RESOURCES_HANDLER = "/GetHtmlResources";
    /**
     * Uses the same "{name:.+}" form as the font route, so image names that contain dots are
     * matched whole.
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
    /**
     * Bare "/view" with no prefix, unlike VIEW_DOCUMENT_HANDLER, which resolves to
     * "document-viewer/ViewDocumentHandler".
     */
    protected final String VIEW = "/view";
    protected final String GET_FILENET = "/getFileNet";
    
    /**
     * 
     * Gets JavaScript included into HTML page.
     * 
     * @param name JavaScript file name.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return JavaScript file.
     * 
     */
    public abstract Object getJsHandler(final String name, final HttpServletResponse response);
    
    /**
     * 
     * Gets CSS included into HTML page.
     * 
     * @param name CSS file name.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return CSS file.
     * 
     */
    public abstract Object getCssHandler(final String name, final HttpServletResponse response);
    
    /**
     * 
     * Gets Image included into HTML page.
     * 
     * @param name Image file name.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Image file.
     * 
     */
    public abstract Object getImageHandler(final String name, final HttpServletResponse response);
    
    /**
     * 
     * Gets font included into HTML page.
     * 
     * @param name Font file name.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Font file.
     * 
     */
    public abstract Object getFontHandler(final String name, final HttpServletResponse response);
    
    /**
     * 
     * Gets resource from HTML page.
     * 
     * @param name Resource file name.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Resource file.
     * 
     */
    public abstract Object getHtmlRecoucesHandler(final String name, final HttpServletResponse response);
    
    /**
     * 
     * Gets file by path.
     * 
     * @param path File path.
     * 
     * @param print To print document without optimizing.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return File.
     * 
     */
    public abstract Object getFileHandler(final String path, final boolean print, final HttpServletResponse response);
    
    /**
     * 
     * Gets document page image.
     * 
     * @param path Document path.
     * 
     * @param pageNumber Page number.
     * 
     * @param width Width.
     * 
     * @param isPrint Whether the image is for printing.
     * 
     * @param quality Quality.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Page image.
     * 
     */
    public abstract Object getDocumentPageImageHandler(final String path, final Integer pageNumber, final Integer width, final Boolean isPrint, final Integer quality, final HttpServletResponse response);
    
    /**
     * 
     * View document.
     * 
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return View document.
     * 
     */
    public abstract Object viewDocumentHandler(final HttpServletRequest request, final HttpServletResponse response);
    
    /**
     * 
     * View document.
     * 
     * @param data Base64-encoded data.
     * 
     * @param path Document path.
     * 
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return View document.
     * 
     */
    public abstract Object viewDocumentHandler(final String data, final String path, final HttpServletRequest request, final HttpServletResponse response);
    
    /**
     * 
     * Find file system elements for tree node. 
     * 
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Nodes.
     * 
     */
    public abstract Object loadFileBrowserTreeDataHandler(final HttpServletRequest request, final HttpServletResponse response);
    
    /**
     * 
     * Find file system elements for tree node. 
     * 
     * @param path Document path.
     * 
     * @param expandedPaths Expanded paths.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Nodes.
     * 
     */
    public abstract Object loadFileBrowserTreeDataHandler(final String path, final String expandedPaths, final HttpServletResponse response);
    
    /**
     * 
     * Gets document pages images urls.
     * 
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Pages images urls.
     * 
     */
    public abstract Object getImageUrlsHandler(final HttpServletRequest request, final HttpServletResponse response);
    
    /**
     * 
     * Gets document pages images urls.
     * 
     * @param data Base64-encoded data.
     * 
     * @param path Document path.
     * 
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Pages images urls.
     * 
     */
    public abstract Object getImageUrlsHandler(final String data, final String path, final HttpServletRequest request, final HttpServletResponse response);
    
    /**
     * 
     * Gets JavaScript for HTML viewer.
     * 
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return JavaScript for HTML viewer.
     * 
     */
    public abstract Object getPdf2JavaScriptHandler(final HttpServletRequest request, final HttpServletResponse response);
    
    /**
     * 
     * Gets JavaScript for HTML viewer.
     * 
     * @param data Base64-encoded data.
     * 
     * @param path Document path.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return JavaScript for HTML viewer.
     * 
     */
    public abstract Object getPdf2JavaScriptHandler(final String data, final String path, final HttpServletResponse response);
    
    /**
     * 
     * Gets printable HTML.
     *
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Printable HTML.
     * 
     */
    public abstract Object getPrintableHtmlHandler(final HttpServletRequest request,
    		final HttpServletResponse response);
    
    /**
     *
     * Gets printable HTML.
     * 
     * @param data Base64-encoded data.
     *
     * @param path Document path.
     *
     * @param request HttpServletRequest object.
     *
     * @param response HttpServletResponse object.
     *
     * @return Printable HTML.
     *
     */
    public abstract Object getPrintableHtmlHandler(final String data, final String path, final HttpServletRequest request,
            final HttpServletResponse response);
    
    /**
     *
     * Gets HTML page for pdf document.
     *
     * @param request HttpServletRequest object.
     *
     * @param response HttpServletResponse object.
     *
     * @return HTML page for pdf file.
     *
     */
    public abstract Object getDocumentPageHtmlHandler(final HttpServletRequest request,
            final HttpServletResponse response);

    /**
     *
     * Gets Pdf file with print dialog.
     *
     * @param path path to document for printing.
     *
     * @param response HttpServletResponse object.
     *
     * @return Pdf file with print dialog.
     *
     */
    public abstract Object getPdfWithPrintDialog(final String path, final HttpServletResponse response);
    
    /**
     * 
     * Reorders document page.
     *
     * @param request HttpServletRequest object.
     * 
     * @param response HttpServletResponse object.
     * 
     * @return Reorder result.
     * 
     */
    public abstract Object reorderPageHandler(final HttpServletRequest request,
    		final HttpServletResponse response);
}
