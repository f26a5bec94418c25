package com.belvovio.viewer.domain;

/**
 * File types known to the web viewer, named by their extension. DIRECTORY stands for a folder and
 * UNKNOWN for a file whose extension is not listed.
 */
public enum FileType {
    PDF, TXT, PNG, JPG, JPEG, GIF, TIFF, TIF, BMP, ICO,
    DOC, DOT, DOCM, DOTM, DOCX, DOTX, XML, ODT, OTT, RTF, HTML, HTM, XHTML, MHTML, CSV,
    XLS, XLSX, XLSM, XLTX, XLTM, XLSB, ODS,
    XPS,
    MSG, MHT, OST, PST, EMLX, TNEF, EML,
    PPT, PPTX,
    VSD, VSDX,
    DIRECTORY, UNKNOWN;

    /**
     * Gets the file type of an extension, in any case.
     *
     * @param extension extension without the dot, e.g. "pdf"
     * @return the file type, or null when the extension is not listed
     */
    public static FileType getValue(String extension) {
        for (FileType fileType : values()) {
            if (fileType != DIRECTORY && fileType != UNKNOWN && fileType.name().equalsIgnoreCase(extension)) {
                return fileType;
            }
        }
        return null;
    }
}
