/*
 * Interprets Type 2 charstring operators by name and builds the glyph outline in a PathBuilder,
 * which getPath exposes. executeOperator looks up the name's position in operatorTable and
 * dispatches to one handler. Path operators take their operands from the shared operand stack, and
 * MathHelper turns them into segments relative to the current point; multi-segment operators first
 * copy the stack into the `stack` array through popOperandCount. Arithmetic, logic and storage
 * operators push their results back. Stem operators only count stems, and the count sets how many
 * mask bytes a caller must read. reset must run before each glyph, because it restores the current
 * point, path, scratch arrays and stem count.
 */
package com.aspose.font2;

import java.util.Arrays;
import java.util.Random;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.internal.internal.font2.font2.font2.util.internal.BitMath;

class CharStringInterpreter2 extends DelegatingFontContext {
    /**
     * Segments of the glyph being built; reset replaces it with a new builder.
     */
    private PathBuilder path;
    /**
     * Shared byte buffer for subroutine calls: a called subroutine's range is appended, executed,
     * then moved back, so nested calls stack on the same buffer.
     */
    private SegmentedBuffer hints = new SegmentedBuffer();
    private FontProgram charStrings;
    private Type1GlyphState fontProgram;
    /**
     * Scratch copy of the operand stack, bottom element at index 0, filled by popOperandCount;
     * starts at 48 slots and grows when more operands arrive.
     */
    private double[] stack;
    /**
     * Thirty-two slots written by put and read by get; put ignores indexes outside 0..31, and get
     * yields 0 for them.
     */
    private double[] transientStore;
    /**
     * Created on the first random operator and reused afterwards.
     */
    private Random random;
    /**
     * Stems declared so far in this glyph by stem operators and by the pairs before a mask;
     * hintMask and counterMask turn it into a mask byte count.
     */
    private int stemCount;
    /**
     * Answers the "at least N operands" preconditions; reset creates it over whatever operands()
     * returns at that moment.
     */
    private OperandStackChecker operandChecker;

    /**
     * Shared by all instances and loaded once by the static block; composeAccent uses it to turn
     * character codes into glyph names.
     */
    private static GlyphNameDictionary standardEncoding = new GlyphNameDictionary();

    static {
        standardEncoding.load();
    }

    /**
     * charStrings supplies glyph lookup, the pending-glyph set and global subroutines; fontProgram
     * supplies the width metric and local subroutines. The call to reset leaves the instance ready
     * for its first glyph.
     */
    public CharStringInterpreter2(FontContext fontContext, FontProgram charStrings, Type1GlyphState fontProgram) {
        super(fontContext);
        this.charStrings = charStrings;
        this.fontProgram = fontProgram;
        reset();
    }

    /**
     * Call before each glyph: the current point goes back to the origin, and the path, scratch
     * arrays and stem count start fresh, so nothing from the previous glyph leaks into the next.
     */
    public void reset() {
        context().getState().setCurrentPoint(new Point2(0, 0));

        path = new PathBuilder();
        stack = new double[48];
        transientStore = new double[32];
        stemCount = 0;
        operandChecker = new OperandStackChecker(operands());
    }

    /**
     * composeAccent reads the minimum X and Y of the outline drawn so far through this state.
     */
    public ChartRenderContext getPath() {
        return path.getGraphicsState();
    }

