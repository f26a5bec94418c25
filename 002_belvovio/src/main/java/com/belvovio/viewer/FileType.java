/*
 * Maps files to a fixed catalogue of formats, where each constant carries a readable format name
 * and a dot-prefixed extension. A type can be found from an extension, a file path, a media type
 * or the content of a stream. Extension and path lookups scan getSupportedFileTypes in declaration
 * order and return the first exact match. Media types are resolved through MediaType, and streams
 * through StreamToFileTypeAdapter followed by FileTypeUtils. Null or empty input, a failed stream
 * probe or an unmatched extension all yield UNKNOWN. Both fields are final and there is no mutable
 * static state, so the helpers share nothing that changes between calls.
 */
package com.belvovio.viewer;

import com.aspose.ms.System.IEquatable;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.ObjectExtensions;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.adapters.StreamToFileTypeAdapter;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.viewer.caching.Cacheable;
import com.belvovio.viewer.common.FileTypeUtils;
import com.belvovio.viewer.common.MediaType;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides being an enum, the type implements IEquatable and Cacheable. Each constant is a
 * singleton, so equality between two FileType values comes down to identity, which is what
 * areEquals and equalsByName end up testing. The order of the constants matters:
 * getSupportedFileTypes keeps it, and fromExtension returns the first constant whose extension
 * matches.
 */
