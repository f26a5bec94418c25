package com.aspose.font;

/**
 * A Font2 that also exposes the font it derives from and an EventList program.
 */
public interface DerivedFont extends Font2 {

    EventList getProgram();

    Font2 getBaseFont();
}
