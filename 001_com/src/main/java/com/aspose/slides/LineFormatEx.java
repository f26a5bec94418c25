/*
 * Holds the outline settings of a shape (width, dash, cap, compound style, alignment, join, miter
 * limit and both arrowheads) and hands fill to a LineFillFormatEx that it owns. Values arrive from
 * three places: a DrawingML line element through readFrom, numbered shape properties through
 * applyStyleReference, and a style element from an OdpPresentationReader through applyLineStyle.
 * writeTo turns the fields back into DrawingML. Every byte field uses -1 and every floating field
 * NaN to mean "not set", and hasValues, writeTo and equals all depend on those sentinels. The
 * readers and the writer share one set of byte codes, such as capStyle 0, 1, 2 for "rnd", "sq",
 * "flat".
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.CollectionIterators;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.DpiUtil;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.LongKeys;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.ms.collections.TypeHelper;
import com.aspose.slides.ms.system.ArrayUtil;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.ms.system.xml.Node;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Implements {@link ILineFormat} interface.
 */
public class LineFormatEx implements ILineFormat, IPresentationShape
{
    // ===== Constants =====

    private static final String DM_NS = "http://schemas.openxmlformats.org/drawingml/2006/main";

    /**
     * Child names that findChild looks for when reading the join; readFrom then tells them apart
     * by local name, so their order here carries no meaning.
     */
    private static final String[] joinNames = { "round", "bevel", "miter" };
    /**
     * Indexed directly by an arrowhead width or length code, so the order must stay sm, med, lg to
     * match readArrowhead, which maps "sm" to 0, "med" to 1 and "lg" to 2.
     */
    private static final String[] sizeNames = { "sm", "med", "lg" };
    /**
     * The two mutually exclusive dash children; readFrom checks for "prstDash" by name and treats
     * the other as the custom form.
     */
    private static final String[] dashNames = { "prstDash", "custDash" };

    /**
     * The position of each preset token is its dashStyle code, from 0 for "solid" to 10 for
     * "sysDashDotDot"; code 11 lies past the end and is kept for a custom pattern.
     */
    private static final AttributeNameTable dashValues = new AttributeNameTable(new String[] {
        "solid", "dot", "dash",
        "lgDash", "dashDot",
        "lgDashDot", "lgDashDotDot",
        "sysDash", "sysDot",
        "sysDashDot", "sysDashDotDot"
    });

    /**
     * One token table shared by every attribute switch in readFrom and readArrowhead, which match
     * on positions (for example "flat" at 0 becomes capStyle 2, "med" at 16 becomes size 1), so
     * inserting or reordering a token silently shifts all those cases.
     */
    private static final StringIndexMap enumTokens = new StringIndexMap(new String[] {
        "flat", "rnd", "sq",
        "sng", "dbl",
        "thickThin", "thinThick",
        "tri", "ctr",
        "in", "none",
        "triangle", "arrow",
        "stealth", "diamond",
        "oval", "med",
        "sm", "lg"
    });

    // ===== Fields =====

    private LineFillFormatEx fillFormat;
    /**
     * Used only to answer getSlide and getPresentation; setParent can replace it after
     * construction.
     */
    private IPresentationShape owner;

    /**
     * NaN marks an unset width; setWidth clamps any value that is set.
     */
    private double width = Double.NaN;

    /**
     * -1 means unset, 0 to 10 are the presets in dashValues, and 11 means customDashPattern
     * applies.
     */
    private byte dashStyle = -1;
    /**
     * Alternating dash and space lengths, laid out as [d0, sp0, d1, sp1, ...]; may be null.
     */
    private float[] customDashPattern;

    /**
     * Like the other byte fields below, -1 stands for a value that has not been set.
     */
    private byte capStyle = -1;
    private byte style = -1;
    private byte alignment = -1;
    private byte joinStyle = -1;

    /**
     * Only written out when joinStyle is 2; readFrom resets it to NaN for every other join.
     */
    private float miterLimit = Float.NaN;

    /**
     * Codes 0 to 5 map to none, triangle, stealth, diamond, oval and arrow in writeArrowhead.
     */
    private byte beginArrowheadStyle = -1;
    private byte endArrowheadStyle = -1;
    /**
     * Width and length codes 0 to 2 are used as indexes into sizeNames.
     */
    private byte beginArrowheadWidth = -1;
    private byte endArrowheadWidth = -1;
    private byte beginArrowheadLength = -1;
    private byte endArrowheadLength = -1;

    // ===== Constructor =====

