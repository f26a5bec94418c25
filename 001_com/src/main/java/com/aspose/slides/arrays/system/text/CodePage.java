/*
 * Defines a fixed table of text encodings as instances of an EnumBase subclass, each holding a
 * numeric codePage, a second number stored as windowsCodePage, six name strings and five boolean
 * flags. All instances are created once during class initialization and collected in the VALUES
 * array, and the static helpers read that array through values(). There are two lookups: fromName
 * passes the CodePage class and a name string to EnumBase.valueOf, and fromCodePage scans for a
 * matching codePage number. toInfo and getAllInfos turn constants into CodePageInfo objects built
 * from the codePage number alone. Only the private constructor writes instance state.
 */
package com.aspose.slides.arrays.system.text;

import java.util.ArrayList;
import java.util.List;

import com.aspose.slides.common.common.system.system.system.lang.common.EnumBase;

/**
 * Enumeration of code pages with their names and browser/mail capability flags.
 */
public final class CodePage extends EnumBase<CodePage> {
	/**
	 * Constructor arguments run in this order: constant name, ordinal, codePage, windowsCodePage,
	 * then webName, headerName, displayName, bodyName, mailName, shortName, then browserDisplay,
	 * browserSave, mailDisplay, mailSave, singleByte. Here codePage 37 pairs with windowsCodePage
	 * 1252, all four browser/mail flags are false and singleByte is true. Ordinals rise by one per
	 * line from 0, and the name string repeats the field name.
	 */
	public static final CodePage IBM037 = new CodePage("IBM037", 0, 37, 1252, "IBM037", "IBM037", "IBM EBCDIC (US-Canada)", "IBM037", "IBM037", "IBM037", false, false, false, false, true);
	public static final CodePage IBM437 = new CodePage("IBM437", 1, 437, 1252, "IBM437", "IBM437", "OEM United States", "IBM437", "IBM437", "IBM437", false, false, false, false, true);
	public static final CodePage IBM500 = new CodePage("IBM500", 2, 500, 1252, "IBM500", "IBM500", "IBM EBCDIC (International)", "IBM500", "IBM500", "IBM500", false, false, false, false, true);
	public static final CodePage ASMO_708 = new CodePage("ASMO_708", 3, 708, 1256, "ASMO-708", "ASMO-708", "Arabic (ASMO 708)", "ASMO-708", "ASMO-708", "ASMO-708", true, true, false, false, true);
	/**
	 * The webName here is the literal "----". Several entries use it, for example X_MAC_JAPANESE,
	 * X_CP20001 and the X_ISCII_* group, while their other name fields hold real labels. Nothing
	 * in this class treats that value specially, so getWebName returns it as it stands.
	 */
	public static final CodePage DOS_720 = new CodePage("DOS_720", 4, 720, 1256, "----", "DOS-720", "Arabic (DOS)", "DOS-720", "DOS-720", "DOS-720", true, true, false, false, true);
	public static final CodePage IBM737 = new CodePage("IBM737", 5, 737, 1253, "ibm737", "ibm737", "Greek (DOS)", "ibm737", "ibm737", "ibm737", false, false, false, false, true);
	public static final CodePage IBM775 = new CodePage("IBM775", 6, 775, 1257, "ibm775", "ibm775", "Baltic (DOS)", "ibm775", "ibm775", "ibm775", false, false, false, false, true);
	public static final CodePage IBM850 = new CodePage("IBM850", 7, 850, 1252, "ibm850", "ibm850", "Western European (DOS)", "ibm850", "ibm850", "ibm850", false, false, false, false, true);
	public static final CodePage IBM852 = new CodePage("IBM852", 8, 852, 1250, "ibm852", "ibm852", "Central European (DOS)", "ibm852", "ibm852", "ibm852", true, true, false, false, true);
	public static final CodePage IBM855 = new CodePage("IBM855", 9, 855, 1252, "IBM855", "IBM855", "OEM Cyrillic", "IBM855", "IBM855", "IBM855", false, false, false, false, true);
	public static final CodePage IBM857 = new CodePage("IBM857", 10, 857, 1254, "ibm857", "ibm857", "Turkish (DOS)", "ibm857", "ibm857", "ibm857", false, false, false, false, true);
	public static final CodePage IBM00858 = new CodePage("IBM00858", 11, 858, 1252, "IBM00858", "IBM00858", "OEM Multilingual Latin I", "IBM00858", "IBM00858", "IBM00858", false, false, false, false, true);
	public static final CodePage IBM860 = new CodePage("IBM860", 12, 860, 1252, "IBM860", "IBM860", "Portuguese (DOS)", "IBM860", "IBM860", "IBM860", false, false, false, false, true);
	public static final CodePage IBM861 = new CodePage("IBM861", 13, 861, 1252, "ibm861", "ibm861", "Icelandic (DOS)", "ibm861", "ibm861", "ibm861", false, false, false, false, true);
	public static final CodePage DOS_862 = new CodePage("DOS_862", 14, 862, 1255, "IBM862", "DOS-862", "Hebrew (DOS)", "DOS-862", "DOS-862", "DOS-862", true, true, false, false, true);
	public static final CodePage IBM863 = new CodePage("IBM863", 15, 863, 1252, "IBM863", "IBM863", "French Canadian (DOS)", "IBM863", "IBM863", "IBM863", false, false, false, false, true);
	public static final CodePage IBM864 = new CodePage("IBM864", 16, 864, 1256, "IBM864", "IBM864", "Arabic (864)", "IBM864", "IBM864", "IBM864", false, false, false, false, true);
	public static final CodePage IBM865 = new CodePage("IBM865", 17, 865, 1252, "IBM865", "IBM865", "Nordic (DOS)", "IBM865", "IBM865", "IBM865", false, false, false, false, true);
	public static final CodePage IBM866 = new CodePage("IBM866", 18, 866, 1251, "cp866", "cp866", "Cyrillic (DOS)", "cp866", "cp866", "cp866", true, true, false, false, true);
	public static final CodePage IBM869 = new CodePage("IBM869", 19, 869, 1253, "ibm869", "ibm869", "Greek, Modern (DOS)", "ibm869", "ibm869", "ibm869", false, false, false, false, true);
	public static final CodePage IBM870 = new CodePage("IBM870", 20, 870, 1250, "IBM870", "IBM870", "IBM EBCDIC (Multilingual Latin-2)", "IBM870", "IBM870", "IBM870", false, false, false, false, true);
	public static final CodePage WINDOWS_874 = new CodePage("WINDOWS_874", 21, 874, 874, "windows-874", "windows-874", "Thai (Windows)", "windows-874", "windows-874", "windows-874", true, true, true, true, true);
	public static final CodePage CP875 = new CodePage("CP875", 22, 875, 1253, "cp875", "cp875", "IBM EBCDIC (Greek Modern)", "cp875", "cp875", "cp875", false, false, false, false, true);
	/**
	 * The name fields do not all agree for code page 932. webName is "Windows-31J", headerName and
	 * shortName are "shift_jis", and bodyName and mailName are "iso-2022-jp", so callers must pick
	 * the getter that fits where the name is written. singleByte is false, as it is for GB2312,
	 * KS_C_5601_1987 and BIG5 below.
	 */
	public static final CodePage SHIFT_JIS = new CodePage("SHIFT_JIS", 23, 932, 932, "Windows-31J", "shift_jis", "Japanese (Shift-JIS)", "iso-2022-jp", "iso-2022-jp", "shift_jis", true, true, true, true, false);
	public static final CodePage GB2312 = new CodePage("GB2312", 24, 936, 936, "x-mswin-936", "gb2312", "Chinese Simplified (GB2312)", "gb2312", "gb2312", "gb2312", true, true, true, true, false);
	public static final CodePage KS_C_5601_1987 = new CodePage("KS_C_5601_1987", 25, 949, 949, "ks_c_5601-1987", "ks_c_5601-1987", "Korean", "ks_c_5601-1987", "ks_c_5601-1987", "ks_c_5601-1987", true, true, true, true, false);
	public static final CodePage BIG5 = new CodePage("BIG5", 26, 950, 950, "big5", "big5", "Chinese Traditional (Big5)", "big5", "big5", "big5", true, true, true, true, false);
	public static final CodePage IBM1026 = new CodePage("IBM1026", 27, 1026, 1254, "IBM1026", "IBM1026", "IBM EBCDIC (Turkish Latin-5)", "IBM1026", "IBM1026", "IBM1026", false, false, false, false, true);
	public static final CodePage IBM01047 = new CodePage("IBM01047", 28, 1047, 1252, "IBM1047", "IBM01047", "IBM Latin-1", "IBM01047", "IBM01047", "IBM01047", false, false, false, false, true);
	public static final CodePage IBM01140 = new CodePage("IBM01140", 29, 1140, 1252, "IBM01140", "IBM01140", "IBM EBCDIC (US-Canada-Euro)", "IBM01140", "IBM01140", "IBM01140", false, false, false, false, true);
	public static final CodePage IBM01141 = new CodePage("IBM01141", 30, 1141, 1252, "IBM01141", "IBM01141", "IBM EBCDIC (Germany-Euro)", "IBM01141", "IBM01141", "IBM01141", false, false, false, false, true);
	public static final CodePage IBM01142 = new CodePage("IBM01142", 31, 1142, 1252, "IBM01142", "IBM01142", "IBM EBCDIC (Denmark-Norway-Euro)", "IBM01142", "IBM01142", "IBM01142", false, false, false, false, true);
	public static final CodePage IBM01143 = new CodePage("IBM01143", 32, 1143, 1252, "IBM01143", "IBM01143", "IBM EBCDIC (Finland-Sweden-Euro)", "IBM01143", "IBM01143", "IBM01143", false, false, false, false, true);
	public static final CodePage IBM01144 = new CodePage("IBM01144", 33, 1144, 1252, "IBM01144", "IBM01144", "IBM EBCDIC (Italy-Euro)", "IBM01144", "IBM01144", "IBM01144", false, false, false, false, true);
	public static final CodePage IBM01145 = new CodePage("IBM01145", 34, 1145, 1252, "IBM01145", "IBM01145", "IBM EBCDIC (Spain-Euro)", "IBM01145", "IBM01145", "IBM01145", false, false, false, false, true);
	public static final CodePage IBM01146 = new CodePage("IBM01146", 35, 1146, 1252, "IBM01146", "IBM01146", "IBM EBCDIC (UK-Euro)", "IBM01146", "IBM01146", "IBM01146", false, false, false, false, true);
	public static final CodePage IBM01147 = new CodePage("IBM01147", 36, 1147, 1252, "IBM01147", "IBM01147", "IBM EBCDIC (France-Euro)", "IBM01147", "IBM01147", "IBM01147", false, false, false, false, true);
	public static final CodePage IBM01148 = new CodePage("IBM01148", 37, 1148, 1252, "IBM01148", "IBM01148", "IBM EBCDIC (International-Euro)", "IBM01148", "IBM01148", "IBM01148", false, false, false, false, true);
	public static final CodePage IBM01149 = new CodePage("IBM01149", 38, 1149, 1252, "IBM01149", "IBM01149", "IBM EBCDIC (Icelandic-Euro)", "IBM01149", "IBM01149", "IBM01149", false, false, false, false, true);
	/**
	 * codePage and windowsCodePage are both 1200, and among the four browser/mail flags only
	 * browserSave is true. UTF_16BE on the next line has codePage 1201 but also windowsCodePage
	 * 1200, so windowsCodePage repeats across constants and cannot identify a single entry.
	 */
	public static final CodePage UTF_16LE = new CodePage("UTF_16LE", 39, 1200, 1200, "utf-16LE", "utf-16", "Unicode", "utf-16", "utf-16", "utf-16", false, true, false, false, false);
	public static final CodePage UTF_16BE = new CodePage("UTF_16BE", 40, 1201, 1200, "UTF-16BE", "unicodeFFFE", "Unicode (Big-Endian)", "unicodeFFFE", "unicodeFFFE", "unicodeFFFE", false, false, false, false, false);
	/**
	 * For each WINDOWS_125x entry, codePage and windowsCodePage are the same number and all five
	 * flags are true. In some of them bodyName differs from webName: 1250 gives bodyName
	 * "iso-8859-2" and 1251 gives "koi8-r".
	 */
	public static final CodePage WINDOWS_1250 = new CodePage("WINDOWS_1250", 41, 1250, 1250, "windows-1250", "windows-1250", "Central European (Windows)", "iso-8859-2", "windows-1250", "windows-1250", true, true, true, true, true);
	public static final CodePage WINDOWS_1251 = new CodePage("WINDOWS_1251", 42, 1251, 1251, "windows-1251", "windows-1251", "Cyrillic (Windows)", "koi8-r", "windows-1251", "windows-1251", true, true, true, true, true);
	public static final CodePage WINDOWS_1252 = new CodePage("WINDOWS_1252", 43, 1252, 1252, "Windows-1252", "Windows-1252", "Western European (Windows)", "iso-8859-1", "Windows-1252", "Windows-1252", true, true, true, true, true);
	public static final CodePage WINDOWS_1253 = new CodePage("WINDOWS_1253", 44, 1253, 1253, "windows-1253", "windows-1253", "Greek (Windows)", "iso-8859-7", "windows-1253", "windows-1253", true, true, true, true, true);
	public static final CodePage WINDOWS_1254 = new CodePage("WINDOWS_1254", 45, 1254, 1254, "windows-1254", "windows-1254", "Turkish (Windows)", "iso-8859-9", "windows-1254", "windows-1254", true, true, true, true, true);
	public static final CodePage WINDOWS_1255 = new CodePage("WINDOWS_1255", 46, 1255, 1255, "windows-1255", "windows-1255", "Hebrew (Windows)", "windows-1255", "windows-1255", "windows-1255", true, true, true, true, true);
	public static final CodePage WINDOWS_1256 = new CodePage("WINDOWS_1256", 47, 1256, 1256, "windows-1256", "windows-1256", "Arabic (Windows)", "windows-1256", "windows-1256", "windows-1256", true, true, true, true, true);
	public static final CodePage WINDOWS_1257 = new CodePage("WINDOWS_1257", 48, 1257, 1257, "windows-1257", "windows-1257", "Baltic (Windows)", "windows-1257", "windows-1257", "windows-1257", true, true, true, true, true);
	public static final CodePage WINDOWS_1258 = new CodePage("WINDOWS_1258", 49, 1258, 1258, "windows-1258", "windows-1258", "Vietnamese (Windows)", "windows-1258", "windows-1258", "windows-1258", true, true, true, true, true);
	/**
	 * codePage 1361 maps to windowsCodePage 949, the same as KS_C_5601_1987. All five flags are
	 * false here, including singleByte.
	 */
	public static final CodePage JOHAB = new CodePage("JOHAB", 50, 1361, 949, "Johab", "Johab", "Korean (Johab)", "Johab", "Johab", "Johab", false, false, false, false, false);
	public static final CodePage X_MAC_ROMAN = new CodePage("X_MAC_ROMAN", 51, 10000, 1252, "x-MacRoman", "macintosh", "Western European (Mac)", "macintosh", "macintosh", "macintosh", false, false, false, false, true);
	public static final CodePage X_MAC_JAPANESE = new CodePage("X_MAC_JAPANESE", 52, 10001, 932, "----", "x-mac-japanese", "Japanese (Mac)", "x-mac-japanese", "x-mac-japanese", "x-mac-japanese", false, false, false, false, false);
	public static final CodePage X_MAC_CHINESETRAD = new CodePage("X_MAC_CHINESETRAD", 53, 10002, 950, "----", "x-mac-chinesetrad", "Chinese Traditional (Mac)", "x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", false, false, false, false, false);
	public static final CodePage X_MAC_KOREAN = new CodePage("X_MAC_KOREAN", 54, 10003, 949, "----", "x-mac-korean", "Korean (Mac)", "x-mac-korean", "x-mac-korean", "x-mac-korean", false, false, false, false, false);
	public static final CodePage X_MAC_ARABIC = new CodePage("X_MAC_ARABIC", 55, 10004, 1256, "x-MacArabic", "x-mac-arabic", "Arabic (Mac)", "x-mac-arabic", "x-mac-arabic", "x-mac-arabic", false, false, false, false, true);
	public static final CodePage X_MAC_HEBREW = new CodePage("X_MAC_HEBREW", 56, 10005, 1255, "x-MacHebrew", "x-mac-hebrew", "Hebrew (Mac)", "x-mac-hebrew", "x-mac-hebrew", "x-mac-hebrew", false, false, false, false, true);
	public static final CodePage X_MAC_GREEK = new CodePage("X_MAC_GREEK", 57, 10006, 1253, "x-MacGreek", "x-mac-greek", "Greek (Mac)", "x-mac-greek", "x-mac-greek", "x-mac-greek", false, false, false, false, true);
	public static final CodePage X_MAC_CYRILLIC = new CodePage("X_MAC_CYRILLIC", 58, 10007, 1251, "x-MacCyrillic", "x-mac-cyrillic", "Cyrillic (Mac)", "x-mac-cyrillic", "x-mac-cyrillic", "x-mac-cyrillic", false, false, false, false, true);
	public static final CodePage X_MAC_CHINESESIMP = new CodePage("X_MAC_CHINESESIMP", 59, 10008, 936, "----", "x-mac-chinesesimp", "Chinese Simplified (Mac)", "x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", false, false, false, false, false);
	public static final CodePage X_MAC_ROMANIAN = new CodePage("X_MAC_ROMANIAN", 60, 10010, 1250, "x-MacRomania", "x-mac-romanian", "Romanian (Mac)", "x-mac-romanian", "x-mac-romanian", "x-mac-romanian", false, false, false, false, true);
	public static final CodePage X_MAC_UKRAINIAN = new CodePage("X_MAC_UKRAINIAN", 61, 10017, 1251, "x-MacUkraine", "x-mac-ukrainian", "Ukrainian (Mac)", "x-mac-ukrainian", "x-mac-ukrainian", "x-mac-ukrainian", false, false, false, false, true);
	public static final CodePage X_MAC_THAI = new CodePage("X_MAC_THAI", 62, 10021, 874, "x-MacThai", "x-mac-thai", "Thai (Mac)", "x-mac-thai", "x-mac-thai", "x-mac-thai", false, false, false, false, true);
	public static final CodePage X_MAC_CE = new CodePage("X_MAC_CE", 63, 10029, 1250, "X-MacCentralEurope", "x-mac-ce", "Central European (Mac)", "x-mac-ce", "x-mac-ce", "x-mac-ce", false, false, false, false, true);
	public static final CodePage X_MAC_ICELANDIC = new CodePage("X_MAC_ICELANDIC", 64, 10079, 1252, "x-MacIceland", "x-mac-icelandic", "Icelandic (Mac)", "x-mac-icelandic", "x-mac-icelandic", "x-mac-icelandic", false, false, false, false, true);
	public static final CodePage X_MAC_TURKISH = new CodePage("X_MAC_TURKISH", 65, 10081, 1254, "x-MacTurkish", "x-mac-turkish", "Turkish (Mac)", "x-mac-turkish", "x-mac-turkish", "x-mac-turkish", false, false, false, false, true);
	public static final CodePage X_MAC_CROATIAN = new CodePage("X_MAC_CROATIAN", 66, 10082, 1250, "----", "x-mac-croatian", "Croatian (Mac)", "x-mac-croatian", "x-mac-croatian", "x-mac-croatian", false, false, false, false, true);
	public static final CodePage UTF_32LE = new CodePage("UTF_32LE", 67, 12000, 1200, "utf-32LE", "utf-32", "Unicode (UTF-32)", "utf-32", "utf-32", "utf-32", false, false, false, false, false);
	public static final CodePage UTF_32BE = new CodePage("UTF_32BE", 68, 12001, 1200, "utf-32BE", "utf-32BE", "Unicode (UTF-32 Big-Endian)", "utf-32BE", "utf-32BE", "utf-32BE", false, false, false, false, false);
	public static final CodePage X_CHINESE_CNS = new CodePage("X_CHINESE_CNS", 69, 20000, 950, "x-ISO-2022-CN-CNS", "x-Chinese-CNS", "Chinese Traditional (CNS)", "x-Chinese-CNS", "x-Chinese-CNS", "x-Chinese-CNS", false, false, false, false, false);
	public static final CodePage X_CP20001 = new CodePage("X_CP20001", 70, 20001, 950, "----", "x-cp20001", "TCA Taiwan", "x-cp20001", "x-cp20001", "x-cp20001", false, false, false, false, false);
	public static final CodePage X_CHINESE_ETEN = new CodePage("X_CHINESE_ETEN", 71, 20002, 950, "----", "x-Chinese-Eten", "Chinese Traditional (Eten)", "x-Chinese-Eten", "x-Chinese-Eten", "x-Chinese-Eten", false, false, false, false, false);
	public static final CodePage X_CP20003 = new CodePage("X_CP20003", 72, 20003, 950, "----", "x-cp20003", "IBM5550 Taiwan", "x-cp20003", "x-cp20003", "x-cp20003", false, false, false, false, false);
	public static final CodePage X_CP20004 = new CodePage("X_CP20004", 73, 20004, 950, "----", "x-cp20004", "TeleText Taiwan", "x-cp20004", "x-cp20004", "x-cp20004", false, false, false, false, false);
	public static final CodePage X_CP20005 = new CodePage("X_CP20005", 74, 20005, 950, "----", "x-cp20005", "Wang Taiwan", "x-cp20005", "x-cp20005", "x-cp20005", false, false, false, false, false);
	public static final CodePage X_IA5 = new CodePage("X_IA5", 75, 20105, 1252, "----", "x-IA5", "Western European (IA5)", "x-IA5", "x-IA5", "x-IA5", false, false, false, false, true);
	public static final CodePage X_IA5_GERMAN = new CodePage("X_IA5_GERMAN", 76, 20106, 1252, "----", "x-IA5-German", "German (IA5)", "x-IA5-German", "x-IA5-German", "x-IA5-German", false, false, false, false, true);
	public static final CodePage X_IA5_SWEDISH = new CodePage("X_IA5_SWEDISH", 77, 20107, 1252, "----", "x-IA5-Swedish", "Swedish (IA5)", "x-IA5-Swedish", "x-IA5-Swedish", "x-IA5-Swedish", false, false, false, false, true);
	public static final CodePage X_IA5_NORWEGIAN = new CodePage("X_IA5_NORWEGIAN", 78, 20108, 1252, "----", "x-IA5-Norwegian", "Norwegian (IA5)", "x-IA5-Norwegian", "x-IA5-Norwegian", "x-IA5-Norwegian", false, false, false, false, true);
	/**
	 * The flags are set independently of each other. Here both browser flags are false, both mail
	 * flags are true, and singleByte is true.
	 */
	public static final CodePage US_ASCII = new CodePage("US_ASCII", 79, 20127, 1252, "us-ascii", "us-ascii", "US-ASCII", "us-ascii", "us-ascii", "us-ascii", false, false, true, true, true);
	public static final CodePage X_CP20261 = new CodePage("X_CP20261", 80, 20261, 1252, "----", "x-cp20261", "T.61", "x-cp20261", "x-cp20261", "x-cp20261", false, false, false, false, false);
	public static final CodePage X_CP20269 = new CodePage("X_CP20269", 81, 20269, 1252, "----", "x-cp20269", "ISO-6937", "x-cp20269", "x-cp20269", "x-cp20269", false, false, false, false, true);
	public static final CodePage IBM273 = new CodePage("IBM273", 82, 20273, 1252, "IBM273", "IBM273", "IBM EBCDIC (Germany)", "IBM273", "IBM273", "IBM273", false, false, false, false, true);
	public static final CodePage IBM277 = new CodePage("IBM277", 83, 20277, 1252, "IBM277", "IBM277", "IBM EBCDIC (Denmark-Norway)", "IBM277", "IBM277", "IBM277", false, false, false, false, true);
	public static final CodePage IBM278 = new CodePage("IBM278", 84, 20278, 1252, "IBM278", "IBM278", "IBM EBCDIC (Finland-Sweden)", "IBM278", "IBM278", "IBM278", false, false, false, false, true);
	public static final CodePage IBM280 = new CodePage("IBM280", 85, 20280, 1252, "IBM280", "IBM280", "IBM EBCDIC (Italy)", "IBM280", "IBM280", "IBM280", false, false, false, false, true);
	public static final CodePage IBM284 = new CodePage("IBM284", 86, 20284, 1252, "IBM284", "IBM284", "IBM EBCDIC (Spain)", "IBM284", "IBM284", "IBM284", false, false, false, false, true);
	public static final CodePage IBM285 = new CodePage("IBM285", 87, 20285, 1252, "IBM285", "IBM285", "IBM EBCDIC (UK)", "IBM285", "IBM285", "IBM285", false, false, false, false, true);
	public static final CodePage IBM290 = new CodePage("IBM290", 88, 20290, 932, "----", "IBM290", "IBM EBCDIC (Japanese katakana)", "IBM290", "IBM290", "IBM290", false, false, false, false, true);
	public static final CodePage IBM297 = new CodePage("IBM297", 89, 20297, 1252, "IBM297", "IBM297", "IBM EBCDIC (France)", "IBM297", "IBM297", "IBM297", false, false, false, false, true);
	public static final CodePage IBM420 = new CodePage("IBM420", 90, 20420, 1256, "IBM420", "IBM420", "IBM EBCDIC (Arabic)", "IBM420", "IBM420", "IBM420", false, false, false, false, true);
	public static final CodePage IBM423 = new CodePage("IBM423", 91, 20423, 1253, "----", "IBM423", "IBM EBCDIC (Greek)", "IBM423", "IBM423", "IBM423", false, false, false, false, true);
	public static final CodePage IBM424 = new CodePage("IBM424", 92, 20424, 1255, "IBM424", "IBM424", "IBM EBCDIC (Hebrew)", "IBM424", "IBM424", "IBM424", false, false, false, false, true);
	public static final CodePage X_EBCDIC_KOREANEXTENDED = new CodePage("X_EBCDIC_KOREANEXTENDED", 93, 20833, 949, "----", "x-EBCDIC-KoreanExtended", "IBM EBCDIC (Korean Extended)", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", false, false, false, false, true);
	public static final CodePage IBM_THAI = new CodePage("IBM_THAI", 94, 20838, 874, "IBM-Thai", "IBM-Thai", "IBM EBCDIC (Thai)", "IBM-Thai", "IBM-Thai", "IBM-Thai", false, false, false, false, true);
	public static final CodePage KOI8_R = new CodePage("KOI8_R", 95, 20866, 1251, "koi8-r", "koi8-r", "Cyrillic (KOI8-R)", "koi8-r", "koi8-r", "koi8-r", true, true, true, true, true);
	public static final CodePage IBM871 = new CodePage("IBM871", 96, 20871, 1252, "IBM871", "IBM871", "IBM EBCDIC (Icelandic)", "IBM871", "IBM871", "IBM871", false, false, false, false, true);
	public static final CodePage IBM880 = new CodePage("IBM880", 97, 20880, 1251, "----", "IBM880", "IBM EBCDIC (Cyrillic Russian)", "IBM880", "IBM880", "IBM880", false, false, false, false, true);
	public static final CodePage IBM905 = new CodePage("IBM905", 98, 20905, 1254, "----", "IBM905", "IBM EBCDIC (Turkish)", "IBM905", "IBM905", "IBM905", false, false, false, false, true);
	public static final CodePage IBM00924 = new CodePage("IBM00924", 99, 20924, 1252, "----", "IBM00924", "IBM Latin-1", "IBM00924", "IBM00924", "IBM00924", false, false, false, false, true);
	public static final CodePage JIS_X0212_1990 = new CodePage("JIS_X0212_1990", 100, 20932, 932, "EUC-JP", "EUC-JP", "Japanese (JIS 0208-1990 and 0212-1990)", "EUC-JP", "EUC-JP", "EUC-JP", false, false, false, false, false);
	public static final CodePage X_CP20936 = new CodePage("X_CP20936", 101, 20936, 936, "----", "x-cp20936", "Chinese Simplified (GB2312-80)", "x-cp20936", "x-cp20936", "x-cp20936", false, false, false, false, false);
	public static final CodePage X_CP20949 = new CodePage("X_CP20949", 102, 20949, 949, "----", "x-cp20949", "Korean Wansung", "x-cp20949", "x-cp20949", "x-cp20949", false, false, false, false, false);
	public static final CodePage CP1025 = new CodePage("CP1025", 103, 21025, 1251, "cp1025", "cp1025", "IBM EBCDIC (Cyrillic Serbian-Bulgarian)", "cp1025", "cp1025", "cp1025", false, false, false, false, true);
	public static final CodePage KOI8_U = new CodePage("KOI8_U", 104, 21866, 1251, "koi8-u", "koi8-u", "Cyrillic (KOI8-U)", "koi8-u", "koi8-u", "koi8-u", true, true, true, true, true);
	public static final CodePage ISO_8859_1 = new CodePage("ISO_8859_1", 105, 28591, 1252, "iso-8859-1", "iso-8859-1", "Western European (ISO)", "iso-8859-1", "iso-8859-1", "iso-8859-1", true, true, true, true, true);
	public static final CodePage ISO_8859_2 = new CodePage("ISO_8859_2", 106, 28592, 1250, "iso-8859-2", "iso-8859-2", "Central European (ISO)", "iso-8859-2", "iso-8859-2", "iso-8859-2", true, true, true, true, true);
	public static final CodePage ISO_8859_3 = new CodePage("ISO_8859_3", 107, 28593, 1254, "iso-8859-3", "iso-8859-3", "Latin 3 (ISO)", "iso-8859-3", "iso-8859-3", "iso-8859-3", false, false, true, true, true);
	public static final CodePage ISO_8859_4 = new CodePage("ISO_8859_4", 108, 28594, 1257, "iso-8859-4", "iso-8859-4", "Baltic (ISO)", "iso-8859-4", "iso-8859-4", "iso-8859-4", true, true, true, true, true);
	public static final CodePage ISO_8859_5 = new CodePage("ISO_8859_5", 109, 28595, 1251, "iso-8859-5", "iso-8859-5", "Cyrillic (ISO)", "iso-8859-5", "iso-8859-5", "iso-8859-5", true, true, true, true, true);
	public static final CodePage ISO_8859_6 = new CodePage("ISO_8859_6", 110, 28596, 1256, "iso-8859-6", "iso-8859-6", "Arabic (ISO)", "iso-8859-6", "iso-8859-6", "iso-8859-6", true, true, true, true, true);
	public static final CodePage ISO_8859_7 = new CodePage("ISO_8859_7", 111, 28597, 1253, "iso-8859-7", "iso-8859-7", "Greek (ISO)", "iso-8859-7", "iso-8859-7", "iso-8859-7", true, true, true, true, true);
	public static final CodePage ISO_8859_8 = new CodePage("ISO_8859_8", 112, 28598, 1255, "iso-8859-8", "iso-8859-8", "Hebrew (ISO-Visual)", "iso-8859-8", "iso-8859-8", "iso-8859-8", true, true, false, false, true);
	public static final CodePage ISO_8859_9 = new CodePage("ISO_8859_9", 113, 28599, 1254, "iso-8859-9", "iso-8859-9", "Turkish (ISO)", "iso-8859-9", "iso-8859-9", "iso-8859-9", true, true, true, true, true);
	public static final CodePage ISO_8859_13 = new CodePage("ISO_8859_13", 114, 28603, 1257, "iso-8859-13", "iso-8859-13", "Estonian (ISO)", "iso-8859-13", "iso-8859-13", "iso-8859-13", false, false, true, true, true);
	public static final CodePage ISO_8859_15 = new CodePage("ISO_8859_15", 115, 28605, 1252, "iso-8859-15", "iso-8859-15", "Latin 9 (ISO)", "iso-8859-15", "iso-8859-15", "iso-8859-15", false, true, true, true, true);
	public static final CodePage X_EUROPA = new CodePage("X_EUROPA", 116, 29001, 1252, "----", "x-Europa", "Europa", "x-Europa", "x-Europa", "x-Europa", false, false, false, false, true);
	public static final CodePage ISO_8859_8_I = new CodePage("ISO_8859_8_I", 117, 38598, 1255, "----", "iso-8859-8-i", "Hebrew (ISO-Logical)", "iso-8859-8-i", "iso-8859-8-i", "iso-8859-8-i", true, true, true, true, true);
	/**
	 * headerName "iso-2022-jp" is also used by ISO_2022_JP two lines below, and SHIFT_JIS uses the
	 * same string for bodyName and mailName, so a given name string can belong to more than one
	 * constant.
	 */
	public static final CodePage X_WINDOWS_50220 = new CodePage("X_WINDOWS_50220", 118, 50220, 932, "x-windows-50220", "iso-2022-jp", "Japanese (JIS)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, true, true, false);
	public static final CodePage X_WINDOWS_50221 = new CodePage("X_WINDOWS_50221", 119, 50221, 932, "x-windows-50221", "csISO2022JP", "Japanese (JIS-Allow 1 byte Kana)", "iso-2022-jp", "iso-2022-jp", "csISO2022JP", false, true, true, true, false);
	public static final CodePage ISO_2022_JP = new CodePage("ISO_2022_JP", 120, 50222, 932, "iso-2022-jp", "iso-2022-jp", "Japanese (JIS-Allow 1 byte Kana - SO/SI)", "iso-2022-jp", "iso-2022-jp", "iso-2022-jp", false, false, false, false, false);
	/**
	 * mailName is "euc-kr" while the other four name fields are "iso-2022-kr". mailDisplay is true
	 * but mailSave is false.
	 */
	public static final CodePage ISO_2022_KR = new CodePage("ISO_2022_KR", 121, 50225, 949, "iso-2022-kr", "iso-2022-kr", "Korean (ISO)", "iso-2022-kr", "euc-kr", "iso-2022-kr", false, false, true, false, false);
	public static final CodePage X_CP50227 = new CodePage("X_CP50227", 122, 50227, 936, "----", "x-cp50227", "Chinese Simplified (ISO-2022)", "x-cp50227", "x-cp50227", "x-cp50227", false, false, false, false, false);
	public static final CodePage EUC_JP = new CodePage("EUC_JP", 123, 51932, 932, "euc-jp", "euc-jp", "Japanese (EUC)", "euc-jp", "euc-jp", "euc-jp", true, true, true, true, false);
	public static final CodePage EUC_CN = new CodePage("EUC_CN", 124, 51936, 936, "EUC-CN", "EUC-CN", "Chinese Simplified (EUC)", "EUC-CN", "EUC-CN", "EUC-CN", false, false, false, false, false);
	public static final CodePage EUC_KR = new CodePage("EUC_KR", 125, 51949, 949, "euc-kr", "euc-kr", "Korean (EUC)", "euc-kr", "euc-kr", "euc-kr", false, false, true, true, false);
	public static final CodePage HZ_GB_2312 = new CodePage("HZ_GB_2312", 126, 52936, 936, "----", "hz-gb-2312", "Chinese Simplified (HZ)", "hz-gb-2312", "hz-gb-2312", "hz-gb-2312", true, true, true, true, false);
	public static final CodePage GB18030 = new CodePage("GB18030", 127, 54936, 936, "GB18030", "GB18030", "Chinese Simplified (GB18030)", "GB18030", "GB18030", "GB18030", true, true, true, true, false);
	/**
	 * In the X_ISCII_* block, windowsCodePage equals codePage, running from 57002 through 57011.
	 * The webName is "----" in each of these entries.
	 */
	public static final CodePage X_ISCII_DE = new CodePage("X_ISCII_DE", 128, 57002, 57002, "----", "x-iscii-de", "ISCII Devanagari", "x-iscii-de", "x-iscii-de", "x-iscii-de", false, false, false, false, false);
	public static final CodePage X_ISCII_BE = new CodePage("X_ISCII_BE", 129, 57003, 57003, "----", "x-iscii-be", "ISCII Bengali", "x-iscii-be", "x-iscii-be", "x-iscii-be", false, false, false, false, false);
	public static final CodePage X_ISCII_TA = new CodePage("X_ISCII_TA", 130, 57004, 57004, "----", "x-iscii-ta", "ISCII Tamil", "x-iscii-ta", "x-iscii-ta", "x-iscii-ta", false, false, false, false, false);
	public static final CodePage X_ISCII_TE = new CodePage("X_ISCII_TE", 131, 57005, 57005, "----", "x-iscii-te", "ISCII Telugu", "x-iscii-te", "x-iscii-te", "x-iscii-te", false, false, false, false, false);
	public static final CodePage X_ISCII_AS = new CodePage("X_ISCII_AS", 132, 57006, 57006, "----", "x-iscii-as", "ISCII Assamese", "x-iscii-as", "x-iscii-as", "x-iscii-as", false, false, false, false, false);
	public static final CodePage X_ISCII_OR = new CodePage("X_ISCII_OR", 133, 57007, 57007, "----", "x-iscii-or", "ISCII Oriya", "x-iscii-or", "x-iscii-or", "x-iscii-or", false, false, false, false, false);
	public static final CodePage X_ISCII_KA = new CodePage("X_ISCII_KA", 134, 57008, 57008, "----", "x-iscii-ka", "ISCII Kannada", "x-iscii-ka", "x-iscii-ka", "x-iscii-ka", false, false, false, false, false);
	public static final CodePage X_ISCII_MA = new CodePage("X_ISCII_MA", 135, 57009, 57009, "----", "x-iscii-ma", "ISCII Malayalam", "x-iscii-ma", "x-iscii-ma", "x-iscii-ma", false, false, false, false, false);
	public static final CodePage X_ISCII_GU = new CodePage("X_ISCII_GU", 136, 57010, 57010, "----", "x-iscii-gu", "ISCII Gujarati", "x-iscii-gu", "x-iscii-gu", "x-iscii-gu", false, false, false, false, false);
	public static final CodePage X_ISCII_PA = new CodePage("X_ISCII_PA", 137, 57011, 57011, "----", "x-iscii-pa", "ISCII Punjabi", "x-iscii-pa", "x-iscii-pa", "x-iscii-pa", false, false, false, false, false);
	public static final CodePage UTF_7 = new CodePage("UTF_7", 138, 65000, 1200, "utf-7", "utf-7", "Unicode (UTF-7)", "utf-7", "utf-7", "utf-7", false, false, true, true, false);
	/**
	 * UTF_8 is the last constant, with ordinal 139, which gives 140 constants in all. Static
	 * initializers run in source order, so a new constant must be declared above VALUES, appended
	 * to its list and given the next ordinal. A constant declared below VALUES would still be null
	 * when the array is built.
	 */
	public static final CodePage UTF_8 = new CodePage("UTF_8", 139, 65001, 1200, "utf-8", "utf-8", "Unicode (UTF-8)", "utf-8", "utf-8", "utf-8", true, true, true, true, false);
	/**
	 * Only the private constructor writes the instance fields below, and no shown method changes
	 * them later, so each constant's data is fixed once the class is initialized. fromCodePage
	 * matches this number and toInfo passes it to CodePageInfo. No two constants share a codePage
	 * value.
	 */
	private int codePage;
	/**
	 * This value can differ from codePage (IBM037 holds 37 and 1252) and repeats across many
	 * constants, for example 1252 for most IBM EBCDIC entries.
	 */
	private int windowsCodePage;
	/**
	 * Set from the constructor's first string argument; it can be the literal "----".
	 */
	private String webName;
	private String headerName;
	private String displayName;
	private String bodyName;
	private String mailName;
	private String shortName;
	/**
	 * The four browser/mail flags are stored in constructor order (browserDisplay, browserSave,
	 * mailDisplay, mailSave) and nothing in this class keeps them consistent with one another.
	 */
	private boolean browserDisplay;
	private boolean browserSave;
	private boolean mailDisplay;
	private boolean mailSave;
	/**
	 * Taken from the last constructor argument; false for every UTF_* entry and for entries such
	 * as SHIFT_JIS and EUC_JP.
	 */
	private boolean singleByte;
	/**
	 * Lists the constants in the order they are declared, which is also the order of their
	 * ordinals, so index 43 is WINDOWS_1252 with ordinal 43. The array stays private and is handed
	 * out only as a copy through values(). The order here sets the order used by fromCodePage's
	 * scan and by getAllInfos' output.
	 */
	private static final CodePage[] VALUES = {IBM037, IBM437, IBM500, ASMO_708, DOS_720, IBM737, IBM775, IBM850, IBM852, IBM855,
			IBM857, IBM00858, IBM860, IBM861, DOS_862, IBM863, IBM864, IBM865, IBM866, IBM869, IBM870, WINDOWS_874, CP875,
			SHIFT_JIS, GB2312, KS_C_5601_1987, BIG5, IBM1026, IBM01047, IBM01140, IBM01141, IBM01142, IBM01143, IBM01144,
			IBM01145, IBM01146, IBM01147, IBM01148, IBM01149, UTF_16LE, UTF_16BE, WINDOWS_1250, WINDOWS_1251, WINDOWS_1252,
			WINDOWS_1253, WINDOWS_1254, WINDOWS_1255, WINDOWS_1256, WINDOWS_1257, WINDOWS_1258, JOHAB, X_MAC_ROMAN,
			X_MAC_JAPANESE, X_MAC_CHINESETRAD, X_MAC_KOREAN, X_MAC_ARABIC, X_MAC_HEBREW, X_MAC_GREEK, X_MAC_CYRILLIC,
			X_MAC_CHINESESIMP, X_MAC_ROMANIAN, X_MAC_UKRAINIAN, X_MAC_THAI, X_MAC_CE, X_MAC_ICELANDIC, X_MAC_TURKISH,
			X_MAC_CROATIAN, UTF_32LE, UTF_32BE, X_CHINESE_CNS, X_CP20001, X_CHINESE_ETEN, X_CP20003, X_CP20004, X_CP20005,
			X_IA5, X_IA5_GERMAN, X_IA5_SWEDISH, X_IA5_NORWEGIAN, US_ASCII, X_CP20261, X_CP20269, IBM273, IBM277, IBM278,
			IBM280, IBM284, IBM285, IBM290, IBM297, IBM420, IBM423, IBM424, X_EBCDIC_KOREANEXTENDED, IBM_THAI, KOI8_R,
			IBM871, IBM880, IBM905, IBM00924, JIS_X0212_1990, X_CP20936, X_CP20949, CP1025, KOI8_U, ISO_8859_1, ISO_8859_2,
			ISO_8859_3, ISO_8859_4, ISO_8859_5, ISO_8859_6, ISO_8859_7, ISO_8859_8, ISO_8859_9, ISO_8859_13, ISO_8859_15,
			X_EUROPA, ISO_8859_8_I, X_WINDOWS_50220, X_WINDOWS_50221, ISO_2022_JP, ISO_2022_KR, X_CP50227, EUC_JP, EUC_CN,
			EUC_KR, HZ_GB_2312, GB18030, X_ISCII_DE, X_ISCII_BE, X_ISCII_TA, X_ISCII_TE, X_ISCII_AS, X_ISCII_OR, X_ISCII_KA,
			X_ISCII_MA, X_ISCII_GU, X_ISCII_PA, UTF_7, UTF_8};
	/**
	 * Caches the Class object that fromName passes to EnumBase.valueOf; it stays null until the
	 * first fromName call. If two threads make that first call at once, both may compute it, and
	 * both store the same Class object.
	 */
	static Class componentType;

	/**
	 * Returns a copy of VALUES, so a caller that writes into the returned array does not change
	 * what later callers, fromCodePage or getAllInfos see. The CodePage objects themselves are
	 * shared, not copied. Each call allocates a new array of 140 elements.
	 */
	public static CodePage[] values() {
		return VALUES.clone();
	}

	/**
	 * Finds a constant by its name string by passing the CodePage class and the name to
	 * EnumBase.valueOf and casting the result. This method adds no checks of its own, so the
	 * handling of an unknown or null name is whatever EnumBase.valueOf does.
	 */
	public static CodePage fromName(String name) {
		Class type;
		if ((type = componentType) == null) {
			// new CodePage[0].getClass().getComponentType() evaluates to CodePage.class. Storing
			// it in componentType means later calls skip building this throwaway array.
			type = new CodePage[0].getClass().getComponentType();
			componentType = type;
		}
		// EnumBase.valueOf is called with the raw Class type, so its result needs an explicit cast
		// back to CodePage.
		return (CodePage) EnumBase.valueOf(type, name);
	}

	/**
	 * Passes name and ordinal to EnumBase and copies every other argument into its field
	 * unchanged, with no validation. Because the constructor is private, the 140 constants above
	 * are the only instances this class creates.
	 */
	private CodePage(String name, int ordinal, int cp, int wincp, String web, String header, String display, String body, String mail, String shorthd, boolean bdisp, boolean bsave, boolean mdisp, boolean msave, boolean single) {
		super(name, ordinal);
		this.codePage = cp;
		this.windowsCodePage = wincp;
		this.webName = web;
		this.headerName = header;
		this.displayName = display;
		this.bodyName = body;
		this.mailName = mail;
		this.shortName = shorthd;
		this.browserDisplay = bdisp;
		this.browserSave = bsave;
		this.mailDisplay = mdisp;
		this.mailSave = msave;
		this.singleByte = single;
	}

	/**
	 * Returns true for every constant; no check is made here against the runtime's charset
	 * support.
	 */
	public boolean isAvailable() {
		return true;
	}

	/**
	 * Returns the same value that fromCodePage compares against, so fromCodePage(x.getCodePage())
	 * gives back x for every constant.
	 */
	public int getCodePage() {
		return this.codePage;
	}

	/**
	 * For example, IBM037 returns 1252 here but 37 from getCodePage, and UTF_8 returns 1200 while
	 * its codePage is 65001.
	 */
	public int getWindowsCodePage() {
		return this.windowsCodePage;
	}

	/**
	 * This can return the literal "----", as it does for DOS_720. For SHIFT_JIS it returns
	 * "Windows-31J" even though the constant's other names read "shift_jis" or "iso-2022-jp".
	 */
	public String getWebName() {
		return this.webName;
	}

	/**
	 * Not unique across constants: ISO_2022_JP and X_WINDOWS_50220 both return "iso-2022-jp".
	 */
	public String getHeaderName() {
		return this.headerName;
	}

	/**
	 * A human-readable label such as "Western European (Windows)". It is not unique either:
	 * IBM01047 and IBM00924 both return "IBM Latin-1".
	 */
	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * For WINDOWS_1252 this returns "iso-8859-1", while that constant's web, header, mail and
	 * short names are all "Windows-1252".
	 */
	public String getBodyName() {
		return this.bodyName;
	}

	/**
	 * For ISO_2022_KR this returns "euc-kr", although its other four names are "iso-2022-kr".
	 */
	public String getMailName() {
		return this.mailName;
	}

	/**
	 * For X_WINDOWS_50221 this returns "csISO2022JP", the same as its headerName, while its body
	 * and mail names are "iso-2022-jp".
	 */
	public String getShortName() {
		return this.shortName;
	}

	/**
	 * ISO_8859_15 returns false here but true from isBrowserSave, so neither browser flag implies
	 * the other.
	 */
	public boolean isBrowserDisplay() {
		return this.browserDisplay;
	}

	/**
	 * UTF_16LE is the one constant whose only true flag among the four browser/mail flags is this
	 * one.
	 */
	public boolean isBrowserSave() {
		return this.browserSave;
	}

	/**
	 * ISO_2022_KR returns true here but false from isMailSave.
	 */
	public boolean isMailDisplay() {
		return this.mailDisplay;
	}

	/**
	 * ISO_8859_8 returns false here and from isMailDisplay, though both of its browser flags are
	 * true.
	 */
	public boolean isMailSave() {
		return this.mailSave;
	}

	/**
	 * Returns true for IBM037 and the WINDOWS_125x group, and false for the UTF_* entries and for
	 * entries such as SHIFT_JIS, BIG5 and GB18030.
	 */
	public boolean isSingleByte() {
		return this.singleByte;
	}

	/**
	 * Builds a new CodePageInfo on every call, so two calls on the same constant give two distinct
	 * objects. The only data passed from this constant is its codePage number.
	 */
	public CodePageInfo toInfo() {
		return new CodePageInfo(this.codePage);
	}

	/**
	 * Returns one CodePageInfo per constant, 140 in all, in VALUES order, and builds them fresh on
	 * every call. The returned array belongs to the caller.
	 */
	public static CodePageInfo[] getAllInfos() {
		List<CodePageInfo> infos = new ArrayList<CodePageInfo>();
		// values() hands the loop a private copy of VALUES, so the iteration cannot be disturbed
		// through an array returned to another caller.
		for (CodePage cp : CodePage.values()) {
			infos.add(cp.toInfo());
		}
		// Passing an empty CodePageInfo[] makes toArray allocate a new array of exactly the list's
		// size with the right element type.
		return infos.toArray(new CodePageInfo[0]);
	}

	/**
	 * Scans VALUES in order, comparing only codePage and never windowsCodePage. So
	 * fromCodePage(1252) returns WINDOWS_1252 at index 43, not IBM037 at index 0, even though
	 * IBM037's windowsCodePage is 1252. Since codePage values are unique, the first match is the
	 * only match. Each call also clones the array through values().
	 */
	public static CodePage fromCodePage(int codePage) {
		for (CodePage cp : CodePage.values()) {
			// Reads the private field directly, which gives the same value that getCodePage
			// returns.
			if (cp.codePage == codePage) {
				return cp;
			}
		}
		// Any number not in the table, such as 0 or 1, ends the scan without a match and returns
		// null, so callers must check the result before using it.
		return null;
	}
}
