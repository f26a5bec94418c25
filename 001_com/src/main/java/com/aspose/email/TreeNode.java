/*
 * Gives handle-style access to one node of a LayoutWriter's node array by its index, with index 0
 * meaning no node. Tree links live in each node record: start holds the parent, end holds the
 * child appended last, and index holds the next sibling in a circular list, so end's successor is
 * the earliest child. linkChild and insertSibling build that ring, unlink and swapWith rearrange
 * it, and the navigation methods walk it. Attributes with ids accepted by BitPairSet.isValidIndex
 * live in lengthBits; others live in a sorted properties array, with offsetBits recording which
 * ids are present.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;
import com.aspose.email.ms.System.ObjectHelper;

// <summary>
// Wrapper over node data stored in LayoutWriter.</summary>
class TreeNode extends Struct {

    LayoutWriter store;
    private int index;
    static TreeNode NIL;

    static {
        // Returned by the navigation methods when there is no node; its index is 0 and its store
        // is null.
        NIL = new TreeNode();
        NIL = new TreeNode();
    }

    int getIndex() {
        return index;
    }

    boolean isNil() {
        if (index == 0)
            return true;
        return false;
    }

    boolean isFresh() {
        // Returns true while bit 0x8 is clear; markFresh sets that bit, so a node made by
        // CodeBuilder.createNode reports false.
        if ((short) (store.nodes[index].left & 0x8) == 0)
            return true;
        return false;
    }

    boolean isMarked() {
        if ((short) (store.nodes[index].left & 0x2) != 0)
            return true;
        return false;
    }

    short getKind() {
        return store.nodes[index].type;
    }

    short getOp() {
        return store.nodes[index].type;
    }

    boolean isEndKind() {
        if (store.nodes[index].type == 30)
            return true;
        return false;
    }

    TreeNode getParent() {
        if (store.nodes[index].start != 0) {
            return new TreeNode(store, store.nodes[index].start);
        }

        return NIL;
    }

    TreeNode getLastChild() {
        LayoutWriter.Node2[] auxWrapperH = store.nodes;
        // Returns the ring successor of the node in end, which is the earliest child in ring
        // order: for children linked as A, B, C, end is C and this returns A.
        if (auxWrapperH[index].end != 0) {
            return new TreeNode(store, auxWrapperH[auxWrapperH[index].end].index);
        }

        return NIL;
    }

    TreeNode getFirstChild() {
        LayoutWriter.Node2[] auxWrapperH1 = store.nodes;
        // Returns the node in end itself, the child that linkChild appended last; for A, B, C
        // linked in that order this is C.
        if (auxWrapperH1[index].end != 0) {
            return new TreeNode(store, auxWrapperH1[index].end);
        }

        return NIL;
    }

    TreeNode getNextSibling() {
        LayoutWriter.Node2[] auxWrapperI = store.nodes;
        // Stops at the parent's end node, so walking from getLastChild visits A, B, C and then
        // gets NIL.
        if (auxWrapperI[index].start != 0 && index != auxWrapperI[auxWrapperI[index].start].end) {
            return new TreeNode(store, auxWrapperI[index].index);
        }

        return NIL;
    }

    TreeNode findNext() {
        // Returns the sibling before this node: t starts at the earliest child and steps forward
        // until its successor is this node. For A, B, C, calling it on C returns B, and on A,
        // where the walk starts, it returns NIL.
        TreeNode t = getParent().getLastChild().copy();
        if (!TreeNode.isSame(this, t)) {
            while (!TreeNode.isSame(t.getNextSibling(), this)) {
                t.getNextSibling().copyTo(t);
            }

            return t;
        }

        return NIL;
    }

    long getSize() {
        return store.nodes[index].offset;
    }

    long getHash() {
        // Returns the limit field, which CodeBuilder.createNode sets to the node's offset and
        // CodeBuilder.releaseSlot sets to the writer's offset when the node's frame closes.
        return store.nodes[index].limit;
    }

    void setHash(long value) {
        store.nodes[index].limit = value;
    }

    BitPairSet getAttrs() {
        return store.nodes[index].lengthBits;
    }

    ItemIterator reader() {
        return new ItemIterator(this.copy());
    }

    PropertyNodeEnumerator writer() {
        return new PropertyNodeEnumerator(this.copy());
    }

    // Return indexed attribute.
    // :param aid: Attribute ID.
    // :return: Requested attribute value or the empty value if no such attribute exists.
    Value getAttr(int aid) {
    	if (BitPairSet.isValidIndex(aid))
    		return store.nodes[index].lengthBits.getPair(aid);
    
    	// offsetBits acts as a filter: if it does not report aid, the properties array is not
    	// scanned. A full key match is required, so keys that share the low 16 bits with aid but
    	// differ above them are scanned past.
    	if (store.nodes[index].offsetBits.contains(aid))
    		for (int i = 0; i < store.nodes[index].properties.length; i++)
    		{
    			IntEntry xa = store.nodes[index].properties[i].duplicate();
    			if (xa.getKey() == aid)
    				return xa.getValue();
    
    			if ((xa.getKey() & 0xFFFF) > (aid & 0xFFFF)) /* entries are sorted by key */
					break;
    		}
    	return Value.EMPTY;
    }

    // Stores attribute value.
    // :param aid: Attribute ID.
    // :param v: Attribute value.
    void setAttr(int aid, Value v) {
        if (BitPairSet.isValidIndex(aid)) {
            store.nodes[index].lengthBits.setPair(aid, v.handle());
        }
        else {
            // The loop leaves i at the insertion point: the first entry whose low 16 bits exceed
            // those of aid, or the array length. With keys 3 and 8 and aid 5, i stops at 1 and the
            // new array holds 3, 5, 8. An equal key is overwritten in place and nothing is
            // inserted.
            int i = 0;
            if (store.nodes[index].properties != null) {
                for (i = 0; i < store.nodes[index].properties.length; i++) {
                    IntEntry xa = store.nodes[index].properties[i].duplicate();
                    if (xa.getKey() == aid) {
                        store.nodes[index].properties[i].assign(aid, v.handle());
                        return;
                    }

                    if ((xa.getKey() & 0xFFFF) > (aid & 0xFFFF)) {
                        break;
                    }
                }
            }

            // Add new entry to array.
            if (store.nodes[index].properties == null) {
                store.nodes[index].properties = ((IntEntry[]) (ArrayUtil.newArray(IntEntry.class, 1)));
                store.nodes[index].properties[0].assign(aid, v.handle());
                // Recording the id in offsetBits lets getAttr scan for it later.
                store.nodes[index].offsetBits.mark(aid);
            }
            else {
                // Each insertion allocates a new array one entry longer and replaces properties,
                // so any other reference to the old array keeps the old entries.
                IntEntry[] xa2 = (IntEntry[]) (ArrayUtil.newArray(IntEntry.class, store.nodes[index].properties.length + 1));

                // Move previous up to insertion point.
                if (i != 0) {
                    ArrayUtil.copyRange(store.nodes[index].properties, 0, xa2, 0, i);
                }

                // Move tail down.
                if (i != store.nodes[index].properties.length) {
                    ArrayUtil.copyRange(store.nodes[index].properties, i, xa2, i + 1, store.nodes[index].properties.length - i);
                }

                xa2[i].assign(aid, v.handle());
                store.nodes[index].properties = xa2;
                store.nodes[index].offsetBits.mark(aid);
            }
        }
    }

    // Append child node to parent.
    // :param lw: Data Store.
    // :param parentIndex: Parent index.
    // :param childIndex: Child index.
    static void linkChild(LayoutWriter lw, int parentIndex, int childIndex) {
        insertSibling(lw, parentIndex, childIndex);
        // insertSibling puts the child right after the current end; making end point at it turns
        // it into the newest child.
        lw.nodes[parentIndex].end = childIndex;
        return;
    }

    // Insert child node into the parent's circular child list.
    // :param lw: Data Store.
    // :param parentIndex: Parent index.
    // :param childIndex: Child index.
    static void insertSibling(LayoutWriter lw, int parentIndex, int childIndex) {
        LayoutWriter.Node2[] headers = lw.nodes;

        // With existing children the child is spliced between end and end's successor, so without
        // the end update in linkChild it becomes the earliest child. With no children it forms a
        // one-node ring, and end stays 0 until linkChild sets it.
        if (headers[parentIndex].end != 0) {
            int auxBookMark = headers[parentIndex].end;
            headers[childIndex].index = headers[auxBookMark].index;
            headers[auxBookMark].index = childIndex;
            headers[childIndex].start = parentIndex;
        }
        else {
            headers[childIndex].index = childIndex;
            headers[childIndex].start = parentIndex;
        }
    }

    // Add child node to current node.
    void addChild(TreeNode blockInsert) {
        TreeNode.linkChild(store, index, blockInsert.getIndex());
    }

    // Insert child into current node without making it the last child.
    void insertAfter(TreeNode insItem) {
        // end is not updated, so the node goes right after the newest child, in the position
        // getLastChild returns.
        TreeNode.insertSibling(store, index, insItem.getIndex());
    }

    // Place the given node after this one under the same parent.
    void swapWith(TreeNode swapSrc) {
        LayoutWriter.Node2[] headers = store.nodes;

        // swapSrc is spliced in after this node and takes over end when this node was end. Its old
        // predecessor is not updated, so swapSrc should already be detached, for example by
        // unlink.
        int swapSrcId = swapSrc.index;
        int ownerIndex = headers[index].start;
        headers[swapSrcId].start = ownerIndex;
        headers[swapSrcId].index = headers[index].index;
        headers[index].index = swapSrcId;

        if (index == headers[ownerIndex].end) {
            headers[ownerIndex].end = swapSrcId;
        }

        return;
    }

    // Remove current node from parent.
    void unlink() {
        LayoutWriter.Node2[] headers = store.nodes;

        int parent = headers[index].start;
        // parentId holds this node's ring successor; it equals index only when this node is its
        // parent's only child.
        int parentId = headers[index].index;

        if (index != parentId) {
            // The predecessor is found by walking the ring from end; it takes over end when this
            // node was the newest child.
            int swapSrcId = headers[parent].end;
            while (headers[swapSrcId].index != index)
                swapSrcId = headers[swapSrcId].index;

            headers[swapSrcId].index = headers[index].index;

            if (headers[parent].end == index)
                headers[parent].end = swapSrcId;
        }
        else {
            headers[parent].end = 0;
        }

        // Only the parent link is cleared; the node's own next-sibling field keeps its old value
        // until insertSibling overwrites it.
        headers[index].start = 0;
        return;
    }

    // Set flag bit 0x8 on the node.
    void markFresh() {
        store.nodes[index].left = (byte) (short) (store.nodes[index].left | 0x8);
        return;
    }

    public int hashCode() {
        // Only the index is hashed while equals also compares the store, so nodes of different
        // stores with the same index share a hash value.
        return index;
    }

    public TreeNode() {
    }

    TreeNode(LayoutWriter store, int index) {
        this.store = store;
        this.index = index;
    }

    public void copyTo(TreeNode target) {
        target.store = store;
        target.index = index;
    }

    public TreeNode copy() {
        final TreeNode temp = new TreeNode();
        this.copyTo(temp);
        return temp;
    }
    public Object clone() {
        return this.copy();
    }
    private boolean sameAs(TreeNode obj) {
        if (ObjectHelper.equals(obj.store, store) && obj.index == index)
            return true;
        return false;
    }   

    public boolean equals(Object other) {
        if (ObjectHelper.referenceEquals(null, other))
            return false;
        if (ObjectHelper.referenceEquals(this, other))
            return true;
        if (!(other instanceof TreeNode))
            return false;
        return sameAs((TreeNode) other);
    }   public static boolean isSame(TreeNode value1, TreeNode value2) {return value1.equals( value2);}   public void CloneTo( Object copy) {copyTo((TreeNode)copy);}   public Object Clone() {return copy();  }

    // @stand-in members: the callers name these; plain members. [TreeNode]
    public TreeNode getPreviousSibling() {
        return null;
    }
    // @end stand-in members
}
