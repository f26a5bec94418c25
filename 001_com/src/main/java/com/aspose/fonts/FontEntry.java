/*
 * One indexed font: its family, lookup key, source, and whether it replaces entries with the same
 * key.
 */
package com.aspose.fonts;

public final class FontEntry {
    String familyName;
    String key;
    FontSource source;
    boolean preferred;

    public FontEntry(String familyName, String key) {
        this.familyName = familyName;
        this.key = key;
    }
}
