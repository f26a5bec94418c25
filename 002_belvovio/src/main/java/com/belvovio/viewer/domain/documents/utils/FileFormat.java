/*
 * Sorts a file extension into a broad format family and gives each family a readable display name.
 * getFileFormat trims spaces and line breaks, lower-cases the text with the invariant culture and
 * matches it against fixed dotted extensions, so ".PDF" and " .pdf" both give
 * PORTABLE_DOCUMENT_FORMAT while "pdf" does not match. Null, empty and unlisted extensions give
 * UNKNOWN rather than an exception. toString returns the display name instead of the constant
 * name, and the enum holds no mutable state.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Globalization.CultureInfo;
import com.aspose.ms.System.StringExtensions;

/**
 *
 * <summary>
 * Enum for working with file formats
 * </summary>
 **/
public enum FileFormat
{
    /**
     *
     * <summary>
     * PDF
     * </summary>
     **/
    PORTABLE_DOCUMENT_FORMAT("Portable Document Format"),
    
    /**
     *
     * <summary>
     * DOC, DOCX, DOCM, DOT, DOTX, DOTM
     * </summary>
     **/
    MICROSOFT_WORD("Microsoft Word"),
    
    /**
     * <summary>
     * MOBI
     * </summary>
     **/
    MOBIPOCKET("Mobipocket"),

    /**
     *
     * <summary>
     * XLS, XLSX, XLSM, XLTX, XLTM, XLT
     * </summary>
     **/
    MICROSOFT_EXCEL("Microsoft Excel"),

    /**
     *
     * <summary>
     * PPT, PPTX, PPS, PPSX, POTM, PPSM, POTX, POT, PPTM
     * </summary>
     **/
    MICROSOFT_POWERPOINT("Microsoft PowerPoint"),

    /**
     *
     * <summary>
     * VSD, VDX, VSS, VSX, VST, VTX, VSDX
     * </summary>
     **/
    MICROSOFT_VISIO("Microsoft Visio"),


    /**
     *
     * <summary>
     * MPP, MPT
     * </summary>
     **/
    MICROSOFT_PROJECT("Microsoft Project"),

    /**
     *
     * <summary>
     * MSG , EML
     * </summary>
     **/
    OUTLOOK_MAIL_MESSAGE("Microsoft Outlook Mail Message"),

    /**
     *
     * <summary>
     * OST, PST
     * </summary>
     **/
    OUTLOOK_DATA_FILES("Microsoft Outlook Data Files"),

    /**
     *
     * <summary>
     * ONE
     * </summary>
     **/
    MICROSOFT_ONENOTE("Microsoft OneNote"),


    /**
     *
     * <summary>
     * EMLX
     * </summary>
     **/
    APPLE_MAIL("Apple Mail"),

    /**
     *
     * <summary>
     * VCF, VCARD
     * </summary>
     **/
    CONTACTS("Contacts"),

    /**
     *
     * <summary>
     * ODT
     * </summary>
     **/
    OPENDOCUMENT_FORMATS("OpenDocument Formats"),

    /**
     *
     * <summary>
     * RTF
     * </summary>
     **/
    RICH_TEXT_FORMAT("Rich Text Format"),

    /**
     *
     * <summary>
     * TXT
     * </summary>
     **/
    PLAIN_TEXT_FILE("Plain Text File"),

    
    /**
     * <summary>
     * CSV
     * </summary>
     **/
    COMMA_SEPARATED_VALUES("Comma-Separated Values"),

    /**
     * <summary>
     * TSV
     * </summary>
     **/
    TAB_SEPARATED_VALUES("Tab-Separated Values"),


    /**
     *
     * <summary>
     * HTML, MHT
     * </summary>
     **/
    HYPERTEXT_MARKUP_LANGUAGE("HyperText Markup Language"),

    /**
     *
     * <summary>
     * XML
     * </summary>
     **/
    EXTENSIBLE_MARKUP_LANGUAGE("Extensible Markup Language"),

    /**
     *
     * <summary>
     * XPS, OXPS
     * </summary>
     **/
    XML_PAPER_SPECIFICATION("XML Paper Specification"),

    /**
     * <summary>
     * DXF, DGN, DWG, DWF, IFC, STL
     * </summary>
     **/
    CAD_DRAWING_FILE_FORMAT("CAD Drawing File Format"),

