/*
 * Holds one border as width, style and colour, read from and written back to a StyleElement
 * attribute whose value is three space-separated tokens. loadBorder splits that text into the
 * fields, and getColor and setColor convert between the stored colour text and Color2. saveBorder
 * rebuilds the text only when width is non-zero and style and colour are non-empty.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.CharHelper;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;

class BorderStyle {
    protected String border = null;

    protected double width;
    public double getWidth() {
        return width;
    }
    public void setWidth(double value) {
        width = value;
    }

    protected String style = null;
    public String getStyle() {
        return style;
    }
    public void setStyle(String value) {
        style = value;
    }

    /**
     * Kept as text and parsed by getColor on each call. saveBorder writes this text back exactly
     * as loaded, even when parseColor could not read it.
     */
    protected String color = null;
    public Color2 getColor() {
        return parseColor(color);
    }
    /**
     * Stores the "#rrggbb" text from formatColor. A null value throws NullPointerException at
     * toDrawingColor.
     */
    public void setColor(Color2 value) {
        color = formatColor(value.toDrawingColor());
    }

    public BorderStyle() {

    }

    public BorderStyle(StyleElement styleElement, String namespace, String name) {
        loadBorder(styleElement, namespace, name);
    }

    void loadBorder(StyleElement styleElement, String namespace, String name) {
        if (styleElement != null)
            border = styleElement.getString(namespace, name, "0cm solid #ffffff");
        else
            border = "0.05cm solid #ffffff";

        // Needs at least three tokens, since fewer makes the index into splittedBorder throw;
        // tokens after the third are ignored. For example, "0.05cm solid #ffffff" gives width
        // 0.05, style "solid" and color "#ffffff".
        String[] splittedBorder = StringHelper.split(border, ' ');

        // The unit is discarded, so "2.5pt" and "2.5cm" both give 2.5. saveBorder writes the
        // number back with no unit.
        width = DoubleUtil.parseDouble(stripUnit(splittedBorder[0]), CultureInfo.getInvariantCulture());
        style = splittedBorder[1];
        
        color = splittedBorder[2];
    }

    void saveBorder(StyleElement styleElement, String namespace, String name) {
        // Leaves the element untouched for a zero width or an empty style or colour, so a border
        // loaded as "0cm solid #ffffff" is not written back.
        if (!DoubleUtil.isZero(width) && !"".equals(style) && !"".equals(color))
            styleElement.setString(namespace, name, StringHelper.format("{0} {1} {2}", new Object[] { DoubleUtil.formatDouble(width, CultureInfo.getInvariantCulture()), style, color }));
    }

    // Drops trailing unit letters such as "cm" from a width token.
    private static String stripUnit(String token) {
        int end = token.length();
        while (end > 0 && Character.isLetter(token.charAt(end - 1)))
            end--;
        return token.substring(0, end);
    }

    // Accepts "rrggbb" or the short "rgb" form, with or without a leading '#'.
    private static Color2 parseColor(String color) {
        if (StringHelper.indexOfChar(color, '#') != -1)
            color = StringHelper.replaceText(color, "#", "");

        int red = 0x00;
        int green = 0x00;
        int blue = 0x00;
        // StringHelper.substring takes a start and a length here, so (2, 2) reads the third and
        // fourth characters. Any length other than 6 or 3 falls through and yields black (0, 0,
        // 0).
        if (color.length() == 6) {
            red = NumberParser.parseNumber(StringHelper.substring(color, 0, 2), 0x200);
            green = NumberParser.parseNumber(StringHelper.substring(color, 2, 2), 0x200);
            blue = NumberParser.parseNumber(StringHelper.substring(color, 4, 2), 0x200);
        }
        else
            if (color.length() == 3) {
                red = NumberParser.parseNumber(StringHelper.concatAll(new String[] { CharHelper.charToString(color.charAt(0)), CharHelper.charToString(color.charAt(0)) }), 0x200);
                green = NumberParser.parseNumber(StringHelper.concatAll(new String[] { CharHelper.charToString(color.charAt(1)), CharHelper.charToString(color.charAt(1)) }), 0x200);
                blue = NumberParser.parseNumber(StringHelper.concatAll(new String[] { CharHelper.charToString(color.charAt(2)), CharHelper.charToString(color.charAt(2)) }), 0x200);
            }

        return Color2.fromRgb(red, green, blue);
    }

    private static String formatColor(Color2 color) {
        // Masking keeps each channel in 0..255, so its base-16 text has one or two digits.
        int red = color.getRed() & 0xff;
        int green = color.getGreen() & 0xff;
        int blue = color.getBlue() & 0xff;

        String hexRed = TypeConverter.toStringInBase(red, 16);
        String hexGreen = TypeConverter.toStringInBase(green, 16);
        String hexBlue = TypeConverter.toStringInBase(blue, 16);

        // Padding makes each channel exactly two digits. For example, red 9, green 16 and blue 0
        // give "09", "10" and "00", so the result is "#091000".
        if (hexRed.length() == 1)
            hexRed = StringHelper.concatAll(new String[] { "0", hexRed });

        if (hexGreen.length() == 1)
            hexGreen = StringHelper.concatAll(new String[] { "0", hexGreen });

        if (hexBlue.length() == 1)
            hexBlue = StringHelper.concatAll(new String[] { "0", hexBlue });

        return StringHelper.concatAll(new String[] { "#", hexRed, hexGreen, hexBlue });
    }
}