    LineFormatEx(IPresentationShape owner)
    {
        this.owner = owner;
        // The fill object is given this line as its parent, so it must be created after owner is
        // set.
        fillFormat = new LineFillFormatEx(this);
    }

    // ===== Package (internal) methods =====

    void copyFrom(LineFormatEx source)
    {
        // Fill settings are copied by the fill object itself before the line's own fields.
        fillFormat.copyFrom(source.fillFormat);

        dashStyle = source.dashStyle;
        // The pattern is cloned so that editing the copy's array cannot change the source.
        customDashPattern = source.customDashPattern != null ? source.customDashPattern.clone() : null;
        width = source.width;
        capStyle = source.capStyle;
        style = source.style;
        alignment = source.alignment;
        joinStyle = source.joinStyle;
        miterLimit = source.miterLimit;

        // The arrowhead setters only assign, so this has the same effect as copying the fields
        // directly.
        setBeginArrowheadStyle(source.getBeginArrowheadStyle());
        setEndArrowheadStyle(source.getEndArrowheadStyle());
        setBeginArrowheadWidth(source.getBeginArrowheadWidth());
        setEndArrowheadWidth(source.getEndArrowheadWidth());
        setBeginArrowheadLength(source.getBeginArrowheadLength());
        setEndArrowheadLength(source.getEndArrowheadLength());
    }

    /**
     * Replaces each field with what el holds, and a setting missing from el resets its field to -1
     * or NaN rather than keeping the old value.
     */
    void readFrom(XmlElement el)
    {
        // With no element, every field, the fill included, is left as it was.
        if (el == null)
            return;

        String ns = DM_NS;

        fillFormat.readFrom(el);

        // Without either dash child the dash is treated as unset.
        XmlElement dashEl = el.findChild(dashNames, ns);
        if (dashEl == null)
        {
            dashStyle = -1;
        }
        else if ("prstDash".equals(dashEl.getLocalName()))
        {
            // The "val" token is turned into its position in dashValues; an unknown token gives
            // the default -1.
            dashStyle = (byte)dashEl.getEnumValue(dashValues, "val", "", -1);
        }
        else // custom
        {
            // Each "ds" child adds a dash and a space divided by 100, with 100 (1.0) used when an
            // attribute is absent; d=300, sp=100 adds 3.0 and 1.0. Children with other names are
            // skipped.
            dashStyle = 11;
            ArrayList pattern = new ArrayList();
            Iterator iterator = CollectionIterators.iterate(dashEl);
            while (iterator.hasNext())
            {
                Node node = (Node)iterator.next();
                if ("ds".equals(node.getLocalName()))
                {
                    XmlElement ds = (XmlElement)node;
                    pattern.addItem(DpiUtil.box(ds.getFloatAttribute("d", "", 100f) / 100));
                    pattern.addItem(DpiUtil.box(ds.getFloatAttribute("sp", "", 100f) / 100));
                }
            }
            // The boxed list becomes a primitive float[]; a custom element with no "ds" children
            // gives an empty array, not null.
            customDashPattern = (float[])ArrayUtil.toPrimitive(pattern.toArray(TypeHelper.typeOf(float.class)));
        }

        // The width is kept as written, without the clamping that setWidth applies.
        width = el.getDoubleAttribute("w", "", Double.NaN);

        // Token positions map to codes: "flat" 0 to 2, "rnd" 1 to 0, "sq" 2 to 1; any other token
        // leaves the cap unset.
        switch (enumTokens.indexOf(el.getStringAttribute("cap", "", null)))
        {
            case 0: capStyle = 2; break;
            case 1: capStyle = 0; break;
            case 2: capStyle = 1; break;
            default: capStyle = -1; break;
        }

        // "thickThin" becomes 3 and "thinThick" becomes 2, the same pairing writeTo uses, and
        // applyStyleReference swaps exactly these two codes.
        switch (enumTokens.indexOf(el.getStringAttribute("cmpd", "", null)))
        {
            case 3: style = 0; break;
            case 4: style = 1; break;
            case 5: style = 3; break;
            case 6: style = 2; break;
            case 7: style = 4; break;
            default: style = -1; break;
        }

        // Only "ctr" (0) and "in" (1) are recognised; anything else gives -1.
        switch (enumTokens.indexOf(el.getStringAttribute("algn", "", null)))
        {
            case 8: alignment = 0; break;
            case 9: alignment = 1; break;
            default: alignment = -1; break;
        }

        XmlElement joinEl = el.findChild(joinNames, ns);
        // Cleared first so that a round or bevel join, or no join at all, leaves no miter limit
        // from an earlier read.
        miterLimit = Float.NaN;
        if (joinEl == null)
            joinStyle = -1;
        else if ("round".equals(joinEl.getLocalName()))
            joinStyle = 0;
        else if ("bevel".equals(joinEl.getLocalName()))
            joinStyle = 1;
        else if ("miter".equals(joinEl.getLocalName()))
        {
            joinStyle = 2;
            // lim is divided by 100, so lim="800" gives 8.0; a missing lim stays NaN.
            miterLimit = joinEl.getFloatAttribute("lim", "", Float.NaN) / 100;
        }

        byte[] tmp;

        // Single-element arrays serve as out parameters, because readArrowhead must return three
        // values; it writes each slot, so the starting values only fill the arrays.
        tmp = new byte[] { beginArrowheadStyle };
        byte[] tmp2 = new byte[] { beginArrowheadWidth };
        byte[] tmp3 = new byte[] { beginArrowheadLength };
        readArrowhead(el, "headEnd", tmp, tmp2, tmp3);
        beginArrowheadStyle = tmp[0];
        beginArrowheadWidth = tmp2[0];
        beginArrowheadLength = tmp3[0];

        // The same steps for the tail end, which feeds the end arrowhead fields.
        tmp = new byte[] { endArrowheadStyle };
        tmp2 = new byte[] { endArrowheadWidth };
        tmp3 = new byte[] { endArrowheadLength };
        readArrowhead(el, "tailEnd", tmp, tmp2, tmp3);
        endArrowheadStyle = tmp[0];
        endArrowheadWidth = tmp2[0];
        endArrowheadLength = tmp3[0];
    }