public enum FileType implements IEquatable<FileType>, Cacheable {
	/**
	 * UNKNOWN is declared first and is the only constant left out of getSupportedFileTypes, so
	 * fromExtension can never return it from a match. XML and EXCEL_2003_XML both use .xml, and
	 * XML comes first, so fromExtension(".xml") gives XML. Several constants share a format name
	 * but not an extension, such as TXZ and TARXZ, or HTM and HTML, so a format name alone does
	 * not identify a constant. Two-part extensions such as .tar.gz and .tar.xz are stored whole
	 * and must be matched whole.
	 */
	UNKNOWN("Unknown", StringExtensions.Empty), ZIP("Zipped File", ".zip"), TAR(
			"Consolidated Unix File Archive", ".tar"), XZ("XZipped", ".xz"), TXZ(
					"Tar XZipped", ".txz"), TARXZ("Tar XZipped", ".tar.xz"), TGZ(
							"Tar GZipped", ".tgz"), TARGZ("Tar GZipped",
									".tar.gz"), BZ_2("Bzip2 Compressed File",
											".bz2"), RAR("Rar Compressed File",
													".rar"), GZ(
															"Gnu Zipped File",
															".gz"), GZIP(
																	"Gnu Zipped File",
																	".gzip"), SEVEN_ZIP(
																			"7Zip",
																			".7z"), DXF(
																					"Drawing Exchange Format File",
																					".dxf"), DWG(
																							"AutoCAD Drawing Database File",
																							".dwg"), DWT(
																									"AutoCAD Drawing Template",
																									".dwt"), STL(
																											"Stereolithography File",
																											".stl"), IFC(
																													"Industry Foundation Classes File",
																													".ifc"), DWF(
																															"Design Web Format File",
																															".dwf"), FBX(
																																	"Autodesk FBX Interchange File (FilmBoX)",
																																	".fbx"), DWFX(
																																			"Design Web Format File XPS",
																																			".dwfx"), DGN(
																																					"MicroStation Design File",
																																					".dgn"), PLT(
																																							"PLT (HPGL)",
																																							".plt"), CF2(
																																									"Common File Format File",
																																									".cf2"), OBJ(
																																											"Wavefront 3D Object File",
																																											".obj"), HPG(
																																													"PLT (HPGL)",
																																													".hpg"), IGS(
																																															"Initial Graphics Exchange Specification (IGES)",
																																															".igs"), VSD(
																																																	"Visio Drawing File",
																																																	".vsd"), VSDX(
																																																			"Visio Drawing",
																																																			".vsdx"), VSS(
																																																					"Visio Stencil File",
																																																					".vss"), VSSX(
																																																							"Visio Stencil File",
																																																							".vssx"), VSDM(
																																																									"Visio Macro-Enabled Drawing",
																																																									".vsdm"), VST(
																																																											"Visio Drawing Template",
																																																											".vst"), VSTX(
																																																													"Visio Drawing Template",
																																																													".vstx"), VSTM(
																																																															"Visio Macro-Enabled Drawing Template",
																																																															".vstm"), VSSM(
																																																																	"Visio Macro-Enabled Stencil File",
																																																																	".vssm"), VSX(
																																																																			"Visio Stencil XML File",
																																																																			".vsx"), VTX(
																																																																					"Visio Template XML File",
																																																																					".vtx"), VDW(
																																																																							"Visio Web Drawing",
																																																																							".vdw"), VDX(
																																																																									"Visio Drawing XML File",
																																																																									".vdx"), EPUB(
																																																																											"Open eBook File",
																																																																											".epub"), MOBI(
																																																																													"Mobipocket eBook",
																																																																													".mobi"), MSG(
																																																																															"Outlook Mail Message",
																																																																															".msg"), EML(
																																																																																	"E-Mail Message",
																																																																																	".eml"), EMLX(
																																																																																			"Apple Mail Message",
																																																																																			".emlx"), PST(
																																																																																					"Outlook Personal Information Store File",
																																																																																					".pst"), OST(
																																																																																							"Outlook Offline Data File",
																																																																																							".ost"), TIF(
																																																																																									"Tagged Image File",
																																																																																									".tif"), TIFF(
																																																																																											"Tagged Image File Format",
																																																																																											".tiff"), JPG(
																																																																																													"JPEG Image",
																																																																																													".jpg"), JPEG(
																																																																																															"JPEG Image",
																																																																																															".jpeg"), PNG(
																																																																																																	"Portable Network Graphic",
																																																																																																	".png"), GIF(
																																																																																																			"Graphical Interchange Format File",
																																																																																																			".gif"), APNG(
																																																																																																					"Animated Portable Network Graphic",
																																																																																																					".apng"), BMP(
																																																																																																							"Bitmap Image File",
																																																																																																							".bmp"), ICO(
																																																																																																									"Icon File",
																																																																																																									".ico"), TGA(
																																																																																																											"Truevision TGA (TARGA)",
																																																																																																											".tga"), JP_2(
																																																																																																													"JPEG 2000 Core Image File",
																																																																																																													".jp2"), JPF(
																																																																																																															"JPEG 2000 Image File (jpf)",
																																																																																																															".jpf"), JPX(
																																																																																																																	"JPEG 2000 Image File (jpx)",
																																																																																																																	".jpx"), JPM(
																																																																																																																			"JPEG 2000 Image File (jpm)",
																																																																																																																			".jpm"), J2C(
																																																																																																																					"JPEG 2000 Code Stream (j2c)",
																																																																																																																					".j2c"), J2K(
																																																																																																																							"JPEG 2000 Code Stream (j2k)",
																																																																																																																							".j2k"), JPC(
																																																																																																																									"JPEG 2000 Code Stream (jpc)",
																																																																																																																									".jpc"), JLS(
																																																																																																																											"JPEG-LS (JLS)",
																																																																																																																											".jls"), DIB(
																																																																																																																													"Device Independent Bitmap File",
																																																																																																																													".dib"), WMF(
																																																																																																																															"Windows Metafile",
																																																																																																																															".wmf"), WMZ(
																																																																																																																																	"Compressed Windows Metafile",
																																																																																																																																	".wmz"), EMF(
																																																																																																																																			"Enhanced Windows Metafile",
																																																																																																																																			".emf"), EMZ(
																																																																																																																																					"Windows Compressed Enhanced Metafile",
																																																																																																																																					".emz"), WEBP(
																																																																																																																																							"WebP Image",
																																																																																																																																							".webp"), DNG(
																																																																																																																																									"Digital Negative Specification",
																																																																																																																																									".dng"), CDR(
																																																																																																																																											"CorelDraw Vector Graphic Drawing",
																																																																																																																																											".cdr"), CMX(
																																																																																																																																													"Corel Metafile exchange",
																																																																																																																																													".cmx"), DJVU(
																																																																																																																																															"DjVu Image",
																																																																																																																																															".djvu"), CGM(
																																																																																																																																																	"Computer Graphics Metafile",
																																																																																																																																																	".cgm"), PCL(
																																																																																																																																																			"Printer Command Language Document",
																																																																																																																																																			".pcl"), PSD(
																																																																																																																																																					"Adobe Photoshop Document",
																																																																																																																																																					".psd"), PSB(
																																																																																																																																																							"Photoshop Large Document Format",
																																																																																																																																																							".psb"), DCM(
																																																																																																																																																									"DICOM Image",
																																																																																																																																																									".dcm"), PS(
																																																																																																																																																											"PostScript File",
																																																																																																																																																											".ps"), EPS(
																																																																																																																																																													"Encapsulated PostScript File",
																																																																																																																																																													".eps"), ODG(
																																																																																																																																																															"OpenDocument Graphic File",
																																																																																																																																																															".odg"), FODG(
																																																																																																																																																																	"Flat XML ODF Template",
																																																																																																																																																																	".fodg"), SVG(
																																																																																																																																																																			"Scalable Vector Graphics File",
																																																																																																																																																																			".svg"), SVGZ(
																																																																																																																																																																					"Compressed Scalable Vector Graphics File",
																																																																																																																																																																					".svgz"), OTG(
																																																																																																																																																																							"OpenDocument Graphic Template",
																																																																																																																																																																							".otg"), HTM(
																																																																																																																																																																									"Hypertext Markup Language File",
																																																																																																																																																																									".htm"), HTML(
																																																																																																																																																																											"Hypertext Markup Language File",
																																																																																																																																																																											".html"), MHT(
																																																																																																																																																																													"MHTML Web Archive",
																																																																																																																																																																													".mht"), NSF(
																																																																																																																																																																															"Lotus Notes Database",
																																																																																																																																																																															".nsf"), MBOX(
																																																																																																																																																																																	"Email Mailbox File",
																																																																																																																																																																																	".mbox"), MHTML(
																																																																																																																																																																																			"MIME HTML File",
																																																																																																																																																																																			".mhtml"), XML(
																																																																																																																																																																																					"XML File",
																																																																																																																																																																																					".xml"), ONE(
																																																																																																																																																																																							"OneNote Document",
																																																																																																																																																																																							".one"), PDF(
																																																																																																																																																																																									"Portable Document Format File",
																																																																																																																																																																																									".pdf"), XPS(
																																																																																																																																																																																											"XML Paper Specification File",
																																																																																																																																																																																											".xps"), OXPS(
																																																																																																																																																																																													"XML Paper Specification File",
																																																																																																																																																																																													".oxps"), TEX(
																																																																																																																																																																																															"LaTeX Source Document",
																																																																																																																																																																																															".tex"), PPT(
																																																																																																																																																																																																	"PowerPoint Presentation",
																																																																																																																																																																																																	".ppt"), PPTX(
																																																																																																																																																																																																			"PowerPoint Open XML Presentation",
																																																																																																																																																																																																			".pptx"), PPS(
																																																																																																																																																																																																					"PowerPoint Slide Show",
																																																																																																																																																																																																					".pps"), PPSX(
																																																																																																																																																																																																							"PowerPoint Open XML Slide Show",
																																																																																																																																																																																																							".ppsx"), ODP(
																																																																																																																																																																																																									"OpenDocument Presentation",
																																																																																																																																																																																																									".odp"), FODP(
																																																																																																																																																																																																											"OpenDocument Flat XML Presentation",
																																																																																																																																																																																																											".fodp"), POT(
																																																																																																																																																																																																													"PowerPoint Template",
																																																																																																																																																																																																													".pot"), PPTM(
																																																																																																																																																																																																															"PowerPoint Open XML Macro-Enabled Presentation",
																																																																																																																																																																																																															".pptm"), POTX(
																																																																																																																																																																																																																	"PowerPoint Open XML Presentation Template",
																																																																																																																																																																																																																	".potx"), POTM(
																																																																																																																																																																																																																			"PowerPoint Open XML Macro-Enabled Presentation Template",
																																																																																																																																																																																																																			".potm"), PPSM(
																																																																																																																																																																																																																					"PowerPoint Open XML Macro-Enabled Slide",
																																																																																																																																																																																																																					".ppsm"), OTP(
																																																																																																																																																																																																																							"OpenDocument Presentation Template",
																																																																																																																																																																																																																							".otp"), XLS(
																																																																																																																																																																																																																									"Excel Spreadsheet",
																																																																																																																																																																																																																									".xls"), EXCEL_2003_XML(
																																																																																																																																																																																																																											"Excel 2003 XML (SpreadsheetML)",
																																																																																																																																																																																																																											".xml"), NUMBERS(
																																																																																																																																																																																																																													"Apple Numbers",
																																																																																																																																																																																																																													".numbers"), XLSX(
																																																																																																																																																																																																																															"Microsoft Excel Open XML Spreadsheet",
																																																																																																																																																																																																																															".xlsx"), XLSM(
																																																																																																																																																																																																																																	"Excel Open XML Macro-Enabled Spreadsheet",
																																																																																																																																																																																																																																	".xlsm"), XLSB(
																																																																																																																																																																																																																																			"Excel Binary Spreadsheet",
																																																																																																																																																																																																																																			".xlsb"), CSV(
																																																																																																																																																																																																																																					"Comma Separated Values File",
																																																																																																																																																																																																																																					".csv"), TSV(
																																																																																																																																																																																																																																							"Tab Separated Values File",
																																																																																																																																																																																																																																							".tsv"), ODS(
																																																																																																																																																																																																																																									"OpenDocument Spreadsheet",
																																																																																																																																																																																																																																									".ods"), FODS(
																																																																																																																																																																																																																																											"OpenDocument Flat XML Spreadsheet",
																																																																																																																																																																																																																																											".fods"), OTS(
																																																																																																																																																																																																																																													"OpenDocument Spreadsheet Template",
																																																																																																																																																																																																																																													".ots"), XLAM(
																																																																																																																																																																																																																																															"Microsoft Excel Add-in",
																																																																																																																																																																																																																																															".xlam"), XLTM(
																																																																																																																																																																																																																																																	"Microsoft Excel Macro-Enabled Template",
																																																																																																																																																																																																																																																	".xltm"), XLT(
																																																																																																																																																																																																																																																			"Microsoft Excel Template",
																																																																																																																																																																																																																																																			".xlt"), XLTX(
																																																																																																																																																																																																																																																					"Microsoft Excel Template",
																																																																																																																																																																																																																																																					".xltx"), SXC(
																																																																																																																																																																																																																																																							"StarOffice Calc Spreadsheet",
																																																																																																																																																																																																																																																							".sxc"), MPP(
																																																																																																																																																																																																																																																									"Microsoft Project File",
																																																																																																																																																																																																																																																									".mpp"), MPT(
																																																																																																																																																																																																																																																											"Microsoft Project Template",
																																																																																																																																																																																																																																																											".mpt"), MPX(
																																																																																																																																																																																																																																																													"Microsoft Project Exchange File",
																																																																																																																																																																																																																																																													".mpx"), AS(
																																																																																																																																																																																																																																																															"ActionScript File",
																																																																																																																																																																																																																																																															".as"), AS_3(
																																																																																																																																																																																																																																																																	"ActionScript File",
																																																																																																																																																																																																																																																																	".as3"), ASM(
																																																																																																																																																																																																																																																																			"Assembly Language Source Code File",
																																																																																																																																																																																																																																																																			".asm"), BAT(
																																																																																																																																																																																																																																																																					"DOS Batch File",
																																																																																																																																																																																																																																																																					".bat"), C(
																																																																																																																																																																																																																																																																							"C/C++ Source Code File",
																																																																																																																																																																																																																																																																							".c"), CC(
																																																																																																																																																																																																																																																																									"C++ Source Code File (cc)",
																																																																																																																																																																																																																																																																									".cc"), CMAKE(
																																																																																																																																																																																																																																																																											"CMake File",
																																																																																																																																																																																																																																																																											".cmake"), CPP(
																																																																																																																																																																																																																																																																													"C++ Source Code File (cpp)",
																																																																																																																																																																																																																																																																													".cpp"), CS(
																																																																																																																																																																																																																																																																															"C# Source Code File",
																																																																																																																																																																																																																																																																															".cs"), VB(
																																																																																																																																																																																																																																																																																	"Visual Basic Project Item File",
																																																																																																																																																																																																																																																																																	".vb"), CSS(
																																																																																																																																																																																																																																																																																			"Cascading Style Sheet",
																																																																																																																																																																																																																																																																																			".css"), CXX(
																																																																																																																																																																																																																																																																																					"C++ Source Code File (cxx)",
																																																																																																																																																																																																																																																																																					".cxx"), DIFF(
																																																																																																																																																																																																																																																																																							"Patch File",
																																																																																																																																																																																																																																																																																							".diff"), ERB(
																																																																																																																																																																																																																																																																																									"Ruby ERB Script",
																																																																																																																																																																																																																																																																																									".erb"), GROOVY(
																																																																																																																																																																																																																																																																																											"Groovy Source Code File",
																																																																																																																																																																																																																																																																																											".groovy"), H(
																																																																																																																																																																																																																																																																																													"C/C++/Objective-C Header File",
																																																																																																																																																																																																																																																																																													".h"), HAML(
																																																																																																																																																																																																																																																																																															"Haml Source Code File",
																																																																																																																																																																																																																																																																																															".haml"), HH(
																																																																																																																																																																																																																																																																																																	"C++ Header File",
																																																																																																																																																																																																																																																																																																	".hh"), JAVA(
																																																																																																																																																																																																																																																																																																			"Java Source Code File",
																																																																																																																																																																																																																																																																																																			".java"), JS(
																																																																																																																																																																																																																																																																																																					"JavaScript File",
																																																																																																																																																																																																																																																																																																					".js"), JSON(
																																																																																																																																																																																																																																																																																																							"JavaScript Object Notation File",
																																																																																																																																																																																																																																																																																																							".json"), LESS(
																																																																																																																																																																																																																																																																																																									"LESS Style Sheet",
																																																																																																																																																																																																																																																																																																									".less"), LOG(
																																																																																																																																																																																																																																																																																																											"Log File",
																																																																																																																																																																																																																																																																																																											".log"), M(
																																																																																																																																																																																																																																																																																																													"Objective-C Implementation File",
																																																																																																																																																																																																																																																																																																													".m"), MAKE(
																																																																																																																																																																																																																																																																																																															"Xcode Makefile Script",
																																																																																																																																																																																																																																																																																																															".make"), MD(
																																																																																																																																																																																																																																																																																																																	"Markdown Documentation File",
																																																																																																																																																																																																																																																																																																																	".md"), ML(
																																																																																																																																																																																																																																																																																																																			"ML Source Code File",
																																																																																																																																																																																																																																																																																																																			".ml"), MM(
																																																																																																																																																																																																																																																																																																																					"Objective-C++ Source File",
																																																																																																																																																																																																																																																																																																																					".mm"), PHP(
																																																																																																																																																																																																																																																																																																																							"PHP Source Code File",
																																																																																																																																																																																																																																																																																																																							".php"), PL(
																																																																																																																																																																																																																																																																																																																									"Perl Script",
																																																																																																																																																																																																																																																																																																																									".pl"), PROPERTIES(
																																																																																																																																																																																																																																																																																																																											"Java Properties File",
																																																																																																																																																																																																																																																																																																																											".properties"), PY(
																																																																																																																																																																																																																																																																																																																													"Python Script",
																																																																																																																																																																																																																																																																																																																													".py"), RB(
																																																																																																																																																																																																																																																																																																																															"Ruby Source Code",
																																																																																																																																																																																																																																																																																																																															".rb"), RST(
																																																																																																																																																																																																																																																																																																																																	"reStructuredText File",
																																																																																																																																																																																																																																																																																																																																	".rst"), SASS(
																																																																																																																																																																																																																																																																																																																																			"Syntactically Awesome StyleSheets File",
																																																																																																																																																																																																																																																																																																																																			".sass"), SCALA(
																																																																																																																																																																																																																																																																																																																																					"Scala Source Code File",
																																																																																																																																																																																																																																																																																																																																					".scala"), SCM(
																																																																																																																																																																																																																																																																																																																																							"Scheme Source Code File",
																																																																																																																																																																																																																																																																																																																																							".scm"), SCRIPT(
																																																																																																																																																																																																																																																																																																																																									"Generic Script File",
																																																																																																																																																																																																																																																																																																																																									".script"), SH(
																																																																																																																																																																																																																																																																																																																																											"Bash Shell Script",
																																																																																																																																																																																																																																																																																																																																											".sh"), SML(
																																																																																																																																																																																																																																																																																																																																													"Standard ML Source Code File",
																																																																																																																																																																																																																																																																																																																																													".sml"), SQL(
																																																																																																																																																																																																																																																																																																																																															"Structured Query Language Data File",
																																																																																																																																																																																																																																																																																																																																															".sql"), VIM(
																																																																																																																																																																																																																																																																																																																																																	"Vim Settings File",
																																																																																																																																																																																																																																																																																																																																																	".vim"), YAML(
																																																																																																																																																																																																																																																																																																																																																			"YAML Document",
																																																																																																																																																																																																																																																																																																																																																			".yaml"), DOC(
																																																																																																																																																																																																																																																																																																																																																					"Microsoft Word Document",
																																																																																																																																																																																																																																																																																																																																																					".doc"), DOCX(
																																																																																																																																																																																																																																																																																																																																																							"Microsoft Word Open XML Document",
																																																																																																																																																																																																																																																																																																																																																							".docx"), CHM(
																																																																																																																																																																																																																																																																																																																																																									"Microsoft Compiled HTML Help File",
																																																																																																																																																																																																																																																																																																																																																									".chm"), DOCM(
																																																																																																																																																																																																																																																																																																																																																											"Word Open XML Macro-Enabled Document",
																																																																																																																																																																																																																																																																																																																																																											".docm"), DOT(
																																																																																																																																																																																																																																																																																																																																																													"Word Document Template",
																																																																																																																																																																																																																																																																																																																																																													".dot"), DOTX(
																																																																																																																																																																																																																																																																																																																																																															"Word Open XML Document Template",
																																																																																																																																																																																																																																																																																																																																																															".dotx"), DOTM(
																																																																																																																																																																																																																																																																																																																																																																	"Word Open XML Macro-Enabled Document Template",
																																																																																																																																																																																																																																																																																																																																																																	".dotm"), RTF(
																																																																																																																																																																																																																																																																																																																																																																			"Rich Text Format File",
																																																																																																																																																																																																																																																																																																																																																																			".rtf"), TXT(
																																																																																																																																																																																																																																																																																																																																																																					"Plain Text File",
																																																																																																																																																																																																																																																																																																																																																																					".txt"), ODT(
																																																																																																																																																																																																																																																																																																																																																																							"OpenDocument Text Document",
																																																																																																																																																																																																																																																																																																																																																																							".odt"), OTT(
																																																																																																																																																																																																																																																																																																																																																																									"OpenDocument Document Template",
																																																																																																																																																																																																																																																																																																																																																																									".ott"), VCF(
																																																																																																																																																																																																																																																																																																																																																																											"vCard File",
																																																																																																																																																																																																																																																																																																																																																																											".vcf"), AI(
																																																																																																																																																																																																																																																																																																																																																																													"Adobe Illustrator",
																																																																																																																																																																																																																																																																																																																																																																													".ai"), PSM1(
																																																																																																																																																																																																																																																																																																																																																																															"Windows PowerShell script module",
																																																																																																																																																																																																																																																																																																																																																																															".psm1"), PS1("Windows PowerShell Cmdlet File", ".ps1"), PSD1("Windows PowerShell script module manifest", ".psd1");