    /**
     * The switch cases follow the positions in operatorTable, so "hintmask", at index 11, runs
     * hintMask. A name whose index matches no case does nothing.
     */
    public void executeOperator(String operatorName) throws CloneNotSupportedException {
        switch (operatorTable.indexOf(operatorName)) {
            case 0:
                hStem();
                break;
            case 1:
                vStem();
                break;
            case 2:
                vMoveTo();
                break;
            case 3:
                rLineTo();
                break;
            case 4 /* hlineto*/:
                hLineTo();
                break;
            case 5 /* vlineto*/:
                vLineTo();
                break;
            case 6 /* rrcurveto*/:
                rCurveTo();
                break;
            case 7 /* callsubr*/:
                callSubr();
                break;
            case 8 /* return*/:
                returnFromCall();
                break;
            case 9 /* endchar*/:
                endChar();
                break;
            case 10 /* hstemhm*/:
                hStemHm();
                break;
            case 11 /* hintmask*/:
                hintMask();
                break;
            case 12 /* cntrmask*/:
                counterMask();
                break;
            // "pickupyourfreakingmask" is the last table entry, at index 47, so its case sits out
            // of order here; HintMaskHandler sends it after pushing the mask bytes.
            case 47 /*pickupyourfreakingmask*/:
                pickupMask();
                break;
            case 13 /* rmoveto*/:
                rMoveTo();
                break;
            case 14 /* hmoveto*/:
                hMoveTo();
                break;
            case 15 /* vstemhm*/:
                vStemHm();
                break;
            case 16 /* rcurveline*/:
                rCurveLine();
                break;
            case 17 /* rlinecurve*/:
                rLineCurve();
                break;
            case 18 /* vvcurveto*/:
                vvCurveTo();
                break;
            case 19 /* hhcurveto*/:
                hhCurveTo();
                break;
            case 20 /* callgsubr*/:
                callGlobalSubr();
                break;
            case 21 /* vhcurveto*/:
                vhCurveTo();
                break;
            case 22 /* hvcurveto*/:
                hvCurveTo();
                break;
            case 23 /* and*/:
                and();
                break;
            case 24 /* or*/:
                or();
                break;
            case 25 /* not*/:
                not();
                break;
            case 26 /* abs*/:
                abs();
                break;
            case 27 /* add*/:
                add3();
                break;
            case 28 /* sub*/:
                sub();
                break;
            case 29 /* div*/:
                div();
                break;
            case 30 /* neg*/:
                neg();
                break;
            case 31 /* eq*/:
                eq();
                break;
            case 32 /* drop*/:
                drop();
                break;
            case 33 /*put*/:
                put();
                break;
            case 34 /*get*/:
                get();
                break;
            case 35 /*ifelse*/:
                ifElse();
                break;
            case 36 /* random*/:
                random();
                break;
            case 37 /* mul*/:
                mul();
                break;
            case 38 /* sqrt*/:
                sqrt();
                break;
            case 39 /* dup*/:
                dup();
                break;
            case 40 /* exch*/:
                exch();
                break;
            case 41 /* index*/:
                index();
                break;
            case 42 /* roll*/:
                roll();
                break;
            case 43 /* hflex*/:
                hFlex();
                break;
            case 44 /* flex*/:
                flex();
                break;
            case 45 /* hflex1*/:
                hFlex1();
                break;
            case 46 /* flex1*/:
                flex1();
                break;
        }
    }

    /**
     * Position in this array is the switch key in executeOperator; inserting or reordering entries
     * changes which handler each name reaches.
     */
    private static final StringIndexMap operatorTable = new StringIndexMap(
            new String[]{
                    "hstem",
                    "vstem",
                    "vmoveto",
                    "rlineto",
                    "hlineto",
                    "vlineto",
                    "rrcurveto",
                    "callsubr",
                    "return",
                    "endchar",
                    "hstemhm",
                    "hintmask",
                    "cntrmask",
                    "rmoveto",
                    "hmoveto",
                    "vstemhm",
                    "rcurveline",
                    "rlinecurve",
                    "vvcurveto",
                    "hhcurveto",
                    "callgsubr",
                    "vhcurveto",
                    "hvcurveto",
                    "and",
                    "or",
                    "not",
                    "abs",
                    "add",
                    "sub",
                    "div",
                    "neg",
                    "eq",
                    "drop",
                    "put",
                    "get",
                    "ifelse",
                    "random",
                    "mul",
                    "sqrt",
                    "dup",
                    "exch",
                    "index",
                    "roll",
                    "hflex",
                    "flex",
                    "hflex1",
                    "flex1",
                    "pickupyourfreakingmask"
            });

    /**
     * applyHintsState runs first so its segment precedes the close. Four or more operands mean an
     * accented character, and composeAccent consumes four of them; a single leftover is the
     * advance width. With five operands, for example, four go to composeAccent and the fifth
     * becomes the width.
     */
    public void endChar() throws CloneNotSupportedException {
        applyHintsState();
        if (operands().size() >= 4) {
            composeAccent();
        }
        if (operands().size() == 1) {
            addWidth(operands().pop());
        }
        path.closePath();
    }

