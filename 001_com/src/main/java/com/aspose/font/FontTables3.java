/*
 * Holds the tables of one font as fields and is reached through FontContext2. GlyfTable reads cmap
 * and loca from it, LocaTable reads head.indexToLocFormat, and tableList keeps tables as a list.
 */
package com.aspose.font;

import java.util.ArrayList;

public final class FontTables3 {
    public HeadTable2 head;
    public CmapTable cmapTable;
    public HorizontalHeaderTable horizontalHeader;
    public NameTable nameTable;

    MaxpTable maxp;
    PostTable post;
    GlyphTable cmap;
    CvtTable cvt;
    Os2Table os2;
    HmtxTable hmtx;
    GenericTable genericTable;
    SubRangeSource subRangeSource;
    LocaTableBase loca;
    FontTableEntry tableEntry;
    TableRecord record;
    RawFontTable rawTable;

    public ArrayList tableList = new ArrayList<>();

    FontTables3() { }
}
