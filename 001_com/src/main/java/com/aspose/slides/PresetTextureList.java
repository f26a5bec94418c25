/*
 * Builds a name table that maps 24 preset texture names to long codes by passing the class and
 * provider to EnumNameTable and then adding each pair.
 */
package com.aspose.slides;

final class PresetTextureList extends com.aspose.slides.platform.system.EnumNameTable
{
    PresetTextureList(Class cls, Class nametableProvider)
    {
        super(cls, nametableProvider);
        // Codes run one by one from 1 to 24, and no name maps to 0.
        add("Papyrus", 1L);
        add("Canvas", 2L);
        add("Denim", 3L);
        add("WovenMat", 4L);
        add("WaterDroplets", 5L);
        add("PaperBag", 6L);
        add("FishFossil", 7L);
        add("Sand", 8L);
        add("GreenMarble", 9L);
        add("WhiteMarble", 10L);
        add("BrownMarble", 11L);
        add("Granite", 12L);
        add("Newsprint", 13L);
        add("RecycledPaper", 14L);
        add("Parchment", 15L);
        add("Stationery", 16L);
        add("BlueTissuePaper", 17L);
        add("PinkTissuePaper", 18L);
        add("PurpleMesh", 19L);
        add("Bouquet", 20L);
        add("Cork", 21L);
        add("Walnut", 22L);
        add("Oak", 23L);
        add("MediumWood", 24L);
    }
}