    /**
     * Pops top-down: the accent code, the base code, dy, then dx. The pending-glyph set, keyed by
     * BitMath.bit of each code, stops composition when either glyph is already being composed, so
     * a glyph that refers back to itself draws nothing. The finally block removes both keys even
     * if a lookup or copy throws.
     */
    public void composeAccent() throws CloneNotSupportedException {
        int code = (int) operands().pop();
        int code2 = (int) operands().pop();
        double dy = operands().pop();
        double dx = operands().pop();
        if (!charStrings.getPendingGlyphs().contains(BitMath.bit(code))
                && !charStrings.getPendingGlyphs().contains(BitMath.bit(code2))) {
            charStrings.getPendingGlyphs().add(BitMath.bit(code));
            charStrings.getPendingGlyphs().add(BitMath.bit(code2));

            try {
                // Codes are cast to char for the encoding lookup; a name with no glyph gives null,
                // and that part is skipped.
                GlyphName name = new GlyphName(standardEncoding.nameOf((char) code));

                Glyph base = charStrings.getGlyphByKey(name);
                name = new GlyphName(standardEncoding.nameOf((char) code2));
                Glyph accented = charStrings.getGlyphByKey(name);
                double x = 0;
                double y = 0;
                // x and y stay 0 without an accent. Otherwise they are the current outline's
                // minimum X and Y shifted by dx and dy, and the base glyph's segments are placed
                // at that offset, while the accent's segments are added unshifted.
                if (accented != null) {
                    x = getPath().getMinX() + dx;
                    y = getPath().getMinY() + dy;
                }
                if (base != null) {
                    path.addTransformedSegments(base.getDescriptor().getGlyphs(), x, y);
                }
                if (accented != null) {
                    path.addSegments(accented.getDescriptor().getGlyphs());
                }
            } finally {
                charStrings.getPendingGlyphs().remove(BitMath.bit(code));
                charStrings.getPendingGlyphs().remove(BitMath.bit(code2));
            }
        }
    }

    /**
     * Pops dy, then dx; one operand left beneath them is the width prefix. For operands (w, 10,
     * 20), the move is (10, 20) and the width is w. The operand stack is cleared on both branches,
     * so leftovers never reach the next operator.
     */
    public void rMoveTo() {
        applyHintsState();
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double dy = operands().pop();
            double dx = operands().pop();
            if (operands().size() == 1) {
                addWidth(operands().pop());
            }
            Size2D size = MathHelper.rmoveTo(this, dx, dy);
            path.addPointSegment(size);
        }

