/*
 * Wraps a java.util.Locale as a culture object and maps it to and from numeric locale IDs through
 * two static tables: a name-to-ID map and an ID-to-text-data map that register fills during class
 * initialization. A culture built from a Locale or a name finds its ID lazily, by turning its
 * locale back into a dash-separated name and looking that up. A culture built from an ID finds its
 * name by scanning the name map, but keeps the ID it was given. getTextInfo then uses the ID to
 * pick the registered code-page and list-separator data, while date and number formats come
 * straight from the JDK for the locale. Equality and hashing depend on the locale alone.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.locale.Invariant;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A class representing a culture. Similar to the dot.net com.aspose.email.private_.culture.CultureInfo
 * class.  Basicly provide a wrapper for locale.
 *
 */
public class CultureInfo {

	/**
	 * Not final, so callers can swap in another culture. Like userCulture and systemCulture, it is
	 * built from the JVM default locale once, at class initialization, so changing
	 * Locale.setDefault later does not affect it.
	 */
	public static CultureInfo defaultCulture;
	public static CultureInfo userCulture;
	/**
	 * Final, unlike the two fields above, so it always keeps the default locale captured when the
	 * class was initialized.
	 */
	public static final CultureInfo systemCulture;
	public static final CultureInfo invariantCulture;

	/**
	 * Fixed cultures for Russian (Russia), US English and UK English. getCultureName turns their
	 * locales into "ru-RU", "en-US" and "en-GB", which are all keys in lcidByName.
	 */
	public static final CultureInfo russian;
	public static final CultureInfo usEnglish;
	public static final CultureInfo ukEnglish;

	static {
		// These instances are created before the static block below fills lcidByName and
		// textInfos. That works because the Locale constructor reads neither table; the tables are
		// only consulted later, through getLcid and getTextInfo. The three default-locale cultures
		// are separate objects but compare equal, since equals looks only at the locale.
		defaultCulture = new CultureInfo(Locale.getDefault());
		userCulture = new CultureInfo(Locale.getDefault());
		systemCulture = new CultureInfo(Locale.getDefault());
		invariantCulture = new CultureInfo(Invariant.LOCALE);

		russian = new CultureInfo(new Locale("ru", "RU"));
		usEnglish = new CultureInfo(new Locale("en", "US"));
		ukEnglish = new CultureInfo(new Locale("en", "GB"));

	}

	private boolean resolved = false;

	/**
	 * The only state that equals and hashCode use. Each constructor sets it once.
	 */
	private Locale locale;

	private CalendarRules calendar = null;

	/**
	 * The LCID for the culture
	 */
	private Integer lcid = new Integer(-1);

