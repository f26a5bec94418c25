/*
 * Loads a fixed table of glyph names into a StandardFonts instance: the constructor keeps the
 * target, and populateGlyphs makes one putGlyphIds call per name, each passing a newly built
 * one-element int array. Nothing is read from outside and nothing is computed, so the entries
 * depend only on the literals in this class and on how putGlyphIds stores them. The only shared
 * state is the glyphMap reference. A caller creates the loader with its target and then calls
 * populateGlyphs, because the constructor itself writes nothing.
 */
package com.aspose.font2;

/**
 * Implements GlyphPopulator with one hard-coded source of entries. An instance holds no table of
 * its own and does all its work through the StandardFonts object it was built with. Several names
 * share one integer, for example Cdot and Cdotaccent both give 266. The mapping is therefore many
 * names to one value, not one-to-one, and a lookup by value cannot recover a unique name from
 * these entries alone.
 */
class GlyphListLoader implements GlyphPopulator {

    /**
     * Target of every write in populateGlyphs. It is final and assigned once in the constructor,
     * so all calls on one loader go to the same StandardFonts object. The loader never creates or
     * replaces it, and other holders of that object see whatever putGlyphIds stores. The field has
     * package access, so other code in this package can read it.
     */
    final StandardFonts glyphMap;

    /**
     * Stores the target without checking it. A null argument is accepted here and only fails
     * later: the first putGlyphIds call in populateGlyphs then throws a NullPointerException
     * before any entry is written. Building the loader writes nothing, so a new loader has no
     * effect on the map until populateGlyphs runs.
     */
    GlyphListLoader(StandardFonts glyphMap) {
        this.glyphMap = glyphMap;
    }

