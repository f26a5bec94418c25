/*
 * Models a culture known both by a name such as "en-US" and a numeric id such as 1033, and
 * supplies its number format, calendar, casing data and a java.util.Locale. A static block fills a
 * name-to-id table, derives the set of known ids, registers a CasingRecord per id, and then builds
 * the invariant culture; the rest of the class depends on those tables. Constructors resolve the
 * name or id, check the id against a fixed supported list, and call initialize, which loads
 * CultureData from CultureRegistry into a NumberFormat and a Calendar unless the culture is
 * neutral and used for formatting. Most getters fill private fields lazily on first call, and two
 * lock-guarded static maps cache shared instances by lowercase name and by id.
 */
package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.DeepCloneable;
import com.aspose.slides.arrays.IFormatProvider;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.arrays.system.threading.ManagedThread;
import com.aspose.slides.culture.data.CultureData;
import com.aspose.slides.culture.data.CultureRegistry;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.support.lang.core.types.boxing.util.BitMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements IFormatProvider through getFormat and DeepCloneable through deepClone; copies are
 * made by shallowClone, which builds a new instance through the private constructor and assigns
 * fields itself rather than calling Object.clone.
 */
public class CultureInfo implements DeepCloneable, IFormatProvider, Cloneable
{
    /**
     * Cache of shared instances keyed by lowercase culture name; read and written only inside
     * synchronized(lock) by getCultureByName and getCultureById, which each update both caches.
     */
    private static HashMap cultureByName = new HashMap();
    /**
     * Companion cache keyed by id; after getCultureByName("he") and then getCultureByName("iw"),
     * id 13 points at the instance built last, because both names share that id.
     */
    private static HashMap cultureById = new HashMap();
    /**
     * Monitor guarding both static caches.
     */
    private static Object lock = new Object();
    
    /**
     * Value taken from CultureRegistry.getFormatProvider in initialize and returned by
     * getCultureData; shallowClone shares this reference with the clone.
     */
    private Calendar2 numberFormat;
    /**
     * Filled lazily by getCalendars from CultureRegistry.getFormatProviders.
     */
    private Calendar2[] calendars;
    /**
     * Built on the first getTextInfo call from the CasingRecord registered for this id;
     * shallowClone stores a clone of it in the copy.
     */
    TextInfo textInfo = null;
    /**
     * CompareInfo created on the first getDataCache call and reused afterwards.
     */
    CompareInfo dataCache;
    private String name;
    /**
     * Boxed so it can be absent: the private no-argument constructor leaves it null, and
     * isUserOverride then reports false.
     */
    private Boolean useUserOverride;
    /**
     * Set to true only for the invariant culture in the static block. isNeutral reads it, while
     * isNeutralCulture uses the id list instead, so the two answers can differ: the invariant id
     * 127 is not in that list.
     */
    private boolean neutral = false;
    /**
     * True unless the package constructor taking a boolean sets it first. It decides whether a
     * neutral culture is kept without format data (true) or gets the data of its specific culture
     * (false), and it takes part in equals and hashCode.
     */
    private boolean formatting = true;
    /**
     * Built once by getLocale from the name and then reused.
     */
    private Locale locale = null;
    /**
     * Filled by initialize for a culture that is not both neutral and formatting; otherwise
     * getNumberFormat builds it on first call. setNumberFormat replaces it directly.
     */
    private NumberFormat numberFormatInfo = null;
    /**
     * Holds -1 only until a constructor or shallowClone assigns the real id.
     */
    private Integer lcid = BitMath.box(-1);
    /**
     * Filled by initialize or, lazily, by getCalendar through createCalendar.
     */
    private Calendar calendar;
    /**
     * Set by initialize from isNeutralLcid and copied by shallowClone.
     */
    private boolean neutralFlag = true;

    /**
     * The culture for the empty name and id 127, built once at the end of the static block.
     */
    private static CultureInfo invariantCulture;
    
    /**
     * Name-to-id table filled in the static block; keys are unique, but several keys share one id.
     */
    private static HashMap<String, Integer> cultureNames = new HashMap<String, Integer>();
    /**
     * Distinct ids taken from cultureNames. getNameForLcid accepts only these, which is a separate
     * check from the fixed list in isSupportedLcid.
     */
    private static HashSet<Integer> supportedLcids;

    /**
     * Casing record per id, filled by registerCulture and read by getTextInfo.
     */
    private static HashMap<Integer, CasingRecord> textInfoData;
    
