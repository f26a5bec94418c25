package com.belvovio.viewer.handlers.support;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.converter.ImageConverter;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.handlers.input.LocalInputDataHandler;
import com.belvovio.viewer.license.License;
import com.belvovio.viewer.license.ViewerConstants;
import com.belvovio.viewer.utils.Utils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * Shared work of the viewer handlers: licences and folders at start, JSON in and out, response
 * headers, page images (one, or all in the background with progress), and file downloads.
 */
public abstract class BaseHandler {

    private static final Pattern NUMBER = Pattern.compile("(\\d+)");
    private static final String ERROR_MESSAGE_TEMPLATE = "{\"success\":false, \"Reason\":%s}";

    protected final ServiceConfiguration config;

    /**
     * Progress in percent of the background image generation, by document guid; null after an
     * error.
     */
    protected final Map<String, Integer> generateProgress = new HashMap<String, Integer>();

    /**
     * Views allowed without a licence: TRIAL_VIEWS_LIMIT per TRIAL_TIME_LIMMIT.
     */
    protected final ViewAccessManager viewAccessManager = new ViewAccessManager(License.TRIAL_VIEWS_LIMIT,
            License.TRIAL_TIME_LIMMIT);

    public BaseHandler(ServiceConfiguration config) {
        this.config = config;
    }

    /**
     * Hands the engine licence (a class path resource) to each document engine, then loads the
     * viewer licence. A missing or refused licence leaves evaluation mode on.
     */
    protected void setLicense(String asposeLicensePath, String licensePath) {
        InputStream licenseStream = asposeLicensePath == null || asposeLicensePath.isEmpty() ? null
                : getClass().getClassLoader().getResourceAsStream(asposeLicensePath);
        if (licenseStream != null) {
            try {
                byte[] licenseContent = License.EncodeDecodeLicense(licenseStream).getBytes(StandardCharsets.UTF_8);
                new com.aspose.email.License().setLicense(new ByteArrayInputStream(licenseContent));
                new com.aspose.cells.License().setLicense(new ByteArrayInputStream(licenseContent));
                new com.aspose.imaging.license.License().setLicense(new ByteArrayInputStream(licenseContent));
                new com.aspose.pdf.License().setLicense(new ByteArrayInputStream(licenseContent));
                new com.aspose.pdf.kit.License().setLicense(new ByteArrayInputStream(licenseContent));
                new com.aspose.slides.License().setLicense(new ByteArrayInputStream(licenseContent));
                new com.aspose.words.License().setLicense(new ByteArrayInputStream(licenseContent));
            } catch (Exception ex) {
                Logger.getLogger(BaseHandler.class.getName()).log(Level.WARNING, "Engine licence not accepted", ex);
            }
        }
        License.setLicense(licensePath, new ViewerConstants());
    }

    /**
     * Creates the files, cache and upload folders when missing.
     */
    protected void initDirectoryCheck() {
        new File(config.getFilesPath()).mkdirs();
        new File(config.getImagesPath()).mkdirs();
        new File(config.getUploadPath()).mkdirs();
    }

    /**
     * Stores a link for each file of the files folder, so their guids are known before they are
     * listed.
     */
    protected void preLoadFiles() {
        File[] files = InputDataHandler.getInstance().getFileList(null);
        if (files != null) {
            for (File file : files) {
                Utils.encodeData(file.getPath());
            }
        }
    }

    protected String objectToJson(Object object) throws JsonProcessingException {
        ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
        return writer.writeValueAsString(object);
    }

