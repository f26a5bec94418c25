/*
 * Pairs a NamedItem source with one or more FontEntry objects and two names. Single-entry and
 * stream-based constructors wrap their entry in a one-element array. Constructors without names
 * store empty strings for both, and FontNames arguments are reduced to their preferred name. The
 * protected no-argument constructor leaves every field null.
 */
package com.aspose.font;

public final class FontSpec {
    private String firstName;
    private String secondName;
    private NamedItem source;
    private FontEntry[] entries;

    protected FontSpec() {
    }

    public FontSpec(NamedItem source, String key, StreamSource stream) {
        this(source, new FontEntry(key, stream));
    }

    public FontSpec(NamedItem source, StreamSource stream) {
        this(source, new FontEntry(stream));
    }

    public FontSpec(NamedItem source, FontEntry entry) {
        this(source, new FontEntry[]{entry});
    }

    public FontSpec(String firstName, String secondName, NamedItem source, FontEntry entry) {
        this(firstName, secondName, source, new FontEntry[]{entry});
    }

    public FontSpec(NamedItem source, FontEntry[] entries) {
        // The two "" literals are Strings, so this call binds to the String-based private
        // constructor rather than the FontNames one.
        this("", "", source, entries);
    }

    private FontSpec(String firstName, String secondName, NamedItem source, FontEntry[] entries) {
        new FontNames(firstName);
        this.firstName = firstName;
        new FontNames(secondName);
        this.secondName = secondName;
        this.source = source;
        this.entries = entries;
    }

    public FontSpec(FontNames firstName, FontNames secondName, NamedItem source, FontEntry entry) {
        this(firstName, secondName, source, new FontEntry[]{entry});
    }

    private FontSpec(FontNames firstName, FontNames secondName, NamedItem source, FontEntry[] entries) {
        // Both FontNames arguments must be non-null, since getPreferredName is called on each.
        this.firstName = firstName.getPreferredName();
        this.secondName = secondName.getPreferredName();
        this.source = source;
        this.entries = entries;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getSecondName() {
        return this.secondName;
    }

    public final NamedItem getSource() {
        return this.source;
    }

    /**
     * Returns the stored array itself, so callers share it and can change its contents.
     */
    public final FontEntry[] getEntries() {
        return this.entries;
    }
}
