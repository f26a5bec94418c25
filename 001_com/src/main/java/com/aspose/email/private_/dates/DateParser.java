/*
 * Parses a date string by trying many strict formats across a short list of locales and keeping
 * whichever consumes the most characters. parse uses either one caller pattern or the cached
 * per-locale format tree. parseLocales walks the locales while one ParsePosition carries the
 * furthest index reached; parseAll walks a list of entries, parseStyle tries one entry and then
 * its children, and parseWith runs a single DateFormat. The cached formats are shared between
 * threads, so each parse locks its format while a listening calendar is swapped in and the
 * original is put back.
 */
package com.aspose.email.private_.dates;

import com.aspose.email.private_.culture.CultureInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import sun.util.BuddhistCalendar;

public final class DateParser {
    /**
     * Maps each Locale to its built entry list. getFormats fills it on first use and nothing
     * clears it, so every access goes through a lock on this map.
     */
    private static final HashMap cache = new HashMap();
    // when false, input left over after the parsed date is an error
    private static boolean lenient = false;

    private static void configureFormat(DateFormat format) {
    }

    private static void configureLocale(String date, Locale locale) {
    }

    /**
     * Builds one entry per style: a date-only format whose four children pair that date style with
     * each time style, giving 4 parents and 16 children.
     */
    private static List buildStyleFormats(Locale locale) {
        List entries = new ArrayList();
        int[] localeDateStyles = DateFormats.DATE_STYLES;
        int j = localeDateStyles.length;

        for (int i = 0; i < j; i++) {
            int dateStyle = localeDateStyles[i];
            DateFormat dateFormat = DateFormats.getDateFormat(locale, dateStyle);
            List children = new ArrayList();

            for (int time : DateFormats.DATE_STYLES) {
                DateFormat dateTimeFormat = DateFormats.getDateTimeFormat(locale, dateStyle, time);
                children.add(new FormatEntry(dateTimeFormat));
            }

            entries.add(new FormatEntry(dateFormat, children));
        }

        return entries;
    }

    /**
     * Yields 6 leaf entries and then 7 parents with 3 children each. A child is only tried after
     * its parent date part has matched.
     */
    private static List buildPatternFormats(Locale locale) {
        List entries = new ArrayList();
        String[] patterns;
        int count;
        int index;
        // Literal datetime patterns come first
        for (patterns = DateFormats.DATE_TIME_PATTERNS, count = patterns.length, index = 0; index < count; ++index) {
            String pattern = patterns[index];
            DateFormat dateFormat = DateFormats.getPatternFormat(locale, pattern);
            entries.add(new FormatEntry(dateFormat));
        }

        // Add date patterns, each with children in format <date> <time>
        for (patterns = DateFormats.DATE_PATTERNS, count = patterns.length, index = 0; index < count; ++index) {
            String datePattern = patterns[index];
            DateFormat dateFormat = DateFormats.getPatternFormat(locale, datePattern);
            List children = new ArrayList();

            for (String timePattern : DateFormats.TIME_PATTERNS) {
                DateFormat datetimeFormat = DateFormats.getPatternFormat(locale, datePattern + " " + timePattern);
                children.add(new FormatEntry(datetimeFormat));
            }

            entries.add(new FormatEntry(dateFormat, children));
        }

        return entries;
    }

    private static FormatEntry createEntry(Locale locale, String pattern) {
        DateFormat format = DateFormats.getPatternFormat(locale, pattern);
        return new FormatEntry(format);
    }

    /**
     * Orders the locales to try. The preferred locale goes first unless it is already in the list
     * or equals the invariant locale, then come US English, the default culture and UK English.
     * The fixed three are added without a duplicate check.
     */
    private static ArrayList localeChain(CultureInfo preferredCulture) {
        ArrayList locales = new ArrayList();

        locales.add(CultureInfo.usEnglish.getLocale());
        locales.add(CultureInfo.defaultCulture.getLocale());
        locales.add(CultureInfo.ukEnglish.getLocale());

        if (!locales.contains(preferredCulture.getLocale()) && !preferredCulture.getLocale().equals(CultureInfo.invariantCulture.getLocale()))
            locales.add(0, preferredCulture.getLocale());

        return locales;
    }

