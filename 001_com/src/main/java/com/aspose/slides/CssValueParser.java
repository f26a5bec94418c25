/*
 * A cursor-based reader over the range [start, end) of a string that parses CSS-like values:
 * colors with an optional transform, identifiers, quoted strings, plain numbers, lengths converted
 * to points, percentages and ints. All readers share pos, skip leading chars <= ' ' first, and
 * leave pos after what they consumed, so callers must call them in the order the tokens appear.
 * The keywords table maps color names, fill and line references and unit names to indexes that the
 * switch statements in parseColorAndTransforms and tryReadLength rely on.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.util.StringIndexMap;

class CssValueParser {
    private final String text;
    private final int start;
    private final int end;
    /**
     * Absolute index into text, not relative to start; getPosition and setPosition convert.
     */
    private int pos;
    /**
     * Order matters: indexes 0 to 22 are the color cases and 25 to 30 the unit cases, so inserting
     * an entry shifts every later case. "pt" (23) and "" (24) have no case in either switch.
     */
    private static final StringIndexMap keywords = new StringIndexMap(new String[] {
            "rgb", "fill", "fillback", "line", "lineback", "lineorfill", "fillthenline", "black",
            "silver", "gray", "white", "maroon",
            "red", "purple", "fuchsia", "green", "lime", "olive", "yellow", "navy", "blue", "teal",
            "aqua",
            "pt",
            "",
            "px", "in", "cm", "mm", "em", "pc"
    });
    /**
     * Cached String component class used by readArgs to build its result array; filled on the
     * first call.
     */
    static Class componentType;

    public CssValueParser(String string) {
        // A null string gives an empty range, so every pos < end check fails at once.
        this(string, 0, string != null ? string.length() : 0);
    }

    public int getPosition() {
        return pos - start;
    }

    public void setPosition(int value) {
        // No range check is done; a value past remaining() puts pos at or beyond end, and the
        // readers then see the input as used up.
        pos = start + value;
    }

    public CssValueParser(String source, int offset, int length) {
        text = source;
        start = offset;
        // end is exclusive.
        end = offset + length;
        pos = offset;
    }

    void parseColor(ColorFormatEx color) {
        // No fill or line colors are passed, so "fill", "line" and similar names fall back to
        // preset 7.
        parseColorAndTransforms(color, null, null, null, null);
    }

    /**
     * Reads either a '#' hex color or a name with an optional "(..)" argument list, then skips an
     * optional "[..]" list and applies at most one transform named after it.
     */
    void parseColorAndTransforms(ColorFormatEx color, ColorFormatEx fill, ColorFormatEx fillBack, ColorFormatEx line, ColorFormatEx lineBack) {
        while (pos < end && text.charAt(pos) <= ' ') pos++;
        // Blank input leaves color untouched.
        if (pos >= end)
            return;

        if (text.charAt(pos) == '#') {
            color.setColorType(0);

            int startPos;
            pos++;
            startPos = pos;
            while (pos < end && (text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) >= 'a' && text.charAt(pos) <= 'f' || text.charAt(pos) >= 'A' && text.charAt(pos) <= 'F'))
                pos++;
            // Up to three digits: each nibble is doubled, e.g. "#1a3" gives 0x1a3, so r = 1
            // becomes 17, g = 0xa becomes 170 and b = 3 becomes 51; "#ab" reads as 0x0ab, giving r
            // 0, g 170, b 187.
            if (pos - startPos <= 3) {
                int value = com.aspose.slides.arrays.TypeConverter.parseInt(com.aspose.slides.arrays.StringHelper.substring(text, startPos, pos - startPos), 16);
                int r = (value & 0xf00) >> 8;
                color.setR((byte) (r * 16 + r));
                int g = (value & 0xf0) >> 4;
                color.setG((byte) (g * 16 + g));
                int b = (value & 0x0f);
                color.setB((byte) (b * 16 + b));
            } else if (pos - startPos <= 6) {
                long value = Integer.parseInt(com.aspose.slides.arrays.StringHelper.substring(text, startPos, pos - startPos), 16) & 0xffffffffL | 0xFF000000L;
                color.setColorValue(com.aspose.slides.drawing.render.Color2.fromArgb((int) value).copy());
            } else {
                // More than six hex digits give zero channels; the color type was already set to 0
                // above.
                color.setR((byte) 0);
                color.setG((byte) 0);
                color.setB((byte) 0);
            }
        } else {
            // Lowercased, so "Red" and "RED" both match "red".
            String identifier = com.aspose.slides.arrays.StringHelper.toLowerCulture(readIdentifier(), CultureInfo.getDefault());
            // Read for every name, so a "(..)" after any color name is consumed even when it is
            // not used.
            String[] args = readArgs();

            // Case numbers are indexes into keywords.
            int index = keywords.indexOf(identifier);
            switch (index) {
                case 0: {
                    color.setColorType(0);
                    // Each argument is masked to its low 8 bits, e.g. rgb(300,0,0) gives r 44; a
                    // missing argument gives 0.
                    color.setR(args.length >= 1 ? (byte) (com.aspose.slides.formula.eval.IntegerHelper.parseInt(args[0]) & 0xff) : 0);
                    color.setG(args.length >= 2 ? (byte) (com.aspose.slides.formula.eval.IntegerHelper.parseInt(args[1]) & 0xff) : 0);
                    color.setB(args.length >= 3 ? (byte) (com.aspose.slides.formula.eval.IntegerHelper.parseInt(args[2]) & 0xff) : 0);
                    break;
                }
                case 1: {
                    // A reference color is used only when it is given and its color type is not
                    // -1; otherwise preset 7, the same as the default branch.
                    if (fill != null && fill.getColorType() != -1) {
                        color.copyFrom(fill);
                    } else {
                        color.setPresetColor(7);
                    }
                    break;
                }
                case 2: {
                    if (fillBack != null && fillBack.getColorType() != -1) {
                        color.copyFrom(fillBack);
                    } else {
                        color.setPresetColor(7);
                    }
                    break;
                }
                case 3: {
                    if (line != null && line.getColorType() != -1) {
                        color.copyFrom(line);
                    } else {
                        color.setPresetColor(7);
                    }
                    break;
                }
                case 4: {
                    if (lineBack != null && lineBack.getColorType() != -1) {
                        color.copyFrom(lineBack);
                    } else {
                        color.setPresetColor(7);
                    }
                    break;
                }
                case 5: {
                    // "lineorfill" tries line before fill, while case 6 ("fillthenline") tries
                    // fill before line.
                    if (line != null && line.getColorType() != -1)
                        color.copyFrom(line);
                    else if (fill != null && fill.getColorType() != -1)
                        color.copyFrom(fill);
                    else
                        color.setPresetColor(7);
                    break;
                }
                case 6: {
                    if (fill != null && fill.getColorType() != -1)
                        color.copyFrom(fill);
                    else if (line != null && line.getColorType() != -1)
                        color.copyFrom(line);
                    else
                        color.setPresetColor(7);
                    break;
                }
                // Named colors from "silver" to "aqua" map to presets here; "black" (index 7),
                // "pt", the empty name and any unknown name take the default branch.
                case 8: {
                    color.setPresetColor(122);
                    break;
                }
                case 9: {
                    color.setPresetColor(50);
                    break;
                }
                case 10: {
                    color.setPresetColor(136);
                    break;
                }
                case 11: {
                    color.setPresetColor(80);
                    break;
                }
                case 12: {
                    color.setPresetColor(113);
                    break;
                }
                case 13: {
                    color.setPresetColor(112);
                    break;
                }
                case 14: {
                    color.setPresetColor(45);
                    break;
                }
                case 15: {
                    color.setPresetColor(51);
                    break;
                }
                case 16: {
                    color.setPresetColor(76);
                    break;
                }
                case 17: {
                    color.setPresetColor(97);
                    break;
                }
                case 18: {
                    color.setPresetColor(138);
                    break;
                }
                case 19: {
                    color.setPresetColor(95);
                    break;
                }
                case 20: {
                    color.setPresetColor(9);
                    break;
                }
                case 21: {
                    color.setPresetColor(130);
                    break;
                }
                case 22: {
                    color.setPresetColor(2);
                    break;
                }
                default: {
                    color.setPresetColor(7);
                    break;
                }
            }
        }

        // Skip an optional [..] list, then read a transform
        readIntArgs();

        // The transform name comes after the optional "[..]" list; readIntArgs' result is not
        // kept.
        if (pos < end) {
            String identifier = com.aspose.slides.arrays.StringHelper.toLowerCulture(readIdentifier(), CultureInfo.getDefault());
            String[] args = readArgs();

            // An empty name, e.g. when the next char is not a letter, digit or '_', applies no
            // transform, although any "(..)" there has already been consumed.
            if (identifier.length() > 0) {
                if ("darken".equals(identifier)) {
                    // The default 0.6 is replaced only when at least two arguments are given; the
                    // first one is then scaled by 1/255 and clamped to [0, 1], e.g. darken(128, 0)
                    // gives about 0.502, while darken(128) keeps 0.6.
                    float alpha = 0.6f;
                    if (args.length > 1) {
                        alpha = com.aspose.slides.formula.eval.IntegerHelper.parseInteger(args[0]) / 255.0f;
                        alpha = ResourceUtil.clampFloat(alpha, 0, 1);
                    }
                    color.getColorTransform().add(1, alpha);
                } else if ("lighten".equals(identifier)) {
                    float alpha = 0.6f;
                    if (args.length > 1) {
                        alpha = com.aspose.slides.formula.eval.IntegerHelper.parseInteger(args[0]) / 255.0f;
                        alpha = ResourceUtil.clampFloat(alpha, 0, 1);
                    }
                    color.getColorTransform().add(0, alpha);
                } else if ("add".equals(identifier)) {
                    float alpha = 0.6f;
                    if (args.length > 1) {
                        alpha = com.aspose.slides.formula.eval.IntegerHelper.parseInteger(args[0]) / 255.0f;
                        alpha = ResourceUtil.clampFloat(alpha, 0, 1);
                    }

                    // Adds three transform entries that all carry the same alpha.
                    color.getColorTransform().add(18, alpha);
                    color.getColorTransform().add(21, alpha);
                    color.getColorTransform().add(24, alpha);
                } else if ("subtract".equals(identifier)) {
                    float alpha = 0.6f;
                    if (args.length > 1) {
                        alpha = com.aspose.slides.formula.eval.IntegerHelper.parseInteger(args[0]) / 255.0f;
                        alpha = ResourceUtil.clampFloat(alpha, 0, 1);
                    }

                    color.getColorTransform().add(18, alpha);
                    color.getColorTransform().add(21, alpha);
                    color.getColorTransform().add(24, alpha);
                } else if ("reversesubtract".equals(identifier)) {
                    // Each channel becomes alpha minus the channel; with the default 255 a channel
                    // of 200 becomes 55. It works on the color's current value, not on a
                    // transform.
                    int alpha = 255;
                    if (args.length > 1) {
                        alpha = com.aspose.slides.formula.eval.IntegerHelper.parseInteger(args[0]);
                        alpha = ResourceUtil.clampInt(alpha, 0, 255);
                    }
                    Color2 sourceColor = color.getColorValue().copy();
                    color.setColorValue(Color2.fromRgb(alpha - (sourceColor.getR() & 0xff), alpha - (sourceColor.getG() & 0xff), alpha - (sourceColor.getB() & 0xff)).copy());
                } else if ("blackwhite".equals(identifier)) {
                    // Threshold per channel: below it gives 0, otherwise 255, e.g. (100, 200, 128)
                    // with the default 128 gives (0, 255, 255).
                    int alpha = 128;
                    if (args.length > 1) {
                        alpha = com.aspose.slides.formula.eval.IntegerHelper.parseInteger(args[0]);
                        alpha = ResourceUtil.clampInt(alpha, 0, 255);
                    }

                    Color2 sourceColor = color.getColorValue().copy();
                    color.setColorValue(Color2.fromRgb((sourceColor.getR() & 0xff) < alpha ? 0 : 255, (sourceColor.getG() & 0xff) < alpha ? 0 : 255, (sourceColor.getB() & 0xff) < alpha ? 0 : 255).copy());
                } else if ("gray".equals(identifier)) {
                    // "gray" and "invert" add transform entries with no value.
                    color.getColorTransform().add(4);
                } else if ("invert".equals(identifier)) {
                    color.getColorTransform().add(3);
                } else if ("invert128".equals(identifier)) {
                    // Shifts each channel by 128 and wraps it into 0 to 255, e.g. 100 becomes 228
                    // and 200 becomes 72.
                    Color2 sourceColor = color.getColorValue().copy();
                    color.setColorValue(Color2.fromRgb((sourceColor.getR() & 0xff) < 128 ? (sourceColor.getR() & 0xff) + 128 : (sourceColor.getR() & 0xff) - 128,
                            (sourceColor.getG() & 0xff) < 128 ? (sourceColor.getG() & 0xff) + 128 : (sourceColor.getG() & 0xff) - 128,
                            (sourceColor.getB() & 0xff) < 128 ? (sourceColor.getB() & 0xff) + 128 : (sourceColor.getB() & 0xff) - 128).copy());
                }
            }
        }
    }

    /**
     * Skips blanks, then returns the run of ASCII letters, digits and '_', which may be empty; pos
     * stops at the first other char. Digits are allowed first, so it also reads units such as "px"
     * straight after a number.
     */
    String readIdentifier() {
        while (pos < end && text.charAt(pos) <= ' ') pos++;
        int startPos = pos;
        while (pos < end && (text.charAt(pos) >= 'A' && text.charAt(pos) <= 'Z' || text.charAt(pos) >= 'a' && text.charAt(pos) <= 'z' || text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) == '_'))
            pos++;
        return com.aspose.slides.arrays.StringHelper.substring(text, startPos, pos - startPos);
    }

    /**
     * For a quoted value, returns the text between the quotes with backslashes kept, not decoded,
     * e.g. 'a\'b' gives a\'b. pos is left on the closing quote, and an unclosed quote runs to end.
     * An unquoted value is read like readIdentifier.
     */
    String readString() {
        while (pos < end && text.charAt(pos) <= ' ') pos++;
        if (pos >= end) return "";
        if (text.charAt(pos) == '\'' || text.charAt(pos) == '"') {
            char delimiter = text.charAt(pos);
            pos++;
            int start = pos;
            boolean escape = false;
            while (pos < end && (text.charAt(pos) != delimiter || escape)) {
                // A backslash escapes only the next char, so "\\" followed by the quote still ends
                // the string.
                escape = !escape && text.charAt(pos) == '\\';
                pos++;
            }
            return com.aspose.slides.arrays.StringHelper.substring(text, start, pos - start);
        } else {
            int startPos = pos;
            while (pos < end && (text.charAt(pos) >= 'A' && text.charAt(pos) <= 'Z' || text.charAt(pos) >= 'a' && text.charAt(pos) <= 'z' || text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) == '_'))
                pos++;
            return com.aspose.slides.arrays.StringHelper.substring(text, startPos, pos - startPos);
        }
    }

    /**
     * Reads an unsigned number with no sign handling: digits followed by 'f' are divided by 65536
     * ("32768f" gives 0.5), a '.' adds a fraction, and a trailing '%' divides by 100 ("50%" gives
     * 0.5). No digits and no '.' give NaN; "1.5f" gives 1.5 and leaves pos on the 'f'.
     */
    float readNumber() {
        while (pos < end && text.charAt(pos) <= ' ') pos++;

        int startPos = pos;
        int intPart = 0;
        double fracPart = 0;
        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
            intPart = intPart * 10 + (text.charAt(pos++) - '0');
        }
        if (pos < end) {
            if (startPos < pos && (text.charAt(pos) == 'f' || text.charAt(pos) == 'F')) {
                pos++;
                return intPart / 65536f;
            } else if (text.charAt(pos) == '.') {
                pos++;
                double factor = 0.1f;
                while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                    fracPart += (text.charAt(pos++) - '0') * factor;
                    factor /= 10;
                }
            }
        }
        // The '%' counts only if something was read, so a lone "%" gives NaN and is not consumed.
        if (startPos < pos && pos < end && text.charAt(pos) == '%') {
            pos++;
            return (float) ((intPart + fracPart) / 100);
        } else if (pos == startPos) {
            return Float.NaN;
        } else {
            return (float) (intPart + fracPart);
        }
    }

    /**
     * Returns an empty array when the next non-blank char is not '('. Each argument is trimmed: "( 1 , 2 )"
     * gives ["1", "2"]. pos is left after the closing ')', or at end if it is missing.
     */
    private String[] readArgs() {
        while (pos < end && text.charAt(pos) <= ' ') pos++;
        if (pos >= end || text.charAt(pos) != '(')
            return new String[0];

        ArrayList list = new ArrayList();
        // Each pass steps over the '(' or ',' before reading an argument, so "()" gives one empty
        // argument rather than none.
        while (pos < end && text.charAt(pos) != ')') {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
            int startPos = pos;
            int endPos;
            while (pos < end && text.charAt(pos) != ',' && text.charAt(pos) != ')') pos++;
            endPos = pos;
            while (startPos < endPos && text.charAt(endPos - 1) <= ' ') endPos--;
            list.addItem(com.aspose.slides.arrays.StringHelper.substring(text, startPos, endPos - startPos));
        }
        if (pos < end) pos++;

        return (String[]) (String[]) com.aspose.slides.arrays.AbstractArray.getUnderlying(list.toArray(ClassUtil.newArray((componentType != null) ? componentType : (componentType = new String[0].getClass().getComponentType()))));
    }

    /**
     * Same scheme as readArgs, but with [..] and each part parsed as an int. pos is left after the
     * closing ']'.
     */
    private int[] readIntArgs() {
        while (pos < end && text.charAt(pos) <= ' ') pos++;
        // Returns null, not an empty array, when no '[' follows.
        if (pos >= end || text.charAt(pos) != '[')
            return null;

        ArrayList list = new ArrayList();
        while (pos < end && text.charAt(pos) != ']') {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ') pos++;

            int startArg = pos;
            int endArg;
            while (pos < end && text.charAt(pos) != ',' && text.charAt(pos) != ']') pos++;
            endArg = pos;
            while (startArg < endArg && text.charAt(endArg - 1) <= ' ') endArg--;

            list.addItem(com.aspose.slides.core.core.runtime.runtime.runtime.util.core.IntBoxing.box(NumberParser.parse(com.aspose.slides.arrays.StringHelper.substring(text, startArg, endArg - startArg))));
        }
        if (pos < end) pos++;

        return (int[]) (int[]) com.aspose.slides.arrays.AbstractArray.getUnderlying(list.toArray(ClassUtil.newArray((Class) Integer.TYPE)));
    }

    public char peekChar() {
        if (pos < end) {
            return text.charAt(pos);
        } else {
            return (char) -1;
        }
    }

    public int remaining() {
        return end - pos;
    }

    public char readChar() {
        if (pos < end) {
            return text.charAt(pos++);
        } else {
            return (char) -1;
        }
    }

    public void skipWhitespace() {
        while (pos < end && text.charAt(pos) <= ' ')
            pos++;
    }

    public char currentChar() {
        if (pos < end) {
            return text.charAt(pos);
        } else {
            return (char) -1;
        }
    }

    /**
     * Same as tryReadLength but throws when no number can be read.
     */
    public float readCoordinate() {
        float result = tryReadLength(Float.NaN);
        if (com.aspose.slides.arrays.FloatUtil.isNaN(result))
            throw new InvalidOperationException("Can't parse coordinate.");
        return result;
    }

    /**
     * A sign may be separated from the digits by blanks ("- 5" gives -5). NaN is returned when the
     * range is used up before the sign; defaultValue when a sign is followed by nothing or by a
     * char that is not a digit or '.'. A consumed sign is not put back. There is no exponent
     * support, and "." alone gives 0.
     */
    public float tryReadNumber(float defaultValue) {
        float value = 0;
        int sign = 1;

        while (pos < end && text.charAt(pos) <= ' ') pos++;
        if (pos >= end) return Float.NaN;

        if (text.charAt(pos) == '-') {
            pos++;
            sign = -1;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
        } else if (text.charAt(pos) == '+') {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
        }
        if (pos >= end) return defaultValue;

        if (text.charAt(pos) >= '0' && text.charAt(pos) <= '9' || text.charAt(pos) == '.') {
            while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                value = value * 10 + text.charAt(pos++) - '0';
            }
            if (pos < end && text.charAt(pos) == '.') {
                pos++;
                float factor = 0.1f;
                while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                    value += factor * (text.charAt(pos++) - '0');
                    factor /= 10;
                }
            }
            return value * sign;
        } else {
            return defaultValue;
        }
    }

    /**
     * Converts to points: "96px" gives 72, "1in" gives 72, "2.54cm" gives 72, mm uses 25.4, em
     * uses 90 and pc multiplies by 12. "pt", no unit or an unknown unit leaves the number
     * unchanged, and the unit is consumed either way. Unit matching is case-sensitive, so "PX" is
     * not converted.
     */
    public float tryReadLength(float defaultValue) {
        float length = tryReadNumber(Float.NaN);
        // When no number is found NaN is returned, not defaultValue.
        if (com.aspose.slides.arrays.FloatUtil.isNaN(length)) return length;

        String unit = readIdentifier();

        int index = keywords.indexOf(unit);
        switch (index) {
            case 25:
                length = length * 72 / 96;
                break; //px

            case 26:
                length = length * 72;
                break; //in

            case 27:
                length = length * 72 / 2.54f;
                break; //cm

            case 28:
                length = length * 72 / 25.4f;
                break; //mm

            case 29:
                length = length * 72 / 90;
                break; //em

            case 30:
                length = length * 12;
                break; //pc
        }

        return length;
    }

    /**
     * Same as tryReadPercentage but throws when the text is not a percentage.
     */
    public float readPercentage() {
        float value = tryReadPercentage(Float.NaN);
        if (com.aspose.slides.arrays.FloatUtil.isNaN(value))
            throw new InvalidOperationException("Can't parse percentage.");
        return value;
    }

    /**
     * Accepts a signed number only when the whole rest of the range, minus trailing blanks, is
     * exactly "%". It returns the number as written ("50%" gives 50, unlike readNumber's 0.5) and
     * does not move pos past the '%'. "50 %" gives defaultValue because the remaining text is "
     * %".
     */
    public float tryReadPercentage(float defaultValue) {
        float value = 0;
        int sign = 1;

        while (pos < end && text.charAt(pos) <= ' ') pos++;
        if (pos >= end) return Float.NaN;

        if (text.charAt(pos) == '-') {
            pos++;
            sign = -1;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
        } else if (text.charAt(pos) == '+') {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
        }
        if (pos >= end) return defaultValue;

        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
            value = value * 10 + text.charAt(pos++) - '0';
        }
        if (pos < end && text.charAt(pos) == '.') {
            pos++;
            float factor = 0.1f;
            while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
                value += factor * (text.charAt(pos++) - '0');
                factor /= 10;
            }
        }

        value *= sign;

        int endPos = end;
        while (endPos > pos && text.charAt(endPos - 1) <= ' ')
            endPos--;

        int length = endPos - pos;
        // When pos has reached end the remaining text is empty, which is not "%", so defaultValue
        // is returned.
        String unit = (pos < end) ? com.aspose.slides.arrays.StringHelper.substring(text, pos, length) : "";

        if (!"%".equals(unit))
            return defaultValue;

        return value;
    }

    /**
     * defaultValue is returned only when the range is used up before or after the sign. Text with
     * no digits, e.g. "x", gives 0 and leaves pos on the 'x'. A fraction is not read: "3.7" gives
     * 3 with pos on the '.'.
     */
    int tryReadInt(int defaultValue) {
        int value = 0;
        int sign = 1;

        while (pos < end && text.charAt(pos) <= ' ') pos++;
        if (pos >= end) return defaultValue;

        if (text.charAt(pos) == '-') {
            pos++;
            sign = -1;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
        } else if (text.charAt(pos) == '+') {
            pos++;
            while (pos < end && text.charAt(pos) <= ' ') pos++;
        }
        if (pos >= end) return defaultValue;

        while (pos < end && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
            value = value * 10 + (text.charAt(pos++) - '0');
        }

        return value * sign;
    }
}