    protected Object getObjectData(String data, Class cls) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper.readValue(data, cls);
    }

    protected String getBody(HttpServletRequest request) throws IOException {
        StringBuilder body = new StringBuilder();
        InputStream inputStream = request.getInputStream();
        if (inputStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            try {
                char[] buffer = new char[128];
                int read;
                while ((read = reader.read(buffer)) > 0) {
                    body.append(buffer, 0, read);
                }
            } finally {
                reader.close();
            }
        }
        return body.toString();
    }

    protected String getErrorMessage(String errorMessage) {
        return String.format(ERROR_MESSAGE_TEMPLATE, JSONObject.quote(errorMessage));
    }

    protected void setResponseContentType(HttpServletResponse response, String contentType) {
        if (response != null) {
            response.setContentType(contentType);
        }
    }

    /**
     * Lets the browser keep the response for a day.
     */
    protected void setBrowserCache(HttpServletResponse response) {
        if (response != null) {
            response.setHeader("Cache-Control", "public, max-age=86400");
        }
    }

    /**
     * Renders every page of the document in the background, telling the listener after each page.
     */
    protected void generateImages(final ViewDocument viewDocument, final ConversionListener listener,
            HttpServletResponse response) throws Exception {
        new Thread() {
            @Override
            public void run() {
                try {
                    ImageConverter converter = new ImageConverter(viewDocument, config);
                    int pageCount = converter.getPageCount();
                    for (int n = 0; n < pageCount; n++) {
                        InputStream image = converter.renderPage(n, null);
                        if (image != null) {
                            image.close();
                        }
                        listener.onPageReady(viewDocument.getGuid(), pageCount, n + 1, false);
                    }
                    listener.onPageReady(viewDocument.getGuid(), pageCount, pageCount, true);
                } catch (Exception ex) {
                    listener.onError(viewDocument.getGuid(), ex);
                }
            }
        }.start();
    }

    /**
     * @return the page image, or null when it was written to the response
     */
    protected Object generateImage(ViewDocument viewDocument, Integer page, HttpServletResponse response) throws Exception {
        return new ImageConverter(viewDocument, config).renderPage(page, response);
    }

    /**
     * @return true when caching is on and the cached file is newer than the document
     */
    protected boolean useCache(String guid, File file) {
        return config.isUseCache() && file.exists()
                && file.lastModified() > new File(Utils.decodeData(guid)).lastModified();
    }

    /**
     * @param width width such as "800" or "800px"
     * @return its number, or null when none is given or it holds no number (the renderer then takes
     *         the configured width)
     */
    protected Integer formatWidth(String width) {
        if (width == null) {
            return null;
        }
        Matcher matcher = NUMBER.matcher(width);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        }
        return null;
    }

    /**
     * @return the page image URL of the document, to be ended with the page index
     */
    protected String getImageUrl(ViewDocument viewDocument) {
        return String.format("%sdocument-viewer/GetDocumentPageImageHandler?path=%s&width=%s&quality=%s&usePdf=%s&pageIndex=",
                config.getApplicationPath(), viewDocument.getGuid(),
                viewDocument.getWidth() != null ? viewDocument.getWidth() : config.getConfig().getWidth(),
                viewDocument.getQuality() != null ? viewDocument.getQuality() : config.getConfig().getQuality(),
                Boolean.TRUE.equals(viewDocument.isUsePdf()));
    }

    /**
     * Opens a file of the files or upload folder, or a file that only the input data handler holds
     * (an Azure blob), for download.
     *
     * @param path file path, or a path relative to the files folder
     * @return the file data
     * @throws IOException if the path names a local file outside those folders
     */
    protected InputStream getDownloadStream(String path) throws IOException {
        File file = new File(resolvePath(path));
        if (!file.exists()) {
            return InputDataHandler.getInstance().getFile(path);
        }
        if (!isInside(config.getFilesPath(), file) && !isInside(config.getUploadPath(), file)) {
            throw new IOException("Path is outside the files directory: " + path);
        }
        return InputDataHandler.getInstance().getFile(file.getPath());
    }

    /**
     * @return the path, or the file of that name in the files folder when only that one exists
     */
    protected String resolvePath(String path) {
        File file = new File(config.getFilesPath() + path);
        return !new File(path).exists() && file.exists() ? file.getPath() : path;
    }

    protected static boolean isInside(String folder, File file) throws IOException {
        return LocalInputDataHandler.isInsideFolder(new File(folder), file);
    }

    /**
     * @return whether the JSONP callback is a plain script name, safe to write into the response
     */
    protected static boolean isCallbackName(String callback) {
        return callback != null && callback.matches("[A-Za-z_$][\\w$.]*");
    }
}
