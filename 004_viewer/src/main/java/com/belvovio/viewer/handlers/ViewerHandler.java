/*
 * Turns HTTP requests into viewer operations: it serves the viewer page script and static assets,
 * uploads files and issues upload tokens, and describes documents as JSON (plain or wrapped in a
 * JSONP callback). It also renders page images and HTML, produces PDF downloads and printable
 * pages, and swaps cached page images. The constructor installs the process-wide InputDataHandler
 * instance and sets up licensing and the link manager, and the later calls read files and file
 * types through that instance. Cache generation stores per-document percentages in the shared
 * generateProgress map, which getCacheGenerationProgress reads back, and every access to it
 * synchronizes on the map itself.
 */
package com.belvovio.viewer.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.belvovio.viewer.common.HttpUtility;
import com.belvovio.viewer.converter.HtmlConverter;
import com.belvovio.viewer.converter.ImageConverter;
import com.belvovio.viewer.converter.PdfConverter;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.exception.TrialLimitException;
import com.belvovio.viewer.domain.DocumentType;
import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.domain.request.DocumentPageHtmlHandler;
import com.belvovio.viewer.domain.request.FileBrowserTreeData;
import com.belvovio.viewer.domain.request.Image;
import com.belvovio.viewer.domain.request.PrintDocument;
import com.belvovio.viewer.domain.request.ReorderPage;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.domain.response.Document;
import com.belvovio.viewer.domain.response.ImageThumb;
import com.belvovio.viewer.domain.response.Node;
import com.belvovio.viewer.domain.response.NodeContainer;
import com.belvovio.viewer.domain.response.UploadToken;
import com.belvovio.viewer.helper.FileHelper;
import com.belvovio.viewer.helper.PdfHelper;
import com.belvovio.viewer.locale.LocaleReader;
import com.belvovio.viewer.handlers.support.BaseHandler;
import com.belvovio.viewer.handlers.support.CacheCleaner;
import com.belvovio.viewer.handlers.support.ConversionListener;
import com.belvovio.viewer.handlers.support.FileDirectory;
import com.belvovio.viewer.handlers.support.PathEncoder;
import com.belvovio.viewer.handlers.support.PdfToJsonConverter;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.handlers.input.LocalInputDataHandler;
import com.belvovio.viewer.license.License;
import com.belvovio.viewer.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

/**
 * Viewer handler class
 */
public class ViewerHandler extends BaseHandler {
    
    /**
     * Passing null as the input handler makes the two-argument constructor fall back to a
     * LocalInputDataHandler built from the configuration.
     */
    public ViewerHandler(ServiceConfiguration config) throws Exception {
        this(config, null);
    }

    /**
     * Initialize a new instance of the ViewerHandler class.
     */
    public ViewerHandler(ServiceConfiguration config, InputDataHandler inputDataHandler) throws Exception {
        super(config);
        
        // InputDataHandler.setInputDataHandler sets a static instance, so whichever handler is
        // installed here serves every later InputDataHandler.getInstance() call in this class,
        // including saveFile in uploads and getFileType in viewDocument and the file browser.
        if(inputDataHandler == null) {
            InputDataHandler.setInputDataHandler(new LocalInputDataHandler(config.getFilesPath(), 
                                                                            config.getEncryptionKey(), 
                                                                            config.getUploadPath()));
        } else {
            InputDataHandler.setInputDataHandler(inputDataHandler);
        }
        // Set the Aspose license files.

        setLicense(config.getAsposeLicensePath(), config.getLicensePath());

        // Runs after the license is set and before the link manager and the supported-file
        // preload. The link manager is created on the configuration first and only then handed to
        // Utils through getLinkManager.
        initDirectoryCheck();

		// Instantiate link manager
        this.config.initLinkManager();
        // Set link manager
        Utils.setLinkManager(this.config.getLinkManager());
        
        // Load supported files list.
        preLoadFiles();
    }

    /**
     * Get service configuration.
     */
    public ServiceConfiguration getConfiguration() {
        return this.config;
    }
    
    /**
     * Get viewer page header. This method returns viewer page header.
     * @return the viewer page header
     * @throws IOException if file IO failed
     */
    public String getHeader() throws IOException {
        // The header template receives a single value, the application path, under the key
        // baseUrl.
        HashMap<String, Object> map = new HashMap<>();
        map.put("baseUrl", this.config.getApplicationPath());
        return Utils.processTemplate("header.tpl.html", map);
    }

