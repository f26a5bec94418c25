/* Stand-in for com.aspose.pdf.FontRepository (outside pdf engine): finds a font by name in the
 * folder sources (TrueType names read by fontbox), among the 14 standard PDF fonts and their usual aliases, then among the
 * system fonts the PDFBox font mapper knows when a SystemFontSource is listed. */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.FontNotFoundException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.fontbox.ttf.NamingTable;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBufferedFile;
import org.apache.pdfbox.pdmodel.font.FontMapping;
import org.apache.pdfbox.pdmodel.font.FontMappers;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public final class FontRepository {

    private static final SourceCollection SOURCES = new SourceCollection();
    private static final Map<String, Font> FOUND = new HashMap<>();
    private static Map<String, File> folderFonts;

    private FontRepository() {
    }

    public static SourceCollection getSources() {
        return SOURCES;
    }

    /** Reads the names of the fonts in the folder sources again. */
    public static synchronized void loadFonts() {
        forget();
        folderFonts();
    }

    static synchronized void forget() {
        FOUND.clear();
        folderFonts = null;
    }

    public static synchronized Font findFont(String name) {
        String key = key(name);
        Font font = FOUND.get(key);
        if (font == null) {
            font = lookUp(name, key);
            FOUND.put(key, font);
        }
        return font;
    }

    private static Font lookUp(String name, String key) {
        File file = folderFonts().get(key);
        if (file != null) {
            try {
                return new Font(name, null, new TTFParser().parse(new RandomAccessReadBufferedFile(file)));
            } catch (IOException e) {
                throw new FontNotFoundException("Font " + name + " cannot be found. " + e.getMessage());
            }
        }
        if (Standard14Fonts.containsName(name)) {
            return new Font(name, Standard14Fonts.getMappedFontName(name), null);
        }
        boolean system = false;
        for (FontSource source : SOURCES.snapshot()) {
            system |= source instanceof SystemFontSource;
        }
        if (system) {
            FontMapping<TrueTypeFont> mapping = FontMappers.instance().getTrueTypeFont(name.replace(" ", ""), null);
            if (mapping != null && mapping.getFont() != null && !mapping.isFallback()) {
                return new Font(name, null, mapping.getFont());
            }
        }
        throw new FontNotFoundException("Font " + name + " cannot be found.");
    }

    private static Map<String, File> folderFonts() {
        if (folderFonts == null) {
            folderFonts = new HashMap<>();
            for (FontSource source : SOURCES.snapshot()) {
                for (File file : source.fontFiles()) {
                    String base = file.getName().replaceAll("\\.[^.]*$", "");
                    folderFonts.putIfAbsent(key(base), file);
                    try (TrueTypeFont ttf = new TTFParser().parse(new RandomAccessReadBufferedFile(file))) {
                        NamingTable naming = ttf.getNaming();
                        if (naming != null) {
                            put(naming.getPostScriptName(), file);
                            put(naming.getFontFamily(), file);
                            String sub = naming.getFontSubFamily();
                            if (naming.getFontFamily() != null && sub != null) {
                                put(naming.getFontFamily() + " " + sub, file);
                            }
                        }
                    } catch (IOException e) {
                        // Not a readable TrueType file: it is known by its file name only.
                    }
                }
            }
        }
        return folderFonts;
    }

    private static void put(String name, File file) {
        if (name != null) {
            folderFonts.putIfAbsent(key(name), file);
        }
    }

    private static String key(String name) {
        return name.replace(" ", "").replace("-", "").toLowerCase(Locale.ROOT);
    }
}
