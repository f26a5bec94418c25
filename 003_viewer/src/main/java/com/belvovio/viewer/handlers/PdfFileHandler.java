package com.belvovio.viewer.handlers;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.utils.Utils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/**
 * PDF file handler
 */
public class PdfFileHandler {

    private final String guid;
    private final ServiceConfiguration config;


    /**
     * Constructor
     *
     * @param guid File guid
     * @param config Service configuration
     */
    public PdfFileHandler(String guid, ServiceConfiguration config) {
        this.guid = Utils.decodeData(Utils.normalizeGuid(guid));
        this.config = config;
    }

    /**
     * Get file name
     *
     * @return File name
     */
    public String getName() {
        return FilenameUtils.removeExtension(FilenameUtils.getName(guid)) + ".pdf";
    }

    /**
     * Get file original name (with extension)
     *
     * @return File original name
     */
    public String getOriginalName() {
        return FilenameUtils.getName(guid);
    }

    /**
     * Get file name without extension
     *
     * @return File name without extension
     */
    public String getNameNoExtension() {
        return FilenameUtils.removeExtension(FilenameUtils.getName(guid));
    }

    /**
     * Get file root directory
     *
     * @return The file directory
     */
    public String getDir() {
        return config.getImagesPath() + Utils.encodeData(config.getFilesPath() + getOriginalName()) + "\\";
    }

    /**
     * Get file path
     *
     * @return The file path
     */
    public String getPath() {
        return getDir() + getName();
    }

    /**
     * Create needed directories to store
     */
    public void mkdirs() {
        File dir = new File(getDir());
        dir.mkdirs();
    }

    /**
     * Check that file exists
     *
     * @return true - if file exists, otherwise - false
     */
    public boolean exist() {
        File pdf = new File(getPath());
        return pdf.exists();
    }

    /**
     * Get file instance
     *
     * @return File instance
     */
    public File getFile() {
        return new File(getPath());
    }
}