	/**
	 * the culture name to locale id mapping
	 */
	private static HashMap lcidByName = new HashMap();
	static {
		// The empty name maps to 127. CultureInfo("") yields an empty Locale whose getCultureName
		// is "", so getLcid returns 127, and 127 is the first ID passed to register below.
		// getTextInfo therefore succeeds for that culture.
		lcidByName.put("", new Integer(127));
		lcidByName.put("af", new Integer(54));
		lcidByName.put("af-ZA", new Integer(1078));
		lcidByName.put("am-ET", new Integer(1118));
		lcidByName.put("ar", new Integer(1));
		lcidByName.put("ar-AE", new Integer(14337));
		lcidByName.put("ar-BH", new Integer(15361));
		lcidByName.put("ar-DZ", new Integer(5121));
		lcidByName.put("ar-EG", new Integer(3073));
		lcidByName.put("ar-IQ", new Integer(2049));
		lcidByName.put("ar-JO", new Integer(11265));
		lcidByName.put("ar-KW", new Integer(13313));
		lcidByName.put("ar-LB", new Integer(12289));
		lcidByName.put("ar-LY", new Integer(4097));
		lcidByName.put("ar-MA", new Integer(6145));
		lcidByName.put("arn-CL", new Integer(1146));
		lcidByName.put("ar-OM", new Integer(8193));
		lcidByName.put("ar-QA", new Integer(16385));
		lcidByName.put("ar-SA", new Integer(1025));
		lcidByName.put("ar-SY", new Integer(10241));
		lcidByName.put("ar-TN", new Integer(7169));
		lcidByName.put("ar-YE", new Integer(9217));
		lcidByName.put("as-IN", new Integer(1101));
		lcidByName.put("az", new Integer(44));
		// Three-part names fit the name constructor: "az-Cyrl-AZ" splits into language "az",
		// variant "Cyrl" and country "AZ". getCultureName reassembles them in the same order, so
		// the lookup key round-trips.
		lcidByName.put("az-Cyrl-AZ", new Integer(2092));
		lcidByName.put("az-Latn-AZ", new Integer(1068));
		lcidByName.put("ba-RU", new Integer(1133));
		lcidByName.put("be", new Integer(35));
		lcidByName.put("be-BY", new Integer(1059));
		lcidByName.put("bg", new Integer(2));
		lcidByName.put("bg-BG", new Integer(1026));
		lcidByName.put("bn-BD", new Integer(2117));
		lcidByName.put("bn-IN", new Integer(1093));
		lcidByName.put("bo-CN", new Integer(1105));
		lcidByName.put("br-FR", new Integer(1150));
		lcidByName.put("bs-Cyrl-BA", new Integer(8218));
		lcidByName.put("bs-Latn-BA", new Integer(5146));
		lcidByName.put("ca", new Integer(3));
		lcidByName.put("ca-ES", new Integer(1027));
		lcidByName.put("co-FR", new Integer(1155));
		lcidByName.put("cs", new Integer(5));
		lcidByName.put("cs-CZ", new Integer(1029));
		lcidByName.put("cy-GB", new Integer(1106));
		lcidByName.put("da", new Integer(6));
		lcidByName.put("da-DK", new Integer(1030));
		lcidByName.put("de", new Integer(7));
		lcidByName.put("de-AT", new Integer(3079));
		lcidByName.put("de-CH", new Integer(2055));
		lcidByName.put("de-DE", new Integer(1031));
		lcidByName.put("de-LI", new Integer(5127));
		lcidByName.put("de-LU", new Integer(4103));
		lcidByName.put("dsb-DE", new Integer(2094));
		lcidByName.put("dv", new Integer(101));
		lcidByName.put("dv-MV", new Integer(1125));
		lcidByName.put("el", new Integer(8));
		lcidByName.put("el-GR", new Integer(1032));
		lcidByName.put("en", new Integer(9));
		// A numeric region works the same way: "en-029" becomes a Locale with country "029", and
		// getCultureName gives back "en-029".
		lcidByName.put("en-029", new Integer(9225));
		lcidByName.put("en-AU", new Integer(3081));
		lcidByName.put("en-BZ", new Integer(10249));
		lcidByName.put("en-CA", new Integer(4105));
		lcidByName.put("en-GB", new Integer(2057));
		lcidByName.put("en-IE", new Integer(6153));
		lcidByName.put("en-IN", new Integer(16393));
		lcidByName.put("en-JM", new Integer(8201));
		lcidByName.put("en-MY", new Integer(17417));
		lcidByName.put("en-NZ", new Integer(5129));
		lcidByName.put("en-PH", new Integer(13321));
		lcidByName.put("en-SG", new Integer(18441));
		lcidByName.put("en-TT", new Integer(11273));
		lcidByName.put("en-US", new Integer(1033));
		lcidByName.put("en-ZA", new Integer(7177));
		lcidByName.put("en-ZW", new Integer(12297));
		lcidByName.put("es", new Integer(10));
		lcidByName.put("es-AR", new Integer(11274));
		lcidByName.put("es-BO", new Integer(16394));
		lcidByName.put("es-CL", new Integer(13322));
		lcidByName.put("es-CO", new Integer(9226));
		lcidByName.put("es-CR", new Integer(5130));
		lcidByName.put("es-DO", new Integer(7178));
		lcidByName.put("es-EC", new Integer(12298));
		lcidByName.put("es-ES", new Integer(3082));
		lcidByName.put("es-GT", new Integer(4106));
		lcidByName.put("es-HN", new Integer(18442));
		lcidByName.put("es-MX", new Integer(2058));
		lcidByName.put("es-NI", new Integer(19466));
		lcidByName.put("es-PA", new Integer(6154));
		lcidByName.put("es-PE", new Integer(10250));
		lcidByName.put("es-PR", new Integer(20490));
		lcidByName.put("es-PY", new Integer(15370));
		lcidByName.put("es-SV", new Integer(17418));
		lcidByName.put("es-US", new Integer(21514));
		lcidByName.put("es-UY", new Integer(14346));
		lcidByName.put("es-VE", new Integer(8202));
		lcidByName.put("et", new Integer(37));
		lcidByName.put("et-EE", new Integer(1061));
		lcidByName.put("eu", new Integer(45));
		lcidByName.put("eu-ES", new Integer(1069));
		lcidByName.put("fa", new Integer(41));
		lcidByName.put("fa-IR", new Integer(1065));
		lcidByName.put("fi", new Integer(11));
		lcidByName.put("fi-FI", new Integer(1035));
		lcidByName.put("fil-PH", new Integer(1124));
		lcidByName.put("fo", new Integer(56));
		lcidByName.put("fo-FO", new Integer(1080));
		lcidByName.put("fr", new Integer(12));
		lcidByName.put("fr-BE", new Integer(2060));
		lcidByName.put("fr-CA", new Integer(3084));
		lcidByName.put("fr-CH", new Integer(4108));
		lcidByName.put("fr-FR", new Integer(1036));
		lcidByName.put("fr-LU", new Integer(5132));
		lcidByName.put("fr-MC", new Integer(6156));
		lcidByName.put("fy-NL", new Integer(1122));
		// Several names share one ID here: "ga" and "ga-IE", and likewise "mt"/"mt-MT",
		// "ns-ZA"/"nso-ZA", "sr-BA"/"sr-Cyrl-BA" and "zh"/"zh-CHS". For such an ID, nameFromLcid
		// returns whichever name HashMap iteration reaches first.
		lcidByName.put("ga", new Integer(2108));
		lcidByName.put("ga-IE", new Integer(2108));
		lcidByName.put("gd-GB", new Integer(1169));
		lcidByName.put("gl", new Integer(86));
		lcidByName.put("gl-ES", new Integer(1110));
		lcidByName.put("gsw-FR", new Integer(1156));
		lcidByName.put("gu", new Integer(71));
		lcidByName.put("gu-IN", new Integer(1095));
		lcidByName.put("ha-Latn-NG", new Integer(1128));
		lcidByName.put("he", new Integer(13));
		// Both spellings are stored, so the lookup succeeds whichever of the old or new language
		// code the Locale reports from getLanguage. The same holds for "in"/"id" below.
		lcidByName.put("iw", new Integer(13)); // obsolete old locale ID for he
		lcidByName.put("he-IL", new Integer(1037));
		lcidByName.put("iw-IL", new Integer(1037)); // obsolete old locale ID for he-IL
		lcidByName.put("hi", new Integer(57));
		lcidByName.put("hi-IN", new Integer(1081));
		lcidByName.put("hr", new Integer(26));
		lcidByName.put("hr-BA", new Integer(4122));
		lcidByName.put("hr-HR", new Integer(1050));
		lcidByName.put("hsb-DE", new Integer(1070));
		lcidByName.put("hu", new Integer(14));
		lcidByName.put("hu-HU", new Integer(1038));
		lcidByName.put("hy", new Integer(43));
		lcidByName.put("hy-AM", new Integer(1067));
		lcidByName.put("id", new Integer(33));
		lcidByName.put("in", new Integer(33)); // obsolete old locale ID for id
		lcidByName.put("id-ID", new Integer(1057));
		lcidByName.put("in-ID", new Integer(1057)); // obsolete old locale ID for id-ID
		lcidByName.put("is", new Integer(15));
		lcidByName.put("is-IS", new Integer(1039));
		lcidByName.put("it", new Integer(16));
		lcidByName.put("it-CH", new Integer(2064));
		lcidByName.put("it-IT", new Integer(1040));
		lcidByName.put("iu-Cans-CA", new Integer(1117));
		lcidByName.put("iu-Latn-CA", new Integer(2141));
		lcidByName.put("ja", new Integer(17));
		lcidByName.put("ja-JP", new Integer(1041));
		lcidByName.put("ka", new Integer(55));
		lcidByName.put("ka-GE", new Integer(1079));
		lcidByName.put("kk", new Integer(63));
		lcidByName.put("kk-KZ", new Integer(1087));
		lcidByName.put("kl-GL", new Integer(1135));
		lcidByName.put("km-KH", new Integer(1107));
		lcidByName.put("kn", new Integer(75));
		lcidByName.put("kn-IN", new Integer(1099));
		lcidByName.put("ko", new Integer(18));
		lcidByName.put("kok", new Integer(87));
		lcidByName.put("kok-IN", new Integer(1111));
		lcidByName.put("ko-KR", new Integer(1042));
		lcidByName.put("ky", new Integer(64));
		lcidByName.put("ky-KG", new Integer(1088));
		lcidByName.put("lb-LU", new Integer(1134));
		lcidByName.put("lo-LA", new Integer(1108));
		lcidByName.put("lt", new Integer(39));
		lcidByName.put("lt-LT", new Integer(1063));
		lcidByName.put("lv", new Integer(38));
		lcidByName.put("lv-LV", new Integer(1062));
		lcidByName.put("mi-NZ", new Integer(1153));
		lcidByName.put("mk", new Integer(47));
		lcidByName.put("mk-MK", new Integer(1071));
		lcidByName.put("ml-IN", new Integer(1100));
		lcidByName.put("mn", new Integer(80));
		lcidByName.put("mn-MN", new Integer(1104));
		lcidByName.put("mn-Mong-CN", new Integer(2128));
		lcidByName.put("moh-CA", new Integer(1148));
		lcidByName.put("mr", new Integer(78));
		lcidByName.put("mr-IN", new Integer(1102));
		lcidByName.put("ms", new Integer(62));
		lcidByName.put("ms-BN", new Integer(2110));
		lcidByName.put("ms-MY", new Integer(1086));
		lcidByName.put("mt", new Integer(1082));
		lcidByName.put("mt-MT", new Integer(1082));
		lcidByName.put("nb-NO", new Integer(1044));
		lcidByName.put("ne-NP", new Integer(1121));
		lcidByName.put("nl", new Integer(19));
		lcidByName.put("nl-BE", new Integer(2067));
		lcidByName.put("nl-NL", new Integer(1043));
		lcidByName.put("nn-NO", new Integer(2068));
		lcidByName.put("no", new Integer(20));
		lcidByName.put("ns-ZA", new Integer(1132));
		lcidByName.put("nso-ZA", new Integer(1132));
		lcidByName.put("oc-FR", new Integer(1154));
		lcidByName.put("or-IN", new Integer(1096));
		lcidByName.put("pa", new Integer(70));
		lcidByName.put("pa-IN", new Integer(1094));
		lcidByName.put("pl", new Integer(21));
		lcidByName.put("pl-PL", new Integer(1045));
		lcidByName.put("prs-AF", new Integer(1164));
		lcidByName.put("ps-AF", new Integer(1123));
		lcidByName.put("pt", new Integer(22));
		lcidByName.put("pt-BR", new Integer(1046));
		lcidByName.put("pt-PT", new Integer(2070));
		lcidByName.put("qut-GT", new Integer(1158));
		lcidByName.put("quz-BO", new Integer(1131));
		lcidByName.put("quz-EC", new Integer(2155));
		lcidByName.put("quz-PE", new Integer(3179));
		lcidByName.put("rm-CH", new Integer(1047));
		lcidByName.put("ro", new Integer(24));
		lcidByName.put("ro-RO", new Integer(1048));
		lcidByName.put("ru", new Integer(25));
		lcidByName.put("ru-RU", new Integer(1049));
		lcidByName.put("rw-RW", new Integer(1159));
		lcidByName.put("sa", new Integer(79));
		lcidByName.put("sah-RU", new Integer(1157));
		lcidByName.put("sa-IN", new Integer(1103));
		lcidByName.put("se-FI", new Integer(3131));
		lcidByName.put("se-NO", new Integer(1083));
		lcidByName.put("se-SE", new Integer(2107));
		lcidByName.put("si-LK", new Integer(1115));
		lcidByName.put("sk", new Integer(27));
		lcidByName.put("sk-SK", new Integer(1051));
		lcidByName.put("sl", new Integer(36));
		lcidByName.put("sl-SI", new Integer(1060));
		lcidByName.put("sma-NO", new Integer(6203));
		lcidByName.put("sma-SE", new Integer(7227));
		lcidByName.put("smj-NO", new Integer(4155));
		lcidByName.put("smj-SE", new Integer(5179));
		lcidByName.put("smn-FI", new Integer(9275));
		lcidByName.put("sms-FI", new Integer(8251));
		lcidByName.put("sq", new Integer(28));
		lcidByName.put("sq-AL", new Integer(1052));
		lcidByName.put("sr", new Integer(31770));
		lcidByName.put("sr-Cyrl-BA", new Integer(7194));
		lcidByName.put("sr-Cyrl-CS", new Integer(3098));
		lcidByName.put("sr-BA", new Integer(7194));
		lcidByName.put("sr-CS", new Integer(3098));
		lcidByName.put("sr-Cyrl-ME", new Integer(12314));
		lcidByName.put("sr-Cyrl-RS", new Integer(10266));
		lcidByName.put("sr-Latn-BA", new Integer(6170));
		lcidByName.put("sr-Latn-CS", new Integer(2074));
		lcidByName.put("sr-Latn-ME", new Integer(11290));
		lcidByName.put("sr-Latn-RS", new Integer(9242));
		lcidByName.put("sv", new Integer(29));
		lcidByName.put("sv-FI", new Integer(2077));
		lcidByName.put("sv-SE", new Integer(1053));
		lcidByName.put("sw", new Integer(65));
		lcidByName.put("sw-KE", new Integer(1089));
		lcidByName.put("syr", new Integer(90));
		lcidByName.put("syr-SY", new Integer(1114));
		lcidByName.put("ta", new Integer(73));
		lcidByName.put("ta-IN", new Integer(1097));
		lcidByName.put("te", new Integer(74));
		lcidByName.put("te-IN", new Integer(1098));
		lcidByName.put("tg-Cyrl-TJ", new Integer(1064));
		lcidByName.put("th", new Integer(30));
		lcidByName.put("th-TH", new Integer(1054));
		lcidByName.put("tk-TM", new Integer(1090));
		lcidByName.put("tn-ZA", new Integer(1074));
		lcidByName.put("tr", new Integer(31));
		lcidByName.put("tr-TR", new Integer(1055));
		lcidByName.put("tt", new Integer(68));
		lcidByName.put("tt-RU", new Integer(1092));
		lcidByName.put("tzm-Latn-DZ", new Integer(2143));
		lcidByName.put("ug-CN", new Integer(1152));
		lcidByName.put("uk", new Integer(34));
		lcidByName.put("uk-UA", new Integer(1058));
		lcidByName.put("ur", new Integer(32));
		lcidByName.put("ur-PK", new Integer(1056));
		lcidByName.put("uz", new Integer(67));
		lcidByName.put("uz-Cyrl-UZ", new Integer(2115));
		lcidByName.put("uz-Latn-UZ", new Integer(1091));
		lcidByName.put("vi", new Integer(42));
		lcidByName.put("vi-VN", new Integer(1066));
		lcidByName.put("wo-SN", new Integer(1160));
		lcidByName.put("xh-ZA", new Integer(1076));
		lcidByName.put("zh", new Integer(4));
		lcidByName.put("yo-NG", new Integer(1130));
		lcidByName.put("zh-CHS", new Integer(4));
		lcidByName.put("zh-CHT", new Integer(31748));
		lcidByName.put("zh-CN", new Integer(2052));
		lcidByName.put("zh-HK", new Integer(3076));
		lcidByName.put("zh-MO", new Integer(5124));
		lcidByName.put("zh-SG", new Integer(4100));
		lcidByName.put("zh-TW", new Integer(1028));
		lcidByName.put("zu-ZA", new Integer(1077));
	}

