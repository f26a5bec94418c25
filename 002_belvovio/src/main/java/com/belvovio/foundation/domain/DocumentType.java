/*
 * Sorts file formats into the category constants below, starting either from an extension or from
 * an integer file type code. An extension is first turned into a code by Utils.getFileType. A code
 * is turned by FileTypeUtils.mapFileType into a named value, and the switch sorts that value into
 * groups. Each group returns one category, and anything not listed falls to UNDEFINED.
 */
package com.belvovio.foundation.domain;

import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.common.FileTypeUtils;

/**
 * Document category of a file type code: 1 word processing, 2 PDF, 3 presentation,
 * 4 spreadsheet, 5 image, 6 email, 7 diagram, 8 project, 9 CAD, 10 note, 11 archive;
 * 0 when the code belongs to none of them.
 */
public class DocumentType {
    /**
     * UNDEFINED is also what the switch's default arm returns, so a mapped format that no case
     * group lists counts as uncategorised until it is added to a group.
     */
    public static final int UNDEFINED = 0;
    public static final int WORDS = 1;
    public static final int PDF = 2;
    public static final int SLIDES = 3;
    public static final int CELLS = 4;
    public static final int IMAGE = 5;
    public static final int EMAIL = 6;
    public static final int DIAGRAM = 7;
    public static final int PROJECT = 8;
    public static final int CAD = 9;
    public static final int NOTE = 10;
    public static final int ARCHIVE = 11;

    /**
     * @param extension extension without the dot, such as "odt"
     * @return the category of the extension's file type
     */
    public int getDocumentType(String extension) {
        // The extension goes through Utils.getFileType to become a code, and the static overload
        // then sorts it; this method reads no instance state.
        return getDocumentType(Utils.getFileType(extension));
    }

    /**
     * @param fileType a file type code (see {@link FileType})
     * @return the category of the code
     */
    public static int getDocumentType(int fileType) {
        // The switch runs on the value returned by FileTypeUtils.mapFileType, not on the raw int,
        // so every code is translated before it is sorted.
        switch (FileTypeUtils.mapFileType(fileType)) {
            case DOC:
            case DOCM:
            case DOCX:
            case DOT:
            case DOTM:
            case DOTX:
            case RTF:
            case ODT:
            case OTT:
            case MOBI:
            case TXT:
                // Plain text and MOBI e-books are grouped here with the word processing formats.
                return WORDS;
            case PDF:
            case EPUB:
            case TEX:
            case PS:
            case PCL:
            case MD:
                // EPUB, TeX, PostScript, PCL and Markdown also return the PDF category.
                return PDF;
            case PPT:
            case PPS:
            case PPSX:
            case PPTM:
            case PPTX:
            case PPSM:
            case ODP:
            case POT:
            case POTX:
            case POTM:
            case OTP:
            case FODP:
                return SLIDES;
            case XLS:
            case XLSX:
            case XLSM:
            case XLSB:
            case XLT:
            case XLTX:
            case XLTM:
            case XLAM:
            case CSV:
            case TSV:
            case ODS:
            case OTS:
            case FODS:
            case SXC:
            case EXCEL_2003_XML:
            case NUMBERS:
                // CSV and TSV are grouped with spreadsheets, as are Apple Numbers files and the
                // Excel 2003 XML format.
                return CELLS;
            case JPG:
            case JPEG:
            case PNG:
            case BMP:
            case GIF:
            case APNG:
            case TIF:
            case TIFF:
            case WEBP:
            case ICO:
            case TGA:
            case DIB:
            case DNG:
            case JP_2:
            case J2C:
            case J2K:
            case JPC:
            case JLS:
            case JPF:
            case JPX:
            case JPM:
            case EMF:
            case EMZ:
            case WMF:
            case WMZ:
            case SVG:
            case SVGZ:
            case DJVU:
            case DCM:
            case PSD:
            case PSB:
            case AI:
            case CDR:
            case CMX:
            case ODG:
            case OTG:
            case FODG:
            case EPS:
            case XPS:
            case OXPS:
            case DXF:
            case DWG:
                // Vector and page description formats such as EMF, SVG, EPS and XPS also return
                // IMAGE, and so do DXF and DWG, while other drawing formats such as DWT and DWF
                // return CAD below.
                return IMAGE;
            case MSG:
            case EML:
            case EMLX:
            case MHT:
            case PST:
            case OST:
            case MBOX:
            case VCF:
            case NSF:
                return EMAIL;
            case VSD:
            case VSDX:
            case VSS:
            case VST:
            case VSX:
            case VTX:
            case VDW:
            case VDX:
            case VSSX:
            case VSTX:
            case VSDM:
            case VSSM:
            case VSTM:
                return DIAGRAM;
            case MPP:
            case MPT:
            case MPX:
                return PROJECT;
            case DWT:
            case DWF:
            case DWFX:
            case DGN:
            case IFC:
            case STL:
            case OBJ:
            case PLT:
            case IGS:
            case HPG:
            case CF2:
            case FBX:
                // DWT, DWF, DGN and 3D model formats such as STL, OBJ and FBX make up the CAD
                // category.
                return CAD;
            case ONE:
                return NOTE;
            case ZIP:
            case GZIP:
            case SEVEN_ZIP:
            case TAR:
            case RAR:
            case BZ_2:
            case GZ:
            case TGZ:
            case TXZ:
            case TARGZ:
            case TARXZ:
            case XZ:
                // Both single-file compressions such as GZ and XZ and combined forms such as TGZ
                // and TARGZ count as archives.
                return ARCHIVE;
            default:
                // Any mapped value left unlisted above returns 0.
                return UNDEFINED;
        }
    }
}
