/*
 * One shared instance hands out a single parser object of each kind, creating each on its first
 * request and reusing it afterwards. Every caller therefore gets the same parser objects, and any
 * state they keep carries over between uses.
 */
package com.aspose.font2;

class ParserFactory {
    /**
     * Created eagerly when the class is loaded.
     */
    private static ParserFactory instance = new ParserFactory();
    private ConnectionPoint headerParser;
    private Bracket charsetParser;
    private PrivateDictParser privateDictParser;
    private PlotArea topDictParser;
    private StringParser stringParser;

    public static ParserFactory getInstance() {
        return instance;
    }

    public ConnectionPoint getHeaderParser() {
        if (headerParser == null)
            headerParser = new ConnectionPoint();
        return headerParser;
    }

    public Bracket getCharsetParser() {
        if(charsetParser == null)
            charsetParser = new Bracket();
        return charsetParser;
    }

    public PrivateDictParser getPrivateDictParser() {
        if (privateDictParser == null)
            privateDictParser = new PrivateDictParser();
        return privateDictParser;
    }

    public PlotArea getTopDictParser() {
        if(topDictParser == null)
            topDictParser = new PlotArea();
        return topDictParser;
    }

    public StringParser getStringParser() {
            if(stringParser == null)
                stringParser = new StringParser();
            return stringParser;
    }
}