	/**
	 * Readable description that toString prints and fromFilePath logs. It is not unique across
	 * constants: JPG and JPEG both use "JPEG Image", and TIF and TIFF differ only slightly.
	 */
	private final String mFileFormat;
	/**
	 * Extension including its leading dot. fromExtension compares the entire string, so a
	 * multi-dot value such as .tar.gz only matches when the caller supplies all of it.
	 */
	private final String mExtension;

	/**
	 * An enum constructor runs once per constant while the class is initialised. Both fields are
	 * final, so a constant's format and extension cannot change afterwards.
	 */
	FileType(String fileFormat, String extension) {
		mFileFormat = fileFormat;
		mExtension = extension;
	}

	/**
	 * Get FileType by extension
	 * 
	 * @param extension
	 *            The file extension, like .png
	 * @return Detected file type.
	 */
	public static FileType fromExtension(String extension) {
		// Null or empty input returns UNKNOWN before any string work, which also keeps the
		// startsWith call below from ever seeing null.
		if (StringExtensions.isNullOrEmpty(extension)) {
			return FileType.UNKNOWN;
		}
		// Callers may pass the extension with or without the dot. "png" becomes ".png" and ".png"
		// is left as is, so both reach PNG. "tar.gz" becomes ".tar.gz" and matches TARGZ.
		if (!extension.startsWith(".")) {
			extension = "." + extension;
		}
		// Walks the supported list in declaration order and stops at the first hit, so when two
		// constants share an extension the earlier one wins. The list is rebuilt on every call by
		// getSupportedFileTypes. UNKNOWN is not in it, so the loop cannot return UNKNOWN.
		for (FileType fileType : FileType.getSupportedFileTypes()) {
			// StringExtensions.equals decides equality, using the comparison option given as its
			// third argument. fromFilePath passes the same option to its .tar suffix test, so the
			// two lookups compare text the same way.
			if (StringExtensions.equals(fileType.getExtension(), extension, (short) 3)) {
				// Returning from inside the loop is what gives earlier constants precedence. A
				// later constant with the same extension, such as EXCEL_2003_XML after XML, is
				// never reached here.
				return fileType;
			}
		}
		// Reached when nothing in the supported list matches. Examples are ".xyz", or a bare "."
		// that passes the empty check and the dot check but equals no constant's extension.
		return FileType.UNKNOWN;
	}