    static {
        // The empty name maps to 127, the invariant id. Aliases share an id: he and iw give 13, id
        // and in give 33, zh and zh-CHS give 4, ga and ga-IE give 2108. A reverse lookup by id
        // therefore cannot tell such names apart.
        cultureNames.put("", BitMath.box(127));
cultureNames.put("af", BitMath.box(54));
cultureNames.put("af-ZA", BitMath.box(1078));
cultureNames.put("am-ET", BitMath.box(1118));
cultureNames.put("ar", BitMath.box(1));
cultureNames.put("ar-AE", BitMath.box(14337));
cultureNames.put("ar-BH", BitMath.box(15361));
cultureNames.put("ar-DZ", BitMath.box(5121));
cultureNames.put("ar-EG", BitMath.box(3073));
cultureNames.put("ar-IQ", BitMath.box(2049));
cultureNames.put("ar-JO", BitMath.box(11265));
cultureNames.put("ar-KW", BitMath.box(13313));
cultureNames.put("ar-LB", BitMath.box(12289));
cultureNames.put("ar-LY", BitMath.box(4097));
cultureNames.put("ar-MA", BitMath.box(6145));
cultureNames.put("arn-CL", BitMath.box(1146));
cultureNames.put("ar-OM", BitMath.box(8193));
cultureNames.put("ar-QA", BitMath.box(16385));
cultureNames.put("ar-SA", BitMath.box(1025));
cultureNames.put("ar-SY", BitMath.box(10241));
cultureNames.put("ar-TN", BitMath.box(7169));
cultureNames.put("ar-YE", BitMath.box(9217));
cultureNames.put("as-IN", BitMath.box(1101));
cultureNames.put("az", BitMath.box(44));
cultureNames.put("az-Cyrl-AZ", BitMath.box(2092));
cultureNames.put("az-Latn-AZ", BitMath.box(1068));
cultureNames.put("ba-RU", BitMath.box(1133));
cultureNames.put("be", BitMath.box(35));
cultureNames.put("be-BY", BitMath.box(1059));
cultureNames.put("bg", BitMath.box(2));
cultureNames.put("bg-BG", BitMath.box(1026));
cultureNames.put("bn-BD", BitMath.box(2117));
cultureNames.put("bn-IN", BitMath.box(1093));
cultureNames.put("bo-CN", BitMath.box(1105));
cultureNames.put("br-FR", BitMath.box(1150));
cultureNames.put("bs-Cyrl-BA", BitMath.box(8218));
cultureNames.put("bs-Latn-BA", BitMath.box(5146));
cultureNames.put("ca", BitMath.box(3));
cultureNames.put("ca-ES", BitMath.box(1027));
cultureNames.put("co-FR", BitMath.box(1155));
cultureNames.put("cs", BitMath.box(5));
cultureNames.put("cs-CZ", BitMath.box(1029));
cultureNames.put("cy-GB", BitMath.box(1106));
cultureNames.put("da", BitMath.box(6));
cultureNames.put("da-DK", BitMath.box(1030));
cultureNames.put("de", BitMath.box(7));
cultureNames.put("de-AT", BitMath.box(3079));
cultureNames.put("de-CH", BitMath.box(2055));
cultureNames.put("de-DE", BitMath.box(1031));
cultureNames.put("de-LI", BitMath.box(5127));
cultureNames.put("de-LU", BitMath.box(4103));
cultureNames.put("dsb-DE", BitMath.box(2094));
cultureNames.put("dv", BitMath.box(101));
cultureNames.put("dv-MV", BitMath.box(1125));
cultureNames.put("el", BitMath.box(8));
cultureNames.put("el-GR", BitMath.box(1032));
cultureNames.put("en", BitMath.box(9));
cultureNames.put("en-029", BitMath.box(9225));
cultureNames.put("en-AU", BitMath.box(3081));
cultureNames.put("en-BZ", BitMath.box(10249));
cultureNames.put("en-CA", BitMath.box(4105));
cultureNames.put("en-GB", BitMath.box(2057));
cultureNames.put("en-IE", BitMath.box(6153));
cultureNames.put("en-IN", BitMath.box(16393));
cultureNames.put("en-JM", BitMath.box(8201));
cultureNames.put("en-MY", BitMath.box(17417));
cultureNames.put("en-NZ", BitMath.box(5129));
cultureNames.put("en-PH", BitMath.box(13321));
cultureNames.put("en-SG", BitMath.box(18441));
cultureNames.put("en-TT", BitMath.box(11273));
cultureNames.put("en-US", BitMath.box(1033));
cultureNames.put("en-ZA", BitMath.box(7177));
cultureNames.put("en-ZW", BitMath.box(12297));
cultureNames.put("es", BitMath.box(10));
cultureNames.put("es-AR", BitMath.box(11274));
cultureNames.put("es-BO", BitMath.box(16394));
cultureNames.put("es-CL", BitMath.box(13322));
cultureNames.put("es-CO", BitMath.box(9226));
cultureNames.put("es-CR", BitMath.box(5130));
cultureNames.put("es-DO", BitMath.box(7178));
cultureNames.put("es-EC", BitMath.box(12298));
cultureNames.put("es-ES", BitMath.box(3082));
cultureNames.put("es-GT", BitMath.box(4106));
cultureNames.put("es-HN", BitMath.box(18442));
cultureNames.put("es-MX", BitMath.box(2058));
cultureNames.put("es-NI", BitMath.box(19466));
cultureNames.put("es-PA", BitMath.box(6154));
cultureNames.put("es-PE", BitMath.box(10250));
cultureNames.put("es-PR", BitMath.box(20490));
cultureNames.put("es-PY", BitMath.box(15370));
cultureNames.put("es-SV", BitMath.box(17418));
cultureNames.put("es-US", BitMath.box(21514));
cultureNames.put("es-UY", BitMath.box(14346));
cultureNames.put("es-VE", BitMath.box(8202));
cultureNames.put("et", BitMath.box(37));
cultureNames.put("et-EE", BitMath.box(1061));
cultureNames.put("eu", BitMath.box(45));
cultureNames.put("eu-ES", BitMath.box(1069));
cultureNames.put("fa", BitMath.box(41));
cultureNames.put("fa-IR", BitMath.box(1065));
cultureNames.put("fi", BitMath.box(11));
cultureNames.put("fi-FI", BitMath.box(1035));
cultureNames.put("fil-PH", BitMath.box(1124));
cultureNames.put("fo", BitMath.box(56));
cultureNames.put("fo-FO", BitMath.box(1080));
cultureNames.put("fr", BitMath.box(12));
cultureNames.put("fr-BE", BitMath.box(2060));
cultureNames.put("fr-CA", BitMath.box(3084));
cultureNames.put("fr-CH", BitMath.box(4108));
cultureNames.put("fr-FR", BitMath.box(1036));
cultureNames.put("fr-LU", BitMath.box(5132));
cultureNames.put("fr-MC", BitMath.box(6156));
cultureNames.put("fy-NL", BitMath.box(1122));
cultureNames.put("ga", BitMath.box(2108));
cultureNames.put("ga-IE", BitMath.box(2108));
cultureNames.put("gd-GB", BitMath.box(1169));
cultureNames.put("gl", BitMath.box(86));
cultureNames.put("gl-ES", BitMath.box(1110));
cultureNames.put("gsw-FR", BitMath.box(1156));
cultureNames.put("gu", BitMath.box(71));
cultureNames.put("gu-IN", BitMath.box(1095));
cultureNames.put("ha-Latn-NG", BitMath.box(1128));
cultureNames.put("he", BitMath.box(13));
cultureNames.put("iw", BitMath.box(13));
cultureNames.put("he-IL", BitMath.box(1037));
cultureNames.put("iw-IL", BitMath.box(1037));
cultureNames.put("hi", BitMath.box(57));
cultureNames.put("hi-IN", BitMath.box(1081));
cultureNames.put("hr", BitMath.box(26));
cultureNames.put("hr-BA", BitMath.box(4122));
cultureNames.put("hr-HR", BitMath.box(1050));
cultureNames.put("hsb-DE", BitMath.box(1070));
cultureNames.put("hu", BitMath.box(14));
cultureNames.put("hu-HU", BitMath.box(1038));
cultureNames.put("hy", BitMath.box(43));
cultureNames.put("hy-AM", BitMath.box(1067));
cultureNames.put("id", BitMath.box(33));
cultureNames.put("in", BitMath.box(33));
cultureNames.put("id-ID", BitMath.box(1057));
cultureNames.put("in-ID", BitMath.box(1057));
cultureNames.put("is", BitMath.box(15));
cultureNames.put("is-IS", BitMath.box(1039));
cultureNames.put("it", BitMath.box(16));
cultureNames.put("it-CH", BitMath.box(2064));
cultureNames.put("it-IT", BitMath.box(1040));
cultureNames.put("iu-Cans-CA", BitMath.box(1117));
cultureNames.put("iu-Latn-CA", BitMath.box(2141));
cultureNames.put("ja", BitMath.box(17));
cultureNames.put("ja-JP", BitMath.box(1041));
cultureNames.put("ka", BitMath.box(55));
cultureNames.put("ka-GE", BitMath.box(1079));
cultureNames.put("kk", BitMath.box(63));
cultureNames.put("kk-KZ", BitMath.box(1087));
cultureNames.put("kl-GL", BitMath.box(1135));
cultureNames.put("km-KH", BitMath.box(1107));
cultureNames.put("kn", BitMath.box(75));
cultureNames.put("kn-IN", BitMath.box(1099));
cultureNames.put("ko", BitMath.box(18));
cultureNames.put("kok", BitMath.box(87));
cultureNames.put("kok-IN", BitMath.box(1111));
cultureNames.put("ko-KR", BitMath.box(1042));
cultureNames.put("ky", BitMath.box(64));
cultureNames.put("ky-KG", BitMath.box(1088));
cultureNames.put("lb-LU", BitMath.box(1134));
cultureNames.put("lo-LA", BitMath.box(1108));
cultureNames.put("lt", BitMath.box(39));
cultureNames.put("lt-LT", BitMath.box(1063));
cultureNames.put("lv", BitMath.box(38));
cultureNames.put("lv-LV", BitMath.box(1062));
cultureNames.put("mi-NZ", BitMath.box(1153));
cultureNames.put("mk", BitMath.box(47));
cultureNames.put("mk-MK", BitMath.box(1071));
cultureNames.put("ml-IN", BitMath.box(1100));
cultureNames.put("mn", BitMath.box(80));
cultureNames.put("mn-MN", BitMath.box(1104));
cultureNames.put("mn-Mong-CN", BitMath.box(2128));
cultureNames.put("moh-CA", BitMath.box(1148));
cultureNames.put("mr", BitMath.box(78));
cultureNames.put("mr-IN", BitMath.box(1102));
cultureNames.put("ms", BitMath.box(62));
cultureNames.put("ms-BN", BitMath.box(2110));
cultureNames.put("ms-MY", BitMath.box(1086));
cultureNames.put("mt", BitMath.box(1082));
cultureNames.put("mt-MT", BitMath.box(1082));
cultureNames.put("nb-NO", BitMath.box(1044));
cultureNames.put("ne-NP", BitMath.box(1121));
cultureNames.put("nl", BitMath.box(19));
cultureNames.put("nl-BE", BitMath.box(2067));
cultureNames.put("nl-NL", BitMath.box(1043));
cultureNames.put("nn-NO", BitMath.box(2068));
cultureNames.put("no", BitMath.box(20));
cultureNames.put("ns-ZA", BitMath.box(1132));
cultureNames.put("nso-ZA", BitMath.box(1132));
cultureNames.put("oc-FR", BitMath.box(1154));
cultureNames.put("or-IN", BitMath.box(1096));
cultureNames.put("pa", BitMath.box(70));
cultureNames.put("pa-IN", BitMath.box(1094));
cultureNames.put("pl", BitMath.box(21));
cultureNames.put("pl-PL", BitMath.box(1045));
cultureNames.put("prs-AF", BitMath.box(1164));
cultureNames.put("ps-AF", BitMath.box(1123));
cultureNames.put("pt", BitMath.box(22));
cultureNames.put("pt-BR", BitMath.box(1046));
cultureNames.put("pt-PT", BitMath.box(2070));
cultureNames.put("qut-GT", BitMath.box(1158));
cultureNames.put("quz-BO", BitMath.box(1131));
cultureNames.put("quz-EC", BitMath.box(2155));
cultureNames.put("quz-PE", BitMath.box(3179));
cultureNames.put("rm-CH", BitMath.box(1047));
cultureNames.put("ro", BitMath.box(24));
cultureNames.put("ro-RO", BitMath.box(1048));
cultureNames.put("ru", BitMath.box(25));
cultureNames.put("ru-RU", BitMath.box(1049));
cultureNames.put("rw-RW", BitMath.box(1159));
cultureNames.put("sa", BitMath.box(79));
cultureNames.put("sah-RU", BitMath.box(1157));
cultureNames.put("sa-IN", BitMath.box(1103));
cultureNames.put("se-FI", BitMath.box(3131));
cultureNames.put("se-NO", BitMath.box(1083));
cultureNames.put("se-SE", BitMath.box(2107));
cultureNames.put("si-LK", BitMath.box(1115));
cultureNames.put("sk", BitMath.box(27));
cultureNames.put("sk-SK", BitMath.box(1051));
cultureNames.put("sl", BitMath.box(36));
cultureNames.put("sl-SI", BitMath.box(1060));
cultureNames.put("sma-NO", BitMath.box(6203));
cultureNames.put("sma-SE", BitMath.box(7227));
cultureNames.put("smj-NO", BitMath.box(4155));
cultureNames.put("smj-SE", BitMath.box(5179));
cultureNames.put("smn-FI", BitMath.box(9275));
cultureNames.put("sms-FI", BitMath.box(8251));
cultureNames.put("sq", BitMath.box(28));
cultureNames.put("sq-AL", BitMath.box(1052));
// The name sr maps to 31770 rather than to a small id; isNeutralLcid lists 31770, so sr is still
// treated as neutral, as is zh-CHT with 31748.
cultureNames.put("sr", BitMath.box(31770));
cultureNames.put("sr-Cyrl-BA", BitMath.box(7194));
cultureNames.put("sr-Cyrl-CS", BitMath.box(3098));
cultureNames.put("sr-BA", BitMath.box(7194));
cultureNames.put("sr-CS", BitMath.box(3098));
cultureNames.put("sr-Cyrl-ME", BitMath.box(12314));
cultureNames.put("sr-Cyrl-RS", BitMath.box(10266));
cultureNames.put("sr-Latn-BA", BitMath.box(6170));
cultureNames.put("sr-Latn-CS", BitMath.box(2074));
cultureNames.put("sr-Latn-ME", BitMath.box(11290));
cultureNames.put("sr-Latn-RS", BitMath.box(9242));
cultureNames.put("sv", BitMath.box(29));
cultureNames.put("sv-FI", BitMath.box(2077));
cultureNames.put("sv-SE", BitMath.box(1053));
cultureNames.put("sw", BitMath.box(65));
cultureNames.put("sw-KE", BitMath.box(1089));
cultureNames.put("syr", BitMath.box(90));
cultureNames.put("syr-SY", BitMath.box(1114));
cultureNames.put("ta", BitMath.box(73));
cultureNames.put("ta-IN", BitMath.box(1097));
cultureNames.put("te", BitMath.box(74));
cultureNames.put("te-IN", BitMath.box(1098));
cultureNames.put("tg-Cyrl-TJ", BitMath.box(1064));
cultureNames.put("th", BitMath.box(30));
cultureNames.put("th-TH", BitMath.box(1054));
cultureNames.put("tk-TM", BitMath.box(1090));
cultureNames.put("tn-ZA", BitMath.box(1074));
cultureNames.put("tr", BitMath.box(31));
cultureNames.put("tr-TR", BitMath.box(1055));
cultureNames.put("tt", BitMath.box(68));
cultureNames.put("tt-RU", BitMath.box(1092));
cultureNames.put("tzm-Latn-DZ", BitMath.box(2143));
cultureNames.put("ug-CN", BitMath.box(1152));
cultureNames.put("uk", BitMath.box(34));
cultureNames.put("uk-UA", BitMath.box(1058));
cultureNames.put("ur", BitMath.box(32));
cultureNames.put("ur-PK", BitMath.box(1056));
cultureNames.put("uz", BitMath.box(67));
cultureNames.put("uz-Cyrl-UZ", BitMath.box(2115));
cultureNames.put("uz-Latn-UZ", BitMath.box(1091));
cultureNames.put("vi", BitMath.box(42));
cultureNames.put("vi-VN", BitMath.box(1066));
cultureNames.put("wo-SN", BitMath.box(1160));
cultureNames.put("xh-ZA", BitMath.box(1076));
cultureNames.put("zh", BitMath.box(4));
cultureNames.put("yo-NG", BitMath.box(1130));
cultureNames.put("zh-CHS", BitMath.box(4));
cultureNames.put("zh-CHT", BitMath.box(31748));
cultureNames.put("zh-CN", BitMath.box(2052));
cultureNames.put("zh-HK", BitMath.box(3076));
cultureNames.put("zh-MO", BitMath.box(5124));
cultureNames.put("zh-SG", BitMath.box(4100));
cultureNames.put("zh-TW", BitMath.box(1028));
cultureNames.put("zu-ZA", BitMath.box(1077));
        
        // Collapses the table's values to distinct ids; it must run after the last put so that
        // every name's id is included.
        supportedLcids = new HashSet<Integer>(cultureNames.values());
        
        // The map must exist before the first registerCulture call below. Each call passes the id,
        // then the ansi, ebcdic, mac and oem values, the list separator and a right-to-left flag;
        // the first row is for the invariant id 127.
        textInfoData = new HashMap<Integer, CasingRecord>();
registerCulture(127, 1252, 37, 10000, 437, ',', false);
registerCulture(54, 1252, 500, 10000, 850, ',', false);
registerCulture(1078, 1252, 500, 10000, 850, ',', false);
registerCulture(1118, 0, 500, 2, 1, '\u1363', false);
registerCulture(1, 1256, 20420, 10004, 720, ';', true);
registerCulture(14337, 1256, 20420, 10004, 720, ';', true);
registerCulture(15361, 1256, 20420, 10004, 720, ';', true);
registerCulture(5121, 1256, 20420, 10004, 720, ';', true);
registerCulture(3073, 1256, 20420, 10004, 720, ';', true);
registerCulture(2049, 1256, 20420, 10004, 720, ';', true);
registerCulture(11265, 1256, 20420, 10004, 720, ';', true);
registerCulture(13313, 1256, 20420, 10004, 720, ';', true);
registerCulture(12289, 1256, 20420, 10004, 720, ';', true);
registerCulture(4097, 1256, 20420, 10004, 720, ';', true);
registerCulture(6145, 1256, 20420, 10004, 720, ';', true);
registerCulture(1146, 1252, 20284, 10000, 850, ',', false);
registerCulture(8193, 1256, 20420, 10004, 720, ';', true);
registerCulture(16385, 1256, 20420, 10004, 720, ';', true);
registerCulture(1025, 1256, 20420, 10004, 720, ';', true);
registerCulture(10241, 1256, 20420, 10004, 720, ';', true);
registerCulture(7169, 1256, 20420, 10004, 720, ';', true);
registerCulture(9217, 1256, 20420, 10004, 720, ';', true);
registerCulture(1101, 0, 500, 2, 1, ',', false);
registerCulture(44, 1254, 20905, 10081, 857, ';', false);
registerCulture(2092, 1251, 20880, 10007, 866, ';', false);
registerCulture(1068, 1254, 20905, 10081, 857, ';', false);
registerCulture(1133, 1251, 20880, 10007, 866, ';', false);
registerCulture(35, 1251, 500, 10007, 866, ';', false);
registerCulture(1059, 1251, 500, 10007, 866, ';', false);
registerCulture(2, 1251, 20420, 10007, 866, ';', false);
registerCulture(1026, 1251, 20420, 10007, 866, ';', false);
registerCulture(2117, 0, 500, 2, 1, ',', false);
registerCulture(1093, 0, 500, 2, 1, ',', false);
registerCulture(1105, 0, 500, 2, 1, ',', false);
registerCulture(1150, 1252, 20297, 10000, 850, ';', false);
registerCulture(8218, 1251, 870, 10082, 855, ';', false);
registerCulture(5146, 1250, 870, 10082, 852, ';', false);
registerCulture(3, 1252, 500, 10000, 850, ';', false);
registerCulture(1027, 1252, 500, 10000, 850, ';', false);
registerCulture(1155, 1252, 20297, 10000, 850, ';', false);
registerCulture(5, 1250, 500, 10029, 852, ';', false);
registerCulture(1029, 1250, 500, 10029, 852, ';', false);
registerCulture(1106, 1252, 20285, 10000, 850, ',', false);
registerCulture(6, 1252, 20277, 10000, 850, ';', false);
registerCulture(1030, 1252, 20277, 10000, 850, ';', false);
registerCulture(7, 1252, 20273, 10000, 850, ';', false);
registerCulture(3079, 1252, 20273, 10000, 850, ';', false);
registerCulture(2055, 1252, 20273, 10000, 850, ';', false);
registerCulture(1031, 1252, 20273, 10000, 850, ';', false);
registerCulture(5127, 1252, 20273, 10000, 850, ';', false);
registerCulture(4103, 1252, 20273, 10000, 850, ';', false);
registerCulture(2094, 1252, 870, 10000, 850, ';', false);
registerCulture(101, 0, 500, 2, 1, '\u060c', true);
registerCulture(1125, 0, 500, 2, 1, '\u060c', true);
registerCulture(8, 1253, 20273, 10006, 737, ';', false);
registerCulture(1032, 1253, 20273, 10006, 737, ';', false);
registerCulture(9, 1252, 37, 10000, 437, ',', false);
registerCulture(9225, 1252, 500, 10000, 850, ',', false);
registerCulture(3081, 1252, 500, 10000, 850, ',', false);
registerCulture(10249, 1252, 500, 10000, 850, ';', false);
registerCulture(4105, 1252, 37, 10000, 850, ',', false);
registerCulture(2057, 1252, 20285, 10000, 850, ',', false);
registerCulture(6153, 1252, 500, 10000, 850, ',', false);
registerCulture(16393, 1252, 37, 10000, 437, ',', false);
registerCulture(8201, 1252, 500, 10000, 850, ',', false);
registerCulture(17417, 1252, 37, 10000, 437, ',', false);
registerCulture(5129, 1252, 500, 10000, 850, ',', false);
registerCulture(13321, 1252, 500, 10000, 437, ',', false);
registerCulture(18441, 1252, 37, 10000, 437, ',', false);
registerCulture(11273, 1252, 500, 10000, 850, ';', false);
registerCulture(1033, 1252, 37, 10000, 437, ',', false);
registerCulture(7177, 1252, 500, 10000, 437, ',', false);
registerCulture(12297, 1252, 500, 10000, 437, ',', false);
registerCulture(10, 1252, 20284, 10000, 850, ';', false);
registerCulture(11274, 1252, 20284, 10000, 850, ',', false);
registerCulture(16394, 1252, 20284, 10000, 850, ',', false);
registerCulture(13322, 1252, 20284, 10000, 850, ',', false);
registerCulture(9226, 1252, 20284, 10000, 850, ',', false);
registerCulture(5130, 1252, 20284, 10000, 850, ',', false);
registerCulture(7178, 1252, 20284, 10000, 850, ',', false);
registerCulture(12298, 1252, 20284, 10000, 850, ',', false);
registerCulture(3082, 1252, 20284, 10000, 850, ';', false);
registerCulture(4106, 1252, 20284, 10000, 850, ',', false);
registerCulture(18442, 1252, 20284, 10000, 850, ',', false);
registerCulture(2058, 1252, 20284, 10000, 850, ',', false);
registerCulture(19466, 1252, 20284, 10000, 850, ',', false);
registerCulture(6154, 1252, 20284, 10000, 850, ',', false);
registerCulture(10250, 1252, 20284, 10000, 850, ',', false);
registerCulture(20490, 1252, 20284, 10000, 850, ',', false);
registerCulture(15370, 1252, 20284, 10000, 850, ',', false);
registerCulture(17418, 1252, 20284, 10000, 850, ',', false);
registerCulture(21514, 1252, 20284, 10000, 850, ',', false);
registerCulture(14346, 1252, 20284, 10000, 850, ',', false);
registerCulture(8202, 1252, 20284, 10000, 850, ',', false);
registerCulture(37, 1257, 500, 10029, 775, ';', false);
registerCulture(1061, 1257, 500, 10029, 775, ';', false);
registerCulture(45, 1252, 500, 10000, 850, ';', false);
registerCulture(1069, 1252, 500, 10000, 850, ';', false);
registerCulture(41, 1256, 20420, 10004, 720, ';', true);
registerCulture(1065, 1256, 20420, 10004, 720, ';', true);
registerCulture(11, 1252, 20278, 10000, 850, ';', false);
registerCulture(1035, 1252, 20278, 10000, 850, ';', false);
registerCulture(1124, 1252, 500, 10000, 437, ',', false);
registerCulture(56, 1252, 20277, 10079, 850, ';', false);
registerCulture(1080, 1252, 20277, 10079, 850, ';', false);
registerCulture(12, 1252, 20297, 10000, 850, ';', false);
registerCulture(2060, 1252, 20297, 10000, 850, ';', false);
registerCulture(3084, 1252, 20297, 10000, 850, ';', false);
registerCulture(4108, 1252, 20297, 10000, 850, ';', false);
registerCulture(1036, 1252, 20297, 10000, 850, ';', false);
registerCulture(5132, 1252, 20297, 10000, 850, ';', false);
registerCulture(6156, 1252, 20297, 10000, 850, ';', false);
registerCulture(1122, 1252, 500, 10000, 850, ';', false);
registerCulture(2108, 1252, 500, 10000, 850, ',', false);
registerCulture(1169, 1252, 20285, 10000, 850, ',', false);
registerCulture(86, 1252, 500, 10000, 850, ',', false);
registerCulture(1110, 1252, 500, 10000, 850, ',', false);
registerCulture(1156, 1252, 20297, 10000, 850, ';', false);
registerCulture(71, 0, 500, 2, 1, ',', false);
registerCulture(1095, 0, 500, 2, 1, ',', false);
registerCulture(1128, 1252, 37, 10000, 437, ',', false);
registerCulture(13, 1255, 500, 10005, 862, ',', true);
registerCulture(1037, 1255, 500, 10005, 862, ',', true);
registerCulture(57, 0, 500, 2, 1, ',', false);
registerCulture(1081, 0, 500, 2, 1, ',', false);
registerCulture(26, 1250, 500, 10082, 852, ';', false);
registerCulture(4122, 1250, 870, 10082, 852, ';', false);
registerCulture(1050, 1250, 500, 10082, 852, ';', false);
registerCulture(1070, 1252, 870, 10000, 850, ';', false);
registerCulture(14, 1250, 500, 10029, 852, ';', false);
registerCulture(1038, 1250, 500, 10029, 852, ';', false);
registerCulture(43, 0, 500, 2, 1, ',', false);
registerCulture(1067, 0, 500, 2, 1, ',', false);
registerCulture(33, 1252, 500, 10000, 850, ';', false);
registerCulture(1057, 1252, 500, 10000, 850, ';', false);
registerCulture(1136, 1252, 37, 10000, 437, ',', false);
registerCulture(1144, 0, 500, 2, 1, ',', false);
registerCulture(15, 1252, 20871, 10079, 850, ';', false);
registerCulture(1039, 1252, 20871, 10079, 850, ';', false);
registerCulture(16, 1252, 20280, 10000, 850, ';', false);
registerCulture(2064, 1252, 500, 10000, 850, ';', false);
registerCulture(1040, 1252, 20280, 10000, 850, ';', false);
registerCulture(1117, 0, 500, 2, 1, ',', false);
registerCulture(2141, 1252, 37, 10000, 437, ',', false);
registerCulture(17, 932, 20290, 10001, 932, ',', false);
registerCulture(1041, 932, 20290, 10001, 932, ',', false);
registerCulture(55, 0, 500, 2, 1, ';', false);
registerCulture(1079, 0, 500, 2, 1, ';', false);
registerCulture(63, 1251, 20880, 10007, 866, ';', false);
registerCulture(1087, 1251, 20880, 10007, 866, ';', false);
registerCulture(1135, 1252, 20277, 10000, 850, ';', false);
registerCulture(1107, 0, 500, 2, 1, ',', false);
registerCulture(75, 0, 500, 2, 1, ',', false);
registerCulture(1099, 0, 500, 2, 1, ',', false);
registerCulture(18, 949, 20833, 10003, 949, ',', false);
registerCulture(87, 0, 500, 2, 1, ',', false);
registerCulture(1111, 0, 500, 2, 1, ',', false);
registerCulture(1042, 949, 20833, 10003, 949, ',', false);
registerCulture(64, 1251, 20880, 10007, 866, ';', false);
registerCulture(1088, 1251, 20880, 10007, 866, ';', false);
registerCulture(1134, 1252, 20297, 10000, 850, ';', false);
registerCulture(1108, 0, 500, 2, 1, ',', false);
registerCulture(39, 1257, 500, 10029, 775, ';', false);
registerCulture(1063, 1257, 500, 10029, 775, ';', false);
registerCulture(38, 1257, 500, 10029, 775, ';', false);
registerCulture(1062, 1257, 500, 10029, 775, ';', false);
registerCulture(1153, 0, 500, 2, 1, ',', false);
registerCulture(47, 1251, 500, 10007, 866, ';', false);
registerCulture(1071, 1251, 500, 10007, 866, ';', false);
registerCulture(1100, 0, 500, 2, 1, ',', false);
registerCulture(80, 1251, 20880, 10007, 866, ';', false);
registerCulture(1104, 1251, 20880, 10007, 866, ';', false);
registerCulture(2128, 0, 500, 2, 1, ',', false);
registerCulture(1148, 1252, 37, 10000, 850, ',', false);
registerCulture(78, 0, 500, 2, 1, ',', false);
registerCulture(1102, 0, 500, 2, 1, ',', false);
registerCulture(62, 1252, 500, 10000, 850, ';', false);
registerCulture(2110, 1252, 500, 10000, 850, ';', false);
registerCulture(1086, 1252, 500, 10000, 850, ';', false);
registerCulture(1082, 0, 500, 2, 1, ',', false);
registerCulture(1044, 1252, 20277, 10000, 850, ';', false);
registerCulture(1121, 0, 500, 2, 1, ',', false);
registerCulture(19, 1252, 500, 10000, 850, ';', false);
registerCulture(2067, 1252, 500, 10000, 850, ';', false);
registerCulture(1043, 1252, 500, 10000, 850, ';', false);
registerCulture(2068, 1252, 20277, 10000, 850, ';', false);
registerCulture(20, 1252, 20277, 10000, 850, ';', false);
registerCulture(1132, 1252, 500, 10000, 850, ',', false);
registerCulture(1154, 1252, 20297, 10000, 850, ';', false);
registerCulture(1096, 0, 500, 2, 1, ',', false);
registerCulture(70, 0, 500, 2, 1, ',', false);
registerCulture(1094, 0, 500, 2, 1, ',', false);
registerCulture(21, 1250, 20880, 10029, 852, ';', false);
registerCulture(1045, 1250, 20880, 10029, 852, ';', false);
registerCulture(1164, 1256, 20420, 10004, 720, ';', false);
registerCulture(1123, 0, 500, 2, 1, ';', false);
registerCulture(22, 1252, 500, 10000, 850, ';', false);
registerCulture(1046, 1252, 500, 10000, 850, ';', false);
registerCulture(2070, 1252, 500, 10000, 850, ';', false);
registerCulture(1158, 1252, 20284, 10000, 850, ',', false);
registerCulture(1131, 1252, 20284, 10000, 850, ',', false);
registerCulture(2155, 1252, 20284, 10000, 850, ',', false);
registerCulture(3179, 1252, 20284, 10000, 850, ',', false);
registerCulture(1047, 1252, 20273, 10000, 850, ';', false);
registerCulture(24, 1250, 20880, 10029, 852, ';', false);
registerCulture(1048, 1250, 20880, 10029, 852, ';', false);
registerCulture(25, 1251, 20880, 10007, 866, ';', false);
registerCulture(1049, 1251, 20880, 10007, 866, ';', false);
registerCulture(1159, 1252, 37, 10000, 437, ';', false);
registerCulture(79, 0, 500, 2, 1, ',', false);
registerCulture(1157, 1251, 20880, 10007, 866, ';', false);
registerCulture(1103, 0, 500, 2, 1, ',', false);
registerCulture(3131, 1252, 20278, 10000, 850, ';', false);
registerCulture(1083, 1252, 20277, 10000, 850, ';', false);
registerCulture(2107, 1252, 20278, 10000, 850, ';', false);
registerCulture(1115, 0, 500, 2, 1, ',', false);
registerCulture(27, 1250, 20880, 10029, 852, ';', false);
registerCulture(1051, 1250, 20880, 10029, 852, ';', false);
registerCulture(36, 1250, 20880, 10029, 852, ';', false);
registerCulture(1060, 1250, 20880, 10029, 852, ';', false);
registerCulture(6203, 1252, 20277, 10000, 850, ';', false);
registerCulture(7227, 1252, 20278, 10000, 850, ';', false);
registerCulture(4155, 1252, 20277, 10000, 850, ';', false);
registerCulture(5179, 1252, 20278, 10000, 850, ';', false);
registerCulture(9275, 1252, 20278, 10000, 850, ';', false);
registerCulture(8251, 1252, 20278, 10000, 850, ';', false);
registerCulture(28, 1250, 20880, 10029, 852, ';', false);
registerCulture(1052, 1250, 20880, 10029, 852, ';', false);
registerCulture(31770, 1251, 21025, 10007, 855, ';', false);
registerCulture(7194, 1251, 21025, 10007, 855, ';', false);
registerCulture(3098, 1251, 21025, 10007, 855, ';', false);
registerCulture(12314, 1251, 21025, 10007, 855, ';', false);
registerCulture(10266, 1251, 21025, 10007, 855, ';', false);
registerCulture(6170, 1250, 870, 10082, 852, ';', false);
registerCulture(2074, 1250, 500, 10029, 852, ';', false);
registerCulture(11290, 1250, 500, 10029, 852, ';', false);
registerCulture(9242, 1250, 500, 10029, 852, ';', false);
registerCulture(29, 1252, 20278, 10000, 850, ';', false);
registerCulture(2077, 1252, 20278, 10000, 850, ';', false);
registerCulture(1053, 1252, 20278, 10000, 850, ';', false);
registerCulture(65, 1252, 500, 10000, 437, ',', false);
registerCulture(1089, 1252, 500, 10000, 437, ',', false);
registerCulture(90, 0, 500, 2, 1, ',', true);
registerCulture(1114, 0, 500, 2, 1, ',', true);
registerCulture(73, 0, 500, 2, 1, ',', false);
registerCulture(1097, 0, 500, 2, 1, ',', false);
registerCulture(74, 0, 500, 2, 1, ',', false);
registerCulture(1098, 0, 500, 2, 1, ',', false);
registerCulture(1064, 1251, 20880, 10007, 866, ';', false);
registerCulture(30, 874, 20838, 10021, 874, ',', false);
registerCulture(1054, 874, 20838, 10021, 874, ',', false);
registerCulture(1090, 1250, 20880, 10029, 852, ';', false);
registerCulture(1074, 1252, 500, 10000, 850, ',', false);
registerCulture(31, 1254, 20905, 10081, 857, ';', false);
registerCulture(1055, 1254, 20905, 10081, 857, ';', false);
registerCulture(68, 1251, 20880, 10007, 866, ';', false);
registerCulture(1092, 1251, 20880, 10007, 866, ';', false);
registerCulture(2143, 1252, 20297, 10000, 850, ';', false);
registerCulture(1152, 1256, 20420, 10004, 720, ',', false);
registerCulture(34, 1251, 500, 10017, 866, ';', false);
registerCulture(1058, 1251, 500, 10017, 866, ';', false);
registerCulture(32, 1256, 20420, 10004, 720, ';', true);
registerCulture(1056, 1256, 20420, 10004, 720, ';', true);
registerCulture(67, 1254, 500, 10029, 857, ';', false);
registerCulture(2115, 1251, 20880, 10007, 866, ';', false);
registerCulture(1091, 1254, 500, 10029, 857, ';', false);
registerCulture(42, 1258, 500, 10000, 1258, ',', false);
registerCulture(1066, 1258, 500, 10000, 1258, ',', false);
registerCulture(1160, 1252, 20297, 10000, 850, ';', false);
registerCulture(1076, 1252, 500, 10000, 850, ',', false);
registerCulture(1130, 1252, 37, 10000, 437, ',', false);
registerCulture(4, 936, 500, 10008, 936, ',', false);
registerCulture(31748, 950, 500, 10002, 950, ',', false);
registerCulture(2052, 936, 500, 10008, 936, ',', false);
registerCulture(3076, 950, 500, 10002, 950, ',', false);
registerCulture(5124, 950, 500, 10002, 950, ',', false);
registerCulture(4100, 936, 500, 10008, 936, ',', false);
registerCulture(1028, 950, 500, 10002, 950, ',', false);
registerCulture(1077, 1252, 500, 10000, 850, ',', false);
        // Built last, after cultureNames and supportedLcids are complete, because the id
        // constructor resolves 127 to its name through them; only "" maps to 127. useUserOverride
        // is false for this instance.
        CultureInfo invariant = new CultureInfo(127, false);
        // Marks the invariant as neutral for isNeutral only. Its formatting flag stays true and
        // 127 is not a neutral id, so initialize has already loaded its number format and
        // calendar.
        invariant.neutral = true;
        invariantCulture = invariant;
    }