	/**
	 * The textinfo data
	 */
	CharacterInfo textInfo = null;

	/**
	 * Created on the first call to getDateFormatInfo and reused after that.
	 */
	CompareInfo dateFormatInfo;

	/**
	 * Keyed by Integer locale ID, with a CharacterInfo.CharacterWeights value for each ID. The
	 * field initializer must stay above the static block that calls register; otherwise register
	 * would put into a map that does not exist yet.
	 */
	private static HashMap textInfos = new HashMap();

	static {
		// Each call adds one entry keyed by the first argument; a second call with the same ID
		// would replace the earlier entry. Arguments after the ID are, in order: ANSI, EBCDIC, Mac
		// and OEM code page, list separator, and the right-to-left flag. IDs come from the values
		// in lcidByName.
		register(127, 1252, 37, 10000, 437, ',', false);
		register(54, 1252, 500, 10000, 850, ',', false);
		register(1078, 1252, 500, 10000, 850, ',', false);
		// The list separator need not be ASCII. Some entries pass a Unicode escape instead of ','
		// or ';'.
		register(1118, 0, 500, 2, 1, '\u1363', false);
		register(1, 1256, 20420, 10004, 720, ';', true);
		register(14337, 1256, 20420, 10004, 720, ';', true);
		register(15361, 1256, 20420, 10004, 720, ';', true);
		register(5121, 1256, 20420, 10004, 720, ';', true);
		register(3073, 1256, 20420, 10004, 720, ';', true);
		register(2049, 1256, 20420, 10004, 720, ';', true);
		register(11265, 1256, 20420, 10004, 720, ';', true);
		register(13313, 1256, 20420, 10004, 720, ';', true);
		register(12289, 1256, 20420, 10004, 720, ';', true);
		register(4097, 1256, 20420, 10004, 720, ';', true);
		register(6145, 1256, 20420, 10004, 720, ';', true);
		register(1146, 1252, 20284, 10000, 850, ',', false);
		register(8193, 1256, 20420, 10004, 720, ';', true);
		register(16385, 1256, 20420, 10004, 720, ';', true);
		register(1025, 1256, 20420, 10004, 720, ';', true);
		register(10241, 1256, 20420, 10004, 720, ';', true);
		register(7169, 1256, 20420, 10004, 720, ';', true);
		register(9217, 1256, 20420, 10004, 720, ';', true);
		register(1101, 0, 500, 2, 1, ',', false);
		register(44, 1254, 20905, 10081, 857, ';', false);
		register(2092, 1251, 20880, 10007, 866, ';', false);
		register(1068, 1254, 20905, 10081, 857, ';', false);
		register(1133, 1251, 20880, 10007, 866, ';', false);
		register(35, 1251, 500, 10007, 866, ';', false);
		register(1059, 1251, 500, 10007, 866, ';', false);
		register(2, 1251, 20420, 10007, 866, ';', false);
		register(1026, 1251, 20420, 10007, 866, ';', false);
		register(2117, 0, 500, 2, 1, ',', false);
		register(1093, 0, 500, 2, 1, ',', false);
		register(1105, 0, 500, 2, 1, ',', false);
		register(1150, 1252, 20297, 10000, 850, ';', false);
		register(8218, 1251, 870, 10082, 855, ';', false);
		register(5146, 1250, 870, 10082, 852, ';', false);
		register(3, 1252, 500, 10000, 850, ';', false);
		register(1027, 1252, 500, 10000, 850, ';', false);
		register(1155, 1252, 20297, 10000, 850, ';', false);
		register(5, 1250, 500, 10029, 852, ';', false);
		register(1029, 1250, 500, 10029, 852, ';', false);
		register(1106, 1252, 20285, 10000, 850, ',', false);
		register(6, 1252, 20277, 10000, 850, ';', false);
		register(1030, 1252, 20277, 10000, 850, ';', false);
		register(7, 1252, 20273, 10000, 850, ';', false);
		register(3079, 1252, 20273, 10000, 850, ';', false);
		register(2055, 1252, 20273, 10000, 850, ';', false);
		register(1031, 1252, 20273, 10000, 850, ';', false);
		register(5127, 1252, 20273, 10000, 850, ';', false);
		register(4103, 1252, 20273, 10000, 850, ';', false);
		register(2094, 1252, 870, 10000, 850, ';', false);
		register(101, 0, 500, 2, 1, '\u060c', true);
		register(1125, 0, 500, 2, 1, '\u060c', true);
		register(8, 1253, 20273, 10006, 737, ';', false);
		register(1032, 1253, 20273, 10006, 737, ';', false);
		register(9, 1252, 37, 10000, 437, ',', false);
		register(9225, 1252, 500, 10000, 850, ',', false);
		register(3081, 1252, 500, 10000, 850, ',', false);
		register(10249, 1252, 500, 10000, 850, ';', false);
		register(4105, 1252, 37, 10000, 850, ',', false);
		register(2057, 1252, 20285, 10000, 850, ',', false);
		register(6153, 1252, 500, 10000, 850, ',', false);
		register(16393, 1252, 37, 10000, 437, ',', false);
		register(8201, 1252, 500, 10000, 850, ',', false);
		register(17417, 1252, 37, 10000, 437, ',', false);
		register(5129, 1252, 500, 10000, 850, ',', false);
		register(13321, 1252, 500, 10000, 437, ',', false);
		register(18441, 1252, 37, 10000, 437, ',', false);
		register(11273, 1252, 500, 10000, 850, ';', false);
		register(1033, 1252, 37, 10000, 437, ',', false);
		register(7177, 1252, 500, 10000, 437, ',', false);
		register(12297, 1252, 500, 10000, 437, ',', false);
		register(10, 1252, 20284, 10000, 850, ';', false);
		register(11274, 1252, 20284, 10000, 850, ',', false);
		register(16394, 1252, 20284, 10000, 850, ',', false);
		register(13322, 1252, 20284, 10000, 850, ',', false);
		register(9226, 1252, 20284, 10000, 850, ',', false);
		register(5130, 1252, 20284, 10000, 850, ',', false);
		register(7178, 1252, 20284, 10000, 850, ',', false);
		register(12298, 1252, 20284, 10000, 850, ',', false);
		register(3082, 1252, 20284, 10000, 850, ';', false);
		register(4106, 1252, 20284, 10000, 850, ',', false);
		register(18442, 1252, 20284, 10000, 850, ',', false);
		register(2058, 1252, 20284, 10000, 850, ',', false);
		register(19466, 1252, 20284, 10000, 850, ',', false);
		register(6154, 1252, 20284, 10000, 850, ',', false);
		register(10250, 1252, 20284, 10000, 850, ',', false);
		register(20490, 1252, 20284, 10000, 850, ',', false);
		register(15370, 1252, 20284, 10000, 850, ',', false);
		register(17418, 1252, 20284, 10000, 850, ',', false);
		register(21514, 1252, 20284, 10000, 850, ',', false);
		register(14346, 1252, 20284, 10000, 850, ',', false);
		register(8202, 1252, 20284, 10000, 850, ',', false);
		register(37, 1257, 500, 10029, 775, ';', false);
		register(1061, 1257, 500, 10029, 775, ';', false);
		register(45, 1252, 500, 10000, 850, ';', false);
		register(1069, 1252, 500, 10000, 850, ';', false);
		register(41, 1256, 20420, 10004, 720, ';', true);
		register(1065, 1256, 20420, 10004, 720, ';', true);
		register(11, 1252, 20278, 10000, 850, ';', false);
		register(1035, 1252, 20278, 10000, 850, ';', false);
		register(1124, 1252, 500, 10000, 437, ',', false);
		register(56, 1252, 20277, 10079, 850, ';', false);
		register(1080, 1252, 20277, 10079, 850, ';', false);
		register(12, 1252, 20297, 10000, 850, ';', false);
		register(2060, 1252, 20297, 10000, 850, ';', false);
		register(3084, 1252, 20297, 10000, 850, ';', false);
		register(4108, 1252, 20297, 10000, 850, ';', false);
		register(1036, 1252, 20297, 10000, 850, ';', false);
		register(5132, 1252, 20297, 10000, 850, ';', false);
		register(6156, 1252, 20297, 10000, 850, ';', false);
		register(1122, 1252, 500, 10000, 850, ';', false);
		register(2108, 1252, 500, 10000, 850, ',', false);
		register(1169, 1252, 20285, 10000, 850, ',', false);
		register(86, 1252, 500, 10000, 850, ',', false);
		register(1110, 1252, 500, 10000, 850, ',', false);
		register(1156, 1252, 20297, 10000, 850, ';', false);
		register(71, 0, 500, 2, 1, ',', false);
		register(1095, 0, 500, 2, 1, ',', false);
		register(1128, 1252, 37, 10000, 437, ',', false);
		register(13, 1255, 500, 10005, 862, ',', true);
		register(1037, 1255, 500, 10005, 862, ',', true);
		register(57, 0, 500, 2, 1, ',', false);
		register(1081, 0, 500, 2, 1, ',', false);
		register(26, 1250, 500, 10082, 852, ';', false);
		register(4122, 1250, 870, 10082, 852, ';', false);
		register(1050, 1250, 500, 10082, 852, ';', false);
		register(1070, 1252, 870, 10000, 850, ';', false);
		register(14, 1250, 500, 10029, 852, ';', false);
		register(1038, 1250, 500, 10029, 852, ';', false);
		register(43, 0, 500, 2, 1, ',', false);
		register(1067, 0, 500, 2, 1, ',', false);
		register(33, 1252, 500, 10000, 850, ';', false);
		register(1057, 1252, 500, 10000, 850, ';', false);
		register(1136, 1252, 37, 10000, 437, ',', false);
		register(1144, 0, 500, 2, 1, ',', false);
		register(15, 1252, 20871, 10079, 850, ';', false);
		register(1039, 1252, 20871, 10079, 850, ';', false);
		register(16, 1252, 20280, 10000, 850, ';', false);
		register(2064, 1252, 500, 10000, 850, ';', false);
		register(1040, 1252, 20280, 10000, 850, ';', false);
		register(1117, 0, 500, 2, 1, ',', false);
		register(2141, 1252, 37, 10000, 437, ',', false);
		register(17, 932, 20290, 10001, 932, ',', false);
		register(1041, 932, 20290, 10001, 932, ',', false);
		register(55, 0, 500, 2, 1, ';', false);
		register(1079, 0, 500, 2, 1, ';', false);
		register(63, 1251, 20880, 10007, 866, ';', false);
		register(1087, 1251, 20880, 10007, 866, ';', false);
		register(1135, 1252, 20277, 10000, 850, ';', false);
		register(1107, 0, 500, 2, 1, ',', false);
		register(75, 0, 500, 2, 1, ',', false);
		register(1099, 0, 500, 2, 1, ',', false);
		register(18, 949, 20833, 10003, 949, ',', false);
		register(87, 0, 500, 2, 1, ',', false);
		register(1111, 0, 500, 2, 1, ',', false);
		register(1042, 949, 20833, 10003, 949, ',', false);
		register(64, 1251, 20880, 10007, 866, ';', false);
		register(1088, 1251, 20880, 10007, 866, ';', false);
		register(1134, 1252, 20297, 10000, 850, ';', false);
		register(1108, 0, 500, 2, 1, ',', false);
		register(39, 1257, 500, 10029, 775, ';', false);
		register(1063, 1257, 500, 10029, 775, ';', false);
		register(38, 1257, 500, 10029, 775, ';', false);
		register(1062, 1257, 500, 10029, 775, ';', false);
		register(1153, 0, 500, 2, 1, ',', false);
		register(47, 1251, 500, 10007, 866, ';', false);
		register(1071, 1251, 500, 10007, 866, ';', false);
		register(1100, 0, 500, 2, 1, ',', false);
		register(80, 1251, 20880, 10007, 866, ';', false);
		register(1104, 1251, 20880, 10007, 866, ';', false);
		register(2128, 0, 500, 2, 1, ',', false);
		register(1148, 1252, 37, 10000, 850, ',', false);
		register(78, 0, 500, 2, 1, ',', false);
		register(1102, 0, 500, 2, 1, ',', false);
		register(62, 1252, 500, 10000, 850, ';', false);
		register(2110, 1252, 500, 10000, 850, ';', false);
		register(1086, 1252, 500, 10000, 850, ';', false);
		register(1082, 0, 500, 2, 1, ',', false);
		register(1044, 1252, 20277, 10000, 850, ';', false);
		register(1121, 0, 500, 2, 1, ',', false);
		register(19, 1252, 500, 10000, 850, ';', false);
		register(2067, 1252, 500, 10000, 850, ';', false);
		register(1043, 1252, 500, 10000, 850, ';', false);
		register(2068, 1252, 20277, 10000, 850, ';', false);
		register(20, 1252, 20277, 10000, 850, ';', false);
		register(1132, 1252, 500, 10000, 850, ',', false);
		register(1154, 1252, 20297, 10000, 850, ';', false);
		register(1096, 0, 500, 2, 1, ',', false);
		register(70, 0, 500, 2, 1, ',', false);
		register(1094, 0, 500, 2, 1, ',', false);
		register(21, 1250, 20880, 10029, 852, ';', false);
		register(1045, 1250, 20880, 10029, 852, ';', false);
		register(1164, 1256, 20420, 10004, 720, ';', false);
		register(1123, 0, 500, 2, 1, ';', false);
		register(22, 1252, 500, 10000, 850, ';', false);
		register(1046, 1252, 500, 10000, 850, ';', false);
		register(2070, 1252, 500, 10000, 850, ';', false);
		register(1158, 1252, 20284, 10000, 850, ',', false);
		register(1131, 1252, 20284, 10000, 850, ',', false);
		register(2155, 1252, 20284, 10000, 850, ',', false);
		register(3179, 1252, 20284, 10000, 850, ',', false);
		register(1047, 1252, 20273, 10000, 850, ';', false);
		register(24, 1250, 20880, 10029, 852, ';', false);
		register(1048, 1250, 20880, 10029, 852, ';', false);
		register(25, 1251, 20880, 10007, 866, ';', false);
		register(1049, 1251, 20880, 10007, 866, ';', false);
		register(1159, 1252, 37, 10000, 437, ';', false);
		register(79, 0, 500, 2, 1, ',', false);
		register(1157, 1251, 20880, 10007, 866, ';', false);
		register(1103, 0, 500, 2, 1, ',', false);
		register(3131, 1252, 20278, 10000, 850, ';', false);
		register(1083, 1252, 20277, 10000, 850, ';', false);
		register(2107, 1252, 20278, 10000, 850, ';', false);
		register(1115, 0, 500, 2, 1, ',', false);
		register(27, 1250, 20880, 10029, 852, ';', false);
		register(1051, 1250, 20880, 10029, 852, ';', false);
		register(36, 1250, 20880, 10029, 852, ';', false);
		register(1060, 1250, 20880, 10029, 852, ';', false);
		register(6203, 1252, 20277, 10000, 850, ';', false);
		register(7227, 1252, 20278, 10000, 850, ';', false);
		register(4155, 1252, 20277, 10000, 850, ';', false);
		register(5179, 1252, 20278, 10000, 850, ';', false);
		register(9275, 1252, 20278, 10000, 850, ';', false);
		register(8251, 1252, 20278, 10000, 850, ';', false);
		register(28, 1250, 20880, 10029, 852, ';', false);
		register(1052, 1250, 20880, 10029, 852, ';', false);
		register(31770, 1251, 21025, 10007, 855, ';', false);
		register(7194, 1251, 21025, 10007, 855, ';', false);
		register(3098, 1251, 21025, 10007, 855, ';', false);
		register(12314, 1251, 21025, 10007, 855, ';', false);
		register(10266, 1251, 21025, 10007, 855, ';', false);
		register(6170, 1250, 870, 10082, 852, ';', false);
		register(2074, 1250, 500, 10029, 852, ';', false);
		register(11290, 1250, 500, 10029, 852, ';', false);
		register(9242, 1250, 500, 10029, 852, ';', false);
		register(29, 1252, 20278, 10000, 850, ';', false);
		register(2077, 1252, 20278, 10000, 850, ';', false);
		register(1053, 1252, 20278, 10000, 850, ';', false);
		register(65, 1252, 500, 10000, 437, ',', false);
		register(1089, 1252, 500, 10000, 437, ',', false);
		register(90, 0, 500, 2, 1, ',', true);
		register(1114, 0, 500, 2, 1, ',', true);
		register(73, 0, 500, 2, 1, ',', false);
		register(1097, 0, 500, 2, 1, ',', false);
		register(74, 0, 500, 2, 1, ',', false);
		register(1098, 0, 500, 2, 1, ',', false);
		register(1064, 1251, 20880, 10007, 866, ';', false);
		register(30, 874, 20838, 10021, 874, ',', false);
		register(1054, 874, 20838, 10021, 874, ',', false);
		register(1090, 1250, 20880, 10029, 852, ';', false);
		register(1074, 1252, 500, 10000, 850, ',', false);
		register(31, 1254, 20905, 10081, 857, ';', false);
		register(1055, 1254, 20905, 10081, 857, ';', false);
		register(68, 1251, 20880, 10007, 866, ';', false);
		register(1092, 1251, 20880, 10007, 866, ';', false);
		register(2143, 1252, 20297, 10000, 850, ';', false);
		register(1152, 1256, 20420, 10004, 720, ',', false);
		register(34, 1251, 500, 10017, 866, ';', false);
		register(1058, 1251, 500, 10017, 866, ';', false);
		register(32, 1256, 20420, 10004, 720, ';', true);
		register(1056, 1256, 20420, 10004, 720, ';', true);
		register(67, 1254, 500, 10029, 857, ';', false);
		register(2115, 1251, 20880, 10007, 866, ';', false);
		register(1091, 1254, 500, 10029, 857, ';', false);
		register(42, 1258, 500, 10000, 1258, ',', false);
		register(1066, 1258, 500, 10000, 1258, ',', false);
		register(1160, 1252, 20297, 10000, 850, ';', false);
		register(1076, 1252, 500, 10000, 850, ',', false);
		register(1130, 1252, 37, 10000, 437, ',', false);
		register(4, 936, 500, 10008, 936, ',', false);
		register(31748, 950, 500, 10002, 950, ',', false);
		register(2052, 936, 500, 10008, 936, ',', false);
		register(3076, 950, 500, 10002, 950, ',', false);
		register(5124, 950, 500, 10002, 950, ',', false);
		register(4100, 936, 500, 10008, 936, ',', false);
		register(1028, 950, 500, 10002, 950, ',', false);
		register(1077, 1252, 500, 10000, 850, ',', false);
	}

