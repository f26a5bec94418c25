/*
 * Serves the HTTP endpoints of a document viewer. Each public handler reads its request object
 * either from the JSON request body or from a JSONP callback name plus a data string, passes it to
 * a private worker, and returns JSON, a callback-wrapped string or a File; any exception becomes
 * an error JSON from getErrorMessage. A document's guid is a path relative to the configured files
 * directory, and getFileInFilesPath rejects any path that normalizes outside that directory.
 * getConverter picks a page converter by file extension, and that converter supplies page counts
 * and page images. Background cache generation records per-guid progress in a map that is shared
 * between threads under a lock.
 */
package com.belvovio.viewer.resources;

import com.aspose.email.License;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.belvovio.viewer.a.CellsConverter;
import com.belvovio.viewer.a.DocumentConverter;
import com.belvovio.viewer.a.EmailConverter;
import com.belvovio.viewer.a.ImagesConverter;
import com.belvovio.viewer.a.PdfConverter;
import com.belvovio.viewer.a.SlidesConverter;
import com.belvovio.viewer.a.WordsConverter;
import com.belvovio.viewer.b.ChartContext;
import com.belvovio.viewer.b.FileStreams;
import com.belvovio.viewer.b.FontFlags;
import com.belvovio.viewer.b.PdfJsConverter;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.d.LocaleProvider;
import com.belvovio.viewer.c.LicenseHelper;
import com.belvovio.viewer.common.HttpUtility;
import com.belvovio.viewer.domain.DocumentPageSize;
import com.belvovio.viewer.domain.request.FileBrowserTreeData;
import com.belvovio.viewer.domain.request.Image;
import com.belvovio.viewer.domain.request.PdfToJavaScript;
import com.belvovio.viewer.domain.request.PrintDocument;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.domain.response.Document;
import com.belvovio.viewer.domain.response.ImageThumb;
import com.belvovio.viewer.domain.response.Node;
import com.belvovio.viewer.domain.response.NodeContainer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * REST service handler
 * 
 */
public class ViewerHandler implements IViewerHandler {

    private final String STRING_EMPTY = "";
    private final String STRING_BACK_SLASH = "/";
    private final String STRING_FILE = "file";
    private final String STRING_FOLDER = "folder";

    /**
     * Filled with the request's server name and port to give the absolute root that page-image
     * links start from.
     */
    private final String ROOT_URL = "http://%s:%s";
    /**
     * Used by checkBaseUrl to build the assets prefix that the print URL in viewDocument starts
     * with.
     */
    private final String BASE_URL = "http://%s:%s/assets/";
    private final String PRINTABLE_HTML_TEMPLATE = "<!DOCTYPE html><HTML><HEAD><TITLE>%s</TITLE></HEAD><body>%s</body></HTML>";
    private final String PRINTABLE_PAGE_TEMPLATE = "<div class=\"page\"><img class=\"page-image\" src=\"%s\" /></div>";
    private final String DOCUMENT_VIEWER = "/document-viewer";
    private final String GET_FILE_HANDLER = "/GetFileHandler";
    private final String GET_DOCUMENT_PAGE_IMAGE_HANDLER = "/GetDocumentPageImageHandler";
    private final String DOCUMENT_PAGE_IMAGE_HANDLER_URL = "%s" + DOCUMENT_VIEWER + GET_DOCUMENT_PAGE_IMAGE_HANDLER + "?path=%s&width=%s&quality=%s&usePdf=%s&pageIndex=";
    /**
     * The reason is inserted without quoting, so the caller must pass a value that is already a
     * JSON string literal; getErrorMessage does this with JSONObject.quote.
     */
    private final String ERROR_MESSAGE_TEMPLATE = "{\"success\":false, \"Reason\":%s}";

    /**
     * Matches the first run of decimal digits in a width string; formatWidth uses it to strip
     * units or other text.
     */
    private final Pattern pattern = Pattern.compile("(\\d+)");

    private ServiceConfiguration config;

    /**
     * Maps each guid to a whole-number percentage from 0 to 100, or to null after a failure.
     * Request threads and background conversion threads both use it, so every read and write locks
     * on this map. getCacheGenerationProgress treats a missing key and a null value the same way,
     * as an error.
     */
    private HashMap<String, Integer> generateProgress = new HashMap<String, Integer>();

