/*
 * Represents a group of shapes: it holds child shapes in a ShapeExCollection, loads them either
 * from an XML shape tree or from a yc node with xf items, renders them, and writes them back as
 * XML. A mapping between child space and the group's frame is kept in six fields: the child-space
 * center (try__2, byte__2), the scale factors (if__3, for__2) and the group's own center (int__2,
 * new__2). else_, do__8, do__9, do__11 and do__10 all read or rebuild that mapping, so any change
 * to one of these methods must keep the others consistent. do__21 lets the children serialize
 * first and appends their elements. It then refreshes the frame from the child bounds before it
 * writes the lock data. A fill of type 5 is resolved by deferring to the enclosing group.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;

import java.util.Iterator;

public class GroupShapeEx extends ShapeEx {
    /**
     * Child shapes of this group. Every constructor points its for_ and if__2 back at this group
     * before any child is added, so the children can reach their owner. getShapes returns this
     * same object.
     */
    ShapeExCollection do__3 = new ShapeExCollection();

    /**
     * Lock settings, read from the grpSpLocks child of cNvGrpSpPr when loading from XML and
     * written back there by do__21.
     */
    private GroupShapeLockEx goto__2 = new GroupShapeLockEx();
    /**
     * Filled from cNvGrpSpPr by do__4 and written back by if__3 in do__21. It shares its name with
     * the method long_() but is a separate member.
     */
    private zw long_ = new zw();
    /**
     * Read from the whole shape-tree element in the drawing namespace, and written into grpSpPr by
     * do__21.
     */
    private zw this_ = new zw();

    /**
     * Horizontal (if__3) and vertical (for__2) scale from child space to the group frame; do__8
     * sets if__3 as frame width divided by child-bounds width. Both start as NaN, and the bg.for_
     * checks on them decide whether frame methods fall back to the base frame.
     */
    double if__3 = Double.NaN;
    double for__2 = Double.NaN;
    /**
     * Center of the group frame: int__2 is the frame's X plus half its width, and new__2 is Y plus
     * half the height.
     */
    double int__2 = Double.NaN;
    double new__2 = Double.NaN;
    /**
     * Center of the child extent in child space. There is no initializer, so these stay 0 until a
     * constructor, do__8 or do__11 sets them.
     */
    double try__2;
    double byte__2;

    /**
     * Parent passed to the XML constructor; it is null when the group is built through the
     * three-argument overload.
     */
    ShapeEx case__2 = null;

    /**
     * Local names of the elements treated as child shapes. When loading, they select which
     * children to read. In do__21 they are passed to do__23 before the children's elements are
     * appended again.
     */
    static final String[] char__2 = new String[] { "sp", "grpSp", "graphicFrame", "cxnSp", "pic" };
    /**
     * Component class of GroupShapeEx[], cached lazily in do__7 and used as the target type when
     * casting a parent through d.do__2.
     */
    static Class else__2;

    /**
     * Builds an empty group with only ownership wired up; the mapping fields keep their defaults.
     */
    GroupShapeEx(BaseSlideEx slide) {
        super(slide);
        this.do__3.for_ = this;
        this.do__3.if__2 = this;
    }

    GroupShapeEx(BaseSlideEx slide, bes shapeTree, bdo context) {
        this(slide, null, shapeTree, context);
    }

    /**
     * Loads a group from an XML shape tree. The frame, the formats and the non-visual data are
     * read first. The children are created next, and only then is the child-to-group mapping
     * derived from the frame.
     */
    GroupShapeEx(BaseSlideEx slide, ShapeEx parent, bes shapeTree, bdo context) {
        super(slide, shapeTree);

        String drawingNs = "http://schemas.openxmlformats.org/drawingml/2006/main";
        String presentationNs = "http://schemas.openxmlformats.org/presentationml/2006/main";

        // Inside a diagram drawing, the child elements and cNvGrpSpPr are looked up in the shape
        // tree's own namespace instead of the presentation namespace.
        if ("http://schemas.microsoft.com/office/drawing/2008/diagram".equals(shapeTree.getNamespaceURI()))
            presentationNs = shapeTree.getNamespaceURI();

        this.case__2 = parent;

        bcf grpSpPr = shapeTree.aC_();
        bcf xfrm = grpSpPr.byte__3("xfrm", drawingNs);
        // Without an xfrm element the frame data falls back to a default agg, so later reads of k
        // never meet null.
        if (xfrm != null)
            this.k = new agg(xfrm);
        else
            this.k = new agg();

        // Fill, effect and 3D formats are each parsed from the same grpSpPr element. No
        // LineFormatEx is created here, which matches getLineFormat returning null.
        this.i_3 = new FillFormatEx(this);
        this.i_3.do__3(grpSpPr);

        this.j = new EffectFormatEx(this);
        this.j.do__2(grpSpPr);

        this.h_3 = new ThreeDFormatEx(this);
        this.h_3.do__3(grpSpPr);

        this.this_.do__5(shapeTree, drawingNs);

        beo shapeTreeContent = shapeTree.if__23();
        this.do__12(shapeTreeContent);

        bcf cNvGrpSpPr = shapeTreeContent.byte__3("cNvGrpSpPr", presentationNs);

        this.goto__2.do__6(cNvGrpSpPr, "grpSpLocks", drawingNs);

        this.long_.do__4(cNvGrpSpPr);

        // Ownership is set again before the children are built, because do__4 adds each child to
        // this collection.
        this.do__3.for_ = this;
        this.do__3.if__2 = this;

        // Create child shapes
        for (bcf element : shapeTree.if__20(char__2, presentationNs)) {
            // Each matching element becomes a child, in document order.
            this.do__3.do__4(slide, element, context);
        }

        // The mapping is derived only for a non-empty group that is not the slide-level spTree.
        // Otherwise if__3 and for__2 stay NaN, and else_ returns the base frame unchanged.
        if (this.do__3.getCount() > 0 && !"spTree".equals(shapeTree.getLocalName())) {
            com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax chrst = ((agg) this.k).do__8().this_();

            // Example: a child extent with goto_() 100 and else_() 200 gives try__2 = 100 + 200/2
            // = 200. When dt.for_ holds for the size, half-size counts as 0.
            this.try__2 = chrst.goto_() + (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(chrst.else_()) ? 0 : chrst.else_()) / 2d;
            this.byte__2 = chrst.long_() + (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(chrst.for__2()) ? 0 : chrst.for__2()) / 2d;

            // Example: a frame width k.int_() of 400 over a child width of 200 gives if__3 = 2.0.
            // When fk.do__4 of the difference is under 0.001 the scale is exactly 1.0, so a frame
            // that already matches its child extent is never rescaled.
            this.if__3 = com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__4(this.k.int_() - chrst.else_()) < 0.001 ? 1.0 : this.k.int_() / (double) chrst.else_();
            this.for__2 = com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__4(this.k.new_() - chrst.for__2()) < 0.001 ? 1.0 : this.k.new_() / (double) chrst.for__2();

            // Example: k.if__2() 50 and width 400 give int__2 = 50 + 200 = 250.
            this.int__2 = this.k.if__2() + this.k.int_() / 2d;
            this.new__2 = this.k.for_() + this.k.new_() / 2d;
        }
    }

    /**
     * Builds a group from a yc node. Alt text, name, hidden flag and placeholder come from the
     * properties of node.char_(). The frame comes from the node itself, and the children come from
     * the node's items.
     */
    GroupShapeEx(ShapeExCollection parent, yc node, dr context) {
        super(parent, node, context);
        this.do__3.for_ = this;
        this.do__3.if__2 = this;
        this.k = new agg();
        this.i_3 = new FillFormatEx(this);
        this.g = new LineFormatEx(this);
        this.j = new EffectFormatEx(this);
        this.h_3 = new ThreeDFormatEx(this);
        // Alt text starts empty and is replaced only when the property lookup below yields an xd.
        this.setAlternativeText("");
        this.do__5(node.this_().if__2());

        // Properties are fetched by keys produced by w.do__2; a missing key or a value of another
        // type leaves the default in place.
        if (node.char_() != null) {
            Object v;
            v = node.char_().if__2()
                    .get_Item(
                            com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.w
                                    .do__2(897));
            xd bpv = v instanceof xd ? (xd) v : null;
            if (bpv != null) {
                // When the last char is 0, only the first length-1 chars are passed on, so a
                // trailing terminator never reaches the text. Example: {'A','B',0} gives
                // do__5(arr, 0, 2).
                char[] vArray = new com.aspose.slides.pa2137a2a.pbdb106a0.pafdec700.ah().if__5(bpv.new_());
                if (vArray != null && vArray.length > 0) {
                    if (vArray[vArray.length - 1] == 0) {
                        this.setAlternativeText(com.aspose.slides.pa2137a2a.pbdb106a0.dx.do__5(vArray, 0, vArray.length - 1));
                    } else {
                        this.setAlternativeText(com.aspose.slides.pa2137a2a.pbdb106a0.dx.do__6(vArray));
                    }
                }
            }

            v = node.char_().if__2()
                    .get_Item(
                            com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.w
                                    .do__2(896));
            bpv = v instanceof xd ? (xd) v : null;
            if (bpv != null) {
                // The name is decoded the same way as the alt text above.
                char[] name = new com.aspose.slides.pa2137a2a.pbdb106a0.pafdec700.ah().if__5(bpv.new_());
                if (name.length > 0) {
                    if (name[name.length - 1] == 0) {
                        this.setName(com.aspose.slides.pa2137a2a.pbdb106a0.dx.do__5(name, 0, name.length - 1));
                    } else {
                        this.setName(com.aspose.slides.pa2137a2a.pbdb106a0.dx.do__6(name));
                    }
                }
            }

            v = node.char_().if__2()
                    .get_Item(com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.w
                            .do__2(959));
            xw p4 = v instanceof xw ? (xw) v : null;
            if (p4 != null) {
                // Hidden is taken from bit value 2 of p4.do__3(), widened to an unsigned 32-bit
                // value. Example: 3 sets hidden, while 1 leaves it false.
                this.setHidden((p4.do__3() & 0xFFFFFFFFL & 2) != 0);
            }

            // A placeholder is created only when node.case_() carries a byte_() value and
            // context.new_ has an entry for this node.
            if (node.case_() != null && node.case_().byte_() != null) {
                axw placeholder = (axw) context.new_
                        .get_Item(node);
                if (placeholder != null)
                    this.l_3 = PlaceholderEx.do__2(placeholder.do__2, getParent(),
                            placeholder.if__2, placeholder.for_, context);
            }
        }

        // This replaces the default agg set earlier. Unlike the XML constructor, the mapping here
        // is derived whether or not the group has children.
        this.k = new agg(node);
        com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax chrst = ((agg) this.k).do__8().this_();

        this.try__2 = chrst.goto_() + (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(chrst.else_()) ? 0 : chrst.else_()) / 2d;
        this.byte__2 = chrst.long_() + (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(chrst.for__2()) ? 0 : chrst.for__2()) / 2d;

        this.if__3 = com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__4(this.k.int_() - chrst.else_()) < 0.001 ? 1.0 : this.k.int_() / (double) chrst.else_();
        this.for__2 = com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__4(this.k.new_() - chrst.for__2()) < 0.001 ? 1.0 : this.k.new_() / (double) chrst.for__2();

        this.int__2 = this.k.if__2() + this.k.int_() / 2d;
        this.new__2 = this.k.for_() + this.k.new_() / 2d;

        // Item 0 of node.if__3() is skipped; children start at index 1.
        for (int i = 1; i < node.if__3().size(); i++) {
            this.do__3.do__5(this.getSlide(), (xf) node.if__3()
                    .get_Item(i), context);
        }

        // If any of the four child-extent values is above 65536, the children and the extent are
        // rewritten so that the extent starts at 0,0 and each oversized dimension is scaled down
        // to 65536.
        boolean needRecalc = chrst.goto_() > 65536 || chrst.long_() > 65536 || chrst.else_() > 65536 || chrst.for__2() > 65536;
        if (needRecalc){
            float dx = -chrst.goto_();
            float dy = -chrst.long_();
            // A factor stays 1 for any axis whose size is within 65536, so that axis is only
            // shifted.
            float resizeX = 1;
            float resizeY = 1;
            if (chrst.else_() > 65536)
                resizeX = 65536 / chrst.else_();
            if (chrst.for__2() > 65536)
                resizeY = 65536 / chrst.for__2();

            Iterator iter = com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.x
                    .for_(this.do__3);
            while (iter.hasNext()) {
                ShapeEx shp = (ShapeEx) iter.next();
                // Each child keeps its flips and rotation; only its position is shifted by minus
                // the extent origin, and its position and size are scaled.
                ShapeFrameEx frm = shp.getRawFrame().Clone_2();
                shp.setRawFrame(new ShapeFrameEx((frm.getX() + dx) * resizeX, (frm.getY() + dy) * resizeY,
                        frm.getWidth() * resizeX, frm.getHeight() * resizeY, frm.getFlipH(), frm.getFlipV(),
                        frm.getRotation()));
            }

            // The extent is moved to the origin and resized, then stored back through do__9. The
            // mapping is then recomputed, so if__3 and for__2 reflect the rescaled extent.
            chrst.for__3(0);
            chrst.int__3(0);
            chrst.if__5(chrst.else_() * resizeX);
            chrst.do__10(chrst.for__2() * resizeY);

            ((agg) this.k).do__9(chrst.this_());

            this.try__2 = chrst.goto_() + (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(chrst.else_()) ? 0 : chrst.else_()) / 2d;
            this.byte__2 = chrst.long_() + (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(chrst.for__2()) ? 0 : chrst.for__2()) / 2d;

            this.if__3 = com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__4(this.k.int_() - chrst.else_()) < 0.001 ? 1.0 : this.k.int_() / (double) chrst.else_();
            this.for__2 = com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__4(this.k.new_() - chrst.for__2()) < 0.001 ? 1.0 : this.k.new_() / (double) chrst.for__2();

            this.int__2 = this.k.if__2() + this.k.int_() / 2d;
            this.new__2 = this.k.for_() + this.k.new_() / 2d;
        }
    }

    /**
     * Builds a new group from a list of shapes and creates its spTree element through do__3 on the
     * parent's element, then adds nvGrpSpPr and grpSpPr. The mapping fields stay NaN, so frame
     * methods use the base frame until do__8 is called.
     */
    GroupShapeEx(BaseSlideEx slide, ArrayList shapes, dr context) {
        super(slide);
        this.do__5(1L);
        this.do__3.for_ = this;
        this.do__3.if__2 = this;
        this.k = new agg();
        this.i_3 = new FillFormatEx(this);
        this.g = new LineFormatEx(this);
        this.j = new EffectFormatEx(this);
        this.h_3 = new ThreeDFormatEx(this);

        this.e = this.getParent().long_().else_()
                .do__3("spTree", "http://schemas.openxmlformats.org/presentationml/2006/main");
        this.do__13("nvGrpSpPr", "grpSpPr");

        // As in the node constructor, item 0 of the list is skipped.
        for (int i = 1; i < shapes.size(); i++) {
            this.do__3.do__5(slide, (xf) shapes.get_Item(i), context);
        }
    }

    /**
     * Groups expose no line format; callers get null even though some constructors assign g.
     */
    public LineFormatEx getLineFormat() {
        return null;
    }

    public GroupShapeLockEx getShapeLock() {
        return this.goto__2;
    }

    /// <summary>
    /// Get bounds of all child shapes in current scope
    /// </summary>
    com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax byte__2() {
        // An empty group returns the shared ax.do__2 value. Otherwise the result starts from the
        // first child's native_() and each later child is merged into it through ax.if__2 and
        // int__4.
        if (this.getShapes().getCount() == 0)
            return com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax.do__2;

        com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax bounds = this.do__3.get_Item(0).native_().this_();
        for (int i = 1; i < this.do__3.getCount(); i++) {

            com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax.if__2(bounds.this_(),
                    this.do__3.get_Item(i).native_()
                            .this_()).int__4(bounds);
        }
        return bounds;
    }

    /**
     * Falls back to 1 while if__3 is unset, so callers can multiply by it safely; char_ does the
     * same for for__2.
     */
    double case_() {
        return com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.if__3) ? 1 : this.if__3;
    }

    double char_() {
        return com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.for__2) ? 1 : this.for__2;
    }

    /**
     * Maps the current child bounds into group space. Example: bounds goto_() 0, try__2 100, scale
     * 2 and int__2 250 give X = (0-100)*2+250 = 50. Width is bounds width times if__3, and flips
     * and rotation come from the base frame.
     */
    ShapeFrameEx else_() {
        ShapeFrameEx orgFrame = super.else_().Clone_2();
        if (com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.if__3)
                || com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.for__2)) {
            return orgFrame;
        } else {

            com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax bounds = this.byte__2().this_();
            ShapeFrameEx frame = new ShapeFrameEx((float) ((bounds.goto_() - this.try__2) * this.case_()
                    + int__2),
                    (float) ((bounds.long_() - this.byte__2) * this.char_() + new__2),
                    (float) (bounds.else_() * this.if__3), (float) (bounds.for__2() * this.for__2),
                    orgFrame.getFlipH(), orgFrame.getFlipV(), orgFrame.getRotation());

            return frame;
        }
    }

    /**
     * Assigns a new frame. The base frame is updated only while the mapping is unset; in every
     * case the mapping is then rebuilt from the current child bounds so that they fit the given
     * frame.
     */
    void do__8(ShapeFrameEx frame) {
        if (com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.if__3)
                || com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.for__2)) {
            super.do__8((ShapeFrameEx) frame.Clone_2());
        }

        com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax bounds = this.byte__2().this_();
        this.try__2 = bounds.goto_() + bounds.else_() / 2d;
        this.byte__2 = bounds.long_() + bounds.for__2() / 2d;
        // Example: a frame width of 200 over a child-bounds width of 100 gives if__3 = 2.
        this.if__3 = (double) frame.getWidth() / bounds.else_();
        this.for__2 = (double) frame.getHeight() / bounds.for__2();
        this.int__2 = frame.getX() + frame.getWidth() / 2d;
        this.new__2 = frame.getY() + frame.getHeight() / 2d;

        // update frame
        this.k.do__6((float) (this.int__2 - this.k.int_() / 2f));
        this.k.if__3((float) (this.new__2 - this.k.new_() / 2f));
        this.k.do__7(frame.getFlipH());
        this.k.if__4(frame.getFlipV());
        this.k.new__2(frame.getRotation());
    }

    /// Convert point in another group scope to current scope
    /// transFormPt coordinate
    /// srcPt coordinate
    /// final transFormPt coordinate
    com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.av do__9(com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.av transFormPt,
            com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.av srcPt) {
        // Single-element arrays act as out-parameters for do__10, which fills in the scales
        // accumulated through all enclosing groups.
        double scaleX = 0;
        double scaleY = 0;
        double[] refScaleX = new double[] { scaleX };
        double[] refScaleY = new double[] { scaleY };

        do__10(refScaleX, refScaleY);
        scaleX = refScaleX[0];
        scaleY = refScaleY[0];

        final ShapeFrameEx frame = this.getRawFrame().Clone_2();

        // Scales the source point's offset from the child center, adds the transform's offset from
        // the source, and mirrors the result when the frame is flipped. Example: src.x 150, try__2
        // 100, scale 2 and equal X values give 100.
        double x = ((srcPt.if__4() - this.try__2) * scaleX + transFormPt.if__4() - srcPt.if__4())
                * (frame.getFlipH() ? -1 : 1);
        double y = ((srcPt.for_() - this.byte__2) * scaleY + transFormPt.for_() - srcPt.for_())
                * (frame.getFlipV() ? -1 : 1);

        // apply rotation
        float rot = frame.getRotation();
        // A rotation for which dt.for_ holds is treated as 0 before the degrees are converted to
        // radians.
        if (com.aspose.slides.pa2137a2a.pbdb106a0.dt.for_(rot))
            rot = 0;

        double rotation = rot / 180f * Math.PI;
        double cos = com.aspose.slides.pa2137a2a.pbdb106a0.fk.case_(rotation);
        double sin = com.aspose.slides.pa2137a2a.pbdb106a0.fk.byte__2(rotation);
        double rotX = x * cos - y * sin;
        double rotY = x * sin + y * cos;

        // The rotated offset is placed relative to the group center int__2/new__2.
        return new com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.av((float) (rotX + this.int__2), (float) (rotY + this.new__2));
    }

    /**
     * Multiplies this group's scales by those of each ancestor reached through o.if__2. While the
     * flag is true, an ancestor's vertical scale multiplies sx and its horizontal scale multiplies
     * sy. Each level whose import_() is true toggles the flag.
     */
    void do__10(double[] sx, double[] sy) {
        boolean isQuarterTurn = import_();

        sx[0] = case_();
        sy[0] = char_();
        GroupShapeEx current = this.o.if__2;

        while (current != null) {
            if (isQuarterTurn) {
                sx[0] *= current.char_();
                sy[0] *= current.case_();
            } else {
                sx[0] *= current.case_();
                sy[0] *= current.char_();
            }

            isQuarterTurn = isQuarterTurn ^ current.import_();
            // The walk stops at the first ancestor whose o is null.
            current = current.o == null ? null : current.o.if__2;
        }
    }

    /**
     * Draws the children in collection order. A hidden group draws nothing, and it also skips the
     * hyperlink push and pop, so those two calls stay paired.
     */
    void do__7(ge gr, bih opt) {
        if (this.getHidden())
            return;

        if (this.getHLinkClick() != null)
            gr.if__8(this.getHLinkClick());

        // Text-holder children are drawn only on slides and notes slides.
        boolean showTextHolders = this.getSlide() instanceof SlideEx
                || this.getSlide() instanceof NotesSlideEx;

        // build parent group chain
        ArrayList path = null;
        GroupShapeEx element;
        // path lists the enclosing groups from outermost to this one, after the reverse. It is
        // built only for a non-empty group and is passed to checkObject.
        if (this.do__3.getCount() > 0) {
            path = new ArrayList();
            element = this;
            while (element != null) {
                path.addItem(element);
                if (element.o != null) {
                    Object parent = element.o.getParent();
                    if (else__2 == null)
                        else__2 = new GroupShapeEx[0].getClass().getComponentType();
                    // The climb stops once the parent cast yields null or an element has no o.
                    element = (GroupShapeEx) com.aspose.slides.pa2137a2a.p6a2feef8.d.do__2(parent, else__2);
                } else {
                    element = null;
                }
            }

            path.reverse();
        }

        IDrawingControl drawingControl = opt.else_();
        Iterator iter = com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.x
                .for_(this.do__3);
        while (iter.hasNext()) {
            ShapeEx child = (ShapeEx) iter.next();

            if (!showTextHolders && child.isTextHolder())
                continue;

            int state = drawingControl
                    .checkObject(child, path);
            boolean toRender = false;

            // State 1 draws the child with ti.do__2 set as the control for its subtree.
            if (state == 1) {
                toRender = true;
                opt.do__10(ti.do__2);
            }

            // Since && binds tighter than ||, state 2 draws only nested groups, whose own children
            // are then checked one by one.
            if (state == 0
                    || state == 2
                            && child instanceof GroupShapeEx)
                toRender = true;

            if (toRender) {
                opt.goto_()
                        .do__2(child);
                // A failing child is reported through arq.do__17 and does not stop its siblings.
                // The pop below runs after the push either way.
                try {
                    child.do__7(gr, opt);
                } catch (Exception ex) {
                    arq.do__17(ex);
                }

                // pop out
                opt.goto_()
                        .if__2(child);
            }

            // The original control is restored after every child, whether or not it was drawn.
            opt.do__10(drawingControl);
        }

        if (this.getHLinkClick() != null)
            gr.if__9();
    }

    public ShapeExCollection getShapes() {
        return this.do__3;
    }

    /**
     * Groups have no connection sites of their own.
     */
    com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.av[] goto_() {
        return emptyConnectionPoints;
    }

    /**
     * The group's own data is handled first, then the same dictionary is passed down to every
     * child; do__20 follows the same order.
     */
    void do__19(IDictionary source) {
        super.do__19(source);
        Iterator iter = com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.x
                .for_(this.getShapes());
        while (iter.hasNext()) {
            ShapeEx shape = (ShapeEx) iter.next();
            shape.do__19(source);
        }
    }

    void do__20(dr context, IDictionary relationships) {
        super.do__20(context, relationships);
        Iterator iter = com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.x
                .for_(this.getShapes());
        while (iter.hasNext()) {
            ShapeEx shape = (ShapeEx) iter.next();
            shape.do__20(context, relationships);
        }
    }

    /**
     * Unlike do__19 and do__20, children are processed before the group itself.
     */
    void long_() {
        Iterator iter = com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.x
                .for_(this.do__3);
        while (iter.hasNext()) {
            ShapeEx shape = (ShapeEx) iter.next();
            shape.long_();
        }
        super.long_();
    }

    /**
     * Does nothing while if__3 is unset, so groups without a mapping keep their frame. The update
     * runs under this object's lock.
     */
    void this_() {
        if (com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.if__3))
            return;
        synchronized (this) {
            com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax bounds = this.byte__2().this_();
            this.do__11(bounds);
        }
    }

    /**
     * Moves the group's frame so that it follows child bounds that have changed in child space.
     * Example: a child center moved 10 right at scale 2, with no flip or rotation, moves int__2 20
     * right.
     */
    private void do__11(com.aspose.slides.pa2137a2a.pbdb106a0.pa2137a2a.ax bounds) {
        if (this.getShapes().getCount() > 0) {
            if (com.aspose.slides.pa2137a2a.pbdb106a0.bg.for_(this.if__3))
                return;

            double newChildCenterX = bounds.goto_() + bounds.else_() / 2f;
            double newChildCenterY = bounds.long_() + bounds.for__2() / 2f;

            // apply flip flags
            newChildCenterX = (newChildCenterX - this.try__2)
                    * (this.k.byte_() ? -1 : 1);
            newChildCenterY = (newChildCenterY - this.byte__2)
                    * (this.k.case_() ? -1 : 1);

            // A movement whose two components sum, through fk.do__3, to 0.0001 or less is ignored,
            // which leaves the mapping and the frame untouched.
            if (com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__3(newChildCenterX)
                    + com.aspose.slides.pa2137a2a.pbdb106a0.fk.do__3(newChildCenterY) > 0.0001) {
                double sx = this.if__3;
                double sy = this.for__2;
                newChildCenterX = newChildCenterX * sx;
                newChildCenterY = newChildCenterY * sy;

                // apply rotation
                double rotation = this.k.try_() * Math.PI / 180.0;
                double cos = com.aspose.slides.pa2137a2a.pbdb106a0.fk.case_(rotation);
                double sin = com.aspose.slides.pa2137a2a.pbdb106a0.fk.byte__2(rotation);

                double rotX = newChildCenterX * cos - newChildCenterY * sin;
                double rotY = newChildCenterX * sin + newChildCenterY * cos;
                this.int__2 = this.int__2 + (float) rotX;
                this.new__2 = this.new__2 + (float) rotY;

                // The child center is reset to the new bounds only after the shift is computed
                // from the old one.
                this.try__2 = bounds.goto_() + bounds.else_() / 2d;
                this.byte__2 = bounds.long_() + bounds.for__2() / 2d;

                agg frameData = (agg) this.k;

                // The frame size is set from scale times bounds before the position, because the
                // position subtracts half of that size.
                frameData.for__2((float) (this.if__3 * bounds.else_()));
                frameData.int__2((float) (this.for__2 * bounds.for__2()));

                frameData.do__6((float) (this.int__2 - this.k.int_() / 2f));
                frameData.if__3((float) (this.new__2 - this.k.new_() / 2f));

                frameData.do__9(bounds.this_());
            }
        }
    }

    /**
     * Writes the group to XML and creates its element on first save: spTree for a top-level group,
     * otherwise grpSp under the enclosing group's element.
     */
    void do__21(bdq settings) {
        if (this.e == null) {
            // need create Element
            String groupname = o == null ? "spTree" : "grpSp";

            bon parent = getParent().long_();
            bcf parentElement = o != null ? o.if__2.e
                    : parent.else_();

            this.e = parentElement
                    .do__3(groupname, "http://schemas.openxmlformats.org/presentationml/2006/main");
            do__13("nvGrpSpPr", "grpSpPr");
        }

        String drawingns = "http://schemas.openxmlformats.org/drawingml/2006/main";

        // Children serialize first, so their elements exist before they are appended below.
        do__3.do__21(settings);

        e.do__23(char__2, this.e.getNamespaceURI());
        bcf grpSpPr = this.e.byte__3("grpSpPr",
                "http://schemas.openxmlformats.org/presentationml/2006/main");
        // grpSpPr is cleared, then rebuilt from the frame, fill, effect, 3D and this_ data.
        grpSpPr.removeAll();
        ((agg) k).do__4(grpSpPr, "xfrm");

        this.i_3.for_(grpSpPr);
        this.j.if__2(grpSpPr);
        this.h_3.do__5(grpSpPr, false);

        this.this_.if__3(grpSpPr);

        Iterator iter = com.aspose.slides.pf4dd765c.pf4dd765c.pbdb106a0.pbdb106a0.pbdb106a0.p6a2feef8.pf4dd765c.x
                .for_(do__3);
        while (iter.hasNext()) {
            ShapeEx shape = (ShapeEx) iter.next();
            // Children without an element are skipped; the others are appended in collection
            // order.
            if (shape.e != null) {
                this.e.appendChild(shape.e);
            }
        }

        // The frame is refreshed from the child bounds after the children have written their data.
        this_();

        // cNvGrpSpPr is found in the namespace of the element from throws_() and cleared before
        // the locks and long_ are written.
        bcf cNvGrpSpPr = throws_().byte__3("cNvGrpSpPr",
                throws_().getNamespaceURI());
        cNvGrpSpPr.removeAll();
        this.goto__2.if__2(cNvGrpSpPr, "grpSpLocks", drawingns);

        this.long_.if__3(cNvGrpSpPr);

        super.do__21(settings);
    }

    aas do__14(com.aspose.slides.pbdb106a0.pa2137a2a.l matrix,
            bih opt) {
        // Fill type 5 is resolved through the enclosing group while that group itself has an
        // enclosing group; otherwise there is no brush.
        if (this.getFillFormat().getFillType() == 5) {
            if (this.o.if__2.o != null)
                return this.o.if__2.do__14(matrix, opt);
            return null;
        }

        return new aas(
                new aox(this.getFrame()
                        .Clone_2(), matrix, null,
                        getSlide(), opt),
                new ais[] { this.getFillFormat() });
    }

    /**
     * Type 5 defers to the enclosing group under the same condition as do__14. Any other type
     * except -1 builds data from i_3 and f.
     */
    @Override
    FillFormatDataEx void_() {
        if (this.i_3.getFillType() == 5) {
            if (this.o.if__2.o != null)
                return this.o.if__2.void_();
        } else if (this.i_3.getFillType() != -1)
            return new FillFormatDataEx(this.i_3, this.f, jj.try_);

        // Fall-through result for type -1, or type 5 without a grandparent: empty data with do__2
        // set to 0.
        FillFormatDataEx fillFormatData = new FillFormatDataEx();
        fillFormatData.do__2 = 0;
        return fillFormatData;
    }
}