    /**
     * Fills the line from numbered properties of the shape, with those of a referenced shape as a
     * fallback. Fill type and alignment come from a flag word; the other properties are read only
     * when the resulting fill type is nonzero. fillRef chooses the fill when there is no flag
     * word, defaultJoinStyle covers a missing join property, and flipCompoundStyle swaps compound
     * codes 2 and 3.
     */
    void applyStyleReference(
        ShapeHost shape, ShapeContext shapeContext,
        boolean fillRef,
        byte defaultJoinStyle,
        boolean flipCompoundStyle)
    {
        // Read the line from the shape's binary properties, falling back to the referenced shape.
        PropertyHolder holder = shape.getPropertyHolder();
        PropertyHolder refHolder = null;
        ShapeHost refElement = null;

        // Property 769 holds the id of the referenced shape, which is looked up in the document's
        // shapesById map; a missing entry or one that is not a ShapeHost leaves no reference.
        Object value = holder != null ?
            holder.getProperties().get_Item(BitMath.toKey(769)) : null;
        PropertyValue2 prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
        if (prop != null)
        {
            Object refValue = shapeContext.document.shapesById.get_Item(LongKeys.toKey(prop.getValue()));
            refElement = refValue instanceof ShapeHost ? (ShapeHost)refValue : null;
        }

        if (refElement != null)
            refHolder = refElement.getPropertyHolder();

        value = holder != null ?
            holder.getProperties().get_Item(BitMath.toKey(511)) : null;
        prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;

        if (prop != null)
        {
            // The low 16 bits hold boolean flags; the high 16 bits mark which of them
            // override the flags of the referenced shape.
            long flags = prop.getValue() & 0xFFFFFFFFL & 0xFFFFL;
            // Without a reference, or when the reference has no flag word, the shape's own low 16
            // bits are used unchanged.
            if (refElement != null)
            {
                Object refValue = refHolder.getProperties().get_Item(BitMath.toKey(511));
                PropertyValue2 p = refValue instanceof PropertyValue2 ? (PropertyValue2)refValue : null;
                if (p != null)
                {
                    // Example: own value 0x00480008 gives mask 0x48. With a reference low word of
                    // 0x0040, bit 64 comes from the shape (clear) and bit 8 from the shape (set),
                    // so flags is 0x08: fill on, alignment 0.
                    long mask = (prop.getValue() & 0xFFFFFFFFL) >> 16;
                    flags = ((p.getValue() & 0xFFFFFFFFL) & ~mask |
                        (prop.getValue() & 0xFFFFFFFFL) & mask) & 0xFFFFL;
                }
            }

            // Now we have boolean parameters.
            fillFormat.setFillType((flags & 8) != 0 ? (byte)1 : (byte)0);
            // Bit 64 picks alignment code 1 ("in") when set and 0 ("ctr") otherwise.
            setAlignment((flags & 64) != 0 ? (byte)1 : (byte)0);
        }
        else
        {
            // Without a flag word alignment is not touched and fillRef alone decides the fill
            // type.
            fillFormat.setFillType(fillRef ? (byte)1 : (byte)0);
        }

        // When the fill type is 0, none of the fields below are changed and keep their earlier
        // values.
        if (fillFormat.getFillType() != 0)
        {
            // Colour comes from properties 448 and 449 of the shape or the referenced shape.
            fillFormat.getSolidFillColor().applyColor(shape, refElement, 448, 449, 0L);

            value = getProperty(holder, refHolder, 459);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // Property 459 is divided by 12700, so 25400 gives a width of 2.0; a missing property
            // gives 0.75. setWidth is bypassed, so no clamping is applied.
            width = (prop != null ? (prop.getValue() & 0xFFFFFFFFL) / 12700.0 : 0.75);

            value = getProperty(holder, refHolder, 460);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // Property 460 is divided by 65536, so 524288 gives 8.0, which is also the value used
            // when the property is missing.
            miterLimit = (prop != null ? (prop.getValue() & 0xFFFFFFFFL) / 65536.0f : 8);

            value = getProperty(holder, refHolder, 461);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // A missing compound style property gives code 0 ("sng").
            style = prop != null ? EnumMappers.toCompoundStyle((int)prop.getValue()) : (byte)0;

            if (flipCompoundStyle)
            {
                // Only codes 2 and 3 change places; every other code passes through unchanged.
                switch (style)
                {
                    case 2:
                        style = 3;
                        break;
                    case 3:
                        style = 2;
                        break;
                }
            }

            value = getProperty(holder, refHolder, 462);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // A missing dash property gives code 0, the first preset ("solid").
            dashStyle = prop != null ? EnumMappers.toDashStyle((int)prop.getValue()) : (byte)0;

            value = getProperty(holder, refHolder, 464);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // Missing arrowhead properties give -1, unlike the properties above, which get
            // concrete defaults; properties 464 to 469 cover style, then width and length of the
            // begin and end arrowheads.
            beginArrowheadStyle = prop == null ? -1 : EnumMappers.toArrowheadStyle((int)prop.getValue());

            value = getProperty(holder, refHolder, 465);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            endArrowheadStyle = prop == null ? -1 : EnumMappers.toArrowheadStyle((int)prop.getValue());

            value = getProperty(holder, refHolder, 466);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            beginArrowheadWidth = prop == null ? -1 : EnumMappers.toArrowheadWidth((int)prop.getValue());

            value = getProperty(holder, refHolder, 467);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            beginArrowheadLength = prop == null ? -1 : EnumMappers.toArrowheadLength((int)prop.getValue());

            value = getProperty(holder, refHolder, 468);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            endArrowheadWidth = prop == null ? -1 : EnumMappers.toArrowheadWidth((int)prop.getValue());

            value = getProperty(holder, refHolder, 469);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            endArrowheadLength = prop == null ? -1 : EnumMappers.toArrowheadLength((int)prop.getValue());

            value = getProperty(holder, refHolder, 470);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // A missing join property uses the caller's defaultJoinStyle.
            joinStyle = prop != null ? EnumMappers.toJoinStyle((int)prop.getValue()) : defaultJoinStyle;

            value = getProperty(holder, refHolder, 471);
            prop = value instanceof PropertyValue2 ? (PropertyValue2)value : null;
            // A nonzero value gives 0 ("rnd"); zero, or no property, gives 2 ("flat").
            capStyle = prop != null ? ((prop.getValue() != 0) ? (byte)0 : (byte)2) : (byte)2;
        }
    }

