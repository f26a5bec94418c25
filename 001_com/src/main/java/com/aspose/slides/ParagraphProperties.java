/*
 * Maps a DrawingML paragraph-properties element (pPr, defPPr or lvlNpPr) to plain fields and back
 * again. readXml fills every field from the element's attributes and child elements, and writeXml
 * clears an element and rebuilds it from the same fields. Most fields use a sentinel meaning "not
 * specified": -1 for the small integer codes and NaN for the measurements. Spacing and bullet size
 * each pack two units into one float: a non-negative value is a percentage and a negative value is
 * the negated point size. readSpacing and writeSpacing hold that sign convention for the three
 * spacing fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.internal.system.system.system.collections.internal.EnumerableHelper;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;

import java.util.Iterator;

/**
 * Field values are shared state between readXml and writeXml, so a value read from one element is
 * written back in the same encoding.
 */
class ParagraphProperties {
    
    /// pPr = 0, lvlXpPr = X, otherwise -1
    short tagLevel = -1;
    /// lvl attribute
    short level = -1; 
    /// -1 = none, 0 = buClrTx, 1 = buClr
    byte bulletColorType = -1;
    /// -1 = none, 0 = buFontTx, 1 = buFont
    byte bulletFontType = -1; 
    /// buFont tag (used if bulletFontType is 1)
    FontDataEx bulletFont = null; 
    /// buSzPct/buSzPts tag, negative value = points
    float bulletSize = Float.NaN; 
    /// -1 = none, 0 = buNone, 1 = buChar, 2 = buAutoNum, 3 = buBlip
    byte bulletType = -1;
    
    /// symbol
    char bulletChar = '\uFFFF'; 
    /// index into bulletNumberTypes
    byte bulletNumberType; 
    /// startAt attribute
    short bulletStartAt = -1; 
    
    /// tabLst
    TabExCollection tabs = new TabExCollection();
    
    /// algn attribute
    int alignment = -1;
    /// marL attribute
    double marginLeft = Double.NaN;
    /// marR attribute
    double marginRight = Double.NaN;
    /// indent attribute
    double indent = Double.NaN;
    /// defTabSz attribute
    double defaultTabSize = Double.NaN;
    /// enum: auto, t, ctr, b, base
    int fontAlignment = -1;
    /// rtl attribute
    byte rtl = -1;
    /// eaLnBrk attribute
    byte eaLineBreak = -1;
    /// latinLnBrk attribute
    byte latinLineBreak = -1;
    /// hangingPunct attribute
    byte hangingPunctuation = -1; 
    
    /// buClr tag
    ColorFormatEx bulletColor;
    /// lnSpc, negative value = points
    float spaceBefore = Float.NaN; 
    /// spcBef, negative value = points
    float spaceAfter = Float.NaN; 
    /// spcAft, negative value = points
    float lineSpacing = Float.NaN; 
    /**
     * Set only when the bullet type is buBlip; writeXml skips the blip child while this is null.
     */
    PictureEx bulletPicture = null;

    /**
     * Replaced by a fresh instance in readXml only when a defRPr child exists, so otherwise the
     * previous run properties are kept.
     */
    PortionFormatEx defaultRunProperties = new PortionFormatEx();

    static final String[] bulletColorTags = {"buClrTx", "buClr"};
    static final String[] bulletSizeTags = {"buSzTx", "buSzPct", "buSzPts"};
    static final String[] bulletTypeTags = {"buNone", "buAutoNum", "buChar", "buBlip"};
    static final String[] bulletFontTags = {"buFont", "buFontTx"};
    static final String[] spacingTags = {"lnSpc", "spcBef", "spcAft"};
    static final String[] spacingTypeTags = {"spcPct", "spcPts"};