    /**
     * Pattern entries go before style entries, and this order matters because parseAll stops at
     * the first entry that consumes the whole input.
     */
    private static List getFormats(Locale locale) {
        Object list = null;

        synchronized (cache) {
            if (!cache.containsKey(locale)) {
                list = new ArrayList();
                ((List)list).addAll(buildPatternFormats(locale));
                ((List)list).addAll(buildStyleFormats(locale));
                cache.put(locale, list);
            } else
                list = (List)cache.get(locale);
        }

        return (List)list;
    }

    /**
     * Makes a strict calendar of the same kind as the format's own, Gregorian or Buddhist, in its
     * time zone, and reports each set call to the listener. Any other calendar type throws
     * IllegalArgumentException.
     */
    private static Calendar lenientCalendar(Calendar calendar, final Locale locale, final SetListener listener) {
        Class calendarClass = calendar.getClass();
        Object resultCalendar = null;

        if (GregorianCalendar.class.isAssignableFrom(calendarClass)) {
            resultCalendar = new GregorianCalendar(calendar.getTimeZone(), locale) {
                @Override
                public void set(int field, int value) {
                    super.set(field, value);
                    listener.onSet(field, value);
                }
            };
        } else if (BuddhistCalendar.class.isAssignableFrom(calendarClass)) {
            resultCalendar = new BuddhistCalendar(calendar.getTimeZone(), locale) {
                @Override
                public void set(int field, int value) {
                    super.set(field, value);
                    listener.onSet(field, value);
                }
            };
        } else
            throw new IllegalArgumentException("unsupported calendar type: " + calendarClass.getName());

        ((Calendar)resultCalendar).setTime(new Date());
        ((Calendar)resultCalendar).add(1, -80);
        DateFormats.makeStrict((Calendar)resultCalendar);
        return (Calendar)resultCalendar;
    }

    /**
     * The lock stops another thread from parsing with the same cached format while its calendar is
     * swapped, and the original calendar is restored before the lock is released. The returned
     * flag is true when parsing set ZONE_OFFSET.
     */
    private static ParseResult parseWith(String date, Locale locale, DateFormat dateFormat, ParsePosition position) {
        // A one-element array, so the anonymous listener can write the flag.
        boolean[] recognizedZone = new boolean[1];
        Date result;
        synchronized (dateFormat) {
            Calendar origCal = dateFormat.getCalendar();
            Calendar lenientCalendar = lenientCalendar(origCal, locale, new SetListener() {
                @Override
                public void onSet(int field, int value) {
                    // 15 is Calendar.ZONE_OFFSET
                    if (field == 15)
                        recognizedZone[0] = true;
                }
            });
            dateFormat.setCalendar(lenientCalendar);
            result = dateFormat.parse(date, position);
            // The retry runs only when the error index equals the input length. A failed parse
            // leaves the position index unchanged, so the second attempt starts at the same place.
            if (result == null && position.getErrorIndex() == date.length()) {
                // Retry with a time zone that has only the raw offset, without daylight saving rules
                lenientCalendar.setTimeZone(rawTimeZone(lenientCalendar.getTimeZone()));
                result = dateFormat.parse(date, position);
            }

            dateFormat.setCalendar(origCal);
        }
        return new ParseResult(result, recognizedZone[0]);
    }

    private static TimeZone rawTimeZone(TimeZone zone) {
        return new SimpleTimeZone(zone.getRawOffset(), zone.getID());
    }

    /**
     * Accepts the entry's own format only if it gets further than position already is; in
     * parseLocales that is the best index any earlier locale reached. A child replaces the parent
     * result only by reaching further. For example, a date part ending at index 10 and a date-time
     * child ending at 16 yield the child's result and index 16. Returns null when the parent does
     * not advance.
     */
    private static ParseResult parseStyle(String date, Locale locale, DateParser.FormatEntry formatEntry, ParsePosition position) {
        configureLocale(date, locale);
        ParseResult bestResult = null;
        ParsePosition pos = new ParsePosition(0);
        ParseResult result = parseWith(date, locale, formatEntry.format, pos);
        int parsePos = pos.getIndex();
        if (parsePos > position.getIndex()) {
            position.setIndex(parsePos);
            bestResult = result;
            configureFormat(formatEntry.format);
            if (formatEntry.children.size() > 0) {
                result = parseAll(date, locale, formatEntry.children, pos);
                parsePos = pos.getIndex();
                if (parsePos > position.getIndex()) {
                    position.setIndex(parsePos);
                    bestResult = result;
                }
            }
        }

        return bestResult;
    }