    /**
     * Looks up id on the shape's own holder first and asks refHolder only when that gives null;
     * for example id 459 set only on the referenced shape is taken from the reference.
     */
    private Object getProperty(PropertyHolder holder, PropertyHolder refHolder, int id)
    {
        Object result = holder != null ? (holder.getProperties().get_Item(BitMath.toKey(id))) : null;

        if (result == null && refHolder != null)
            return refHolder.getProperties().get_Item(BitMath.toKey(id));

        return result;
    }

    void setParent(IPresentationShape value)
    {
        owner = value;
    }

    /**
     * True when any field, or the fill type, differs from its -1 or NaN sentinel; writeTo relies
     * on this to skip an empty line.
     */
    boolean hasValues()
    {
        return fillFormat.fillType != -1 || !DoubleUtil.isNaN(width) || alignment != -1 || style != -1 ||
                joinStyle != -1 || capStyle != -1 || dashStyle != -1 ||
                !FloatUtil.isNaN(miterLimit) || getBeginArrowheadStyle() != -1 || getBeginArrowheadLength() != -1 ||
                getBeginArrowheadWidth() != -1 || getEndArrowheadStyle() != -1 ||
                getEndArrowheadLength() != -1 || getEndArrowheadWidth() != -1;
    }

    /**
     * Writes the fields as attributes and children of a child named elementName under el, reusing
     * the child if it already exists; nothing is added when no field is set.
     */
    void writeTo(XmlElement el, String elementName)
    {
        if (el == null)
            return;

        String ns = DM_NS;

        if (!hasValues())
            return;

        // The child is created only after hasValues passed, so an unset line never leaves an empty
        // element.
        XmlElement lnEl = el.getOrAddChild(elementName, ns);
        fillFormat.writeTo(lnEl);

        if (dashStyle != -1)
        {
            // Codes 0 to 10 are written as a preset token; code 11 switches to the custom form.
            if (dashStyle != 11)
            {
                lnEl.getOrAddChild("prstDash", ns).setEnumAttribute(dashValues,
                        "val", "", dashStyle, -1);
            }
            else
            {
                XmlElement custDashEl = lnEl.getOrAddChild("custDash", ns);
                // With dashStyle 11 but no pattern, an empty custom element is still written.
                if (customDashPattern != null)
                {
                    // An odd-length pattern cannot be split into dash-space pairs, so it is walked
                    // twice around with wraparound indexes; [3, 1, 2] gives pairs (3, 1), (2, 3),
                    // (1, 2). Each value is multiplied by 100, reversing readFrom.
                    if ((customDashPattern.length & 1) == 1)
                    {
                        for (int i = 0; i < customDashPattern.length * 2; i += 2)
                        {
                            XmlElement el1 = custDashEl.getOrAddChild("ds", ns);
                            el1.setFloatAttribute("d", "", customDashPattern[i % customDashPattern.length] * 100);
                            el1.setFloatAttribute("sp", "", customDashPattern[(i + 1) % customDashPattern.length] * 100);
                        }
                    }
                    else
                    {
                        // An even-length pattern is written pair by pair, one "ds" child per pair.
                        for (int i = 0; i < customDashPattern.length; i += 2)
                        {
                            XmlElement el1 = custDashEl.getOrAddChild("ds", ns);
                            el1.setFloatAttribute("d", "", customDashPattern[i] * 100);
                            el1.setFloatAttribute("sp", "", customDashPattern[i + 1] * 100);
                        }
                    }
                }
            }
        }

        // Width goes through with NaN as the default argument, the same sentinel the field starts
        // with.
        lnEl.setDoubleAttribute("w", "", width, Double.NaN);

        String s = null;

        // s stays null for -1 or any unmapped code, and the same holds for the switches below.
        switch (capStyle)
        {
            case 0: s = "rnd"; break;
            case 1: s = "sq"; break;
            case 2: s = "flat"; break;
        }

        lnEl.setStringAttribute("cap", "", s);

        s = null;

        switch (style)
        {
            case 0: s = "sng"; break;
            case 1: s = "dbl"; break;
            case 2: s = "thinThick"; break;
            case 3: s = "thickThin"; break;
            case 4: s = "tri"; break;
        }

        lnEl.setStringAttribute("cmpd", "", s);

        s = null;

        switch (alignment)
        {
            case 0: s = "ctr"; break;
            case 1: s = "in"; break;
        }

        lnEl.setStringAttribute("algn", "", s);

        s = null;

        switch (joinStyle)
        {
            case 0: s = "round"; break;
            case 1: s = "bevel"; break;
            case 2: s = "miter"; break;
        }

        // A join child is added only for codes 0 to 2; the miter limit is written times 100 and
        // only for the miter join.
        if (s != null)
        {
            XmlElement joinEl = lnEl.getOrAddChild(s, ns);
            if (joinStyle == 2)
                joinEl.setFloatAttribute("lim", "", miterLimit * 100, Float.NaN);
        }

        // The begin arrowhead goes to "headEnd" and the end one to "tailEnd", mirroring readFrom.
        writeArrowhead(lnEl, "headEnd", getBeginArrowheadStyle(), getBeginArrowheadWidth(), getBeginArrowheadLength());
        writeArrowhead(lnEl, "tailEnd", getEndArrowheadStyle(), getEndArrowheadWidth(), getEndArrowheadLength());
    }

