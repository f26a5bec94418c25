/*
 * Builds, once when the class loads, the fixed lookup tables for CSS property names. m_properties
 * holds 137 entries in ascending code order, with a null-named sentinel at each end, and two int
 * arrays serve as maps into it. m_charTypes is a separate array of byte values. The constructor
 * must call initIdToIndex before initIndexToId, because the first creates m_properties and the
 * second reads it. All tables are shared through INSTANCE, and the getters hand out the arrays
 * themselves.
 */
package com.aspose.email;

// Static CSS property tables: entries are grouped by name hash, and m_idToIndex maps a hash to its first entry
final class CssPropertyTable
{
	
	/**
	 * @return the m_charTypes
	 */
	CssCharType[] getCharTypes()
	{
		// Returns the live array, not a copy; any write by a caller changes it for every user of
		// INSTANCE.
		return m_charTypes;
	}

	/**
	 * @return the m_idToIndex
	 */
	int[] getIdToIndex()
	{
		// The value at position c is the position in m_properties where code c's entries begin, or
		// 0 when no entry has that code; code 223, for example, gives 105.
		return m_idToIndex;
	}

	/**
	 * @return the m_properties
	 */
	CssPropertyEntry[] getProperties()
	{
		// Entries that share a code sit next to each other, so every name for one code follows on
		// from the position m_idToIndex gives.
		return m_properties;
	}

	/**
	 * Length 136, one slot for each index from 0 to 135.
	 */
	private int[] m_indexToId;
	/**
	 * Length 299, indexed by code; slots that are never set stay 0 and so point at the null-named
	 * sentinel at position 0.
	 */
	private int[] m_idToIndex;
	/**
	 * Positions 0 and 136 are sentinels with a null name and index 0; every other entry's index
	 * equals its position.
	 */
	private CssPropertyEntry[] m_properties;
	/**
	 * Built last in the constructor; neither init method reads it.
	 */
	private CssCharType[] m_charTypes;
	
	/**
	 * Created eagerly during class initialization, so every table is complete before any caller
	 * can reach it.
	 */
	static CssPropertyTable INSTANCE = new CssPropertyTable();
	