    /**
     * Writes the whole table in one pass, one putGlyphIds call per line, in source order, and
     * returns nothing. Each call builds a new int array, so no two names share an array object
     * even when their numbers match, as with Dslash and Dcroat at 272. If a call throws, the
     * method stops there, and the calls already made have already reached glyphMap, so a partial
     * table can be left behind. What a second run does to names already present depends on
     * putGlyphIds.
     */
    @Override
    public void populateGlyphs() {
        // First entry. Every value is passed as an array holding exactly one int. The array type
        // lets putGlyphIds take several numbers for one name, but no line here uses more than one.
        // The single capital letters form a base run: A is 65 and each following capital adds one,
        // so Z further down is 90, which is 65 plus 25.
        glyphMap.putGlyphIds("A", new int[]{65});
        glyphMap.putGlyphIds("AE", new int[]{198});
        glyphMap.putGlyphIds("AEacute", new int[]{508});
        glyphMap.putGlyphIds("AEmacron", new int[]{482});
        // The accented names ending in small sit at a fixed distance of 63264 from their base
        // name. AE is 198 and AEsmall is 63462, which is 198 plus 63264; likewise Aacute 193 and
        // Aacutesmall 63457. The same distance links Asmall 63329 to A 65. A new small entry in
        // this group can be checked by this subtraction.
        glyphMap.putGlyphIds("AEsmall", new int[]{63462});
        glyphMap.putGlyphIds("Aacute", new int[]{193});
        glyphMap.putGlyphIds("Aacutesmall", new int[]{63457});
        glyphMap.putGlyphIds("Abreve", new int[]{258});
        glyphMap.putGlyphIds("Abreveacute", new int[]{7854});
        glyphMap.putGlyphIds("Abrevecyrillic", new int[]{1232});
        glyphMap.putGlyphIds("Abrevedotbelow", new int[]{7862});
        glyphMap.putGlyphIds("Abrevegrave", new int[]{7856});
        glyphMap.putGlyphIds("Abrevehookabove", new int[]{7858});
        glyphMap.putGlyphIds("Abrevetilde", new int[]{7860});
        glyphMap.putGlyphIds("Acaron", new int[]{461});
        // Names ending in circle form a contiguous run across the capitals. Acircle is 9398,
        // Bcircle 9399, and each later letter adds one, up to Zcircle at 9423, which is 9398 plus
        // 25. The lowercase acircle further down continues at 9424, one past Zcircle, so the two
        // cases share one unbroken range of 52 numbers.
        glyphMap.putGlyphIds("Acircle", new int[]{9398});
        glyphMap.putGlyphIds("Acircumflex", new int[]{194});
        glyphMap.putGlyphIds("Acircumflexacute", new int[]{7844});
        glyphMap.putGlyphIds("Acircumflexdotbelow", new int[]{7852});
        glyphMap.putGlyphIds("Acircumflexgrave", new int[]{7846});
        glyphMap.putGlyphIds("Acircumflexhookabove", new int[]{7848});
        glyphMap.putGlyphIds("Acircumflexsmall", new int[]{63458});
        glyphMap.putGlyphIds("Acircumflextilde", new int[]{7850});
        // Acute, Caron, Dieresis, DieresisAcute, DieresisGrave, Grave, Hungarumlaut and Macron
        // take the consecutive numbers 63177 to 63184. The run is extended downward by the
        // Cyrillic afii names near the end, afii10063 at 63172 through afii10832 at 63176. These
        // names sort into different parts of the table, so the run shows only when reading values,
        // not positions.
        glyphMap.putGlyphIds("Acute", new int[]{63177});
        glyphMap.putGlyphIds("Acutesmall", new int[]{63412});
        glyphMap.putGlyphIds("Acyrillic", new int[]{1040});
        glyphMap.putGlyphIds("Adblgrave", new int[]{512});
        glyphMap.putGlyphIds("Adieresis", new int[]{196});
        glyphMap.putGlyphIds("Adieresiscyrillic", new int[]{1234});
        glyphMap.putGlyphIds("Adieresismacron", new int[]{478});
        glyphMap.putGlyphIds("Adieresissmall", new int[]{63460});
        glyphMap.putGlyphIds("Adotbelow", new int[]{7840});
        glyphMap.putGlyphIds("Adotmacron", new int[]{480});
        glyphMap.putGlyphIds("Agrave", new int[]{192});
        glyphMap.putGlyphIds("Agravesmall", new int[]{63456});
        glyphMap.putGlyphIds("Ahookabove", new int[]{7842});
        glyphMap.putGlyphIds("Aiecyrillic", new int[]{1236});
        glyphMap.putGlyphIds("Ainvertedbreve", new int[]{514});
        glyphMap.putGlyphIds("Alpha", new int[]{913});
        glyphMap.putGlyphIds("Alphatonos", new int[]{902});
        glyphMap.putGlyphIds("Amacron", new int[]{256});
        // The monospace names stay in step with the plain capitals at a distance of 65248.
        // Amonospace is 65313, which is A at 65 plus 65248, and Zmonospace at 65338 is Z at 90
        // plus the same amount. Every letter between them follows this rule, for example
        // Mmonospace 65325 is M at 77 plus 65248, so any entry can be checked from its letter
        // alone.
        glyphMap.putGlyphIds("Amonospace", new int[]{65313});
        glyphMap.putGlyphIds("Aogonek", new int[]{260});
        glyphMap.putGlyphIds("Aring", new int[]{197});
        glyphMap.putGlyphIds("Aringacute", new int[]{506});
        glyphMap.putGlyphIds("Aringbelow", new int[]{7680});
        glyphMap.putGlyphIds("Aringsmall", new int[]{63461});
        // Asmall is 63329 and each later capital adds one, up to Zsmall at 63354. This matches the
        // distance used by the accented small names, since 63329 minus 65 is 63264. Gravesmall at
        // 63328 is one below Asmall, so it shares the range without being part of the letter
        // sequence.
        glyphMap.putGlyphIds("Asmall", new int[]{63329});
        glyphMap.putGlyphIds("Atilde", new int[]{195});
        glyphMap.putGlyphIds("Atildesmall", new int[]{63459});
        glyphMap.putGlyphIds("Aybarmenian", new int[]{1329});
        glyphMap.putGlyphIds("B", new int[]{66});
        glyphMap.putGlyphIds("Bcircle", new int[]{9399});
        glyphMap.putGlyphIds("Bdotaccent", new int[]{7682});
        glyphMap.putGlyphIds("Bdotbelow", new int[]{7684});
        glyphMap.putGlyphIds("Becyrillic", new int[]{1041});
        glyphMap.putGlyphIds("Benarmenian", new int[]{1330});
        glyphMap.putGlyphIds("Beta", new int[]{914});
        glyphMap.putGlyphIds("Bhook", new int[]{385});
        glyphMap.putGlyphIds("Blinebelow", new int[]{7686});
        glyphMap.putGlyphIds("Bmonospace", new int[]{65314});
        // Brevesmall starts a second group of small names, separate from the 63264-offset group.
        // Brevesmall 63220, Caronsmall 63221, Circumflexsmall 63222, Dotaccentsmall 63223,
        // Hungarumlautsmall 63224, Lslashsmall 63225, OEsmall 63226, Ogoneksmall 63227, Ringsmall
        // 63228, Scaronsmall 63229, Tildesmall 63230 and Zcaronsmall 63231 fill twelve numbers in
        // name order. These are not a base entry plus 63264: Lslash is 321, while Lslashsmall is
        // 63225.
        glyphMap.putGlyphIds("Brevesmall", new int[]{63220});
        glyphMap.putGlyphIds("Bsmall", new int[]{63330});
        glyphMap.putGlyphIds("Btopbar", new int[]{386});
        glyphMap.putGlyphIds("C", new int[]{67});
        glyphMap.putGlyphIds("Caarmenian", new int[]{1342});
        glyphMap.putGlyphIds("Cacute", new int[]{262});
        glyphMap.putGlyphIds("Caron", new int[]{63178});
        glyphMap.putGlyphIds("Caronsmall", new int[]{63221});
        glyphMap.putGlyphIds("Ccaron", new int[]{268});
        glyphMap.putGlyphIds("Ccedilla", new int[]{199});
        glyphMap.putGlyphIds("Ccedillaacute", new int[]{7688});
        glyphMap.putGlyphIds("Ccedillasmall", new int[]{63463});
        glyphMap.putGlyphIds("Ccircle", new int[]{9400});
        glyphMap.putGlyphIds("Ccircumflex", new int[]{264});
        glyphMap.putGlyphIds("Cdot", new int[]{266});
        // Cdotaccent gives the same number as Cdot just above, 266. This pairing of a short name
        // and a longer name on one value recurs throughout: Edot and Edotaccent at 278, Gdot and
        // Gdotaccent at 288, Idot and Idotaccent at 304, Ldot and Ldotaccent at 319, and Zdot and
        // Zdotaccent at 379. Changing only one line of such a pair leaves the two names
        // disagreeing.
        glyphMap.putGlyphIds("Cdotaccent", new int[]{266});
        glyphMap.putGlyphIds("Cedillasmall", new int[]{63416});
        glyphMap.putGlyphIds("Chaarmenian", new int[]{1353});
        glyphMap.putGlyphIds("Cheabkhasiancyrillic", new int[]{1212});
        glyphMap.putGlyphIds("Checyrillic", new int[]{1063});
        glyphMap.putGlyphIds("Chedescenderabkhasiancyrillic", new int[]{1214});
        glyphMap.putGlyphIds("Chedescendercyrillic", new int[]{1206});
        glyphMap.putGlyphIds("Chedieresiscyrillic", new int[]{1268});
        glyphMap.putGlyphIds("Cheharmenian", new int[]{1347});
        glyphMap.putGlyphIds("Chekhakassiancyrillic", new int[]{1227});
        glyphMap.putGlyphIds("Cheverticalstrokecyrillic", new int[]{1208});
        glyphMap.putGlyphIds("Chi", new int[]{935});
        glyphMap.putGlyphIds("Chook", new int[]{391});
        glyphMap.putGlyphIds("Circumflexsmall", new int[]{63222});
        glyphMap.putGlyphIds("Cmonospace", new int[]{65315});
        glyphMap.putGlyphIds("Coarmenian", new int[]{1361});
        glyphMap.putGlyphIds("Csmall", new int[]{63331});
        glyphMap.putGlyphIds("D", new int[]{68});
        // Keys are case-sensitive strings, so DZ, Dz and Dzcaron are separate names. DZ gives 497
        // and Dz gives 498, one more. The same pattern holds for DZcaron 452 against Dzcaron 453,
        // LJ 455 against Lj 456, and NJ 458 against Nj 459. Folding case when looking up names
        // would merge keys that hold different numbers.
        glyphMap.putGlyphIds("DZ", new int[]{497});
        glyphMap.putGlyphIds("DZcaron", new int[]{452});
        glyphMap.putGlyphIds("Daarmenian", new int[]{1332});
        glyphMap.putGlyphIds("Dafrican", new int[]{393});
        glyphMap.putGlyphIds("Dcaron", new int[]{270});
        glyphMap.putGlyphIds("Dcedilla", new int[]{7696});
        glyphMap.putGlyphIds("Dcircle", new int[]{9401});
        glyphMap.putGlyphIds("Dcircumflexbelow", new int[]{7698});
        glyphMap.putGlyphIds("Dcroat", new int[]{272});
        glyphMap.putGlyphIds("Ddotaccent", new int[]{7690});
        glyphMap.putGlyphIds("Ddotbelow", new int[]{7692});
        glyphMap.putGlyphIds("Decyrillic", new int[]{1044});
        glyphMap.putGlyphIds("Deicoptic", new int[]{1006});
        // Delta and Deltagreek hold different numbers, 8710 and 916, so the name without a suffix
        // is not an alias of the suffixed one. Omega at 8486 and Omegagreek at 937 differ in the
        // same way. Code that strips a suffix such as greek to find a base name would change the
        // result for these pairs.
        glyphMap.putGlyphIds("Delta", new int[]{8710});
        glyphMap.putGlyphIds("Deltagreek", new int[]{916});
        glyphMap.putGlyphIds("Dhook", new int[]{394});
        glyphMap.putGlyphIds("Dieresis", new int[]{63179});
        // Names are listed in ascending character order, which puts capitals before lowercase
        // letters. DieresisAcute and DieresisGrave therefore come before Dieresissmall, because A
        // and G sort below s. Digits sort below capitals too, which is why SF010000 follows S but
        // precedes Sacute, and Upsilon1 precedes Upsilonacutehooksymbolgreek. Keeping this order
        // makes a duplicate name easy to spot when adding lines.
        glyphMap.putGlyphIds("DieresisAcute", new int[]{63180});
        glyphMap.putGlyphIds("DieresisGrave", new int[]{63181});
        glyphMap.putGlyphIds("Dieresissmall", new int[]{63400});
        glyphMap.putGlyphIds("Digammagreek", new int[]{988});
        glyphMap.putGlyphIds("Djecyrillic", new int[]{1026});
        glyphMap.putGlyphIds("Dlinebelow", new int[]{7694});
        glyphMap.putGlyphIds("Dmonospace", new int[]{65316});
        glyphMap.putGlyphIds("Dotaccentsmall", new int[]{63223});
        // Dslash repeats the 272 of Dcroat from a few lines earlier. The two names are not next to
        // each other, so the shared value is easy to miss. Other separated pairs work the same
        // way, such as Oslashacute and Ostrokeacute at 510, and Upsilon1 and Upsilonhooksymbol at
        // 978.
        glyphMap.putGlyphIds("Dslash", new int[]{272});
        glyphMap.putGlyphIds("Dsmall", new int[]{63332});
        glyphMap.putGlyphIds("Dtopbar", new int[]{395});
        glyphMap.putGlyphIds("Dz", new int[]{498});
        glyphMap.putGlyphIds("Dzcaron", new int[]{453});
        glyphMap.putGlyphIds("Dzeabkhasiancyrillic", new int[]{1248});
        glyphMap.putGlyphIds("Dzecyrillic", new int[]{1029});
        glyphMap.putGlyphIds("Dzhecyrillic", new int[]{1039});
        glyphMap.putGlyphIds("E", new int[]{69});
        glyphMap.putGlyphIds("Eacute", new int[]{201});
        glyphMap.putGlyphIds("Eacutesmall", new int[]{63465});
        glyphMap.putGlyphIds("Ebreve", new int[]{276});
        glyphMap.putGlyphIds("Ecaron", new int[]{282});
        glyphMap.putGlyphIds("Ecedillabreve", new int[]{7708});
        glyphMap.putGlyphIds("Echarmenian", new int[]{1333});
        glyphMap.putGlyphIds("Ecircle", new int[]{9402});
        glyphMap.putGlyphIds("Ecircumflex", new int[]{202});
        glyphMap.putGlyphIds("Ecircumflexacute", new int[]{7870});
        glyphMap.putGlyphIds("Ecircumflexbelow", new int[]{7704});
        glyphMap.putGlyphIds("Ecircumflexdotbelow", new int[]{7878});
        glyphMap.putGlyphIds("Ecircumflexgrave", new int[]{7872});
        glyphMap.putGlyphIds("Ecircumflexhookabove", new int[]{7874});
        glyphMap.putGlyphIds("Ecircumflexsmall", new int[]{63466});
        glyphMap.putGlyphIds("Ecircumflextilde", new int[]{7876});
        glyphMap.putGlyphIds("Ecyrillic", new int[]{1028});
        glyphMap.putGlyphIds("Edblgrave", new int[]{516});
        glyphMap.putGlyphIds("Edieresis", new int[]{203});
        glyphMap.putGlyphIds("Edieresissmall", new int[]{63467});
        glyphMap.putGlyphIds("Edot", new int[]{278});
        glyphMap.putGlyphIds("Edotaccent", new int[]{278});
        glyphMap.putGlyphIds("Edotbelow", new int[]{7864});
        glyphMap.putGlyphIds("Efcyrillic", new int[]{1060});
        glyphMap.putGlyphIds("Egrave", new int[]{200});
        glyphMap.putGlyphIds("Egravesmall", new int[]{63464});
        glyphMap.putGlyphIds("Eharmenian", new int[]{1335});
        glyphMap.putGlyphIds("Ehookabove", new int[]{7866});
        // The names ending in roman take twelve consecutive numbers, from Oneroman 8544 to
        // Twelveroman 8555, rising by one per step; Eightroman is 8544 plus 7, which is 8551.
        // Because the names sort by spelling, the twelve entries are spread across the E, F, N, O,
        // S and T parts of the table rather than kept together.
        glyphMap.putGlyphIds("Eightroman", new int[]{8551});
        glyphMap.putGlyphIds("Einvertedbreve", new int[]{518});
        glyphMap.putGlyphIds("Eiotifiedcyrillic", new int[]{1124});
        glyphMap.putGlyphIds("Elcyrillic", new int[]{1051});
        glyphMap.putGlyphIds("Elevenroman", new int[]{8554});
        glyphMap.putGlyphIds("Emacron", new int[]{274});
        glyphMap.putGlyphIds("Emacronacute", new int[]{7702});
        glyphMap.putGlyphIds("Emacrongrave", new int[]{7700});
        glyphMap.putGlyphIds("Emcyrillic", new int[]{1052});
        glyphMap.putGlyphIds("Emonospace", new int[]{65317});
        glyphMap.putGlyphIds("Encyrillic", new int[]{1053});
        glyphMap.putGlyphIds("Endescendercyrillic", new int[]{1186});
        glyphMap.putGlyphIds("Eng", new int[]{330});
        glyphMap.putGlyphIds("Enghecyrillic", new int[]{1188});
        glyphMap.putGlyphIds("Enhookcyrillic", new int[]{1223});
        glyphMap.putGlyphIds("Eogonek", new int[]{280});
        glyphMap.putGlyphIds("Eopen", new int[]{400});
        glyphMap.putGlyphIds("Epsilon", new int[]{917});
        glyphMap.putGlyphIds("Epsilontonos", new int[]{904});
        glyphMap.putGlyphIds("Ercyrillic", new int[]{1056});
        glyphMap.putGlyphIds("Ereversed", new int[]{398});
        glyphMap.putGlyphIds("Ereversedcyrillic", new int[]{1069});
        glyphMap.putGlyphIds("Escyrillic", new int[]{1057});
        glyphMap.putGlyphIds("Esdescendercyrillic", new int[]{1194});
        glyphMap.putGlyphIds("Esh", new int[]{425});
        glyphMap.putGlyphIds("Esmall", new int[]{63333});
        glyphMap.putGlyphIds("Eta", new int[]{919});
        glyphMap.putGlyphIds("Etarmenian", new int[]{1336});
        glyphMap.putGlyphIds("Etatonos", new int[]{905});
        glyphMap.putGlyphIds("Eth", new int[]{208});
        glyphMap.putGlyphIds("Ethsmall", new int[]{63472});
        glyphMap.putGlyphIds("Etilde", new int[]{7868});
        glyphMap.putGlyphIds("Etildebelow", new int[]{7706});
        glyphMap.putGlyphIds("Euro", new int[]{8364});
        glyphMap.putGlyphIds("Ezh", new int[]{439});
        glyphMap.putGlyphIds("Ezhcaron", new int[]{494});
        glyphMap.putGlyphIds("Ezhreversed", new int[]{440});
        glyphMap.putGlyphIds("F", new int[]{70});
        glyphMap.putGlyphIds("Fcircle", new int[]{9403});
        glyphMap.putGlyphIds("Fdotaccent", new int[]{7710});
        glyphMap.putGlyphIds("Feharmenian", new int[]{1366});
        glyphMap.putGlyphIds("Feicoptic", new int[]{996});
        glyphMap.putGlyphIds("Fhook", new int[]{401});
        glyphMap.putGlyphIds("Fitacyrillic", new int[]{1138});
        glyphMap.putGlyphIds("Fiveroman", new int[]{8548});
        glyphMap.putGlyphIds("Fmonospace", new int[]{65318});
        glyphMap.putGlyphIds("Fourroman", new int[]{8547});
        glyphMap.putGlyphIds("Fsmall", new int[]{63334});
        glyphMap.putGlyphIds("G", new int[]{71});
        // GBsquare, KBsquare and MBsquare hold three adjacent numbers: KBsquare 13189, MBsquare
        // 13190 and GBsquare 13191. Their names sort as G, K, M, so value order and name order
        // differ. The other square names, such as Hzsquare at 13200 and HPsquare at 13259, are not
        // contiguous with this group.
        glyphMap.putGlyphIds("GBsquare", new int[]{13191});
        glyphMap.putGlyphIds("Gacute", new int[]{500});
        glyphMap.putGlyphIds("Gamma", new int[]{915});
        glyphMap.putGlyphIds("Gammaafrican", new int[]{404});
        glyphMap.putGlyphIds("Gangiacoptic", new int[]{1002});
        glyphMap.putGlyphIds("Gbreve", new int[]{286});
        glyphMap.putGlyphIds("Gcaron", new int[]{486});
        glyphMap.putGlyphIds("Gcedilla", new int[]{290});
        glyphMap.putGlyphIds("Gcircle", new int[]{9404});
        glyphMap.putGlyphIds("Gcircumflex", new int[]{284});
        // Gcommaaccent matches Gcedilla at 290. The commaaccent and cedilla spellings share a
        // number for G, K (310), L (315), N (325), R (342) and T (354), but not for S, where
        // Scedilla is 350 and Scommaaccent is 536. The two suffixes therefore cannot be treated as
        // interchangeable in general.
        glyphMap.putGlyphIds("Gcommaaccent", new int[]{290});
        glyphMap.putGlyphIds("Gdot", new int[]{288});
        glyphMap.putGlyphIds("Gdotaccent", new int[]{288});
        glyphMap.putGlyphIds("Gecyrillic", new int[]{1043});
        glyphMap.putGlyphIds("Ghadarmenian", new int[]{1346});
        glyphMap.putGlyphIds("Ghemiddlehookcyrillic", new int[]{1172});
        glyphMap.putGlyphIds("Ghestrokecyrillic", new int[]{1170});
        glyphMap.putGlyphIds("Gheupturncyrillic", new int[]{1168});
        glyphMap.putGlyphIds("Ghook", new int[]{403});
        glyphMap.putGlyphIds("Gimarmenian", new int[]{1331});
        glyphMap.putGlyphIds("Gjecyrillic", new int[]{1027});
        glyphMap.putGlyphIds("Gmacron", new int[]{7712});
        glyphMap.putGlyphIds("Gmonospace", new int[]{65319});
        glyphMap.putGlyphIds("Grave", new int[]{63182});
        glyphMap.putGlyphIds("Gravesmall", new int[]{63328});
        glyphMap.putGlyphIds("Gsmall", new int[]{63335});
        glyphMap.putGlyphIds("Gsmallhook", new int[]{667});
        glyphMap.putGlyphIds("Gstroke", new int[]{484});
        glyphMap.putGlyphIds("H", new int[]{72});
        // H18533, H18543, H18551 and H22073 have digits in their names and take 9679, 9642, 9643
        // and 9633. The numbers do not rise with the digits, since H22073 has the smallest value.
        // These names sort between H and HPsquare because digits sort below capital letters.
        glyphMap.putGlyphIds("H18533", new int[]{9679});
        glyphMap.putGlyphIds("H18543", new int[]{9642});
        glyphMap.putGlyphIds("H18551", new int[]{9643});
        glyphMap.putGlyphIds("H22073", new int[]{9633});
        glyphMap.putGlyphIds("HPsquare", new int[]{13259});
        glyphMap.putGlyphIds("Haabkhasiancyrillic", new int[]{1192});
        glyphMap.putGlyphIds("Hadescendercyrillic", new int[]{1202});
        glyphMap.putGlyphIds("Hardsigncyrillic", new int[]{1066});
        glyphMap.putGlyphIds("Hbar", new int[]{294});
        glyphMap.putGlyphIds("Hbrevebelow", new int[]{7722});
        glyphMap.putGlyphIds("Hcedilla", new int[]{7720});
        glyphMap.putGlyphIds("Hcircle", new int[]{9405});
        glyphMap.putGlyphIds("Hcircumflex", new int[]{292});
        glyphMap.putGlyphIds("Hdieresis", new int[]{7718});
        glyphMap.putGlyphIds("Hdotaccent", new int[]{7714});
        glyphMap.putGlyphIds("Hdotbelow", new int[]{7716});
        glyphMap.putGlyphIds("Hmonospace", new int[]{65320});
        glyphMap.putGlyphIds("Hoarmenian", new int[]{1344});
        glyphMap.putGlyphIds("Horicoptic", new int[]{1000});
        glyphMap.putGlyphIds("Hsmall", new int[]{63336});
        glyphMap.putGlyphIds("Hungarumlaut", new int[]{63183});
        glyphMap.putGlyphIds("Hungarumlautsmall", new int[]{63224});
        glyphMap.putGlyphIds("Hzsquare", new int[]{13200});
        glyphMap.putGlyphIds("I", new int[]{73});
        glyphMap.putGlyphIds("IAcyrillic", new int[]{1071});
        glyphMap.putGlyphIds("IJ", new int[]{306});
        glyphMap.putGlyphIds("IUcyrillic", new int[]{1070});
        glyphMap.putGlyphIds("Iacute", new int[]{205});
        glyphMap.putGlyphIds("Iacutesmall", new int[]{63469});
        glyphMap.putGlyphIds("Ibreve", new int[]{300});
        glyphMap.putGlyphIds("Icaron", new int[]{463});
        glyphMap.putGlyphIds("Icircle", new int[]{9406});
        glyphMap.putGlyphIds("Icircumflex", new int[]{206});
        glyphMap.putGlyphIds("Icircumflexsmall", new int[]{63470});
        glyphMap.putGlyphIds("Icyrillic", new int[]{1030});
        glyphMap.putGlyphIds("Idblgrave", new int[]{520});
        glyphMap.putGlyphIds("Idieresis", new int[]{207});
        glyphMap.putGlyphIds("Idieresisacute", new int[]{7726});
        glyphMap.putGlyphIds("Idieresiscyrillic", new int[]{1252});
        glyphMap.putGlyphIds("Idieresissmall", new int[]{63471});
        glyphMap.putGlyphIds("Idot", new int[]{304});
        glyphMap.putGlyphIds("Idotaccent", new int[]{304});
        glyphMap.putGlyphIds("Idotbelow", new int[]{7882});
        glyphMap.putGlyphIds("Iebrevecyrillic", new int[]{1238});
        glyphMap.putGlyphIds("Iecyrillic", new int[]{1045});
        glyphMap.putGlyphIds("Ifraktur", new int[]{8465});
        glyphMap.putGlyphIds("Igrave", new int[]{204});
        glyphMap.putGlyphIds("Igravesmall", new int[]{63468});
        glyphMap.putGlyphIds("Ihookabove", new int[]{7880});
        glyphMap.putGlyphIds("Iicyrillic", new int[]{1048});
        glyphMap.putGlyphIds("Iinvertedbreve", new int[]{522});
        glyphMap.putGlyphIds("Iishortcyrillic", new int[]{1049});
        glyphMap.putGlyphIds("Imacron", new int[]{298});
        glyphMap.putGlyphIds("Imacroncyrillic", new int[]{1250});
        glyphMap.putGlyphIds("Imonospace", new int[]{65321});
        glyphMap.putGlyphIds("Iniarmenian", new int[]{1339});
        glyphMap.putGlyphIds("Iocyrillic", new int[]{1025});
        glyphMap.putGlyphIds("Iogonek", new int[]{302});
        glyphMap.putGlyphIds("Iota", new int[]{921});
        glyphMap.putGlyphIds("Iotaafrican", new int[]{406});
        glyphMap.putGlyphIds("Iotadieresis", new int[]{938});
        glyphMap.putGlyphIds("Iotatonos", new int[]{906});
        glyphMap.putGlyphIds("Ismall", new int[]{63337});
        glyphMap.putGlyphIds("Istroke", new int[]{407});
        glyphMap.putGlyphIds("Itilde", new int[]{296});
        glyphMap.putGlyphIds("Itildebelow", new int[]{7724});
        glyphMap.putGlyphIds("Izhitsacyrillic", new int[]{1140});
        glyphMap.putGlyphIds("Izhitsadblgravecyrillic", new int[]{1142});
        glyphMap.putGlyphIds("J", new int[]{74});
        glyphMap.putGlyphIds("Jaarmenian", new int[]{1345});
        glyphMap.putGlyphIds("Jcircle", new int[]{9407});
        glyphMap.putGlyphIds("Jcircumflex", new int[]{308});
        glyphMap.putGlyphIds("Jecyrillic", new int[]{1032});
        glyphMap.putGlyphIds("Jheharmenian", new int[]{1355});
        glyphMap.putGlyphIds("Jmonospace", new int[]{65322});
        glyphMap.putGlyphIds("Jsmall", new int[]{63338});
        glyphMap.putGlyphIds("K", new int[]{75});
        glyphMap.putGlyphIds("KBsquare", new int[]{13189});
        glyphMap.putGlyphIds("KKsquare", new int[]{13261});
        glyphMap.putGlyphIds("Kabashkircyrillic", new int[]{1184});
        glyphMap.putGlyphIds("Kacute", new int[]{7728});
        glyphMap.putGlyphIds("Kacyrillic", new int[]{1050});
        glyphMap.putGlyphIds("Kadescendercyrillic", new int[]{1178});
        glyphMap.putGlyphIds("Kahookcyrillic", new int[]{1219});
        glyphMap.putGlyphIds("Kappa", new int[]{922});
        glyphMap.putGlyphIds("Kastrokecyrillic", new int[]{1182});
        glyphMap.putGlyphIds("Kaverticalstrokecyrillic", new int[]{1180});
        glyphMap.putGlyphIds("Kcaron", new int[]{488});
        glyphMap.putGlyphIds("Kcedilla", new int[]{310});
        glyphMap.putGlyphIds("Kcircle", new int[]{9408});
        glyphMap.putGlyphIds("Kcommaaccent", new int[]{310});
        glyphMap.putGlyphIds("Kdotbelow", new int[]{7730});
        glyphMap.putGlyphIds("Keharmenian", new int[]{1364});
        glyphMap.putGlyphIds("Kenarmenian", new int[]{1343});
        glyphMap.putGlyphIds("Khacyrillic", new int[]{1061});
        glyphMap.putGlyphIds("Kheicoptic", new int[]{998});
        glyphMap.putGlyphIds("Khook", new int[]{408});
        glyphMap.putGlyphIds("Kjecyrillic", new int[]{1036});
        glyphMap.putGlyphIds("Klinebelow", new int[]{7732});
        glyphMap.putGlyphIds("Kmonospace", new int[]{65323});
        glyphMap.putGlyphIds("Koppacyrillic", new int[]{1152});
        glyphMap.putGlyphIds("Koppagreek", new int[]{990});
        glyphMap.putGlyphIds("Ksicyrillic", new int[]{1134});
        glyphMap.putGlyphIds("Ksmall", new int[]{63339});
        glyphMap.putGlyphIds("L", new int[]{76});
        glyphMap.putGlyphIds("LJ", new int[]{455});
        // LL holds 63167, far from the L entries around it, which are in the low hundreds. It is
        // also below the 63220 run of small names, so it belongs to neither small group and stands
        // as a single entry with no pair.
        glyphMap.putGlyphIds("LL", new int[]{63167});
        glyphMap.putGlyphIds("Lacute", new int[]{313});
        glyphMap.putGlyphIds("Lambda", new int[]{923});
        glyphMap.putGlyphIds("Lcaron", new int[]{317});
        glyphMap.putGlyphIds("Lcedilla", new int[]{315});
        glyphMap.putGlyphIds("Lcircle", new int[]{9409});
        glyphMap.putGlyphIds("Lcircumflexbelow", new int[]{7740});
        glyphMap.putGlyphIds("Lcommaaccent", new int[]{315});
        glyphMap.putGlyphIds("Ldot", new int[]{319});
        glyphMap.putGlyphIds("Ldotaccent", new int[]{319});
        glyphMap.putGlyphIds("Ldotbelow", new int[]{7734});
        glyphMap.putGlyphIds("Ldotbelowmacron", new int[]{7736});
        glyphMap.putGlyphIds("Liwnarmenian", new int[]{1340});
        glyphMap.putGlyphIds("Lj", new int[]{456});
        glyphMap.putGlyphIds("Ljecyrillic", new int[]{1033});
        glyphMap.putGlyphIds("Llinebelow", new int[]{7738});
        glyphMap.putGlyphIds("Lmonospace", new int[]{65324});
        glyphMap.putGlyphIds("Lslash", new int[]{321});
        glyphMap.putGlyphIds("Lslashsmall", new int[]{63225});
        glyphMap.putGlyphIds("Lsmall", new int[]{63340});
        glyphMap.putGlyphIds("M", new int[]{77});
        glyphMap.putGlyphIds("MBsquare", new int[]{13190});
        glyphMap.putGlyphIds("Macron", new int[]{63184});
        glyphMap.putGlyphIds("Macronsmall", new int[]{63407});
        glyphMap.putGlyphIds("Macute", new int[]{7742});
        glyphMap.putGlyphIds("Mcircle", new int[]{9410});
        glyphMap.putGlyphIds("Mdotaccent", new int[]{7744});
        glyphMap.putGlyphIds("Mdotbelow", new int[]{7746});
        glyphMap.putGlyphIds("Menarmenian", new int[]{1348});
        glyphMap.putGlyphIds("Mmonospace", new int[]{65325});
        glyphMap.putGlyphIds("Msmall", new int[]{63341});
        glyphMap.putGlyphIds("Mturned", new int[]{412});
        glyphMap.putGlyphIds("Mu", new int[]{924});
        glyphMap.putGlyphIds("N", new int[]{78});
        glyphMap.putGlyphIds("NJ", new int[]{458});
        glyphMap.putGlyphIds("Nacute", new int[]{323});
        glyphMap.putGlyphIds("Ncaron", new int[]{327});
        glyphMap.putGlyphIds("Ncedilla", new int[]{325});
        glyphMap.putGlyphIds("Ncircle", new int[]{9411});
        glyphMap.putGlyphIds("Ncircumflexbelow", new int[]{7754});
        glyphMap.putGlyphIds("Ncommaaccent", new int[]{325});
        glyphMap.putGlyphIds("Ndotaccent", new int[]{7748});
        glyphMap.putGlyphIds("Ndotbelow", new int[]{7750});
        glyphMap.putGlyphIds("Nhookleft", new int[]{413});
        glyphMap.putGlyphIds("Nineroman", new int[]{8552});
        glyphMap.putGlyphIds("Nj", new int[]{459});
        glyphMap.putGlyphIds("Njecyrillic", new int[]{1034});
        glyphMap.putGlyphIds("Nlinebelow", new int[]{7752});
        glyphMap.putGlyphIds("Nmonospace", new int[]{65326});
        glyphMap.putGlyphIds("Nowarmenian", new int[]{1350});
        glyphMap.putGlyphIds("Nsmall", new int[]{63342});
        glyphMap.putGlyphIds("Ntilde", new int[]{209});
        glyphMap.putGlyphIds("Ntildesmall", new int[]{63473});
        glyphMap.putGlyphIds("Nu", new int[]{925});
        glyphMap.putGlyphIds("O", new int[]{79});
        glyphMap.putGlyphIds("OE", new int[]{338});
        glyphMap.putGlyphIds("OEsmall", new int[]{63226});
        glyphMap.putGlyphIds("Oacute", new int[]{211});
        glyphMap.putGlyphIds("Oacutesmall", new int[]{63475});
        glyphMap.putGlyphIds("Obarredcyrillic", new int[]{1256});
        glyphMap.putGlyphIds("Obarreddieresiscyrillic", new int[]{1258});
        glyphMap.putGlyphIds("Obreve", new int[]{334});
        glyphMap.putGlyphIds("Ocaron", new int[]{465});
        glyphMap.putGlyphIds("Ocenteredtilde", new int[]{415});
        glyphMap.putGlyphIds("Ocircle", new int[]{9412});
        glyphMap.putGlyphIds("Ocircumflex", new int[]{212});
        glyphMap.putGlyphIds("Ocircumflexacute", new int[]{7888});
        glyphMap.putGlyphIds("Ocircumflexdotbelow", new int[]{7896});
        glyphMap.putGlyphIds("Ocircumflexgrave", new int[]{7890});
        glyphMap.putGlyphIds("Ocircumflexhookabove", new int[]{7892});
        glyphMap.putGlyphIds("Ocircumflexsmall", new int[]{63476});
        glyphMap.putGlyphIds("Ocircumflextilde", new int[]{7894});
        glyphMap.putGlyphIds("Ocyrillic", new int[]{1054});
        glyphMap.putGlyphIds("Odblacute", new int[]{336});
        glyphMap.putGlyphIds("Odblgrave", new int[]{524});
        glyphMap.putGlyphIds("Odieresis", new int[]{214});
        glyphMap.putGlyphIds("Odieresiscyrillic", new int[]{1254});
        glyphMap.putGlyphIds("Odieresissmall", new int[]{63478});
        glyphMap.putGlyphIds("Odotbelow", new int[]{7884});
        glyphMap.putGlyphIds("Ogoneksmall", new int[]{63227});
        glyphMap.putGlyphIds("Ograve", new int[]{210});
        glyphMap.putGlyphIds("Ogravesmall", new int[]{63474});
        glyphMap.putGlyphIds("Oharmenian", new int[]{1365});
        glyphMap.putGlyphIds("Ohm", new int[]{8486});
        glyphMap.putGlyphIds("Ohookabove", new int[]{7886});
        glyphMap.putGlyphIds("Ohorn", new int[]{416});
        glyphMap.putGlyphIds("Ohornacute", new int[]{7898});
        glyphMap.putGlyphIds("Ohorndotbelow", new int[]{7906});
        glyphMap.putGlyphIds("Ohorngrave", new int[]{7900});
        glyphMap.putGlyphIds("Ohornhookabove", new int[]{7902});
        glyphMap.putGlyphIds("Ohorntilde", new int[]{7904});
        // Ohungarumlaut repeats the 336 of Odblacute, and Uhungarumlaut later repeats the 368 of
        // Udblacute. The hungarumlaut and dblacute spellings are paired this way for both letters
        // here.
        glyphMap.putGlyphIds("Ohungarumlaut", new int[]{336});
        glyphMap.putGlyphIds("Oi", new int[]{418});
        glyphMap.putGlyphIds("Oinvertedbreve", new int[]{526});
        glyphMap.putGlyphIds("Omacron", new int[]{332});
        glyphMap.putGlyphIds("Omacronacute", new int[]{7762});
        glyphMap.putGlyphIds("Omacrongrave", new int[]{7760});
        // Omega gives 8486, the same as Ohm above, while Omegagreek on a later line gives 937. Two
        // different names thus reach a number that a third, similar name does not. Reordering or
        // deduplicating these lines must keep all three keys with their own literals.
        glyphMap.putGlyphIds("Omega", new int[]{8486});
        glyphMap.putGlyphIds("Omegacyrillic", new int[]{1120});
        glyphMap.putGlyphIds("Omegagreek", new int[]{937});
        glyphMap.putGlyphIds("Omegaroundcyrillic", new int[]{1146});
        glyphMap.putGlyphIds("Omegatitlocyrillic", new int[]{1148});
        glyphMap.putGlyphIds("Omegatonos", new int[]{911});
        glyphMap.putGlyphIds("Omicron", new int[]{927});
        glyphMap.putGlyphIds("Omicrontonos", new int[]{908});
        glyphMap.putGlyphIds("Omonospace", new int[]{65327});
        glyphMap.putGlyphIds("Oneroman", new int[]{8544});
        glyphMap.putGlyphIds("Oogonek", new int[]{490});
        glyphMap.putGlyphIds("Oogonekmacron", new int[]{492});
        glyphMap.putGlyphIds("Oopen", new int[]{390});
        glyphMap.putGlyphIds("Oslash", new int[]{216});
        glyphMap.putGlyphIds("Oslashacute", new int[]{510});
        glyphMap.putGlyphIds("Oslashsmall", new int[]{63480});
        glyphMap.putGlyphIds("Osmall", new int[]{63343});
        glyphMap.putGlyphIds("Ostrokeacute", new int[]{510});
        glyphMap.putGlyphIds("Otcyrillic", new int[]{1150});
        glyphMap.putGlyphIds("Otilde", new int[]{213});
        glyphMap.putGlyphIds("Otildeacute", new int[]{7756});
        glyphMap.putGlyphIds("Otildedieresis", new int[]{7758});
        glyphMap.putGlyphIds("Otildesmall", new int[]{63477});
        glyphMap.putGlyphIds("P", new int[]{80});
        glyphMap.putGlyphIds("Pacute", new int[]{7764});
        glyphMap.putGlyphIds("Pcircle", new int[]{9413});
        glyphMap.putGlyphIds("Pdotaccent", new int[]{7766});
        glyphMap.putGlyphIds("Pecyrillic", new int[]{1055});
        glyphMap.putGlyphIds("Peharmenian", new int[]{1354});
        glyphMap.putGlyphIds("Pemiddlehookcyrillic", new int[]{1190});
        glyphMap.putGlyphIds("Phi", new int[]{934});
        glyphMap.putGlyphIds("Phook", new int[]{420});
        glyphMap.putGlyphIds("Pi", new int[]{928});
        glyphMap.putGlyphIds("Piwrarmenian", new int[]{1363});
        glyphMap.putGlyphIds("Pmonospace", new int[]{65328});
        glyphMap.putGlyphIds("Psi", new int[]{936});
        glyphMap.putGlyphIds("Psicyrillic", new int[]{1136});
        glyphMap.putGlyphIds("Psmall", new int[]{63344});
        glyphMap.putGlyphIds("Q", new int[]{81});
        glyphMap.putGlyphIds("Qcircle", new int[]{9414});
        glyphMap.putGlyphIds("Qmonospace", new int[]{65329});
        glyphMap.putGlyphIds("Qsmall", new int[]{63345});
        glyphMap.putGlyphIds("R", new int[]{82});
        glyphMap.putGlyphIds("Raarmenian", new int[]{1356});
        glyphMap.putGlyphIds("Racute", new int[]{340});
        glyphMap.putGlyphIds("Rcaron", new int[]{344});
        glyphMap.putGlyphIds("Rcedilla", new int[]{342});
        glyphMap.putGlyphIds("Rcircle", new int[]{9415});
        glyphMap.putGlyphIds("Rcommaaccent", new int[]{342});
        glyphMap.putGlyphIds("Rdblgrave", new int[]{528});
        glyphMap.putGlyphIds("Rdotaccent", new int[]{7768});
        glyphMap.putGlyphIds("Rdotbelow", new int[]{7770});
        glyphMap.putGlyphIds("Rdotbelowmacron", new int[]{7772});
        glyphMap.putGlyphIds("Reharmenian", new int[]{1360});
        glyphMap.putGlyphIds("Rfraktur", new int[]{8476});
        glyphMap.putGlyphIds("Rho", new int[]{929});
        glyphMap.putGlyphIds("Ringsmall", new int[]{63228});
        glyphMap.putGlyphIds("Rinvertedbreve", new int[]{530});
        glyphMap.putGlyphIds("Rlinebelow", new int[]{7774});
        glyphMap.putGlyphIds("Rmonospace", new int[]{65330});
        glyphMap.putGlyphIds("Rsmall", new int[]{63346});
        glyphMap.putGlyphIds("Rsmallinverted", new int[]{641});
        glyphMap.putGlyphIds("Rsmallinvertedsuperior", new int[]{694});
        glyphMap.putGlyphIds("S", new int[]{83});
        // The SF names do not get their numbers in name order. SF010000 is 9484, but SF100000,
        // later in the list, is 9472. The digits also jump from SF110000 to SF190000, which gives
        // 9569. Each value must be checked on its own rather than derived from its neighbour.
        glyphMap.putGlyphIds("SF010000", new int[]{9484});
        glyphMap.putGlyphIds("SF020000", new int[]{9492});
        glyphMap.putGlyphIds("SF030000", new int[]{9488});
        glyphMap.putGlyphIds("SF040000", new int[]{9496});
        glyphMap.putGlyphIds("SF050000", new int[]{9532});
        glyphMap.putGlyphIds("SF060000", new int[]{9516});
        glyphMap.putGlyphIds("SF070000", new int[]{9524});
        glyphMap.putGlyphIds("SF080000", new int[]{9500});
        glyphMap.putGlyphIds("SF090000", new int[]{9508});
        glyphMap.putGlyphIds("SF100000", new int[]{9472});
        glyphMap.putGlyphIds("SF110000", new int[]{9474});
        glyphMap.putGlyphIds("SF190000", new int[]{9569});
        glyphMap.putGlyphIds("SF200000", new int[]{9570});
        glyphMap.putGlyphIds("SF210000", new int[]{9558});
        glyphMap.putGlyphIds("SF220000", new int[]{9557});
        glyphMap.putGlyphIds("SF230000", new int[]{9571});
        glyphMap.putGlyphIds("SF240000", new int[]{9553});
        glyphMap.putGlyphIds("SF250000", new int[]{9559});
        glyphMap.putGlyphIds("SF260000", new int[]{9565});
        glyphMap.putGlyphIds("SF270000", new int[]{9564});
        glyphMap.putGlyphIds("SF280000", new int[]{9563});
        glyphMap.putGlyphIds("SF360000", new int[]{9566});
        glyphMap.putGlyphIds("SF370000", new int[]{9567});
        glyphMap.putGlyphIds("SF380000", new int[]{9562});
        glyphMap.putGlyphIds("SF390000", new int[]{9556});
        glyphMap.putGlyphIds("SF400000", new int[]{9577});
        glyphMap.putGlyphIds("SF410000", new int[]{9574});
        glyphMap.putGlyphIds("SF420000", new int[]{9568});
        glyphMap.putGlyphIds("SF430000", new int[]{9552});
        glyphMap.putGlyphIds("SF440000", new int[]{9580});
        glyphMap.putGlyphIds("SF450000", new int[]{9575});
        glyphMap.putGlyphIds("SF460000", new int[]{9576});
        glyphMap.putGlyphIds("SF470000", new int[]{9572});
        glyphMap.putGlyphIds("SF480000", new int[]{9573});
        glyphMap.putGlyphIds("SF490000", new int[]{9561});
        glyphMap.putGlyphIds("SF500000", new int[]{9560});
        glyphMap.putGlyphIds("SF510000", new int[]{9554});
        glyphMap.putGlyphIds("SF520000", new int[]{9555});
        glyphMap.putGlyphIds("SF530000", new int[]{9579});
        glyphMap.putGlyphIds("SF540000", new int[]{9578});
        glyphMap.putGlyphIds("Sacute", new int[]{346});
        glyphMap.putGlyphIds("Sacutedotaccent", new int[]{7780});
        glyphMap.putGlyphIds("Sampigreek", new int[]{992});
        glyphMap.putGlyphIds("Scaron", new int[]{352});
        glyphMap.putGlyphIds("Scarondotaccent", new int[]{7782});
        glyphMap.putGlyphIds("Scaronsmall", new int[]{63229});
        glyphMap.putGlyphIds("Scedilla", new int[]{350});
        glyphMap.putGlyphIds("Schwa", new int[]{399});
        glyphMap.putGlyphIds("Schwacyrillic", new int[]{1240});
        glyphMap.putGlyphIds("Schwadieresiscyrillic", new int[]{1242});
        glyphMap.putGlyphIds("Scircle", new int[]{9416});
        glyphMap.putGlyphIds("Scircumflex", new int[]{348});
        glyphMap.putGlyphIds("Scommaaccent", new int[]{536});
        glyphMap.putGlyphIds("Sdotaccent", new int[]{7776});
        glyphMap.putGlyphIds("Sdotbelow", new int[]{7778});
        glyphMap.putGlyphIds("Sdotbelowdotaccent", new int[]{7784});
        glyphMap.putGlyphIds("Seharmenian", new int[]{1357});
        glyphMap.putGlyphIds("Sevenroman", new int[]{8550});
        glyphMap.putGlyphIds("Shaarmenian", new int[]{1351});
        glyphMap.putGlyphIds("Shacyrillic", new int[]{1064});
        glyphMap.putGlyphIds("Shchacyrillic", new int[]{1065});
        glyphMap.putGlyphIds("Sheicoptic", new int[]{994});
        glyphMap.putGlyphIds("Shhacyrillic", new int[]{1210});
        glyphMap.putGlyphIds("Shimacoptic", new int[]{1004});
        glyphMap.putGlyphIds("Sigma", new int[]{931});
        glyphMap.putGlyphIds("Sixroman", new int[]{8549});
        glyphMap.putGlyphIds("Smonospace", new int[]{65331});
        glyphMap.putGlyphIds("Softsigncyrillic", new int[]{1068});
        glyphMap.putGlyphIds("Ssmall", new int[]{63347});
        glyphMap.putGlyphIds("Stigmagreek", new int[]{986});
        glyphMap.putGlyphIds("T", new int[]{84});
        glyphMap.putGlyphIds("Tau", new int[]{932});
        glyphMap.putGlyphIds("Tbar", new int[]{358});
        glyphMap.putGlyphIds("Tcaron", new int[]{356});
        glyphMap.putGlyphIds("Tcedilla", new int[]{354});
        glyphMap.putGlyphIds("Tcircle", new int[]{9417});
        glyphMap.putGlyphIds("Tcircumflexbelow", new int[]{7792});
        glyphMap.putGlyphIds("Tcommaaccent", new int[]{354});
        glyphMap.putGlyphIds("Tdotaccent", new int[]{7786});
        glyphMap.putGlyphIds("Tdotbelow", new int[]{7788});
        glyphMap.putGlyphIds("Tecyrillic", new int[]{1058});
        glyphMap.putGlyphIds("Tedescendercyrillic", new int[]{1196});
        glyphMap.putGlyphIds("Tenroman", new int[]{8553});
        glyphMap.putGlyphIds("Tetsecyrillic", new int[]{1204});
        glyphMap.putGlyphIds("Theta", new int[]{920});
        glyphMap.putGlyphIds("Thook", new int[]{428});
        glyphMap.putGlyphIds("Thorn", new int[]{222});
        glyphMap.putGlyphIds("Thornsmall", new int[]{63486});
        glyphMap.putGlyphIds("Threeroman", new int[]{8546});
        glyphMap.putGlyphIds("Tildesmall", new int[]{63230});
        glyphMap.putGlyphIds("Tiwnarmenian", new int[]{1359});
        glyphMap.putGlyphIds("Tlinebelow", new int[]{7790});
        glyphMap.putGlyphIds("Tmonospace", new int[]{65332});
        glyphMap.putGlyphIds("Toarmenian", new int[]{1337});
        glyphMap.putGlyphIds("Tonefive", new int[]{444});
        glyphMap.putGlyphIds("Tonesix", new int[]{388});
        glyphMap.putGlyphIds("Tonetwo", new int[]{423});
        glyphMap.putGlyphIds("Tretroflexhook", new int[]{430});
        glyphMap.putGlyphIds("Tsecyrillic", new int[]{1062});
        glyphMap.putGlyphIds("Tshecyrillic", new int[]{1035});
        glyphMap.putGlyphIds("Tsmall", new int[]{63348});
        glyphMap.putGlyphIds("Twelveroman", new int[]{8555});
        glyphMap.putGlyphIds("Tworoman", new int[]{8545});
        glyphMap.putGlyphIds("U", new int[]{85});
        glyphMap.putGlyphIds("Uacute", new int[]{218});
        glyphMap.putGlyphIds("Uacutesmall", new int[]{63482});
        glyphMap.putGlyphIds("Ubreve", new int[]{364});
        glyphMap.putGlyphIds("Ucaron", new int[]{467});
        glyphMap.putGlyphIds("Ucircle", new int[]{9418});
        glyphMap.putGlyphIds("Ucircumflex", new int[]{219});
        glyphMap.putGlyphIds("Ucircumflexbelow", new int[]{7798});
        glyphMap.putGlyphIds("Ucircumflexsmall", new int[]{63483});
        glyphMap.putGlyphIds("Ucyrillic", new int[]{1059});
        glyphMap.putGlyphIds("Udblacute", new int[]{368});
        glyphMap.putGlyphIds("Udblgrave", new int[]{532});
        glyphMap.putGlyphIds("Udieresis", new int[]{220});
        glyphMap.putGlyphIds("Udieresisacute", new int[]{471});
        glyphMap.putGlyphIds("Udieresisbelow", new int[]{7794});
        glyphMap.putGlyphIds("Udieresiscaron", new int[]{473});
        glyphMap.putGlyphIds("Udieresiscyrillic", new int[]{1264});
        glyphMap.putGlyphIds("Udieresisgrave", new int[]{475});
        glyphMap.putGlyphIds("Udieresismacron", new int[]{469});
        glyphMap.putGlyphIds("Udieresissmall", new int[]{63484});
        glyphMap.putGlyphIds("Udotbelow", new int[]{7908});
        glyphMap.putGlyphIds("Ugrave", new int[]{217});
        glyphMap.putGlyphIds("Ugravesmall", new int[]{63481});
        glyphMap.putGlyphIds("Uhookabove", new int[]{7910});
        glyphMap.putGlyphIds("Uhorn", new int[]{431});
        glyphMap.putGlyphIds("Uhornacute", new int[]{7912});
        glyphMap.putGlyphIds("Uhorndotbelow", new int[]{7920});
        glyphMap.putGlyphIds("Uhorngrave", new int[]{7914});
        glyphMap.putGlyphIds("Uhornhookabove", new int[]{7916});
        glyphMap.putGlyphIds("Uhorntilde", new int[]{7918});
        glyphMap.putGlyphIds("Uhungarumlaut", new int[]{368});
        glyphMap.putGlyphIds("Uhungarumlautcyrillic", new int[]{1266});
        glyphMap.putGlyphIds("Uinvertedbreve", new int[]{534});
        glyphMap.putGlyphIds("Ukcyrillic", new int[]{1144});
        glyphMap.putGlyphIds("Umacron", new int[]{362});
        glyphMap.putGlyphIds("Umacroncyrillic", new int[]{1262});
        glyphMap.putGlyphIds("Umacrondieresis", new int[]{7802});
        glyphMap.putGlyphIds("Umonospace", new int[]{65333});
        glyphMap.putGlyphIds("Uogonek", new int[]{370});
        glyphMap.putGlyphIds("Upsilon", new int[]{933});
        // Upsilon1 and Upsilonhooksymbol both give 978, while plain Upsilon gives 933, so the
        // suffixed names are not derived from the base one. Upsilonacutehooksymbolgreek at 979 and
        // Upsilondieresishooksymbolgreek at 980 follow 978 by one and two.
        glyphMap.putGlyphIds("Upsilon1", new int[]{978});
        glyphMap.putGlyphIds("Upsilonacutehooksymbolgreek", new int[]{979});
        glyphMap.putGlyphIds("Upsilonafrican", new int[]{433});
        glyphMap.putGlyphIds("Upsilondieresis", new int[]{939});
        glyphMap.putGlyphIds("Upsilondieresishooksymbolgreek", new int[]{980});
        glyphMap.putGlyphIds("Upsilonhooksymbol", new int[]{978});
        glyphMap.putGlyphIds("Upsilontonos", new int[]{910});
        glyphMap.putGlyphIds("Uring", new int[]{366});
        glyphMap.putGlyphIds("Ushortcyrillic", new int[]{1038});
        glyphMap.putGlyphIds("Usmall", new int[]{63349});
        glyphMap.putGlyphIds("Ustraightcyrillic", new int[]{1198});
        glyphMap.putGlyphIds("Ustraightstrokecyrillic", new int[]{1200});
        glyphMap.putGlyphIds("Utilde", new int[]{360});
        glyphMap.putGlyphIds("Utildeacute", new int[]{7800});
        glyphMap.putGlyphIds("Utildebelow", new int[]{7796});
        glyphMap.putGlyphIds("V", new int[]{86});
        glyphMap.putGlyphIds("Vcircle", new int[]{9419});
        glyphMap.putGlyphIds("Vdotbelow", new int[]{7806});
        glyphMap.putGlyphIds("Vecyrillic", new int[]{1042});
        glyphMap.putGlyphIds("Vewarmenian", new int[]{1358});
        glyphMap.putGlyphIds("Vhook", new int[]{434});
        glyphMap.putGlyphIds("Vmonospace", new int[]{65334});
        glyphMap.putGlyphIds("Voarmenian", new int[]{1352});
        glyphMap.putGlyphIds("Vsmall", new int[]{63350});
        glyphMap.putGlyphIds("Vtilde", new int[]{7804});
        glyphMap.putGlyphIds("W", new int[]{87});
        glyphMap.putGlyphIds("Wacute", new int[]{7810});
        glyphMap.putGlyphIds("Wcircle", new int[]{9420});
        glyphMap.putGlyphIds("Wcircumflex", new int[]{372});
        glyphMap.putGlyphIds("Wdieresis", new int[]{7812});
        glyphMap.putGlyphIds("Wdotaccent", new int[]{7814});
        glyphMap.putGlyphIds("Wdotbelow", new int[]{7816});
        glyphMap.putGlyphIds("Wgrave", new int[]{7808});
        glyphMap.putGlyphIds("Wmonospace", new int[]{65335});
        glyphMap.putGlyphIds("Wsmall", new int[]{63351});
        glyphMap.putGlyphIds("X", new int[]{88});
        glyphMap.putGlyphIds("Xcircle", new int[]{9421});
        glyphMap.putGlyphIds("Xdieresis", new int[]{7820});
        glyphMap.putGlyphIds("Xdotaccent", new int[]{7818});
        glyphMap.putGlyphIds("Xeharmenian", new int[]{1341});
        glyphMap.putGlyphIds("Xi", new int[]{926});
        glyphMap.putGlyphIds("Xmonospace", new int[]{65336});
        glyphMap.putGlyphIds("Xsmall", new int[]{63352});
        glyphMap.putGlyphIds("Y", new int[]{89});
        glyphMap.putGlyphIds("Yacute", new int[]{221});
        glyphMap.putGlyphIds("Yacutesmall", new int[]{63485});
        glyphMap.putGlyphIds("Yatcyrillic", new int[]{1122});
        glyphMap.putGlyphIds("Ycircle", new int[]{9422});
        glyphMap.putGlyphIds("Ycircumflex", new int[]{374});
        glyphMap.putGlyphIds("Ydieresis", new int[]{376});
        // Ydieresissmall breaks the 63264 distance used by the other accented small names.
        // Ydieresis is 376, and 376 plus 63264 would be 63640, but this entry holds 63487, one
        // more than Thornsmall at 63486. A check that rebuilds small entries from their base by
        // that distance must treat this line as an exception.
        glyphMap.putGlyphIds("Ydieresissmall", new int[]{63487});
        glyphMap.putGlyphIds("Ydotaccent", new int[]{7822});
        glyphMap.putGlyphIds("Ydotbelow", new int[]{7924});
        glyphMap.putGlyphIds("Yericyrillic", new int[]{1067});
        glyphMap.putGlyphIds("Yerudieresiscyrillic", new int[]{1272});
        glyphMap.putGlyphIds("Ygrave", new int[]{7922});
        glyphMap.putGlyphIds("Yhook", new int[]{435});
        glyphMap.putGlyphIds("Yhookabove", new int[]{7926});
        glyphMap.putGlyphIds("Yiarmenian", new int[]{1349});
        glyphMap.putGlyphIds("Yicyrillic", new int[]{1031});
        glyphMap.putGlyphIds("Yiwnarmenian", new int[]{1362});
        glyphMap.putGlyphIds("Ymonospace", new int[]{65337});
        glyphMap.putGlyphIds("Ysmall", new int[]{63353});
        glyphMap.putGlyphIds("Ytilde", new int[]{7928});
        glyphMap.putGlyphIds("Yusbigcyrillic", new int[]{1130});
        glyphMap.putGlyphIds("Yusbigiotifiedcyrillic", new int[]{1132});
        glyphMap.putGlyphIds("Yuslittlecyrillic", new int[]{1126});
        glyphMap.putGlyphIds("Yuslittleiotifiedcyrillic", new int[]{1128});
        glyphMap.putGlyphIds("Z", new int[]{90});
        glyphMap.putGlyphIds("Zaarmenian", new int[]{1334});
        glyphMap.putGlyphIds("Zacute", new int[]{377});
        glyphMap.putGlyphIds("Zcaron", new int[]{381});
        glyphMap.putGlyphIds("Zcaronsmall", new int[]{63231});
        glyphMap.putGlyphIds("Zcircle", new int[]{9423});
        glyphMap.putGlyphIds("Zcircumflex", new int[]{7824});
        glyphMap.putGlyphIds("Zdot", new int[]{379});
        glyphMap.putGlyphIds("Zdotaccent", new int[]{379});
        glyphMap.putGlyphIds("Zdotbelow", new int[]{7826});
        glyphMap.putGlyphIds("Zecyrillic", new int[]{1047});
        glyphMap.putGlyphIds("Zedescendercyrillic", new int[]{1176});
        glyphMap.putGlyphIds("Zedieresiscyrillic", new int[]{1246});
        glyphMap.putGlyphIds("Zeta", new int[]{918});
        glyphMap.putGlyphIds("Zhearmenian", new int[]{1338});
        glyphMap.putGlyphIds("Zhebrevecyrillic", new int[]{1217});
        glyphMap.putGlyphIds("Zhecyrillic", new int[]{1046});
        glyphMap.putGlyphIds("Zhedescendercyrillic", new int[]{1174});
        glyphMap.putGlyphIds("Zhedieresiscyrillic", new int[]{1244});
        glyphMap.putGlyphIds("Zlinebelow", new int[]{7828});
        glyphMap.putGlyphIds("Zmonospace", new int[]{65338});
        glyphMap.putGlyphIds("Zsmall", new int[]{63354});
        glyphMap.putGlyphIds("Zstroke", new int[]{437});
        // The lowercase block starts here, after all capitals. Plain lowercase letters sit 32
        // above their capitals, a at 97 against A at 65. Many accented pairs share that gap, such
        // as aacute 225 against Aacute 193, while others differ by one instead.
        glyphMap.putGlyphIds("a", new int[]{97});
        glyphMap.putGlyphIds("aabengali", new int[]{2438});
        glyphMap.putGlyphIds("aacute", new int[]{225});
        glyphMap.putGlyphIds("aadeva", new int[]{2310});
        glyphMap.putGlyphIds("aagujarati", new int[]{2694});
        glyphMap.putGlyphIds("aagurmukhi", new int[]{2566});
        glyphMap.putGlyphIds("aamatragurmukhi", new int[]{2622});
        glyphMap.putGlyphIds("aarusquare", new int[]{13059});
        glyphMap.putGlyphIds("aavowelsignbengali", new int[]{2494});
        glyphMap.putGlyphIds("aavowelsigndeva", new int[]{2366});
        glyphMap.putGlyphIds("aavowelsigngujarati", new int[]{2750});
        glyphMap.putGlyphIds("abbreviationmarkarmenian", new int[]{1375});
        glyphMap.putGlyphIds("abbreviationsigndeva", new int[]{2416});
        glyphMap.putGlyphIds("abengali", new int[]{2437});
        glyphMap.putGlyphIds("abopomofo", new int[]{12570});
        // In this accented group the lowercase name is one above its capital, not 32. Abreve is
        // 258 and abreve 259, Abreveacute 7854 and abreveacute 7855, Acaron 461 and acaron 462. No
        // single case offset can rebuild one half of the table from the other.
        glyphMap.putGlyphIds("abreve", new int[]{259});
        glyphMap.putGlyphIds("abreveacute", new int[]{7855});
        glyphMap.putGlyphIds("abrevecyrillic", new int[]{1233});
        glyphMap.putGlyphIds("abrevedotbelow", new int[]{7863});
        glyphMap.putGlyphIds("abrevegrave", new int[]{7857});
        glyphMap.putGlyphIds("abrevehookabove", new int[]{7859});
        glyphMap.putGlyphIds("abrevetilde", new int[]{7861});
        glyphMap.putGlyphIds("acaron", new int[]{462});
        glyphMap.putGlyphIds("acircle", new int[]{9424});
        glyphMap.putGlyphIds("acircumflex", new int[]{226});
        glyphMap.putGlyphIds("acircumflexacute", new int[]{7845});
        glyphMap.putGlyphIds("acircumflexdotbelow", new int[]{7853});
        glyphMap.putGlyphIds("acircumflexgrave", new int[]{7847});
        glyphMap.putGlyphIds("acircumflexhookabove", new int[]{7849});
        glyphMap.putGlyphIds("acircumflextilde", new int[]{7851});
        glyphMap.putGlyphIds("acute", new int[]{180});
        glyphMap.putGlyphIds("acutebelowcmb", new int[]{791});
        // acutecmb and acutecomb are two spellings with the same number, 769. acutebelowcmb at 791
        // and acutetonecmb at 833 are separate values despite the shared cmb ending.
        glyphMap.putGlyphIds("acutecmb", new int[]{769});
        glyphMap.putGlyphIds("acutecomb", new int[]{769});
        glyphMap.putGlyphIds("acutedeva", new int[]{2388});
        glyphMap.putGlyphIds("acutelowmod", new int[]{719});
        glyphMap.putGlyphIds("acutetonecmb", new int[]{833});
        // acyrillic is 1072, 32 above Acyrillic at 1040. The same number is entered again later
        // through afii10065, so Cyrillic letters can be looked up under both a descriptive name
        // and an afii name.
        glyphMap.putGlyphIds("acyrillic", new int[]{1072});
        glyphMap.putGlyphIds("adblgrave", new int[]{513});
        glyphMap.putGlyphIds("addakgurmukhi", new int[]{2673});
        glyphMap.putGlyphIds("adeva", new int[]{2309});
        glyphMap.putGlyphIds("adieresis", new int[]{228});
        glyphMap.putGlyphIds("adieresiscyrillic", new int[]{1235});
        glyphMap.putGlyphIds("adieresismacron", new int[]{479});
        glyphMap.putGlyphIds("adotbelow", new int[]{7841});
        glyphMap.putGlyphIds("adotmacron", new int[]{481});
        glyphMap.putGlyphIds("ae", new int[]{230});
        glyphMap.putGlyphIds("aeacute", new int[]{509});
        glyphMap.putGlyphIds("aekorean", new int[]{12624});
        glyphMap.putGlyphIds("aemacron", new int[]{483});
        // The afii names start here; after the prefix they have only digits. Many of them repeat a
        // value already given to a descriptive name, so this block mostly adds second keys.
        // afii00208 at 8213 sorts first because 0 is the smallest digit.
        glyphMap.putGlyphIds("afii00208", new int[]{8213});
        glyphMap.putGlyphIds("afii08941", new int[]{8356});
        // afii10017 to afii10049 cover 1040 to 1071, the numbers of Acyrillic and its companions,
        // with one break at afii10023. Up to afii10022 the number is the name's digits minus 8977,
        // so afii10017 gives 10017 minus 8977, which is 1040. After the break the distance is
        // 8978, so afii10024 gives 1046.
        glyphMap.putGlyphIds("afii10017", new int[]{1040});
        glyphMap.putGlyphIds("afii10018", new int[]{1041});
        glyphMap.putGlyphIds("afii10019", new int[]{1042});
        glyphMap.putGlyphIds("afii10020", new int[]{1043});
        glyphMap.putGlyphIds("afii10021", new int[]{1044});
        glyphMap.putGlyphIds("afii10022", new int[]{1045});
        // afii10023 breaks the run with 1025, the same number as Iocyrillic. For that reason
        // afii10022 at 1045 is followed by afii10024 at 1046, and the distance between name and
        // value grows by one from this point.
        glyphMap.putGlyphIds("afii10023", new int[]{1025});
        glyphMap.putGlyphIds("afii10024", new int[]{1046});
        glyphMap.putGlyphIds("afii10025", new int[]{1047});
        glyphMap.putGlyphIds("afii10026", new int[]{1048});
        glyphMap.putGlyphIds("afii10027", new int[]{1049});
        glyphMap.putGlyphIds("afii10028", new int[]{1050});
        glyphMap.putGlyphIds("afii10029", new int[]{1051});
        glyphMap.putGlyphIds("afii10030", new int[]{1052});
        glyphMap.putGlyphIds("afii10031", new int[]{1053});
        glyphMap.putGlyphIds("afii10032", new int[]{1054});
        glyphMap.putGlyphIds("afii10033", new int[]{1055});
        glyphMap.putGlyphIds("afii10034", new int[]{1056});
        glyphMap.putGlyphIds("afii10035", new int[]{1057});
        glyphMap.putGlyphIds("afii10036", new int[]{1058});
        glyphMap.putGlyphIds("afii10037", new int[]{1059});
        glyphMap.putGlyphIds("afii10038", new int[]{1060});
        glyphMap.putGlyphIds("afii10039", new int[]{1061});
        glyphMap.putGlyphIds("afii10040", new int[]{1062});
        glyphMap.putGlyphIds("afii10041", new int[]{1063});
        glyphMap.putGlyphIds("afii10042", new int[]{1064});
        glyphMap.putGlyphIds("afii10043", new int[]{1065});
        glyphMap.putGlyphIds("afii10044", new int[]{1066});
        glyphMap.putGlyphIds("afii10045", new int[]{1067});
        glyphMap.putGlyphIds("afii10046", new int[]{1068});
        glyphMap.putGlyphIds("afii10047", new int[]{1069});
        glyphMap.putGlyphIds("afii10048", new int[]{1070});
        glyphMap.putGlyphIds("afii10049", new int[]{1071});
        // afii10050 gives 1168, equal to Gheupturncyrillic, rather than the number after the 1071
        // of afii10049. The next names, afii10051 to afii10061, resume at 1026 and rise by one to
        // 1036, matching Djecyrillic at 1026 and Kjecyrillic at 1036.
        glyphMap.putGlyphIds("afii10050", new int[]{1168});
        glyphMap.putGlyphIds("afii10051", new int[]{1026});
        glyphMap.putGlyphIds("afii10052", new int[]{1027});
        glyphMap.putGlyphIds("afii10053", new int[]{1028});
        glyphMap.putGlyphIds("afii10054", new int[]{1029});
        glyphMap.putGlyphIds("afii10055", new int[]{1030});
        glyphMap.putGlyphIds("afii10056", new int[]{1031});
        glyphMap.putGlyphIds("afii10057", new int[]{1032});
        glyphMap.putGlyphIds("afii10058", new int[]{1033});
        glyphMap.putGlyphIds("afii10059", new int[]{1034});
        glyphMap.putGlyphIds("afii10060", new int[]{1035});
        glyphMap.putGlyphIds("afii10061", new int[]{1036});
        // afii10062 gives 1038, skipping 1037, and equals Ushortcyrillic. The next two names,
        // afii10063 and afii10064, jump to 63172 and 63173 instead of continuing near 1038.
        glyphMap.putGlyphIds("afii10062", new int[]{1038});
        glyphMap.putGlyphIds("afii10063", new int[]{63172});
        glyphMap.putGlyphIds("afii10064", new int[]{63173});
        // The lowercase afii run mirrors the capital run 32 higher, with names 48 apart: afii10065
        // is 1072 against 1040 for afii10017. afii10071 takes the place that afii10023 has above
        // and holds 1105 against 1025, a gap of 80 instead of 32.
        glyphMap.putGlyphIds("afii10065", new int[]{1072});
        glyphMap.putGlyphIds("afii10066", new int[]{1073});
        glyphMap.putGlyphIds("afii10067", new int[]{1074});
        glyphMap.putGlyphIds("afii10068", new int[]{1075});
        glyphMap.putGlyphIds("afii10069", new int[]{1076});
        glyphMap.putGlyphIds("afii10070", new int[]{1077});
        glyphMap.putGlyphIds("afii10071", new int[]{1105});
        glyphMap.putGlyphIds("afii10072", new int[]{1078});
        glyphMap.putGlyphIds("afii10073", new int[]{1079});
        glyphMap.putGlyphIds("afii10074", new int[]{1080});
        glyphMap.putGlyphIds("afii10075", new int[]{1081});
        glyphMap.putGlyphIds("afii10076", new int[]{1082});
        glyphMap.putGlyphIds("afii10077", new int[]{1083});
        glyphMap.putGlyphIds("afii10078", new int[]{1084});
        glyphMap.putGlyphIds("afii10079", new int[]{1085});
        glyphMap.putGlyphIds("afii10080", new int[]{1086});
        glyphMap.putGlyphIds("afii10081", new int[]{1087});
        glyphMap.putGlyphIds("afii10082", new int[]{1088});
        glyphMap.putGlyphIds("afii10083", new int[]{1089});
        glyphMap.putGlyphIds("afii10084", new int[]{1090});
        glyphMap.putGlyphIds("afii10085", new int[]{1091});
        glyphMap.putGlyphIds("afii10086", new int[]{1092});
        glyphMap.putGlyphIds("afii10087", new int[]{1093});
        glyphMap.putGlyphIds("afii10088", new int[]{1094});
        glyphMap.putGlyphIds("afii10089", new int[]{1095});
        glyphMap.putGlyphIds("afii10090", new int[]{1096});
        glyphMap.putGlyphIds("afii10091", new int[]{1097});
        glyphMap.putGlyphIds("afii10092", new int[]{1098});
        glyphMap.putGlyphIds("afii10093", new int[]{1099});
        glyphMap.putGlyphIds("afii10094", new int[]{1100});
        glyphMap.putGlyphIds("afii10095", new int[]{1101});
        glyphMap.putGlyphIds("afii10096", new int[]{1102});
        glyphMap.putGlyphIds("afii10097", new int[]{1103});
        // afii10098 is 1169, one above the 1168 of afii10050. afii10099 to afii10109 give 1106 to
        // 1116, each 80 above afii10051 to afii10061, and afii10110 at 1118 is likewise 80 above
        // afii10062 at 1038.
        glyphMap.putGlyphIds("afii10098", new int[]{1169});
        glyphMap.putGlyphIds("afii10099", new int[]{1106});
        glyphMap.putGlyphIds("afii10100", new int[]{1107});
        glyphMap.putGlyphIds("afii10101", new int[]{1108});
        glyphMap.putGlyphIds("afii10102", new int[]{1109});
        glyphMap.putGlyphIds("afii10103", new int[]{1110});
        glyphMap.putGlyphIds("afii10104", new int[]{1111});
        glyphMap.putGlyphIds("afii10105", new int[]{1112});
        glyphMap.putGlyphIds("afii10106", new int[]{1113});
        glyphMap.putGlyphIds("afii10107", new int[]{1114});
        glyphMap.putGlyphIds("afii10108", new int[]{1115});
        glyphMap.putGlyphIds("afii10109", new int[]{1116});
        glyphMap.putGlyphIds("afii10110", new int[]{1118});
        // afii10145 to afii10148 give 1039, 1122, 1138 and 1140, the numbers of Dzhecyrillic,
        // Yatcyrillic, Fitacyrillic and Izhitsacyrillic. The matching afii10193 to afii10196
        // further on give 1119, 1123, 1139 and 1141. Each is one above its partner except the
        // first, which is 80 above 1039.
        glyphMap.putGlyphIds("afii10145", new int[]{1039});
        glyphMap.putGlyphIds("afii10146", new int[]{1122});
        glyphMap.putGlyphIds("afii10147", new int[]{1138});
        glyphMap.putGlyphIds("afii10148", new int[]{1140});
        glyphMap.putGlyphIds("afii10192", new int[]{63174});
        glyphMap.putGlyphIds("afii10193", new int[]{1119});
        glyphMap.putGlyphIds("afii10194", new int[]{1123});
        glyphMap.putGlyphIds("afii10195", new int[]{1139});
        glyphMap.putGlyphIds("afii10196", new int[]{1141});
        glyphMap.putGlyphIds("afii10831", new int[]{63175});
        glyphMap.putGlyphIds("afii10832", new int[]{63176});
        glyphMap.putGlyphIds("afii10846", new int[]{1241});
        // afii299, afii300 and afii301 sort after afii10846 because names compare character by
        // character, not as numbers, and 2 is greater than 1. Their values 8206, 8207 and 8205 do
        // not rise in name order.
        glyphMap.putGlyphIds("afii299", new int[]{8206});
        glyphMap.putGlyphIds("afii300", new int[]{8207});
        glyphMap.putGlyphIds("afii301", new int[]{8205});
        glyphMap.putGlyphIds("afii57381", new int[]{1642});
        glyphMap.putGlyphIds("afii57388", new int[]{1548});
        // afii57392 to afii57401 give 1632 to 1641, one per step. Each number is the name's digits
        // minus 55760, so afii57393 is 57393 minus 55760, which is 1633.
        glyphMap.putGlyphIds("afii57392", new int[]{1632});
        glyphMap.putGlyphIds("afii57393", new int[]{1633});
        glyphMap.putGlyphIds("afii57394", new int[]{1634});
        glyphMap.putGlyphIds("afii57395", new int[]{1635});
        glyphMap.putGlyphIds("afii57396", new int[]{1636});
        glyphMap.putGlyphIds("afii57397", new int[]{1637});
        glyphMap.putGlyphIds("afii57398", new int[]{1638});
        glyphMap.putGlyphIds("afii57399", new int[]{1639});
        glyphMap.putGlyphIds("afii57400", new int[]{1640});
        glyphMap.putGlyphIds("afii57401", new int[]{1641});
        glyphMap.putGlyphIds("afii57403", new int[]{1563});
        glyphMap.putGlyphIds("afii57407", new int[]{1567});
        // From afii57409 to afii57434 each number is the name's digits minus 55840, so afii57415
        // gives 1575 and afii57433 gives 1593. The same distance holds again from afii57440 (1600)
        // to afii57458 (1618). Several of these numbers recur under descriptive names near the end
        // of the table, such as alefarabic at 1575 and ainarabic at 1593.
        glyphMap.putGlyphIds("afii57409", new int[]{1569});
        glyphMap.putGlyphIds("afii57410", new int[]{1570});
        glyphMap.putGlyphIds("afii57411", new int[]{1571});
        glyphMap.putGlyphIds("afii57412", new int[]{1572});
        glyphMap.putGlyphIds("afii57413", new int[]{1573});
        glyphMap.putGlyphIds("afii57414", new int[]{1574});
        glyphMap.putGlyphIds("afii57415", new int[]{1575});
        glyphMap.putGlyphIds("afii57416", new int[]{1576});
        glyphMap.putGlyphIds("afii57417", new int[]{1577});
        glyphMap.putGlyphIds("afii57418", new int[]{1578});
        glyphMap.putGlyphIds("afii57419", new int[]{1579});
        glyphMap.putGlyphIds("afii57420", new int[]{1580});
        glyphMap.putGlyphIds("afii57421", new int[]{1581});
        glyphMap.putGlyphIds("afii57422", new int[]{1582});
        glyphMap.putGlyphIds("afii57423", new int[]{1583});
        glyphMap.putGlyphIds("afii57424", new int[]{1584});
        glyphMap.putGlyphIds("afii57425", new int[]{1585});
        glyphMap.putGlyphIds("afii57426", new int[]{1586});
        glyphMap.putGlyphIds("afii57427", new int[]{1587});
        glyphMap.putGlyphIds("afii57428", new int[]{1588});
        glyphMap.putGlyphIds("afii57429", new int[]{1589});
        glyphMap.putGlyphIds("afii57430", new int[]{1590});
        glyphMap.putGlyphIds("afii57431", new int[]{1591});
        glyphMap.putGlyphIds("afii57432", new int[]{1592});
        glyphMap.putGlyphIds("afii57433", new int[]{1593});
        glyphMap.putGlyphIds("afii57434", new int[]{1594});
        glyphMap.putGlyphIds("afii57440", new int[]{1600});
        glyphMap.putGlyphIds("afii57441", new int[]{1601});
        glyphMap.putGlyphIds("afii57442", new int[]{1602});
        glyphMap.putGlyphIds("afii57443", new int[]{1603});
        glyphMap.putGlyphIds("afii57444", new int[]{1604});
        glyphMap.putGlyphIds("afii57445", new int[]{1605});
        glyphMap.putGlyphIds("afii57446", new int[]{1606});
        glyphMap.putGlyphIds("afii57448", new int[]{1608});
        glyphMap.putGlyphIds("afii57449", new int[]{1609});
        glyphMap.putGlyphIds("afii57450", new int[]{1610});
        glyphMap.putGlyphIds("afii57451", new int[]{1611});
        glyphMap.putGlyphIds("afii57452", new int[]{1612});
        glyphMap.putGlyphIds("afii57453", new int[]{1613});
        glyphMap.putGlyphIds("afii57454", new int[]{1614});
        glyphMap.putGlyphIds("afii57455", new int[]{1615});
        glyphMap.putGlyphIds("afii57456", new int[]{1616});
        glyphMap.putGlyphIds("afii57457", new int[]{1617});
        glyphMap.putGlyphIds("afii57458", new int[]{1618});
        // afii57470 gives 1607, which lies between afii57446 at 1606 and afii57448 at 1608 by
        // value but not by name. 57470 minus 1607 is 55863, so the 55840 rule above does not
        // produce this entry.
        glyphMap.putGlyphIds("afii57470", new int[]{1607});
        // From afii57505 on, the names share no single distance: afii57505 is 1700 while afii57506
        // is 1662. Each number here stands alone and must be checked on its own.
        glyphMap.putGlyphIds("afii57505", new int[]{1700});
        glyphMap.putGlyphIds("afii57506", new int[]{1662});
        glyphMap.putGlyphIds("afii57507", new int[]{1670});
        glyphMap.putGlyphIds("afii57508", new int[]{1688});
        glyphMap.putGlyphIds("afii57509", new int[]{1711});
        glyphMap.putGlyphIds("afii57511", new int[]{1657});
        glyphMap.putGlyphIds("afii57512", new int[]{1672});
        glyphMap.putGlyphIds("afii57513", new int[]{1681});
        glyphMap.putGlyphIds("afii57514", new int[]{1722});
        glyphMap.putGlyphIds("afii57519", new int[]{1746});
        glyphMap.putGlyphIds("afii57534", new int[]{1749});
        glyphMap.putGlyphIds("afii57636", new int[]{8362});
        glyphMap.putGlyphIds("afii57645", new int[]{1470});
        glyphMap.putGlyphIds("afii57658", new int[]{1475});
        // afii57664 to afii57690 take 1488 to 1514, one per step, at a distance of 56176 from the
        // name's digits. afii57664 gives 1488, the same as alef and alefhebrew later on, so three
        // keys reach this number.
        glyphMap.putGlyphIds("afii57664", new int[]{1488});
        glyphMap.putGlyphIds("afii57665", new int[]{1489});
        glyphMap.putGlyphIds("afii57666", new int[]{1490});
        glyphMap.putGlyphIds("afii57667", new int[]{1491});
        glyphMap.putGlyphIds("afii57668", new int[]{1492});
        glyphMap.putGlyphIds("afii57669", new int[]{1493});
        glyphMap.putGlyphIds("afii57670", new int[]{1494});
        glyphMap.putGlyphIds("afii57671", new int[]{1495});
        glyphMap.putGlyphIds("afii57672", new int[]{1496});
        glyphMap.putGlyphIds("afii57673", new int[]{1497});
        glyphMap.putGlyphIds("afii57674", new int[]{1498});
        glyphMap.putGlyphIds("afii57675", new int[]{1499});
        glyphMap.putGlyphIds("afii57676", new int[]{1500});
        glyphMap.putGlyphIds("afii57677", new int[]{1501});
        glyphMap.putGlyphIds("afii57678", new int[]{1502});
        glyphMap.putGlyphIds("afii57679", new int[]{1503});
        glyphMap.putGlyphIds("afii57680", new int[]{1504});
        glyphMap.putGlyphIds("afii57681", new int[]{1505});
        glyphMap.putGlyphIds("afii57682", new int[]{1506});
        glyphMap.putGlyphIds("afii57683", new int[]{1507});
        glyphMap.putGlyphIds("afii57684", new int[]{1508});
        glyphMap.putGlyphIds("afii57685", new int[]{1509});
        glyphMap.putGlyphIds("afii57686", new int[]{1510});
        glyphMap.putGlyphIds("afii57687", new int[]{1511});
        glyphMap.putGlyphIds("afii57688", new int[]{1512});
        glyphMap.putGlyphIds("afii57689", new int[]{1513});
        glyphMap.putGlyphIds("afii57690", new int[]{1514});
        // afii57694, afii57695, afii57700, afii57705 and afii57723 hold numbers between 64287 and
        // 64331, near alefdageshhebrew 64304 and aleflamedhebrew 64335 later on. They do not
        // follow the 56176 distance of the block above.
        glyphMap.putGlyphIds("afii57694", new int[]{64298});
        glyphMap.putGlyphIds("afii57695", new int[]{64299});
        glyphMap.putGlyphIds("afii57700", new int[]{64331});
        glyphMap.putGlyphIds("afii57705", new int[]{64287});
        // afii57716 to afii57718 give 1520 to 1522, again one per step, but at a distance of
        // 56196, twenty more than the earlier block.
        glyphMap.putGlyphIds("afii57716", new int[]{1520});
        glyphMap.putGlyphIds("afii57717", new int[]{1521});
        glyphMap.putGlyphIds("afii57718", new int[]{1522});
        glyphMap.putGlyphIds("afii57723", new int[]{64309});
        // From afii57793 on, the numbers no longer rise with the name. afii57796 is 1467, but
        // afii57797 is 1464 and afii57798 is 1463, and afii57799 drops to 1456. Sorting these
        // lines by value would break the name order kept elsewhere.
        glyphMap.putGlyphIds("afii57793", new int[]{1460});
        glyphMap.putGlyphIds("afii57794", new int[]{1461});
        glyphMap.putGlyphIds("afii57795", new int[]{1462});
        glyphMap.putGlyphIds("afii57796", new int[]{1467});
        glyphMap.putGlyphIds("afii57797", new int[]{1464});
        glyphMap.putGlyphIds("afii57798", new int[]{1463});
        glyphMap.putGlyphIds("afii57799", new int[]{1456});
        glyphMap.putGlyphIds("afii57800", new int[]{1458});
        glyphMap.putGlyphIds("afii57801", new int[]{1457});
        glyphMap.putGlyphIds("afii57802", new int[]{1459});
        glyphMap.putGlyphIds("afii57803", new int[]{1474});
        glyphMap.putGlyphIds("afii57804", new int[]{1473});
        glyphMap.putGlyphIds("afii57806", new int[]{1465});
        glyphMap.putGlyphIds("afii57807", new int[]{1468});
        glyphMap.putGlyphIds("afii57839", new int[]{1469});
        glyphMap.putGlyphIds("afii57841", new int[]{1471});
        glyphMap.putGlyphIds("afii57842", new int[]{1472});
        // afii57929 at 700 and afii64937 at 701 are adjacent in value but far apart in name. The
        // entries between them hold unrelated values, from 1645 to 8470.
        glyphMap.putGlyphIds("afii57929", new int[]{700});
        glyphMap.putGlyphIds("afii61248", new int[]{8453});
        glyphMap.putGlyphIds("afii61289", new int[]{8467});
        glyphMap.putGlyphIds("afii61352", new int[]{8470});
        glyphMap.putGlyphIds("afii61573", new int[]{8236});
        glyphMap.putGlyphIds("afii61574", new int[]{8237});
        glyphMap.putGlyphIds("afii61575", new int[]{8238});
        glyphMap.putGlyphIds("afii61664", new int[]{8204});
        glyphMap.putGlyphIds("afii63167", new int[]{1645});
        glyphMap.putGlyphIds("afii64937", new int[]{701});
        // agrave at 224 is 32 above Agrave at 192 and resumes the descriptive lowercase names
        // after the afii block. The afii names sort between the ae and ag names because f sorts
        // between e and g.
        glyphMap.putGlyphIds("agrave", new int[]{224});
        glyphMap.putGlyphIds("agujarati", new int[]{2693});
        glyphMap.putGlyphIds("agurmukhi", new int[]{2565});
        glyphMap.putGlyphIds("ahiragana", new int[]{12354});
        glyphMap.putGlyphIds("ahookabove", new int[]{7843});
        glyphMap.putGlyphIds("aibengali", new int[]{2448});
        glyphMap.putGlyphIds("aibopomofo", new int[]{12574});
        glyphMap.putGlyphIds("aideva", new int[]{2320});
        glyphMap.putGlyphIds("aiecyrillic", new int[]{1237});
        glyphMap.putGlyphIds("aigujarati", new int[]{2704});
        glyphMap.putGlyphIds("aigurmukhi", new int[]{2576});
        glyphMap.putGlyphIds("aimatragurmukhi", new int[]{2632});
        // ainarabic repeats the 1593 of afii57433. The next three names, ainfinalarabic,
        // aininitialarabic and ainmedialarabic, take 65226, 65227 and 65228, and no afii name in
        // this table holds those numbers.
        glyphMap.putGlyphIds("ainarabic", new int[]{1593});
        glyphMap.putGlyphIds("ainfinalarabic", new int[]{65226});
        glyphMap.putGlyphIds("aininitialarabic", new int[]{65227});
        glyphMap.putGlyphIds("ainmedialarabic", new int[]{65228});
        glyphMap.putGlyphIds("ainvertedbreve", new int[]{515});
        glyphMap.putGlyphIds("aivowelsignbengali", new int[]{2504});
        glyphMap.putGlyphIds("aivowelsigndeva", new int[]{2376});
        glyphMap.putGlyphIds("aivowelsigngujarati", new int[]{2760});
        glyphMap.putGlyphIds("akatakana", new int[]{12450});
        glyphMap.putGlyphIds("akatakanahalfwidth", new int[]{65393});
        glyphMap.putGlyphIds("akorean", new int[]{12623});
        // alef and alefhebrew both give 1488, as does afii57664 earlier, while alefarabic on the
        // next line gives 1575. The suffix decides which number a name reaches, and alef without a
        // suffix matches the hebrew one.
        glyphMap.putGlyphIds("alef", new int[]{1488});
        glyphMap.putGlyphIds("alefarabic", new int[]{1575});
        glyphMap.putGlyphIds("alefdageshhebrew", new int[]{64304});
        glyphMap.putGlyphIds("aleffinalarabic", new int[]{65166});
        // Each hamza or madda form of alef pairs a number from the afii 55840 block with a
        // separate final form. alefhamzaabovearabic 1571 equals afii57411 and its final form is
        // 65156. alefhamzabelowarabic 1573 equals afii57413, with final 65160.
        // alefmaddaabovearabic 1570 equals afii57410, with final 65154.
        glyphMap.putGlyphIds("alefhamzaabovearabic", new int[]{1571});
        glyphMap.putGlyphIds("alefhamzaabovefinalarabic", new int[]{65156});
        glyphMap.putGlyphIds("alefhamzabelowarabic", new int[]{1573});
        glyphMap.putGlyphIds("alefhamzabelowfinalarabic", new int[]{65160});
        glyphMap.putGlyphIds("alefhebrew", new int[]{1488});
        glyphMap.putGlyphIds("aleflamedhebrew", new int[]{64335});
        glyphMap.putGlyphIds("alefmaddaabovearabic", new int[]{1570});
        glyphMap.putGlyphIds("alefmaddaabovefinalarabic", new int[]{65154});
        // Last write of the method. alefmaksuraarabic gives 1609, the same as afii57449, so it is
        // one more descriptive key for a number already entered. After this call the method
        // returns with no value. glyphMap keeps whatever putGlyphIds stored, and the loader keeps
        // no record of which names it wrote.
        glyphMap.putGlyphIds("alefmaksuraarabic", new int[]{1609});
    }

}