    /**
     * bulletNumberType stores a position in this list, so its byte default of 0 stands for
     * alphaLcPeriod.
     */
    static final MediaTypeIndex bulletNumberTypes = new MediaTypeIndex(
            new String[] { "alphaLcPeriod", "alphaUcPeriod", "arabicParenR", "arabicPeriod", "romanLcParenBoth", "romanLcParenR"
                , "romanLcPeriod", "romanUcPeriod", "alphaLcParenBoth", "alphaLcParenR", "alphaUcParenBoth", "alphaUcParenR", "arabicParenBoth"
                , "arabicPlain", "romanUcParenBoth", "romanUcParenR", "ea1ChsPlain", "ea1ChsPeriod", "circleNumDbPlain", "circleNumWdWhitePlain"
                , "circleNumWdBlackPlain", "ea1ChtPlain", "ea1ChtPeriod", "arabic1Minus", "arabic2Minus", "hebrew2Minus", "ea1JpnKorPlain"
                , "ea1JpnKorPeriod", "arabicDbPlain", "arabicDbPeriod", "thaiAlphaPeriod", "thaiAlphaParenR", "thaiAlphaParenBoth"
                , "thaiNumPeriod", "thaiNumParenR", "thaiNumParenBoth", "hindiAlphaPeriod", "hindiNumPeriod", "ea1JpnChsDbPeriod", "hindiNumParenR"
                , "hindiAlpha1Period" });

    static final MediaTypeIndex fontAlignTypes = new MediaTypeIndex(new String[] { "auto", "t", "ctr", "b", "base" });
    /**
     * Tab alignment is stored as an index into this list, and index 0 ("l") is the default when a
     * tab has no algn attribute.
     */
    static final MediaTypeIndex alignTypes = new MediaTypeIndex(new String[] { "l", "ctr", "r", "dec" });
    static final String[] levelTags = {"pPr", "defPPr", "lvl1pPr", "lvl2pPr", "lvl3pPr", "lvl4pPr", "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr"
            , "lvl9pPr" };
    
    /**
     * The positions here differ from the alignment codes: readXml remaps ctr (0) to 1, r (2) to 2,
     * just (3) to 3, and l or any unknown value to 0, matching the switch in writeXml.
     */
    private static final StringIndexMap alignmentTypes = new StringIndexMap(new String[]{"ctr", "l", "r", "just"});


    public ParagraphProperties()
    {
    }

    /**
     * Builds the properties by reading the element at once.
     */
    public ParagraphProperties(XmlElement element) {
        this.readXml(element);
    }

