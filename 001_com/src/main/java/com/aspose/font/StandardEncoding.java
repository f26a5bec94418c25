/*
 * Translates between characters, glyph names, glyph ids and one-byte character codes for a
 * CffFont, using 391 built-in name strings plus name strings stored in the font. A name id up to
 * 390 indexes the built-in table, and larger ids are decoded as ASCII from the font's hheaTable
 * data. getMap builds a name-to-code map from the font's 256 context codes, and toGlyphName uses
 * that map to keep only candidate names that resolve to a nonzero code. The three lazy tables are
 * each built once under their own lock and published through a volatile field or flag.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.encoding.CodePageEncoding;
import java.util.ArrayList;

class StandardEncoding implements MapProvider, GlyphMapping {
    /**
     * Its tableSet supplies the code array, the glyphIds array and the extra name strings read
     * below.
     */
    private CffFont font;
    /**
     * Name-to-code map built by getMap. It is null until the first call and is not replaced after
     * that.
     */
    private volatile Hashtable2 charCodeMap;
    /**
     * Name-to-id map covering ids 0 to 390 plus the font's extra name count, built by
     * getGlyphNameMap.
     */
    private volatile Hashtable2 glyphNameMap;
    private String[] standardNames;
    /**
     * This flag is set only after all 391 entries are written, so a reader that sees true also
     * sees the full array.
     */
    private volatile boolean standardNamesReady;
    /**
     * Separate locks let each of the three lazy tables be built without blocking the others.
     */
    private Object standardNamesLock;
    private Object glyphNameLock;
    private Object charCodeLock;

    /**
     * Only stores the font and creates the locks; each table is built later, on first use.
     */
    public StandardEncoding(CffFont cffFont) {
        this.standardNamesLock = new Object();
        this.glyphNameLock = new Object();
        this.charCodeLock = new Object();
        new ArrayList();
        this.font = cffFont;
    }

    /**
     * Turns a character into a glyph name by checking its candidate names against the font's code
     * map.
     */
    @Override
    public final ObjectKey toGlyphName(char key) {
        // GlyphCodes may give several names for one character. They are tried in the returned
        // order, and the first usable one wins.
        String[] glyphNames = GlyphCodes.getInstance().getGlyphNames(key);
        for (String glyph : glyphNames) {
            // A name counts only when getMap holds it with a code other than 0, so a name whose
            // kept code is 0 falls through. Example: a candidate "space" that maps to 32 is
            // returned.
            if (getMap().containsKey(glyph) && ((Integer) getMap().get_Item(glyph)).intValue() != 0) {
                return new GlyphName(glyph);
            }
        }
        // This is the result when no candidate matches, including when the candidate array is
        // empty.
        return GlyphName.notdef;
    }

    /**
     * Reads the glyph id straight from the font's glyphIds array, indexed by the character value,
     * with no name lookup.
     */
    @Override
    public final ObjectKey toGlyph(char key) {
        if (key < this.font.tableSet.options.glyphIds.length) {
            // The mask reads the stored id as unsigned 0 to 65535, so a stored -1 becomes 65535.
            return new IntKey(this.font.tableSet.options.glyphIds[key] & 65535);
        }
        // Characters past the end of the array map to glyph 0.
        return new IntKey(0);
    }

    /**
     * Builds and caches, once, a map from glyph name to character code over codes 0 to 255, using
     * double-checked locking on the volatile field.
     */
    @Override
    public final Hashtable2 getMap() {
        if (this.charCodeMap == null) {
            synchronized (this.charCodeLock) {
                if (this.charCodeMap == null) {
                    // The map is filled in a local and assigned only when complete, so other
                    // threads never see a half-filled map through the volatile field.
                    Hashtable2 map = new Hashtable2();
                    for (int i = 0; i < 256; i++) {
                        // Each code's entry is read as an unsigned name id and resolved through
                        // getGlyphName, so it may point at a built-in name or a font-supplied one.
                        String glyphName = getGlyphName(this.font.tableSet.context.codes[i] & 65535);
                        // When several codes share a name, the first and lowest code is kept.
                        // Codes 32 and 160 that both name "space" leave space mapped to 32.
                        if (!map.containsKey(glyphName)) {
                            map.addItem(glyphName, Integer.valueOf(i));
                        }
                    }
                    this.charCodeMap = map;
                }
            }
        }
        return this.charCodeMap;
    }

    /**
     * Maps the string of every name id back to that id, covering built-in ids 0 to 390 and the
     * font's own strings after them. It is built once with the same double-checked pattern as
     * getMap.
     */
    public final Hashtable2 getGlyphNameMap() {
        if (this.glyphNameMap == null) {
            synchronized (this.glyphNameLock) {
                if (this.glyphNameMap == null) {
                    Hashtable2 nameMap = new Hashtable2();
                    // The bound is inclusive. With a count of 5, ids 0 to 395 are visited, and the
                    // last five are font strings 0 to 4.
                    for (int i = 0; i <= 390 + this.font.tableSet.hheaTable.count; i++) {
                        String glyphName = getGlyphName(i);
                        // set_Item overwrites, so a name repeated at a higher id keeps the higher
                        // id, unlike getMap, which keeps the first.
                        nameMap.set_Item(glyphName, Integer.valueOf(i));
                    }
                    this.glyphNameMap = nameMap;
                }
            }
        }
        return this.glyphNameMap;
    }

    /**
     * Resolves a name id to its string. Callers here pass loop values or masked values, so the id
     * is never negative.
     */
    private String getGlyphName(int glyphId) {
        String str;
        if (glyphId > 390) {
            // Ids past the 391 standard strings are read from the font's own string data.
            int[] startOut = {0};
            int[] lengthOut = {0};
            // Id 391 becomes font string index 0, id 392 becomes index 1, and so on.
            this.font.tableSet.hheaTable.findRange((glyphId - 390) - 1, startOut, lengthOut);
            str = CodePageEncoding.getASCII().getString(this.font.tableSet.hheaTable.data, startOut[0], lengthOut[0]);
        } else {
            // Ids 0 to 390 index the built-in table, which is built on first use.
            str = getStandardNames()[glyphId];
        }
        return str;
    }

    /**
     * Only GlyphName keys are resolved, by name through GlyphCodes. Other key types, such as the
     * IntKey from toGlyph, give character 0.
     */
    @Override
    public final char toCharacter(ObjectKey glyph) {
        if (glyph instanceof GlyphName) {
            return (char) GlyphCodes.getInstance().getCharCode(((GlyphName) glyph).getName());
        }
        return (char) 0;
    }

    /**
     * The volatile ready flag is the fast check. The null test under the lock stops a second
     * waiting thread from filling the array again.
     */
    private String[] getStandardNames() {
        if (!this.standardNamesReady) {
            synchronized (this.standardNamesLock) {
                if (this.standardNames == null) {
                    // There are 391 entries, ids 0 to 390, which matches the cutoff in
                    // getGlyphName where ids above 390 go to the font.
                    this.standardNames = new String[391];
                    // Id 0 is .notdef, the name used for a missing glyph.
                    this.standardNames[0] = ".notdef";
                    // Ids 1 to 95 follow printable ASCII order, with id equal to the character
                    // code minus 31: space (32) is 1 and asciitilde (126) is 95.
                    this.standardNames[1] = "space";
                    this.standardNames[2] = "exclam";
                    this.standardNames[3] = "quotedbl";
                    this.standardNames[4] = "numbersign";
                    this.standardNames[5] = "dollar";
                    this.standardNames[6] = "percent";
                    this.standardNames[7] = "ampersand";
                    // Id 8 is quoteright and id 65 is quoteleft, filling the slots of the ASCII
                    // apostrophe (39) and grave accent (96).
                    this.standardNames[8] = "quoteright";
                    this.standardNames[9] = "parenleft";
                    this.standardNames[10] = "parenright";
                    this.standardNames[11] = "asterisk";
                    this.standardNames[12] = "plus";
                    this.standardNames[13] = "comma";
                    this.standardNames[14] = "hyphen";
                    this.standardNames[15] = "period";
                    this.standardNames[16] = "slash";
                    this.standardNames[17] = "zero";
                    // Digits zero to nine sit at ids 17 to 26, so digit d has id d + 17.
                    this.standardNames[18] = "one";
                    this.standardNames[19] = "two";
                    this.standardNames[20] = "three";
                    this.standardNames[21] = "four";
                    this.standardNames[22] = "five";
                    this.standardNames[23] = "six";
                    this.standardNames[24] = "seven";
                    this.standardNames[25] = "eight";
                    this.standardNames[26] = "nine";
                    this.standardNames[27] = "colon";
                    this.standardNames[28] = "semicolon";
                    this.standardNames[29] = "less";
                    this.standardNames[30] = "equal";
                    this.standardNames[31] = "greater";
                    this.standardNames[32] = "question";
                    this.standardNames[33] = "at";
                    // Capitals A to Z take ids 34 to 59. For example, M, code 77, is 77 - 31 = 46.
                    this.standardNames[34] = "A";
                    this.standardNames[35] = "B";
                    this.standardNames[36] = "C";
                    this.standardNames[37] = "D";
                    this.standardNames[38] = "E";
                    this.standardNames[39] = "F";
                    this.standardNames[40] = "G";
                    this.standardNames[41] = "H";
                    this.standardNames[42] = "I";
                    this.standardNames[43] = "J";
                    this.standardNames[44] = "K";
                    this.standardNames[45] = "L";
                    this.standardNames[46] = "M";
                    this.standardNames[47] = "N";
                    this.standardNames[48] = "O";
                    this.standardNames[49] = "P";
                    this.standardNames[50] = "Q";
                    this.standardNames[51] = "R";
                    this.standardNames[52] = "S";
                    this.standardNames[53] = "T";
                    this.standardNames[54] = "U";
                    this.standardNames[55] = "V";
                    this.standardNames[56] = "W";
                    this.standardNames[57] = "X";
                    this.standardNames[58] = "Y";
                    this.standardNames[59] = "Z";
                    this.standardNames[60] = "bracketleft";
                    this.standardNames[61] = "backslash";
                    this.standardNames[62] = "bracketright";
                    this.standardNames[63] = "asciicircum";
                    this.standardNames[64] = "underscore";
                    this.standardNames[65] = "quoteleft";
                    // Lowercase a to z take ids 66 to 91. For example, a, code 97, is 66.
                    this.standardNames[66] = "a";
                    this.standardNames[67] = "b";
                    this.standardNames[68] = "c";
                    this.standardNames[69] = "d";
                    this.standardNames[70] = "e";
                    this.standardNames[71] = "f";
                    this.standardNames[72] = "g";
                    this.standardNames[73] = "h";
                    this.standardNames[74] = "i";
                    this.standardNames[75] = "j";
                    this.standardNames[76] = "k";
                    this.standardNames[77] = "l";
                    this.standardNames[78] = "m";
                    this.standardNames[79] = "n";
                    this.standardNames[80] = "o";
                    this.standardNames[81] = "p";
                    this.standardNames[82] = "q";
                    this.standardNames[83] = "r";
                    this.standardNames[84] = "s";
                    this.standardNames[85] = "t";
                    this.standardNames[86] = "u";
                    this.standardNames[87] = "v";
                    this.standardNames[88] = "w";
                    this.standardNames[89] = "x";
                    this.standardNames[90] = "y";
                    this.standardNames[91] = "z";
                    this.standardNames[92] = "braceleft";
                    this.standardNames[93] = "bar";
                    this.standardNames[94] = "braceright";
                    this.standardNames[95] = "asciitilde";
                    // From id 96 the order no longer follows ASCII: symbols, punctuation and
                    // accent names come next, up to emdash at 137.
                    this.standardNames[96] = "exclamdown";
                    this.standardNames[97] = "cent";
                    this.standardNames[98] = "sterling";
                    this.standardNames[99] = "fraction";
                    this.standardNames[100] = "yen";
                    this.standardNames[101] = "florin";
                    this.standardNames[102] = "section";
                    this.standardNames[103] = "currency";
                    this.standardNames[104] = "quotesingle";
                    this.standardNames[105] = "quotedblleft";
                    this.standardNames[106] = "guillemotleft";
                    this.standardNames[107] = "guilsinglleft";
                    this.standardNames[108] = "guilsinglright";
                    this.standardNames[109] = "fi";
                    this.standardNames[110] = "fl";
                    this.standardNames[111] = "endash";
                    this.standardNames[112] = "dagger";
                    this.standardNames[113] = "daggerdbl";
                    this.standardNames[114] = "periodcentered";
                    this.standardNames[115] = "paragraph";
                    this.standardNames[116] = "bullet";
                    this.standardNames[117] = "quotesinglbase";
                    this.standardNames[118] = "quotedblbase";
                    this.standardNames[119] = "quotedblright";
                    this.standardNames[120] = "guillemotright";
                    this.standardNames[121] = "ellipsis";
                    this.standardNames[122] = "perthousand";
                    this.standardNames[123] = "questiondown";
                    this.standardNames[124] = "grave";
                    this.standardNames[125] = "acute";
                    this.standardNames[126] = "circumflex";
                    this.standardNames[127] = "tilde";
                    this.standardNames[128] = "macron";
                    this.standardNames[129] = "breve";
                    this.standardNames[130] = "dotaccent";
                    this.standardNames[131] = "dieresis";
                    this.standardNames[132] = "ring";
                    this.standardNames[133] = "cedilla";
                    this.standardNames[134] = "hungarumlaut";
                    this.standardNames[135] = "ogonek";
                    this.standardNames[136] = "caron";
                    this.standardNames[137] = "emdash";
                    this.standardNames[138] = "AE";
                    this.standardNames[139] = "ordfeminine";
                    this.standardNames[140] = "Lslash";
                    this.standardNames[141] = "Oslash";
                    this.standardNames[142] = "OE";
                    this.standardNames[143] = "ordmasculine";
                    this.standardNames[144] = "ae";
                    this.standardNames[145] = "dotlessi";
                    this.standardNames[146] = "lslash";
                    this.standardNames[147] = "oslash";
                    this.standardNames[148] = "oe";
                    this.standardNames[149] = "germandbls";
                    this.standardNames[150] = "onesuperior";
                    this.standardNames[151] = "logicalnot";
                    this.standardNames[152] = "mu";
                    this.standardNames[153] = "trademark";
                    this.standardNames[154] = "Eth";
                    this.standardNames[155] = "onehalf";
                    this.standardNames[156] = "plusminus";
                    this.standardNames[157] = "Thorn";
                    this.standardNames[158] = "onequarter";
                    this.standardNames[159] = "divide";
                    this.standardNames[160] = "brokenbar";
                    this.standardNames[161] = "degree";
                    this.standardNames[162] = "thorn";
                    this.standardNames[163] = "threequarters";
                    this.standardNames[164] = "twosuperior";
                    this.standardNames[165] = "registered";
                    this.standardNames[166] = "minus";
                    this.standardNames[167] = "eth";
                    this.standardNames[168] = "multiply";
                    this.standardNames[169] = "threesuperior";
                    this.standardNames[170] = "copyright";
                    // Ids 171 to 199 are accented capitals, from Aacute to Zcaron.
                    this.standardNames[171] = "Aacute";
                    this.standardNames[172] = "Acircumflex";
                    this.standardNames[173] = "Adieresis";
                    this.standardNames[174] = "Agrave";
                    this.standardNames[175] = "Aring";
                    this.standardNames[176] = "Atilde";
                    this.standardNames[177] = "Ccedilla";
                    this.standardNames[178] = "Eacute";
                    this.standardNames[179] = "Ecircumflex";
                    this.standardNames[180] = "Edieresis";
                    this.standardNames[181] = "Egrave";
                    this.standardNames[182] = "Iacute";
                    this.standardNames[183] = "Icircumflex";
                    this.standardNames[184] = "Idieresis";
                    this.standardNames[185] = "Igrave";
                    this.standardNames[186] = "Ntilde";
                    this.standardNames[187] = "Oacute";
                    this.standardNames[188] = "Ocircumflex";
                    this.standardNames[189] = "Odieresis";
                    this.standardNames[190] = "Ograve";
                    this.standardNames[191] = "Otilde";
                    this.standardNames[192] = "Scaron";
                    this.standardNames[193] = "Uacute";
                    this.standardNames[194] = "Ucircumflex";
                    this.standardNames[195] = "Udieresis";
                    this.standardNames[196] = "Ugrave";
                    this.standardNames[197] = "Yacute";
                    this.standardNames[198] = "Ydieresis";
                    this.standardNames[199] = "Zcaron";
                    // Ids 200 to 228 repeat that set in lowercase and in the same order, so an
                    // accented capital at id n has its lowercase form at n + 29. For example,
                    // Scaron 192 pairs with scaron 221.
                    this.standardNames[200] = "aacute";
                    this.standardNames[201] = "acircumflex";
                    this.standardNames[202] = "adieresis";
                    this.standardNames[203] = "agrave";
                    this.standardNames[204] = "aring";
                    this.standardNames[205] = "atilde";
                    this.standardNames[206] = "ccedilla";
                    this.standardNames[207] = "eacute";
                    this.standardNames[208] = "ecircumflex";
                    this.standardNames[209] = "edieresis";
                    this.standardNames[210] = "egrave";
                    this.standardNames[211] = "iacute";
                    this.standardNames[212] = "icircumflex";
                    this.standardNames[213] = "idieresis";
                    this.standardNames[214] = "igrave";
                    this.standardNames[215] = "ntilde";
                    this.standardNames[216] = "oacute";
                    this.standardNames[217] = "ocircumflex";
                    this.standardNames[218] = "odieresis";
                    this.standardNames[219] = "ograve";
                    this.standardNames[220] = "otilde";
                    this.standardNames[221] = "scaron";
                    this.standardNames[222] = "uacute";
                    this.standardNames[223] = "ucircumflex";
                    this.standardNames[224] = "udieresis";
                    this.standardNames[225] = "ugrave";
                    this.standardNames[226] = "yacute";
                    this.standardNames[227] = "ydieresis";
                    this.standardNames[228] = "zcaron";
                    // From id 229 the names cover small, oldstyle, superior and inferior variants.
                    this.standardNames[229] = "exclamsmall";
                    this.standardNames[230] = "Hungarumlautsmall";
                    this.standardNames[231] = "dollaroldstyle";
                    this.standardNames[232] = "dollarsuperior";
                    this.standardNames[233] = "ampersandsmall";
                    this.standardNames[234] = "Acutesmall";
                    this.standardNames[235] = "parenleftsuperior";
                    this.standardNames[236] = "parenrightsuperior";
                    this.standardNames[237] = "twodotenleader";
                    this.standardNames[238] = "onedotenleader";
                    // Oldstyle digits zero to nine sit at ids 239 to 248, so digit d is 239 + d.
                    this.standardNames[239] = "zerooldstyle";
                    this.standardNames[240] = "oneoldstyle";
                    this.standardNames[241] = "twooldstyle";
                    this.standardNames[242] = "threeoldstyle";
                    this.standardNames[243] = "fouroldstyle";
                    this.standardNames[244] = "fiveoldstyle";
                    this.standardNames[245] = "sixoldstyle";
                    this.standardNames[246] = "sevenoldstyle";
                    this.standardNames[247] = "eightoldstyle";
                    this.standardNames[248] = "nineoldstyle";
                    this.standardNames[249] = "commasuperior";
                    this.standardNames[250] = "threequartersemdash";
                    this.standardNames[251] = "periodsuperior";
                    this.standardNames[252] = "questionsmall";
                    this.standardNames[253] = "asuperior";
                    this.standardNames[254] = "bsuperior";
                    this.standardNames[255] = "centsuperior";
                    this.standardNames[256] = "dsuperior";
                    this.standardNames[257] = "esuperior";
                    this.standardNames[258] = "isuperior";
                    this.standardNames[259] = "lsuperior";
                    this.standardNames[260] = "msuperior";
                    this.standardNames[261] = "nsuperior";
                    this.standardNames[262] = "osuperior";
                    this.standardNames[263] = "rsuperior";
                    this.standardNames[264] = "ssuperior";
                    this.standardNames[265] = "tsuperior";
                    this.standardNames[266] = "ff";
                    this.standardNames[267] = "ffi";
                    this.standardNames[268] = "ffl";
                    this.standardNames[269] = "parenleftinferior";
                    this.standardNames[270] = "parenrightinferior";
                    this.standardNames[271] = "Circumflexsmall";
                    this.standardNames[272] = "hyphensuperior";
                    this.standardNames[273] = "Gravesmall";
                    // Small capitals Asmall to Zsmall take ids 274 to 299. A capital at id n (34
                    // to 59) has its small form at n + 240, so A at 34 gives Asmall at 274.
                    this.standardNames[274] = "Asmall";
                    this.standardNames[275] = "Bsmall";
                    this.standardNames[276] = "Csmall";
                    this.standardNames[277] = "Dsmall";
                    this.standardNames[278] = "Esmall";
                    this.standardNames[279] = "Fsmall";
                    this.standardNames[280] = "Gsmall";
                    this.standardNames[281] = "Hsmall";
                    this.standardNames[282] = "Ismall";
                    this.standardNames[283] = "Jsmall";
                    this.standardNames[284] = "Ksmall";
                    this.standardNames[285] = "Lsmall";
                    this.standardNames[286] = "Msmall";
                    this.standardNames[287] = "Nsmall";
                    this.standardNames[288] = "Osmall";
                    this.standardNames[289] = "Psmall";
                    this.standardNames[290] = "Qsmall";
                    this.standardNames[291] = "Rsmall";
                    this.standardNames[292] = "Ssmall";
                    this.standardNames[293] = "Tsmall";
                    this.standardNames[294] = "Usmall";
                    this.standardNames[295] = "Vsmall";
                    this.standardNames[296] = "Wsmall";
                    this.standardNames[297] = "Xsmall";
                    this.standardNames[298] = "Ysmall";
                    this.standardNames[299] = "Zsmall";
                    this.standardNames[300] = "colonmonetary";
                    this.standardNames[301] = "onefitted";
                    this.standardNames[302] = "rupiah";
                    this.standardNames[303] = "Tildesmall";
                    this.standardNames[304] = "exclamdownsmall";
                    this.standardNames[305] = "centoldstyle";
                    this.standardNames[306] = "Lslashsmall";
                    this.standardNames[307] = "Scaronsmall";
                    this.standardNames[308] = "Zcaronsmall";
                    this.standardNames[309] = "Dieresissmall";
                    this.standardNames[310] = "Brevesmall";
                    this.standardNames[311] = "Caronsmall";
                    this.standardNames[312] = "Dotaccentsmall";
                    this.standardNames[313] = "Macronsmall";
                    this.standardNames[314] = "figuredash";
                    this.standardNames[315] = "hypheninferior";
                    this.standardNames[316] = "Ogoneksmall";
                    this.standardNames[317] = "Ringsmall";
                    this.standardNames[318] = "Cedillasmall";
                    this.standardNames[319] = "questiondownsmall";
                    this.standardNames[320] = "oneeighth";
                    this.standardNames[321] = "threeeighths";
                    this.standardNames[322] = "fiveeighths";
                    this.standardNames[323] = "seveneighths";
                    this.standardNames[324] = "onethird";
                    this.standardNames[325] = "twothirds";
                    // Superior digits are split up. onesuperior, twosuperior and threesuperior
                    // appear earlier at 150, 164 and 169, while zero and four to nine follow here
                    // at 326 to 332.
                    this.standardNames[326] = "zerosuperior";
                    this.standardNames[327] = "foursuperior";
                    this.standardNames[328] = "fivesuperior";
                    this.standardNames[329] = "sixsuperior";
                    this.standardNames[330] = "sevensuperior";
                    this.standardNames[331] = "eightsuperior";
                    this.standardNames[332] = "ninesuperior";
                    // Inferior digits zero to nine sit at ids 333 to 342, so digit d is 333 + d.
                    this.standardNames[333] = "zeroinferior";
                    this.standardNames[334] = "oneinferior";
                    this.standardNames[335] = "twoinferior";
                    this.standardNames[336] = "threeinferior";
                    this.standardNames[337] = "fourinferior";
                    this.standardNames[338] = "fiveinferior";
                    this.standardNames[339] = "sixinferior";
                    this.standardNames[340] = "seveninferior";
                    this.standardNames[341] = "eightinferior";
                    this.standardNames[342] = "nineinferior";
                    this.standardNames[343] = "centinferior";
                    this.standardNames[344] = "dollarinferior";
                    this.standardNames[345] = "periodinferior";
                    this.standardNames[346] = "commainferior";
                    // Ids 347 to 378 are small forms of accented and other capitals, ending with
                    // Ydieresissmall.
                    this.standardNames[347] = "Agravesmall";
                    this.standardNames[348] = "Aacutesmall";
                    this.standardNames[349] = "Acircumflexsmall";
                    this.standardNames[350] = "Atildesmall";
                    this.standardNames[351] = "Adieresissmall";
                    this.standardNames[352] = "Aringsmall";
                    this.standardNames[353] = "AEsmall";
                    this.standardNames[354] = "Ccedillasmall";
                    this.standardNames[355] = "Egravesmall";
                    this.standardNames[356] = "Eacutesmall";
                    this.standardNames[357] = "Ecircumflexsmall";
                    this.standardNames[358] = "Edieresissmall";
                    this.standardNames[359] = "Igravesmall";
                    this.standardNames[360] = "Iacutesmall";
                    this.standardNames[361] = "Icircumflexsmall";
                    this.standardNames[362] = "Idieresissmall";
                    this.standardNames[363] = "Ethsmall";
                    this.standardNames[364] = "Ntildesmall";
                    this.standardNames[365] = "Ogravesmall";
                    this.standardNames[366] = "Oacutesmall";
                    this.standardNames[367] = "Ocircumflexsmall";
                    this.standardNames[368] = "Otildesmall";
                    this.standardNames[369] = "Odieresissmall";
                    this.standardNames[370] = "OEsmall";
                    this.standardNames[371] = "Oslashsmall";
                    this.standardNames[372] = "Ugravesmall";
                    this.standardNames[373] = "Uacutesmall";
                    this.standardNames[374] = "Ucircumflexsmall";
                    this.standardNames[375] = "Udieresissmall";
                    this.standardNames[376] = "Yacutesmall";
                    this.standardNames[377] = "Thornsmall";
                    this.standardNames[378] = "Ydieresissmall";
                    // Ids 379 to 382 are numeric-looking names and ids 383 to 390 are weight
                    // words, which completes the 391 entries.
                    this.standardNames[379] = "001.000";
                    this.standardNames[380] = "001.001";
                    this.standardNames[381] = "001.002";
                    this.standardNames[382] = "001.003";
                    this.standardNames[383] = "Black";
                    this.standardNames[384] = "Bold";
                    this.standardNames[385] = "Book";
                    this.standardNames[386] = "Light";
                    this.standardNames[387] = "Medium";
                    this.standardNames[388] = "Regular";
                    this.standardNames[389] = "Roman";
                    this.standardNames[390] = "Semibold";
                    // This is set last, so a thread that sees true on the fast path also sees
                    // every entry written above, through the volatile write.
                    this.standardNamesReady = true;
                }
            }
        }
        // Returned outside the lock. After the first build, every caller gets the same array.
        return this.standardNames;
    }
}
