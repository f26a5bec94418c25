/*
 * Feeds a rectangle to a BoundsVisitor, splitting any piece the visitor rejects. processArea hands
 * over the area whole. processClipped first checks that the area fits within the full size, then
 * visits full-width single rows in interlaced pass order: rows 0, 8, 16…, then 4, 12…, then 2, 6…,
 * then the odd rows. When the visitor throws ArgumentOutOfRangeException, the failed rectangle is
 * halved and both halves are queued at the front. Processing therefore continues depth-first until
 * a 1×1 piece still fails, and that exception is rethrown.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.arrays.ArgumentNullException2;
import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;

public class RectProcessor {
	public static void processClipped(Rectangle2 areaToProcess, int fullWidth, int fullHeight,
			BoundsVisitor partialProcessor) {
		if (areaToProcess.getBottom() > fullHeight) {
			throw new ArgumentOutOfRangeException3("fullHeight", "The rectangle bottom is more than full height.");
		}

		if (areaToProcess.getRight() > fullWidth) {
			throw new ArgumentOutOfRangeException3("fullWidth", "The rectangle right is more than full width.");
		}

		splitAndProcess(areaToProcess.copy(), partialProcessor, 1, fullWidth, fullHeight);
	}

	public static void processArea(Rectangle2 areaToProcess, BoundsVisitor partialProcessor) {
		splitAndProcess(areaToProcess.copy(), partialProcessor, 0, 0, 0);
	}

	private static void splitAndProcess(Rectangle2 areaToProcess, BoundsVisitor partialProcessor, int mode,
			int fullWidth, int fullHeight) {
		if (partialProcessor == null) {
			throw new ArgumentNullException2("partialProcessor");
		}

		if (areaToProcess.getWidth() <= 0) {
			throw new ArgumentOutOfRangeException3("areaToProcess",
					"The processing area widht must be positive and more than 0.");
		}

		if (areaToProcess.getHeight() <= 0) {
			throw new ArgumentOutOfRangeException3("areaToProcess",
					"The processing area height must be positive and more than 0.");
		}

		if (areaToProcess.getLeft() < 0) {
			throw new ArgumentOutOfRangeException3("areaToProcess", "The processing area left must be positive.");
		}

		if (areaToProcess.getTop() < 0) {
			throw new ArgumentOutOfRangeException3("areaToProcess", "The processing area top must be positive.");
		}

		List<Rectangle2> partialAreas = new List<Rectangle2>();
		if (mode == 1) {
			int subLevel = 0;
			// top bounds the deepest pass to the area's bottom; shallower passes are later widened
			// to the full height.
			int top = areaToProcess.getBottom();
			// subLevel becomes the deepest interlace pass that any row of the area belongs to,
			// numbered 1 to 4.
			if (areaToProcess.getHeight() < 8) {
				// Pass level by row index modulo 8: 1, 4, 3, 4, 2, 4, 3, 4
				int aTop = areaToProcess.getTop();
				for (int srcY = aTop; srcY < top; srcY++) {
					// Odd rows belong to the last pass, so nothing can raise the level further;
					// e.g. rows 2..3 give 3 at row 2, then 4 at row 3.
					if ((srcY % 2) == 1) {
						subLevel = 4;
						break;
					}

					if ((srcY % 4) == 2) {
						// Assigning 3 directly cannot lower the level, because only 1 or 2 can
						// have been set before and 4 exits the loop.
						subLevel = 3;
					} else if ((srcY % 8) == 4) {
						subLevel = MathUtil2.max(subLevel, 2);
					} else if ((srcY % 8) == 0) {
						subLevel = MathUtil2.max(subLevel, 1);
					}
				}
			} else {
				// Areas of 8 rows or more touch every interlace pass.
				subLevel = 4;
			}

			if (subLevel == 4) {
				for (int srcY = 1; srcY < top; srcY += 2) {
					partialAreas.addItem(new Rectangle2(0, srcY, fullWidth, 1));
				}

				// Once a deeper pass is included, every shallower pass is emitted over the whole
				// height; e.g. an area holding only row 4 visits rows 0, 8, 16… up to fullHeight,
				// then row 4.
				top = fullHeight;
			}

			int insAt;
			if (subLevel >= 3) {
				insAt = 0;
				for (int srcY = 2; srcY < top; srcY += 4) {
					// Inserting at an increasing index keeps this pass's rows ascending while
					// placing the whole pass ahead of the deeper passes already listed.
					partialAreas.insertItem(insAt++, new Rectangle2(0, srcY, fullWidth, 1));
				}

				top = fullHeight;
			}

			if (subLevel >= 2) {
				insAt = 0;
				for (int srcY = 4; srcY < top; srcY += 8) {
					partialAreas.insertItem(insAt++, new Rectangle2(0, srcY, fullWidth, 1));
				}

				top = fullHeight;
			}

			if (subLevel >= 1) {
				insAt = 0;
				for (int srcY = 0; srcY < top; srcY += 8) {
					partialAreas.insertItem(insAt++, new Rectangle2(0, srcY, fullWidth, 1));
				}
			}
		} else {
			partialAreas.addItem(areaToProcess.copy());
		}

		while (partialAreas.size() > 0) {
			try {
				// The current piece is copied into areaToProcess and dequeued before visiting, so
				// the catch block splits the piece that failed and it is not retried unsplit.
				partialAreas.get_Item(0).copyTo(areaToProcess);
				partialAreas.removeAt(0);
				partialProcessor.visit(areaToProcess.copy());
			} catch (ArgumentOutOfRangeException ex) {
				int w = areaToProcess.getWidth();
				int h = areaToProcess.getHeight();
				Rectangle2 lToProcess; // rect 1
				Rectangle2 rToProcess = new Rectangle2(); // rect 2
				// Height is halved first, then width once a single row remains; e.g. a 4×3 piece
				// splits into 4×1 on top and 4×2 below, while a 5×1 row splits into 2×1 and 3×1 to
				// its right.
				if (h > 1) {
					h /= 2;
				} else {
					if (w == 1) {
						throw ex;
					}

					w /= 2;
				}

				lToProcess = new Rectangle2(areaToProcess.getLeft(), areaToProcess.getTop(), w, h);
				if (areaToProcess.getHeight() != h) {
					int top = areaToProcess.getTop() + h;
					rToProcess = new Rectangle2(areaToProcess.getLeft(), top, w, areaToProcess.getHeight() - h);
				} else {
					int right = areaToProcess.getLeft() + w;
					rToProcess = new Rectangle2(right, areaToProcess.getTop(), areaToProcess.getWidth() - w, h);
				}

				// Inserting at indexes 0 and 1 processes the halves next, in top-to-bottom or
				// left-to-right order.
				partialAreas.insertItem(0, lToProcess.copy());
				partialAreas.insertItem(1, rToProcess.copy());
			}
		}
	}
}
