/*
 * Declares the base handler contract: static resources by name, a file or page image by guid, and
 * request-driven document operations. Each method writes to the given response and returns an
 * Object whose meaning is left to the implementation.
 */
package com.belvovio.viewer.resources;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The request-only forms here are overloaded with explicit-parameter forms in IBelvoVioViewer.
 */
public interface IBelvoVioViewerBasic
{
    public Object getJsHandler(String script, HttpServletResponse res);
    public Object getCssHandler(String name, HttpServletResponse res);
    public Object getImageHandler(String name, HttpServletResponse res);
    public Object getFontHandler(String name, HttpServletResponse res);
    public Object getHtmlRecoucesHandler(String filePath, HttpServletResponse res);

    /**
     * The getPdf flag is passed through to the implementation alongside the guid.
     */
    public Object getFileHandler(String guid, boolean getPdf, HttpServletResponse res);
    /**
     * The boxed Integer and Boolean parameters may be null, unlike primitives, so implementations
     * must handle absent values.
     */
    public Object getDocumentPageImageHandler(String guid, Integer width, Integer quality, Boolean usePdf, Integer pageIndex, HttpServletResponse res);

    public Object viewDocumentHandler(HttpServletRequest req, HttpServletResponse res);
    public Object loadFileBrowserTreeDataHandler(HttpServletRequest req, HttpServletResponse res);
    public Object getImageUrlsHandler(HttpServletRequest req, HttpServletResponse res);
    public Object getPrintableHtmlHandler(HttpServletRequest req, HttpServletResponse res);
    public Object getDocumentPageHtmlHandler(HttpServletRequest req, HttpServletResponse res);
    public Object getPdfWithPrintDialog(String guid, HttpServletResponse res);
    public Object reorderPageHandler(HttpServletRequest req, HttpServletResponse res);
}
