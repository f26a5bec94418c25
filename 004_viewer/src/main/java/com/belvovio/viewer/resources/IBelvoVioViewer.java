package com.belvovio.viewer.resources;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds overloads that take explicit parameters alongside the request-only forms declared in
 * IBelvoVioViewerBasic.
 */
public interface IBelvoVioViewer extends IBelvoVioViewerBasic
{
    public Object viewDocumentHandler(String locale, String sign, HttpServletRequest req, HttpServletResponse res);

    public Object loadFileBrowserTreeDataHandler(String path, String rewrite, HttpServletResponse res);
    public Object getImageUrlsHandler(String id, String extra, HttpServletRequest req, HttpServletResponse res);
    public Object getPrintableHtmlHandler(String id, String extra, HttpServletRequest req, HttpServletResponse res);
}
