/*
 * Loads locale definitions from XML entries of a bundled archive named patterns.dat, and caches
 * each parsed definition under its numeric id. It also holds fixed tables that map ids to calendar
 * objects and to related neutral or specific ids. loadCulture is the path in for culture data: on
 * a cache miss it calls readCulture, which finds the "<id>.xml" entry and parses it with the JDK
 * DOM parser. parseCulture then fills the number and date-time formats through small child-text
 * and list readers. The calendar and id tables are filled once in the static initializer, and only
 * the culture cache changes after that. Every key and value in the tables goes through
 * BitMath.flag, on both write and read, so any new lookup must wrap its id the same way.
 */
package com.aspose.slides.culture.data;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.TaiwanCalendar;
import com.aspose.slides.internal.arrays.globalization.JapaneseCalendar;
import com.aspose.slides.internal.arrays.globalization.HijriCalendar2;
import com.aspose.slides.internal.arrays.globalization.Calendar2;
import com.aspose.slides.internal.arrays.globalization.CompareInfo;
import com.aspose.slides.internal.system.globalization.GenericCalendar;
import com.aspose.slides.internal.arrays.globalization.GregorianCalendar2;
import com.aspose.slides.internal.system.globalization.LunarCalendar;
import com.aspose.slides.internal.system.globalization.SimpleCalendar;
import com.aspose.slides.internal.arrays.globalization.KoreanLunisolarCalendar;
import com.aspose.slides.internal.system.io.ResourceNotFoundException;
import com.aspose.slides.internal.system.io.StreamAdapter;
import com.aspose.slides.internal.resources.archive.ArchiveEntry;
import com.aspose.slides.internal.resources.archive.ArchiveLoader;
import com.aspose.slides.common.port.runtime.core.lang.helpers.convert.BooleanParser;
import com.aspose.slides.common.port.runtime.core.lang.helpers.convert.CharConverter;
import com.aspose.slides.common.port.runtime.core.lang.helpers.convert.BitMath;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static state and static methods, so all callers in the process share one culture
 * cache and one set of calendar and id tables.
 */
public final class CultureRegistry {

    /**
     * Cache of parsed definitions keyed by the requested id. It is written only inside the
     * synchronized loadCulture, and no code here removes an entry. Once an id is loaded, every
     * later call returns the same CultureData object, so changes a caller makes to that object are
     * seen by every other caller.
     */
    private static HashMap<Integer, CultureData> cultures = new HashMap<Integer, CultureData>();
    /**
     * Single default calendar per id, read by getFormatProvider. The stored instances are handed
     * out directly, so all callers asking for the same id share one calendar object. Ids that are
     * absent fall back to a freshly built GregorianCalendar2.
     */
    private static HashMap<Integer, Calendar2> formatProviders = new HashMap<Integer, Calendar2>();
    /**
     * Ordered list of calendars per id, read by getFormatProviders. The stored arrays are returned
     * as they are, not copied, so writing into a returned array changes the table for every later
     * caller.
     */
    private static HashMap<Integer, Calendar2[]> formatProviderLists = new HashMap<Integer, Calendar2[]>();
    /**
     * Maps an id to its neutral id, read by neutralLcid. Values may point at themselves (4, 127,
     * 31748) or form chains, such as 2074 to 31770 and then 31770 to 127.
     */
    private static HashMap<Integer, Integer> neutralLcids = new HashMap<Integer, Integer>();
    /**
     * Maps a neutral id to one specific id, read by specificLcid. This table has far fewer keys
     * than neutralLcids, so many ids accepted by neutralLcid are not valid input here.
     */
    private static HashMap<Integer, Integer> specificLcids = new HashMap<Integer, Integer>();

    // Cached class whose loader locates the bundled culture archive.
    static Class loaderClass;

    // Culture definitions are stored as "<lcid>.xml" entries of the bundled patterns.dat archive.
    private static CultureData readCulture(int lcid) {
        // The class used to locate the archive is resolved once and kept in loaderClass. Later
        // calls skip the array-type lookup. Any class in the same package would resolve the same
        // relative resource name.
        Class resourceClass = loaderClass;
        if (resourceClass == null) {
            // getComponentType on the array class CompareInfo[] yields CompareInfo.class. Its
            // package is the directory that getResourceAsStream searches for the relative name
            // "patterns.dat".
            loaderClass = resourceClass = CompareInfo[].class.getComponentType();
        }

        // A relative resource name resolves against the package of resourceClass, so the archive
        // must sit beside CompareInfo on the classpath. The archive is opened afresh on every
        // cache miss; nothing from it is kept between calls.
        InputStream stream = resourceClass.getResourceAsStream("patterns.dat");
        try {
            // The entry name is the decimal id plus ".xml", so loading 1033 looks for "1033.xml".
            // If findEntry returns null, this method returns null, and loadCulture turns that null
            // into a ResourceNotFoundException naming the entry.
            ArchiveEntry entry = ArchiveLoader.findEntry(StreamAdapter.fromInputStream(stream), lcid + ".xml");
            return entry == null ? null : parseCulture(parseDocument(entry));
        } finally {
            // Closing in finally releases the archive stream even when lookup or XML parsing
            // throws. The parsed DOM is fully built in memory by this point, so nothing reads the
            // stream afterwards.
            closeStream(stream);
        }
    }

