package com.belvovio.viewer.config;

import com.belvovio.viewer.storage.manager.LinkManager;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Service settings of the web viewer, read from a properties file: folders (files, cache images,
 * uploads), the application path that page URLs start with, the encryption key of upload tokens,
 * licence paths, caching, the port, the storage ("local" or "azure" with its connection string),
 * and the viewer settings of getConfig().
 */
public class ServiceConfiguration {

    private final Properties settings;
    private final ViewerConfig config;
    private LinkManager linkManager;

    public ServiceConfiguration(Properties settings) {
        this.settings = settings;
        this.config = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .convertValue(settings, ViewerConfig.class);
    }

    /**
     * Reads the settings from a file, or from a class path resource when no such file exists.
     *
     * @param path settings file path or class path resource name
     * @return the configuration
     * @throws IOException if the settings cannot be read
     */
    public static ServiceConfiguration load(String path) throws IOException {
        Properties settings = new Properties();
        InputStream stream = new File(path).isFile() ? new FileInputStream(path)
                : ServiceConfiguration.class.getClassLoader().getResourceAsStream(path);
        if (stream == null) {
            throw new IOException("Settings not found: " + path);
        }
        try {
            settings.load(stream);
        } finally {
            stream.close();
        }
        return new ServiceConfiguration(settings);
    }

    private String folder(String key, String defaultValue) {
        String path = settings.getProperty(key, defaultValue).replace('\\', '/');
        return path.endsWith("/") ? path : path + "/";
    }

    public String getFilesPath() {
        return folder("filesPath", "files/");
    }

    public String getImagesPath() {
        return folder("imagesPath", "temp/");
    }

    public String getUploadPath() {
        return folder("uploadPath", getFilesPath() + "uploads/");
    }

    public String getApplicationPath() {
        return settings.getProperty("applicationPath", "/");
    }

    public String getEncryptionKey() {
        return settings.getProperty("encryptionKey", "");
    }

    public String getAsposeLicensePath() {
        return settings.getProperty("asposeLicensePath", "");
    }

    public String getLicensePath() {
        return settings.getProperty("licensePath", "");
    }

    public boolean isUseCache() {
        return Boolean.parseBoolean(settings.getProperty("useCache", "true"));
    }

    public int getPort() {
        return Integer.parseInt(settings.getProperty("port", "8080"));
    }

    public String getStorage() {
        return settings.getProperty("storage", "local");
    }

    public String getAzureAccountName() {
        return settings.getProperty("azureAccountName", "");
    }

    public String getAzureAccountKey() {
        return settings.getProperty("azureAccountKey", "");
    }

    /**
     * Connection string of the Azure blob storage; when empty, the account name and key settings
     * make one for the public Azure endpoint.
     */
    public String getAzureConnectionString() {
        return settings.getProperty("azureConnectionString", "");
    }

    public ViewerConfig getConfig() {
        return config;
    }

    /**
     * Opens the link store (the paths behind encoded guids) in the cache folder.
     */
    public void initLinkManager() {
        this.linkManager = new LinkManager(getImagesPath());
    }

    public LinkManager getLinkManager() {
        return linkManager;
    }
}