	/**
	 * Gets FileType by filePath
	 * 
	 * @param filePath
	 *            The full file path, like /var/source/file.png
	 * @return Detected file type.
	 */
	public static FileType fromFilePath(String filePath) {
		// Only the last dotted segment is kept as the extension. That is why the remaining file
		// name is checked below for a trailing .tar, which would otherwise be lost for compound
		// archive names.
		String extension = Path.getExtension(filePath);
		// For "/data/backup.tar.gz" this is "backup.tar", while the extension above is ".gz". The
		// two values are combined in the next step.
		String fileNameWithoutExtension = Path.getFileNameWithoutExtension(filePath);
		// Recovers the compound tar extensions. For "backup.tar.gz" the name "backup.tar" ends in
		// .tar, so the lookup uses ".tar.gz" and yields TARGZ instead of GZ. "logs.tar.xz"
		// likewise becomes ".tar.xz" and TARXZ. A plain "archive.tar" has the name "archive", so
		// its extension stays ".tar" and maps to TAR.
		if (StringExtensions.endsWith(fileNameWithoutExtension, ".tar",
				(short) 3)) {
			// The prefix is put in front of the extension, which still has its own dot, so ".gz"
			// becomes exactly ".tar.gz" as the TARGZ constant spells it, with no doubled or
			// missing dot.
			extension = ".tar" + extension;
		}
		// The possibly combined extension goes through the same null check, dot normalisation and
		// first-match scan as a direct fromExtension call.
		FileType fileType = fromExtension(extension);
		// Logs at debug level through the static ViewerLogger rather than a caller-supplied
		// ILogger. It records the extension actually looked up, after any .tar adjustment, and the
		// result's format name, which reads "Unknown" when nothing matched.
		ViewerLogger.debug("File with extension '{}' was detected as {}", extension, fileType.getFileFormat());
		return fileType;
	}

