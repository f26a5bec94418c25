/*
 * Chooses the page converter for a document from its file type, returning a new converter on each
 * call. Most types map directly to one converter class, but word-processing and web documents also
 * depend on the responsive-rendering option, email messages on the email page size, and several
 * raster image types on how many pages the loaded image has. Some returned converters come from
 * the embedded-resources package and others from the external-resources one. A type with no
 * matching case is logged as a warning and yields the shared null converter instead of null or an
 * exception. The class only exposes the static create method.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.factories;

import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.Image;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.converting.NullPageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.ArchiveToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.LotusNotesToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.MboxToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.OutlookToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.VCardToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.VectorImagingToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources.WebToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.AiToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.AnimatedImagingToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.ApngToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.CadToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.CadToSingleImageHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.CellsToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.CodeToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.DiagramToSvgConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.DicomToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.DjvuToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.EmailToFixedHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.EmailToResponsiveHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.GifToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.ImagingToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.MetaFileToSvgConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.NoteToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.PdfToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.ProjectToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.SlidesToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.SvgToSvgConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.TextToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.TiffToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.WebToSvgConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.WebpToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.WordsToHtmlConverter;
import com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources.WordsToSvgConverter;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.PageSize;

/**
 * Class ToHtmlConverterFactory.
 */
public class ToHtmlConverterFactory {

    /**
     * Private so the class is used only through the static create method.
     */
    private ToHtmlConverterFactory() {
    }

    /**
     * Switching on a null enum throws NullPointerException, so the document must report a non-null
     * file type.
     */
    public static IPageConverter create(IDocument document, HtmlViewOptions options) {
        FileType fileType = document.getFileType();
        switch (fileType) {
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
                // Responsive rendering picks the SVG-based converter; otherwise these
                // word-processing formats use the HTML converter.
                return options.isRenderResponsive()
                        ? new WordsToSvgConverter(document, options)
                        : new WordsToHtmlConverter(document, options);
            case HTM:
            case CHM:
            case HTML:
            case MHT:
            case MHTML:
                // The same responsive choice as for word-processing formats, here between the web
                // SVG and web HTML converters.
                return options.isRenderResponsive()
                        ? new WebToSvgConverter(document, options)
                        : new WebToHtmlConverter(document, options);
            case TXT:
            case LOG:
            case XML:
                // Plain text, logs and XML all share the text converter.
                return new TextToHtmlConverter(document, options);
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
                // All spreadsheet formats, including delimited CSV and TSV files, share the cells
                // converter.
                return new CellsToHtmlConverter(document, options);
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
                // Every source-code, markup-support and script type listed above shares the code
                // converter.
                return new CodeToHtmlConverter(document, options);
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
                // Every presentation and presentation-template type shares the slides converter.
                return new SlidesToHtmlConverter(document, options);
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
                // Besides PDF, this converter also receives EPUB, TeX, PCL, XPS, OXPS, CGM,
                // PostScript, EPS and Markdown documents.
                return new PdfToHtmlConverter(document, options);
            case GIF:
                // GIF has its own converter and never reaches the multi-page check used for the
                // raster group below.
                return new GifToHtmlConverter(document, options);
            case CDR:
            case CMX:
                // CDR and CMX use the vector imaging converter from the embedded-resources
                // package.
                return new VectorImagingToHtmlConverter(document, options);
            case JPEG:
            case JPG:
            case PNG:
            case BMP:
            case TGA:
            case ICO:
            case JP_2:
            case FODG:
            case ODG:
            case OTG:
            case J2C:
            case J2K:
            case JPC:
            case JLS:
            case JPX:
            case JPF:
            case JPM:
            case DIB:
            case DNG:
                // The cast assumes every document of these types is an ImagingDocument; any other
                // document would raise ClassCastException here.
                Image instance = ((ImagingDocument) document).getInstance();
                IMultipageImage multipageImage = instance instanceof IMultipageImage
                        ? (IMultipageImage) instance
                        : null;

                // Only an image with more than one page takes the animated path; a single-page
                // image, or one that is not multi-page at all and leaves multipageImage null, goes
                // to the static imaging converter.
                if (multipageImage != null && multipageImage.getPages().length > 1) {
                    return new AnimatedImagingToHtmlConverter(document, options);
                }
                return new ImagingToHtmlConverter(document, options);
            case APNG:
                // APNG uses its own converter rather than the multi-page check above.
                return new ApngToHtmlConverter(document, options);
            case AI:
                return new AiToHtmlConverter(document, options);
            case PSD:
            case PSB:
                // PSD and PSB documents share the converter that renders the whole document as one
                // PNG image.
                return new PsdToHtmlConverter(document, options);
            case MSG:
            case EML:
            case EMLX:
                // The fixed layout is chosen only when isEmailOptionsInitialized_Internal is true
                // and a page size other than UNSPECIFIED is set. Every other case goes to the
                // responsive converter.
                if (options.isEmailOptionsInitialized_Internal() && options.getEmailOptions().getPageSize() != PageSize.UNSPECIFIED) {
                    return new EmailToFixedHtmlConverter(document, options);
                } else {
                    return new EmailToResponsiveHtmlConverter(document, options);
                }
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
                // All listed diagram formats, including templates, stencils and macro-enabled
                // variants, are converted to SVG.
                return new DiagramToSvgConverter(document, options);
            case MPT:
            case MPP:
            case MPX:
                // Project files in MPT, MPP and MPX form share one converter.
                return new ProjectToHtmlConverter(document, options);
            case FBX:
                // FBX alone uses the single-image CAD converter; the other CAD formats below use
                // the general CAD converter.
                return new CadToSingleImageHtmlConverter(document, options);
            case DXF:
            case DWG:
            case DWT:
            case DGN:
            case DWF:
            case DWFX:
            case STL:
            case IFC:
            case OBJ:
            case PLT:
            case HPG:
            case CF2:
            case IGS:
                // Drawings, models and plotter formats from DXF through IGS share the CAD
                // converter.
                return new CadToHtmlConverter(document, options);
            case ONE:
                return new NoteToHtmlConverter(document, options);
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
                // Every archive and compressed format listed uses the archive converter from the
                // embedded-resources package.
                return new ArchiveToHtmlConverter(document, options);
            case NSF:
                return new LotusNotesToHtmlConverter(document, options);
            case MBOX:
                return new MboxToHtmlConverter(document, options);
            case PST:
            case OST:
                // PST and OST mail stores share one converter, separate from single messages and
                // MBOX files.
                return new OutlookToHtmlConverter(document, options);
            case VCF:
                return new VCardToHtmlConverter(document, options);
            case WMF:
            case WMZ:
            case EMF:
            case EMZ:
                // Windows metafiles, in plain or compressed form, are converted to SVG.
                return new MetaFileToSvgConverter(document, options);
            case TIFF:
            case TIF:
                // TIFF is handled apart from the raster group, so it never goes through the
                // multi-page check there.
                return new TiffToHtmlConverter(document, options);
            case DJVU:
                return new DjvuToHtmlConverter(document, options);
            case DCM:
                return new DicomToHtmlConverter(document, options);
            case WEBP:
                return new WebpToHtmlConverter(document, options);
            case SVG:
            case SVGZ:
                // SVG and compressed SVG both pass through the SVG-to-SVG converter.
                return new SvgToSvgConverter(document, options);
        }

        // Reached for any file type without a case above, since the switch has no default branch.
        ViewerLogger.warning("7541d8c0e8d4 - Unknown file type: {}", fileType);

        // Returns the single shared null converter, so callers receive a converter object instead
        // of null.
        return NullPageConverter.Instance;
    }
}
