/*
 * Dispatches viewer requests by path to the wrapped ViewerHandler. The constructor turns each
 * inherited route template into a compiled pattern and registers it in order. serve drops a
 * leading slash, tries the patterns in that order, and runs the first full match, passing its
 * first captured group as the name. Each route lambda reads its arguments from query parameters
 * and picks the JSONP overload when isJsonp holds. Each overridden BelvoVioViewer method forwards
 * unchanged to the handler, and a path no pattern matches raises NoSuchRouteException.
 */
package com.belvovio.viewer.web;

import com.belvovio.viewer.handlers.ViewerHandler;
import com.belvovio.viewer.resources.BelvoVioViewer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

/**
 * The viewer routes of BelvoVioViewer, each served by its ViewerHandler method. Query parameters
 * are bound by name; the JSON forms read the posted body, or take "callback" and "data" (JSONP, GET).
 */
public class ViewerResource extends BelvoVioViewer {

    /**
     * name is the text captured by the template's path variable, or null when the template has
     * none.
     */
    private interface Route {
        Object serve(String name, HttpServletRequest req, HttpServletResponse res) throws Exception;
    }

    private final ViewerHandler handler;
    /**
     * Insertion order decides which route serves a path that two patterns could match. Pattern
     * keys compare by identity, so a template added twice gives two entries and the first one
     * wins.
     */
    private final Map<Pattern, Route> routes = new LinkedHashMap<Pattern, Route>();

    public ViewerResource(ViewerHandler handler) {
        this.handler = handler;
        // Uses the callback/data overload only for a GET carrying both parameters; otherwise the
        // handler reads the request itself.
        add(VIEW_DOCUMENT_HANDLER, (name, req, res) -> isJsonp(req)
                ? viewDocumentHandler(req.getParameter("callback"), req.getParameter("data"), req, res)
                : viewDocumentHandler(req, res));
        // A missing or non-numeric width, quality or pageIndex reaches the handler as null, and a
        // missing usePdf as false, since Boolean.valueOf(null) is false; nothing fails here.
        add(GET_DOCUMENT_PAGE_IMAGE_HANDLER, (name, req, res) -> getDocumentPageImageHandler(req.getParameter("path"),
                integer(req, "width"), integer(req, "quality"), Boolean.valueOf(req.getParameter("usePdf")),
                integer(req, "pageIndex"), res));
        add(GET_DOCUMENT_PAGE_HTML_HANDLER, (name, req, res) -> getDocumentPageHtmlHandler(req, res));
        // parseBoolean is true only for "true" in any letter case; a missing getPdf means false.
        add(GET_FILE_HANDLER, (name, req, res) -> getFileHandler(req.getParameter("path"),
                Boolean.parseBoolean(req.getParameter("getPdf")), res));
        add(GET_PDF_WITH_PRINT_DIALOG, (name, req, res) -> getPdfWithPrintDialog(req.getParameter("path"), res));
        add(GET_PRINTABLE_HTML_HANDLER, (name, req, res) -> isJsonp(req)
                ? getPrintableHtmlHandler(req.getParameter("callback"), req.getParameter("data"), req, res)
                : getPrintableHtmlHandler(req, res));
        add(GET_IMAGE_URL_HANDLER, (name, req, res) -> isJsonp(req)
                ? getImageUrlsHandler(req.getParameter("callback"), req.getParameter("data"), req, res)
                : getImageUrlsHandler(req, res));
        add(GET_PDF_2_JAVA_SCRIPT_HANDLER, (name, req, res) -> {
            res.setContentType("application/json");
            // The content type is set first because the handler's result is returned as the body
            // unchanged.
            return handler.getPdf2JavaScriptHandler(req.getParameter("path"), integer(req, "pageCount"));
        });
        add(LOAD_FILE_BROWSER_TREE_DATA_HANLER, (name, req, res) -> isJsonp(req)
                ? loadFileBrowserTreeDataHandler(req.getParameter("callback"), req.getParameter("data"), res)
                : loadFileBrowserTreeDataHandler(req, res));
        add(REORDER_PAGE_HANDLER, (name, req, res) -> reorderPageHandler(req, res));
        add(START_GENERATE_IMAGES, (name, req, res) -> {
            // width is passed on as the raw string here, while the page-image route parses it. The
            // progress for the same path is read only after generateCache returns.
            handler.generateCache(req.getParameter("path"), req.getParameter("width"), integer(req, "quality"),
                    Boolean.valueOf(req.getParameter("usePdf")), res);
            res.setContentType("application/json");
            return handler.getCacheGenerationProgress(req.getParameter("path"), req);
        });
        add(GET_GENERATE_PROGRESS, (name, req, res) -> {
            res.setContentType("application/json");
            return handler.getCacheGenerationProgress(req.getParameter("path"), req);
        });
        // The "script" parameter names the JS or CSS resource for both of these routes.
        add(GET_JS_HANDLER, (name, req, res) -> getJsHandler(req.getParameter("script"), res));
        add(GET_CSS_HANDLER, (name, req, res) -> getCssHandler(req.getParameter("script"), res));
        // The image and font routes get their name from the path variable, not from a query
        // parameter.
        add(GET_IMAGE_HANDLER, (name, req, res) -> getImageHandler(name, res));
        add(GET_FONT_HANDLER, (name, req, res) -> getFontHandler(name, res));
        // This route reads "filePath", not the "path" parameter the document routes use.
        add(GET_HTML_RESOURCES_HANDLER, (name, req, res) -> getHtmlRecoucesHandler(req.getParameter("filePath"), res));
        add(UPLOAD_FILE, (name, req, res) -> {
            // Needs a multipart request with a part named "file"; lifetime goes through integer,
            // so a missing or bad value arrives as null.
            Part file = req.getPart("file");
            res.setContentType("application/json");
            return handler.uploadFile(file.getInputStream(), file.getSubmittedFileName(), integer(req, "lifetime"));
        });
        add(VIEW, (name, req, res) -> {
            res.setContentType("text/html");
            return "<!DOCTYPE html><html><head>" + handler.getHeader() + "</head><body>"
                    + handler.getViewerScript("viewer", req.getParameter("file"), handler.getLocale())
                    + "</body></html>";
        });
    }