	/**
	 * Gets FileType by mediaType.
	 * 
	 * @param mediaType
	 *            The media type, like "image/png"
	 * @return Detected file type.
	 */
	public static FileType fromMediaType(String mediaType) {
		// Null or empty media types are rejected before MediaType is consulted.
		if (StringExtensions.isNullOrEmpty(mediaType)) {
			return FileType.UNKNOWN;
		}
		// UNKNOWN is the default and is what comes back when MediaType holds no mapping for the
		// given string.
		FileType fileType = FileType.UNKNOWN;
		// hasMapForMediaType is checked before getFileTypeByMediaType is called, so the lookup
		// only runs for media types that MediaType reports as mapped.
		if (MediaType.hasMapForMediaType(mediaType)) {
			// Which constant a known media type yields is decided entirely by MediaType. This
			// method adds only the guard and the UNKNOWN default.
			fileType = MediaType.getFileTypeByMediaType(mediaType);
		}
		return fileType;
	}

	/**
	 * Gets FileType by stream
	 *
	 * @param inputStream
	 *            stream with source data
	 * @return detected file type
	 */
	public static FileType fromStream(InputStream inputStream) {
		// Supplies NullLogger, so detection failures go unreported. It routes through the logger
		// overload, which passes a null password on to the adapter.
		return fromStream(inputStream, NullLogger.INSTANCE);
	}

