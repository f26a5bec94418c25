/*
 * Extends the request-only handler contract with overloads that also take a callback string and a
 * data string. An implementing class must provide both forms of each handler.
 */
package com.belvovio.viewer.resources;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds overloads that take explicit parameters alongside the request-only forms declared in
 * IBelvoVioViewerBasic.
 */
public interface IBelvoVioViewer extends IBelvoVioViewerBasic
{
    public Object viewDocumentHandler(String callback, String data, HttpServletRequest req, HttpServletResponse res);

    /**
     * Unlike the other overloads here, this one takes no request, only the callback, the data and
     * the response.
     */
    public Object loadFileBrowserTreeDataHandler(String callback, String data, HttpServletResponse res);
    public Object getImageUrlsHandler(String callback, String data, HttpServletRequest req, HttpServletResponse res);
    public Object getPrintableHtmlHandler(String callback, String data, HttpServletRequest req, HttpServletResponse res);
}
