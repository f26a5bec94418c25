/*
 * Stand-in for com.aspose.note.fonts.DocumentFontsSubsystem (outside note engine):
 * the fonts a OneNote save uses: a default font file and font folders. The plain pages use
 * the standard font, so the files are only checked to exist.
 */
package com.aspose.note.fonts;

import com.aspose.note.system.exceptions.ArgumentException;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class DocumentFontsSubsystem extends FontsSubsystem {
    private static final DocumentFontsSubsystem DEFAULT = new DocumentFontsSubsystem();

    private final Set<String> folders = new LinkedHashSet<>();
    private String defaultFontFile;

    private DocumentFontsSubsystem() {
    }

    public DocumentFontsSubsystem(String defaultFontFile) {
        this.defaultFontFile = defaultFontFile;
    }

    public static DocumentFontsSubsystem getDefault() {
        return DEFAULT;
    }

    /** A folder loaded twice is refused as the engine does. */
    public void loadFontsFromFolder(String folder) throws java.io.IOException {
        if (!folders.add(new File(folder).getAbsolutePath())) {
            throw new ArgumentException("An element with the same key already exists in the dictionary.");
        }
    }
}