	/**
	 * Construct a CultureInfo instance for a locale.
	 * 
	 * @param locale
	 *            the associated locale
	 */
	public CultureInfo(Locale locale) {
		// No table lookup happens here. Both the name and the ID are resolved later, on demand.
		this.locale = locale;
	}

	/**
	 * Construct a CultureInfo instance for a locale id.
	 * 
	 * @param lcid
	 *            the locale id
	 */
	public CultureInfo(int lcid) {
		// Chains to the String constructor with the name found by a reverse scan of lcidByName. An
		// unknown ID gives "", which makes an empty Locale.
		this(nameFromLcid(lcid));
		// Storing the given ID stops getLcid from looking it up by name. For example, new
		// CultureInfo(1049) builds the locale from "ru-RU" and answers 1049 directly. An ID of
		// 99999 gives an empty locale, yet getLcid still returns 99999, and getTextInfo then
		// throws because 99999 was never registered. A negative ID counts as "not known yet" and
		// is looked up again by name.
		this.lcid = lcid;
	}

	/**
	 * Get a culture inf associated with a name string
	 * 
	 * @param name
	 *            the culture name for the culture
	 */
	public CultureInfo(String name) {
		Locale locale = null;
		String country = "";
		String language = "";
		String variant = "";

		// The first dash separates the language from the rest. A name with no dash is taken as a
		// bare language, with an empty country and variant.
		int index = name.indexOf('-');
		if (index >= 0) {
			language = name.substring(0, index);
			country = name.substring(index + 1);

			// A second dash means the middle part is the variant and the rest is the country.
			// "sr-Latn-RS" gives language "sr", variant "Latn", country "RS". Any further dashes
			// stay inside the country: "a-b-c-d" gives country "c-d".
			index = country.indexOf('-');
			if (index >= 0) {
				variant = country.substring(0, index);
				country = country.substring(index + 1);
			}
		} else {
			language = name;
		}

		// The Locale constructor lowercases the language and uppercases the country, so "zh-cn"
		// ends up with country "CN". getCultureName then yields "zh-CN", which matches the table
		// key.
		locale = new Locale(language, country, variant);
		this.locale = locale;
	}

