/*
 * Wraps an XML element with typed accessors that store values as attribute strings and read them
 * back, plus helpers for finding and creating child elements. Every getter checks hasAttribute
 * first and returns the caller's default when the attribute is missing, so parsing runs only on
 * values that are present. Numbers are formatted and parsed with the invariant culture, so written
 * values read back the same whatever the system locale is. Lengths, percents and angles carry unit
 * suffixes that the readers strip and scale. Child lookups scan only direct children and match on
 * both local name and namespace URI.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.compat.system.text.system.RegexMatches;
import com.aspose.slides.compat.system.text.system.RegexUtil;
import com.aspose.slides.formula.eval.IntegerHelper;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.compat.system.xml.XmlElement;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.interop.interop.system.system.system.runtime.interop.CharConverter;
import com.aspose.slides.interop.interop.system.system.system.runtime.interop.CollectionIterators;

import java.util.Iterator;

class StyleElement extends XmlElement {
    // Cached component type used to build typed result arrays
    static Class elementArrayType;

    /**
     * Only forwards to XmlElement; no state of its own is set up here.
     */
    public StyleElement(String name, String namespace, String url, XmlDocument2 doc) {
        super(name, namespace, url, doc);
    }

    /**
     * Walks the direct children and recurses into each one that is a StyleElement, so the call
     * reaches every StyleElement descendant whose ancestors up to this element are also
     * StyleElements; other node types and their subtrees are skipped.
     */
    void refreshChildren() {
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            StyleElement fe = ie instanceof StyleElement ? (StyleElement) ie : null;
            if (fe != null)
                fe.refreshChildren();
        }
    }

    /**
     * Uses the same walk as refreshChildren, calling resetChildren on each StyleElement child, so
     * the method each child's class provides runs depth-first across the subtree.
     */
    void resetChildren() {
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            StyleElement fe = ie instanceof StyleElement ? (StyleElement) ie : null;
            if (fe != null)
                fe.resetChildren();
        }
    }

    public String getString(String name, String namespace, String def) {
        if (hasAttribute(name, namespace)) {
            return getAttribute(name, namespace);
        } else {
            return def;
        }
    }

    /**
     * Returns a tri-state byte: 1 for any present value except "false", "0" or "f" (so "yes" or
     * "2" give 1), 0 for those three, and the default when the attribute is absent, which lets
     * callers pass -1 as an unset marker.
     */
    public byte getByte(String name, String namespace, byte def) {
        if (hasAttribute(name, namespace)) {
            String val = getAttribute(name, namespace);
            return !("false".equals(val) || "0".equals(val) || "f".equals(val)) ? (byte) 1 : (byte) 0;
        } else {
            return def;
        }
    }

    public void setByte(String name, String namespace, byte val) {
        // A value of -1 means unset: nothing is written and any existing attribute stays as it
        // was; 1 writes "true" and every other value writes "false".
        if (val == (byte) -1)
            return;
        setAttribute(name, namespace, val == (byte) 1 ? "true" : "false");
    }

    public boolean getBoolean(String name, String namespace, boolean def) {
        if (hasAttribute(name, namespace)) {
            String val = getAttribute(name, namespace);
            // Only exactly "false", "0" and "f" read as false; String.equals is case-sensitive, so
            // "False" reads as true.
            return !("false".equals(val) || "0".equals(val) || "f".equals(val));
        } else {
            return def;
        }
    }

    public void setBoolean(String name, String namespace, boolean val) {
        setAttribute(name, namespace, val ? "true" : "false");
    }

    public double getDouble(String name, String namespace, double def) {
        if (hasAttribute(name, namespace)) {
            return DoubleUtil.parseDouble(getAttribute(name, namespace), CultureInfo.getInvariantCulture());
        } else {
            return def;
        }
    }

    public void setDouble(String name, String namespace, double val) {
        setAttribute(name, namespace, DoubleUtil.formatDouble(val, CultureInfo.getInvariantCulture()));
    }

    // Reads a length given in centimetres (default) or inches and converts it to points
    public double getLength(String name, String namespace, double def) {
        // A value with no unit suffix is treated like "cm". For example, "2cm" drops the suffix
        // and gives 2 × 28.348214285714285 ≈ 56.70, while "1in" switches the factor and gives
        // about 72.03. The suffix must come after at least one character, because
        // indexOfString(...) > 0 ignores a match at position 0.
        if (hasAttribute(name, namespace)) {
            double factor = 28.348214285714285;
            String str = getAttribute(name, namespace);
            if (StringHelper.indexOfString(str, "cm") > 0) {
                str = StringHelper.replaceText(str, "cm", "");
            }
            if (StringHelper.indexOfString(str, "in") > 0) {
                factor = 72.02813067150636;
                str = StringHelper.replaceText(str, "in", "");
            }
            double val = DoubleUtil.parseDouble(str, CultureInfo.getInvariantCulture());
            return factor * val;
        } else {
            return def;
        }
    }

    public void setLength(String name, String namespace, double val) {
        // Scales the value by a fixed factor and always writes it with a "cm" suffix, so getLength
        // reads it back with its cm factor; for example, 72 is written as about "2.54cm" and reads
        // back as about 72.0.
        double factor = 0.0352755905511811;
        String valStr = DoubleUtil.formatDouble(factor * val, CultureInfo.getInvariantCulture());
        setAttribute(name, namespace, StringHelper.concatAll(valStr, "cm"));
    }

    int getEnum(EnumValues values, String name, String namespace, int def) {
        if (!hasAttribute(name, namespace)) {
            return def;
        } else {
            // Parsing is delegated entirely to the supplied EnumValues table; setEnum writes
            // through values.format, so using the same table on both sides round-trips a value.
            return values.parse(getAttribute(name, namespace));
        }

    }

    void setEnum(EnumValues values, String name, String namespace, int value) {
        setAttribute(name, namespace, values.format(value));
    }

    public int getPercent(String name, String namespace, int def) {
        if (hasAttribute(name, namespace)) {
            // Every "%" is stripped and the remainder is converted with TypeConverter.toUInt, so
            // "50%" and "50" both read as 50.
            return TypeConverter.toUInt(StringHelper.replaceText(getAttribute(name, namespace), "%", ""));
        } else {
            return def;
        }
    }

    public void setPercent(String name, String namespace, int val) {
        // Writes the integer followed by "%", so 75 becomes "75%", which getPercent reads back as
        // 75.
        setAttribute(name, namespace, StringHelper.concatAll(IntegerHelper.formatInt(val), "%"));
    }

    public int getInt(String name, String namespace, int def) {
        if (hasAttribute(name, namespace)) {
            return IntegerHelper.parseInt(getAttribute(name, namespace));
        } else {
            return def;
        }
    }

    public void setIntOrRemove(String name, String namespace, int val, int def) {
        // Removing the attribute when the value equals the default keeps the default implicit, so
        // a later getInt with the same default still returns it.
        if (val == def)
            removeAttribute(name, namespace);
        else
            setAttribute(name, namespace, IntegerHelper.formatInt(val));
    }

    public void setInt(String name, String namespace, int val) {
        setAttribute(name, namespace, IntegerHelper.formatInt(val));
    }

    public Color2 getColor(String name, String namespace, Color2 def) {
        if (hasAttribute(name, namespace)) {
            return parseColor(getAttribute(name, namespace));
        } else {
            return def;
        }
    }

    public void setColor(String name, String namespace, Color2 val) {
        // Converts through toColor before formatting; formatColor writes only the red, green and
        // blue channels.
        setAttribute(name, namespace, formatColor(val.toColor()));
    }

    // Accepts "#rrggbb", "rrggbb" or the short "#rgb" form
    public Color2 parseColor(String str) {
        // The channels stay 0 unless the string without '#' has exactly 6 or 3 characters, so any
        // other length yields black. Every '#' is removed, not just a leading one.
        int r = 0;
        int g = 0;
        int b = 0;
        int i = StringHelper.indexOfChar(str, '#');
        if (i != -1) {
            str = StringHelper.replaceText(str, "#", "");
        }
        if (str.length() == 6) {
            r = NumberParser.parseInteger(StringHelper.substring(str, 0, 2), 512);
            g = NumberParser.parseInteger(StringHelper.substring(str, 2, 2), 512);
            b = NumberParser.parseInteger(StringHelper.substring(str, 4, 2), 512);
        } else if (str.length() == 3) {
            // Each short-form character is doubled before parsing, so "#abc" is read as "aabbcc".
            r = NumberParser.parseInteger(StringHelper.concatAll(CharHelper.charToString(str.charAt(0)), CharHelper.charToString(str.charAt(0))), 512);
            g = NumberParser.parseInteger(StringHelper.concatAll(CharHelper.charToString(str.charAt(1)), CharHelper.charToString(str.charAt(1))), 512);
            b = NumberParser.parseInteger(StringHelper.concatAll(CharHelper.charToString(str.charAt(2)), CharHelper.charToString(str.charAt(2))), 512);
        }
        return Color2.fromRgb(r, g, b);
    }

    public String formatColor(Color2 col) {
        // Masking with 0xff keeps each channel in the range 0 to 255 before conversion to base 16.
        int r = col.getRed() & 0xff;
        int g = col.getGreen() & 0xff;
        int b = col.getBlue() & 0xff;
        String rs = TypeConverter.toStringWithBase(r, 16);
        String gs = TypeConverter.toStringWithBase(g, 16);
        String bs = TypeConverter.toStringWithBase(b, 16);
        // Single-digit channels get a leading zero, so the result always has two digits per
        // channel after '#'; for example, a channel of 5 becomes "05".
        if (rs.length() == 1)
            rs = StringHelper.concatAll("0", rs);
        if (gs.length() == 1)
            gs = StringHelper.concatAll("0", gs);
        if (bs.length() == 1)
            bs = StringHelper.concatAll("0", bs);
        return StringHelper.concatAll("#", rs, gs, bs);
    }

    public char getChar(String name, String namespace, char def) {
        if (hasAttribute(name, namespace)) {
            return TypeConverter.toChar(getAttribute(name, namespace));
        } else {
            return def;
        }
    }

    public void setChar(String name, String namespace, char val) {
        // Boxes the char and converts it to a one-character string, which is written through
        // super.setAttribute directly.
        super.setAttribute(name, namespace, TypeConverter.toStringFromObject(CharConverter.toCharacter(val)));
    }

    public double parseLength(String str) {
        // Only an "in" suffix changes the scale (to 72); "pt" and "%" are stripped without
        // scaling, so "1in" gives 72, "12pt" gives 12 and "50%" gives 50.
        double scale = 1;
        if (StringHelper.indexOfString(str, "in") > 0)
            scale = 72;
        str = StringHelper.replaceText(str, "pt", "");
        str = StringHelper.replaceText(str, "in", "");
        str = StringHelper.replaceText(str, "%", "");
        return scale * DoubleUtil.parseDouble(str, CultureInfo.getInvariantCulture());
    }

    public String formatLength(double val) {
        // Always writes points: 12.5 is written as its invariant text followed by "pt", which
        // parseLength reads back unscaled.
        String valStr = DoubleUtil.formatDouble(val, CultureInfo.getInvariantCulture());
        return StringHelper.concatAll(valStr, "pt");
    }

    public String formatPercent(double val) {
        // Infinite inputs are written as 100%, so the output never contains an infinity text.
        if (DoubleUtil.isInfinity(val))
            val = 100;
        String valStr = DoubleUtil.formatDouble(val, CultureInfo.getInvariantCulture());
        return StringHelper.concatAll(valStr, "%");
    }

    // Returns the angle in degrees; "grad" and "rad" values are converted
    public double getAngle(String name, String namespace, double def) {
        if (hasAttribute(name, namespace)) {
            // "grad" must be tested before "rad" because "grad" contains "rad", and "100grad"
            // would otherwise be scaled as radians. Examples: "45deg" gives 45, "100grad" gives
            // 90, and "3.14159rad" gives about 180.
            String str = getAttribute(name, namespace);
            if (StringHelper.indexOfString(str, "deg") > 0) {
                str = StringHelper.replaceText(str, "deg", "");
                return DoubleUtil.parseDouble(str, CultureInfo.getInvariantCulture());
            } else if (StringHelper.indexOfString(str, "grad") > 0) {
                str = StringHelper.replaceText(str, "grad", "");
                return 0.9 * DoubleUtil.parseDouble(str, CultureInfo.getInvariantCulture());
            } else if (StringHelper.indexOfString(str, "rad") > 0) {
                str = StringHelper.replaceText(str, "rad", "");
                str = StringHelper.replaceText(str, "rad", "");
                return 180 / Math.PI * DoubleUtil.parseDouble(str, CultureInfo.getInvariantCulture());
            } else {
                // With no unit, every character other than a digit or '.' is removed before
                // parsing, so a plain "30" reads as 30 degrees.
                return TypeConverter.toDouble(RegexUtil.replace(str, "[^0-9.]", ""), CultureInfo.getInvariantCulture());
            }
        } else {
            return def;
        }
    }

    public void setAngle(String name, String namespace, double val) {
        String valStr = DoubleUtil.formatDouble(val, CultureInfo.getInvariantCulture());
        // Always writes degrees with a "deg" suffix, which getAngle reads back without scaling.
        setAttribute(name, namespace, StringHelper.concatAll(valStr, "deg"));
    }

    // Splits path data into pairs of command letter and argument list
    public Object[][] parsePathData(String name, String namespace, String def) {
        String data = "";
        if (hasAttribute(name, namespace))
            data = getAttribute(name, namespace);
        else
            data = def;
        // Each match is one command letter from the listed set followed by a run of spaces,
        // digits, '?', 'f' or '-'; any other character ends the match and is not part of any
        // result entry.
        RegexMatches matches = RegexUtil.matches(data, "[AaBCcFLlMmNQqSsTtUVvWXYZzHh][ 0-9?f-]*");
        Object[][] res = new Object[matches.getCount()][2];
        String cmd = "";
        String[] args = (String[]) null;
        for (int i = 0; i < matches.getCount(); i++) {
            cmd = StringHelper.substring(matches.getMatch(i).getValue(), 0, 1);
            String str = matches.getMatch(i).getValue();
            // Drops the command letter, then inserts a space before each '-' so that signs act as
            // separators. For example, "M10-20" becomes "10 -20" after trimming and splits into
            // {"10", "-20"}, stored as res[i] = {"M", args}.
            str = StringHelper.removeRange(str, 0, 1);
            str = StringHelper.replaceText(str, "-", " -");
            str = StringHelper.trim(str);
            args = StringHelper.splitChar(str, ' ');
            res[i][0] = cmd;
            res[i][1] = args;
        }
        return res;
    }

    public void setPathData(String name, String namespace, Object[][] path) {
        String value = "";
        // Each row must hold the command in slot 0 and a String[] in slot 1, as parsePathData
        // produces; otherwise the cast throws ClassCastException.
        for (int i = 0; i < AbstractArray.wrapWithRank(path, 2).getDimensionLength(0); i++) {
            String cmd = TypeConverter.toStringValue(path[i][0]);
            value = StringHelper.concat2(value, StringHelper.concatAll(cmd, " "));
            Object oargs = path[i][1];
            String[] args = (String[]) oargs;
            for (int j = 0; j < args.length; j++)
                value = StringHelper.concat2(value, StringHelper.concatAll(TypeConverter.toStringFromString(args[j]), " "));
        }
        // Trimming removes the trailing space left after the last token, so the row {"M", {"10",
        // "-20"}} is written as "M 10 -20".
        value = StringHelper.trim(value);
        setAttribute(name, namespace, value);
    }

    public StyleElement[] getElementsByName(String name, String namespace) {
        // Collects only direct children, in document order, that are StyleElements with both local
        // name and namespace URI equal to the arguments; an empty array is returned when none
        // match.
        ArrayList list = new ArrayList();
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            StyleElement fe = ie instanceof StyleElement ? (StyleElement) ie : null;
            if ((fe != null) && StringHelper.equalsString(fe.getLocalName(), name) && StringHelper.equalsString(fe.getNamespaceURI(), namespace))
                list.addItem(fe);
        }
        // The component type is computed on first use and stored in the shared static field, which
        // getElementsByAnyName also reads, so later calls build the typed array without repeating
        // the reflection.
        Class arrComponentType = elementArrayType;
        if (arrComponentType == null) {
            arrComponentType = (elementArrayType = (new StyleElement[0]).getClass().getComponentType());
        }
        return (StyleElement[]) AbstractArray.getUnderlying(list.toArray(ClassUtil.newArrayOf(arrComponentType)));
    }

    public ArrayList selectElements(String name, String namespace) {
        // Unlike getElementsByName, this keeps any XmlNode child with a matching name and
        // namespace, not only StyleElements, and returns the untyped list.
        ArrayList list = new ArrayList();
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            if ((ie != null) && StringHelper.equalsString(ie.getLocalName(), name) && StringHelper.equalsString(ie.getNamespaceURI(), namespace))
                list.addItem(ie);
        }
        return list;
    }

    public StyleElement getElement(String name, String namespace) {
        // Returns the first matching direct child in document order, or null when there is none.
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            StyleElement fe = ie instanceof StyleElement ? (StyleElement) ie : null;
            if ((fe != null) && StringHelper.equalsString(fe.getLocalName(), name) && StringHelper.equalsString(fe.getNamespaceURI(), namespace)) {
                return fe;
            }
        }
        return null;
    }

    public StyleElement[] getElementsByAnyName(String[] names, String namespace) {
        // Children are filtered by namespace first, then kept if their local name equals any entry
        // in names; the break adds each child once even when names contains duplicates.
        ArrayList list = new ArrayList();
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            StyleElement fe = ie instanceof StyleElement ? (StyleElement) ie : null;
            if ((fe != null) && StringHelper.equalsString(fe.getNamespaceURI(), namespace)) {
                for (String name : names) {
                    if (StringHelper.equalsString(name, fe.getLocalName())) {
                        list.addItem(fe);
                        break;
                    }
                }
            }
        }
        Class arrComponentType = elementArrayType;
        if (arrComponentType == null) {
            arrComponentType = (elementArrayType = (new StyleElement[0]).getClass().getComponentType());
        }
        return (StyleElement[]) AbstractArray.getUnderlying(list.toArray(ClassUtil.newArrayOf(arrComponentType)));
    }

    public StyleElement getFirstElementByAnyName(String[] names, String namespace) {
        // The result is the first child in document order whose name is in names, not the child
        // that matches the earliest entry of names.
        Iterator iterator = CollectionIterators.iterate(this);
        while (iterator.hasNext()) {
            XmlNode ie = (XmlNode) iterator.next();
            StyleElement fe = ie instanceof StyleElement ? (StyleElement) ie : null;
            if ((fe != null) && StringHelper.equalsString(fe.getNamespaceURI(), namespace)) {
                for (String name : names) {
                    if (StringHelper.equalsString(name, fe.getLocalName())) {
                        return fe;
                    }
                }
            }
        }
        return null;
    }

    // Multiplies the numeric part of the value by a factor chosen from its unit suffix
    double getUnitFactor(String str) {
        // The checks run in sequence and a later match overrides an earlier one, so the last
        // matching unit in the order cm, mm, in, pt decides; then everything except digits and '.'
        // is removed. Examples: "2cm" gives about 56.70, "5mm" about 14.17, "2in" about 144.06,
        // and a bare "3" gives 3.
        double factor = 1;
        if (StringHelper.indexOfString(str, "cm") > 0)
            factor = 28.348214285714285;
        if (StringHelper.indexOfString(str, "mm") > 0)
            factor = 28.348214285714285 / 10;
        if (StringHelper.indexOfString(str, "in") > 0)
            factor = 72.02813067150636;
        if (StringHelper.indexOfString(str, "pt") > 0)
            factor = 803.3883971827371;
        str = RegexUtil.replace(str, "[^0-9.]", "");
        return factor * DoubleUtil.parseDouble(str, CultureInfo.getInvariantCulture());
    }

    public StyleElement addChild(String name, String namespace) {
        // The new element gets the prefix that the document element maps to the namespace, is
        // created by the owner document and cast to StyleElement, and is appended as this
        // element's last child before being returned.
        StyleElement child = (StyleElement) getOwnerDocument().createElement(getOwnerDocument().getDocumentElement().getPrefixOfNamespace(namespace), name, namespace);
        appendChild(child);
        return child;
    }
}
