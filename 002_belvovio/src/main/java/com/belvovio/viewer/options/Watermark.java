package com.belvovio.viewer.options;

import com.aspose.ms.System.StringExtensions;

import java.awt.Color;

/**
 * Settings for watermark to be applied on the page.
 */
public class Watermark {

    private final String text;
    private Size size = Size.FULL_SIZE;
    private Color color;
    private Position position;
    private String fontName;

    /**
     * Returning a watermark with text.
     *
     * @param text Watermark text
     */
    public Watermark(String text) {
        // Null and empty text both throw, so getText never returns null or empty.
        if (StringExtensions.isNullOrEmpty(text))
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "text"));

        this.text = text;
        // Defaults are red, diagonal and full size. The font name stays null until it is set.
        setColor(Color.RED);
        setPosition(Position.DIAGONAL);
    }

    /**
     * Gets the watermark text.
     */
    public final String getText() {
        return text;
    }

    /**
     * Gets The watermark color; a transparent color is used when none is set.
     */
    public final Color getColor() {
        // A null color, which setColor(null) can leave, is replaced by transparent black and
        // stored. Later calls then return that same instance.
        if (color == null) {
            color = new Color(0,0,0,0);
        }
        return color;
    }

    /**
     * Sets The watermark color.
     *
     * @param value The color value.
     */
    public final void setColor(Color value) {
        color = value;
    }

    /**
     * Gets the watermark position.
     */
    public final Position getPosition() {
        return position;
    }

    /**
     * Sets the watermark position.
     *
     * @param value Watermark position value.
     */
    public final void setPosition(Position value) {
        position = value;
    }

    /**
     * Gets the watermark size; full page size will be used by default.
     *
     * @return watermark size
     */
    public final Size getSize() {
        return size;
    }

    /**
     * Sets the watermark size; full page size will be used by default.
     *
     * @param value Watermark size
     */
    public final void setSize(Size value) {
        // Null is ignored and the previous size is kept, so getSize never returns null.
        if (value != null) size = value;
    }

    /**
     * Gets the font name for a watermark.
     *
     * @return the font name.
     */
    public final String getFontName() {
        return fontName;
    }

    /**
     * Sets the font name for a watermark.
     *
     * @param value the font name.
     */
    public final void setFontName(String value) {
        fontName = value;
    }
}