    void readXml(XmlElement elem) {
        // With no element, only an empty bullet color is created and every other field keeps its
        // "not specified" default.
        if (elem == null) {
	        bulletColor = new ColorFormatEx(null);
	        return;
	    }

        String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";
        
        // Example: "pPr" gives 0 and "lvl3pPr" gives 3, since the fourth character is the digit;
        // "defPPr" matches neither test and gives -1.
        if (StringHelper.equalsString(elem.getLocalName(), levelTags[0])) {
            tagLevel = 0;
        } else if (StringHelper.startsWith(elem.getLocalName(), "lvl")) {
            tagLevel = (short)(elem.getLocalName().charAt(3) - '0');
        } else {
            tagLevel = -1;
        }

        level = (short)elem.getIntAttribute("lvl", "", -1);
        spaceBefore = readSpacing(elem, 0);
        spaceAfter = readSpacing(elem, 1);
        lineSpacing = readSpacing(elem, 2);

        // findFirstChild takes whichever buClrTx or buClr child comes first, so only one bullet
        // color form is kept.
        XmlElement b = elem.findFirstChild(bulletColorTags, ns);

        if (b == null) {
            bulletColorType = -1;
        } else if ("buClrTx".equals(b.getLocalName())) {
            bulletColorType = 0;
        } else {
            bulletColorType = 1;
            // bulletColor is assigned only for buClr; for buClrTx it keeps whatever value it had
            // before.
            bulletColor = ColorFormatEx.readXml(b, null);
        }

        b = elem.findFirstChild(bulletFontTags, ns);

        if (b == null) {
            bulletFontType = -1;
        } else if ("buFont".equals(b.getLocalName())) {
            bulletFontType = 1;
            // If the buFont element cannot supply font data, the exception is swallowed,
            // bulletFontType stays 1 and bulletFont keeps its previous value.
            try {
                bulletFont = ((BulletFontElement)b).getFontData();
            } catch (Exception ex) {
                ResourceUtil.ignoreException(ex);
            }
        } else {
            bulletFontType = 0;
        }

        b = elem.findFirstChild(bulletSizeTags, ns);

        if (b == null) {
            bulletSize = Float.NaN;
        } else if ("buSzPct".equals(b.getLocalName())) {
            // Percentages are stored positive and point sizes negated. For example, buSzPts of 14
            // becomes -14, and buSzTx becomes 100.
            bulletSize = b.getPercentAttribute("val", "", 100f);
        } else if ("buSzPts".equals(b.getLocalName())) {
            bulletSize = -b.getPointAttribute("val", "", 10f);
        } else {
            bulletSize = 100f;
        }

        XmlElement bt = elem.findFirstChild(bulletTypeTags, ns);

        if (bt == null) {
            bulletType = -1;
        } else if ("buNone".equals(bt.getLocalName())) {
            bulletType = 0;
        } else if ("buChar".equals(bt.getLocalName())) {
            bulletType = 1;
            // Only the first character of the char attribute is kept.
            bulletChar = bt.getStringAttribute("char", "", "\uFFFF").charAt(0);
        } else if ("buAutoNum".equals(bt.getLocalName())) {
            bulletType = 2;
            bulletNumberType = (byte)bt.getEnumAttribute(bulletNumberTypes, "type", "", "alphaLcPeriod");
            bulletStartAt = (short)bt.getIntAttribute("startAt", "", -1);
        } else if ("buBlip".equals(bt.getLocalName())) {
            bulletType = 3;
            bt = bt.getChild("blip", ns);
            bulletPicture = new PictureEx(bt, null);
        }

        XmlElement tabLst = elem.getChild("tabLst", ns);

        // A present tabLst replaces the whole tab collection, and children that are not tab
        // elements are skipped; with no tabLst the existing tabs stay.
        if (tabLst != null) {
            tabs.clear();
            Iterator iterator = EnumerableHelper.iterator(tabLst);
            while (iterator.hasNext()) {
                Object n = iterator.next();
                XmlElement el = n instanceof XmlElement ? (XmlElement)n : null;
                if (el == null || !("tab".equals(el.getLocalName()))) {
                    continue;
                }
                tabs.add(new TabEx(el.getDoubleAttribute("pos", "", 0.0), el.getEnumIndexAttribute(alignTypes,
                        "algn", "", 0)));
            }
        }

        XmlElement defRunPr = elem.getChild("defRPr", ns);
        if (defRunPr != null) {
            defaultRunProperties = new PortionFormatEx();
            ParagraphExCollection.readRunProperties(defRunPr, defaultRunProperties);
        }

        // A missing algn gives -1, and any value not in alignmentTypes falls to 0, the same code
        // as "l".
        String algn = elem.getStringAttribute("algn", "", null);
        if (algn == null)
        {
            alignment = -1;
        }
        else
        {
            int index = alignmentTypes.indexOf(algn);
            switch (index) {
            case 0: alignment = 1; break;
            case 2: alignment = 2; break;
            case 3: alignment = 3; break;
            default: alignment = 0; break;
            }
        }

        marginLeft = elem.getDoubleAttribute("marL", "", Double.NaN);
        marginRight = elem.getDoubleAttribute("marR", "", Double.NaN);
        indent = elem.getDoubleAttribute("indent", "", Double.NaN);
        defaultTabSize = elem.getDoubleAttribute("defTabSz", "", Double.NaN);
        // fontAlgn is stored as its index in fontAlignTypes, or -1 when absent.
        fontAlignment = elem.getEnumIndexAttribute(fontAlignTypes, "fontAlgn", "", -1);
        rtl = elem.getByteAttribute("rtl", "");
        eaLineBreak = elem.getByteAttribute("eaLnBrk", "");
        latinLineBreak = elem.getByteAttribute("latinLnBrk", "");
        hangingPunctuation = elem.getByteAttribute("hangingPunct", "");
    }

