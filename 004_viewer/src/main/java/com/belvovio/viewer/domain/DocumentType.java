package com.belvovio.viewer.domain;

/**
 * Document family of a file type, as shown to the viewer: Pdf, Words, Cells, Slides, Image, Email,
 * Html, Xps, Diagram, Folder or Unknown.
 */
public class DocumentType {

    /**
     * Gets the document family of a file type name or extension, in any case.
     *
     * @param fileType file type name or extension, e.g. "PDF" or "docx"
     * @return the document family
     */
    public static String getDocumentType(String fileType) {
        FileType type = "directory".equalsIgnoreCase(fileType) ? FileType.DIRECTORY : FileType.getValue(fileType);
        if (type == null) {
            return "Unknown";
        }
        switch (type) {
            case PDF:
                return "Pdf";
            case PNG: case JPG: case JPEG: case GIF: case TIFF: case TIF: case BMP: case ICO:
                return "Image";
            case XLS: case XLSX: case XLSM: case XLTX: case XLTM: case XLSB: case ODS:
                return "Cells";
            case PPT: case PPTX:
                return "Slides";
            case MSG: case MHT: case OST: case PST: case EMLX: case TNEF: case EML:
                return "Email";
            case HTML: case HTM: case XHTML:
                return "Html";
            case XPS:
                return "Xps";
            case VSD: case VSDX:
                return "Diagram";
            case DIRECTORY:
                return "Folder";
            case UNKNOWN:
                return "Unknown";
            default:
                return "Words";
        }
    }
}
