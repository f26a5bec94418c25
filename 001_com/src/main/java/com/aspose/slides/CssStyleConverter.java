/*
 * Converts between CSS-style property strings and the slide's paragraph, portion and bullet
 * formats, in both directions. The apply methods read a CssProperties set and fill a format
 * object; where a property is missing, the target field gets NaN or -1. The build and write
 * methods put name/value pairs into a case-insensitive SortedList, and joinDeclarations joins them
 * into one "name:value;name:value" string in key order. Keyword properties go through
 * MediaTypeIndex tables whose array position is the numeric value stored in the format. Nested
 * line, fill, color and gradient data use property names built from a base name plus fixed
 * suffixes, and each reader uses the same suffixes as its writer.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.formula.eval.IntegerHelper;
import com.aspose.slides.compat.system.text.TextBuilder;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.BitMath;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.ByteCache;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.CharConverter;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.CollectionIterators;
import com.aspose.slides.runtime.runtime.system.system.system.util.runtime.ShortHelper;

import java.util.Iterator;

class CssStyleConverter {
    /**
     * Characters that quoteCssString must escape: single quote (39), backslash (92) and line feed
     * (10).
     */
    static final char[] escapeChars = new char[]{39, 92, 10};
    /**
     * In every keyword table, a word's array position is the number that getKeywordProperty
     * returns and putKeywordItem prints, so reordering an array changes stored values; for example
     * "rtl" reads back as 2 through setRightToLeft.
     */
    static final MediaTypeIndex directionMap = new MediaTypeIndex(-1, true, new String[]{"inherit", "ltr", "rtl"});
    static final MediaTypeIndex alignmentMap = new MediaTypeIndex(-1, true, new String[]{"inherit", "left", "center", "right", "justify"});
    static final MediaTypeIndex punctuationWrapMap = new MediaTypeIndex(0, true, new String[]{"simple", "hanging"});
    static final MediaTypeIndex fillTypeMap = new MediaTypeIndex(1, true, new String[]{"solid", "gradient"});
    /**
     * Positions here become scheme color indices through setSchemeColor; "accent1" is 4.
     * writeColorStyle prints them only when the color type is 3.
     */
    static final MediaTypeIndex schemeColorMap = new MediaTypeIndex(0, true, new String[]{"background1", "text1", "background2", "text2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hyperlink", "followedhyperlink", "stylecolor", "dark1", "light1", "dark2", "light2"});
    static final MediaTypeIndex gradientShapeMap = new MediaTypeIndex(0, true, new String[]{"linear", "path-rect", "path-circle", "path-shape"});
    static final MediaTypeIndex booleanMap = new MediaTypeIndex(0, true, new String[]{"no", "yes"});
    static final MediaTypeIndex dashStyleMap = new MediaTypeIndex(0, true, new String[]{"solid", "dotgel", "dashgel", "longdashgel", "dashdotgel", "longdashdotgel", "longdashdotdotgel", "dashsys", "dotsys", "dashdotsys", "dashdotdotsys"});
    static final MediaTypeIndex joinStyleMap = new MediaTypeIndex(0, true, new String[]{"round", "bevel", "miter"});
    static final MediaTypeIndex capStyleMap = new MediaTypeIndex(0, true, new String[]{"round", "square", "flat"});
    static final MediaTypeIndex compoundStyleMap = new MediaTypeIndex(0, true, new String[]{"simple", "double", "thinthick", "thickthin", "triple"});
    static final MediaTypeIndex lineAlignMap = new MediaTypeIndex(0, true, new String[]{"center", "inset"});
    /**
     * applyPortionStyle switches on these positions to choose an escapement; for example "super"
     * is 5 and gives 30.
     */
    static final MediaTypeIndex verticalAlignMap = new MediaTypeIndex(0, true, new String[]{"inherit", "baseline", "bottom", "middle", "sub", "super", "text-bottom", "text-top", "top"});
    /**
     * Positions 0 to 3 match the defaultAlignment values that applyParagraphStyle assigns to the
     * keywords of the same names.
     */
    static final MediaTypeIndex tabAlignMap = new MediaTypeIndex(0, true, new String[]{"left", "center", "right", "decimal"});
    /**
     * Cached on the first getFamilyList call; it holds String.class, the component type for the
     * typed result array.
     */
    static Class stringArrayType;

    /**
     * Every scalar setter is called, so a missing property clears the field to NaN or -1 and does
     * not keep its old value. basisWidth is used only to turn percentage tab stops into positions.
     */
    public static void applyParagraphStyle(CssProperties props, ParagraphFormatEx format, float basisWidth) {
        format.setSpaceBefore(getPointProperty(props, "margin-top", Float.NaN));
        // A value containing '%' is read as a percentage; otherwise it is read as a coordinate.
        format.setSpaceWithin(getMeasureProperty(props, "line-height", Float.NaN));
        format.setSpaceAfter(getPointProperty(props, "margin-bottom", Float.NaN));
        format.setIndent(getPointProperty(props, "text-indent", Float.NaN));
        format.setMarginLeft(getPointProperty(props, "margin-left", Float.NaN));
        format.setMarginRight(getPointProperty(props, "margin-right", Float.NaN));
        format.setAlignment(getKeywordProperty(props, "text-align", alignmentMap, -1));
        format.setRightToLeft((byte)getKeywordProperty(props, "direction", directionMap, -1));
        format.setHangingPunctuation((byte)getKeywordProperty(props, "punctuation-wrap", punctuationWrapMap, -1));
        String tabStops = props.getValue("tab-stops");
        // Tab stops are added to the existing tab list and never cleared first. The alignment
        // starts at left (0) until a keyword changes it.
        if (tabStops != null) {
            int defaultAlignment = 0;
            CssValueParser parser = new CssValueParser(tabStops);
            CaseInsensitiveComparer comparer = CaseInsensitiveComparer.getDefaultInvariant();

            // Each token is a percentage, a length, or an alignment keyword for the stops that follow.
            while(true) {
                // The start position is saved so that each failed attempt (percentage, then
                // length) can rewind before the next reader tries the same text.
                int position = parser.getPosition();
                float percentage = parser.tryReadPercentage(Float.NaN);
                if (!FloatUtil.isNaN(percentage)) {
                    // A percentage is taken of basisWidth: with basisWidth 500, "10%" gives 500 /
                    // 100 * 10 = 50.
                    format.getTabs().add(new TabEx(basisWidth / 100.0 * percentage, defaultAlignment));
                } else {
                    parser.setPosition(position);
                    float value = parser.tryReadLength(Float.NaN);
                    if (!FloatUtil.isNaN(value)) {
                        format.getTabs().add(new TabEx(value, defaultAlignment));
                    } else {
                        parser.setPosition(position);
                        String keyword = parser.readIdentifier();
                        // An empty or null identifier ends the parse. The return leaves the whole
                        // method, which is harmless because tab stops are the last step. For
                        // "center 36pt 72pt" the loop adds stops at 36 and 72, both with alignment
                        // 1.
                        if (keyword == null || "".equals(keyword)) {
                            return;
                        }

                        // An unrecognized keyword is consumed but leaves the current alignment as
                        // it was, so parsing continues with the next token.
                        if (comparer.compare(keyword, "left") == 0) {
                            defaultAlignment = 0;
                        } else if (comparer.compare(keyword, "center") == 0) {
                            defaultAlignment = 1;
                        } else if (comparer.compare(keyword, "right") == 0) {
                            defaultAlignment = 2;
                        } else if (comparer.compare(keyword, "decimal") == 0) {
                            defaultAlignment = 3;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first family in each font list is used. The Latin font comes from
     * mso-ascii-font-family, or from font-family when that list is absent or empty, and the other
     * two script fonts have no fallback. Italic, bold and escapement get -1 or NaN when their
     * property is missing or unrecognized.
     */
    public static void applyPortionStyle(CssProperties props, PortionFormatEx portion) {
        CaseInsensitiveComparer comparer = CaseInsensitiveComparer.getDefaultInvariant();
        String[] asciiFont = getFamilyList(props, "mso-ascii-font-family");
        String[] farEastFont = getFamilyList(props, "mso-fareast-font-family");
        String[] bidiFont = getFamilyList(props, "mso-bidi-font-family");
        String[] cssFont = getFamilyList(props, "font-family");
        if (asciiFont != null && asciiFont.length > 0) {
            portion.setLatinFont(new FontDataEx(asciiFont[0]));
        } else if (cssFont != null && cssFont.length > 0) {
            portion.setLatinFont(new FontDataEx(cssFont[0]));
        }

        if (farEastFont != null && farEastFont.length > 0) {
            portion.setEastAsianFont(new FontDataEx(farEastFont[0]));
        }

        if (bidiFont != null && bidiFont.length > 0) {
            portion.setComplexScriptFont(new FontDataEx(bidiFont[0]));
        }

        portion.setFontHeight(getPointProperty(props, "font-size", Float.NaN));
        String fontStyle = props.getValue("font-style");
        if (fontStyle != null) {
            // "italic" and "oblique" both map to 1, "normal" maps to 0, and any other word maps to
            // -1.
            if (comparer.compare(fontStyle, "normal") == 0) {
                portion.setFontItalic((byte)0);
            } else if (comparer.compare(fontStyle, "italic") == 0) {
                portion.setFontItalic((byte)1);
            } else if (comparer.compare(fontStyle, "oblique") == 0) {
                portion.setFontItalic((byte)1);
            } else {
                portion.setFontItalic((byte)-1);
            }
        } else {
            portion.setFontItalic((byte)-1);
        }

        String fontWeight = props.getValue("font-weight");
        if (fontWeight != null) {
            CssValueParser parser = new CssValueParser(fontWeight);
            parser.skipWhitespace();
            // A leading digit selects numeric weight parsing. Otherwise the value is read as a
            // keyword.
            if (parser.currentChar() >= '0' && parser.currentChar() <= '9') {
                int weight = parser.tryReadInt(-2147483648);
                // The int minimum is the "could not read" sentinel. A number such as 600 gives not
                // bold (0), while 700 or 900 gives bold (1).
                if (weight != -2147483648) {
                    if (weight >= 700) {
                        portion.setFontBold((byte)1);
                    } else {
                        portion.setFontBold((byte)0);
                    }
                } else {
                    portion.setFontBold((byte)-1);
                }
            } else {
                String weighIdentifier = parser.readIdentifier();
                // "bold" and "bolder" give 1, "normal" and "lighter" give 0, and any other
                // identifier leaves bold undefined (-1).
                if (comparer.compare(weighIdentifier, "bold") != 0 && comparer.compare(weighIdentifier, "bolder") != 0) {
                    if (comparer.compare(weighIdentifier, "normal") != 0 && comparer.compare(weighIdentifier, "lighter") != 0) {
                        portion.setFontBold((byte)-1);
                    } else {
                        portion.setFontBold((byte)0);
                    }
                } else {
                    portion.setFontBold((byte)1);
                }
            }
        } else {
            portion.setFontBold((byte)-1);
        }

        String tdecor = props.getValue("text-decoration");
        if (tdecor != null) {
            CssValueParser parser = new CssValueParser(tdecor);
            // Only the first identifier is checked, so "underline line-through" sets only the
            // underline (2). When text-decoration is absent, the strikethrough and underline
            // fields are not touched.
            String tdname = parser.readIdentifier();
            if (comparer.compare(tdname, "line-through") == 0) {
                portion.setStrikethroughType((byte)1);
            } else if (comparer.compare(tdname, "underline") == 0) {
                portion.setFontUnderline((byte)2);
            }
        }

        String kerning = props.getValue("mso-font-kerning");
        if (kerning != null) {
            // NaN is the fallback when the value holds no readable length.
            portion.setKerningMinimalSize((new CssValueParser(kerning)).tryReadLength(Float.NaN));
        }

        String language = props.getValue("language");
        if (language != null) {
            portion.setLanguageId(language);
        }

        // Outline and text fill are read first. A fill type of -1 means no "-type" keyword
        // matched, and only in that case does the plain CSS color become a solid fill.
        applyLineStyle(props, "mso-style-textoutline", portion.getLineFormat());
        applyFillStyle(props, "mso-style-textfill", portion.getFillFormat());
        if (portion.getFillFormat().getFillType() == -1 && props.hasValue("color")) {
            portion.getFillFormat().setFillType((byte)1);
            (new CssValueParser(props.getValue("color"))).parseColor(portion.getFillFormat().getSolidFillColor());
        }

        // Escapement precedence: mso-text-raise as a percentage, kept as given; then
        // vertical-align as a percentage with its sign flipped, so "30%" becomes -30; then the
        // vertical-align keyword.
        float textEscapement = getPercentProperty(props, "mso-text-raise", Float.NaN);
        if (!FloatUtil.isNaN(textEscapement)) {
            portion.setEscapement(textEscapement);
        } else {
            textEscapement = getPercentProperty(props, "vertical-align", Float.NaN);
            if (!FloatUtil.isNaN(textEscapement)) {
                portion.setEscapement(-textEscapement);
            } else {
                int vertAlign = getKeywordProperty(props, "vertical-align", verticalAlignMap, -1);
                // Examples: "sub" (4) gives -25, "super" (5) gives 30, "middle" (3) gives 20,
                // "top" and "text-top" give 40, "bottom" and "text-bottom" give -40, "baseline"
                // gives 0. "inherit" and unknown words give NaN.
                switch(vertAlign) {
                    case -1:
                    case 0:
                        portion.setEscapement(Float.NaN);
                        break;
                    case 1:
                        portion.setEscapement(0.0F);
                        break;
                    case 2:
                    case 6:
                        portion.setEscapement(-40.0F);
                        break;
                    case 3:
                        portion.setEscapement(20.0F);
                        break;
                    case 4:
                        portion.setEscapement(-25.0F);
                        break;
                    case 5:
                        portion.setEscapement(30.0F);
                        break;
                    case 7:
                    case 8:
                        portion.setEscapement(40.0F);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Each put helper is given the value that means "unset" as its default and removes the
     * property when the field matches it, so unset fields do not appear in the result.
     */
    public static String buildParagraphStyle(ParagraphFormatEx format) {
        IDictionary props = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
        putPointItem(props, "margin-top", format.getSpaceBefore(), Float.NaN);
        // A positive spacing is written as a percentage (120 becomes "120%"). Any other value is
        // written as points with its sign flipped (-18 becomes "18pt").
        if (format.getSpaceWithin() > 0.0F) {
            putPercentItem(props, "line-height", format.getSpaceWithin(), Float.NaN);
        } else {
            putPointItem(props, "line-height", -format.getSpaceWithin(), Float.NaN);
        }

        putPointItem(props, "margin-bottom", format.getSpaceAfter(), Float.NaN);
        putPointItem(props, "text-indent", format.getIndent(), Float.NaN);
        putPointItem(props, "margin-left", format.getMarginLeft(), Float.NaN);
        putPointItem(props, "margin-right", format.getMarginRight(), Float.NaN);
        putKeywordItem(props, "text-align", alignmentMap, format.getAlignment(), -1);
        putKeywordItem(props, "direction", directionMap, format.getRightToLeft(), -1);
        putKeywordItem(props, "punctuation-wrap", punctuationWrapMap, format.getHangingPunctuation(), -1);
        // An alignment keyword is written first and then again only where the alignment changes.
        // Tabs at 36 and 72 (left) and 108 (right) give "left 36pt 72pt right 108pt", the form
        // that applyParagraphStyle parses.
        if (format.getTabs().getCount() > 0) {
            int cur = format.getTabs().get_Item(0).getAlignment();
            TextBuilder sb = new TextBuilder(tabAlignMap.getName(format.getTabs().get_Item(0).getAlignment()));

            for(int tabIndex = 0; tabIndex < format.getTabs().getCount(); ++tabIndex) {
                if (cur != format.getTabs().get_Item(tabIndex).getAlignment()) {
                    cur = format.getTabs().get_Item(tabIndex).getAlignment();
                    sb.appendChar(' ');
                    sb.append(tabAlignMap.getName(format.getTabs().get_Item(tabIndex).getAlignment()));
                }

                sb.appendChar(' ');
                sb.append(IntegerHelper.toIntegerString(format.getTabs().get_Item(tabIndex).getPosition()));
                sb.append("pt");
            }

            props.set_Item("tab-stops", sb.toString());
        }

        return joinDeclarations(props);
    }

    /**
     * The clipboard output adds the mso-specific fonts, kerning, outline, text fill and raw
     * escapement. The plain CSS part is always written. When a Latin font is set, baseSlide
     * supplies the theme used to resolve its name.
     */
    public static String buildPortionStyle(PortionFormatEx format, boolean toClipboard, BaseSlideEx baseSlide, ColorEx baseColor) {
        IDictionary props = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
        if (toClipboard) {
            if (format.getLatinFont() != null) {
                putQuotedItem(props, "mso-ascii-font-family", format.getLatinFont().getFontName());
            }

            if (format.getEastAsianFont() != null) {
                putQuotedItem(props, "mso-fareast-font-family", format.getEastAsianFont().getFontName());
            }

            if (format.getComplexScriptFont() != null) {
                putQuotedItem(props, "mso-bidi-font-family", format.getComplexScriptFont().getFontName());
            }

            putPointItem(props, "mso-font-kerning", format.getKerningMinimalSize(), Float.NaN);
            writeLineStyle(props, "mso-style-textoutline", format.getLineFormat(), baseSlide, baseColor);
            // For a solid fill, writeFillStyle also sets the plain "color" property from the
            // resolved RGB.
            writeFillStyle(props, "mso-style-textfill", format.getFillFormat(), baseSlide, baseColor);
            if (!FloatUtil.isNaN(format.getEscapement())) {
                // The default of 0 means a zero escapement is left out.
                putPercentItem(props, "mso-text-raise", format.getEscapement(), 0.0F);
            }
        }

        if (format.getLatinFont() != null) {
            putQuotedItem(props, "font-family", format.getLatinFont().getFontName(baseSlide.getTheme()));
        }

        putPointItem(props, "font-size", format.getFontHeight(), Float.NaN);
        // Only the value 1 is written. Not-italic and unset are both left out, as are not-bold and
        // unset below.
        if (format.getFontItalic() == 1) {
            props.set_Item("font-style", "italic");
        }

        if (format.getFontBold() == 1) {
            props.set_Item("font-weight", "bold");
        }

        // Set with no check, so the entry appears whatever getLanguageId returns.
        props.set_Item("language", format.getLanguageId());
        if (!FloatUtil.isNaN(format.getEscapement()) && format.getEscapement() != 0.0F) {
            // Only the sign is kept. An escapement of 33 is written as "super", and
            // applyPortionStyle reads that back as 30 unless mso-text-raise is also present.
            props.set_Item("vertical-align", format.getEscapement() > 0.0F ? "super" : "sub");
        }

        return joinDeclarations(props);
    }

    /**
     * This dictionary uses the SortedList default ordering, not the case-insensitive comparer.
     * Bullet font and size fall back to the paragraph's first portion when they are not set on the
     * bullet itself.
     */
    public static String buildBulletStyle(ParagraphEx paragraph, boolean toClipboard, BaseSlideEx baseSlide, ColorEx baseColor) {
        IDictionary props = new SortedList();
        if (paragraph.getParagraphFormat().isBulletHardFont() == 1 && paragraph.getParagraphFormat().getBulletFont() != null) {
            // A bullet font is used only when the hard-font flag is 1 and a font is present.
            // Otherwise the first portion's Latin font is used, if there is one.
            putQuotedItem(props, "font-family", paragraph.getParagraphFormat().getBulletFont().getFontName(baseSlide.getTheme()));
        } else if (paragraph.getPortions().getCount() > 0 && paragraph.getPortions().get_Item(0).getPortionFormat().getLatinFont() != null) {
            putQuotedItem(props, "font-family", paragraph.getPortions().get_Item(0).getPortionFormat().getLatinFont().getFontName(baseSlide.getTheme()));
        }

        if (paragraph.getPortions().getCount() > 0) {
            // The bullet height is a percentage of the first portion's font height: 75 with a 24pt
            // font gives 18pt.
            putPointItem(props, "font-size", paragraph.getParagraphFormat().getBulletHeight() / 100.0F * paragraph.getPortions().get_Item(0).getPortionFormat().getFontHeight(), Float.NaN);
        }

        if (paragraph.getParagraphFormat().isBulletHardColor() == 1) {
            Color2 rgb = paragraph.getParagraphFormat().getBulletColor().resolveColor(baseSlide, baseColor).copy();
            // Each channel is written as two hex digits, so R=255, G=128, B=0 gives "#ff8000".
            props.set_Item("color", StringHelper.format("#{0:x2}{1:x2}{2:x2}", new Object[]{ByteCache.boxByte(rgb.getR()), ByteCache.boxByte(rgb.getG()), ByteCache.boxByte(rgb.getB())}));
        }

        if (toClipboard) {
            if (paragraph.getParagraphFormat().getBulletType() == 2) {
                // Bullet type 2 gets a quoted numbered form such as 'numbullet3\,1' (style 3,
                // starting at 1). Every other bullet type is written as "bullet".
                props.set_Item("mso-special-format", StringHelper.format("'numbullet{0}\\,{1}'", new Object[]{BitMath.boxInt(paragraph.getParagraphFormat().getNumberedBulletStyle()), ShortHelper.boxShort(paragraph.getParagraphFormat().getNumberedBulletStartWith())}));
            } else {
                props.set_Item("mso-special-format", "bullet");
            }
        }

        return joinDeclarations(props);
    }

    // Joins the entries as "name:value" pairs separated by semicolons; null when there are none.
    private static String joinDeclarations(IDictionary props) {
        // The leading ';' is added before each pair and dropped from the whole result, so
        // ";a:1;b:2" becomes "a:1;b:2". An empty dictionary gives null, not an empty string.
        TextBuilder sb = new TextBuilder();

        Iterator iterator = CollectionIterators.iterate(props);
        while (iterator.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry)iterator.next();
            sb.appendFormat(";{0}:{1}", new Object[]{entry.getKey(), entry.getValue()});
        }

        if (sb.getLength() == 0) {
            return null;
        } else {
            return sb.substring(1, sb.getLength() - 1);
        }
    }

    /**
     * Each keyword that is missing or not in its table sets the matching field to -1, including
     * the fill type.
     */
    private static void applyLineStyle(CssProperties props, String propertyBase, LineFormatEx format) {
        format.getFillFormat().setFillType((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-type"}), fillTypeMap, -1));
        // Type 1 (solid) reads the color under "-fill", and type 2 (gradient) reads the gradient
        // under "-fill-gradientfill". Any other type leaves the fill details as they were.
        switch(format.getFillFormat().getFillType()) {
            case 1:
                applyColorStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill"}), format.getFillFormat().getSolidFillColor());
                break;
            case 2:
                applyGradientStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill-gradientfill"}), format.getFillFormat().getGradientFormat());
        }

        format.setDashStyle((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-dash"}), dashStyleMap, -1));
        format.setJoinStyle((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-join"}), joinStyleMap, -1));
        format.setCapStyle((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-linecap"}), capStyleMap, -1));
        format.setStyle((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-compound"}), compoundStyleMap, -1));
        format.setAlignment((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-align"}), lineAlignMap, -1));
    }

    private static void writeLineStyle(IDictionary props, String propertyBase, LineFormatEx format, BaseSlideEx baseSlide, ColorEx baseColor) {
        // "-type" is written only for solid (1) or gradient (2) fills. For any other type it is
        // omitted, and applyLineStyle reads the fill type back as -1.
        switch(format.getFillFormat().getFillType()) {
            case 1:
                putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-type"}), fillTypeMap, format.getFillFormat().getFillType(), -1);
                writeColorStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill"}), format.getFillFormat().getSolidFillColor(), baseSlide, baseColor);
                break;
            case 2:
                putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-type"}), fillTypeMap, format.getFillFormat().getFillType(), -1);
                writeGradientStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill-gradientfill"}), format.getFillFormat().getGradientFormat(), baseSlide, baseColor);
        }

        // Each outline keyword is removed when its field is -1. Otherwise it is printed from its
        // table.
        putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-dash"}), dashStyleMap, format.getDashStyle(), -1);
        putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-join"}), joinStyleMap, format.getJoinStyle(), -1);
        putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-linecap"}), capStyleMap, format.getCapStyle(), -1);
        putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-compound"}), compoundStyleMap, format.getStyle(), -1);
        putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-outlinestyle-align"}), lineAlignMap, format.getAlignment(), -1);
    }

    /**
     * Same scheme as applyLineStyle, without the outline keywords.
     */
    private static void applyFillStyle(CssProperties props, String propertyBase, FillFormatEx format) {
        format.setFillType((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-type"}), fillTypeMap, -1));
        switch(format.getFillType()) {
            case 1:
                applyColorStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill"}), format.getSolidFillColor());
                break;
            case 2:
                applyGradientStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill-gradientfill"}), format.getGradientFormat());
        }

    }

    private static void writeFillStyle(IDictionary props, String propertyBase, FillFormatEx format, BaseSlideEx baseSlide, ColorEx baseColor) {
        switch(format.getFillType()) {
            case 1:
                putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-type"}), fillTypeMap, format.getFillType(), -1);
                writeColorStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill"}), format.getSolidFillColor(), baseSlide, baseColor);
                // The plain "color" value comes from resolveColor, while the "-fill-color" entry
                // above comes from writeColorStyle's resolveTransformed result.
                Color2 clr = format.getSolidFillColor().resolveColor(baseSlide, baseColor).copy();
                props.set_Item("color", StringHelper.format("#{0:x2}{1:x2}{2:x2}", new Object[]{ByteCache.boxByte(clr.getR()), ByteCache.boxByte(clr.getG()), ByteCache.boxByte(clr.getB())}));
                break;
            case 2:
                putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-type"}), fillTypeMap, format.getFillType(), -1);
                writeGradientStyle(props, StringHelper.concatStrings(new String[]{propertyBase, "-fill-gradientfill"}), format.getGradientFormat(), baseSlide, baseColor);
        }

    }

    /**
     * The RGB value is parsed first, then a theme color, if present, sets the scheme index. Alpha
     * and any transforms are added to the color's transform list after that, in that order.
     */
    private static void applyColorStyle(CssProperties props, String propertyBase, ColorFormatEx format) {
        String rgb = props.getValue(StringHelper.concatStrings(new String[]{propertyBase, "-color"}));
        if (rgb != null) {
            (new CssValueParser(rgb)).parseColor(format);
        }

        int schemeColor = getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-themecolor"}), schemeColorMap, -1);
        if (schemeColor != -1) {
            format.setSchemeColor(schemeColor);
        }

        float alpha = getPercentProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-alpha"}), Float.NaN);
        if (!FloatUtil.isNaN(alpha)) {
            // Alpha is stored as transform type 5 with a fraction, so "40%" adds 0.4.
            format.getColorTransform().add(5, alpha / 100.0F);
        }

        String colorTransforms = props.getValue(StringHelper.concatStrings(new String[]{propertyBase, "-colortransforms"}));
        if (colorTransforms != null) {
            applyColorTransforms(new CssValueParser(colorTransforms), format);
        }

    }

    /**
     * The RGB is written after transforms are resolved. The theme color is added only for color
     * type 3. Alpha is printed as a percentage with a default of 100, so 0.5 gives "50%" and an
     * opaque color omits it.
     */
    private static void writeColorStyle(IDictionary props, String propertyBase, ColorFormatEx format, BaseSlideEx baseSlide, ColorEx baseColor) {
        Color2 clr = format.resolveTransformed(baseSlide, baseColor).toColor().copy();
        props.set_Item(StringHelper.concatStrings(new String[]{propertyBase, "-color"}), StringHelper.format("#{0:x2}{1:x2}{2:x2}", new Object[]{ByteCache.boxByte(clr.getR()), ByteCache.boxByte(clr.getG()), ByteCache.boxByte(clr.getB())}));
        if (format.getColorType() == 3) {
            putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-themecolor"}), schemeColorMap, format.getSchemeColor(), -1);
        }

        float alpha = format.resolveComponents(baseSlide, baseColor).alpha;
        putPercentItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-alpha"}), alpha * 100.0F, 100.0F);
        String colorTransforms = buildColorTransforms(format);
        if (colorTransforms != null && !"".equals(colorTransforms)) {
            props.set_Item(StringHelper.concatStrings(new String[]{propertyBase, "-colortransforms"}), colorTransforms);
        }

    }

    // Reads "name=value" pairs (values scaled by 100000) until a non-letter is met.
    static void applyColorTransforms(CssValueParser parser, ColorFormatEx format) {
        // Example: "tint=50000 lumm=75000" adds transform 0 with 0.5 and transform 16 with 0.75.
        // Names not listed are read and skipped, and alpha (type 5) is not read here.
        CaseInsensitiveComparer comparer = CaseInsensitiveComparer.getDefaultInvariant();

        while(parser.remaining() > 0) {
            parser.skipWhitespace();
            char ch = parser.currentChar();
            if ((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                return;
            }

            String transformName = parser.readIdentifier();
            if (!"".equals(transformName)) {
                parser.skipWhitespace();
                // readChar consumes one character whether or not it is '=', so a malformed pair
                // still moves the parser forward.
                if (parser.readChar() == '=') {
                    int value = parser.tryReadInt(-2147483648);
                    if (value != -2147483648) {
                        if (comparer.compare(transformName, "tint") == 0) {
                            format.getColorTransform().add(0, value / 100000.0F);
                        } else if (comparer.compare(transformName, "shade") == 0) {
                            format.getColorTransform().add(1, value / 100000.0F);
                        } else if (comparer.compare(transformName, "huem") == 0) {
                            format.getColorTransform().add(10, value / 100000.0F);
                        } else if (comparer.compare(transformName, "sat") == 0) {
                            format.getColorTransform().add(11, value / 100000.0F);
                        } else if (comparer.compare(transformName, "sato") == 0) {
                            format.getColorTransform().add(12, value / 100000.0F);
                        } else if (comparer.compare(transformName, "satm") == 0) {
                            format.getColorTransform().add(13, value / 100000.0F);
                        } else if (comparer.compare(transformName, "lum") == 0) {
                            format.getColorTransform().add(14, value / 100000.0F);
                        } else if (comparer.compare(transformName, "lumo") == 0) {
                            format.getColorTransform().add(15, value / 100000.0F);
                        } else if (comparer.compare(transformName, "lumm") == 0) {
                            format.getColorTransform().add(16, value / 100000.0F);
                        }
                    }
                }
            }
        }

    }

    static String buildColorTransforms(ColorFormatEx format) {
        TextBuilder sb = new TextBuilder();
        CaseInsensitiveComparer.getDefaultInvariant();

        // Only the listed types are written; type 5 and any unlisted type are skipped.
        for(int i = 0; i < format.getColorTransform().getCount(); ++i) {
            switch(format.getColorTransform().get_Item(i).getOperationType()) {
                case 0:
                    // All transforms are rounded by adding 0.5. For
                    // example, 0.333334 gives 33333. Type 5 (alpha) is written separately as the
                    // "-alpha" property, not here.
                    sb.appendFormat(" tint={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 1:
                    sb.appendFormat(" shade={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 10:
                    sb.appendFormat(" huem={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 11:
                    sb.appendFormat(" sat={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 12:
                    sb.appendFormat(" sato={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 13:
                    sb.appendFormat(" satm={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 14:
                    sb.appendFormat(" lum={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 15:
                    sb.appendFormat(" lumo={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
                    break;
                case 16:
                    sb.appendFormat(" lumm={0}", new Object[]{BitMath.boxInt((int)(format.getColorTransform().get_Item(i).getParameter() * 100000.0F + 0.5F))});
            }
        }

        // The leading space is dropped, so tint 0.5 and lumm 0.75 give "tint=50000 lumm=75000". An
        // empty result is null.
        if (sb.getLength() > 0) {
            return sb.substring(1, sb.getLength() - 1);
        } else {
            return null;
        }
    }

    /**
     * The shape keyword decides which geometry properties are read. Any shape other than 0 to 3,
     * including -1, reads no geometry.
     */
    static void applyGradientStyle(CssProperties props, String propertyBase, GradientFormatEx format) {
        format.setGradientShape((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shadetype"}), gradientShapeMap, -1));
        switch(format.getGradientShape()) {
            case 0:
                // The stored angle is divided by 60000: "5400000" gives 90.
                format.setLinearGradientAngle(getAngleProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-linearshade-angle"}), Float.NaN) / 60000.0F);
                format.setLinearGradientScaled((byte)getKeywordProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-linearshade-fscaled"}), booleanMap, -1));
                break;
            case 1:
            case 2:
            case 3:
                float pctLeft = getPercentProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pctleft"}), Float.NaN);
                float pctRight = getPercentProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pctright"}), Float.NaN);
                float pctTop = getPercentProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pcttop"}), Float.NaN);
                float pctBottom = getPercentProperty(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pctbottom"}), Float.NaN);
                // FillRect receives left, top, then right minus left and bottom minus top: left 20
                // and right 80 give 60 as the third value.
                format.fillToRect = new FillRect(pctLeft, pctTop, pctRight - pctLeft, pctBottom - pctTop);
        }

        String stops = props.getValue(StringHelper.concatStrings(new String[]{propertyBase, "-stoplist"}));
        CssValueParser parser = new CssValueParser(stops);
        // A single opening quote, if present, is skipped. The matching closing quote stops the
        // loop because it cannot be read as a number.
        if (parser.currentChar() == '\'' || parser.currentChar() == '"') {
            parser.readChar();
        }

        // Each stop: position, color, scheme color index, alpha, then optional color transforms.
        while(parser.remaining() > 0) {
            float position = parser.tryReadNumber(Float.NaN);
            if (FloatUtil.isNaN(position)) {
                return;
            }

            // Positions are scaled by 100000, so 50000 gives 0.5. The stop is added first and then
            // fetched back as the last item so its color can be filled in place.
            format.getGradientStops().addStop(position / 100000.0F, Color2.getEmpty().copy());
            GradientStopEx stop = format.getGradientStops().get_Item(format.getGradientStops().getCount() - 1);
            parser.skipWhitespace();
            // Skips the one character before the color, which in writeGradientStyle's output is
            // the backslash before '#'.
            parser.readChar();
            parser.parseColor(stop.getColor());
            int schemeColor = parser.tryReadInt(-1);
            // A negative or missing scheme index leaves the parsed RGB as the stop color.
            if (schemeColor >= 0) {
                stop.getColor().setSchemeColor(schemeColor);
            }

            parser.skipWhitespace();
            float alpha = parser.tryReadNumber(Float.NaN) / 100000.0F;
            if (!FloatUtil.isNaN(alpha)) {
                // Alpha is inserted as transform type 5 at position 0, before any transforms that
                // follow: 100000 gives 1.0. A missing number stays NaN and is skipped.
                stop.getColor().getColorTransform().insert(0, 5, alpha);
            }

            applyColorTransforms(parser, stop.getColor());
            parser.skipWhitespace();
            // Skips the "\," separator that writeGradientStyle puts between stops.
            if (parser.currentChar() == '\\') {
                parser.readChar();
            }

            if (parser.currentChar() == ',') {
                parser.readChar();
            }
        }
    }

    /**
     * Writes the same layout that applyGradientStyle reads: shade type, then either the linear
     * angle and scaling flag or four rect percentages, then a stop list.
     */
    static void writeGradientStyle(IDictionary props, String propertyBase, GradientFormatEx format, BaseSlideEx baseSlide, ColorEx baseColor) {
        putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shadetype"}), gradientShapeMap, format.getGradientShape(), -1);
        Color2 stopColor;
        switch(format.getGradientShape()) {
            case 0:
                // Degrees are multiplied by 60000, so 45 is written as 2700000.
                putAngleItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-linearshade-angle"}), format.getLinearGradientAngle() * 60000.0F, Float.NaN);
                putKeywordItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-linearshade-fscaled"}), booleanMap, format.getLinearGradientScaled(), -1);
                break;
            case 1:
            case 2:
            case 3:
                putPercentItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pctleft"}), format.fillToRect.getLeft(), Float.NaN);
                putPercentItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pctright"}), format.fillToRect.getRight(), Float.NaN);
                putPercentItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pcttop"}), format.fillToRect.getTop(), Float.NaN);
                putPercentItem(props, StringHelper.concatStrings(new String[]{propertyBase, "-shade-rectfill-pctbottom"}), format.fillToRect.getBottom(), Float.NaN);
        }

        TextBuilder sb = new TextBuilder();

        for(int i = 0; i < format.getGradientStops().getCount(); ++i) {
            GradientStopEx stop = format.getGradientStops().get_Item(i);
            stopColor = format.getGradientStops().get_Item(i).getColor().resolveColor(baseSlide, baseColor).copy();
            // Each stop becomes "\,pos \#rrggbb scheme alpha", plus transforms. A stop at 0.5,
            // red, scheme 4, opaque gives "50000 \#ff0000 4 100000" once the leading "\," is
            // dropped.
            sb.appendFormat("\\,{0} \\#{1:x2}{2:x2}{3:x2} {4}", new Object[]{BitMath.boxInt((int)(stop.getPosition() * 100000.0F + 0.5F)), ByteCache.boxByte(stopColor.getR()), ByteCache.boxByte(stopColor.getG()), ByteCache.boxByte(stopColor.getB()), BitMath.boxInt(stop.getColor().getSchemeColor())});
            // Alpha comes from the resolved color's A byte and is truncated, not rounded: 128
            // gives 128 * 100000 / 255 = 50196.
            sb.appendFormat(" {0}", new Object[]{BitMath.boxInt((int)((stopColor.getA() & 255) * 100000.0F / 255.0F))});
            // buildColorTransforms skips type 5, so the alpha written just above is not written
            // twice.
            String xform = buildColorTransforms(stop.getColor());
            if (xform != null) {
                sb.appendFormat(" {0}", new Object[]{xform});
            }
        }

        // The stop list is written only when at least one stop produced text. The first two
        // characters, the leading "\,", are dropped.
        if (sb.getLength() > 2) {
            props.set_Item(StringHelper.concatStrings(new String[]{propertyBase, "-stoplist"}), sb.substring(2, sb.getLength() - 2));
        }

    }

    /**
     * Returns null when the property is absent. Otherwise it collects readString results until one
     * is empty, consuming a comma after each entry.
     */
    static String[] getFamilyList(CssProperties props, String property) {
        String propValue = props.getValue(property);
        if (propValue == null) {
            return null;
        } else {
            CssValueParser parser = new CssValueParser(propValue);
            ArrayList result = new ArrayList();

            String fontName;
            while(!"".equals(fontName = parser.readString())) {
                result.addItem(fontName);
                parser.skipWhitespace();
                if (parser.currentChar() == ',') {
                    parser.readChar();
                }
            }

            Class arrayType = stringArrayType;
            if (arrayType == null) {
                arrayType = new String[0].getClass().getComponentType();
                stringArrayType = arrayType;
            }

            return (String[])AbstractArray.getUnderlying(result.toArray(ClassUtil.newArray(arrayType)));
        }
    }

    static void putQuotedItem(IDictionary props, String propertyName, String value) {
        props.set_Item(propertyName, quoteCssString(value));
    }

    // Wraps the value in single quotes, escaping quotes, backslashes and line breaks.
    static String quoteCssString(String str) {
        // Strings with no character to escape take the fast path and are only wrapped in quotes.
        if (StringHelper.indexOfAny(str, escapeChars) >= 0) {
            TextBuilder sb = new TextBuilder("'");

            int next;
            for(int start = 0; start < str.length(); start = next) {
                // Copies the run up to the next special character, writes that character's escape,
                // then continues after it. A line feed becomes the CSS hex escape \00000a, and
                // "it's" becomes 'it\'s'.
                next = StringHelper.indexOfAnyFrom(str, escapeChars, start);
                if (next < 0) {
                    next = str.length();
                }

                if (start < next) {
                    sb.appendRange(str, start, next);
                }

                if (next < str.length()) {
                    switch(str.charAt(next)) {
                        case '\n':
                            sb.append("\\00000a");
                            break;
                        case '\'':
                            sb.append("\\'");
                            break;
                        case '\\':
                            sb.append("\\\\");
                    }
                    next++;
                }
            }

            sb.appendChar('\'');
            return sb.toString();
        } else {
            return StringHelper.format("'{0}'", new Object[]{str});
        }
    }

    /**
     * Absent properties return defaultValue. Otherwise the value is handed to readCoordinate for
     * conversion.
     */
    static float getPointProperty(CssProperties props, String propertyName, float defaultValue) {
        String propValue = props.getValue(propertyName);
        if (propValue == null) {
            return defaultValue;
        } else {
            CssValueParser parser = new CssValueParser(propValue);
            return parser.readCoordinate();
        }
    }

    /**
     * A value matching the default removes any existing entry. Otherwise the value is written
     * followed by "pt".
     */
    static void putPointItem(IDictionary props, String propertyName, float value, float defaultValue) {
        if (ResourceUtil.floatEquals(value, defaultValue)) {
            props.removeItem(propertyName);
        } else {
            props.set_Item(propertyName, StringHelper.concatStrings(new String[]{IntegerHelper.toDecimalString(value), "pt"}));
        }

    }

    /**
     * Reads a bare number with no unit. defaultValue is also the fallback when no number can be
     * read.
     */
    static float getAngleProperty(CssProperties props, String propertyName, float defaultValue) {
        String propValue = props.getValue(propertyName);
        if (propValue == null) {
            return defaultValue;
        } else {
            CssValueParser parser = new CssValueParser(propValue);
            return parser.tryReadNumber(defaultValue);
        }
    }

    /**
     * Written as a plain number with no unit, to match getAngleProperty.
     */
    static void putAngleItem(IDictionary props, String propertyName, float value, float defaultValue) {
        if (ResourceUtil.floatEquals(value, defaultValue)) {
            props.removeItem(propertyName);
        } else {
            props.set_Item(propertyName, IntegerHelper.toDecimalString(value));
        }

    }

    /**
     * defaultValue is returned both when the property is absent and when no percentage can be
     * read.
     */
    static float getPercentProperty(CssProperties props, String propertyName, float defaultValue) {
        String propValue = props.getValue(propertyName);
        if (propValue == null) {
            return defaultValue;
        } else {
            CssValueParser parser = new CssValueParser(propValue);
            return parser.tryReadPercentage(defaultValue);
        }
    }

    /**
     * Written as the number followed by '%'. A value matching the default removes the entry.
     */
    static void putPercentItem(IDictionary props, String propertyName, float value, float defaultValue) {
        if (ResourceUtil.floatEquals(value, defaultValue)) {
            props.removeItem(propertyName);
        } else {
            props.set_Item(propertyName, StringHelper.concatObjects(new Object[]{IntegerHelper.toDecimalString(value), CharConverter.boxChar('%')}));
        }

    }

    static float getMeasureProperty(CssProperties props, String propertyName, float defaultValue) {
        String propValue = props.getValue(propertyName);
        if (propValue == null) {
            return defaultValue;
        } else {
            CssValueParser parser = new CssValueParser(propValue);
            return StringHelper.indexOfString(propValue, "%") >= 0 ? parser.readPercentage() : parser.readCoordinate();
        }
    }

    /**
     * Returns the word's table position when the table contains it, so "justify" in alignmentMap
     * gives 4. An absent or unknown word gives defaultValue.
     */
    static int getKeywordProperty(CssProperties props, String propertyName, MediaTypeIndex keywordMap, int defaultValue) {
        String propValue = props.getValue(propertyName);
        return propValue != null && keywordMap.contains(propValue) ? keywordMap.indexOf(propValue) : defaultValue;
    }

    /**
     * A value equal to defaultValue removes the property. Otherwise the table word at that
     * position is written.
     */
    static void putKeywordItem(IDictionary props, String propertyName, MediaTypeIndex keywordMap, int value, int defaultValue) {
        if (value == defaultValue) {
            props.removeItem(propertyName);
        } else {
            props.set_Item(propertyName, keywordMap.getName(value));
        }

    }
}
