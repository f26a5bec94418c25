package com.aspose.slides.geometry;

/*
  Flattens a quadratic or cubic curve by recursive subdivision and reports
  which curve parameter a given arc length along the curve reaches.

  A piece of the curve is flat enough when the length of its control
  polygon minus the length of its chord is below the tolerance, or when
  the maximum subdivision depth is reached.
 */
class CurveFlattener
{

	// control points of the curve at every subdivision depth
	private final float curveStack[][];
	private final SegmentState[] segmentStates;
	private int coordCount;
	
	private final int maxDepth;
	
	// flatness tolerance for the control polygon length minus the chord length
	private final float tolerance;
	// parameter span of a piece at the deepest level
	private final float leafCurveStep;
	// curve parameter and arc length at the end of the current flat piece
	private float tEnd = Float.MAX_VALUE;
	private float lengthEnd = Float.MAX_VALUE;

	// curve parameter and arc length at the start of the current flat piece
	private float tStart;
	private float lengthStart;

	// arc length consumed so far
	private float consumed = Float.MIN_VALUE;

	// the length taken by the last call to getProgress(float)
	private float lastLength = Float.MAX_VALUE;

	private int depth = Integer.MIN_VALUE;
	// set once the end of the curve has been reached
	private boolean finished = true;

	// lengths of the control polygon legs of the current piece
	private final float[] segLengths = new float[3];

	// cached flatness test: -1 not calculated, 0 not flat, 1 flat
	private int flatCheck = -1;
	private final float []roots =new float[4];
	// coefficients of the cubic mapping the parameter to the length; coeffs[2] < 0 means not calculated
	private final float []coeffs = { 0, 0, -1, 0 } ;


	public CurveFlattener(final int maxDepth, final float tolerance)
	{
		this.maxDepth = maxDepth;
		// The parameter span of a deepest piece is 1 / 2^maxDepth. For example, depth 4 gives
		// 1/16.
		this.leafCurveStep = 1f / (1 << this.maxDepth);
		this.tolerance = tolerance;
		// Levels 0 to maxDepth, each with 8 floats so that a cubic fits.
		this.curveStack = new float[maxDepth + 1][8];
		this.segmentStates = new SegmentState[maxDepth];
	}

	public void setCurve(final float[] c, final int size)
	{
		System.arraycopy(c, 0, curveStack[0], 0, size);
		coordCount = size;
		depth = 0;
		tStart = 0f;
		lengthStart = 0f;
		tEnd = 0f;
		lengthEnd = 0f;
		// Subdivides depth-first down to the first flat piece. depth is still 0 only if the whole
		// curve was flat in one piece.
		updateCoefficients();
		consumed = 0f;

		if (depth > 0)
		{
			segmentStates[0] = SegmentState.SUBDIVIDED;
			finished = false;
		}
		else
		{
			segmentStates[0] = SegmentState.FLAT;
			finished = true;
		}

		lastLength = 0f;
	}

	// tests the current piece for flatness, the result is cached until the next piece
	private boolean isFlatAt(final float errf)
	{
		// -1 means not calculated, 1 means flat, 0 means not flat
		if (flatCheck == -1)
		{
			final float len1 = segLengths[0];
			final float len2 = segLengths[1];
			// Leg lengths are compared pairwise, with a tolerance proportional to the later leg.
			// The result is cached until flatCheck is reset.
			if (!CurveUtils.isNearLine(len1, len2, len2 * errf))
			{
				flatCheck = 0;
				return false;
			}
			if (coordCount == 8)
			{
				final float len3 = segLengths[2];
				if (!CurveUtils.isNearLine(len2, len3, len3 * errf)
						|| !CurveUtils.isNearLine(len1, len3, len3 * errf))
				{
					flatCheck = 0;
					return false;
				}
			}
			flatCheck = 1;
			return true;
		}
		return flatCheck == 1;
	}