    /**
     * Serves the route that the path (after the context path) names.
     *
     * @return the result to send: a String, an InputStream, or null when the handler wrote the
     *         response itself or found nothing
     * @throws NoSuchRouteException when no route has the path
     */
    public Object serve(String path, HttpServletRequest req, HttpServletResponse res) throws Exception {
        // Removes one leading slash so "/x" and "x" both match the slash-free patterns that add
        // builds.
        String relative = path.startsWith("/") ? path.substring(1) : path;
        for (Map.Entry<Pattern, Route> route : routes.entrySet()) {
            Matcher matcher = route.getKey().matcher(relative);
            if (matcher.matches()) {
                // group(1) is the first path variable. If its own regex contains groups, they are
                // numbered after it and are ignored.
                return route.getValue().serve(matcher.groupCount() > 0 ? matcher.group(1) : null, req, res);
            }
        }
        // Throwing keeps null free to mean that the handler wrote the response or found nothing.
        throw new NoSuchRouteException(path);
    }

    public static class NoSuchRouteException extends Exception {
        public NoSuchRouteException(String path) {
            super("No route: " + path);
        }
    }

    /**
     * add strips the leading slash just as serve does, so the two sides compare equal text.
     */
    private void add(String template, Route route) {
        String relative = template.startsWith("/") ? template.substring(1) : template;
        // "{name:.+}" is a path variable with its pattern
        String regex = Pattern.compile("\\{\\w+:([^}]+)\\}").matcher(Pattern.quote(relative))
                .replaceAll(m -> Matcher.quoteReplacement("\\E(" + m.group(1) + ")\\Q"));
        // The template is quoted whole as \Q...\E, and each {name:regex} is replaced by
        // \E(regex)\Q, which ends the quoting, inserts a capturing group and starts quoting again.
        // For example, "/images/{name:.+}" becomes \Qimages/\E(.+)\Q\E, which matches
        // "images/logo.png" and captures "logo.png". A variable without a colon, such as {name},
        // does not fit the pattern and stays literal text. quoteReplacement keeps the backslashes
        // from being read as group references.
        routes.put(Pattern.compile(regex), route);
    }

