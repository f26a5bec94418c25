package com.belvovio.viewer.handlers;

import com.belvovio.viewer.domain.DocumentType;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.utils.Utils;

/**
 * Handler class for gives general info about document
 */
public class DocumentHandler {

    private final String UNKNOWN = "unknown";
    private final String guid;

    public DocumentHandler(String guid) {
        this.guid = guid;
    }

    /**
     * Get document type
     *
     * @return document type
     */
    public String getDocumentType() {
        String ext = getFileExtension();
        if (ext != null) {
            return DocumentType.getDocumentType(ext);
        }
        return UNKNOWN;
    }

    /**
     * Get file type
     *
     * @return file type
     */
    public String getFileType() {
        return getFileExtension() != null
                ? getFileExtension() : UNKNOWN;
    }

    private String getFileExtension() {
        return InputDataHandler.getInstance().
                getFileType(Utils.decodeData(guid)).
                toString().toLowerCase();
    }

}
