/*
 * Maps MIME media type strings to the viewer's FileType values through one exact-match switch,
 * returning FileType.UNKNOWN for anything unlisted. hasMapForMediaType builds on
 * getFileTypeByMediaType, so both share the same table and the same rejection of null or empty
 * input. Several media types can map to one FileType, while each media type maps to at most one.
 */
package com.belvovio.viewer.common;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.FileType;

public class MediaType {
    /**
     * Static-only utility; the private constructor stops instances from being created.
     */
    private MediaType() {}

    /**
     * Reports whether a media type is in the table by asking getFileTypeByMediaType and comparing
     * with UNKNOWN; for example "image/png" yields PNG and so true, while "image/avif" falls
     * through to UNKNOWN and gives false.
     */
    public static boolean hasMapForMediaType(final String mediaType) {
        // The guard repeats the one in getFileTypeByMediaType so this method fails with the same
        // IllegalArgumentException, naming mediaType, before any lookup.
        if (StringExtensions.isNullOrEmpty(mediaType)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "mediaType"));
        }
        return getFileTypeByMediaType(mediaType) != FileType.UNKNOWN;
    }

    /**
     * Returns the FileType whose case label equals mediaType exactly. Matching is case-sensitive
     * and covers the whole string, so "IMAGE/PNG" or "text/plain; charset=utf-8" match no label
     * and give UNKNOWN; callers must strip parameters and normalise case themselves if they need
     * that.
     */
    public static FileType getFileTypeByMediaType(final String mediaType) {
        // Rejecting null here matters because a switch on a null String throws
        // NullPointerException; empty strings are rejected too, even though they would only fall
        // through to UNKNOWN.
        if (StringExtensions.isNullOrEmpty(mediaType)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "mediaType"));
        }

		switch (mediaType) {
			// Archive and compressed-container types come first; label order does not change any
			// result because Java allows each label only once in a switch.
			case "application/zip":
				return FileType.ZIP;
			case "application/x-tar":
				return FileType.TAR;
			case "application/tar+gzip":
				return FileType.TGZ;
			case "application/x-gtar":
				return FileType.TXZ;
			case "application/x-xz":
				return FileType.XZ;
			// Both "application/x-tar" and this label yield TAR, so a TAR result does not tell
			// which spelling the caller passed.
			case "application/tar":
				return FileType.TAR;
			case "application/x-bzip2":
				return FileType.BZ_2;
			case "application/x-rar-compressed":
				return FileType.RAR;
			case "application/gzip":
				return FileType.GZ;
            case "image/vnd.dxf":
                return FileType.DXF;
            case "image/vnd.dwg":
                return FileType.DWG;
            case "model/stl":
                return FileType.STL;
            // Stacked labels fall through to one return: either DWF spelling gives FileType.DWF.
            case "drawing/x-dwf":
			case "model/vnd.dwf":
				return FileType.DWF;
            case "model/vnd.dwfx":
                return FileType.DWFX;
            case "image/vnd.dgn":
                return FileType.DGN;
            case "application/vnd.hp-HPGL":
                return FileType.PLT;
			// Both Visio spellings here give VSD; the macro-enabled drawing, template and stencil
			// variants below have their own values.
			case "application/vnd.visio":
			case "application/x-visio":
				return FileType.VSD;
            case "application/vnd.ms-visio.drawing.macroEnabled.main+xml":
                return FileType.VSDM;
            case "application/vnd.ms-visio.template.macroEnabled.main+xml":
                return FileType.VSTM;
            case "application/vnd.ms-visio.stencil.macroEnabled.main+xml":
                return FileType.VSSM;
            case "application/epub+zip":
                return FileType.EPUB;
            case "application/x-mobipocket-ebook":
                return FileType.MOBI;
            case "application/vnd.ms-outlook":
                return FileType.MSG;
            case "message/rfc822":
                return FileType.EML;
            case "message/x-emlx":
                return FileType.EMLX;
            case "image/tiff":
                return FileType.TIFF;
            case "image/jls":
                return FileType.JLS;
            case "image/jpeg":
                return FileType.JPG;
            case "image/png":
                return FileType.PNG;
            case "image/gif":
                return FileType.GIF;
            case "image/bmp":
                return FileType.BMP;
            case "image/x-tga":
            case "image/x-targa":
                return FileType.TGA;
            case "image/x-icon":
                return FileType.ICO;
            case "image/jp2":
                return FileType.JP_2;
            case "image/jpx":
                return FileType.JPX;
            case "image/jpm":
                return FileType.JPM;
            case "application/x-msmetafile":
                return FileType.WMF;
            case "application/x-ms-wmz":
                return FileType.WMZ;
            case "image/webp":
                return FileType.WEBP;
            // Seven alternative spellings all collapse to CDR; adding another alias means adding a
            // label to this stack rather than a new return.
            case "application/cdr":
            case "application/coreldraw":
            case "application/x-cdr":
            case "application/x-coreldraw":
            case "image/cdr":
            case "image/x-cdr":
            case "zz-application/zz-winassoc-cdr":
                return FileType.CDR;
            // Four spellings, under image, application and drawing prefixes, all give CMX.
            case "image/x-cmx":
            case "application/x-cmx":
            case "application/cmx":
            case "drawing/cmx":
                return FileType.CMX;
            case "image/vnd.djvu":
                return FileType.DJVU;
            case "image/cgm":
                return FileType.CGM;
            // Three printer-language spellings share the PCL result.
            case "application/pcl":
            case "application/x-pcl":
            case "application/vnd.hp-pcl":
                return FileType.PCL;
            case "image/vnd.adobe.photoshop":
                return FileType.PSD;
            case "application/illustrator":
                return FileType.AI;
            case "application/postscript":
                return FileType.PS;
            case "application/vnd.oasis.opendocument.graphics":
                return FileType.ODG;
            case "image/svg+xml":
                return FileType.SVG;
            case "application/vnd.oasis.opendocument.graphics-template":
                return FileType.OTG;
            case "text/html":
                return FileType.HTML;
            case "application/x-mimearchive":
                return FileType.MHT;
            case "application/xml":
                return FileType.XML;
            case "application/msonenote":
                return FileType.ONE;
            case "application/pdf":
                return FileType.PDF;
            case "application/vnd.ms-xpsdocument":
                return FileType.XPS;
            case "application/oxps":
                return FileType.OXPS;
            case "application/x-tex":
                return FileType.TEX;
            case "application/vnd.ms-powerpoint":
                return FileType.PPT;
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return FileType.PPTX;
            case "application/vnd.openxmlformats-officedocument.presentationml.slideshow":
                return FileType.PPSX;
            case "application/vnd.oasis.opendocument.presentation":
                return FileType.ODP;
            case "application/vnd.ms-powerpoint.presentation.macroEnabled.12":
                return FileType.PPTM;
            case "application/vnd.openxmlformats-officedocument.presentationml.template":
                return FileType.POTX;
            case "application/vnd.ms-powerpoint.template.macroEnabled.12":
                return FileType.POTM;
            case "application/vnd.ms-powerpoint.slideshow.macroEnabled.12":
                return FileType.PPSM;
            case "application/vnd.oasis.opendocument.presentation-template":
                return FileType.OTP;
            case "application/vnd.ms-excel":
                return FileType.XLS;
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return FileType.XLSX;
            // Case matters inside labels too: this one spells "macroenabled" in lower case while
            // the XLTM label below uses "macroEnabled", and each matches only its own spelling.
            case "application/vnd.ms-excel.sheet.macroenabled.12":
                return FileType.XLSM;
            case "application/vnd.ms-excel.sheet.binary.macroenabled.12":
                return FileType.XLSB;
            case "text/csv":
                return FileType.CSV;
            case "text/tab-separated-values":
                return FileType.TSV;
            case "application/vnd.oasis.opendocument.spreadsheet":
                return FileType.ODS;
            case "application/vnd.oasis.opendocument.spreadsheet-template":
                return FileType.OTS;
            case "application/vnd.ms-excel.addin.macroenabled.12":
                return FileType.XLAM;
            case "application/vnd.ms-excel.template.macroEnabled.12":
                return FileType.XLTM;
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.template":
                return FileType.XLTX;
            case "application/vnd.sun.xml.calc":
                return FileType.SXC;
            // This label has no "type/" prefix, so only the bare string "vnd.apple.numbers" maps
            // to NUMBERS.
            case "vnd.apple.numbers":
                return FileType.NUMBERS;
            case "application/vnd.ms-project":
                return FileType.MPP;
            case "application/x-project":
                return FileType.MPT;
            case "text/markdown":
                return FileType.MD;
            case "application/msword":
                return FileType.DOC;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return FileType.DOCX;
            case "application/vnd.ms-htmlhelp":
                return FileType.CHM;
            case "application/vnd.ms-word.document.macroenabled.12":
                return FileType.DOCM;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.template":
                return FileType.DOTX;
            case "application/vnd.ms-word.template.macroenabled.12":
                return FileType.DOTM;
            case "application/rtf":
                return FileType.RTF;
            // Plain text and bare RFC 822 header blocks both become TXT, while a full
            // "message/rfc822" above becomes EML.
            case "text/plain":
                return FileType.TXT;
            case "text/rfc822-headers":
                return FileType.TXT;
            case "application/vnd.oasis.opendocument.text":
                return FileType.ODT;
            case "application/vnd.oasis.opendocument.text-template":
                return FileType.OTT;
            // Both vCard spellings give VCF through separate returns rather than stacked labels;
            // the effect is the same.
            case "text/x-vcard":
                return FileType.VCF;
			case "text/vcard":
				return FileType.VCF;
		}
        // Reached by every value with no matching label, so UNKNOWN is the only non-exception
        // result for unlisted input.
        return FileType.UNKNOWN;
    }
}