    /**
     * Null-tolerant close that swallows IOException, so a failing close cannot hide an exception
     * already thrown from the try block in readCulture.
     */
    private static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Nothing more to release.
            }
        }
    }

    /**
     * Builds a default, non-namespace-aware DOM from the entry's bytes and returns its root
     * element. Every checked parser or IO exception is rethrown wrapped in RuntimeException, so
     * callers see no checked exceptions from a malformed entry.
     */
    private static Element parseDocument(ArchiveEntry entry) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // A new factory and builder are created per call. DocumentBuilder instances are not
            // shared across threads, and loadCulture serializes calls in any case.
            Document document = builder.parse(entry.open().asInputStream());
            return document.getDocumentElement();
        } catch (Exception e) {
            // The original exception is kept as the cause, so the parser's location and message
            // survive for diagnosis.
            throw new RuntimeException(e);
        }
    }

    /**
     * Turns a "CultureInfo" root into a CultureData, and returns null for any other root tag,
     * which loadCulture reports as a missing resource. The LCID attribute is stored as read and is
     * not compared with the requested id, while the cache key is the requested id.
     */
    private static CultureData parseCulture(Element element) {
        if (element.getTagName().equals("CultureInfo")) {
            CultureData culture = new CultureData();
            culture.name = element.getAttribute("Name");
            // Integer.parseInt throws NumberFormatException when the LCID attribute is missing,
            // because DOM getAttribute returns an empty string for a missing attribute. A
            // non-numeric value throws the same way, and so loading that culture fails.
            culture.lcid = Integer.parseInt(element.getAttribute("LCID"));
            culture.isNeutral = BooleanParser.parse(element.getAttribute("IsNeutralCulture"));
            // Neutral cultures skip the format children entirely. Their dateTimeFormat and
            // numberFormat keep whatever a fresh CultureData holds by default.
            if (!culture.isNeutral) {
                NodeList children = element.getChildNodes();

                for (int i = 0; i < children.getLength(); ++i) {
                    Node child = children.item(i);
                    // Node type 1 is the DOM ELEMENT_NODE constant, so whitespace text, comments
                    // and other non-element children are ignored. Only direct children named
                    // DateTimeFormat or NumberFormat are read, and if a tag repeats, the later one
                    // wins.
                    if (child.getNodeType() == 1) {
                        if (((Element) child).getTagName().equals("DateTimeFormat")) {
                            culture.dateTimeFormat = parseDateTimeFormat((Element) child);
                        } else if (((Element) child).getTagName().equals("NumberFormat")) {
                            culture.numberFormat = parseNumberFormat((Element) child);
                        }
                    }
                }
            }

            return culture;
        } else {
            return null;
        }
    }

    /**
     * Reads the NumberFormat element into a KeywordIndex field by field. Several XML values land
     * in fields whose names differ from the tag, as each assignment shows. Every required tag is
     * looked up by name anywhere below element, and numeric ones go through Integer.parseInt,
     * which throws on empty or non-numeric text.
     */
    private static KeywordIndex parseNumberFormat(Element element) {
        // A throwaway CultureData is built only to take its default numberFormat object, which is
        // then filled and returned. The caller stores the result in its own CultureData.
        KeywordIndex format = new CultureData().numberFormat;
        // CurrencyDecimalDigits goes to minLength. The next four tags go to firstKeyword,
        // lastKeyword, count and maxLength in that order, so code reading these fields must use
        // this mapping rather than the field names.
        format.minLength = Integer.parseInt(childText(element, "CurrencyDecimalDigits"));
        format.firstKeyword = childText(element, "CurrencyDecimalSeparator");
        format.lastKeyword = childText(element, "CurrencyGroupSeparator");
        format.count = Integer.parseInt(childText(element, "CurrencyNegativePattern"));
        format.maxLength = Integer.parseInt(childText(element, "CurrencyPositivePattern"));
        format.currencySymbol = childText(element, "CurrencySymbol");
        format.numberDecimalDigits = Integer.parseInt(childText(element, "NumberDecimalDigits"));
        format.numberDecimalSeparator = childText(element, "NumberDecimalSeparator");
        format.numberGroupSeparator = childText(element, "NumberGroupSeparator");
        format.numberNegativePattern = Integer.parseInt(childText(element, "NumberNegativePattern"));
        format.percentDecimalDigits = Integer.parseInt(childText(element, "PercentDecimalDigits"));
        format.percentDecimalSeparator = childText(element, "PercentDecimalSeparator");
        format.percentGroupSeparator = childText(element, "PercentGroupSeparator");
        format.percentNegativePattern = Integer.parseInt(childText(element, "PercentNegativePattern"));
        format.percentPositivePattern = Integer.parseInt(childText(element, "PercentPositivePattern"));
        format.percentSymbol = childText(element, "PercentSymbol");
        format.nanSymbol = childText(element, "NaNSymbol");
        format.negativeInfinitySymbol = childText(element, "NegativeInfinitySymbol");
        format.positiveInfinitySymbol = childText(element, "PositiveInfinitySymbol");
        format.negativeSign = childText(element, "NegativeSign");
        format.positiveSign = childText(element, "PositiveSign");
        format.perMilleSymbol = childText(element, "PerMilleSymbol");
        // Each list uses a "Parent/Child" path. The parent is the first matching descendant, and
        // only its direct children with the child tag are taken, in document order.
        format.nativeDigits = readStringList(element, "NativeDigits/NativeDigit");
        format.numberGroupSizes = readIntList(element, "NumberGroupSizes/NumberGroupSize");
        format.numberGroupSizes = readIntList(element, "NumberGroupSizes/NumberGroupSize");
        format.percentGroupSizes = readIntList(element, "PercentGroupSizes/PercentGroupSize");
        // CurrencyGroupSizes are stored in keywordLengths, next to the number and percent group
        // sizes read just above.
        format.keywordLengths = readIntList(element, "CurrencyGroupSizes/CurrencyGroupSize");
        return format;
    }

    /**
     * Fills a KeywordTable from the DateTimeFormat element in the same way as the number format:
     * scalar strings via childText, name arrays via readStringList, and a per-letter pattern map
     * via readPatternMap. FirstDayOfWeek and CalendarWeekRule must be integer text, or parseInt
     * throws.
     */
    private static KeywordTable parseDateTimeFormat(Element element) {
        // As with numbers, a spare CultureData supplies the default dateTimeFormat object to fill.
        KeywordTable format = new CultureData().dateTimeFormat;
        // FirstDayOfWeek is stored in minKeywordLength and CalendarWeekRule in maxKeywordLength,
        // so readers of the table must use these fields for those two values.
        format.minKeywordLength = Integer.parseInt(childText(element, "FirstDayOfWeek"));
        format.maxKeywordLength = Integer.parseInt(childText(element, "CalendarWeekRule"));
        // Array lengths follow the XML exactly. For example, an entry with three EraName children
        // under EraNames yields a three-element eraNames array, and an empty EraNames element
        // yields a zero-length array.
        format.eraNames = readStringList(element, "EraNames/EraName");
        format.abbreviatedEraNames = readStringList(element, "AbbreviatedEraNames/AbbreviatedEraName");
        format.abbreviatedDayNames = readStringList(element, "AbbreviatedDayNames/AbbreviatedDayName");
        format.abbreviatedMonthGenitiveNames = readStringList(element, "AbbreviatedMonthGenitiveNames/AbbreviatedMonthGenitiveName");
        format.abbreviatedMonthNames = readStringList(element, "AbbreviatedMonthNames/AbbreviatedMonthName");
        format.dayNames = readStringList(element, "DayNames/DayName");
        format.monthGenitiveNames = readStringList(element, "MonthGenitiveNames/MonthGenitiveName");
        format.monthNames = readStringList(element, "MonthNames/MonthName");
        format.shortestDayNames = readStringList(element, "ShortestDayNames/ShortestDayName");
        format.amDesignator = childText(element, "AMDesignator");
        format.pmDesignator = childText(element, "PMDesignator");
        format.dateSeparator = childText(element, "DateSeparator");
        format.timeSeparator = childText(element, "TimeSeparator");
        format.fullDateTimePattern = childText(element, "FullDateTimePattern");
        format.longDatePattern = childText(element, "LongDatePattern");
        format.longTimePattern = childText(element, "LongTimePattern");
        format.shortDatePattern = childText(element, "ShortDatePattern");
        format.shortTimePattern = childText(element, "ShortTimePattern");
        format.rfc1123Pattern = childText(element, "RFC1123Pattern");
        format.sortableDateTimePattern = childText(element, "SortableDateTimePattern");
        format.universalSortableDateTimePattern = childText(element, "UniversalSortableDateTimePattern");
        format.monthDayPattern = childText(element, "MonthDayPattern");
        format.yearMonthPattern = childText(element, "YearMonthPattern");
        format.allDateTimePatterns = readStringList(element, "AllDateTimePatterns/DateTimePattern");
        // The three-level path groups each StandardDateTimePattern child by the first character of
        // its Format attribute, and maps it to its DateTimePattern texts.
        format.keywordsByFirstChar = readPatternMap(element, "AllStandardDateTimePatterns/StandardDateTimePattern/DateTimePattern");
        return format;
    }

    /**
     * getElementsByTagName searches all descendants, not just direct children, so the first
     * matching tag in document order wins even if it is nested deeper. The tag must exist: item(0)
     * gives null when there is no match, and nodeText then dereferences it.
     */
    private static String childText(Element element, String tagName) {
        return nodeText(element.getElementsByTagName(tagName).item(0));
    }

    /**
     * Splits the path on '/' and reads only the first two parts. The lookup of parts[0] matches
     * any descendant, while the match on parts[1] is limited to direct children of that one
     * element. A path without '/' would leave parts with one element and fail at parts[1].
     */
    private static String[] readStringList(Element element, String path) {
        String[] parts = StringHelper.splitChar(path, '/');
        List values = new ArrayList();
        // item(0) takes the first parent element in document order. If several parents share the
        // tag, children of the later ones are never read.
        NodeList children = element.getElementsByTagName(parts[0]).item(0).getChildNodes();

        for (int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            // Other elements and text nodes under the parent are skipped, so stray whitespace or
            // unrelated tags do not add entries.
            if (child.getNodeType() == 1 && ((Element) child).getTagName().equals(parts[1])) {
                values.add(nodeText(child));
            }
        }

        return (String[]) values.toArray(new String[0]);
    }

    /**
     * Same two-level walk as readStringList, but each child's text is parsed as a decimal int.
     * Empty or non-numeric text throws NumberFormatException.
     */
    private static int[] readIntList(Element element, String path) {
        String[] parts = StringHelper.splitChar(path, '/');
        List values = new ArrayList();
        NodeList children = element.getElementsByTagName(parts[0]).item(0).getChildNodes();

        for (int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            if (child.getNodeType() == 1 && ((Element) child).getTagName().equals(parts[1])) {
                // The parsed int is passed through BitMath.flag before it is stored, and the loop
                // below casts each stored element back to Integer.
                values.add(BitMath.flag(Integer.parseInt(nodeText(child))));
            }
        }

        int[] result = new int[values.size()];
        Iterator iterator = values.iterator();

        int index;
        Integer value;
        // The store happens in the loop's update clause, after the body has fetched value, so each
        // element is read before it is written. For parsed values 3 and 2: the first pass sets
        // value to 3 and stores result[0]=3, the second sets value to 2 and stores result[1]=2,
        // and then hasNext is false.
        for (index = 0; iterator.hasNext(); result[index++] = value) {
            value = (Integer) iterator.next();
        }

        return result;
    }

    // Groups the patterns listed under each element by the first character of its "Format" attribute.
    private static HashMap<Character, String[]> readPatternMap(Element element, String path) {
        // Raw HashMap keyed by the Character from CharConverter.convert, holding one String array
        // per distinct first character.
        HashMap patterns = new HashMap();
        String[] parts = StringHelper.splitChar(path, '/');
        NodeList children = element.getElementsByTagName(parts[0]).item(0).getChildNodes();

        for (int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            // Only direct children of the first parts[0] element with tag parts[1] are grouped.
            // Every other node under that parent is passed over.
            if (child.getNodeType() == 1 && ((Element) child).getTagName().equals(parts[1]) && ((Element) child).getAttribute("Format") != null) {
                List values = new ArrayList();
                // Only the first character of the Format attribute is used as the key. Two
                // elements whose Format values start with the same character share a key, and the
                // later put replaces the earlier array.
                Character format = CharConverter.convert(((Element) child).getAttribute("Format").charAt(0));
                NodeList patternNodes = child.getChildNodes();

                for (int j = 0; j < patternNodes.getLength(); ++j) {
                    Node pattern = patternNodes.item(j);
                    if (pattern.getNodeType() == 1 && ((Element) pattern).getTagName().equals(parts[2])) {
                        values.add(nodeText(pattern));
                    }
                }

                // Patterns keep document order within each group. A group with no matching
                // parts[2] children is stored as an empty array rather than left out.
                patterns.put(format, values.toArray(new String[0]));
            }
        }

        return patterns;
    }

    /**
     * Returns the value of the node's first child only. An element with no children gives the
     * empty string, and a first child that is itself an element gives null, per DOM getNodeValue.
     * Text split across several child nodes yields just the first piece.
     */
    private static String nodeText(Node node) {
        Node firstChild = node.getFirstChild();
        return firstChild == null ? StringHelper.EMPTY : firstChild.getNodeValue();
    }

    /**
     * Looks up the neutral id in neutralLcids. For example, 1025 gives 1, 3076 gives 31748, and 1
     * gives 127. The id must be a key of the table: for an absent id the map returns null and the
     * intValue call throws NullPointerException.
     */
    public static int neutralLcid(int lcid) {
        return neutralLcids.get(BitMath.flag(lcid)).intValue();
    }

    /**
     * Looks up the specific id in specificLcids. For example, 1 gives 1025 and 10 gives 3082. Only
     * ids listed there are accepted, so passing 127, or a specific id such as 1033, yields a null
     * lookup and a NullPointerException on intValue.
     */
    public static int specificLcid(int lcid) {
        return specificLcids.get(BitMath.flag(lcid)).intValue();
    }

    /**
     * Synchronized on the class, so the check, the archive read and the put happen as one step,
     * and two threads cannot parse the same id at once. Only successful loads are cached. An id
     * whose entry is missing is searched for again in the archive on each call.
     */
    public static synchronized CultureData loadCulture(int lcid) {
        // The key is the wrapped id, and later reads use the same wrapping, so the contains, put
        // and get calls agree.
        if (!cultures.containsKey(BitMath.flag(lcid))) {
            CultureData culture = readCulture(lcid);
            if (culture == null) {
                // Reached both when the archive has no "<id>.xml" entry and when the entry's root
                // is not CultureInfo, since both give a null from readCulture. The exception
                // carries the entry name, for example "9999.xml".
                throw new ResourceNotFoundException(lcid + ".xml");
            }

            cultures.put(BitMath.flag(lcid), culture);
        }

        // Returns the object stored in the cache, which is the same instance on every later call
        // for this id.
        return cultures.get(BitMath.flag(lcid));
    }

    /**
     * Not synchronized. The table is written only during class initialization, so reads need no
     * lock. For example, 30 gives the stored JapaneseCalendar and 1033 the stored
     * GregorianCalendar2(1). An unlisted id such as 23 gets a new GregorianCalendar2 from the
     * no-argument constructor, a separate object on each call.
     */
    public static Calendar2 getFormatProvider(int lcid) {
        return formatProviders.containsKey(BitMath.flag(lcid)) ? formatProviders.get(BitMath.flag(lcid)) : new GregorianCalendar2();
    }

    /**
     * Returns the stored array for a listed id, in table order, so its first element is the id's
     * primary choice. For example, 1028 gives GregorianCalendar2(1), GregorianCalendar2(2) and
     * TaiwanCalendar. An unlisted id gets a new one-element array holding a no-argument
     * GregorianCalendar2.
     */
    public static Calendar2[] getFormatProviders(int lcid) {
        return formatProviderLists.containsKey(BitMath.flag(lcid)) ? formatProviderLists.get(BitMath.flag(lcid)) : new Calendar2[]{new GregorianCalendar2()};
    }

    static {
        // Runs after the five map fields above are initialized, because Java runs static
        // initializers in textual order. Moving this block above those declarations would make
        // every put hit a null map. The whole run happens once, during class initialization.
        formatProviders.put(BitMath.flag(1), new SimpleCalendar());
        // Most ids get GregorianCalendar2(1). The exceptions in this table are SimpleCalendar for
        // 1, 101, 1025 and 1125, JapaneseCalendar for 30 and 1054, and GregorianCalendar2(12) for
        // 41 and 1065.
        formatProviders.put(BitMath.flag(2), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(6), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(7), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(8), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(9), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(10), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(11), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(12), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(13), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(14), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(15), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(16), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(17), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(18), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(19), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(20), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(21), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(22), new GregorianCalendar2(1));
        // Gaps in the sequence, such as 23, 40 and 46, have no entry. getFormatProvider therefore
        // answers them with a new no-argument GregorianCalendar2, not the GregorianCalendar2(1)
        // used for listed ids.
        formatProviders.put(BitMath.flag(24), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(25), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(26), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(27), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(28), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(29), new GregorianCalendar2(1));
        // Id 30 is one of the two JapaneseCalendar entries; the other is 1054, which neutralLcids
        // maps back to 30.
        formatProviders.put(BitMath.flag(30), new JapaneseCalendar());
        formatProviders.put(BitMath.flag(31), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(32), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(33), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(34), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(35), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(36), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(37), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(38), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(39), new GregorianCalendar2(1));
        // Id 41 gets GregorianCalendar2(12), the same as 1065, which neutralLcids maps to 41.
        formatProviders.put(BitMath.flag(41), new GregorianCalendar2(12));
        formatProviders.put(BitMath.flag(42), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(43), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(44), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(45), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(47), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(54), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(55), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(56), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(57), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(62), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(63), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(64), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(65), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(67), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(68), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(70), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(71), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(73), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(74), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(75), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(78), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(79), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(80), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(86), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(87), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(90), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(101), new SimpleCalendar());
        formatProviders.put(BitMath.flag(127), new GregorianCalendar2(1));
        // From here the keys are the larger ids, each listed separately. Most of them map in
        // neutralLcids to one of the small ids above.
        formatProviders.put(BitMath.flag(1025), new SimpleCalendar());
        formatProviders.put(BitMath.flag(1026), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1027), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1028), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1029), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1030), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1031), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1032), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1033), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1035), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1036), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1037), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1038), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1039), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1040), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1041), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1042), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1043), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1044), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1045), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1046), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1048), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1049), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1050), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1051), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1052), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1053), new GregorianCalendar2(1));
        // 1054 repeats the JapaneseCalendar choice of its neutral id 30, giving a separate
        // instance.
        formatProviders.put(BitMath.flag(1054), new JapaneseCalendar());
        formatProviders.put(BitMath.flag(1055), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1056), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1057), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1058), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1059), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1060), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1061), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1062), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1063), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1065), new GregorianCalendar2(12));
        formatProviders.put(BitMath.flag(1066), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1067), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1068), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1069), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1071), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1078), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1079), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1080), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1081), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1086), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1087), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1088), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1089), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1091), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1092), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1094), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1095), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1097), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1098), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1099), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1102), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1103), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1104), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1110), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1111), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1114), new GregorianCalendar2(1));
        // 1125 takes SimpleCalendar, matching 101, its neutral id in neutralLcids.
        formatProviders.put(BitMath.flag(1125), new SimpleCalendar());
        formatProviders.put(BitMath.flag(2049), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2052), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2055), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2057), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2058), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2060), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2064), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2067), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2068), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2070), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2074), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2077), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2092), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2110), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2115), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3073), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3076), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3079), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3081), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3082), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3084), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3098), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4097), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4100), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4103), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4105), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4106), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4108), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5121), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5124), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5127), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5129), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5130), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5132), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(6145), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(6153), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(6154), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(6156), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(7169), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(7177), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(7178), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(8193), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(8201), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(8202), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(9217), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(9225), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(9226), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(10241), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(10249), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(10250), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(11265), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(11273), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(11274), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(12289), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(12297), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(12298), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(13313), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(13321), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(13322), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(14337), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(14346), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(15361), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(15370), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(16385), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(16394), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(17418), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(18442), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(19466), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(20490), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(31748), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(31770), new GregorianCalendar2(1));
        // The remaining keys are not in ascending order. HashMap ignores insertion order, but
        // putting a key a second time would silently replace the earlier calendar.
        formatProviders.put(BitMath.flag(6203), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(7194), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1077), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1076), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1122), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1074), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2107), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(7227), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4122), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(9275), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3179), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(3131), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(8251), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1106), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5146), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(8218), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1124), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(4155), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1146), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2141), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1153), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2155), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(2108), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(6170), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1148), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(5179), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1134), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1132), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1131), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1083), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1082), new GregorianCalendar2(1));
        formatProviders.put(BitMath.flag(1047), new GregorianCalendar2(1));
        // Each id here gets its own new calendar objects, distinct from those in formatProviders.
        // For ids such as 1, 30, 41 and 1025 the list begins with the same calendar kind that
        // formatProviders holds for that id.
        formatProviderLists.put(BitMath.flag(1), new Calendar2[]{new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(1), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(2), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(6), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(7), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(8), new Calendar2[]{new GregorianCalendar2(1)});
        // Id 9 offers GregorianCalendar2(1) then GregorianCalendar2(2), the same two-entry list
        // given to 1033 and the other ids that map to 9.
        formatProviderLists.put(BitMath.flag(9), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(10), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(11), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(12), new Calendar2[]{new GregorianCalendar2(1)});
        // Id 13 and its specific id 1037 add a LunarCalendar after the Gregorian entry.
        formatProviderLists.put(BitMath.flag(13), new Calendar2[]{new GregorianCalendar2(1), new LunarCalendar()});
        formatProviderLists.put(BitMath.flag(14), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(15), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(16), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(17), new Calendar2[]{new GregorianCalendar2(1), new GenericCalendar(), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(18), new Calendar2[]{new GregorianCalendar2(1), new KoreanLunisolarCalendar(), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(19), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(20), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(21), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(22), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(24), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(25), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(26), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(27), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(28), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(29), new Calendar2[]{new GregorianCalendar2(1)});
        // Ids 30 and 1054 list JapaneseCalendar first, matching the single provider, with
        // Gregorian as the second choice.
        formatProviderLists.put(BitMath.flag(30), new Calendar2[]{new JapaneseCalendar(), new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(31), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(32), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(33), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(34), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(35), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(36), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(37), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(38), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(39), new Calendar2[]{new GregorianCalendar2(1)});
        // Ids 41 and 1065 hold five entries, led by GregorianCalendar2(12) and including
        // SimpleCalendar and GregorianCalendar2(11).
        formatProviderLists.put(BitMath.flag(41), new Calendar2[]{new GregorianCalendar2(12), new GregorianCalendar2(2), new GregorianCalendar2(1), new SimpleCalendar(), new GregorianCalendar2(11)});
        formatProviderLists.put(BitMath.flag(42), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(43), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(44), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(45), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(47), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(54), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(55), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(56), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(57), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(62), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(63), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(64), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(65), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(67), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(68), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(70), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(71), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(73), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(74), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(75), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(78), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(79), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(80), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(86), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(87), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(90), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(101), new Calendar2[]{new SimpleCalendar(), new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(127), new Calendar2[]{new GregorianCalendar2(1)});
        // 1025 is the longest kind of list: SimpleCalendar, then HijriCalendar2, then five
        // GregorianCalendar2 variants, with the same leading kind as its single provider.
        formatProviderLists.put(BitMath.flag(1025), new Calendar2[]{new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(1), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(1026), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1027), new Calendar2[]{new GregorianCalendar2(1)});
        // 1028 ends with TaiwanCalendar, the only place that calendar appears in these tables.
        formatProviderLists.put(BitMath.flag(1028), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2), new TaiwanCalendar()});
        formatProviderLists.put(BitMath.flag(1029), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1030), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1031), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1032), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1033), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(1035), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1036), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1037), new Calendar2[]{new GregorianCalendar2(1), new LunarCalendar()});
        formatProviderLists.put(BitMath.flag(1038), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1039), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1040), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1041), new Calendar2[]{new GregorianCalendar2(1), new GenericCalendar(), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(1042), new Calendar2[]{new GregorianCalendar2(1), new KoreanLunisolarCalendar(), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(1043), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1044), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1045), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1046), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1048), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1049), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1050), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1051), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1052), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1053), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1054), new Calendar2[]{new JapaneseCalendar(), new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1055), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1056), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2), new SimpleCalendar()});
        formatProviderLists.put(BitMath.flag(1057), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1058), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1059), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1060), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1061), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1062), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1063), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1065), new Calendar2[]{new GregorianCalendar2(12), new GregorianCalendar2(2), new GregorianCalendar2(1), new SimpleCalendar(), new GregorianCalendar2(11)});
        formatProviderLists.put(BitMath.flag(1066), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1067), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1068), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1069), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1071), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1078), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1079), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1080), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1081), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1086), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1087), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1088), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1089), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1091), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1092), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1094), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1095), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1097), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1098), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1099), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1102), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1103), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1104), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1110), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1111), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1114), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1125), new Calendar2[]{new SimpleCalendar(), new GregorianCalendar2(1)});
        // Ids that neutralLcids maps to 1 (2049, 3073 and onward) carry seven-entry lists, led by
        // GregorianCalendar2(1) and mixing HijriCalendar2 and SimpleCalendar in differing orders.
        formatProviderLists.put(BitMath.flag(2049), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(11), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(2052), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2055), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2057), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(2058), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2060), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2064), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2067), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2068), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2070), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2074), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2077), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2092), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2110), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2115), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3073), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(3076), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3079), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3081), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(3082), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3084), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3098), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4097), new Calendar2[]{new GregorianCalendar2(1), new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(4100), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4103), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4105), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(4106), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4108), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5121), new Calendar2[]{new GregorianCalendar2(1), new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(11)});
        formatProviderLists.put(BitMath.flag(5124), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5127), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5129), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(5130), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5132), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(6145), new Calendar2[]{new GregorianCalendar2(1), new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(11)});
        formatProviderLists.put(BitMath.flag(6153), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(6154), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(6156), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(7169), new Calendar2[]{new GregorianCalendar2(1), new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(11)});
        formatProviderLists.put(BitMath.flag(7177), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(7178), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(8193), new Calendar2[]{new GregorianCalendar2(1), new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(8201), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(8202), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(9217), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(9225), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(9226), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(10241), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(11), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(10249), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(10250), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(11265), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(11), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(11273), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(11274), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(12289), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(11), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(12297), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(12298), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(13313), new Calendar2[]{new GregorianCalendar2(1), new SimpleCalendar(), new HijriCalendar2(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(13321), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(13322), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(14337), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(14346), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(15361), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(15370), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(16385), new Calendar2[]{new GregorianCalendar2(1), new HijriCalendar2(), new SimpleCalendar(), new GregorianCalendar2(2), new GregorianCalendar2(9), new GregorianCalendar2(10), new GregorianCalendar2(12)});
        formatProviderLists.put(BitMath.flag(16394), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(17418), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(18442), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(19466), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(20490), new Calendar2[]{new GregorianCalendar2(1)});
        // 31748 gets the same two Gregorian entries as the ids that map to 9. It is also its own
        // neutral id and maps to 3076 in specificLcids.
        formatProviderLists.put(BitMath.flag(31748), new Calendar2[]{new GregorianCalendar2(1), new GregorianCalendar2(2)});
        formatProviderLists.put(BitMath.flag(31770), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(6203), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(7194), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1077), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1076), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1122), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1074), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2107), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(7227), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4122), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(9275), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3179), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(3131), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(8251), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1106), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5146), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(8218), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1124), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(4155), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1146), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2141), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1153), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2155), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(2108), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(6170), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1148), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(5179), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1134), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1132), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1131), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1083), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1082), new Calendar2[]{new GregorianCalendar2(1)});
        formatProviderLists.put(BitMath.flag(1047), new Calendar2[]{new GregorianCalendar2(1)});
        // Ids from 1 to 101 here map to 127, except 4, so most small ids share a single neutral
        // target. As a result, chains such as 1025 to 1 and then 1 to 127 end at 127.
        neutralLcids.put(BitMath.flag(1), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(2), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(3), BitMath.flag(127));
        // 4 maps to itself and, unlike its neighbours, does not go to 127. 2052, 4100 and
        // specificLcids(4) all connect to it.
        neutralLcids.put(BitMath.flag(4), BitMath.flag(4));
        neutralLcids.put(BitMath.flag(5), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(6), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(7), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(8), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(9), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(10), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(11), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(12), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(13), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(14), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(15), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(16), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(17), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(18), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(19), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(20), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(21), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(22), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(24), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(25), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(26), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(27), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(28), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(29), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(30), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(31), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(32), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(33), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(34), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(35), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(36), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(37), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(38), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(39), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(41), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(42), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(43), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(44), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(45), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(47), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(54), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(55), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(56), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(57), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(62), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(63), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(64), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(65), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(67), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(68), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(70), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(71), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(73), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(74), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(75), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(78), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(79), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(80), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(86), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(87), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(90), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(101), BitMath.flag(127));
        // 127 maps to itself, so repeated neutralLcid calls starting from a small id stop there.
        // There is no specificLcids entry for 127.
        neutralLcids.put(BitMath.flag(127), BitMath.flag(127));
        // Specific ids map back to the small id they pair with. For example, 1025 gives 1 and
        // specificLcids(1) gives 1025 back. Not every pair round-trips: 2058 maps to 10, but
        // specificLcid(10) is 3082.
        neutralLcids.put(BitMath.flag(1025), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(1026), BitMath.flag(2));
        neutralLcids.put(BitMath.flag(1027), BitMath.flag(3));
        // 1028 maps to 31748, not to a small id. 3076 and 5124 share that target.
        neutralLcids.put(BitMath.flag(1028), BitMath.flag(31748));
        neutralLcids.put(BitMath.flag(1029), BitMath.flag(5));
        neutralLcids.put(BitMath.flag(1030), BitMath.flag(6));
        neutralLcids.put(BitMath.flag(1031), BitMath.flag(7));
        neutralLcids.put(BitMath.flag(1032), BitMath.flag(8));
        neutralLcids.put(BitMath.flag(1033), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(1035), BitMath.flag(11));
        neutralLcids.put(BitMath.flag(1036), BitMath.flag(12));
        neutralLcids.put(BitMath.flag(1037), BitMath.flag(13));
        neutralLcids.put(BitMath.flag(1038), BitMath.flag(14));
        neutralLcids.put(BitMath.flag(1039), BitMath.flag(15));
        neutralLcids.put(BitMath.flag(1040), BitMath.flag(16));
        neutralLcids.put(BitMath.flag(1041), BitMath.flag(17));
        neutralLcids.put(BitMath.flag(1042), BitMath.flag(18));
        neutralLcids.put(BitMath.flag(1043), BitMath.flag(19));
        neutralLcids.put(BitMath.flag(1044), BitMath.flag(20));
        neutralLcids.put(BitMath.flag(1045), BitMath.flag(21));
        neutralLcids.put(BitMath.flag(1046), BitMath.flag(22));
        neutralLcids.put(BitMath.flag(1048), BitMath.flag(24));
        neutralLcids.put(BitMath.flag(1049), BitMath.flag(25));
        neutralLcids.put(BitMath.flag(1050), BitMath.flag(26));
        neutralLcids.put(BitMath.flag(1051), BitMath.flag(27));
        neutralLcids.put(BitMath.flag(1052), BitMath.flag(28));
        neutralLcids.put(BitMath.flag(1053), BitMath.flag(29));
        neutralLcids.put(BitMath.flag(1054), BitMath.flag(30));
        neutralLcids.put(BitMath.flag(1055), BitMath.flag(31));
        neutralLcids.put(BitMath.flag(1056), BitMath.flag(32));
        neutralLcids.put(BitMath.flag(1057), BitMath.flag(33));
        neutralLcids.put(BitMath.flag(1058), BitMath.flag(34));
        neutralLcids.put(BitMath.flag(1059), BitMath.flag(35));
        neutralLcids.put(BitMath.flag(1060), BitMath.flag(36));
        neutralLcids.put(BitMath.flag(1061), BitMath.flag(37));
        neutralLcids.put(BitMath.flag(1062), BitMath.flag(38));
        neutralLcids.put(BitMath.flag(1063), BitMath.flag(39));
        neutralLcids.put(BitMath.flag(1065), BitMath.flag(41));
        neutralLcids.put(BitMath.flag(1066), BitMath.flag(42));
        neutralLcids.put(BitMath.flag(1067), BitMath.flag(43));
        neutralLcids.put(BitMath.flag(1068), BitMath.flag(44));
        neutralLcids.put(BitMath.flag(1069), BitMath.flag(45));
        neutralLcids.put(BitMath.flag(1071), BitMath.flag(47));
        neutralLcids.put(BitMath.flag(1078), BitMath.flag(54));
        neutralLcids.put(BitMath.flag(1079), BitMath.flag(55));
        neutralLcids.put(BitMath.flag(1080), BitMath.flag(56));
        neutralLcids.put(BitMath.flag(1081), BitMath.flag(57));
        neutralLcids.put(BitMath.flag(1086), BitMath.flag(62));
        neutralLcids.put(BitMath.flag(1087), BitMath.flag(63));
        neutralLcids.put(BitMath.flag(1088), BitMath.flag(64));
        neutralLcids.put(BitMath.flag(1089), BitMath.flag(65));
        neutralLcids.put(BitMath.flag(1091), BitMath.flag(67));
        neutralLcids.put(BitMath.flag(1092), BitMath.flag(68));
        neutralLcids.put(BitMath.flag(1094), BitMath.flag(70));
        neutralLcids.put(BitMath.flag(1095), BitMath.flag(71));
        neutralLcids.put(BitMath.flag(1097), BitMath.flag(73));
        neutralLcids.put(BitMath.flag(1098), BitMath.flag(74));
        neutralLcids.put(BitMath.flag(1099), BitMath.flag(75));
        neutralLcids.put(BitMath.flag(1102), BitMath.flag(78));
        neutralLcids.put(BitMath.flag(1103), BitMath.flag(79));
        neutralLcids.put(BitMath.flag(1104), BitMath.flag(80));
        neutralLcids.put(BitMath.flag(1110), BitMath.flag(86));
        neutralLcids.put(BitMath.flag(1111), BitMath.flag(87));
        neutralLcids.put(BitMath.flag(1114), BitMath.flag(90));
        neutralLcids.put(BitMath.flag(1125), BitMath.flag(101));
        neutralLcids.put(BitMath.flag(2049), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(2052), BitMath.flag(4));
        neutralLcids.put(BitMath.flag(2055), BitMath.flag(7));
        neutralLcids.put(BitMath.flag(2057), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(2058), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(2060), BitMath.flag(12));
        neutralLcids.put(BitMath.flag(2064), BitMath.flag(16));
        neutralLcids.put(BitMath.flag(2067), BitMath.flag(19));
        neutralLcids.put(BitMath.flag(2068), BitMath.flag(20));
        neutralLcids.put(BitMath.flag(2070), BitMath.flag(22));
        // 2074 and 3098 map to 31770, which in turn maps to 127, so reaching the final target
        // takes two lookups.
        neutralLcids.put(BitMath.flag(2074), BitMath.flag(31770));
        neutralLcids.put(BitMath.flag(2077), BitMath.flag(29));
        neutralLcids.put(BitMath.flag(2092), BitMath.flag(44));
        neutralLcids.put(BitMath.flag(2110), BitMath.flag(62));
        neutralLcids.put(BitMath.flag(2115), BitMath.flag(67));
        neutralLcids.put(BitMath.flag(3073), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(3076), BitMath.flag(31748));
        neutralLcids.put(BitMath.flag(3079), BitMath.flag(7));
        neutralLcids.put(BitMath.flag(3081), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(3082), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(3084), BitMath.flag(12));
        neutralLcids.put(BitMath.flag(3098), BitMath.flag(31770));
        neutralLcids.put(BitMath.flag(4097), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(4100), BitMath.flag(4));
        neutralLcids.put(BitMath.flag(4103), BitMath.flag(7));
        neutralLcids.put(BitMath.flag(4105), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(4106), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(4108), BitMath.flag(12));
        neutralLcids.put(BitMath.flag(5121), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(5124), BitMath.flag(31748));
        neutralLcids.put(BitMath.flag(5127), BitMath.flag(7));
        neutralLcids.put(BitMath.flag(5129), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(5130), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(5132), BitMath.flag(12));
        neutralLcids.put(BitMath.flag(6145), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(6153), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(6154), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(6156), BitMath.flag(12));
        neutralLcids.put(BitMath.flag(7169), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(7177), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(7178), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(8193), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(8201), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(8202), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(9217), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(9225), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(9226), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(10241), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(10249), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(10250), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(11265), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(11273), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(11274), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(12289), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(12297), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(12298), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(13313), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(13321), BitMath.flag(9));
        neutralLcids.put(BitMath.flag(13322), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(14337), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(14346), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(15361), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(15370), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(16385), BitMath.flag(1));
        neutralLcids.put(BitMath.flag(16394), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(17418), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(18442), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(19466), BitMath.flag(10));
        neutralLcids.put(BitMath.flag(20490), BitMath.flag(10));
        // 31748 maps to itself, like 4 and 127. Calling neutralLcid again on the result leaves it
        // unchanged.
        neutralLcids.put(BitMath.flag(31748), BitMath.flag(31748));
        // The final group, 31770 and the unordered ids after it, all map directly to 127.
        neutralLcids.put(BitMath.flag(31770), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(6203), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(7194), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1077), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1076), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1122), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1074), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(2107), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(7227), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(4122), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(9275), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(3179), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(3131), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(8251), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1106), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(5146), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(8218), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1124), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(4155), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1146), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(2141), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1153), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(2155), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(2108), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(6170), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1148), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(5179), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1134), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1132), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1131), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1083), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1082), BitMath.flag(127));
        neutralLcids.put(BitMath.flag(1047), BitMath.flag(127));
        // Inverse direction for the small ids plus 31748 and 31770: each neutral key gets exactly
        // one specific id. For example, neutralLcid(1033) is 9 and specificLcid(9) is 1033.
        specificLcids.put(BitMath.flag(1), BitMath.flag(1025));
        specificLcids.put(BitMath.flag(2), BitMath.flag(1026));
        specificLcids.put(BitMath.flag(3), BitMath.flag(1027));
        // 4 gives 2052, even though 4100 also maps to 4 in neutralLcids. Only one specific id per
        // neutral id is kept here.
        specificLcids.put(BitMath.flag(4), BitMath.flag(2052));
        specificLcids.put(BitMath.flag(5), BitMath.flag(1029));
        specificLcids.put(BitMath.flag(6), BitMath.flag(1030));
        specificLcids.put(BitMath.flag(7), BitMath.flag(1031));
        specificLcids.put(BitMath.flag(8), BitMath.flag(1032));
        specificLcids.put(BitMath.flag(9), BitMath.flag(1033));
        // 10 gives 3082, so neutralLcid then specificLcid turns any of the ids that map to 10,
        // such as 2058 or 20490, into 3082.
        specificLcids.put(BitMath.flag(10), BitMath.flag(3082));
        specificLcids.put(BitMath.flag(11), BitMath.flag(1035));
        specificLcids.put(BitMath.flag(12), BitMath.flag(1036));
        specificLcids.put(BitMath.flag(13), BitMath.flag(1037));
        specificLcids.put(BitMath.flag(14), BitMath.flag(1038));
        specificLcids.put(BitMath.flag(15), BitMath.flag(1039));
        specificLcids.put(BitMath.flag(16), BitMath.flag(1040));
        specificLcids.put(BitMath.flag(17), BitMath.flag(1041));
        specificLcids.put(BitMath.flag(18), BitMath.flag(1042));
        specificLcids.put(BitMath.flag(19), BitMath.flag(1043));
        specificLcids.put(BitMath.flag(20), BitMath.flag(1044));
        specificLcids.put(BitMath.flag(21), BitMath.flag(1045));
        specificLcids.put(BitMath.flag(22), BitMath.flag(1046));
        specificLcids.put(BitMath.flag(24), BitMath.flag(1048));
        specificLcids.put(BitMath.flag(25), BitMath.flag(1049));
        specificLcids.put(BitMath.flag(26), BitMath.flag(1050));
        specificLcids.put(BitMath.flag(27), BitMath.flag(1051));
        specificLcids.put(BitMath.flag(28), BitMath.flag(1052));
        specificLcids.put(BitMath.flag(29), BitMath.flag(1053));
        specificLcids.put(BitMath.flag(30), BitMath.flag(1054));
        specificLcids.put(BitMath.flag(31), BitMath.flag(1055));
        specificLcids.put(BitMath.flag(32), BitMath.flag(1056));
        specificLcids.put(BitMath.flag(33), BitMath.flag(1057));
        specificLcids.put(BitMath.flag(34), BitMath.flag(1058));
        specificLcids.put(BitMath.flag(35), BitMath.flag(1059));
        specificLcids.put(BitMath.flag(36), BitMath.flag(1060));
        specificLcids.put(BitMath.flag(37), BitMath.flag(1061));
        specificLcids.put(BitMath.flag(38), BitMath.flag(1062));
        specificLcids.put(BitMath.flag(39), BitMath.flag(1063));
        specificLcids.put(BitMath.flag(41), BitMath.flag(1065));
        specificLcids.put(BitMath.flag(42), BitMath.flag(1066));
        specificLcids.put(BitMath.flag(43), BitMath.flag(1067));
        specificLcids.put(BitMath.flag(44), BitMath.flag(1068));
        specificLcids.put(BitMath.flag(45), BitMath.flag(1069));
        specificLcids.put(BitMath.flag(47), BitMath.flag(1071));
        specificLcids.put(BitMath.flag(54), BitMath.flag(1078));
        specificLcids.put(BitMath.flag(55), BitMath.flag(1079));
        specificLcids.put(BitMath.flag(56), BitMath.flag(1080));
        specificLcids.put(BitMath.flag(57), BitMath.flag(1081));
        specificLcids.put(BitMath.flag(62), BitMath.flag(1086));
        specificLcids.put(BitMath.flag(63), BitMath.flag(1087));
        specificLcids.put(BitMath.flag(64), BitMath.flag(1088));
        specificLcids.put(BitMath.flag(65), BitMath.flag(1089));
        specificLcids.put(BitMath.flag(67), BitMath.flag(1091));
        specificLcids.put(BitMath.flag(68), BitMath.flag(1092));
        specificLcids.put(BitMath.flag(70), BitMath.flag(1094));
        specificLcids.put(BitMath.flag(71), BitMath.flag(1095));
        specificLcids.put(BitMath.flag(73), BitMath.flag(1097));
        specificLcids.put(BitMath.flag(74), BitMath.flag(1098));
        specificLcids.put(BitMath.flag(75), BitMath.flag(1099));
        specificLcids.put(BitMath.flag(78), BitMath.flag(1102));
        specificLcids.put(BitMath.flag(79), BitMath.flag(1103));
        specificLcids.put(BitMath.flag(80), BitMath.flag(1104));
        specificLcids.put(BitMath.flag(86), BitMath.flag(1110));
        specificLcids.put(BitMath.flag(87), BitMath.flag(1111));
        specificLcids.put(BitMath.flag(90), BitMath.flag(1114));
        specificLcids.put(BitMath.flag(101), BitMath.flag(1125));
        // 31748 gives 3076, and neutralLcid(3076) gives 31748 back. That round trip holds, while
        // 1028, which also maps to 31748, does not come back to itself.
        specificLcids.put(BitMath.flag(31748), BitMath.flag(3076));
        // 31770 gives 2074. Since neutralLcid(31770) is 127, a lookup starting from 2074 reaches
        // 127 only after passing through 31770.
        specificLcids.put(BitMath.flag(31770), BitMath.flag(2074));
    }
}
