/*
 * Interprets Type 1 charstring operators by name. It pops numeric operands from the inherited
 * stack and feeds the resulting moves, lines, curves and composite glyphs into a Type1PathBuilder,
 * whose coordinates getPathSink exposes. executeOperator sends each operator word to a handler,
 * and most handlers first ask OperandStackChecker whether enough operands are present, logging an
 * error otherwise. hsbw and sbw rebuild every per-glyph builder through refreshState, so any path
 * drawn before them is discarded. Subroutine calls push bytes onto a segmented buffer and run them
 * through interpret, with a guard against re-entering the same subroutine.
 */
package com.aspose.font2;

import com.aspose.slides.core.engine.system.lang.types.util.boxing.DoubleBox;
import com.aspose.slides.runtime.util.StringIndexMap;

import java.util.HashSet;
import java.util.Set;

class CharStringInterpreter extends DelegatingFontContext
{
    /**
     * Holds the bytes of subroutines being run; callSubr appends a segment before interpreting it
     * and moves back afterwards.
     */
    private SegmentedBuffer callStack;

    /**
     * Indexes of subroutines currently executing; callSubr refuses an index already in this set,
     * so a subroutine that calls itself cannot loop.
     */
    private final Set<Integer> activeSubrs = new HashSet<Integer>();

    /**
     * Receives every drawn segment; refreshState replaces it, so anything added before hsbw or sbw
     * is lost.
     */
    private Type1PathBuilder pathSink;

    /**
     * Collects rmoveto points between othersubr 1 and othersubr 0, and othersubr 0 turns them into
     * curves.
     */
    private CurveBuilder flow;

    /**
     * Gathers the values passed to othersubr 12 and 13; othersubr 13 ends the collection and emits
     * the contours.
     */
    private ContourBuilder operands;

    private FontBase font;

    /**
     * Checks the operand stack depth before a handler pops.
     */
    private OperandStackChecker arity;

    /**
     * Maps character codes to glyph names for seac; the static block loads it once.
     */
    private static GlyphNameDictionary encoding;

    /**
     * Operator names in dispatch order; the position of each name must match its case in
     * executeOperator.
     */
    private static final StringIndexMap operators;

    public CharStringInterpreter(FontContext context, FontBase font) throws CloneNotSupportedException
    {
        super(context);

        callStack = new SegmentedBuffer();

        this.font = font;
        arity = new OperandStackChecker(stack());
        // Gives the interpreter its first builders and makes sure the font has range bounds before
        // any operator runs.
        refreshState();
    }

    public GlyphBoundsCache getPathSink()
    {
        return pathSink.getCoordinates();
    }

    public void executeOperator(String word) throws CloneNotSupportedException
    {
        // indexOf gives the name's position in the static operator table; a name whose index has
        // no case does nothing, and its operands stay on the stack.
        switch (operators.indexOf(word))
        {
            case 0:
                hstem();
                break;
            case 1:
                vstem();
                break;
            case 2:
                vmoveto();
                break;
            case 3:
                rlineto();
                break;
            case 4:
                hlineto();
                break;
            case 5:
                vlineto();
                break;
            case 6:
                rrcurveto();
                break;
            case 7:
                closePath();
                break;
            case 8:
                callSubr();
                break;
            case 9:
                returnFromSubr();
                break;
            case 10:
                hsbw();
                break;
            case 11:
                endChar();
                break;
            case 12:
                rmoveto();
                break;
            case 13:
                hmoveto();
                break;
            case 14:
                vhcurveto();
                break;
            case 15:
                hvcurveto();
                break;
            case 16:
                dotSection();
                break;
            case 17:
                vstem3();
                break;
            case 18:
                hstem3();
                break;
            case 19:
                seac();
                break;
            case 20:
                sbw();
                break;
            case 21:
                div();
                break;
            case 22:
                callOtherSubr();
                break;
            case 23:
                pop();
                break;
            case 24:
                setCurrentPoint();
                break;
        }
    }

