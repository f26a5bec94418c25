/*
 * Builds the in-memory document object for a file type, after first asking the shared FontLoader
 * to prepare fonts for that type. The single static method is a switch whose fall-through groups
 * map each supported type family to one document class. Every branch passes the caller's logger
 * into the new document. The grouping matches ToPngConverterFactory case for case, though MPP, MPT
 * and MPX become a TasksDocument here. Unlisted types end in a BelvoVioViewerException, not a
 * placeholder object.
 */
package com.belvovio.viewer.domain.documents.factories;

import com.belvovio.foundation.logging.ILogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.AiDocument;
import com.belvovio.viewer.domain.documents.ApngDocument;
import com.belvovio.viewer.domain.documents.ArchiveDocument;
import com.belvovio.viewer.domain.documents.CadDocument;
import com.belvovio.viewer.domain.documents.CellsDocument;
import com.belvovio.viewer.domain.documents.CodeDocument;
import com.belvovio.viewer.domain.documents.DiagramDocument;
import com.belvovio.viewer.domain.documents.DicomDocument;
import com.belvovio.viewer.domain.documents.DjvuDocument;
import com.belvovio.viewer.domain.documents.EmailDocument;
import com.belvovio.viewer.domain.documents.GifDocument;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.LotusNotesDocument;
import com.belvovio.viewer.domain.documents.MboxDocument;
import com.belvovio.viewer.domain.documents.NoteDocument;
import com.belvovio.viewer.domain.documents.OutlookDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.PsdDocument;
import com.belvovio.viewer.domain.documents.SlidesDocument;
import com.belvovio.viewer.domain.documents.SvgDocument;
import com.belvovio.viewer.domain.documents.TasksDocument;
import com.belvovio.viewer.domain.documents.TextDocument;
import com.belvovio.viewer.domain.documents.TiffDocument;
import com.belvovio.viewer.domain.documents.VCardDocument;
import com.belvovio.viewer.domain.documents.VectorImagingDocument;
import com.belvovio.viewer.domain.documents.WebDocument;
import com.belvovio.viewer.domain.documents.WebpDocument;
import com.belvovio.viewer.domain.documents.WordsDocument;
import com.belvovio.viewer.domain.fontloading.FontLoader;
import com.belvovio.viewer.exception.BelvoVioViewerException;

/**
 * Holds no fields; any state that lasts between calls lives in the FontLoader singleton.
 */
public class DocumentFactory {

    /**
     * Returns a new document for each call, all built with the caller's logger. Throws
     * BelvoVioViewerException for any type not listed.
     */
    public static IDocument createDocument(final FileType fileType, final ILogger logger) {
        // Font loading runs before the switch, so it also happens for a type that the default
        // branch then rejects with an exception.
        FontLoader.getInstance().loadFor(fileType, logger);

        // If loadFor returns for a null fileType, this enum switch throws NullPointerException.
        // The order of cases inside a group does not matter; only the return at the end of the
        // group picks the class.
        switch (fileType) {
            // The spreadsheet family includes the delimited text types CSV and TSV as well as
            // NUMBERS.
            case NUMBERS:
            case SXC:
            case FODS:
            case XLSM:
            case XLSX:
            case XLS:
            case CSV:
            case XLTM:
            case XLTX:
            case XLT:
            case TSV:
            case XLSB:
            case XLAM:
            case EXCEL_2003_XML:
            case ODS:
            case OTS:
                return new CellsDocument(logger);
            // TEX, EPUB, MD and the page-description types all become PdfDocument.
            case PDF:
            case TEX:
            case EPUB:
            case PS:
            case EPS:
            case PCL:
            case XPS:
            case CGM:
            case OXPS:
            case MD:
                return new PdfDocument(logger);
            case DOC:
            case DOCM:
            case DOCX:
            case ODT:
            case DOT:
            case DOTM:
            case DOTX:
            case RTF:
            case OTT:
            case MOBI:
                return new WordsDocument(logger);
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
                return new SlidesDocument(logger);
            // This code group covers 44 types, and JSON is among them. The same set goes to
            // CodeToPngConverter.
            case CS:
            case VB:
            case ASM:
            case AS:
            case AS_3:
            case SASS:
            case LESS:
            case YAML:
            case DIFF:
            case SML:
            case CC:
            case MM:
            case SCALA:
            case VIM:
            case SCM:
            case SCRIPT:
            case PROPERTIES:
            case JSON:
            case PL:
            case PY:
            case PHP:
            case JAVA:
            case JS:
            case GROOVY:
            case BAT:
            case C:
            case CMAKE:
            case CPP:
            case CSS:
            case CXX:
            case ERB:
            case H:
            case HAML:
            case HH:
            case M:
            case MAKE:
            case ML:
            case RB:
            case RST:
            case SH:
            case SQL:
            case PS1:
            case PSM1:
            case PSD1:
                return new CodeDocument(logger);
            case HTML:
            case HTM:
            case MHT:
            case MHTML:
            case CHM:
                return new WebDocument(logger);
            // XML is treated as plain text here, not as code.
            case TXT:
            case XML:
            case LOG:
                return new TextDocument(logger);
            case MSG:
            case EML:
            case EMLX:
                return new EmailDocument(logger);
            case VCF:
                return new VCardDocument(logger);
            case CDR:
            case CMX:
                return new VectorImagingDocument(logger);
            case VDX:
            case VDW:
            case VSD:
            case VSDX:
            case VSS:
            case VST:
            case VSX:
            case VTX:
            case VSSX:
            case VSTX:
            case VSDM:
            case VSSM:
            case VSTM:
                return new DiagramDocument(logger);
            // Project files become TasksDocument.
            case MPT:
            case MPP:
            case MPX:
                return new TasksDocument(logger);
            case FBX:
            case DWF:
            case DWFX:
            case CF2:
            case DWG:
            case DXF:
            case DWT:
            case DGN:
            case OBJ:
            case STL:
            case IFC:
            case PLT:
            case IGS:
            case HPG:
                return new CadDocument(logger);
            case PSD:
            case PSB:
                return new PsdDocument(logger);
            case AI:
                return new AiDocument(logger);
            // Raster and metafile types share ImagingDocument, while APNG, TIFF, GIF and WEBP each
            // get their own class further down.
            case JPG:
            case JPEG:
            case WMF:
            case BMP:
            case EMF:
            case EMZ:
            case PNG:
            case JP_2:
            case J2C:
            case J2K:
            case JPC:
            case JLS:
            case JPF:
            case JPX:
            case FODG:
            case JPM:
            case OTG:
            case ODG:
            case WMZ:
            case TGA:
            case ICO:
            case DIB:
            case DNG:
                return new ImagingDocument(logger);
            case APNG:
                return new ApngDocument(logger);
            case TIF:
            case TIFF:
                return new TiffDocument(logger);
            case GIF:
                return new GifDocument(logger);
            case ONE:
                return new NoteDocument(logger);
            case PST:
            case OST:
                return new OutlookDocument(logger);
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
                return new ArchiveDocument(logger);
            case MBOX:
                return new MboxDocument(logger);
            case NSF:
                return new LotusNotesDocument(logger);
            case DJVU:
                return new DjvuDocument(logger);
            case DCM:
                return new DicomDocument(logger);
            case WEBP:
                return new WebpDocument(logger);
            case SVG:
            case SVGZ:
                return new SvgDocument(logger);

            default:
                // Every unlisted type gets the same message, and the message does not name the
                // type that was rejected.
                throw new BelvoVioViewerException("File type is not supported.");
        }
    }
}