	/**
	 * Register the text information data for a language id.
	 * The right-to-left flag is not stored.
	 * 
	 * @param lcid
	 *            the language id
	 */
	private static void register(int lcid, int ansiCodePage, int ebcdicCodePage, int macCodePage, int oemCodePage, char listSeparator, boolean rightToLeft) {
		// Only the four code pages and the separator reach the stored object.
		CharacterInfo.CharacterWeights textInfoData = new CharacterInfo.CharacterWeights(ansiCodePage, ebcdicCodePage, macCodePage, oemCodePage, listSeparator);
		// Boxing to Integer makes the key type match the int that getTextInfo auto-boxes for its
		// lookup. Equal values then find the same entry.
		Integer v = lcid;
		textInfos.put(v, textInfoData);
	}

	/**
	 * Get the name for particular language id
	 * 
	 * @param lcid
	 *            the language id
	 * @return The name or "" if not found
	 */
	private static String nameFromLcid(int lcid) {
		// Linear scan of every entry, returning the first one whose value equals the ID. Its cost
		// grows with the table size, and the result for a shared ID depends on HashMap iteration
		// order.
		Set s = lcidByName.entrySet();
		for (Iterator i = s.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Integer check = (Integer) entry.getValue();
			if (check.intValue() == lcid) {
				return (String) entry.getKey();
			}
		}

		return "";
	}

