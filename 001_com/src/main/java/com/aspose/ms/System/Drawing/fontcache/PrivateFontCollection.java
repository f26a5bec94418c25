package com.aspose.ms.System.Drawing.fontcache;

import com.aspose.ms.System.io.FileNotFoundException2;
import com.aspose.ms.System.IO.FileStream;

import java.awt.Font;

/**
 * Provides methods for installing a private font for an application. Also, represents a collection of fonts.
 */
public final class PrivateFontCollection extends FontCollection {
    /**
     * Adds a font from a font file to this {@link PrivateFontCollection} object.
     *
     * @param filename path to  font file.
     * @throws FileNotFoundException2
     */
    public final void addFontFile(String filename) throws FileNotFoundException2 {
        FileStream file = new FileStream(filename, 3, 1);
        try {
            Font loadedFont = Font.createFont(Font.TRUETYPE_FONT, file.toInputStream());
            addFont(loadedFont);
        } catch (Exception ex) {
            // Any failure while reading or parsing, including a bad font format, is reported as
            // FileNotFoundException2 with the original message.
            throw new FileNotFoundException2(ex.getMessage());
        } finally {
            // The stream is closed whether or not the font loaded.
            file.close();
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void dispose() {
        // After this, getFamilies throws ArgumentException.
        this.fonts = null;
    }

 }