    /**
     * JSONP is a GET with "callback" and "data"; the other JSON calls post their data as the body,
     * which is left unread here.
     */
    private static boolean isJsonp(HttpServletRequest req) {
        // A POST, or a GET that lacks either parameter, is routed to the overload that reads the
        // request body.
        return "GET".equals(req.getMethod()) && req.getParameter("callback") != null && req.getParameter("data") != null;
    }

    private static Integer integer(HttpServletRequest req, String name) {
        try {
            // Integer.valueOf throws NumberFormatException for null, for text such as "12a" and
            // for values beyond the int range. All of these give null.
            return Integer.valueOf(req.getParameter(name));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * This override and every one after it forwards its arguments unchanged to the handler and
     * returns its result. Routes and direct callers of these methods therefore reach the same
     * handler code.
     */
    @Override
    public Object getJsHandler(String script, HttpServletResponse res) {
        return handler.getJsHandler(script, res);
    }

    @Override
    public Object getCssHandler(String name, HttpServletResponse res) {
        return handler.getCssHandler(name, res);
    }

    @Override
    public Object getImageHandler(String name, HttpServletResponse res) {
        return handler.getImageHandler(name, res);
    }

    @Override
    public Object getFontHandler(String name, HttpServletResponse res) {
        return handler.getFontHandler(name, res);
    }

    @Override
    public Object getHtmlRecoucesHandler(String filePath, HttpServletResponse res) {
        return handler.getHtmlRecoucesHandler(filePath, res);
    }

    @Override
    public Object getFileHandler(String path, boolean getPdf, HttpServletResponse res) {
        return handler.getFileHandler(path, getPdf, res);
    }

    @Override
    public Object getDocumentPageImageHandler(String guid, Integer width, Integer quality, Boolean usePdf,
            Integer pageIndex, HttpServletResponse res) {
        // guid receives the "path" query value that the route passes in.
        return handler.getDocumentPageImageHandler(guid, width, quality, usePdf, pageIndex, res);
    }

    @Override
    public Object viewDocumentHandler(HttpServletRequest req, HttpServletResponse res) {
        return handler.viewDocumentHandler(req, res);
    }

    @Override
    public Object viewDocumentHandler(String callback, String data, HttpServletRequest req, HttpServletResponse res) {
        return handler.viewDocumentHandler(callback, data, req, res);
    }

    @Override
    public Object loadFileBrowserTreeDataHandler(HttpServletRequest req, HttpServletResponse res) {
        return handler.loadFileBrowserTreeDataHandler(req, res);
    }

    @Override
    public Object loadFileBrowserTreeDataHandler(String callback, String data, HttpServletResponse res) {
        return handler.loadFileBrowserTreeDataHandler(callback, data, res);
    }

    @Override
    public Object getImageUrlsHandler(HttpServletRequest req, HttpServletResponse res) {
        return handler.getImageUrlsHandler(req, res);
    }

    @Override
    public Object getImageUrlsHandler(String callback, String data, HttpServletRequest req, HttpServletResponse res) {
        return handler.getImageUrlsHandler(callback, data, req, res);
    }

    @Override
    public Object getPrintableHtmlHandler(HttpServletRequest req, HttpServletResponse res) {
        return handler.getPrintableHtmlHandler(req, res);
    }

    @Override
    public Object getPrintableHtmlHandler(String callback, String data, HttpServletRequest req, HttpServletResponse res) {
        return handler.getPrintableHtmlHandler(callback, data, req, res);
    }

    @Override
    public Object getDocumentPageHtmlHandler(HttpServletRequest req, HttpServletResponse res) {
        return handler.getDocumentPageHtmlHandler(req, res);
    }

    @Override
    public Object getPdfWithPrintDialog(String guid, HttpServletResponse res) {
        // guid here is also the route's "path" query value.
        return handler.getPdfWithPrintDialog(guid, res);
    }

    @Override
    public Object reorderPageHandler(HttpServletRequest req, HttpServletResponse res) {
        return handler.reorderPageHandler(req, res);
    }
}
