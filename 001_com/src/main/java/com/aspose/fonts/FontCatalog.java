/*
 * Indexes the fonts of several sources by key and finds fonts by family name and style. The
 * constructor reads every source once into fontIndex. Family lookups then read the matching fonts
 * lazily and cache them per family name in familyMap, guarded by lock. findFont adds one
 * family-name fallback step, and findFamilyFont relaxes the requested style bit by bit before it
 * settles for any font of the family.
 */
package com.aspose.fonts;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.CheckedException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Dictionary2;
import com.aspose.ms.util.StringIndex;
import com.aspose.text.FloatUtil;

public final class FontCatalog {
    private final Object lock = new Object();

    private final com.aspose.text.StringComparer fontIndex;

    /**
     * Cache of FamilyFonts by requested family name; an entry is stored only after its family has
     * been read without a CheckedException.
     */
    private final Dictionary2 familyMap = NumberParser.createDictionary();

    /**
     * Family names whose position in this list selects a fixed fallback family in findFont.
     */
    private static final StringIndex knownFamilies = new StringIndex("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");
    
    public FontCatalog(FontSource[] sources) {
        fontIndex = buildIndex(sources);
    }

    private static com.aspose.text.StringComparer buildIndex(FontSource[] sources) {
        com.aspose.text.StringComparer index = new com.aspose.text.StringComparer(false);
        FontReader reader = new FontReader();
        
        // A source that throws a CheckedException or yields null adds no entries, and the
        // remaining sources are still indexed.
        for (FontSource source : sources) {
            try {
                FontEntry[] entries;
                
                if ((entries = reader.readEntries(source)) != null) {
                    for (FontEntry entry : entries) {
                        FontEntry existing;
                        // Among entries that share a key, the last preferred one wins, or the
                        // first one if none is preferred.
                        if ((existing = (FontEntry)index.get_Item(entry.key)) != null) {
                            // Only a preferred entry replaces an existing one
                            if (!entry.preferred) {
                                continue;
                            }
                        }
                        
                        index.set_Item(entry.key, entry);
                    }
                }
            }
            
            catch (CheckedException ex) {
            }
            
        }
        
        return index;
    }

    public final ColorTable findFont(String familyName, int fontStyle) {
        ColorTable font = findFamilyFont(familyName, fontStyle);
        String fallbackFamilyName = null;
        
        // Only one fallback attempt is made: if the fallback family also has no font, null is
        // returned.
        if (font == null) {
            switch (knownFamilies.indexOf(familyName))
            {
                case 0:
                    fallbackFamilyName = "Arial";
                    break;
                
                case 1:
                    fallbackFamilyName = "Khmer UI";
                    break;
                
                case 2:
                    fallbackFamilyName = "Lao UI";
                    break;
                
                case 3:
                    fallbackFamilyName = "Meiryo UI";
                    break;
                
                case 4:
                    fallbackFamilyName = "Segoe UI";
                    break;
                
                default:
                    {
                        int space;
                        
                        // Any other name drops its last space-separated word, so "Foo Bar Light"
                        // becomes "Foo Bar"; a name without a space gets no fallback.
                        if ((space = StringHelper.lastIndexOfChar(familyName, ' ')) >= 0) {
                            fallbackFamilyName = StringHelper.substringRange(familyName, 0, space);
                        }
                        
                        break;
                    }
            }
            
            if (FloatUtil.hasValue(fallbackFamilyName)) {
                font = findFamilyFont(fallbackFamilyName, fontStyle);
            }
        }
        
        return font;
    }

    public final ColorTable findTimesNewRoman(int fontStyle) {
        return findFamilyFont("Times New Roman", fontStyle);
    }

    public final ColorTable findAnyFont() {
        for (FontEntry entry : (Iterable<FontEntry>) fontIndex.values()) {
            ColorTable font;
            
            if ((font = findFamilyFont(entry.familyName, 0)) != null) {
                return font;
            }
        }
        
        return null;
    }

    private ColorTable findFamilyFont(String familyName, int fontStyle) {
        FamilyFonts familyFonts;
        
        // Double-checked lookup: the unsynchronized get avoids the lock on cache hits, and the
        // second get under the lock stops two threads from both building the same family.
        if ((familyFonts = (FamilyFonts)familyMap.get_Item(familyName)) == null) {
            synchronized (lock) {
                if ((familyFonts = (FamilyFonts)familyMap.get_Item(familyName)) == null) {
                    try 
                    {
                        FamilyFonts fonts = new FamilyFonts(familyName);
                        
                        for (FontEntry entry : (Iterable<FontEntry>) fontIndex.values()) {
                            // An entry is read when its family name matches by
                            // NumberParser.matches, but its font is kept only if one of the font's
                            // own family names equals the requested name, ignoring case.
                            if (NumberParser.matches(familyName, entry.familyName)) {
                                FontReader reader = new FontReader();
                                ColorTable font = reader.readFont(entry.source, entry.key);
                                
                                for (String f : font.familyNames) {
                                    if (FloatUtil.matchesIgnoreCase(f, familyName)) {
                                        // Fonts are keyed by style, so a later font of the same
                                        // family and style replaces an earlier one.
                                        fonts.fonts.set_Item(font.style, font);
                                        break;
                                    }
                                }
                            }
                        }
                        
                        familyMap.set_Item(familyName, familyFonts = fonts);
                    }
                    
                    catch (CheckedException ex) {
                        // Nothing is cached on failure, so a later call for this family reads it
                        // again.
                        return null;
                    }
                }
            }
        }
        
        ColorTable font;
        
        // Drop style bits one at a time until a font matches
        if ((font = (ColorTable)familyFonts.fonts.get_Item(fontStyle)) != null) {
            return font;
        }
        
        if ((font = (ColorTable)familyFonts.fonts.get_Item(fontStyle & 0xFFFFFFFB)) != null) {
            return font;
        }
        
        if ((font = (ColorTable)familyFonts.fonts.get_Item(fontStyle & 0xFFFFFFF7)) != null) {
            return font;
        }
        
        if ((font = (ColorTable)familyFonts.fonts.get_Item(fontStyle & 0xFFFFFFFD)) != null) {
            return font;
        }
        
        if ((font = (ColorTable)familyFonts.fonts.get_Item(fontStyle & 0xFFFFFFFE)) != null) {
            return font;
        }
        
        if ((font = (ColorTable)familyFonts.fonts.get_Item(0)) != null) {
            return font;
        }
        
        // An empty family gives null; otherwise the first value enumerated is returned.
        for (Object o : familyFonts.fonts.getValues()) {
            font = (ColorTable)o;
            return font;
        }
        
        return null;
    }
}
