package com.aspose.slides.geometry;

/*
  Applies a dash pattern to the incoming path segments and forwards the
  visible parts to the contained PathSink object.
 */
final class DashedPathSink implements PathSink
{
	private final PathSink target;
	private final float[] dashes;
	private final float startPhase;
	private final boolean startOn;
	private final int startIndex;

	private boolean collecting;
	private boolean pendingMoveTo;

	private int dashIndex;
	private boolean on;
	private float phase;

	private float moveX, moveY;
	private float curX, curY;

	private final float[] scratch;
	private float[] pending;
	private int pendingCount;

	private CurveFlattener flattener;

	/*
		Constructs a new DashedPathSink object using the specified PathSink
		to receive the dashed path segments as they are generated.
	 */
	public DashedPathSink(final PathSink target, final float[] dp, float dp_phase)
	{
		flattener = null;
		// Initial room for one cubic entry: 1 type slot plus 6 coordinates. expandArray grows it
		// as more entries are added.
		pending = new float[1 + (4 - 1) * 2];
		pendingCount = 0;
		if (dp_phase < 0)
		{
			throw new IllegalArgumentException("phase < 0 !");
		}
		// Walks the pattern to the dash that contains the start phase. For {4, 2} with phase 5,
		// the first dash is skipped, leaving phase 1 in the gap at index 1 with on false. The
		// pattern needs a positive total length for this loop to end.
		int sidx = 0;
		on = true;
		while (dp_phase >= dp[sidx])
		{
			dp_phase -= dp[sidx];
			sidx = (sidx + 1) % dp.length;
			on = !on;
		}

		this.target = target;
		this.dashes = dp;
		this.phase = dp_phase;
		this.startPhase = dp_phase;
		this.startOn = on;
		this.startIndex = sidx;

		this.collecting = true;

		// Holds a cubic (8 floats) plus the split-off part that interpolateCurve writes after it.
		this.scratch = new float[8 * 2];
	}

	/*
		Starts a new subpath and resets the dash state to the initial phase.
	 */
	public void moveTo(final float x, final float y)
	{
		// The first dashes of a subpath are held back so that close can join them to the last
		// dash. Without a close, they are emitted here as a separate run from the subpath start.
		if (pendingCount > 0)
		{
			target.moveTo(moveX, moveY);
			flushDashes();
		}

		pendingMoveTo = true;
		dashIndex = this.startIndex;
		on = this.startOn;
		phase = this.startPhase;

		curX = x;
		moveX = x;
		curY = y;
		moveY = y;

		collecting = true;
	}

	/*
		Sends one segment to the target sink; the type is the segment's
		coordinate count including the start point (4 line, 6 quad, 8 cubic).
	 */
	private void emitSegment(final float[] coords, final int coordIndex, final int type)
	{
		switch (type)
		{
			case 4:
				target.lineTo(coords[coordIndex], coords[coordIndex + 1]);
				break;
			case 6:
				// The arguments are two consecutive points, the starting is the current location
				target.quadTo(coords[coordIndex + 0], coords[coordIndex + 1], coords[coordIndex + 2],
						coords[coordIndex + 3]);
				break;
			case 8:
				// The arguments are three consecutive points, the starting is the current location
				target.curveTo6(coords[coordIndex + 0], coords[coordIndex + 1], coords[coordIndex + 2],
						coords[coordIndex + 3], coords[coordIndex + 4], coords[coordIndex + 5]);
				break;
			default:
				break;
		}
	}

	/* Write collected segments commands to the target sink */
	private void flushDashes()
	{
		// Each entry is the type followed by type - 2 coordinates, so it spans type - 1 slots. A
		// line entry (type 4) takes 3 slots.
		int index = 0;
		while (index < pendingCount)
		{
			final int type = (int) pending[index];
			emitSegment(pending, index + 1, type);
			index += type - 1;
		}

		pendingCount = 0;
	}

	/*
		While 'on', the segment is either collected (as long as 'collecting'
		is true, i.e. no gap has occurred in this subpath yet) or sent to the
		target, preceded by a moveTo if a gap came before it.
		While 'off', collecting stops and a moveTo is marked as pending.
		Collected entries hold the type followed by the segment's points.
	 */
	private void addSegment(final float[] coords, final int coordIndex, final int type)
	{
		// The coordinates exclude the start point, so the end point is the last pair. For type 8
		// that is offsets 4 and 5.
		final float endX = coords[coordIndex + type - 4];
		final float endY = coords[coordIndex + type - 3];

		if (on)
		{
			if (collecting)
			{
				pending = CurveUtils.expandArray(pending, pendingCount, type - 1);
				pending[pendingCount++] = type;
				System.arraycopy(coords, coordIndex, pending, pendingCount, type - 2);
				pendingCount += type - 2;
			}
			else
			{
				if (pendingMoveTo)
				{
					target.moveTo(curX, curY);
					pendingMoveTo = false;
				}

				emitSegment(coords, coordIndex, type);
			}
		}
		else
		{
			collecting = false;
			pendingMoveTo = true;
		}

		curX = endX;
		curY = endY;
	}