    /**
     * Adds a child tagName with type, w and len attributes; an unset style writes nothing at all,
     * even when width or length are set.
     */
    private void writeArrowhead(XmlElement parent, String tagName, byte style, byte width, byte length)
    {
        String ns = DM_NS;

        if (style == -1)
            return;

        XmlElement el = parent.getOrAddChild(tagName, ns);

        String s = null;

        switch (style)
        {
            case 0: s = "none"; break;
            case 1: s = "triangle"; break;
            case 2: s = "stealth"; break;
            case 3: s = "diamond"; break;
            case 4: s = "oval"; break;
            case 5: s = "arrow"; break;
        }

        el.setStringAttribute("type", "", s);

        // width and length are indexes into sizeNames, so any value other than -1 must lie between
        // 0 and 2.
        if (width != -1)
            el.setStringAttribute("w", "", sizeNames[width]);

        if (length != -1)
            el.setStringAttribute("len", "", sizeNames[length]);
    }

    /**
     * Reads type, w and len of child tagName into slot 0 of the three arrays; a missing child sets
     * all three to -1.
     */
    private void readArrowhead(XmlElement el, String tagName, byte[] style, byte[] width, byte[] length)
    {
        String ns = DM_NS;

        XmlElement subEl = el.findChildElement(tagName, ns);
        if (subEl == null)
        {
            style[0] = -1;
            width[0] = -1;
            length[0] = -1;
            return;
        }

        String typeAttr = subEl.getStringAttribute("type", "", null);
        // Token positions 10 to 15 map to style codes; "arrow" becomes 5 even though it comes
        // second in the table.
        switch (enumTokens.indexOf(typeAttr))
        {
            case 10: style[0] = 0; break;
            case 11: style[0] = 1; break;
            case 12: style[0] = 5; break;
            case 13: style[0] = 2; break;
            case 14: style[0] = 3; break;
            case 15: style[0] = 4; break;
            default: style[0] = -1; break;
        }

        typeAttr = subEl.getStringAttribute("w", "", null);
        // Width and length use the same mapping: "sm" 0, "med" 1, "lg" 2; any other token gives
        // -1.
        switch (enumTokens.indexOf(typeAttr))
        {
            case 16: width[0] = 1; break;
            case 17: width[0] = 0; break;
            case 18: width[0] = 2; break;
            default: width[0] = -1; break;
        }

        typeAttr = subEl.getStringAttribute("len", "", null);
        switch (enumTokens.indexOf(typeAttr))
        {
            case 16: length[0] = 1; break;
            case 17: length[0] = 0; break;
            case 18: length[0] = 2; break;
            default: length[0] = -1; break;
        }
    }


