package com.belvovio.viewer.helper;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.utils.Utils;

/**
 * Where the PDF of a document is read from: the decoded path, which may be a URL.
 */
public class PdfHelper {

    private final String path;

    /**
     * @param guid encoded document path
     * @param config service configuration
     */
    public PdfHelper(String guid, ServiceConfiguration config) {
        this.path = Utils.decodeData(guid);
    }

    public boolean isUrl() {
        return Utils.isFromWeb(path);
    }

    public String getPath() {
        return path;
    }
}