    /**
     * Used only by shallowClone, which assigns the fields itself; no tables are consulted and
     * useUserOverride stays null.
     */
    private CultureInfo() {
    }

    /**
     * Defaults useUserOverride to true.
     */
    public CultureInfo(int culture) {
        this(culture, true);
    }

    /**
     * Resolves the name first, so a negative id fails with ArgumentOutOfRangeException3 and an id
     * that no name maps to fails with ArgumentOutOfRangeException2, both before the supported-list
     * check. For example, 1033 gets the name "en-US" and then passes isSupportedLcid. An id shared
     * by several names gets whichever name getNameForLcid meets first.
     */
    public CultureInfo(int culture, boolean useUserOverride) {
        name = getNameForLcid(culture);
        lcid = BitMath.box(culture);
        this.useUserOverride = useUserOverride;

        // Second gate: an id can be in cultureNames yet absent from the fixed list, as 1118 is,
        // and it is rejected here.
        if (isSupportedLcid(lcid)) {
            initialize(lcid);
        } else {
            throw new ArgumentOutOfRangeException2(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{lcid}));
        }
    }

    /**
     * Defaults useUserOverride to true.
     */
    public CultureInfo(String name) {
        this(name, true);
    }
    /**
     * Keeps the caller's spelling as the name even when the id was found by a case-insensitive
     * match, so "EN-us" yields the name "EN-us" with id 1033. A null name throws
     * ArgumentNullException2 and an unknown one throws ArgumentOutOfRangeException2, both from
     * getLcidFromName.
     */
    public CultureInfo(String name, boolean useUserOverride) {

        this.name = name;
        this.useUserOverride = useUserOverride;
        lcid = BitMath.box(getLcidFromName(name));

        if (isSupportedLcid(lcid)) {
            initialize(lcid);
        } else {
            throw new ArgumentOutOfRangeException2(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{lcid}));
        }

    }

    /**
     * Used by getCultureByLocale. formatting must be assigned before initialize runs, because
     * initialize reads it to choose between neutral and specific data. useUserOverride is always
     * true on this path.
     */
    CultureInfo(boolean formatting, String name) {
        this.formatting = formatting;
        this.name = name;
        this.useUserOverride = true;
        lcid = BitMath.box(getLcidFromName(name));

        if (isSupportedLcid(lcid)) {
            initialize(lcid);
        } else {
            throw new ArgumentOutOfRangeException2(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{lcid}));
        }

    }

    /**
     * Loads format data for the given id into this instance. Three cases follow from neutralFlag
     * and formatting. A specific culture loads its own data. A neutral culture with formatting
     * false swaps in CultureRegistry.specificLcid and loads that culture's data. A neutral culture
     * with formatting true loads no calendar and no number format, so getNumberFormat later builds
     * an almost empty one and getCalendar throws.
     */
    private void initialize(int lcidParam) {

        // Taken from the id as passed in, before any swap to a specific culture.
        numberFormat = CultureRegistry.getFormatProvider(lcidParam);
        neutralFlag = isNeutralLcid(lcidParam);

        // a neutral culture not used for formatting takes the data of its specific culture
        if (neutralFlag && !formatting) {
            lcidParam = CultureRegistry.specificLcid(lcidParam);
        }

        // Skipped only for a neutral culture used for formatting.
        if (!neutralFlag || !formatting) {

            // Uses lcidParam, which may by now be the specific culture's id.
            calendar = new Calendar(lcidParam, false);

            numberFormatInfo = new NumberFormat(false);

            // Copies each formatData field one at a time into the new NumberFormat.
            // getNumberFormat repeats the same list, so a field added here must also be added
            // there.
            CultureData cDat = CultureRegistry.loadCulture(lcidParam);
            numberFormatInfo.setNanSymbol(cDat.formatData.nanSymbol);
            numberFormatInfo.setPositiveInfinitySymbol(cDat.formatData.positiveInfinitySymbol);
            numberFormatInfo.setNegativeInfinitySymbol(cDat.formatData.negativeInfinitySymbol);
            numberFormatInfo.setNegativeSign(cDat.formatData.negativeSign);
            numberFormatInfo.setPositiveSign(cDat.formatData.positiveSign);
            numberFormatInfo.setCurrencySymbol(cDat.formatData.currencySymbol);
            numberFormatInfo.setPercentSymbol(cDat.formatData.percentSymbol);
            numberFormatInfo.setPerMilleSymbol(cDat.formatData.perMilleSymbol);
            numberFormatInfo.setCurrencyGroupSeparator(cDat.formatData.currencyGroupSeparator);
            numberFormatInfo.setCurrencyDecimalSeparator(cDat.formatData.currencyDecimalSeparator);
            numberFormatInfo.setPercentGroupSeparator(cDat.formatData.percentGroupSeparator);
            numberFormatInfo.setDigitSubstitution(cDat.formatData.digitSubstitution);
            numberFormatInfo.setNaturalNumbers(cDat.formatData.naturalNumbers);
            numberFormatInfo.setNumberGroupSizes(cDat.formatData.numberGroupSizes);
            numberFormatInfo.setCurrencyGroupSizes(cDat.formatData.currencyGroupSizes);
            numberFormatInfo.setPercentGroupSizes(cDat.formatData.percentGroupSizes);
            numberFormatInfo.setPercentPattern(cDat.formatData.percentPattern);
            numberFormatInfo.setNegativePattern(cDat.formatData.negativePattern);
            numberFormatInfo.setPositivePattern(cDat.formatData.positivePattern);
            numberFormatInfo.setCurrencyNegativePattern(cDat.formatData.currencyNegativePattern);
            numberFormatInfo.setCurrencyPositivePattern(cDat.formatData.currencyPositivePattern);
            numberFormatInfo.setDecimalDigits(cDat.formatData.decimalDigits);
            numberFormatInfo.setNumberDecimalSeparator(cDat.formatData.numberDecimalSeparator);
            numberFormatInfo.setNumberGroupSeparator(cDat.formatData.numberGroupSeparator);
            numberFormatInfo.setNumberNegativePattern(cDat.formatData.numberNegativePattern);
            numberFormatInfo.setPercentDecimalSeparator(cDat.formatData.percentDecimalSeparator);
            numberFormatInfo.setPercentDecimalDigits(cDat.formatData.percentDecimalDigits);
            // Records the culture's own id from the lcid field rather than the possibly swapped
            // lcidParam, so a neutral non-formatting culture keeps its neutral id on its number
            // format.
            numberFormatInfo.setCultureId(lcid);
        }
    }

    /**
     * Wraps the four numeric values and the separator in a CasingRecord stored under the id; a
     * later call with the same id replaces the earlier record.
     */
    private static void registerCulture(int ietf, int ansi, int ebcdic, int mac, int oem, char listSeparator, boolean rightToLeft)
    {
        CasingRecord rec = new CasingRecord(ansi, ebcdic, mac, oem, listSeparator);
        textInfoData.put(BitMath.box(ietf), rec);
    }

    /**
     * Rejects negative ids, then scans cultureNames for the first entry whose value equals the id.
     * HashMap iteration order decides which alias wins when several names share an id, so 13 may
     * yield "he" or "iw". An unknown id falls through to ArgumentOutOfRangeException2.
     */
    private static String getNameForLcid(int lcid) {
        if (lcid < 0) {
            throw new ArgumentOutOfRangeException3("Positive number required");
        }

        // The set check lets an unknown id skip the full scan of entries.
        if (supportedLcids.contains(BitMath.box(lcid))) {
            Set<Map.Entry<String, Integer>> entrySet = cultureNames.entrySet();

            for (Map.Entry<String, Integer> entry : entrySet) {
                // Compares by value, because the int operand forces the Integer to unbox.
                if (entry.getValue() == lcid) {
                    return entry.getKey();
                }
            }
        }
        throw new ArgumentOutOfRangeException2(StringHelper.format("Culture ID: {0} is not a supported culture", new Object[]{BitMath.box(lcid)}));
    }

    /**
     * An empty name returns 127 without a table lookup. Any other name gets an exact lookup first
     * and then a case-insensitive scan over all keys. Null throws ArgumentNullException2, and no
     * match throws ArgumentOutOfRangeException2 with the name in the message.
     */
    private static int getLcidFromName(String name) {
        Integer lcid = null;

        if (name == null) {
            throw new ArgumentNullException2("name");
        }
        // Checked before the table, so the empty name resolves to the invariant id 127 directly.
        if (name.length() == 0) {
            return 127;
        }

        lcid = (Integer)cultureNames.get(name);


        // Fallback scan that ignores case; it does not stop at a match, so the last matching key
        // in iteration order is used.
        if (lcid == null) {

            Set<String> keys = cultureNames.keySet();
            for (String key : keys) {
                if (key.equalsIgnoreCase(name)) {
                    lcid = (Integer)cultureNames.get(key);
                }
            }
        }
        if (lcid == null) {

            throw new ArgumentOutOfRangeException2(StringHelper.format("Culture Name: {0} is not a supported culture", new Object[]{name}));
        }
        return lcid.intValue();
    }

    public static int parseLcid(String name) {
        return 0;
    }

    /**
     * Returns the Calendar2 from CultureRegistry.getFormatProvider, fetching it by id on first use
     * if the field is still null.
     */
    public Calendar2 getCultureData() {
        if (numberFormat == null)
            numberFormat = CultureRegistry.getFormatProvider(getLcid());
        return numberFormat;
    }

    /**
     * Reads the UI culture of the current ManagedThread; getCurrentUICulture delegates here.
     */
    public static CultureInfo getCurrentCulture() {
        return ManagedThread.getCurrent().getUICulture();
    }

    public static CultureInfo getCurrentUICulture() {
        return getCurrentCulture();
    }

    /**
     * Returns the single instance built in the static block. That instance is not placed in the
     * name or id caches, so getCultureById(127) builds a separate one.
     */
    public static CultureInfo getInvariantCulture() {
        return invariantCulture;
    }

    /**
     * Goes through the shared cache, so repeated calls return the same instance, with
     * useUserOverride false.
     */
    public static CultureInfo getRussianCulture()  {
        return CultureInfo.getCultureByName("ru-RU");
    }

    public static CultureInfo getEnglishCulture() {
        return CultureInfo.getCultureByName("en-US");
    }

    /**
     * Reads the current ManagedThread's culture, as opposed to the UI culture that
     * getCurrentCulture reads.
     */
    public static CultureInfo getThreadCulture()  {
        return ManagedThread.getCurrent().getCulture();
    }


    public static CultureInfo[] createArray(int count)
    {
        return null;
    }

    /**
     * Returns the NumberFormat set by initialize or setNumberFormat. Otherwise it builds a new one
     * and caches it in numberFormatInfo, so later changes to the returned object are seen by this
     * culture.
     */
    public NumberFormat getNumberFormat() {
        if (numberFormatInfo != null)
            return numberFormatInfo;

        int lcid = getLcid();

        NumberFormat result = new NumberFormat();

        // Neutral cultures and ids outside the supported list skip the data copy, so their result
        // carries only the culture id set below.
        if (!isNeutralCulture() && isSupportedLcid(lcid)){
            CultureData cDat = CultureRegistry.loadCulture(lcid);
            result.setNanSymbol(cDat.formatData.nanSymbol);
            result.setPositiveInfinitySymbol(cDat.formatData.positiveInfinitySymbol);
            result.setNegativeInfinitySymbol(cDat.formatData.negativeInfinitySymbol);
            result.setNegativeSign(cDat.formatData.negativeSign);
            result.setPositiveSign(cDat.formatData.positiveSign);
            result.setCurrencySymbol(cDat.formatData.currencySymbol);
            result.setPercentSymbol(cDat.formatData.percentSymbol);
            result.setPerMilleSymbol(cDat.formatData.perMilleSymbol);
            result.setCurrencyGroupSeparator(cDat.formatData.currencyGroupSeparator);
            result.setCurrencyDecimalSeparator(cDat.formatData.currencyDecimalSeparator);
            result.setPercentGroupSeparator(cDat.formatData.percentGroupSeparator);
            result.setDigitSubstitution(cDat.formatData.digitSubstitution);
            result.setNaturalNumbers(cDat.formatData.naturalNumbers);
            result.setNumberGroupSizes(cDat.formatData.numberGroupSizes);
            result.setCurrencyGroupSizes(cDat.formatData.currencyGroupSizes);
            result.setPercentGroupSizes(cDat.formatData.percentGroupSizes);
            result.setPercentPattern(cDat.formatData.percentPattern);
            result.setNegativePattern(cDat.formatData.negativePattern);
            result.setPositivePattern(cDat.formatData.positivePattern);
            result.setCurrencyNegativePattern(cDat.formatData.currencyNegativePattern);
            result.setCurrencyPositivePattern(cDat.formatData.currencyPositivePattern);
            result.setDecimalDigits(cDat.formatData.decimalDigits);
            result.setNumberDecimalSeparator(cDat.formatData.numberDecimalSeparator);
            result.setNumberGroupSeparator(cDat.formatData.numberGroupSeparator);
            result.setNumberNegativePattern(cDat.formatData.numberNegativePattern);
            result.setPercentDecimalSeparator(cDat.formatData.percentDecimalSeparator);
            result.setPercentDecimalDigits(cDat.formatData.percentDecimalDigits);
        }

        result.setCultureId(lcid);

        numberFormatInfo = result;

        return result;
    }

    /**
     * Linear search through a fixed id array that is rebuilt on every call. This list, not
     * supportedLcids, decides what the constructors and getAllCultures accept.
     */
    private static boolean isSupportedLcid(int ietf)
    {
        int[] ls = new int[] {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28,
            29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55, 56, 57, 62, 63, 64, 65, 67,
            68, 70, 71, 73, 74, 75, 78, 79, 80, 86, 87, 90, 101, 127, 1025, 1026, 1027, 1028, 1029, 1030, 1031,
            1032, 1033, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045, 1046, 1048, 1049, 1050,
            1051, 1052, 1053, 1054, 1055, 1056, 1057, 1058, 1059, 1060, 1061, 1062, 1063, 1065, 1066, 1067, 1068,
            1069, 1071, 1078, 1079, 1080, 1081, 1086, 1087, 1088, 1089, 1091, 1092, 1094, 1095, 1097, 1098, 1099,
            1102, 1103, 1104, 1110, 1111, 1114, 1125, 2049, 2052, 2055, 2057, 2058, 2060, 2064, 2067, 2068, 2070,
            2074, 2077, 2092, 2110, 2115, 3073, 3076, 3079, 3081, 3082, 3084, 3098, 4097, 4100, 4103, 4105, 4106,
            4108, 5121, 5124, 5127, 5129, 5130, 5132, 6145, 6153, 6154, 6156, 7169, 7177, 7178, 8193, 8201, 8202,
            9217, 9225, 9226, 10241, 10249, 10250, 11265, 11273, 11274, 12289, 12297, 12298, 13313, 13321, 13322,
            14337, 14346, 15361, 15370, 16385, 16394, 17418, 18442, 19466, 20490, 31748, 31770, 6203, 7194, 1077,
            1076, 1122, 1074, 2107, 7227, 4122, 9275, 3179, 3131, 8251, 1106, 5146, 8218, 1124, 4155, 1146, 2141,
            1153, 2155, 2108, 6170, 1148, 5179, 1134, 1132, 1131, 1083, 1082, 1047
        };

        for (int element : ls) {
            if (ietf == element) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the given object as is; passing null makes the next getNumberFormat call build a new
     * one.
     */
    public void setNumberFormat(NumberFormat value) {
        numberFormatInfo = value;
    }

    /**
     * Passing null makes the next getCalendar call create a fresh Calendar, unless the culture is
     * neutral and used for formatting, in which case getCalendar throws first.
     */
    public void setCalendar(Calendar value) {
        calendar = value;
    }

    /**
     * Joins the language code with the country name in the default locale, for example "en (United
     * States)" for en-US when the default locale is English. A name without a country yields an
     * empty pair of parentheses.
     */
    public String getShortDisplayName()
    {
        Locale loc = getLocale();
        StringBuffer sb = new StringBuffer();
        sb.append(loc.getLanguage());
        sb.append(" (");
        sb.append(loc.getDisplayCountry());
        sb.append(")");
        return sb.toString();
    }

    /**
     * Same shape as getShortDisplayName, but with both language and country spelled in English,
     * for example "English (United States)".
     */
    public String getEnglishName()
    {
        Locale loc = getLocale();
        StringBuffer sb = new StringBuffer();
        sb.append(loc.getDisplayLanguage(Locale.ENGLISH));
        sb.append(" (");
        sb.append(loc.getDisplayCountry(Locale.ENGLISH));
        sb.append(")");
        return sb.toString();
    }

    public void clearCache() {
        // do nothing;
    }


    /**
     * Linear scan of a fixed list of neutral ids. Besides the small ids, it holds 31748 and 31770,
     * the ids of zh-CHT and sr. 127 is absent, so the invariant culture counts as not neutral
     * here.
     */
    private boolean isNeutralLcid(int lcid)
    {
        int[] neutralLcids = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28,
            29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 41, 42, 43, 44, 45, 47, 54, 55, 56, 57, 62, 63, 64, 65, 67,
            68, 70, 71, 73, 74, 75, 78, 79, 80, 86, 87, 90, 101, 31748, 31770};

        for (int i=0; i < neutralLcids.length; i++) {
            if (lcid == neutralLcids[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Derived from the id on every call, unlike isNeutral, which returns the stored flag.
     */
    public boolean isNeutralCulture() {
        return isNeutralLcid(getLcid());
    }

    public boolean isNeutral() {
        return neutral;
    }
    public int getLcid() {
        return lcid.intValue();
    }

    public String getName()
    {
        return name;
    }

    /**
     * Language and country are each spelled in the culture's own language, with no space before
     * the opening parenthesis.
     */
    public String getNativeDisplayName()
    {
        Locale loc = getLocale();
        StringBuffer sb = new StringBuffer();
        sb.append(loc.getDisplayLanguage(loc));
        sb.append("(");
        sb.append(loc.getDisplayCountry(loc));
        sb.append(")");
        return sb.toString();
    }

    /**
     * Fetched once from CultureRegistry by id and then cached; shallowClone calls this and so
     * forces the load.
     */
    public Calendar2[] getCalendars() {
        if (calendars == null) {
            calendars = CultureRegistry.getFormatProviders(getLcid());
        }
        return calendars;
    }

    /**
     * Asks CultureRegistry for the neutral id and builds a new, uncached instance through the id
     * constructor. That instance has useUserOverride true and formatting true, so as a neutral
     * culture it has no calendar.
     */
    public CultureInfo getNeutralCulture() {
        int neutralCulture = CultureRegistry.neutralLcid(getLcid());
        return new CultureInfo(neutralCulture);
    }

    /**
     * Looks up the CasingRecord registered for the id and caches a TextInfo built from this
     * culture, the id and the record.
     */
    public TextInfo getTextInfo()
    {
        if (textInfo == null)
        {
            int lcid = getLcid();
            CasingRecord rec = (CasingRecord)textInfoData.get(BitMath.box(lcid));
            // An id that never went through registerCulture has no record; this throws a
            // NullPointerException naming the culture instead of passing null to TextInfo.
            if (rec == null) {
                throw new NullPointerException("textInfoData is null for " + getName());
            }
            textInfo = new TextInfo(this, lcid, rec);
        }
        return textInfo;
    }

    /**
     * Reads Locale.getISO3Language from the locale parsed out of the name; that call throws
     * MissingResourceException when no three-letter code is known.
     */
    public String getThreeLetterName()
    {
        return getLocale().getISO3Language();
    }

    /**
     * The language part of the parsed locale, for example "en" for en-US; Java's Locale
     * constructor lowercases it.
     */
    public String getTwoLetterName()
    {
        return getLocale().getLanguage();
    }
    /**
     * Builds a new instance on each call rather than using the cache, with useUserOverride true.
     */
    public static CultureInfo forName(String name) {
        return new CultureInfo(name);
    }

    /**
     * Builds a new instance for each name whose id passes isSupportedLcid, in HashMap order, so
     * aliases such as he and iw produce two cultures with one id. The empty name gets
     * useUserOverride false and every other name gets true. Names whose id is outside the fixed
     * list are left out.
     */
    public static CultureInfo[] getAllCultures(CultureInfo[] rt)
    {
        ArrayList<CultureInfo> list = new ArrayList<CultureInfo>();

        Set<Map.Entry<String, Integer>> entrySet = cultureNames.entrySet();

        for (Map.Entry<String, Integer> entry : entrySet)
        {
            if (isSupportedLcid(entry.getValue().intValue()))
                list.add(new CultureInfo(entry.getKey(), !entry.getKey().equals("")));
        }

        return list.toArray(new CultureInfo[list.size()]);
    }

    /**
     * Creates a Calendar for the culture's own id, with the same false flag that initialize
     * passes.
     */
    private static Calendar createCalendar(CultureInfo ci)
    {
        return new Calendar(ci.getLcid(), false);
    }

    /**
     * Throws for a neutral culture used for formatting, because initialize gave it no calendar.
     * Otherwise it returns the stored calendar, creating one for the culture's id if none was set.
     * For a neutral non-formatting culture, initialize has already stored the specific culture's
     * calendar.
     */
    public Calendar getCalendar()
    {
        if (this.isNeutralCulture() && formatting)
        {
            throw new UnsupportedOperationException(StringHelper
                    .concatAll(new String[]{"Culture \"", this.getName(), "\" is ", "a neutral culture. It can not be used in formatting ", "and parsing and therefore cannot be set as the thread\'s ", "current culture."}));
        }
        else
        {
            if (this.calendar == null)
            {
                this.calendar = createCalendar(this);
            }

            return this.calendar;
        }
    }

    public String toString()
    {
        // Returns the name as stored, so the invariant culture prints as an empty string.
        return this.getName();
    }

    /**
     * Two cultures are equal when id, formatting flag and name all match and, unless this one is
     * neutral and formatting, their calendars and number formats are also equal. Those getters
     * create their objects lazily, so calling equals can fill caches on both instances.
     */
    public boolean equals(Object value)
    {
        if (!(value instanceof CultureInfo))
        {
            return false;
        }
        else
        {
            CultureInfo ci = (CultureInfo) value;
            boolean eq = ci.getLcid() == this.getLcid() && ci.formatting == this.formatting
                && StringHelper.equalsString(ci.name, this.name);

            // A neutral formatting culture has no calendar and getCalendar would throw, so
            // comparison for it stops at id, flag and name.
            if (eq && (!isNeutralCulture() || !formatting))
            {
                eq = this.getCalendar().equals(ci.getCalendar());
                eq = eq && this.getNumberFormat().equals(ci.getNumberFormat());
            }

            return eq;
        }
    }

    /**
     * Uses only the id and the formatting flag, both of which equals requires to match, so equal
     * cultures hash alike; for example, en-US with formatting true gives 31 * 1033 + 1 = 32024.
     */
    public int hashCode()
    {
        return 31 * this.getLcid() + (this.formatting ? 1 : 0);
    }

    /**
     * Creates the CompareInfo for this culture once and reuses it afterwards.
     */
    public CompareInfo getDataCache()
    {
        if (this.dataCache == null)
        {
            this.dataCache = new CompareInfo(this);
        }

        return this.dataCache;
    }

    /**
     * Copies id, flags, name and override setting, shares numberFormat, and clones the calendars
     * array and the TextInfo. Cloning those forces both to load, so this throws
     * NullPointerException when no casing record exists. calendar, numberFormatInfo, locale,
     * dataCache and the neutral flag are not copied; on the clone they are rebuilt lazily or keep
     * their defaults.
     */
    protected Object shallowClone() throws CloneNotSupportedException
    {
        CultureInfo cloned = new CultureInfo();
        cloned.lcid = this.lcid;
        cloned.neutralFlag = this.neutralFlag;
        cloned.numberFormat = this.numberFormat;
        cloned.calendars = (Calendar2[]) this.getCalendars().clone();
        cloned.textInfo = (TextInfo) this.getTextInfo().clone();
        cloned.name = this.getName();
        cloned.useUserOverride = this.isUserOverride();
        cloned.formatting = this.formatting;
        return cloned;
    }

    /**
     * Adds deep copies of the calendar and number format on top of shallowClone, but only when
     * getCalendar would not throw, that is, unless the culture is neutral and used for formatting.
     * Otherwise the clone builds its number format lazily on first use.
     */
    public Object deepClone() throws CloneNotSupportedException
    {
        CultureInfo clone = (CultureInfo)this.shallowClone();

        if (!this.isNeutralCulture() || !formatting)
        {
            clone.setCalendar((Calendar) this.getCalendar().deepClone());
            clone.setNumberFormat((NumberFormat) this.getNumberFormat().deepClone());
        }
        return clone;
    }


    /**
     * Class objects resolved lazily by getFormat and kept for later calls.
     */
    static Class calendarClass;
    static Class numberFormatClass;

    /**
     * Answers a format request by type. It returns the calendar when formatType accepts the
     * Calendar type, otherwise the number format when formatType accepts NumberFormat, and
     * otherwise null. The calendar branch throws for a neutral culture used for formatting.
     */
    public Object getFormat(TypeInfo formatType)
    {
        Object value = null;
        if (calendarClass == null) {
            // Obtains the Calendar class through an empty array's component type, then caches it.
            calendarClass = (new Calendar[0]).getClass().getComponentType();
        }


        if (formatType.isAssignableFrom(ClassUtil.toTypeInfo(calendarClass))) {
            value = this.getCalendar();
        } else {

            if (numberFormatClass == null) {
                numberFormatClass = (new NumberFormat[0]).getClass().getComponentType();
            }

            if (formatType.isAssignableFrom(ClassUtil.toTypeInfo(numberFormatClass))) {
                value = this.getNumberFormat();
            }
        }
        return value;
    }

    /**
     * Reports false when the flag was never set, as on an instance from the private constructor.
     */
    public boolean isUserOverride()
    {
        if (useUserOverride != null)
        {
            return useUserOverride.booleanValue();
        }
        else
            return false;
    }


    /**
     * Returns the cached instance for the lowercase name, or builds one with useUserOverride false
     * and formatting true, then records it under both its id and its lowercase name, all while
     * holding the lock. The cached instance keeps the first caller's spelling, so a later call
     * with "EN-US" returns the one named "en-US". An unknown name throws from the constructor and
     * nothing is cached.
     */
    public static CultureInfo getCultureByName(String name) {

        if (name == null) {
            throw new ArgumentNullException2("name");
        }

        CultureInfo ret = null;

        synchronized (lock) {
            ret = (CultureInfo)cultureByName.get(name.toLowerCase());
            if (ret == null) {
                ret = new CultureInfo(name, false);
            }

            // Re-put on every call, even on a cache hit, so the id map always points at the
            // instance last returned by name.
            cultureById.put(BitMath.box(ret.getLcid()), ret);
            cultureByName.put(name.toLowerCase(), ret);
        }

        return ret;
    }


    /**
     * Counterpart of getCultureByName keyed by id. On a miss it builds a culture through the id
     * constructor with useUserOverride false, and the name recorded is whichever alias
     * getNameForLcid picked. Negative or unknown ids throw before anything is cached.
     */
    public static CultureInfo getCultureById(int id) {
        CultureInfo ret = null;

        synchronized (lock) {
            ret = (CultureInfo)cultureById.get(BitMath.box(id));

            if (ret == null) {

                ret = new CultureInfo(id, false);
            }

            // As in getCultureByName, both maps are written on every call, so this instance also
            // becomes the one returned for its lowercase name.
            cultureById.put(BitMath.box(id), ret);
            cultureByName.put(ret.getName().toLowerCase(), ret);
        }

        return ret;
    }

    /**
     * Splits the name on hyphens. With no hyphen the whole name is the language; one hyphen gives
     * language and country; two give language, variant (the middle part) and country. For example,
     * "sr-Latn-RS" becomes language sr, variant Latn and country RS, and "" becomes an empty
     * locale. Any further parts stay joined in the country. The result is cached after the first
     * call.
     */
    public Locale getLocale() {
        if (locale != null) {
            return locale;
        }

        String language, country, variant;
        language = country = variant = "";
        int pos = name.indexOf('-');
        if (pos >= 0)
        {
            language = name.substring(0, pos);
            country = name.substring(pos + 1);
            pos = country.indexOf('-');
            if (pos >= 0)
            {
                variant = country.substring(0, pos);
                country = country.substring(pos + 1);
            }
        }
        else {
            language = name;
        }
        locale = new Locale(language, country, variant);
        return locale;
    }

    /**
     * Converts the locale to a culture name and builds a new, uncached culture with formatting
     * false, so a neutral name still receives the number format and calendar of its specific
     * culture. A name not in the table throws ArgumentOutOfRangeException2.
     */
    public static CultureInfo getCultureByLocale(Locale locale) {
        return new CultureInfo(false, getCultureName(locale));
    }

    /**
     * Reverses getLocale's split: the language, then the variant and country when a country
     * exists, so a locale with language sr, country RS and variant Latn gives "sr-Latn-RS". A
     * variant without a country is dropped, leaving just the language.
     */
    private static String getCultureName(Locale locale)
    {
        String Language = locale.getLanguage();
        String Country = locale.getCountry();
        String Variant = locale.getVariant();

        String cultureName = Language;
        if (!StringHelper.isNullOrEmpty(Country))
        {
            if (!StringHelper.isNullOrEmpty(Variant))
                cultureName = cultureName + "-" + Variant;

            // The country goes last, after any variant, in the order getLocale reads it back.
            cultureName += "-" + Country;
        }

        return cultureName;
    }

}
