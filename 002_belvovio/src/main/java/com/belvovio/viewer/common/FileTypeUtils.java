/*
 * Converts an integer type code into a FileType constant, and turns a FileType into an integer
 * document type. mapFileType is a fixed switch table that lists codes 0 through 187 except 162;
 * any code not listed, including negatives, yields FileType.UNKNOWN. mapToDocumentType does not
 * use that table but hands the constant's extension to DocumentTypeExtensions. The two methods are
 * therefore independent, share no state and need no call order.
 */
package com.belvovio.viewer.common;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.utils.DocumentTypeExtensions;

/**
 * The file type utilities class
 */
public class FileTypeUtils {

    /**
     * Private constructor; the class offers only static methods and keeps no state.
     */
    private FileTypeUtils() {
    }

    /**
     * Maps the file type.
     *
     * @param fileType the file type.
     * @return the file type.
     */
    public static FileType mapFileType(int fileType) {
        // Every listed case returns at once, so no case needs a break; the only fall-through is
        // 101 into 102. The table is many-to-one: 25 and 26 both give HTML, 101 and 102 both give
        // VCF, and 164 and 165 both give HPG. A FileType therefore cannot be turned back into one
        // unique code by inverting this switch.
        switch (fileType) {
            // Example: mapFileType(2) returns DOCX and mapFileType(0) returns DOC. The result is
            // fixed by the case labels, so reordering the constants inside FileType does not
            // change what any code maps to.
            case 0:
                return FileType.DOC;
            case 1:
                return FileType.DOCM;
            case 2:
                return FileType.DOCX;
            case 3:
                return FileType.DOT;
            case 4:
                return FileType.DOTM;
            case 5:
                return FileType.DOTX;
            case 6:
                return FileType.RTF;
            case 7:
                return FileType.TXT;
            case 8:
                return FileType.ODT;
            case 9:
                return FileType.ODS;
            case 10:
                return FileType.OTT;
            case 11:
                return FileType.XLS;
            case 12:
                return FileType.XLSX;
            case 13:
                return FileType.XLSM;
            case 14:
                return FileType.XLSB;
            case 15:
                return FileType.CSV;
            case 16:
                return FileType.EXCEL_2003_XML;
            case 17:
                return FileType.PPT;
            case 18:
                return FileType.PPS;
            case 19:
                return FileType.PPTX;
            case 20:
                return FileType.PPSX;
            case 21:
                return FileType.ODP;
            case 22:
                return FileType.PDF;
            case 23:
                return FileType.XML;
            // 24 gives HTM while 25 gives HTML, so the two spellings stay separate constants; only
            // 26 repeats an earlier result.
            case 24:
                return FileType.HTM;
            case 25:
                return FileType.HTML;
            // Returns the same HTML constant as 25, so a caller holding the result cannot tell
            // whether 25 or 26 was passed in.
            case 26:
                return FileType.HTML;
            case 27:
                return FileType.EPUB;
            case 28:
                return FileType.XPS;
            // 29/30 and 31/32 return distinct constants (TIFF vs TIF, JPEG vs JPG), so each
            // spelling keeps its own FileType and whatever extension that constant reports.
            case 29:
                return FileType.TIFF;
            case 30:
                return FileType.TIF;
            case 31:
                return FileType.JPEG;
            case 32:
                return FileType.JPG;
            case 33:
                return FileType.PNG;
            case 34:
                return FileType.GIF;
            case 35:
                return FileType.BMP;
            case 36:
                return FileType.ICO;
            case 37:
                return FileType.PSD;
            case 38:
                return FileType.TAR;
            case 39:
                return FileType.ZIP;
            case 40:
                return FileType.RAR;
            case 41:
                return FileType.MPT;
            case 42:
                return FileType.MPP;
            case 43:
                return FileType.MSG;
            case 44:
                return FileType.EML;
            case 45:
                return FileType.EMLX;
            case 46:
                return FileType.MHT;
            case 47:
                return FileType.VSD;
            case 48:
                return FileType.VSDX;
            case 49:
                return FileType.VSS;
            case 50:
                return FileType.VST;
            case 51:
                return FileType.VSX;
            case 52:
                return FileType.VTX;
            case 53:
                return FileType.VDW;
            case 54:
                return FileType.VDX;
            case 55:
                return FileType.SVG;
            case 56:
                return FileType.JS;
            case 57:
                return FileType.DXF;
            case 58:
                return FileType.DWG;
            case 59:
                return FileType.DJVU;
            case 60:
                return FileType.WMF;
            case 61:
                return FileType.EMF;
            case 62:
                return FileType.DCM;
            case 63:
                return FileType.OTP;
            case 64:
                return FileType.MOBI;
            case 65:
                return FileType.WEBP;
            case 66:
                return FileType.OTS;
            case 67:
                return FileType.TEX;
            case 68:
                return FileType.DNG;
            case 69:
                return FileType.DGN;
            case 70:
                return FileType.VSSX;
            case 71:
                return FileType.VSTX;
            case 72:
                return FileType.ONE;
            case 73:
                return FileType.VSDM;
            case 74:
                return FileType.VSSM;
            case 75:
                return FileType.VSTM;
            case 76:
                return FileType.DWF;
            case 77:
                return FileType.STL;
            case 78:
                return FileType.IFC;
            case 79:
                return FileType.POTX;
            case 80:
                return FileType.POTM;
            case 81:
                return FileType.PPTM;
            case 82:
                return FileType.PPSM;
            case 83:
                return FileType.XLTX;
            case 84:
                return FileType.XLTM;
            case 85:
                return FileType.JP_2;
            case 86:
                return FileType.ODG;
            case 87:
                return FileType.J2C;
            case 88:
                return FileType.J2K;
            case 89:
                return FileType.JPX;
            case 90:
                return FileType.JPF;
            case 91:
                return FileType.JPM;
            case 92:
                return FileType.PS;
            case 93:
                return FileType.EPS;
            case 94:
                return FileType.PST;
            case 95:
                return FileType.OST;
            case 96:
                return FileType.CGM;
            case 97:
                return FileType.PLT;
            case 98:
                return FileType.IGS;
            case 99:
                return FileType.PCL;
            // Codes 0 to 100 map one-to-one to distinct constants, with 25 and 26 as the only
            // exception.
            case 100:
                return FileType.TSV;
            // 101 has no body and falls through to 102, so both codes return VCF.
            case 101:
            case 102:
                return FileType.VCF;
            case 103:
                return FileType.CDR;
            case 104:
                return FileType.CS;
            case 105:
                return FileType.VB;
            case 106:
                return FileType.CMX;
            case 107:
                return FileType.DIB;
            case 108:
                return FileType.POT;
            case 109:
                return FileType.BZ_2;
            case 110:
                return FileType.XLT;
            case 111:
                return FileType.ASM;
            case 112:
                return FileType.AS;
            case 113:
                return FileType.AS_3;
            case 114:
                return FileType.BAT;
            case 115:
                return FileType.C;
            case 116:
                return FileType.CC;
            case 117:
                return FileType.CMAKE;
            case 118:
                return FileType.CPP;
            case 119:
                return FileType.CSS;
            case 120:
                return FileType.CXX;
            case 121:
                return FileType.DIFF;
            case 122:
                return FileType.ERB;
            case 123:
                return FileType.GROOVY;
            case 124:
                return FileType.H;
            case 125:
                return FileType.HAML;
            case 126:
                return FileType.HH;
            case 127:
                return FileType.JAVA;
            case 128:
                return FileType.JSON;
            case 129:
                return FileType.LESS;
            case 130:
                return FileType.LOG;
            case 131:
                return FileType.M;
            case 132:
                return FileType.MAKE;
            case 133:
                return FileType.MD;
            case 134:
                return FileType.ML;
            case 135:
                return FileType.MM;
            case 136:
                return FileType.PHP;
            case 137:
                return FileType.PL;
            case 138:
                return FileType.PROPERTIES;
            case 139:
                return FileType.PY;
            case 140:
                return FileType.RB;
            case 141:
                return FileType.RST;
            case 142:
                return FileType.SASS;
            case 143:
                return FileType.SCALA;
            case 144:
                return FileType.SCM;
            case 145:
                return FileType.SCRIPT;
            case 146:
                return FileType.SH;
            case 147:
                return FileType.SML;
            case 148:
                return FileType.SQL;
            case 149:
                return FileType.VIM;
            case 150:
                return FileType.YAML;
            case 151:
                return FileType.JPC;
            case 152:
                return FileType.GZIP;
            case 153:
                return FileType.XLAM;
            case 154:
                return FileType.MPX;
            case 155:
                return FileType.OXPS;
            case 156:
                return FileType.FODS;
            case 157:
                return FileType.SXC;
            case 158:
                return FileType.DWT;
            case 159:
                return FileType.OTG;
            case 160:
                return FileType.JLS;
            // No case 162 follows, so mapFileType(162) reaches the default branch and returns
            // UNKNOWN like any unlisted code.
            case 161:
                return FileType.FODP;
            case 163:
                return FileType.CF2;
            // 164 and 165 are separate labels with identical bodies, both returning HPG. Merging
            // them into a fall-through like 101/102 would not change the result.
            case 164:
                return FileType.HPG;
            case 165:
                return FileType.HPG;
            case 166:
                return FileType.OBJ;
            case 167:
                return FileType.FODG;
            case 168:
                return FileType.NSF;
            case 169:
                return FileType.NUMBERS;
            case 170:
                return FileType.SVGZ;
            case 171:
                return FileType.PSB;
            case 172:
                return FileType.DWFX;
            case 173:
                return FileType.EMZ;
            case 174:
                return FileType.WMZ;
            case 175:
                return FileType.CHM;
            case 176:
                return FileType.AI;
            case 177:
                return FileType.MBOX;
            case 178:
                return FileType.TGA;
            case 179:
                return FileType.APNG;
            case 180:
                return FileType.TGZ;
            case 181:
                return FileType.TXZ;
            case 182:
                return FileType.XZ;
            case 183:
                return FileType.SEVEN_ZIP;
            case 184:
                return FileType.PS1;
            case 185:
                return FileType.PSM1;
            case 186:
                return FileType.PSD1;
            // 187 is the highest listed code, so 188 and above return UNKNOWN.
            case 187:
                return FileType.FBX;
            // UNKNOWN is returned only here and never from a numbered case. Receiving it therefore
            // means the code was negative, 162, or above 187.
            default:
                return FileType.UNKNOWN;
        }
    }

    /**
     * Maps FileType to document type.
     *
     * @param fileType the file type.
     * @return the document type.
     */
    public static int mapToDocumentType(FileType fileType) {
        // Goes through the constant's extension rather than the integer codes above, so the
        // returned document type comes from DocumentTypeExtensions alone. A null fileType throws
        // NullPointerException on getExtension before that lookup runs. Two constants that report
        // the same extension yield the same document type.
        return DocumentTypeExtensions.getDocumentType(fileType.getExtension());
    }
}
