/*
 * Walks a tree of TreeNode values held by a LayoutWriter depth first, using an explicit stack of
 * Frame values instead of recursion. It calls subclass hooks for each node: a canOpN guard decides
 * whether to descend into a node, and an onOpN handler runs once its children are done. Call begin
 * (or enter) before run. run stops early when canRun returns false, and a later call resumes from
 * the saved frame. While a node's frame is on the stack, the node carries bit 2 in
 * owner.nodes[index].left.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.email.ms.java.Struct;
import com.aspose.email.private_.encoding.CodePage;

abstract class ParseStateMachine implements IDisposable
{
    /**
     * One step of the walk. kind is 0 to dispatch the guard, 1 to wait on checkOp, 2 to run the
     * handler, and 3 when finished. startIndex is the node's position among its siblings in walk
     * order, and count is how many of its children have been finished.
     */
    private static class Frame extends Struct
    {
        byte kind;
        TreeNode cursor = new TreeNode();
        int startIndex;
        int count;

        public Frame()
        {
        }

        public void copyTo(Frame __dst)
        {
            __dst.kind = kind;
            cursor.copyTo(__dst.cursor);
            __dst.startIndex = startIndex;
            __dst.count = count;
        }

        public Frame copy()
        {
            Frame this_copy = new Frame();
            copyTo(this_copy);
            return this_copy;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean sameAs(Frame another)
        {
            if (another.kind == kind && ObjectHelper.equals(another.cursor, cursor)
                && another.startIndex == startIndex && another.count == count)
            {
                return true;
            }

            return false;
        }

        @Override
        public boolean equals(Object another)
        {
            if (ObjectHelper.referenceEquals(null, another))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, another))
            {
                return true;
            }
            if(! (another instanceof Frame))
            {
                return false;
            }
            return sameAs((Frame) another);
        }

        @Override
        public void CloneTo(Object dest)
        {
            copyTo((Frame) dest);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }
    }

    protected ParseStateMachine()
    {
    }

    private String name;
    private Frame frame = new Frame();
    private LayoutWriter owner;
    /**
     * Saved parent frames, allocated lazily; frameDepth is how many are in use, and frame is the
     * top one, kept outside the array.
     */
    private Frame[] frameStack;
    private int frameDepth;
    /**
     * The start node from the last enter call, which reset restarts from.
     */
    private TreeNode context = new TreeNode();
    private int index;

    /**
     * The walk checks this before every step; an override returning false pauses run, which then
     * returns false and can be called again to continue.
     */
    boolean canRun()
    {
        return true;
    }

    boolean needsFlush()
    {
        return false;
    }

    /**
     * The base class rejects every code page; only an override can accept one.
     */
    void setLimit(CodePage value)
    {
        throw new IllegalStateException();
    }

    protected String getName()
    {
        return name;
    }

    protected LayoutWriter getOwner()
    {
        return owner;
    }

    protected int getIndex()
    {
        return index;
    }

    /**
     * Returns true once the start node has been handled and its frame reaches kind 3. While depth
     * is nonzero, kind 3 is set and then advance moves on at once, so the loop keeps running.
     */
    public boolean run()
    {
        while (canRun() && frame.kind != 3)
        {
            if (frame.kind == 0)
            {
                // dispatch
                if (checkGuard())
                {
                    enterBlock();
                }
                else
                {
                    advance();
                }
            }
            else if (frame.kind == 1)
            {
                // probe
                if (hasContent())
                {
                    // With the default checkOp this happens on the first probe; if checkOp returns
                    // false, the frame stays at kind 1 and is polled again on the next pass.
                    frame.kind = 2;
                }
            }
            else
            {
                // flush
                flush();
                frame.kind = 3;
                if (frameDepth != 0)
                {
                    advance();
                }
            }
        }

        if (frame.kind == 3)
        {
            return true;
        }
        return false;
    }

    @Override
    public void dispose()
    {
        close(true);
        GC.suppressFinalize(this);
    }

    /**
     * count is stored as the index that getIndex returns; the walk starts at a copy of the
     * writer's root node.
     */
    void begin(LayoutWriter writer, int count, String name)
    {
        this.index = count;
        this.name = name;
        this.owner = writer;
        enter(this.owner.rootNode().copy());
    }

    /**
     * Resets frameDepth to 0 without clearing the saved frames, so any earlier walk is abandoned.
     * A new walk starts in the dispatch state on the given node.
     */
    void enter(TreeNode context)
    {
        frameDepth = 0;
        context.copyTo(frame.cursor);
        frame.kind = 0;
        context.copyTo(this.context);
    }

    protected boolean checkOp(TreeNode node, int startIndex)
    {
        return true;
    }

    /**
     * After this, the owner and stack are gone, so begin or enter must be called again before run.
     */
    protected void close(boolean disposing)
    {
        TreeNode.NIL.copyTo(frame.cursor);
        frameStack = null;
        owner = null;
    }

    protected void onOp6(TreeNode node, int startIndex)
    {
    }

    protected void onOp3(TreeNode node, int startIndex)
    {
    }

    protected void onOp4(TreeNode node, int startIndex)
    {
    }

    protected void onOp26(TreeNode node, int startIndex)
    {
    }

    protected void onOp2(TreeNode node, int startIndex)
    {
    }

    protected void onOp19(TreeNode node, int startIndex)
    {
    }

    protected void onOp18(TreeNode node, int startIndex)
    {
    }

    protected void onOp15(TreeNode node, int startIndex)
    {
    }

    protected void onOp16(TreeNode node, int startIndex)
    {
    }

    protected void onOp24(TreeNode node, int startIndex)
    {
    }

    protected void onOp28(TreeNode node, int startIndex)
    {
    }

    protected void onOp1(TreeNode node, int startIndex)
    {
    }

    protected void onOp27(TreeNode node, int startIndex)
    {
    }

    protected void onOp7(TreeNode node, int startIndex)
    {
    }

    protected void onOp8(TreeNode node, int startIndex)
    {
    }

    protected void onOp14(TreeNode node, int startIndex)
    {
    }

    protected void onOp9(TreeNode node, int startIndex)
    {
    }

    protected void onOp13(TreeNode node, int startIndex)
    {
    }

    protected void onOp30(TreeNode node, int startIndex)
    {
    }

    protected void onOp32(TreeNode node, int startIndex)
    {
    }

    /**
     * Restarts the walk from the node given to the last enter, dropping any progress.
     */
    protected void reset()
    {
        enter(context.copy());
    }

    protected boolean canOp6(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp3(TreeNode node, int startIndex)
    {
        return true;
    }

    /**
     * The only guard that defaults to false, so by default kind 4 nodes are neither descended into
     * nor handled.
     */
    protected boolean canOp4(TreeNode node, int startIndex)
    {
        return false;
    }

    protected void onOp23(TreeNode node, int startIndex)
    {
    }

    protected void onOp25(TreeNode node, int startIndex)
    {
    }

    protected void onOp22(TreeNode node, int startIndex)
    {
    }

    protected void onOp20(TreeNode node, int startIndex)
    {
    }

    protected void onOp10(TreeNode node, int startIndex)
    {
    }

    protected boolean canOp26(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp2(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp19(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp18(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp15(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp16(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp24(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp28(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp1(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp27(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp7(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp8(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp14(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp9(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp13(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp29(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp30(TreeNode node, int startIndex)
    {
        return true;
    }

    protected boolean canOp32(TreeNode node, int startIndex)
    {
        return true;
    }

    /**
     * Used only for frames in kind 1, that is, end-kind nodes that have no children.
     */
    private boolean hasContent()
    {
        return checkOp(frame.cursor.copy(), frame.startIndex);
    }

    /**
     * Kinds without a case here, such as 29, run no handler; their frame still moves to kind 3.
     */
    private void flush()
    {
        switch (frame.cursor.getKind())
        {
            case 1:
                onOp1(frame.cursor.copy(), frame.startIndex);
                return;
            case 2:
                onOp2(frame.cursor.copy(), frame.startIndex);
                return;
            case 3:
                onOp3(frame.cursor.copy(), frame.startIndex);
                return;
            case 4:
                onOp4(frame.cursor.copy(), frame.startIndex);
                return;
            case 6:
                onOp6(frame.cursor.copy(), frame.startIndex);
                return;
            case 7:
                onOp7(frame.cursor.copy(), frame.startIndex);
                return;
            case 8:
                onOp8(frame.cursor.copy(), frame.startIndex);
                return;
            case 9:
                onOp9(frame.cursor.copy(), frame.startIndex);
                return;
            case 13:
                onOp13(frame.cursor.copy(), frame.startIndex);
                return;
            case 14:
                onOp14(frame.cursor.copy(), frame.startIndex);
                return;
            case 15:
                onOp15(frame.cursor.copy(), frame.startIndex);
                return;
            case 16:
                onOp16(frame.cursor.copy(), frame.startIndex);
                return;
            case 18:
                onOp18(frame.cursor.copy(), frame.startIndex);
                return;
            case 19:
                onOp19(frame.cursor.copy(), frame.startIndex);
                return;
            case 24:
                onOp24(frame.cursor.copy(), frame.startIndex);
                return;
            case 26:
                onOp26(frame.cursor.copy(), frame.startIndex);
                return;
            case 27:
                onOp27(frame.cursor.copy(), frame.startIndex);
                return;
            case 28:
                onOp28(frame.cursor.copy(), frame.startIndex);
                return;
            case 30:
                onOp30(frame.cursor.copy(), frame.startIndex);
                return;
            case 32:
                onOp32(frame.cursor.copy(), frame.startIndex);
                return;
        }
    }

    /**
     * At depth 0 nothing is popped, so the current frame stays in place; otherwise the finished
     * node loses the 2 bit that pushFrame set.
     */
    private void popFrame()
    {
        if (frameDepth != 0)
        {
            owner.nodes[frame.cursor.getIndex()].left &= 0xfd;
            frameStack[--frameDepth].copyTo(frame);
        }
    }

    /**
     * Moves from the current node to its next sibling under the same parent. Example: parent P
     * with children A (taken as P's last child) and then B. A is pushed with startIndex 0. When A
     * finishes, this pops to P, raises P.count to 1 and pushes B with startIndex 1. After B, the
     * sibling is nil, P.count becomes 2 and P switches to kind 2 so its handler runs.
     */
    private void advance()
    {
        TreeNode sib = frame.cursor.getNextSibling().copy();
        popFrame();
        ++frame.count;
        if (!sib.isNil())
        {
            pushFrame(sib.copy());
        }
        else
        {
            frame.kind = 2;
        }
    }

    /**
     * The parent frame is copied into the array slot rather than stored, so later changes to frame
     * do not alter the saved entry. The stack starts at 32 entries and doubles when full. The new
     * frame's startIndex is taken from the parent's count before count is reset to 0.
     */
    private void pushFrame(TreeNode node)
    {
        if (frameStack == null)
        {
            frameStack = (Frame[]) ArrayUtil.createArray(Frame.class, 32);
        }
        else
        {
            if (frameDepth == frameStack.length)
            {
                Frame[] bigger = (Frame[]) ArrayUtil.createArray(Frame.class, frameStack.length * 2);
                ArrayUtil.copyArray(frameStack, 0, bigger, 0, frameDepth);
                frameStack = bigger;
            }
        }

        frame.copyTo(frameStack[frameDepth++]);
        node.copyTo(frame.cursor);
        frame.kind = 0;
        frame.startIndex = frame.count;
        frame.count = 0;
        owner.nodes[node.getIndex()].left |= 2;
    }

    /**
     * Descent starts at getLastChild and continues through getNextSibling in advance. A childless
     * end-kind node must first pass checkOp, while any other childless node goes straight to its
     * handler.
     */
    private void enterBlock()
    {
        TreeNode child = frame.cursor.getLastChild().copy();
        if (!child.isNil())
        {
            frame.kind = 1;
            pushFrame(child.copy());
        }
        else if (frame.cursor.isEndKind())
        {
            frame.kind = 1;
        }
        else
        {
            frame.kind = 2;
        }
    }

    /**
     * Kinds 10, 20, 22, 23 and 25 run their handler here and return false, so they never descend,
     * never reach flush and go straight to advance. Kinds with no case, such as 5, return true.
     */
    private boolean checkGuard()
    {
        switch (frame.cursor.getKind())
        {
            case 1:
                return canOp1(frame.cursor.copy(), frame.startIndex);
            case 2:
                return canOp2(frame.cursor.copy(), frame.startIndex);
            case 3:
                return canOp3(frame.cursor.copy(), frame.startIndex);
            case 4:
                return canOp4(frame.cursor.copy(), frame.startIndex);
            case 6:
                return canOp6(frame.cursor.copy(), frame.startIndex);
            case 7:
                return canOp7(frame.cursor.copy(), frame.startIndex);
            case 8:
                return canOp8(frame.cursor.copy(), frame.startIndex);
            case 9:
                return canOp9(frame.cursor.copy(), frame.startIndex);
            case 10:
                onOp10(frame.cursor.copy(), frame.startIndex);
                return false;
            case 13:
                return canOp13(frame.cursor.copy(), frame.startIndex);
            case 14:
                return canOp14(frame.cursor.copy(), frame.startIndex);
            case 15:
                return canOp15(frame.cursor.copy(), frame.startIndex);
            case 16:
                return canOp16(frame.cursor.copy(), frame.startIndex);
            case 18:
                return canOp18(frame.cursor.copy(), frame.startIndex);
            case 19:
                return canOp19(frame.cursor.copy(), frame.startIndex);
            case 20:
                onOp20(frame.cursor.copy(), frame.startIndex);
                return false;
            case 22:
                onOp22(frame.cursor.copy(), frame.startIndex);
                return false;
            case 23:
                onOp23(frame.cursor.copy(), frame.startIndex);
                return false;
            case 24:
                return canOp24(frame.cursor.copy(), frame.startIndex);
            case 25:
                onOp25(frame.cursor.copy(), frame.startIndex);
                return false;
            case 26:
                return canOp26(frame.cursor.copy(), frame.startIndex);
            case 27:
                return canOp27(frame.cursor.copy(), frame.startIndex);
            case 28:
                return canOp28(frame.cursor.copy(), frame.startIndex);
            case 29:
                return canOp29(frame.cursor.copy(), frame.startIndex);
            case 30:
                return canOp30(frame.cursor.copy(), frame.startIndex);
            case 32:
                return canOp32(frame.cursor.copy(), frame.startIndex);
        }

        return true;
    }
}