        operands().clear();
    }

    /**
     * Same flow as rMoveTo with a single dx and a zero vertical delta.
     */
    public void hMoveTo() {
        applyHintsState();
        if (!operandChecker.hasItems()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double dx = operands().pop();
            if (operands().size() == 1) {
                addWidth(operands().pop());
            }
            Size2D size = MathHelper.rmoveTo(this, dx, 0);
            path.addPointSegment(size);
        }

        operands().clear();
    }

    /**
     * The horizontal shift is the metrics width plus the charstring value: a width of 500 and an
     * operand of -20 give rMoveTo(480, 0).
     */
    private void addWidth(double width) {
        double x = fontProgram.getMetrics().width + width;
        path.rMoveTo(x, 0);
    }

    /**
     * Same flow as rMoveTo with a single dy and a zero horizontal delta.
     */
    public void vMoveTo() {
        applyHintsState();
        if (!operandChecker.hasItems()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double dy = operands().pop();
            if (operands().size() == 1) {
                addWidth(operands().pop());
            }
            Size2D size = MathHelper.rmoveTo(this, 0, dy);
            path.addPointSegment(size);
        }

        operands().clear();
    }

    public void rLineTo() {
        lineTo(0);
        operands().clear();
    }

    /**
     * Moves all operands into `stack`, then draws one line per (dx, dy) pair below the last `skip`
     * values and pushes those values back in order for the next call. For rlinecurve with 10
     * operands and skip 6, pairs 0-1 and 2-3 become lines, and stack[4..9] go back for curveTo.
     */
    public void lineTo(int skip) {
        int count = popOperandCount();
        int i1 = 0;
        while (i1 < count - skip) {
            Offset2D offset = MathHelper.rlineTo(this, stack[i1++], stack[i1++]);
            path.addLineSegment(offset);
        }
        if (skip > 0) {
            for (int i2 = skip; i2 > 0; --i2) {
                // With fewer operands than `skip`, this guard keeps the index from going below
                // zero.
                if (count - i2 >= 0) {
                    operands().push(stack[count - i2]);
                }
            }
        }
    }

    public void hLineTo() {
        alternateLines(true);
        operands().clear();
    }

    public void vLineTo() {
        alternateLines(false);
        operands().clear();
    }

    /**
     * The first value is horizontal when `horizontal` is true, and the axis flips after each line:
     * hlineto 30 40 50 draws (30,0), (0,40), (50,0).
     */
    private void alternateLines(boolean horizontal) {
        int count = popOperandCount();
        int i = 0;
        while (i < count) {
            double d = stack[i++];
            Offset2D offset = null;
            if (horizontal) {
                offset = MathHelper.rlineTo(this, d, 0);
            } else {
                offset = MathHelper.rlineTo(this, 0, d);
            }
            path.addLineSegment(offset);
            horizontal = !horizontal;
        }
    }

    public void rCurveTo() {
        curveTo(0);
        operands().clear();
    }

    /**
     * Each curve takes six consecutive values as three relative points. With skip 2 and 8
     * operands, stack[0..5] make one curve, and stack[6] and stack[7] are pushed back for the
     * following lineTo.
     */
    public void curveTo(int skip) {
        int count = popOperandCount();
        int i1 = 0;
        while (i1 < count - skip) {
            CurveTo curve = MathHelper.curveTo(this, stack[i1++], stack[i1++], stack[i1++],
                    stack[i1++], stack[i1++], stack[i1++]);
            path.addCurveSegment(curve);
        }
        if (skip > 0) {
            for (int i2 = skip; i2 > 0; --i2) {
                if (count - i2 >= 0) {
                    operands().push(stack[count - i2]);
                }
            }
        }
    }

    /**
     * When count % 4 is not zero, the first value is dy1 of the first curve only; each curve then
     * takes dx1, dx2, dy2, dx3, and its end has no vertical delta. Five operands (a, b, c, d, e)
     * give curveTo(b, a, c, d, e, 0).
     */
    public void hhCurveTo() {
        int count = popOperandCount();
        int i = 0;
        while (i < count) {
            double d = 0;
            double d1 = 0;

            if (i == 0 && (count % 4) > 0) {
                d = stack[i++];
            }

            CurveTo curve = MathHelper.curveTo(this, stack[i++], d, stack[i++],
                    stack[i++], stack[i++], d1);

            path.addCurveSegment(curve);
        }

        operands().clear();
    }

    public void hvCurveTo() {
        alternatingCurveTo(true);
        operands().clear();
    }

    /**
     * Curves alternate in groups of four values. A curve starting horizontally becomes (dx1, 0,
     * dx2, dy2, extra, dy3); one starting vertically becomes (0, dy1, dx2, dy2, dx3, extra). extra
     * is the odd last operand, taken only when it is the single value left, and 0 otherwise.
     */
    public void alternatingCurveTo(boolean horizontal) {
        if (operands().size() == 6) {
            // Six operands: the bottom one is dropped, the other five are kept in order.
            double[] values = new double[5];
            for (int i = 0; i < values.length; i++) {
                values[i] = operands().pop();
            }
            operands().pop();
            for (int i = values.length - 1; i >= 0; i--) {
                operands().push(values[i]);
            }
        }

        // Taken after any six-operand rearrangement, so `stack` holds the values in their final
        // order.
        int count = popOperandCount();
        int i = 0;
        while (i < count) {
            double d = 0;
            double d1 = 0;
            double d2 = 0;
            double d3 = 0;
            double d4 = 0;
            double d5 = 0;

            // With horizontal true, groups 0, 2, 4 start horizontally and take the else branch.
            // hvcurveto with (a, b, c, d) gives curveTo(a, 0, b, c, 0, d).
            if (horizontal ? (i / 4) % 2 != 0 : (i / 4) % 2 == 0) {
                d = 0;
                d1 = 0;
                d2 = stack[i++];
                d3 = stack[i++];
                d4 = stack[i++];
                d5 = stack[i++];
                if (i == count - 1 && (count % 4) > 0) {
                    d1 = stack[i++];
                }
            } else {
                d2 = 0;
                d5 = 0;
                d = stack[i++];
                d3 = stack[i++];
                d4 = stack[i++];
                d1 = stack[i++];
                if (i == count - 1 && (count % 4) > 0) {
                    d5 = stack[i++];
                }
            }

            CurveTo curve = MathHelper.curveTo(this, d, d2, d3, d4, d5, d1);

            path.addCurveSegment(curve);
        }
    }

    /**
     * When count % 4 is not zero, the first value is dx1 of the first curve; each curve then takes
     * dy1, dx2, dy2, dy3 with no horizontal end delta. (a, b, c, d, e) gives curveTo(a, b, c, d,
     * 0, e).
     */
    public void vvCurveTo() {
        int count = popOperandCount();
        int i = 0;
        while (i < count) {
            double d = 0;
            double d1 = 0;

            if (i == 0 && (count % 4) > 0) {
                d = stack[i++];
            }
            CurveTo curve = MathHelper.curveTo(this, d, stack[i++], stack[i++], stack[i++], d1, stack[i++]);
            path.addCurveSegment(curve);
        }

        operands().clear();
    }

    /**
     * curveTo(2) draws curves from all but the last two operands and pushes those two back, and
     * lineTo(0) draws them as the final line.
     */
    public void rCurveLine() {
        curveTo(2);
        lineTo(0);
        operands().clear();
    }

    /**
     * The reverse of rCurveLine: lines from all but the last six operands, then those six form the
     * closing curve.
     */
    public void rLineCurve() {
        lineTo(6);
        curveTo(0);
        operands().clear();
    }

    public void vhCurveTo() {
        alternatingCurveTo(false);
        operands().clear();
    }

    /**
     * Needs twelve deltas plus the flex depth on top. Popping top-down, the depth is discarded
     * first and dx1 is popped last, inside the first curveTo call. The two curves share the middle
     * point (x3, y3).
     */
    public void flex() {
        if (!operandChecker.hasAtLeast(13)) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            operands().pop(); // flex depth
            double y6 = operands().pop();
            double x6 = operands().pop();
            double y5 = operands().pop();
            double x5 = operands().pop();
            double y4 = operands().pop();
            double x4 = operands().pop();
            double y3 = operands().pop();
            double x3 = operands().pop();
            double y2 = operands().pop();
            double x2 = operands().pop();
            double y1 = operands().pop();

            CurveTo curve = MathHelper.curveTo(this, operands().pop(), y1, x2, y2, x3, y3);
            path.addCurveSegment(curve);
            CurveTo curve1 = MathHelper.curveTo(this, x4, y4, x5, y5, x6, y6);
            path.addCurveSegment(curve1);
        }

        operands().clear();
    }

    /**
     * Operands are dx1, dx2, dy2, dx3, dx4, dx5, dx6. Every other vertical delta is 0 except dy5 =
     * -dy2, so the two curves rise by dy2 and fall by dy2. With dy2 = 15, the net vertical change
     * is 0.
     */
    public void hFlex() {
        if (operandChecker.hasAtLeast(7)) {
            double y6 = 0;
            double x6 = operands().pop();
            double y5 = 0;
            double x5 = operands().pop();
            double y4 = 0;
            double x4 = operands().pop();
            double y3 = 0;
            double x3 = operands().pop();
            double y2 = operands().pop();
            double x2 = operands().pop();
            y5 = -y2;

            CurveTo curve = MathHelper.curveTo(this, operands().pop(), 0, x2, y2, x3, y3);
            path.addCurveSegment(curve);
            CurveTo curve1 = MathHelper.curveTo(this, x4, y4, x5, y5, x6, y6);
            path.addCurveSegment(curve1);
        } else {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        operands().clear();
    }

    /**
     * Operands are dx1, dy1, dx2, dy2, dx3, dx4, dx5, dy5, dx6; dy3, dy4 and dy6 are 0.
     */
    public void hFlex1() {
        if (operandChecker.hasAtLeast(9)) {
            double y6 = 0;
            double x6 = operands().pop();
            double y5 = operands().pop();
            double x5 = operands().pop();
            double y4 = 0;
            double x4 = operands().pop();
            double y3 = 0;
            double x3 = operands().pop();
            double y2 = operands().pop();
            double x2 = operands().pop();
            double y1 = operands().pop();

            CurveTo curve = MathHelper.curveTo(this, operands().pop(), y1, x2, y2, x3, y3);
            path.addCurveSegment(curve);
            CurveTo curve1 = MathHelper.curveTo(this, x4, y4, x5, y5, x6, y6);
            path.addCurveSegment(curve1);
        } else {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        operands().clear();
    }

    /**
     * The final delta is popped before the check, which then requires ten more operands for dx1
     * through dy5.
     */
    public void flex1() {
        double d6 = operands().pop();
        if (operandChecker.hasAtLeast(10)) {
            double y6 = 0;
            double x6 = 0;
            double y5 = operands().pop();
            double x5 = operands().pop();
            double y4 = operands().pop();
            double x4 = operands().pop();
            double y3 = operands().pop();
            double x3 = operands().pop();
            double y2 = operands().pop();
            double x2 = operands().pop();
            double y1 = operands().pop();
            double x1 = operands().pop();

            // The last delta goes to the axis along which the curve moved less.
            if (Math.abs(x1 + x2 + x3 + x4 + x5) > Math.abs(y1 + y2 + y3 + y4 + y5)) {
                // Example: deltas summing to dx 50 and dy -10 give |50| > |-10|, so d6 becomes x6
                // and y6 stays 0.
                x6 = d6;
            } else {
                y6 = d6;
            }

            CurveTo curve = MathHelper.curveTo(this, x1, y1, x2, y2, x3, y3);
            path.addCurveSegment(curve);
            CurveTo curve1 = MathHelper.curveTo(this, x4, y4, x5, y5, x6, y6);
            path.addCurveSegment(curve1);
        } else {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        }

        operands().clear();
    }

    /**
     * Stem coordinates are discarded; only their number matters. Pairs are popped from the top,
     * each adding one stem, and a single value left at the bottom is the width. Operands (w, y,
     * dy, y2, dy2) count two stems and move by width w. With exactly one operand, no stems are
     * counted, but the width still applies.
     */
    public void hStem() {
        if (operandChecker.hasAtLeastTwo()) {
            operands().pop();
            operands().pop();
            double d1 = 0;
            double d2 = 0;
            ++stemCount;
            while (operands().size() >= 2) {
                operands().pop();
                operands().pop();
                ++stemCount;
            }
        }

        if (operands().size() == 1) {
            addWidth(operands().pop());
        }

        operands().clear();
    }

    /**
     * Counted like hStem; vertical stems feed the same stemCount, so mask lengths cover both
     * directions.
     */
    public void vStem() {
        if (operandChecker.hasAtLeastTwo()) {
            operands().pop();
            operands().pop();
            double d3 = 0;
            double d4 = 0;
            ++stemCount;
            while (operands().size() >= 2) {
                operands().pop();
                operands().pop();
                ++stemCount;
            }
        }

        if (operands().size() == 1) {
            addWidth(operands().pop());
        }

        operands().clear();
    }

    /**
     * Counted like hStem.
     */
    public void hStemHm() {
        if (operandChecker.hasAtLeastTwo()) {
            operands().pop();
            operands().pop();
            double d11 = 0;
            double d22 = 0;
            ++stemCount;
            while (operands().size() >= 2) {
                operands().pop();
                operands().pop();
                ++stemCount;
            }
        }

        if (operands().size() == 1) {
            addWidth(operands().pop());
        }

        operands().clear();
    }

    /**
     * Counted like vStem.
     */
    public void vStemHm() {
        if (operandChecker.hasAtLeastTwo()) {
            operands().pop();
            operands().pop();
            double d13 = 0;
            double d23 = 0;
            ++stemCount;
            while (operands().size() >= 2) {
                operands().pop();
                operands().pop();
                ++stemCount;
            }
        }

        if (operands().size() == 1) {
            addWidth(operands().pop());
        }

        operands().clear();
    }

    /**
     * Pairs still on the stack are stems declared just before the mask and are counted like vstem
     * pairs. The only value left afterwards is the mask length in bytes, (stemCount + 7) >> 3,
     * because + binds tighter than >>. Nine stems give 16 >> 3 = 2 bytes.
     */
    public void hintMask() {
        while (operands().size() > 1) {
            double y1 = operands().pop();
            double y = operands().pop();
            ++stemCount;
        }

        if (operands().size() == 1) {
            addWidth(operands().pop());
        }

        operands().clear();
        operands().push(stemCount + 7 >> 3);
    }

    /**
     * Same counting as hintMask; it leaves the same byte count for the caller to read.
     */
    public void counterMask() {
        while (operands().size() > 1) {
            double x1 = operands().pop();
            double x = operands().pop();
            ++stemCount;
        }

        if (operands().size() == 1) {
            addWidth(operands().pop());
        }

        operands().clear();
        operands().push(stemCount + 7 >> 3);
    }

    /**
     * Discards the mask bytes HintMaskHandler pushed after a mask operator; their values are not
     * used.
     */
    public void pickupMask() {
        operands().clear();
    }

    /**
     * Like the other checked operators, a failed check reports an error and leaves the stack
     * unchanged.
     */
    public void abs() {
        if (!operandChecker.hasItems()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double value = operands().pop();
            double result = OperatorMath.abs(value);
            operands().push(result);
        }
    }

    /**
     * The top value is the second operand: (10, 3) gives add(10, 3).
     */
    public void add3() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double y = operands().pop();
            double result = OperatorMath.add(operands().pop(), y);
            operands().push(result);
        }
    }

    /**
     * (10, 3) gives subtract(10, 3).
     */
    public void sub() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double y = operands().pop();
            double result = OperatorMath.subtract(operands().pop(), y);
            operands().push(result);
        }
    }

    /**
     * (10, 4) gives divide(10, 4), with the top value as the divisor.
     */
    public void div() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double y = operands().pop();
            double result = OperatorMath.divide(operands().pop(), y);
            operands().push(result);
        }
    }

    public void neg() {
        if (!operandChecker.hasItems()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double result = OperatorMath.negate(operands().pop());
            operands().push(result);
        }
    }

    /**
     * nextDouble yields values in [0, 1); retrying on 0 makes the pushed value lie in (0, 1).
     */
    public void random() {
        if (random == null) {
            random = new Random();
        }
        double value = 0;
        while (value == 0) {
            value = random.nextDouble();
        }
        operands().push(value);
    }

    public void mul() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double y = operands().pop();
            double result = OperatorMath.multiply(operands().pop(), y);
            operands().push(result);
        }
    }

    public void sqrt() {
        if (!operandChecker.hasItems()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double result = OperatorMath.squareRoot(operands().pop());
            operands().push(result);
        }
    }

    public void drop() {
        operands().pop();
    }

    public void exch() {
        double a = operands().pop();
        double b = operands().pop();
        operands().push(a);
        operands().push(b);
    }

    /**
     * A negative n becomes 0, which copies the top. popOperandCount empties the stack, so every
     * element is pushed back before the copy. For (a, b, c) and n = 1, b is read from stack[3-1-1]
     * and the result is (a, b, c, b). An n at or beyond the stack size pushes 0.
     */
    public void index() {
        long n = (long) operands().pop();
        if (n < 0) {
            n = 0;
        }
        if (n < operands().size()) {
            int count = popOperandCount();
            double value = stack[(int) (count - 1 - n)];
            for (int k = 0; k < count; k++) {
                operands().push(stack[k]);
            }
            operands().push(value);
        } else {
            operands().push(0);
        }
    }

    /**
     * Pops j, then n, and rotates the top n elements by j. (a, b, c, d) with n = 3 and j = 1
     * becomes (a, d, b, c); with j = -1 it becomes (a, c, d, b). When the range check fails, n and
     * j are consumed and nothing else changes.
     */
    public void roll() {
        long j = (long) operands().pop();
        long n = (long) operands().pop();
        if (n > 0 && n <= operands().size() && j >= -n && j < n) {
            int count = popOperandCount();
            // end is the index of the highest element below the rolled block, or -1 when all
            // elements roll.
            long end = count - 1 - n;

            for (long k = 0; k <= end; ++k) {
                operands().push(stack[(int) k]);
            }

            if (j < 0) {
                for (long k = end + (int) Math.abs(j) + 1; k < count; ++k) {
                    operands().push(stack[(int) k]);
                }
                for (long k = end + 1; k < end + (int) Math.abs(j) + 1; ++k) {
                    operands().push(stack[(int) k]);
                }
            } else {
                for (long k = count - j; k < count; ++k) {
                    operands().push(stack[(int) k]);
                }
                for (long k = end + 1; k < count - j; ++k) {
                    operands().push(stack[(int) k]);
                }
            }
        }
    }

    public void dup() {
        double value = operands().pop();
        operands().push(value);
        operands().push(value);
    }

    /**
     * Pops the index, then the value.
     */
    public void put() {
        if (operandChecker.hasItems()) {
            int index = (int) operands().pop();
            double value = operands().pop();

            if (index >= 0 && index < transientStore.length) {
                transientStore[index] = value;
            }
        }
    }

    public void get() {
        if (operandChecker.hasItems()) {
            int index = (int) operands().pop();
            if (index >= 0 && index < transientStore.length) {
                operands().push(transientStore[index]);
            } else {
                operands().push(0);
            }
        }
    }

    /**
     * Nonzero counts as true; the result is 1 or 0.
     */
    public void and() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double a = operands().pop();
            if (operands().pop() != 0 && a != 0) {
                operands().push(1);
            } else {
                operands().push(0);
            }
        }
    }

    /**
     * Pushes 0 only when both values are 0.
     */
    public void or() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double a = operands().pop();
            if (operands().pop() == 0 && a == 0) {
                operands().push(0);
            } else {
                operands().push(1);
            }
        }
    }

    /**
     * Pushes 1 for 0 and 0 for any other value.
     */
    public void not() {
        if (!operandChecker.hasItems()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double a = operands().pop();
            if (a != 0) {
                operands().push(0);
            } else {
                operands().push(1);
            }
        }
    }

    public void eq() {
        if (!operandChecker.hasAtLeastTwo()) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double a = operands().pop();
            if (operands().pop() == a) {
                operands().push(1);
            } else {
                operands().push(0);
            }
        }
    }

    /**
     * From the top: v1, v2, s2, s1. Bottom to top 5, 7, 1, 2 gives v1 = 2 and v2 = 1; since 1 <=
     * 2, 5 is pushed.
     */
    public void ifElse() {
        if (!operandChecker.hasAtLeast(4)) {
            errors().reportUnsupportedOperator("PostScript error. Wrong operands for operator (see a stack for operator name).");
        } else {
            double v1 = operands().pop();
            double v2 = operands().pop();
            double s2 = operands().pop();
            double s1 = operands().pop();
            if (v2 <= v1) {
                operands().push(s1);
            } else {
                operands().push(s2);
            }
        }
    }

    /**
     * The index is offset by the count from fontProgram's getRanges; a target past the end of the
     * subroutine table is ignored, and its index operand is still consumed. readRange returns the
     * byte bounds through one-element arrays, and that slice is appended to `hints` and executed
     * by applyHints.
     */
    public void callSubr() throws CloneNotSupportedException {
        if (operandChecker.hasItems()) {
            int subr = (int) operands().pop();
            int start = 0;
            int end = 0;
            int target = subr + fontProgram.getRanges().getCount();

            if (target < fontProgram.getHints().getCount()) {
                try {
                    int[] startBox = {start};
                    int[] endBox = {end};
                    fontProgram.getHints().readRange(target, startBox, endBox);
                    {
                        int startValue = startBox[0];
                        int endValue = endBox[0];
                        start = startValue;
                        end = endValue;
                    }

                    hints.append(fontProgram.getHints().getValue(), start, end);
                    applyHints(hints);
                } finally {
                    hints.moveBack(); // Return to the calling routine.
                }
            }
        }
    }

    /**
     * Same as callSubr, but the offset and subroutine table come from charStrings' glyph mapping.
     */
    public void callGlobalSubr() throws CloneNotSupportedException {
        if (operandChecker.hasItems()) {
            int subr = (int) operands().pop();
            int start = 0;
            int end = 0;
            int target = subr + charStrings.getGlyphMapping().getRanges().getCount();
            if (target < charStrings.getGlyphMapping().getSubrs().getCount()) {
                try {
                    int[] startBox = {start};
                    int[] endBox = {end};
                    charStrings.getGlyphMapping().getSubrs().readRange(target, startBox, endBox);
                    {
                        int startValue = startBox[0];
                        int endValue = endBox[0];
                        start = startValue;
                        end = endValue;
                    }
                    hints.append(charStrings.getGlyphMapping().getSubrs().getValue(), start, end);
                    applyHints(hints);
                } finally {
                    hints.moveBack(); // Return to the calling routine.
                }
            }
        }
    }

    /**
     * No work here: callers leave a subroutine through moveBack in their finally blocks.
     */
    public void returnFromCall() {
    }

    /**
     * Empties the operand stack into `stack` with the bottom element at index 0: operands 1, 2, 3
     * (3 on top) give stack[0] = 1 and stack[2] = 3, and the method returns 3. The array keeps at
     * least six slots beyond count, so a six-value read that starts before count stays in bounds.
     */
    private int popOperandCount() {
        int count = operands().size();
        if (stack.length < count + 6) {
            stack = Arrays.copyOf(stack, count + 6);
        }
        while (operands().size() > 0) {
            stack[operands().size() - 1] = operands().pop();
        }
        return count;
    }

    /**
     * When MathHelper.closePath returns a point, that point is added as an arc segment; move
     * operators and endChar call this before adding their own segments.
     */
    public void applyHintsState() {
        Point2D2 point = MathHelper.closePath(this);
        if (point != null) {
            path.addArcSegment(point);
        }
    }
}
