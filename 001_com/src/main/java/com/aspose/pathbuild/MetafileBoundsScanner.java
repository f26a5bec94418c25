/*
 * Builds a running bounding box of what a metafile playback draws, as a visitor receiving one
 * callback per drawing record. Each geometry callback sends its points to helpers that map them
 * through the player's current state transform, pad them by half the current pen width, and fold
 * them into the four min/max fields. Text is sized with the painter's measurement and placed with
 * the matrix its layout returns. Arcs and ellipses add their end points plus the middle of each
 * side of the bounding rectangle that the sweep crosses. Path, group, pattern and end-of-playback
 * callbacks throw instead of contributing.
 */
package com.aspose.pathbuild;

import com.aspose.drawing.model.Color2;
import com.aspose.drawing.model.Matrix;
import com.aspose.drawing.model.ObjectReference;
import com.aspose.drawing.model.Tagged;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.InvalidEnumerationException;
import aspose.pcl.render.NumberParser;

/**
     * Scans metafile playback and records a conservative playback bounding box.
     */
    public final class MetafileBoundsScanner extends MetafileVisitor {
        /**
         * Player whose origin and state (painter) are read on every callback, so the box reflects
         * the pen, transform and text settings current at that record.
         */
        private MetafilePlayer context;
        /**
         * The box starts inverted so the first point sets all four edges; if nothing is drawn,
         * minX stays greater than maxX, which callers can use to detect an empty result.
         */
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        /**
         * The player must already be set up, because the callbacks read its state without any null
         * check.
         */
        MetafileBoundsScanner(MetafilePlayer context)
        {
            this.context = context;
        }

        /**
         * Antialiasing changes pixels, not geometry, so it is ignored.
         */
        @Override
        public final void setAntialias(boolean antialias)
        {
        }

        /**
         * Both text callbacks share addTextBounds and receive a copy, so the caller's point is
         * never overwritten when the layout moves the anchor.
         */
        @Override
        final void drawFont(PointF point, String text)
        {
            this.addTextBounds(point.copy(), text);
        }

        @Override
        final void drawString(PointF point, String text)
        {
            this.addTextBounds(point.copy(), text);
        }

        /**
         * Only the given point is recorded, padded by the pen half-width; the color itself has no
         * effect on the box.
         */
        @Override
        final void setPenColor(PointF point, Color2 color)
        {
            this.addPoint(point.copy(), this.getPenHalfWidth());
        }

        /**
         * The segment runs from the player's current origin to the new point, so both ends are
         * added.
         */
        @Override
        final void moveTo(PointF point)
        {
            float halfWidth = this.getPenHalfWidth();
            this.addPoints(new PointF[] { this.context.origin, point }, halfWidth);
        }

        @Override
        final void drawRectangle(RectangleF rect)
        {
            this.addRectBounds(rect.copy());
        }

        @Override
        final void drawRoundRect(RectangleF rect)
        {
            this.addRectBounds(rect.copy());
        }

        @Override
        final void fillRectangle(RectangleF rect)
        {
            this.addRectBounds(rect.copy());
        }

        /**
         * The image extent is taken from the clip region's bounds rather than from the reference
         * or tagged data.
         */
        @Override
        final void drawImage(ClipRegion clip, ObjectReference reference, Tagged tagged)
        {
            ClipRegion clipCopy = clip;
            this.addRectBounds(clip.bounds.copy());
        }

        @Override
        final void drawLines(PointF[] points)
        {
            this.addPoints(points, this.getPenHalfWidth());
        }

        @Override
        final void drawPolygon(PointF[] points)
        {
            this.addPoints(points, this.getPenHalfWidth());
        }

        /**
         * Each polygon in the group is added separately, with the same pen padding as single
         * polygons.
         */
        @Override
        final void fillPolyPolygon(PointF[][] groups)
        {
            this.addPointGroups(groups, this.getPenHalfWidth());
        }

        @Override
        final void fillPolygon(PointF[] points)
        {
            this.addPoints(points, this.getPenHalfWidth());
        }

        @Override
        final void drawPolyPolygon(PointF[][] groups)
        {
            this.addPointGroups(groups, this.getPenHalfWidth());
        }

        /**
         * Arcs, filled ellipses and filled arcs share addArcBounds, which adds the end points and
         * whichever ellipse extremes the sweep crosses.
         */
        @Override
        final void drawArc(RectangleF rect, PointF start, PointF end)
        {
            this.addArcBounds(rect.copy(), start.copy(), end.copy());
        }

        @Override
        final void fillRoundRect(RectangleF rect)
        {
            this.addRectBounds(rect.copy());
        }

        @Override
        final void fillEllipse(RectangleF rect, PointF start, PointF end)
        {
            this.addArcBounds(rect.copy(), start.copy(), end.copy());
        }

        @Override
        final void fillArc(RectangleF rect, PointF start, PointF end)
        {
            this.addArcBounds(rect.copy(), start.copy(), end.copy());
        }

        /**
         * Only the destination rectangle matters; the source size and pixel data are not read.
         */
        @Override
        final void drawBitmapSize(RectangleF rect, SizeF size)
        {
            this.addRectBounds(rect.copy());
        }

        @Override
        final void drawBitmap(RectangleF rect, byte[] data)
        {
            this.addRectBounds(rect.copy());
        }

        /**
         * This callback and every path, group and playback-end callback below throw, so scanning a
         * playback that issues any of them fails.
         */
        @Override
        final void drawPattern(RectangleF rect, Matrix matrix, byte[] data)
        {
           rejectNonWmf();
        }

        @Override
        final void endPath()
        {
           rejectNonWmf();
        }

        @Override
        final void closePath()
        {
           rejectNonWmf();
        }

        @Override
        final void beginPath()
        {
           rejectNonWmf();
        }

        @Override
        final void strokePath()
        {
           rejectNonWmf();
        }

        @Override
        final void fillPath()
        {
           rejectNonWmf();
        }

        @Override
        final void setPathMode()
        {
           rejectNonWmf();
        }

        @Override
        final void beginGroup()
        {
           rejectNonWmf();
        }

        @Override
        final void endGroup()
        {
           rejectNonWmf();
        }

        @Override
        final void endPlayback()
        {
           rejectNonWmf();
        }

        /**
         * Throws on every call; it is the single place that rejects callbacks this scanner does
         * not size.
         */
        private static void rejectNonWmf()
        {
            throw new InvalidEnumerationException("Metafile size scanning is expected to be used for WMF only.");
        }

        /**
         * Text is boxed by its measured size widened for character spacing, placed by the
         * painter's layout, and added with no pen padding.
         */
        private void addTextBounds(PointF point, String text)
        {
            Painter painter = this.context.state;
            SizeF textSize = painter.measureString(text).copy();
            // Extra width is the per-character width times the character count. For example, a
            // measured size of 40 by 12 with char width 2 and text "abc" gives a box 46 by 12.
            SizeF boundsSize = new SizeF(textSize.getWidth() + painter.getCharWidth() * text.length(), textSize.getHeight());
            // A one-element array is used because layoutText works on arrays; the adjusted anchor
            // it leaves there is copied back into point.
            PointF[] corners = NumberParser.newArray(PointF.class, 1);
            point.copyTo(corners[0]);
            Matrix matrix = painter.layoutText(corners, boundsSize.copy(), painter.getTextFormat());
            corners[0].copyTo(point);
            // Four corners of the text box from the laid-out anchor; with anchor (10,20) and size
            // 46 by 12 they are (10,20), (56,20), (10,32) and (56,32).
            PointF[] box = NumberParser.newArray(PointF.class, 4);
            box[0] = new PointF(point.getX(), point.getY());
            box[1] = new PointF(point.getX() + boundsSize.getWidth(), point.getY());
            box[2] = new PointF(point.getX(), point.getY() + boundsSize.getHeight());
            box[3] = new PointF(point.getX() + boundsSize.getWidth(), point.getY() + boundsSize.getHeight());
            // Only the matrix returned by the layout is applied here, not the state transform used
            // for shapes.
            matrix.transform(box);
            for (int i = 0; i < box.length; i++)
            {
                this.expandBounds(box[i].copy(), 0F);
            }
        }

        /**
         * Only the top-left and bottom-right corners are added. For example, rect (2,3,10,4) with
         * pen half-width 1 and an identity transform widens the box to (1,2)-(13,8).
         */
        private void addRectBounds(RectangleF rect)
        {
            float halfWidth = this.getPenHalfWidth();
            this.addPoints(new PointF[] { new PointF(rect.getLeft(), rect.getTop()), new PointF(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight()) }, halfWidth);
        }

        /**
         * An ellipse can reach beyond its end points only at the middles of its bounding
         * rectangle's sides, so those extremes are added for each side the sweep passes.
         */
        private void addArcBounds(RectangleF rect, PointF start, PointF end)
        {
            float halfWidth = this.getPenHalfWidth();
            this.addPoints(new PointF[] { start, end }, halfWidth);
            PointF topLeft = new PointF(rect.getLeft(), rect.getTop());
            PointF bottomRight = new PointF(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight());
            // Centre of the bounding rectangle; start and end are classified by their offset from
            // it.
            PointF center = new PointF((topLeft.getX() + bottomRight.getX()) / 2F, (topLeft.getY() + bottomRight.getY()) / 2F);
            PointF startRel = new PointF(start.getX() - center.getX(), start.getY() - center.getY());
            PointF endRel = new PointF(end.getX() - center.getX(), end.getY() - center.getY());
            // Quadrants follow screen coordinates with y growing downward: 1 is upper right, 2
            // upper left, 3 lower left, 4 lower right.
            int startQuadrant = quadrantOf(startRel.copy());
            int endQuadrant = quadrantOf(endRel.copy());
            // For example, rect (0,0,10,10) has centre (5,5). Start (8,6) is relative (3,1),
            // quadrant 4, and end (2,9) is relative (-3,4), quadrant 3. The right middle (10,5),
            // top middle (5,0) and left middle (0,5) are added.
            switch (startQuadrant)
            {
                // The sweep runs 1 to 2 to 3 to 4, passing the top middle between 1 and 2, the
                // left middle between 2 and 3, the bottom middle between 3 and 4 and the right
                // middle between 4 and 1.
                case 1:
                    switch (endQuadrant)
                    {
                        case 1:
                            // Same quadrant: if the end lies further along the sweep (smaller x
                            // and y here) the arc stays inside the quadrant and the ends suffice;
                            // otherwise it wraps round and crosses all four extremes. For example,
                            // in rect (0,0,10,10), start (8,4) and end (6,1) return early, and
                            // swapping them adds all four.
                            if (endRel.getX() < startRel.getX() && endRel.getY() < startRel.getY())
                            {
                                return;
                            }
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            return;
                        // From upper right to upper left only the top middle is crossed.
                        case 2:
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            return;
                        case 3:
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            return;
                        case 4:
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            return;
                        default:
                            throw new InvalidEnumerationException("Unknown quarter.");
                    }

                case 2:
                    switch (endQuadrant)
                    {
                        case 1:
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            return;
                        case 2:
                            // In quadrant 2 moving along the sweep means x decreasing and y
                            // increasing toward the left middle.
                            if (endRel.getX() < startRel.getX() && endRel.getY() > startRel.getY())
                            {
                                return;
                            }
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            return;
                        case 3:
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            return;
                        case 4:
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            return;
                        default:
                            throw new InvalidEnumerationException("Unknown quarter.");
                    }

                case 3:
                    switch (endQuadrant)
                    {
                        case 1:
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            return;
                        case 2:
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            return;
                        case 3:
                            // In quadrant 3 the sweep heads toward the bottom, so both offsets
                            // increase.
                            if (endRel.getX() > startRel.getX() && endRel.getY() > startRel.getY())
                            {
                                return;
                            }
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            return;
                        case 4:
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            return;
                        default:
                            throw new InvalidEnumerationException("Unknown quarter.");
                    }

                case 4:
                    switch (endQuadrant)
                    {
                        case 1:
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            return;
                        case 2:
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            return;
                        case 3:
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            return;
                        case 4:
                            // In quadrant 4 the sweep heads toward the right middle, so x
                            // increases and y decreases.
                            if (endRel.getX() > startRel.getX() && endRel.getY() < startRel.getY())
                            {
                                return;
                            }
                            this.addPoint(new PointF(center.getX(), bottomRight.getY()), halfWidth);
                            this.addPoint(new PointF(topLeft.getX(), center.getY()), halfWidth);
                            this.addPoint(new PointF(center.getX(), topLeft.getY()), halfWidth);
                            this.addPoint(new PointF(bottomRight.getX(), center.getY()), halfWidth);
                            return;
                        default:
                            throw new InvalidEnumerationException("Unknown quarter.");
                    }

                default:
                    throw new InvalidEnumerationException("Unknown quarter.");
            }
        }

        /**
         * Boundary offsets are assigned so each axis direction belongs to exactly one quadrant:
         * (1,0) is 1, (0,-1) is 2, (-1,0) is 3 and (0,1) is 4.
         */
        private static int quadrantOf(PointF point)
        {
            if (point.getX() > 0F && point.getY() <= 0F)
            {
                return 1;
            }

            if (point.getX() <= 0F && point.getY() < 0F)
            {
                return 2;
            }

            if (point.getX() < 0F && point.getY() >= 0F)
            {
                return 3;
            }

            // Everything else falls here, including an offset of (0,0) when a point sits exactly
            // on the centre.
            return 4;
        }

        /**
         * Strokes extend half the pen width on each side of the geometry; a pen of width 3 gives
         * 1.5, and no pen gives 0 so fills add no padding.
         */
        private float getPenHalfWidth()
        {
            ObjectReference pen = this.context.state.getPen();
            if (pen != null)
            {
                return pen.getWidth() / 2F;
            }

            return 0F;
        }

        /**
         * Wraps the point in a one-element array to reuse the array transform, copies the result
         * back, then pads and records it.
         */
        private void addPoint(PointF point, float halfWidth)
        {
            PointF[] corners = NumberParser.newArray(PointF.class, 1);
            point.copyTo(corners[0]);
            this.context.state.getTransform().transform(corners);
            corners[0].copyTo(point);
            this.expandBounds(point.copy(), halfWidth);
        }

        /**
         * Applies the current state transform to the array and records each resulting point with
         * the given padding; an empty array changes nothing.
         */
        private void addPoints(PointF[] points, float halfWidth)
        {
            this.context.state.getTransform().transform(points);
            for (int i = 0; i < points.length; i++)
            {
                this.expandBounds(points[i].copy(), halfWidth);
            }
        }

        /**
         * Groups are handled one after another with the same padding; empty groups contribute
         * nothing.
         */
        private void addPointGroups(PointF[][] groups, float halfWidth)
        {
            for (int i = 0; i < groups.length; i++)
            {
                this.addPoints(groups[i], halfWidth);
            }
        }

        /**
         * Padding is applied on both sides of each axis. For example, point (5,5) with half-width
         * 1.5 extends the box to at least (3.5,3.5)-(6.5,6.5).
         */
        private void expandBounds(PointF point, float halfWidth)
        {
            this.minX = Math.min(this.minX, point.getX() - halfWidth);
            this.minY = Math.min(this.minY, point.getY() - halfWidth);
            this.maxX = Math.max(this.maxX, point.getX() + halfWidth);
            this.maxY = Math.max(this.maxY, point.getY() + halfWidth);
        }

    }