	/**
	 * Gets FileType by stream
	 *
	 * @param inputStream
	 *            stream with source data
	 * @param password
	 *            password for document being encrypted
	 * @return detected file type
	 */
	public static FileType fromStream(InputStream inputStream, String password) {
		// Forwards the password to the three-argument overload with NullLogger. Any detection
		// failure is therefore swallowed without a log entry, just as in the password-less form.
		return fromStream(inputStream, password, NullLogger.INSTANCE);
	}

	/**
	 * Gets FileType by stream
	 * 
	 * @param inputStream
	 *            stream with source data
	 * @param logger
	 *            implementation of {@link ILogger}
	 * @return detected file type
	 */
	public static FileType fromStream(InputStream inputStream, ILogger logger) {
		// A null stream returns UNKNOWN before any adapter or wrapper is built.
		if (inputStream == null) {
			return FileType.UNKNOWN;
		}
		// A null logger is replaced by NullLogger so tryDetectFileType can call logger.warning
		// without its own null check. The password is null because this overload takes none.
		return tryDetectFileType(inputStream, null, logger == null ? NullLogger.INSTANCE : logger);
	}

	/**
	 * Gets FileType by stream
	 * 
	 * @param inputStream
	 *            stream with source data
	 * @param password
	 *            password for document being encrypted
	 * @param logger
	 *            implementation of {@link ILogger}
	 * @return detected file type
	 */
	public static FileType fromStream(InputStream inputStream, String password, ILogger logger) {
		// Same early return as the logger-only overload: no stream means no detection attempt.
		if (inputStream == null) {
			return FileType.UNKNOWN;
		}
		// Same null-logger substitution as the two-argument overload. The password is passed
		// through unchanged, including when it is null.
		return tryDetectFileType(inputStream, password, logger == null ? NullLogger.INSTANCE : logger);
	}