	/* Breaks the current segment into lines with dash pattern. */
	public void lineTo(final float x, final float y)
	{
		final float dx = x - curX;
		final float dy = y - curY;
		float len = (float) Math.sqrt(dx * dx + dy * dy);
		if (len == 0f)
		{
			return;
		}
		// normalize delta:
		final float ux = dx / len;
		final float uy = dy / len;

		while (true)
		{
			final float leftInSegment = dashes[dashIndex] - phase;
			// The rest of the line fits in the current dash. When it ends the dash exactly, the
			// state moves on to the next dash.
			if (len <= leftInSegment)
			{
				scratch[0] = x;
				scratch[1] = y;
				addSegment(scratch, 0, 4);
				// Advance within the current dash segment
				phase += len;
				if (len == leftInSegment)
				{
					phase = 0f;
					dashIndex = (dashIndex + 1) % dashes.length;
					on = !on;
				}
				return; // Done with this line
			}
			// If "on", add the fraction to finish the current dash
			// to the outCoords and draw it. In any case "skip" the
			// rest of the dash segment and prepare to move to the
			// next segment using the while() loop
			final float fdx = dashes[dashIndex] * ux;
			final float fdy = dashes[dashIndex] * uy;
			if (phase == 0f)
			{
				scratch[0] = curX + fdx;
				scratch[1] = curY + fdy;
			}
			else
			{
				// p * fdx equals leftInSegment * ux, the point where the current dash ends along
				// the line.
				final float p = leftInSegment / dashes[dashIndex];
				scratch[0] = curX + p * fdx;
				scratch[1] = curY + p * fdy;
			}
			addSegment(scratch, 0, 4);
			len -= leftInSegment;
			// Should be careful about imprecision here
			dashIndex = (dashIndex + 1) % dashes.length;
			on = !on;
			phase = 0f;
			// Loop back around for the next dash
		}
	}

	/* Splits the curve held in scratch into dashes along its length. */
	private void flattenCurve(final int type)
	{
		if (isDegenerate(scratch, type))
		{
			return;
		}

		if (flattener == null)
		{
			// maximum subdivision depth 4, flatness tolerance 0.01
			flattener = new CurveFlattener(4, 0.01f);
		}

		flattener.setCurve(scratch, type);
		int curCurveIndex = 0;
		float prevT = 0f;
		float leftInSegment = dashes[dashIndex] - phase;
		float t;

		// getProgress returns the curve parameter where the current dash ends. scratch at
		// curCurveIndex holds the part of the curve from prevT to 1, so t is rescaled to that
		// part. For example, prevT 0.4 and t 0.7 gives 0.5.
		while ((t = flattener.getProgress(leftInSegment)) < 1.0f)
		{
			// t of 0 means the dash ends at the current point, so only the dash state advances.
			if (t != 0)
			{
				// Interpolate the Coordinates.
				CurveUtils.interpolateCurve((t - prevT) / (1 - prevT), scratch, curCurveIndex, scratch, 0, scratch,
						type, type);
				curCurveIndex = type;
				prevT = t;
				addSegment(scratch, 2, type);
			}
			dashIndex = ((dashIndex + 1) % dashes.length);
			on = !on;
			leftInSegment = dashes[dashIndex];
			phase = 0f;
		}
		addSegment(scratch, curCurveIndex + 2, type);
		// Update the phase
		phase += flattener.getLength();
		if (phase >= dashes[dashIndex])
		{
			phase = 0f;
			dashIndex = (dashIndex + 1) % dashes.length;
			on = !on;
		}
	}

	/* Returns true when all points of the curve coincide. */
	private static boolean isDegenerate(final float[] coords, final int type)
	{
		final int len = type;
		int coordIndex = 2;
		
		// Compares each point with the previous one. The curve is degenerate only if every pair
		// matches.
		while ((coordIndex < len) && (coords[coordIndex + 0] == coords[coordIndex - 2])
				&& (coords[coordIndex + 1] == coords[coordIndex - 1]))
		{
			coordIndex += 2;
		}

		return coordIndex == len;
	}

	/* Applies the dash pattern to a cubic curve. */
	public void curveTo6(
			final float x1, final float y1, final float x2, final float y2, final float x3, final float y3)
	{
		scratch[0] = curX;
		scratch[1] = curY;
		scratch[2] = x1;
		scratch[3] = y1;
		scratch[4] = x2;
		scratch[5] = y2;
		scratch[6] = x3;
		scratch[7] = y3;
		flattenCurve(8);
	}

	/* Applies the dash pattern to a quad curve. */
	public void quadTo(final float x1, final float y1, final float x2, final float y2)
	{
		scratch[0] = curX;
		scratch[1] = curY;
		scratch[2] = x1;
		scratch[3] = y1;
		scratch[4] = x2;
		scratch[5] = y2;
		flattenCurve(6);
	}

	/* Close commands tries to connect to 'moveTo' just like lineTo. */
	public void close()
	{
		lineTo(moveX, moveY);
		if (pendingCount > 0)
		{
			// A moveTo is needed when the path is in a gap, or a gap came before. Otherwise
			// drawing already ends at the subpath start and continues into the held-back first
			// dash.
			if (!on || pendingMoveTo)
			{
				target.moveTo(moveX, moveY);
			}

			flushDashes();
		}

		// Resets the dash state for any subpath that follows from the same point.
		moveTo(moveX, moveY);
	}

	public void finish()
	{
		if (pendingCount > 0)
		{
			// Held-back dashes are emitted with their own moveTo to the subpath start.
			target.moveTo(moveX, moveY);
			flushDashes();
		}

		target.finish();
	}
}
