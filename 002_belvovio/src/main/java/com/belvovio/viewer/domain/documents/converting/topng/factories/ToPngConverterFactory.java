/*
 * Picks the PNG page converter for a document from the document's file type, and hands each
 * converter the same document and PNG view options as it received them. The single static method
 * is one switch: file types that fall through to a shared return form a family that one converter
 * handles. A type with no case gets the shared NullPageConverter instead of an exception, while
 * DocumentFactory.createDocument throws for unlisted types. The file-type groups here match those
 * in DocumentFactory case for case, so a type added there needs a case here as well or it falls to
 * the null converter.
 */
package com.belvovio.viewer.domain.documents.converting.topng.factories;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.NullPageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.converting.topng.AiToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.ApngToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.ArchiveToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.CadToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.CellsToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.CodeToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.DiagramToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.DicomToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.DjvuToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.EmailToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.GifToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.ImagingToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.LotusNotesToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.MboxToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.NoteToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.OutlookToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.PdfToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.ProjectToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.PsdToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.SlidesToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.SvgToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.TextToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.TiffToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.VCardToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.VectorImagingToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.WebToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.WebpToPngConverter;
import com.belvovio.viewer.domain.documents.converting.topng.WordsToPngConverter;
import com.belvovio.viewer.options.PngViewOptions;

/**
 * Holds only the static dispatch method and keeps no state between calls.
 */
public class ToPngConverterFactory {