    // ===== Public interface implementations ILineFormat =====

    public boolean equals(Object obj)
    {
        // Only another LineFormatEx can be equal; anything else, null included, gives false.
        if (obj instanceof LineFormatEx)
            return equals((LineFormatEx)obj);
        else
            return false;
    }

    public boolean equals(LineFormatEx obj)
    {
        if (obj == null)
            return false;

        // Compares every field, the fill and the custom pattern element by element; width and
        // miterLimit go through ResourceUtil helpers instead of ==.
        return fillFormat.equals(obj.fillFormat) &&
                ResourceUtil.doubleEquals(width, obj.width) &&
                alignment == obj.alignment &&
                style == obj.style &&
                joinStyle == obj.joinStyle &&
                capStyle == obj.capStyle &&
                dashStyle == obj.dashStyle &&
                Arrays.equals(customDashPattern, obj.customDashPattern) &&
                ResourceUtil.floatEquals(miterLimit, obj.miterLimit) &&
                getBeginArrowheadStyle() == obj.getBeginArrowheadStyle() &&
                getBeginArrowheadLength() == obj.getBeginArrowheadLength() &&
                getBeginArrowheadWidth() == obj.getBeginArrowheadWidth() &&
                getEndArrowheadStyle() == obj.getEndArrowheadStyle() &&
                getEndArrowheadLength() == obj.getEndArrowheadLength() &&
                getEndArrowheadWidth() == obj.getEndArrowheadWidth();
    }

    public LineFillFormatEx getFillFormat()
    {
        return fillFormat;
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double value)
    {
        // Values outside 0 to 4096 are pulled to the nearest bound, so 5000 becomes 4096 and -1
        // becomes 0.
        width = ResourceUtil.clampDouble(value, 0.0, 4096.0);
    }

