/*
 * Interprets Type 2 charstring operators, reported by name through report(), into a glyph outline
 * held by a GlyphPathBuilder. Operands sit on the inherited operand stack from getGlyphTable().
 * Path operators drain that stack into argumentValues via popOperands, turn the deltas into lines
 * and curves through NumberParser, and then reset the stack. Arithmetic and stack operators leave
 * their results on the stack for the next operator. Stem and mask operators count hints,
 * subroutine calls feed subroutine bytes through subrState, and endchar can build a composite
 * glyph from two other glyphs of fontContext. A single leftover operand on stem, mask, moveto and
 * endchar operators is added to the glyph width.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;

final class Type2Interpreter extends DelegatingPsInterpreter
{
	/**
	 * Shared map from a character code to a glyph name; composeAccent uses it to find the base and
	 * accent glyphs by name.
	 */
	private static GlyphNameMap glyphNames;

	/**
	 * Operator names in dispatch order: each name's position is the case label report() switches
	 * on, so inserting or reordering an entry would send operators to the wrong case.
	 */
	private static final com.aspose.ms.util.StringIndex operatorNames;

	/**
	 * Collects the outline. pathHolder is the Glyph that receives elements, hints and width;
	 * pathState is a pending hint entry that endchar flushes.
	 */
	private GlyphPathBuilder glyphState;

	/**
	 * Font-level data: the global subroutine table used by callgsubr, glyph lookup for composites,
	 * and the pending set that guards composite recursion.
	 */
	private CffFont fontContext;

	/**
	 * One reader reused for every subroutine call; each call appends a byte range and moveBack
	 * undoes it afterwards.
	 */
	private SegmentReader subrState = new SegmentReader();

	/**
	 * Scratch copy of the drained operand stack, bottom value at index 0. It holds at most 48
	 * values.
	 */
	private double[] argumentValues;

	/**
	 * Storage for put and get. Indexes outside 0..31 are ignored by put and read as 0 by get.
	 */
	private double[] transientValues;

	/**
	 * Number of stem pairs seen so far. It is zeroed only in the constructor, so it accumulates
	 * across all stem and mask operators this instance handles.
	 */
	private int hintCount;

	/**
	 * Checks operand counts on the same stack that getGlyphTable() returns, before an operator
	 * pops.
	 */
	private IndexChecker operandStack;

	/**
	 * Created on the first random operator and reused afterwards.
	 */
	private java.util.Random random;

	/**
	 * Glyph-level data: the local subroutine table and bias used by callsubr, and nominalWidth for
	 * the width adjustment.
	 */
	private FontData glyphStream;
	static 
	{
		// The name map is filled once per class load, before any interpreter can call
		// composeAccent.
		glyphNames = new GlyphNameMap();
		glyphNames.initialize();
		operatorNames = new com.aspose.ms.util.StringIndex				("hstem"					// 0
	,"vstem"					// 1
	,"vmoveto"					// 2
	,"rlineto"					// 3
	,"hlineto"					// 4
	,"vlineto"					// 5
	,"rrcurveto"				// 6
	,"callsubr"					// 7
	,"return"					// 8
	,"endchar"					// 9
	,"hstemhm"					// 10
	,"hintmask"					// 11
	,"cntrmask"					// 12
	,"rmoveto"					// 13
	,"hmoveto"					// 14
	,"vstemhm"					// 15
	,"rcurveline"				// 16
	,"rlinecurve"				// 17
	,"vvcurveto"				// 18
	,"hhcurveto"				// 19
	,"callgsubr"				// 20
	,"vhcurveto"				// 21
	,"hvcurveto"				// 22
	,"and"						// 23
	,"or"						// 24
	,"not"						// 25
	,"abs"						// 26
	,"add"						// 27
	,"sub"						// 28
	,"div"						// 29
	,"neg"						// 30
	,"eq"						// 31
	,"drop"						// 32
	,"put"						// 33
	,"get"						// 34
	,"ifelse"					// 35
	,"random"					// 36
	,"mul"						// 37
	,"sqrt"						// 38
	,"dup"						// 39
	,"exch"						// 40
	,"index"					// 41
	,"roll"						// 42
	,"hflex"					// 43
	,"flex"						// 44
	,"hflex1"					// 45
	,"flex1"					// 46
	,"pickupyourfreakingmask"	// 47
		);
	}

	public Type2Interpreter(FontContext spi, CffFont ot, FontData ts)
	{
		super(spi);
		fontContext = ot;
		glyphStream = ts;
		// The graphics state style starts at the origin, so the first relative move is measured
		// from (0,0).
		final Point2D3 mtx = new Point2D3(0D, 0D);
		StateHolder cm;
		GraphicsState state = (cm = getCharMap()).state;
		state.style = mtx;
		glyphState = new GlyphPathBuilder();
		// Capacities follow the limits the code indexes against: 48 operand slots for popOperands
		// and 32 slots for put/get.
		argumentValues = new double[48];
		transientValues = new double[32];
		hintCount = 0;
		// Must be built after super(spi), because it wraps the stack that the base class supplies.
		operandStack = new IndexChecker(getGlyphTable());
	}

	public final Glyph getPathState()
	{
		GlyphPathBuilder gp;
		return (gp = glyphState).pathHolder;
	}

	@Override
	public final void report(String op)
	{
		switch (operatorNames.indexOf(op))
		{
			case 13:
			{
				// Flushes any pending point element into the outline before the new contour
				// starts.
				appendCurrentPoint();
				if (operandStack.hasAtLeast(2))
				{
					double y = getGlyphTable().pop();
					double x = getGlyphTable().pop();
					PsOperandStack s;
					// Three operands means the bottom one is a width, so it is consumed only after
					// x and y have been popped from the top.
					if ((s = getGlyphTable()).typeTop + 1 == 1)
					{
						moveCurrentPoint(getGlyphTable().pop());
					}
					PublicPoint p = NumberParser.createPoint(this, x, y);
					glyphState.addMove(p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				// Path operators always end with a reset, so leftover or bad operands never reach
				// the next operator.
				getGlyphTable().reset();
			}
			break;
			case 2:
			{
				appendCurrentPoint();
				// vmoveto needs one operand, the y delta; a second remaining value is taken as
				// width.
				if (operandStack.hasNext())
				{
					double y = getGlyphTable().pop();
					PsOperandStack s;
					if ((s = getGlyphTable()).typeTop + 1 == 1)
					{
						moveCurrentPoint(getGlyphTable().pop());
					}
					PublicPoint p = NumberParser.createPoint(this, 0D, y);
					glyphState.addMove(p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				getGlyphTable().reset();
			}
			break;
			case 14:
			{
				appendCurrentPoint();
				if (operandStack.hasNext())
				{
					double x = getGlyphTable().pop();
					PsOperandStack s;
					if ((s = getGlyphTable()).typeTop + 1 == 1)
					{
						moveCurrentPoint(getGlyphTable().pop());
					}
					PublicPoint p = NumberParser.createPoint(this, x, 0D);
					glyphState.addMove(p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				getGlyphTable().reset();
			}
			break;
			case 5:
			{
				emitAlternatingLines(false);
				getGlyphTable().reset();
			}
			break;
			case 39:
			{

				// dup: pops the top value and pushes it twice, leaving one extra copy.
				double p = getGlyphTable().pop();
				getGlyphTable().push(p);
				getGlyphTable().push(p);
			}
			break;
			case 32:
			{
				getGlyphTable().pop();
			}
			break;
			case 40:
			{
				// exch: pops the top two values and pushes them back in the opposite order.
				double v2 = getGlyphTable().pop();
				double v1 = getGlyphTable().pop();
				getGlyphTable().push(v2);
				getGlyphTable().push(v1);
			}
			break;
			case 41:
			{

				copyStackElement();
			}
			break;
			case 42:
			{

				rollStack();
			}
			break;
			case 10:
			{
				IndexChecker s;
				// Stems come in pairs; each pair adds one to hintCount. After the first checked
				// pair, the loop keeps taking pairs while at least two values remain.
				if ((s = operandStack).hasAtLeast(2))
				{
					getGlyphTable().pop();
					getGlyphTable().pop();
					hintCount++;
					PsOperandStack s2;
					while ((s2 = getGlyphTable()).typeTop + 1 >= 2)
					{
						getGlyphTable().pop();
						getGlyphTable().pop();
						hintCount++;
					}
				}
				PsOperandStack s3;
				// An odd value left after the pairs is the width.
				if ((s3 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				getGlyphTable().reset();
			}
			break;
			case 15:
			{
				IndexChecker s;
				if ((s = operandStack).hasAtLeast(2))
				{
					getGlyphTable().pop();
					getGlyphTable().pop();
					hintCount++;
					PsOperandStack s2;
					while ((s2 = getGlyphTable()).typeTop + 1 >= 2)
					{
						getGlyphTable().pop();
						getGlyphTable().pop();
						hintCount++;
					}
				}
				PsOperandStack s3;
				if ((s3 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				getGlyphTable().reset();
			}
			break;
			case 11:
			{
				PsOperandStack s;
				while ((s = getGlyphTable()).typeTop + 1 > 1)
				{
					getGlyphTable().pop();
					getGlyphTable().pop();
					hintCount++;
				}
				PsOperandStack s2;
				if ((s2 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				getGlyphTable().reset();
				// Leaves the mask length in bytes as the only stack value: one bit per stem,
				// rounded up, so 10 stems give (10+7)>>3 = 2 bytes.
				getGlyphTable().push(hintCount + 7 >> 3);
			}
			break;
			case 12:
			{
				PsOperandStack s;
				while ((s = getGlyphTable()).typeTop + 1 > 1)
				{
					getGlyphTable().pop();
					getGlyphTable().pop();
					hintCount++;
				}
				PsOperandStack s2;
				if ((s2 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				getGlyphTable().reset();
				getGlyphTable().push(hintCount + 7 >> 3);
			}
			break;
			case 3:
			{
				emitLines(0);
				getGlyphTable().reset();
			}
			break;
			case 17:
			{
				// rlinecurve: all operands except the last six become lines; emitLines pushes
				// those six back, and emitCurves turns them into the final curve. With 10 operands
				// that is two lines from values 0-3 and one curve from values 4-9.
				emitLines(6);
				emitCurves(0);
				getGlyphTable().reset();
			}
			break;
			case 4:
			{
				// hlineto starts horizontal and then alternates; vlineto above starts vertical.
				emitAlternatingLines(true);
				getGlyphTable().reset();
			}
			break;
			case 26:
			{

				if (operandStack.hasNext())
				{
					double p = getGlyphTable().pop();
					getGlyphTable().push(Math.abs(p));
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 27:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					getGlyphTable().push(q + p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 47:
			{

				// This mask operator only clears the stack.
				getGlyphTable().reset();
			}
			break;
			case 31:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					// Equality yields 1; any difference yields 0.
					if (q != p)
					{
						getGlyphTable().push(0D);
					}
					else
					{
						getGlyphTable().push(1D);
					}
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 29:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					// Division is plain double division; a zero divisor yields an infinity or NaN
					// rather than an exception.
					getGlyphTable().push(q / p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 33:
			{

				if (operandStack.hasNext())
				{
					// put pops the index (top) and then the value beneath it.
					int index = (int)getGlyphTable().pop();
					double value = getGlyphTable().pop();
					// An index outside the array drops the value silently.
					if (index >= 0 && index < transientValues.length)
					{
						transientValues[index] = value;
					}
				}
			}
			break;
			case 34:
			{

				if (operandStack.hasNext())
				{
					int index = (int)getGlyphTable().pop();
					if (index >= 0 && index < transientValues.length)
					{
						getGlyphTable().push(transientValues[index]);
					}
					else
					{
						// An unknown slot reads as 0, so later arithmetic still gets an operand.
						getGlyphTable().push(0D);
					}
				}
			}
			break;
			case 25:
			{

				if (operandStack.hasNext())
				{
					double p = getGlyphTable().pop();
					// Logical not: only an exact 0 becomes 1; every other value becomes 0.
					if (p == 0D)
					{
						getGlyphTable().push(1D);
					}
					else
					{
						getGlyphTable().push(0D);
					}
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 37:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					getGlyphTable().push(q * p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 30:
			{

				if (operandStack.hasNext())
				{
					double p = getGlyphTable().pop();
					getGlyphTable().push(-p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 24:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					// Logical or: the result is 0 only when both operands are 0.
					if (q == 0D && p == 0D)
					{
						getGlyphTable().push(0D);
					}
					else
					{
						getGlyphTable().push(1D);
					}
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 28:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					getGlyphTable().push(q - p);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 23:
			{

				if (operandStack.hasAtLeast(2))
				{
					double p = getGlyphTable().pop();
					double q = getGlyphTable().pop();
					// Logical and: the result is 0 when either operand is 0.
					if (q == 0D || p == 0D)
					{
						getGlyphTable().push(0D);
					}
					else
					{
						getGlyphTable().push(1D);
					}
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 38:
			{

				if (operandStack.hasNext())
				{
					double p = getGlyphTable().pop();
					// sqrt of a negative operand gives NaN through Math.sqrt.
					getGlyphTable().push(Math.sqrt(p));
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 43:
			{

				if (operandStack.hasAtLeast(7))
				{
					// hflex takes seven values, top first; x is the bottom one. The two curves
					// keep every y delta at 0 except k, the fourth control y of the first curve.
					double h1 = getGlyphTable().pop();
					double h2 = getGlyphTable().pop();
					double i = getGlyphTable().pop();
					double j = getGlyphTable().pop();
					double k = getGlyphTable().pop();
					double l = getGlyphTable().pop();
					double x = getGlyphTable().pop();
					CurveCommand firstCurve = NumberParser.createCurve(this, x, 0D, l, k, j, 0D);
					glyphState.addCurve(firstCurve);
					CurveCommand secondCurve = NumberParser.createCurve(this, i, 0D, h2, 0D, h1, 0D);
					glyphState.addCurve(secondCurve);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				getGlyphTable().reset();
			}
			break;
			case 44:
			{

				if (operandStack.hasAtLeast(13))
				{
					// The thirteenth (top) value is discarded. The remaining twelve fill two
					// six-delta curves in bottom-to-top order.
					getGlyphTable().pop();
					double d6 = getGlyphTable().pop();
					double d5 = getGlyphTable().pop();
					double d4 = getGlyphTable().pop();
					double d3 = getGlyphTable().pop();
					double d2 = getGlyphTable().pop();
					double a6 = getGlyphTable().pop();
					double a5 = getGlyphTable().pop();
					double a4 = getGlyphTable().pop();
					double a3 = getGlyphTable().pop();
					double a2 = getGlyphTable().pop();
					double a1 = getGlyphTable().pop();
					double deltaX = getGlyphTable().pop();
					CurveCommand firstCurve = NumberParser.createCurve(this, deltaX, a1, a2, a3, a4, a5);
					glyphState.addCurve(firstCurve);
					CurveCommand secondCurve = NumberParser.createCurve(this, a6, d2, d3, d4, d5, d6);
					glyphState.addCurve(secondCurve);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				getGlyphTable().reset();
			}
			break;
			case 45:
			{

				if (operandStack.hasAtLeast(9))
				{
					// hflex1 takes nine values, top first; deltaX is the bottom one. The first
					// curve ends with y delta 0, and the second curve's only nonzero y delta is
					// d5.
					double d6 = getGlyphTable().pop();
					double d5 = getGlyphTable().pop();
					double d4 = getGlyphTable().pop();
					double c6 = getGlyphTable().pop();
					double c5 = getGlyphTable().pop();
					double c4 = getGlyphTable().pop();
					double b6 = getGlyphTable().pop();
					double b5 = getGlyphTable().pop();
					double deltaX = getGlyphTable().pop();
					CurveCommand firstCurve = NumberParser.createCurve(this, deltaX, b5, b6, c4, c5, 0D);
					glyphState.addCurve(firstCurve);
					CurveCommand secondCurve = NumberParser.createCurve(this, c6, 0D, d4, d5, d6, 0D);
					glyphState.addCurve(secondCurve);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				getGlyphTable().reset();
			}
			break;
			case 46:
			{

				// The final operand is popped before the count check, so hasAtLeast(10) counts the
				// ten pairs beneath it.
				double deltaY = getGlyphTable().pop();
				if (operandStack.hasAtLeast(10))
				{
					double y5 = getGlyphTable().pop();
					double x5 = getGlyphTable().pop();
					double y4 = getGlyphTable().pop();
					double x4 = getGlyphTable().pop();
					double y3 = getGlyphTable().pop();
					double x3 = getGlyphTable().pop();
					double y2 = getGlyphTable().pop();
					double x2 = getGlyphTable().pop();
					double y1 = getGlyphTable().pop();
					double x1 = getGlyphTable().pop();
					double sumX = x1 + x2 + x3 + x4 + x5;
					double sumY = y1 + y2 + y3 + y4 + y5;
					double dx6 = 0D;
					double dy6 = 0D;
					// The last delta goes along the axis with the larger total movement. For
					// example, sums of 100 in x and 5 in y make it dx6, with dy6 = 0.
					if (Math.abs(sumX) > Math.abs(sumY))
					{
						dx6 = deltaY;
					}
					else
					{
						dy6 = deltaY;
					}
					CurveCommand firstCurve = NumberParser.createCurve(this, x1, y1, x2, y2, x3, y3);
					glyphState.addCurve(firstCurve);
					CurveCommand secondCurve = NumberParser.createCurve(this, x4, y4, x5, y5, dx6, dy6);
					glyphState.addCurve(secondCurve);
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
				getGlyphTable().reset();
			}
			break;
			case 16:
			{
				// rcurveline: curves use all operands except the last two; emitCurves pushes those
				// two back, and emitLines then draws one line. With 8 operands that is one curve
				// from values 0-5 and a line from values 6-7.
				emitCurves(2);
				emitLines(0);
				getGlyphTable().reset();
			}
			break;
			case 35:
			{
				if (operandStack.hasAtLeast(4))
				{
					// Pops the comparison pair from the top, then the two candidates. It pushes s1
					// when v1 <= v2, otherwise s2.
					double v2 = getGlyphTable().pop();
					double v1 = getGlyphTable().pop();
					double s2 = getGlyphTable().pop();
					double s1 = getGlyphTable().pop();
					if (v1 <= v2)
					{
						getGlyphTable().push(s1);
					}
					else
					{
						getGlyphTable().push(s2);
					}
				}
				else
				{
					getMetrics().report("PostScript error. Wrong operands for operator (see a stack for operator name).");
				}
			}
			break;
			case 19:
			{
				// hhcurveto: each curve takes four values and has zero y at both ends. A count
				// that is not a multiple of four puts one extra leading value into dy1 of the
				// first curve. For example, 5 operands give dy1=a0, dx1=a1, dx2=a2, dy2=a3,
				// dx3=a4.
				int pops = popOperands();
				for (int i = 0; i < pops;)
				{
					double dy1 = 0D;
					if (i == 0)
					{
						if (pops % 4 > 0)
						{
							dy1 = argumentValues[i++];
						}
					}
					double dx1 = argumentValues[i++];
					double dx2 = argumentValues[i++];
					double dy2 = argumentValues[i++];
					double dx3 = argumentValues[i++];
					double dy3 = 0D;
					CurveCommand c = NumberParser.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
					glyphState.addCurve(c);
				}
				getGlyphTable().reset();
			}
			break;
			case 6:
			{
				emitCurves(0);
				getGlyphTable().reset();
			}
			break;
			case 36:
			{

				if (random == null)
				{
					random = new java.util.Random();
				}
				double num = 0D;
				// nextDouble can return 0, so it is redrawn until nonzero; the pushed value is
				// strictly between 0 and 1.
				while (num == 0D)
				{
					num = random.nextDouble();
				}
				getGlyphTable().push(num);
			}
			break;
			case 18:
			{
				// vvcurveto mirrors hhcurveto: an extra leading value becomes dx1 of the first
				// curve, and each curve has zero x at both ends.
				int pops = popOperands();
				for (int i = 0; i < pops;)
				{
					double dx1 = 0D;
					if (i == 0)
					{
						if (pops % 4 > 0)
						{
							dx1 = argumentValues[i++];
						}
					}
					double dy1 = argumentValues[i++];
					double dx2 = argumentValues[i++];
					double dy2 = argumentValues[i++];
					double dx3 = 0D;
					double dy3 = argumentValues[i++];
					CurveCommand c = NumberParser.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
					glyphState.addCurve(c);
				}
				getGlyphTable().reset();
			}
			break;
			case 21:
			{
				// vhcurveto starts with a vertical tangent; hvcurveto below starts horizontal.
				emitAlternatingCurves(false);
				getGlyphTable().reset();
			}
			break;
			case 22:
			{
				emitAlternatingCurves(true);
				getGlyphTable().reset();
			}
			break;
			case 0:
			{
				IndexChecker s;
				if ((s = operandStack).hasAtLeast(2))
				{
					getGlyphTable().pop();
					getGlyphTable().pop();
					hintCount++;
					PsOperandStack s2;
					while ((s2 = getGlyphTable()).typeTop + 1 >= 2)
					{
						getGlyphTable().pop();
						getGlyphTable().pop();
						hintCount++;
					}
				}
				PsOperandStack s3;
				if ((s3 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				getGlyphTable().reset();
			}
			break;
			case 1:
			{
				IndexChecker s;
				if ((s = operandStack).hasAtLeast(2))
				{
					getGlyphTable().pop();
					getGlyphTable().pop();
					hintCount++;
					PsOperandStack s2;
					while ((s2 = getGlyphTable()).typeTop + 1 >= 2)
					{
						getGlyphTable().pop();
						getGlyphTable().pop();
						hintCount++;
					}
				}
				PsOperandStack s3;
				if ((s3 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				getGlyphTable().reset();
			}
			break;
			case 20:
			{

				if (operandStack.hasNext())
				{
					int i;
					int p = (int)getGlyphTable().pop();
					// The popped index is offset by the bias in buffer.value and must fall inside
					// the global subroutine table. An out-of-range index is ignored with no error
					// report.
					if ((i = p + fontContext.tableSet.buffer.value) >= 0 && i < fontContext.tableSet.hmtxTable.count)
					{

						try
						{
							int[] start = new int[]
								{0}
								;
							int[] length = new int[]
								{0}
								;
							// findRange fills start and length through one-element arrays acting
							// as output parameters.
							fontContext.tableSet.hmtxTable.findRange(i, start, length);
							subrState.append(fontContext.tableSet.hmtxTable.data, start[0], length[0]);
							setListener(subrState);
						}
						finally
						{
							// moveBack runs in finally, so the appended range is removed from
							// subrState even if running the subroutine throws.
							subrState.moveBack();
						}
					}
				}
			}
			break;
			case 7:
			{

				if (operandStack.hasNext())
				{
					int i;
					int p = (int)getGlyphTable().pop();
					// Same as callgsubr, but using the local table and bias from glyphStream.
					if ((i = p + glyphStream.entry.offset) >= 0 && i < glyphStream.table.count)
					{

						try
						{
							int[] start = new int[]
								{0}
								;
							int[] length = new int[]
								{0}
								;
							glyphStream.table.findRange(i, start, length);
							subrState.append(glyphStream.table.data, start[0], length[0]);
							setListener(subrState);
						}
						finally
						{
							subrState.moveBack();
						}
					}
				}
			}
			break;
			case 9:
			{
				appendCurrentPoint();
				PsOperandStack s;
				// Four or more operands on endchar describe an accented composite, which
				// composeAccent consumes before the width check.
				if ((s = getGlyphTable()).typeTop + 1 >= 4)
				{
					composeAccent();
				}
				PsOperandStack s2;
				if ((s2 = getGlyphTable()).typeTop + 1 == 1)
				{
					moveCurrentPoint(getGlyphTable().pop());
				}
				GlyphPathBuilder p;
				// A pending hint entry is moved into the glyph's hint list and then cleared, so it
				// is not added twice.
				if ((p = glyphState).pathState != null)
				{
					Glyph g;
					(g = p.pathHolder).hints.add(p.pathState);
				}
				p.pathState = null;
			}
			break;
			case 8:
			default:
			break;
		}
	}

	// Builds a composite glyph from two character codes left on the stack by endchar;
	// the first glyph is shifted by the given offset relative to the current path.
	private void composeAccent()
	{
		// Values are popped top first: base code, accent code, then the accent y and x offsets.
		int baseCode = (int)getGlyphTable().pop();
		int accentCode = (int)getGlyphTable().pop();
		double accentY = getGlyphTable().pop();
		double accentX = getGlyphTable().pop();
		CffFont t;
		CffFont t1;
		// Both codes go into pending while their glyphs load and come out in finally. If either
		// code is already pending, nothing is composed, which stops a composite that refers back
		// to itself from looping.
		if (!(t = fontContext).pending.contains(baseCode) && !(t1 = fontContext).pending.contains(accentCode))
		{
			CffFont t2;
			(t2 = fontContext).pending.add(Integer.valueOf(baseCode));
			CffFont t3;
			(t3 = fontContext).pending.add(Integer.valueOf(accentCode));
			try
			{
				FontSaveOptions bo;
				GlyphName baseName = new GlyphName(glyphNames.lookup((char)baseCode));
				bo = fontContext.getGlyph(baseName);
				FontSaveOptions aGlyph;
				GlyphName accentName = new GlyphName(glyphNames.lookup((char)accentCode));
				aGlyph = fontContext.getGlyph(accentName);
				double aMinX = 0D;
				double aMaxY = 0D;
				// The offset is computed only when the accent glyph exists: the current path's min
				// X plus accentX, and its max Y plus accentY. Otherwise both stay 0.
				if (aGlyph != null)
				{
					aMinX = getPathState().getMinX() + accentX;
					aMaxY = getPathState().getMaxY() + accentY;
				}
				if (bo != null)
				{
					for (PointTransform t5 : 
						bo.subsetFont.elements.entries)
					{
						Glyph g;
						EntryCollection s;
						// Base glyph entries are copied before they are translated, so the source
						// glyph's own entries are not moved.
						PointTransform e = t5.copy();
						e.translate(aMinX, aMaxY);
						(s = (g = glyphState.pathHolder).elements).entries.add(e);
					}
				}
				if (aGlyph != null)
				{
					for (PointTransform t4 : 
						aGlyph.subsetFont.elements.entries)
					{
						Glyph g1;
						(g1 = glyphState.pathHolder).elements.entries.add(t4);
					}
				}
			}
			finally
			{
				CffFont t4;
				(t4 = fontContext).pending.remove(baseCode);
				CffFont t5;
				(t5 = fontContext).pending.remove(accentCode);
			}
		}
	}

	private void moveCurrentPoint(double sbx)
	{
		FontData ec;
		// Adds the operand plus nominalWidth to the glyph width. For example, an operand of 20
		// with nominalWidth 500 adds 520.
		double delta = sbx + (ec = glyphStream).offsets.nominalWidth;
		GlyphPathBuilder b;
		(b = glyphState).pathHolder.width += delta;
		b.pathHolder.contourEnds += 0D;
	}

	private void emitLines(int startingRemainder)
	{
		// Draws a line for each dx,dy pair up to count minus startingRemainder. It then pushes the
		// last startingRemainder values back in their original order so a following emitter can
		// use them.
		int argumentCount = popOperands();
		for (int i = 0; i < argumentCount - startingRemainder;)
		{
			double dx = argumentValues[i++];
			double dy = argumentValues[i++];
			DoublePoint p = NumberParser.createDelta(this, dx, dy);
			glyphState.addLine(p);
		}
		if (startingRemainder > 0)
		{
			for (int i = startingRemainder; i > 0; i--)
			{
				if (argumentCount - i >= 0)
				{
					getGlyphTable().push(argumentValues[argumentCount - i]);
				}
			}
		}
	}

	private void emitAlternatingLines(boolean horizontal)
	{
		// Each value is one line along a single axis, and the axis flips after every line.
		int pops = popOperands();
		for (int i = 0; i < pops;)
		{
			double d = argumentValues[i++];
			DoublePoint p;
			if (horizontal)
			{
				p = NumberParser.createDelta(this, d, 0D);
			}
			else
			{
				p = NumberParser.createDelta(this, 0D, d);
			}
			glyphState.addLine(p);
			horizontal = !horizontal;
		}
	}

	private void emitCurves(int startingRemainder)
	{
		// Takes six deltas per curve up to count minus startingRemainder; the remainder is pushed
		// back, as in emitLines.
		int argumentCount = popOperands();
		for (int i = 0; i < argumentCount - startingRemainder;)
		{
			double dx1 = argumentValues[i++];
			double dy1 = argumentValues[i++];
			double dx2 = argumentValues[i++];
			double dy2 = argumentValues[i++];
			double dx3 = argumentValues[i++];
			double dy3 = argumentValues[i++];
			CurveCommand c = NumberParser.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
			glyphState.addCurve(c);
		}
		if (startingRemainder > 0)
		{
			for (int i = startingRemainder; i > 0; i--)
			{
				if (argumentCount - i >= 0)
				{
					getGlyphTable().push(argumentValues[argumentCount - i]);
				}
			}
		}
	}

	private void emitAlternatingCurves(boolean horizontal)
	{
		PsOperandStack s;
		if ((s = getGlyphTable()).typeTop + 1 == 6)
		{
			// Drops the sixth value from the bottom of the stack, keeping the top five in order.
			double[] atack = new double[5];
			for (int i = 0; i < atack.length; i++)
			{
				atack[i] = getGlyphTable().pop();
			}
			getGlyphTable().pop();
			for (int i = 0; i < atack.length; i++)
			{
				getGlyphTable().push(atack[i]);
			}
		}
		int pops = popOperands();
		// Curves take four values each, and the starting tangent alternates every group of four.
		// When i/4 is even, vhcurveto uses the vertical form and hvcurveto the horizontal form;
		// odd groups swap.
		for (int i = 0; i < pops;)
		{
			double dx1 = 0D;
			double dy1 = 0D;
			double dx2 = 0D;
			double dy2 = 0D;
			double dx3 = 0D;
			double dy3 = 0D;
			if (horizontal ? i / 4 % 2 != 0 : i / 4 % 2 == 0)
			{
				dy1 = argumentValues[i++];
				dx2 = argumentValues[i++];
				dy2 = argumentValues[i++];
				dx3 = argumentValues[i++];
				// When exactly one value is left after a curve's four and the count is not a
				// multiple of four, it becomes the final off-axis delta. For example, 9 operands
				// on vhcurveto put value 8 into dx3 of the second curve.
				if (i == pops - 1)
				{
					if (pops % 4 > 0)
					{
						dy3 = argumentValues[i++];
					}
				}
			}
			else
			{
				dx1 = argumentValues[i++];
				dx2 = argumentValues[i++];
				dy2 = argumentValues[i++];
				dy3 = argumentValues[i++];
				if (i == pops - 1)
				{
					if (pops % 4 > 0)
					{
						dx3 = argumentValues[i++];
					}
				}
			}
			CurveCommand c = NumberParser.createCurve(this, dx1, dy1, dx2, dy2, dx3, dy3);
			glyphState.addCurve(c);
		}
	}

	private void copyStackElement()
	{
		long n;
		// index: n counts down from the top. For stack [a b c], n=0 copies c and n=2 copies a; an
		// n out of range pushes 0 instead.
		if ((n = (long)getGlyphTable().pop()) >= 0 && n < getGlyphTable().typeTop + 1)
		{

			// Drains and re-pushes the whole stack only to read the chosen element from
			// argumentValues.
			int pops = popOperands();
			double i = argumentValues[(int)(pops - 1 - n)];
			for (int k = 0; k < pops; k++)
			{
				getGlyphTable().push(argumentValues[k]);
			}
			getGlyphTable().push(i);
		}
		else
		{
			getGlyphTable().push(0D);
		}
	}

	private void rollStack()
	{
		// roll pops the shift first, then the count of top elements to rotate. A non-positive
		// count leaves the remaining stack as it is.
		long shift = (long)getGlyphTable().pop();
		long v;
		if ((v = (long)getGlyphTable().pop()) > 0)
		{
			int total;
			// end is the index of the last element below the rotated block; elements 0..end are
			// pushed back unchanged.
			long end = (total = popOperands()) - 1 - v;
			for (long i = 0; i <= end; i++)
			{
				getGlyphTable().push(argumentValues[(int)i]);
			}
			if (shift < 0)
			{
				// A negative shift rotates toward the bottom. For [a b c d] with count 3 and shift
				// -1, the result is [a c d b].
				for (long i = end + Math.abs((int)shift) + 1; i < total; i++)
				{
					getGlyphTable().push(argumentValues[(int)i]);
				}
				for (long i = end + 1; i < end + Math.abs((int)shift) + 1; i++)
				{
					getGlyphTable().push(argumentValues[(int)i]);
				}
			}
			else
			{
				// A positive shift moves the last shift values to the front of the block. For [a b
				// c d] with count 3 and shift 1, end=0 and the result is [a d b c].
				for (long i = total - shift; i < total; i++)
				{
					getGlyphTable().push(argumentValues[(int)i]);
				}
				for (long i = end + 1; i < total - shift; i++)
				{
					getGlyphTable().push(argumentValues[(int)i]);
				}
			}
		}
	}

	// Empties the operand stack into argumentValues, bottom value first, and returns the count.
	private int popOperands()
	{
		PsOperandStack s;
		int pops = (s = getGlyphTable()).typeTop + 1;
		PsOperandStack s2;
		while ((s2 = getGlyphTable()).typeTop + 1 > 0)
		{
			PsOperandStack s3;
			// Each pop writes to the slot equal to the stack size before that pop, so the top
			// value lands at the highest index and the bottom value at index 0.
			argumentValues[(s3 = getGlyphTable()).typeTop + 1 - 1] = getGlyphTable().pop();
		}
		return pops;
	}

	/**
	 * If NumberParser.takeElement yields an element, its coordinates are added to the glyph's
	 * element list as a PointD. The moveto operators and endchar call this before starting a
	 * contour or finishing the glyph.
	 */
	private void appendCurrentPoint()
	{
		PointElement p1;
		if ((p1 = NumberParser.takeElement(this)) != null)
		{
			PointD point = new PointD(p1.x, p1.y);
			GlyphPathBuilder b;
			b = glyphState;
			Glyph g;
			EntryCollection s;
			(s = (g = b.pathHolder).elements).entries.add(point);
		}
	}
}
