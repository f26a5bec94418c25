/*
 * Builds a name-to-long table on ColorEnumBase, adding 45 names after the superclass constructor
 * takes the two Class arguments. JavaKeywordToken's static block is the shown caller, supplying
 * JavaKeywordToken and Integer.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.arrays.ColorEnumBase;

final class PrinterEscapeCode
	extends ColorEnumBase
{
	/**
	 * Package-private; every construction re-adds all 45 entries.
	 */
	PrinterEscapeCode(Class klass, Class arrayClass)
	{
		super(klass, arrayClass);
			// Entries are not sorted by value, which ranges from 1 (NEWFRAME) up to 4568
			// (SPCLPASSTHROUGH2); all are distinct.
			addConstant("ABORTDOC", 2L);
			addConstant("BEGIN_PATH", 4096L);
			addConstant("CHECK_JPEGFORMAT", 4103L);
			addConstant("CHECK_PNGFORMAT", 4104L);
			addConstant("CLIP_TO_PATH", 4097L);
			addConstant("CLOSE_CHANNEL", 4114L);
			addConstant("DOWNLOAD_FACE", 514L);
			addConstant("DOWNLOAD_HEADER", 4113L);
			addConstant("DRAW_PATTERNRECT", 25L);
			addConstant("ENCAPSULATED_POSTSCRIPT", 4116L);
			addConstant("ENDDOC", 11L);
			addConstant("END_PATH", 4098L);
			addConstant("EPS_PRINTING", 33L);
			addConstant("EXTTEXTOUT", 512L);
			addConstant("GET_PS_FEATURESETTING", 4105L);
			addConstant("GET_COLORTABLE", 5L);
			addConstant("GET_DEVICEUNITS", 42L);
			addConstant("GET_FACENAME", 513L);
			addConstant("GET_PAIRKERNTABLE", 258L);
			addConstant("GET_PHYSPAGESIZE", 12L);
			addConstant("GET_PRINTINGOFFSET", 13L);
			addConstant("GET_SCALINGFACTOR", 14L);
			addConstant("GET_EXTENDED_TEXTMETRICS", 256L);
			addConstant("METAFILE_DRIVER", 2049L);
			addConstant("NEWFRAME", 1L);
			addConstant("NEXTBAND", 3L);
			addConstant("PASSTHROUGH", 19L);
			addConstant("POSTSCRIPT_DATA", 37L);
			addConstant("POSTSCRIPT_IDENTIFY", 4101L);
			addConstant("POSTSCRIPT_IGNORE", 38L);
			addConstant("POSTSCRIPT_INJECTION", 4102L);
			addConstant("POSTSCRIPT_PASSTHROUGH", 4115L);
			addConstant("OPEN_CHANNEL", 4112L);
			addConstant("QUERY_DIBSUPPORT", 3073L);
			addConstant("QUERY_ESCSUPPORT", 8L);
			addConstant("SET_COLORTABLE", 4L);
			addConstant("SET_COPYCOUNT", 17L);
			addConstant("SET_LINECAP", 21L);
			addConstant("SET_LINEJOIN", 22L);
			addConstant("SET_MITERLIMIT", 23L);
			addConstant("SPCLPASSTHROUGH2", 4568L);
			addConstant("STARTDOC", 10L);
			addConstant("TS_QUERYVER", 4106L);
			addConstant("TS_RECORD", 4107L);
			// The last entry, 15, has no other name; keep this order in step with
			// JavaKeywordToken, whose constants follow these values position by position.
			addConstant("Undocumented0x000f", 15L);
	}
}