    void writeXml(XmlElement elem) {
        // Existing children are removed first, so the element ends up holding only what the fields
        // describe.
        elem.removeAll();
        String ns = "http://schemas.openxmlformats.org/drawingml/2006/main";

        // Children are created in this sequence: spacing, bullet color, bullet size, bullet font,
        // bullet type, tabs, then default run properties.
        writeSpacing(elem, 0, spaceBefore);
        writeSpacing(elem, 1, spaceAfter);
        writeSpacing(elem, 2, lineSpacing);

        if (bulletColorType == 1)
        {
            // A buClr is written only when the color has a type other than -1, so an unset color
            // produces no bullet color child at all.
            if (bulletColor.getColorType() != -1)
                bulletColor.writeXml(elem, "buClr", true);
        }
        else if (bulletColorType == 0)
            elem.createChild("buClrTx", ns);

        if (!FloatUtil.isNaN(bulletSize)) {
            String n;
            // The value 100 is written as buSzTx with no val, so a buSzPct of exactly 100 reads
            // back as buSzTx. A value of 0 gets a buSzPct element but no val attribute, because
            // neither branch below applies.
            if (bulletSize >= 0 && bulletSize != 100)
                n = "buSzPct";
            else if (bulletSize < 0)
                n = "buSzPts";
            else
                n = "buSzTx";

            XmlElement be = elem.createChild(n, ns);
            if (bulletSize != 100) {
                if (bulletSize > 0) {
                    // Clamping keeps the output in range, for example a stored 500 is written as
                    // 400 percent and -2000 as 1000 points.
                    be.setPercentAttribute("val", "", ResourceUtil.clampFloat(bulletSize, 25f, 400f));
                } else if (bulletSize < 0) {
                    be.setPointAttribute("val", "", ResourceUtil.clampFloat(-bulletSize, 1f, 1000f));
                }
            }
        }

        if (bulletFontType == 1) {
            ((BulletFontElement)elem.createChild("buFont", ns)).setFontData(bulletFont);
        } else if (bulletFontType == 0) {
            elem.createChild("buFontTx", ns);
        }

        switch (bulletType) {
        case 0:
            elem.createChild("buNone", ns);
            break;
        case 1:
            elem.createChild("buChar", ns).setAttribute("char", CharHelper.charToString(bulletChar));
            break;
        case 2:
            XmlElement ae = elem.createChild("buAutoNum", ns);
            // A -1 index is written as alphaLcPeriod, and the field itself is overwritten with 0
            // as a side effect of writing.
            if (bulletNumberType == -1)
                bulletNumberType = 0; // alphaLcPeriod;
            ae.setEnumAttribute(bulletNumberTypes, "type", "", bulletNumberType);
            // startAt is passed with -1 as the default, the same sentinel readXml uses when the
            // attribute is missing.
            ae.setIntAttribute("startAt", "", bulletStartAt, -1);
            break;
        case 3:
            XmlElement bpe = elem.createChild("buBlip", ns);
            if (bulletPicture != null) {
                bulletPicture.writeXml(bpe, "blip");
            }
            break;
        }

        if (tabs.getCount() > 0) {
            XmlElement tabLst = elem.createChild("tabLst", ns);
            MathUtil2.ensureCapacity(tabs.getCount(), 32);
            // Each tab's alignment index is turned back into its name through alignTypes, the same
            // list readXml used.
            for (int i = 0; i < tabs.getCount(); ++i) {
                XmlElement te = tabLst.createChild("tab", ns);
                te.setFloatAttribute("pos", "", tabs.get_Item(i).getPosition());
                te.setEnumAttribute(alignTypes, "algn", "", tabs.get_Item(i).getAlignment());
            }
        }

        if (defaultRunProperties != null)
            ParagraphExCollection.writeRunProperties(defaultRunProperties, elem, "defRPr", false);

        // Margins, indent and default tab size are clamped before writing. For example, a marL of
        // 5000 becomes 4032 and an indent of -5000 becomes -4032, while NaN is passed with NaN as
        // the default.
        elem.setDoubleAttribute("marL", "", ResourceUtil.clampDouble(marginLeft, 0.0, 4032.0), Double.NaN);
        elem.setDoubleAttribute("marR", "", ResourceUtil.clampDouble(marginRight, 0.0, 4032.0), Double.NaN);
        // The level is clamped to -1..8, so a stored 12 is written as 8.
        elem.setIntAttribute("lvl", "", ResourceUtil.clampInt(level, -1, 8), -1);
        elem.setDoubleAttribute("indent", "", ResourceUtil.clampDouble(indent, -4032.0, 4032.0), Double.NaN);

        String algn = null;
        // Codes outside 0..3, including -1, leave algn null.
        switch (alignment) {
        case 0: algn = "l"; break;
        case 1: algn = "ctr"; break;
        case 2: algn = "r"; break;
        case 3: algn = "just"; break;
        default: break;
        }

        elem.setStringAttribute("algn", "", algn);
        elem.setDoubleAttribute("defTabSz", "", ResourceUtil.clampDouble(defaultTabSize, 0.0, 4032.0), Double.NaN);
        elem.setEnumAttributeIfNotDefault(fontAlignTypes, "fontAlgn", "", fontAlignment, -1);
        elem.setByteAttribute("rtl", "", rtl);
        elem.setByteAttribute("eaLnBrk", "", eaLineBreak);
        elem.setByteAttribute("latinLnBrk", "", latinLineBreak);
        elem.setByteAttribute("hangingPunct", "", hangingPunctuation);
    }