    /**
     * Starts a fresh glyph by replacing all three builders. If the font's glyph items hold no
     * RangeBounds yet, one is built from the font metrics' xMin, yMin, xMax and yMax, so it is
     * added only once per font.
     */
    private void refreshState() throws CloneNotSupportedException
    {
        pathSink = new Type1PathBuilder();
        flow = new CurveBuilder(this);
        operands = new ContourBuilder();

        GlyphItemList items = font.getGlyphItems().getItems();

        // The RangeBounds class is looked up on first use and cached in the static field.
        if (!items.containsItemOfType(rangeBoundsClass != null ? rangeBoundsClass :
                (rangeBoundsClass = (new RangeBounds[0]).getClass().getComponentType())))
        {
            RangeBounds rBounds = new RangeBounds(font.getFontModel().getFontMetrics().getXMin(),
                    font.getFontModel().getFontMetrics().getYMin(), font.getFontModel().getFontMetrics().getXMax(),
                    font.getFontModel().getFontMetrics().getYMax());
            font.getGlyphItems().getItems().addItem(rBounds);
        }
    }

    /**
     * Consumes no operands; the builders stay in place until the next hsbw or sbw.
     */
    public void endChar()
    {
        pathSink.finishPath();
    }

    /**
     * Pops the top value as wide and the next as x. It then resets the builders, puts the current
     * point at (x, 0) and adds (wide, 0) to the sink. For operands 50 600, the point becomes (50,
     * 0) and (600, 0) is added.
     */
    public void hsbw() throws CloneNotSupportedException
    {
        if (arity.hasAtLeastTwo())
        {
            double wide = stack().popNumber();
            double x = stack().popNumber();

            double wx = x;
            // The reset comes after popping, so the operands survive while any path built so far
            // is discarded.
            refreshState();

            state().getState().setPoint(new Point2(wx, 0));
            pathSink.setCurrentPoint(x, 0.0);
            pathSink.addCurrentPoint(wide, 0.0);
        }
        else
        {
            // With too few operands nothing is popped and the error is only logged; execution
            // continues.
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * Builds a composite glyph from an accent and a base. Operands are popped top first: accent
     * code, base code, ady, adx, asb. The accent's segments are appended shifted by adj and displ,
     * then the base glyph's segments are appended unshifted.
     */
    public void seac() throws CloneNotSupportedException
    {
        double achar = stack().popNumber();
        double bchar = stack().popNumber();
        double ady = stack().popNumber();
        double adx = stack().popNumber();
        double asb = stack().popNumber();
        double adj = 0.0;
        double displ = 0.0;

        // glyphs already being composed are skipped to avoid endless recursion
        if (!font.getPendingGlyphs().contains(DoubleBox.box(achar)) && !font.getPendingGlyphs().contains(DoubleBox.box(bchar)))
        {
            // Both codes stay marked as pending while their glyphs are fetched, so a nested seac
            // on the same codes is skipped. The finally block unmarks them even if a lookup
            // throws.
            font.getPendingGlyphs().add(DoubleBox.box(achar));
            font.getPendingGlyphs().add(DoubleBox.box(bchar));
            try
            {
                // The code, held as a double, is cast to char to look up its name in the loaded
                // encoding.
                GlyphName accentName = new GlyphName(encoding.getName((char)achar));
                FontEntry accent = font.getGlyphForGlyph(accentName);

                GlyphName baseName = new GlyphName(encoding.getName((char)bchar));
                FontEntry baseGlyph = font.getGlyphForGlyph(baseName);

                if (baseGlyph != null)
                {
                    // The shift is relative to the current sink bounds: with minX 10, adx 200 and
                    // asb 30, adj is 10 + 200 - 30 = 180. Without a base glyph, both shifts stay
                    // 0.
                    adj = getPathSink().getMinX() + adx - asb;
                    displ = getPathSink().getMinY() + ady;
                }

                // A missing accent or base glyph is simply left out.
                if (accent != null)
                    pathSink.appendTranslated(accent.getDescriptor().getGlyphs(), adj, displ);

                if (baseGlyph != null)
                    pathSink.appendSegments(baseGlyph.getDescriptor().getGlyphs());
            }
            finally
            {
                font.getPendingGlyphs().remove(DoubleBox.box(achar));
                font.getPendingGlyphs().remove(DoubleBox.box(bchar));
            }
        }
    }

    /**
     * Pops four values, top first: wheight, wide, y, x. It then resets the builders, sets the
     * current point to (x, y) and adds (wide, wheight). For 10 20 500 0, the point is (10, 20) and
     * (500, 0) is added.
     */
    public void sbw() throws CloneNotSupportedException
    {
        if (arity.hasAtLeast(4))
        {
            double wheight = stack().popNumber();
            double wide = stack().popNumber();
            double y = stack().popNumber();
            double x = stack().popNumber();

            refreshState();

            state().getState().setPoint(new Point2(x, y));
            pathSink.setCurrentPoint(x, y);
            pathSink.addCurrentPoint(wide, wheight);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void closePath()
    {
        // Takes the size from PathOperators.closePath and records a close segment; no operand
        // count is checked.
        Size2D argument = PathOperators.closePath(this);
        pathSink.addCloseSegment(argument);
    }

    public void hlineto()
    {
        if (arity.hasItems())
        {
            // The popped value is dx and dy is 0.
            Offset2D offset = PathOperators.rlineTo(this, stack().popNumber(), 0.0);
            pathSink.addArc(offset);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void hmoveto()
    {
        // Relative move along x only; the resulting point goes to the sink as a hinted line.
        if (arity.hasItems())
        {
            double dx = stack().popNumber();
            double dy = 0.0;
            Size2 point = PathOperators.rmoveTo(this, dx, dy);
            pathSink.addHintedLine(point);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void hvcurveto()
    {
        // Pops four values and builds a curve that starts horizontally and ends vertically. For 10
        // 20 30 40 (40 on top), the deltas are (10, 0), (20, 30), (0, 40).
        if (arity.hasAtLeast(4))
        {
            double v6 = stack().popNumber();
            double v5 = stack().popNumber();
            double v4 = stack().popNumber();
            double v3 = stack().popNumber();
            CurveTo flatTo = PathOperators.curveTo(this, v3, 0.0, v4, v5, 0.0, v6);
            pathSink.addCurve(flatTo);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void rlineto()
    {
        if (arity.hasAtLeastTwo())
        {
            // dy is popped first, so the operands sit in dx dy order.
            double v2 = stack().popNumber();
            Offset2D offset = PathOperators.rlineTo(this, stack().popNumber(), v2);
            pathSink.addArc(offset);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void rmoveto()
    {
        if (arity.hasAtLeastTwo())
        {
            double v2 = stack().popNumber();
            double v1 = stack().popNumber();

            // While flow is collecting (after othersubr 1), the move is stored in flow as a point
            // instead of being drawn.
            if (!flow.isBuilding())
            {
                Size2 point = PathOperators.rmoveTo(this, v1, v2);
                pathSink.addHintedLine(point);
            }
            else
            {
                flow.addPoint(v1, v2);
            }
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void rrcurveto()
    {
        // Six operands, popped in reverse, reach PathOperators.curveTo as dx1 dy1 dx2 dy2 dx3 dy3.
        if (arity.hasAtLeast(6))
        {
            double v6 = stack().popNumber();
            double v5 = stack().popNumber();
            double v4 = stack().popNumber();
            double v3 = stack().popNumber();
            double v2 = stack().popNumber();
            CurveTo flatTo = PathOperators.curveTo(this, stack().popNumber(), v2, v3, v4, v5, v6);
            pathSink.addCurve(flatTo);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * Mirrors hvcurveto: the curve starts vertically and ends horizontally. For 10 20 30 40, the
     * deltas are (0, 10), (20, 30), (40, 0).
     */
    public void vhcurveto()
    {
        if (arity.hasAtLeast(4))
        {
            double v6 = stack().popNumber();
            double v5 = stack().popNumber();
            double v4 = stack().popNumber();
            CurveTo flatTo = PathOperators.curveTo(this, 0.0, stack().popNumber(), v4, v5, v6, 0.0);
            pathSink.addCurve(flatTo);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void vlineto()
    {
        if (arity.hasItems())
        {
            // dx is 0 and the popped value is dy.
            Offset2D offset = PathOperators.rlineTo(this, 0.0, stack().popNumber());
            pathSink.addArc(offset);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    public void vmoveto()
    {
        if (arity.hasItems())
        {
            // Relative move along y only, recorded as a hinted line.
            double dy = stack().popNumber();
            double dx = 0.0;
            Size2 point = PathOperators.rmoveTo(this, dx, dy);
            pathSink.addHintedLine(point);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * Takes no operands and has no effect.
     */
    public void dotSection()
    {
    }

    public void hstem()
    {
        if (arity.hasAtLeastTwo())
        {
            double v2 = stack().popNumber();
            // The two values reach addLineTo in the order they were pushed.
            pathSink.addLineTo(stack().popNumber(), v2);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * Discards six operands without checking stack depth; nothing is drawn.
     */
    public void hstem3()
    {
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
    }

    public void vstem()
    {
        if (arity.hasAtLeastTwo())
        {
            double v2 = stack().popNumber();
            double v1 = stack().popNumber();
            // The two values reach addCurveTo in the order they were pushed.
            pathSink.addCurveTo(v1, v2);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * Discards six operands without checking stack depth; nothing is drawn.
     */
    public void vstem3()
    {
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
        stack().popNumber();
    }

    public void div()
    {
        if (arity.hasAtLeastTwo())
        {
            double v2 = stack().popNumber();
            double v1 = stack().popNumber();
            // The lower value is divided by the top one, so 10 4 div leaves 2.5 on the stack.
            double result = MathHelper.divide(v1, v2);

            stack().push(result);
        }
        else
        {
            errorLog().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }
    }

    /**
     * Pops the othersubr number from the top and the argument count below it. 3 closes the path, 1
     * starts collecting points in flow, 2 does nothing, and 0 turns the collected points into
     * curves and appends each one. 12 and 13 pop argcount values into operands, and 13 then ends
     * the set and emits both contour lists. Any other number consumes only the two popped values.
     */
    public void callOtherSubr()
    {
        if (arity.hasAtLeastTwo())
        {
            int othersubr = (int)stack().popNumber();
            double argcount = stack().popNumber();
            if (othersubr == 3)
            {
                pathSink.closePath();
            }
            else if (othersubr == 1)
            {
                flow.begin();
            }
            else if (othersubr == 2)
            {
            }
            else if (othersubr == 0)
            {
                flow.buildCurves();
                for (CurveTo ct : flow.getCurves())
                    pathSink.addCurve(ct);
            }
            else if ((othersubr == 12) || (othersubr == 13))
            {
                // The count arrives as a double and is truncated to an int.
                int c = (int)argcount;
                for (int i = 0; i < c; i++)
                    operands.addValue(stack().popNumber());

                if (othersubr == 13)
                {
                    operands.end();
                    pathSink.addBezierPath(operands.getContours(), operands.getSecondContours());
                }
            }
        }
    }

    public void callSubr() throws CloneNotSupportedException
    {
        // Indexes outside subrs, or of a subroutine that is already running, are ignored after
        // being popped.
        int subr = (int)stack().popNumber();
        // subroutines already on the call stack are skipped to avoid endless recursion
        if (subr >= 0 && subr < charStrings().subrs.length && activeSubrs.add(Integer.valueOf(subr)))
        {
            try
            {
                callStack.append(charStrings().subrs[subr].getBytes());
                interpret(callStack);
            }
            finally
            {
                // Runs even if interpretation throws, so the call stack segment and the active
                // mark never outlive the call.
                callStack.moveBack();
                activeSubrs.remove(Integer.valueOf(subr));
            }
        }
    }

    /**
     * Leaves the stack as it was: the top number is popped and pushed straight back.
     */
    public void pop()
    {
        double v = stack().popNumber();
        stack().push(v);
    }

    /**
     * Does no work here; callSubr moves the call stack back after interpret returns.
     */
    public void returnFromSubr()
    {
    }

    /**
     * Discards two operands; the current point is not changed.
     */
    public void setCurrentPoint()
    {
        stack().popNumber();
        stack().popNumber();
    }

    /**
     * Runs once when the class loads: it loads the glyph name encoding and builds the operator
     * table.
     */
    static
    {
        encoding = new GlyphNameDictionary();
        encoding.load();
        operators = new StringIndexMap(new String[] { "hstem", "vstem", "vmoveto", "rlineto", "hlineto", "vlineto",
                "rrcurveto", "closepath", "callsubr", "return", "hsbw", "endchar", "rmoveto", "hmoveto", "vhcurveto",
                "hvcurveto", "dotsection", "vstem3", "hstem3", "seac", "sbw", "div", "callothersubr", "pop",
                "setcurrentpoint" });
    }

    /**
     * Cached RangeBounds class used by refreshState, filled on first use.
     */
    static Class rangeBoundsClass;
}