    /**
     * Builds the converter but does not run it; the caller drives conversion through the returned
     * IPageConverter. Each listed type yields a new converter object on every call.
     */
    public static IPageConverter create(IDocument document, PngViewOptions options) {
        // The file type is read once from the document. A null type makes the enum switch throw
        // NullPointerException before the default branch is reached.
        switch (document.getFileType()) {
            case DOC:
            case DOCM:
            case DOCX:
            case DOT:
            case DOTM:
            case DOTX:
            case RTF:
            case ODT:
            case OTT:
            // MOBI sits in the word-processing group with DOC and ODT, so it renders through
            // WordsToPngConverter.
            case MOBI:
                return new WordsToPngConverter(document, options);
            case MHTML:
            case MHT:
            case CHM:
            case HTML:
            case HTM:
                return new WebToPngConverter(document, options);
            case TXT:
            // XML and LOG share the plain-text route with TXT. JSON is not in this group; it goes
            // to the code converter below.
            case XML:
            case LOG:
                return new TextToPngConverter(document, options);
            case CSV:
            case TSV:
            case XLS:
            case XLT:
            case XLTM:
            case XLTX:
            case XLSX:
            case XLSM:
            case XLSB:
            case XLAM:
            case OTS:
            case ODS:
            case FODS:
            case SXC:
            // EXCEL_2003_XML and NUMBERS join the spreadsheet group, and so do the delimited text
            // types CSV and TSV.
            case EXCEL_2003_XML:
            case NUMBERS:
                return new CellsToPngConverter(document, options);
            case SQL:
            case JS:
            case C:
            case H:
            case CPP:
            case CS:
            case JAVA:
            case VB:
            case HAML:
            case SASS:
            case ML:
            case HH:
            case RST:
            case CSS:
            case ERB:
            case LESS:
            case M:
            case MAKE:
            case GROOVY:
            case YAML:
            case CXX:
            case CMAKE:
            case DIFF:
            case SML:
            case CC:
            case MM:
            case SCALA:
            case VIM:
            case SCM:
            case SCRIPT:
            case PROPERTIES:
            // JSON is rendered as source code, alongside scripting and config types such as YAML
            // and PROPERTIES.
            case JSON:
            case PL:
            case PY:
            case PHP:
            case ASM:
            case RB:
            case BAT:
            case SH:
            case AS:
            case AS_3:
            case PS1:
            case PSM1:
            case PSD1:
                return new CodeToPngConverter(document, options);
            case PPT:
            case PPS:
            case PPTX:
            case PPSX:
            case ODP:
            case FODP:
            case OTP:
            case POT:
            case POTX:
            case POTM:
            case PPTM:
            case PPSM:
                return new SlidesToPngConverter(document, options);
            // GIF has its own converter and is not part of the raster group below. APNG, TIFF and
            // WEBP are split off from ImagingToPngConverter in the same way.
            case GIF:
                return new GifToPngConverter(document, options);
            case PDF:
            case TEX:
            case EPUB:
            case PCL:
            case PS:
            case EPS:
            case XPS:
            case CGM:
            case OXPS:
            // MD, EPUB, TEX and the page-description types PS, EPS, PCL and XPS all take the PDF
            // route.
            case MD:
                return new PdfToPngConverter(document, options);
            // APNG is kept apart from PNG, which goes to ImagingToPngConverter.
            case APNG:
                return new ApngToPngConverter(document, options);
            case TGA:
            case PNG:
            case JPG:
            case JPEG:
            case BMP:
            case ODG:
            case FODG:
            case JPF:
            case JPX:
            case JP_2:
            case J2K:
            case J2C:
            case JPC:
            case JLS:
            case JPM:
            case OTG:
            case DNG:
            case ICO:
            case DIB:
            case WMF:
            case EMF:
            case EMZ:
            case WMZ:
                return new ImagingToPngConverter(document, options);
            // CDR and CMX use the vector converter rather than the raster ImagingToPngConverter.
            case CDR:
            case CMX:
                return new VectorImagingToPngConverter(document, options);
            case PSD:
            case PSB:
                return new PsdToPngConverter(document, options);
            case AI:
                return new AiToPngConverter(document, options);
            case MSG:
            case EML:
            case EMLX:
                return new EmailToPngConverter(document, options);
            case VSD:
            case VSSX:
            case VSTX:
            case VSS:
            case VST:
            case VSDX:
            case VSX:
            case VTX:
            case VDW:
            case VDX:
            case VSDM:
            case VSSM:
            case VSTM:
                return new DiagramToPngConverter(document, options);
            // For these project types DocumentFactory builds a TasksDocument, while the converter
            // used here is named ProjectToPngConverter.
            case MPP:
            case MPT:
            case MPX:
                return new ProjectToPngConverter(document, options);
            case DXF:
            case DWT:
            case DWG:
            case DGN:
            case OBJ:
            case STL:
            case PLT:
            case IFC:
            case HPG:
            case IGS:
            case CF2:
            case FBX:
            case DWF:
            case DWFX:
                return new CadToPngConverter(document, options);
            case ZIP:
            case TAR:
            case RAR:
            case BZ_2:
            case GZ:
            case GZIP:
            case TGZ:
            case TARGZ:
            case TARXZ:
            case TXZ:
            case XZ:
            case SEVEN_ZIP:
                return new ArchiveToPngConverter(document, options);
            case ONE:
                return new NoteToPngConverter(document, options);
            // PST and OST share one converter. MBOX and NSF mailboxes each have their own
            // converter below.
            case PST:
            case OST:
                return new OutlookToPngConverter(document, options);
            case MBOX:
                return new MboxToPngConverter(document, options);
            case VCF:
                return new VCardToPngConverter(document, options);
            case NSF:
                return new LotusNotesToPngConverter(document, options);
            case TIFF:
            case TIF:
                return new TiffToPngConverter(document, options);
            case DJVU:
                return new DjvuToPngConverter(document, options);
            case DCM:
                return new DicomToPngConverter(document, options);
            case WEBP:
                return new WebpToPngConverter(document, options);
            case SVG:
            case SVGZ:
                return new SvgToPngConverter(document, options);

            default:
                // Unlisted types get the single shared NullPageConverter.Instance, so callers
                // never receive null from this method.
                return NullPageConverter.Instance;
        }
    }

}