    public short getLevel()
    {
        return level;
    }

    /**
     * No range check is made here; the value is clamped to -1..8 only when writeXml runs.
     */
    public void setLevel(short value)
    {
        level = value;
    }

    /**
     * Looks up the spacingTags entry at index i in the element's own namespace. It returns NaN
     * when that child is missing, a negated point value for spcPts (default 12) and a percentage
     * otherwise (default 100).
     */
    private float readSpacing(XmlElement elem, int i) {
        XmlElement s = elem.getChild(spacingTags[i], elem.getNamespaceURI());
        if (s == null) {
            return Float.NaN;
        }

        s = s.findFirstChild(spacingTypeTags, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if ("spcPts".equals(s.getLocalName())) {
            return -s.getPointAttribute("val", "", 12f);
        }

        return s.getPercentAttribute("val", "", 100f);
    }

    /**
     * The inverse of readSpacing: NaN writes nothing, a negative value becomes spcPts with its
     * magnitude (-18 gives val 18), and zero or a positive value becomes spcPct.
     */
    private void writeSpacing(XmlElement elem, int i, float value) {
        if (FloatUtil.isNaN(value)) return;

        XmlElement e = elem.createChild(spacingTags[i], elem.getNamespaceURI());
        if (value < 0) {
            XmlElement e2 = e.createChild("spcPts", "http://schemas.openxmlformats.org/drawingml/2006/main");
            e2.setPointAttribute("val", "", -value);
        } else {
            XmlElement e2 = e.createChild("spcPct", "http://schemas.openxmlformats.org/drawingml/2006/main");
            e2.setPercentAttribute("val", "", value);
        }
    }


}