    /**
     *
     * <summary>
     * DCM
     * </summary>
     **/
    DICOM_DRAWING_FILE_FORMAT("Digital Imaging and Communications in Medicine"),

    /**
     *
     * <summary>
     * BMP, GIF, JPEG, PNG, TIFF, DJVU, SVG, WEBP
     * </summary>
     **/
    IMAGE_FILES("Image files"),

    /**
     *
     * <summary>
     * EPUB
     * </summary>
     **/
    ELECTRONIC_PUBLICATION("Electronic publication"),

    /**
     *
     * <summary>
     * ICO
     * </summary>
     **/
    WINDOWS_ICON("Windows Icon"),


    /**
     *
     * <summary>
     * WMF, EMF
     * </summary>
     **/
    WINDOWS_METAFILE("Windows Metafile"),
    
    /**
     * <summary>
     * TEX
     * </summary>
     **/
    LATEX("LaTeX Scientific document"),

    /**
     *
     * <summary>
     * PS
     * </summary>
     **/
    POSTSCRIPT("PostScript"),

    
    /**
     * <summary>
     * PCL
     * </summary>
     **/
    PRINTER_COMMAND_LANGUAGE("Printer Command Language Document"),

    /**
     *
     * <summary>
     * PSD
     * </summary>
     **/
    PHOTOSHOP("Photoshop"),

    /**
     *
     * <summary>
     * CGM
     * </summary>
     **/
    COMPUTER_GRAPHICS_METAFILE("Computer Graphics Metafile"),

    /**
     *
     * <summary>
     * ZIP, TAR
     * </summary>
     **/
    ARCHIVE_FILE_FORMAT("Archive file format"),

    /**
     *
     * <summary>
     *
     * CS, VB
     * </summary>
     **/
    CODE_FILE_FORMAT("Code file format"),

    /**
     *
     * <summary>
     * CDR
     * </summary>
     **/
    CORELDRAW("CorelDraw"),

    /**
     *
     * <summary>
     * Unknown file format
     * </summary>
     **/
    UNKNOWN("Unknown");

    /**
     * Display text returned by toString, e.g. "Microsoft Word" for MICROSOFT_WORD; lookup never
     * uses it, since it goes by extension only.
     */
    private final String mFileFormat;

    FileFormat(String fileFormat)
    {
        mFileFormat = fileFormat;
    }

    /**
     * Because toString returns the display text, string concatenation and logging show
     * "Comma-Separated Values" rather than COMMA_SEPARATED_VALUES, and FileFormat.valueOf cannot
     * parse that text back; use name() where the constant identifier is needed.
     */
    @Override
    public String toString()
    {
        return mFileFormat;
    }