    public byte getDashStyle()
    {
        return dashStyle;
    }

    public void setDashStyle(byte value)
    {
        dashStyle = value;
    }

    public float[] getCustomDashPattern()
    {
        return customDashPattern;
    }

    public void setCustomDashPattern(float[] value)
    {
        // A non-null pattern switches the dash to custom (11); null clears the pattern but leaves
        // dashStyle as it was.
        customDashPattern = value;
        if (value != null)
            dashStyle = 11;
    }

    public byte getCapStyle()
    {
        return capStyle;
    }

    public void setCapStyle(byte value)
    {
        capStyle = value;
    }

    public byte getStyle()
    {
        return style;
    }

    public void setStyle(byte value)
    {
        style = value;
    }

    public byte getAlignment()
    {
        return alignment;
    }

    public void setAlignment(byte value)
    {
        alignment = value;
    }

    public byte getJoinStyle()
    {
        return joinStyle;
    }

    public void setJoinStyle(byte value)
    {
        joinStyle = value;
    }

    public float getMiterLimit()
    {
        return miterLimit;
    }

    public void setMiterLimit(float value)
    {
        miterLimit = value;
    }

    public byte getBeginArrowheadStyle()
    {
        return beginArrowheadStyle;
    }

    public void setBeginArrowheadStyle(byte value)
    {
        beginArrowheadStyle = value;
    }

    public byte getEndArrowheadStyle()
    {
        return endArrowheadStyle;
    }

    public void setEndArrowheadStyle(byte value)
    {
        endArrowheadStyle = value;
    }

    public byte getBeginArrowheadWidth()
    {
        return beginArrowheadWidth;
    }

    public void setBeginArrowheadWidth(byte value)
    {
        beginArrowheadWidth = value;
    }

    public byte getEndArrowheadWidth()
    {
        return endArrowheadWidth;
    }

    public void setEndArrowheadWidth(byte value)
    {
        endArrowheadWidth = value;
    }

    public byte getBeginArrowheadLength()
    {
        return beginArrowheadLength;
    }

    public void setBeginArrowheadLength(byte value)
    {
        beginArrowheadLength = value;
    }

    public byte getEndArrowheadLength()
    {
        return endArrowheadLength;
    }

    public void setEndArrowheadLength(byte value)
    {
        endArrowheadLength = value;
    }

    /**
     * Slide and presentation come from the owner, and both are null while no owner is set.
     */
    public BaseSlideEx getSlide() { return owner != null ? owner.getSlide() : null; }

    public PresentationEx getPresentation() { return owner != null ? owner.getPresentation() : null; }

