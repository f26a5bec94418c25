package com.belvovio.viewer.domain.documents.utils;

/**
 * Display names for document types; each name upper-cased equals its constant name, which
 * equalsByName relies on.
 */
public enum DocumentTypeName
{
    WORDS("Words"),

    CELLS("Cells"),

    SLIDES("Slides"),

    PDF("Pdf"),

    DIAGRAM("Diagram"),

    PROJECT("Project"),

    IMAGE("Image"),

    TAGGEDIMAGE("TaggedImage"),

    CAD("CAD"),

    EMAIL("Email"),

    DJVU("Djvu"),

    DICOM("Dicom"),

    SVG("Svg"),

    NOTE("Note"),

    ARCHIVE("Archive"),

    UNKNOWN("Unknown");

    private final String mTypeName;
    public String getTypeName() {
        return mTypeName;
    }

    DocumentTypeName(String typeName) {
        mTypeName = typeName;
    }

    public boolean equalsByName(String other)
    {
        // The text is compared with the constant name regardless of case; null, empty text or
        // text that matches no constant name yields false.
        return name().equalsIgnoreCase(other);
    }
}
