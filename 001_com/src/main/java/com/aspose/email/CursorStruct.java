package com.aspose.email;

import com.aspose.email.ms.java.Struct;

/*
   A cursor over the current node of a token state.
*/
class CursorStruct extends Struct
{
    private RangeTokenState state;

    public CursorStruct()
    {
    }

    /*
       Creates a new cursor over the given token state.
    */
    CursorStruct(RangeTokenState state)
    {
        this.state = state;
    }

    /*
       Returns the index of the current node.
    */
    int getIndex()
    {
        return state.current;
    }

    /*
       Returns the length of the current node.
    */
    short getLength()
    {
        return state.nodes[state.current].getLength();
    }

    boolean isFirst()
    {
        return state.nodes[state.current].isFirst();
    }

    boolean isLast()
    {
        return state.nodes[state.current].isLast();
    }

    boolean isValid()
    {
        return state.nodes[state.current].isValid();
    }

    /*
       Returns the category table of the current node.
    */
    CategoryTable getEntry()
    {
        return state.nodes[state.current].category;
    }

    /*
       Returns true when the current node's previous part is not empty.
    */
    boolean hasPrev()
    {
        return !state.nodes[state.current].left.isEmpty();
    }

    RangeTokenState.TextCursor asRange()
    {
        return new RangeTokenState.TextCursor(state);
    }

    /*
       Returns true when the current node's trailing part is not empty.
    */
    boolean hasTrailing()
    {
        return !state.nodes[state.current].right.isEmpty();
    }

    RangeTokenState.TextReader asSlice()
    {
        return new RangeTokenState.TextReader(state);
    }

    /*
       Sets the length on the current node.
    */
    void setLength(short s)
    {
        // This changes the shared node, so every cursor over the same state sees the new length.
        state.nodes[state.current].setLength(s);
    }

    public void copyTo(CursorStruct target)
    {
        // Shares the state reference. Copies and clones do not detach from the original.
        target.state = this.state;
    }

    public CursorStruct duplicate()
    {
        CursorStruct target = new CursorStruct();
        copyTo(target);
        return target;
    }

    /*
       Returns a clone of this structure.
    */
    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean isSameDataAs(CursorStruct other)
    {
        return com.aspose.email.ms.System.ObjectHelper.equals(other.state, this.state);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(null, obj))
            return false;

        if (com.aspose.email.ms.System.ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof CursorStruct))
            return false;

        // Cursors are equal when their states are equal per ObjectHelper.equals.
        return isSameDataAs((CursorStruct)obj);
    }

    @Override
    public void CloneTo(Object dest)
    {
        // dest must be a CursorStruct, or the cast throws ClassCastException.
        copyTo((CursorStruct)dest);
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    // Attribute view of the current node, as the HTML renderer reads it (members its callers name; they read the
    // node's fields as the Parser sets them: flags 0x18 = attribute begins, 0x30 = attribute ends, mode 0x06 =
    // name ends; left = name fragment, right = value fragment).
    TokenType getName()
    {
        return state.nodes[state.current].key;
    }

    boolean isNameBegin()
    {
        return state.nodes[state.current].isFlags18();
    }

    boolean isValueComplete()
    {
        return state.nodes[state.current].isFlags30();
    }

    boolean isNameComplete()
    {
        return state.nodes[state.current].isMode6();
    }

    boolean hasNameText()
    {
        return !state.nodes[state.current].left.isEmpty();
    }

    boolean hasValueText()
    {
        return !state.nodes[state.current].right.isEmpty();
    }

    RangeTokenState.TextCursor nameText()
    {
        return asRange();
    }

    RangeTokenState.TextReader valueText()
    {
        return asSlice();
    }

    short getFlags()
    {
        return state.nodes[state.current].flags;
    }

    void setFlags(short value)
    {
        state.nodes[state.current].flags = value;
    }
}
