/*
 * Holds the containers a font parse fills: IndexData tables for glyph names, unicode map, encoding
 * vector, charstrings, subroutines and font info, plus a CffDictionary, CharCodeTable, header info
 * and parse stack. There are no setters, so each getter returns the same instance every time and
 * callers fill it in place.
 */
package com.aspose.font2;

class Type1FontModel {
    private IndexData glyphNames;
    private IndexData unicodeMap;
    private IndexData encodingVector;
    private IndexData charStrings;
    private IndexData subrs;
    private IndexData fontInfo;
    private CffDictionary cffDict;
    private CharCodeTable privateDict;
    private HeaderInfo headerInfo;
    private IndexHolder parseStack;

    /**
     * Every container is allocated here, so no getter ever returns null.
     */
    public Type1FontModel() {
        parseStack = new IndexHolder();
        headerInfo = new HeaderInfo();
        glyphNames = new IndexData();
        unicodeMap = new IndexData();
        encodingVector = new IndexData();
        charStrings = new IndexData();
        subrs = new IndexData();
        fontInfo = new IndexData();
        cffDict = new CffDictionary();
        privateDict = new CharCodeTable();
    }

    public IndexHolder getParseStack() {
        return parseStack;
    }


    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }
    public IndexData getGlyphNames() {
        return glyphNames;
    }
    public IndexData getUnicodeMap() {
        return unicodeMap;
    }
    public IndexData getEncodingVector() {
        return encodingVector;
    }
    public IndexData getCharStrings() {
        return charStrings;
    }
    public IndexData getSubrs() {
        return subrs;
    }
    public IndexData getFontInfo() {
        return fontInfo;
    }
    public CffDictionary getCffDict() {
        return cffDict;
    }
    public CharCodeTable getPrivateDict() {
        return privateDict;
    }
}