    /**
     * Get viewer page JavaScript. This method returns viewer page JavaScript.
     * @param id id
     * @param filePath guid
     * @param locale locale
     * @return the viewer javascript
     * @throws IOException if file IO failed.
     */
    public String getViewerScript(String id, String filePath, String locale) throws IOException {
        // Every viewer option is copied from the service configuration into the template map,
        // except id, filePath and locale, which come from the caller. The map keys must match the
        // placeholders in viewer.tpl.html.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("backgroundColor", this.config.getConfig().getBackgroundColor());
        map.put("convertWordDocumentsCompletely", this.config.getConfig().isConvertWordDocumentsCompletely());
        map.put("currentSearchHighlightColor", this.config.getConfig().getCurrentSearchHighlightColor());
        map.put("downloadPdfFile", this.config.getConfig().isDownloadPdfFile());
        map.put("enableStandardErrorHandling", this.config.getConfig().isEnableStandardErrorHandling());
        map.put("fileDisplayName", this.config.getConfig().getFileDisplayName());
        map.put("filePath", filePath);
        map.put("height", this.config.getConfig().getHeight());
        map.put("ignoreDocumentAbsence", this.config.getConfig().isIgnoreDocumentAbsence());
        map.put("initialZoom", this.config.getConfig().getInitialZoom());
        map.put("jqueryFileDownloadCookieName", this.config.getConfig().getJqueryFileDownloadCookieName());
        map.put("loadAllPagesOnSearch", this.config.getConfig().isLoadAllPagesOnSearch());
        map.put("locale", locale);
        map.put("minimumImageWidth", this.config.getConfig().getMinimumImageWidth());
        map.put("onlyShrinkLargePages", this.config.getConfig().isOnlyShrinkLargePages());
        map.put("openThumbnails", this.config.getConfig().isOpenThumbnails());
        map.put("preloadPagesCount", this.config.getConfig().getPreloadPagesCount());
        map.put("preloadPagesOnBrowserSide", this.config.getConfig().isPreloadPagesOnBrowserSide());
        map.put("preventTouchEventsBubbling", this.config.getConfig().isPreventTouchEventsBubbling());
        map.put("printWithWatermark", this.config.getConfig().isPrintWithWatermark());
        map.put("quality", this.config.getConfig().getQuality());
        map.put("searchForSeparateWords", this.config.getConfig().isSearchForSeparateWords());
        map.put("searchHighlightColor", this.config.getConfig().getSearchHighlightColor());
        map.put("showDownload", this.config.getConfig().isShowDownload());
        map.put("showDownloadErrorsInPopup", this.config.getConfig().isShowDownloadErrorsInPopup());
        map.put("showFolderBrowser", this.config.getConfig().isShowFolderBrowser());
        map.put("showHeader", this.config.getConfig().isShowHeader());
        map.put("showImageWidth", this.config.getConfig().isShowImageWidth());
        map.put("showOnePageInRow", this.config.getConfig().isShowOnePageInRow());
        map.put("showPaging", this.config.getConfig().isShowPaging());
        map.put("showPrint", this.config.getConfig().isShowPrint());
        map.put("showSearch", this.config.getConfig().isShowSearch());
        map.put("showThumbnails", this.config.getConfig().isShowThumbnails());
        map.put("showViewerStyleControl", this.config.getConfig().isShowViewerStyleControl());
        map.put("showZoom", this.config.getConfig().isShowZoom());
        map.put("supportPageReordering", this.config.getConfig().isSupportPageReordering());
        map.put("supportPageRotation", this.config.getConfig().isSupportPageRotation());
        map.put("supportTextSelection", this.config.getConfig().isSupportTextSelection());
        map.put("thumbnailsContainerBackgroundColor", this.config.getConfig().getThumbnailsContainerBackgroundColor());
        map.put("thumbnailsContainerBorderRightColor", this.config.getConfig().getThumbnailsContainerBorderRightColor());
        map.put("thumbnailsContainerWidth", this.config.getConfig().getThumbnailsContainerWidth());
        map.put("toolbarBorderBottomColor", this.config.getConfig().getToolbarBorderBottomColor());
        map.put("toolbarButtonBorderColor", this.config.getConfig().getToolbarButtonBorderColor());
        map.put("toolbarButtonBorderHoverColor", this.config.getConfig().getToolbarButtonBorderHoverColor());
        map.put("toolbarButtonsBoxShadowHoverStyle", this.config.getConfig().getToolbarButtonsBoxShadowHoverStyle());
        map.put("toolbarButtonsBoxShadowStyle", this.config.getConfig().getToolbarButtonsBoxShadowStyle());
        map.put("toolbarInputFieldBorderColor", this.config.getConfig().getToolbarInputFieldBorderColor());
        map.put("treatPhrasesInDoubleQuotesAsExactPhrases", this.config.getConfig().isTreatPhrasesInDoubleQuotesAsExactPhrases());
        map.put("useEmScaling", this.config.getConfig().isUseEmScaling());
        map.put("useHtmlBasedEngine", this.config.getConfig().isUseHtmlBasedEngine());
        map.put("useImageBasedPrinting", this.config.getConfig().isUseImageBasedPrinting());
        map.put("useInnerThumbnails", this.config.getConfig().isUseInnerThumbnails());
        map.put("usePdfPrinting", this.config.getConfig().isUsePdfPrinting());
        map.put("usePngImagesForHtmlBasedEngine", this.config.getConfig().isUsePngImagesForHtmlBasedEngine());
        map.put("viewerStyle", this.config.getConfig().getViewerStyle());
        // The four watermark entries are fixed to empty strings and a font size of 0, whatever the
        // configuration holds.
        map.put("watermarkColor", "");
        map.put("watermarkFontSize", 0);
        map.put("watermarkPosition", "");
        map.put("watermarkText", "");
        map.put("width", this.config.getConfig().getWidth());
        map.put("zoomToFitHeight", this.config.getConfig().isZoomToFitHeight());
        map.put("zoomToFitWidth", this.config.getConfig().isZoomToFitWidth());

        // The rendered template is returned as a string, and an IOException from template loading
        // propagates to the caller.
        return Utils.processTemplate("viewer.tpl.html", map);
    }
    
    /**
     * Get viewer's locale properties. This method returns viewer's locale.
     * @return the locale
     */
    public String getLocale() {
        // A new LocaleReader is built for each call, so the locale files under the configured
        // locales path are read again every time.
        return new LocaleReader(this.config.getConfig().getLocalesPath()).readLocale();
    }
    
    /**
     * Upload file by local path
     * @param fin file input
     * @param lifetime life time in minutes
     * @return
     */
    public Object uploadFile(String fin, Integer lifetime) {
        // Wraps the path in a File and delegates, so a missing file ends up logged and null is
        // returned by the File overload.
        return uploadFile(new File(fin), lifetime);
    }
    