    /**
     * Expects the extension with its leading dot, because dots are not trimmed here, unlike the
     * extension cleanup in DocumentTypeExtensions, which strips them. Example: " .DOCX\r\n" trims
     * to ".DOCX", lower-cases to ".docx" and returns MICROSOFT_WORD, while "docx" or a full name
     * such as "a.docx" returns UNKNOWN. Tabs are not in the trim set, so "\t.pdf" also gives
     * UNKNOWN.
     */
    public static FileFormat getFileFormat(String extension)
    {
        // Returning early keeps null away from the string switch, which would throw
        // NullPointerException on a null selector; text of only spaces passes this check but trims
        // to "" and reaches default.
        if (StringExtensions.isNullOrEmpty(extension))
            return UNKNOWN;

        // Trim spaces and line breaks, then lower-case the extension
        extension = StringExtensions.toLower(StringExtensions.trim(extension, new char[]{' ', '\r', '\n'}),
                CultureInfo.getInvariantCulture());

        // The string switch compares with equals, so every case label must be lower case and keep
        // its dot; the invariant culture makes the lower-casing independent of the default locale.
        // A new extension needs a label here, and the same label in two cases would not compile.
        switch (extension)
        {
            case ".pdf":
                return PORTABLE_DOCUMENT_FORMAT;
            // Encapsulated PostScript shares the POSTSCRIPT family, although the constant's doc
            // mentions only PS.
            case ".ps":
            case ".eps":
                return POSTSCRIPT;
            case ".pcl":
                return PRINTER_COMMAND_LANGUAGE;
            case ".doc":
            case ".docx":
            case ".docm":
            case ".dot":
            case ".dotx":
            case ".dotm":

                return MICROSOFT_WORD;
            case ".mobi":
                return MOBIPOCKET;
            case ".xls":
            case ".xlsx":
            case ".xlsm":
            case ".xltx":
            case ".xltm":
            case ".xlt":
            // The binary workbook extension also counts as Excel, which goes beyond the constant's
            // doc list.
            case ".xlsb":
                return MICROSOFT_EXCEL;
            case ".ppt":
            case ".pptx":
            case ".pps":
            case ".ppsx":
            case ".potm":
            case ".ppsm":
            case ".potx":
            case ".pot":
            case ".pptm":
                return MICROSOFT_POWERPOINT;
            // Visio drawing, stencil and template extensions, including the macro-enabled and XML
            // variants, all map to one family.
            case ".vsd":
            case ".vdx":
            case ".vss":
            case ".vsx":
            case ".vst":
            case ".vtx":
            case ".vsdx":
            case ".vdw":
            case ".vssx":
            case ".vstx":
            case ".vstm":
            case ".vsdm":
            case ".vssm":
                return MICROSOFT_VISIO;
            case ".mpp":
            case ".mpt":
                return MICROSOFT_PROJECT;
            // Both MSG and EML map to the Outlook message family; EMLX goes to APPLE_MAIL instead.
            case ".msg":
            case ".eml":
                return OUTLOOK_MAIL_MESSAGE;
            case ".ost":
            case ".pst":
                return OUTLOOK_DATA_FILES;
            case ".one":
                return MICROSOFT_ONENOTE;
            case ".emlx":
                return APPLE_MAIL;
            case ".vcf":
            case ".vcard":
                return CONTACTS;
            // Text, spreadsheet, presentation and drawing OpenDocument extensions, plus the flat
            // presentation form, share one constant, so this family is wider than the ODT named in
            // its doc.
            case ".odt":
            case ".ott":
            case ".ods":
            case ".odp":
            case ".fodp":
            case ".otp":
            case ".ots":
            case ".odg":
                return OPENDOCUMENT_FORMATS;
            case ".rtf":
                return RICH_TEXT_FORMAT;
            case ".txt":
                return PLAIN_TEXT_FILE;
            case ".tex":
                return LATEX;
            case ".csv":
                return COMMA_SEPARATED_VALUES;
            case ".tsv":
                return TAB_SEPARATED_VALUES;
            case ".html":
            case ".mht":
                return HYPERTEXT_MARKUP_LANGUAGE;
            case ".xml":
                return EXTENSIBLE_MARKUP_LANGUAGE;
            case ".xps":
            case ".oxps":
                return XML_PAPER_SPECIFICATION;
            // Besides the CAD formats in the constant's doc, plotter and exchange formats such as
            // PLT, HPGL and IGES land here too.
            case ".dxf":
            case ".dgn":
            case ".dwg":
            case ".dwf":
            case ".ifc":
            case ".stl":
            case ".cf2":
            case ".igs":
            case ".plt":
            case ".hpgl":
            case ".hpg":
                return CAD_DRAWING_FILE_FORMAT;
            // DjVu, SVG, WebP, DNG and the JPEG 2000 family all count as IMAGE_FILES, while DCM,
            // ICO, WMF, EMF, PSD, CDR and CGM get constants of their own below.
            case ".bmp":
            case ".dib":
            case ".gif":
            case ".jpg":
            case ".jpeg":
            case ".png":

            case ".tiff":
            case ".djvu":
            case ".svg":
            case ".webp":
            case ".dng":
            case ".jp2":
            case ".j2c":
            case ".j2k":
            case ".jpc":
            case ".jpf":
            case ".jpx":
            case ".jpm":
                return IMAGE_FILES;
            case ".dcm":
                return DICOM_DRAWING_FILE_FORMAT;
            case ".epub":
                return ELECTRONIC_PUBLICATION;
            case ".ico":
                return WINDOWS_ICON;
            case ".wmf":
            case ".emf":
                return WINDOWS_METAFILE;
            case ".psd":
                return PHOTOSHOP;
            case ".cdr":
                return CORELDRAW;
            case ".cgm":
                return COMPUTER_GRAPHICS_METAFILE;
            case ".zip":
            case ".tar":
                return ARCHIVE_FILE_FORMAT;
            case ".cs":
            case ".vb":
                return CODE_FILE_FORMAT;
            // Any extension not listed above gives UNKNOWN, so callers must check for it instead
            // of catching an error.
            default:
                return UNKNOWN;
        }
    }
}
