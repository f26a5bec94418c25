/*
 * Fills a StandardFonts table with name entries, each a string key paired with a small int array,
 * by calling putGlyphIds once per name. The class implements GlyphPopulator, so a caller that
 * holds only that interface can start the load through populate. The constructor only keeps the
 * table reference and populate does all the writing, so the table has to be supplied before
 * populate runs, and every entry lands in that one instance. The calls follow ascending character
 * order of the names, from the alef maksura forms to the hyphen variants; most arrays hold one
 * value and a few hold two.
 */
package com.aspose.font2;

/**
 * Package-private, so only classes in the same package can construct it directly; other code
 * reaches it through the GlyphPopulator type. Apart from the target table it holds no data of its
 * own, so all of the mapping content lives in the literal calls inside populate.
 */
class GlyphListLoader2 implements GlyphPopulator {

    /**
     * The table every entry is written into. It is final and set once in the constructor, so one
     * loader targets the same table for its whole life. Nothing checks it for null: a null passed
     * to the constructor is accepted, and the failure only shows when populate makes its first
     * putGlyphIds call, as a NullPointerException thrown before any entry is handed over.
     */
    final StandardFonts standardFonts;

    /**
     * Stores the given reference as is, without copying it. Several loaders built over the same
     * StandardFonts therefore write into one shared table, and whatever populate adds is seen by
     * every other holder of that object. No work happens here, so the table stays untouched until
     * populate is called.
     */
    GlyphListLoader2(StandardFonts standardFonts) {
        this.standardFonts = standardFonts;
    }