    /**
     * Upload file as file
     * @param fin file input
     * @param lifetime life time in minutes
     * @return
     */
    public Object uploadFile(File fin, Integer lifetime) {
        // The stream opened here is closed by the InputStream overload in its finally block. If
        // the file cannot be opened, the FileNotFoundException is logged and the method returns
        // null.
        try {
            return uploadFile(new FileInputStream(fin), fin.getName(), lifetime);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Upload file
     * @param inputStream file data
     * @param name name of file
     * @param lifetime life time in minutes
     * @return
     */
    public Object uploadFile(InputStream inputStream, String name, Integer lifetime) {
        try {
            // The stored file name returned by the installed InputDataHandler becomes the token
            // value, and the lifetime (in minutes) is passed through to it unchanged.
            String fileName = InputDataHandler.getInstance().saveFile(inputStream, name, lifetime);
            UploadToken uploadToken = new UploadToken(fileName);
            // The token is serialized to a JSON string. If serialization fails, the failure is
            // logged and null is returned, while the file stays saved.
            return objectToJson(uploadToken);
        } catch (JsonProcessingException ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        } finally {
            // The finally block closes the caller's stream whether saving and serializing succeed
            // or throw, so callers must not reuse the stream after this call.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * Renew - prolongation
     * @param path file id
     * @return
     */
    public Object renewTokenId(String path) {
        // The decrypted token is treated as a semicolon-separated record. Element 0 is the stored
        // file id and element 2 is a duration in milliseconds.
        String file = PathEncoder.decrypt(path, this.config.getEncryptionKey());
        String[] elems = file.split(";");
        // The millisecond value is turned into minutes by integer division before re-encrypting.
        // For example, 3600000 / 1000 / 60 gives a 60-minute lifetime, and 90000 ms gives 1 minute
        // because the remainder is dropped.
        String guidEnc = PathEncoder.encrypt(elems[0], this.config.getEncryptionKey(), Integer.parseInt(elems[2]) / 1000 / 60);
        
        return new UploadToken(guidEnc);
    }
	
    /**
     * Get document created by Pdf2JavaScript.
     * @param guid guid
     * @param pagesCount Pages count
     * @return
     * @throws Exception
     */
    public String getPdf2JavaScriptHandler(String guid, int pagesCount) throws Exception {
        // The guid is decoded only to get the file extension, which decides whether the
        // PDF-to-JSON path or the HTML converter path is used.
        String fileExtension = FilenameUtils.getExtension(Utils.decodeData(guid));
        // Text data is built only when text selection is enabled and the document type of the
        // extension is not "Image". Images and all documents viewed without text selection get the
        // HTML converter's document JSON instead.
        if (this.config.getConfig().isSupportTextSelection() && !DocumentType.getDocumentType(fileExtension).equals("Image")) {
            // Per-document cache files live in a folder named by the encoded guid under the images
            // path, and temp.js holds the JSON produced for text selection.
            String tempJsFile = this.config.getImagesPath() + guid + "/temp.js";
            File jsFile = new File(tempJsFile);
            // useCache decides whether the existing temp.js can be returned as is. In that case
            // the file is read whole into a string and no conversion runs.
            if (useCache(guid, jsFile)) {
                FileReader fileReader = new FileReader(jsFile);
                String jsonData = IOUtils.toString(fileReader);
                fileReader.close();
                return jsonData;
            } else {
                PdfHelper pdfHelper = new PdfHelper(guid, this.config);
                InputStream fileStream;
                // When the helper reports a URL, the PDF is read directly from that URL. If
                // opening it throws, the same path is retried as a local file.
                if (pdfHelper.isUrl()) {
                    try {
                        fileStream = new URL(pdfHelper.getPath()).openStream();
                    } catch (Exception e) {
                        fileStream = new FileInputStream(pdfHelper.getPath());
                    }
                } else {
                    // For non-URL documents, PdfConverter produces a PDF stream from the guid, so
                    // non-PDF formats are converted before text extraction.
                    PdfConverter pdfConverter = new PdfConverter();
                    fileStream = pdfConverter.convert(guid);
                }

                // The page count supplied by the caller is passed to the JSON converter. The
                // stream is closed in the finally block even when conversion throws.
                PdfToJsonConverter pdf = new PdfToJsonConverter();
                String jsonData;
                try {
                    jsonData = pdf.convert(fileStream, pagesCount);
                } finally {
                    fileStream.close();
                }
                // The JSON is written to temp.js only when caching is enabled, so the useCache
                // check above can serve it on the next request. With caching off, every call
                // converts again.
                if (this.config.isUseCache()) {
                    FileWriter fileWriter = new FileWriter(jsFile);
                    IOUtils.write(jsonData, fileWriter);
                    fileWriter.close();
                }
                return jsonData;
            }
        } else {
            // In this branch the HTML converter's document JSON is returned without calling
            // convert().
            FileHelper fileHelper = new FileHelper(guid, this.config);
            HtmlConverter htmlConverter = new HtmlConverter(fileHelper);
            return htmlConverter.getDocument().toJson();
        }
    }

    /**
     * Force cache generation for give file.
     * @param guid guid
     * @param width target image width
     * @param quality quality
     * @param usePdf whether to use pdf
     * @param response http servlet response
     * @throws Exception if images could not be created
     */
    public void generateCache(String guid, String width, Integer quality, Boolean usePdf,
            HttpServletResponse response) throws Exception {
        // Cache generation uses the formatted width, so the same width string given to
        // getImageUrls maps to the same width value.
        final ViewDocument viewDocument = new ViewDocument();
        viewDocument.setGuid(guid);
        viewDocument.setWidth(formatWidth(width));
        viewDocument.setQuality(quality);
        viewDocument.setUsePdf(usePdf);
        try {
            // The guid is seeded with 0 before any image work starts, so a progress poll issued
            // right away reports 0 rather than an error.
            synchronized (this.generateProgress) {
                this.generateProgress.put(viewDocument.getGuid(), 0);
            }
            // The listener records progress under the file name it is given. It runs inside
            // generateImages and synchronizes on the same map as the readers.
            generateImages(viewDocument, new ConversionListener() {
                @Override
                public void onPageReady(String fileName, int pageCount, int pageDoneCount, boolean done) {
                    synchronized (ViewerHandler.this.generateProgress) {
                        // Completion is stored as exactly 100 instead of being computed from the
                        // page counts.
                        if (done) {
                            ViewerHandler.this.generateProgress.put(fileName, 100);
                        } else {
                            // The percentage is truncated toward zero. For example, 3 of 8 pages
                            // gives (int)(300f / 8) = 37, and 7 of 8 gives 87.
                            ViewerHandler.this.generateProgress.put(fileName, (int) (pageDoneCount * 100f / pageCount));
                        }
                    }
                }

                @Override
                public void onError(String fileName, Exception e) {
                    synchronized (ViewerHandler.this.generateProgress) {
                        // A null entry marks a failed conversion, and getCacheGenerationProgress
                        // reports it as an error in the same way as an unknown guid.
                        ViewerHandler.this.generateProgress.put(fileName, null);
                    }
                }
            }, response);
        } catch (Exception e) {
            // A failure thrown out of generateImages is logged and recorded as null progress. It
            // is not rethrown, so the caller learns of it only by polling.
            synchronized (this.generateProgress) {
                this.generateProgress.put(viewDocument.getGuid(), null);
            }
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Get status of cache generation.
     * @param guid guid
     * @param request http servlet request
     * @return JSON string with the progress
     */
    public String getCacheGenerationProgress(String guid,
            HttpServletRequest request) throws Exception {
        // The reply always contains success, error_message and progress. On error, progress is
        // null and error_message is set, and on success the reverse holds.
        JSONObject jo = new JSONObject();
        try {
            synchronized (this.generateProgress) {
                Integer progress = this.generateProgress.get(guid);
                // A missing key and a stored null both land here, so a guid that was never started
                // looks the same to the client as a failed one.
                if (progress == null) {
                    throw new Exception("Error process file '" + guid + "'!");
                } else {
                    jo.put("success", true);
                    jo.put("error_message", (String) null);
                    jo.put("progress", progress);
                }
            }
        } catch (Exception e) {
            // The exception is thrown from inside the synchronized block only so that it can be
            // caught here. Its message, which includes the guid, becomes error_message.
            jo.put("success", false);
            jo.put("error_message", e.getMessage());
            jo.put("progress", (Integer) null);
        }
        return jo.toString();
    }

    /**
     * Get js script handler. This method returns js script.
     * @param script script name
     * @param response http servlet response
     * @return the js script
     */
    public Object getJsHandler(String script, HttpServletResponse response) {
        // The content type is set before the path check, so a rejected name still leaves
        // text/javascript on a response whose body is null.
        setResponseContentType(response, "text/javascript");
        // Names that contain "." or ".." segments, or that otherwise change under normalization,
        // are rejected, which keeps lookups inside assets/js.
        if (!isPlainPath("assets/js/" + script)) {
            return null;
        }
        // The asset is read from the classpath. If no resource has that name, getResourceAsStream
        // returns null and so does this method.
        InputStream stream = getClass().getClassLoader()
                .getResourceAsStream("assets/js/" + script);
        return stream;
    }

    /**
     * Get css script handler. This method returns css script.
     * @param name css file name
     * @param response http servlet response
     * @return
     */
    public Object getCssHandler(String name, HttpServletResponse response) {
        // Works like the script handler, using text/css and the assets/css folder.
        setResponseContentType(response, "text/css");
        if (!isPlainPath("assets/css/" + name)) {
            return null;
        }
        InputStream stream = getClass().getClassLoader()
                .getResourceAsStream("assets/css/" + name);
        return stream;
    }

    /**
     * Get image content by provided image name from assets/images directory of
     * jar file.
     *
     * @param name image name
     * @param response http servlet response.
     * @return the image stream
     */
    public Object getImageHandler(String name, HttpServletResponse response) {
        // Every asset in assets/images is served as image/jpeg, whatever its real format.
        setResponseContentType(response, "image/jpeg");
        if (!isPlainPath("assets/images/" + name)) {
            return null;
        }
        InputStream stream = getClass().getClassLoader()
                .getResourceAsStream("assets/images/" + name);
        return stream;
    }

    /**
     * Get font resources by provided font name.
     * @param name font name
     * @param response http servlet response
     * @return the font resources
     */
    public Object getFontHandler(String name, HttpServletResponse response) {
        // Fonts come from assets/fonts and are always typed application/font-woff.
        setResponseContentType(response, "application/font-woff");
        if (!isPlainPath("assets/fonts/" + name)) {
            return null;
        }
        InputStream stream = getClass().getClassLoader()
                .getResourceAsStream("assets/fonts/" + name);
        return stream;
    }

    /**
     * @return whether the path has no "." or ".." segments, so it stays inside its folder
     */
    private static boolean isPlainPath(String path) {
        // FilenameUtils.normalize with Unix separators removes "." and ".." segments and returns
        // null when ".." climbs above the start of the path. For example, "assets/js/../x.js"
        // becomes "assets/x.js" and "assets/js/../../../x" becomes null, and neither equals the
        // input.
        return path.equals(FilenameUtils.normalize(path, true));
    }

    /**
     * Get html static resources which are referenced on the page.
     *
     * @param filePath resource file path
     * @param response http servlet response
     * @return the html static resources.
     */
    public Object getHtmlRecoucesHandler(String filePath, HttpServletResponse response) {
        InputStream returnObj = null;
        try {
            // Extensions are compared in lower case, so "page.PNG" is served as image/png. Any
            // extension not listed falls through to image/svg+xml.
            if (filePath.toLowerCase().endsWith(".png")) {
                setResponseContentType(response, "image/png");
            } else if (filePath.toLowerCase().endsWith(".jpg") || filePath.toLowerCase().endsWith(".jpeg")) {
                setResponseContentType(response, "image/jpeg");
            } else if (filePath.toLowerCase().endsWith(".woff")) {
                setResponseContentType(response, "application/font-woff");
            } else if (filePath.toLowerCase().endsWith(".ttf")) {
                setResponseContentType(response, "application/font-ttf");
            } else {
                setResponseContentType(response, "image/svg+xml");
            }

            File imageFile = new File(filePath);
            // The file is opened only when isInside accepts it for the images path or the files
            // path. Otherwise null is returned, and the content type has already been set.
            if (isInside(this.config.getImagesPath(), imageFile) || isInside(this.config.getFilesPath(), imageFile)) {
                returnObj = new FileInputStream(imageFile);
            }
        } catch (IOException ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
        return returnObj;
    }

    /**
     * Get file content by provided file name set that as response binary stream
     *
     * @param guid file path
     * @param getPdf whether to return the file converted to PDF
     * @param response http servlet response
     * @return the file stream
     */
    public Object getFileHandler(String guid, boolean getPdf, HttpServletResponse response) {
        InputStream returnObj = null;
        try {
            // Without a response nothing is set and null is returned, because the headers and
            // cookie below need somewhere to go.
            if (response == null) {
                return returnObj;
            }

            // The cookie is set with path "/" so that it is sent back on every path of the site.
            Cookie cookie = new Cookie("jqueryFileDownloadJSForGD", "true");
            cookie.setPath("/");
            response.addCookie(cookie);
            // Specifying Response Header to set file response type
            response.setHeader("Content-Description", "File Transfer");
            response.setHeader("Content-Transfer-Encoding", "binary");
            response.setHeader("Expires", "0");
            response.setHeader("Cache-Control", "must-revalidate");
            response.setHeader("Pragma", "public");

            // The getPdf flag chooses between a converted PDF download and the stored file as it
            // is, and each branch writes its own attachment filename.
            if (getPdf) {
                PdfConverter pdf = new PdfConverter();
                // The download name is the base name with .pdf appended. For example,
                // "docs/report.docx" gives "report.pdf".
                String filename = FilenameUtils.getBaseName(guid) + ".pdf";
                //define header
                response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
                // The guid is resolved to a path and then encoded again, because PdfConverter
                // takes an encoded identifier like the one used by the viewer.
                returnObj = pdf.convert(Utils.encodeData(resolvePath(guid)));
            } else {
                //define header
                String filename = Utils.extractName(guid);
                // The original file name taken from the guid is quoted into the
                // Content-Disposition attachment header.
                response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
                returnObj = getDownloadStream(guid);
            }
            // The octet-stream type is set only after a body stream was obtained. If an exception
            // is thrown first, it is logged and the type is never set.
            setResponseContentType(response, "application/octet-stream");
        } catch (Exception ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
        }

        return returnObj;
    }
	
    /**
     * Get document page in image format by width and quality
     * @param guid guid
     * @param width width
     * @param quality quality
     * @param usePdf use PDF
     * @param page page
     * @param response http servlet response
     * @return
     */
    public Object getDocumentPageImageHandler(String guid, Integer width, Integer quality, Boolean usePdf, 
            Integer page, HttpServletResponse response) {
        try {
            // Browser caching is enabled and JPEG is declared before rendering, because
            // generateImage writes the page image for the given page index.
            setBrowserCache(response);
            setResponseContentType(response, "image/jpeg");
            ViewDocument viewDocument = new ViewDocument();
            viewDocument.setGuid(guid);
            viewDocument.setWidth(width);
            viewDocument.setQuality(quality);
            viewDocument.setUsePdf(usePdf);
            // Any exception during rendering is logged and turned into a null result instead of an
            // error body.
            return generateImage(viewDocument, page, response);
        } catch (Exception ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    /**
     * Get document description in JSON format.
     * @param request request
     * @param response response
     * @return
     */
    public Object viewDocumentHandler(HttpServletRequest request, HttpServletResponse response) {
        try {
            setResponseContentType(response, "application/json");
            // The JSON request body is mapped onto ViewDocument. A parse or conversion failure
            // becomes an error message built from the exception text.
            ViewDocument viewDoc = (ViewDocument) getObjectData(getBody(request), ViewDocument.class);
            Object object = viewDocument(viewDoc);
            String result = objectToJson(object);
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * Get document description in JSON format.
     * @param callback jsonp callback parameter
     * @param request HttpServletRequest
     * @return custom response handler which returns JSON in JSONP format (wrapped in a callback)
     */
    public Object viewDocumentHandler(String callback, String data, HttpServletRequest request, HttpServletResponse response) {
        try {
            setResponseContentType(response, "application/json");
            // The callback name is checked before any parsing, and an invalid name gets an error
            // reply without the document being looked at.
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            ViewDocument viewDoc = (ViewDocument) getObjectData(data, ViewDocument.class);
            Object object = viewDocument(viewDoc);
            // JSONP wrapping: with callback "cb" the reply is "cb({...})".
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    public Object viewDocument(ViewDocument viewDocument) throws Exception {
        // Without a license, each call asks the view access manager for permission and throws
        // TrialLimitException when it refuses. Licensed installs skip the check.
        if (!License.getLicense()) {
            if (!this.viewAccessManager.isAllowed()) {
                throw new TrialLimitException("In trial version only 15 pages can be viewed in 60 minutes.");
            }
        }

        final String guid = viewDocument.getGuid();
        // The encoded guid is kept for the reply and for converter lookups, and the decoded form
        // is used for file type detection, the display name and the download URLs.
        final String decodedGuid = Utils.decodeData(guid);

        String urlForResourcesInHtml = null;
        String pageHtml = null;
        String pageCss = null;
        String documentDescription;
        ArrayList<String> imageUrls = null;
        int pageCount;
        // A missing engine flag is treated as false, so requests that leave it out use the image
        // engine.
        if (viewDocument.isUseHtmlBasedEngine() == null) {
            viewDocument.setUseHtmlBasedEngine(false);
        }
        // The getPdf value is left open in this format, so the same prefix yields both the PDF
        // download URL ("true") and the main URL (the configured download-PDF setting).
        String fileUrlFormat = String.format("%sdocument-viewer/GetFileHandler?path=%s&getPdf=", this.config.getApplicationPath(), decodedGuid);
        // The HTML engine converts the whole document and returns the HTML and CSS of the first
        // page (index 0) only. In this case imageUrls stays null and the resource URL is an empty
        // string.
        if (viewDocument.isUseHtmlBasedEngine()) {
            FileHelper fileHelper = new FileHelper(guid, this.config);
            HtmlConverter htmlConverter = new HtmlConverter(fileHelper);
            htmlConverter.convert();
            documentDescription = htmlConverter.getDocument().toJson();

            pageHtml = htmlConverter.getPageHtml(0);
            pageCss = htmlConverter.getPageCss(0);
            urlForResourcesInHtml = "";
            pageCount = htmlConverter.getPageCount();
        } else {
            ImageConverter imageConverter = new ImageConverter(viewDocument, this.config);
            // The image engine builds the description through the text-selection JSON path, using
            // the page count the ImageConverter reports.
            documentDescription = getPdf2JavaScriptHandler(guid, imageConverter.getPageCount());

            // Page image URLs are produced from the document's own width, quality and PDF
            // settings, and pageHtml and pageCss stay null.
            imageUrls = imageConverter.getImageUrls(getImageUrl(viewDocument));
            pageCount = imageConverter.getPageCount();
        }

        final Document doc = new Document(); 
        // The file type is looked up twice through the installed InputDataHandler: once to map it
        // to a document type and once to store it as it is.
        doc.setDoc_type(DocumentType.getDocumentType(InputDataHandler.getInstance().getFileType(decodedGuid).toString()));
        doc.setDocumentDescription(documentDescription);
        doc.setFileType(InputDataHandler.getInstance().getFileType(decodedGuid).toString());
        doc.setGuid(guid);
        doc.setId("");
        doc.setImage_urls(imageUrls);
        doc.setLic(License.getLicense());
        doc.setName(FilenameUtils.getName(decodedGuid));
        doc.setPageCss(pageCss);
        doc.setPageHtml(pageHtml);
        doc.setPage_count(pageCount);
        doc.setPdfDownloadUrl(fileUrlFormat + "true");
        doc.setPdfPrintUrl(String.format("%sdocument-viewer/GetPdfWithPrintDialog?path=%s", this.config.getApplicationPath(), decodedGuid));
        doc.setToken("");
        // For example, with downloadPdfFile true the main URL ends in getPdf=true and matches the
        // PDF download URL, and with false it points at the stored file.
        doc.setUrl(fileUrlFormat + this.config.getConfig().isDownloadPdfFile());
        doc.setUrlForResourcesInHtml(urlForResourcesInHtml);

        return doc;
    }
	
    /**
     * Load file browser for the purpose of displaying in some popup window. <br/>
     * Method returns list of files / folders.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return
     */
    public Object loadFileBrowserTreeDataHandler(HttpServletRequest request,
            HttpServletResponse response) {
        try {
            setResponseContentType(response, "application/json");
            FileBrowserTreeData treeData = (FileBrowserTreeData) getObjectData(getBody(request), FileBrowserTreeData.class);
            Object object = loadFileBrowserTreeData(treeData);
            String result = objectToJson(object);
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }
	
    /**
     * Load file browser for the purpose of displaying in some popup window. <br/>
     * Method returns list of files / folders.
     *
     * @param callback jsonp callback
     * @param data request data
     * @return custom response handler which returns JSON in JSONP format (wrapped in a callback)
     */
    public Object loadFileBrowserTreeDataHandler(String callback, String data, HttpServletResponse response) {
        try {
            setResponseContentType(response, "application/json");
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
    
    public Object loadFileBrowserTreeData(FileBrowserTreeData treeData) throws Exception {
        // A cache cleaner for the images folder, bounded by the configured maximum cache size, is
        // started on every tree request.
        CacheCleaner cacheCleaner = new CacheCleaner(this.config.getImagesPath(),
                this.config.getConfig().getMaxCacheSize());
        cacheCleaner.start();

        String path;
        // A null or empty requested path both fall back to "", which FileDirectory receives as the
        // folder to list.
        if (treeData.getPath() != null && treeData.getPath().length() > 0) {
            path = treeData.getPath();
        } else {
            path = "";
        }

        FileDirectory directory = new FileDirectory(path);

        ArrayList<Node> nodes = new ArrayList<>();
        
        // Node ids start at 1 and grow only for nodes that are actually added, so skipped entries
        // leave no gaps.
        int count = 1;
        File[] fileNames = directory.getFiles();
        for (File file : fileNames) {
            String guid = Utils.encodeData(file.getPath());
            
            // path2 works out to "temp" ("temp/" minus its last character), so an entry whose path
            // is exactly "temp" is left out of the listing.
            String path1 = "temp/";
            String path2 = path1.substring(0, path1.length() - 1);
           
            if (!file.getPath().equals(path2)) {
                long size = 0;
                long time = 0;
                // Size and modification time are filled in only for existing regular files, and
                // folders report 0 for both.
                if (file.exists() && file.isFile()) {
                    size = file.length();
                    time = file.lastModified();
                }

                // The node type, extension, document type and file type are all derived from this
                // single FileType, and only DIRECTORY becomes "folder".
                FileType fileType = InputDataHandler.getInstance().getFileType(file.getPath());

                Node node = new Node();
                node.setId(count++);
                node.setGuid(guid);
                node.setPath(guid);
                node.setName(file.getName());
                // Node type (file / folder):
                node.setType(fileType == FileType.DIRECTORY ? "folder" : "file");
                // Simple file extension:
                node.setExt(fileType.toString());
                // File size:
                node.setSize(size);
                // Last modification time in milliseconds:
                node.setTime(time);
                node.setModifyTime(time);
                node.setVersion(0);
                node.setFileCount(0);
                node.setFolderCount(0);
                node.setIsKnown(false);
                node.setIsShared(false);
                node.setDocType(DocumentType.getDocumentType(fileType.toString()));
                node.setFileType(fileType.toString());

                nodes.add(node);
            }
        }

        return new NodeContainer(nodes);
    }

    /**
     * Get image thumbs handler in JSON format.<br/>
     * Method returns the URLs of the page images.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return
     */
    public Object getImageUrlsHandler(HttpServletRequest request, HttpServletResponse response) {
        try {
            Image image = (Image) getObjectData(getBody(request), Image.class);
            Object object = getImageUrls(image);
            return objectToJson(object);
        } catch (IOException ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * Get image thumbs handler in JSON format. Method returns the URLs of the
     * page images.
     * @param callback jsonp callback
     * @param data request data
     * @return custom response handler which returns JSON in JSONP format (wrapped in a callback)
     */
    public Object getImageUrlsHandler(String callback, String data, HttpServletRequest request, HttpServletResponse response) {
        try {
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            Image image = (Image) getObjectData(data, Image.class);
            Object object = getImageUrls(image);
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (IOException ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    public Object getImageUrls(Image image) throws IOException {
        String guid = image.getGuid();
        // formatWidth turns the requested dimension into a number. When it gives null, the
        // configured viewer width is used instead.
        Integer width = formatWidth(image.getDimension());
        if (width == null) {
            width = this.config.getConfig().getWidth();
        }
        // Quality defaults to 100 when the request gives none, and the value is kept as a string
        // for the URL.
        String quality = "100";
        if (image.getQuality() != null) {
            quality = String.valueOf(image.getQuality());
        }
        String usePdf = String.valueOf(image.isUsePdf());

        // A single URL template is built, and {pageIndex} is its only placeholder left for the
        // loop to fill.
        String imageUrlFormat = String.format("%sdocument-viewer/GetDocumentPageImageHandler?path=%s&pageIndex={pageIndex}&usePdf=%s&width=%s&quality=%s",
                this.config.getApplicationPath(), guid, usePdf, width, quality);

        ArrayList<String> urls = new ArrayList<>();
        // One URL per page, zero-based: with pageCount 3 the URLs carry pageIndex=0, 1 and 2. A
        // page count of 0 gives an empty list.
        for (int i = 0; i < image.getPageCount(); i++) {
            urls.add(imageUrlFormat.replace("{pageIndex}", Integer.toString(i)));
        }

        return new ImageThumb(urls);
    }

    /**
     * Get printable html.
     *
     * @param request HttpServletRequest
     * @param response http servlet response
     * @return the html.
     */
    public String getPrintableHtmlHandler(HttpServletRequest request, HttpServletResponse response) {
        try {
            setResponseContentType(response, "text/html");
            // Returns the HTML page directly, with no JSON wrapping. Parse and rendering failures
            // both become error messages.
            PrintDocument doc = (PrintDocument) getObjectData(getBody(request), PrintDocument.class);

            return getPrintableHtml(doc);
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * Get printable html.
     * @param callback jsonp callback
     * @param data data
     * @param request HttpServletRequest
     * @param response response
     * @return the html.
     */
    public String getPrintableHtmlHandler(String callback, String data, HttpServletRequest request, HttpServletResponse response) {
        try {
            setResponseContentType(response, "text/html");
            if (!isCallbackName(callback)) {
                return getErrorMessage("Invalid callback");
            }
            PrintDocument doc = (PrintDocument) getObjectData(data, PrintDocument.class);
            Object object = getPrintableHtml(doc);
            // The HTML string is serialized with objectToJson, so it arrives at the callback as a
            // quoted JSON string literal.
            String result = callback + "(" + objectToJson(object) + ")";
            return result;
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    /**
     * Get printable html.
     * @param doc PrintDocument
     * @param mediaType response content type
     * @param request HttpServletRequest
     * @return the html.
     */
    public String getPrintableHtmlHandler(PrintDocument doc, String mediaType,
            HttpServletRequest request, HttpServletResponse response) {
        try {
            // The caller picks the content type here, and the document is already parsed.
            setResponseContentType(response, mediaType);
            return getPrintableHtml(doc);
        } catch (Exception ex) {
            return getErrorMessage(ex.getMessage());
        }
    }

    public String getPrintableHtml(PrintDocument doc) throws Exception {
        // Print images always use width 1000, quality 100 and the PDF route, whatever the viewer
        // settings are. Only the engine flag is taken from the request.
        final int printImageWidth = 1000;
        final int printImageQuality = 100;
        final boolean printImageUsePdf = true;
        final ViewDocument viewDocument = new ViewDocument();
        viewDocument.setGuid(doc.getPath());
        viewDocument.setWidth(printImageWidth);
        viewDocument.setQuality(printImageQuality);
        viewDocument.setUsePdf(printImageUsePdf);
        viewDocument.setUseHtmlBasedEngine(doc.isUseHtmlBasedEngine());

        // The base image URL is computed from these print settings, so the images linked in the
        // printed pages are rendered at width 1000 and quality 100.
        String imageUrl = getImageUrl(viewDocument);

        ImageConverter imageConverter = new ImageConverter(viewDocument, this.config);
        final String imageUrlFormat = "<div class=\"page\"><img class=\"page-image\" src=\"%s\" /></div>";
        // The %s in the div template receives each page's image URL, so each page becomes its own
        // div wrapping an img tag.
        String pages = imageConverter.getPagesHtml(imageUrl, imageUrlFormat);
        String docTemplate = "<!DOCTYPE html><HTML><HEAD><TITLE>%s</TITLE></HEAD><body>%s</body></HTML>";
        // The document path is HTML-encoded before it is used as the title. The pages markup is
        // inserted as it is.
        return String.format(docTemplate, HttpUtility.htmlEncode(doc.getPath()), pages);
    }

    /**
     * Get static html of the page.
     * @param request HttpServletRequest
     * @param response response
     * @return the html.
     */
    public Object getDocumentPageHtmlHandler(HttpServletRequest request, HttpServletResponse response) {
        try {
            setBrowserCache(response);
            setResponseContentType(response, "text/html");
            DocumentPageHtmlHandler doc = (DocumentPageHtmlHandler) getObjectData(getBody(request),
                    DocumentPageHtmlHandler.class);

            FileHelper fileHelper = new FileHelper(doc.getPath(), this.config);
            HtmlConverter htmlConverter = new HtmlConverter(fileHelper);
            String htmlContent = htmlConverter.getPageHtml(doc.getPageIndex());
            // The page HTML is encoded as UTF-8 bytes and returned as a stream. Only IOException
            // is caught, and it is logged before null is returned.
            InputStream returnObj = new ByteArrayInputStream(htmlContent.getBytes("UTF-8"));

            return returnObj;
        } catch (IOException ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    public Object getPdfWithPrintDialog(String guid, HttpServletResponse response) {
        InputStream input = null;
        OutputStream output = null;
        try {
            PdfConverter pdf = new PdfConverter();
            // The raw guid is encoded before conversion because PdfConverter takes the encoded
            // form, as in getFileHandler.
            input = pdf.convert(Utils.encodeData(guid));
            output = response.getOutputStream();
            IOUtils.copy(input, output);
        } catch (Exception ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Both streams are closed quietly in every case, including the response output stream,
            // so nothing more can be written after this call.
            IOUtils.closeQuietly(input);
            IOUtils.closeQuietly(output);
        }
        // Always returns null, because the PDF bytes have already been copied straight into the
        // response.
        return null;
    }
    /**
     * Swap two page images in every cached subdirectory of the document.
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return JSON with the success flag
     */
    public Object reorderPageHandler(HttpServletRequest request,
            HttpServletResponse response) {
        try {
            setResponseContentType(response, "application/json");
            ReorderPage reorderPage = (ReorderPage) getObjectData(getBody(request), ReorderPage.class);
            // The request path is appended to the images path, and each subdirectory of that
            // folder is treated as one cached rendition of the document.
            String tempPath = this.config.getImagesPath() + reorderPage.getPath();
            File dir = new File(tempPath);
            // The folder is listed only when isInside accepts it. A rejected path and an
            // unlistable folder both lead to the failure reply.
            File[] files = isInside(this.config.getImagesPath(), dir) ? dir.listFiles() : null;
            if (files == null) {
                return "{\"succes\":false}";
            }
            // Plain files in the folder are skipped, and only subdirectories have their page
            // images swapped.
            for (File file : files) {
                if (file.isDirectory()) {
                    // temp.png serves as scratch space for the swap. With oldPosition 2 and
                    // newPosition 5, the renames go 2.png to temp.png, then 5.png to 2.png, then
                    // temp.png to 5.png.
                    String tempName = file.getPath() + "/temp." + "png";
                    String oldPosition = file.getPath() + "/" + reorderPage.getOldPosition() + "." + "png";
                    String newPosition = file.getPath() + "/" + reorderPage.getNewPosition() + "." + "png";
                    File fileOne = new File(oldPosition);
                    File fileTwo = new File(tempName);
                    // The renames must run in this order, because the second one needs the
                    // old-position name to be free and the third needs the new-position name to be
                    // free.
                    fileOne.renameTo(fileTwo);
                    fileOne = new File(newPosition);
                    fileTwo = new File(oldPosition);
                    fileOne.renameTo(fileTwo);
                    fileOne = new File(tempName);
                    fileTwo = new File(newPosition);
                    fileOne.renameTo(fileTwo);
                }
            }
            // The reply uses the key "succes" in both outcomes, and clients read the flag under
            // that spelling.
            return "{\"succes\":true}";
        } catch (IOException ex) {
            Logger.getLogger(ViewerHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "{\"succes\":false}";
    }

}
