package com.belvovio.viewer.helper;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.utils.Utils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/**
 * Paths of a document and of its HTML pages in the cache: page N goes to
 * imagesPath/guid/html/page_N.html, with its resources and style.css in page_N_files/.
 */
public class FileHelper {

    private final String guid;
    private final ServiceConfiguration config;
    private boolean converted;

    /**
     * @param guid encoded document path
     * @param config service configuration
     */
    public FileHelper(String guid, ServiceConfiguration config) {
        this.guid = guid;
        this.config = config;
        new File(getOutputFolder()).mkdirs();
    }

    public ServiceConfiguration getViewerContext() {
        return config;
    }

    public ServiceConfiguration getServiceConfiguration() {
        return config;
    }

    /**
     * @return the document path or URL
     */
    public String getSourcePath() {
        return Utils.decodeData(guid);
    }

    public String getDocumentPath() {
        return getSourcePath();
    }

    public String getBaseName() {
        return FilenameUtils.getBaseName(getSourcePath());
    }

    /**
     * @return the cache folder of the document's HTML pages, ending with "/"
     */
    public String getOutputFolder() {
        return config.getImagesPath() + guid + "/html/";
    }

    /**
     * @param page page index, or null for the whole document
     */
    public String getHtmlPath(Integer page) {
        return page == null ? getOutputFolder() + getBaseName() + ".html" : getOutputFolder() + "page_" + page + ".html";
    }

    public String getPageHtmlPath(int page) {
        return getHtmlPath(page);
    }

    public String getResourcesFolder(Integer page) {
        return getOutputFolder() + "page_" + page + "_files/";
    }

    public String getPageResourcesPath(int page) {
        return getResourcesFolder(page);
    }

    public String getCssPath(Integer page) {
        return getResourcesFolder(page) + "style.css";
    }

    public String getPageCssPath(int page) {
        return getCssPath(page);
    }

    public boolean isConverted() {
        return converted;
    }

    public void setConverted(boolean converted) {
        this.converted = converted;
    }
}