	/**
	 * Get a calendar for a particular locale
	 * 
	 * @return the calendar for this locale
	 */
	public CalendarBase getCalendar() {
		// Each call asks CalendarBase for the calendar of this locale; nothing is stored on this
		// instance.
		return CalendarBase.forLocale(locale);
	}

	/**
	 * Get the locale
	 * 
	 * @ the locale for this culture
	 */
	public Locale getLocale() {
		return this.locale;
	}

	/**
	 * Get the display name
	 * 
	 * @the display name
	 */
	public String getDisplayName() {
		// Display names are always in English, e.g. "Russian (Russia)" for ru-RU. A locale with no
		// country still gets the parentheses, giving "Russian ()".
		return locale.getDisplayLanguage(Locale.ENGLISH) + " (" + locale.getDisplayCountry(Locale.ENGLISH) + ")";
	}

	/**
	 * Get the lcid
	 * 
	 * @ the lcid
	 */
	public int getLcid() {
		// The field starts at -1, so the first call on a culture built from a Locale or a name
		// goes on to the name lookup. Later calls return the cached value.
		if (lcid.intValue() >= 0) {
			return lcid.intValue();
		}
		// The key comes from getCultureName, e.g. Locale("en","US") gives "en-US", which maps to
		// 1033. If the name is not in the table, the field is left null and a NullPointerException
		// is thrown. Any later call then also fails, with a NullPointerException at the intValue
		// check above.
		this.lcid = (Integer) lcidByName.get(this.getCultureName());
		if (this.lcid == null) {
			throw new NullPointerException();
		}
		return this.lcid;
	}

