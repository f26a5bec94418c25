/*
 * Stand-in for com.aspose.note.fonts.FontsSubsystem (outside note engine):
 * the fonts a OneNote save uses.
 */
package com.aspose.note.fonts;

public class FontsSubsystem {
}