	/**
	 * Shared worker for every stream overload, each of which ensures the stream and logger are
	 * non-null first. Content detection is done by StreamToFileTypeAdapter, whose integer code
	 * FileTypeUtils.mapFileType turns into a constant.
	 */
	private static FileType tryDetectFileType(InputStream inputStream, String password, ILogger logger) {
		// Stays UNKNOWN whenever the adapter throws or reports -1.
		FileType fileType = FileType.UNKNOWN;
		// A new adapter is created for each detection call.
		StreamToFileTypeAdapter adapter = new StreamToFileTypeAdapter();
		// The adapter takes the BelvoVioInputStream wrapper rather than the plain InputStream.
		BelvoVioInputStream inputSteam = new BelvoVioInputStream(inputStream);
		// -1 marks "no result". It is left in place when the adapter throws, and an adapter return
		// of -1 is handled the same way.
		int detectedType = -1;
		try {
			// The adapter reads from the wrapped stream, and the password is forwarded unchanged.
			// This method does not reset or close the caller's stream itself, so the stream's
			// position afterwards depends on what the adapter and wrapper do.
			detectedType = adapter.streamToFileType(inputSteam, password);
		} catch (Exception e) {
			// Any Exception from the adapter call, checked or runtime, is logged as a warning with
			// the caller's logger and not rethrown. A failure inside detection therefore yields
			// UNKNOWN instead of propagating, and with the default NullLogger it leaves no trace.
			logger.warning(e, "4f665cea339e - Failed to detect file type.");
		}
		// Only a code other than -1 is handed to mapFileType. If the adapter threw, detectedType
		// is still -1 and mapping is skipped.
		if (detectedType != -1) {
			fileType = FileTypeUtils.mapFileType(detectedType);
		}
		// The result is either UNKNOWN or whatever mapFileType produced for the adapter's code.
		return fileType;
	}