	/**
	 * Get the IETF language tag format of Culture name, which includes a combination of a language characer and a country character (like zh-cn)
	 * 
	 * @ the culture char
	 */
	public String getCultureName() {
		// Builds language[-variant]-country. The variant is included only when a country is
		// present, so Locale("en","","x") yields just "en". Locale("sr","RS","Latn") yields
		// "sr-Latn-RS", which is the order the name constructor parses.
		String lang = this.locale.getLanguage();
		String country = this.locale.getCountry();
		String variant = this.locale.getVariant();
		String countryCode = lang;
		if (!StringHelper.isNullOrEmpty(country)) {
			if (!StringHelper.isNullOrEmpty(variant)) {
				countryCode = countryCode + "-" + variant;
			}
			countryCode = countryCode + "-" + country;
		}
		return countryCode;
	}

	/**
	 * Get the native name
	 * 
	 * @the native name
	 */
	public String getNativeName() {
		// Uses the locale's own language, and has no space before the parenthesis. A de-DE culture
		// gives "Deutsch(Deutschland)".
		return locale.getDisplayLanguage(locale) + '(' + locale.getDisplayCountry(locale) + ')';
	}

	/**
	 * Get the parent culture; always null.
	 * 
	 * @ the parent
	 */
	public CultureInfo getParent() {
		return null;
	}

