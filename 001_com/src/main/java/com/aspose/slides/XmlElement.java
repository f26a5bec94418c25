/*
 * Wraps an XML DOM element with typed attribute accessors and helpers for its child elements.
 * Getters read an attribute and convert it from its stored form (scaled integers, EMUs, hex,
 * boolean words, position keywords, GUIDs), or return a caller default when the attribute is
 * absent. Many setters take the new value plus a default or old value and remove the attribute
 * when the two match, so defaults are never written; the Always variants write unconditionally.
 * Child helpers find, create, replace and remove direct child elements, creating new ones through
 * the owning document cast to OoxmlElementBase. The reset, init and finish passes recurse
 * depth-first through the element children.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.ported.runtime.ArrayFactory;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.ported.system.ByteHelper;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.ported.system.UnsignedIntHelper;
import com.aspose.slides.ported.system.UnsignedShortHelper;
import com.aspose.slides.formula.eval.IntegerHelper;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.ported.system.xml.XmlElementBase;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.support.support.system.system.system.runtime.support.BitMath;
import com.aspose.slides.support.support.system.system.system.runtime.support.CollectionIterators;

import java.util.Iterator;

class XmlElement extends XmlElementBase {
    /**
     * Maps each position keyword to its index for reading; it must stay in the same order as
     * POSITIONS so that a value read and written back round-trips, e.g. "ctr" gives 4 and
     * POSITIONS[4] is "ctr".
     */
    private static final StringIndexMap POSITION_INDEX =
            new StringIndexMap(new String[] {"tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br"});
    /**
     * Index-to-keyword table used by the position setters; a byte value is used directly as an
     * index into it.
     */
    private final static String[] POSITIONS = new String[] {"tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br"};

    public XmlElement(String prefix, String localName, String namespaceURI,
            XmlDocument2 doc) {
        super(prefix, localName, namespaceURI, doc);
    }

    /**
     * Uses super.getOwnerDocument() because this class overrides getOwnerDocument to call this
     * method, and calling the override here would recurse without end; any other owner document
     * type yields null.
     */
    public OoxmlElementBase getOoxmlElement() {
        XmlDocument2 realDoc = super.getOwnerDocument();
        return realDoc instanceof OoxmlElementBase ? (OoxmlElementBase) realDoc : null;
    }

    /**
     * Only descends: each direct child that is an XmlElement gets the same call, and other nodes
     * such as text are skipped, so in this class the pass does no work on any node itself.
     */
    void resetChildren() {
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode childNode = (XmlNode) iterator.next();
            XmlElement child = childNode instanceof XmlElement ? (XmlElement) childNode : null;
            if (child != null)
                child.resetChildren();
        }
    }

    /**
     * Same depth-first walk as resetChildren, used for the init pass; non-element children are
     * ignored.
     */
    void initChildren() {
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode childNode = (XmlNode) iterator.next();
            XmlElement child = childNode instanceof XmlElement ? (XmlElement) childNode : null;
            if (child != null)
                child.initChildren();
        }
    }

    /**
     * Same depth-first walk for the finish pass; an element with no element children ends the
     * recursion.
     */
    void finishChildren() {
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode childNode = (XmlNode) iterator.next();
            XmlElement child = childNode instanceof XmlElement ? (XmlElement) childNode : null;
            if (child != null)
                child.finishChildren();
        }
    }

    /**
     * Hook called on a new element right after appendElement, prependElement or
     * replaceOrAppendElement has inserted it; getOrCreateElement does not call it.
     */
    void onCreated() {}

    /**
     * When the namespace has no usable prefix in scope, a prefix is derived instead of creating an
     * unprefixed element, and the element is created by the owning document and then appended.
     */
    public XmlElement appendElement(String localName, String namespace) {
        String prefix = getPrefixOfNamespace(namespace);
        if (prefix == null || "".equals(prefix)) {
            String basePrefix = (String) OoxmlElementBase.prefixByNamespace.get_Item(namespace);
            // A namespace mapped to the empty prefix is used as the default namespace directly,
            // with no counter search.
            if ("".equals(basePrefix)) {
                prefix = basePrefix;
            } else {
                if (basePrefix == null)
                    basePrefix = "xns";

                // append a decimal counter until the prefix is not bound yet
                int i = 0;
                // The first try (i = 0) uses the base prefix alone; later tries add i as decimal
                // digits, e.g. "xns", then "xns1", and so on. The loop stops when the lookup
                // returns an empty string.
                do {
                    String s = "";
                    // Builds the decimal digits of i by taking the lowest digit each step and
                    // putting it in front, e.g. i = 12 gives "2" and then "12".
                    for (int j = i; j > 0; j /= 10) {
                        s = StringHelper.concatObjects(new Object[] {BitMath.box(j % 10), s});
                    }
                    prefix = StringHelper.concatAll(new String[] {basePrefix, s});
                    i++;
                } while (!"".equals(getNamespaceOfPrefix(prefix)));
            }
        }
        // Fails with a null dereference if the owner document is not an OoxmlElementBase, because
        // getOoxmlElement then returns null.
        XmlElement el = (XmlElement) getOoxmlElement().createElement(prefix, localName, namespace);
        appendChild(el);
        el.onCreated();
        return el;
    }

    /**
     * Unlike appendElement, the prefix is taken straight from this element's scope with no
     * fallback search, and the new element goes before any existing children.
     */
    public XmlElement prependElement(String localName, String namespace) {
        XmlElement el = (XmlElement) getOoxmlElement().createElement(getPrefixOfNamespace(namespace),
                localName, namespace);
        prependChild(el);
        el.onCreated();
        return el;
    }

    /**
     * A new element is always created, even when oldEl is given, so the replacement starts with no
     * attributes or children. Its prefix is resolved against the document's root element rather
     * than this element.
     */
    public XmlElement replaceOrAppendElement(XmlElement oldEl, String localName, String namespace) {
        XmlElement el = (XmlElement) getOoxmlElement().createElement(
                getOoxmlElement().getRootElement().getPrefixOfNamespace(namespace), localName, namespace);
        if (oldEl != null) {
            replaceChild(el, oldEl);
        } else {
            appendChild(el);
        }
        el.onCreated();
        return el;
    }

    /**
     * Replaces the first child with lookupLocalName in the namespace by a fresh element named
     * localName, keeping its position, or appends one when no such child exists.
     */
    public XmlElement setElement(String lookupLocalName, String localName, String namespace) {
        return replaceOrAppendElement(findFirstElement(lookupLocalName, namespace), localName, namespace);
    }

    /**
     * Like setElement, but the first child whose local name is any one of lookupLocalNames is the
     * one replaced.
     */
    public XmlElement setElementAmong(String[] lookupLocalNames, String localName, String namespace) {
        return replaceOrAppendElement(findFirstElementByNames(lookupLocalNames, namespace), localName, namespace);
    }

    public String getAttributeOrDefault(String localName, String namespace, String deflt) {
        if (hasAttribute(localName, namespace)) {
            return getAttribute(localName, namespace);
        } else {
            return deflt;
        }
    }

    /**
     * Element children are collected first and removed in a second loop, so the child sequence is
     * not changed while it is being iterated; text and other non-element nodes are kept.
     */
    public void removeAllChildren() {
        ArrayList elements = new ArrayList();
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode child = (XmlNode) iterator.next();
            if (child instanceof XmlElementBase)
                elements.addItem(child);
        }
        Iterator elementIterator = CollectionIterators.iteratorOf(elements);
        while (elementIterator.hasNext()) {
            removeChild((XmlElementBase) elementIterator.next());
        }
    }

    /**
     * A null value means remove; any other value, including an empty string, is written.
     */
    public void setAttributeOrRemove(String localName, String namespace, String value) {
        if (value != null) {
            super.setAttribute(localName, namespace, value);
        } else {
            removeAttribute(localName, namespace);
        }
    }

    /**
     * Removes the attribute when value is null or equals oldValue, so a value that matches the
     * default is never stored.
     */
    public void setAttributeIfDifferent(String localName, String namespace, String value,
            String oldValue) {
        if (StringHelper.equalsString(value, oldValue) || value == null) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, value);
        }
    }

    /**
     * Reads a plain number, or a number with an "f" suffix in any case since the text is
     * lowercased first; e.g. "32768f" gives 32768 / 65536 = 0.5, and "1.25" is parsed as is.
     */
    public double getDoubleAttribute(String localName, String namespace, float deflt) {
        if (hasAttribute(localName, namespace)) {
            String value = StringHelper.toLowerCurrent(getAttribute(localName, namespace));
            int idx = StringHelper.indexOfChar(value, 'f');
            if (idx != -1) {
                // fixed-point value in 1/65536 units
                return NumberParser.parseNumber(StringHelper.substring(value, 0, idx)) / 65536.0f;
            } else {
                return IntegerHelper.toDouble(value);
            }
        } else {
            return deflt;
        }
    }

    /**
     * Exact double comparison decides removal; a value that equals oldValue leaves no attribute
     * behind.
     */
    public void setDoubleAttribute(String localName, String namespace, double value, double oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.doubleToString(value));
        }
    }

    /**
     * Same parsing as getDoubleAttribute, narrowed to float; "65536F" gives 1.0.
     */
    public float getFloatAttribute(String localName, String namespace, float deflt) {
        if (hasAttribute(localName, namespace)) {
            String value = StringHelper.toLowerCurrent(getAttribute(localName, namespace));
            int idx = StringHelper.indexOfChar(value, 'f');
            if (idx != -1) {
                // fixed-point value in 1/65536 units
                return NumberParser.parseNumber(StringHelper.substring(value, 0, idx)) / 65536.0f;
            } else {
                return (float) IntegerHelper.toDouble(value);
            }
        } else {
            return deflt;
        }
    }

    public void setFloatAttribute(String localName, String namespace, float value, float oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.floatToString(value));
        }
    }

    /**
     * Parses the value by hand: an optional leading minus, then decimal digits only. Any other
     * character returns deflt, e.g. "-42" gives -42 but "12a" or "+5" gives deflt. An empty value
     * returns deflt, a lone "-" yields 0, and values past the int range wrap around without an
     * error.
     */
    public int getIntAttribute(String localName, String namespace, int deflt) {
        String value = getAttribute(localName, namespace);
        if (StringHelper.equalsString(value, StringHelper.EMPTY))
            return deflt;
        int result = 0;
        if (value.length() > 0) {
            boolean neg = value.charAt(0) == '-';
            for (int i = neg ? 1 : 0; i < value.length(); ++i) {
                final char zero = '0';
                char c = value.charAt(i);
                if (c < zero || c > '9') {
                    return deflt;
                }
                result *= 10;
                result += c - zero;
            }
            if (neg)
                result = -result;
        }

        return result;
    }

    /**
     * The int and long setters follow the same pattern: matching oldValue removes the attribute,
     * otherwise the decimal text is written.
     */
    public void setIntAttribute(String localName, String namespace, int value, int oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.intToString(value));
        }
    }

    public void setIntAttributeAlways(String localName, String namespace, int value) {
        setAttribute(localName, namespace, IntegerHelper.intToString(value));
    }

    public long getLongAttribute(String localName, String namespace, long deflt) {
        if (hasAttribute(localName, namespace)) {
            return IntegerHelper.toLong(getAttribute(localName, namespace));
        } else {
            return deflt;
        }
    }

    public void setLongAttribute(String localName, String namespace, long value, long oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.longToString(value));
        }
    }

    public void setLongAttributeAlways(String localName, String namespace, long value) {
        setAttribute(localName, namespace, IntegerHelper.longToString(value));
    }

    /**
     * Three-state read: -1 when the attribute is absent, 0 for "false", "0" or lowercase "f", and
     * 1 for any other text, including "true" or "T".
     */
    public byte getByteAttribute(String localName, String namespace) {
        if (hasAttribute(localName, namespace)) {
            String value = getAttribute(localName, namespace);
            return ("false".equals(value) || "0".equals(value) || "f".equals(value)) ? (byte) 0 : 1;
        } else {
            return -1;
        }
    }

    /**
     * -1 removes the attribute and 1 writes "1"; any other byte, such as 0 or 2, writes "0".
     */
    public void setByteAttribute(String localName, String namespace, byte value) {
        if (value == -1) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, value == 1 ? "1" : "0");
        }
    }

    /**
     * Same three-state mapping as setByteAttribute, but written as the words "true" and "false".
     */
    public void setByteAsBooleanAttribute(String localName, String namespace, byte value) {
        if (value == -1) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, value == 1 ? "true" : "false");
        }
    }

    /**
     * Only "false", "0", "f" and "F" read as false; any other present value, including an empty
     * string, reads as true.
     */
    public boolean getBooleanAttribute(String localName, String namespace, boolean deflt) {
        if (hasAttribute(localName, namespace)) {
            String value = getAttribute(localName, namespace);
            return ("false".equals(value) || "0".equals(value) || "f".equals(value) || "F".equals(value))
                    ? false
                    : true;
        } else {
            return deflt;
        }
    }

    public void setBooleanAttributeAlways(String localName, String namespace, boolean value) {
        setAttribute(localName, namespace, value ? "1" : "0");
    }

    /**
     * The boolean setters differ only in the text they write: "1"/"0" here, "true"/"false" for the
     * Word variants and "t"/"f" for the Short variants.
     */
    public void setBooleanAttribute(String localName, String namespace, boolean value, boolean deflt) {
        if (value == deflt)
            removeAttribute(localName, namespace);
        else
            setAttribute(localName, namespace, value ? "1" : "0");
    }

    public void setBooleanWordAttribute(String localName, String namespace, boolean value, boolean deflt) {
        if (value == deflt) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, value ? "true" : "false");
        }
    }

    public void setBooleanWordAlways(String localName, String namespace, boolean value) {
        setAttribute(localName, namespace, value ? "true" : "false");
    }

    public void setBooleanShortAttribute(String localName, String namespace, boolean value, boolean deflt) {
        if (value == deflt) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, value ? "t" : "f");
        }
    }

    public void setBooleanShortAlways(String localName, String namespace, boolean value) {
        setAttribute(localName, namespace, value ? "t" : "f");
    }

    /**
     * The stored integer is in 60000ths, e.g. "5400000" reads as 90.0.
     */
    public float getAngleAttribute(String localName, String namespace, float deflt) {
        if (hasAttribute(localName, namespace)) {
            return IntegerHelper.toInt(getAttribute(localName, namespace)) / 60000.0f;
        } else {
            return deflt;
        }
    }

    /**
     * Both values are rounded to whole 60000ths before comparing, so floats that differ only by
     * rounding noise count as equal and the attribute is removed.
     */
    public void setAngleAttribute(String localName, String namespace, float value, float oldValue) {
        int unitValue = (int) MathUtil2.round(value * 60000.0f);
        int oldUnitValue = (int) MathUtil2.round(oldValue * 60000.0f);
        if (unitValue == oldUnitValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.intToString(unitValue));
        }
    }

    public void setAngleAttributeAlways(String localName, String namespace, float value) {
        setAttribute(localName, namespace,
                IntegerHelper.intToString((int) MathUtil2.round(value * 60000.0f)));
    }

    /**
     * Stored as hundredths of the returned value, e.g. "5000" reads as 50.0.
     */
    public float getPercentAttribute(String localName, String namespace, float deflt) {
        if (hasAttribute(localName, namespace)) {
            return IntegerHelper.toInt(getAttribute(localName, namespace)) / 100f;
        } else {
            return deflt;
        }
    }

    /**
     * Compares after rounding to hundredths, so 12.344 and 12.341 both become 1234 and the
     * attribute is removed.
     */
    public void setPercentAttribute(String localName, String namespace, float value, float oldValue) {
        int unitValue = (int) MathUtil2.round(value * 100f);
        int oldUnitValue = (int) MathUtil2.round(oldValue * 100f);
        if (unitValue == oldUnitValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.intToString(unitValue));
        }
    }

    public void setPercentAttributeAlways(String localName, String namespace, float value) {
        setAttribute(localName, namespace,
                IntegerHelper.intToString((int) MathUtil2.round(value * 100f)));
    }

    /**
     * Converts EMUs to points at 12700 EMUs per point, e.g. "914400" gives 72.0.
     */
    public double getEmuAttribute(String localName, String namespace, double deflt) {
        if (hasAttribute(localName, namespace)) {
            double result = IntegerHelper.toLong(getAttribute(localName, namespace)) / 12700.0;
            return result;
        } else {
            return deflt;
        }
    }

    /**
     * A NaN oldValue means there is no baseline to compare with, so any non-NaN value is written;
     * otherwise both are rounded to whole EMUs and compared, e.g. 1.5 becomes 19050.
     */
    public void setEmuAttribute(String localName, String namespace, double value, double oldValue) {
        long e1 = (long) MathUtil2.round(value * 12700.0);
        if (DoubleUtil.isNaN(oldValue) && !DoubleUtil.isNaN(value)) {
            setAttribute(localName, namespace, IntegerHelper.longToString(e1));
        } else {
            long e2 = (long) MathUtil2.round(oldValue * 12700.0);
            if (e1 == e2) {
                removeAttribute(localName, namespace);
            } else {
                setAttribute(localName, namespace, IntegerHelper.longToString(e1));
            }
        }
    }

    public void setEmuAttributeAlways(String localName, String namespace, double value) {
        setAttribute(localName, namespace,
                IntegerHelper.longToString((long) MathUtil2.round(value * 12700.0)));
    }

    /**
     * Stored as thousandths, e.g. "1500" reads as 1.5.
     */
    public float getThousandthAttribute(String localName, String namespace, float deflt) {
        if (hasAttribute(localName, namespace)) {
            return IntegerHelper.toInt(getAttribute(localName, namespace)) / 1000f;
        } else {
            return deflt;
        }
    }

    /**
     * Rounds both values to thousandths before comparing, like the angle and percent setters.
     */
    public void setThousandthAttribute(String localName, String namespace, float value, float oldValue) {
        int unitValue = (int) MathUtil2.round(value * 1000f);
        int oldUnitValue = (int) MathUtil2.round(oldValue * 1000f);
        if (unitValue == oldUnitValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, IntegerHelper.intToString(unitValue));
        }
    }

    public void setThousandthAttributeAlways(String localName, String namespace, float value) {
        setAttribute(localName, namespace,
                IntegerHelper.intToString((int) MathUtil2.round(value * 1000f)));
    }

    /**
     * Parsed by UnsignedIntHelper with the same style argument as the other hex getters, so it
     * reads what setHexLongAttribute writes with "X8".
     */
    public long getHexLongAttribute(String localName, String namespace, long deflt) {
        if (hasAttribute(localName, namespace)) {
            return UnsignedIntHelper.parse(getAttribute(localName, namespace), 515);
        } else {
            return deflt;
        }
    }

    /**
     * The "X8" format writes eight digits, padded with zeros on the left.
     */
    public void setHexLongAttribute(String localName, String namespace, long value, long oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, UnsignedIntHelper.format(value, "X8"));
        }
    }

    public void setHexLongAttributeAlways(String localName, String namespace, long value) {
        setAttribute(localName, namespace, UnsignedIntHelper.format(value, "X8"));
    }

    /**
     * Same parsing as getHexLongAttribute; it is the reader paired with the six-digit setters.
     */
    public long getHexLongAttributeAlt(String localName, String namespace, long deflt) {
        if (hasAttribute(localName, namespace)) {
            return UnsignedIntHelper.parse(getAttribute(localName, namespace), 515);
        } else {
            return deflt;
        }
    }

    /**
     * The comparison uses the full values, but only the low 24 bits are written, e.g. 0x12345678
     * is stored as "345678"; two values that differ only above bit 23 therefore still write an
     * attribute.
     */
    public void setHexLong6Attribute(String localName, String namespace, long value, long oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, UnsignedIntHelper.format((long) (value) & 0x00ffffff, "X6"));
        }
    }

    public void setHexLong6AttributeAlways(String localName, String namespace, long value) {
        setAttribute(localName, namespace, UnsignedIntHelper.format((long) (value) & 0x00ffffff, "X6"));
    }

    /**
     * Parsed by UnsignedShortHelper, matching the four-digit "X4" format that the setters write.
     */
    public int getIntHexAttribute(String localName, String namespace, int deflt) {
        if (hasAttribute(localName, namespace)) {
            return UnsignedShortHelper.parse(getAttribute(localName, namespace), 515);
        } else {
            return deflt;
        }
    }

    public void setIntHexAttribute(String localName, String namespace, int value, int oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, UnsignedShortHelper.format(value, "X4"));
        }
    }

    public void setIntHexAttributeAlways(String localName, String namespace, int value) {
        setAttribute(localName, namespace, UnsignedShortHelper.format(value, "X4"));
    }

    /**
     * The byte variant reads the two-digit "X2" text that setHexByteAttribute writes.
     */
    public byte getHexByteAttribute(String localName, String namespace, byte deflt) {
        if (hasAttribute(localName, namespace)) {
            return ByteHelper.parse(getAttribute(localName, namespace), 515);
        } else {
            return deflt;
        }
    }

    public void setHexByteAttribute(String localName, String namespace, byte value, byte oldValue) {
        if (value == oldValue) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, ByteHelper.format(value, "X2"));
        }
    }

    public void setHexByteAttributeAlways(String localName, String namespace, byte value) {
        setAttribute(localName, namespace, ByteHelper.format(value, "X2"));
    }

    /**
     * The switch maps each keyword index to the same number; an unknown keyword falls to the
     * default case and reads as 0, the same as "tl".
     */
    public byte getPositionAttribute(String localName, String namespace, byte deflt) {
        byte result;
        if (hasAttribute(localName, namespace)) {
            String value = getAttribute(localName, namespace);
            switch (POSITION_INDEX.indexOf(value)) {
                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 1;
                    break;
                case 2:
                    result = 2;
                    break;
                case 3:
                    result = 3;
                    break;
                case 4:
                    result = 4;
                    break;
                case 5:
                    result = 5;
                    break;
                case 6:
                    result = 6;
                    break;
                case 7:
                    result = 7;
                    break;
                case 8:
                    result = 8;
                    break;
                default:
                    result = 0;
                    break;
            }
            return result;
        } else {
            return deflt;
        }
    }

    /**
     * A negative value or one equal to oldValue removes the attribute; values above 8 fall outside
     * POSITIONS and throw ArrayIndexOutOfBoundsException.
     */
    public void setPositionAttributeIfDifferent(String localName, String namespace, byte value,
            byte oldValue) {
        if (value == oldValue || value < 0) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, POSITIONS[value]);
        }
    }

    /**
     * Same mapping as setPositionAttributeIfDifferent without the comparison; negative values
     * remove the attribute.
     */
    public void setPositionAttribute(String localName, String namespace, byte value) {
        if (value < 0) {
            removeAttribute(localName, namespace);
        } else {
            setAttribute(localName, namespace, POSITIONS[value]);
        }
    }

    /**
     * findElements returns an array built before the loop starts, so removing children does not
     * disturb the loop.
     */
    public void removeElements(String localName, String namespace) {
        for (XmlElement el : findElements(localName, namespace)) {
            removeChild(el);
        }
    }

    public void removeElementsInNamespace(String[] localNames, String namespace) {
        for (String localName : localNames) {
            removeElements(localName, namespace);
        }
    }

    /**
     * Reads the attribute from the package relationships namespace, in which element relationship
     * ids are stored.
     */
    public String getRelationshipAttribute(String localName) {
        getOoxmlElement();
        return getAttribute(localName,
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
    }

    public String getRelationshipId() {
        return getRelationshipAttribute("id");
    }

    /**
     * Writes into the relationships namespace; the prefix is whatever the underlying setAttribute
     * assigns for that namespace.
     */
    public void setRelationshipAttribute(String localName, String value) {
        getOoxmlElement();
        setAttribute(localName, "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                value);
    }

    public void setRelationshipId(String value) {
        setRelationshipAttribute("id", value);
    }

    /**
     * Only direct children are searched, in document order; both the local name and the namespace
     * must match exactly, and an empty array is returned when nothing matches.
     */
    public XmlElement[] findElements(String localName, String namespace) {
        ArrayList found = new ArrayList();
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode node = (XmlNode) iterator.next();
            XmlElement el = node instanceof XmlElement ? (XmlElement) node : null;
            if (el != null && StringHelper.equalsString(el.getLocalName(), localName)
                    && StringHelper.equalsString(el.getNamespaceURI(), namespace))
                found.addItem(el);
        }
        return (XmlElement[]) AbstractArray.unwrap(found.toArray(ArrayFactory.newArray(XmlElement.class)));
    }

    public XmlElement findFirstElement(String localName, String namespace) {
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode node = (XmlNode) iterator.next();
            XmlElement el = node instanceof XmlElement ? (XmlElement) node : null;
            if (el != null && StringHelper.equalsString(el.getLocalName(), localName)
                    && StringHelper.equalsString(el.getNamespaceURI(), namespace))
                return el;
        }
        return null;
    }

    /**
     * The namespace is checked first, then the names; the break ensures an element is added only
     * once even if its name appears twice in localNames.
     */
    public XmlElement[] findElementsByNames(String[] localNames, String namespace) {
        ArrayList found = new ArrayList();
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode node = (XmlNode) iterator.next();
            XmlElement el = node instanceof XmlElement ? (XmlElement) node : null;
            if (el != null && StringHelper.equalsString(el.getNamespaceURI(), namespace)) {
                for (String name : localNames) {
                    if (StringHelper.equalsString(name, el.getLocalName())) {
                        found.addItem(el);
                        break;
                    }
                }
            }
        }
        return (XmlElement[]) AbstractArray.unwrap(found.toArray(ArrayFactory.newArray(XmlElement.class)));
    }

    /**
     * Returns the first child in document order that matches any one of the names, not the first
     * name in the array that has a match.
     */
    public XmlElement findFirstElementByNames(String[] localNames, String namespace) {
        Iterator iterator = CollectionIterators.iteratorOf(this);
        while (iterator.hasNext()) {
            XmlNode node = (XmlNode) iterator.next();
            XmlElement el = node instanceof XmlElement ? (XmlElement) node : null;
            if (el != null && StringHelper.equalsString(el.getNamespaceURI(), namespace)) {
                for (String name : localNames) {
                    if (StringHelper.equalsString(name, el.getLocalName())) {
                        return el;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates and appends the child only when none exists; unlike appendElement it does not search
     * for a free prefix or call onCreated.
     */
    public XmlElement getOrCreateElement(String childName, String xmlns) {
        XmlElement child = findFirstElement(childName, xmlns);
        if (child == null) {
            child = (XmlElement) getOoxmlElement().createElement(getPrefixOfNamespace(xmlns),
                    childName, xmlns);
            appendChild(child);
        }
        return child;
    }

    /**
     * min is tested before max, so when min is greater than max the result is min, e.g.
     * clampInt(5, 10, 3) gives 10.
     */
    static int clampInt(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    static double clampDouble(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Maps each string to its array position, so keywords can be turned back into their index.
     */
    static IDictionary buildNameIndex(String[] values) {
        IDictionary dictionary = new Hashtable(values.length);

        for (int i = 0; i < values.length; ++i) {
            dictionary.addItem(values[i], BitMath.box(i));
        }

        return dictionary;
    }

    /**
     * Honours the array's lower bound, so the stored numbers are the array's own indices, e.g. a
     * lower bound of 1 and length 3 maps the items to 1, 2 and 3.
     */
    static IDictionary buildIndexMap(AbstractArray values) {
        IDictionary dictionary = new Hashtable(values.getLength());

        int start = values.getLowerBound(0);
        for (int i = start, end = values.getLength() + start; i < end; ++i) {
            dictionary.addItem(values.getValue(i), BitMath.box(i));
        }

        return dictionary;
    }

    /**
     * The string default is used as the key when the attribute is absent, so both cases go through
     * the same keys.toValue lookup.
     */
    int getMediaTypeAttribute(MediaTypeIndex keys, String localName, String namespace,
            String deflt) {
        String key = deflt;
        if (hasAttribute(localName, namespace)) {
            key = getAttribute(localName, namespace);
        }
        int index = keys.toValue(key);
        return index;
    }

    /**
     * Unlike getMediaTypeAttribute, the int default is returned as is, without any lookup.
     */
    int getMediaTypeAttributeOr(MediaTypeIndex keys, String localName, String namespace,
            int deflt) {
        if (!hasAttribute(localName, namespace))
            return deflt;
        String key = getAttribute(localName, namespace);
        return keys.toValue(key);
    }

    void setMediaTypeAttribute(MediaTypeIndex keys, String localName, String namespace, int value) {
        String key = keys.toName(value);
        setAttribute(localName, namespace, key);
    }

    /**
     * Removes the attribute when the value equals the default or lies outside keys' min to max
     * range, so only values that keys can name are written.
     */
    void setMediaTypeAttributeIfValid(MediaTypeIndex keys, String localName, String namespace,
            int value, int deflt) {
        if (value == deflt || value < keys.getMinValue() || value > keys.getMaxValue()) {
            removeAttribute(localName, namespace);
        } else
            setMediaTypeAttribute(keys, localName, namespace, value);
    }

    /**
     * Converts the text with IntegerHelper.toGuid; deflt is returned only when the attribute is
     * absent.
     */
    Guid getGuidAttribute(String localName, String namespace, Guid deflt) {
        if (hasAttribute(localName, namespace)) {
            return IntegerHelper.toGuid(getAttribute(localName, namespace));
        } else
            return deflt;
    }

    /**
     * Writes the GUID text in uppercase inside braces, the same form as setGuidAttribute; a value
     * equal to deflt removes the attribute.
     */
    public void setGuidAttributeIfChanged(String localName, String namespace, Guid value, Guid deflt) {
        if (Guid.areEqual(value, deflt))
            removeAttribute(localName, namespace);
        else
            setAttribute(localName, namespace, StringHelper.concatAll(
                    new String[] {"{", StringHelper.toUpperInvariant(IntegerHelper.guidToString(value.copy())), "}"}));
    }

    public void setGuidAttribute(String localName, String namespace, Guid value) {
        setAttribute(localName, namespace, StringHelper.concatAll(
                new String[] {"{", StringHelper.toUpperInvariant(IntegerHelper.guidToString(value.copy())), "}"}));
    }

    /**
     * Overrides the base owner lookup so callers receive the OoxmlElementBase document, or null
     * when the owner is of another type.
     */
    public XmlDocument2 getOwnerDocument() {
        return this.getOoxmlElement();
    }
}
