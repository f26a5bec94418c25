/*
 * Acts as a parser with no parent and a single Type1Parser child over the same stream. accept adds
 * the token of every Type1Parser it receives to a registry, which reset replaces with an empty
 * list, and then passes each token on to the base class.
 */
package com.aspose.font2;

import com.aspose.slides.runtime.util.ClassUtil;

class FontProgramSection extends FontFileParser {
    static Class deClass;

    private TokenList subrRegistry;

    public TokenList getSubrRegistry() {
        return subrRegistry;
    }

    public void setSubrRegistry(TokenList value) {
        subrRegistry = value;
    }

    public FontProgramSection(StreamState s) {
        super(s, null);

        super.setChildren(new FontFileParser[]{new Type1Parser(s, this, true, true)});

        // Empty marker arrays, unlike the binary sections, which list RD and NP style markers.
        startTokens = new byte[0][];
        endTokens = new byte[0][];
    }

    public void reset() {
        setSubrRegistry(new TokenList());
        super.reset();
    }

    @Override
    public void accept(Object token) {
        // The Type1Parser class object is cached in a static field the first time it is needed.
        Type1Parser t1Parser = (Type1Parser) ClassUtil.castOrNull(token, FontProgramSection.deClass != null ? FontProgramSection.deClass : (FontProgramSection.deClass = new Type1Parser[0].getClass().getComponentType()));

        if (t1Parser != null) {
            getSubrRegistry().addToken(t1Parser.getToken());
        }

        super.accept(token);
    }

    protected void processChar(int current) {
        super.processChar(current);
    }
}
