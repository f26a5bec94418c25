/*
 * Picks the PDF converter for a document by its file type. create switches on
 * document.getFileType() and maps each family of formats onto one converter class. Every listed
 * branch builds a new converter around the same document and PdfViewOptions. Types not listed fall
 * to the default branch, which returns the shared NullFileConverter.Instance, so an unsupported
 * type yields a converter object rather than null.
 */
package com.belvovio.viewer.domain.documents.converting.topdf.factories;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.NullFileConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.AiToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.ApngToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.ArchiveToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.CadToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.CellsToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.CodeToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.DiagramToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.DicomToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.DjvuToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.EmailToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.GifToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.ImagingToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.LotusNotesToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.MboxToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.NoteToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.OutlookToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.PdfToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.ProjectToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.PsdToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.SlidesToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.SvgToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.TextToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.TiffToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.VCardToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.VectorImagingToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.WebToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.WebpToPdfConverter;
import com.belvovio.viewer.domain.documents.converting.topdf.WordsToPdfConverter;
import com.belvovio.viewer.options.PdfViewOptions;

public class ToPdfConverterFactory {

    public static IFileConverter create(IDocument document, PdfViewOptions options) {
        // A null file type would make this switch throw NullPointerException, because a Java
        // switch on an enum dereferences the value.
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
            case MOBI:
                // Word-processing formats, including MOBI and the OpenDocument text types ODT and
                // OTT, go to the words converter.
                return new WordsToPdfConverter(document, options);

            case CHM:
            case HTM:
            case HTML:
            case MHT:
            case MHTML:
                // CHM and the HTML and MHTML variants are handled as web documents.
                return new WebToPdfConverter(document, options);

            case TXT:
            case XML:
            case LOG:
                // XML and LOG are rendered as plain text, not with the source-code converter used
                // for JSON and YAML.
                return new TextToPdfConverter(document, options);

            case XLT:
            case XLTX:
            case XLTM:
            case XLAM:
            case XLS:
            case XLSX:
            case XLSM:
            case XLSB:
            case CSV:
            case TSV:
            case ODS:
            case FODS:
            case OTS:
            case SXC:
            case EXCEL_2003_XML:
            case NUMBERS:
                // Spreadsheet formats, including the delimited CSV and TSV files, OpenDocument
                // sheets and NUMBERS, share the cells converter.
                return new CellsToPdfConverter(document, options);

            case CS:
            case VB:
            case ASM:
            case AS:
            case AS_3:
            case BAT:
            case C:
            case CC:
            case CMAKE:
            case CPP:
            case CSS:
            case CXX:
            case DIFF:
            case ERB:
            case GROOVY:
            case H:
            case HAML:
            case HH:
            case JAVA:
            case JS:
            case JSON:
            case LESS:
            case M:
            case MAKE:
            case ML:
            case MM:
            case PHP:
            case PL:
            case PROPERTIES:
            case PY:
            case RB:
            case RST:
            case SASS:
            case SCALA:
            case SCM:
            case SCRIPT:
            case SH:
            case SML:
            case SQL:
            case VIM:
            case YAML:
            case PS1:
            case PSM1:
            case PSD1:
                // Source code, script, markup and configuration formats all share one converter.
                return new CodeToPdfConverter(document, options);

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
                // Presentation formats with their templates and macro variants, including
                // OpenDocument ODP, FODP and OTP.
                return new SlidesToPdfConverter(document, options);

            case GIF:
                // GIF gets its own converter rather than the general raster one, as do APNG, TIFF,
                // WebP, PSD and SVG below.
                return new GifToPdfConverter(document, options);

            case PDF:
            case EPUB:
            case TEX:
            case PCL:
            case XPS:
            case OXPS:
            case CGM:
            case PS:
            case EPS:
            case MD:
                // Several formats that are not PDF, such as EPUB, TEX, PCL, XPS, PostScript, EPS,
                // CGM and Markdown, are also routed to PdfToPdfConverter.
                return new PdfToPdfConverter(document, options);

            case APNG:
                return new ApngToPdfConverter(document, options);

            case JPEG:
            case JPG:
            case PNG:
            case BMP:
            case TGA:
            case ICO:
            case DIB:
            case JP_2:
            case FODG:
            case ODG:
            case OTG:
            case DNG:
            case J2C:
            case J2K:
            case JPC:
            case JLS:
            case JPX:
            case JPF:
            case JPM:
            case EMF:
            case EMZ:
            case WMF:
            case WMZ:
                // Raster images, JPEG 2000 variants, OpenDocument drawings and EMF/WMF metafiles
                // with their compressed EMZ/WMZ forms all use the general imaging converter.
                return new ImagingToPdfConverter(document, options);

            case PSD:
            case PSB:
                // PSD and the large-document PSB variant share one converter.
                return new PsdToPdfConverter(document, options);

            case AI:
                return new AiToPdfConverter(document, options);

            case MSG:
            case EML:
            case EMLX:
                // These are single email messages; mailbox stores such as PST/OST, MBOX and NSF
                // use separate converters further down.
                return new EmailToPdfConverter(document, options);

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
                // Diagram drawings, stencils and templates, including the XML and macro-enabled
                // variants.
                return new DiagramToPdfConverter(document, options);

            case MPT:
            case MPP:
            case MPX:
                // Project plan formats MPT, MPP and MPX.
                return new ProjectToPdfConverter(document, options);

            case DXF:
            case DWG:
            case DWT:
            case DGN:
            case FBX:
            case DWF:
            case DWFX:
            case STL:
            case IFC:
            case OBJ:
            case PLT:
            case HPG:
            case CF2:
            case IGS:
                // CAD drawings together with 3D model and plotter formats such as FBX, STL, IFC,
                // OBJ and PLT.
                return new CadToPdfConverter(document, options);

            case ONE:
                return new NoteToPdfConverter(document, options);

            case SEVEN_ZIP:
            case ZIP:
            case TAR:
            case BZ_2:
            case RAR:
            case GZ:
            case GZIP:
            case TGZ:
            case TXZ:
            case TARGZ:
            case TARXZ:
            case XZ:
                // Every archive and compressed format listed here, from ZIP and RAR to tar
                // combinations with gzip or xz, shares one converter.
                return new ArchiveToPdfConverter(document, options);

            case PST:
            case OST:
                return new OutlookToPdfConverter(document, options);

            case MBOX:
                return new MboxToPdfConverter(document, options);

            case NSF:
                return new LotusNotesToPdfConverter(document, options);

            case VCF:
                return new VCardToPdfConverter(document, options);

            case TIF:
            case TIFF:
                // TIF and TIFF are two spellings routed to the same multi-page image converter.
                return new TiffToPdfConverter(document, options);

            case DJVU:
                return new DjvuToPdfConverter(document, options);

            case DCM:
                return new DicomToPdfConverter(document, options);

            case WEBP:
                return new WebpToPdfConverter(document, options);

            case SVG:
            case SVGZ:
                // SVG and its compressed SVGZ form.
                return new SvgToPdfConverter(document, options);

            case CDR:
            case CMX:
                // CDR and CMX use the vector imaging converter, which shifts the requested page
                // numbers to zero-based indexes before saving.
                return new VectorImagingToPdfConverter(document, options);

            default:
                // Unknown types get the shared null converter instance, so this factory raises no
                // exception for an unsupported format.
                return NullFileConverter.Instance;
        }
    }
}