    /**
     * Each entry is compared with the index position had on entry, not with earlier entries, so
     * the result kept comes from the last entry that got past it. The loop stops early once an
     * entry consumes the whole string. Returns null and leaves position alone when no entry
     * advances.
     */
    private static ParseResult parseAll(String date, Locale locale, List formatEntries, ParsePosition position) {
        ParseResult bestResult = null;
        int initialPos = position.getIndex();
        Iterator iterator = formatEntries.iterator();

        while (iterator.hasNext()) {
            DateParser.FormatEntry formatEntry = (DateParser.FormatEntry)iterator.next();
            ParsePosition pos = new ParsePosition(0);
            ParseResult result = parseStyle(date, locale, formatEntry, pos);
            int parsePos = pos.getIndex();
            if (parsePos > initialPos) {
                position.setIndex(parsePos);
                bestResult = result;
            }

            if (parsePos == date.length())
                break;
        }

        return bestResult;
    }

    /**
     * All locales share one ParsePosition, so a later locale's result is kept only if it reaches
     * further. If nothing was read, ParseException is thrown at offset 0. If text is left over and
     * lenient is false, it is thrown at the stopping index; for example, reading 20 of 25
     * characters throws with offset 20.
     */
    private static ParseResult parseLocales(String date, CultureInfo preferredLocale, DateParser.Parser parser) throws ParseException {
        ArrayList locales = localeChain(preferredLocale);
        ParseResult bestResult = null;
        ParsePosition position = new ParsePosition(0);
        Iterator iterator = locales.iterator();

        while (iterator.hasNext()) {
            Locale locale = (Locale)iterator.next();
            int oldPos = position.getIndex();
            ParseResult result = (ParseResult)parser.parseAt(date, locale, position);
            if (position.getIndex() > oldPos)
                bestResult = result;

            if (position.getIndex() == date.length())
                break;
        }

        int parsePos = position.getIndex();
        if (parsePos == 0)
            throw new ParseException(date, 0);
        else if (parsePos < date.length() && !lenient)
            throw new ParseException(date, parsePos);
        else
            return bestResult;
    }

    /**
     * The single pattern is built afresh for each locale, is not cached and has no child formats.
     */
    public static ParseResult parse(final String date, CultureInfo preferredLocale, final String pattern) throws ParseException {
        return parseLocales(date, preferredLocale, new DateParser.Parser() {
            public ParseResult parseWithPattern(String date, Locale locale, ParsePosition position) {
                return DateParser.parseStyle(date, locale, DateParser.createEntry(locale, pattern), position);
            }

            @Override
            public Object parseAt(String date, Locale locale, ParsePosition position) {
                return parseWithPattern(date, locale, position);
            }
        });
    }

    /**
     * Tries every cached pattern and style format of each locale in the chain.
     */
    public static ParseResult parse(final String date, CultureInfo preferredLocale) throws ParseException {
        return parseLocales(date, preferredLocale, new DateParser.Parser() {
            public ParseResult parseWithFormats(String date, Locale locale, ParsePosition position) {
                return DateParser.parseAll(date, locale, DateParser.getFormats(locale), position);
            }

            @Override
            public Object parseAt(String date, Locale locale, ParsePosition position) {
                return parseWithFormats(date, locale, position);
            }
        });
    }

    private interface Parser {
        Object parseAt(String date, Locale locale, ParsePosition position);
    }

    /**
     * A format plus the formats tried after it to extend its match; a leaf has an empty child
     * list.
     */
    private static class FormatEntry {
        private final DateFormat format;
        private final List children;

        private FormatEntry(DateFormat format) {
            this.format = format;
            this.children = new ArrayList();
        }

        private FormatEntry(DateFormat format, List children) {
            this.format = format;
            this.children = children;
        }
    }

    private interface SetListener {
        void onSet(int field, int value);
    }
}
