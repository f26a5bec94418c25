/*
 * Reads glyph outlines from the glyf table region of a font source, finding each glyph through the
 * font's loca offsets, which are relative to this table's offset. getGlyph opens a fresh reader
 * and fills a glyph descriptor with horizontal metrics and header bounds. It then decodes either a
 * simple glyph's contours into segment objects, or a compound glyph's components by recursing with
 * a combined transform. readComponents walks only a compound glyph's component records to collect
 * the glyph indices it refers to. Each public call opens its own reader on the source stream and
 * disposes it before returning, so calls share no reader state.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.compat.core.streams.StreamException;
import com.aspose.slides.util.util.core.core.core.lang.util.BitMath;

class GlyfTable extends FontTable {
	public static final String TABLE_TAG = "glyf";

	public GlyfTable(TableSource source, long offset, long length, long checksum) {
		super(source, offset, length, checksum);
	}

	/**
	 * True when the index is from 0 up to the maxp glyph count. The count is read as unsigned
	 * 16-bit, so a stored value above 32767 is not treated as negative.
	 */
	public boolean hasGlyph(int glyphIndex) {
		return (glyphIndex >= 0) && (glyphIndex < ((getFont().getMaxp().getNumGlyphs()) & 0xFFFF));
	}

	/**
	 * The glyph is decoded again on every call; nothing here caches it.
	 */
	public Glyph getGlyph(int glyphIndex) {
		return loadGlyph(glyphIndex);
	}

	private Glyph loadGlyph(int glyphIndex) {
		FontDataReader reader = null;
		Glyph glyph;
		try {
			// Each call creates its own reader. The finally block disposes it even when decoding
			// throws something other than StreamException.
			reader = new FontDataReader(getSource().getStream().getInputStream());
			glyph = new Glyph();
			glyph.setDescriptor(new ChartRenderContext());
			// The descriptor flags take the hmtx advance width, masked to its low 32 bits.
			glyph.getDescriptor().setFlags((int)(int)(getFont().getHmtx()
					.getAdvanceWidth() & 0xFFFFFFFFL));
			try {
				// This is the top-level call, with no transform and nesting 0, so metrics and
				// bounds are set on the descriptor.
				readGlyphData(reader, glyphIndex, glyph, null, 0);
			} catch (StreamException e) {
				// On a stream failure the partly built outline is dropped. The descriptor is
				// replaced by a fresh one that carries only the advance-width flags, and the glyph
				// state is set to 1.
				FontLog.log(
							StringHelper.format(
												"parsing of glyph#{0} failed. exception: {1}",
												BitMath.box(glyphIndex),
												e.toString()));
				glyph.setDescriptor(new ChartRenderContext());
				glyph.getDescriptor().setFlags((int)(int)(getFont()
						.getHmtx().getAdvanceWidth() & 0xFFFFFFFFL));
				glyph.setState(1);
			}
		} finally {
			if (reader != null)
				reader.dispose();
		}
		return glyph;
	}

	/**
	 * Adds each glyph index that a compound glyph references, unless contains reports it already
	 * present. Simple, empty and out-of-range glyphs leave the set unchanged. Only the flags and
	 * the indices are read; argument and transform bytes are passed over by seeking.
	 */
	public void readComponents(int glyphIndex, ListenerSet components) {
		long ofs, len;
		FontDataReader r;
		r = new FontDataReader(getSource().getStream().getInputStream());
		try {
			// Both offsets[i] and offsets[i + 1] are read, so the last loca entry cannot start a
			// glyph.
			if (glyphIndex < 0 || glyphIndex + 1 >= getFont().getLoca().getOffsets().length)
				return;
			ofs = ((getFont().getLoca().getOffsets()[glyphIndex]) & 0xFFFFFFFFL);
			// The glyph length is the gap between consecutive loca offsets, both taken as unsigned
			// 32-bit values; zero means the glyph has no data.
			len = ((getFont().getLoca().getOffsets()[glyphIndex + 1]) & 0xFFFFFFFFL)
				  - ((ofs) & 0xFFFFFFFFL);
			if (Math.abs(len) <= 0)
				return;
			// Loca offsets are relative to the start of this table, so the table offset is added
			// before seeking.
			r.seek(((getOffset()) & 0xFFFFFFFFL) + ((ofs) & 0xFFFFFFFFL));
			int numberOfContours = r.readInt16();
			// A non-negative contour count marks a simple glyph, which has no components.
			if (numberOfContours >= 0)
				return;
			// Skips the four 16-bit bounding box values.
			r.seek(r.getPosition() + 8);
			for (;;) {
				int flags = r.readUInt16();
				IntValue componentIdx = new IntValue(r.readUInt16() & 0xFFFF);
				if (!components.contains(componentIdx))
					components.addItem(componentIdx);
				// The last record lacks MORE_COMPONENTS. The loop stops before sizing that
				// record's arguments because nothing after it is read.
				if (((flags & 0xFFFF) & CompoundGlyphFlags.MORE_COMPONENTS) == 0)
					break;
				// Counts the bytes to skip after the flags and index: 4 for two 16-bit arguments
				// or 2 for two bytes, plus 2 for one scale or 4 for x and y scales, and 8 more for
				// a two-by-two matrix. Example: flags 41 (words, one scale, more components) give
				// 4 + 2 = 6.
				int argsLen = (((flags & 0xFFFF) & CompoundGlyphFlags.ARG_1_AND_2_ARE_WORDS) != 0)
							  ? 4 : 2;
				if (((flags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_A_SCALE) != 0) {
					argsLen += 2;
				} else if (((flags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
					argsLen += 4;
				}
				if (((flags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
					argsLen += 8;
				}
				r.seek(r.getPosition() + argsLen);
			}
		} finally {
			if (r != null)
				r.dispose();
		}
	}

	/**
	 * Decodes glyph index into glyph, mapping a simple glyph's points through matrix when it is
	 * non-null. nesting is 0 for the requested glyph and grows by one per compound level. Only
	 * nesting 0 sets metrics and bounds, so components add outline segments to the same descriptor
	 * without overwriting them.
	 */
	private void readGlyphData(FontDataReader reader, int index, Glyph glyph,
										 AffineMatrix2 matrix, int nesting) {

		// Loca offsets are read as unsigned 32-bit values.
		long ofs1 = ((getFont().getLoca().getOffsets()[index]) & 0xFFFFFFFFL),
			 ofs2 = ((getFont().getLoca().getOffsets()[index + 1]) & 0xFFFFFFFFL);
		if (nesting == 0) {
			glyph.getDescriptor().setMinX(0);
			glyph.getDescriptor().setMinY(0);
			// Advance and left side bearing come from the horizontal metrics. With one metric
			// record, its advance applies to every glyph; glyph 0 uses its bearing and later
			// glyphs use leftSideBearings[index - 1]. Within the record count, both values come
			// from metrics[index]. Beyond it, the last record's advance and leftSideBearings[index
			// - count] are used; for example, 3 records and index 5 give metrics[2]'s advance and
			// leftSideBearings[2].
			if (getFont().getHorMetrics().getMetrics().length == 1) {
				glyph.getDescriptor().setOffsetX(getFont()
						.getHorMetrics().getMetrics()[0].advanceWidth);
				glyph.getDescriptor().setMinX(index == 0 ? getFont()
						.getHorMetrics().getMetrics()[0].leftSideBearing : getFont()
						.getHorMetrics().getLeftSideBearings()[index - 1]);
			} else if (index <= (getFont().getHorMetrics().getMetrics().length)
					   - 1) {
				glyph.getDescriptor().setOffsetX(
						getFont().getHorMetrics().getMetrics()[index].advanceWidth);
				glyph.getDescriptor().setMinX(getFont()
						.getHorMetrics().getMetrics()[index].leftSideBearing);
			} else {
				glyph.getDescriptor().setOffsetX(getFont().getHorMetrics().getMetrics()[(getFont()
						.getHorMetrics().getMetrics().length) - 1].advanceWidth);
				glyph.getDescriptor().setMinX(getFont()
						.getHorMetrics().getLeftSideBearings()[index - (getFont()
						.getHorMetrics().getMetrics().length)]);
			}
		}
		// Equal offsets mean an empty glyph. The metrics above are already set, so such a glyph
		// keeps its advance and bearing but gets no bounds or outline.
		if ((Math.abs((ofs2 & 0xFFFFFFFFL) - (ofs1 & 0xFFFFFFFFL))) <= 0)
			return;
		reader.seek(((getOffset()) & 0xFFFFFFFFL) + ((ofs1) & 0xFFFFFFFFL));
		short nc = reader.readInt16(), xMin = reader.readShortValue(), yMin = reader
								 .readShortValue(), xMax = reader.readShortValue(), yMax = reader
										 .readShortValue();
		// Only the outermost glyph's header sets the bounds and the vertical offset, which is
		// yMin. Component headers are read but do not change the descriptor.
		if (nesting == 0) {
			glyph.getDescriptor().setBounds(new BoundingBox());
			glyph.getDescriptor().getBounds().left = xMin;
			glyph.getDescriptor().getBounds().right = xMax;
			glyph.getDescriptor().getBounds().bottom = yMin;
			glyph.getDescriptor().getBounds().top = yMax;
			glyph.getDescriptor().setOffsetY(yMin);
		}
		if (nc > -1) {
			int[] endPointsOfContours;
			// A glyph with zero contours has no points to decode.
			if (nc == 0)
				return;
			endPointsOfContours = new int[nc];
			for (int i = 0; i < nc; i++)
				endPointsOfContours[i] = reader.readUInt16();
			// Reading the instruction bytes moves the reader on to the flag array.
			int instructionLength = (reader.readUInt16() & 0xFFFF);
			short[] instructions = new short[instructionLength];
			for (int i = 0; i < (instructionLength & 0xFFFF); i++)
				instructions[i] = reader.readUInt8();
			int endPt = 0, p, index2;
			// The point count is the largest contour end index plus one; for example, end points
			// [3, 7] give 8 points.
			for (int endPoint : endPointsOfContours) {
				if (endPt < (endPoint & 0xFFFF))
					endPt = (endPoint & 0xFFFF);
			}
			int prevEndPt = -1;
			endPt += 1;
			short[] flags = new short[endPt];
			p = 0;
			short anInt;
			// Flags are run-length coded. With REPEAT set, the next byte says how many following
			// points reuse the flag. For example, a REPEAT flag with count 3 at p = 0 fills
			// flags[0..3] and p moves to 4. The j + 1 < endPt test stops a count that runs past
			// the point count from writing outside the array.
			while (p < endPt) {
				flags[p] = (anInt = reader.readUInt8());
				if ((((anInt) & 0xFF) & SimpleGlyphFlags.REPEAT) != 0) {
					// the flag applies to the given number of following points too
					index2 = ((reader.readUInt8()) & 0xFF);
					for (int j = p; j < p + index2 && j + 1 < endPt; j++) {
						flags[j + 1] = anInt;
					}
					p += index2;
				}
				p += 1;
			}
			short[] dX = new short[endPt];
			double[] p1 = new double[endPt];
			short[] dY = new short[endPt];
			double[] p2 = new double[endPt];
			// For x deltas, with X_SHORT_VECTOR set, one unsigned byte is read and
			// POSITIVE_X_SHORT_VECTOR gives its sign. Without X_SHORT_VECTOR, that same bit means
			// a delta of 0; otherwise a signed 16-bit delta follows. Deltas are summed into
			// absolute coordinates, so 10, -5 and 0 give 10, 5 and 5.
			for (int i = 0; i < endPt; i++) {
				if ((((flags[i]) & 0xFF) & SimpleGlyphFlags.X_SHORT_VECTOR) != 0) {
					if ((((flags[i]) & 0xFF) & SimpleGlyphFlags.POSITIVE_X_SHORT_VECTOR) != 0) {
						dX[i] = (short)((reader.readUInt8()) & 0xFF);
					} else
						dX[i] = (short)(-(reader.readUInt8() & 0xFF));
				} else if ((((flags[i]) & 0xFF) & SimpleGlyphFlags.POSITIVE_X_SHORT_VECTOR) != 0) {
					dX[i] = 0;
				} else
					dX[i] = reader.readInt16();
				if (i == 0)
					p1[i] = (double)dX[i];
				else
					p1[i] = (double)(dX[i] + p1[i - 1]);
			}
			// The y deltas come after all the x deltas and are decoded the same way, using the Y
			// flags.
			for (int i = 0; i < endPt; i++) {
				if ((((flags[i]) & 0xFF) & SimpleGlyphFlags.Y_SHORT_VECTOR) != 0) {
					if ((((flags[i]) & 0xFF) & SimpleGlyphFlags.POSITIVE_Y_SHORT_VECTOR) != 0) {
						dY[i] = (short)((reader.readUInt8()) & 0xFF);
					} else
						dY[i] = (short)(-(reader.readUInt8() & 0xFF));
				} else if ((((flags[i]) & 0xFF) & SimpleGlyphFlags.POSITIVE_Y_SHORT_VECTOR) != 0) {
					dY[i] = 0;
				} else
					dY[i] = reader.readInt16();
				if (i == 0)
					p2[i] = (double)dY[i];
				else
					p2[i] = (double)(dY[i] + p2[i - 1]);
			}
			// A component's points are mapped in place through the accumulated matrix before its
			// outline is built.
			if (matrix != null) {
				double[] ptx = new double[1];
				double[] pty = new double[1];
				double curx, cury, ptx_, pty_;
				for (int i = 0; i < endPt; i++) {
					ptx[0] = (curx = 0.0d);
					pty[0] = (cury = 0.0d);
					matrix.transformPoint(p1[i], p2[i], ptx, pty);
					p1[i] = (ptx_ = (double)ptx[0]);
					p2[i] = (pty_ = (double)pty[0]);
				}
			}
			double ptx, pty;
			// From here on only the ON_CURVE bit is kept, since the contour loop tests nothing
			// else.
			for (int i = 0; i < endPt; i++) {
				flags[i] = (short)((((flags[i]) & 0xFF) & SimpleGlyphFlags.ON_CURVE) & 0xFF);
			}
			int endPti;
			// build the outline; runs of off-curve points become cubic segments
			for (int i = 0; i < endPointsOfContours.length; i++) {
				// Each contour spans prevEndPt + 1 to its end index. It opens with a MutablePoint2
				// at the start point, adds its segments, and closes with a MutablePoint back at
				// that start.
				double startX = 0.0, startY = 0.0;
				int state = 0;
				endPti = (endPointsOfContours[i] & 0xFFFF);
				contour:
				for (p = prevEndPt + 1; p <= endPti; p++) {
					if (p == prevEndPt + 1 && state == 0) {
						if ((((flags[p]) & 0xFF) & SimpleGlyphFlags.ON_CURVE) == 0
								&& (((flags[endPti]) & 0xFF) & SimpleGlyphFlags.ON_CURVE) != 0) {
							// an off-curve first point: start from the contour's last point
							ptx = p1[endPti];
							pty = p2[endPti];
							startX = ptx;
							startY = pty;
							glyph.getDescriptor().getGlyphs().getSegments().add(new MutablePoint2(
										ptx, pty));
							// Stepping back makes the loop revisit the first point with state 1.
							// That point then enters the off-curve run handling, with the last
							// point as the previous on-curve point.
							p -= 1;
						} else {
							// In this case the first point becomes the start, even when both it
							// and the last point are off-curve.
							ptx = p1[p];
							pty = p2[p];
							startX = ptx;
							startY = pty;
							glyph.getDescriptor().getGlyphs().getSegments().add(new MutablePoint2(
										ptx, pty));
						}
						state = 1;
					} else {
						// An off-curve point begins a run, and beforeRun is the point just before
						// it. When the run starts right after the contour start, prevOnCurve wraps
						// round to the contour's last point.
						if ((((flags[p]) & 0xFF) & SimpleGlyphFlags.ON_CURVE) == 0) {
							int beforeRun = p - 1;
							int prevOnCurve = beforeRun == prevEndPt ? endPti : beforeRun;
							int m = 0;
							// Advances p over the run and counts its off-curve points in m. It
							// stops at an on-curve point or just past the contour end, and the
							// segments then emitted depend on m.
							while (true) {
								int nextOnCurve;
								if (p == endPti + 1) {
									// the run wraps around to the contour's first point
									nextOnCurve = prevEndPt + 1;
								} else {
									if ((((flags[p]) & 0xFF) & SimpleGlyphFlags.ON_CURVE) == 0) {
										p++;
										m++;
										continue;
									}
									nextOnCurve = p;
								}
								// Each continue contour leaves p on the closing on-curve point,
								// which the for step then passes, so that point is not added
								// twice. In the wrap case p is already past endPti, so the contour
								// ends.
								switch (m) {
									case 0 :
										ptx = p1[nextOnCurve];
										pty = p2[nextOnCurve];
										glyph.getDescriptor().getGlyphs().getSegments().add(new AreaSeries(
													ptx, pty));
										continue contour;
									// One off-curve point Q between on-curve points P0 and P2
									// gives the values (P0 + 2Q)/3 and (2Q + P2)/3 ahead of P2.
									// For example, P0 = (0,0), Q = (30,60) and P2 = (60,0) give
									// (20,40) and (40,40).
									case 1 :
										ptx = p1[nextOnCurve];
										pty = p2[nextOnCurve];
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(p1[prevOnCurve] + 2.0 * p1[beforeRun + 1]) / 3.0,
															(p2[prevOnCurve] + 2.0 * p2[beforeRun + 1]) / 3.0,
															(2.0 * p1[beforeRun + 1] + p1[nextOnCurve]) / 3.0,
															(2.0 * p2[beforeRun + 1] + p2[nextOnCurve]) / 3.0,
															ptx, pty)
													);
										continue contour;
									// Two off-curve points Q1 and Q2 give one segment, with values
									// (4Q1 - P0)/3 and (4Q2 - P2)/3 ahead of the next on-curve
									// point.
									case 2 :
										ptx = p1[nextOnCurve];
										pty = p2[nextOnCurve];
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(-p1[prevOnCurve] + 4.0 * p1[beforeRun + 1]) / 3.0,
															(-p2[prevOnCurve] + 4.0 * p2[beforeRun + 1]) / 3.0,
															(4.0 * p1[beforeRun + 2] - p1[nextOnCurve]) / 3.0,
															(4.0 * p2[beforeRun + 2] - p2[nextOnCurve]) / 3.0,
															ptx, pty)
													);
										continue contour;
									// Three off-curve points give three segments. The midpoints of
									// neighbouring off-curve points, (Q1 + Q2)/2 and (Q2 + Q3)/2,
									// end the first two segments, and the next on-curve point ends
									// the last.
									case 3 :
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(p1[prevOnCurve] + 2.0 * p1[beforeRun + 1]) / 3.0,
															(p2[prevOnCurve] + 2.0 * p2[beforeRun + 1]) / 3.0,
															(5.0 * p1[beforeRun + 1] + p1[beforeRun + 2]) / 6.0,
															(5.0 * p2[beforeRun + 1] + p2[beforeRun + 2]) / 6.0,
															(p1[beforeRun + 1] + p1[beforeRun + 2]) / 2.0,
															(p2[beforeRun + 1] + p2[beforeRun + 2]) / 2.0)
													);
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(p1[beforeRun + 1] + 5.0 * p1[beforeRun + 2]) / 6.0,
															(p2[beforeRun + 1] + 5.0 * p2[beforeRun + 2]) / 6.0,
															(5.0 * p1[beforeRun + 2] + p1[beforeRun + 3]) / 6.0,
															(5.0 * p2[beforeRun + 2] + p2[beforeRun + 3]) / 6.0,
															(p1[beforeRun + 3] + p1[beforeRun + 2]) / 2.0,
															(p2[beforeRun + 3] + p2[beforeRun + 2]) / 2.0)
													);
										ptx = p1[nextOnCurve];
										pty = p2[nextOnCurve];
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(p1[beforeRun + 2] + 5.0 * p1[beforeRun + 3]) / 6.0,
															(p2[beforeRun + 2] + 5.0 * p2[beforeRun + 3]) / 6.0,
															(2.0 * p1[beforeRun + 3] + p1[nextOnCurve]) / 3.0,
															(2.0 * p2[beforeRun + 3] + p2[nextOnCurve]) / 3.0,
															ptx, pty)
													);
										continue contour;
									// With four or more off-curve points the scheme matches the
									// three-point case. There is one middle segment for each
									// off-curve point strictly between the first and last of the
									// run, and each ends at the midpoint between that point and
									// the one after it.
									default :
										int lastOffCurve = beforeRun + m;
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(p1[prevOnCurve] + 2.0 * p1[beforeRun + 1]) / 3.0,
															(p2[prevOnCurve] + 2.0 * p2[beforeRun + 1]) / 3.0,
															(5.0 * p1[beforeRun + 1] + p1[beforeRun + 2]) / 6.0,
															(5.0 * p2[beforeRun + 1] + p2[beforeRun + 2]) / 6.0,
															(p1[beforeRun + 1] + p1[beforeRun + 2]) / 2.0,
															(p2[beforeRun + 1] + p2[beforeRun + 2]) / 2.0)
													);
										for (int j = beforeRun + 2; j <= lastOffCurve - 1; j++) {
											glyph.getDescriptor().getGlyphs().getSegments().add(
														new AffineMatrix(
																(p1[j - 1] + 5.0 * p1[j]) / 6.0,
																(p2[j - 1] + 5.0 * p2[j]) / 6.0,
																(5.0 * p1[j] + p1[j + 1]) / 6.0,
																(5.0 * p2[j] + p2[j + 1]) / 6.0,
																(p1[j] + p1[j + 1]) / 2.0,
																(p2[j] + p2[j + 1]) / 2.0)
														);
										}
										ptx = p1[nextOnCurve];
										pty = p2[nextOnCurve];
										glyph.getDescriptor().getGlyphs().getSegments().add(
													new AffineMatrix(
															(p1[lastOffCurve - 1] + 5.0 * p1[lastOffCurve]) / 6.0,
															(p2[lastOffCurve - 1] + 5.0 * p2[lastOffCurve]) / 6.0,
															(2.0 * p1[lastOffCurve] + p1[nextOnCurve]) / 3.0,
															(2.0 * p2[lastOffCurve] + p2[nextOnCurve]) / 3.0,
															ptx, pty)
													);
										continue contour;
								}
							}
						}
						// An on-curve point reached outside a run is added directly as an
						// AreaSeries segment.
						ptx = p1[p];
						pty = p2[p];
						glyph.getDescriptor().getGlyphs().getSegments().add(new AreaSeries(
									ptx, pty));
					}
				}
				// The next contour starts after this end index.
				prevEndPt = endPti;
				glyph.getDescriptor().getGlyphs().getSegments().add(new MutablePoint(
							startX, startY));
			}
		} else {
			// compound glyph: each component is read with its own transform
			int compoundGlyphFlags;
			for (;;) {
				// Each record holds flags and a component glyph index. Two arguments follow, whose
				// width depends on ARG_1_AND_2_ARE_WORDS, then an optional scale or two-by-two
				// matrix in F2Dot14.
				compoundGlyphFlags = reader.readUInt16();
				int glyphIndex = (reader.readUInt16() & 0xFFFF);
				short arg1, arg2;
				AffineMatrix2 mtx = new AffineMatrix2();
				if (((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.ARG_1_AND_2_ARE_WORDS) != 0) {
					arg1 = reader.readInt16();
					arg2 = reader.readInt16();
				} else {
					arg1 = reader.readInt8();
					arg2 = reader.readInt8();
				}
				// Only one of the three transform forms is read, checked in this order.
				if (((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_A_SCALE) != 0) {
					mtx.setA(reader.readF2Dot14());
					mtx.setD(mtx.getA());
				} else if (((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_AN_X_AND_Y_SCALE) != 0) {
					mtx.setA(reader.readF2Dot14());
					mtx.setD(reader.readF2Dot14());
				} else if (((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_A_TWO_BY_TWO) != 0) {
					mtx.setA(reader.readF2Dot14());
					mtx.setB(reader.readF2Dot14());
					mtx.setC(reader.readF2Dot14());
					mtx.setD(reader.readF2Dot14());
				}
				// E and F start as the larger magnitude in the pairs (A, B) and (C, D). E is
				// doubled when |A| equals |C|, and F when |B| equals |D|. Both are then multiplied
				// by the arguments when ARGS_ARE_XY_VALUES is set. For example, A = 1, B = 0, C =
				// 0, D = 1 with arguments 100 and -20 give E = 100 and F = -20.
				mtx.setE(Math.max(Math.abs(mtx.getA()), Math.abs(mtx.getB())));
				mtx.setF(Math.max(Math.abs(mtx.getC()), Math.abs(mtx.getD())));
				if ((Math.abs((Math.abs(mtx.getA()) - Math.abs(mtx.getC())))) <= 0) {
					mtx.setE(2.0 * mtx.getE());
				}
				if ((Math.abs((Math.abs(mtx.getB()) - Math.abs(mtx.getD())))) <= 0) {
					mtx.setF(2.0 * mtx.getF());
				}
				if (((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.ARGS_ARE_XY_VALUES) != 0) {
					mtx.setE(mtx.getE() * arg1);
					mtx.setF(mtx.getF() * arg2);
				}
				// The component's own transform is combined with the parent's, so nested
				// components carry every enclosing transform.
				if (matrix != null)
					mtx = mtx.multiply(matrix);
				// The recursive read seeks elsewhere, so the position after this record is saved
				// and restored before the next record is read.
				long pos = reader.getPosition();
				// Recursion stops at nesting 50, which bounds components that refer back to
				// themselves directly or in a cycle. Indices whose loca range would fall outside
				// the offsets array are skipped.
				if (nesting < 50 && (glyphIndex & 0xFFFF) + 1 < getFont().getLoca().getOffsets().length)
					readGlyphData(reader, (glyphIndex & 0xFFFF), glyph, mtx, nesting + 1);
				reader.seek(pos);
				if ((((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.MORE_COMPONENTS)) == 0)
					break;
			}
			// The flag is taken from the last component record. When it is set, the instruction
			// bytes that follow are consumed.
			if (((compoundGlyphFlags & 0xFFFF) & CompoundGlyphFlags.WE_HAVE_INSTRUCTIONS) != 0) {
				short numInstr = reader.readInt16();
				short[] instructions = new short[numInstr];
				for (int k = 0; k < instructions.length; k++) {
					instructions[k] = reader.readUInt8();
				}
			}
		}
	}
}
