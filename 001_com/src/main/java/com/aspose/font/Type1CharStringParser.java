/*
 * Wrapping parser with a dictionary child and an eexec child; as children report through visit, it
 * collects each dictionary state into hintStore and keeps the last decrypted eexec bytes in
 * charStrings.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

/*internal*/ final class Type1CharStringParser extends WrappingParser
{
    public Type1CharStringParser(ShapeContext context)
    {
        super(context, null);
            super.setChildren(new WrappingParser[] { new DictParser(context, this, true, true), new EexecParser(context, this) });
            // Empty start and stop token lists; start and keyword matching are handled by the
            // overrides below instead.
            this.startTokens = new byte[0][];
            this.stopTokens = new byte[0][];
    }

    /**
     * Starts parsing at index 0, since matchPrefix accepts any position with an empty token.
     */
    public void finish2()
    {
        byte startToken[][] = new byte[1][];
        int startTokenIndex[] = new int[] { 0 };
        if (this.matchPrefix(0, startToken, startTokenIndex))
        {
            super.parse(startTokenIndex[0], new int[] { 0 });
        }
    }

    @Override
    protected boolean matchPrefix(int index, byte[][] startToken, int[] startTokenIndex)
    {
        startTokenIndex[0] = index;
        startToken[0] = new byte[0];
        return true;
    }

    @Override
    protected byte[] matchKeyword(int index, int[] startTokenIndex)
    {
        startTokenIndex[0] = -1;
        // Only the last input byte counts as a keyword match; every other index yields null with
        // startTokenIndex -1.
        if (index == this.input.length - 1)
        {
            startTokenIndex[0] = index;
            return new byte[0];
        }
        return null;
    }

    EntryList hintStore;
    byte[] charStrings;

    @Override
    public final void reset()
    {
        // Clears what visit collected before the base state is reset.
        this.hintStore = new EntryList();
        this.charStrings = null;

        super.reset();
    }

    @Override
    protected void onAdvance(int index)
    {
        super.onAdvance(index);
    }

    @Override
    public void visit(Object input)
    {
        DictParser dictParser = NumberParser.tryCast(input, DictParser.class);
        if (dictParser != null)
        {
            this.hintStore.addEntry(dictParser.getState());
        }

        EexecParser eexecParser = NumberParser.tryCast(input, EexecParser.class);
        if (eexecParser != null)
        {
            this.charStrings = eexecParser.getDecrypted();
        }

        // Base handling runs after the children's results are captured.
        super.visit(input);
    }
}