    /**
     * Licenses are installed first and the files and images directories are created second, so
     * converters built by later handler calls find both in place.
     */
    public ViewerHandler(ServiceConfiguration config) throws Exception {
        this.config = config;
        setLicense(config.getAsposeLicensePath(), config.getLicensePath());
        initDirectoryCheck();
    }

    @Override
    public String getHeader() throws IOException {
        return getHeaderString();
    }
    
    /**
     * Returns the locale resolved by the locale provider
     */
    @Override
    public String getLocale() {
        return new LocaleProvider().resolve();
    }

    /**
     * Returns the requested file and marks the response as a download
     * 
     * @param path Path to a document for which you want to request data
     * @param response Response that receives the download headers, may be null
     */
    @Override
    public Object getFileHandler(String path, HttpServletResponse response) {
        // Runs before any header is set, so a path that escapes the files directory throws before
        // the response is changed.
        File file = getFileInFilesPath(path);
        if (response != null) {
            // Adds a fixed-value flag cookie on path "/" so that any page of the site can see it,
            // next to the attachment header.
            Cookie cookie = new Cookie("jqueryFileDownloadJSForGD", "true");
            cookie.setPath("/");
            response.addCookie(cookie);
            // The filename in the header is the raw relative path exactly as the caller passed it.
            response.setHeader("Content-Disposition", "attachment;filename=" + path);
        }
        return file;
    }

    /**
     * Resolves a path relative to the files directory and makes sure it stays inside it
     * 
     * @param path Path relative to the files directory
     */
    private File getFileInFilesPath(String path) {
        // Both paths are made absolute and normalized so that ".." segments resolve before the
        // prefix test. The joined path is plain string concatenation, so the configured files path
        // must end with a separator.
        Path base = Paths.get(config.getFilesPath()).toAbsolutePath().normalize();
        Path resolved = Paths.get(config.getFilesPath() + path).toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements, so "/data/files2" does not count as inside
        // "/data/files". For example, files path "/data/files/" with path "../x" resolves to
        // "/data/x" and is rejected.
        if (!resolved.startsWith(base)) {
            throw new IllegalArgumentException("Path is outside the files directory: " + path);
        }
        // Returns the concatenated path without normalizing it; it names the same file that the
        // containment check approved.
        return new File(config.getFilesPath() + path);
    }
    
    /**
     * Generates the image of a document page with the converter for its file type
     * 
     * @param guid Path to a document
     * @param width The image width
     * @param quality The image quality
     * @param usePdf Whether the document is converted through pdf
     * @param pageIndex The image page index
     */
    @Override
    public Object getDocumentPageImageHandler(String guid, String width, Integer quality,
        Boolean usePdf, Integer pageIndex) throws Exception {
        // The result is thrown away; the call is made only so that a guid outside the files
        // directory throws before any conversion starts.
        getFileInFilesPath(guid);
        ViewDocument viewDocument = new ViewDocument();
        viewDocument.setGuid(guid);
        viewDocument.setWidth(formatWidth(width));
        viewDocument.setQuality(quality);
        viewDocument.setUsePdf(usePdf);
        
        // The returned file must sit at imagesPath + guid + "/" + width + "/" + pageIndex +
        // ".jpg"; the width is the digits formatWidth extracts, which is the same value given to
        // the converter.
        String responseUrl = config.getImagesPath() + guid + "/" + formatWidth(width) + "/";
        // Converts the requested page on every call; this method does not first check whether the
        // image already exists.
        generateImage(viewDocument, pageIndex);
        responseUrl += pageIndex + ".jpg";
        System.gc();
        return new File(responseUrl);
    }

