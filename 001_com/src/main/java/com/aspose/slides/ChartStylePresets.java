/*
 * Maps the names Custom and Style1 to Style20 onto long values 0 to 20, adding each entry in the
 * constructor that takes the enum and value classes.
 */
package com.aspose.slides;

final class ChartStylePresets extends com.aspose.slides.arrays.ColorEnumBase
{
  ChartStylePresets(Class enumType, Class valueType)
  {
    super(enumType, valueType);
    // Custom takes 0, so each numbered style's value equals its number, e.g. Style7 is 7.
    addEntry("Custom", 0L);
    addEntry("Style1", 1L);
    addEntry("Style2", 2L);
    addEntry("Style3", 3L);
    addEntry("Style4", 4L);
    addEntry("Style5", 5L);
    addEntry("Style6", 6L);
    addEntry("Style7", 7L);
    addEntry("Style8", 8L);
    addEntry("Style9", 9L);
    addEntry("Style10", 10L);
    addEntry("Style11", 11L);
    addEntry("Style12", 12L);
    addEntry("Style13", 13L);
    addEntry("Style14", 14L);
    addEntry("Style15", 15L);
    addEntry("Style16", 16L);
    addEntry("Style17", 17L);
    addEntry("Style18", 18L);
    addEntry("Style19", 19L);
    addEntry("Style20", 20L);
  }
}