	/**
	 * Get the text information associated with this culture.
	 *
	 * @return the TextInformation class.
	 */
	public CharacterInfo getTextInfo() {
		// Built once per instance. The first call resolves the ID through getLcid, which itself
		// throws if the culture name is unknown, and then reads the data registered for that ID.
		if (this.textInfo == null) {
			int lcid = this.getLcid();
			CharacterInfo.CharacterWeights textInfoData = (CharacterInfo.CharacterWeights) textInfos.get(lcid);

			if (textInfoData == null) {
				// A culture whose ID is known but was never passed to register ends here, e.g. an
				// ID given to the int constructor that the static block does not list.
				throw new NullPointerException("textInfoData is null for " + this.getCultureName());
			}

			// The cached CharacterInfo gets this culture, its ID and the registered data, so later
			// calls return the same object.
			this.textInfo = new CharacterInfo(this, lcid, textInfoData);
		}
		return this.textInfo;
	}

	/**
	 * Get all cultures.
	 *
	 * @param neutral
	 *            -- unused argument
	 * @return an array of the cultures for all known culture names.
	 */
	public static CultureInfo[] getAllCultures(CultureInfo[] neutral) {
		// Creates one culture for every key in lcidByName, including "" and the old alias names.
		// Order follows HashMap iteration. Alias pairs such as "he" and "iw" can give cultures
		// that compare equal, because Locale normalizes those language codes.
		ArrayList result = new ArrayList();
		Set entrySet = lcidByName.entrySet();
		for (Iterator i = entrySet.iterator(); i.hasNext();) {
			Map.Entry mapentry = (Map.Entry)i.next();
			result.add(new CultureInfo((String)mapentry.getKey()));
		}
		return (CultureInfo[]) result.toArray(new CultureInfo[result.size()]);
	}

	/**
	 * Get the date format
	 * 
	 * @param format
	 *            the format
	 * @the format
	 */
	public DateFormat getDateFormat(String format) {
		// Returns a new SimpleDateFormat on each call, so callers never share one instance. The
		// pattern uses Java's SimpleDateFormat letters with this locale's month and day names.
		return new SimpleDateFormat(format, locale);
	}

	/**
	 * Get the number format
	 * 
	 * @param format
	 *            the format
	 * @the format
	 */
	public DecimalFormat getNumberFormat(String format) {
		// Starts from the integer format, whose grouping is off, then applies the pattern. The
		// pattern is read with this locale's symbols: for de-DE, "0,00" means two decimals and
		// formats 3.5 as "3,50". A grouping separator in the pattern turns grouping back on.
		DecimalFormat nf = getIntegerFormat();
		nf.applyLocalizedPattern(format);
		// The integer instance parses only the integer part by default. Resetting the flag lets
		// "3,50" parse as 3.5 rather than stopping at the decimal separator.
		nf.setParseIntegerOnly(false);
		return nf;
	}

	/**
	 * Get the integer format
	 * 
	 * @the format
	 */
	public DecimalFormat getIntegerFormat() {
		// The standard JDK returns a DecimalFormat here, which the cast relies on. The integer
		// instance has no fraction digits.
		DecimalFormat result = (DecimalFormat) DecimalFormat.getIntegerInstance(locale);
		// Without this, 12345 would print as "12,345" in en-US. Turning grouping off gives
		// "12345".
		result.setGroupingUsed(false);
		return result;
	}

	/**
	 * Get the string representation
	 * 
	 * @the string form
	 */
	public String toString() {
		// Same string as getCultureName, e.g. "en-US", so it can be fed back to the String
		// constructor.
		return this.getCultureName();
	}

	/**
	 * Compare two instances
	 * 
	 * @param object
	 *            the instances to compare
	 * @true if equivalent
	 */
	public boolean equals(Object object) {
		// Equality depends only on the locale, so two instances built from the same locale are
		// equal even if their stored LCIDs differ. An argument that is null or not a CultureInfo
		// is never equal.
		if (!(object instanceof CultureInfo)) {
			return false;
		}
		// Both locales are non-null only when each instance came from a constructor that set one;
		// the name and ID constructors always do.
		return ((CultureInfo) object).locale.equals(this.locale);
	}

	/**
	 * Get the hash code, consistent with equals
	 * 
	 * @return the hash code
	 */
	public int hashCode() {
		// Uses only the locale, so equal cultures land in the same hash bucket even when their
		// cached IDs differ.
		return this.locale.hashCode();
	}

	/**
	 * Get the date format information
	 * 
	 * @the format
	 */
	public CompareInfo getDateFormatInfo() {
		// Creates the object from this culture on first use and reuses it afterwards.
		if (this.dateFormatInfo == null) {
			this.dateFormatInfo = new CompareInfo(this);
		}

		return this.dateFormatInfo;
	}

    // @stand-in members: the callers name these: the default and the
    // system (ANSI) culture, and the calendar of the invariant culture. [CultureInfo]
    public static CultureInfo AnsiCultureId = systemCulture;

    /**
     * Like AnsiCultureId above, this copies a reference once during class initialization. It works
     * only because these fields come textually after the static blocks that assign systemCulture
     * and defaultCulture. Reassigning defaultCulture later does not update DefaultCultureId.
     */
    public static CultureInfo DefaultCultureId = defaultCulture;

    /**
     * Goes through getCalendar, so the result is whatever CalendarBase.forLocale gives for the
     * invariant culture's locale.
     */
    public static CalendarBase getInvariantCalendar() {
        return invariantCulture.getCalendar();
    }
    // @end stand-in members
}
