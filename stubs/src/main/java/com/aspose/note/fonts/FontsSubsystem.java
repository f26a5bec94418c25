/*
 * Stand-in for com.aspose.note.fonts.FontsSubsystem (outside note engine, not in the first commit):
 * the fonts a OneNote save uses.
 */
package com.aspose.note.fonts;

public class FontsSubsystem {
}