    /**
     * Applies a style element's graphic properties: width, colour, arrowheads from named markers
     * and the dash from the fill type. It returns at once for a null style or fill type 3; a NaN
     * width leaves width unchanged, and any other width passes through setWidth's clamp.
     */
    void applyLineStyle(StyleElement2 lineStyle, OdpPresentationReader presentation)
    {
        if (lineStyle == null ||
                lineStyle.getGraphicProperties().getFillType() == 3)
            return;

        // Basic properties.
        if (!DoubleUtil.isNaN(lineStyle.getGraphicProperties().getLineWidth()))
            setWidth(lineStyle.getGraphicProperties().getLineWidth());

        // The colour is copied for fill types 0, 1 and 2, before the fill type itself is set
        // below.
        fillFormat.getSolidFillColor().setColor(lineStyle.getGraphicProperties().getSolidFill().getColor());

        // Arrowheads.
        if (!"".equals(lineStyle.getGraphicProperties().getHeadEndName()))
        {
            // An empty marker name means no head arrowhead; any other name is looked up in the
            // styles document.
            StyleMarker marker = presentation.stylesDocument.findMarker(
                lineStyle.getGraphicProperties().getHeadEndName());

            byte[] tmp1 = new byte[] { beginArrowheadStyle };
            byte[] tmp2 = new byte[] { beginArrowheadLength };
            byte[] tmp3 = new byte[] { beginArrowheadWidth };

            // mapArrowhead's out parameters come in the order style, length, width, unlike
            // readArrowhead's style, width, length, so the arrays are unpacked in that order.
            ArrowheadMapper.mapArrowhead(
                marker.getD(),
                marker.getViewBox(),
                lineStyle.getGraphicProperties().getLineWidth(),
                lineStyle.getGraphicProperties().getHeadEndSize(),
                tmp1,
                tmp2,
                tmp3);

            beginArrowheadStyle = tmp1[0];
            beginArrowheadLength = tmp2[0];
            beginArrowheadWidth = tmp3[0];
        }

        if (!"".equals(lineStyle.getGraphicProperties().getTailEndName()))
        {
            StyleMarker marker = presentation.stylesDocument.findMarker(
                lineStyle.getGraphicProperties().getTailEndName());

            byte[] tmp1 = new byte[] { endArrowheadStyle };
            byte[] tmp2 = new byte[] { endArrowheadLength };
            byte[] tmp3 = new byte[] { endArrowheadWidth };

            ArrowheadMapper.mapArrowhead(
                marker.getD(),
                marker.getViewBox(),
                lineStyle.getGraphicProperties().getLineWidth(),
                lineStyle.getGraphicProperties().getTailEndSize(),
                tmp1,
                tmp2,
                tmp3);

            endArrowheadStyle = tmp1[0];
            endArrowheadLength = tmp2[0];
            endArrowheadWidth = tmp3[0];
        }

        // Line fill.
        switch (lineStyle.getGraphicProperties().getFillType())
        {
            // Type 0 turns the fill off with a solid dash, type 2 turns it on with a solid dash,
            // type 1 turns it on with a custom dash; any other type changes nothing here.
            case 0:
                fillFormat.setFillType((byte)0);
                setDashStyle((byte)0);
                break;
            case 1:
                {
                    fillFormat.setFillType((byte)1);
                    setDashStyle((byte)11);
                    DashStrokeElement dashEl = presentation.stylesDocument.findDashStroke(
                            lineStyle.getGraphicProperties().getDashName());
                    // When no dash stroke has that name, dashStyle is already 11 but
                    // customDashPattern keeps its earlier value.
                    if (dashEl != null)
                    {
                        double len1 = 0;
                        double len2 = 0;
                        double len3 = 0;

                        // Lengths are given relative to the line width; a width of 0 is treated as
                        // 1 to avoid dividing by zero.
                        double scale = lineStyle.getGraphicProperties().getLineWidth();
                        if (scale == 0)
                            scale = 1;

                        // With line width 2, a 50% distance gives 2 / 100 * 50 / 6 ≈ 0.167, while
                        // an absolute distance of 4 gives 4 / 2 = 2.0.
                        if (dashEl.distanceIsPercent)
                            len1 = scale / 100.0 * dashEl.getDistance() / 6.0;
                        else
                            len1 = dashEl.getDistance() / scale;

                        if (dashEl.dots1LengthIsPercent)
                            len2 = scale / 100.0 * dashEl.getDots1Length() / 6.0;
                        else
                            len2 = dashEl.getDots1Length() / scale;

                        if (dashEl.getDots2() > 0)
                        {
                            if (dashEl.dots2LengthIsPercent)
                                len3 = scale / 100.0 * dashEl.getDots2Length() / 6.0;
                            else
                                len3 = dashEl.getDots2Length() / scale;
                        }

                        // Each dot takes a dash-space pair; dots1 = 2 and dots2 = 1 give [len2,
                        // len1, len2, len1, len3, len1].
                        float[] dashArray = new float[(dashEl.getDots1() + dashEl.getDots2()) * 2];

                        for (int i = 0; i < dashEl.getDots1() * 2; i += 2)
                        {
                            dashArray[i] = (float)len2;
                            dashArray[i + 1] = (float)len1;
                        }

                        // The second group uses len3, which stays 0 when getDots2 is not positive,
                        // and then this loop does not run at all.
                        for (int i = dashEl.getDots1() * 2; i < dashArray.length; i += 2)
                        {
                            dashArray[i] = (float)len3;
                            dashArray[i + 1] = (float)len1;
                        }

                        // Assigned straight to the field because dashStyle was already set to 11
                        // above.
                        customDashPattern = dashArray;
                    }
                }
                break;
            case 2:
                fillFormat.setFillType((byte)1);
                setDashStyle((byte)0);
                break;
        }
    }

    float[] getDashArray()
    {
        // Gives back the field itself, so changes to the array change this line.
        return customDashPattern;
    }

    void setDashArray(float[] value)
    {
        // Unlike setCustomDashPattern, this leaves dashStyle untouched, so the pattern is written
        // only when dashStyle is already 11.
        customDashPattern = value;
    }

    public int hashCode()
    {
        // Every instance returns the same constant, so equal objects always share a hash code even
        // after their fields change.
        return 23456;
    }
}