	/**
	 * Get SupportedFileTypes
	 *
	 * @return Supported file types.
	 */
	public static List<FileType> getSupportedFileTypes() {
		// Enum.values() returns a new array on each call, and the list built from it is also new.
		// Callers may therefore modify the returned list without affecting the enum or other
		// callers.
		FileType[] values = FileType.values();
		// Capacity is set to the full number of constants, so the list ends up one slot short of
		// it once UNKNOWN is skipped, and it never needs to grow.
		List<FileType> result = new ArrayList<>(values.length);
		for (FileType fileType : values) {
			// UNKNOWN is filtered out so it is never offered as a supported type and can never be
			// matched by fromExtension.
			if (fileType != FileType.UNKNOWN) {
				result.add(fileType);
			}
		}
		// Entries follow declaration order, which fromExtension relies on to settle shared
		// extensions such as .xml in favour of XML.
		return result;
	}

	/**
	 * Determines whether two objects are equal or not.
	 * 
	 * @param left
	 *            First {@link FileType} object
	 * @param right
	 *            Second {@link FileType} object
	 * @return true if objects are equal, otherwise false.
	 */
	public static boolean areEquals(FileType left, FileType right) {
		// Enum constants are singletons, so for two non-null FileType values this is an identity
		// comparison. JPG and JPEG are unequal even though they share a format name.
		return ObjectExtensions.equals(left, right);
	}

	/**
	 * Determines whether two objects are equal or not.
	 * 
	 * @param left
	 *            First {@link FileType} object
	 * @param right
	 *            Second {@link FileType} object
	 * @return true if objects are not equal, otherwise false.
	 */
	public static boolean areNotEquals(FileType left, FileType right) {
		// Because both methods delegate to the same ObjectExtensions.equals call, this returns
		// exactly the negation of areEquals for any pair of arguments.
		return !ObjectExtensions.equals(left, right);
	}

	/**
	 * Gets FileFormat.
	 *
	 * @return The file format for file type.
	 */
	public final String getFileFormat() {
		// Returns the description given at construction. It is shared by some constants, so it
		// cannot be used to tell them apart.
		return mFileFormat;
	}

	/**
	 * Returns the dot-prefixed extension given at construction, possibly in two parts such as
	 * .tar.gz. This is the value fromExtension compares against.
	 */
	public final String getExtension() {
		return mExtension;
	}

	/**
	 * Returns a String that represents the current object.
	 * 
	 * @return text to represent FileType object.
	 */
	@Override
	public String toString() {
		// UNKNOWN prints only its format name, giving "Unknown", so its extension never appears in
		// the text. Every other constant prints name and extension through FORMAT2; for example,
		// PNG gives "Portable Network Graphic (.png)".
		return areEquals(this, FileType.UNKNOWN)
				? StringExtensions.format(FORMAT1, new Object[] { mFileFormat })
				: StringExtensions.format(FORMAT2, new Object[] { mFileFormat, mExtension });
	}

	/**
	 * @param name
	 *            The file type name, like JPG
	 * @return Whether file type has specified name
	 */
	public boolean equalsByName(String name) {
		// Null or empty names return false before valueOf, which would otherwise throw for such
		// input.
		if (name == null || name.isEmpty())
			return false;

		// Enum.valueOf needs the exact constant name. "JPG" resolves, but "jpg", ".jpg" or a
		// format name such as "JPEG Image" throw IllegalArgumentException instead of returning
		// false.
		FileType fileType = FileType.valueOf(name);
		// Compares constants, not extensions or formats. JPG.equalsByName("JPEG") is therefore
		// false even though both share the format name "JPEG Image", and JPG.equalsByName("JPG")
		// is true.
		return fileType.equals(this);
	}

	/**
	 * Both patterns are compile-time String constants, so javac inlines them and declaring them
	 * after toString has no effect on it. StringExtensions.format replaces {0} with the format
	 * name.
	 */
	private static final String FORMAT1 = "{0}";
	/**
	 * {0} receives mFileFormat and {1} receives mExtension, matching the order of the Object array
	 * built in toString.
	 */
	private static final String FORMAT2 = "{0} ({1})";
}
