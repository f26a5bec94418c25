/*
 * Lays out a string into positioned TextItem2 segments for a drawing host. layoutText resolves an
 * alignment and a start offset from the anchor index and direction, then sets the cursor.
 * layoutChars then walks the characters, buffering plain text and flushing it into a segment at
 * each line break, at each control character and at the end. flushBuffer places each segment with
 * rotatePoint and moves the shared cursor to the segment's far end, so cursor, buffer, lastSegment
 * and firstSegment carry state from one segment and one call to the next. A font must be set,
 * normally by layoutText, before advance, newLine or a flush runs.
 */
package aspose.pcl.drawing;

import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.Graph;
import aspose.pcl.document.L;
import aspose.pcl.document.TextItem2;
import aspose.pcl.font2.LayoutMath;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class TextWriter<T extends AbstractCanvas<? extends Graph, ? extends L>> {
	private T host;
	protected FontInfo2 font;
	/**
	 * Anchor codes 1-9 and 11-19 pick alignment and offset in layoutText, and 21 takes the host's
	 * logical page cursor instead; the default 1 leaves the start point unshifted in every
	 * direction.
	 */
	private int anchorIndex = 1;
	/**
	 * Start point of the latest layoutText call, after the anchor offset or the anchor 21
	 * substitution.
	 */
	protected Point2D.Float position;
	private Point2D.Float offset;
	/**
	 * Quarter and half of the font ascent, cached by setFont and used as anchor offsets.
	 */
	private float quarterHeight;
	private float halfHeight;
	private Direction direction = Direction.RIGHT;
	private float inputX;
	private float inputY;
	private boolean useRelative = false;
	private float angle = 0;
	/**
	 * Zero means no font size has been given, so scale is not derived from the font.
	 */
	private float fontSize = 0;
	private boolean mirrored = false;
	/**
	 * Multiplier on measured widths: it is fontSize over advance width when a font size is set,
	 * otherwise whatever setScale stored.
	 */
	private float scale = 1.0f;
	private WritingMode mode = WritingMode.NORMAL;
	/**
	 * Kept between calls, so an anchor index outside the ranges layoutText tests leaves the
	 * previous alignment in place.
	 */
	private Alignment alignment = Alignment.BEGIN;
	protected Point2D.Float cursor;

	private StringBuffer buffer = new StringBuffer();
	/**
	 * True unless a control character or layoutChar cleared it; only when it is true does
	 * flushBuffer look for a segment adjoining the previous one.
	 */
	private boolean firstSegment = true;
	/**
	 * Most recent segment, kept across layoutText calls so line returns and the adjacency test can
	 * measure it.
	 */
	private TextItem2 lastSegment;

	public TextWriter(T host) {
		this.host = host;
	}

	/**
	 * Performs text layout and converts it into text render information.
	 */
	public final List<TextItem2> layoutText(String text, float x, float y, FontInfo2 fontInfo) {
		List<TextItem2> result = new ArrayList<TextItem2>();
		position = new Point2D.Float(x, y);
		setFont(fontInfo);
		// set text alignment considering current direction
		if (direction.equals(Direction.DOWN)) {
			// For DOWN, anchors 3, 6, 9, 13, 16 and 19 begin the text and 1, 4, 7, 11, 14 and 17
			// end it; UP below maps them the other way round.
			if (anchorIndex == 3 || anchorIndex == 6 || anchorIndex == 9 || anchorIndex == 13 || anchorIndex == 16
					|| anchorIndex == 19)
				alignment = Alignment.BEGIN;
			else if (anchorIndex == 12 || anchorIndex == 2 || anchorIndex == 5 || anchorIndex == 15 || anchorIndex == 8
					|| anchorIndex == 18)
				alignment = Alignment.CENTER;
			else if (anchorIndex == 1 || anchorIndex == 4 || anchorIndex == 7 || anchorIndex == 11 || anchorIndex == 14
					|| anchorIndex == 17)
				alignment = Alignment.END;
		} else if (direction.equals(Direction.UP)) {
			if (anchorIndex == 3 || anchorIndex == 6 || anchorIndex == 9 || anchorIndex == 13 || anchorIndex == 16
					|| anchorIndex == 19)
				alignment = Alignment.END;
			else if (anchorIndex == 12 || anchorIndex == 2 || anchorIndex == 5 || anchorIndex == 15 || anchorIndex == 8
					|| anchorIndex == 18)
				alignment = Alignment.CENTER;
			else if (anchorIndex == 1 || anchorIndex == 4 || anchorIndex == 7 || anchorIndex == 11 || anchorIndex == 14
					|| anchorIndex == 17)
				alignment = Alignment.BEGIN;
		} else if (direction.equals(Direction.LEFT)) {
			// Horizontal cases group anchors by threes: for RIGHT, 1-3 and 11-13 begin, 4-6 and
			// 14-16 centre, and 7-9 and 17-19 end; LEFT swaps begin and end.
			if ((anchorIndex > 0 && anchorIndex < 4) || (anchorIndex > 10 && anchorIndex < 14))
				alignment = Alignment.END;
			else if ((anchorIndex > 3 && anchorIndex < 7) || (anchorIndex > 13 && anchorIndex < 17))
				alignment = Alignment.CENTER;
			else if ((anchorIndex > 6 && anchorIndex < 10) || (anchorIndex > 16 && anchorIndex < 20))
				alignment = Alignment.BEGIN;
		} else if ((anchorIndex > 0 && anchorIndex < 4) || (anchorIndex > 10 && anchorIndex < 14))
			alignment = Alignment.BEGIN;
		else if ((anchorIndex > 3 && anchorIndex < 7) || (anchorIndex > 13 && anchorIndex < 17))
			alignment = Alignment.CENTER;
		else if ((anchorIndex > 6 && anchorIndex < 10) || (anchorIndex > 16 && anchorIndex < 20))
			alignment = Alignment.END;
		// adjust text position according to anchorIndex
		float dx;
		float dy;
		if (!direction.equals(Direction.UP) && !direction.equals(Direction.DOWN)) {
			// Vertical shift for horizontal text in fractions of the ascent: with ascent 40,
			// anchor 11 gives +10, anchor 5 gives -10, anchor 9 gives -30 and anchor 1 gives 0.
			dy = (anchorIndex == 11 || anchorIndex == 14 || anchorIndex == 17) ? quarterHeight
					: (anchorIndex == 2 || anchorIndex == 12 || anchorIndex == 5 || anchorIndex == 15 || anchorIndex == 8
							|| anchorIndex == 18) ? -quarterHeight
									: (anchorIndex == 3 || anchorIndex == 6 || anchorIndex == 9)
											? -(halfHeight + quarterHeight)
											: (anchorIndex == 13 || anchorIndex == 16 || anchorIndex == 19)
													? -(halfHeight + quarterHeight)
													: 0.0f;

			// Only anchors 11-13 and 17-19 shift along the line, by a quarter ascent, and LEFT
			// uses the opposite signs of RIGHT.
			if (direction.equals(Direction.LEFT)) {
				if (anchorIndex > 10 && anchorIndex < 14)
					dx = -quarterHeight;
				else if (anchorIndex > 16 && anchorIndex < 20)
					dx = quarterHeight;
				else
					dx = 0.0f;
			} else {
				if (anchorIndex > 10 && anchorIndex < 14)
					dx = quarterHeight;
				else if (anchorIndex > 16 && anchorIndex < 20)
					dx = -quarterHeight;
				else
					dx = 0.0f;
			}

		} else {
			// Vertical text trades the axes: the shift across the column comes from the anchor,
			// and DOWN and UP give opposite signs for the shift along it.
			dx = (anchorIndex == 13 || anchorIndex == 12 || anchorIndex == 11) ? quarterHeight
					: (anchorIndex == 16 || anchorIndex == 6 || anchorIndex == 5 || anchorIndex == 15 || anchorIndex == 4
							|| anchorIndex == 14) ? -quarterHeight
									: (anchorIndex == 9 || anchorIndex == 8 || anchorIndex == 7) ? -halfHeight
											: (anchorIndex == 19 || anchorIndex == 18 || anchorIndex == 17)
													? -(halfHeight + quarterHeight)
													: 0.0f;
			if (direction.equals(Direction.DOWN))
				dy = (anchorIndex == 13 || anchorIndex == 16 || anchorIndex == 19) ? -(halfHeight + quarterHeight)
						: (anchorIndex == 3 || anchorIndex == 6 || anchorIndex == 9) ? -halfHeight
								: (anchorIndex == 11 || anchorIndex == 14 || anchorIndex == 17) ? quarterHeight : 0.0f;
			else
				dy = (anchorIndex == 13 || anchorIndex == 16 || anchorIndex == 19) ? quarterHeight
						: (anchorIndex == 3 || anchorIndex == 6 || anchorIndex == 9) ? halfHeight
								: (anchorIndex == 11 || anchorIndex == 14 || anchorIndex == 17) ? -quarterHeight : 0.0f;
		}
		offset = new Point2D.Float(dx, dy);
		// Anchor 21 discards x, y and the offset and starts at the cursor of the host composer's
		// current logical page.
		if (anchorIndex == 21) {
			Point2D.Float logicalPosition = host.createComposer().getCurrentLogicalPage().getCursorPosition();
			position.x = logicalPosition.x;
			position.y = logicalPosition.y;
		} else {
			position.x += offset.x;
			position.y += offset.y;
		}
		// The cursor is set before the empty-text check, so a null or empty string still
		// repositions it and returns an empty list.
		cursor = new Point2D.Float(position.x, position.y);

		// check for empty text string
		if (text == null || text.length() == 0)
			return result;

		// layout text
		layoutChars(text.toCharArray(), result);

		return result;
	}

	/**
	 * Advances the current cursor position to estimate width of the currently
	 * rendered text. The cursor is moved along the text {@code rotation}.
	 */
	public final void advance(float v1, float v2) {
		// Distances come from the current font: v1 counts advance widths along the line and v2
		// counts descents across it, negated; for example, advance width 6 and v1 2 give 12.
		float v3 = v1 * getFont().getAdvanceWidth();
		float v4 = -v2 * getFont().getDescent();
		// Vertical directions pass y before x; the UP and DOWN cases of rotatePoint swap them back
		// into x, y order.
		if (direction.equals(Direction.UP) || direction.equals(Direction.DOWN))
			cursor = rotatePoint(cursor.y, cursor.x, v3, v4);
		else
			cursor = rotatePoint(cursor.x, cursor.y, v3, v4);
	}

	public final Point2D.Float rotatePoint(float x, float y, float dx, float dy) {
		// Any mode other than NORMAL returns the pair as passed, without the offset.
		if (mode.equals(WritingMode.NORMAL)) {
			switch (direction) {
			default:
				// dx runs along the text angle and dy across it, each split into x and y parts by
				// LayoutMath; the along-angle part of dy is subtracted from y.
				return new Point2D.Float(x + LayoutMath.verticalComponent(angle, dy) + LayoutMath.horizontalComponent(angle, dx),
						y - LayoutMath.horizontalComponent(angle, dy) + LayoutMath.verticalComponent(angle, dx));
			// LEFT negates the x part and adds the y part, mirroring the RIGHT layout.
			case LEFT:
				return new Point2D.Float(x - (LayoutMath.verticalComponent(angle, dy) + LayoutMath.horizontalComponent(angle, dx)),
						y + (LayoutMath.horizontalComponent(angle, dy) + LayoutMath.verticalComponent(angle, dx)));
			// Vertical cases use angle plus 90, receive y in x and x in y, and return the result
			// in x, y order; UP adds the x part and DOWN subtracts it.
			case UP:
				// vertical directions swap the coordinates
				return new Point2D.Float(y + (LayoutMath.horizontalComponent(angle + 90, dx)
						+ LayoutMath.verticalComponent(angle + 90, dy)), x + (LayoutMath.verticalComponent(angle + 90, dx)
						+ LayoutMath.horizontalComponent(angle + 90, dy)));
			case DOWN:
				return new Point2D.Float(y - (LayoutMath.horizontalComponent(angle + 90, dx)
						+ LayoutMath.verticalComponent(angle + 90, dy)), x + (LayoutMath.verticalComponent(angle + 90, dx)
						+ LayoutMath.horizontalComponent(angle + 90, dy)));
			}
		}
		return new Point2D.Float(x, y);
	}

	/**
	 * Inserts newline (carriage return and advances to the next line).
	 */
	public final void newLine() {
		carriageReturn();
		advancePastSegment();
	}

	private void carriageReturn() {
		// Moves across the line by one font descent; the vertical cases pass the coordinates
		// swapped, as rotatePoint expects.
		float dy = this.font.getDescent();

		switch (direction) {
		default:
			cursor = rotatePoint(cursor.x, cursor.y, 0, dy);
			break;
		case LEFT:
			cursor = rotatePoint(cursor.x, cursor.y, 0, dy);
			break;
		case UP:
			cursor = rotatePoint(cursor.y, cursor.x, 0, dy);
			break;
		case DOWN:
			cursor = rotatePoint(cursor.y, cursor.x, 0, dy);
			break;
		}
	}

	/**
	 * Advances cursor beyond the end of current {@code segment} to render the next
	 * segment without collision with previous segment.
	 */
	private void advancePastSegment() {
		// Nothing to shift by before any segment has been placed.
		if (this.lastSegment == null)
			return;

		switch (direction) {
		default:
			// Horizontal text moves by minus the last segment's measured width times the current
			// scale, which can differ from the scale the segment was laid out with.
			float dx = -lastSegment.font.measureWidth(lastSegment.text) * scale;
			cursor = rotatePoint(cursor.x, cursor.y, dx, 0);
			break;
		case LEFT:
			dx = -lastSegment.font.measureWidth(lastSegment.text) * scale;
			cursor = rotatePoint(cursor.x, cursor.y, dx, 0);
			break;
		case UP:
			// Vertical text uses the character count times the cap height, without scale; UP moves
			// by the negative value and DOWN by the positive one.
			dx = -lastSegment.text.length() * lastSegment.font.getCapHeight();
			cursor = rotatePoint(cursor.y, cursor.x, dx, 0);
			break;
		case DOWN:
			dx = lastSegment.text.length() * lastSegment.font.getCapHeight();
			cursor = rotatePoint(cursor.y, cursor.x, dx, 0);
			break;
		}
	}

	/**
	 * Performs layout of a string of characters.
	 */
	protected final void layoutChars(char[] chars, List<TextItem2> result) {
		for (int i = 0; i < chars.length; i++) {
			int c = chars[i];
			switch (c) {
			// Carriage return alone is used when the feed comes first and the direction is LEFT,
			// RIGHT or UP, or when RIGHT or UP text has no preceding CR. Otherwise newLine also
			// shifts back past the last segment; this happens for "\r\n" in RIGHT text, for every
			// feed in DOWN text and for each non-leading feed in LEFT text. The i == 0 test and
			// the direction test short-circuit before chars[i - 1] is read.
			case '\n':
				flushBuffer(result);

				// check line break
				if ((i == 0 && (direction.equals(Direction.LEFT) || direction.equals(Direction.RIGHT)
						|| direction.equals(Direction.UP)))
						|| ((direction.equals(Direction.RIGHT) || direction.equals(Direction.UP))
								&& chars[i - 1] != '\r'))
					carriageReturn(); // CR only
				else
					newLine(); // CR LF
				break;
			case '\r':
				// A CR directly followed by an LF is left to the LF case. A lone CR flushes and
				// shifts back past the last segment without changing lines, so in "ab\rcd" the
				// text "cd" starts where that shift lands.
				if (i == chars.length - 1 || chars[i + 1] != '\n') {
					flushBuffer(result);
					advancePastSegment();
				}
				break;
			// shift out (SO)
			case 0x0E:
				flushBuffer(result);
				host.restoreState();
				firstSegment = false;
				break;
			// shift in (SI)
			case 0x0F:
				flushBuffer(result);
				host.saveState();
				firstSegment = false;
				break;
			default:
				buffer.append((char) c);
				break;
			}
		}
		// flush the rest of the string
		flushBuffer(result);
	}

	/**
	 * Performs layout of a single character.
	 */
	protected final TextItem2 layoutChar(char ch) {
		// Clearing firstSegment skips the adjacency gap, and the flush sets it back to true
		// afterwards.
		firstSegment = false;
		buffer.append((char) ch);
		List<TextItem2> result = new ArrayList<TextItem2>();
		flushBuffer(result);

		// With an empty buffer on entry, the flush yields exactly one segment holding only ch.
		return result.get(0);
	}

	/**
	 * Flushes current character buffer into output.
	 */
	private void flushBuffer(List<TextItem2> result) {
		// An empty buffer yields no segment and leaves the cursor where it is.
		if (buffer.length() == 0)
			return;

		// get new text segment
		TextItem2 segment = new TextItem2();
		// get last character
		char lastChar = (buffer.charAt(buffer.length() - 1));

		// initialize segment
		segment.text = new String(this.buffer.toString());
		// The segment's anchor field takes the alignment, and its alignment field takes the
		// direction.
		segment.font = this.font;
		segment.anchor = this.alignment;
		segment.alignment = this.direction;
		// maxWidth is the scale times 100; rotation is written only for a nonzero angle, otherwise
		// TextItem2's own value stays.
		segment.maxWidth = this.scale * 100;
		if (this.angle != 0)
			segment.rotation = this.angle;

		// LEFT text, and UP or DOWN text with END alignment, stores its characters reversed;
		// reverse() also flips the buffer, but only its length is read afterwards.
		if ((this.direction.equals(Direction.DOWN) && this.alignment.equals(Alignment.END))
				|| (this.direction.equals(Direction.UP) && this.alignment.equals(Alignment.END))
				|| this.direction.equals(Direction.LEFT))
			segment.text = this.buffer.reverse().toString();

		result.add(segment);

		float dx = 0;
		if (firstSegment) {
			// check whether the cursor lies at the end of the previous segment
			boolean lineBreak;
			// No gap is added unless the previous segment has the same rotation, wrap and anchor.
			if (lastSegment == null || lastSegment.rotation != segment.rotation
					|| lastSegment.wrap != segment.wrap || !lastSegment.anchor.equals(segment.anchor)) {
				lineBreak = false;
			} else if (!this.direction.equals(Direction.UP) && !this.direction.equals(Direction.DOWN)) {
				// For horizontal text the cursor must lie exactly on the previous segment's y,
				// compared as floats for equality.
				if (lastSegment.positionY != cursor.y) {
					lineBreak = false;
				} else {
					float width = lastSegment.font.measureWidth(lastSegment.text) * scale;
					// The window spans half an advance width on each side of the previous
					// segment's end; positionX 100, width 50 and advance width 10 give 145 to 155,
					// so a cursor at 150 counts as adjoining.
					float from = lastSegment.positionX + width - lastSegment.font.getAdvanceWidth() / 2;
					float to = lastSegment.positionX + width + lastSegment.font.getAdvanceWidth() / 2;
					if (this.direction.equals(Direction.LEFT)) {
						from = lastSegment.positionX - width + lastSegment.font.getAdvanceWidth() / 2;
						to = lastSegment.positionX - width - lastSegment.font.getAdvanceWidth() / 2;
					}
					lineBreak = !(cursor.x < from || cursor.x > to);
				}
			} else {
				if (lastSegment.positionX != cursor.x) {
					lineBreak = false;
				} else {
					// Vertical text measures height as characters times cap height and tests a
					// window of half a cap height around its end.
					float height = lastSegment.text.length() * lastSegment.font.getCapHeight();
					float from = lastSegment.positionY + height - lastSegment.font.getCapHeight() / 2;
					float to = lastSegment.positionY + height + lastSegment.font.getCapHeight() / 2;
					if (this.direction.equals(Direction.DOWN)) {
						from = lastSegment.positionY - height + lastSegment.font.getCapHeight() / 2;
						to = lastSegment.positionY - height - lastSegment.font.getCapHeight() / 2;
					}
					lineBreak = !(cursor.y < from || cursor.y > to);
				}
			}
			if (lineBreak) {
				if (!this.direction.equals(Direction.UP) && !this.direction.equals(Direction.DOWN)) {
					// The gap is one scaled advance width for horizontal text and one cap height
					// for vertical text, and it is added to both ends of the new segment's extent.
					dx = this.font.getAdvanceWidth() * this.scale;
				} else {
					dx = this.font.getCapHeight();
				}
			}
		}

		else
			firstSegment = true;

		// measure current output width
		float w = this.font.measureWidth(segment.text) * this.scale;
		// h uses the character count, so the vertical extent ignores glyph widths.
		float h = this.buffer.length() * this.font.getCapHeight();

		float ax1 = 0, ay1 = 0, ax2 = 0, ay2 = 0;

		// ax1 and ay1 give the segment's start relative to the cursor along the text axis, and ax2
		// and ay2 give its end.
		if (!this.direction.equals(Direction.UP) && !this.direction.equals(Direction.DOWN)) {
			if (this.direction.equals(Direction.LEFT)) {
				// LEFT centres like RIGHT, places END from 0 to w, and places any other alignment
				// from w back to 0.
				if (this.alignment.equals(Alignment.CENTER)) {
					ax1 = -w / 2 + dx;
					ax2 = w / 2 + dx;
				} else if (!this.alignment.equals(Alignment.END)) {
					ax1 = w + dx;
					ax2 = dx;
				} else {
					ax1 = dx;
					ax2 = w + dx;
				}

			} else if (this.alignment.equals(Alignment.CENTER)) {
				// For RIGHT, CENTER spans -w/2 to w/2, END spans -w to 0 and BEGIN spans 0 to w;
				// with w 60 and CENTER, the text starts 30 before the cursor and the cursor ends
				// 30 past it.
				ax1 = -w / 2 + dx;
				ax2 = w / 2 + dx;
			} else if (this.alignment.equals(Alignment.END)) {
				ax1 = -w + dx;
				ax2 = dx;
			} else {
				ax1 = dx;
				ax2 = w + dx;
			}
		} else if (this.direction.equals(Direction.UP)) {
			if (this.alignment.equals(Alignment.CENTER)) {
				ay1 = -h / 2 + dx;
				ay2 = h / 2 + dx;
			} else if (this.alignment.equals(Alignment.END)) {
				// UP with END alignment starts one cap height back and ends at h minus one cap
				// height.
				ay1 = -this.font.getCapHeight() + dx;
				ay2 = h - this.font.getCapHeight() + dx;

			} else {
				ay1 = dx;
				ay2 = h + dx;
			}
		} else if (this.direction.equals(Direction.DOWN)) {
			if (this.alignment.equals(Alignment.CENTER)) {
				ay1 = -h / 2 + dx;
				ay2 = h / 2 + dx;
			} else if (this.alignment.equals(Alignment.END)) {
				// DOWN with END alignment runs from 0 to -h.
				ay1 = dx;
				ay2 = -h + dx;
			} else {
				ay1 = dx;
				ay2 = h + dx;
			}
		}

		Point2D.Float p1;
		Point2D.Float p2;
		if (this.direction.equals(Direction.UP) || this.direction.equals(Direction.DOWN)) {
			// For vertical text the along-axis values go in as dx and the across values, all zero
			// here, go in as dy, with the cursor's coordinates swapped.
			p1 = rotatePoint(cursor.y, cursor.x, ay1, ax1);
			p2 = rotatePoint(cursor.y, cursor.x, ay2, ax2);
		} else {
			p1 = rotatePoint(cursor.x, cursor.y, ax1, ay1);
			p2 = rotatePoint(cursor.x, cursor.y, ax2, ay2);
		}

		// The start point becomes the segment's position, and the end point becomes the new
		// cursor.
		segment.positionX = (p1.x);
		segment.positionY = (p1.y);
		cursor = p2;

		this.lastSegment = segment;

		// A fresh buffer starts the next segment.
		buffer = new StringBuffer();
	}

	/**
	 * Retrieves the currently selected font information.
	 */
	public final FontInfo2 getFont() {
		return font;
	}

	/**
	 * Besides caching quarter and half ascent, a nonzero font size makes this rederive scale from
	 * the new font's advance width.
	 */
	public void setFont(FontInfo2 value) {
		this.font = value;
		this.quarterHeight = font.getAscent() / 4;
		this.halfHeight = font.getAscent() / 2;

		if (this.fontSize != 0)
			updateScale(this.fontSize);
	}

	/**
	 * Returns the current cursor position.
	 */
	public final Point2D.Float getCursor() {
		return cursor;
	}

	/**
	 * Accepts a custom text vector that would be used for layout.
	 */
	public final void setVector(float dx, float dy) {
		// The angle comes from LayoutMath.angleDegrees on the vector, plus 180 when dx is
		// negative.
		inputX = dx;
		inputY = dy;
		// Clearing the relative flag makes reapplyRelativeVector leave this angle alone.
		useRelative = false;
		// extract angle from the vector
		angle = LayoutMath.angleDegrees(dx, dy);
		// correct angle in higher quadrants
		if (dx < 0)
			angle += 180;
	}

	public final float getAngle() {
		return angle;
	}

	public final void setAngle(float value) {
		angle = value;
	}

	public final void setRelativeVector(float relX, float relY) {
		inputX = relX;
		inputY = relY;
		useRelative = true;
		// obtain absolute values from relative vector
		float diagonal = host.getDiagonal();
		// Relative components are percentages of the host diagonal; a diagonal of 1000 and relX 10
		// give dx 100.
		float dx = diagonal * relX / 100;
		float dy = diagonal * relY / 100;
		// extract angle from the vector
		angle = LayoutMath.angleDegrees(dx, dy);
		// correct angle in higher quadrants
		if (relX < 0)
			angle += 180;
	}

	public final void reapplyRelativeVector() {
		// Recomputes the angle from the stored percentages against the host's current diagonal;
		// angles set by setVector are not touched.
		if (useRelative)
			setRelativeVector(inputX, inputY);
	}

	/**
	 * Sets the text direction.
	 */
	public final void setDirection(Direction value) {
		direction = value;
	}

	/**
	 * Sets the writing mode.
	 */
	public final void setMode(WritingMode value) {
		mode = value;
	}

	/**
	 * Sets the text anchor alignment.
	 */
	public final void setAnchorIndex(int value) {
		anchorIndex = value;
	}

	/**
	 * Gets or sets the font size used for text scaling.
	 */
	public final float getFontSize() {
		return fontSize;
	}

	public final void setFontSize(float value) {
		this.fontSize = value;
		// Without a font, the scale is derived later by setFont.
		if (this.font != null && this.fontSize != 0)
			updateScale(this.fontSize);
	}

	/**
	 * Sets the relative scale for text rendering.
	 */
	public final void setScale(float value) {
		// A later setFont or setFontSize with a nonzero font size overwrites this value.
		scale = value;
	}

	private void updateScale(float fontSize) {
		// Scale is font size over advance width; size 12 with advance width 6 gives 2.
		this.scale = fontSize / this.font.getAdvanceWidth();
	}

	/**
	 * Indicates that mirror image effect should be applied to text character
	 * rendering.
	 */
	public final boolean isMirrored() {
		return mirrored;
	}

	public final void setMirrored(boolean value) {
		mirrored = value;
	}
}