	/**
	 * Private, so INSTANCE is the only table object; the steps below build every array field.
	 */
	private CssPropertyTable()
	{
		// Must run first: besides m_idToIndex it creates m_properties, and initIndexToId would
		// throw NullPointerException on m_properties.length if it ran before.
		initIdToIndex();
		initIndexToId();
		
		// The values are fixed: the first and last elements hold 1, the third holds 3 and all the
		// others hold 2. Each element is a distinct CssCharType object.
		m_charTypes = new CssCharType[] {
				new CssCharType((byte)1), new CssCharType((byte)2), new CssCharType((byte)3), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2), new CssCharType((byte)2),
				new CssCharType((byte)2), new CssCharType((byte)1) };
	}
	
	/**
	 * Fills m_idToIndex and also creates m_properties. The two must agree, since each stored value
	 * is the position where that code's run of entries starts.
	 */
	private void initIdToIndex()
	{
		// 299 slots cover codes 0 to 298, so every code used below, up to the sentinel's 296,
		// indexes in range.
		m_idToIndex = new int[299];
		// Code 0 has two entries, speak-header at 1 and display at 2, so the next code starts at
		// 3. Storing 1 rather than 0 also keeps code 0 apart from the default 0 of absent codes.
		m_idToIndex[0] = 1;
		// Code 1 has only outline-style at 3; code 3 then starts at 4 with text-transform and
		// border-right-width.
		m_idToIndex[1] = 3;
		// Code 2 is never assigned, so it keeps 0, as does every code without a property.
		m_idToIndex[3] = 4;
		m_idToIndex[8] = 6;
		m_idToIndex[16] = 7;
		m_idToIndex[18] = 8;
		m_idToIndex[19] = 9;
		m_idToIndex[22] = 10;
		m_idToIndex[23] = 11;
		m_idToIndex[29] = 13;
		m_idToIndex[30] = 14;
		m_idToIndex[31] = 15;
		m_idToIndex[32] = 16;
		m_idToIndex[33] = 17;
		m_idToIndex[34] = 18;
		m_idToIndex[35] = 19;
		m_idToIndex[36] = 20;
		m_idToIndex[49] = 22;
		m_idToIndex[51] = 23;
		m_idToIndex[52] = 24;
		m_idToIndex[57] = 25;
		m_idToIndex[58] = 26;
		m_idToIndex[65] = 27;
		m_idToIndex[67] = 28;
		m_idToIndex[68] = 29;
		m_idToIndex[72] = 30;
		m_idToIndex[75] = 31;
		m_idToIndex[78] = 32;
		m_idToIndex[80] = 33;
		// Example of a shared code: code 80 starts at 33 and holds list-style-type and
		// font-family, so code 81 begins at 35.
		m_idToIndex[81] = 35;
		m_idToIndex[82] = 36;
		m_idToIndex[83] = 37;
		m_idToIndex[84] = 38;
		m_idToIndex[85] = 39;
		m_idToIndex[86] = 40;
		m_idToIndex[96] = 41;
		m_idToIndex[98] = 42;
		m_idToIndex[99] = 43;
		m_idToIndex[101] = 44;
		m_idToIndex[102] = 45;
		m_idToIndex[104] = 46;
		m_idToIndex[105] = 47;
		m_idToIndex[107] = 48;
		m_idToIndex[112] = 49;
		m_idToIndex[121] = 50;
		// Code 121 holds pitch at 50 and font-style at 51, so code 123 starts at 52.
		m_idToIndex[123] = 52;
		m_idToIndex[124] = 53;
		m_idToIndex[128] = 54;
		m_idToIndex[131] = 55;
		m_idToIndex[133] = 57;
		m_idToIndex[136] = 58;
		m_idToIndex[138] = 59;
		m_idToIndex[141] = 60;
		m_idToIndex[142] = 61;
		// Code 143 holds pitch-range and cue-after at positions 63 and 64, so code 148 starts at
		// 65.
		m_idToIndex[143] = 63;
		m_idToIndex[148] = 65;
		m_idToIndex[151] = 66;
		m_idToIndex[154] = 67;
		m_idToIndex[156] = 68;
		m_idToIndex[157] = 69;
		m_idToIndex[161] = 70;
		m_idToIndex[162] = 71;
		m_idToIndex[166] = 73;
		m_idToIndex[169] = 74;
		m_idToIndex[170] = 75;
		m_idToIndex[171] = 76;
		m_idToIndex[173] = 77;
		m_idToIndex[175] = 78;
		m_idToIndex[176] = 79;
		m_idToIndex[177] = 80;
		m_idToIndex[178] = 82;
		m_idToIndex[182] = 83;
		m_idToIndex[185] = 84;
		m_idToIndex[186] = 85;
		m_idToIndex[187] = 86;
		m_idToIndex[190] = 87;
		m_idToIndex[195] = 88;
		m_idToIndex[200] = 89;
		m_idToIndex[201] = 90;
		m_idToIndex[202] = 92;
		m_idToIndex[203] = 93;
		m_idToIndex[204] = 94;
		m_idToIndex[205] = 95;
		m_idToIndex[207] = 96;
		m_idToIndex[208] = 97;
		m_idToIndex[213] = 99;
		m_idToIndex[216] = 100;
		m_idToIndex[217] = 101;
		m_idToIndex[219] = 103;
		m_idToIndex[220] = 104;
		m_idToIndex[223] = 105;
		// Code 223 owns four entries, positions 105 to 108, hence the jump from 105 to 109 for
		// code 226.
		m_idToIndex[226] = 109;
		m_idToIndex[230] = 110;
		m_idToIndex[235] = 111;
		m_idToIndex[236] = 112;
		m_idToIndex[237] = 114;
		m_idToIndex[238] = 115;
		m_idToIndex[245] = 116;
		m_idToIndex[247] = 117;
		m_idToIndex[249] = 118;
		m_idToIndex[251] = 119;
		m_idToIndex[253] = 120;
		m_idToIndex[255] = 121;
		m_idToIndex[260] = 122;
		m_idToIndex[262] = 123;
		m_idToIndex[265] = 124;
		m_idToIndex[271] = 125;
		m_idToIndex[272] = 126;
		m_idToIndex[275] = 127;
		m_idToIndex[277] = 128;
		m_idToIndex[280] = 129;
		m_idToIndex[284] = 130;
		// Code 284 covers max-width and layout-grid-char at 130 and 131, so code 288 begins at
		// 132.
		m_idToIndex[288] = 132;
		m_idToIndex[289] = 133;
		m_idToIndex[291] = 134;
		// This is the last real code; its single entry at 135 is followed only by the sentinel
		// with code 296, which no slot points at.
		m_idToIndex[295] = 135;
		
		// Must stay sorted by code and grouped in step with the m_idToIndex assignments above.
		// Each real entry's third argument is its own position here and must stay below 136, the
		// length of m_indexToId.
		m_properties = new CssPropertyEntry[] {
				new CssPropertyEntry((short)0, null, 0),
				new CssPropertyEntry((short)0, "speak-header", 1),
				new CssPropertyEntry((short)0, "display", 2),
				new CssPropertyEntry((short)1, "outline-style", 3),
				new CssPropertyEntry((short)3, "text-transform", 4),
				new CssPropertyEntry((short)3, "border-right-width", 5),
				new CssPropertyEntry((short)8, "scrollbar-darkshadow-color", 6),
				new CssPropertyEntry((short)16, "background-color", 7),
				new CssPropertyEntry((short)18, "border-top-style", 8),
				new CssPropertyEntry((short)19, "letter-spacing", 9),
				new CssPropertyEntry((short)22, "margin", 10),
				new CssPropertyEntry((short)23, "layout-grid-line", 11),
				new CssPropertyEntry((short)23, "scrollbar-3dlight-color", 12),
				new CssPropertyEntry((short)29, "cue-before", 13),
				new CssPropertyEntry((short)30, "text-indent", 14),
				new CssPropertyEntry((short)31, "border-width", 15),
				new CssPropertyEntry((short)32, "pause-before", 16),
				new CssPropertyEntry((short)33, "writing-mode", 17),
				new CssPropertyEntry((short)34, "speech-rate", 18),
				new CssPropertyEntry((short)35, "speak-punctuation", 19),
				new CssPropertyEntry((short)36, "top", 20),
				new CssPropertyEntry((short)36, "caption-side", 21),
				new CssPropertyEntry((short)49, "border-style", 22),
				new CssPropertyEntry((short)51, "width", 23),
				new CssPropertyEntry((short)52, "position", 24),
				new CssPropertyEntry((short)57, "pause-after", 25),
				new CssPropertyEntry((short)58, "cue", 26),
				new CssPropertyEntry((short)65, "richness", 27),
				new CssPropertyEntry((short)67, "voice-family", 28),
				new CssPropertyEntry((short)68, "accelerator", 29),
				new CssPropertyEntry((short)72, "font", 30),
				new CssPropertyEntry((short)75, "border-bottom", 31),
				new CssPropertyEntry((short)78, "scrollbar-arrow-color", 32),
				new CssPropertyEntry((short)80, "list-style-type", 33),
				new CssPropertyEntry((short)80, "font-family", 34),
				new CssPropertyEntry((short)81, "volume", 35),
				new CssPropertyEntry((short)82, "zoom", 36),
				new CssPropertyEntry((short)83, "text-align", 37),
				new CssPropertyEntry((short)84, "border-collapse", 38),
				new CssPropertyEntry((short)85, "border-right", 39),
				new CssPropertyEntry((short)86, "widows", 40),
				new CssPropertyEntry((short)96, "border-left-color", 41),
				new CssPropertyEntry((short)98, "table-layout", 42),
				new CssPropertyEntry((short)99, "border-bottom-width", 43),
				new CssPropertyEntry((short)101, "padding-right", 44),
				new CssPropertyEntry((short)102, "font-size", 45),
				new CssPropertyEntry((short)104, "border", 46),
				new CssPropertyEntry((short)105, "float", 47),
				new CssPropertyEntry((short)107, "white-space", 48),
				new CssPropertyEntry((short)112, "orphans", 49),
				new CssPropertyEntry((short)121, "pitch", 50),
				new CssPropertyEntry((short)121, "font-style", 51),
				new CssPropertyEntry((short)123, "vertical-align", 52),
				new CssPropertyEntry((short)124, "speak", 53),
				new CssPropertyEntry((short)128, "background", 54),
				new CssPropertyEntry((short)131, "counter-increment", 55),
				new CssPropertyEntry((short)131, "clip", 56),
				new CssPropertyEntry((short)133, "page-break-before", 57),
				new CssPropertyEntry((short)136, "border-bottom-color", 58),
				new CssPropertyEntry((short)138, "padding-bottom", 59),
				new CssPropertyEntry((short)141, "margin-top", 60),
				new CssPropertyEntry((short)142, "color", 61),
				new CssPropertyEntry((short)142, "clear", 62),
				new CssPropertyEntry((short)143, "pitch-range", 63),
				new CssPropertyEntry((short)143, "cue-after", 64),
				new CssPropertyEntry((short)148, "elevation", 65),
				new CssPropertyEntry((short)151, "left", 66),
				new CssPropertyEntry((short)154, "margin-right", 67),
				new CssPropertyEntry((short)156, "font-weight", 68),
				new CssPropertyEntry((short)157, "border-left-width", 69),
				new CssPropertyEntry((short)161, "overflow-y", 70),
				new CssPropertyEntry((short)162, "margin-left", 71),
				new CssPropertyEntry((short)162, "overflow-x", 72),
				new CssPropertyEntry((short)166, "border-right-style", 73),
				new CssPropertyEntry((short)169, "min-height", 74),
				new CssPropertyEntry((short)170, "outline-color", 75),
				new CssPropertyEntry((short)171, "word-spacing", 76),
				new CssPropertyEntry((short)173, "layout-flow", 77),
				new CssPropertyEntry((short)175, "pause", 78),
				new CssPropertyEntry((short)176, "border-spacing", 79),
				new CssPropertyEntry((short)177, "play-during", 80),
				new CssPropertyEntry((short)177, "padding", 81),
				new CssPropertyEntry((short)178, "border-color", 82),
				new CssPropertyEntry((short)182, "word-break", 83),
				new CssPropertyEntry((short)185, "border-top-color", 84),
				new CssPropertyEntry((short)186, "layout-grid-type", 85),
				new CssPropertyEntry((short)187, "max-height", 86),
				new CssPropertyEntry((short)190, "unicode-bidi", 87),
				new CssPropertyEntry((short)195, "border-top", 88),
				new CssPropertyEntry((short)200, "list-style", 89),
				new CssPropertyEntry((short)201, "layout-grid", 90),
				new CssPropertyEntry((short)201, "outline", 91),
				new CssPropertyEntry((short)202, "stress", 92),
				new CssPropertyEntry((short)203, "border-left", 93),
				new CssPropertyEntry((short)204, "text-decoration", 94),
				new CssPropertyEntry((short)205, "text-kashida-space", 95),
				new CssPropertyEntry((short)207, "visibility", 96),
				new CssPropertyEntry((short)208, "speak-numeral", 97),
				new CssPropertyEntry((short)208, "content", 98),
				new CssPropertyEntry((short)213, "outline-width", 99),
				new CssPropertyEntry((short)216, "azimuth", 100),
				new CssPropertyEntry((short)217, "line-height", 101),
				new CssPropertyEntry((short)217, "text-autospace", 102),
				new CssPropertyEntry((short)219, "scrollbar-shadow-color", 103),
				new CssPropertyEntry((short)220, "scrollbar-highlight-color", 104),
				new CssPropertyEntry((short)223, "text-underline-position", 105),
				new CssPropertyEntry((short)223, "counter-reset", 106),
				new CssPropertyEntry((short)223, "border-bottom-style", 107),
				new CssPropertyEntry((short)223, "padding-top", 108),
				new CssPropertyEntry((short)226, "z-index", 109),
				new CssPropertyEntry((short)230, "padding-left", 110),
				new CssPropertyEntry((short)235, "overflow", 111),
				new CssPropertyEntry((short)236, "bottom", 112),
				new CssPropertyEntry((short)236, "border-left-style", 113),
				new CssPropertyEntry((short)237, "min-width", 114),
				new CssPropertyEntry((short)238, "border-top-width", 115),
				new CssPropertyEntry((short)245, "margin-bottom", 116),
				new CssPropertyEntry((short)247, "scrollbar-base-color", 117),
				new CssPropertyEntry((short)249, "direction", 118),
				new CssPropertyEntry((short)251, "text-justify", 119),
				new CssPropertyEntry((short)253, "font-variant", 120),
				new CssPropertyEntry((short)255, "text-overflow", 121),
				new CssPropertyEntry((short)260, "list-style-position", 122),
				new CssPropertyEntry((short)262, "scrollbar-face-color", 123),
				new CssPropertyEntry((short)265, "border-right-color", 124),
				new CssPropertyEntry((short)271, "height", 125),
				new CssPropertyEntry((short)272, "quotes", 126),
				new CssPropertyEntry((short)275, "layout-grid-mode", 127),
				new CssPropertyEntry((short)277, "empty-cells", 128),
				new CssPropertyEntry((short)280, "word-wrap", 129),
				new CssPropertyEntry((short)284, "max-width", 130),
				new CssPropertyEntry((short)284, "layout-grid-char", 131),
				new CssPropertyEntry((short)288, "page-break-after", 132),
				new CssPropertyEntry((short)289, "page-break-inside", 133),
				new CssPropertyEntry((short)291, "right", 134),
				new CssPropertyEntry((short)295, "line-break", 135),
				new CssPropertyEntry((short)296, null, 0) };
	}
	
	/**
	 * Builds the reverse map from an entry's index to its position in m_properties.
	 */
	private void initIndexToId()
	{
		// The 136 slots cover the highest index in use, 135, plus slot 0; an index of 136 or more
		// would throw ArrayIndexOutOfBoundsException.
		m_indexToId = new int[136];

		// Scans all 137 entries by position i, so the map sends each stored index to the position
		// that holds it.
		for (int i = 0; i < m_properties.length; i++)
		{
			// Skipping index 0 stops the sentinel at position 136 from writing 136 into slot 0.
			// The mask keeps the low 16 bits, which leaves indexes 1 to 135 unchanged, so
			// font-size, with index 45 at position 45, sets m_indexToId[45] to 45.
			if (m_properties[i].index != 0)
				m_indexToId[m_properties[i].index & 65535] = i;
		}

		// Slot 0 therefore maps to the sentinel at position 0.
		m_indexToId[0] = 0;
	}
}
