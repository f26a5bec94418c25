/*
 * Maps a document's file type to the JPG page converter that renders it. create asks pickFunctor
 * for a two-argument constructor reference of the IFunctor shape, then calls it with the same
 * document and options, so construction and its argument checks happen in the chosen converter.
 * Each file type lands in exactly one switch branch, and several related formats share one
 * converter. File types with no case get a lambda that ignores both arguments and returns the
 * shared NullPageConverter.Instance instead of throwing.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg.factories;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.NullPageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.AiToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.ApngToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.ArchiveToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.CadToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.CellsToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.CodeToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.DiagramToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.DicomToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.DjvuToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.EmailToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.GifToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.ImagingToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.LotusNotesToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.MboxToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.NoteToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.OutlookToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.PdfToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.ProjectToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.PsdToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.SlidesToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.SvgToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.TextToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.TiffToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.VCardToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.VectorImagingToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.WebToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.WebpToJpgConverter;
import com.belvovio.viewer.domain.documents.converting.tojpg.WordsToJpgConverter;
import com.belvovio.viewer.options.JpgViewOptions;

public class ToJpgConverterFactory {

	/**
	 * A null document fails with NullPointerException at getFileType. Null options are rejected
	 * with IllegalArgumentException when the chosen converter extends ToJpgConverter, but the
	 * default branch accepts them.
	 */
	public static IPageConverter create(IDocument document, JpgViewOptions options) {
		return pickFunctor(document).invoke(document, options);
	}

	/**
	 * The switch only selects a constructor; nothing is built until create invokes the result. A
	 * file type matching no case reaches the default branch.
	 */
	private static IFunctor pickFunctor(IDocument document) {
		switch (document.getFileType()) {
			// Word-processing formats, MOBI among them, render through WordsToJpgConverter, with
			// fresh save options for each page.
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
				return WordsToJpgConverter::new;
			// CHM and the HTML and MHTML variants use WebToJpgConverter, which also saves through
			// Aspose.Words but caches its options.
			case CHM:
			case HTM:
			case HTML:
			case MHT:
			case MHTML:
				return WebToJpgConverter::new;
			// XML is grouped with plain text here, not with the source-code types below.
			case TXT:
			case LOG:
			case XML:
				return TextToJpgConverter::new;
			// Spreadsheet formats, including CSV, TSV and NUMBERS, share CellsToJpgConverter.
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
				return CellsToJpgConverter::new;
			// Source and script extensions all map to CodeToJpgConverter; JSON, YAML and
			// PROPERTIES are treated as code too.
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
				return CodeToJpgConverter::new;
			// Presentation formats, with their template and macro-enabled variants, share
			// SlidesToJpgConverter.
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
				return SlidesToJpgConverter::new;
			// GIF has its own converter, separate from the raster types that share
			// ImagingToJpgConverter below; APNG is handled apart as well.
			case GIF:
				return GifToJpgConverter::new;
			// Besides PDF, formats such as EPUB, TEX, PCL, XPS, PostScript and MD all go to
			// PdfToJpgConverter.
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
				return PdfToJpgConverter::new;
			// CDR and CMX use the vector converter, which adds rasterization options when the
			// document asks for them.
			case CDR:
			case CMX:
				return VectorImagingToJpgConverter::new;
			// Raster, JPEG 2000 family, DNG, metafile and ODG drawing formats share
			// ImagingToJpgConverter.
			case JPEG:
			case JPG:
			case PNG:
			case BMP:
			case TGA:
			case ICO:
			case DIB:
			case JP_2:
			case ODG:
			case FODG:
			case OTG:
			case J2C:
			case J2K:
			case JPC:
			case JLS:
			case JPX:
			case JPF:
			case JPM:
			case DNG:
			case WMF:
			case WMZ:
			case EMF:
			case EMZ:
				return ImagingToJpgConverter::new;
			case APNG:
				return ApngToJpgConverter::new;
			// PSD and PSB share one converter.
			case PSD:
			case PSB:
				return PsdToJpgConverter::new;
			case AI:
				return AiToJpgConverter::new;
			// MSG, EML and EMLX messages share EmailToJpgConverter.
			case MSG:
			case EML:
			case EMLX:
				return EmailToJpgConverter::new;
			// All the diagram extensions, including templates, stencils and macro-enabled
			// variants, map to DiagramToJpgConverter.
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
				return DiagramToJpgConverter::new;
			case MPT:
			case MPP:
			case MPX:
				return ProjectToJpgConverter::new;
			// Drawing and model formats such as STL, IFC, OBJ and FBX go to CadToJpgConverter
			// alongside DWG and DXF.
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
			case FBX:
				return CadToJpgConverter::new;
			case ONE:
				return NoteToJpgConverter::new;
			// Archive formats, compound ones such as TARGZ and TGZ included, share
			// ArchiveToJpgConverter.
			case SEVEN_ZIP:
			case ZIP:
			case TAR:
			case GZ:
			case GZIP:
			case BZ_2:
			case RAR:
			case TGZ:
			case TXZ:
			case TARGZ:
			case TARXZ:
			case XZ:
				return ArchiveToJpgConverter::new;
			// PST and OST mail stores share OutlookToJpgConverter, while MBOX and NSF each get
			// their own.
			case PST:
			case OST:
				return OutlookToJpgConverter::new;
			case MBOX:
				return MboxToJpgConverter::new;
			case NSF:
				return LotusNotesToJpgConverter::new;
			case VCF:
				return VCardToJpgConverter::new;
			// TIFF and TIF render frame by frame, with page number N mapped to frame N-1.
			case TIFF:
			case TIF:
				return TiffToJpgConverter::new;
			case DJVU:
				return DjvuToJpgConverter::new;
			case DCM:
				return DicomToJpgConverter::new;
			case WEBP:
				return WebpToJpgConverter::new;
			// SVG and SVGZ go to SvgToJpgConverter, which saves the whole image.
			case SVG:
			case SVGZ:
				return SvgToJpgConverter::new;
			default:
				// Unknown types get a lambda that ignores both arguments and returns the shared
				// NullPageConverter.Instance, so create never returns null.
				return (ignoredDocument, ignoredOptions) -> NullPageConverter.Instance;
		}
	}

	/**
	 * Functional interface matching each converter's (IDocument, JpgViewOptions) constructor, so a
	 * constructor reference can serve as the factory.
	 */
	private interface IFunctor {
		IPageConverter invoke(IDocument document, JpgViewOptions options);
	}
}