    /**
     * Runs straight through a long series of putGlyphIds calls, with no loop, branch or return
     * value. Each call builds a new int array literal, so no two entries share an array object
     * even when their contents are equal, as with "ayin" and "ayinhebrew". A second run repeats
     * every call with identical arguments; whether that changes the table or throws is up to
     * putGlyphIds. If putGlyphIds throws, the run stops there and none of the names after that
     * call are passed in.
     */
    @Override
    public void populate() {
        // The alef maksura positional forms are not consecutive: final is 0xfef0, initial 0xfef3
        // and medial 0xfef4, a gap of three between the first two. The beh, dad, feh, ghain and
        // hah forms further down step by one from final to initial to medial, so these three
        // values cannot be derived from that pattern.
        standardFonts.putGlyphIds("alefmaksurafinalarabic", new int[]{0xfef0});
        standardFonts.putGlyphIds("alefmaksurainitialarabic", new int[]{0xfef3});
        standardFonts.putGlyphIds("alefmaksuramedialarabic", new int[]{0xfef4});
        // Every value in this method is written as a four-digit hex literal, so all of them fit in
        // 16 bits; the largest, 0xffe0 for "centmonospace", stays below 0xffff. Alef with patah
        // and alef with qamats take the adjacent values 0xfb2e and 0xfb2f.
        standardFonts.putGlyphIds("alefpatahhebrew", new int[]{0xfb2e});
        standardFonts.putGlyphIds("alefqamatshebrew", new int[]{0xfb2f});
        // The hex literals are only notation for plain positive ints: 0x2135 here is 8501 in
        // decimal, and "allequal" on the next line, 0x224c, is 8780.
        standardFonts.putGlyphIds("aleph", new int[]{0x2135});
        standardFonts.putGlyphIds("allequal", new int[]{0x224c});
        // The Greek letter names step by one in alphabet order: alpha 0x03b1, beta 0x03b2, gamma
        // 0x03b3, delta 0x03b4 and epsilon 0x03b5, with eta two further on at 0x03b7. Their tonos
        // forms, such as alphatonos 0x03ac and epsilontonos 0x03ad, sit below that run.
        standardFonts.putGlyphIds("alpha", new int[]{0x03b1});
        standardFonts.putGlyphIds("alphatonos", new int[]{0x03ac});
        // The lowercase Latin letters with marks in the 0x0100 range all take odd values here:
        // amacron 0x0101, aogonek 0x0105, cacute 0x0107, ccaron 0x010d, dcaron 0x010f, emacron
        // 0x0113, ecaron 0x011b, gbreve 0x011f, gcommaaccent 0x0123 and hbar 0x0127.
        standardFonts.putGlyphIds("amacron", new int[]{0x0101});
        // "amonospace" 0xff41 opens a run of monospace letters that continues with bmonospace
        // 0xff42 up to hmonospace 0xff48, one step per letter.
        standardFonts.putGlyphIds("amonospace", new int[]{0xff41});
        standardFonts.putGlyphIds("ampersand", new int[]{0x0026});
        // Each monospace form sits a fixed 0xfee0 (65248) above its plain counterpart: ampersand
        // 0x0026 + 0xfee0 = 0xff06. The same sum holds for asterisk 0x002a to 0xff0a, at 0x0040 to
        // 0xff20, b 0x0062 to 0xff42 and hyphen 0x002d to 0xff0d, so a new monospace entry for a
        // symbol in that range can be checked against it.
        standardFonts.putGlyphIds("ampersandmonospace", new int[]{0xff06});
        // 0xf726 is ampersand 0x0026 plus 0xf700, the same offset seen in dollaroldstyle 0xf724,
        // exclamsmall 0xf721, exclamdownsmall 0xf7a1 (from 0x00a1) and centoldstyle 0xf7a2 (from
        // 0x00a2). Read as Unicode code points, values from 0xe000 to 0xf8ff fall in the private
        // use range, which assigns no standard character to them.
        standardFonts.putGlyphIds("ampersandsmall", new int[]{0xf726});
        // Value order and call order differ among the square entries: cdsquare 0x33c5,
        // coverkgsquare 0x33c6 and cosquare 0x33c7 are called as cdsquare, cosquare, coverkgsquare
        // because "cos" sorts before "cov".
        standardFonts.putGlyphIds("amsquare", new int[]{0x33c2});
        // The bopomofo values interleave across names: an 0x3122, en 0x3123, ang 0x3124, eng
        // 0x3125, so neighbouring values can belong to entries far apart in the call list.
        standardFonts.putGlyphIds("anbopomofo", new int[]{0x3122});
        standardFonts.putGlyphIds("angbopomofo", new int[]{0x3124});
        // The Thai entries are spread through the list by name; their values range from
        // chochanthai 0x0e08 up to this one at 0x0e5a, and the Thai digits follow 0x0e50 + n, as
        // in eightthai 0x0e58 and fourthai 0x0e54.
        standardFonts.putGlyphIds("angkhankhuthai", new int[]{0x0e5a});
        // Each bracket pair takes consecutive values, left first: 0x3008 and 0x3009 here, with
        // their vertical forms at 0xfe3f and 0xfe40. The same left-then-right step of one holds
        // for dblanglebracket 0x300a/0x300b, cornerbracket 0x300c/0x300d and
        // blacklenticularbracket 0x3010/0x3011.
        standardFonts.putGlyphIds("angle", new int[]{0x2220});
        standardFonts.putGlyphIds("anglebracketleft", new int[]{0x3008});
        standardFonts.putGlyphIds("anglebracketleftvertical", new int[]{0xfe3f});
        standardFonts.putGlyphIds("anglebracketright", new int[]{0x3009});
        standardFonts.putGlyphIds("anglebracketrightvertical", new int[]{0xfe40});
        // "angleleft" and "angleright" take 0x2329 and 0x232a, separate from the anglebracket pair
        // at 0x3008 and 0x3009, so the two name families do not share values.
        standardFonts.putGlyphIds("angleleft", new int[]{0x2329});
        standardFonts.putGlyphIds("angleright", new int[]{0x232a});
        standardFonts.putGlyphIds("angstrom", new int[]{0x212b});
        standardFonts.putGlyphIds("anoteleia", new int[]{0x0387});
        // The Indic entries keep fixed offsets between scripts: bengali is deva + 0x80, gurmukhi
        // is deva + 0x100 and gujarati is deva + 0x180. Here anusvaradeva 0x0902 gives
        // anusvarabengali 0x0982 and anusvaragujarati 0x0a82; badeva 0x092c likewise gives 0x09ac,
        // 0x0a2c and 0x0aac.
        standardFonts.putGlyphIds("anudattadeva", new int[]{0x0952});
        standardFonts.putGlyphIds("anusvarabengali", new int[]{0x0982});
        standardFonts.putGlyphIds("anusvaradeva", new int[]{0x0902});
        standardFonts.putGlyphIds("anusvaragujarati", new int[]{0x0a82});
        standardFonts.putGlyphIds("aogonek", new int[]{0x0105});
        standardFonts.putGlyphIds("apaatosquare", new int[]{0x3300});
        // The parenthesized letters step by one from 0x249c, each being its letter's ASCII code
        // plus 0x243b: b is 0x0062 + 0x243b = 0x249d, and hparen ends the run at 0x24a3.
        standardFonts.putGlyphIds("aparen", new int[]{0x249c});
        standardFonts.putGlyphIds("apostrophearmenian", new int[]{0x055a});
        standardFonts.putGlyphIds("apostrophemod", new int[]{0x02bc});
        standardFonts.putGlyphIds("apple", new int[]{0xf8ff});
        standardFonts.putGlyphIds("approaches", new int[]{0x2250});
        // Several near-equality names sit close together in value: asymptoticallyequal 0x2243,
        // approximatelyequal 0x2245, approxequal 0x2248, approaches 0x2250, geometricallyequal
        // 0x2251 and approxequalorimage 0x2252; "congruent" further down reuses 0x2245.
        standardFonts.putGlyphIds("approxequal", new int[]{0x2248});
        standardFonts.putGlyphIds("approxequalorimage", new int[]{0x2252});
        standardFonts.putGlyphIds("approximatelyequal", new int[]{0x2245});
        standardFonts.putGlyphIds("araeaekorean", new int[]{0x318e});
        standardFonts.putGlyphIds("araeakorean", new int[]{0x318d});
        standardFonts.putGlyphIds("arc", new int[]{0x2312});
        standardFonts.putGlyphIds("arighthalfring", new int[]{0x1e9a});
        standardFonts.putGlyphIds("aring", new int[]{0x00e5});
        standardFonts.putGlyphIds("aringacute", new int[]{0x01fb});
        standardFonts.putGlyphIds("aringbelow", new int[]{0x1e01});
        // The double arrows take consecutive values in the order left 0x21d0, up 0x21d1, right
        // 0x21d2, down 0x21d3, both 0x21d4, which is not the alphabetical order of their names.
        // The single arrows use the same left, up, right, down order from 0x2190 to 0x2193, with
        // arrowboth at 0x2194 and arrowupdn at 0x2195.
        standardFonts.putGlyphIds("arrowboth", new int[]{0x2194});
        // The dashed arrows repeat that order from 0x21e0 (left, up, right, down up to 0x21e3),
        // and the white arrows do the same from arrowleftwhite 0x21e6 up to arrowdownwhite 0x21e9.
        standardFonts.putGlyphIds("arrowdashdown", new int[]{0x21e3});
        standardFonts.putGlyphIds("arrowdashleft", new int[]{0x21e0});
        standardFonts.putGlyphIds("arrowdashright", new int[]{0x21e2});
        standardFonts.putGlyphIds("arrowdashup", new int[]{0x21e1});
        standardFonts.putGlyphIds("arrowdblboth", new int[]{0x21d4});
        standardFonts.putGlyphIds("arrowdbldown", new int[]{0x21d3});
        // "arrowdblleft" here and "arrowleftdbl" a few lines down are two spellings that both get
        // 0x21d0; "dblarrowright" later likewise repeats arrowdblright's 0x21d2.
        standardFonts.putGlyphIds("arrowdblleft", new int[]{0x21d0});
        standardFonts.putGlyphIds("arrowdblright", new int[]{0x21d2});
        standardFonts.putGlyphIds("arrowdblup", new int[]{0x21d1});
        standardFonts.putGlyphIds("arrowdown", new int[]{0x2193});
        // The diagonal arrows run upleft 0x2196, upright 0x2197, downright 0x2198, downleft
        // 0x2199, so their values go clockwise rather than in name order.
        standardFonts.putGlyphIds("arrowdownleft", new int[]{0x2199});
        standardFonts.putGlyphIds("arrowdownright", new int[]{0x2198});
        standardFonts.putGlyphIds("arrowdownwhite", new int[]{0x21e9});
        // The modifier arrowheads use yet another order: left 0x02c2, right 0x02c3, up 0x02c4,
        // down 0x02c5.
        standardFonts.putGlyphIds("arrowheaddownmod", new int[]{0x02c5});
        standardFonts.putGlyphIds("arrowheadleftmod", new int[]{0x02c2});
        standardFonts.putGlyphIds("arrowheadrightmod", new int[]{0x02c3});
        standardFonts.putGlyphIds("arrowheadupmod", new int[]{0x02c4});
        standardFonts.putGlyphIds("arrowhorizex", new int[]{0xf8e7});
        standardFonts.putGlyphIds("arrowleft", new int[]{0x2190});
        standardFonts.putGlyphIds("arrowleftdbl", new int[]{0x21d0});
        standardFonts.putGlyphIds("arrowleftdblstroke", new int[]{0x21cd});
        // The paired-arrow names take values out of name order: rightoverleft 0x21c4, upleftofdown
        // 0x21c5, leftoverright 0x21c6.
        standardFonts.putGlyphIds("arrowleftoverright", new int[]{0x21c6});
        standardFonts.putGlyphIds("arrowleftwhite", new int[]{0x21e6});
        standardFonts.putGlyphIds("arrowright", new int[]{0x2192});
        standardFonts.putGlyphIds("arrowrightdblstroke", new int[]{0x21cf});
        standardFonts.putGlyphIds("arrowrightheavy", new int[]{0x279e});
        standardFonts.putGlyphIds("arrowrightoverleft", new int[]{0x21c4});
        standardFonts.putGlyphIds("arrowrightwhite", new int[]{0x21e8});
        standardFonts.putGlyphIds("arrowtableft", new int[]{0x21e4});
        standardFonts.putGlyphIds("arrowtabright", new int[]{0x21e5});
        standardFonts.putGlyphIds("arrowup", new int[]{0x2191});
        standardFonts.putGlyphIds("arrowupdn", new int[]{0x2195});
        // "arrowupdnbse" and "arrowupdownbase" are two spellings of one entry and both carry
        // 0x21a8.
        standardFonts.putGlyphIds("arrowupdnbse", new int[]{0x21a8});
        standardFonts.putGlyphIds("arrowupdownbase", new int[]{0x21a8});
        standardFonts.putGlyphIds("arrowupleft", new int[]{0x2196});
        standardFonts.putGlyphIds("arrowupleftofdown", new int[]{0x21c5});
        standardFonts.putGlyphIds("arrowupright", new int[]{0x2197});
        standardFonts.putGlyphIds("arrowupwhite", new int[]{0x21e7});
        standardFonts.putGlyphIds("arrowvertex", new int[]{0xf8e6});
        // The ASCII circumflex and tilde follow the monospace offset: 0x005e + 0xfee0 = 0xff3e and
        // 0x007e + 0xfee0 = 0xff5e.
        standardFonts.putGlyphIds("asciicircum", new int[]{0x005e});
        standardFonts.putGlyphIds("asciicircummonospace", new int[]{0xff3e});
        standardFonts.putGlyphIds("asciitilde", new int[]{0x007e});
        standardFonts.putGlyphIds("asciitildemonospace", new int[]{0xff5e});
        // aturned 0x0250, ascript 0x0251, ascriptturned 0x0252 and bhook 0x0253 form one
        // consecutive run of values, even though other names sit between them in the call list.
        standardFonts.putGlyphIds("ascript", new int[]{0x0251});
        standardFonts.putGlyphIds("ascriptturned", new int[]{0x0252});
        // The katakana value is the hiragana value plus 0x60, as in 0x3041 + 0x60 = 0x30a1; the
        // halfwidth form 0xff67 does not follow that offset.
        standardFonts.putGlyphIds("asmallhiragana", new int[]{0x3041});
        standardFonts.putGlyphIds("asmallkatakana", new int[]{0x30a1});
        standardFonts.putGlyphIds("asmallkatakanahalfwidth", new int[]{0xff67});
        standardFonts.putGlyphIds("asterisk", new int[]{0x002a});
        // The alternate and the plain Arabic asterisk names share 0x066d.
        standardFonts.putGlyphIds("asteriskaltonearabic", new int[]{0x066d});
        standardFonts.putGlyphIds("asteriskarabic", new int[]{0x066d});
        standardFonts.putGlyphIds("asteriskmath", new int[]{0x2217});
        standardFonts.putGlyphIds("asteriskmonospace", new int[]{0xff0a});
        // The small forms have no single offset, unlike the monospace ones: asterisk 0x002a maps
        // to 0xfe61 (+0xfe37), while at 0x0040 maps to atsmall 0xfe6b (+0xfe2b), so each small
        // value has to be listed on its own.
        standardFonts.putGlyphIds("asterisksmall", new int[]{0xfe61});
        standardFonts.putGlyphIds("asterism", new int[]{0x2042});
        // The superior letters take consecutive private use values, asuperior 0xf6e9, bsuperior
        // 0xf6ea, dsuperior 0xf6eb, esuperior 0xf6ec, even though c is skipped, so they are not
        // letter plus a fixed offset.
        standardFonts.putGlyphIds("asuperior", new int[]{0xf6e9});
        standardFonts.putGlyphIds("asymptoticallyequal", new int[]{0x2243});
        // 0x0040 is 64, the ASCII code of '@'; its monospace form atmonospace is 0x0040 + 0xfee0 =
        // 0xff20.
        standardFonts.putGlyphIds("at", new int[]{0x0040});
        standardFonts.putGlyphIds("atilde", new int[]{0x00e3});
        standardFonts.putGlyphIds("atmonospace", new int[]{0xff20});
        standardFonts.putGlyphIds("atsmall", new int[]{0xfe6b});
        standardFonts.putGlyphIds("aturned", new int[]{0x0250});
        // The "au" vowel keeps the script offsets: audeva 0x0914, aubengali 0x0994, augurmukhi
        // 0x0a14, augujarati 0x0a94; the vowel signs do the same from auvowelsigndeva 0x094c to
        // auvowelsigngujarati 0x0acc.
        standardFonts.putGlyphIds("aubengali", new int[]{0x0994});
        standardFonts.putGlyphIds("aubopomofo", new int[]{0x3120});
        standardFonts.putGlyphIds("audeva", new int[]{0x0914});
        standardFonts.putGlyphIds("augujarati", new int[]{0x0a94});
        standardFonts.putGlyphIds("augurmukhi", new int[]{0x0a14});
        standardFonts.putGlyphIds("aulengthmarkbengali", new int[]{0x09d7});
        standardFonts.putGlyphIds("aumatragurmukhi", new int[]{0x0a4c});
        standardFonts.putGlyphIds("auvowelsignbengali", new int[]{0x09cc});
        standardFonts.putGlyphIds("auvowelsigndeva", new int[]{0x094c});
        standardFonts.putGlyphIds("auvowelsigngujarati", new int[]{0x0acc});
        standardFonts.putGlyphIds("avagrahadeva", new int[]{0x093d});
        standardFonts.putGlyphIds("aybarmenian", new int[]{0x0561});
        // "ayin" and "ayinhebrew" both get 0x05e2, and the alternate form takes 0xfb20; the same
        // short-name and hebrew-suffixed pairing recurs for bet, dalet, gimel, he, het and the
        // final letters.
        standardFonts.putGlyphIds("ayin", new int[]{0x05e2});
        standardFonts.putGlyphIds("ayinaltonehebrew", new int[]{0xfb20});
        standardFonts.putGlyphIds("ayinhebrew", new int[]{0x05e2});
        // The single Latin letters match their ASCII codes and step by one: b 0x0062 (98), c
        // 0x0063, d 0x0064, e 0x0065, f 0x0066, g 0x0067, h 0x0068.
        standardFonts.putGlyphIds("b", new int[]{0x0062});
        standardFonts.putGlyphIds("babengali", new int[]{0x09ac});
        standardFonts.putGlyphIds("backslash", new int[]{0x005c});
        standardFonts.putGlyphIds("backslashmonospace", new int[]{0xff3c});
        standardFonts.putGlyphIds("badeva", new int[]{0x092c});
        standardFonts.putGlyphIds("bagujarati", new int[]{0x0aac});
        standardFonts.putGlyphIds("bagurmukhi", new int[]{0x0a2c});
        // bahiragana 0x3070 + 0x60 = bakatakana 0x30d0; the same 0x60 gap holds for every kana
        // pair in this list, such as be 0x3079/0x30d9 and hu 0x3075/0x30d5.
        standardFonts.putGlyphIds("bahiragana", new int[]{0x3070});
        standardFonts.putGlyphIds("bahtthai", new int[]{0x0e3f});
        standardFonts.putGlyphIds("bakatakana", new int[]{0x30d0});
        standardFonts.putGlyphIds("bar", new int[]{0x007c});
        standardFonts.putGlyphIds("barmonospace", new int[]{0xff5c});
        standardFonts.putGlyphIds("bbopomofo", new int[]{0x3105});
        // The circled letters are the ASCII code plus 0x246f: b is 0x0062 + 0x246f = 0x24d1, and
        // hcircle reaches 0x24d7.
        standardFonts.putGlyphIds("bcircle", new int[]{0x24d1});
        standardFonts.putGlyphIds("bdotaccent", new int[]{0x1e03});
        standardFonts.putGlyphIds("bdotbelow", new int[]{0x1e05});
        standardFonts.putGlyphIds("beamedsixteenthnotes", new int[]{0x266c});
        standardFonts.putGlyphIds("because", new int[]{0x2235});
        standardFonts.putGlyphIds("becyrillic", new int[]{0x0431});
        // Arabic beh has its base value 0x0628 and three positional forms that step by one: final
        // 0xfe90, initial 0xfe91, medial 0xfe92; dad, feh, ghain and hah further down follow the
        // same final, initial, medial step.
        standardFonts.putGlyphIds("beharabic", new int[]{0x0628});
        standardFonts.putGlyphIds("behfinalarabic", new int[]{0xfe90});
        standardFonts.putGlyphIds("behinitialarabic", new int[]{0xfe91});
        standardFonts.putGlyphIds("behiragana", new int[]{0x3079});
        standardFonts.putGlyphIds("behmedialarabic", new int[]{0xfe92});
        // The beh ligatures sit in separate ranges, initial 0xfc9f, isolated 0xfc08 and noon final
        // 0xfc6d, so none of them can be derived from the beh values.
        standardFonts.putGlyphIds("behmeeminitialarabic", new int[]{0xfc9f});
        standardFonts.putGlyphIds("behmeemisolatedarabic", new int[]{0xfc08});
        standardFonts.putGlyphIds("behnoonfinalarabic", new int[]{0xfc6d});
        standardFonts.putGlyphIds("bekatakana", new int[]{0x30d9});
        standardFonts.putGlyphIds("benarmenian", new int[]{0x0562});
        standardFonts.putGlyphIds("bet", new int[]{0x05d1});
        standardFonts.putGlyphIds("beta", new int[]{0x03b2});
        standardFonts.putGlyphIds("betasymbolgreek", new int[]{0x03d0});
        // "betdagesh" and "betdageshhebrew" share 0xfb31, one above alefqamatshebrew's 0xfb2f
        // pair, while betrafehebrew sits apart at 0xfb4c.
        standardFonts.putGlyphIds("betdagesh", new int[]{0xfb31});
        standardFonts.putGlyphIds("betdageshhebrew", new int[]{0xfb31});
        standardFonts.putGlyphIds("bethebrew", new int[]{0x05d1});
        standardFonts.putGlyphIds("betrafehebrew", new int[]{0xfb4c});
        standardFonts.putGlyphIds("bhabengali", new int[]{0x09ad});
        standardFonts.putGlyphIds("bhadeva", new int[]{0x092d});
        standardFonts.putGlyphIds("bhagujarati", new int[]{0x0aad});
        standardFonts.putGlyphIds("bhagurmukhi", new int[]{0x0a2d});

        standardFonts.putGlyphIds("bhook", new int[]{0x0253});
        standardFonts.putGlyphIds("bihiragana", new int[]{0x3073});
        standardFonts.putGlyphIds("bikatakana", new int[]{0x30d3});
        standardFonts.putGlyphIds("bilabialclick", new int[]{0x0298});

        // 0x0a02 is anusvaradeva's 0x0902 plus the gurmukhi offset 0x100, so this gurmukhi sign
        // lines up with the deva anusvara.
        standardFonts.putGlyphIds("bindigurmukhi", new int[]{0x0a02});
        standardFonts.putGlyphIds("birusquare", new int[]{0x3331});
        // The black shapes include values reused by other names: blacksquare 0x25a0 equals
        // "filledbox" and blackrectangle 0x25ac equals "filledrect".
        standardFonts.putGlyphIds("blackcircle", new int[]{0x25cf});
        standardFonts.putGlyphIds("blackdiamond", new int[]{0x25c6});
        // The black triangles are spread by direction: up 0x25b2, small up 0x25b4, right 0x25b6,
        // right pointer 0x25ba, down 0x25bc, left 0x25c0, left pointer 0x25c4; the corner
        // triangles run lowerright 0x25e2, lowerleft 0x25e3, upperleft 0x25e4, upperright 0x25e5.
        standardFonts.putGlyphIds("blackdownpointingtriangle", new int[]{0x25bc});
        standardFonts.putGlyphIds("blackleftpointingpointer", new int[]{0x25c4});
        standardFonts.putGlyphIds("blackleftpointingtriangle", new int[]{0x25c0});
        standardFonts.putGlyphIds("blacklenticularbracketleft", new int[]{0x3010});
        standardFonts.putGlyphIds("blacklenticularbracketleftvertical", new int[]{0xfe3b});
        standardFonts.putGlyphIds("blacklenticularbracketright", new int[]{0x3011});
        standardFonts.putGlyphIds("blacklenticularbracketrightvertical", new int[]{0xfe3c});
        standardFonts.putGlyphIds("blacklowerlefttriangle", new int[]{0x25e3});
        standardFonts.putGlyphIds("blacklowerrighttriangle", new int[]{0x25e2});
        standardFonts.putGlyphIds("blackrectangle", new int[]{0x25ac});
        standardFonts.putGlyphIds("blackrightpointingpointer", new int[]{0x25ba});
        standardFonts.putGlyphIds("blackrightpointingtriangle", new int[]{0x25b6});
        standardFonts.putGlyphIds("blacksmallsquare", new int[]{0x25aa});
        standardFonts.putGlyphIds("blacksmilingface", new int[]{0x263b});
        standardFonts.putGlyphIds("blacksquare", new int[]{0x25a0});
        standardFonts.putGlyphIds("blackstar", new int[]{0x2605});
        standardFonts.putGlyphIds("blackupperlefttriangle", new int[]{0x25e4});
        standardFonts.putGlyphIds("blackupperrighttriangle", new int[]{0x25e5});
        standardFonts.putGlyphIds("blackuppointingsmalltriangle", new int[]{0x25b4});
        standardFonts.putGlyphIds("blackuppointingtriangle", new int[]{0x25b2});
        standardFonts.putGlyphIds("blank", new int[]{0x2423});
        standardFonts.putGlyphIds("blinebelow", new int[]{0x1e07});
        // block 0x2588, dnblock 0x2584 and dkshade 0x2593 lie in one shared value range even
        // though their names sort far apart.
        standardFonts.putGlyphIds("block", new int[]{0x2588});
        standardFonts.putGlyphIds("bmonospace", new int[]{0xff42});
        standardFonts.putGlyphIds("bobaimaithai", new int[]{0x0e1a});
        standardFonts.putGlyphIds("bohiragana", new int[]{0x307c});
        standardFonts.putGlyphIds("bokatakana", new int[]{0x30dc});
        standardFonts.putGlyphIds("bparen", new int[]{0x249d});
        standardFonts.putGlyphIds("bqsquare", new int[]{0x33c3});
        // The brace and bracket pieces use private use runs: bracelefttp 0xf8f1, braceleftmid
        // 0xf8f2, braceleftbt 0xf8f3, braceex 0xf8f4; bracketleft tp, ex, bt take 0xf8ee to
        // 0xf8f0, and bracketright and braceright take 0xf8f9 to 0xf8fe. Their names sort bt, ex,
        // mid, tp, so within each group the calls run against value order.
        standardFonts.putGlyphIds("braceex", new int[]{0xf8f4});
        // Each brace form keeps left and right two apart: plain 0x007b/0x007d and monospace
        // 0xff5b/0xff5d, while the small forms 0xfe5b/0xfe5c and the vertical forms 0xfe37/0xfe38
        // are only one apart.
        standardFonts.putGlyphIds("braceleft", new int[]{0x007b});
        standardFonts.putGlyphIds("braceleftbt", new int[]{0xf8f3});
        standardFonts.putGlyphIds("braceleftmid", new int[]{0xf8f2});
        standardFonts.putGlyphIds("braceleftmonospace", new int[]{0xff5b});
        standardFonts.putGlyphIds("braceleftsmall", new int[]{0xfe5b});
        standardFonts.putGlyphIds("bracelefttp", new int[]{0xf8f1});
        standardFonts.putGlyphIds("braceleftvertical", new int[]{0xfe37});
        standardFonts.putGlyphIds("braceright", new int[]{0x007d});
        standardFonts.putGlyphIds("bracerightbt", new int[]{0xf8fe});
        standardFonts.putGlyphIds("bracerightmid", new int[]{0xf8fd});
        standardFonts.putGlyphIds("bracerightmonospace", new int[]{0xff5d});
        standardFonts.putGlyphIds("bracerightsmall", new int[]{0xfe5c});
        standardFonts.putGlyphIds("bracerighttp", new int[]{0xf8fc});
        standardFonts.putGlyphIds("bracerightvertical", new int[]{0xfe38});
        // The square brackets follow the monospace offset: 0x005b + 0xfee0 = 0xff3b and 0x005d +
        // 0xfee0 = 0xff3d.
        standardFonts.putGlyphIds("bracketleft", new int[]{0x005b});
        standardFonts.putGlyphIds("bracketleftbt", new int[]{0xf8f0});
        standardFonts.putGlyphIds("bracketleftex", new int[]{0xf8ef});
        standardFonts.putGlyphIds("bracketleftmonospace", new int[]{0xff3b});
        standardFonts.putGlyphIds("bracketlefttp", new int[]{0xf8ee});
        standardFonts.putGlyphIds("bracketright", new int[]{0x005d});
        standardFonts.putGlyphIds("bracketrightbt", new int[]{0xf8fb});
        standardFonts.putGlyphIds("bracketrightex", new int[]{0xf8fa});
        standardFonts.putGlyphIds("bracketrightmonospace", new int[]{0xff3d});
        standardFonts.putGlyphIds("bracketrighttp", new int[]{0xf8f9});
        // Spacing marks and their combining forms get separate values: breve 0x02d8 against
        // brevecmb 0x0306, and likewise caron 0x02c7 against caroncmb 0x030c, cedilla 0x00b8
        // against cedillacmb 0x0327, dieresis 0x00a8 against dieresiscmb 0x0308.
        standardFonts.putGlyphIds("breve", new int[]{0x02d8});
        standardFonts.putGlyphIds("brevebelowcmb", new int[]{0x032e});
        standardFonts.putGlyphIds("brevecmb", new int[]{0x0306});
        standardFonts.putGlyphIds("breveinvertedbelowcmb", new int[]{0x032f});
        standardFonts.putGlyphIds("breveinvertedcmb", new int[]{0x0311});
        standardFonts.putGlyphIds("breveinverteddoublecmb", new int[]{0x0361});
        standardFonts.putGlyphIds("bridgebelowcmb", new int[]{0x032a});
        standardFonts.putGlyphIds("bridgeinvertedbelowcmb", new int[]{0x033a});
        standardFonts.putGlyphIds("brokenbar", new int[]{0x00a6});
        standardFonts.putGlyphIds("bstroke", new int[]{0x0180});
        standardFonts.putGlyphIds("bsuperior", new int[]{0xf6ea});
        standardFonts.putGlyphIds("btopbar", new int[]{0x0183});
        standardFonts.putGlyphIds("buhiragana", new int[]{0x3076});
        standardFonts.putGlyphIds("bukatakana", new int[]{0x30d6});
        // Three bullet-like names take unrelated values: bullet 0x2022, bulletoperator 0x2219 and
        // bulletinverse 0x25d8.
        standardFonts.putGlyphIds("bullet", new int[]{0x2022});
        standardFonts.putGlyphIds("bulletinverse", new int[]{0x25d8});
        standardFonts.putGlyphIds("bulletoperator", new int[]{0x2219});
        standardFonts.putGlyphIds("bullseye", new int[]{0x25ce});
        standardFonts.putGlyphIds("c", new int[]{0x0063});
        standardFonts.putGlyphIds("caarmenian", new int[]{0x056e});
        standardFonts.putGlyphIds("cabengali", new int[]{0x099a});
        standardFonts.putGlyphIds("cacute", new int[]{0x0107});
        standardFonts.putGlyphIds("cadeva", new int[]{0x091a});
        standardFonts.putGlyphIds("cagujarati", new int[]{0x0a9a});
        standardFonts.putGlyphIds("cagurmukhi", new int[]{0x0a1a});
        standardFonts.putGlyphIds("calsquare", new int[]{0x3388});
        standardFonts.putGlyphIds("candrabindubengali", new int[]{0x0981});
        standardFonts.putGlyphIds("candrabinducmb", new int[]{0x0310});
        standardFonts.putGlyphIds("candrabindudeva", new int[]{0x0901});
        standardFonts.putGlyphIds("candrabindugujarati", new int[]{0x0a81});
        // The keyboard symbol names scatter across ranges: capslock 0x21ea, carriagereturn 0x21b5,
        // control 0x2303, deleteright 0x2326, clear 0x2327 and deleteleft 0x232b.
        standardFonts.putGlyphIds("capslock", new int[]{0x21ea});
        standardFonts.putGlyphIds("careof", new int[]{0x2105});
        standardFonts.putGlyphIds("caron", new int[]{0x02c7});
        standardFonts.putGlyphIds("caronbelowcmb", new int[]{0x032c});
        standardFonts.putGlyphIds("caroncmb", new int[]{0x030c});
        standardFonts.putGlyphIds("carriagereturn", new int[]{0x21b5});
        standardFonts.putGlyphIds("cbopomofo", new int[]{0x3118});
        standardFonts.putGlyphIds("ccaron", new int[]{0x010d});
        standardFonts.putGlyphIds("ccedilla", new int[]{0x00e7});
        standardFonts.putGlyphIds("ccedillaacute", new int[]{0x1e09});
        standardFonts.putGlyphIds("ccircle", new int[]{0x24d2});
        standardFonts.putGlyphIds("ccircumflex", new int[]{0x0109});
        standardFonts.putGlyphIds("ccurl", new int[]{0x0255});
        // "cdot" and "cdotaccent" both get 0x010b; the same two-name pattern gives edot/edotaccent
        // 0x0117 and gdot/gdotaccent 0x0121.
        standardFonts.putGlyphIds("cdot", new int[]{0x010b});
        standardFonts.putGlyphIds("cdotaccent", new int[]{0x010b});
        standardFonts.putGlyphIds("cdsquare", new int[]{0x33c5});
        standardFonts.putGlyphIds("cedilla", new int[]{0x00b8});
        standardFonts.putGlyphIds("cedillacmb", new int[]{0x0327});
        // The cent variants follow no single rule: centoldstyle 0xf7a2 is 0x00a2 + 0xf700, but
        // centmonospace 0xffe0 is 0x00a2 + 0xff3e rather than + 0xfee0. centinferior 0xf6df and
        // centsuperior 0xf6e0 open the inferior/superior run that continues through hyphensuperior
        // 0xf6e6.
        standardFonts.putGlyphIds("cent", new int[]{0x00a2});
        standardFonts.putGlyphIds("centigrade", new int[]{0x2103});
        standardFonts.putGlyphIds("centinferior", new int[]{0xf6df});
        standardFonts.putGlyphIds("centmonospace", new int[]{0xffe0});
        standardFonts.putGlyphIds("centoldstyle", new int[]{0xf7a2});
        standardFonts.putGlyphIds("centsuperior", new int[]{0xf6e0});
        standardFonts.putGlyphIds("chaarmenian", new int[]{0x0579});
        standardFonts.putGlyphIds("chabengali", new int[]{0x099b});
        standardFonts.putGlyphIds("chadeva", new int[]{0x091b});
        standardFonts.putGlyphIds("chagujarati", new int[]{0x0a9b});
        standardFonts.putGlyphIds("chagurmukhi", new int[]{0x0a1b});
        standardFonts.putGlyphIds("chbopomofo", new int[]{0x3114});
        standardFonts.putGlyphIds("cheabkhasiancyrillic", new int[]{0x04bd});
        standardFonts.putGlyphIds("checkmark", new int[]{0x2713});
        // The basic Cyrillic lowercase names here all fall between 0x0430 and 0x044f, from
        // becyrillic 0x0431 to ereversedcyrillic 0x044d; the extended forms with descenders or
        // hooks sit higher, from 0x0491 up.
        standardFonts.putGlyphIds("checyrillic", new int[]{0x0447});
        standardFonts.putGlyphIds("chedescenderabkhasiancyrillic", new int[]{0x04bf});
        standardFonts.putGlyphIds("chedescendercyrillic", new int[]{0x04b7});
        standardFonts.putGlyphIds("chedieresiscyrillic", new int[]{0x04f5});
        standardFonts.putGlyphIds("cheharmenian", new int[]{0x0573});
        standardFonts.putGlyphIds("chekhakassiancyrillic", new int[]{0x04cc});
        standardFonts.putGlyphIds("cheverticalstrokecyrillic", new int[]{0x04b9});
        standardFonts.putGlyphIds("chi", new int[]{0x03c7});
        // Each circled Korean value is its parenthesized value plus 0x60: chieuchacircle 0x3277 =
        // 0x3217 + 0x60, chieuchcircle 0x3269 = 0x3209 + 0x60, and hieuhcircle 0x326d = 0x320d +
        // 0x60.
        standardFonts.putGlyphIds("chieuchacirclekorean", new int[]{0x3277});
        standardFonts.putGlyphIds("chieuchaparenkorean", new int[]{0x3217});
        standardFonts.putGlyphIds("chieuchcirclekorean", new int[]{0x3269});
        standardFonts.putGlyphIds("chieuchkorean", new int[]{0x314a});
        standardFonts.putGlyphIds("chieuchparenkorean", new int[]{0x3209});
        // The Thai cho names run against value order: chochanthai 0x0e08, chochingthai 0x0e09,
        // chochangthai 0x0e0a, chochoethai 0x0e0c.
        standardFonts.putGlyphIds("chochangthai", new int[]{0x0e0a});
        standardFonts.putGlyphIds("chochanthai", new int[]{0x0e08});
        standardFonts.putGlyphIds("chochingthai", new int[]{0x0e09});
        standardFonts.putGlyphIds("chochoethai", new int[]{0x0e0c});
        standardFonts.putGlyphIds("chook", new int[]{0x0188});
        standardFonts.putGlyphIds("cieucacirclekorean", new int[]{0x3276});
        standardFonts.putGlyphIds("cieucaparenkorean", new int[]{0x3216});
        standardFonts.putGlyphIds("cieuccirclekorean", new int[]{0x3268});
        standardFonts.putGlyphIds("cieuckorean", new int[]{0x3148});
        standardFonts.putGlyphIds("cieucparenkorean", new int[]{0x3208});
        standardFonts.putGlyphIds("cieucuparenkorean", new int[]{0x321c});
        standardFonts.putGlyphIds("circle", new int[]{0x25cb});
        standardFonts.putGlyphIds("circlemultiply", new int[]{0x2297});
        standardFonts.putGlyphIds("circleot", new int[]{0x2299});
        standardFonts.putGlyphIds("circleplus", new int[]{0x2295});
        standardFonts.putGlyphIds("circlepostalmark", new int[]{0x3036});
        standardFonts.putGlyphIds("circlewithlefthalfblack", new int[]{0x25d0});
        standardFonts.putGlyphIds("circlewithrighthalfblack", new int[]{0x25d1});
        standardFonts.putGlyphIds("circumflex", new int[]{0x02c6});
        standardFonts.putGlyphIds("circumflexbelowcmb", new int[]{0x032d});
        standardFonts.putGlyphIds("circumflexcmb", new int[]{0x0302});
        standardFonts.putGlyphIds("clear", new int[]{0x2327});
        // The four click names take 0x01c0 to 0x01c3; the last literal is written in uppercase
        // hex, which Java reads exactly like 0x01c3.
        standardFonts.putGlyphIds("clickalveolar", new int[]{0x01c2});
        standardFonts.putGlyphIds("clickdental", new int[]{0x01c0});
        standardFonts.putGlyphIds("clicklateral", new int[]{0x01c1});
        standardFonts.putGlyphIds("clickretroflex", new int[]{0x01C3});
        // "club" and "clubsuitblack" both get 0x2663; among the suits, heart is 0x2665, diamond
        // 0x2666, and the white suits are heart 0x2661, diamond 0x2662, club 0x2667.
        standardFonts.putGlyphIds("club", new int[]{0x2663});
        standardFonts.putGlyphIds("clubsuitblack", new int[]{0x2663});
        standardFonts.putGlyphIds("clubsuitwhite", new int[]{0x2667});
        standardFonts.putGlyphIds("cmcubedsquare", new int[]{0x33a4});
        standardFonts.putGlyphIds("cmonospace", new int[]{0xff43});
        standardFonts.putGlyphIds("cmsquaredsquare", new int[]{0x33a0});
        standardFonts.putGlyphIds("coarmenian", new int[]{0x0581});
        standardFonts.putGlyphIds("colon", new int[]{0x003a});
        // "colonmonetary" and "colonsign" share 0x20a1; the neighbouring currency names take
        // cruzeiro 0x20a2, franc 0x20a3, dong 0x20ab and euro 0x20ac.
        standardFonts.putGlyphIds("colonmonetary", new int[]{0x20a1});
        standardFonts.putGlyphIds("colonmonospace", new int[]{0xff1a});
        standardFonts.putGlyphIds("colonsign", new int[]{0x20a1});
        standardFonts.putGlyphIds("colonsmall", new int[]{0xfe55});
        standardFonts.putGlyphIds("colontriangularhalfmod", new int[]{0x02d1});
        standardFonts.putGlyphIds("colontriangularmod", new int[]{0x02d0});
        standardFonts.putGlyphIds("comma", new int[]{0x002c});
        standardFonts.putGlyphIds("commaabovecmb", new int[]{0x0313});
        standardFonts.putGlyphIds("commaaboverightcmb", new int[]{0x0315});
        // 0xf6c3 is the only comma variant here in the private use range; commainferior 0xf6e1 and
        // commasuperior 0xf6e2 belong to the inferior/superior run.
        standardFonts.putGlyphIds("commaaccent", new int[]{0xf6c3});
        standardFonts.putGlyphIds("commaarabic", new int[]{0x060c});
        standardFonts.putGlyphIds("commaarmenian", new int[]{0x055d});
        standardFonts.putGlyphIds("commainferior", new int[]{0xf6e1});
        standardFonts.putGlyphIds("commamonospace", new int[]{0xff0c});
        standardFonts.putGlyphIds("commareversedabovecmb", new int[]{0x0314});
        standardFonts.putGlyphIds("commareversedmod", new int[]{0x02bd});
        standardFonts.putGlyphIds("commasmall", new int[]{0xfe50});
        standardFonts.putGlyphIds("commasuperior", new int[]{0xf6e2});
        standardFonts.putGlyphIds("commaturnedabovecmb", new int[]{0x0312});
        standardFonts.putGlyphIds("commaturnedmod", new int[]{0x02bb});
        standardFonts.putGlyphIds("compass", new int[]{0x263c});
        // "congruent" reuses approximatelyequal's 0x2245, so both names resolve to one value.
        standardFonts.putGlyphIds("congruent", new int[]{0x2245});
        standardFonts.putGlyphIds("contourintegral", new int[]{0x222e});
        standardFonts.putGlyphIds("control", new int[]{0x2303});
        // The control entries are the only ones with values below 0x0020, covering 0x0001 to
        // 0x001f plus DEL; for example CR is 0x000d (13), LF 0x000a (10), HT 0x0009 (9) and ESC
        // 0x001b (27). Their names sort alphabetically, so the values come out of numeric order,
        // starting with ACK at 0x0006.
        standardFonts.putGlyphIds("controlACK", new int[]{0x0006});
        standardFonts.putGlyphIds("controlBEL", new int[]{0x0007});
        standardFonts.putGlyphIds("controlBS", new int[]{0x0008});
        standardFonts.putGlyphIds("controlCAN", new int[]{0x0018});
        standardFonts.putGlyphIds("controlCR", new int[]{0x000d});
        standardFonts.putGlyphIds("controlDC1", new int[]{0x0011});
        standardFonts.putGlyphIds("controlDC2", new int[]{0x0012});
        standardFonts.putGlyphIds("controlDC3", new int[]{0x0013});
        standardFonts.putGlyphIds("controlDC4", new int[]{0x0014});
        // 0x007f is 127, the one control value above 0x001f.
        standardFonts.putGlyphIds("controlDEL", new int[]{0x007f});
        standardFonts.putGlyphIds("controlDLE", new int[]{0x0010});
        standardFonts.putGlyphIds("controlEM", new int[]{0x0019});
        standardFonts.putGlyphIds("controlENQ", new int[]{0x0005});
        standardFonts.putGlyphIds("controlEOT", new int[]{0x0004});
        standardFonts.putGlyphIds("controlESC", new int[]{0x001b});
        standardFonts.putGlyphIds("controlETB", new int[]{0x0017});
        standardFonts.putGlyphIds("controlETX", new int[]{0x0003});
        standardFonts.putGlyphIds("controlFF", new int[]{0x000c});
        standardFonts.putGlyphIds("controlFS", new int[]{0x001c});
        standardFonts.putGlyphIds("controlGS", new int[]{0x001d});
        standardFonts.putGlyphIds("controlHT", new int[]{0x0009});
        standardFonts.putGlyphIds("controlLF", new int[]{0x000a});
        standardFonts.putGlyphIds("controlNAK", new int[]{0x0015});
        standardFonts.putGlyphIds("controlRS", new int[]{0x001e});
        standardFonts.putGlyphIds("controlSI", new int[]{0x000f});
        standardFonts.putGlyphIds("controlSO", new int[]{0x000e});
        standardFonts.putGlyphIds("controlSOT", new int[]{0x0002});
        standardFonts.putGlyphIds("controlSTX", new int[]{0x0001});
        standardFonts.putGlyphIds("controlSUB", new int[]{0x001a});
        standardFonts.putGlyphIds("controlSYN", new int[]{0x0016});
        standardFonts.putGlyphIds("controlUS", new int[]{0x001f});
        standardFonts.putGlyphIds("controlVT", new int[]{0x000b});
        standardFonts.putGlyphIds("copyright", new int[]{0x00a9});
        standardFonts.putGlyphIds("copyrightsans", new int[]{0xf8e9});
        standardFonts.putGlyphIds("copyrightserif", new int[]{0xf6d9});
        standardFonts.putGlyphIds("cornerbracketleft", new int[]{0x300c});
        standardFonts.putGlyphIds("cornerbracketlefthalfwidth", new int[]{0xff62});
        standardFonts.putGlyphIds("cornerbracketleftvertical", new int[]{0xfe41});
        standardFonts.putGlyphIds("cornerbracketright", new int[]{0x300d});
        standardFonts.putGlyphIds("cornerbracketrighthalfwidth", new int[]{0xff63});
        standardFonts.putGlyphIds("cornerbracketrightvertical", new int[]{0xfe42});
        standardFonts.putGlyphIds("corporationsquare", new int[]{0x337f});
        standardFonts.putGlyphIds("cosquare", new int[]{0x33c7});
        standardFonts.putGlyphIds("coverkgsquare", new int[]{0x33c6});
        standardFonts.putGlyphIds("cparen", new int[]{0x249e});
        standardFonts.putGlyphIds("cruzeiro", new int[]{0x20a2});
        standardFonts.putGlyphIds("cstretched", new int[]{0x0297});
        standardFonts.putGlyphIds("curlyand", new int[]{0x22cf});
        standardFonts.putGlyphIds("curlyor", new int[]{0x22ce});
        standardFonts.putGlyphIds("currency", new int[]{0x00a4});
        standardFonts.putGlyphIds("cyrBreve", new int[]{0xf6d1});
        standardFonts.putGlyphIds("cyrFlex", new int[]{0xf6d2});
        standardFonts.putGlyphIds("cyrbreve", new int[]{0xf6d4});
        standardFonts.putGlyphIds("cyrflex", new int[]{0xf6d5});
        standardFonts.putGlyphIds("d", new int[]{0x0064});
        // The Armenian letter names step by one: aybarmenian 0x0561, benarmenian 0x0562,
        // gimarmenian 0x0563, daarmenian 0x0564, echarmenian 0x0565.
        standardFonts.putGlyphIds("daarmenian", new int[]{0x0564});
        standardFonts.putGlyphIds("dabengali", new int[]{0x09a6});
        standardFonts.putGlyphIds("dadarabic", new int[]{0x0636});
        standardFonts.putGlyphIds("dadeva", new int[]{0x0926});
        // Dad forms step by one from final 0xfebe to initial 0xfebf to medial 0xfec0, separate
        // from the base value 0x0636 on the line above.
        standardFonts.putGlyphIds("dadfinalarabic", new int[]{0xfebe});
        standardFonts.putGlyphIds("dadinitialarabic", new int[]{0xfebf});
        standardFonts.putGlyphIds("dadmedialarabic", new int[]{0xfec0});
        standardFonts.putGlyphIds("dagesh", new int[]{0x05bc});
        standardFonts.putGlyphIds("dageshhebrew", new int[]{0x05bc});
        standardFonts.putGlyphIds("dagger", new int[]{0x2020});
        standardFonts.putGlyphIds("daggerdbl", new int[]{0x2021});
        standardFonts.putGlyphIds("dagujarati", new int[]{0x0aa6});
        standardFonts.putGlyphIds("dagurmukhi", new int[]{0x0a26});
        standardFonts.putGlyphIds("dahiragana", new int[]{0x3060});
        standardFonts.putGlyphIds("dakatakana", new int[]{0x30c0});
        standardFonts.putGlyphIds("dalarabic", new int[]{0x062f});
        standardFonts.putGlyphIds("dalet", new int[]{0x05d3});
        standardFonts.putGlyphIds("daletdagesh", new int[]{0xfb33});
        standardFonts.putGlyphIds("daletdageshhebrew", new int[]{0xfb33});
        // The dalet entries with vowels carry two values, the letter and then the vowel mark, each
        // equal to its own single entry: 0x05d3 is "dalet" and 0x05b2 is "hatafpatah". So this key
        // maps to {0x05d3, 0x05b2}, and each "hebrew"-suffixed twin repeats the same pair.
        standardFonts.putGlyphIds("dalethatafpatah", new int[]{0x05d3, 0x05b2});
        standardFonts.putGlyphIds("dalethatafpatahhebrew", new int[]{0x05d3, 0x05b2});
        standardFonts.putGlyphIds("dalethatafsegol", new int[]{0x05d3, 0x05b1});
        standardFonts.putGlyphIds("dalethatafsegolhebrew", new int[]{0x05d3, 0x05b1});
        standardFonts.putGlyphIds("dalethebrew", new int[]{0x05d3});
        // The second values match the vowel entries throughout this run: hiriq 0x05b4, holam
        // 0x05b9, patah 0x05b7, qamats 0x05b8, qubuts 0x05bb, segol 0x05b6, sheva 0x05b0 and tsere
        // 0x05b5.
        standardFonts.putGlyphIds("dalethiriq", new int[]{0x05d3, 0x05b4});
        standardFonts.putGlyphIds("dalethiriqhebrew", new int[]{0x05d3, 0x05b4});
        standardFonts.putGlyphIds("daletholam", new int[]{0x05d3, 0x05b9});
        standardFonts.putGlyphIds("daletholamhebrew", new int[]{0x05d3, 0x05b9});
        standardFonts.putGlyphIds("daletpatah", new int[]{0x05d3, 0x05b7});
        standardFonts.putGlyphIds("daletpatahhebrew", new int[]{0x05d3, 0x05b7});
        standardFonts.putGlyphIds("daletqamats", new int[]{0x05d3, 0x05b8});
        standardFonts.putGlyphIds("daletqamatshebrew", new int[]{0x05d3, 0x05b8});
        standardFonts.putGlyphIds("daletqubuts", new int[]{0x05d3, 0x05bb});
        standardFonts.putGlyphIds("daletqubutshebrew", new int[]{0x05d3, 0x05bb});
        standardFonts.putGlyphIds("daletsegol", new int[]{0x05d3, 0x05b6});
        standardFonts.putGlyphIds("daletsegolhebrew", new int[]{0x05d3, 0x05b6});
        standardFonts.putGlyphIds("daletsheva", new int[]{0x05d3, 0x05b0});
        standardFonts.putGlyphIds("daletshevahebrew", new int[]{0x05d3, 0x05b0});
        standardFonts.putGlyphIds("dalettsere", new int[]{0x05d3, 0x05b5});
        standardFonts.putGlyphIds("dalettserehebrew", new int[]{0x05d3, 0x05b5});
        standardFonts.putGlyphIds("dalfinalarabic", new int[]{0xfeaa});
        // "dammaarabic" and "dammalowarabic" share 0x064f, and the two dammatan names below share
        // 0x064c; the fatha names follow the same pattern with 0x064e.
        standardFonts.putGlyphIds("dammaarabic", new int[]{0x064f});
        standardFonts.putGlyphIds("dammalowarabic", new int[]{0x064f});
        standardFonts.putGlyphIds("dammatanaltonearabic", new int[]{0x064c});
        standardFonts.putGlyphIds("dammatanarabic", new int[]{0x064c});
        // danda 0x0964 and dbldanda 0x0965 are adjacent values, though other names fall between
        // them in the call list.
        standardFonts.putGlyphIds("danda", new int[]{0x0964});
        standardFonts.putGlyphIds("dargahebrew", new int[]{0x05a7});
        standardFonts.putGlyphIds("dargalefthebrew", new int[]{0x05a7});
        standardFonts.putGlyphIds("dasiapneumatacyrilliccmb", new int[]{0x0485});
        // "dblGrave" 0xf6d3 and "dblgrave" 0xf6d6 differ only in case and carry different values,
        // so the two spellings are not interchangeable.
        standardFonts.putGlyphIds("dblGrave", new int[]{0xf6d3});
        standardFonts.putGlyphIds("dblanglebracketleft", new int[]{0x300a});
        standardFonts.putGlyphIds("dblanglebracketleftvertical", new int[]{0xfe3d});
        standardFonts.putGlyphIds("dblanglebracketright", new int[]{0x300b});
        standardFonts.putGlyphIds("dblanglebracketrightvertical", new int[]{0xfe3e});
        standardFonts.putGlyphIds("dblarchinvertedbelowcmb", new int[]{0x032b});
        standardFonts.putGlyphIds("dblarrowleft", new int[]{0x21d4});
        standardFonts.putGlyphIds("dblarrowright", new int[]{0x21d2});
        standardFonts.putGlyphIds("dbldanda", new int[]{0x0965});
        standardFonts.putGlyphIds("dblgrave", new int[]{0xf6d6});
        standardFonts.putGlyphIds("dblgravecmb", new int[]{0x030f});
        standardFonts.putGlyphIds("dblintegral", new int[]{0x222c});
        standardFonts.putGlyphIds("dbllowline", new int[]{0x2017});
        standardFonts.putGlyphIds("dbllowlinecmb", new int[]{0x0333});
        standardFonts.putGlyphIds("dbloverlinecmb", new int[]{0x033f});
        standardFonts.putGlyphIds("dblprimemod", new int[]{0x02ba});
        standardFonts.putGlyphIds("dblverticalbar", new int[]{0x2016});
        standardFonts.putGlyphIds("dblverticallineabovecmb", new int[]{0x030e});
        standardFonts.putGlyphIds("dbopomofo", new int[]{0x3109});
        standardFonts.putGlyphIds("dbsquare", new int[]{0x33c8});
        standardFonts.putGlyphIds("dcaron", new int[]{0x010f});
        standardFonts.putGlyphIds("dcedilla", new int[]{0x1e11});
        standardFonts.putGlyphIds("dcircle", new int[]{0x24d3});
        standardFonts.putGlyphIds("dcircumflexbelow", new int[]{0x1e13});
        // "dcroat" and "dmacron" further down both get 0x0111.
        standardFonts.putGlyphIds("dcroat", new int[]{0x0111});
        standardFonts.putGlyphIds("ddabengali", new int[]{0x09a1});
        standardFonts.putGlyphIds("ddadeva", new int[]{0x0921});
        standardFonts.putGlyphIds("ddagujarati", new int[]{0x0aa1});
        standardFonts.putGlyphIds("ddagurmukhi", new int[]{0x0a21});
        standardFonts.putGlyphIds("ddalarabic", new int[]{0x0688});
        standardFonts.putGlyphIds("ddalfinalarabic", new int[]{0xfb89});
        standardFonts.putGlyphIds("dddhadeva", new int[]{0x095c});
        standardFonts.putGlyphIds("ddhabengali", new int[]{0x09a2});
        standardFonts.putGlyphIds("ddhadeva", new int[]{0x0922});
        standardFonts.putGlyphIds("ddhagujarati", new int[]{0x0aa2});
        standardFonts.putGlyphIds("ddhagurmukhi", new int[]{0x0a22});
        standardFonts.putGlyphIds("ddotaccent", new int[]{0x1e0b});
        standardFonts.putGlyphIds("ddotbelow", new int[]{0x1e0d});
        // The Arabic and Persian decimal separator names share 0x066b.
        standardFonts.putGlyphIds("decimalseparatorarabic", new int[]{0x066b});
        standardFonts.putGlyphIds("decimalseparatorpersian", new int[]{0x066b});
        standardFonts.putGlyphIds("decyrillic", new int[]{0x0434});
        standardFonts.putGlyphIds("degree", new int[]{0x00b0});
        standardFonts.putGlyphIds("dehihebrew", new int[]{0x05ad});
        standardFonts.putGlyphIds("dehiragana", new int[]{0x3067});
        // The Coptic names all take odd values between 0x03e5 and 0x03ef: feicoptic 0x03e5,
        // horicoptic 0x03e9, gangiacoptic 0x03eb, deicoptic 0x03ef.
        standardFonts.putGlyphIds("deicoptic", new int[]{0x03ef});
        standardFonts.putGlyphIds("dekatakana", new int[]{0x30c7});
        standardFonts.putGlyphIds("deleteleft", new int[]{0x232b});
        standardFonts.putGlyphIds("deleteright", new int[]{0x2326});
        standardFonts.putGlyphIds("delta", new int[]{0x03b4});
        standardFonts.putGlyphIds("deltaturned", new int[]{0x018d});
        standardFonts.putGlyphIds("denominatorminusonenumeratorbengali", new int[]{0x09f8});
        standardFonts.putGlyphIds("dezh", new int[]{0x02a4});
        standardFonts.putGlyphIds("dhabengali", new int[]{0x09a7});
        standardFonts.putGlyphIds("dhadeva", new int[]{0x0927});
        standardFonts.putGlyphIds("dhagujarati", new int[]{0x0aa7});
        standardFonts.putGlyphIds("dhagurmukhi", new int[]{0x0a27});
        standardFonts.putGlyphIds("dhook", new int[]{0x0257});
        // "dialytikatonos" and "dieresistonos" both get 0x0385, while dialytikatonoscmb is the
        // separate value 0x0344.
        standardFonts.putGlyphIds("dialytikatonos", new int[]{0x0385});
        standardFonts.putGlyphIds("dialytikatonoscmb", new int[]{0x0344});
        standardFonts.putGlyphIds("diamond", new int[]{0x2666});
        standardFonts.putGlyphIds("diamondsuitwhite", new int[]{0x2662});
        // The dieresis names span four ranges: spacing 0x00a8, combining 0x0308, combining below
        // 0x0324, and the private use values dieresisacute 0xf6d7 and dieresisgrave 0xf6d8.
        standardFonts.putGlyphIds("dieresis", new int[]{0x00a8});
        standardFonts.putGlyphIds("dieresisacute", new int[]{0xf6d7});
        standardFonts.putGlyphIds("dieresisbelowcmb", new int[]{0x0324});
        standardFonts.putGlyphIds("dieresiscmb", new int[]{0x0308});
        standardFonts.putGlyphIds("dieresisgrave", new int[]{0xf6d8});
        standardFonts.putGlyphIds("dieresistonos", new int[]{0x0385});
        standardFonts.putGlyphIds("dihiragana", new int[]{0x3062});
        standardFonts.putGlyphIds("dikatakana", new int[]{0x30c2});
        standardFonts.putGlyphIds("dittomark", new int[]{0x3003});
        standardFonts.putGlyphIds("divide", new int[]{0x00f7});
        standardFonts.putGlyphIds("divides", new int[]{0x2223});
        standardFonts.putGlyphIds("divisionslash", new int[]{0x2215});
        standardFonts.putGlyphIds("djecyrillic", new int[]{0x0452});
        standardFonts.putGlyphIds("dkshade", new int[]{0x2593});
        standardFonts.putGlyphIds("dlinebelow", new int[]{0x1e0f});
        standardFonts.putGlyphIds("dlsquare", new int[]{0x3397});
        standardFonts.putGlyphIds("dmacron", new int[]{0x0111});
        standardFonts.putGlyphIds("dmonospace", new int[]{0xff44});
        standardFonts.putGlyphIds("dnblock", new int[]{0x2584});
        standardFonts.putGlyphIds("dochadathai", new int[]{0x0e0e});
        standardFonts.putGlyphIds("dodekthai", new int[]{0x0e14});
        standardFonts.putGlyphIds("dohiragana", new int[]{0x3069});
        standardFonts.putGlyphIds("dokatakana", new int[]{0x30c9});
        // The dollar variants use a different offset for each form: inferior 0xf6e3, superior
        // 0xf6e4, oldstyle 0xf724 (0x0024 + 0xf700), small 0xfe69 and monospace 0xff04 (0x0024 +
        // 0xfee0).
        standardFonts.putGlyphIds("dollar", new int[]{0x0024});
        standardFonts.putGlyphIds("dollarinferior", new int[]{0xf6e3});
        standardFonts.putGlyphIds("dollarmonospace", new int[]{0xff04});
        standardFonts.putGlyphIds("dollaroldstyle", new int[]{0xf724});
        standardFonts.putGlyphIds("dollarsmall", new int[]{0xfe69});
        standardFonts.putGlyphIds("dollarsuperior", new int[]{0xf6e4});
        standardFonts.putGlyphIds("dong", new int[]{0x20ab});
        standardFonts.putGlyphIds("dorusquare", new int[]{0x3326});
        standardFonts.putGlyphIds("dotaccent", new int[]{0x02d9});
        standardFonts.putGlyphIds("dotaccentcmb", new int[]{0x0307});
        // "dotbelowcmb" and "dotbelowcomb" both get 0x0323; gravecmb/gravecomb and
        // hookcmb/hookabovecomb pair up the same way.
        standardFonts.putGlyphIds("dotbelowcmb", new int[]{0x0323});
        standardFonts.putGlyphIds("dotbelowcomb", new int[]{0x0323});
        standardFonts.putGlyphIds("dotkatakana", new int[]{0x30fb});
        // dotlessi has the standard value 0x0131, while dotlessj takes the private use value
        // 0xf6be.
        standardFonts.putGlyphIds("dotlessi", new int[]{0x0131});
        standardFonts.putGlyphIds("dotlessj", new int[]{0xf6be});
        standardFonts.putGlyphIds("dotlessjstrokehook", new int[]{0x0284});
        standardFonts.putGlyphIds("dotmath", new int[]{0x22c5});
        standardFonts.putGlyphIds("dottedcircle", new int[]{0x25cc});
        // Both doubleyodpatah spellings get 0xfb1f.
        standardFonts.putGlyphIds("doubleyodpatah", new int[]{0xfb1f});
        standardFonts.putGlyphIds("doubleyodpatahhebrew", new int[]{0xfb1f});
        standardFonts.putGlyphIds("downtackbelowcmb", new int[]{0x031e});
        standardFonts.putGlyphIds("downtackmod", new int[]{0x02d5});
        standardFonts.putGlyphIds("dparen", new int[]{0x249f});
        standardFonts.putGlyphIds("dsuperior", new int[]{0xf6eb});
        standardFonts.putGlyphIds("dtail", new int[]{0x0256});
        standardFonts.putGlyphIds("dtopbar", new int[]{0x018c});
        standardFonts.putGlyphIds("duhiragana", new int[]{0x3065});
        standardFonts.putGlyphIds("dukatakana", new int[]{0x30c5});
        standardFonts.putGlyphIds("dz", new int[]{0x01f3});
        standardFonts.putGlyphIds("dzaltone", new int[]{0x02a3});
        standardFonts.putGlyphIds("dzcaron", new int[]{0x01c6});
        standardFonts.putGlyphIds("dzcurl", new int[]{0x02a5});
        standardFonts.putGlyphIds("dzeabkhasiancyrillic", new int[]{0x04e1});
        standardFonts.putGlyphIds("dzecyrillic", new int[]{0x0455});
        standardFonts.putGlyphIds("dzhecyrillic", new int[]{0x045f});
        standardFonts.putGlyphIds("e", new int[]{0x0065});
        // The basic accented e forms run consecutively: egrave 0x00e8, eacute 0x00e9, ecircumflex
        // 0x00ea, edieresis 0x00eb.
        standardFonts.putGlyphIds("eacute", new int[]{0x00e9});
        standardFonts.putGlyphIds("earth", new int[]{0x2641});
        standardFonts.putGlyphIds("ebengali", new int[]{0x098f});
        standardFonts.putGlyphIds("ebopomofo", new int[]{0x311c});
        standardFonts.putGlyphIds("ebreve", new int[]{0x0115});
        standardFonts.putGlyphIds("ecandradeva", new int[]{0x090d});
        standardFonts.putGlyphIds("ecandragujarati", new int[]{0x0a8d});
        standardFonts.putGlyphIds("ecandravowelsigndeva", new int[]{0x0945});
        standardFonts.putGlyphIds("ecandravowelsigngujarati", new int[]{0x0ac5});
        standardFonts.putGlyphIds("ecaron", new int[]{0x011b});
        standardFonts.putGlyphIds("ecedillabreve", new int[]{0x1e1d});
        standardFonts.putGlyphIds("echarmenian", new int[]{0x0565});
        standardFonts.putGlyphIds("echyiwnarmenian", new int[]{0x0587});
        standardFonts.putGlyphIds("ecircle", new int[]{0x24d4});
        // The ecircumflex combinations step by two: acute 0x1ebf, grave 0x1ec1, hookabove 0x1ec3,
        // tilde 0x1ec5, dotbelow 0x1ec7.
        standardFonts.putGlyphIds("ecircumflex", new int[]{0x00ea});
        standardFonts.putGlyphIds("ecircumflexacute", new int[]{0x1ebf});
        standardFonts.putGlyphIds("ecircumflexbelow", new int[]{0x1e19});
        standardFonts.putGlyphIds("ecircumflexdotbelow", new int[]{0x1ec7});
        standardFonts.putGlyphIds("ecircumflexgrave", new int[]{0x1ec1});
        standardFonts.putGlyphIds("ecircumflexhookabove", new int[]{0x1ec3});
        standardFonts.putGlyphIds("ecircumflextilde", new int[]{0x1ec5});
        standardFonts.putGlyphIds("ecyrillic", new int[]{0x0454});
        standardFonts.putGlyphIds("edblgrave", new int[]{0x0205});
        standardFonts.putGlyphIds("edeva", new int[]{0x090f});
        standardFonts.putGlyphIds("edieresis", new int[]{0x00eb});
        standardFonts.putGlyphIds("edot", new int[]{0x0117});
        standardFonts.putGlyphIds("edotaccent", new int[]{0x0117});
        standardFonts.putGlyphIds("edotbelow", new int[]{0x1eb9});
        standardFonts.putGlyphIds("eegurmukhi", new int[]{0x0a0f});
        standardFonts.putGlyphIds("eematragurmukhi", new int[]{0x0a47});
        standardFonts.putGlyphIds("efcyrillic", new int[]{0x0444});
        standardFonts.putGlyphIds("egrave", new int[]{0x00e8});
        standardFonts.putGlyphIds("egujarati", new int[]{0x0a8f});
        standardFonts.putGlyphIds("eharmenian", new int[]{0x0567});
        standardFonts.putGlyphIds("ehbopomofo", new int[]{0x311d});
        standardFonts.putGlyphIds("ehiragana", new int[]{0x3048});
        standardFonts.putGlyphIds("ehookabove", new int[]{0x1ebb});
        standardFonts.putGlyphIds("eibopomofo", new int[]{0x311f});
        // Every digit family here is a base value plus the digit, shown for eight, five and four:
        // plain 0x0030 + n, arabic 0x0660 + n, bengali 0x09e6 + n, deva 0x0966 + n, gurmukhi
        // 0x0a66 + n, gujarati 0x0ae6 + n, persian 0x06f0 + n, thai 0x0e50 + n, monospace 0xff10 +
        // n. For eight this gives 0x0038, 0x0668, 0x09ee and so on.
        standardFonts.putGlyphIds("eight", new int[]{0x0038});
        standardFonts.putGlyphIds("eightarabic", new int[]{0x0668});
        standardFonts.putGlyphIds("eightbengali", new int[]{0x09ee});
        // The circled numbers are 0x245f + n: 0x245f + 8 = 0x2467 here, and eleven gives 0x246a,
        // fourteen 0x246d, fifteen 0x246e, eighteen 0x2471.
        standardFonts.putGlyphIds("eightcircle", new int[]{0x2467});
        // The inverse sans-serif circled digits are 0x2789 + n: eight gives 0x2791, five 0x278e,
        // four 0x278d.
        standardFonts.putGlyphIds("eightcircleinversesansserif", new int[]{0x2791});
        standardFonts.putGlyphIds("eightdeva", new int[]{0x096e});
        // The parenthesized numbers are 0x2473 + n and the period forms are 0x2487 + n: eighteen
        // gives 0x2473 + 0x12 = 0x2485 and 0x2487 + 0x12 = 0x2499.
        standardFonts.putGlyphIds("eighteencircle", new int[]{0x2471});
        standardFonts.putGlyphIds("eighteenparen", new int[]{0x2485});
        standardFonts.putGlyphIds("eighteenperiod", new int[]{0x2499});
        standardFonts.putGlyphIds("eightgujarati", new int[]{0x0aee});
        standardFonts.putGlyphIds("eightgurmukhi", new int[]{0x0a6e});
        // "eighthackarabic" repeats eightarabic's 0x0668; fivehackarabic and fourhackarabic
        // likewise equal their arabic twins.
        standardFonts.putGlyphIds("eighthackarabic", new int[]{0x0668});
        // The hangzhou digits are 0x3020 + n and the ideographic parenthesized ones are 0x321f +
        // n: eight gives 0x3028 and 0x3227.
        standardFonts.putGlyphIds("eighthangzhou", new int[]{0x3028});
        standardFonts.putGlyphIds("eighthnotebeamed", new int[]{0x266b});
        standardFonts.putGlyphIds("eightideographicparen", new int[]{0x3227});
        // inferior digits are 0x2080 + n and superior digits 0x2070 + n, so eight gives 0x2088 and
        // 0x2078; the oldstyle digits are 0xf730 + n, giving 0xf738.
        standardFonts.putGlyphIds("eightinferior", new int[]{0x2088});
        standardFonts.putGlyphIds("eightmonospace", new int[]{0xff18});
        standardFonts.putGlyphIds("eightoldstyle", new int[]{0xf738});
        standardFonts.putGlyphIds("eightparen", new int[]{0x247b});
        standardFonts.putGlyphIds("eightperiod", new int[]{0x248f});
        standardFonts.putGlyphIds("eightpersian", new int[]{0x06f8});
        // The roman numerals are 0x216f + n: 0x216f + 8 = 0x2177, and elevenroman is 0x216f + 11 =
        // 0x217a.
        standardFonts.putGlyphIds("eightroman", new int[]{0x2177});
        standardFonts.putGlyphIds("eightsuperior", new int[]{0x2078});
        standardFonts.putGlyphIds("eightthai", new int[]{0x0e58});
        standardFonts.putGlyphIds("einvertedbreve", new int[]{0x0207});
        standardFonts.putGlyphIds("eiotifiedcyrillic", new int[]{0x0465});
        standardFonts.putGlyphIds("ekatakana", new int[]{0x30a8});
        standardFonts.putGlyphIds("ekatakanahalfwidth", new int[]{0xff74});
        standardFonts.putGlyphIds("ekonkargurmukhi", new int[]{0x0a74});
        standardFonts.putGlyphIds("ekorean", new int[]{0x3154});
        standardFonts.putGlyphIds("elcyrillic", new int[]{0x043b});
        standardFonts.putGlyphIds("element", new int[]{0x2208});
        standardFonts.putGlyphIds("elevencircle", new int[]{0x246a});
        standardFonts.putGlyphIds("elevenparen", new int[]{0x247e});
        standardFonts.putGlyphIds("elevenperiod", new int[]{0x2492});
        standardFonts.putGlyphIds("elevenroman", new int[]{0x217a});
        standardFonts.putGlyphIds("ellipsis", new int[]{0x2026});
        standardFonts.putGlyphIds("ellipsisvertical", new int[]{0x22ee});
        standardFonts.putGlyphIds("emacron", new int[]{0x0113});
        standardFonts.putGlyphIds("emacronacute", new int[]{0x1e17});
        standardFonts.putGlyphIds("emacrongrave", new int[]{0x1e15});
        standardFonts.putGlyphIds("emcyrillic", new int[]{0x043c});
        // The dashes sit next to each other: figuredash 0x2012, endash 0x2013, emdash 0x2014,
        // horizontalbar 0x2015; the vertical forms are emdashvertical 0xfe31 and endashvertical
        // 0xfe32.
        standardFonts.putGlyphIds("emdash", new int[]{0x2014});
        standardFonts.putGlyphIds("emdashvertical", new int[]{0xfe31});
        standardFonts.putGlyphIds("emonospace", new int[]{0xff45});
        standardFonts.putGlyphIds("emphasismarkarmenian", new int[]{0x055b});
        standardFonts.putGlyphIds("emptyset", new int[]{0x2205});
        standardFonts.putGlyphIds("enbopomofo", new int[]{0x3123});
        standardFonts.putGlyphIds("encyrillic", new int[]{0x043d});
        standardFonts.putGlyphIds("endash", new int[]{0x2013});
        standardFonts.putGlyphIds("endashvertical", new int[]{0xfe32});
        standardFonts.putGlyphIds("endescendercyrillic", new int[]{0x04a3});
        standardFonts.putGlyphIds("eng", new int[]{0x014b});
        standardFonts.putGlyphIds("engbopomofo", new int[]{0x3125});
        standardFonts.putGlyphIds("enghecyrillic", new int[]{0x04a5});
        standardFonts.putGlyphIds("enhookcyrillic", new int[]{0x04c8});
        standardFonts.putGlyphIds("enspace", new int[]{0x2002});
        standardFonts.putGlyphIds("eogonek", new int[]{0x0119});
        standardFonts.putGlyphIds("eokorean", new int[]{0x3153});
        // The open-e names fall within 0x025b to 0x025e, except eopenclosed, which is 0x029a.
        standardFonts.putGlyphIds("eopen", new int[]{0x025b});
        standardFonts.putGlyphIds("eopenclosed", new int[]{0x029a});
        standardFonts.putGlyphIds("eopenreversed", new int[]{0x025c});
        standardFonts.putGlyphIds("eopenreversedclosed", new int[]{0x025e});
        standardFonts.putGlyphIds("eopenreversedhook", new int[]{0x025d});
        standardFonts.putGlyphIds("eparen", new int[]{0x24a0});
        standardFonts.putGlyphIds("epsilon", new int[]{0x03b5});
        standardFonts.putGlyphIds("epsilontonos", new int[]{0x03ad});
        standardFonts.putGlyphIds("equal", new int[]{0x003d});
        standardFonts.putGlyphIds("equalmonospace", new int[]{0xff1d});
        standardFonts.putGlyphIds("equalsmall", new int[]{0xfe66});
        standardFonts.putGlyphIds("equalsuperior", new int[]{0x207c});
        standardFonts.putGlyphIds("equivalence", new int[]{0x2261});
        standardFonts.putGlyphIds("erbopomofo", new int[]{0x3126});
        standardFonts.putGlyphIds("ercyrillic", new int[]{0x0440});
        standardFonts.putGlyphIds("ereversed", new int[]{0x0258});
        standardFonts.putGlyphIds("ereversedcyrillic", new int[]{0x044d});
        standardFonts.putGlyphIds("escyrillic", new int[]{0x0441});
        standardFonts.putGlyphIds("esdescendercyrillic", new int[]{0x04ab});
        standardFonts.putGlyphIds("esh", new int[]{0x0283});
        standardFonts.putGlyphIds("eshcurl", new int[]{0x0286});
        standardFonts.putGlyphIds("eshortdeva", new int[]{0x090e});
        standardFonts.putGlyphIds("eshortvowelsigndeva", new int[]{0x0946});
        standardFonts.putGlyphIds("eshreversedloop", new int[]{0x01aa});
        standardFonts.putGlyphIds("eshsquatreversed", new int[]{0x0285});
        standardFonts.putGlyphIds("esmallhiragana", new int[]{0x3047});
        standardFonts.putGlyphIds("esmallkatakana", new int[]{0x30a7});
        standardFonts.putGlyphIds("esmallkatakanahalfwidth", new int[]{0xff6a});
        standardFonts.putGlyphIds("estimated", new int[]{0x212e});
        standardFonts.putGlyphIds("esuperior", new int[]{0xf6ec});
        standardFonts.putGlyphIds("eta", new int[]{0x03b7});
        standardFonts.putGlyphIds("etarmenian", new int[]{0x0568});
        standardFonts.putGlyphIds("etatonos", new int[]{0x03ae});
        standardFonts.putGlyphIds("eth", new int[]{0x00f0});
        standardFonts.putGlyphIds("etilde", new int[]{0x1ebd});
        standardFonts.putGlyphIds("etildebelow", new int[]{0x1e1b});
        // All four etnahta spellings map to the same 0x0591.
        standardFonts.putGlyphIds("etnahtafoukhhebrew", new int[]{0x0591});
        standardFonts.putGlyphIds("etnahtafoukhlefthebrew", new int[]{0x0591});
        standardFonts.putGlyphIds("etnahtahebrew", new int[]{0x0591});
        standardFonts.putGlyphIds("etnahtalefthebrew", new int[]{0x0591});
        standardFonts.putGlyphIds("eturned", new int[]{0x01dd});
        standardFonts.putGlyphIds("eukorean", new int[]{0x3161});
        standardFonts.putGlyphIds("euro", new int[]{0x20ac});
        standardFonts.putGlyphIds("evowelsignbengali", new int[]{0x09c7});
        standardFonts.putGlyphIds("evowelsigndeva", new int[]{0x0947});
        standardFonts.putGlyphIds("evowelsigngujarati", new int[]{0x0ac7});
        // exclam 0x0021 and exclamdown 0x00a1 each have a small form at + 0xf700 (0xf721 and
        // 0xf7a1), and exclam also has a monospace form at + 0xfee0 (0xff01).
        standardFonts.putGlyphIds("exclam", new int[]{0x0021});
        standardFonts.putGlyphIds("exclamarmenian", new int[]{0x055c});
        standardFonts.putGlyphIds("exclamdbl", new int[]{0x203c});
        standardFonts.putGlyphIds("exclamdown", new int[]{0x00a1});
        standardFonts.putGlyphIds("exclamdownsmall", new int[]{0xf7a1});
        standardFonts.putGlyphIds("exclammonospace", new int[]{0xff01});
        standardFonts.putGlyphIds("exclamsmall", new int[]{0xf721});
        standardFonts.putGlyphIds("existential", new int[]{0x2203});
        standardFonts.putGlyphIds("ezh", new int[]{0x0292});
        standardFonts.putGlyphIds("ezhcaron", new int[]{0x01ef});
        standardFonts.putGlyphIds("ezhcurl", new int[]{0x0293});
        standardFonts.putGlyphIds("ezhreversed", new int[]{0x01b9});
        standardFonts.putGlyphIds("ezhtail", new int[]{0x01ba});
        standardFonts.putGlyphIds("f", new int[]{0x0066});
        // fadeva 0x095e and fagurmukhi 0x0a5e keep the 0x100 deva-to-gurmukhi offset; ghhadeva
        // 0x095a and ghhagurmukhi 0x0a5a do the same.
        standardFonts.putGlyphIds("fadeva", new int[]{0x095e});
        standardFonts.putGlyphIds("fagurmukhi", new int[]{0x0a5e});
        standardFonts.putGlyphIds("fahrenheit", new int[]{0x2109});
        standardFonts.putGlyphIds("fathaarabic", new int[]{0x064e});
        standardFonts.putGlyphIds("fathalowarabic", new int[]{0x064e});
        standardFonts.putGlyphIds("fathatanarabic", new int[]{0x064b});
        standardFonts.putGlyphIds("fbopomofo", new int[]{0x3108});
        standardFonts.putGlyphIds("fcircle", new int[]{0x24d5});
        standardFonts.putGlyphIds("fdotaccent", new int[]{0x1e1f});
        // Feh forms step by one: final 0xfed2, initial 0xfed3, medial 0xfed4.
        standardFonts.putGlyphIds("feharabic", new int[]{0x0641});
        standardFonts.putGlyphIds("feharmenian", new int[]{0x0586});
        standardFonts.putGlyphIds("fehfinalarabic", new int[]{0xfed2});
        standardFonts.putGlyphIds("fehinitialarabic", new int[]{0xfed3});
        standardFonts.putGlyphIds("fehmedialarabic", new int[]{0xfed4});
        standardFonts.putGlyphIds("feicoptic", new int[]{0x03e5});
        standardFonts.putGlyphIds("female", new int[]{0x2640});
        // The ligature values run ff 0xfb00, fi 0xfb01, fl 0xfb02, ffi 0xfb03, ffl 0xfb04, but the
        // calls follow the names, so fl is sent much later, after the five entries.
        standardFonts.putGlyphIds("ff", new int[]{0xfb00});
        standardFonts.putGlyphIds("ffi", new int[]{0xfb03});
        standardFonts.putGlyphIds("ffl", new int[]{0xfb04});
        standardFonts.putGlyphIds("fi", new int[]{0xfb01});
        standardFonts.putGlyphIds("fifteencircle", new int[]{0x246e});
        standardFonts.putGlyphIds("fifteenparen", new int[]{0x2482});
        standardFonts.putGlyphIds("fifteenperiod", new int[]{0x2496});
        standardFonts.putGlyphIds("figuredash", new int[]{0x2012});
        standardFonts.putGlyphIds("filledbox", new int[]{0x25a0});
        standardFonts.putGlyphIds("filledrect", new int[]{0x25ac});
        // Each final Hebrew letter has a short name and a hebrew-suffixed twin with the same
        // value; finalkaf also has a dagesh pair at 0xfb3a and two-value vowel combinations below.
        standardFonts.putGlyphIds("finalkaf", new int[]{0x05da});
        standardFonts.putGlyphIds("finalkafdagesh", new int[]{0xfb3a});
        standardFonts.putGlyphIds("finalkafdageshhebrew", new int[]{0xfb3a});
        standardFonts.putGlyphIds("finalkafhebrew", new int[]{0x05da});
        // This pair is finalkaf 0x05da followed by the qamats mark 0x05b8, the same second value
        // as daletqamats; the sheva combination below uses 0x05b0.
        standardFonts.putGlyphIds("finalkafqamats", new int[]{0x05da, 0x05b8});
        standardFonts.putGlyphIds("finalkafqamatshebrew", new int[]{0x05da, 0x05b8});
        standardFonts.putGlyphIds("finalkafsheva", new int[]{0x05da, 0x05b0});
        standardFonts.putGlyphIds("finalkafshevahebrew", new int[]{0x05da, 0x05b0});
        standardFonts.putGlyphIds("finalmem", new int[]{0x05dd});
        standardFonts.putGlyphIds("finalmemhebrew", new int[]{0x05dd});
        standardFonts.putGlyphIds("finalnun", new int[]{0x05df});
        standardFonts.putGlyphIds("finalnunhebrew", new int[]{0x05df});
        standardFonts.putGlyphIds("finalpe", new int[]{0x05e3});
        standardFonts.putGlyphIds("finalpehebrew", new int[]{0x05e3});
        standardFonts.putGlyphIds("finaltsadi", new int[]{0x05e5});
        standardFonts.putGlyphIds("finaltsadihebrew", new int[]{0x05e5});
        // The Chinese tone names are two apart: firsttonechinese 0x02c9, fourthtonechinese 0x02cb.
        standardFonts.putGlyphIds("firsttonechinese", new int[]{0x02c9});
        standardFonts.putGlyphIds("fisheye", new int[]{0x25c9});
        standardFonts.putGlyphIds("fitacyrillic", new int[]{0x0473});
        standardFonts.putGlyphIds("five", new int[]{0x0035});
        standardFonts.putGlyphIds("fivearabic", new int[]{0x0665});
        standardFonts.putGlyphIds("fivebengali", new int[]{0x09eb});
        standardFonts.putGlyphIds("fivecircle", new int[]{0x2464});
        standardFonts.putGlyphIds("fivecircleinversesansserif", new int[]{0x278e});
        standardFonts.putGlyphIds("fivedeva", new int[]{0x096b});
        // "fiveeighths" takes 0x215d; it is the only fraction name in this list besides the
        // fraction slash 0x2044.
        standardFonts.putGlyphIds("fiveeighths", new int[]{0x215d});
        standardFonts.putGlyphIds("fivegujarati", new int[]{0x0aeb});
        standardFonts.putGlyphIds("fivegurmukhi", new int[]{0x0a6b});
        standardFonts.putGlyphIds("fivehackarabic", new int[]{0x0665});
        standardFonts.putGlyphIds("fivehangzhou", new int[]{0x3025});
        standardFonts.putGlyphIds("fiveideographicparen", new int[]{0x3224});
        standardFonts.putGlyphIds("fiveinferior", new int[]{0x2085});
        standardFonts.putGlyphIds("fivemonospace", new int[]{0xff15});
        standardFonts.putGlyphIds("fiveoldstyle", new int[]{0xf735});
        standardFonts.putGlyphIds("fiveparen", new int[]{0x2478});
        standardFonts.putGlyphIds("fiveperiod", new int[]{0x248c});
        standardFonts.putGlyphIds("fivepersian", new int[]{0x06f5});
        standardFonts.putGlyphIds("fiveroman", new int[]{0x2174});
        standardFonts.putGlyphIds("fivesuperior", new int[]{0x2075});
        standardFonts.putGlyphIds("fivethai", new int[]{0x0e55});
        standardFonts.putGlyphIds("fl", new int[]{0xfb02});
        standardFonts.putGlyphIds("florin", new int[]{0x0192});
        standardFonts.putGlyphIds("fmonospace", new int[]{0xff46});
        standardFonts.putGlyphIds("fmsquare", new int[]{0x3399});
        standardFonts.putGlyphIds("fofanthai", new int[]{0x0e1f});
        standardFonts.putGlyphIds("fofathai", new int[]{0x0e1d});
        standardFonts.putGlyphIds("fongmanthai", new int[]{0x0e4f});
        standardFonts.putGlyphIds("forall", new int[]{0x2200});
        standardFonts.putGlyphIds("four", new int[]{0x0034});
        standardFonts.putGlyphIds("fourarabic", new int[]{0x0664});
        standardFonts.putGlyphIds("fourbengali", new int[]{0x09ea});
        standardFonts.putGlyphIds("fourcircle", new int[]{0x2463});
        standardFonts.putGlyphIds("fourcircleinversesansserif", new int[]{0x278d});
        standardFonts.putGlyphIds("fourdeva", new int[]{0x096a});
        standardFonts.putGlyphIds("fourgujarati", new int[]{0x0aea});
        standardFonts.putGlyphIds("fourgurmukhi", new int[]{0x0a6a});
        standardFonts.putGlyphIds("fourhackarabic", new int[]{0x0664});
        standardFonts.putGlyphIds("fourhangzhou", new int[]{0x3024});
        standardFonts.putGlyphIds("fourideographicparen", new int[]{0x3223});
        standardFonts.putGlyphIds("fourinferior", new int[]{0x2084});
        standardFonts.putGlyphIds("fourmonospace", new int[]{0xff14});
        // The Bengali numerator names sit next to each other: fournumeratorbengali 0x09f7 and
        // denominatorminusonenumeratorbengali 0x09f8.
        standardFonts.putGlyphIds("fournumeratorbengali", new int[]{0x09f7});
        standardFonts.putGlyphIds("fouroldstyle", new int[]{0xf734});
        standardFonts.putGlyphIds("fourparen", new int[]{0x2477});
        standardFonts.putGlyphIds("fourperiod", new int[]{0x248b});
        standardFonts.putGlyphIds("fourpersian", new int[]{0x06f4});
        standardFonts.putGlyphIds("fourroman", new int[]{0x2173});
        standardFonts.putGlyphIds("foursuperior", new int[]{0x2074});
        // The fourteen forms fit the number formulas: 0x245f + 14 = 0x246d, 0x2473 + 14 = 0x2481,
        // 0x2487 + 14 = 0x2495.
        standardFonts.putGlyphIds("fourteencircle", new int[]{0x246d});
        standardFonts.putGlyphIds("fourteenparen", new int[]{0x2481});
        standardFonts.putGlyphIds("fourteenperiod", new int[]{0x2495});
        standardFonts.putGlyphIds("fourthai", new int[]{0x0e54});
        standardFonts.putGlyphIds("fourthtonechinese", new int[]{0x02cb});
        standardFonts.putGlyphIds("fparen", new int[]{0x24a1});
        standardFonts.putGlyphIds("fraction", new int[]{0x2044});
        standardFonts.putGlyphIds("franc", new int[]{0x20a3});
        standardFonts.putGlyphIds("g", new int[]{0x0067});
        standardFonts.putGlyphIds("gabengali", new int[]{0x0997});
        standardFonts.putGlyphIds("gacute", new int[]{0x01f5});
        standardFonts.putGlyphIds("gadeva", new int[]{0x0917});
        // Gaf forms step by one from final 0xfb93 to initial 0xfb94 to medial 0xfb95, and the base
        // gafarabic sits apart at 0x06af.
        standardFonts.putGlyphIds("gafarabic", new int[]{0x06af});
        standardFonts.putGlyphIds("gaffinalarabic", new int[]{0xfb93});
        standardFonts.putGlyphIds("gafinitialarabic", new int[]{0xfb94});
        standardFonts.putGlyphIds("gafmedialarabic", new int[]{0xfb95});
        standardFonts.putGlyphIds("gagujarati", new int[]{0x0a97});
        standardFonts.putGlyphIds("gagurmukhi", new int[]{0x0a17});
        standardFonts.putGlyphIds("gahiragana", new int[]{0x304c});
        standardFonts.putGlyphIds("gakatakana", new int[]{0x30ac});
        standardFonts.putGlyphIds("gamma", new int[]{0x03b3});
        standardFonts.putGlyphIds("gammalatinsmall", new int[]{0x0263});
        standardFonts.putGlyphIds("gammasuperior", new int[]{0x02e0});
        standardFonts.putGlyphIds("gangiacoptic", new int[]{0x03eb});
        standardFonts.putGlyphIds("gbopomofo", new int[]{0x310d});
        standardFonts.putGlyphIds("gbreve", new int[]{0x011f});
        standardFonts.putGlyphIds("gcaron", new int[]{0x01e7});
        // "gcedilla" and "gcommaaccent" share 0x0123.
        standardFonts.putGlyphIds("gcedilla", new int[]{0x0123});
        standardFonts.putGlyphIds("gcircle", new int[]{0x24d6});
        standardFonts.putGlyphIds("gcircumflex", new int[]{0x011d});
        standardFonts.putGlyphIds("gcommaaccent", new int[]{0x0123});
        standardFonts.putGlyphIds("gdot", new int[]{0x0121});
        standardFonts.putGlyphIds("gdotaccent", new int[]{0x0121});
        standardFonts.putGlyphIds("gecyrillic", new int[]{0x0433});
        standardFonts.putGlyphIds("gehiragana", new int[]{0x3052});
        standardFonts.putGlyphIds("gekatakana", new int[]{0x30b2});
        standardFonts.putGlyphIds("geometricallyequal", new int[]{0x2251});
        standardFonts.putGlyphIds("gereshaccenthebrew", new int[]{0x059c});
        standardFonts.putGlyphIds("gereshhebrew", new int[]{0x05f3});
        standardFonts.putGlyphIds("gereshmuqdamhebrew", new int[]{0x059d});
        standardFonts.putGlyphIds("germandbls", new int[]{0x00df});
        standardFonts.putGlyphIds("gershayimaccenthebrew", new int[]{0x059e});
        standardFonts.putGlyphIds("gershayimhebrew", new int[]{0x05f4});
        standardFonts.putGlyphIds("getamark", new int[]{0x3013});
        // The gha consonant keeps the script offsets: deva 0x0918, bengali 0x0998, gurmukhi
        // 0x0a18, gujarati 0x0a98.
        standardFonts.putGlyphIds("ghabengali", new int[]{0x0998});
        standardFonts.putGlyphIds("ghadarmenian", new int[]{0x0572});
        standardFonts.putGlyphIds("ghadeva", new int[]{0x0918});
        standardFonts.putGlyphIds("ghagujarati", new int[]{0x0a98});
        standardFonts.putGlyphIds("ghagurmukhi", new int[]{0x0a18});
        // Ghain forms step by one: final 0xfece, initial 0xfecf, medial 0xfed0.
        standardFonts.putGlyphIds("ghainarabic", new int[]{0x063a});
        standardFonts.putGlyphIds("ghainfinalarabic", new int[]{0xfece});
        standardFonts.putGlyphIds("ghaininitialarabic", new int[]{0xfecf});
        standardFonts.putGlyphIds("ghainmedialarabic", new int[]{0xfed0});
        standardFonts.putGlyphIds("ghemiddlehookcyrillic", new int[]{0x0495});
        standardFonts.putGlyphIds("ghestrokecyrillic", new int[]{0x0493});
        standardFonts.putGlyphIds("gheupturncyrillic", new int[]{0x0491});
        standardFonts.putGlyphIds("ghhadeva", new int[]{0x095a});
        standardFonts.putGlyphIds("ghhagurmukhi", new int[]{0x0a5a});
        standardFonts.putGlyphIds("ghook", new int[]{0x0260});
        standardFonts.putGlyphIds("ghzsquare", new int[]{0x3393});
        standardFonts.putGlyphIds("gihiragana", new int[]{0x304e});
        standardFonts.putGlyphIds("gikatakana", new int[]{0x30ae});
        standardFonts.putGlyphIds("gimarmenian", new int[]{0x0563});
        standardFonts.putGlyphIds("gimel", new int[]{0x05d2});
        standardFonts.putGlyphIds("gimeldagesh", new int[]{0xfb32});
        standardFonts.putGlyphIds("gimeldageshhebrew", new int[]{0xfb32});
        standardFonts.putGlyphIds("gimelhebrew", new int[]{0x05d2});
        standardFonts.putGlyphIds("gjecyrillic", new int[]{0x0453});
        // The glottal names take scattered values from 0x01be up to 0x02e4; no offset ties the
        // variants to the plain glottalstop at 0x0294.
        standardFonts.putGlyphIds("glottalinvertedstroke", new int[]{0x01be});
        standardFonts.putGlyphIds("glottalstop", new int[]{0x0294});
        standardFonts.putGlyphIds("glottalstopinverted", new int[]{0x0296});
        standardFonts.putGlyphIds("glottalstopmod", new int[]{0x02c0});
        standardFonts.putGlyphIds("glottalstopreversed", new int[]{0x0295});
        standardFonts.putGlyphIds("glottalstopreversedmod", new int[]{0x02c1});
        standardFonts.putGlyphIds("glottalstopreversedsuperior", new int[]{0x02e4});
        standardFonts.putGlyphIds("glottalstopstroke", new int[]{0x02a1});
        standardFonts.putGlyphIds("glottalstopstrokereversed", new int[]{0x02a2});
        standardFonts.putGlyphIds("gmacron", new int[]{0x1e21});
        standardFonts.putGlyphIds("gmonospace", new int[]{0xff47});
        standardFonts.putGlyphIds("gohiragana", new int[]{0x3054});
        standardFonts.putGlyphIds("gokatakana", new int[]{0x30b4});
        standardFonts.putGlyphIds("gparen", new int[]{0x24a2});
        standardFonts.putGlyphIds("gpasquare", new int[]{0x33ac});
        standardFonts.putGlyphIds("gradient", new int[]{0x2207});
        // grave 0x0060 + 0xfee0 = gravemonospace 0xff40; the combining form is 0x0300 and
        // gravetonecmb is a separate 0x0340.
        standardFonts.putGlyphIds("grave", new int[]{0x0060});
        standardFonts.putGlyphIds("gravebelowcmb", new int[]{0x0316});
        standardFonts.putGlyphIds("gravecmb", new int[]{0x0300});
        standardFonts.putGlyphIds("gravecomb", new int[]{0x0300});
        standardFonts.putGlyphIds("gravedeva", new int[]{0x0953});
        standardFonts.putGlyphIds("gravelowmod", new int[]{0x02ce});
        standardFonts.putGlyphIds("gravemonospace", new int[]{0xff40});
        standardFonts.putGlyphIds("gravetonecmb", new int[]{0x0340});
        // greater 0x003e + 0xfee0 = greatermonospace 0xff1e, while greatersmall is 0xfe65.
        standardFonts.putGlyphIds("greater", new int[]{0x003e});
        standardFonts.putGlyphIds("greaterequal", new int[]{0x2265});
        standardFonts.putGlyphIds("greaterequalorless", new int[]{0x22db});
        standardFonts.putGlyphIds("greatermonospace", new int[]{0xff1e});
        standardFonts.putGlyphIds("greaterorequivalent", new int[]{0x2273});
        standardFonts.putGlyphIds("greaterorless", new int[]{0x2277});
        standardFonts.putGlyphIds("greateroverequal", new int[]{0x2267});
        standardFonts.putGlyphIds("greatersmall", new int[]{0xfe65});
        standardFonts.putGlyphIds("gscript", new int[]{0x0261});
        standardFonts.putGlyphIds("gstroke", new int[]{0x01e5});
        standardFonts.putGlyphIds("guhiragana", new int[]{0x3050});
        // The guillemets keep left below right: double 0x00ab/0x00bb, single 0x2039/0x203a.
        standardFonts.putGlyphIds("guillemotleft", new int[]{0x00ab});
        standardFonts.putGlyphIds("guillemotright", new int[]{0x00bb});
        standardFonts.putGlyphIds("guilsinglleft", new int[]{0x2039});
        standardFonts.putGlyphIds("guilsinglright", new int[]{0x203a});
        standardFonts.putGlyphIds("gukatakana", new int[]{0x30b0});
        standardFonts.putGlyphIds("guramusquare", new int[]{0x3318});
        standardFonts.putGlyphIds("gysquare", new int[]{0x33c9});
        standardFonts.putGlyphIds("h", new int[]{0x0068});
        standardFonts.putGlyphIds("haabkhasiancyrillic", new int[]{0x04a9});
        // "haaltonearabic" and "hehaltonearabic" both get 0x06c1.
        standardFonts.putGlyphIds("haaltonearabic", new int[]{0x06c1});
        standardFonts.putGlyphIds("habengali", new int[]{0x09b9});
        standardFonts.putGlyphIds("hadescendercyrillic", new int[]{0x04b3});
        standardFonts.putGlyphIds("hadeva", new int[]{0x0939});
        standardFonts.putGlyphIds("hagujarati", new int[]{0x0ab9});
        standardFonts.putGlyphIds("hagurmukhi", new int[]{0x0a39});
        // Hah forms step by one: final 0xfea2, initial 0xfea3, medial 0xfea4.
        standardFonts.putGlyphIds("haharabic", new int[]{0x062d});
        standardFonts.putGlyphIds("hahfinalarabic", new int[]{0xfea2});
        standardFonts.putGlyphIds("hahinitialarabic", new int[]{0xfea3});
        standardFonts.putGlyphIds("hahiragana", new int[]{0x306f});
        standardFonts.putGlyphIds("hahmedialarabic", new int[]{0xfea4});
        standardFonts.putGlyphIds("haitusquare", new int[]{0x332a});
        standardFonts.putGlyphIds("hakatakana", new int[]{0x30cf});
        standardFonts.putGlyphIds("hakatakanahalfwidth", new int[]{0xff8a});
        standardFonts.putGlyphIds("halantgurmukhi", new int[]{0x0a4d});
        standardFonts.putGlyphIds("hamzaarabic", new int[]{0x0621});
        // The hamza entries with vowels carry two values: hamzaarabic 0x0621 followed by the
        // vowel's own value, so damma gives {0x0621, 0x064f}, dammatan 0x064c, fatha 0x064e and
        // fathatan 0x064b. hamzalowarabic is a single 0x0621, equal to hamzaarabic.
        standardFonts.putGlyphIds("hamzadammaarabic", new int[]{0x0621, 0x064f});
        standardFonts.putGlyphIds("hamzadammatanarabic", new int[]{0x0621, 0x064c});
        standardFonts.putGlyphIds("hamzafathaarabic", new int[]{0x0621, 0x064e});
        standardFonts.putGlyphIds("hamzafathatanarabic", new int[]{0x0621, 0x064b});
        standardFonts.putGlyphIds("hamzalowarabic", new int[]{0x0621});
        standardFonts.putGlyphIds("hamzalowkasraarabic", new int[]{0x0621, 0x0650});
        standardFonts.putGlyphIds("hamzalowkasratanarabic", new int[]{0x0621, 0x064d});
        standardFonts.putGlyphIds("hamzasukunarabic", new int[]{0x0621, 0x0652});
        standardFonts.putGlyphIds("hangulfiller", new int[]{0x3164});
        standardFonts.putGlyphIds("hardsigncyrillic", new int[]{0x044a});
        standardFonts.putGlyphIds("harpoonleftbarbup", new int[]{0x21bc});
        standardFonts.putGlyphIds("harpoonrightbarbup", new int[]{0x21c0});
        standardFonts.putGlyphIds("hasquare", new int[]{0x33ca});
        // All eight hatafpatah names, including those with digit suffixes, map to 0x05b2; the
        // hatafqamats, hatafsegol, hiriq and holam groups below repeat this eight-name pattern for
        // their own values.
        standardFonts.putGlyphIds("hatafpatah", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatah16", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatah23", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatah2f", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatahhebrew", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatahnarrowhebrew", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatahquarterhebrew", new int[]{0x05b2});
        standardFonts.putGlyphIds("hatafpatahwidehebrew", new int[]{0x05b2});
        // Each hatafqamats name maps to 0x05b3, one above hatafpatah's 0x05b2.
        standardFonts.putGlyphIds("hatafqamats", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamats1b", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamats28", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamats34", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamatshebrew", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamatsnarrowhebrew", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamatsquarterhebrew", new int[]{0x05b3});
        standardFonts.putGlyphIds("hatafqamatswidehebrew", new int[]{0x05b3});
        // Each hatafsegol name maps to 0x05b1, one below hatafpatah's 0x05b2.
        standardFonts.putGlyphIds("hatafsegol", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegol17", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegol24", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegol30", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegolhebrew", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegolnarrowhebrew", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegolquarterhebrew", new int[]{0x05b1});
        standardFonts.putGlyphIds("hatafsegolwidehebrew", new int[]{0x05b1});
        standardFonts.putGlyphIds("hbar", new int[]{0x0127});
        standardFonts.putGlyphIds("hbopomofo", new int[]{0x310f});
        standardFonts.putGlyphIds("hbrevebelow", new int[]{0x1e2b});
        standardFonts.putGlyphIds("hcedilla", new int[]{0x1e29});
        standardFonts.putGlyphIds("hcircle", new int[]{0x24d7});
        standardFonts.putGlyphIds("hcircumflex", new int[]{0x0125});
        standardFonts.putGlyphIds("hdieresis", new int[]{0x1e27});
        standardFonts.putGlyphIds("hdotaccent", new int[]{0x1e23});
        standardFonts.putGlyphIds("hdotbelow", new int[]{0x1e25});
        // "he" and "hehebrew" share 0x05d4, as "heart" and "heartsuitblack" below share 0x2665.
        standardFonts.putGlyphIds("he", new int[]{0x05d4});
        standardFonts.putGlyphIds("heart", new int[]{0x2665});
        standardFonts.putGlyphIds("heartsuitblack", new int[]{0x2665});
        standardFonts.putGlyphIds("heartsuitwhite", new int[]{0x2661});
        standardFonts.putGlyphIds("hedagesh", new int[]{0xfb34});
        standardFonts.putGlyphIds("hedageshhebrew", new int[]{0xfb34});
        standardFonts.putGlyphIds("hehaltonearabic", new int[]{0x06c1});
        // Heh has a base value 0x0647, standard forms final 0xfeea, initial 0xfeeb, medial 0xfeec
        // that step by one, and an alternate set 0xfba7, 0xfba8, 0xfba9; "hehfinalalttwoarabic"
        // repeats the plain final 0xfeea.
        standardFonts.putGlyphIds("heharabic", new int[]{0x0647});
        standardFonts.putGlyphIds("hehebrew", new int[]{0x05d4});
        standardFonts.putGlyphIds("hehfinalaltonearabic", new int[]{0xfba7});
        standardFonts.putGlyphIds("hehfinalalttwoarabic", new int[]{0xfeea});
        standardFonts.putGlyphIds("hehfinalarabic", new int[]{0xfeea});
        standardFonts.putGlyphIds("hehhamzaabovefinalarabic", new int[]{0xfba5});
        standardFonts.putGlyphIds("hehhamzaaboveisolatedarabic", new int[]{0xfba4});
        standardFonts.putGlyphIds("hehinitialaltonearabic", new int[]{0xfba8});
        standardFonts.putGlyphIds("hehinitialarabic", new int[]{0xfeeb});
        standardFonts.putGlyphIds("hehiragana", new int[]{0x3078});
        standardFonts.putGlyphIds("hehmedialaltonearabic", new int[]{0xfba9});
        standardFonts.putGlyphIds("hehmedialarabic", new int[]{0xfeec});
        standardFonts.putGlyphIds("heiseierasquare", new int[]{0x337b});
        standardFonts.putGlyphIds("hekatakana", new int[]{0x30d8});
        standardFonts.putGlyphIds("hekatakanahalfwidth", new int[]{0xff8d});
        standardFonts.putGlyphIds("hekutaarusquare", new int[]{0x3336});
        standardFonts.putGlyphIds("henghook", new int[]{0x0267});
        standardFonts.putGlyphIds("herutusquare", new int[]{0x3339});
        // "het" and "hethebrew" both get 0x05d7.
        standardFonts.putGlyphIds("het", new int[]{0x05d7});
        standardFonts.putGlyphIds("hethebrew", new int[]{0x05d7});
        standardFonts.putGlyphIds("hhook", new int[]{0x0266});
        standardFonts.putGlyphIds("hhooksuperior", new int[]{0x02b1});
        // The hieuh circled forms are again the parenthesized value plus 0x60: 0x321b + 0x60 =
        // 0x327b and 0x320d + 0x60 = 0x326d.
        standardFonts.putGlyphIds("hieuhacirclekorean", new int[]{0x327b});
        standardFonts.putGlyphIds("hieuhaparenkorean", new int[]{0x321b});
        standardFonts.putGlyphIds("hieuhcirclekorean", new int[]{0x326d});
        standardFonts.putGlyphIds("hieuhkorean", new int[]{0x314e});
        standardFonts.putGlyphIds("hieuhparenkorean", new int[]{0x320d});
        standardFonts.putGlyphIds("hihiragana", new int[]{0x3072});
        standardFonts.putGlyphIds("hikatakana", new int[]{0x30d2});
        standardFonts.putGlyphIds("hikatakanahalfwidth", new int[]{0xff8b});
        // All eight hiriq names map to 0x05b4, the same vowel value used in dalethiriq.
        standardFonts.putGlyphIds("hiriq", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriq14", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriq21", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriq2d", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriqhebrew", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriqnarrowhebrew", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriqquarterhebrew", new int[]{0x05b4});
        standardFonts.putGlyphIds("hiriqwidehebrew", new int[]{0x05b4});
        standardFonts.putGlyphIds("hlinebelow", new int[]{0x1e96});
        standardFonts.putGlyphIds("hmonospace", new int[]{0xff48});
        standardFonts.putGlyphIds("hoarmenian", new int[]{0x0570});
        standardFonts.putGlyphIds("hohipthai", new int[]{0x0e2b});
        standardFonts.putGlyphIds("hohiragana", new int[]{0x307b});
        standardFonts.putGlyphIds("hokatakana", new int[]{0x30db});
        standardFonts.putGlyphIds("hokatakanahalfwidth", new int[]{0xff8e});
        // All eight holam names map to 0x05b9, the value used in daletholam.
        standardFonts.putGlyphIds("holam", new int[]{0x05b9});
        standardFonts.putGlyphIds("holam19", new int[]{0x05b9});
        standardFonts.putGlyphIds("holam26", new int[]{0x05b9});
        standardFonts.putGlyphIds("holam32", new int[]{0x05b9});
        standardFonts.putGlyphIds("holamhebrew", new int[]{0x05b9});
        standardFonts.putGlyphIds("holamnarrowhebrew", new int[]{0x05b9});
        standardFonts.putGlyphIds("holamquarterhebrew", new int[]{0x05b9});
        standardFonts.putGlyphIds("holamwidehebrew", new int[]{0x05b9});
        standardFonts.putGlyphIds("honokhukthai", new int[]{0x0e2e});
        // "hookabovecomb" and "hookcmb" both get 0x0309.
        standardFonts.putGlyphIds("hookabovecomb", new int[]{0x0309});
        standardFonts.putGlyphIds("hookcmb", new int[]{0x0309});
        standardFonts.putGlyphIds("hookpalatalizedbelowcmb", new int[]{0x0321});
        standardFonts.putGlyphIds("hookretroflexbelowcmb", new int[]{0x0322});
        standardFonts.putGlyphIds("hoonsquare", new int[]{0x3342});
        standardFonts.putGlyphIds("horicoptic", new int[]{0x03e9});
        standardFonts.putGlyphIds("horizontalbar", new int[]{0x2015});
        standardFonts.putGlyphIds("horncmb", new int[]{0x031b});
        standardFonts.putGlyphIds("hotsprings", new int[]{0x2668});
        standardFonts.putGlyphIds("house", new int[]{0x2302});
        standardFonts.putGlyphIds("hparen", new int[]{0x24a3});
        standardFonts.putGlyphIds("hsuperior", new int[]{0x02b0});
        standardFonts.putGlyphIds("hturned", new int[]{0x0265});
        standardFonts.putGlyphIds("huhiragana", new int[]{0x3075});
        standardFonts.putGlyphIds("huiitosquare", new int[]{0x3333});
        standardFonts.putGlyphIds("hukatakana", new int[]{0x30d5});
        standardFonts.putGlyphIds("hukatakanahalfwidth", new int[]{0xff8c});
        // hungarumlaut 0x02dd is the spacing mark and hungarumlautcmb 0x030b the combining one.
        standardFonts.putGlyphIds("hungarumlaut", new int[]{0x02dd});
        standardFonts.putGlyphIds("hungarumlautcmb", new int[]{0x030b});
        standardFonts.putGlyphIds("hv", new int[]{0x0195});
        // hyphen 0x002d + 0xfee0 = hyphenmonospace 0xff0d; hypheninferior 0xf6e5 and
        // hyphensuperior 0xf6e6 close the private use inferior/superior run begun by centinferior.
        standardFonts.putGlyphIds("hyphen", new int[]{0x002d});
        standardFonts.putGlyphIds("hypheninferior", new int[]{0xf6e5});
        standardFonts.putGlyphIds("hyphenmonospace", new int[]{0xff0d});
        standardFonts.putGlyphIds("hyphensmall", new int[]{0xfe63});
        // This is the last call; populate then returns with nothing to clean up, because it holds
        // no state beyond the table reference.
        standardFonts.putGlyphIds("hyphensuperior", new int[]{0xf6e6});
    }
}
