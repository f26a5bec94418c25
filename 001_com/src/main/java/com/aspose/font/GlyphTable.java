/*
 * Decodes one glyph outline from the TrueType glyph data into a FontSaveOptions whose Glyph holds
 * the advance width, left side bearing, bounds and a list of path elements. loadGlyph delegates to
 * parseGlyph, which opens a big-endian reader over the context's source stream and calls the
 * recursive readGlyphData. That method finds the glyph's byte range through the loca offsets and
 * takes metrics from the horizontal metrics data. It then either decodes contours, turning runs of
 * quadratic control points into cubic segments, or walks composite component records, recursing
 * with a combined transform. Component outlines are appended to the same element list, so a
 * composite yields one merged outline.
 */
package com.aspose.font;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.io.IOException;

class GlyphTable extends FontTable
{
	public GlyphTable(FontContext2 context, long checkSum, long offset, long length)
	{
		super(context, checkSum, offset, length);
	}

	public FontSaveOptions loadGlyph(int glyphIndex)
	{
		return parseGlyph(glyphIndex);
	}

	/**
	 * Builds the result with the head table's flags before decoding. If reading raises
	 * IOException, the partly filled glyph is replaced by an empty one carrying the same flags, so
	 * that exception does not propagate. The reader is disposed in finally whether decoding
	 * succeeds or fails.
	 */
	private FontSaveOptions parseGlyph(int glyphIndex)
	{
		BigEndianReader reader = new BigEndianReader(context.source.getStream());
		try
		{
			FontSaveOptions result = new FontSaveOptions();
			result.subsetFont = new Glyph();
			result.subsetFont.flags = (int)tables.head.flags;

			try
			{
				readGlyphData(reader, glyphIndex, result, null, 0);
			}
			catch (IOException e)
			{
				StringHelper.format("parsing of glyph#{0} failed. exception: {1}", new Object[] { glyphIndex, e.toString() });
				result.subsetFont = new Glyph();
				result.subsetFont.flags = (int)tables.head.flags;
			}

			return result;
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 * Decodes glyph glyphIndex into result. transformationMatrix is null for the top-level glyph
	 * and holds the accumulated component transform when the call is for a composite part. Metrics
	 * and bounds are written only at recursionLevel 0, so components add outline elements without
	 * overwriting the outer glyph's width or box.
	 */
	@SuppressWarnings("unused")
	private void readGlyphData(BigEndianReader inputStream, int glyphIndex, FontSaveOptions result, AffineMatrix transformationMatrix, int recursionLevel)
	{
		// A glyph needs entries i and i + 1 in the loca offsets. An out-of-range index returns
		// before any metrics are set, leaving the glyph empty.
		if (glyphIndex < 0 || glyphIndex + 1 >= tables.loca.getOffsets().length)
		{
			return;
		}

		// Both offsets are masked to unsigned 32-bit values. The glyph's data spans from the first
		// offset to the second, relative to the table start.
		long tables_loca__ushort_0 = tables.loca.getOffsets()[glyphIndex] & 0xffffffffL;
		long tables_loca__ushort_1 = tables.loca.getOffsets()[glyphIndex + 1] & 0xffffffffL;

		if (recursionLevel == 0)
		{
			result.subsetFont.cachedMinX = 0.0;
			result.subsetFont.cachedMaxY = 0.0;

			// With a single metrics entry, every glyph shares its advance width. Glyph 0 takes its
			// bearing from that entry and glyph i takes it from leftSideBearings[i - 1].
			if (tables.horizontalMetrics.getMetrics().length == 1)
			{
				result.subsetFont.width = tables.horizontalMetrics.getMetrics()[0].advanceWidth;
				if (glyphIndex == 0)
				{
					result.subsetFont.cachedMinX = tables.horizontalMetrics.getMetrics()[0].leftSideBearing;
				}
				else if (glyphIndex - 1 < tables.horizontalMetrics.getLeftSideBearings().length)
				{
					result.subsetFont.cachedMinX = tables.horizontalMetrics.getLeftSideBearings()[glyphIndex - 1];
				}
			}
			else if (glyphIndex <= tables.horizontalMetrics.getMetrics().length - 1)
			{
				result.subsetFont.width = tables.horizontalMetrics.getMetrics()[glyphIndex].advanceWidth;
				result.subsetFont.cachedMinX = tables.horizontalMetrics.getMetrics()[glyphIndex].leftSideBearing;
			}
			else
			{
				// Glyphs past the metrics array reuse the last advance width and read their
				// bearing from leftSideBearings at glyphIndex minus the metrics count. With 3
				// metrics, glyph 5 takes its width from entry 2 and its bearing from index 2.
				result.subsetFont.width = tables.horizontalMetrics.getMetrics()[tables.horizontalMetrics.getMetrics().length - 1].advanceWidth;
				int bearingIndex = glyphIndex - tables.horizontalMetrics.getMetrics().length;
				if (bearingIndex >= 0 && bearingIndex < tables.horizontalMetrics.getLeftSideBearings().length)
				{
					result.subsetFont.cachedMinX = tables.horizontalMetrics.getLeftSideBearings()[bearingIndex];
				}
			}
		}

		// Equal start and end offsets mean the glyph has no outline, so only the metrics set above
		// are kept.
		if (Math.abs((tables_loca__ushort_1 & 0xffffffffL) - (tables_loca__ushort_0 & 0xffffffffL)) <= 0)
		{
			return;
		}

		// Seeks to the table offset plus the glyph's start offset, then reads the contour count
		// and the four bounding-box values.
		inputStream.seek((long)(offset & 0xffffffffL) + (tables_loca__ushort_0 & 0xffffffffL));

		short numContours = inputStream.readInt16();
		short minX = inputStream.readFWord();
		short minY = inputStream.readFWord();
		short maxX = inputStream.readFWord();
		short maxY = inputStream.readFWord();

		if (recursionLevel == 0)
		{
			result.subsetFont.bounds = new BoundsRect();
			result.subsetFont.getBounds().minX = minX;
			result.subsetFont.getBounds().maxX = maxX;
			result.subsetFont.getBounds().minY = minY;
			result.subsetFont.getBounds().maxY = maxY;
			// contourEnds is also set to the minimum y read from the header.
			result.subsetFont.contourEnds = minY;
		}

		// A non-negative contour count marks a simple glyph; a count of zero leaves an empty
		// outline.
		if (numContours >= 0)
		{
			int[] endPtsOfContours = null;

			if (numContours == 0)
			{
				return;
			}

			endPtsOfContours = new int[numContours];

			for (int contourIndex = 0; contourIndex < numContours; contourIndex++)
			{
				endPtsOfContours[contourIndex] = inputStream.readUInt16();
			}

			// The instructions are read only to move the stream past them; they play no part in
			// the outline.
			int instructionLength = inputStream.readUInt16() & 0xffff;

			short[] instructions = new short[instructionLength];

			for (int instriuctionIndex = 0; instriuctionIndex < (instructionLength & 0xffff); instriuctionIndex++)
			{
				instructions[instriuctionIndex] = inputStream.readUByte();
			}

			// The point count is the largest contour end index plus one, so end points 3 and 9
			// give 10 points.
			int maxValue = 0;

			for (int value : endPtsOfContours)
			{
				if (maxValue < (value & 0xffff))
				{
					maxValue = value & 0xffff;
				}
			}

			maxValue++;
			short[] flags = new short[maxValue];

			for (int flagIidex = 0; flagIidex < maxValue; flagIidex++)
			{
				short flag = inputStream.readUByte();
				flags[flagIidex] = flag;

				// Flag bit 0x08 means the next byte is a repeat count for this flag, so bytes 0x09
				// then 2 fill three entries with 0x09. Repeats are capped at the array end.
				if ((flags[flagIidex] & 0xff & 0x08) != 0)
				{
					int flagRepeatCount = inputStream.readUByte() & 0xff;
					for (int flagRepeat = 0; flagRepeat < flagRepeatCount && flagIidex + 1 < maxValue; flagRepeat++)
					{
						flagIidex += 1;
						flags[flagIidex] = flag;
					}
				}
			}

			short[] xShortVector = new short[maxValue];
			double[] x = new double[maxValue];

			for (int index = 0; index < maxValue; index++)
			{
				// Bit 0x02 means a one-byte x delta whose sign comes from bit 0x10, where set
				// means positive. Without 0x02, bit 0x10 means the delta is zero, and otherwise a
				// signed 16-bit delta follows. Deltas are summed into absolute coordinates, so
				// deltas 100 and -20 give x values 100 and 80.
				if ((flags[index] & 0xff & 0x02) != 0)
				{
					if ((flags[index] & 0xff & 0x10) != 0)
					{
						xShortVector[index] = (short)(inputStream.readUByte() & 0xff);
					}
					else
					{
						xShortVector[index] = (short)(-(int)(inputStream.readUByte() & 0xff));
					}
				}
				else
				{
					if ((flags[index] & 0xff & 0x10) != 0)
					{
						xShortVector[index] = 0;
					}
					else
					{
						xShortVector[index] = inputStream.readInt16();
					}
				}

				if (index == 0)
				{
					x[index] = xShortVector[index];
				}
				else
				{
					x[index] = xShortVector[index] + x[index - 1];
				}
			}

			short[] yShortVector = new short[maxValue];
			double[] y = new double[maxValue];

			for (int index = 0; index < maxValue; index++)
			{
				// Y values use the same scheme, with bit 0x04 for a one-byte delta and bit 0x20
				// for its sign or for a zero delta.
				if ((flags[index] & 0xff & 0x04) != 0)
				{
					if ((flags[index] & 0xff & 0x20) != 0)
					{
						yShortVector[index] = (short)(inputStream.readUByte() & 0xff);
					}
					else
					{
						yShortVector[index] = (short)(-(int)(inputStream.readUByte() & 0xff));
					}
				}
				else
				{
					if ((flags[index] & 0xff & 0x20) != 0)
					{
						yShortVector[index] = 0;
					}
					else
					{
						yShortVector[index] = inputStream.readInt16();
					}
				}

				if (index == 0)
				{
					y[index] = yShortVector[index];
				}
				else
				{
					y[index] = yShortVector[index] + y[index - 1];
				}
			}

			// Component points are mapped through the accumulated transform before segments are
			// built, so composite parts land at their placed positions.
			if (transformationMatrix != null)
			{
				for (int i = 0; i < maxValue; i++)
				{
					double xVector = 0;
					double yVector = 0;
					double[] xVectorHolder = new double[]
					{	xVector};
					double[] yVectorHolder = new double[]
					{	yVector};
					transformationMatrix.transformPoint(x[i], y[i], xVectorHolder, yVectorHolder);
					xVector = xVectorHolder[0];
					yVector = yVectorHolder[0];
					x[i] = xVector;
					y[i] = yVector;
				}
			}

			int firstOnCurve = 0, lastOnCurve, lastCurveIdx;
			double prevCurveX = 0.0, prevCurveY = 0.0;

			// Holds the index of the previous contour's last point, or -1 before the first
			// contour, so each contour starts at this value plus one.
			int currentContourStart = -1;

			int currentPointNumber = 0, currentContour = 0, curveSequenceLength = 0;
			double curveSegStartX, curveSegStartY, prevX = 0, prevY = 0;

			// From here on only the on-curve bit 0x01 of each flag is needed.
			for (int i = 0; i < flags.length; i++)
			{
				flags[i] &= 0x01;
			}

			for (currentContour = 0; currentContour < endPtsOfContours.length; currentContour++)
			{
				firstOnCurve = 0;

				curveSegStartX = curveSegStartY = 0;

				for (currentPointNumber = currentContourStart + 1; currentPointNumber <= (endPtsOfContours[currentContour] & 0xffff); currentPointNumber++)
				{
					curveSequenceLength = 0;

					// On a contour's first point, if that point is off-curve while the contour's
					// last point is on-curve, the path starts at the last point. The counter then
					// steps back so the first point is handled again as an off-curve point.
					// Otherwise the path starts at the first point. Either way, the start is kept
					// in curveSegStart for the closing element.
					if (currentPointNumber == currentContourStart + 1 && firstOnCurve == 0)
					{
						if (((flags[currentPointNumber] & 0xff & 0x01) == 0) && ((flags[endPtsOfContours[currentContour] & 0xffff] & 0xff & 0x01) != 0))
						{
							prevX = x[endPtsOfContours[currentContour] & 0xffff];
							prevY = y[endPtsOfContours[currentContour] & 0xffff];
							curveSegStartX = prevX;
							curveSegStartY = prevY;

							result.subsetFont.elements.items.add(new MutableVector2D(prevX, prevY));

							firstOnCurve = 1;
							currentPointNumber--;
						}
						else
						{
							prevX = x[currentPointNumber];
							prevY = y[currentPointNumber];
							curveSegStartX = prevX;
							curveSegStartY = prevY;

							result.subsetFont.elements.items.add(new MutableVector2D(prevX, prevY));
							firstOnCurve = 1;
						}
					}
					else
					{
						// An on-curve point after the start adds a straight segment to it.
						if (((flags[currentPointNumber] & 0xff & 0x01) != 0))
						{
							double prevX_loc = x[currentPointNumber];
							double prevY_loc = y[currentPointNumber];

							result.subsetFont.elements.items.add(new Point2D2(prevX_loc, prevY_loc));
							continue;
						}

						// Off curve point
						lastCurveIdx = currentPointNumber - 1;
						// curveStartIdx is the on-curve point the curve starts from. When the run
						// begins right after the contour boundary, that point is the contour's
						// last point.
						int curveStartIdx = lastCurveIdx;
						if (lastCurveIdx == currentContourStart)
						{
							curveStartIdx = endPtsOfContours[currentContour] & 0xffff;
						}

						int numCurves;
						// Consumes consecutive off-curve points and counts them. numCurves ends as
						// the index of the next on-curve point, or as the contour's first point if
						// the run reaches the contour end. The for loop's increment then steps
						// past that point.
						while (true)
						{
							if (currentPointNumber == (endPtsOfContours[currentContour] & 0xffff) + 1)
							{
								numCurves = (currentContourStart + 1);
								break;
							}
							else
							{
								if (((flags[currentPointNumber] & 0xff & 0x01) == 0))
								{
									currentPointNumber++;
									curveSequenceLength = curveSequenceLength + 1;
								}
								else
								{
									numCurves = currentPointNumber;
									break;
								}
							}
						}

						// Turn the run of off-curve points into line or cubic segments
						switch (curveSequenceLength)
						{
							// Each run of off-curve quadratic controls becomes cubic segments
							// through the implied on-curve midpoints between neighbouring
							// controls. A count of 0 would add a straight line to the end point.
							case 0:
								double prevX_loc = x[numCurves];
								double prevY_loc = y[numCurves];

								result.subsetFont.elements.items.add(new Point2D2(prevX_loc, prevY_loc));
								break;
							// One control Q between start P0 and end P2 is raised to a cubic with
							// controls (P0 + 2Q)/3 and (P2 + 2Q)/3. For P0 (0,0), Q (30,60) and P2
							// (60,0), these are (20,40) and (40,40).
							case 1:
								prevX_loc = x[numCurves];
								prevY_loc = y[numCurves];

								result.subsetFont.elements.items.add(new AffineTransform2((x[curveStartIdx] + 2 * x[lastCurveIdx + 1]) / 3, (y[curveStartIdx] + 2 * y[lastCurveIdx + 1]) / 3, (x[numCurves] + 2 * x[lastCurveIdx + 1]) / 3, (y[numCurves] + 2 * y[lastCurveIdx + 1]) / 3, prevX_loc, prevY_loc));
								break;
							// Two controls Q1 and Q2 become a single cubic with controls (4·Q1 −
							// start)/3 and (4·Q2 − end)/3. For start (0,0), Q1 (30,60), Q2 (60,60)
							// and end (90,0), these are (40,80) and (50,80).
							case 2:
								result.subsetFont.elements.items.add(new AffineTransform2((-x[curveStartIdx] + 4 * x[lastCurveIdx + 1]) / 3, (-y[curveStartIdx] + 4 * y[lastCurveIdx + 1]) / 3, (4 * x[lastCurveIdx + 2] - x[numCurves]) / 3, (4 * y[lastCurveIdx + 2] - y[numCurves]) / 3, x[numCurves], y[numCurves]));
								break;
							// Three controls give three cubics split at the midpoints of Q1,Q2 and
							// of Q2,Q3. Interior controls such as (5·Q1 + Q2)/6 are the exact
							// degree elevation of each quadratic piece.
							case 3:
								result.subsetFont.elements.items.add(new AffineTransform2((x[curveStartIdx] + 2 * x[lastCurveIdx + 1]) / 3, (y[curveStartIdx] + 2 * y[lastCurveIdx + 1]) / 3, (5 * x[lastCurveIdx + 1] + x[lastCurveIdx + 2]) / 6, (5 * y[lastCurveIdx + 1] + y[lastCurveIdx + 2]) / 6, (x[lastCurveIdx + 1] + x[lastCurveIdx + 2]) / 2, (y[lastCurveIdx + 1] + y[lastCurveIdx + 2]) / 2));
								result.subsetFont.elements.items.add(new AffineTransform2((x[lastCurveIdx + 1] + 5 * x[lastCurveIdx + 2]) / 6, (y[lastCurveIdx + 1] + 5 * y[lastCurveIdx + 2]) / 6, (5 * x[lastCurveIdx + 2] + x[lastCurveIdx + 3]) / 6, (5 * y[lastCurveIdx + 2] + y[lastCurveIdx + 3]) / 6, (x[lastCurveIdx + 3] + x[lastCurveIdx + 2]) / 2, (y[lastCurveIdx + 3] + y[lastCurveIdx + 2]) / 2));

								prevX_loc = x[numCurves];
								prevY_loc = y[numCurves];
								result.subsetFont.elements.items.add(new AffineTransform2((x[lastCurveIdx + 2] + 5 * x[lastCurveIdx + 3]) / 6, (y[lastCurveIdx + 2] + 5 * y[lastCurveIdx + 3]) / 6, (2 * x[lastCurveIdx + 3] + x[numCurves]) / 3, (2 * y[lastCurveIdx + 3] + y[numCurves]) / 3, prevX_loc, prevY_loc));
								break;

							// The general case repeats that split. A first cubic runs to the
							// midpoint of the first two controls, the loop adds one cubic per
							// interior control, and a last cubic runs from the final midpoint to
							// the end point. lastOnCurve holds the index of the last off-curve
							// control.
							default:
								lastOnCurve = lastCurveIdx + curveSequenceLength;

								result.subsetFont.elements.items.add(new AffineTransform2((x[curveStartIdx] + 2 * x[lastCurveIdx + 1]) / 3, (y[curveStartIdx] + 2 * y[lastCurveIdx + 1]) / 3, (5 * x[lastCurveIdx + 1] + x[lastCurveIdx + 2]) / 6, (5 * y[lastCurveIdx + 1] + y[lastCurveIdx + 2]) / 6, (x[lastCurveIdx + 1] + x[lastCurveIdx + 2]) / 2, (y[lastCurveIdx + 1] + y[lastCurveIdx + 2]) / 2));

								for (int j = lastCurveIdx + 2; j <= lastOnCurve - 1; j++)
								{
									result.subsetFont.elements.items.add(new AffineTransform2((x[j - 1] + 5 * x[j]) / 6, (y[j - 1] + 5 * y[j]) / 6, (5 * x[j] + x[j + 1]) / 6, (5 * y[j] + y[j + 1]) / 6, (x[j] + x[j + 1]) / 2, (y[j] + y[j + 1]) / 2));
								}

								prevX_loc = x[numCurves];
								prevY_loc = y[numCurves];

								result.subsetFont.elements.items.add(new AffineTransform2((x[lastOnCurve - 1] + 5 * x[lastOnCurve]) / 6, (y[lastOnCurve - 1] + 5 * y[lastOnCurve]) / 6, (2 * x[lastOnCurve] + x[numCurves]) / 3, (2 * y[lastOnCurve] + y[numCurves]) / 3, prevX_loc, prevY_loc));
								break;
						}
					}
				}

				// After each contour, the boundary advances to the contour's last point and a
				// closing element returns to the saved start point.
				currentContourStart = endPtsOfContours[currentContour] & 0xffff;

				result.subsetFont.elements.items.add(new PointD(curveSegStartX, curveSegStartY));
			}
		}
		else
		{
			// A negative contour count marks a composite glyph built from component records.
			int flags;
			int componentGlyphIndex = 0;
			short argument1 = 0;
			short argument2 = 0;

			do
			{
				flags = inputStream.readUInt16();
				componentGlyphIndex = inputStream.readUInt16() & 0xffff;

				AffineMatrix transformationMatrixLoc = new AffineMatrix();

				// Flag 0x01 selects signed 16-bit arguments; otherwise the arguments are signed
				// bytes.
				if ((flags & 0xffff & 0x01) != 0)
				{
					argument1 = (short)inputStream.readInt16();
					argument2 = (short)inputStream.readInt16();
				}
				else
				{
					argument1 = (short)inputStream.readInt8();
					argument2 = (short)inputStream.readInt8();
				}

				// Only one scale form is read. A uniform scale sets elements 0 and 3, an x and y
				// scale sets them separately, and a two-by-two matrix sets elements 0 to 3, all as
				// F2Dot14 values.
				if ((flags & 0xffff & 0x08) != 0) // WE_HAVE_A_SCALE
				{
					transformationMatrixLoc.elements[0] = inputStream.readF2Dot14();
					transformationMatrixLoc.elements[3] = transformationMatrixLoc.elements[0];
				}
				else if ((flags & 0xffff & 0x40) != 0) // WE_HAVE_AN_X_AND_Y_SCALE
				{
					transformationMatrixLoc.elements[0] = inputStream.readF2Dot14();
					transformationMatrixLoc.elements[3] = inputStream.readF2Dot14();
				}
				else if ((flags & 0xffff & 0x80) != 0) // WE_HAVE_A_TWO_BY_TWO
				{
					transformationMatrixLoc.elements[0] = inputStream.readF2Dot14();
					transformationMatrixLoc.elements[1] = inputStream.readF2Dot14();
					transformationMatrixLoc.elements[2] = inputStream.readF2Dot14();
					transformationMatrixLoc.elements[3] = inputStream.readF2Dot14();
				}

				// Elements 4 and 5 hold the translation. Each starts as the larger absolute value
				// of a pair, is doubled when the paired magnitudes are equal, and is then
				// multiplied by the arguments when flag 0x02 marks them as offsets, or set to zero
				// otherwise. With elements 0 to 3 equal to 1, 0, 0, 1 and arguments 10 and 20, the
				// offset is 10, 20.
				transformationMatrixLoc.elements[4] = Math.max(Math.abs(transformationMatrixLoc.elements[0]), Math.abs(transformationMatrixLoc.elements[1]));
				transformationMatrixLoc.elements[5] = Math.max(Math.abs(transformationMatrixLoc.elements[2]), Math.abs(transformationMatrixLoc.elements[3]));

				if (Math.abs(Math.abs(transformationMatrixLoc.elements[0]) - Math.abs(transformationMatrixLoc.elements[2])) <= 0)
				{
					transformationMatrixLoc.elements[4] = 2 * transformationMatrixLoc.elements[4];
				}

				if (Math.abs(Math.abs(transformationMatrixLoc.elements[1]) - Math.abs(transformationMatrixLoc.elements[3])) <= 0)
				{
					transformationMatrixLoc.elements[5] = 2 * transformationMatrixLoc.elements[5];
				}

				if ((flags & 0xffff & 0x02) != 0)
				{
					transformationMatrixLoc.elements[4] = transformationMatrixLoc.elements[4] * argument1;
					transformationMatrixLoc.elements[5] = transformationMatrixLoc.elements[5] * argument2;
				}
				else
				{
					transformationMatrixLoc.elements[4] = 0;
					transformationMatrixLoc.elements[5] = 0;
				}

				// A nested component combines its own matrix with the parent's accumulated
				// transform.
				if (transformationMatrix != null)
				{
					transformationMatrixLoc = transformationMatrixLoc.multiply(transformationMatrix);
				}

				// The stream position is saved because the recursive read seeks elsewhere;
				// restoring it lets the next component record be read. Nesting stops at depth 50,
				// so deeper or cyclic references add nothing further.
				long currentPosition = inputStream.position();
				if (recursionLevel < 50/*maxRecursionLevel*/)
				{
					readGlyphData(inputStream, componentGlyphIndex & 0xffff, result, transformationMatrixLoc, recursionLevel + 1);
				}

				inputStream.seek(currentPosition);
			} while ((flags & 0xffff & 0x20) != 0);

			// Flag 0x20 on a record means another record follows. After the last record, flag
			// 0x100 signals instructions, which are read and skipped.
			if ((flags & 0xffff & 0x100) != 0)
			{
				int instructionLength = inputStream.readInt16() & 0xffff;
				short[] instructions = new short[instructionLength];
				for (int instructionCount = 0; instructionCount != instructions.length; instructionCount++)
				{
					instructions[instructionCount] = inputStream.readUByte();
				}
			}
		}
	}
}