    /**
     * This method loads a document and gets needed information about this document and
     * also url of document
     * 
     * @param request Request whose body is the ViewDocument object serialized to json string
     */
    @Override
    public Object viewDocumentHandler(HttpServletRequest request) {
        // Any failure, including a parse error in the body, is returned as error JSON rather than
        // thrown to the container.
        try {
            ViewDocument viewDoc = (ViewDocument) getObjectData(getBody(request), ViewDocument.class);
            Object object = viewDocument(viewDoc, request);
            String result = objectToJson(object);
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * This method loads a document and gets needed information about this document and
     * also url of document
     * 
     * @param callback Callback name that wraps the result
     * @param data The ViewDocument object serialized to json string
     */
    @Override
    public Object viewDocumentHandler(String callback, String data, HttpServletRequest request) {
        try {
            // The callback is written verbatim in front of the JSON, so only names that pass
            // isCallbackName are accepted.
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            ViewDocument viewDoc = (ViewDocument) getObjectData(data, ViewDocument.class);
            Object object = viewDocument(viewDoc, request);
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }
    
    /**
     * Builds the Document metadata. The page count is the number of page-image URLs, which comes
     * from the converter, so a file with an unsupported extension reports zero pages and an empty
     * URL list.
     */
    private Object viewDocument(ViewDocument viewDocument, HttpServletRequest request) throws Exception {
        String guid = viewDocument.getGuid();
        ArrayList<String> imageUrls = getImageUrls(viewDocument, request);
        String absPath = "";
        // With auth disabled, the file URL is absolute, using this server's host and port;
        // otherwise absPath stays empty and the URL starts at "/document-viewer".
        if (!config.isAuth()) {
            absPath = String.format(ROOT_URL, request.getServerName(), request.getServerPort());
        }

        Document doc = new Document();
        doc.setId(STRING_EMPTY);
        doc.setToken(STRING_EMPTY);
        doc.setName(guid);
        doc.setGuid(guid);
        doc.setLic(LicenseHelper.getLicense());
        // The page width comes from the request, and the page height is always 1348.
        doc.setPage_size(new DocumentPageSize(viewDocument.getWidth(), 1348));
        doc.setPage_count(imageUrls.size());
        doc.setImage_urls(imageUrls);
        doc.setUrl(absPath + DOCUMENT_VIEWER + GET_FILE_HANDLER + "?path=" + guid);
        // The print URL is the assets base from checkBaseUrl followed directly by the guid.
        doc.setPrintUrl(checkBaseUrl(request) + STRING_EMPTY + guid);

        return doc;
    }

    /**
     * JS object for file browser tree
     * 
     * @param request The FileBrowserTreeData object serialize to json string
     */
    @Override
    public Object loadFileBrowserTreeDataHandler(HttpServletRequest request) {
        try {
            FileBrowserTreeData treeData = (FileBrowserTreeData) getObjectData(getBody(request), FileBrowserTreeData.class);
            Object object = loadFileBrowserTreeData(treeData);
            String result = objectToJson(object);
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * JS object for file browser tree
     * 
     * @param callback Callback name form request
     * @param data The FileBrowserTreeData object serialize to json string
     */
    @Override
    public Object loadFileBrowserTreeDataHandler(String callback, String data) {
        try {
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            FileBrowserTreeData treeData = (FileBrowserTreeData) getObjectData(data, FileBrowserTreeData.class);
            Object object = loadFileBrowserTreeData(treeData);
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    private Object loadFileBrowserTreeData(FileBrowserTreeData treeData) throws Exception {
        // A non-empty folder path gets a trailing "/", so child guids come out as "folder/name"; a
        // null or empty path lists the root, and the guids there are bare names.
        String path = treeData.getPath() != null && treeData.getPath().length() > 0 ? treeData.getPath() + STRING_BACK_SLASH : STRING_EMPTY;
        // Checks that the folder being listed stays inside the files directory before anything is
        // read.
        getFileInFilesPath(path);
        FontFlags fileHandler = new FontFlags(config.getFilesPath() + path);
        ArrayList<Node> nodes = new ArrayList<Node>();
        // Node ids start at 1 and follow listing order; a skipped entry does not use up an id.
        int count = 1;
        for (File file : fileHandler.listFiles()) {
            // Evaluates to "temp": "temp/" has length 5, and substring(0, 4) drops the slash. Only
            // a directory with that name is hidden; a plain file named temp is still listed.
            String tempDir = "temp/".substring(0, "temp/".length() - 1);
            if (file.getName().equals(tempDir) && file.isDirectory()) {
                continue;
            }
            Node node = new Node();
            ChartContext docHandler = new ChartContext(file);

            node.setId(count++);
            node.setGuid(path + file.getName());
            node.setPath(path + file.getName());
            node.setName(file.getName());
            node.setType(file.isFile() ? STRING_FILE : STRING_FOLDER);
            node.setExt(docHandler.getExtension());
            node.setSize(file.length());
            node.setTime(file.lastModified());
            node.setModifyTime(file.lastModified());
            // Every node gets version and counts of zero and known and shared flags of false; only
            // the name, path, type, size, times and extension-derived fields vary.
            node.setVersion(0);
            node.setFileCount(0);
            node.setFolderCount(0);
            node.setIsKnown(false);
            node.setIsShared(false);
            node.setDocType(docHandler.getDocType());
            node.setFileType(docHandler.getExtension());
            
            nodes.add(node);
        }
        NodeContainer nodeContainer = new NodeContainer(nodes);

        return nodeContainer;
    }

    /**
     * Get the URLs of document generate image pages and returns array of URLs
     * 
     * @param request The Image object serialize to json string
     */
    @Override
    public Object getImageUrlsHandler(HttpServletRequest request) {
        try {
            Image image = (Image) getObjectData(getBody(request), Image.class);
            return getImageUrls(image, request);
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * Get the URLs of document generate image pages and returns array of URLs
     * 
     * @param callback Function name in this case callback name
     * @param data The Image object serialize to json string
     */
    @Override
    public Object getImageUrlsHandler(String callback, String data, HttpServletRequest request) {
        try {
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            Image image = (Image) getObjectData(data, Image.class);
            Object object = getImageUrls(image, request);
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * Unlike the ViewDocument overload, this one takes the page count from the request, not from a
     * converter, so no document is opened. Quality defaults to "100" when it is absent, and the
     * width is the first digit run of the dimension; for example, "800x600" gives 800.
     */
    private Object getImageUrls(Image image, HttpServletRequest request) {
        String guid = image.getGuid();
        int width = formatWidth(image.getDimension());
        String quality = "100";
        if (image.getQuality() != null) {
            quality = String.valueOf(image.getQuality());
        }
        String usePdf = String.valueOf(image.getUsePdf());

        String newBaseurl = String.format(ROOT_URL, request.getServerName(), request.getServerPort());
        String newUrl = String.format(DOCUMENT_PAGE_IMAGE_HANDLER_URL, newBaseurl, guid, width, quality, usePdf);

        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < image.getPageCount(); i++) {
            urls.add(newUrl + i);
        }

        return new ImageThumb(urls);
    }
    
    /**
     * Converts pdf to javascript string
     * 
     * @param request The PdfToJavaScript object serialize to json string
     */
    @Override
    public String getPdf2JavaScriptHandler(HttpServletRequest request) {
        try {
            PdfToJavaScript pdfJs = (PdfToJavaScript) getObjectData(getBody(request), PdfToJavaScript.class);
            // This overload returns the script text unchanged, while the callback overload
            // JSON-encodes it as a string literal before wrapping it.
            return getPdf2JavaScriptHandler(pdfJs);
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }
    
    /**
     * Converts pdf to javascript string
     * 
     * @param callback Function name in this case - callback name
     * @param data The PdfToJavaScript object serialize to json string
     */
    @Override
    public String getPdf2JavaScriptHandler(String callback, String data) {
        try {
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            PdfToJavaScript pdfJs = (PdfToJavaScript) getObjectData(data, PdfToJavaScript.class);
            Object object = getPdf2JavaScriptHandler(pdfJs);
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    private String getPdf2JavaScriptHandler(PdfToJavaScript pdfJs) throws Exception {
        File file = getFileInFilesPath(pdfJs.getGuid());

        // The cache name is the last path segment with its extension replaced by ".js". For
        // example, "docs/report.pdf" is cached at imagesPath + "docs/report.pdf/report.js". A last
        // segment without a dot makes substring throw, which the calling handler turns into error
        // JSON.
        String[] tmp = pdfJs.getGuid().split("/");
        String auxFileName = tmp[tmp.length - 1];
        String cacheFileName = auxFileName.substring(0, auxFileName.lastIndexOf(".")) + ".js";
        File cacheFile = new File(config.getImagesPath() + pdfJs.getGuid() + "/" + cacheFileName);

        String json = "";
        // On a cache hit the file is read line by line and the lines are joined without
        // separators, because readLine strips line terminators.
        if (cacheFile.exists()) {
            FileReader fr = new FileReader(cacheFile);
            BufferedReader br = new BufferedReader(fr);

            String str;
            while ((str = br.readLine()) != null) {
                json += str;
            }
            br.close();
            fr.close();
        } else {
            // On a miss the PDF is converted once, and the result is written to the cache path so
            // later calls read it back instead.
            InputStream pdfStream = FileStreams.open(file);
            try {
                PdfJsConverter pdf = new PdfJsConverter();
                json = pdf.convert(pdfStream);
            } finally {
                pdfStream.close();
            }

            // Creates the guid-named folder under the images path, since the FileWriter below
            // cannot create missing directories.
            cacheFile.getParentFile().mkdirs();
            FileWriter fw = new FileWriter(cacheFile);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(json);
            } finally {
                bw.close();
                fw.close();
            }
        }

        return json;
    }

    /**
     * Generate html content for document print
     * 
     * @param request The PrintDocument object serialize to json string
     */
    @Override
    public String getPrintableHtmlHandler(HttpServletRequest request) {
        try {
            PrintDocument doc = (PrintDocument) getObjectData(getBody(request), PrintDocument.class);
            return getPrintableHtmlHandler(doc, request);
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }
    
    /**
     * Generate html content for document print
     * 
     * @param callback Function name in this case is callback name
     * @param data The PrintDocument object serialize to json string
     */
    @Override
    public String getPrintableHtmlHandler(String callback, String data, HttpServletRequest request) {
        try {
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            PrintDocument doc = (PrintDocument) getObjectData(data, PrintDocument.class);
            Object object = getPrintableHtmlHandler(doc, request);
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    private String getPrintableHtmlHandler(PrintDocument doc, HttpServletRequest request) throws Exception {
        // Print pages always use width 1240, quality 100 and conversion through PDF, whatever the
        // viewer's current settings are.
        int width = 1240;
        String pages = "";

        ViewDocument viewDocument = new ViewDocument();
        viewDocument.setGuid(doc.getPath());
        viewDocument.setWidth(width);
        viewDocument.setQuality(100);
        viewDocument.setUsePdf(true);
        // Only URLs are gathered here; each page image is produced later, when the browser fetches
        // its img src through the page-image handler.
        ArrayList<String> list = getImageUrls(viewDocument, request);
        for (String elem : list) {
            pages += String.format(PRINTABLE_PAGE_TEMPLATE, elem);
        }

        // The title is HTML-encoded, while the page URLs are placed into the img tags as they are.
        return String.format(PRINTABLE_HTML_TEMPLATE, HttpUtility.htmlEncode(doc.getPath()), pages);
    }
    
    /**
     * Generate pages as a cache
     * 
     * @param guid Path to a document
     * @param width The image width
     * @param quality The image quality
     * @param usePdf Whether the document is converted through pdf
     */
    public void generateCache(String guid, String width, Integer quality,
        Boolean usePdf, HttpServletRequest request) throws Exception {
        // Returns as soon as the background thread has started; it does not wait for conversion.
        ViewDocument viewDocument = new ViewDocument();
        viewDocument.setGuid(guid);
        viewDocument.setWidth(formatWidth(width));
        viewDocument.setQuality(quality);
        viewDocument.setUsePdf(usePdf);
        try {
            synchronized (generateProgress) {
                // Progress is seeded at 0 before the thread starts, so a poll right away reads 0
                // instead of an error for a missing key.
                generateProgress.put(viewDocument.getGuid(), 0);
            }
            generateImages(viewDocument, new ICacheListener() {
                @Override
                public void onProgress(String fileName, int pageCount, int pageDoneCount, boolean done) {
                    synchronized (generateProgress) {
                        if (done) {
                            generateProgress.put(fileName, 100);
                        } else {
                            // The percentage is computed in float and then truncated; for example,
                            // 1 of 3 pages gives 33.33, stored as 33.
                            generateProgress.put(fileName, (int) (((float) pageDoneCount * 100) / pageCount));
                        }
                    }
                }

                @Override
                public void onError(String fileName, Exception e) {
                    synchronized (generateProgress) {
                        // A null value marks failure; getCacheGenerationProgress reports it the
                        // same way as an unknown guid.
                        generateProgress.put(fileName, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    
    /**
     * Get document cache generation progress
     * 
     * @param guid Path to a document
     * @param request Current request
     */
    @Override
    public String getCacheGenerationProgress(String guid, HttpServletRequest request) throws Exception {
        // Reports success with the stored percentage, or success false with the exception message
        // when the guid has no entry or its entry is null.
        JSONObject jsonObject = new JSONObject();
        try {
            synchronized (generateProgress) {
                Integer progress = (Integer) generateProgress.get(guid);
                if (progress == null) {
                    throw new Exception("Error process file '" + guid + "'!");
                }
                jsonObject.put("success", true);
                // The cast to Object picks the put(String, Object) overload for the null value.
                jsonObject.put("error_message", (Object) null);
                jsonObject.put("progress", progress);
            }
        } catch (Exception e) {
            jsonObject.put("success", false);
            jsonObject.put("error_message", e.getMessage());
            jsonObject.put("progress", (Object) null);
        }
        return jsonObject.toString();
    }
    
    /**
     * The anonymous thread takes its inputs through configure, which returns the thread so that
     * start can be chained onto it; run exits at once if configure was not called. Pages are
     * converted in order, with one progress callback after each and a final done callback, and any
     * exception, including a missing converter, goes to onError.
     */
    private void generateImages(final ViewDocument viewDocument, final ICacheListener progressListener) throws Exception {
        new Thread() {
            private ViewDocument viewDocument = null;
            private ICacheListener progressListener = null;
            public void run() {
                if (viewDocument == null || progressListener == null) {
                    return;
                }
                try {
                    // The converter is built on the background thread, so opening the document
                    // does not hold up the calling request.
                    DocumentConverter converter = getConverter(viewDocument);
                    if (converter == null) {
                        throw new Exception("Converter for file '" + viewDocument.getGuid() + "' not found!");
                    }
                    int pageCount = converter.getPageCount();
                    for (int n = 0; n < pageCount; n++) {
                       converter.convertPage(n);
                       progressListener.onProgress(viewDocument.getGuid(), pageCount, n + 1, false);
                    }
                    progressListener.onProgress(viewDocument.getGuid(), pageCount, pageCount, true);
                } catch (Exception e) {
                    synchronized (progressListener) {
                        progressListener.onError(viewDocument.getGuid(), e);
                    }
                }
            }
            public Thread configure(ViewDocument viewDocument, ICacheListener progressListener) {
                this.viewDocument = viewDocument;
                this.progressListener = progressListener;
                return this;
            }
        }.configure(viewDocument, progressListener).start();
    }
    
    /**
     * Builds a json error response with the given message
     * 
     * @param errorMessage String representing error message
     */
    private String getErrorMessage(String errorMessage) {
        // String.valueOf turns a null message into the text "null", and quote escapes it into a
        // JSON string. For example, a message He said "hi" becomes {"success":false, "Reason":"He
        // said \"hi\""}.
        return String.format(ERROR_MESSAGE_TEMPLATE, JSONObject.quote(String.valueOf(errorMessage)));
    }

    /**
     * @return whether the JSONP callback is a plain script name, safe to write into the response
     */
    private static boolean isCallbackName(String callback) {
        // The name must start with a letter, underscore or $, and may continue with word
        // characters, $ and dots. For example, "app.cb_1" passes, while "cb(1)" fails because of
        // the parentheses.
        return callback != null && callback.matches("[A-Za-z_$][\\w$.]*");
    }

    /**
     * The page count comes from the converter chosen for the guid; a null guid or an unsupported
     * extension gives an empty list.
     */
    private ArrayList<String> getImageUrls(ViewDocument viewDocument, HttpServletRequest request) throws Exception {
        ArrayList<String> list = new ArrayList<String>();
        String guid = viewDocument.getGuid();
        String baseUrl = String.format(ROOT_URL, request.getServerName(), request.getServerPort());
        String getImageUrl = String.format(DOCUMENT_PAGE_IMAGE_HANDLER_URL, baseUrl, guid, viewDocument.getWidth(), viewDocument.getQuality(), viewDocument.isUsePdf());
        DocumentConverter converter = getConverter(viewDocument);
        if (converter != null) {
            int pageCount = converter.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                list.add(getImageUrl + i);
            }
        }
        return list;
    }

    /**
     * An unsupported extension produces no image and no error, so the caller's returned File may
     * then point to a path that does not exist.
     */
    private void generateImage(ViewDocument viewDocument, int page) throws Exception {
        DocumentConverter converter = getConverter(viewDocument);
        if (converter != null) {
            converter.convertPage(page);
        }
    }

    /**
     * Checks run in a fixed order (words, cells, slides, images, email, pdf), and the first
     * converter that accepts the guid wins, so an extension listed by two converters goes to the
     * earlier one. A null guid returns null.
     */
    private DocumentConverter getConverter(ViewDocument viewDocument) throws Exception {
        String guid = viewDocument.getGuid();
        DocumentConverter converter = null;
        if (guid != null) {
            if (WordsConverter.accepts(guid, WordsConverter.SUPPORTED_EXTENSIONS)) {
                converter = new WordsConverter(viewDocument, config);
            } else if (CellsConverter.accepts(guid, CellsConverter.SUPPORTED_EXTENSIONS)) {
                converter = new CellsConverter(viewDocument, config);
            } else if (SlidesConverter.accepts(guid, SlidesConverter.SUPPORTED_EXTENSIONS)) {
                converter = new SlidesConverter(viewDocument, config);
            } else if (ImagesConverter.accepts(guid, ImagesConverter.SUPPORTED_EXTENSIONS)) {
                converter = new ImagesConverter(viewDocument, config);
            } else if (EmailConverter.accepts(guid, EmailConverter.SUPPORTED_EXTENSIONS)) {
                converter = new EmailConverter(viewDocument, config);
            } else if (PdfConverter.accepts(guid, PdfConverter.SUPPORTED_EXTENSIONS)) {
                converter = new PdfConverter(viewDocument, config);
            }
        }
        return converter;
    }

    /**
     * Method for get width as int for resize
     * 
     * @param width The image width
     */
    private int formatWidth(String width) {
        // Takes the first digit run, so "800px" gives 800 and "w1240h900" gives 1240. A string
        // with no digits reaches the fallback Integer.parseInt, which throws
        // NumberFormatException.
        Matcher m = pattern.matcher(width);
        if (m.find()) {
            return Integer.parseInt(m.group(1));
        }
        return Integer.parseInt(width);
    }

    /**
     * This method get given object and convert to json with indented view
     * 
     * @param object Any type of object
     */
    private String objectToJson(Object object) throws JsonProcessingException {
        // Builds a new mapper on each call and pretty-prints the output, so responses are indented
        // across several lines.
        ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
        String auxJson = ow.writeValueAsString(object);
        return auxJson;
    }

    /**
     * This method parses the given json string into an object
     * of the given class
     * 
     * @param request Json string that returning from client side
     * @param cls Parse json string into type of Class
     */
    private Object getObjectData(String request, Class cls) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        // With Jackson's default settings, a JSON property the target class does not have fails
        // the read, and the handlers turn that failure into error JSON.
        Object data = (Object) objectMapper.readValue(request, cls);
        return data;
    }

    private void setLicense(String asposeLicensePath, String licensePath) throws Exception {
        // The license text is read once from the classpath; each of the seven library License
        // classes below gets its own fresh stream, because reading a stream consumes it.
        String licenseContent = LicenseHelper.readLicense(getClass().getClassLoader().getResourceAsStream(asposeLicensePath));
        new License().setLicense(getLicenseStream(licenseContent));
        new com.aspose.cells.License().setLicense(getLicenseStream(licenseContent));
        new com.aspose.imaging.license.License().setLicense(getLicenseStream(licenseContent));
        new com.aspose.pdf.License().setLicense(getLicenseStream(licenseContent));
        new com.aspose.pdf.kit.License().setLicense(getLicenseStream(licenseContent));
        new com.aspose.slides.License().setLicense(getLicenseStream(licenseContent));
        new com.aspose.words.License().setLicense(getLicenseStream(licenseContent));
        // After the rendering libraries are licensed, the viewer's own license is loaded from the
        // separate licensePath.
        LicenseHelper.loadLicense(licensePath);
    }

    private InputStream getLicenseStream(String licenseContent) throws Exception {
        // Encodes the text as UTF-8 bytes so that every library receives the same bytes.
        return new ByteArrayInputStream(licenseContent.getBytes("UTF-8"));
    }

    /**
     * Creates the files directory and then the images directory if either is missing; directories
     * that already exist are left unchanged.
     */
    private void initDirectoryCheck() {
        File dir = new File(config.getFilesPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(config.getImagesPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Reads the whole body in 128-character chunks through the platform default charset. The loop
     * stops when read returns -1, and a null stream yields an empty string.
     */
    private String getBody(HttpServletRequest request) throws IOException {

        String body = null;
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = null;

        try {
            InputStream inputStream = request.getInputStream();
            if (inputStream != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                char[] charBuffer = new char[128];
                int bytesRead;
                while ((bytesRead = bufferedReader.read(charBuffer)) > 0) {
                    stringBuilder.append(charBuffer, 0, bytesRead);
                }
            } else {
                stringBuilder.append(STRING_EMPTY);
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    throw ex;
                }
            }
        }

        body = stringBuilder.toString();

        return body;
    }
    
    private String checkBaseUrl(HttpServletRequest request) {
        String baseUrl = String.format(BASE_URL, request.getServerName(), request.getServerPort());
        if (baseUrl == null) {
            baseUrl = String.format(BASE_URL, request.getServerName(), request.getServerPort());
        }
        return baseUrl;
    }
    
    /**
     * Copies one classpath resource into the assets directory at the same relative path, creating
     * parent folders first. It copies in 1024-byte chunks, drops the file on an IOException during
     * the copy, and only prints a warning when a close fails.
     */
    private void copyResource(String resPath) throws IOException {
        String assetsPath = config.getAssets().getAbsolutePath() + resPath;
        File file = new File(assetsPath);
        File dir = new File(file.getParent());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = getClass().getClassLoader().getResourceAsStream(resPath);
            outputStream = new FileOutputStream(file);

            byte[] bytes = new byte[1024];

            int read = 0;

            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        } catch (IOException e) {
            // skip this file
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    System.out.println("WARNING: unnable to close input stream!");
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    System.out.println("WARNING: unnable to close output stream!");
                }
            }
        }
    }

    /**
     * Copies every asset on each call and then returns markup that points at them. The assets URL
     * is placed directly in front of "assets/", so it must end with "/".
     */
    private String getHeaderString() throws IOException {
        String url = config.getAssets().getUrl();

        copyResource("assets/css/BelvovioViewer.all.min.css");
        copyResource("assets/css/bootstrap.css");
        copyResource("assets/css/jquery-ui-1.10.3.dialog.min.css");

        copyResource("assets/images/bg-trial.png");
        copyResource("assets/images/mainbg.png");
        copyResource("assets/images/spinner.gif");
        copyResource("assets/images/sprites.png");

        copyResource("assets/js/BelvovioViewer.all.min.js");
        copyResource("assets/js/installableViewer.min.js");
        copyResource("assets/js/libs/jquery-1.9.1.min.js");
        copyResource("assets/js/libs/jquery-ui-1.10.3.min.js");
        copyResource("assets/js/libs/knockout-2.2.1.js");
        copyResource("assets/js/libs/modernizr.2.6.2.Transform2d.min.js");
        copyResource("assets/js/libs/turn.html4.min.js");
        copyResource("assets/js/libs/turn.min.js");
        
        // Scripts run in document order: jQuery comes before jQuery UI, the inline Modernizr check
        // loads the html4 page-turn script when CSS transforms are missing, and the two prototype
        // assignments run before the main bundle. The application path is inserted into a
        // single-quoted script string as it is.
        String header = "<script type=\"text/javascript\" src=\"" + url + "assets/js/libs/jquery-1.9.1.min.js\"></script>\n" +
                "        <script type=\"text/javascript\" src=\"" + url + "assets/js/libs/jquery-ui-1.10.3.min.js\"></script>\n" +
                "        <script type=\"text/javascript\" src=\"" + url + "assets/js/libs/knockout-2.2.1.js\"></script>\n" +
                "        <script type=\"text/javascript\" src=\"" + url + "assets/js/libs/turn.min.js\"></script>\n" +
                "        <script type=\"text/javascript\" src=\"" + url + "assets/js/libs/modernizr.2.6.2.Transform2d.min.js\"></script>\n" +
                "        <script type=\"text/javascript\">\n" +
                "            if (!window.Modernizr.csstransforms){\n" +
                "                var scriptLoad = document.createElement('script');\n" +
                "                scriptLoad.setAttribute(\"type\",\"text/javascript\");\n" +
                "                scriptLoad.setAttribute(\"src\", '" + url + "assets/js/libs/turn.html4.min.js');\n" +
                "                document.getElementsByTagName(\"head\")[0].appendChild(scriptLoad);\n" +
                "            }\n" +
                "        </script>\n" +
                "        <script type=\"text/javascript\" src=\"" + url + "assets/js/installableViewer.min.js\"></script>\n" +
                "        <script type=\"text/javascript\">$.ui.belvovioViewer.prototype.applicationPath = '" + config.getAppPath() + "';</script>\n" +
                "        <script type=\"text/javascript\">$.ui.belvovioViewer.prototype.useHttpHandlers = true;</script>\n" +
                "        <script type=\"text/javascript\" src=\"" + url + "assets/js/BelvovioViewer.all.min.js\"></script>\n" +
                "\n" +
                "        <link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "assets/css/bootstrap.css\">\n" +
                "        <link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "assets/css/BelvovioViewer.all.min.css\">\n" +
                "        <link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "assets/css/jquery-ui-1.10.3.dialog.min.css\">";
        return header;
    }
}
