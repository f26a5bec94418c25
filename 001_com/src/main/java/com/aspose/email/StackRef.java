package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.ObjectHelper;

// Reference to a frame of a CodeBuilder stack.
class StackRef extends Struct {
    // Owning builder.
    private CodeBuilder owner;

    // Frame index in the owner's stack.
    private int index;

    // Stack null reference.
    static StackRef NONE;

    static {
        NONE = new StackRef();
        // The second assignment wins, so NONE has a null owner and index -1.
        NONE = new StackRef(null, -1);
    }

    // Context identified as null.
    boolean isNull() {
        // Only the owner decides nullness; index is not checked.
        if (owner == null)
            return true;
        return false;

    }

    // :return: Type mark of the frame.
    short kindOf() {
        if (!isNull())
            return owner.slots[index].kind;
        return 0;
    }

    // Get node of the frame.
    TreeNode getNode() {
        // No null check is made; on NONE the owner is null.
        return new TreeNode(owner.nodes, owner.slots[index].node);
    }

    // Set attribute value on current node.
    void setAttr(byte id, int kind, Value valNew) {
        // Ref and cell values gain a reference before being stored. releaseSlot releases counted
        // entries when the frame closes.
        if (valNew.isRef()) {
            owner.findRight(valNew.handle()).addRef();
        }
        else if (valNew.isCell()) {
            owner.findLeft(valNew.handle()).addRef();
        }

        // index is unused: the entry joins the builder's shared pending set and lands on whichever
        // frame flushSlot handles next.
        owner.encoder.setEntry(id, kind, valNew.handle());
    }

    // Set attribute associated with string data.
    void setAttrText(byte id, int kind, String content) {
        // Unlike setAttr, no extra reference is added here.
        TableRef fr = owner.findByString(false, content).copy();
        owner.encoder.setEntry(id, kind, fr.toAddress().handle());
    }

    // Set attribute associated with character data.
    void setAttrSource(byte id, int kind, CharSpan content) {
        TableRef fr = owner.findByObject(false, content.copy()).copy();
        owner.encoder.setEntry(id, kind, fr.toAddress().handle());
    }

    void setPair(int query, int kind) {
        owner.encoder.loadEntries(query, kind);
    }

    public StackRef() {
    }

    StackRef(CodeBuilder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void copyTo(StackRef target) {
        target.owner = owner;
        target.index = index;
    }

    public StackRef copy() {
        final StackRef temp = new StackRef();
        this.copyTo(temp);
        return temp;
    }
    public Object clone() {
        return this.copy();
    }
    private boolean sameAs(StackRef obj) {
        // The owner is compared with ObjectHelper.equals and the index exactly.
        if (ObjectHelper.equals(obj.owner, owner) && obj.index == index)
            return true;
        return false;
    }   

    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other))
            return false;
        if (ObjectHelper.referenceEquals(this, other))
            return true;
        if (!(other instanceof StackRef))
            return false;
        return sameAs((StackRef) other);
    }   public void CloneTo( Object copy) {copyTo((StackRef)copy);}   public Object Clone() {return copy();  }
}