	/*
		Advances along the curve by the given arc length.
		*@param leftInSegment the arc length to advance
		*@return the curve parameter reached, or 1 when the end of the curve
		 is reached or passed.
	 */
	public float getProgress(final float leftInSegment)
	{
		float Error;
		final float target;
		float fraction;
		float stepWidth;
		target = consumed + leftInSegment;

		// Moves through pieces until the target length falls inside one. If the curve runs out, 1
		// is returned and the remaining length is recorded for getLength.
		while (lengthEnd < target)
		{
			if (finished)
			{
				lastLength = lengthEnd - consumed;
				return 1.0f;
			}
			popCurve();
		}

		consumed = target;
		stepWidth = lengthEnd - lengthStart;
		// Linear position within the piece. For example, lengthStart 10, lengthEnd 14 and target
		// 11 give 0.25.
		fraction = (target - lengthStart) / stepWidth;
		Error = .05f;
		if (!isFlatAt(Error))
		{
			if (this.coeffs[2] < 0)
			{
				float inRec = 0f;
				final float last0;
				if (coordCount == 8)
				{
					final float last1 = inRec + segLengths[0];
					last0 = last1 + segLengths[1];
					final float last2 = last0 + segLengths[2];
					coeffs[0] = 3f * (last1 - last0) + last2;
					coeffs[1] = 3f * (last0 - 2f * last1);
					coeffs[2] = 3f * last1;
					coeffs[3] = -last2;
				}
				else if (coordCount == 6)
				{
					final float last2 = inRec + segLengths[0];
					last0 = last2 + segLengths[1];
					coeffs[0] = 0;
					coeffs[1] = last0 - 2f * last2;
					coeffs[2] = 2f * last2;
					coeffs[3] = -last0;
				}
			}

			// Only a single root in range replaces the linear fraction. Otherwise the linear value
			// is kept.
			if (CurveUtils.solveCubic(coeffs[0], coeffs[1], coeffs[2], fraction * coeffs[3], roots, 0, 0, 1) == 1)
			{
				if (!Float.isNaN(roots[0]))
				{
					fraction = roots[0];
				}
			}
		}

		// Maps the fraction into [tStart, tEnd]. For example, 0.25 to 0.3125 with fraction 0.5
		// gives 0.28125. The result is clamped at 1, which also marks the end.
		stepWidth = fraction * (tEnd - tStart) + tStart;
		if (stepWidth >= 1.0f)
		{
			stepWidth = 1.0f;
			finished = true;
		}

		lastLength = leftInSegment;
		return stepWidth;
	}

	// the arc length taken by the last call to getProgress(float)
	public float getLength()
	{
		return lastLength;
	}

	// moves on to the next piece that still has to be measured
	private void popCurve()
	{
		// A FLAT level has had both halves handled, so the walk goes up past it.
		depth--;
		// skip the levels that are already done
		while (segmentStates[depth] == SegmentState.FLAT)
		{
			if (depth == 0)
			{
				finished = true;
				return;
			}
			depth--;
		}

		// the second half of a subdivided piece is next: mark the level as done
		// and copy it one level down to be measured
		segmentStates[depth] = SegmentState.FLAT;
		// subdivideCurve left the second half in curveStack[depth]. It is copied one level down to
		// be measured next.
		System.arraycopy(curveStack[depth], 0, curveStack[depth + 1], 0, coordCount);

		depth++;
		updateCoefficients();
		return;
	}

	/*
		Measures the current piece. If it is flat enough, the bounds are
		advanced over it; otherwise it is subdivided and the first half is
		measured next.
	 */
	private void updateCoefficients()
	{
		final float Error = flatnessOfCurrent();

		if (Error >= 0)
		{
			tStart = tEnd;
			lengthStart = lengthEnd;
			// Adds 2^(maxDepth - depth) leaf steps, which is 1 / 2^depth. For example, depth 2
			// adds 0.25.
			tEnd += (1 << (this.maxDepth - this.depth)) * leafCurveStep;
			lengthEnd += Error;
			// the cached coefficients and flatness test belong to the previous piece
			coeffs[2] = -1f;
			flatCheck = -1;
		}
		else
		{
			CurveUtils.subdivideCurve(curveStack[depth], 0, curveStack[depth + 1], 0, curveStack[depth], 0, coordCount);
			segmentStates[depth] = SegmentState.SUBDIVIDED;
			depth++;
			updateCoefficients();
		}
	}

	// returns the estimated arc length of the current piece, or -1 if it has to be subdivided
	private float flatnessOfCurrent()
	{
		final float[] cb = curveStack[depth];
		float length = 0.0f;

		float x0 = cb[0];
		float y0 = cb[1];

		for (int i = 2; i < coordCount; i += 2)
		{
			final float x1 = cb[i];
			final float y1 = cb[i + 1];
			final float curLen = com.aspose.slides.geometry.path.PointUtils.distance(x0, y0, x1, y1);
			length += curLen;
			segLengths[(i / 2) - 1] = curLen;
			x0 = x1;
			y0 = y1;
		}
		final float cLen = com.aspose.slides.geometry.path.PointUtils.distance(cb[0], cb[1],
				cb[coordCount - 2], cb[coordCount - 1]);

		// A piece at maxDepth is accepted as flat regardless, which ends the recursion. The length
		// estimate averages the polygon and the chord, so 10 and 9.996 give 9.998.
		if (length - cLen < this.tolerance || depth == this.maxDepth)
		{
			length = (length + cLen) / 2f;
			return length;
		}
		return -1f;
	}


}
